/*
 * Each action builds a request from the model, runs it through setThread, and reports back to the
 * view only while one is attached. The region pickers cascade: the provinces load the stored
 * province's cities, and those load the stored city's districts. A picked picture goes through
 * Luban and then the upload, whose URL lands in the model. Both save paths end in a user refresh
 * that replaces the stored user rows before the saved dialog, and the SMS request starts a
 * one-second countdown driven by duration.
 */
package com.ixnedor.mvp.presenter;

import com.ixnedor.R;
import com.ixnedor.application.App;
import com.ixnedor.base.BaseEntity;
import com.ixnedor.base.BaseIObserver;
import com.ixnedor.base.BaseInfo;
import com.ixnedor.base.BaseNObserver;
import com.ixnedor.base.BaseObserver;
import com.ixnedor.base.BasePresenter;
import com.ixnedor.bean.NewInfo;
import com.ixnedor.bean.PcdInfo;
import com.ixnedor.bean.UserInfo;
import com.ixnedor.http.APIFunction;
import com.ixnedor.http.RxService;
import com.ixnedor.luban.Luban;
import com.ixnedor.luban.OnCompressListener;
import com.ixnedor.mvp.contract.PersonalInfoContract;
import com.ixnedor.mvp.model.PersonalInfoModel;
import com.ixnedor.util.LogUtils;
import com.ixnedor.util.RxToast;
import com.ixnedor.util.StaticUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Profile editing: loads the province, city and district lists, compresses and uploads the head
 * image, binds WeChat, saves the profile and then refreshes the stored user.
 */
public class PersonalInfoPresenter extends BasePresenter<PersonalInfoContract.View> implements PersonalInfoContract.Presenter {

    /**
     * Holds the form values and the loaded region lists that all requests share, and is exposed
     * through getModel.
     */
    private PersonalInfoModel model;
    /**
     * Seconds left on the SMS countdown; at 0 the ticking stops.
     */
    private int duration;

    public PersonalInfoPresenter(PersonalInfoContract.View view) {
        attachView(view);
        model = new PersonalInfoModel();
    }

    public PersonalInfoModel getModel() {
        return model;
    }

