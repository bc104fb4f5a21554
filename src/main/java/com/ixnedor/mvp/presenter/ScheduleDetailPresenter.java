/*
 * Drives a ride-schedule detail screen. It reads the launching intent into a ScheduleDetailModel,
 * loads the schedule detail and the average rating, and pushes both to the view. Actions such as
 * taking the order, changing state, cancelling and collecting all post through the same
 * submitcollectinfo endpoint, and most of them re-request the detail when they succeed.
 * requestDetail keeps polling through a one-shot 3-second timer that re-arms itself; the model's
 * start flag and the destroyed field keep it to one pending timer, and it stops at state "9" or in
 * onDestory. Many methods read model.getResult() directly, so they need one successful detail load
 * first.
 */
package com.ixnedor.mvp.presenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.ixnedor.R;
import com.ixnedor.application.App;
import com.ixnedor.base.BaseEntity;
import com.ixnedor.base.BaseNObserver;
import com.ixnedor.base.BaseObserver;
import com.ixnedor.base.BasePresenter;
import com.ixnedor.base.RouterLatLngInfo;
import com.ixnedor.bean.EvalueateDto;
import com.ixnedor.bean.ScheduleDetailDto;
import com.ixnedor.bean.ScheduleDto;
import com.ixnedor.bean.ScheduleLatlng;
import com.ixnedor.http.APIFunction;
import com.ixnedor.http.RxService;
import com.ixnedor.mvp.contract.ScheduleDetailContract;
import com.ixnedor.mvp.model.ScheduleDetailModel;
import com.ixnedor.util.LogUtils;
import com.ixnedor.util.RxDataUtils;
import com.ixnedor.util.RxRegUtils;
import com.ixnedor.util.RxToast;
import com.ixnedor.widget.dialog.RxDialogSure;
import com.tencent.lbssearch.object.Location;
import com.tencent.lbssearch.object.result.DrivingResultObject;
import com.tencent.mapsdk.raster.model.LatLng;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class ScheduleDetailPresenter extends BasePresenter<ScheduleDetailContract.View> implements ScheduleDetailContract.Presenter {

    /**
     * Handle of the pending 3-second poll timer. requestDetail replaces it each time it arms a
     * timer, and onDestory disposes it.
     */
    private Disposable subscribe;
    /**
     * Shared state for every method here: the intent data, the latest detail result, the polling
     * start flag, and the builders for request parameters.
     */
    private ScheduleDetailModel model;
    /**
     * Set only by onDestory. Both requestDetail callbacks check it, so a response that arrives
     * after the screen is gone cannot arm a new timer.
     */
    private boolean destroyed;

    /**
     * The view is attached before the model exists. initIntent must run afterwards to fill the
     * model before any request is built from it.
     */
    public ScheduleDetailPresenter(ScheduleDetailContract.View view) {
        super();
        attachView(view);
        model = new ScheduleDetailModel();
    }

    /**
     * 抢单
     */
    @Override
    public void orderTaking() {
        // Posts state 3 through updateinfostateScheduleParams(3) and only toasts the server
        // message. It does not call requestDetail, so the screen sees the new state on the next
        // poll.
        RxService.createApi(APIFunction.class)
                .submitcollectinfo(model.updateinfostateScheduleParams(3))
                .compose(setThread())
                .subscribe(new BaseNObserver() {
                    @Override
                    protected void onSuccess(BaseEntity info) throws Exception {
                        RxToast.normal(info.getMessage());
                    }

                    @Override
                    protected void onCodeError(BaseEntity entity) throws Exception {
                        // Runs the base observer's handling for a non-success code before toasting
                        // the server message.
                        super.onCodeError(entity);
                        RxToast.normal(entity.getMessage());
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        RxToast.normal(e.toString());
                    }
                });
    }


    /**
     * 在途搭乘
     */
    @Override
    public void togetherSchedule() {
        // Posts state 4 and handles the reply the same way orderTaking does, with a toast only and
        // no refresh.
        RxService.createApi(APIFunction.class)
                .submitcollectinfo(model.updateinfostateScheduleParams(4))
                .compose(setThread())
                .subscribe(new BaseNObserver() {
                    @Override
                    protected void onSuccess(BaseEntity info) throws Exception {
                        RxToast.normal(info.getMessage());
                    }

                    @Override
                    protected void onCodeError(BaseEntity entity) throws Exception {
                        super.onCodeError(entity);
                        RxToast.normal(entity.getMessage());
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        RxToast.normal(e.toString());
                    }
                });
    }

    /**
     * Builds the share text from the loaded detail, so model.getResult() must already be set.
     * Example output: "【车找人】 日期 <addtime> 起点:<departure> 终点:<destination>".
     */
    @Override
    public void sharedScheduleDetail() {
        ScheduleDetailDto result = model.getResult();
        String mi_id = model.getMi_id();
        StringBuilder builder = new StringBuilder();
        // Mi_type "1" is labelled as a car looking for passengers, and every other value as a
        // passenger looking for a car. The text is shared to WeChat.
        if (result.getMi_type().equals(String.valueOf(1))) {
            builder.append("【");
            builder.append("车找人");
            builder.append("】");
        } else {
            builder.append("【");
            builder.append("人找车");
            builder.append("】");
        }
        builder.append(" " + "日期").append(" ")
                .append(result.getMi_addtime())
                .append(" " + "起点:")
                .append(result.getMi_departure())
                .append(" " + "终点:")
                .append(result.getMi_destination());
        // Casts mContext to Activity, so the presenter must be created with an Activity context
        // for sharing to work.
        new ShareAction((Activity) mContext).withText(builder.toString()).setPlatform(SHARE_MEDIA.WEIXIN).share();

        // The share goes out in every case, but the analytics event is only sent when the schedule
        // id is non-empty.
        if (!RxDataUtils.isNullString(mi_id)) {
            MobclickAgent.onEvent(mContext, "sharedWechat");
        }
    }


    /**
     * Copies the intent extras into the view and the model, then starts loading only when a
     * ScheduleDto was passed under "basebean".
     */
    @Override
    public void initIntent(Intent intent) {
        Bundle extras = intent.getExtras();
        if (null != extras) {
            ScheduleDto serializable = (ScheduleDto) extras.getSerializable("basebean");
            String identityType = extras.getString("identityType");
            boolean isOrder = extras.getBoolean("isOrder", false);

            // The order flag goes to both the view and the model. Later calls read model.isOrder()
            // to choose the passenger-location update and the view layout.
            getView().setOrder(isOrder);
            // isDriver and pass_id are forwarded only when they are present and non-empty.
            // Otherwise the view and the model keep whatever they already had.
            if (extras.getString("isDriver") != null && !extras.getString("isDriver").equals("")) {
                getView().setIsDriver(extras.getString("isDriver"));
            }
            if (extras.getString("pass_id") != null && !"".equals(extras.getString("pass_id"))) {
                model.setPass_id(extras.getString("pass_id"));
            }
            model.setOrder(isOrder);
            model.setIdentityType(identityType);
            // getInt returns 0 when "position" is missing.
            int position = extras.getInt("position");
            model.setPosition(position);

            if (null != serializable) {
                serializable.getMi_type();
                model.setDto(serializable);
                model.setMi_id(serializable.getMi_id());
                // requestDetail starts the polling chain and getEvaluetaInfo loads the rating. The
                // coordinate strings that follow go through Float.valueOf, which throws on text
                // that is not a number.
                requestDetail();
                getEvaluetaInfo();

                //上车地点
                Location sLocation =
                       new Location( Float.valueOf(serializable.getMi_departure_lat()), Float.valueOf(serializable.getMi_departure_lng()));

                //终点
                Location eLocation =
                      new  Location(Float.valueOf(serializable.getMi_destination_lat()), Float.valueOf(serializable.getMi_destination_lng()));
                /**
                 * 初始化起点终点的地图显示
                 */
                getView().direction(sLocation, eLocation, false, null);

            }
        }
    }

    /**
     * Fetches the detail list and uses its first element. On success it re-arms a single 3-second
     * timer that calls this method again. This is the poll loop that the state-changing calls also
     * trigger directly.
     */
    @Override
    public void requestDetail() {

        RxService.createApi(APIFunction.class)
                .getinfodetail(model.getinfodetail())
                .compose(setThread())
                .subscribe(new BaseObserver<List<ScheduleDetailDto>>() {
                    @Override
                    protected void onSuccess(BaseEntity<List<ScheduleDetailDto>> result) throws Exception {
                        List<ScheduleDetailDto> serializable = result.getResult();
                        // A null or empty list changes nothing and arms no timer. The poll loop
                        // stops there until something calls requestDetail again.
                        if (serializable != null && serializable.size() > 0) {
                            ScheduleDetailDto dto = serializable.get(0);
                            // The result is stored before the view is updated, so the action
                            // methods and the timer callback see the newest state.
                            model.setResult(dto);
                            if (getView() != null) {
                                getView().initView(dto, model.isOrder());

                            }
                            if (dto.getMi_state().equals("9")) {
                                //如果行程已经结束，停止轮询定时器
                                model.setStart(false);
                                return;
                            }
                            // The start flag allows only one pending timer. Example:
                            // updatestateSchedule succeeds while a timer is pending; start is
                            // true, so no second timer is armed, and the pending one still fires
                            // and polls again.
                            if (!destroyed && !model.isStart()) {
                                model.setStart(true);
                                // Observable.timer emits once after 3000 ms. observeOn moves the
                                // callback to the main thread, where requestDetail and the view
                                // calls run.
                                subscribe = Observable.timer(3 * 1000, TimeUnit.MILLISECONDS)
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(aLong -> {
                                            // The flag is checked again when the timer fires, so
                                            // onDestory or a state-"9" response that cleared it in
                                            // the meantime makes the tick do nothing. Clearing it
                                            // before the call lets that response arm the next
                                            // timer.
                                            if (model.isStart()) {
                                                model.setStart(false);
                                                requestDetail();
                                            }
                                        });

                            }

                        }

                    }

                    @Override
                    protected void onCodeError(BaseEntity<List<ScheduleDetailDto>> entity) throws Exception {
                        super.onCodeError(entity);
                        // Shows the error code and the message joined with no separator, and only
                        // while a view is attached.
                        if (getView() != null) {
                            RxToast.normal(entity.getCode() + entity.getMessage());
                        }
                    }


                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        LogUtils.d("error", e.toString());
                        // A failed request is tried again on the same 3-second timer, so a
                        // passing network fault does not end the polling.
                        if (!destroyed && !model.isStart()) {
                            // Same guard and same timer as in onSuccess, so success and failure
                            // both keep the one-timer rule.
                            model.setStart(true);
                            subscribe = Observable.timer(3 * 1000, TimeUnit.MILLISECONDS)
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(aLong -> {
                                        if (model.isStart()) {
                                            model.setStart(false);
                                            requestDetail();
                                        }
                                    });
                        }
                    }
                });
    }

    /**
     * Dials the mobile number from the last loaded detail, so it needs a successful requestDetail
     * first.
     */
    @Override
    public void getPhoneNumber() {
        String mi_mobile = model.getResult().getMi_mobile();
        getView().callPhone(mi_mobile);
    }

    /**
     * 前台页面点击收藏按钮的枚举
     * 0：点击司机：收藏或取消收藏司机
     * 1：点击车辆：收藏或取消收藏车辆
     */
    @Override
    public void submitcollectinfo(int type) {

        // Toggles collection of the driver (type 0) or the car (type 1). On success it flips the
        // local mic_id value instead of fetching the detail again.
        RxService.createApi(APIFunction.class)
                .submitcollectinfo(model.submitcollectinfo(type))
                .compose(setThread())
                .subscribe(new Observer<BaseEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseEntity entity) {
                        // A reply without success, any type other than 0 or 1, and a network error
                        // in the empty onError all leave the UI unchanged.
                        if (entity.isSuccess()) {
                            //如果成功收藏或取消，更新UI
                            ScheduleDetailDto result = model.getResult();
                            switch (type) {
                                case 0:
                                    //如果是收藏司机
                                    String mic_id1 = result.getMic_id1();
                                    // An id that is not numeric is left alone and the view is not
                                    // updated.
                                    if (RxRegUtils.isNumeric(mic_id1)) {
                                        int collectionType = Integer.valueOf(mic_id1);
                                        //当收藏ID大于0的时候取消收藏
                                        if (collectionType > 0) {
                                            result.setMic_id1("0");
                                            if (getView() != null) {
                                                getView().updateUnCollection(type);
                                            }
                                        } else {
                                            // "1" is enough for the greater-than-0 test on the
                                            // next toggle. The next poll replaces the whole result
                                            // with the server's values.
                                            result.setMic_id1("1");
                                            if (getView() != null) {
                                                getView().updateCollection(type);
                                            }
                                        }
                                    }
                                    break;
                                case 1:
                                    //如果是收藏车辆
                                    String mic_id2 = result.getMic_id2();
                                    if (RxRegUtils.isNumeric(mic_id2)) {
                                        int doubleCollectionType = Integer.valueOf(mic_id2);
                                        //当收藏ID大于0的时候取消收藏
                                        if (doubleCollectionType > 0) {
                                            result.setMic_id2("0");
                                            if (getView() != null) {
                                                getView().updateUnCollection(type);
                                            }
                                        } else {
                                            result.setMic_id2("1");
                                            if (getView() != null) {
                                                getView().updateCollection(type);
                                            }
                                        }
                                    }
                                    break;
                            }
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

    /**
     * destroyed is set first so late network callbacks cannot re-arm. Clearing the start flag
     * makes a timer that has already fired skip its request. Disposing cancels a timer that is
     * still pending.
     */
    @Override
    public void onDestory() {
        destroyed = true;
        model.setStart(false);
        if (subscribe != null && !subscribe.isDisposed()) {
            subscribe.dispose();
            subscribe = null;
        }
    }

    /**
     * Loads the ratings and shows the average level as stars. An empty level shows 0, and a value
     * such as "4.5" shows 4.5.
     */
    @Override
    public void getEvaluetaInfo() {
        RxService.createApi(APIFunction.class)
                .getEvalueateDto(model.getEvaparams())
                .compose(setThread())
                .subscribe(new BaseObserver<List<EvalueateDto>>() {
                    @Override
                    protected void onSuccess(BaseEntity<List<EvalueateDto>> entity) throws Exception {
                        if (entity.isSuccess()) {
                            String level = entity.getLevel();
                            //平均评价星级
                            if ("".equals(level)) {
                                // getView() is used here without the null check that requestDetail
                                // applies.
                                getView().setEvaInfo((float) 0.0);
                            } else {
                                float star = Float.valueOf(level);
                                getView().setEvaInfo(star);
                            }

                        } else {
                            // A reply that is not successful is shown in a confirmation dialog
                            // built on mContext. A network failure is ignored.
                            RxDialogSure rxDialogSure = new RxDialogSure(mContext);
                            rxDialogSure.setContent(entity.getMessage());
                            rxDialogSure.show();
                        }
                    }

                    @Override
                    protected void onCodeError(BaseEntity<List<EvalueateDto>> entity) throws Exception {
                        super.onCodeError(entity);
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                    }
                });

    }

    @Override
    public void timerGatLngs() {
    }

    /**
     * Builds a navigation target from the loaded detail. Type 1 targets the departure point and
     * any other value targets the destination. Only the end-point fields of RouterLatLngInfo are
     * set here.
     */
    @Override
    public void routermap(int type) {
        RouterLatLngInfo routerLatLngInfo = new RouterLatLngInfo();
        ScheduleDetailDto result = model.getResult();

        if (type == 1) {
            //从起点到地图点
            String mi_departure = result.getMi_departure();
            String mi_departure_lat = result.getMi_departure_lat();
            String mi_departure_lng = result.getMi_departure_lng();
            String mi_departure_addr = result.getMi_departure_addr();

            routerLatLngInfo.setElat(mi_departure_lat);
            routerLatLngInfo.setElng(mi_departure_lng);
            routerLatLngInfo.setEaddress(mi_departure);
            routerLatLngInfo.setEdetailAdress(mi_departure_addr);


        } else {
            //从终点到地图点
            String mi_destination = result.getMi_destination();
            String mi_destination_lat = result.getMi_destination_lat();
            String mi_destination_lng = result.getMi_destination_lng();
            String mi_destination_addr = result.getMi_destination_addr();

            routerLatLngInfo.setElat(mi_destination_lat);
            routerLatLngInfo.setElng(mi_destination_lng);
            routerLatLngInfo.setEaddress(mi_destination);
            routerLatLngInfo.setEdetailAdress(mi_destination_addr);
        }

        Bundle bundle = new Bundle();
        // The same "basebean" key is used for intent extras elsewhere in this class, so the
        // receiving screen reads it under that name.
        bundle.putSerializable("basebean", routerLatLngInfo);

        getView().skipNavigationMap(bundle);
    }


    /**
     * 取消订单
     */
    @Override
    public void canceOrder() {
        // Posts the cancel parameters. On success it re-requests the detail with no toast, and
        // network failures are ignored.
        RxService.createApi(APIFunction.class).submitcollectinfo(model.cancelOrderParams())
                .compose(setThread())
                .subscribe(new BaseNObserver() {
                    @Override
                    protected void onSuccess(BaseEntity info) throws Exception {
                        requestDetail();
                    }

                    @Override
                    protected void onCodeError(BaseEntity entity) throws Exception {
                        super.onCodeError(entity);
                        RxToast.normal(entity.getMessage());
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {

                    }
                });
    }


    /**
     * Picks the action for the main button from the schedule type and state. A mi_type of "0" is
     * treated as the passenger side, and every other value as the driver side. States not listed
     * do nothing.
     */
    @Override
    public void stateTypeGo() {
        ScheduleDetailDto result = model.getResult();
        String mi_type = result.getMi_type();
        if (mi_type.equals(String.valueOf(0))) {
            //人找车乘客
            switch (result.getMi_state()) {
                // For the passenger, states 5 and 3 both open the receive-order view.
                case "5":
                case "3":
                    //并且是抢单状况,跳转到路线页面
                    getView().reviceOrderView();
                    break;

                // State "9" has no break, so it runs the same code as "7" and opens the evaluation
                // screen with isDetail true and the current detail.
                case "9":
                    //查看详情，改为去评价
                case "7":
                    //开始搭乘，弹出服务评价页面
                    ScheduleDetailDto resultDto = model.getResult();
                    Bundle bundleD = new Bundle();
                    bundleD.putBoolean("isDetail", true);
                    bundleD.putSerializable("basebean", resultDto);
                    getView().immediateEvaluation(bundleD);
                    break;
            }

        } else {
            //车找人 司机
            switch (result.getMi_state()) {
                // For the driver, state 7 leads to ending the trip and state 1 leads to starting
                // the ride.
                case "7":
                    //在途搭乘中 结束行程
                    getView().endScheduleView();
                    break;
                case "1":
                    getView().immegoScheduleView();
                    break;
            }

        }
    }

    /**
     * 修改行程信息
     *
     * @param state 5为就位接人，7为在途搭乘，9为行程结束
     */
    @Override
    public void updatestateSchedule(int state) {
        RxService.createApi(APIFunction.class)
                .submitcollectinfo(model.updateinfostateScheduleParams(state))
                .compose(setThread())
                .subscribe(new BaseNObserver() {
                    @Override
                    protected void onSuccess(BaseEntity info) throws Exception {
                        RxToast.normal(info.getMessage());
                        //刷新订单详情
                        requestDetail();
                    }

                    @Override
                    protected void onCodeError(BaseEntity entity) throws Exception {
                        super.onCodeError(entity);
                        RxToast.normal(entity.getMessage());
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
    public void endSchedule() {
        // Ends the trip with endScheduleParams rather than a state number. On success it refreshes
        // with no toast.
        RxService.createApi(APIFunction.class)
                .submitcollectinfo(model.endScheduleParams())
                .compose(setThread())
                .subscribe(new BaseNObserver() {
                    @Override
                    protected void onSuccess(BaseEntity info) throws Exception {
                        //刷新订单详情
                        requestDetail();
                    }

                    @Override
                    protected void onCodeError(BaseEntity entity) throws Exception {
                        super.onCodeError(entity);
                        RxToast.normal(entity.getMessage());
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        RxToast.normal(e.toString());
                    }
                });
    }

    /**
     * 开始搭乘
     */
    @Override
    public void immegoSchedule() {
        // Posts state 7 with the same handling as updatestateSchedule(7).
        RxService.createApi(APIFunction.class)
                .submitcollectinfo(model.updateinfostateScheduleParams(7))
                .compose(setThread())
                .subscribe(new BaseNObserver() {
                    @Override
                    protected void onSuccess(BaseEntity info) throws Exception {
                        RxToast.normal(info.getMessage());
                        //刷新订单详情
                        requestDetail();
                    }

                    @Override
                    protected void onCodeError(BaseEntity entity) throws Exception {
                        super.onCodeError(entity);
                        RxToast.normal(entity.getMessage());
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        RxToast.normal(e.toString());
                    }
                });
    }

    /**
     * 到达位置
     */
    @Override
    public void arrivalPointState() {

        // Maps the current state to the next one (3 to 5, 5 to 7, 7 to 9) and passes it to the
        // view with a prompt. Any other state does nothing.
        ScheduleDetailDto result = model.getResult();
        switch (result.getMi_state()) {
            case "3":
                //已经抢单，未接乘客，去到达上车点
                getView().owerUpdateSchedule(5, App.getInstance().getString(R.string.text_sure_arrive_passer_positon_tips));
                break;

            case "5":
                //已经确认上车点，接上乘客后
                getView().owerUpdateSchedule(7, "接到乘客" + result.getMi_mobile() + "?");
                break;

            case "7":
                //开始搭乘，到达下车点
                getView().owerUpdateSchedule(9, App.getInstance().getString(R.string.text_sure_arrival_end_tips));
                break;
        }
    }

    /**
     * Returns the live model instance, not a copy, so callers change the same state this presenter
     * polls with.
     */
    public ScheduleDetailModel getModel() {
        return model;
    }

    /**
     * 上传经纬度到后台
     */
    @Override
    public void uploadLatlngs(LatLng desLatlng,float direction) {
        // Sends nothing until a detail has been loaded, or once the trip has reached state "9".
        // The server's reply is ignored.
        if (null == model.getResult()) {
            return;
        }

        if (model.getResult().getMi_state().equals("9")) {
            return;
        }
        RxService.createApi(APIFunction.class).submitcollectinfo(model.uploadLatlngsParams(desLatlng,direction))
                .compose(setThread())
                .subscribe(new BaseNObserver() {
                    @Override
                    protected void onSuccess(BaseEntity info) throws Exception {

                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {

                    }
                });
    }

    /**
     * 获取经纬度
     */
    @Override
    public void getLatlngs() {
        // Fetches the current driver and passenger positions and passes them to the map. It reads
        // model.getResult() without a null check, so a detail must be loaded first.
        RxService.createApi(APIFunction.class)
                .getLatlngInfo(model.getLatlngsParams())
                .compose(setThread())
                .subscribe(new BaseObserver<ScheduleLatlng>() {
                    @Override
                    protected void onSuccess(BaseEntity<ScheduleLatlng> entity) throws Exception {
                        ScheduleLatlng scheduleLatlng = entity.getResult();
                        if (scheduleLatlng != null) {
                            String mi_driver_cur_lat = scheduleLatlng.getMi_driver_cur_lat();
                            String mi_driver_cur_lng = scheduleLatlng.getMi_driver_cur_lng();
                            String mi_member_cur_lat = scheduleLatlng.getMi_member_cur_lat();
                            String mi_member_cur_lng = scheduleLatlng.getMi_member_cur_lng();
                            String mi_driver_current_direction = scheduleLatlng.getMi_driver_current_direction(); //方向角

                            ScheduleDetailDto result = model.getResult();
                            String mi_destination_lat = result.getMi_destination_lat();
                            String mi_destination_lng = result.getMi_destination_lng();
                            String mi_departure_lat = result.getMi_departure_lat();
                            String mi_departure_lng = result.getMi_departure_lng();

                            // With no driver coordinates the method returns before any view
                            // update, including the passenger location.
                            if (TextUtils.isEmpty(mi_driver_cur_lat) || TextUtils.isEmpty(mi_driver_cur_lng)) {
                                return;
                            }

                            //司机当前位置
                            Location passengerLatLng =
                                    new Location(
                                            Float.valueOf(mi_driver_cur_lat),
                                            Float.valueOf(mi_driver_cur_lng));

                            //乘客上车位置
                            Location startLatLng =
                                    new Location(
                                            Float.valueOf(mi_departure_lat),
                                            Float.valueOf(mi_departure_lng));
                            //乘客的位置，下车点

                            Location desLatlng = null;
                            // The drop-off point is passed only in states 7 and 9, when the ride
                            // is under way or finished. In other states desLatlng stays null.
                            String mi_state = result.getMi_state();
                            if (!RxDataUtils.isNullString(mi_state)) {
                                if (mi_state.equals("7") || mi_state.equals("9")) {
                                    desLatlng =
                                            new Location(
                                                    Float.valueOf(mi_destination_lat),
                                                    Float.valueOf(mi_destination_lng));
                                }
                            }

                            if (getView() != null) {
                                // The direction is passed on as the raw string from the server,
                                // without parsing.
                                getView().gpsTowcg84(startLatLng, passengerLatLng, model.isOrder(), mi_driver_current_direction, desLatlng);
                            }

                            //更新乘客所在位置
                            if (model.isOrder()) {
                                // The passenger's own position is shown only in order mode and
                                // only when both coordinates are non-empty. isMyEnd is true in
                                // states 7 and 9.
                                if (!TextUtils.isEmpty(mi_member_cur_lat) && !TextUtils.isEmpty(mi_member_cur_lng)) {
                                    Location currLocation =
                                            new Location(
                                                    Float.valueOf(mi_member_cur_lat),
                                                    Float.valueOf(mi_member_cur_lng));
                                    boolean isMyEnd = false;
                                    if (mi_state.equals("7") || mi_state.equals("9")) {
                                        isMyEnd = true;
                                    }
                                    if (getView() != null) {
                                        getView().setPasswerLocation(currLocation, isMyEnd);
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {

                    }
                });
    }

    /**
     * 更新行程信息窗口
     */
    @Override
    public void updateWindowInfo(DrivingResultObject.Route route) {
        // Does nothing until a detail has been loaded. After that it passes the route together
        // with the current result and order flag to the view.
        ScheduleDetailDto result = model.getResult();
        if (null != result) {
            getView().updateStateWindowsInfo(result, route, model.isOrder());
        }
    }

    @Override
    public void changeTimer(boolean isOnRefush) {
    }
}
