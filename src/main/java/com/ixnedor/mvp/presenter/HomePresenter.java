/*
 * Runs the home screen of a ride and cargo matching app: a HomeModel holds the selected identity,
 * home state, my/start/end locations, info type and page number, and each request builds its
 * parameters from that model through RxService, switches threads with setThread and pushes results
 * to the attached view. Location starts in initLocation, which checks permission before
 * startLocation fills the model from a fresh fix or saved preferences and then calls getCityAuth.
 * Address search results come back through onActivityResult, update the start or end location and
 * reload the info list for the current state. getInfoList resets paging to page 1 and
 * getMoreInfoList advances it. routerRelease checks the chosen addresses and reads the local
 * profile that getDetailUserInfo stores.
 */
package com.ixnedor.mvp.presenter;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import com.ixnedor.R;
import com.ixnedor.application.App;
import com.ixnedor.base.BaseEntity;
import com.ixnedor.base.BaseNObserver;
import com.ixnedor.base.BaseObserver;
import com.ixnedor.base.BasePresenter;
import com.ixnedor.bean.DetailInfo;
import com.ixnedor.bean.DriverInfo;
import com.ixnedor.bean.GreenProvinceCount;
import com.ixnedor.bean.Info;
import com.ixnedor.bean.LannerBean;
import com.ixnedor.bean.LocationAddress;
import com.ixnedor.bean.ScheduleDto;
import com.ixnedor.http.APIFunction;
import com.ixnedor.http.RxService;
import com.ixnedor.mvp.contract.HomeContract;
import com.ixnedor.mvp.model.HomeModel;
import com.ixnedor.util.LocationHelper;
import com.ixnedor.util.LogUtils;
import com.ixnedor.util.PreferenceUtil;
import com.ixnedor.util.RxDataUtils;
import com.ixnedor.util.RxToast;
import com.ixnedor.util.StaticUtil;
import com.ixnedor.widget.dialog.RxDialogSure;
import com.tencent.map.geolocation.TencentLocation;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * Most asynchronous callbacks check getView() for null before touching the view, but several
 * synchronous entry points call getView() directly, so those assume a view is attached.
 */
public class HomePresenter extends BasePresenter<HomeContract.View> implements HomeContract.Presenter {

    /**
     * Shared state for every method here; request builders such as getinfolist() are called after
     * the page number and info type are set, so any state change must come before the request is
     * built.
     */
    private HomeModel model;

    public HomePresenter(HomeContract.View view) {
        // The view is attached before the model is created, so getView() is usable as soon as the
        // constructor returns.
        attachView(view);
        model = new HomeModel();
    }

