/*
 * Robolectric tests of the home tab against the test server. openHome signs in, grants the
 * location, storage and phone permissions, launches the main screen and waits until the banner has
 * items and the green-travel destination row has children, which shows the home data has arrived.
 * Tests then click views and check the counters the server records, the next started Intent,
 * dialogs and toasts. advert reads the server's stored JSON on every call, so waitFor can poll
 * counters that the app's requests update.
 */
package com.ixnedor.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.google.gson.JsonObject;
import com.ixnedor.AppTest;
import com.ixnedor.MainActivity;
import com.ixnedor.R;
import com.ixnedor.bean.LocationAddress;
import com.ixnedor.bean.ScheduleDto;
import com.ixnedor.bean.UserInfo;
import com.ixnedor.http.APIFunction;
import com.ixnedor.http.RxService;
import com.ixnedor.ui.activity.*;
import com.ixnedor.widget.dialog.RxDialogSure;
import com.ixnedor.widget.dialog.scaleimage.RxDialogSureCancel;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The native home tab: HomeFragment inside the main screen's first tab.
 */
public class HomeFragmentTest extends AppTest {

    /** Signs in, opens the main screen with its permissions granted and waits for the home tab's data. */
    public static HomeFragment openHome(String mobile) {
        signIn(mobile, "123456");
        // Permissions are granted before launch so the fragment finds them already held on its
        // first start.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CALL_PHONE);
        MainActivity main = launch(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        HomeFragment[] home = new HomeFragment[1];
        // Fragment, view, banner items and destination chips are checked in order; each later
        // check needs the earlier ones to be non-null.
        waitFor(() -> (home[0] = find(main.getSupportFragmentManager())) != null && home[0].getView() != null
                && ((BGABanner) home[0].getView().findViewById(R.id.banner)).getItemCount() > 0
                && ((ViewGroup) home[0].getView().findViewById(R.id.tl_green)).getChildCount() > 0);
        return home[0];
    }

    private static HomeFragment find(FragmentManager manager) {
        for (Fragment fragment : manager.getFragments()) {
            // Same depth-first search through nested child fragment managers; the first match
            // wins.
            HomeFragment home = fragment instanceof HomeFragment ? (HomeFragment) fragment : find(fragment.getChildFragmentManager());
            if (home != null) {
                return home;
            }
        }
        return null;
    }

    private static void click(HomeFragment home, int id) {
        click(home.getView().findViewById(id));
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Returns the whole Intent so callers can read its extras after the class check.
     */
    private static Intent started(Class<? extends Activity> type) {
        Intent intent = nextStarted();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static JsonObject advert(int index) {
        // Reads the advert at that index from the server's home data each time it is called.
        return server.data("home").getAsJsonArray("adverts").get(index).getAsJsonObject();
    }

    @Test
    public void bannerShowsReleasedAdvertsAndCountsViewsAndClicks() {
        BGABanner banner = openHome("13800000001").getView().findViewById(R.id.banner);
        assertEquals(3, banner.getItemCount());
        // Showing item 1 should make the app report one view of that advert; waitFor polls until
        // the server's count reaches 1.
        banner.setCurrentItem(1);
        waitFor(() -> advert(1).get("mca_views").getAsInt() == 1);
        banner.setCurrentItem(0);
        // Clicking item 0 both counts a click on the server and opens the violation query screen.
        banner.getItemView(0).performClick();
        waitFor(() -> advert(0).get("mca_clicks").getAsInt() == 1);
        started(IllegalinquiryActivity.class);
    }

    @Test
    public void pendingTripsFollowIdentityAndState() {
        HomeFragment home = openHome("13800000002");
        RecyclerView pending = home.getView().findViewById(R.id.unsolveRecyclerView);
        // her passenger trips, newest first: 5 (on board) opens its detail, 1 (open) the schedule tab
        waitFor(() -> pending.getAdapter().getItemCount() == 2);
        click(pending.getChildAt(0));
        // The detail screen gets the trip as a ScheduleDto in basebean, here trip 5.
        assertEquals("5", ((ScheduleDto) started(ScheduleDetailActivity.class).getSerializableExtra("basebean")).getMi_id());
        // Switching to owner identity empties the pending list and changes the find button's text.
        click(home, R.id.im_iamower);
        waitFor(() -> pending.getAdapter().getItemCount() == 0);
        assertEquals("立即找人", text(home.getView(), R.id.btn_immedfinder));
        click(home, R.id.im_iampasser);
        waitFor(() -> pending.getAdapter().getItemCount() == 2);
        // The second row, the open trip, switches to the schedule tab, seen as tab 1's label
        // turning home_green.
        click(pending.getChildAt(1));
        ViewGroup tabs = home.getActivity().findViewById(R.id.include_layout);
        waitFor(() -> ((TextView) tabs.getChildAt(1).findViewById(R.id.tv_tab_item)).getCurrentTextColor()
                == home.getResources().getColor(R.color.home_green));
    }

    @Test
    public void infoListsPageOpenDetailAndCallPoster() {
        HomeFragment home = openHome("13800000002");
        RecyclerView list = home.getView().findViewById(R.id.recyclerView);
        click(home, R.id.fl_inner_carinfo);
        // The car info list shows five items; loading more only shows the no-more-data toast and
        // the count stays at five.
        waitFor(() -> list.getAdapter().getItemCount() == 5);
        home.refreshLayout.autoLoadmore();
        waitFor(() -> "没有更多数据了".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(5, list.getAdapter().getItemCount());
        click(list.getChildAt(0));
        started(CarItineraryDetailActivity.class);
        // The row's call button dials the poster's number as a tel: URI.
        click(list.getChildAt(0).findViewById(R.id.tv_callphone));
        assertEquals("tel:13800000003", nextStarted().getDataString());
        // The sales list holds two items.
        click(home, R.id.fl_inner_sales);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
    }

    @Test
    public void entriesOpenTheirScreens() {
        HomeFragment home = openHome("13800000002");
        // Waits for the passenger data before clicking the entries.
        waitFor(() -> ((RecyclerView) home.getView().findViewById(R.id.unsolveRecyclerView)).getAdapter().getItemCount() == 2);
        click(home, R.id.fl_green);
        started(GreenTravelLineActivity.class);
        ViewGroup destinations = home.getView().findViewById(R.id.tl_green);
        assertEquals(2, destinations.getChildCount());
        click(destinations.getChildAt(0));
        // The first destination chip passes its city as endAddress.
        assertEquals("福州市", started(GreenTravelLineActivity.class).getStringExtra("endAddress"));
        click(home, R.id.fl_commonroute);
        started(CommonRouterActivity.class);
        click(home, R.id.fl_becomeOwner);
        started(CertificationNewActivity.class);
        click(home, R.id.fl_inviteOwner);
        // The invite dialog's content appears later, so the test waits until the newest dialog
        // holds page_item.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.page_item) != null);
        // As owner, applying without certification shows a single-button dialog instead of
        // starting a screen.
        click(home, R.id.im_iamower);
        click(home, R.id.fl_apply);
        assertEquals("请先认证车主", ((RxDialogSure) ShadowDialog.getLatestDialog()).getTvContent().getText().toString());
    }

    @Test
    public void swappedPointsAndFindNowWithoutCertificationOffersIt() {
        HomeFragment home = openHome("13800000002");
        click(home, R.id.im_iamower);
        // With no destination chosen, find only shows a toast.
        click(home, R.id.btn_immedfinder);
        assertEquals("请选择目的地", ShadowToast.getTextOfLatestToast());
        click(home, R.id.ll_innerhome_end);
        LocationAddress end = new LocationAddress();
        end.setTitle("鼓楼区");
        end.setCity("福州市");
        // Feeds the map picker's result back as if the user had chosen the end point.
        shadowOf(home.getActivity()).receiveResult(started(MapLocationActivity.class), Activity.RESULT_OK,
                new Intent().putExtra("basebean", end));
        // The switch swaps start and end: the chosen end moves to start and the start moves to
        // end.
        click(home, R.id.im_switch);
        assertEquals("鼓楼区", text(home.getView(), R.id.et_startAddress));
        assertEquals("思明区", text(home.getView(), R.id.et_endAddress));
        click(home, R.id.btn_immedfinder);
        RxDialogSureCancel offer = (RxDialogSureCancel) ShadowDialog.getLatestDialog();
        // An uncertified owner is offered certification in a sure/cancel dialog; confirming opens
        // the certification screen.
        assertEquals("您还没有完成车主认证，是否前往认证？", text(offer.getWindow().getDecorView(), R.id.tv_content));
        click(offer.getTvSure());
        started(CertificationNewActivity.class);
    }

    @Test
    public void updateCheckDownloadsTheNewVersion() throws Exception {
        // Raising the server's version number to 2 makes the app offer an update.
        server.data("app").getAsJsonObject("version").addProperty("VerNum", 2);
        // Lets Robolectric bind real services so the download can run; the finally block clears it
        // so later tests are not affected.
        System.setProperty("robolectric.bindRealServices", "true");
        try {
            openHome("13800000002");
            waitFor(() -> ShadowDialog.getLatestDialog() instanceof RxDialogSureCancel);
            click(((RxDialogSureCancel) ShadowDialog.getLatestDialog()).getTvSure());
            // After the download the app starts the installer with the APK MIME type.
            assertEquals("application/vnd.android.package-archive", nextStarted().getType());
            File apk = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "快滴拼车.apk");
            // The downloaded file must match the server's file byte for byte.
            assertTrue(Arrays.equals(server.file("kdpc.apk"), Files.readAllBytes(apk.toPath())));
        } finally {
            System.clearProperty("robolectric.bindRealServices");
        }
    }
}
