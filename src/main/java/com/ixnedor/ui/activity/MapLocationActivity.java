/*
 * Lets the user pick a place on a Tencent map and hands it back to the calling screen. Startup
 * sets up the toolbar, the search box, two address lists and the map, then starts location. A
 * location fix centres the map on the device and adds a marker there. Each time the camera stops
 * moving, the centre is reverse-geocoded; that place becomes row 0 and a paged keyword search
 * inside the current city fills the rest, with load-more fetching later pages. Typing in the
 * search box fills a second list of suggestions, and picking one moves the map there. Tapping a
 * row in the main list returns it with result code 100 and closes the screen.
 */
package com.ixnedor.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixnedor.R;
import com.ixnedor.base.BaseActivity;
import com.ixnedor.bean.LocationAddress;
import com.ixnedor.ui.adapter.LocationAddressAdapter;
import com.ixnedor.util.LocationHelper;
import com.ixnedor.util.LogUtils;
import com.ixnedor.util.RxDataUtils;
import com.ixnedor.util.TencentUtil;
import com.miguelcatalan.materialsearchview.MaterialSearchView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.lbssearch.TencentSearch;
import com.tencent.lbssearch.httpresponse.BaseObject;
import com.tencent.lbssearch.httpresponse.HttpResponseListener;
import com.tencent.lbssearch.object.Location;
import com.tencent.lbssearch.object.param.Geo2AddressParam;
import com.tencent.lbssearch.object.param.SearchParam;
import com.tencent.lbssearch.object.param.SuggestionParam;
import com.tencent.lbssearch.object.result.Geo2AddressResultObject;
import com.tencent.lbssearch.object.result.SearchResultObject;
import com.tencent.lbssearch.object.result.SuggestionResultObject;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.mapsdk.raster.model.BitmapDescriptor;
import com.tencent.mapsdk.raster.model.BitmapDescriptorFactory;
import com.tencent.mapsdk.raster.model.CameraPosition;
import com.tencent.mapsdk.raster.model.LatLng;
import com.tencent.mapsdk.raster.model.MarkerOptions;
import com.tencent.tencentmap.mapsdk.map.CancelableCallback;
import com.tencent.tencentmap.mapsdk.map.MapView;
import com.tencent.tencentmap.mapsdk.map.TencentMap;
import com.tencent.tencentmap.mapsdk.map.UiSettings;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description : 腾讯地图
 */
public class MapLocationActivity extends BaseActivity {

