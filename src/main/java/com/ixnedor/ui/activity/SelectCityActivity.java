/*
 * Lets the user pick a province, then a city, then a county, and hands the three names back to the
 * caller. On start it asks for the device location, or falls back to the last saved one, to offer
 * that province as a shortcut, and then requests the top-level list from the presenter. Each item
 * tap sends the chosen id to the presenter. The matching callback (setProvince, setCity,
 * setCounty, setTown) fills the next adapter and shows only that level's header row and list.
 * Tapping a county ends the activity with a result, and the header labels let the user step back
 * to an earlier level.
 */
package com.ixnedor.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixnedor.R;
import com.ixnedor.base.BaseActivity;
import com.ixnedor.bean.CityRegionBean;
import com.ixnedor.bean.LocationAddress;
import com.ixnedor.mvp.contract.SelectRegionContract;
import com.ixnedor.mvp.presenter.SelectRegionPresenter;
import com.ixnedor.ui.adapter.SelectCityAdapter;
import com.ixnedor.util.LocationHelper;
import com.ixnedor.util.PreferenceUtil;
import com.ixnedor.util.RxDataUtils;
import com.ixnedor.util.RxToast;
import com.ixnedor.util.StringUtils;
import com.ixnedor.widget.dialog.DialogHelper;
import com.ixnedor.widget.dialog.WaitDialog;
import com.ixnedor.widget.recyclerview.OnItemClick;
import com.tencent.map.geolocation.TencentLocation;

import java.util.List;

public class SelectCityActivity extends BaseActivity<SelectRegionPresenter> implements SelectRegionContract.View {
    /**
     * Passed as the resultCode to setResult instead of RESULT_OK, so the caller must compare
     * against this value in onActivityResult before reading the province, city and county extras.
     */
    public static final int SELECTCITYRESULTCODE = 13;
    /**
     * The four header rows mirror the four lists below, and every level switch in this class makes
     * exactly one row and its matching list visible.
     */
    @BindView(R.id.ll_province)
    LinearLayout ll_province;
    @BindView(R.id.ll_city)
    LinearLayout ll_city;
    @BindView(R.id.ll_county)
    LinearLayout ll_county;
    @BindView(R.id.ll_town)
    LinearLayout ll_town;
    @BindView(R.id.tv_province)
    TextView tv_province;
    /**
     * The *_of_city, *_of_county and *_of_town labels are kept in step with tv_province, tv_city
     * and tv_county by the item click handlers. onViewClicked uses them as targets to step back to
     * that level.
     */
    @BindView(R.id.tv_province_of_city)
    TextView tv_province_of_city;
    @BindView(R.id.tv_city)
    TextView tv_city;
    @BindView(R.id.tv_province_of_county)
    TextView tv_province_of_county;
    @BindView(R.id.tv_city_of_county)
    TextView tv_city_of_county;
    @BindView(R.id.tv_county)
    TextView tv_county;
    @BindView(R.id.tv_province_of_town)
    TextView tv_province_of_town;
    @BindView(R.id.tv_city_of_town)
    TextView tv_city_of_town;
    @BindView(R.id.tv_county_of_town)
    TextView tv_county_of_town;
    @BindView(R.id.tv_town)
    TextView tv_town;
    @BindView(R.id.tv_cancle)
    TextView tv_cancle;
    /**
     * Shortcut for the located province. Once the province is known it is appended to the layout's
     * text, and tapping it jumps straight to the city level for that province.
     */
    @BindView(R.id.tv_location)
    TextView tv_location;
    @BindView(R.id.provinceRecyclerView)
    RecyclerView provinceRecyclerView;
    @BindView(R.id.cityRecyclerView)
    RecyclerView cityRecyclerView;
    @BindView(R.id.countyRecyclerView)
    RecyclerView countyRecyclerView;
    @BindView(R.id.townRecyclerView)
    RecyclerView townRecyclerView;
    private SelectCityAdapter selectProvinceAdapter;
    private SelectCityAdapter selectCityAdapter;
    private SelectCityAdapter selectCountyAdapter;
    private SelectCityAdapter selectTownAdapter;
    private WaitDialog mWaitDialog;
    /**
     * Filled from the live or saved location in initLocation, and left null when neither gives an
     * address; only its province is read afterwards.
     */
    private LocationAddress myLocationAddress;
    //搜索定位的省份结果
    private String locationProvince;
    /**
     * Id of locationProvince, found by name in setProvince or set by a province tap. While it is
     * null, tapping tv_location switches the view but sends no city request.
     */
    private String locationProvinceId;

