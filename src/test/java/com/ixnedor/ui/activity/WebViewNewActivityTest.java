/*
 * Tests the app's web screens and the links their pages follow, calling the WebViewClient directly
 * instead of loading real pages. page launches an activity with extras given as alternating key
 * and value strings. web wraps a WebView in its Robolectric shadow. follows hands a URL to
 * shouldOverrideUrlLoading and returns whether the app took the link over. payments reads the stub
 * server's recorded payment requests. The tests cover the URLs the account rows build, pay links
 * answered through Alipay, the personal-information gate before paying, and the store pages'
 * scanning and title bar.
 */
package com.ixnedor.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.github.shenyuanqing.zxingsimplify.zxing.Activity.CaptureActivity;
import com.google.gson.JsonArray;
import com.ixnedor.AppTest;
import com.ixnedor.MainActivity;
import com.ixnedor.R;
import com.ixnedor.bean.UserInfo;
import com.ixnedor.widget.dialog.RxDialogSure;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

/**
 * The web pages the Account tab opens, and what their pages ask of the app: paying, scanning.
 */
public class WebViewNewActivityTest extends AppTest {

    /**
     * A trip pay link. Tests append the schedule number and the isSecurity flag.
     */
    private static final String PAY_TRIP = "https://app.carpool.example/kdpc//AppPay///trip2/AjaxPayOrder?schedule_no=";

    private static <T extends Activity> T page(Class<T> type, String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
        // The extras must come as an even number of strings, each key followed by its value.
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        return launch(type, intent);
    }

    private static ShadowWebView web(Activity page, int id) {
        return shadowOf((WebView) page.findViewById(id));
    }

