/*
 * Covers the green-line screens: the destinations reached from a start area, the trips list
 * between two areas, and one trip's route detail. Screens are opened either by following clicks
 * from the home tab or by launching them with the same extras their callers put. Results are read
 * from the server's "trip" and "home" data and from toasts and dialogs. The row helpers lay the
 * list out first so holders exist. After every test, the location manager's test fix is reset so a
 * location set by one test does not reach the next.
 */
package com.ixnedor.ui.activity;

import static com.ixnedor.ui.activity.CommonRouterActivityTest.laidOut;
import static com.ixnedor.ui.activity.CommonRouterActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.google.gson.JsonObject;
import com.ixnedor.AppTest;
import com.ixnedor.R;
import com.ixnedor.base.RouterLatLngInfo;
import com.ixnedor.server.StubServer;
import com.ixnedor.ui.fragment.HomeFragment;
import com.ixnedor.ui.fragment.HomeFragmentTest;
import com.ixnedor.util.AppConstant;
import com.ixnedor.widget.dialog.RxDialogChoose;
import com.ixnedor.widget.dialog.scaleimage.RxDialogSureCancel;
import com.tencent.map.geolocation.TencentLocationManager;

import java.io.File;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Green lines: the destinations from my city, the trips between two areas and a trip's
 * route detail.
 */
public class GreenTravelLineActivityTest extends AppTest {

    @After
    public void forgetFix() {
        // Clears the location set by TencentLocationManager.setTestLocation in
        // destinationsFollowTheLocatedStart.
        TencentLocationManager.reset();
    }

