/*
 * Tests the store manager screen for a seeded store owner: the banner's click count, verifying
 * orders by scanned code, editing the store's profile, and listing points written off. Scanning
 * runs the capture screen with a queued code and feeds its result back to the manager. Each
 * outcome is read from a dialog and from the stub server's data.
 */
package com.ixnedor.ui.activity;

import static com.ixnedor.ui.activity.CommonRouterActivityTest.confirm;
import static com.ixnedor.ui.activity.CommonRouterActivityTest.content;
import static com.ixnedor.ui.activity.CommonRouterActivityTest.laidOut;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.github.shenyuanqing.zxingsimplify.zxing.Activity.CaptureActivity;
import com.google.gson.JsonObject;
import com.ixnedor.AppTest;
import com.ixnedor.R;
import com.ixnedor.mvp.model.StoreManagerModel;
import com.ixnedor.server.StubServer;
import com.ixnedor.widget.dialog.RxDialogSure;
import com.ixnedor.widget.dialog.scaleimage.RxDialogSureCancel;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/**
 * The store manager, opened by 王五 as the Account tab opens it: an order verified by scanning its
 * code, the store's profile edited and the points written off at the store.
 */
public class StoreManagerActivityTest extends AppTest {

    /** 王五's store manager, once his store has loaded. */
    static StoreManagerActivity openManager() {
        // The manager is returned only once its model, read from the private model field by
        // reflection, holds the store info.
        signIn("13800000003", "654321");
        StoreManagerActivity manager = launch(StoreManagerActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), StoreManagerActivity.class));
        StoreManagerModel model = ReflectionHelpers.getField(manager, "model");
        waitFor(() -> model.getStoreInfo() != null);
        return manager;
    }

    /** Scans the code at the counter and hands the scanner's answer back to the manager. */
    private static void scan(StoreManagerActivity manager, String code) {
        // Camera permission is granted before the scan tap. The capture screen is launched from
        // the intent that tap started, with the code queued by setNextCode. Its result code and
        // intent are then delivered back as the manager's activity result.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        click(manager, R.id.tv_scanOrder);
        Intent scan = nextStarted();
        CaptureActivity.setNextCode(code);
        CaptureActivity capture = launch(CaptureActivity.class, scan);
        shadowOf(manager).receiveResult(scan, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
    }

    private static JsonObject advert(String id) {
        return StubServer.find(server.data("home").getAsJsonArray("adverts"), "mca_id", id);
    }

    private static String state(String no) {
        return StubServer.str(StubServer.find(server.data("store").getAsJsonArray("orders"), "vso_no", no), "vso_state");
    }

    @Test
    public void bannerCountsClicksAndScannedOrderIsVerified() {
        StoreManagerActivity manager = openManager();
        BGABanner banner = manager.findViewById(R.id.banner);
        waitFor(() -> banner.getItemCount() == 1);
        banner.getItemView(0).performClick();
        assertEquals(server.url() + "StoreManage/home", nextStarted().getStringExtra("basebean"));
        // The click is counted by a request, so the wait is for the advert's mca_clicks on the
        // server to reach 1.
        waitFor(() -> StubServer.num(advert("10"), "mca_clicks") == 1);

        scan(manager, "SO20190510100001");
        // A scanned order number is first put to a confirm dialog; after the tap on sure, the
        // order's state on the server becomes 4.
        RxDialogSureCancel ask = (RxDialogSureCancel) confirm(RxDialogSureCancel.class);
        assertEquals("确认验证订单 SO20190510100001 ?", content(ask));
        click(ask.getTvSure());
        waitFor(() -> "4".equals(state("SO20190510100001")));
        assertEquals("验证成功", content(confirm(RxDialogSure.class)));
    }

    @Test
    public void codesThatAreNoOpenOrderOfTheStoreAreRefused() {
        StoreManagerActivity manager = openManager();
        scan(manager, "https://app.carpool.example/invite?id=3");
        // A code that is not an order number is refused with an RxDialogSure.
        assertEquals("无效的二维码", content(confirm(RxDialogSure.class)));

        // done already, and another store's order
        String[][] refusals = {{"SO20190508160005", "该订单已验证"}, {"SO20190502090002", "不是本店的订单"}};
        // An order already verified and another store's order both pass the confirm dialog and are
        // refused afterwards; the other store's order keeps state 4.
        for (String[] refusal : refusals) {
            scan(manager, refusal[0]);
            click(((RxDialogSureCancel) confirm(RxDialogSureCancel.class)).getTvSure());
            waitFor(() -> refusal[1].equals(content(ShadowDialog.getLatestDialog())));
        }
        assertEquals("4", state("SO20190502090002"));
    }

    @Test
    public void storeProfileIsEdited() throws Exception {
        click(openManager(), R.id.tv_storeInfo);
        StoreSettingActivity setting = follow(StoreSettingActivity.class);
        EditText name = setting.findViewById(R.id.et_storeName);
        waitFor(() -> "快滴洗车丰泽店".equals(name.getText().toString()));
        // Pending requests are drained before checking that the name field is not focusable, so
        // the check sees the loaded screen.
        finishRequests();
        assertFalse(name.isFocusable());

        // 保养 added to the store's work content
        click(setting, R.id.rl_workContent);
        // In the work content popup, child 1 is the tag list and child 2 the view that applies it.
        // Tag row 2 is added after the two tags already chosen.
        ViewGroup pop = (ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        RecyclerView tags = laidOut((RecyclerView) pop.getChildAt(1));
        click(tags.findViewHolderForAdapterPosition(2).itemView);
        click(pop.getChildAt(2));
        assertEquals("洗车,美容,保养", ((TextView) setting.findViewById(R.id.tv_workingContent)).getText().toString());

        click(setting, R.id.btn_commit);
        // Committing asks for confirmation. Afterwards the screen sets result code 1, and the
        // server stores the codes and names in the same order, with vs_status 1.
        click(((RxDialogSure) confirm(RxDialogSure.class)).getTvSure());
        assertEquals(1, shadowOf(setting).getResultCode());
        JsonObject store = StubServer.find(server.data("store").getAsJsonArray("stores"), "vs_id", "1");
        assertEquals("xiche,meirong,baoyang", StubServer.str(store, "vs_tagcodes"));
        assertEquals("洗车,美容,保养", StubServer.str(store, "vs_tags"));
        assertEquals("1", StubServer.str(store, "vs_status"));
    }

    @Test
    public void pointsWrittenOffAtTheStoreAreListed() {
        StoreManagerActivity manager = openManager();
        click(manager, R.id.tv_writePoint);
        WritePointActivity points = follow(WritePointActivity.class);
        RecyclerView list = points.findViewById(R.id.recyclerView);
        // The one seeded write-off gives the totals and a row with its name, price plus points,
        // and time.
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("￥25.00", ((TextView) points.findViewById(R.id.tv_totalMoney)).getText().toString());
        assertEquals("10积分", ((TextView) points.findViewById(R.id.tv_totalInter)).getText().toString());
        laidOut(list);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("李四", ((TextView) row.findViewById(R.id.tv_nickname)).getText().toString());
        assertEquals("￥25.0+10积分", ((TextView) row.findViewById(R.id.tv_inter)).getText().toString());
        assertEquals("2019-05-08 16:30:00", ((TextView) row.findViewById(R.id.tv_addtime)).getText().toString());
    }
}
