/*
 * Drives the schedule screen of a carpool app: it loads the user's own trips, sorts them into
 * owner, passenger and own-order lists, and chooses whether the screen shows the owner or the
 * passenger view. A second request then fills the nearby list for that view. All shared state sits
 * in ScheduleModel: identity type, owner and passenger ids, the noQuestNear flag, the location
 * helper and the last location. getmySdlInfoList writes these values before it calls
 * getnearInfoList, which reads them. Every state-changing action posts a numeric state or an id,
 * and most of them then reload everything through toggleIdentityType.
 */
package com.ixnedor.mvp.presenter;

import android.os.Bundle;
import android.view.View;

import com.ixnedor.R;
import com.ixnedor.application.App;
import com.ixnedor.base.BaseEntity;
import com.ixnedor.base.BaseNObserver;
import com.ixnedor.base.BaseObserver;
import com.ixnedor.base.BasePresenter;
import com.ixnedor.base.RouterLatLngInfo;
import com.ixnedor.bean.ScheduleDto;
import com.ixnedor.bean.UserInfo;
import com.ixnedor.http.APIFunction;
import com.ixnedor.http.RxService;
import com.ixnedor.mvp.contract.ScheduleContract;
import com.ixnedor.mvp.model.ScheduleModel;
import com.ixnedor.util.LocationHelper;
import com.ixnedor.util.RxToast;
import com.tencent.map.geolocation.TencentLocation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * Describe     职程Presenter层
 */
public class SchedulePresenter extends BasePresenter<ScheduleContract.View> implements ScheduleContract.Presenter {

    /**
     * Holds every value the requests share, so the presenter's methods talk to each other only
     * through this object.
     */
    private ScheduleModel model;

    /**
     * Attaches the view first so that getView() works in later callbacks; each presenter gets its
     * own new model.
     */
    public SchedulePresenter(ScheduleContract.View view) {
        attachView(view);
        model = new ScheduleModel();
    }

    @Override
    public void initLocation(final LocationHelper locationHelper) {
        // The helper is stored so that startLocation can reuse it later; until then startLocation
        // skips locating.
        model.setLocationHelper(locationHelper);
        //获取位置信息
        locationHelper.start(new LocationHelper.OnLocatedListener() {
            @Override
            public void locationSccess() {
                TencentLocation location = locationHelper.getLastLocation();
                // A fix that is missing is ignored, and the model keeps whatever location it had
                // before.
                if (location == null) return;
                model.setMyLocation(location);

            }
        });
    }

    /**
     * Gives the view direct access to the shared model state.
     */
    public ScheduleModel getModel() {
        return model;
    }

    @Override
    public void startLocation() {
        LocationHelper locationHelper = model.getLocationHelper();
        // With no helper stored, nothing is located and the nearby list is requested at once.
        if (locationHelper == null){
            getnearInfoList();
            return;
        }
        locationHelper.start(new LocationHelper.OnLocatedListener() {
            @Override
            public void locationSccess() {
                TencentLocation location = locationHelper.getLastLocation();
                // The nearby list is requested whether or not a fix arrived; only a fix that is
                // present replaces the stored location.
                if (location == null) {
                    getnearInfoList();
                } else {
                    model.setMyLocation(location);
                    //获取我的附近可接单信息行程列表
                    getnearInfoList();
                }
            }
        });
    }