    @Override
    protected int getLayout() {
        return R.layout.activity_select_city;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Created before initLocation because showLoading runs first thing there; showLoading does
        // nothing while this is null.
        mWaitDialog = DialogHelper.getWaitDialog(this, getString(R.string.text_loading));
        initLocation();
        initProvinceRecyclerView();
        initCityRecyclerView();
        initCountyRecyclerView();
        initTownRecyclerView();
    }

    @Override
    protected SelectRegionPresenter createPresenter() {
        mPresenter = new SelectRegionPresenter(this);
        return mPresenter;
    }

    /**
     * Shows the loading dialog, starts a location request and, in its callback, records the
     * location and requests the province list with argument "0". Updates to tv_location are posted
     * to that view so they run on the UI thread. Without a fix, the saved province is used only
     * when a saved address string is non-empty; otherwise locationProvince stays null and no
     * shortcut text is added.
     */
    private void initLocation() {

        showLoading();
        LocationHelper mLocationHelper = new LocationHelper(this);
        mLocationHelper.start(() -> {
            TencentLocation tencentLocation = mLocationHelper.getLastLocation();
            if (tencentLocation == null) {
                // When nothing was saved, address falls back to "", so the block below is skipped
                // and none of these fallback values reach myLocationAddress.
                float lat = PreferenceUtil.getFloat("lastlat", 24.87679f);
                float lng = PreferenceUtil.getFloat("lastlng", 118.67131f);
                String province = PreferenceUtil.getString("lastProvince", "福建省");
                String city = PreferenceUtil.getString("lastCity", "泉州市");
                String district = PreferenceUtil.getString("lastDistrict", "丰泽区");
                String address = PreferenceUtil.getString("lastAddress", "");
                String name = PreferenceUtil.getString("lastName", "");
                if (!RxDataUtils.isEmpty(address)) {
                    RxToast.error("未获取到位置信息,使用上次的位置信息");
                    myLocationAddress = new LocationAddress();
                    myLocationAddress.setAddress(address);
                    myLocationAddress.setLat(lat);
                    myLocationAddress.setLon(lng);
                    myLocationAddress.setTitle(name);
                    myLocationAddress.setProvince(province);
                    myLocationAddress.setCity(city);
                    myLocationAddress.setDistrict(district);
                    // append keeps the layout's own text and adds the province after it.
                    // locationProvince is assigned inside the same runnable, so it stays null
                    // until that runnable runs.
                    tv_location.post(() -> {
                        tv_location.append(myLocationAddress.getProvince());
                        locationProvince = myLocationAddress.getProvince();
                    });
                }
                // Queued after the province update above, so the dialog closes only after that
                // text is in place.
                tv_location.post(() -> {
                    hiddeLoading();
                });
                // Requested even when no location is known: setProvince then compares every name
                // against a null locationProvince, finds no match and leaves locationProvinceId
                // null.
                mPresenter.getProvince("0");
            } else {
                // Copies the live fix into myLocationAddress; the province read here also becomes
                // locationProvince in the posted runnable below.
                myLocationAddress = new LocationAddress();
                myLocationAddress.setAddress(tencentLocation.getAddress());
                myLocationAddress.setLat(tencentLocation.getLatitude());
                myLocationAddress.setLon(tencentLocation.getLongitude());
                myLocationAddress.setTitle(tencentLocation.getName());
                myLocationAddress.setProvince(tencentLocation.getProvince());
                myLocationAddress.setCity(tencentLocation.getCity());
                myLocationAddress.setDistrict(tencentLocation.getDistrict());
                tv_location.post(() -> {
                    tv_location.append(tencentLocation.getProvince());
                    locationProvince = tencentLocation.getProvince();
                });
                mPresenter.getProvince("0");
            }
        });

    }


