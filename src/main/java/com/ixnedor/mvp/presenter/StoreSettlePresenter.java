/*
 * Runs a store-settlement form screen. It fills the model and view from an existing store record,
 * loads store-type and work tags, sends a verification SMS with a 60-second resend countdown,
 * compresses and uploads photos, and submits new or updated store data. Every network call goes
 * through RxService and setThread, writes its result into the shared StoreSettleModel, and then
 * pushes it to the view. The store-tag list must be loaded before a tag can be selected, so
 * getStoreTags stores the list first and only then selects the entry for the type it was given.
 * The countdown keeps its state in the duration field, which refreshDuration and
 * refreshCountDownDuration share.
 */
package com.ixnedor.mvp.presenter;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.ixnedor.R;
import com.ixnedor.application.App;
import com.ixnedor.base.BaseEntity;
import com.ixnedor.base.BaseNObserver;
import com.ixnedor.base.BaseObserver;
import com.ixnedor.base.BasePresenter;
import com.ixnedor.bean.LannerBean;
import com.ixnedor.bean.LocationAddress;
import com.ixnedor.bean.StoreInfo;
import com.ixnedor.bean.StoreResultInfo;
import com.ixnedor.bean.StoreTags;
import com.ixnedor.bean.WorkContentInfo;
import com.ixnedor.http.APIFunction;
import com.ixnedor.http.RxService;
import com.ixnedor.luban.Luban;
import com.ixnedor.luban.OnCompressListener;
import com.ixnedor.mvp.contract.StoreSettleContract;
import com.ixnedor.mvp.model.StoreSettleModel;
import com.ixnedor.ui.activity.StoresSettledActivity;
import com.ixnedor.util.LogUtils;
import com.ixnedor.util.RxDataUtils;
import com.ixnedor.util.RxPhotoUtils;
import com.ixnedor.util.RxToast;
import com.ixnedor.util.StaticUtil;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class StoreSettlePresenter extends BasePresenter<StoreSettleContract.View> implements StoreSettleContract.Presenter {
    /**
     * Holds all form state. Requests build their parameters from it, and responses write their
     * results back into it, so the field values here are what commit and updateStore(boolean)
     * later submit.
     */
    private StoreSettleModel model;
    /**
     * Seconds still to wait before another code may be requested; 0 means no countdown is running.
     */
    private int duration;  // 短信请求限制时间
    private Bundle extras;

    /**
     * The view is attached before the model is created. No request is made here, so the view must
     * call initIntent or updateStore to load data.
     */
    public StoreSettlePresenter(StoreSettleContract.View view) {
        attachView(view);
        model = new StoreSettleModel();
    }

    /**
     * Returns the presenter's own model instance, so changes the caller makes are seen by every
     * later request.
     */
    public StoreSettleModel getModel() {
        return model;
    }

    @Override
    public void updateStore() {
        // Fetches the store record with getStoreInfos parameters and copies it into the model and
        // view, in the same way initIntent does for a record passed in the Intent. One difference:
        // a pending store ("0") gets showDialog here, while initIntent uses showDialogWait.
        RxService.createApi(APIFunction.class)
                .getStoreInfo(model.getStoreInfos())
                .compose(this.setThread())
                .subscribe(new Observer<StoreResultInfo>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(StoreResultInfo storeResult) {
                        // An unsuccessful result, an empty list or a stream error (onError is
                        // empty) leaves the model and view as they were.
                        if (storeResult.isSuccess()) {
                            List<StoreInfo> storeInfos = storeResult.getResult();
                            if (storeInfos != null && storeInfos.size() > 0) {
                                // Only the first record is used; any further records are ignored.
                                StoreInfo storeInfo = storeInfos.get(0);
                                if (storeInfo != null) {
                                    // 商户背景图
                                    model.setStoreImg(storeInfo.getVs_background());
                                    model.setBusinessLicenceImg(storeInfo.getVs_business_licence());//营业执照
                                    model.setContractImg(storeInfo.getVs_contractimg());//签订合同
                                    getView().setStoreInfo(storeInfo);
                                    model.setState(storeInfo.getVs_status());// 0 待审核、1审核通过、2审核未通过
                                    model.setVs_id(storeInfo.getVs_id());
                                    LocationAddress address = new LocationAddress();
                                    address.setProvince(storeInfo.getVs_province());
                                    address.setCity(storeInfo.getVs_city());
                                    address.setDistrict(storeInfo.getVs_district());
                                    String vs_loction_lng = storeInfo.getVs_loction_lng();
                                    String vs_loction_lat = storeInfo.getVs_loction_lat();
                                    // Coordinates arrive as strings and each is applied only when
                                    // non-empty. For example, a record with a latitude but an
                                    // empty longitude sets lat and leaves lon at LocationAddress's
                                    // default.
                                    if (!RxDataUtils.isNullString(vs_loction_lng)) {
                                        address.setLon(Double.valueOf(storeInfo.getVs_loction_lng()));
                                    }
                                    if (!RxDataUtils.isNullString(vs_loction_lat)) {
                                        address.setLat(Double.valueOf(storeInfo.getVs_loction_lat()));
                                    }
                                    address.setTitle(storeInfo.getVs_loction_name());
                                    address.setAddress(storeInfo.getVs_loction_addr());
                                    address.setChange(true);
                                    model.setStoreLocation(address);
                                    String state = storeInfo.getVs_status();
                                    // Status is compared as text: "2" shows the not-audited
                                    // dialog, "0" the please-wait dialog, and "1" or any other
                                    // value shows nothing.
                                    if (state.equals(String.valueOf(2))) {
                                        getView().showDialog(App.getInstance().getString(R.string.text_not_audited));
                                    }
                                    if (state.equals(String.valueOf(0))) {
                                        getView().showDialog(App.getInstance().getString(R.string.text_store_antu_please_wait));
                                    }
                                    String type = storeInfo.getVs_shoptype();
                                    // Reloads the store-tag list and then preselects the entry
                                    // whose name equals this record's shop type.
                                    getStoreTags(type);

                                }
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

    @Override
    public void initIntent(Intent intent) {
        // Under "basebean" the Intent carries a serialized StoreInfo when an existing store is
        // opened for editing; with no extras or no record, the form starts empty.
        Bundle extras = intent.getExtras();
        if (extras != null) {
            StoreInfo storeInfo = (StoreInfo) extras.getSerializable("basebean");
            if (storeInfo != null) {
                // 商户背景图
                model.setStoreImg(storeInfo.getVs_background());
                model.setContractImg(storeInfo.getVs_contractimg());//签订合同
                model.setBusinessLicenceImg(storeInfo.getVs_business_licence());//营业执照
                getView().setStoreInfo(storeInfo);
                model.setState(storeInfo.getVs_status());// 0 待审核、1审核通过、2审核未通过
                model.setVs_id(storeInfo.getVs_id());
                LocationAddress address = new LocationAddress();
                address.setProvince(storeInfo.getVs_province());
                address.setCity(storeInfo.getVs_city());
                address.setDistrict(storeInfo.getVs_district());
                String vs_loction_lng = storeInfo.getVs_loction_lng();
                String vs_loction_lat = storeInfo.getVs_loction_lat();
                if (!RxDataUtils.isNullString(vs_loction_lng)) {
                    address.setLon(Double.valueOf(storeInfo.getVs_loction_lng()));
                }
                if (!RxDataUtils.isNullString(vs_loction_lat)) {
                    address.setLat(Double.valueOf(storeInfo.getVs_loction_lat()));
                }
                address.setTitle(storeInfo.getVs_loction_name());
                address.setAddress(storeInfo.getVs_loction_addr());
                address.setChange(true);
                model.setStoreLocation(address);
                String state = storeInfo.getVs_status();
                if (state.equals(String.valueOf(2))) {
                    getView().showDialog(App.getInstance().getString(R.string.text_not_audited));
                }
                if (state.equals(String.valueOf(0))) {
                    // This path uses showDialogWait for a pending store, unlike updateStore's
                    // showDialog.
                    getView().showDialogWait(App.getInstance().getString(R.string.text_store_antu_please_wait));
                }
                String type = storeInfo.getVs_shoptype();
                getStoreTags(type);
            } else {


                // No record was passed, so the tag list is still loaded but with a null type,
                // which skips the preselection step.
                getStoreTags(null);
            }
        } else {


            getStoreTags(null);
        }

    }

    @Override
    public void sendVerification(String mobile) {
        // The number is stored in the model before checkVerification runs, so the check and the
        // later field values see what was just entered.
        model.setMobile(mobile);
        if (model.checkVerification()) {
            // The send time is recorded and the countdown started before the request goes out. The
            // countdown therefore runs even if the send fails. The time is kept through App, not
            // in this presenter.
            App.setLastCheckCodeTime(System.currentTimeMillis());  // 刷新上次发送时间
            refreshDuration();

            RxService.createApi(APIFunction.class)
                    .sendVericode(model.getVerifyCodeParams(mobile))
                    .compose(this.setThread())
                    .subscribe(new BaseNObserver() {
                        @Override
                        protected void onSuccess(BaseEntity baseEntity) throws Exception {
                            // The message field of the response is stored as the verification
                            // code.
                            model.setVerifyCode(baseEntity.getMessage());// 验证码
                            RxToast.normal(App.getInstance().getString(R.string.text_send_succeful));
                        }

                        @Override
                        protected void onCodeError(BaseEntity baseEntity) throws Exception {
                            super.onCodeError(baseEntity);
                            // A server-side error code shows its message in a dialog, while a
                            // network failure (onFailure) shows nothing.
                            if (getView() != null) getView().showDialog(baseEntity.getMessage());
                        }

                        @Override
                        protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {

                        }
                    });


        } else {
            // Validation failed: no request is sent and the model's failure message is shown.
            getView().showDialog(model.getFailMsg());

        }
    }

    /**
     * 中间这里逻辑比较麻烦，我换个说法说一下 :\
     * 一共分三步
     * 1、先判断当前时间 与 上次发送时间 相差是否大于六十 第一次没有
     * -1 如果大于 说明一分钟以前发的 与本次无关 所以duration = 0
     * -2 如果小于 把剩余的秒数赋值给duration
     * <p>
     * 2、判断当前duration是否有效 默认 0
     * -1 若在1-60之内 则继续执行倒计时方法
     * -2 若在此之外，则把duration重新清零
     */
    private void refreshDuration() {
        // Whole seconds since the last send, using integer division. For example, a code sent 15.7
        // s ago gives now_time 15, temp_duration 45 and duration 45. Just after sendVerification
        // stores the time, now_time is 0 and duration is 60.
        long now_time = (System.currentTimeMillis() - App.getLastCheckCodeTime()) / 1000;
        long temp_duration = 60 - now_time;
        // More than 60 s ago gives 0. Exactly 60 s gives temp_duration 0, which then fails the
        // range check below.
        this.duration = now_time > 60 ? 0 : (int) temp_duration;
        // Only 1–60 starts the countdown. Values outside it, including a negative one when the
        // stored time is ahead of the clock, reset duration to 0.
        if (this.duration > 0 && this.duration <= 60) {
            refreshCountDownDuration();
        } else {
            this.duration = 0;
        }


    }

    /**
     * 每秒执行一次进行倒计时，
     * 当刷新View之后，再执行延时，之后
     * duration-- 再执行此方法
     * 相当于 -- 为T 为 1秒
     * T->刷新View->T1->duration--
     * ->刷新View->T2->duration--..... 直到duration= 0 执行完成
     */


    /**
     * 刷新View
     */
    @Override
    public void refreshCountDownDuration() {
        // The first line ends the chain: with duration 60 the view shows 59, 58 … 0, and the next
        // call sees 0 and returns.
        if (this.duration <= 0) return; // 检测是否符合要求
        // If the view is gone, the chain stops and duration keeps its last value. A later
        // refreshDuration recomputes it from the stored send time.
        if (getView() == null) return; // 防止在后台倒计时时重新回到页面导致View报null
        // Decrementing before the view is refreshed means the first value shown is one less than
        // the remaining seconds computed.
        this.duration--;
        getView().refreshCountDownView(duration);
        // Uses the RxJava 1 timer (rx.Observable), unlike the io.reactivex streams elsewhere. Each
        // tick schedules the next one on the main thread, and the subscription is never kept, so
        // it cannot be cancelled.
        Observable.timer(1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> refreshCountDownDuration());
    }


    @Override
    public void onActivityResult(int requestCode, Intent data) {
        // The picker returns a LocationAddress. Its title becomes the store address and its
        // address the detail address, and the whole object is kept as the store location.
        if (requestCode == 102) {// 获取商铺地址回调
            if (data != null) {
                LocationAddress address = (LocationAddress) data.getSerializableExtra("basebean");
                if (address != null) {
                    model.setStoreLocation(address);
                    model.setStoreAddress(address.getTitle());
                    model.setDetailAddress(address.getAddress());
                    getView().setStoreAddress(address.getTitle(), address.getAddress());

                }
            }
        } else if (requestCode == StoresSettledActivity.STORECODE) {
            // Camera results read the file from RxPhotoUtils.imageUriFromCamera, not from data, so
            // data may be null here. Each camera and gallery pair passes the same base code
            // (STORECODE, BUSINESSLICENCE, CONTRACTCODE), so uploadImage only has to handle those
            // three.
            String lubanPath = StaticUtil.getFilePath(RxPhotoUtils.imageUriFromCamera);
            lubanImg(lubanPath, StoresSettledActivity.STORECODE);
        } else if (requestCode == StoresSettledActivity.STORECODEPHOTO) {
            // Gallery results need the picked Uri from data, so a null data is ignored.
            if (data != null) {
                Uri uri = data.getData();
                String lubanPath = StaticUtil.getFilePath(uri);
                lubanImg(lubanPath, StoresSettledActivity.STORECODE);
            }
        } else if (requestCode == StoresSettledActivity.BUSINESSLICENCE) {
            String lubanPath = StaticUtil.getFilePath(RxPhotoUtils.imageUriFromCamera);
            lubanImg(lubanPath, StoresSettledActivity.BUSINESSLICENCE);
        } else if (requestCode == StoresSettledActivity.BUSINESSLICENCEPHOTO) {
            if (data != null) {
                Uri uri = data.getData();
                String lubanPath = StaticUtil.getFilePath(uri);
                lubanImg(lubanPath, StoresSettledActivity.BUSINESSLICENCE);
            }
        } else if (requestCode == StoresSettledActivity.CONTRACTCODE) {
            String lubanPath = StaticUtil.getFilePath(RxPhotoUtils.imageUriFromCamera);
            lubanImg(lubanPath, StoresSettledActivity.CONTRACTCODE);
        } else if (requestCode == StoresSettledActivity.CONTRACTCODEPHOTO) {
            if (data != null) {
                Uri uri = data.getData();
                String lubanPath = StaticUtil.getFilePath(uri);
                lubanImg(lubanPath, StoresSettledActivity.CONTRACTCODE);
            }
        }

    }

    /**
     * Sets one model field chosen by an integer selector. Case 1 is also used internally by
     * setStoreTag to store the chosen store-type name.
     */
    @Override
    public void setModel(int type, String content) {
        // Any type outside 1–11 matches no case and changes nothing.
        switch (type) {
            case 1:
                model.setWorkType(content);
                break;
            case 2:
                model.setTagid(content);
                break;
            case 3:

                model.setTag(content);
                break;
            case 4:
                model.setMobile(content);
                break;
            case 5:
                model.setVerification(content);
                break;
            case 6:
                model.setStoreName(content);
                break;
            case 7:
                model.setStoreAddress(content);
                break;
            case 8:

                model.setContacts(content);
                break;
            case 9:
                model.setDetailAddress(content);
                break;
            case 10:
                model.setVs_id(content);
                break;
            case 11:
                model.setStoreImg(content);
                break;
        }
    }


    @Override
    public void getTagsList() {

        // Loads the work-tag list and marks as selected each entry whose vtg_code appears in the
        // model's comma-separated tagid. For example, tagid "3,7" selects the entries with codes
        // "3" and "7", and codes that match nothing are skipped.
        RxService.createApi(APIFunction.class)
                .getTagsInfos(model.getTagsParams())
                .compose(this.setThread())
                .subscribe(new BaseObserver<List<WorkContentInfo>>() {

                    @Override
                    protected void onSuccess(BaseEntity<List<WorkContentInfo>> baseEntity) throws Exception {
                        List<WorkContentInfo> infos = baseEntity.getResult();
                        // An empty list, or a detached view, leaves the view unchanged.
                        if (getView() != null && infos.size() > 0) {
                            String tags = model.getTagid();
                            if (!RxDataUtils.isNullString(tags)) {
                                String[] temp = tags.split(",");
                                for (int j = 0; j < temp.length; j++) {
                                    String tep = temp[j];
                                    for (int i = 0; i < infos.size(); i++) {
                                        WorkContentInfo workInfo = infos.get(i);
                                        if (tep.equals(workInfo.getVtg_code())) {
                                            workInfo.setSelected(true);
                                        }
                                    }
                                }

                            }
                            getView().setTagInfos(infos);
                        }

                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {

                    }
                });
    }

    /**
     * Submits a new store. If checkInfo(isSupper) rejects the form, the model's failure message is
     * shown and nothing is sent.
     */
    @Override
    public void commit(boolean isSupper) {


        if (model.checkInfo(isSupper)) {
            RxService.createApi(APIFunction.class)
                    .submitcollectinfo(model.getStoreParams(isSupper))
                    .compose(this.setThread())

                    .subscribe(new BaseNObserver() {
                        @Override
                        protected void onSuccess(BaseEntity baseEntity) throws Exception {
                            // Code 0 counts as success and shows the server's message through
                            // showSussce; any other code shows it in a dialog instead.
                            if (baseEntity.getCode() == 0) {
                                if (getView() != null) {
                                    getView().showSussce(baseEntity.getMessage());
                                }
                            } else {
                                getView().showDialog(baseEntity.getMessage());
                            }

                        }

                        @Override
                        protected void onCodeError(BaseEntity baseEntity) throws Exception {
                            super.onCodeError(baseEntity);
                            LogUtils.d("ErrorTag", baseEntity.getMessage());

                            getView().showDialog(baseEntity.getMessage());


                        }

                        @Override
                        protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                            // A transport failure is logged and its exception message is shown to
                            // the user.
                            LogUtils.d("failureTag", e.getMessage());
                            getView().showDialog(e.getMessage());
                        }
                    });
        } else {
            getView().showDialog(model.getFailMsg());

        }


    }



    /**
     * Same endpoint and response handling as commit, but the request is built from
     * getUpdateParams, which carries the existing record for an update.
     */
    @Override
    public void updateStore(boolean isSupper) {
        if (model.checkInfo(isSupper)) {
            RxService.createApi(APIFunction.class)
                    .submitcollectinfo(model.getUpdateParams(isSupper))
                    .compose(this.setThread())

                    .subscribe(new BaseNObserver() {
                        @Override
                        protected void onSuccess(BaseEntity baseEntity) throws Exception {
                            if (baseEntity.getCode() == 0) {
                                if (getView() != null) {
                                    getView().showSussce(baseEntity.getMessage());
                                }
                            } else {
                                getView().showDialog(baseEntity.getMessage());
                            }

                        }

                        @Override
                        protected void onCodeError(BaseEntity baseEntity) throws Exception {
                            super.onCodeError(baseEntity);
                            LogUtils.d("ErrorTag", baseEntity.getMessage());
                            getView().showDialog(baseEntity.getMessage());

                        }

                        @Override
                        protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                            LogUtils.d("failureTag", e.getMessage());
                            getView().showDialog(e.getMessage());
                        }
                    });
        } else {
            getView().showDialog(model.getFailMsg());
        }


    }

    @Override
    public void getAdvertising() {
        // Fetches the banner list. It is stored in the model only when it is non-empty and a view
        // is attached, so the model's list is always the one the view last displayed.
        RxService.createApi(APIFunction.class)
                .getadvertising(model.getadvertisingParams())
                .compose(this.setThread())
                .subscribe(new BaseObserver<List<LannerBean>>() {
                    @Override
                    protected void onSuccess(BaseEntity<List<LannerBean>> baseEntity) throws Exception {
                        List<LannerBean> infos = baseEntity.getResult();
                        if (!RxDataUtils.isEmpty(infos)) {
                            if (getView() != null) {
                                model.setLannerBeanList(infos);
                                getView().setAdvertisingList(infos);
                            }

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

    @Override
    public void updateadvertisingcount(LannerBean bean, String tag) {
        // Reports one banner event under the given tag. The result is only logged, and stream
        // errors are ignored.
        RxService.createApi(APIFunction.class)
                .updateadverisingcount(model.updateadverisingcount(tag, bean))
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
    public void updateadvertisingcount(int position) {
        // Resolves the position against the model's stored banner list and reports a "view" event.
        // Only a null or empty list is guarded, so the position must be inside the list.
        List<LannerBean> beanList = model.getLannerBeanList();
        if (beanList == null) return;
        if (beanList.size() == 0) return;

        updateadvertisingcount(beanList.get(position), "view");

    }

    @Override
    public void getStoreTags(String type) {
        // The type argument does not change the request. After the list arrives it is stored in
        // the model, shown, and then, if type is non-null, used to select the matching entry.
        // Every call refetches; nothing is cached.
        RxService.createApi(APIFunction.class)
                .getStoreTags(model.loadStoreSettleTagParams())
                .compose(this.setThread())
                .subscribe(new BaseObserver<List<StoreTags>>() {
                    @Override
                    protected void onSuccess(BaseEntity<List<StoreTags>> baseEntity) throws Exception {
                        List<StoreTags> storeTags = baseEntity.getResult();
                        // The list is stored before selection because updateStoreTags and
                        // setStoreTag both read it from the model.
                        model.setStoreTags(storeTags);
                        if (getView() != null) {
                            getView().setStoreTags(storeTags);
                        }

                        if (type != null) {
                            updateStoreTags(type);
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {

                    }
                });
    }

    /**
     * Indexes the model's store-tag list, so getStoreTags must have succeeded first. The chosen
     * name becomes the work type through setModel(1, …), is shown, and is then highlighted by its
     * position.
     */
    @Override
    public void setStoreTag(int position) {

        List<StoreTags> tags = model.getStoreTags();
        StoreTags tgs = tags.get(position);
        setModel(1, tgs.getVtg_name());
        getView().setStoreTag(tgs.getVtg_name());
        updateStoreTags(tgs.getVtg_name());
    }

    /**
     * Loads detail data with getStoreInfoPara, unlike updateStore's getStoreInfos. The first
     * record goes to setDetailStoreInfo and an empty result to setDetailNoData; a failed result
     * changes nothing.
     */
    @Override
    public void getStoreInfo() {
        RxService.createApi(APIFunction.class)
                .getStoreInfo(model.getStoreInfoPara())
                .compose(this.setThread())
                .subscribe(new Observer<StoreResultInfo>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(StoreResultInfo storeResult) {
                        if (storeResult.isSuccess()) {
                            List<StoreInfo> storeInfos = storeResult.getResult();
                            if (getView() != null) {
                                if (storeInfos != null && storeInfos.size() > 0) {
                                    // Logs the records flattened with ListToString.
                                    Log.e("1804", "storeResult: "+ListToString(storeInfos) );
                                    getView().setDetailStoreInfo(storeInfos.get(0));
                                } else {
                                    getView().setDetailNoData();
                                }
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
     * 将list集合转换为string类型
     *
     * @param list
     * @return
     */
    public static String ListToString(List<?> list) {
        // Flattens a list recursively, putting "#" after each element and "L" before the whole
        // result. For example, [a, [b], null] gives "La#Lb##": "a#", then the inner "Lb#" plus
        // "#", and null is skipped. A null or empty list returns just "L".
        StringBuffer sb = new StringBuffer();
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i) == null || list.get(i) == "") {
                    continue;
                }

                // 如果值是list类型则调用自己
                if (list.get(i) instanceof List) {
                    sb.append(ListToString((List<?>) list.get(i)));
                    sb.append("#");
                } else if (list.get(i) instanceof Map) {
                    sb.append(MapToString((Map<?, ?>) list.get(i)));
                    sb.append("#");
                } else {
                    sb.append(list.get(i));
                    sb.append("#");
                }
            }
        }
        return "L" + sb.toString();
    }

    /**
     * 将map转换成string
     *
     * @param map
     * @return
     */
    public static String MapToString(Map<?, ?> map) {
        // Flattens a map in keySet order. A scalar value is written as key=value|, and a nested
        // list or map as key#L…| or key#M…|, with "M" before the whole result. For example, {k=v}
        // gives "Mk=v|". Entries with a null key are skipped.
        StringBuffer sb = new StringBuffer();
        // 遍历map
        for (Object obj : map.keySet()) {
            if (obj == null) {
                continue;
            }
            Object key = obj;
            Object value = map.get(key);
            if (value instanceof List<?>) {
                sb.append(key.toString() + "#" + ListToString((List<?>) value));
                sb.append("|");
            } else if (value instanceof Map<?, ?>) {
                sb.append(key.toString() + "#" + MapToString((Map<?, ?>) value));
                sb.append("|");
            } else {
                sb.append(key.toString() + "=" + value.toString());
                sb.append("|");
            }
        }
        return "M" + sb.toString();
    }


    /**
     * Finds the index of the store tag whose vtg_name equals message and passes it to the view.
     * With names [A, B, C] and message "B", it emits 1. A null message or no match emits 0, which
     * selects the first entry. The model's tag list must already be loaded.
     */
    private void updateStoreTags(final String message) {
       io.reactivex.Observable.create(new ObservableOnSubscribe<Integer>() {
           @Override
           public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
               List<StoreTags> tagsList = model.getStoreTags();
               int size = tagsList.size();
               String workName = message;
               StoreTags storeTags;
               int positon = 0;
               // Stops at the first match, so for duplicate names the earliest index wins.
               for (int i = 0; i < size; i++) {
                   storeTags = tagsList.get(i);
                   String temp = storeTags.getVtg_name();
                   if (workName != null && temp != null && workName.equals(temp)) {
                       positon = i;
                       break;
                   }
               }
               // Emits a single value and never completes; the stream is left to end by itself.
               emitter.onNext(positon);

           }
       }).compose(setThread())
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer integer) throws Exception {
                        // The result may arrive after the view has gone, so a detached view is
                        // skipped.
                        if (getView()==null)return;
                        getView().setWorkTypeSeleted(integer);

                    }
                });


}
    /**
     * Shows the loading state, compresses the picked file with Luban and hands the compressed file
     * to uploadImage. A compression error hides the loading state and stops; the request code is
     * passed through so the upload result reaches the right field.
     */
    private void lubanImg(String path, final int code) {
        getView().showLoading();
        Luban.with(App.getInstance())
                .load(new File(path))
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onSuccess(File file) {
                        uploadImage(file, code);

                    }

                    @Override
                    public void onError(Throwable e) {
                        hiddeLoading();

                    }

                    @Override
                    public void onStart() {

                    }
                }).launch();
    }

    /**
     * Uploads the compressed image. On success the returned URL is stored in the model field
     * chosen by code and sent to the view with that code. A non-"0" result or a stream error hides
     * the loading state.
     */
    private void uploadImage(File file, final int code) {
        RxService.createApi(APIFunction.class)
                .upload(model.uploadHeadImgParams(file))
                .compose(setThread())
                .subscribe(new Observer<BaseEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseEntity baseEntity) {
                        // Success is the result code "0" as text, and mData then holds the
                        // uploaded file's URL.
                        if (baseEntity.getResultCode().equals("0")) {
                            String url = (String) baseEntity.getmData();
                            RxToast.success(App.getContext().getString(R.string.text_uploadsuccess));
                            // Only the three base codes are handled; any other code stores nothing
                            // but still passes the URL to the view.
                            switch (code) {
                                case StoresSettledActivity.CONTRACTCODE:
                                    model.setContractImg(url);
                                    break;
                                case StoresSettledActivity.BUSINESSLICENCE:
                                    model.setBusinessLicenceImg(url);
                                    break;
                                case StoresSettledActivity.STORECODE:

                                    model.setStoreImg(url);
                                    break;
                            }

                            getView().setImageUrl(url, code);
                        }else{
                            hiddeLoading();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        hiddeLoading();

                    }

                    @Override
                    public void onComplete() {

                    }
               });
    }

    /**
     * Null-guarded because upload and compression callbacks can arrive after the view has gone.
     */
    private void hiddeLoading() {
        if (getView()!=null){
            getView().hiddeLoading();
        }
    }
}