    @Override
    public void getmySdlInfoList(String type, final boolean isSwitch) {
        // Reads the first UserInfo row from the local LitePal database; its member id picks out
        // the user's own passenger orders below.
        final UserInfo userInfo = DataSupport.findFirst(UserInfo.class);
        // The type is stored before the request parameters are built.
        model.setIdentityType(type);
        RxService.createApi(APIFunction.class)
                .getinfolist(model.getmySdlInfoParams())
                .compose(setThread())
                .subscribe(new BaseObserver<List<ScheduleDto>>() {

                    @Override
                    protected void onSuccess(BaseEntity<List<ScheduleDto>> result) throws Exception {
                        List<ScheduleDto> scheduleDtoList = result.getResult();
                        List<ScheduleDto> allList = new ArrayList<>();
                        // A null result or a detached view skips the sorting and goes to the else
                        // branch at the end.
                        if (scheduleDtoList != null && getView() != null) {
                            List<ScheduleDto> ownlist = new ArrayList<>();
                            List<ScheduleDto> passerlist = new ArrayList<>();
                            List<ScheduleDto> myOrderlist = new ArrayList<>();
                            if (scheduleDtoList.size() > 0) {
                                // Example: A(type 1, state 3), B(type 0, own id, state 2), C(type
                                // 0, other id, state 9) give ownlist [A], myOrderlist [B],
                                // passerlist [A] and allList [A, B]. C is dropped because its
                                // state is not below 9.
                                for (ScheduleDto scheduleDto : scheduleDtoList) {
                                    /**
                                     * 车主记录====  mi_type=1
                                     */
                                    if (scheduleDto.getMi_type().equals(String.valueOf(1))) {
                                        ownlist.add(scheduleDto);
                                    }
                                    /**
                                     *乘客记录====  mi_type=0
                                     */
                                    if (scheduleDto.getMi_type().equals(String.valueOf(0)) && userInfo.getMb_id().equals(scheduleDto.getMi_mb_id())) {
                                        myOrderlist.add(scheduleDto);
                                        allList.add(scheduleDto);
                                        continue;
                                    }
                                    // Any record at state 9 or higher is left out of both
                                    // passerlist and allList.
                                    if (Integer.parseInt(scheduleDto.getMi_state()) < 9) {
                                        passerlist.add(scheduleDto);
                                        allList.add(scheduleDto);
                                    }
                                }
                                getView().setAllSchedule(allList);
                                // The list is reversed, so the scan at the passenger branch and
                                // the passenger display both run in reverse server order.
                                Collections.reverse(myOrderlist);
                                /**
                                 * 根据单号是否有调整状态
                                 */
                                if (isSwitch) {
                                    if (passerlist.size() == 0 && myOrderlist.size() > 0) {
                                        model.setIdentityType("passengers");
                                    } else {
                                        model.setIdentityType("owner");
                                    }
                                }
                                // Owner mode: owner_id becomes the first owner record's id only
                                // when active records exist; otherwise it is "0".
                                if (model.getIdentityType().equals("owner")) {
                                    getView().setTopImg("owner");
                                    getmyOrderInfoList();
                                    if (passerlist.size() > 0) {
                                        getView().setmyCardView(View.VISIBLE);
                                        if (ownlist.size() == 0) {
                                            model.setOwner_id("0");
                                        } else {
                                            model.setOwner_id(ownlist.get(0).getMi_id());
                                        }

                                    } else {
                                        getView().setmyCardView(View.GONE);
                                        model.setOwner_id("0");
                                    }
                                } else {
                                    getView().setOrderCardView(View.GONE);
                                    getView().setTopImg("passengers");
                                    if (myOrderlist.size() > 0) {
                                        getView().setmyCardView(View.VISIBLE);
                                        boolean isnoQuestNear = false;
                                        String passer_id = "0";
                                        // The scan stops at the first order with state 3 or lower
                                        // and takes its id. If every order is above 3, passer_id
                                        // stays "0" and noQuestNear is true. For example, states
                                        // [5, 2] give the id of the second order and false.
                                        for (ScheduleDto scheduleDto : myOrderlist) {
                                            if (Integer.valueOf(scheduleDto.getMi_state()) > 3) {
                                                isnoQuestNear = true;
                                            } else {
                                                // an order still in progress keeps the nearby list active
                                                passer_id = scheduleDto.getMi_id();
                                                isnoQuestNear = false;
                                                break;
                                            }
                                        }
                                        model.setNoQuestNear(isnoQuestNear);
                                        model.setPasser_id(passer_id);
                                    } else {
                                        getView().setmyCardView(View.GONE);
                                        model.setPasser_id("0");
                                    }
                                }
                                // Runs only after the ids and noQuestNear have been set above,
                                // because getnearInfoList reads the model.
                                getnearInfoList();
                            } else {
                                model.setOwner_id("0");
                                model.setPasser_id("0");
                                getView().setmyCardView(View.GONE);
                                startLocation();
                            }
                            // The own-schedule card shows the user's orders in passenger mode and
                            // the active records otherwise.
                            if (model.getIdentityType().equals("passengers")) {
                                getView().setMySdlInfos(myOrderlist);
                            } else {
                                getView().setMySdlInfos(passerlist);
                            }
                        } else {
                            // A null result or a detached view ends here; the card is shown
                            // only while a view is attached.
                            if (getView() != null) {
                                getView().setmyCardView(View.VISIBLE);
                            }
                            // Refresh is ended here only; on the success path getnearInfoList ends
                            // the refresh when its own request finishes.
                            finishRefresh();
                        }
                        if (getView() != null) {
                            // Reports the type back to the view, because isSwitch may have changed
                            // it.
                            String currentType = model.getIdentityType();
                            getView().setIdentityType(currentType);
                        }
                    }

                    @Override
                    protected void onCodeError(BaseEntity<List<ScheduleDto>> result) throws Exception {
                        // Shows the server's message and stops the refresh spinner so it does not
                        // spin forever.
                        super.onCodeError(result);
                        RxToast.normal(result.getMessage());
                        finishRefresh();
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        // A network or parse failure only ends the refresh, with no message shown.
                        finishRefresh();
                    }
                });
    }


