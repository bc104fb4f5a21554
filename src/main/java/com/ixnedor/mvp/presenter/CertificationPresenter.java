/*
 * Runs a multi-step driver certification flow against the backend and keeps every entered value in
 * one CertificationModel. Data for steps one and two arrives through setOneMode and is sent with
 * updateMember. Step three needs four photo URLs, which lubanImg fills in by compressing a picked
 * image, uploading it and storing the returned URL in the model slot chosen by a code. Step one
 * can chain into fetching Alipay authorization data, and checkAlipayAuth needs that data before it
 * will query the status. After each successful submission the driver profile is fetched again and
 * saved locally as the single stored record.
 */
package com.ixnedor.mvp.presenter;

import com.ixnedor.R;
import com.ixnedor.application.App;
import com.ixnedor.base.BaseEntity;
import com.ixnedor.base.BaseIObserver;
import com.ixnedor.base.BaseInfo;
import com.ixnedor.base.BaseObserver;
import com.ixnedor.base.BasePresenter;
import com.ixnedor.bean.AlipayAuth;
import com.ixnedor.bean.CarColor;
import com.ixnedor.bean.DriverInfo;
import com.ixnedor.bean.OneAuthentication;
import com.ixnedor.bean.TwoAuthentication;
import com.ixnedor.http.APIFunction;
import com.ixnedor.http.RxService;
import com.ixnedor.luban.Luban;
import com.ixnedor.luban.OnCompressListener;
import com.ixnedor.mvp.contract.CertificationContract;
import com.ixnedor.mvp.model.BaseStep;
import com.ixnedor.mvp.model.CertificationModel;
import com.ixnedor.ui.fragment.ThreeAuthenticationFragment;
import com.ixnedor.util.RxDataUtils;
import com.ixnedor.util.RxToast;
import com.ixnedor.util.StaticUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.List;

/**
 * 认证presenter
 */
