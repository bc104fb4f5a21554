/*
 * Robolectric tests of the web tabs built from the server's homeMenu. Tests edit the menu JSON
 * before launch, adding items flagged ContentNew, shown as a page inside a tab, or TabNew, opened
 * as a separate screen, and main waits until the tab count equals the menu size. open clicks a
 * tab, drains the main looper and returns the WebView of the visible HomeNewFragment. The checks
 * cover loaded URLs, Back through page history, share and link interception, and the file chooser.
 */
package com.ixnedor.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ixnedor.AppTest;
import com.ixnedor.MainActivity;
import com.ixnedor.R;
import com.ixnedor.ui.activity.MyWebViewActivity;
import com.ixnedor.ui.activity.WebViewActivity;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.media.UMWeb;

import java.net.URLEncoder;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

/**
 * The web tabs of the server's menu: their pages, Back, and the links they hand on.
 */
public class HomeNewFragmentTest extends AppTest {

    private static JsonArray menu() {
        // Returns the server's menu array itself, so edits made before main take effect in the
        // menu the app loads.
        return server.data("app").getAsJsonArray("homeMenu");
    }

    private static JsonObject item(String type, String url, String flag) {
        JsonObject item = new JsonObject();
        item.addProperty("Type", type);
        item.addProperty("Title", type);
        item.addProperty("Url", url);
        // The flag name given, ContentNew or TabNew, decides how the tab opens.
        item.addProperty(flag, true);
        return item;
    }

    /** The main screen of 张三 with all the tabs of the server's menu. */
    private static MainActivity main() {
        signIn("13800000001", "123456");
        MainActivity main = launch(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        // Tab count must equal the menu length, so items added by the test are counted too.
        waitFor(() -> tabs(main).getChildCount() == menu().size());
        return main;
    }

    private static LinearLayout tabs(MainActivity main) {
        return main.findViewById(R.id.include_layout);
    }

    /** Clicks the tab and returns the WebView that Back steps through on it. */
    private static WebView open(MainActivity main, int tab) {
        tabs(main).getChildAt(tab).performClick();
        // Drains pending main-thread work so the fragment transaction finishes before the search.
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            // Several web fragments can be attached at once; only the one not hidden belongs to
            // the clicked tab.
            if (fragment instanceof HomeNewFragment && !fragment.isHidden()) {
                return fragment.getView().findViewById(R.id.web_base);
            }
        }
        throw new AssertionError("no tab shown");
    }

    @Test
    public void webTabsShowTheirPagesAndBackStepsThroughHistoryFirst() {
        // Turns menu item 1 into a page shown inside its tab.
        menu().get(1).getAsJsonObject().addProperty("ContentNew", true);
        menu().add(item("Mall", "business/mall", "ContentNew"));
        menu().add(item("Help", "help", "TabNew"));
        MainActivity main = main();

        ShadowWebView schedule = shadowOf(open(main, 1));
        // The loaded URL carries the member id and token as query parameters; only the prefix is
        // checked because the token varies.
        assertTrue(schedule.getLastLoadedUrl().startsWith("https://app.carpool.example/business?m_id=1&m_token="));
        // Two history entries let the page go back, so the first Back calls goBack and shows no
        // toast.
        schedule.pushEntryToHistory("https://app.carpool.example/business");
        schedule.pushEntryToHistory("https://app.carpool.example/trip2/mytrip");
        int toasts = ShadowToast.shownToastCount();
        main.onBackPressed();
        assertEquals(1, schedule.getGoBackInvocations());
        assertEquals(toasts, ShadowToast.shownToastCount());
        // The second Back shows the exit prompt instead.
        main.onBackPressed();
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());

        assertEquals(server.url() + "business/mall", shadowOf(open(main, 4)).getLastLoadedUrl());

        // Tab 5 is the added Help item with TabNew, which opens MyWebViewActivity rather than a
        // page in the tab.
        tabs(main).getChildAt(5).performClick();
        MyWebViewActivity page = follow(MyWebViewActivity.class);
        assertEquals(server.url() + "help", shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    @Test
    public void discoveryTabSharesPagesAndOpensLinksInWebViewActivity() throws Exception {
        menu().get(2).getAsJsonObject().addProperty("ContentNew", true);
        WebView discovery = open(main(), 2);
        assertTrue(shadowOf(discovery).getLastLoadedUrl().startsWith("https://pro.carpool.example/AD/DiscoverPage?m_id=1&m_token="));

        // The share payload is URL-encoded JSON placed after the WxShare marker; its relative url
        // comes out joined to the page's host, e.g. share/trip?id=7 becomes that host followed by
        // share/trip?id=7.
        String share = URLEncoder.encode("{\"title\":\"一起拼车\",\"url\":\"share/trip?id=7\",\"desc\":\"省钱\"}", "utf-8");
        assertTrue(shadowOf(discovery).getWebViewClient().shouldOverrideUrlLoading(discovery, "https://pro.carpool.example/kdpc//WxShare//" + share));
        List<UMWeb> shared = ShareAction.getSharedMedia();
        UMWeb web = shared.get(shared.size() - 1);
        assertEquals("https://pro.carpool.example/share/trip?id=7", web.getUrl());
        assertEquals("一起拼车", web.getTitle());
        assertEquals("省钱", web.getDescription());

        String link = "https://pro.carpool.example/AD/Detail?id=3";
        // Any other link is intercepted and opened in WebViewActivity instead of loading in the
        // tab.
        assertTrue(shadowOf(discovery).getWebViewClient().shouldOverrideUrlLoading(discovery, link));
        WebViewActivity page = follow(WebViewActivity.class);
        assertEquals(link, shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    @Test
    public void backBeforeTheTabsAreBuiltAsksToPressAgain() {
        signIn("13800000001", "123456");
        MainActivity main = launch(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        // The tabs are not built yet, yet Back still asks for a second press.
        assertEquals(0, tabs(main).getChildCount());
        main.onBackPressed();
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void refusedUserDetailBuildsTheLocalMenu() {
        signIn("13800000001", "123456");
        // A stale token makes the server refuse the user detail, and the app builds its local
        // four-tab menu instead.
        server.findUser(1).addProperty("Token", "stale");
        MainActivity main = launch(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        waitFor(() -> tabs(main).getChildCount() == 4);
    }

    @Test
    public void fileChosenForTheDiscoveryPageReachesIt() {
        menu().get(2).getAsJsonObject().addProperty("ContentNew", true);
        MainActivity main = main();
        WebView discovery = open(main, 2);
        Uri[] chosen = new Uri[1];
        // The callback stores the picked Uri; the chooser starts a picker screen whose result is
        // fed back to the main activity.
        shadowOf(discovery).getWebChromeClient().openFileChooser(uri -> chosen[0] = uri, "image/*", "");
        Uri picture = Uri.parse("content://media/external/images/media/7");
        shadowOf(main).receiveResult(nextStarted(), Activity.RESULT_OK, new Intent().setData(picture));
        assertEquals(picture, chosen[0]);
    }
}
