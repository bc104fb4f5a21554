/*
 * Robolectric tests that drive the discovery tab of the main screen against the test server's
 * canned data. open launches MainActivity, waits for the four-tab bar, taps the third tab and
 * searches the fragment managers recursively for the DiscoveryFragment. openLoaded signs in first
 * and also waits until the banner pager, the store grid and the presenter's head advert are all
 * present. The tests then click views and check the next started Intent through started or follow.
 * The test location is static state, so it is reset after every test.
 */
package com.ixnedor.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.ixnedor.AppTest;
import com.ixnedor.MainActivity;
import com.ixnedor.R;
import com.ixnedor.base.BaseFragment;
import com.ixnedor.bean.LannerBean;
import com.ixnedor.mvp.presenter.DiscoveryPresenter;
import com.ixnedor.ui.activity.BusinessCooperationActivity;
import com.ixnedor.ui.activity.IllegalinquiryActivity;
import com.ixnedor.ui.activity.SavingMoneyActivity;
import com.ixnedor.ui.activity.StoreListActivity;
import com.ixnedor.ui.activity.StoresSettledActivity;
import com.ixnedor.ui.activity.WebViewActivity;
import com.ixnedor.util.PreferenceUtil;
import com.tencent.map.geolocation.TencentLocationManager;
import com.youth.banner.Banner;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The native discovery tab: DiscoveryFragment inside the main screen's "发现" tab.
 */
public class DiscoveryFragmentTest extends AppTest {

    @After
    public void forgetLocation() {
        // TencentLocationManager keeps a static test location; resetting it after each test keeps
        // one test's city from leaking into the next.
        TencentLocationManager.reset();
    }