    /**
     * Loads the provinces; when the stored province is in the list, its cities are loaded too so
     * the city picker can open at once.
     */
    @Override
    public void getProvince() {
        // Read before the request, so the match uses the province that was stored when the call
        // started.
        final String select = model.getProvince();
        // Level 0 with an empty parent asks for the provinces; getCity and getDistrict ask for
        // levels 1 and 2 with the parent's ID.
        RxService.createNewApi(APIFunction.class)
                .getPcdInfo(model.getRegion(String.valueOf(0), ""))
                .compose(setThread())
                .subscribe(new BaseObserver<List<PcdInfo>>() {
                    @Override
                    protected void onSuccess(BaseEntity<List<PcdInfo>> baseEntity) throws Exception {
                        List<PcdInfo> pcdInfos = baseEntity.getmData();
                        model.setpList(pcdInfos);
                        if (getView() != null) {
                            getView().setProvinceList(pcdInfos);
                        }
                        // A name match calls getCity, so the city list arrives without the user
                        // opening the province picker; no match, or no stored province, ends the
                        // chain here.
                        if (select != null && pcdInfos != null) {
                            for (PcdInfo info : pcdInfos) {
                                if (select.equals(info.getAreaName())) {
                                    getCity(info);
                                    break;
                                }
                            }
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        // Failures are only logged, so the pickers keep their old lists.
                        LogUtils.d("erro", e.toString());
                    }
                });
    }

    @Override
    public void getCity(PcdInfo pcdInfo) {
        // Read before the request, as in getProvince.
        final String select = model.getCity();
        RxService.createNewApi(APIFunction.class)
                .getCityList(model.getRegion(String.valueOf(1), pcdInfo.getID() + ""))
                .compose(setThread())
                .subscribe(new BaseObserver<List<PcdInfo>>() {
                    @Override
                    protected void onSuccess(BaseEntity<List<PcdInfo>> baseEntity) throws Exception {
                        List<PcdInfo> cityInfos = baseEntity.getmData();
                        model.setcList(cityInfos);
                        if (getView() != null) {
                            getView().setCityList(cityInfos);
                        }
                        if (select != null && cityInfos != null) {
                            for (PcdInfo info : cityInfos) {
                                // The same match by area name one level down, which loads the
                                // districts of the stored city.
                                if (select.equals(info.getAreaName())) {
                                    getDistrict(info);
                                    break;
                                }
                            }
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        LogUtils.d("erro", e.toString());
                    }
                });
    }

    @Override
    public void getDistrict(PcdInfo pcdInfo) {
        RxService.createNewApi(APIFunction.class)
                .getDistrictList(model.getRegion(String.valueOf(2), pcdInfo.getID() + ""))
                .compose(setThread())
                .subscribe(new BaseObserver<List<PcdInfo>>() {
                    @Override
                    protected void onSuccess(BaseEntity<List<PcdInfo>> baseEntity) throws Exception {
                        List<PcdInfo> districtInfos = baseEntity.getmData();
                        model.setdList(districtInfos);
                        if (getView() != null) {
                            getView().setDistrctList(districtInfos);
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        LogUtils.d("erro", e.toString());
                    }
                });
    }

    /**
     * Saves through the request.ashx member update (update.member) after the model's checks.
     */
    @Override
    public void save(boolean isUpdate) {
        // When the check fails, the model's message is shown and no request is sent.
        if (!model.checkUserInfo(isUpdate)) {
            if (getView() != null) {
                getView().showDialog(model.getFailMsg());
            }
            return;
        }
        // The loading indicator stays up through the refresh that follows, and that refresh hides
        // it.
        getView().showLoading();
        // The member update goes through the request.ashx service, while setPersonInfo uses the
        // newer one.
        RxService.createApi(APIFunction.class)
                .updateMember(model.commitUserInfoParams())
                .compose(setThread())
                .subscribe(new BaseIObserver() {
                    @Override
                    protected void onSuccess(BaseInfo info) throws Exception {
                        // Success is announced only after the stored user has been refreshed.
                        getDetailUserInfo();
                    }

                    @Override
                    protected void onCodeError(BaseInfo info) throws Exception {
                        hiddeLoading();
                        if (getView() != null) {
                            getView().showDialog(info.getMessage());
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        hiddeLoading();
                        RxToast.error(e.toString());
                    }
                });
    }

    /**
     * Sends the WeChat profile the sign-in gave (unionid, openid, name, iconurl) to bind it to the
     * account; on success the screen shows the bound state.
     */
    @Override
    public void bandWechat(final Map<String, String> parmars) {
        // The keys read are those of the WeChat sign-in result map; a missing key puts null in the
        // model.
        model.setUnionId(parmars.get("unionid"));
        model.setOpenid(parmars.get("openid"));
        model.setNickName(parmars.get("name"));
        model.setWeixinAvatar(parmars.get("iconurl"));
        getView().showLoading();
        // Shown here and hidden in both outcomes below.
        RxService.createNewApi(APIFunction.class)
                .wechatAuth(model.getAuthParam())
                .compose(setThread())
                .subscribe(new BaseIObserver() {
                    @Override
                    protected void onSuccess(BaseInfo info) throws Exception {
                        hiddeLoading();
                        // resultCode "0" means the binding succeeded; any other code shows the
                        // server's message.
                        if ("0".equals(info.getResultCode())) {
                            if (getView() != null) {
                                getView().setAuthState(parmars);
                            }
                        } else if (getView() != null) {
                            getView().showDialog(info.getResultMessage());
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        hiddeLoading();
                        RxToast.error(e.toString());
                    }
                });
    }

    /**
     * Uploads the compressed head image; the returned URL becomes the avatar that the save sends.
     */
    @Override
    public void uploadImage(File file, int provinceId) {
        // Called from lubanImg's success, so the loading shown there is hidden here in both
        // outcomes.
        RxService.createNewApi(APIFunction.class)
                .upload(model.uploadHeadImgParams(file))
                .compose(setThread())
                .subscribe(new Observer<BaseEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseEntity baseEntity) {
                        hiddeLoading();
                        if ("0".equals(baseEntity.getResultCode())) {
                            // The data is cast to String, because on success it carries the
                            // uploaded image's URL.
                            String url = (String) baseEntity.getmData();
                            // Stored in the model so the next save sends it as the avatar, and
                            // shown on the screen at once.
                            model.setAvatar(url);
                            if (getView() != null) {
                                getView().setHeadImg(url);
                            }
                        } else {
                            RxToast.error(baseEntity.getResultMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        hiddeLoading();
                        RxToast.error(e.toString());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Saves the profile (User/AjaxUpdateUserInfo) with the values set through setMode.
     */
    @Override
    public void setPersonInfo() {
        // On success the loading stays up until the refresh hides it.
        getView().showLoading();
        RxService.createNewApi(APIFunction.class)
                .updatePersonInfo(model.getPersonInfos())
                .compose(setThread())
                .subscribe(new BaseIObserver() {
                    @Override
                    protected void onSuccess(BaseInfo info) throws Exception {
                        // Only code "0" goes on to the refresh; any other code ends the loading
                        // and shows the server's message.
                        if ("0".equals(info.getResultCode())) {
                            getDetailUserInfo();
                        } else {
                            hiddeLoading();
                            if (getView() != null) {
                                getView().showDialog(info.getResultMessage());
                            }
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        hiddeLoading();
                        RxToast.error(e.toString());
                    }
                });
    }

    /**
     * Keeps one value of the form: 1 sex, 2 province, 3 city, 4 district, 5 name, 6 WeChat,
     * 7 mobile, 9 avatar.
     */
    @Override
    public void setMode(int mode, String content) {
        // Example: setMode(3, name) stores the city; mode 8 and any other value fall to default
        // and change nothing.
        switch (mode) {
            case 1:
                model.setSex(content);
                break;
            case 2:
                model.setProvince(content);
                break;
            case 3:
                model.setCity(content);
                break;
            case 4:
                model.setDistrict(content);
                break;
            case 5:
                model.setRealName(content);
                break;
            case 6:
                model.setWechat(content);
                break;
            case 7:
                model.setMobile(content);
                break;
            case 9:
                model.setAvatar(content);
                break;
            default:
                break;
        }
    }

    /**
     * Refreshes the stored user and redraws the screen from it.
     */
    @Override
    public void getDetailInfo() {
        refreshUser(false);
    }

    /**
     * Refreshes the stored user after a save and then shows the saved dialog.
     */
    @Override
    public void getDetailUserInfo() {
        refreshUser(true);
    }

    /**
     * afterSave picks the ending: true shows the saved dialog, false redraws the screen.
     */
    private void refreshUser(final boolean afterSave) {
        RxService.createNewApi(APIFunction.class)
                .getDetailInfos(model.getDetailInfos())
                .compose(setThread())
                .subscribe(new BaseObserver<UserInfo>() {
                    @Override
                    protected void onSuccess(BaseEntity<UserInfo> baseEntity) throws Exception {
                        hiddeLoading();
                        // Only a "0" answer replaces the stored rows; on any other code the old
                        // rows stay, and the view is still told to show the dialog or refresh.
                        if ("0".equals(baseEntity.getResultCode())) {
                            UserInfo info = baseEntity.getmData();
                            // The old row is deleted before the new one is saved, so one user row
                            // remains.
                            StaticUtil.deleteUserInfo();
                            // M_Id is filled from the server's ID before saving, so the stored row
                            // carries it for later requests.
                            info.setM_Id("" + info.getID());
                            info.save();
                            NewInfo newInfo = info.getInfo();
                            // The NewInfo rows are swapped the same way, in their own table.
                            StaticUtil.deleteNewInfo();
                            newInfo.save();
                        }
                        if (getView() != null) {
                            if (afterSave) {
                                getView().showSuccefulDialog();
                            } else {
                                getView().refreshInfo();
                            }
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        hiddeLoading();
                        LogUtils.d("erro", e.toString());
                        // After a save the profile was already accepted, so the saved dialog still
                        // shows even when the refresh fails.
                        if (afterSave && getView() != null) {
                            getView().showSuccefulDialog();
                        }
                    }
                });
    }

    @Override
    public void refreshCountDownDuration() {
        // Each call shows one lower value and schedules the next a second later: from 60 the view
        // shows 59 at once, then 58, and the last tick shows 0; a detached view stops the chain.
        if (duration > 0 && getView() != null) {
            duration--;
            getView().refreshCountDownView(duration);
            // The timer comes from RxJava 1, with that library's Android main-thread scheduler, so
            // the next tick and the view update run on the main thread.
            Observable.timer(1000, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(l -> refreshCountDownDuration());
        }
    }

    /**
     * Asks for an SMS code (request.ashx sendsms); the code the server answers in "message" is
     * kept to check the entered one, and the 60 second countdown starts.
     */
    @Override
    public void sendVerification(String phone) {
        model.setMobile(phone);
        // The check reads the phone number the model holds, which is why it is set just above.
        if (!model.checkVerifyCode()) {
            if (getView() != null) {
                getView().showDialog(model.getFailMsg());
            }
            return;
        }
        RxService.createApi(APIFunction.class)
                .sendVericode(model.getVerifyCodeParams(phone))
                .compose(setThread())
                .subscribe(new BaseNObserver() {
                    @Override
                    protected void onSuccess(BaseEntity baseEntity) throws Exception {
                        RxToast.normal(App.getInstance().getString(R.string.text_send_succeful));
                        model.setVerifycode(baseEntity.getMessage());
                        // The send time is kept app-wide, in milliseconds.
                        App.setLastCheckCodeTime(System.currentTimeMillis());
                        // Starts again from 60 each time a code is sent.
                        duration = 60;
                        refreshCountDownDuration();
                    }

                    @Override
                    protected void onCodeError(BaseEntity baseEntity) throws Exception {
                        // A code error only shows the server's message, and no countdown starts.
                        RxToast.normal(baseEntity.getMessage());
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        RxToast.error(e.toString());
                    }
                });
    }

    /**
     * Compresses the picked picture and uploads the result; type is the request code (401 camera,
     * 402 gallery) and is passed on to the upload.
     */
    @Override
    public void lubanImg(String content, final int type) {
        // Shown here and hidden by whichever ends the flow: the compression error, the upload
        // answer or the upload error.
        getView().showLoading();
        Luban.with(App.getInstance())
                .load(new File(content))
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        // Runs on the main thread, because Luban posts its results there.
                        uploadImage(file, type);
                    }

                    @Override
                    public void onError(Throwable e) {
                        hiddeLoading();
                        RxToast.error(e.toString());
                    }
                }).launch();
    }

    /**
     * Checks for null, because answers can arrive after the view is detached.
     */
    private void hiddeLoading() {
        if (getView() != null) {
            getView().hiddeLoading();
        }
    }
}
