/*
 * Tests the store list and a store's page against the stub server's store data. The list is opened
 * with a tags extra, then driven through its drop-down menu: tab 0 shows the city, tab 1 the sort
 * choices and tab 2 the service filters. Each choice is applied by tapping a row in a RecyclerView
 * found by its adapter type. Every check reads the adapter's store names and waits until they
 * match, since each change reloads the list by request.
 */
package com.ixnedor.ui.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ixnedor.AppTest;
import com.ixnedor.R;
import com.ixnedor.base.RouterLatLngInfo;
import com.ixnedor.bean.LocationAddress;
import com.ixnedor.bean.StoreInfo;
import com.ixnedor.mvp.model.StoreListModel;
import com.ixnedor.server.StoreApi;
import com.ixnedor.server.StubServer;
import com.ixnedor.ui.adapter.StoreContentAdapter;
import com.ixnedor.ui.adapter.StoreSortAdapter;
import com.ixnedor.widget.DropDownMenu;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.simple.eventbus.EventBus;

/**
 * Browsing stores (city, sort, filters, paging) and a store's page.
 */
public class StoreListActivityTest extends AppTest {

    private static StoreListActivity open(String tags) {
        // The starting tags travel as the basebean string extra.
        return launch(StoreListActivity.class, new Intent(RuntimeEnvironment.getApplication(), StoreListActivity.class).putExtra("basebean", tags));
    }

    private static List<String> names(StoreListActivity list) {
        List<String> names = new ArrayList<>();
        // Names come from the adapter's data, so stores whose rows are not laid out still count.
        for (StoreInfo store : ((StoreListAdapter) ((RecyclerView) list.findViewById(R.id.recyclerView)).getAdapter()).getData()) {
            names.add(store.getVs_name());
        }
        return names;
    }

    private static void waitForNames(StoreListActivity list, String... names) {
        waitFor(() -> names(list).equals(Arrays.asList(names)));
    }

