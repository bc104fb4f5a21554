/*
 * Lets the user pick an address. It locates the device, turns that position into a city and street
 * address, and lists keyword suggestions from TencentSearch that the user can tap. Typing in the
 * search box replaces the list with suggestions scoped to the current city. Picking another city
 * from the picker fragment searches that city, reverse-geocodes its first hit and refills the list
 * the same way. Every step clears or fills one shared list, the adapter's own data, and a sequence
 * counter keeps only the newest suggestion reply. Tapping a row or the current-location block
 * returns that LocationAddress under the extra "basebean" with result code 13 and closes the
 * screen.
 */
package com.ixnedor.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.ixnedor.R;
import com.ixnedor.base.BaseActivity;
import com.ixnedor.bean.CityInfo;
import com.ixnedor.bean.LocationAddress;
import com.ixnedor.ui.adapter.SelectLocationAdapter;
import com.ixnedor.ui.fragment.CityPickerFragment;
import com.ixnedor.util.LocationHelper;
import com.ixnedor.util.PreferenceUtil;
import com.ixnedor.util.RxDataUtils;
import com.ixnedor.util.RxToast;
import com.ixnedor.widget.dialog.DialogHelper;
import com.ixnedor.widget.dialog.WaitDialog;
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

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SelectAdressActivity extends BaseActivity {
    /**
     * Result code sent back with every returned address, in place of RESULT_OK.
     */
    public final static int SELECTCITYRESULTCODE = 13;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.edt_popSearch)
    EditText edtPopSearch;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_addressName)
    TextView tvAddressName;
    @BindView(R.id.tv_addressDetail)
    TextView tv_addressDetail;

    /**
     * After initRecyclerView this is the adapter's backing list, so clearing or adding here
     * changes what the RecyclerView shows once notifyDataSetChanged runs.
     */
    private List<LocationAddress> locationAddressList;
    private SelectLocationAdapter selectLocationAdapter;
    private FragmentManager fm;
    /**
     * City list parsed from the raw resource; it stays null until the background parse delivers
     * it, and the city picker will not open while it is null.
     */
    private List<CityInfo> infos;
    private CityPickerFragment cityPickerFragment;
    /**
     * The device position or the saved fallback; it stays null when neither exists, and then the
     * current-location tap does nothing.
     */
    private LocationAddress myLocationAddress;
    private WaitDialog mWaitDialog;
    /**
     * Incremented by every searchPoiList call; each reply compares the number it captured against
     * this value to discard stale results.
     */
    private int searchSeq;

    /**
     * Filled from the reverse-geocode reply; city is also the region for suggestion searches, and
     * it is null until the first reverse lookup succeeds.
     */
    String province;
    String city;
    String district;

    /**
     * The order matters: initToolbar creates the wait dialog before initLocation shows it, and
     * initRecyclerView takes the adapter's own list as locationAddressList before anything fills it.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        initToolbar();
        initRecyclerView();
        initCityData();
        initLocation();
        initListener();
    }

    private void initListener() {
        // Every keystroke clears the list and fires a new suggestion request. Only the reply to the
        // latest request fills the shared list; older replies that arrive late are dropped.
        edtPopSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String string = edtPopSearch.getText().toString();
                // The list is cleared without a notify; the view refreshes when a reply arrives,
                // or at once if the text is empty.
                locationAddressList.clear();
                searchPoiList(string);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
        });
    }

    private void initCityData() {
        // Reading and parsing run on an io thread and infos is assigned on the main thread; if
        // reading or parsing throws, nothing is emitted and infos stays null.
        Observable.<List<CityInfo>>create(emitter -> emitter.onNext(JSON.parseArray(readTextFromSDcard(getResources().openRawResource(R.raw.city)), CityInfo.class)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(infos -> this.infos = infos);
    }

    private String readTextFromSDcard(InputStream inputStream) throws Exception {
        InputStreamReader inputStreamReader = new InputStreamReader(inputStream, "UTF-8");
        BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
        // 这段代码最终读出来的结果是一个json 字符串
        StringBuilder buffer = new StringBuilder("");
        String str;
        // A newline follows each line, including the last, so the lines "a" and "b" give "a\nb\n";
        // the extra whitespace does not affect JSON parsing.
        while ((str = bufferedReader.readLine()) != null) {
            buffer.append(str);
            buffer.append("\n");
        }
        return buffer.toString();
    }

    private void initRecyclerView() {
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setNestedScrollingEnabled(false);
        selectLocationAdapter = new SelectLocationAdapter(recyclerView);
        recyclerView.setAdapter(selectLocationAdapter);
        locationAddressList = selectLocationAdapter.getData();
        // Tapping a row returns that suggestion directly as the screen's result.
        selectLocationAdapter.setOnRVItemClickListener((parent, view, position) -> {
            LocationAddress item = selectLocationAdapter.getItem(position);
            setResult(item);
        });
    }

    private void setResult(LocationAddress item) {
        // The launching intent is reused as the result data, so any extras it arrived with are
        // sent back as well.
        Intent intent = getIntent();
        intent.putExtra("basebean", item);
        setResult(SELECTCITYRESULTCODE, intent);
        finish();
    }

    private void initLocation() {
        // The spinner stays up until a reverse lookup or suggestion search ends; on the fallback
        // path it is hidden straight away.
        showDialog();
        LocationHelper locationHelper = new LocationHelper(this);
        locationHelper.start(() -> {
            TencentLocation lastLocation = locationHelper.getLastLocation();
            // With no fix, the last position saved in preferences is used, with built-in defaults
            // for the coordinates and region names; it is applied only when a saved address text
            // exists, otherwise the list stays empty.
            if (lastLocation == null) {
                float lastlat = PreferenceUtil.getFloat("lastlat", 24.876790f);
                float lastlng = PreferenceUtil.getFloat("lastlng", 118.671310f);
                String lastProvince = PreferenceUtil.getString("lastProvince", "福建省");
                String lastCity = PreferenceUtil.getString("lastCity", "泉州市");
                String lastDistrict = PreferenceUtil.getString("lastDistrict", "丰泽区");
                String lastAddress = PreferenceUtil.getString("lastAddress", "");
                String lastName = PreferenceUtil.getString("lastName", "");
                if (!RxDataUtils.isEmpty(lastAddress)) {
                    RxToast.error("未获取到位置信息,使用上次的位置信息");
                    myLocationAddress = new LocationAddress();
                    myLocationAddress.setAddress(lastAddress);
                    myLocationAddress.setLat(lastlat);
                    myLocationAddress.setLon(lastlng);
                    myLocationAddress.setTitle(lastName);
                    myLocationAddress.setProvince(lastProvince);
                    myLocationAddress.setCity(lastCity);
                    myLocationAddress.setDistrict(lastDistrict);
                    // View updates are posted through tvAddressName so they run on the UI thread,
                    // whatever thread delivers the location callback.
                    tvAddressName.post(() -> {
                        tvCity.setText(myLocationAddress.getCity());
                        tvAddressName.setText(myLocationAddress.getTitle());
                        tv_addressDetail.setText(myLocationAddress.getAddress());
                    });
                    lastSearchList(myLocationAddress.getLat(), myLocationAddress.getLon());
                }
                // This hides the spinner in both fallback cases, even while the reverse lookup
                // started above is still pending.
                tvAddressName.post(() -> hiddeDialog());
                return;
            }
            // With a live fix, the same fields are taken from the location, and the same reverse
            // lookup fills the list.
            myLocationAddress = new LocationAddress();
            myLocationAddress.setAddress(lastLocation.getAddress());
            myLocationAddress.setLat(lastLocation.getLatitude());
            myLocationAddress.setLon(lastLocation.getLongitude());
            myLocationAddress.setTitle(lastLocation.getName());
            myLocationAddress.setProvince(lastLocation.getProvince());
            myLocationAddress.setCity(lastLocation.getCity());
            myLocationAddress.setDistrict(lastLocation.getDistrict());
            tvAddressName.post(() -> {
                tvCity.setText(lastLocation.getCity());
                tvAddressName.setText(myLocationAddress.getTitle());
                tv_addressDetail.setText(myLocationAddress.getAddress());
            });
            lastSearchList(lastLocation.getLatitude(), lastLocation.getLongitude());
        });
    }

    private void initToolbar() {
        mWaitDialog = DialogHelper.getWaitDialog(this, getString(R.string.text_searching2));
        fm = getSupportFragmentManager();
        locationAddressList = new ArrayList<>();
        toolbar.setNavigationOnClickListener(v -> finish());
        // White status bar with dark icons; SOFT_INPUT_ADJUST_PAN pans the window when the
        // keyboard opens instead of resizing the layout.
        mImmersionBar.statusBarColor(R.color.white).statusBarDarkFont(true, 0.2f).keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN).init();
        tvTitle.setText(R.string.text_select_city);
    }

    //根据经纬度  逆向获取位置信息
    private void lastSearchList(double lat, double lng) {
        TencentSearch tencentSearch = new TencentSearch(this);
        //new一个Location类
        Location location = new Location((float) lat, (float) lng);
        Geo2AddressParam param = new Geo2AddressParam().location(location).get_poi(true); //设置高级参数，获取周边poi列表
        tencentSearch.geo2address(param, new HttpResponseListener() {
            @Override
            public void onSuccess(int i, BaseObject baseObject) {
                if (baseObject == null) {
                    hiddeDialog();
                    return;
                }
                // The reply's address text, not its POI list, becomes the keyword for a suggestion
                // search. Province, city and district are stored first, so that search is scoped
                // to the newly resolved city.
                Geo2AddressResultObject object = (Geo2AddressResultObject) baseObject;
                String address = object.result.address;
                city = object.result.ad_info.city;
                province = object.result.ad_info.province;
                district = object.result.ad_info.district;
                searchPoiList(address);
            }

            @Override
            public void onFailure(int i, String s, Throwable throwable) {
                hiddeDialog();
            }
        });
    }

    //搜索关键字  返回位置信息
    private void searchPoiList(String s) {
        // A null or empty keyword empties the visible list at once; the request below is still
        // sent.
        if (RxDataUtils.isNullString(s)) {
            locationAddressList.clear();
            selectLocationAdapter.notifyDataSetChanged();
        }
        // For example, typing "a" and then "ab" sends seq 1 and 2; if reply 1 arrives last, 1 != 2
        // and it is ignored. A reverse lookup that finishes later also bumps the counter and so
        // supersedes earlier typing.
        final int seq = ++searchSeq;
        TencentSearch tencentSearch = new TencentSearch(this);
        SuggestionParam suggestionParam = new SuggestionParam().keyword(s).region(city);
        tencentSearch.suggestion(suggestionParam, new HttpResponseListener() {
            @Override
            public void onSuccess(int i, BaseObject baseObject) {
                // A null reply hides the spinner and leaves the list untouched.
                if (baseObject == null) {
                    hiddeDialog();
                    return;
                }
                // The staleness check and the list rewrite run on the UI thread, where the adapter
                // reads the same list.
                runOnUiThread(() -> {
                    if (seq != searchSeq) {
                        return;
                    }
                    SuggestionResultObject result = (SuggestionResultObject) baseObject;
                    if (result.data == null) {
                        hiddeDialog();
                        return;
                    }
                    // The list is cleared again so it holds exactly this reply's rows. An empty
                    // data list leaves it empty and still notifies the adapter.
                    locationAddressList.clear();
                    List<SuggestionResultObject.SuggestionData> list = result.data;
                    if (list.size() > 0) {
                        for (SuggestionResultObject.SuggestionData data : list) {
                            LocationAddress ad = new LocationAddress();
                            ad.setId(data.id);
                            ad.setAddress(data.address);
                            ad.setLat(data.location.lat);
                            ad.setLon(data.location.lng);
                            ad.setTitle(data.title);
                            ad.setProvince(data.province);
                            ad.setCity(data.city);
                            ad.setDistrict(data.district);
                            locationAddressList.add(ad);
                        }
                    }
                    hiddeDialog();
                    selectLocationAdapter.notifyDataSetChanged();
                });
            }

            // On failure the spinner shown by an earlier step is dismissed.
            @Override
            public void onFailure(int i, String s, Throwable throwable) {
                hiddeDialog();
            }
        });
    }

    private void showDialog() {
        // The isShowing checks make repeated calls harmless, and the dialog is left alone once the
        // activity is finishing.
        if (mWaitDialog != null && !mWaitDialog.isShowing() && !isFinishing()) {
            mWaitDialog.show();
        }
    }

    private void hiddeDialog() {
        if (mWaitDialog != null && mWaitDialog.isShowing() && !isFinishing()) {
            mWaitDialog.dismiss();
        }
    }

    /**
     * Shows the chosen name and empties the list. It then searches for the name inside a region of
     * that same name, with autoExtend off and only the first page of at most 15 hits.
     */
    public void setSelectCity(String name) {
        tvCity.setText(name);
        // No notify here, so the old rows stay on screen until a suggestion reply refreshes the
        // adapter.
        locationAddressList.clear();
        showDialog();
        TencentSearch tencentSearch = new TencentSearch(this);
        //检索城市 位置
        SearchParam.Region region = new SearchParam.Region().poi(name).autoExtend(false);
        SearchParam params = new SearchParam().keyword(name).boundary(region).page_size(15).page_index(1);
        tencentSearch.search(params, new HttpResponseListener() {
            @Override
            public void onSuccess(int statusCode, BaseObject baseObject) {
                if (baseObject == null) {
                    hiddeDialog();
                    return;
                }
                SearchResultObject result = ((SearchResultObject) baseObject);
                if (result.data == null) {
                    hiddeDialog();
                    return;
                }
                List<SearchResultObject.SearchResultData> list = result.data;
                if (list.size() > 0) {
                    //根据搜索关键字 查询经纬度
                    Location location = list.get(0).location;
                    lastSearchList(location.lat, location.lng);
                } else {
                    hiddeDialog();
                }
            }

            @Override
            public void onFailure(int statusCode, String responseString, Throwable throwable) {
                hiddeDialog();
            }
        });
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_select_adress;
    }

    @OnClick({R.id.tv_city, R.id.ll_myLocation})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_city:
                // infos is null until the background parse in initCityData finishes.
                if (infos == null) {
                    RxToast.normal("数据加载中...");
                    return;
                }
                FragmentTransaction fragmentTransaction = fm.beginTransaction();
                Bundle bundle = new Bundle();
                // The picker gets the full city list and the current city label; it is added over
                // the R.id.tab container with tag "city" rather than replacing what is there.
                bundle.putSerializable("basebean", (Serializable) infos);
                bundle.putString("myaddress", tvCity.getText().toString());
                cityPickerFragment = CityPickerFragment.newInstance(bundle);
                fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
                fragmentTransaction.add(R.id.tab, cityPickerFragment, "city");
                fragmentTransaction.commit();
                break;
            case R.id.ll_myLocation:
                // Before any position or saved fallback is known, this tap is ignored.
                if (myLocationAddress != null) {
                    setResult(myLocationAddress);
                }
                break;
        }
    }
}