public class CertificationPresenter extends BasePresenter<CertificationContract.View>
        implements CertificationContract.Presenter {

    /**
     * Shared state for every step: step data, photo URLs, Alipay auth data and the auth flag. Each
     * upload builds its parameters from this model, so the matching values must be set before the
     * call is made.
     */
    private CertificationModel model;

    public CertificationPresenter(CertificationContract.View view) {
        attachView(view);
        model = new CertificationModel();
    }

    /**
     * 获取司机信息并保存到本地
     */
    private void getDriverInfo(final boolean isSubmit) {
        // Uses createNewApi with a plain Observer, so only result code "0" is handled. Any other
        // code, and any error, is ignored, and the locally stored record stays as it was.
        RxService.createNewApi(APIFunction.class)
                .getDriverInfo(model.getDetailInfos())
                .compose(setThread())
                .subscribe(new Observer<BaseEntity<DriverInfo>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseEntity<DriverInfo> baseEntity) {
                        if (baseEntity.getResultCode().equals("0")) {
                            DriverInfo driverInfo = baseEntity.getmData();
                            //数据落地
                            //先删除老数据表 再存在 保证只有一条
                            StaticUtil.deleteDriveInfo();
                            driverInfo.save();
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
    public void setOneMode(int type, BaseStep data, boolean isShow) {
        // Type 1 expects a OneAuthentication and type 2 a TwoAuthentication. A mismatched object
        // or any other type value does nothing, so no request is sent.
        switch (type) {
            case 1:
                if (data instanceof OneAuthentication) {
                    OneAuthentication one = (OneAuthentication) data;
                    model.setOne(one);
                    // isShow is passed through and decides whether step one ends with a direct
                    // view update or with the Alipay authorization fetch.
                    uploadOneStep(isShow);
                }
                break;
            case 2:
                if (data instanceof TwoAuthentication) {
                    TwoAuthentication two = (TwoAuthentication) data;
                    model.setTwo(two);
                    uploadTwoStep();
                }
                break;
        }
    }

    @Override
    public void uploadOneStep(final boolean isShow) {
        RxService.createApi(APIFunction.class)
                .updateMember(model.loadOneParams())
                .compose(setThread())
                .subscribe(new BaseIObserver() {
                    @Override
                    protected void onSuccess(BaseInfo resultBean) throws Exception {
                        // With isShow false the view advances at once. With isShow true the Alipay
                        // data is fetched first, and the view advances only when that fetch
                        // succeeds, through shownextStep.
                        if (!isShow) {
                            if (null != getView()) {
                                getView().updateOneStep();
                            }
                        } else {
                            getAlipayAuth(isShow);
                        }
                        // The profile refresh runs in both branches, even when no view is
                        // attached.
                        getDriverInfo(false);
                    }

                    // A failed step-one upload shows nothing, and the view stays on the current
                    // step.
                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                    }
                });
    }

    @Override
    public void uploadTwoStep() {
        RxService.createApi(APIFunction.class)
                .updateMember(model.loadTwoParams())
                .compose(setThread())
                .subscribe(new BaseIObserver() {
                    @Override
                    protected void onSuccess(BaseInfo resultBean) throws Exception {
                        // On success the view moves past step two, and the stored driver record is
                        // then refreshed.
                        if (null != getView()) {
                            getView().updateTwoStep();
                        }
                        getDriverInfo(false);
                    }

                    // A failed step-two upload shows nothing, and the view stays where it is.
                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {

                    }
                });
    }

    @Override
    public void uploadThStep() {
        // The four photo URLs are checked in the order of the getters below. Only the first
        // missing one is reported, and nothing is sent until all four are set.
        if(RxDataUtils.isNullString(model.getMydriverlicese())){
            getView().showTipsDialog(App.getInstance().getString(R.string.text_please_choose_myDrive));
            return;
        }
        if(RxDataUtils.isNullString(model.getMydrivinglicense())){
            getView().showTipsDialog(App.getInstance().getString(R.string.text_please_choose_carDriver));
            return;
        }
        if(RxDataUtils.isNullString(model.getIdcardpositive())){
            getView().showTipsDialog(App.getInstance().getString(R.string.text_please_choose_myIdCard));
            return;
        }
        if(RxDataUtils.isNullString(model.getIdcardside())){
            getView().showTipsDialog(App.getInstance().getString(R.string.text_please_my_idcard_ouside));
            return;
        }
        // The loading indicator is shown only after validation passes, and both callbacks hide it.
        getView().showLoading();
        RxService.createApi(APIFunction.class)
                .updateMember(model.loadThreeParams())
                .compose(setThread())
                .subscribe(new BaseIObserver() {
                    @Override
                    protected void onSuccess(BaseInfo resultBean) throws Exception {
                        getView().hiddeLoading();
                        // Success only refreshes the stored driver record. Apart from hiding the
                        // loading indicator, the view receives no other notice from this method.
                        getDriverInfo(true);
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        getView().hiddeLoading();
                    }
                });
    }

    @Override
    public void lubanImg(String path, final int code) {
        // The loading indicator stays up through both compression and upload. It is hidden by
        // uploadImage's callbacks, or here if compression fails.
        getView().showLoading();
        Luban.with(App.getInstance())
                .load(new File(path))
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(File file) {
                        // The compressed file is uploaded instead of the original path, and code
                        // is carried through to pick the model slot.
                        uploadImage(file, code);
                    }

                    @Override
                    public void onError(Throwable e) {
                        hiddeLoading();
                    }
                }).launch();
    }

    public CertificationModel getModel() {
        return model;
    }

    @Override
    public void uploadImage(File file, final int code) {
        // Uploads through createNewApi with a plain Observer, so success means result code "0",
        // with getmData() holding the URL as a String.
        RxService.createNewApi(APIFunction.class)
                .upload(model.uploadHeadImgParams(file))
                .compose(setThread())
                .subscribe(new Observer<BaseEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseEntity baseEntity) {
                        if (baseEntity.getResultCode().equals("0")) {
                            String url = (String) baseEntity.getmData();
                            // The four photo slot codes select which model field gets the
                            // uploaded URL; any other code stores nothing but still hides loading.
                            switch (code) {
                                case ThreeAuthenticationFragment.MYDRIVERLICENSE:
                                    model.setMydriverlicese(url);
                                    break;
                                case ThreeAuthenticationFragment.MYDRIVINGLICENSE:
                                    model.setMydrivinglicense(url);
                                    break;
                                case ThreeAuthenticationFragment.IDCARDPOSITIVE:
                                    model.setIdcardpositive(url);
                                    break;
                                case ThreeAuthenticationFragment.IDCARDSIDE:
                                    model.setIdcardside(url);
                                    break;
                            }
                        }
                        // Loading is hidden even when the result code is not "0", so a rejected
                        // upload ends quietly and leaves the slot unchanged.
                        hiddeLoading();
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


    @Override
    public void setImageUrl(int code, String url) {
        // Sets a photo URL directly without uploading anything. Codes 1 to 4 pick the four slots,
        // and any other code is ignored.
        switch (code) {
            case 1:
                model.setMydriverlicese(url);
                break;
            case 2:
                model.setMydrivinglicense(url);
                break;
            case 3:
                model.setIdcardpositive(url);
                break;
            case 4:
                model.setIdcardside(url);
                break;
        }
    }

    @Override
    public void getAlipayAuth(final boolean isShow) {
        RxService.createApi(APIFunction.class)
                .getAlipayAuth(model.loadAlipayAuthParams())
                .compose(setThread())
                .subscribe(new BaseObserver<AlipayAuth>() {
                    @Override
                    protected void onSuccess(BaseEntity<AlipayAuth> baseBean) throws Exception {
                        // The result is stored even when it is null. checkAlipayAuth later returns
                        // early if this value is empty.
                        AlipayAuth data = baseBean.getResult();
                        model.setmAuth(data);
                        // Only the path coming from step one with isShow true advances the view
                        // here.
                        if (isShow) {
                            if (null != getView()) {
                                getView().shownextStep();
                            }
                        }
                    }

                    @Override
                    protected void onCodeError(BaseEntity<AlipayAuth> baseBean) throws Exception {
                        super.onCodeError(baseBean);
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {

                    }
                });
    }

    @Override
    public void checkAlipayAuth(final boolean bl) {
        // Without auth data from getAlipayAuth, nothing is sent and the auth flag keeps its
        // previous value.
        if (RxDataUtils.isEmpty(model.getmAuth())) {
            return;
        }
        RxService.createApi(APIFunction.class)
                .checkAlipayAuth(model.loadIsAlipayAuthParams())
                .compose(setThread())
                .subscribe(new BaseObserver<List<AlipayAuth>>() {
                    @Override
                    protected void onSuccess(BaseEntity<List<AlipayAuth>> baseBean) throws Exception {
                        // A successful response alone marks the user as authorized; the returned
                        // list is not read.
                        model.setAuth(true);
                        // bl controls only the user-visible feedback. On success it triggers a
                        // view advance and a success toast, and on a code error it triggers an
                        // error toast. The model flag is updated in both cases, and the profile
                        // refresh runs only on success.
                        if (bl) {
                            if (null != getView()) {
                                getView().nextStep();
                            }
                            RxToast.success(App.getInstance()
                                    .getString(R.string.text_authentication));
                        }
                        getDriverInfo(false);
                    }

                    @Override
                    protected void onCodeError(BaseEntity<List<AlipayAuth>> baseBean) throws Exception {
                        super.onCodeError(baseBean);
                        model.setAuth(false);
                        if (bl) {
                            RxToast.error(baseBean.getMessage());
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {

                    }
                });
    }

    @Override
    public void setCarColor() {
        // Every outcome path, whether success, code error or failure, hides the loading indicator.
        RxService.createNewApi(APIFunction.class)
                .getCarColor(model.getColorInfos())
                .compose(setThread())
                .subscribe(new BaseObserver<List<CarColor>>() {
                    @Override
                    protected void onSuccess(BaseEntity<List<CarColor>> baseBean) throws Exception {
                        // Colors are read from getmData(), the field the createNewApi responses in
                        // this presenter use, instead of getResult().
                        List<CarColor> carColors = baseBean.getmData();
                        // getView() is null-checked here, as in the loading call
                        // below it.
                        if (carColors.size() > 0 && null != getView()) {
                            // An empty list shows no colors, but loading is still hidden below.
                            getView().showColors(carColors);
                        }
                        if (null != getView()) {
                            getView().hiddeLoading();
                        }
                    }

                    @Override
                    protected void onCodeError(BaseEntity<List<CarColor>> baseBean) throws Exception {
                        super.onCodeError(baseBean);
                        // The server message is shown as a toast even when no view is attached.
                        RxToast.error(baseBean.getMessage());
                        if (null != getView()) {
                            getView().hiddeLoading();
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        if (null != getView()) {
                            getView().hiddeLoading();
                        }
                    }
                });
    }

    @Override
    public void uploadCarOwnerInfo(final String ownerName, final String ownerIdCard, final String ownerPhone) {
        // Only the first two photo URLs that uploadThStep checks are required here. The
        // Idcardpositive and Idcardside photos are not checked before submitting.
        if(RxDataUtils.isNullString(model.getMydriverlicese())){
            getView().showTipsDialog(App.getInstance().getString(R.string.text_please_choose_myDrive));
            return;
        }
        if(RxDataUtils.isNullString(model.getMydrivinglicense())){
            getView().showTipsDialog(App.getInstance().getString(R.string.text_please_choose_carDriver));
            return;
        }
        getView().showLoading();
        // The owner's name, ID card number and phone are passed straight into the model's
        // parameter builder together with the stored photo URLs.
        RxService.createNewApi(APIFunction.class)
                .submitDriverInfo(model.loadCarOwnerInfo(ownerName, ownerIdCard, ownerPhone))
                .compose(setThread())
                .subscribe(new BaseIObserver() {
                    @Override
                    protected void onSuccess(BaseInfo resultBean) throws Exception {
                        getView().hiddeLoading();
                        // The server message is shown in both branches. Only result code "0" also
                        // refreshes the stored driver record.
                        if (resultBean.getResultCode().equals("0")) {
                            getDriverInfo(true);
                            getView().showContentDialog(resultBean.getResultMessage());
                        } else {
                            getView().showContentDialog(resultBean.getResultMessage());
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        getView().hiddeLoading();
                    }
                });
    }

    /**
     * Null-checked wrapper used by the compression and upload callbacks, which can finish after
     * the view has been detached.
     */
    public void hiddeLoading() {
        if (null != getView()) {
            getView().hiddeLoading();
        }
    }


}