    @Override
    public void getmyOrderInfoList() {
        // The order list exists only in owner mode, so passenger mode sends no request.
        if (model.getIdentityType().equals("passengers")) return;
        RxService.createApi(APIFunction.class)
                .getinfolist(model.getmyOrderInfoParams())
                .compose(setThread())
                .subscribe(new BaseObserver<List<ScheduleDto>>() {

                    @Override
                    protected void onSuccess(BaseEntity<List<ScheduleDto>> result) throws Exception {
                        List<ScheduleDto> scheduleDtoList = result.getResult();
                        // A null or empty result hides the order card instead of showing an empty
                        // one.
                        if (scheduleDtoList != null && scheduleDtoList.size() > 0 && getView() != null) {
                            getView().setOrderCardView(View.VISIBLE);
                            getView().setMyOrderInfos(scheduleDtoList);
                        } else if (getView() != null) {
                            getView().setOrderCardView(View.GONE);
                        }
                    }

                    @Override
                    protected void onCodeError(BaseEntity<List<ScheduleDto>> result) throws Exception {
                        super.onCodeError(result);
                        RxToast.normal(result.getMessage());
                    }

                    // Failures are ignored and the order card keeps its last visibility.
                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {

                    }
                });
    }

    /**
     * 完成刷新
     */
    private void finishRefresh() {
        // Called from async callbacks, so it checks that a view is still attached.
        if (getView() != null) {
            getView().finishRefresh();
        }
    }