    /**
     * A province tap writes the name into tv_province and its three copies, replaces the located
     * province and its id with the user's choice, and relabels and hides the shortcut. It then
     * requests that province's cities with "1"; setCity performs the view switch.
     */
    private void initProvinceRecyclerView() {
        provinceRecyclerView.setHasFixedSize(true);
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        provinceRecyclerView.setLayoutManager(linearLayoutManager);
        selectProvinceAdapter = new SelectCityAdapter();
        provinceRecyclerView.setAdapter(selectProvinceAdapter);
        selectProvinceAdapter.setOnItemClickListener(new OnItemClick<CityRegionBean>() {
            @Override
            public void OnClick(CityRegionBean data, int position, View... extras) {
                // extras is the varargs array, so it is non-null unless the adapter passes null
                // explicitly, in which case the tap is ignored.
                if (extras != null) {
                    tv_province.setText(data.getName());
                    tv_province_of_city.setText(data.getName());
                    tv_province_of_county.setText(data.getName());
                    tv_province_of_town.setText(data.getName());
                    locationProvince = data.getName();
                    locationProvinceId = data.getId();
                    tv_location.setText("当前省份:" + data.getName());
                    tv_location.setVisibility(View.GONE);
                    mPresenter.getCity("1", data.getId());
                }
            }
        });
    }

    /**
     * A city tap updates tv_city and its two copies, then requests counties with "2" and the city
     * id. The id is not stored, so stepping back later reuses whatever list setCounty last loaded.
     */
    private void initCityRecyclerView() {
        cityRecyclerView.setHasFixedSize(true);
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        cityRecyclerView.setLayoutManager(linearLayoutManager);
        selectCityAdapter = new SelectCityAdapter();
        cityRecyclerView.setAdapter(selectCityAdapter);
        selectCityAdapter.setOnItemClickListener(new OnItemClick<CityRegionBean>() {
            @Override
            public void OnClick(CityRegionBean data, int position, View... extras) {
                if (extras != null) {
                    tv_city.setText(data.getName());
                    tv_city_of_county.setText(data.getName());
                    tv_city_of_town.setText(data.getName());
                    mPresenter.getCounty("2", data.getId());
                }
            }
        });
    }

    /**
     * A county tap ends the selection and returns the texts currently shown in tv_province,
     * tv_city and tv_county. Because the values come from labels, using the tv_location shortcut
     * and then tapping a city and a county returns the located province name. No town request is
     * made from here.
     */
    private void initCountyRecyclerView() {
        countyRecyclerView.setHasFixedSize(true);
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        countyRecyclerView.setLayoutManager(linearLayoutManager);
        selectCountyAdapter = new SelectCityAdapter();
        countyRecyclerView.setAdapter(selectCountyAdapter);
        selectCountyAdapter.setOnItemClickListener(new OnItemClick<CityRegionBean>() {
            @Override
            public void OnClick(CityRegionBean data, int position, View... extras) {
                if (extras != null) {
                    tv_county.setText(data.getName());
                    tv_county_of_town.setText(data.getName());
                    Intent returnIntent = new Intent();
                    returnIntent.putExtra("province", tv_province.getText().toString());
                    returnIntent.putExtra("city", tv_city.getText().toString());
                    returnIntent.putExtra("county", tv_county.getText().toString());
                    setResult(SELECTCITYRESULTCODE, returnIntent);
                    finish();//结束当前的activity的生命周期
                }
            }
        });
    }

