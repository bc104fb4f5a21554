/*
 * Runs a keyword place search whose box opens together with the screen. locationAddressList is the
 * adapter's own list, so results are written straight into it and shown with notifyDataSetChanged.
 * A blank keyword simply empties it. Back closes an open search box before it leaves the screen.
 */
package com.ixnedor.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ixnedor.R;
import com.ixnedor.base.BaseActivity;
import com.ixnedor.bean.LocationAddress;
import com.ixnedor.ui.adapter.LocationAddressAdapter;
import com.ixnedor.util.PreferenceUtil;
import com.miguelcatalan.materialsearchview.MaterialSearchView;
import com.tencent.lbssearch.TencentSearch;
import com.tencent.lbssearch.httpresponse.BaseObject;
import com.tencent.lbssearch.httpresponse.HttpResponseListener;
import com.tencent.lbssearch.object.param.SuggestionParam;
import com.tencent.lbssearch.object.result.SuggestionResultObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Looks a place up by keyword: each change of the search text lists Tencent suggestions in the
 * last located city, and a tapped one goes back to the caller under "basebean" with result code
 * 100, as MapLocationActivity returns its pick.
 */
public class LocationSearchActivity extends BaseActivity {
    public static final int LOCATIONSEARCHRESULTCODE = 100;
    /**
     * These fields are filled by ButterKnife binding, so binding must happen before initView uses
     * them.
     */
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.search_view)
    MaterialSearchView searchView;
    @BindView(R.id.toolbar_container)
    FrameLayout toolbarContainer;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * This empty list is replaced in initView by the adapter's own list, so editing it changes
     * what the adapter shows.
     */
    private List<LocationAddress> locationAddressList = new ArrayList<>();
    private LocationAddressAdapter addressAdapter;

    @Override
    protected int getLayout() {
        return R.layout.activity_location_search;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mImmersionBar.statusBarColor(R.color.white)
                .statusBarDarkFont(true, 0.2f).init();
        toolbar.setTitle(R.string.text_location_search);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(v -> finish());

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        addressAdapter = new LocationAddressAdapter(recyclerView);
        recyclerView.setAdapter(addressAdapter);
        // From here on the field and the adapter share one list; the search code edits it in place
        // and only notifies the adapter.
        locationAddressList = addressAdapter.getData();
        addressAdapter.setOnRVItemClickListener((parent, view, position) -> {
            Intent intent = new Intent();
            // The tapped LocationAddress travels as an intent extra, so it has to be a type
            // putExtra accepts.
            intent.putExtra("basebean", addressAdapter.getItem(position));
            setResult(LOCATIONSEARCHRESULTCODE, intent);
            finish();
        });

        searchView.setVoiceSearch(false);
        searchView.setOnQueryTextListener(new MaterialSearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Keeps the box open; the list already follows the text.
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                searchPoiList(newText);
                // Returning false leaves the text change to the search view's own handling as
                // well.
                return false;
            }
        });
        // The screen is for searching, so the keyword box is open from the start.
        searchView.showSearch();
    }

    private void searchPoiList(String keyword) {
        // A blank or space-only text clears the results without a request; for example, "  " trims
        // to empty.
        if (keyword.trim().isEmpty()) {
            locationAddressList.clear();
            addressAdapter.notifyDataSetChanged();
            return;
        }
        SuggestionParam param = new SuggestionParam()
                .keyword(keyword)
                .region(PreferenceUtil.getString("lastCity", ""));
        new TencentSearch(this).suggestion(param, new HttpResponseListener() {
            @Override
            public void onSuccess(int i, BaseObject baseObject) {
                // A null answer leaves the previous results showing.
                if (baseObject == null) {
                    return;
                }
                // The list and the adapter are changed only on the UI thread, whichever thread the
                // answer arrives on.
                runOnUiThread(() -> {
                    List<SuggestionResultObject.SuggestionData> list = ((SuggestionResultObject) baseObject).data;
                    // The old results are cleared first, so an answer with no data leaves the list
                    // empty.
                    locationAddressList.clear();
                    if (list != null) {
                        for (SuggestionResultObject.SuggestionData data : list) {
                            LocationAddress address = new LocationAddress();
                            address.setId(data.id);
                            address.setTitle(data.title);
                            address.setAddress(data.address);
                            // The suggestion's lng goes into the Lon field.
                            address.setLat(data.location.lat);
                            address.setLon(data.location.lng);
                            address.setProvince(data.province);
                            address.setCity(data.city);
                            address.setDistrict(data.district);
                            locationAddressList.add(address);
                        }
                    }
                    addressAdapter.notifyDataSetChanged();
                });
            }

            @Override
            public void onFailure(int i, String s, Throwable throwable) {
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        // Ties the search view to the menu's search item so the toolbar can open and close it.
        searchView.setMenuItem(menu.findItem(R.id.action_search));
        return true;
    }

    @Override
    public void onBackPressed() {
        // With the box open, back only closes it; a second back leaves the screen.
        if (searchView.isSearchOpen()) {
            searchView.closeSearch();
        } else {
            super.onBackPressed();
        }
    }
}