    @Override
    public void getnearInfoList() {
        // A passenger whose orders are all past state 3 gets an empty nearby list and the
        // placeholder card, and no request is sent.
        if (model.getIdentityType().equals("passengers") && model.isNoQuestNear()) {
            getView().setnearInfos(new ArrayList<>());
            getView().setNearCardView(View.VISIBLE);
            finishRefresh();
            return;
        }
        RxService.createApi(APIFunction.class)
                .getinfolist(model.getnearOrderInfoParams())
                .compose(setThread())
                .subscribe(new BaseObserver<List<ScheduleDto>>() {

                    @Override
                    protected void onSuccess(BaseEntity<List<ScheduleDto>> result) throws Exception {
                        List<ScheduleDto> schedulelist = result.getResult();
                        if (schedulelist != null && getView() != null) {
                            if (schedulelist.size() > 0) {
                                List<ScheduleDto> ownlist = new ArrayList<>();
                                List<ScheduleDto> passerlist = new ArrayList<>();
                                // Records are crossed over by type: type 0 (passenger records) go
                                // to the list owners see, and type 1 (owner records) go to the
                                // list passengers see. Any other type is dropped.
                                for (ScheduleDto scheduleDto : schedulelist) {
                                    if (scheduleDto.getMi_type().equals(String.valueOf(0))) {
                                        ownlist.add(scheduleDto);
                                    } else if (scheduleDto.getMi_type().equals(String.valueOf(1))) {
                                        passerlist.add(scheduleDto);
                                    }
                                }
                                // The placeholder card is hidden first and shown again only if the
                                // list for the current mode turns out empty.
                                getView().setNearCardView(View.GONE);
                                if (model.getIdentityType().equals("owner")) {
                                    getView().setnearInfos(ownlist);
                                    if (ownlist.size() == 0) {
                                        getView().setNearCardView(View.VISIBLE);
                                    }
                                } else {
                                    getView().setnearInfos(passerlist);
                                    if (passerlist.size() == 0) {
                                        getView().setNearCardView(View.VISIBLE);
                                    }
                                }
                            } else {
                                getView().setNearCardView(View.VISIBLE);
                            }
                        } else if (getView() != null) {
                            getView().setNearCardView(View.VISIBLE);
                        }
                        // Every success path ends the pull-to-refresh, including a null result or
                        // a detached view.
                        finishRefresh();
                    }

                    @Override
                    protected void onCodeError(BaseEntity<List<ScheduleDto>> result) throws Exception {
                        super.onCodeError(result);
                        RxToast.normal(result.getMessage());
                        finishRefresh();
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        finishRefresh();
                    }
                });
    }

    /**
     * 车主接单
     */
    @Override
    public void orderTaking(ScheduleDto data) {
        // State 3 is posted for the selected trip; on success the whole screen reloads in the
        // current mode.
        RxService.createApi(APIFunction.class)
                .submitcollectinfo(model.updateinfostateScheduleParams(data, 3))
                .compose(setThread())
                .subscribe(new BaseNObserver() {
                    @Override
                    protected void onSuccess(BaseEntity result) throws Exception {
                        RxToast.normal(result.getMessage());
                        toggleIdentityType(model.getIdentityType());
                    }

                    @Override
                    protected void onCodeError(BaseEntity result) throws Exception {
                        super.onCodeError(result);
                        RxToast.normal(result.getMessage());
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        RxToast.normal(e.toString());
                    }
                });
    }

    /**
     * 乘客确认拼车
     */
    @Override
    public void togetherSchedule(ScheduleDto data) {
        // Posts state 4; unlike the other state updates it shows only the message and does not
        // reload.
        RxService.createApi(APIFunction.class)
                .submitcollectinfo(model.updateinfostateScheduleParams(data, 4))
                .compose(setThread())
                .subscribe(new BaseNObserver() {
                    @Override
                    protected void onSuccess(BaseEntity result) throws Exception {
                        RxToast.normal(result.getMessage());

                    }

                    @Override
                    protected void onCodeError(BaseEntity result) throws Exception {
                        super.onCodeError(result);
                        RxToast.normal(result.getMessage());
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        RxToast.normal(e.toString());
                    }
                });
    }

    /**
     * 车主即将接单
     */
    @Override
    public void immegoSchedule(ScheduleDto data) {
        // Posts state 7 and then reloads the screen.
        RxService.createApi(APIFunction.class)
                .submitcollectinfo(model.updateinfostateScheduleParams(data, 7))
                .compose(setThread())
                .subscribe(new BaseNObserver() {
                    @Override
                    protected void onSuccess(BaseEntity result) throws Exception {
                        RxToast.normal(result.getMessage());
                        toggleIdentityType(model.getIdentityType());
                    }

                    @Override
                    protected void onCodeError(BaseEntity result) throws Exception {
                        super.onCodeError(result);
                        RxToast.normal(result.getMessage());
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        RxToast.normal(e.toString());
                    }
                });
    }