    /** Hands the page's WebViewClient a link as the page follows it. */
    private static boolean follows(Activity page, String url) {
        WebView web = page.findViewById(R.id.webview);
        return shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, url);
    }

    private static JsonArray payments() {
        return server.data("web").getAsJsonArray("payments");
    }

    private static void waitForToast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void accountRowsOpenTheirPagesForTheUser() {
        UserInfo user = signIn("13800000001", "123456");
        MainActivity main = launch(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        LinearLayout tabs = main.findViewById(R.id.include_layout);
        waitFor(() -> tabs.getChildCount() == 4);
        tabs.getChildAt(3).performClick();
        // Idling the main looper lets the tab switch finish before any row is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        int[] rows = {R.id.rl_mine_travel, R.id.rl_mine_tripcollect, R.id.rl_mine_coupon, R.id.rl_store_collection,
                R.id.rl_store_station, R.id.rl_agent_manager, R.id.tv_mine_unbean, R.id.tv_mine_bean};
        String[] pages = {"trip2/mytrip", "trip2/tripcollect", "business/mycoupons", "business/StoreCollections",
                "business/Storeapply", "agentmanage/home", "business/KDUnBeanDetailList", "business/MyKDBeans"};
        WebViewNewActivity page = null;
        for (int i = 0; i < rows.length; i++) {
            main.findViewById(rows[i]).performClick();
            page = follow(WebViewNewActivity.class);
            // Each URL must begin with the page path, user id 1, the user's token, Com_PT 3 and
            // the Com_Ver key. Only the prefix is checked, because the version value follows it.
            String prefix = "https://app.carpool.example/" + pages[i] + "?&m_id=1&m_token=" + user.getToken() + "&Com_PT=3&Com_Ver=";
            assertTrue(web(page, R.id.webview).getLastLoadedUrl().startsWith(prefix));
        }

        // The loop ends on the bean page, which shows a detail link that leads to the bean detail
        // list.
        TextView detail = page.findViewById(R.id.tv_web_detail);
        assertEquals(View.VISIBLE, detail.getVisibility());
        detail.performClick();
        ShadowWebView beans = web(follow(HomeWebViewActivity.class), R.id.web_base);
        assertTrue(beans.getLastLoadedUrl().startsWith("https://app.carpool.example/business/KDBeanDetailList?&m_id=1&m_token=" + user.getToken()));
        // The bean detail list is loaded with a fixed Referer header.
        assertEquals("https://msdev.czb365.com/?xxxxx", beans.getLastAdditionalHttpHeaders().get("Referer"));
    }

    @Test
    public void pagePaymentIsPaidOnlyWhenAlipayAnswersPaid() {
        signIn("13800000001", "123456");
        MyWebViewActivity page = page(MyWebViewActivity.class, "type", "vip", "url", server.url() + "business/vip");
        // The pay link is taken over. Before any status is set the payment fails, but the request
        // is still recorded with its amount.
        assertTrue(follows(page, PAY_TRIP + "T1001&isSecurity=1"));
        waitForToast("支付失败");
        assertEquals("27.00", payments().get(0).getAsJsonObject().get("total_amount").getAsString());
        // A failed payment does not reload the page.
        assertEquals(0, web(page, R.id.webview).getReloadInvocations());

        // Setting the next status makes the following payment end with the success toast.
        PayTask.setNextResultStatus("9000");
        follows(page, "https://app.ridehub.example/kdpc//AppPay///PayVip/AjaxPayVip?VipType=2");
        waitForToast("支付成功");
        assertEquals("298.00", payments().get(1).getAsJsonObject().get("total_amount").getAsString());
        // After a successful VIP payment, the page loads SafeTK on the same host as the pay link.
        assertEquals("https://app.ridehub.example/PayVip/SafeTK", web(page, R.id.webview).getLastLoadedUrl());
    }

    @Test
    public void payingNeedsThePersonalCertification() {
        signIn("13800000002", "123456");
        WebViewNewActivity page = page(WebViewNewActivity.class, "type", "mytrip");
        // With isSecurity=0 the app shows the personal-information dialog instead of paying, and
        // the empty payments list confirms no request was made.
        follows(page, PAY_TRIP + "T1002&isSecurity=0");
        RxDialogSure dialog = (RxDialogSure) ShadowDialog.getLatestDialog();
        assertEquals("请先完善个人信息", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        dialog.getTvSure().performClick();
        assertEquals(PersonalInfoActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals(0, payments().size());
    }

    @Test
    public void storePageScansCodesAndHidesTheTitleOnItsOwnPages() {
        UserInfo user = signIn("13800000003", "654321");
        WebViewNewActivity page = page(WebViewNewActivity.class, "type", "StoreManage");
        View title = page.findViewById(R.id.rl_webview_title);
        // Links to scancheck stay in the WebView but hide the screen's title bar. Other store
        // pages show it again.
        assertFalse(follows(page, "https://app.carpool.example/StoreManage/scancheck?id=5"));
        assertEquals(View.GONE, title.getVisibility());
        assertFalse(follows(page, "https://app.carpool.example/StoreManage/home"));
        assertEquals(View.VISIBLE, title.getVisibility());

        // Camera permission is granted first so that the scan link starts the capture screen.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        assertTrue(follows(page, "https://app.carpool.example/StoreManage//CodeScan"));
        Intent scan = nextStarted();
        // The capture screen is preset to return this code, and its result is fed back to the web
        // screen.
        CaptureActivity.setNextCode("https://app.carpool.example/StoreManage/verify?code=88");
        CaptureActivity capture = launch(CaptureActivity.class, scan);
        shadowOf(page).receiveResult(scan, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
        // The scanned link opens in a separate web screen with user id 3 and the token appended.
        ShadowWebView code = web(follow(HomeWebViewActivity.class), R.id.web_base);
        assertTrue(code.getLastLoadedUrl().startsWith("https://app.carpool.example/StoreManage/verify?code=88&m_id=3&m_token=" + user.getToken()));

        // Following the business index link finishes the store screen.
        follows(page, "https://app.carpool.example/business/index");
        assertTrue(page.isFinishing());
    }
}