    /**
     * 获取用户详细信息并保存到本地
     */
    @Override
    public void getDetailUserInfo() {
        // The Info response is acted on only when isSuccess() is true; a failed flag or an error
        // leaves the locally stored profile unchanged.
        RxService.createApi(APIFunction.class)
                .getMember(model.getDetailInfos())
                .compose(this.setThread())
                .subscribe(new Observer<Info>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Info info) {
                        if (info.isSuccess()) {
                            List<DetailInfo> memberinfo = info.getMemberinfo();
                            List<DriverInfo> driverinfo = info.getDriverinfo();
                            // Only the first element of each list is kept: the stored rows are
                            // deleted and replaced by that one record, while a null or empty list
                            // leaves the old row in place.
                            if (null != memberinfo && memberinfo.size() > 0) {
                                StaticUtil.deleteDetailInfo();
                                memberinfo.get(0).save();
                            }
                            if (null != driverinfo && driverinfo.size() > 0) {
                                StaticUtil.deleteDriveInfo();
                                driverinfo.get(0).save();
                            }
                            // skipPushMsg runs only after a successful response, whether or not
                            // either list held data.
                            if (null != getView()) {
                                getView().skipPushMsg();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are only logged, and the view is not told about them.
                        LogUtils.d("erro", e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Returns the live model instance, so changes made through it affect what this presenter sends
     * next.
     */
    public HomeModel getModel() {
        return model;
    }

    @Override
    public void switchIdentity(String data) {
        // The identity is set before getPendingData because that request's callback reads
        // model.getIdentityType() to choose which pending list to show.
        model.setIdentityType(data);
        //重新获取待处理信息
        getPendingData();
        getView().switchIdentityStyle(data);
    }

    /**
     * 前往发布
     */
    @Override
    public void routerRelease() {

        // Only the start and end addresses are checked; myLocation may still be null and is put
        // into the bundle as is.
        String identityType = model.getIdentityType();
        LocationAddress mylocation = model.getMyLocation();
        LocationAddress startLocation = model.getStartLocation();
        LocationAddress endLocation = model.getEndLocation();

        if (null == startLocation) {
            RxToast.normal(App.getInstance().getString(R.string.text_please_choose_startAddress));
            return;
        }

        if (null == endLocation) {
            RxToast.normal(App.getInstance().getString(R.string.text_please_choose_endAddress));
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putString("identityType", identityType);
        bundle.putSerializable("myLocation", mylocation);
        bundle.putSerializable("startLocation", startLocation);
        bundle.putSerializable("endLocation", endLocation);

        // Reads the first locally stored DetailInfo row, which getDetailUserInfo replaces after
        // each successful profile fetch.
        DetailInfo detailInfo = DataSupport.findFirst(DetailInfo.class);

        if (null != detailInfo) {
            // Each flag is true only when its field equals the string "1"; for example "0" or "2"
            // gives false.
            boolean isAuth = detailInfo.getMb_czrz().equals(String.valueOf(1));
            boolean isAuth_UserName = detailInfo.getMb_grrz().equals(String.valueOf(1));
            getView().startRelease(bundle, model.getIdentityType(), isAuth, isAuth_UserName);
        } else {
            // With no stored profile, both authentication flags are passed as false.
            getView().startRelease(bundle, model.getIdentityType(), false, false);
        }
    }

    @Override
    public void switchAddress() {
        LocationAddress startLocation = model.getStartLocation();
        LocationAddress endLocation = model.getEndLocation();
        // The model is swapped first, so the swap holds even when no view is attached and the
        // labels cannot be updated.
        model.setStartLocation(endLocation);
        model.setEndLocation(startLocation);

        if (null == getView()) return;
        // An empty location shows an empty label; for example start=A and end=empty become
        // start=empty with label "" and end=A with label A's title.
        if (!RxDataUtils.isEmpty(endLocation)) {
            getView().setLocationStart(endLocation.getTitle());
        } else {
            getView().setLocationStart("");
        }

        if (!RxDataUtils.isEmpty(startLocation)) {
            getView().setLocationEnd(startLocation.getTitle());
        } else {
            getView().setLocationEnd("");
        }

    }

    /**
     * 切换状态时的处理
     *
     * @param data
     */
    @Override
    public void toggleState(String data) {
        // The state string drives refreshHomeData and getInfoList; "homestate" makes getInfoList
        // skip loading, and carstate, passengerstate and salesstate pick info types 1, 2 and 3.
        model.setState(data);
        getView().toggleTopColor(data);
    }


    /**
     * 跳转至详情的处理,车车拼单跳转至详情界面(行程信息详情)
     */
    @Override
    public void startItinearyDetail(ScheduleDto infos, int position) {
        // The current home state is passed with the bundle so the view receives both the item and
        // the state it was chosen in.
        String Type = model.getState();
        Bundle bundle = new Bundle();
        bundle.putSerializable("basebean", infos);
        bundle.putInt("position", position);
        getView().startDetail(bundle, Type);
    }

    /**
     * 上啦更新时的处理
     */
    @Override
    public void getMoreInfoList() {
        // The page number is advanced before the request is sent. It is rolled back on error, so
        // the next pull-up asks for the same page again, but it is not rolled back on an empty page.
        int pageNo = model.getPageNo();
        model.setPageNo(++pageNo);
        // The requested page is captured for the callbacks, so a rollback only happens if nothing
        // else has changed the page since; for example page 2 becomes 3, and an error sets it back
        // to 2, but if getInfoList has already reset it to 1, it stays 1.
        final int requestedPage = pageNo;
        RxService.createApi(APIFunction.class)
                .getinfolist(model.getinfolist())
                .compose(this.<BaseEntity<List<ScheduleDto>>>setThread())
                .subscribe(new BaseObserver<List<ScheduleDto>>() {

                    @Override
                    protected void onSuccess(BaseEntity<List<ScheduleDto>> baseEntity) throws Exception {
                        List<ScheduleDto> datas = baseEntity.getResult();
                        if (null != datas && datas.size() > 0) {
                            if (null != getView()) {
                                getView().addInfoList(datas);
                            }
                        } else {
                            // An empty page only shows a toast, and the load-more spinner is still
                            // stopped below.
                            RxToast.normal(App.getInstance().getString(R.string.text_tips_nomore_data));
                        }
                        if (null != getView()) {
                            getView().finishLoadMore();
                        }
                    }

                    @Override
                    protected void onCodeError(BaseEntity<List<ScheduleDto>> baseEntity) throws Exception {
                        // The base observer's code error handling runs first, before the page
                        // rollback.
                        super.onCodeError(baseEntity);
                        if (model.getPageNo() == requestedPage) {
                            model.setPageNo(requestedPage - 1);
                        }
                        if (null != getView()) {
                            getView().finishLoadMore();
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        if (isNetWorkError) {
                            RxToast.normal(e.toString());
                        } else {
                            RxToast.normal(e.toString());
                        }
                        if (model.getPageNo() == requestedPage) {
                            model.setPageNo(requestedPage - 1);
                        }
                        if (null != getView()) {
                            getView().finishLoadMore();
                        }
                    }
                });

    }

    /**
     * Hides the dialog only when the view is still attached.
     */
    private void hiddeDialog() {
        if (null != getView()) {
            getView().hiddeDialog();
        }
    }

    @Override
    public void onActivityResult(int requestCode, Intent data) {
        LocationAddress mylocation = null;
        // Request code 102 returns a start address, 103 a destination and 201 an identity type,
        // and any other code is ignored.
        switch (requestCode) {
            case 102://搜索起始地点
                if (null != data) {
                    LocationAddress bean = (LocationAddress) data.getSerializableExtra("basebean");
                    mylocation = (LocationAddress) data.getSerializableExtra("mylocation");

                    // myLocation is replaced only when the result carries one, so an earlier fix
                    // survives a result that lacks it.
                    if (null != mylocation) {
                        model.setMyLocation(mylocation);
                    }

                    if (null != bean) {
                        model.setStartLocation(bean);
                        getView().setLocationStart(bean.getTitle());
                    }
                    // The list reloads whenever a result Intent arrives, even if it carried no
                    // address.
                    refreshHomeData();
                }
                break;
            case 103://搜索目的地点

                if (null != data) {
                    LocationAddress bean = (LocationAddress) data.getSerializableExtra("basebean");
                    mylocation = (LocationAddress) data.getSerializableExtra("mylocation");

                    if (null != mylocation) {
                        model.setMyLocation(mylocation);
                    }

                    if (null != bean) {
                        model.setEndLocation(bean);
                        getView().setLocationEnd(bean.getTitle());
                    }
                    // Same reload as for the start address, using the current home state.
                    refreshHomeData();
                }
                break;
            case 201:
                if (null != data) {
                    String identityType = data.getStringExtra("identityType");
                    if (!RxDataUtils.isNullString(identityType)) {
                        // An empty identity type does not trigger the jump to the schedule screen.
                        getView().skipScheduleFragment(identityType);
                    }
                }
                break;
            default:

                break;
        }
    }

    private void refreshHomeData() {
        //跟新车货数据
        switch (model.getState()) {
            case "carstate":
                getView().changeRefreshModel(true);
                getInfoList("1");
                break;
            case "passengerstate":
                getView().changeRefreshModel(true);
                getInfoList("2");
                break;
            case "salesstate":
                getView().changeRefreshModel(true);
                getInfoList("3");

                break;
            default:
                getView().changeRefreshModel(false);
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, Context context, String[] permissions) {
        // Only request code 0 is handled, and only the first permission in the array is checked.
        switch (requestCode) {
            case 0:
                // Below Android M, permissions are granted at install time, so location starts
                // without a runtime check.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    startLocation();
                } else {
                    if (context.checkSelfPermission(permissions[0]) == PackageManager.PERMISSION_DENIED) {
                        // If permission is denied, location never starts, so getCityAuth is not
                        // sent from here.
                        getView().showToast(App.getInstance().getString(R.string.text_suggest_openlocation));
                    } else {
                        startLocation();
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void initLocation(Context context, LocationHelper helper) {
        // The helper is stored first because startLocation reads it from the model and does
        // nothing while it is null.
        model.setLocationHelper(helper);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            startLocation();
        } else {
            String[] permissions = model.getPermissions();
            // Only the first permission from the model decides between asking the view to request
            // permissions and starting location at once.
            if (context.checkSelfPermission(permissions[0]) == PackageManager.PERMISSION_DENIED) {
                getView().requestPermissions(permissions);
            } else {
                startLocation();
            }
        }

    }

    /**
     * 进行初始位置的定位
     */
    @Override
    public void startLocation() {
        LocationHelper locationHelper = model.getLocationHelper();
        if (null == locationHelper) return;
        // The callback runs when the helper reports, and reads its last location, which may be
        // null.
        locationHelper.start(() -> {
            TencentLocation location = locationHelper.getLastLocation();
            // mob() is called on every callback, before the code checks whether a location was
            // found.
            if (null != getView()) getView().mob();
            LocationAddress startLocationAddress = null;
            if (null == location) {
                //没有定位到起始地点，使用上次保存的位置
                float lastLat = PreferenceUtil.getFloat("lastlat", 24.876790f);
                float lastLng = PreferenceUtil.getFloat("lastlng", 118.671310f);
                String lastProvience = PreferenceUtil.getString("lastProvince", "福建省");
                String lastCity = PreferenceUtil.getString("lastCity", "泉州市");
                String lastDistri = PreferenceUtil.getString("lastDistrict", "丰泽区");
                String lastAddress = PreferenceUtil.getString("lastAddress", "");
                String lastName = PreferenceUtil.getString("lastName", "");
                if (!RxDataUtils.isEmpty(lastAddress)) {
                    RxToast.error("未获取到位置信息,使用上次的位置信息");
                    startLocationAddress = new LocationAddress();
                    startLocationAddress.setAddress(lastAddress);
                    startLocationAddress.setLat(lastLat);
                    startLocationAddress.setLon(lastLng);
                    startLocationAddress.setTitle(lastName);
                    startLocationAddress.setProvince(lastProvience);
                    startLocationAddress.setCity(lastCity);
                    startLocationAddress.setDistrict(lastDistri);
                    // The saved place becomes both myLocation and the start address, and the
                    // province, city and district are copied so later requests can read them from
                    // the model.
                    model.setMyLocation(startLocationAddress);
                    model.setStartLocation(startLocationAddress);
                    model.setProvince(startLocationAddress.getProvince());
                    model.setCity(startLocationAddress.getCity());
                    model.setDistrict(startLocationAddress.getDistrict());
                    if (null != getView()) {
                        getView().setLocationStart(startLocationAddress.getTitle());
                    }
                }
                // getCityAuth is sent even when no saved address exists and the model's locations
                // stay unset.
                getCityAuth();
            } else {
                //定位成功
                startLocationAddress = new LocationAddress();
                startLocationAddress.setAddress(location.getAddress());
                startLocationAddress.setLat(location.getLatitude());
                startLocationAddress.setLon(location.getLongitude());
                startLocationAddress.setTitle(location.getName());
                startLocationAddress.setProvince(location.getProvince());
                startLocationAddress.setCity(location.getCity());
                startLocationAddress.setDistrict(location.getDistrict());
                model.setMyLocation(startLocationAddress);
                model.setStartLocation(startLocationAddress);
                model.setProvince(location.getProvince());
                model.setCity(location.getCity());
                model.setDistrict(location.getDistrict());
                // The start label uses the place name from the fix, not the full address.
                String locationName = location.getName();
                if (null != getView()) {
                    getView().setLocationStart(locationName);
                }
                getCityAuth();
            }
        });
    }

    @Override
    public void getAdvertising() {
        // Uses createNewApi and reads getmData() rather than getResult(), unlike the info list
        // calls.
        RxService.createNewApi(APIFunction.class)
                .getadvertising(model.getadvertising())
                .compose(this.<BaseEntity<List<LannerBean>>>setThread())
                .subscribe(new BaseObserver<List<LannerBean>>() {
                    @Override
                    protected void onSuccess(BaseEntity<List<LannerBean>> baseEntity) throws Exception {
                        List<LannerBean> lannerBeans = baseEntity.getmData();
                        // The model and view are updated only for a non-empty list with a view
                        // attached; otherwise the previous banner list stays.
                        if (!RxDataUtils.isEmpty(lannerBeans) && null != getView()) {
                            model.setLannerBeanList(lannerBeans);
                            getView().setAdvertisingList(lannerBeans);
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        if (isNetWorkError) {
                            RxToast.normal(e.toString());
                        } else {
                            RxToast.normal(e.toString());
                        }
                    }
                });
    }

    /**
     * 刷新信息列表,首页状态下只结束刷新
     */
    @Override
    public void getInfoList(String type) {
        String homestate = model.getState();

        // In the home state the refresh indicator is stopped and no request is sent.
        if (homestate.equals("homestate")) {
            getView().finishRefresh();
            return;
        }

        // A null or empty type reuses the info type already in the model and shows no loading
        // dialog.
        if (!RxDataUtils.isNullString(type)) {
            model.setInfoType(type);
            getView().showDialog();
        }
        // Paging restarts at 1, so the next getMoreInfoList asks for page 2.
        model.setPageNo(1);

        RxService.createApi(APIFunction.class)
                .getinfolist(model.getinfolist())
                .compose(this.setThread())
                .subscribe(new BaseObserver<List<ScheduleDto>>() {
                    @Override
                    protected void onSuccess(BaseEntity<List<ScheduleDto>> baseEntity) throws Exception {
                        List<ScheduleDto> datas = baseEntity.getResult();
                        // An empty result leaves the list already shown untouched instead of
                        // clearing it.
                        if (null != datas && datas.size() > 0) {
                            if (null != getView()) {
                                getView().setInfoList(datas);
                            }
                        }
                        if (null != getView()) {
                            getView().finishRefresh();
                            getView().hiddeDialog();
                        }
                    }

                    @Override
                    protected void onCodeError(BaseEntity<List<ScheduleDto>> baseEntity) throws Exception {
                        // The base observer handles the code error first; this callback then hides
                        // only the dialog.
                        super.onCodeError(baseEntity);
                        if (null != getView()) {
                            getView().hiddeDialog();
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        if (isNetWorkError) {
                            RxToast.normal(e.toString());
                        } else {
                            RxToast.normal(e.toString());
                        }

                        if (null != getView()) {
                            getView().finishRefresh();
                            getView().hiddeDialog();
                        }
                    }
                });
    }

    /**
     * 更新广告计数
     */
    @Override
    public void updateadvertisingcount(LannerBean data, String countType) {
        // Sends the count update without waiting on the result: the outcome is only logged and
        // errors are dropped.
        RxService.createApi(APIFunction.class)
                .updateadverisingcount(model.updateadverisingcount(countType, data))
                .compose(this.setThread())
                .subscribe(new Observer<BaseEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseEntity baseEntity) {
                        if (baseEntity.isSuccess()) {
                            LogUtils.d("updateadvertisingcount", "updateadvertisingcount success");
                        } else {
                            LogUtils.d("updateadvertisingcount", "updateadvertisingcount error" + baseEntity.getCode() + baseEntity.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    @Override
    public void getPendingData() {
        // Uses the model's second info list parameters, getinfolist2().
        RxService.createApi(APIFunction.class)
                .getinfolist(model.getinfolist2())
                .compose(this.setThread())
                .subscribe(new BaseObserver<List<ScheduleDto>>() {
                    @Override
                    protected void onSuccess(BaseEntity<List<ScheduleDto>> baseEntity) throws Exception {
                        List<ScheduleDto> result = baseEntity.getResult();
                        List<ScheduleDto> unCheckCarIn = new ArrayList<>();
                        List<ScheduleDto> unCOD = new ArrayList<>();
                        // Items are split by mi_type: "1" goes to unCheckCarIn, "0" goes to unCOD,
                        // and any other value is dropped.
                        for (ScheduleDto bean : result) {
                            if (bean.getMi_type().equals(String.valueOf(1))) {
                                unCheckCarIn.add(bean);
                            } else if (bean.getMi_type().equals(String.valueOf(0))) {
                                unCOD.add(bean);
                            }
                        }
                        // The "owner" identity receives the type "1" list, and every other
                        // identity receives the type "0" list.
                        if (model.getIdentityType().equals("owner")) {
                            getView().addPendingInfos(unCheckCarIn);
                        } else {
                            getView().addPendingInfos(unCOD);
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {

                    }
                });
    }

    @Override
    public void getCityAuth() {
        // The server message is saved under the "isAuth" preference; a failure is ignored and
        // keeps the previous value.
        RxService.createApi(APIFunction.class)
                .submitcollectinfo(model.getCityAuthParams())
                .compose(this.setThread())
                .subscribe(new BaseNObserver() {
                    @Override
                    protected void onSuccess(BaseEntity baseEntity) throws Exception {
                        PreferenceUtil.put("isAuth", baseEntity.getMessage());
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {

                    }
                });
    }

    @Override
    public void getGreenProviceCount(String province, String city) {
        RxService.createApi(APIFunction.class)
                .showGPLineEnd_Num(model.getGreenProviceCount(province, city))
                .compose(this.setThread())
                .subscribe(new BaseObserver<List<GreenProvinceCount>>() {
                    @Override
                    public void onNext(BaseEntity<List<GreenProvinceCount>> listBaseEntity) {
                        super.onNext(listBaseEntity);
                        // Code 0 sends the counts to the view; any other code shows the server
                        // message in a confirm dialog built on mContext.
                        if (listBaseEntity.getCode() == 0) {
                            getView().setGreenProviceCount(listBaseEntity.getResult());
                        } else {
                            RxDialogSure dialog = new RxDialogSure(mContext);
                            dialog.setContent(listBaseEntity.getMessage());
                            dialog.show();
                        }
                    }

                    @Override
                    protected void onSuccess(BaseEntity<List<GreenProvinceCount>> listBaseEntity) throws Exception {
                        if (listBaseEntity.getCode() == 0) {
                            getView().setGreenProviceCount(listBaseEntity.getResult());
                        } else {
                            RxDialogSure dialog = new RxDialogSure(mContext);
                            dialog.setContent(listBaseEntity.getMessage());
                            dialog.show();
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {

                    }
                });
    }

    @Override
    public void requestwxaqrcode(int scene) {
        // The dialog is shown before the request; on success this code only sets the image URL and
        // does not hide the dialog.
        getView().showDialog();
        RxService.createNewApi(APIFunction.class)
                .getwxaqrcode(model.getWxaqrCodeParams(scene))
                .compose(this.setThread())
                .subscribe(new Observer<BaseEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseEntity baseEntity) {
                        // Result code "0" means success, and mData is cast to the image URL
                        // string.
                        if (baseEntity.getResultCode().equals("0")) {
                            if (null != getView()) {
                                getView().setImageUrl((String) baseEntity.getmData());
                            }
                        } else {
                            // On a non-zero code the dialog is hidden and the server's result
                            // message is shown.
                            hiddeDialog();
                            if (null != getView()) {
                                getView().showToast(baseEntity.getResultMessage());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request only hides the dialog, with no message to the user.
                        hiddeDialog();
                    }

                    @Override
                    public void onComplete() {

                    }

                });


    }
}
