/*
 * Lets the user pick a start place and a destination city and county for green-travel special
 * lines, then passes the choice to GreenTravelListActivity. The start place comes from intent
 * extras, a location lookup or SelectCityActivity's result, and each change calls
 * getGPLineHomePageDataList. The presenter answers through the View callbacks: beginGPLineEndNum
 * sets provinceName and cityName, and setGreenProviceCount builds one tab per destination city.
 * Selecting a tab calls showGPLineEnd_Num, whose result adds a summed "市区" entry and requests
 * showGPLineEnd_Num2 to fill the rest of the city list. The end fields are read when confirm is
 * tapped.
 */
package com.ixnedor.ui.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.androidkun.xtablayout.XTabLayout;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ixnedor.R;
import com.ixnedor.base.BaseActivity;
import com.ixnedor.bean.GreenProvinceCount;
import com.ixnedor.bean.LannerBean;
import com.ixnedor.bean.LocationAddress;
import com.ixnedor.mvp.contract.GreenTravelLineContract;
import com.ixnedor.mvp.model.GreenTravelLineModel;
import com.ixnedor.mvp.presenter.GreenTravelLinePresenter;
import com.ixnedor.router.Router;
import com.ixnedor.ui.adapter.GreenCityAdapter;
import com.ixnedor.ui.adapter.GreenCountyAdapter;
import com.ixnedor.util.LocationHelper;
import com.ixnedor.util.PreferenceUtil;
import com.ixnedor.util.RxDataUtils;
import com.ixnedor.util.RxToast;
import com.ixnedor.util.StaticUtil;
import com.ixnedor.util.StringUtils;
import com.ixnedor.widget.dialog.DialogHelper;
import com.ixnedor.widget.dialog.RxDialogSure;
import com.ixnedor.widget.dialog.WaitDialog;
import com.ixnedor.widget.recyclerview.OnItemClick;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.tencent.map.geolocation.TencentLocation;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * 绿色出行专线
 */

public class GreenTravelLineActivity extends BaseActivity<GreenTravelLinePresenter> implements GreenTravelLineContract.View {