    /**
     * Zoom level set each time the map is centred on a device location fix.
     */
    public static final int TENCENT_MAP_ZOOM = 16;
    @BindView(R.id.mapView)
    MapView mapView;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.toolbar_container)
    FrameLayout toolbarContainer;
    @BindView(R.id.search_view)
    MaterialSearchView searchView;
    @BindView(R.id.miniLocation)
    ImageView miniLocatoin;
    @BindView(R.id.fl_layout)
    FrameLayout fl_layout;
    @BindView(R.id.searchRecyclerView)
    RecyclerView searchRecyclerView;
    /**
     * Map controller taken from mapView in initTencetMap; the methods that use it directly return
     * early while it is null.
     */
    private TencentMap tMap;
    private String localName;
    private LocationHelper locationHelper;
    /**
     * Region for both the suggestion and the keyword searches. It starts as a fixed city name and
     * is overwritten by each location fix and each reverse-geocode result.
     */
    private String lastCity = "厦门";
    /**
     * 最后搜索的地址
     */
    private String lastAddress;
    /**
     * Page number for the keyword search, counted from 1. It is reset to 1 whenever the camera
     * settles and raised by one on each load-more.
     */
    private int pageIndex = 1;
    /**
     * Id of the last row appended by the keyword search. A later page whose last result has this
     * same id is treated as a repeat and appends nothing.
     */
    private String lastId = "";
    private LocationAddressAdapter loactionAddressAdapter;
    /**
     * Replaced in initRecyclerView by the main adapter's own data list, so rows added here appear
     * once notifyDataSetChanged is called.
     */
    private List<LocationAddress> locationAddressList;
    private List<LocationAddress> searchLocationAddressList;
    /**
     * Row that goes back to the caller. It is set by a list click, or to the map-centre place
     * after each reverse geocode.
     */
    private LocationAddress selectAddress;
    /**
     * Place at the current map centre, inserted at index 0 of the main list when page 1 of results
     * arrives.
     */
    private LocationAddress myLocationAddress;
    private LatLng lastLatLng;
    /**
     * Set before a list-click animation so that the next camera-settle callback skips one reverse
     * geocode and clears the flag again.
     */
    private boolean isControl;
    /**
     * Latest device fix. The my-location button does nothing until this is set.
     */
    private TencentLocation mlastLocation;
    private LocationAddressAdapter searchAdapter;
    /**
     * 最后搜索的位置
     */
    private LocationAddress searchLastLoation;
    /**
     * 我的位置
     */
    private LocationAddress myLocation;
    /**
     * Marker icon, loaded in initTencetMap before any marker can be added.
     */
    private BitmapDescriptor bitmapDescriptor;
    /**
     * Province, city and district from the latest reverse geocode. They are copied onto every row
     * built from the keyword search.
     */
    String province;
    String city;
    String district;

    @Override
    protected int getLayout() {
        return R.layout.activity_map_location;
    }

    /**
     * Order matters here: the adapters and tMap must exist before location starts, because the fix
     * callback calls initMapCenter, which does nothing while tMap is null.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        initToolbar();
        initRecyclerView();
        initTencetMap();
        getLocationInfo();

    }


    private void initToolbar() {
        // White status bar with dark icons, so the icons stay visible against it.
        mImmersionBar
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true, 0.2f)
                .init();
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(view -> finish());
        searchView.setVoiceSearch(false);
        searchView.setCursorDrawable(R.drawable.custom_cursor);
        // Every text change queries suggestions. Submit is consumed and triggers nothing more.
        searchView.setOnQueryTextListener(new MaterialSearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                return true;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                searchPoiList(s);
                return false;
            }
        });
        // fl_layout is visible only while the search box is open.
        searchView.setOnSearchViewListener(new MaterialSearchView.SearchViewListener() {
            @Override
            public void onSearchViewShown() {
                fl_layout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onSearchViewClosed() {
                fl_layout.setVisibility(View.GONE);
            }
        });
    }


    /**
     * Back closes an open search box first; only a press with the box closed leaves the activity.
     */
    @Override
    public void onBackPressed() {
        if (searchView.isSearchOpen()) {
            searchView.closeSearch();
        } else {
            super.onBackPressed();
        }
    }

    private void initRecyclerView() {
        // These new lists are swapped below for the adapters' own lists, so filling the fields
        // fills the adapters.
        locationAddressList = new ArrayList<>();
        searchLocationAddressList = new ArrayList<>();
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(loactionAddressAdapter = new LocationAddressAdapter(recyclerView));
        locationAddressList = loactionAddressAdapter.getData();
        //列表点击事件
        loactionAddressAdapter.setOnRVItemClickListener((viewGroup, view, position) -> {
            selectAddress = loactionAddressAdapter.getItem(position);
            // The coordinates are narrowed to float through Location before the LatLng is built.
            Location location = new Location((float) selectAddress.getLat(), (float) selectAddress.getLon());
            // Marks the coming camera move as a list click, so onCameraChangeFinish skips
            // reverse-geocoding it.
            isControl = true;
            tMap.animateTo(new LatLng(location.lat, location.lng), 500, new CancelableCallback() {
                @Override
                public void onFinish() {

                }

                @Override
                public void onCancel() {

                }
            });

            // The chosen row goes back under "basebean" and the device place under "mylocation",
            // with result code 100, and the screen closes. myLocation is still null if no fix has
            // arrived yet.
            if (selectAddress != null) {
                Intent intent = new Intent();
                intent.putExtra("basebean", selectAddress);
                intent.putExtra("mylocation", myLocation);
                setResult(100, intent);
                finish();
            }
        });

        //上拉加载
        refreshLayout.setOnLoadmoreListener(refreshLayout1 -> {
            pageIndex = pageIndex + 1;
            mapSearchPoiList(lastAddress);
        });


        searchRecyclerView.setHasFixedSize(true);
        searchRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        searchRecyclerView.setAdapter(searchAdapter = new LocationAddressAdapter(searchRecyclerView));
        searchLocationAddressList = searchAdapter.getData();
        // Picking a suggestion closes the search box and moves the map. isControl stays false, so
        // the camera-settle callback reverse-geocodes the spot; because searchLastLoation is set,
        // the suggestion itself becomes row 0.
        searchAdapter.setOnRVItemClickListener((viewGroup, view, position) -> {
            searchLastLoation = searchAdapter.getItem(position);
            searchView.closeSearch();
            tMap.animateTo(new LatLng((float) searchLastLoation.getLat(), (float) searchLastLoation.getLon()), 500, new CancelableCallback() {
                @Override
                public void onFinish() {

                }

                @Override
                public void onCancel() {

                }
            });
        });


    }


    /**
     * Starts location through LocationHelper. When the helper reports a non-null fix, the code
     * keeps it, builds myLocation for the result, updates lastCity and the marker title, then
     * centres the map on that point.
     */
    private void getLocationInfo() {
        locationHelper = new LocationHelper(this);
        locationHelper.start(() -> {
            TencentLocation tencentLocation = locationHelper.getLastLocation();
            if (tencentLocation != null) {
                mlastLocation = tencentLocation;
                myLocation = new LocationAddress();
                myLocation.setAddress(tencentLocation.getAddress());
                myLocation.setLat(tencentLocation.getLatitude());
                myLocation.setLon(tencentLocation.getLongitude());
                myLocation.setTitle(tencentLocation.getName());
                myLocation.setProvince(tencentLocation.getProvince());
                myLocation.setCity(tencentLocation.getCity());
                myLocation.setDistrict(tencentLocation.getDistrict());
                double latitude = tencentLocation.getLatitude();
                double longitude = tencentLocation.getLongitude();
                lastCity = tencentLocation.getCity();
                localName = tencentLocation.getName();
                initMapCenter(latitude, longitude);
            }
        });
    }

    private void initTencetMap() {
        bitmapDescriptor = BitmapDescriptorFactory.fromResource(R.mipmap.icon_current_location);
        tMap = mapView.getMap();
        UiSettings uiSettings = mapView.getUiSettings();
        uiSettings.setScaleControlsEnabled(false);//是否显示地图缩放控件
        uiSettings.setAnimationEnabled(true);//是否开启地图动画
        tMap.setOnMapLoadedListener(() -> Log.e("wjc", "onMapLoaded:地图加载完成！"));

        // The screen's logic runs from here: only a finished camera move triggers any work.
        tMap.setOnMapCameraChangeListener(new TencentMap.OnMapCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {
                LogUtils.d("tag", "tag");
            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
                LatLng mapCenter = cameraPosition.getTarget();
                if (mapCenter != null) {
                    Log.e("wjc", "Latitude:" + mapCenter.getLatitude() + "\nLongitude:" + mapCenter.getLongitude());
                    // A new centre always restarts paging at page 1.
                    pageIndex = 1;
                    // A move started by a list click is skipped once. Any other settle (a drag, a
                    // suggestion pick, a centring) reverse-geocodes the new centre.
                    if (isControl) {
                        isControl = false;
                    } else {
                        lastSearchList(mapCenter.getLatitude(), mapCenter.getLongitude());
                    }
                }
            }
        });


    }

    /**
     * 初始化地图（设置地图中心点，以及设置Marker）
     *
     * @param latitude
     * @param longitude
     */
    private void initMapCenter(double latitude, double longitude) {
        // Called from the location callback; it returns without effect if the map is not built
        // yet.
        if (tMap == null) {
            return;
        }
        //设置地图中心点（纬度和经度）
        LatLng latLng = new LatLng(latitude, longitude);
        // Keeps the fix as lastLatLng and centres the map on it. A marker titled localName is then
        // added at that point and the zoom is set to TENCENT_MAP_ZOOM. Each call adds another
        // marker.
        lastLatLng = latLng;
        tMap.setCenter(latLng);
        //在中心点添加一个标志物Marker
        tMap.addMarker(new MarkerOptions()
                .position(latLng) //标志物在地理位置上的经纬度
                .title(localName)
                .anchor(0.53f, 0.6f)
                .icon(bitmapDescriptor) //设置Marker所用的Icon图片
                .draggable(false)); //设置Marker是否允许拖拽
        //设置地图缩放等级
        tMap.setZoom(TENCENT_MAP_ZOOM);
    }


    /**
     * poi搜索
     */
    private void searchPoiList(String value) {
        // When RxDataUtils reports the query as empty, the visible suggestions are cleared right
        // away. The suggestion request below is still sent.
        if (RxDataUtils.isNullString(value)) {
            searchLocationAddressList.clear();
            searchAdapter.notifyDataSetChanged();
        }
        // Suggestions are limited to the region in lastCity.
        TencentSearch tencentSearch = new TencentSearch(this);
        SuggestionParam suggestionParam = new SuggestionParam()
                .keyword(value)
                .region(lastCity);
        tencentSearch.suggestion(suggestionParam, new HttpResponseListener() {
            @Override
            public void onSuccess(int i, BaseObject baseObject) {
                if (baseObject == null) {
                    return;
                }
                // The list and the adapter are changed on the UI thread, where RecyclerView
                // adapters must be updated.
                runOnUiThread(() -> {
                    SuggestionResultObject searchResultObject = (SuggestionResultObject) baseObject;
                    List<SuggestionResultObject.SuggestionData> list = searchResultObject.data;
                    // A null data list keeps the previous suggestions; an empty one clears them.
                    if (list == null) {
                        return;
                    }
                    searchLocationAddressList.clear();
                    if (list.size() > 0) {
                        for (SuggestionResultObject.SuggestionData suggestionData : list) {
                            LocationAddress locationAddress = new LocationAddress();
                            locationAddress.setId(suggestionData.id);
                            locationAddress.setAddress(suggestionData.address);
                            locationAddress.setLat(suggestionData.location.lat);
                            locationAddress.setLon(suggestionData.location.lng);
                            locationAddress.setTitle(suggestionData.title);
                            locationAddress.setProvince(suggestionData.province);
                            locationAddress.setCity(suggestionData.city);
                            locationAddress.setDistrict(suggestionData.district);
                            searchLocationAddressList.add(locationAddress);
                        }

                    }
                    searchAdapter.notifyDataSetChanged();


                });

            }

            @Override
            public void onFailure(int i, String s, Throwable throwable) {

            }
        });

    }

    /**
     * 在地图中心搜索
     *
     * @param keyword
     */
    private void mapSearchPoiList(String keyword) {
        // When RxDataUtils reports the keyword as empty, paging restarts and the main list is
        // cleared before the request is sent.
        if (RxDataUtils.isNullString(keyword)) {
            pageIndex = 1;
            locationAddressList.clear();
            loactionAddressAdapter.notifyDataSetChanged();
        }
        TencentSearch tencentSearch = new TencentSearch(this);
        // The search is bounded to lastCity with autoExtend off, and asks for 15 results per page
        // at pageIndex.
        SearchParam.Region region = new SearchParam.Region()
                .poi(lastCity).autoExtend(false);
        SearchParam searchParam = new SearchParam()
                .keyword(keyword)
                .boundary(region)
                .page_size(15)
                .page_index(pageIndex);
        tencentSearch.search(searchParam, new HttpResponseListener() {
            @Override
            public void onSuccess(int i, BaseObject baseObject) {
                if (baseObject == null) {
                    return;
                }
                SearchResultObject searchResultObject = (SearchResultObject) baseObject;
                List<SearchResultObject.SearchResultData> datas = searchResultObject.data;
                if (datas == null) {
                    return;
                }
                // Page 1 starts a fresh list with the centre place at index 0; later pages append
                // after it.
                if (pageIndex == 1) {
                    locationAddressList.clear();
                    locationAddressList.add(0, myLocationAddress);
                }
                // Example: page 1 with any results appends them all. If page 2's last result has
                // the same id as lastId from page 1, it is treated as a repeat and nothing is
                // appended. An empty page also appends nothing.
                boolean haveMoreData = false;
                if (datas.size() > 0) {
                    SearchResultObject.SearchResultData finalData = datas.get(datas.size() - 1);
                    if (pageIndex > 1 && lastId.equals(finalData.id)) {
                        haveMoreData = false;
                    } else {
                        haveMoreData = true;
                    }
                }
                if (haveMoreData) {
                    for (SearchResultObject.SearchResultData searchResultData : datas) {
                        LocationAddress locationAddress = new LocationAddress();
                        locationAddress.setId(searchResultData.id);
                        locationAddress.setAddress(searchResultData.address);
                        locationAddress.setCategory(searchResultData.category);
                        locationAddress.setLat(searchResultData.location.lat);
                        locationAddress.setLon(searchResultData.location.lng);
                        locationAddress.setTitle(searchResultData.title);
                        locationAddress.setType(searchResultData.type);
                        locationAddress.setTel(searchResultData.tel);
                        locationAddress.setProvince(province);
                        locationAddress.setCity(city);
                        locationAddress.setDistrict(district);
                        locationAddressList.add(locationAddress);
                    }
                    // The last row is now the last result of this page, and its id is kept for the
                    // repeat check on the next page.
                    LocationAddress finalBean = locationAddressList.get(locationAddressList.size() - 1);
                    lastId = finalBean.getId();
                }
                loactionAddressAdapter.notifyDataSetChanged();
                // The null check covers a response that arrives after the bound views have been
                // cleared to null.
                if (refreshLayout != null) {
                    refreshLayout.finishLoadmore();
                }


            }

            @Override
            public void onFailure(int i, String s, Throwable throwable) {
                // Failure also ends the load-more state, so another page can be requested.
                if (refreshLayout != null) {
                    refreshLayout.finishLoadmore();
                }
            }
        });


    }

    /**
     * 获取地址名称
     *
     * @param latitude
     * @param longitude
     */
    private void lastSearchList(double latitude, double longitude) {
        // Reverse-geocodes the settled map centre, asking for nearby POIs as well, then chains
        // into the keyword search.
        TencentSearch tencentSearch = new TencentSearch(this);
        Location location = new Location((float) latitude, (float) longitude);
        Geo2AddressParam geo2AddressParam = new Geo2AddressParam()
                .location(location).get_poi(true);
        tencentSearch.geo2address(geo2AddressParam, new HttpResponseListener() {
            @Override
            public void onSuccess(int i, BaseObject baseObject) {
                if (baseObject == null) {
                    return;
                }
                Geo2AddressResultObject address = (Geo2AddressResultObject) baseObject;
                // The full address becomes the keyword for this search and for its load-more
                // pages. lastCity follows the area under the map centre.
                lastAddress = address.result.address;
                lastCity = address.result.ad_info.city;
                Geo2AddressResultObject.ReverseAddressResult.FormatterAddress formatterAddress = address.result.formatted_addresses;
                // With no pending suggestion pick, a new centre row is built from the geocode. It
                // is titled with the recommended formatted address when one is present, and with
                // the plain address otherwise.
                if (searchLastLoation == null) {
                    myLocationAddress = new LocationAddress();
                    myLocationAddress.setLat(location.lat);
                    myLocationAddress.setLon(location.lng);
                    myLocationAddress.setTitle(lastAddress);
                    myLocationAddress.setAddress(lastAddress);
                    if (formatterAddress!=null) {
                        myLocationAddress.setTitle(formatterAddress.recommend);
                    }else{
                            myLocationAddress.setTitle(lastAddress);
                    }
                    
                  
                    province = address.result.ad_info.province;
                    city = address.result.ad_info.city;
                    district = address.result.ad_info.district;
                    myLocationAddress.setProvince(province);
                    myLocationAddress.setCity(city);
                    myLocationAddress.setDistrict(district);
                    myLocationAddress.setMyLocation(true);
                } else {
                    province = address.result.ad_info.province;
                    city = address.result.ad_info.city;
                    district = address.result.ad_info.district;
                    searchLastLoation.setMyLocation(true);
                    myLocationAddress = searchLastLoation;
                    searchLastLoation = null;
                }

                // The centre row becomes the default selection. Then page 1 of the keyword search
                // is fetched, since pageIndex was reset to 1 when the camera settled.
                selectAddress = myLocationAddress;
                mapSearchPoiList(lastAddress);
            }

            @Override
            public void onFailure(int i, String s, Throwable throwable) {

            }
        });
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        // Hands the toolbar's search item to the search view, so tapping that item opens the
        // search box.
        MenuItem item = menu.findItem(R.id.action_search);
        searchView.setMenuItem(item);
        return true;
    }


    @Override
    protected void onResume() {
        // The map view is passed each lifecycle step: onResume, onPause, onStop and onDestroy.
        mapView.onResume();
        super.onResume();
        if (toolbar != null) {
            // The title is set again on every resume.
            toolbar.setTitle(R.string.text_locationMessage);
        }
    }


    @Override
    protected void onStop() {
        mapView.onStop();
        super.onStop();
    }

    @Override
    protected void onPause() {
        mapView.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        mapView.onDestroy();
        super.onDestroy();
    }


    /**
     * Animates the map back to the last device fix, converted by TencentUtil.of. It does nothing
     * before the map exists or before a fix has arrived.
     */
    @OnClick(R.id.im_mylocation)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_mylocation:
                if (tMap == null) {
                    return;
                }
                if (mlastLocation == null) {
                    return;
                }
                mapView.getController().animateTo(TencentUtil.of(mlastLocation));
                break;
        }
    }
}