    /**
     * A town tap only updates tv_town; it neither returns a result nor sends a request.
     */
    private void initTownRecyclerView() {
        townRecyclerView.setHasFixedSize(true);
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        townRecyclerView.setLayoutManager(linearLayoutManager);
        selectTownAdapter = new SelectCityAdapter();
        townRecyclerView.setAdapter(selectTownAdapter);
        selectTownAdapter.setOnItemClickListener(new OnItemClick<CityRegionBean>() {
            @Override
            public void OnClick(CityRegionBean data, int position, View... extras) {
                if (extras != null) {
                    tv_town.setText(data.getName());
                }
            }
        });
    }

    /**
     * Header labels step back a level by toggling visibility only. The lists keep the data already
     * loaded and no request is sent: tapping tv_city_of_county from the county level shows the
     * list from the last setCity. The location shortcut reappears only when going back to
     * provinces.
     */
    @OnClick({R.id.tv_province_of_city, R.id.tv_province_of_county, R.id.tv_city_of_county,
            R.id.tv_county_of_town, R.id.tv_city_of_town, R.id.tv_province_of_town,
            R.id.tv_cancle, R.id.tv_location})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_province_of_city:
            case R.id.tv_province_of_county:
            case R.id.tv_province_of_town:
                tv_location.setVisibility(View.VISIBLE);
                ll_province.setVisibility(View.VISIBLE);
                ll_city.setVisibility(View.GONE);
                ll_county.setVisibility(View.GONE);
                ll_town.setVisibility(View.GONE);


                provinceRecyclerView.setVisibility(View.VISIBLE);
                cityRecyclerView.setVisibility(View.GONE);
                countyRecyclerView.setVisibility(View.GONE);
                townRecyclerView.setVisibility(View.GONE);
                break;
            case R.id.tv_city_of_county:
            case R.id.tv_city_of_town:
                tv_location.setVisibility(View.GONE);
                ll_province.setVisibility(View.GONE);
                ll_city.setVisibility(View.VISIBLE);
                ll_county.setVisibility(View.GONE);
                ll_town.setVisibility(View.GONE);

                provinceRecyclerView.setVisibility(View.GONE);
                cityRecyclerView.setVisibility(View.VISIBLE);
                countyRecyclerView.setVisibility(View.GONE);
                townRecyclerView.setVisibility(View.GONE);
                break;
            case R.id.tv_county_of_town:
                tv_location.setVisibility(View.GONE);
                ll_province.setVisibility(View.GONE);
                ll_city.setVisibility(View.GONE);
                ll_county.setVisibility(View.VISIBLE);
                ll_town.setVisibility(View.GONE);

                provinceRecyclerView.setVisibility(View.GONE);
                cityRecyclerView.setVisibility(View.GONE);
                countyRecyclerView.setVisibility(View.VISIBLE);
                townRecyclerView.setVisibility(View.GONE);
                break;
            // Finishes without calling setResult, so the caller receives the default cancelled
            // result.
            case R.id.tv_cancle:
                finish();
                break;
            // Applies the located province to all four province labels and shows the city level at
            // once. When no id was resolved, the city list keeps whatever it already held and no
            // request is sent.
            case R.id.tv_location:
                tv_province.setText(locationProvince);
                tv_province_of_city.setText(locationProvince);
                tv_province_of_county.setText(locationProvince);
                tv_province_of_town.setText(locationProvince);
                tv_location.setVisibility(View.GONE);
                ll_province.setVisibility(View.GONE);
                ll_city.setVisibility(View.VISIBLE);
                ll_county.setVisibility(View.GONE);
                ll_town.setVisibility(View.GONE);