    /** The screen as the home tab's destination tab opens it, from 厦门市思明区. */
    private static GreenTravelLineActivity openDestinations() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GreenTravelLineActivity.class)
                .putExtra("startProvince", "福建省").putExtra("startCity", "厦门市").putExtra("startCounty", "思明区")
                .putExtra("endAddress", "福州市").putExtra("isNoDate", false);
        // The extras give the start as province, city and county, with 福州市 as the end.
        return launch(GreenTravelLineActivity.class, intent);
    }

    /** The trips from 厦门市思明区 to 福州市鼓楼区, as the destinations' confirm opens them. */
    private static GreenTravelListActivity openTrips() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GreenTravelListActivity.class)
                .putExtra("startCity", "厦门市").putExtra("startCounty", "思明区").putExtra("endCity", "福州市")
                .putExtra("endCounty", "鼓楼区").putExtra("startAddress", "福建省 厦门市 思明区").putExtra("endAddress", "福州市 鼓楼区");
        GreenTravelListActivity list = launch(GreenTravelListActivity.class, intent);
        // Waiting for the driver count shows the list has loaded, so callers can read its rows at
        // once.
        waitFor(() -> text(list, R.id.tv_count).equals("1位顺路车主"));
        return list;
    }

    /** The texts of the list's rows. */
    private static String names(RecyclerView list) {
        // Joins each row's tv_city text with single spaces and trims the trailing one. For
        // example, two rows give "市区(1) 闽侯县(1)".
        laidOut(list);
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            names.append(((TextView) list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.tv_city)).getText()).append(' ');
        }
        return names.toString().trim();
    }

    /**
     * Matches by prefix, because a row's text ends in a count such as "(1)". It returns the
     * tv_city view, not the whole row, so clicks land on that text. When no row matches, it throws
     * an AssertionError naming the row.
     */
    private static View row(RecyclerView list, String name) {
        laidOut(list);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.tv_city);
            if (((TextView) row).getText().toString().startsWith(name)) {
                return row;
            }
        }
        throw new AssertionError("no row " + name);
    }

    private static JsonObject advert(String id) {
        // Finds an advert in the home data by its mca_id, so its click counter can be read.
        return StubServer.find(server.data("home").getAsJsonArray("adverts"), "mca_id", id);
    }

    @Test
    public void destinationsFromMyCityOpenTheTripsBetweenTwoAreas() {
        HomeFragment home = HomeFragmentTest.openHome("13800000002");
        // The first tab of tl_green opens the destinations screen.
        click(((ViewGroup) home.getView().findViewById(R.id.tl_green)).getChildAt(0));
        GreenTravelLineActivity screen = follow(GreenTravelLineActivity.class);
        assertEquals("福建省 厦门市 思明区", text(screen, R.id.tv_startAddress));
        RecyclerView cities = screen.findViewById(R.id.cityRecyclerView);
        RecyclerView counties = screen.findViewById(R.id.countyRecyclerView);
        ViewGroup tabs = screen.findViewById(R.id.tl_province);
        // The first province tab lists two cities, and the first city's counties are shown
        // alongside.
        waitFor(() -> cities.getAdapter().getItemCount() == 2);
        assertEquals(2, tabs.getChildCount());
        assertEquals("福州市(2)", ((TextView) tabs.getChildAt(0)).getText().toString());
        assertEquals("市区(1) 闽侯县(1)", names(cities));
        assertEquals("鼓楼区(1)", names(counties));

        // Picking a city with no counties sets the end address straight away and hides the county
        // list. Picking 市区 shows its counties, and the end becomes the first of them, 鼓楼区.
        click(row(cities, "闽侯县"));
        assertEquals("福州市 闽侯县", text(screen, R.id.tv_endAddress));
        assertEquals(View.GONE, screen.findViewById(R.id.rl_county).getVisibility());
        click(row(cities, "市区"));
        waitFor(() -> screen.findViewById(R.id.rl_county).getVisibility() == View.VISIBLE);
        assertEquals("福州市 鼓楼区", text(screen, R.id.tv_endAddress));

        // Confirm starts the trips list, passing the chosen end county and the start address as
        // extras.
        click(screen, R.id.tv_confirm);
        Intent trips = nextStarted();
        assertEquals(GreenTravelListActivity.class.getName(), trips.getComponent().getClassName());
        assertEquals("鼓楼区", trips.getStringExtra("endCounty"));
        assertEquals("福建省 厦门市 思明区", trips.getStringExtra("startAddress"));

        // Selecting the second tab reloads both lists for that city.
        click(tabs.getChildAt(1));
        waitFor(() -> names(cities).equals("市区(1)"));
        assertEquals("丰泽区(1)", names(counties));
    }

    @Test
    public void bannerAndStartCityChange() {
        signIn("13800000002", "123456");
        GreenTravelLineActivity screen = openDestinations();
        BGABanner banner = screen.findViewById(R.id.banner);
        waitFor(() -> banner.getItemCount() == 3);
        // Clicking the first banner item raises that advert's click count on the server and opens
        // its page in WebViewActivity.
        banner.getItemView(0).performClick();
        waitFor(() -> advert("1").get("mca_clicks").getAsInt() == 1);
        Intent page = nextStarted();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(server.url() + "activity/weizhang", page.getStringExtra("basebean"));

        // tv_sub opens the city picker. Result code 13 with a province, city and county replaces
        // the start.
        click(screen, R.id.tv_sub);
        Intent pick = nextStarted();
        assertEquals(SelectCityActivity.class.getName(), pick.getComponent().getClassName());
        shadowOf(screen).receiveResult(pick, 13,
                new Intent().putExtra("province", "福建省").putExtra("city", "泉州市").putExtra("county", "丰泽区"));
        assertEquals("福建省 泉州市 丰泽区", text(screen, R.id.tv_startAddress));
        // There are no destinations from the new start, so the no-data view replaces the content.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_no_data).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.ll_content).getVisibility());
    }

    @Test
    public void askToRideOnceOnATripBetweenTwoAreas() {
        signIn("13800000002", "123456");
        RecyclerView list = laidOut(openTrips().findViewById(R.id.travelRecyclerView));
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("王五", text(row, R.id.tv_name));
        assertEquals("2027-03-01 8:30 出发", text(row, R.id.tv_data));
        // The first ask sends a request. Asking again on the same trip is answered with the
        // already-sent message instead.
        for (String answer : new String[]{"请求已发送，请等待车主同意", "已发送过请求，请等待车主同意"}) {
            click(row.findViewById(R.id.tv_goto));
            click(((RxDialogSureCancel) ShadowDialog.getLatestDialog()).getTvSure());
            waitFor(() -> answer.equals(ShadowToast.getTextOfLatestToast()));
        }
        // One request record links trip 7 to the asking user 2 and the trip's driver, user 3.
        JsonObject ask = StubServer.find(server.data("trip").getAsJsonArray("requests"), "mil_mi_id", "7");
        assertEquals("2", ask.get("mil_mb_id").getAsString());
        assertEquals("3", ask.get("mil_to_mb_id").getAsString());
    }

    @Test
    public void routeDetailCollectsNavigatesAsksAndSavesItsCode() {
        signIn("13800000002", "123456");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        RecyclerView list = laidOut(openTrips().findViewById(R.id.travelRecyclerView));
        click(list.findViewHolderForAdapterPosition(0).itemView);
        GreenLineDetailActivity detail = follow(GreenLineDetailActivity.class);
        assertEquals("福建省厦门市思明区", text(detail, R.id.tv_startAddress));
        assertEquals(" ￥60/位", text(detail, R.id.tv_last));
        assertEquals("丰田 卡罗拉 白色 闽D12345", text(detail, R.id.tv_car));

        // Collecting adds a record to the server's collections, going from 2 to 3. Tapping again
        // removes it.
        click(detail, R.id.im_collect);
        waitFor(() -> server.data("trip").getAsJsonArray("collections").size() == 3);
        click(detail, R.id.im_collect);
        waitFor(() -> server.data("trip").getAsJsonArray("collections").size() == 2);

        click(detail, R.id.im_gps);
        // The second option of the navigation chooser opens MapNavigationActivity with the trip's
        // coordinates.
        click(((RxDialogChoose) ShadowDialog.getLatestDialog()).getTv_two());
        Intent navigation = nextStarted();
        assertEquals(MapNavigationActivity.class.getName(), navigation.getComponent().getClassName());
        assertEquals("26.0745", ((RouterLatLngInfo) navigation.getSerializableExtra("basebean")).getElat());

        click(detail, R.id.im_askgo);
        click(((RxDialogSureCancel) ShadowDialog.getLatestDialog()).getTvSure());
        waitFor(() -> "请求已发送，请等待车主同意".equals(ShadowToast.getTextOfLatestToast()));

        click(detail, R.id.im_share);
        // Sharing shows a dialog with the page image. A long press and then the chooser's second
        // option save it as a file.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.page_item) != null);
        File saved = new File(AppConstant.IMAGESAVE2);
        // list() returns null while the folder does not exist, which counts as zero files.
        int before = saved.list() == null ? 0 : saved.list().length;
        ShadowDialog.getLatestDialog().findViewById(R.id.page_item).performLongClick();
        click(((RxDialogChoose) ShadowDialog.getLatestDialog()).getTv_two());
        waitFor(() -> saved.list() != null && saved.list().length == before + 1);
    }

    @Test
    public void destinationsFollowTheLocatedStart() {
        signIn("13800000002", "123456");
        // Trip 8's departure area is changed to match the located district before the screen
        // opens.
        StubServer.find(server.data("trip").getAsJsonArray("trips"), "mi_id", "8").addProperty("mi_departure_area", "湖里区");
        // No extras are passed when the screen is launched below, so the start comes from this
        // test location.
        TencentLocationManager.setTestLocation(24.5128, 118.1466, "湖里区", "福建省厦门市湖里区", "福建省", "厦门市", "湖里区");
        GreenTravelLineActivity screen = launch(GreenTravelLineActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GreenTravelLineActivity.class));
        ViewGroup tabs = screen.findViewById(R.id.tl_province);
        // Only the trip from 湖里区 remains, so a single tab for its destination city shows.
        waitFor(() -> tabs.getChildCount() == 1 && "泉州市(1)".equals(((TextView) tabs.getChildAt(0)).getText().toString()));
        assertEquals("福建省 厦门市 湖里区", text(screen, R.id.tv_startAddress));
    }
}
