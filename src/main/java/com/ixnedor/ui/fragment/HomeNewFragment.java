/*
 * Hosts one home menu entry. The entry arrives as JSON in the fragment arguments and is parsed
 * with Gson once the view is ready. It is then shown either as a child fragment inside fl_home_new
 * or as a web page in web_base. tabOf picks the child fragment from Type and ContentNew, and a
 * null result falls back to the web page only when ContentNew is set.
 */
package com.ixnedor.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.ixnedor.R;
import com.ixnedor.base.BaseFragment;
import com.ixnedor.bean.HomeMenuBean;

/**
 * The tab of a menu item whose Type is not "My". An item with ContentNew shows its web page; any
 * other shows the native tab of its Type.
 */
public class HomeNewFragment extends BaseFragment {

    private static final String KEY_MENU = "menu";

    private HomeMenuBean menu;

    /**
     * The menu travels as a JSON string in the arguments bundle, so it is restored with the
     * fragment whenever the system recreates it. Use this factory rather than the constructor,
     * because finishCreateView reads those arguments.
     */
    public static HomeNewFragment newInstance(String menuJson) {
        HomeNewFragment fragment = new HomeNewFragment();
        Bundle args = new Bundle();
        args.putString(KEY_MENU, menuJson);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Returns null until finishCreateView has parsed the arguments.
     */
    public HomeMenuBean getMenu() {
        return menu;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_new;
    }

    @Override
    public void finishCreateView(Bundle state) {
        menu = new Gson().fromJson(getArguments().getString(KEY_MENU), HomeMenuBean.class);
        Fragment tab = tabOf(menu);
        // For example, ContentNew true with Type "Home" makes tabOf return null, so the web page
        // loads. ContentNew false with any other unmatched Type also returns null, and then
        // neither branch runs.
        if (tab != null) {
            getChildFragmentManager().beginTransaction().replace(R.id.fl_home_new, tab).commit();
        } else if (menu.isContentNew()) {
            WebView web = (WebView) getView().findViewById(R.id.web_base);
            web.setVisibility(View.VISIBLE);
            web.getSettings().setJavaScriptEnabled(true);
            web.setWebViewClient(new WebViewClient());
            web.loadUrl(menu.getUrl());
        }
    }

    /** The fragment that shows the item's tab, or null when the item's own page shows it. */
    private static Fragment tabOf(HomeMenuBean menu) {
        String type = menu.getType();
        if (menu.isContentNew()) {
            if ("Schedule".equalsIgnoreCase(type)) {
                return ScheduleNewFragment.newInstance();
            }
            if ("Discovery".equalsIgnoreCase(type)) {
                return DiscoveryNewFragment.newInstance();
            }
            return null;
        }
        if ("Schedule".equalsIgnoreCase(type)) {
            return ScheduleFragment.newInstance();
        }
        if ("Discovery".equalsIgnoreCase(type)) {
            return DiscoveryFragment.newInstance();
        }
        if ("Home".equalsIgnoreCase(type)) {
            return HomeFragment.newInstance();
        }
        return null;
    }
}