    /** The n-th list inside the view whose adapter is of the type (or is the adapter). */
    static RecyclerView listOf(View view, Object adapter, int[] n) {
        // Searches depth first. n is a one-element array so one count is shared by the whole
        // recursion: each matching list decrements it, and the match met while it is 0 is
        // returned. With n = {1}, the first match turns it to 0 and is skipped, and the second is
        // returned. adapter is either a Class, matched by isInstance, or an adapter object,
        // matched by identity.
        Object own = view instanceof RecyclerView ? ((RecyclerView) view).getAdapter() : null;
        if (own != null && (adapter instanceof Class ? ((Class<?>) adapter).isInstance(own) : adapter == own) && n[0]-- == 0) {
            return (RecyclerView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            RecyclerView found = listOf(((ViewGroup) view).getChildAt(i), adapter, n);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Row `row` of the list, once laid out. */
    static View row(RecyclerView list, int row) {
        // Rows are bound after layout, so the holder is waited for instead of read at once.
        waitFor(() -> list.findViewHolderForAdapterPosition(row) != null);
        return list.findViewHolderForAdapterPosition(row).itemView;
    }

    /** Taps row `row` of the n-th list with that adapter type. */
    private static void tapRow(View root, Class<?> adapter, int n, int row) {
        // Each call starts a fresh counter, so n counts matching lists from the first one under
        // root.
        row(listOf(root, adapter, new int[]{n}), row).performClick();
    }

    private static void tapTab(StoreListActivity list, int tab) {
        ((DropDownMenu) list.findViewById(R.id.dropDownMenu)).getTabMenuView().getChildAt(tab).performClick();
    }

    @Test
    public void browseBySortTypeAndCity() {
        StoreListActivity list = open("");
        waitForNames(list, "快滴洗车丰泽店", "宏达汽修", "刺桐4S中心");
        TextView cityTab = (TextView) ((DropDownMenu) list.findViewById(R.id.dropDownMenu)).getTabMenuView().getChildAt(0);
        assertEquals("厦门市", cityTab.getText().toString());
        View root = list.getWindow().getDecorView();

        tapTab(list, 1);
        // Sort row 2 and then sort row 1 each reorder the same three stores.
        tapRow(root, StoreSortAdapter.class, 0, 2);
        waitForNames(list, "刺桐4S中心", "快滴洗车丰泽店", "宏达汽修");
        tapTab(list, 1);
        tapRow(root, StoreSortAdapter.class, 0, 1);
        waitForNames(list, "快滴洗车丰泽店", "刺桐4S中心", "宏达汽修");

        tapTab(list, 2);
        // Filter row 1 with confirm leaves one store; tv_allStore with confirm brings all three
        // back.
        tapRow(root, StoreContentAdapter.class, 0, 1);
        list.findViewById(R.id.tv_confirm).performClick();
        waitForNames(list, "宏达汽修");

        tapTab(list, 2);
        list.findViewById(R.id.tv_allStore).performClick();
        list.findViewById(R.id.tv_confirm).performClick();
        waitForNames(list, "快滴洗车丰泽店", "刺桐4S中心", "宏达汽修");
        cityTab.performClick();
        Intent pick = nextStarted();
        assertEquals(SelectAdressActivity.class.getName(), pick.getComponent().getClassName());
        LocationAddress city = new LocationAddress();
        city.setCity("深圳市");
        city.setLat(22.54);
        city.setLon(113.93);
        // The pick screen's answer comes back with request code 13 and a LocationAddress. The list
        // reloads to the single store seeded in that city, and the city tab takes the city's name.
        shadowOf(list).receiveResult(pick, 13, new Intent().putExtra("basebean", city));
        waitForNames(list, "鹏城洗车");
        assertEquals("深圳市", cityTab.getText().toString());

        // The first row opens the store page with its vs_id and its tags as a string array.
        tapRow(root, StoreListAdapter.class, 0, 0);
        Intent detail = nextStarted();
        assertEquals("4", detail.getStringExtra("vs_id"));
        assertArrayEquals(new String[]{"洗车"}, detail.getStringArrayExtra("basebean"));
    }

    @Test
    public void serviceTagsFilterAndFallBackToTheStartingTags() {
        // Opened with xiche, the list holds one store. Row 2 of the second content list replaces
        // it with two others, and btn_allServer returns to the starting tags rather than to every
        // store.
        StoreListActivity list = open("xiche");
        waitForNames(list, "快滴洗车丰泽店");
        tapTab(list, 2);
        tapRow(list.getWindow().getDecorView(), StoreContentAdapter.class, 1, 2);
        list.findViewById(R.id.tv_confirm).performClick();
        waitForNames(list, "宏达汽修", "刺桐4S中心");
        tapTab(list, 2);
        list.findViewById(R.id.btn_allServer).performClick();
        list.findViewById(R.id.tv_confirm).performClick();
        waitForNames(list, "快滴洗车丰泽店");

        // setTags trims the trailing comma of xiche,baoyang, but keeps a lone comma unchanged.
        StoreListModel model = new StoreListModel();
        model.setTags("xiche,baoyang,");
        assertEquals("xiche,baoyang", model.getTags());
        model.setTags(",");
        assertEquals(",", model.getTags());
    }

    @Test
    public void loadMoreAppendsAndRefreshGoesBackToPageOne() {
        JsonArray stores = server.data("store").getAsJsonArray("stores");
        // Fifteen copies of the second seeded store, with new ids and orders, make eighteen
        // stores. The first page shows 15, load more appends the last 3, and the refresh event
        // brings the list back to the first 15.
        for (int i = 0; i < 15; i++) {
            JsonObject copy = stores.get(1).getAsJsonObject().deepCopy();
            copy.addProperty("vs_id", String.valueOf(100 + i));
            copy.addProperty("vs_order", String.valueOf(100 + i));
            stores.add(copy);
        }
        StoreListActivity list = open("");
        waitFor(() -> names(list).size() == 15);
        ((SmartRefreshLayout) list.findViewById(R.id.refreshLayout)).autoLoadmore();
        waitFor(() -> names(list).size() == 18);
        // The refresh is requested through EventBus with the screen's EVENT_ACTION_REFRESH_STORE
        // tag, not by pulling the list.
        EventBus.getDefault().post("storelist", StoreListActivity.EVENT_ACTION_REFRESH_STORE);
        waitFor(() -> names(list).size() == 15);
    }

    @Test
    public void storePageShowsServicesAndLeadsOn() {
        StoreDetailActivity store = launch(StoreDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(), StoreDetailActivity.class)
                .putExtra("vs_id", "1").putExtra("basebean", new String[]{"洗车", "美容"}));
        RecyclerView goods = store.findViewById(R.id.recyclerView);
        RecyclerView insurance = store.findViewById(R.id.inRecyclerView);
        // Both lists load by request, so the wait is for two goods and two insurance rows. The two
        // tag views come from the two names passed as basebean.
        waitFor(() -> goods.getAdapter().getItemCount() == 2 && insurance.getAdapter().getItemCount() == 2);
        assertEquals("快滴洗车丰泽店", ((TextView) store.findViewById(R.id.tv_storeName)).getText().toString());
        assertEquals(2, ((ViewGroup) store.findViewById(R.id.wrapContent)).getChildCount());

        // An insurance row opens a web page under the server's URL, and navigation passes the
        // store's latitude as the route's end.
        row(insurance, 0).performClick();
        assertEquals(server.url() + "insurance/zhongan", follow(WebViewActivity.class).getIntent().getStringExtra("basebean"));
        store.findViewById(R.id.ll_navigation).performClick();
        RouterLatLngInfo to = (RouterLatLngInfo) follow(MapNavigationActivity.class).getIntent().getSerializableExtra("basebean");
        assertEquals("24.8801", to.getElat());

        // Checking both goods shows the bottom bar with their combined price and points. Submit
        // passes the goods ids joined with a trailing comma, plus the store id.
        row(goods, 0).findViewById(R.id.im_cb).performClick();
        row(goods, 1).findViewById(R.id.im_cb).performClick();
        assertEquals(View.VISIBLE, store.findViewById(R.id.ll_bottom_bar).getVisibility());
        assertEquals("￥85.0+10积分", ((TextView) store.findViewById(R.id.tv_total_money)).getText().toString());
        store.findViewById(R.id.btn_submit).performClick();
        Intent order = nextStarted();
        assertEquals(OrderSubmitActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("1,2,", order.getSerializableExtra("gi_ids"));
        assertEquals("1", order.getSerializableExtra("vs_id"));
    }

    @Test
    public void storeWithoutTagsIsListedAndOpensWithNoTags() {
        // Store 1 loses its vs_tags field, yet it is still listed and its page opens with a
        // one-element tag array.
        StubServer.find(server.data("store").getAsJsonArray("stores"), "vs_id", "1").remove("vs_tags");
        StoreListActivity list = open("");
        waitForNames(list, "快滴洗车丰泽店", "宏达汽修", "刺桐4S中心");
        tapRow(list.getWindow().getDecorView(), StoreListAdapter.class, 0, 0);
        Intent detail = nextStarted();
        assertEquals("1", detail.getStringExtra("vs_id"));
        assertArrayEquals(new String[]{""}, detail.getStringArrayExtra("basebean"));
    }

    @Test
    public void resortedRowsShowOnlyTheirOwnStoresTags() {
        StoreListActivity list = open("");
        waitForNames(list, "快滴洗车丰泽店", "宏达汽修", "刺桐4S中心");
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        // Rows are bound once before resorting, so after it the same row views are bound again to
        // other stores.
        row(rows, 0);
        tapTab(list, 1);
        tapRow(list.getWindow().getDecorView(), StoreSortAdapter.class, 0, 2);
        waitForNames(list, "刺桐4S中心", "快滴洗车丰泽店", "宏达汽修");
        row(rows, 0);
        // Every row on screen must show exactly its own store's comma-split tags, in order.
        for (int i = 0; i < rows.getChildCount(); i++) {
            ViewGroup tags = rows.getChildAt(i).findViewById(R.id.wrapContent);
            List<String> shown = new ArrayList<>();
            for (int t = 0; t < tags.getChildCount(); t++) {
                shown.add(((TextView) tags.getChildAt(t)).getText().toString());
            }
            StoreInfo store = ((StoreListAdapter) rows.getAdapter()).getItem(rows.getChildAdapterPosition(rows.getChildAt(i)));
            assertEquals(Arrays.asList(store.getVs_tags().split(",")), shown);
        }
    }

    @Test
    public void loadMoreAfterAFailedOneShowsTheRemainingStores() throws Exception {
        JsonArray stores = server.data("store").getAsJsonArray("stores");
        for (int i = 0; i < 15; i++) {
            // These copies keep all their fields, giving eighteen stores over two pages.
            stores.add(stores.get(1).deepCopy());
        }
        StoreListActivity list = open("");
        waitFor(() -> names(list).size() == 15);
        SmartRefreshLayout refresh = list.findViewById(R.id.refreshLayout);
        // While this action is in place, list requests are refused. finishRequests lets the load
        // fail, and StoreApi.register puts the normal handlers back. The next load more must still
        // bring the last three stores.
        server.action("getstorelist", request -> StubServer.legacyRefuse(1, "服务器繁忙"));
        refresh.autoLoadmore();
        finishRequests();
        StoreApi.register(server);
        refresh.autoLoadmore();
        waitFor(() -> names(list).size() == 18);
    }
}