    /**
     * 车主已到达出发地
     */
    @Override
    public void arriveStartSchedule(ScheduleDto data) {
        // Posts state 5 and then reloads the screen.
        RxService.createApi(APIFunction.class)
                .submitcollectinfo(model.updateinfostateScheduleParams(data, 5))
                .compose(setThread())
                .subscribe(new BaseNObserver() {
                    @Override
                    protected void onSuccess(BaseEntity result) throws Exception {
                        RxToast.normal(result.getMessage());
                        toggleIdentityType(model.getIdentityType());
                    }

                    @Override
                    protected void onCodeError(BaseEntity result) throws Exception {
                        super.onCodeError(result);
                        RxToast.normal(result.getMessage());
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        RxToast.normal(e.toString());
                    }
                });
    }

    /**
     * 乘客已接人
     */
    @Override
    public void revicePasserSchedule(ScheduleDto data) {
        // Posts the same state 7 as immegoSchedule and reloads the same way.
        RxService.createApi(APIFunction.class)
                .submitcollectinfo(model.updateinfostateScheduleParams(data, 7))
                .compose(setThread())
                .subscribe(new BaseNObserver() {
                    @Override
                    protected void onSuccess(BaseEntity result) throws Exception {
                        RxToast.normal(result.getMessage());
                        toggleIdentityType(model.getIdentityType());
                    }

                    @Override
                    protected void onCodeError(BaseEntity result) throws Exception {
                        super.onCodeError(result);
                        RxToast.normal(result.getMessage());
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        RxToast.normal(e.toString());
                    }
                });
    }