                provinceRecyclerView.setVisibility(View.GONE);
                cityRecyclerView.setVisibility(View.VISIBLE);
                countyRecyclerView.setVisibility(View.GONE);
                townRecyclerView.setVisibility(View.GONE);
                if (StringUtils.isEmpty(locationProvinceId)){
                    break;
                }
                mPresenter.getCity("1", locationProvinceId);
                break;
            default:
                break;
        }
    }

    /**
     * Presenter callback with the province list. An exact name match against locationProvince
     * supplies its id; if several entries match, the last one wins, and with no match the previous
     * id is kept. tv_location visibility is left unchanged.
     */
    @Override
    public void setProvince(List<CityRegionBean> provinceList) {
        for (CityRegionBean cityRegionBean : provinceList) {
            if (cityRegionBean.getName().equals(locationProvince)) {
                locationProvinceId = cityRegionBean.getId();
            }
        }
        ll_province.setVisibility(View.VISIBLE);
        ll_city.setVisibility(View.GONE);
        ll_county.setVisibility(View.GONE);
        ll_town.setVisibility(View.GONE);

        provinceRecyclerView.setVisibility(View.VISIBLE);
        cityRecyclerView.setVisibility(View.GONE);
        countyRecyclerView.setVisibility(View.GONE);
        townRecyclerView.setVisibility(View.GONE);

        selectProvinceAdapter.setDataList(provinceList);
    }

    /**
     * Presenter callback for cities; replaces only the city adapter's data, so the county and town
     * lists keep their old entries until their own callbacks replace them.
     */
    @Override
    public void setCity(List<CityRegionBean> cityList) {
        ll_province.setVisibility(View.GONE);
        ll_city.setVisibility(View.VISIBLE);
        ll_county.setVisibility(View.GONE);
        ll_town.setVisibility(View.GONE);

        provinceRecyclerView.setVisibility(View.GONE);
        cityRecyclerView.setVisibility(View.VISIBLE);
        countyRecyclerView.setVisibility(View.GONE);
        townRecyclerView.setVisibility(View.GONE);

        selectCityAdapter.setDataList(cityList);
    }

    /**
     * Presenter callback for counties; shows the county row and list with the new data.
     */
    @Override
    public void setCounty(List<CityRegionBean> countyList) {
        ll_province.setVisibility(View.GONE);
        ll_city.setVisibility(View.GONE);
        ll_county.setVisibility(View.VISIBLE);
        ll_town.setVisibility(View.GONE);

        provinceRecyclerView.setVisibility(View.GONE);
        cityRecyclerView.setVisibility(View.GONE);
        countyRecyclerView.setVisibility(View.VISIBLE);
        townRecyclerView.setVisibility(View.GONE);

        selectCountyAdapter.setDataList(countyList);
    }

    /**
     * Presenter callback for towns; shows the town row and list with the new data.
     */
    @Override
    public void setTown(List<CityRegionBean> townList) {
        ll_province.setVisibility(View.GONE);
        ll_city.setVisibility(View.GONE);
        ll_county.setVisibility(View.GONE);
        ll_town.setVisibility(View.VISIBLE);

        provinceRecyclerView.setVisibility(View.GONE);
        cityRecyclerView.setVisibility(View.GONE);
        countyRecyclerView.setVisibility(View.GONE);
        townRecyclerView.setVisibility(View.VISIBLE);
        selectTownAdapter.setDataList(townList);
    }

    @Override
    public void showLoading() {
        // Skips the call when the dialog is already showing, or when the activity is finishing and
        // the dialog window would outlive it.
        if (mWaitDialog != null && !mWaitDialog.isShowing() && !isFinishing()) {
            mWaitDialog.show();
        }
    }

    @Override
    public void hiddeLoading() {
        // Mirrors the showLoading guards, so calling this while nothing is shown does nothing.
        if (mWaitDialog != null && mWaitDialog.isShowing() && !isFinishing()) {
            mWaitDialog.dismiss();
        }
    }
}
