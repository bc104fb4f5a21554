/*
 * Decides from a cached city-open flag whether the discovery screen's content is shown, and loads
 * that content when it is. initLocation reads the flag from preferences. If none is cached, it
 * asks the server via getCityAuth, using the last saved city or, failing that, a fresh location
 * fix. getCityAuth caches the server's answer and calls loadData when the answer is "1". loadData
 * fills the model with the saved location and then requests the advertising list, whose first item
 * after reversing becomes the header image; getAdInfo and getDiscoverData are separate requests
 * that push their lists straight to the view.
 */
package com.ixnedor.mvp.presenter;

import android.view.View;

import com.ixnedor.base.BaseEntity;
import com.ixnedor.base.BaseNObserver;
import com.ixnedor.base.BaseObserver;
import com.ixnedor.base.BasePresenter;
import com.ixnedor.bean.DescoverData;
import com.ixnedor.bean.LannerBean;
import com.ixnedor.bean.LocationAddress;
import com.ixnedor.http.APIFunction;
import com.ixnedor.http.RxService;
import com.ixnedor.mvp.contract.DiscoveryContract;
import com.ixnedor.mvp.model.DiscoveryModel;
import com.ixnedor.util.LocationHelper;
import com.ixnedor.util.PreferenceUtil;
import com.tencent.map.geolocation.TencentLocation;

import java.util.Collections;
import java.util.List;

public class DiscoveryPresenter extends BasePresenter<DiscoveryContract.View> implements DiscoveryContract.Presenter {

    /**
     * Holds the location set by loadData and the header banner picked by getAvderisingDatas;
     * getModel returns this same instance.
     */
    private DiscoveryModel model;

    public DiscoveryPresenter(DiscoveryContract.View view) {
        attachView(view);
        model = new DiscoveryModel();
    }

    public DiscoveryModel getModel() {
        return model;
    }

    @Override
    public void initLocation(LocationHelper locationHelper) {

        // The string "-1" is the default meaning no flag has been cached yet. Once getCityAuth has
        // stored the server's answer under this key, later calls skip the network check: "1" loads
        // data and any other value shows the not-open view.
        String isAuth = PreferenceUtil.getString("isAuth", String.valueOf(-1));
        if (isAuth.equals(String.valueOf(-1))) {

            String currentCity = PreferenceUtil.getString("lastCity", String.valueOf(-1));
            if (currentCity.equals(String.valueOf(-1))) {

                // 无已存城市时先定位
                locationHelper.start(() -> {

                    TencentLocation lastLocation = locationHelper.getLastLocation();
                    // When the helper invokes this callback with no last location, nothing is
                    // requested and the flag stays uncached, so a later initLocation call goes
                    // through this path again.
                    if (lastLocation == null) {

                        return;
                    }

                    // 按定位所在城市查询开通状态
                    getCityAuth(lastLocation.getCity());
                });

            } else {

                // 根据默认位置发送网络请求
                getCityAuth(currentCity);
            }
        } else if (isAuth.equals(String.valueOf(1))) {
            loadData();
        } else {
            // Any cached value other than "-1" or "1" lands here, with the visibility pair
            // reversed from the one loadData sets.
            getView().setVisi(View.VISIBLE, View.GONE);
        }
    }

    private void loadData() {

        getView().setVisi(View.GONE, View.VISIBLE);
        //读取本地存贮的惯用位置
        float lat = PreferenceUtil.getFloat("lastlat", 24.876790f);
        float lng = PreferenceUtil.getFloat("lastlng", (float) 118.671310);
        String province = PreferenceUtil.getString("lastProvince", "福建省");
        String city = PreferenceUtil.getString("lastCity", "泉州市");
        String district = PreferenceUtil.getString("lastDistrict", "丰泽区");
        String address = PreferenceUtil.getString("lastAddress", "");
        String name = PreferenceUtil.getString("lastName", "");

        LocationAddress locationAddress = new LocationAddress();
        locationAddress.setTitle(name);
        locationAddress.setAddress(address);
        locationAddress.setLon(lng);
        locationAddress.setLat(lat);
        locationAddress.setProvince(province);
        locationAddress.setCity(city);
        locationAddress.setDistrict(district);

        model.setMyLocation(locationAddress);

        // Storing the location first means the model already holds it when getAdverisingParams
        // builds the ad request.
        getAvderisingDatas();
    }

    @Override
    public void getAvderisingDatas() {

        RxService.createApi(APIFunction.class)
                .getadvertising(model.getAdverisingParams())
                .compose(setThread())
                .subscribe(new BaseObserver<List<LannerBean>>() {
                    @Override
                    protected void onSuccess(BaseEntity<List<LannerBean>> baseEntity) throws Exception {

                        List<LannerBean> datas = baseEntity.getResult();

                        if (datas != null) {
                            // The list is reversed in place, so the header item is the last one
                            // the server sent. Example: [A, B, C] becomes [C, B, A]; C goes to the
                            // header image and [B, A] goes to the list.
                            Collections.reverse(datas);
                        }

                        if (datas != null && datas.size() > 0) {

                            LannerBean lannerBean = datas.get(0);

                            // The header item is stored in the model even when the view is gone;
                            // only the image, the removal of that item and the list update depend
                            // on the view.
                            model.setLannerBean(lannerBean);

                            if (getView() != null) {
                                getView().setImageUrl(lannerBean.getMca_photo());

                                datas.remove(0);

                                getView().setDatas(datas);
                            }
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkErro) throws Exception {

                    }
                });
    }

    @Override
    public void getAdInfo() {

        RxService.createNewApi(APIFunction.class)
                .getDescoverBanner(model.getAdBannerInfo())
                .compose(setThread())
                .subscribe(new BaseObserver<List<LannerBean>>() {
                    @Override
                    protected void onSuccess(BaseEntity<List<LannerBean>> baseEntity) throws Exception {
                        // Reads getmData, as each createNewApi response in these presenters does,
                        // while createApi responses are read through getResult.
                        List<LannerBean> datas = baseEntity.getmData();
                        // An empty or null list leaves the view's current ad info unchanged.
                        if (datas != null && datas.size() > 0) {
                            getView().setAdInfo(datas);
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkErro) throws Exception {

                    }
                });
    }

    @Override
    public void getCityAuth(String city) {

        RxService.createApi(APIFunction.class)
                .submitcollectinfo(model.getCityAuthParams(city))
                .compose(setThread())
                .subscribe(new BaseNObserver() {
                    @Override
                    protected void onSuccess(BaseEntity entity) throws Exception {

                        // The server's message carries the flag value. It is cached even when it
                        // is not "1", which sends initLocation to its not-open branch on later
                        // calls.
                        String key = entity.getMessage();

                        PreferenceUtil.put("isAuth", key);

                        if (key.equals(String.valueOf(1))) {

                            loadData();
                        }
                    }

                    @Override
                    protected void onCodeError(BaseEntity entity) throws Exception {
                        super.onCodeError(entity);
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkErro) throws Exception {

                    }
                });
    }

    @Override
    public void getDiscoverData() {

        RxService.createNewApi(APIFunction.class)
                .getDescoverData(model.getDiscoverData())
                .compose(setThread())
                .subscribe(new BaseObserver<List<DescoverData>>() {
                    @Override
                    protected void onSuccess(BaseEntity<List<DescoverData>> baseEntity) throws Exception {

                        List<DescoverData> datas = baseEntity.getmData();

                        // An empty or null list leaves the view's current discover data unchanged.
                        if (datas != null && datas.size() > 0) {

                            getView().setDiscoverData(datas);
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkErro) throws Exception {

                    }
                });
    }


}