    /**
     * 车主行程完成
     */
    @Override
    public void arrivalendSchedule(ScheduleDto data) {
        // Posts state 9. After the reload, the trip falls out of the active list because that list
        // keeps only states below 9.
        RxService.createApi(APIFunction.class)
                .submitcollectinfo(model.updateinfostateScheduleParams(data, 9))
                .compose(setThread())
                .subscribe(new BaseNObserver() {
                    @Override
                    protected void onSuccess(BaseEntity result) throws Exception {
                        RxToast.normal(result.getMessage());
                        toggleIdentityType(model.getIdentityType());
                    }

                    @Override
                    protected void onCodeError(BaseEntity result) throws Exception {
                        super.onCodeError(result);
                        RxToast.normal(result.getMessage());
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        RxToast.normal(e.toString());
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode) {
        // The request and result codes are ignored; any return reloads the lists and the message
        // count.
        toggleIdentityType(model.getIdentityType());
        getMessageCount();
    }

    /**
     * 更新行程状态
     */
    @Override
    public void updatestateSchedule(ScheduleDto data, final int stat) {
        // Posts whatever state the caller passes, then reloads in the current mode.
        RxService.createApi(APIFunction.class)
                .submitcollectinfo(model.updateinfostateScheduleParams(data, stat))
                .compose(setThread())
                .subscribe(new BaseNObserver() {
                    @Override
                    protected void onSuccess(BaseEntity result) throws Exception {
                        RxToast.normal(result.getMessage());
                        toggleIdentityType(model.getIdentityType());
                    }

                    @Override
                    protected void onCodeError(BaseEntity result) throws Exception {
                        super.onCodeError(result);
                        RxToast.normal(result.getMessage());
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        RxToast.normal(e.toString());
                    }
                });
    }

    /**
     * 结束行程
     */
    @Override
    public void endSchedule(String id) {
        // Success is silent apart from the reload; only errors show a toast.
        RxService.createApi(APIFunction.class)
                .submitcollectinfo(model.endScheduleParams(id))
                .compose(setThread())
                .subscribe(new BaseNObserver() {
                    @Override
                    protected void onSuccess(BaseEntity result) throws Exception {
                        toggleIdentityType(model.getIdentityType());
                    }

                    @Override
                    protected void onCodeError(BaseEntity result) throws Exception {
                        super.onCodeError(result);
                        RxToast.normal(result.getMessage());
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        RxToast.normal(e.toString());
                    }
                });
    }

    /**
     * 取消行程
     */
    @Override
    public void cancelSchedule(String id) {
        // The reload and the success dialog happen only while a view is attached; a failure shows
        // nothing.
        RxService.createApi(APIFunction.class)
                .submitcollectinfo(model.cancelScheduleParams(id))
                .compose(setThread())
                .subscribe(new BaseNObserver() {
                    @Override
                    protected void onSuccess(BaseEntity result) throws Exception {
                        if (getView() != null) {
                            toggleIdentityType(model.getIdentityType());
                            getView().showRequestSccessDialog(App.getInstance().getString(R.string.text_operation_succeeded_tips));
                        }
                    }

                    @Override
                    protected void onCodeError(BaseEntity result) throws Exception {
                        super.onCodeError(result);
                        RxToast.normal(result.getMessage());
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {

                    }
                });
    }


    @Override
    public void deleteSchedule(String id) {
        // The outcome is ignored either way and no reload follows, so the view must update its own
        // list.
        RxService.createApi(APIFunction.class)
                .submitcollectinfo(model.deleteScheduleParams(id))
                .compose(setThread())
                .subscribe(new BaseNObserver() {
                    @Override
                    protected void onSuccess(BaseEntity result) throws Exception {

                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {

                    }
                });
    }

    @Override
    public void getMessageCount() {
        RxService.createApi(APIFunction.class)
                .submitcollectinfo(model.getMessageCountParams())
                .compose(setThread())
                .subscribe(new BaseNObserver() {
                    @Override
                    protected void onSuccess(BaseEntity result) throws Exception {
                        // The count comes back in the message field. A non-numeric or null string
                        // fails Integer.valueOf, the stack trace is printed and the count stays 0.
                        String countStr = result.getMessage();
                        int count = 0;
                        try {
                            count = Integer.valueOf(countStr);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (getView() != null) {
                            getView().setMessageCount(count);
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {

                    }
                });
    }

    @Override
    public void refreshList() {
        // Reloads the count and then the lists in the current identity mode.
        getMessageCount();
        toggleIdentityType(model.getIdentityType());
    }


    @Override
    public void toggleIdentityType(String type) {
        // isSwitch is always false here, so the given type is kept and not recalculated from the
        // records.
        model.setIdentityType(type);
        if (type.equals("owner")) {
            getView().clearInfoList();
            getmySdlInfoList(type, false);
        } else {
            // Passenger mode also hides the order card, because getmyOrderInfoList sends no
            // request in that mode.
            getView().clearInfoList();
            getView().setOrderCardView(View.GONE);
            getmySdlInfoList(type, false);
        }
        getMessageCount();
    }


    /**
     * @param type 1.进入导航出发地2.目的地
     * @param data scheculeInfo
     */
    @Override
    public void routerMap(int type, ScheduleDto data) {
        String elat = "";
        String elng = "";
        String eaddress = "";
        String edetail = "";
        RouterLatLngInfo routerLatLngInfo = new RouterLatLngInfo();
        // Type 1 takes the departure point; any other value takes the destination.
        if (type == 1) {
            eaddress = data.getMi_departure();
            elat = data.getMi_departure_lat();
            elng = data.getMi_departure_lng();
            edetail = data.getMi_departure_addr();
            routerLatLngInfo.setElat(elat);
            routerLatLngInfo.setElng(elng);
            routerLatLngInfo.setEaddress(eaddress);
            routerLatLngInfo.setEdetailAdress(edetail);
        } else {
            eaddress = data.getMi_destination();
            elat = data.getMi_destination_lat();
            elng = data.getMi_destination_lng();
            edetail = data.getMi_destination_addr();
            routerLatLngInfo.setElat(elat);
            routerLatLngInfo.setElng(elng);
            routerLatLngInfo.setEaddress(eaddress);
            routerLatLngInfo.setEdetailAdress(edetail);
        }
        Bundle bundle = new Bundle();
        // The view receives the target under the key "basebean".
        bundle.putSerializable("basebean", routerLatLngInfo);
        getView().skipNavigationMap(bundle);
    }
}