    /** A main screen of the signed-in user with the discovery tab opened. */
    private static DiscoveryFragment open() {
        MainActivity main = launch(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        LinearLayout tabs = main.findViewById(R.id.include_layout);
        // The tab bar is filled in later, so clicking child 2 before four children exist would
        // click nothing or fail.
        waitFor(() -> tabs.getChildCount() == 4);
        click(tabs.getChildAt(2));
        // A one-element array lets the lambda hand back what it found, since a lambda may only
        // capture effectively final locals.
        DiscoveryFragment[] found = new DiscoveryFragment[1];
        // The fragment can be attached before its view is created, so both checks must pass before
        // the caller uses getView.
        waitFor(() -> (found[0] = find(main.getSupportFragmentManager())) != null && found[0].getView() != null);
        return found[0];
    }

    /** 张三's discovery tab, once its banner, sections and head advert have come. */
    private static DiscoveryFragment openLoaded() {
        signIn("13800000001", "123456");
        DiscoveryFragment discovery = open();
        // The assertions read the pager adapter, the store grid and the head advert, so waiting on
        // only one of them could leave the others still null.
        waitFor(() -> pages(discovery).getAdapter() != null && grid(discovery, R.id.gv_stores).getAdapter() != null
                && headAdvert(discovery) != null);
        return discovery;
    }

    /** The head advert the tab got (null until it came). */
    private static LannerBean headAdvert(DiscoveryFragment discovery) {
        try {
            // mPresenter is looked up on BaseFragment because getDeclaredField only sees fields
            // declared by that exact class; setAccessible lets it be read whatever its access.
            Field presenter = BaseFragment.class.getDeclaredField("mPresenter");
            presenter.setAccessible(true);
            return ((DiscoveryPresenter) presenter.get(discovery)).getModel().getLannerBean();
        } catch (ReflectiveOperationException e) {
            // A renamed or missing field becomes a test failure instead of a checked exception.
            throw new AssertionError(e);
        }
    }

    private static DiscoveryFragment find(FragmentManager manager) {
        for (Fragment fragment : manager.getFragments()) {
            // Depth-first search: a fragment that is not a DiscoveryFragment has its child manager
            // searched, so a nested one is found too; the first match is returned and null means
            // none exists yet.
            DiscoveryFragment found = fragment instanceof DiscoveryFragment ? (DiscoveryFragment) fragment : find(fragment.getChildFragmentManager());
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static ViewPager pages(DiscoveryFragment discovery) {
        // The Banner's first child is taken to be its ViewPager; the cast fails if the banner lays
        // out differently.
        return (ViewPager) ((Banner) discovery.getView().findViewById(R.id.banner)).getChildAt(0);
    }

    private static GridView grid(DiscoveryFragment discovery, int id) {
        return discovery.getView().findViewById(id);
    }

    private static String text(DiscoveryFragment discovery, int id) {
        return ((TextView) discovery.getView().findViewById(id)).getText().toString();
    }

    /** Taps the grid's cell. */
    private static void tap(DiscoveryFragment discovery, int grid, int position) {
        GridView view = grid(discovery, grid);
        // The cell is built through the adapter with no convert view, so it works even if the cell
        // is not laid out; clicking it runs only listeners set on that view, not the grid's
        // item-click listener.
        click(view.getAdapter().getView(position, null, view));
    }

    /** The next screen started, which must be of the type; returns its "basebean" text. */
    private static String started(Class<? extends Activity> type) {
        Intent intent = nextStarted();
        // Compares class names because the Intent holds a ComponentName; an implicit Intent has
        // none and would throw here.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent.getStringExtra("basebean");
    }

    @Test
    public void tabShowsServerBannerSectionsAndHeadAdvert() {
        DiscoveryFragment discovery = openLoaded();
        // The server's banner data gives four pages.
        assertEquals(4, pages(discovery).getAdapter().getCount());
        assertEquals("车主服务", text(discovery, R.id.tv_discovery_title_one));
        assertEquals("更多服务", text(discovery, R.id.tv_discovery_content_one));
        assertEquals(4, grid(discovery, R.id.gv_business).getAdapter().getCount());
        assertEquals("精选门店", text(discovery, R.id.tv_discovery_title_two));
        assertEquals(4, grid(discovery, R.id.gv_stores).getAdapter().getCount());

        click(discovery.getView().findViewById(R.id.im_head));
        follow(SavingMoneyActivity.class);
    }

    @Test
    public void bannerButtonsAndGridCellsOpenTheirScreens() {
        DiscoveryFragment discovery = openLoaded();
        ViewPager pages = pages(discovery);
        // Page 0 opens the violation query screen; page 1 is made current before its child is
        // clicked.
        click(pages.getChildAt(0));
        follow(IllegalinquiryActivity.class);
        pages.setCurrentItem(1);
        click(pages.getChildAt(1));
        assertEquals(server.url() + "help/owner", started(WebViewActivity.class));
        click(pages.getChildAt(2));
        // The third page starts the store list with an empty basebean, unlike the wash-car entry
        // below, which passes its category.
        assertEquals("", started(StoreListActivity.class));

        click(discovery.getView().findViewById(R.id.ll_washCar));
        assertEquals("xiche", started(StoreListActivity.class));
        click(discovery.getView().findViewById(R.id.rl_store));
        follow(StoresSettledActivity.class);
        click(discovery.getView().findViewById(R.id.rl_business));
        follow(BusinessCooperationActivity.class);

        tap(discovery, R.id.gv_business, 0);
        started(IllegalinquiryActivity.class);
        tap(discovery, R.id.gv_business, 1);
        assertEquals("洗车,保养", started(StoreListActivity.class));
        tap(discovery, R.id.gv_business, 3);
        // Cell 3 of the business grid starts nothing and only shows the not-open toast.
        assertEquals("暂未开放", ShadowToast.getTextOfLatestToast());
        tap(discovery, R.id.gv_stores, 0);
        // follow returns the started activity, so here the extra is read from the running screen's
        // own Intent.
        assertEquals("美容,贴膜", follow(StoreListActivity.class).getIntent().getStringExtra("basebean"));
        tap(discovery, R.id.gv_stores, 2);
        assertEquals(server.url() + "business/activity", started(WebViewActivity.class));
    }

    @Test
    public void cityWithoutServiceGetsNoAdvertAndTheClosedViewNextTime() {
        // Places the user in a city the test name says has no service.
        TencentLocationManager.setTestLocation(39.9087, 116.3975, "天安门", "北京市东城区", "北京市", "北京市", "东城区");
        signIn("13800000001", "123456");
        DiscoveryFragment discovery = open();
        // Polls the stored isAuth flag until it becomes "0"; the "-1" default tells an unset flag
        // apart from a stored one.
        waitFor(() -> "0".equals(PreferenceUtil.getString("isAuth", "-1")));
        assertNull(headAdvert(discovery));

        // Reopening the tab shows the closed view only because the flag stored during the first
        // open is read this time.
        discovery = open();
        assertEquals(View.VISIBLE, discovery.getView().findViewById(R.id.fl_layout).getVisibility());
        assertEquals(View.GONE, discovery.getView().findViewById(R.id.ll_layout).getVisibility());
    }
}