    /**
     * Each view below is assigned by ButterKnife from the layout returned by getLayout when the
     * activity is bound.
     */
    @BindView(R.id.banner)
    BGABanner banner;
    @BindView(R.id.cityRecyclerView)
    RecyclerView cityRecyclerView;
    @BindView(R.id.countyRecyclerView)
    RecyclerView countyRecyclerView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_endAddress)
    TextView tv_endAddress;
    @BindView(R.id.tv_startAddress)
    TextView tv_startAddress;
    @BindView(R.id.tl_province)
    XTabLayout tl_province;
    @BindView(R.id.rl_county)
    RelativeLayout rl_county;
    @BindView(R.id.rl_city)
    RelativeLayout rl_city;
    @BindView(R.id.tv_confirm)
    TextView tv_confirm;
    @BindView(R.id.tv_sub)
    TextView tv_sub;
    @BindView(R.id.ll_content)
    LinearLayout ll_content;
    @BindView(R.id.ll_no_data)
    LinearLayout ll_no_data;

    /**
     * Both adapters are created in initcityRecyclerView and initCountyRecyclerView, which initView
     * runs before its first presenter request, so the data callbacks find them set.
     */
    private GreenCityAdapter greenCityAdapter;
    private GreenCountyAdapter greenCountyAdapter;

    /**
     * endProvince starts as the intent's endAddress and is overwritten by setGPLineEnd_Num. The
     * city and county fields change with tab and item taps.
     */
    private String endProvince = "";//当前省份
    private String endCity = "";//市
    private String endCounty = "";//县
    private String endArea = "";//县
    /**
     * The start fields are sent with every list request and into the confirm bundle. startTown is
     * joined onto startAddress with no separator.
     */
    private String startProvince = "";//当前省份
    private String startCity = "";//市
    private String startCounty = "";//县
    private String startTown = "";//乡
    /**
     * Set from the first entry in beginGPLineEndNum, and cityName again from the selected tab's
     * text. Both are the destination arguments of every showGPLineEnd_* call.
     */
    private String provinceName = "";//省份
    private String cityName = "";//市

    /**
     * Built inside the location callback, from a live fix or from saved preferences.
     */
    private LocationAddress myLocationAddress;
    private WaitDialog mWaitDialog;
    /**
     * True after setGPLineEnd_Num got a non-null list. setGPLineEnd_Num2 then appends its result
     * after the "市区" entry instead of replacing the city list.
     */
    private boolean hasDowntomn = false;

    @Override
    protected int getLayout() {
        return R.layout.activity_green_travel_line;
    }

    @Override
    protected GreenTravelLinePresenter createPresenter() {
        mPresenter = new GreenTravelLinePresenter(this);
        return mPresenter;
    }

    @Override
    protected void initView(Bundle bundle) {
        // Shared by showLoading and hiddeLoading.
        mWaitDialog = DialogHelper.getWaitDialog(this, getString(R.string.text_loading));
        // Shown only until the tab or list callbacks write a destination into the same label.
        endProvince=getIntent().getStringExtra("endAddress");
        tv_endAddress.setText(endProvince);

        try {
            // Location is started only when the province or city extra is empty. It is
            // asynchronous, so these fields keep the extras' values until its callback posts new
            // ones.
            startProvince = getIntent().getStringExtra("startProvince");
            startCity = getIntent().getStringExtra("startCity");
            startCounty = getIntent().getStringExtra("startCounty");
            if (StringUtils.isEmpty(startProvince) || StringUtils.isEmpty(startCity)) {
                initLocation();
            }
        }catch (NullPointerException e){
            e.printStackTrace();
        }
        // Set before the Xiamen default below is applied, so the label shows the extras as given,
        // not the default.
        tv_startAddress.setText(startProvince + " " + startCity + " " + startCounty);

        // A missing extra counts as false, which shows the content. When the flag is true, the
        // layout's own visibility is kept unless the Xiamen check below applies.
        boolean isNoDate = getIntent().getBooleanExtra("isNoDate",false);
        if (!isNoDate){
            ll_no_data.setVisibility(View.GONE);
            ll_content.setVisibility(View.VISIBLE);
        }
        // A start city containing "厦门" shows the content whatever the intent flag says.
        if (startCity != null && startCity.contains("厦门")) {
            ll_no_data.setVisibility(View.GONE);
            ll_content.setVisibility(View.VISIBLE);
        }
        // Views and adapters are set up before the first request so its callbacks have adapters
        // and listeners in place.
        initToolBar();
        initBanner();
        initcityRecyclerView();
        initCountyRecyclerView();
        initProvinceTablayout();
        // Applied only to fields used for the request. A later location callback may replace them
        // and request again.
        if (startCity == null || "".equals(startCity)) {
            startCity = "厦门市";
            startCounty = "思明区";
            startProvince ="福建省";
        }
        // Results come back through setCity, setGPLineEnd_Num, setGreenProviceCount and the other
        // View methods below.
        mPresenter.getGPLineHomePageDataList(startCity,startCounty);
    }

    private void initToolBar() {
        tv_title.setText("绿色出行专线");
        // The navigation icon closes the screen.
        toolbar.setNavigationOnClickListener(view -> finish());
    }

    private void initBanner() {
        // The ad request is made before the adapter is set; its result arrives in
        // setAdvertisingList.
        mPresenter.getAdvertising();
        // Each page loads its LannerBean image through Glide, caching every form on disk, with a
        // gray placeholder and no fade-in.
        banner.setAdapter((BGABanner.Adapter<ImageView, LannerBean>) (banner, itemView, model, position) -> {
            LannerBean lannerBean = (LannerBean) model;
            Glide.with(banner.getContext())
                    .load(lannerBean.getImg())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.color.gray_9C9A9C)
                    .dontAnimate()
                    .into(itemView);
        });
        banner.setDelegate((banner, itemView, model, position) -> {
            LannerBean lannerBean = (LannerBean) model;
            // Each banner tap is counted on the server as a click, logged as an analytics event and
            // opens the banner's page.
            mPresenter.updateadvertisingcount(lannerBean, "click");//点击次数
            MobclickAgent.onEvent(getApplicationContext(), "homeAd");
            startDetail(lannerBean);
        });

        // The model is captured once, but its list is read on every page change, so ads loaded
        // later are seen.
        GreenTravelLineModel model = mPresenter.getModel();
        banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                List<LannerBean> listbanner = model.getLannerBeanList();
                // Position indexes the list directly, so pages are expected to follow list order
                // one for one. An empty or null list reports nothing.
                if (listbanner != null && listbanner.size() != 0) {
                    LannerBean lannerBean = listbanner.get(position);
                    mPresenter.updateadvertisingcount(lannerBean, "view");//浏览次数
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    private void initLocation() {
        // The callback either uses the live fix or falls back to saved values. The start place is
        // only rewritten in the branches that post an update.
        LocationHelper locationHelper = new LocationHelper(this);
        locationHelper.start(() -> {
            TencentLocation location = locationHelper.getLastLocation();
            if (location == null) {
                // Saved values are read with built-in defaults. Only a non-empty saved address
                // leads to a fallback LocationAddress and a start-place update.
                float lat = PreferenceUtil.getFloat("lastlat", 24.87679f);
                float lng = PreferenceUtil.getFloat("lastlng", 118.67131f);
                String province = PreferenceUtil.getString("lastProvince", "福建省");
                String cidy = PreferenceUtil.getString("lastCity", "泉州市");
                String district = PreferenceUtil.getString("lastDistrict", "丰泽区");
                String address = PreferenceUtil.getString("lastAddress", "");
                String title = PreferenceUtil.getString("lastName", "");
                if (!RxDataUtils.isEmpty(address)) {
                    RxToast.error("未获取到位置信息,使用上次的位置信息");
                    myLocationAddress = new LocationAddress();
                    myLocationAddress.setAddress(address);
                    myLocationAddress.setLat(lat);
                    myLocationAddress.setLon(lng);
                    myLocationAddress.setTitle(title);
                    myLocationAddress.setProvince(province);
                    myLocationAddress.setCity(cidy);
                    myLocationAddress.setDistrict(district);
                    // post runs the update on the UI thread. In this fallback the start place
                    // comes from StaticUtil.getDetailInfo, not from the saved preferences read
                    // above.
                    tv_startAddress.post(()->{
                        startProvince=StaticUtil.getDetailInfo().getMb_province();
                        startCity=StaticUtil.getDetailInfo().getMb_city();
                        startCounty=StaticUtil.getDetailInfo().getMb_country();
                        tv_startAddress.setText(startProvince+" "+startCity+" "+startCounty);
                        mPresenter.getGPLineHomePageDataList(startCity,startCounty);
                        if (startCity.contains("厦门")){
                            ll_no_data.setVisibility(View.GONE);
                            ll_content.setVisibility(View.VISIBLE);
                        }
                    });
                }
                try {
                    // The wait dialog is closed in the fallback whether or not a saved address
                    // existed. The return skips the live-fix code.
                    tv_startAddress.post(this::hiddeLoading);
                }catch (Exception e){
                    e.printStackTrace();
                }
                return;
            }
            // A live fix fills both the stored address and, on the UI thread, the start place,
            // then reloads the list for that city and county.
            myLocationAddress = new LocationAddress();
            myLocationAddress.setAddress(location.getAddress());
            myLocationAddress.setLat(location.getLatitude());
            myLocationAddress.setLon(location.getLongitude());
            myLocationAddress.setTitle(location.getName());
            myLocationAddress.setProvince(location.getProvince());
            myLocationAddress.setCity(location.getCity());
            myLocationAddress.setDistrict(location.getDistrict());
            tv_startAddress.post(()->{
                startProvince=location.getProvince();
                startCity=location.getCity();
                startCounty=location.getDistrict();
                tv_startAddress.setText(startProvince+" "+startCity+" "+startCounty);
                mPresenter.getGPLineHomePageDataList(startCity,startCounty);
                if (startCity.contains("厦门")){
                    ll_no_data.setVisibility(View.GONE);
                    ll_content.setVisibility(View.VISIBLE);
                }
            });
        });
        // This runs as soon as start returns, so the presenter gets the address only if the
        // callback has already filled it by then.
        if (myLocationAddress != null) {
            mPresenter.setMyLocationAddress(myLocationAddress);
        }

    }

    private void initProvinceTablayout() {
        // Selecting a destination tab shows the wait dialog, which setGPLineEnd_Num2 closes after
        // the second request returns.
        tl_province.setOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(XTabLayout.Tab tab) {
                showLoading();
                // The tab text is the city plus a count in brackets. Splitting on "(" keeps the
                // city: "CityA(12)" gives "CityA".
                endCity = tab.getText().toString().split("\\(")[0];
                cityName = tab.getText().toString().split("\\(")[0];
                // Clears the city adapter's selection so the previous city's pick is not carried
                // over.
                greenCityAdapter.setSelectBeanNull();
                tv_endAddress.setText(cityName);
                mPresenter.showGPLineEnd_Num("1", provinceName, cityName, startCity, startCounty);//该城市有哪些县区
            }

            @Override
            public void onTabUnselected(XTabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(XTabLayout.Tab tab) {
            }
        });
    }

    private void initcityRecyclerView() {
        // The flexbox manager wraps the entries onto new rows as space runs out.
        cityRecyclerView.setHasFixedSize(true);
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(this);
        cityRecyclerView.setLayoutManager(flexboxLayoutManager);
        greenCityAdapter = new GreenCityAdapter(this);
        cityRecyclerView.setAdapter(greenCityAdapter);
        greenCityAdapter.setOnItemClickListener(new OnItemClick<GreenProvinceCount>() {
            @Override
            public void OnClick(GreenProvinceCount data, int position, View... viewArray) {
                if (viewArray != null) {
                    // "市区" is the synthetic entry built in setGPLineEnd_Num. Tapping it loads the
                    // county list instead of choosing an end county. A null getAreaPro() is
                    // treated as any other item.
                    if ("市区".equals(data.getAreaPro())) {
                        mPresenter.showGPLineEnd_Num_county("1", provinceName, cityName, startCity, startCounty);
                    } else {
                        // A county-level entry sets both endArea and endCounty. A null name
                        // becomes empty, and the county panel is hidden once a choice is made.
                        endArea =data.getAreaPro() != null ? data.getAreaPro() : "";
                        endCounty =data.getAreaPro() != null ? data.getAreaPro() : "";
                        tv_endAddress.setText(cityName + " " + endCounty);
                        rl_county.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    private void initCountyRecyclerView() {
        // County entries are named by getCityPro, not getAreaPro as in the city list.
        countyRecyclerView.setHasFixedSize(true);
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(this);
        countyRecyclerView.setLayoutManager(flexboxLayoutManager);
        greenCountyAdapter = new GreenCountyAdapter(this);
        countyRecyclerView.setAdapter(greenCountyAdapter);
        greenCountyAdapter.setOnItemClickListener(new OnItemClick<GreenProvinceCount>() {
            @Override
            public void OnClick(GreenProvinceCount data, int position, View... viewArray) {
                if (viewArray != null) {
                    // A null item keeps the previous endCounty but still redraws the label.
                    if (data != null) {
                        endCounty = data.getCityPro() != null ? data.getCityPro() : "";
                        tv_endAddress.setText(cityName + " " + endCounty);
                    } else {
                        tv_endAddress.setText(cityName + " " + endCounty);
                    }
                }
            }
        });
    }

    @OnClick({R.id.tv_confirm, R.id.tv_sub})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_confirm:
                // endCity in the bundle is cityName, the tab's city, not the endCity field.
                // endAddress joins city and county with a space, for example "CityA CountyB".
                Bundle bundle = new Bundle();
                bundle.putString("startCity", startCity);
                bundle.putString("startCounty", startCounty);
                bundle.putString("endCity", cityName);
                bundle.putString("endCounty", endCounty);
                bundle.putString("endAddress",cityName+" "+endCounty);
                bundle.putString("startAddress", startProvince+" "+startCity+" "+startCounty+startTown);
                Router.skipActivity(this, GreenTravelListActivity.class, bundle);
                break;
            case R.id.tv_sub:
                // Request code 1. The chosen place returns through onActivityResult, which checks
                // only the result code.
                Router.skipActivityResultCode(this, SelectCityActivity.class, 1);
                break;
        }
    }

    private void startDetail(LannerBean lannerBean) {
        // A null bean does nothing. Otherwise its jump URL goes to WebViewActivity under the key
        // basebean.
        if (lannerBean == null) return;
        String basebean = lannerBean.getJumpUrl();
        Bundle bundle = new Bundle();
        bundle.putString("basebean", basebean);
        Router.skipActivity(this, WebViewActivity.class, bundle);
    }

    private void startStoreList(String basebean) {
        // The value is passed under basebean, and the screen is started from the application
        // context rather than this activity.
        Bundle bundle = new Bundle();
        bundle.putString("basebean", basebean);
        Router.skipActivity(getApplicationContext(), StoreListActivity.class, bundle);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // SELECTCITYRESULTCODE carries the chosen start place from SelectCityActivity. Other
        // results fall through to super without changing anything.
        if (data != null && resultCode == SelectCityActivity.SELECTCITYRESULTCODE) {
            startProvince = data.getStringExtra("province");
            startCity = data.getStringExtra("city");
            startCounty = data.getStringExtra("county");
            tv_startAddress.setText(startProvince + " " + startCity + " " + startCounty);
            mPresenter.getGPLineHomePageDataList(startCity,startCounty);
            // Unlike initView, a city without "厦门" here switches back to the no-data layout.
            if (startCity.contains("厦门")) {
                ll_no_data.setVisibility(View.GONE);
                ll_content.setVisibility(View.VISIBLE);
            } else {
                ll_no_data.setVisibility(View.VISIBLE);
                ll_content.setVisibility(View.GONE);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    //一级市
    @Override
    public void setGPLineEnd_Num(List<GreenProvinceCount> greenProvinceCounts) {
        // Called with the first-level result after a tab or setCity request. A non-null list puts
        // one summed "市区" entry in the city list and the same entries in the county list, then
        // requests the second list.
        cityRecyclerView.removeAllViews();//删除市区
        if (greenProvinceCounts != null) {
            hasDowntomn = true;
            rl_city.setVisibility(View.VISIBLE);
            //遍历获取市区专线数量
            GreenProvinceCount greenProvinceCount = new GreenProvinceCount();
            // Each getCityProNum must be a decimal integer string or parseInt throws. Counts "3"
            // and "5" give areaCount 8, shown as the "市区" entry's number "8".
            int areaCount = 0;
            for (int i = 0; i < greenProvinceCounts.size(); i++) {
                areaCount += Integer.parseInt(greenProvinceCounts.get(i).getCityProNum());
            }
            greenProvinceCount.setAreaPro("市区");
            greenProvinceCount.setAreaNum(String.valueOf(areaCount));
            greenCityAdapter.setData(greenProvinceCount);
            // Reading index 0 needs a non-empty list. The first entry supplies the destination
            // province and city.
            endProvince = greenProvinceCounts.get(0).getMi_destination_province();
            endCity = greenProvinceCounts.get(0).getMi_destination_city();
            // setCounty also sets endCounty from the first entry's getCityPro.
            setCounty(greenProvinceCounts);
            //重新请求市区
            mPresenter.showGPLineEnd_Num2("1", provinceName, cityName, startCity, startCounty);
        } else {
            // With no first-level data the county panel is hidden and the county cleared, and the
            // second request's answer replaces the city list.
            hasDowntomn = false;
            rl_city.setVisibility(View.VISIBLE);
            rl_county.setVisibility(View.GONE);
            endCounty = "";
            mPresenter.showGPLineEnd_Num2("1", provinceName, cityName, startCity, startCounty);
        }
    }

    //二级县
    @Override
    public void setGPLineEnd_Num_county(List<GreenProvinceCount> greenProvinceCounts) {
        // Reached after tapping "市区". The first entry's areaPro becomes endCounty; a null or empty
        // one falls back to its cityPro. For example, areaPro null and cityPro "CountyB" give
        // "CountyB".
        if (greenProvinceCounts != null) {
            rl_county.setVisibility(View.VISIBLE);
            greenCountyAdapter.setDataList(greenProvinceCounts);
            endCounty = greenProvinceCounts.get(0).getAreaPro() != null ? greenProvinceCounts.get(0).getAreaPro() : "";
            if ("".equals(endCounty)) {
                endCounty = greenProvinceCounts.get(0).getCityPro();
            }
            tv_endAddress.setText(cityName + " " + endCounty);
        } else {
            rl_county.setVisibility(View.GONE);
            tv_endAddress.setText("" + cityName );
            endCounty = "";
        }
    }

    //重新请求市区
    @Override
    public void setGPLineEnd_Num2(List<GreenProvinceCount> greenProvinceCounts) {
        // A null list leaves the city list as it was but still closes the loading dialog opened by
        // the tab selection.
        if (greenProvinceCounts != null) {
            if (hasDowntomn) {
                greenCityAdapter.addMoreData(greenProvinceCounts);
            } else {
                // Without the "市区" entry the list is replaced and its first areaPro becomes
                // endCounty, which may be null.
                greenCityAdapter.setDataList(greenProvinceCounts);

                endCounty = greenProvinceCounts.get(0).getAreaPro();

                tv_endAddress.setText(cityName + " " + endCounty);

            }
            greenCityAdapter.notifyDataSetChanged();
        }
        hiddeLoading();
    }

    //一级市
    @Override
    public void setCity(List<GreenProvinceCount> greenProvinceCounts) {
        // Replaces the city list and starts the first-level request, which continues through
        // setGPLineEnd_Num.
        rl_city.setVisibility(View.VISIBLE);
        greenCityAdapter.setDataList(greenProvinceCounts);

        tv_endAddress.setText(endCity + " " + endCounty);
        mPresenter.showGPLineEnd_Num("1", provinceName, cityName, startCity, startCounty);
    }

    //二级县
    @Override
    public void setCounty(List<GreenProvinceCount> greenProvinceCounts) {
        // endCounty gets the first entry's cityPro, or empty when null, but the label shows only
        // cityName until a county is tapped.
        rl_county.setVisibility(View.VISIBLE);
        greenCountyAdapter.setDataList(greenProvinceCounts);


        endCounty = greenProvinceCounts.get(0).getCityPro() != null ? greenProvinceCounts.get(0).getCityPro() : "";
        tv_endAddress.setText(cityName);
    }

    @Override
    public void setProvince(List<GreenProvinceCount> greenProvinceCounts) {

    }


    @Override
    public void setGreenProviceCount(List<GreenProvinceCount> greenProviceCounts) {
        // Clears the old tabs and adds one per destination city, with its line count in small
        // text. Only the first tab uses addTab without false, and only it sets endCity and the
        // label.
        tl_province.removeAllTabs();
        tl_province.setVisibility(View.VISIBLE);
        for (int i = 0;i < greenProviceCounts.size();i++) {
            String text = greenProviceCounts.get(i).getMi_destination_city() +
                    "<font>" +
                    "<small><small>(" + greenProviceCounts.get(i).getCityNum() + ")</small></small>" +
                    "</font >";
            if (i == 0) {
                // The two-argument fromHtml exists from API 24. Older versions use the
                // single-argument form.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                    tl_province.addTab(tl_province.newTab().setText(Html.fromHtml(text,Html.FROM_HTML_MODE_LEGACY)));
                }else {
                    tl_province.addTab(tl_province.newTab().setText(Html.fromHtml(text)));
                }
                endCity =greenProviceCounts.get(i).getMi_destination_city();
                tv_endAddress.setText(endCity);
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                    tl_province.addTab(tl_province.newTab().setText(Html.fromHtml(text,Html.FROM_HTML_MODE_LEGACY)), false);
                }else {
                    tl_province.addTab(tl_province.newTab().setText(Html.fromHtml(text)), false);
                }
            }

        }
    }

    @Override
    public void setAdvertisingList(List<LannerBean> lannerBeanList) {
        // A single ad does not autoplay. Each ad is inflated from view_image.
        if (lannerBeanList.size() == 1) {
            banner.setAutoPlayAble(false);
        }
        banner.setData(R.layout.view_image, lannerBeanList, null);
    }

    @Override
    public void showLoading() {
        // Skips a dialog not yet created, one already showing, or an activity that is finishing.
        if (mWaitDialog != null && !mWaitDialog.isShowing() && !isFinishing()) {
            mWaitDialog.show();
        }
    }

    @Override
    public void hiddeLoading() {
        // The same guards keep dismiss from running on a dialog that is hidden or an activity that
        // is finishing.
        if (mWaitDialog != null && mWaitDialog.isShowing() && !isFinishing()) {
            mWaitDialog.dismiss();
        }
    }

    @Override
    public void show(String message) {
        // A new confirmation dialog is built for each message.
        RxDialogSure dialogSure = new RxDialogSure(this);
        dialogSure.setContent(message);
        dialogSure.show();
    }

    @Override
    public void beginGPLineEndNum(List<GreenProvinceCount> greenProvinceCountList) {
        // An empty list leaves both names as they were. Otherwise the first entry gives the
        // destination province and city used by later requests.
        if (greenProvinceCountList.size() != 0) {
            provinceName = greenProvinceCountList.get(0).getMi_destination_province();
            cityName = greenProvinceCountList.get(0).getMi_destination_city();
        }
    }
}
