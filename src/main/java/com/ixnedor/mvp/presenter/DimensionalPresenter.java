/*
 * Drives a three-step upload of a payment QR image. The picked file is compressed with Luban, and
 * the compressed file is uploaded. On success, the returned path is stored in the model and
 * submitted, after which member and driver info is reloaded into local storage and a success
 * dialog is shown. Each step starts the next from its own success callback, so the chain runs
 * strictly in that order. Its failure paths hide the loading indicator through hiddeLoading.
 */
package com.ixnedor.mvp.presenter;

import com.ixnedor.R;
import com.ixnedor.application.App;
import com.ixnedor.base.BaseEntity;
import com.ixnedor.base.BaseNObserver;
import com.ixnedor.base.BasePresenter;
import com.ixnedor.bean.DetailInfo;
import com.ixnedor.bean.DriverInfo;
import com.ixnedor.bean.Info;
import com.ixnedor.http.APIFunction;
import com.ixnedor.http.RxService;
import com.ixnedor.luban.Luban;
import com.ixnedor.luban.OnCompressListener;
import com.ixnedor.mvp.contract.DimensionalContract;
import com.ixnedor.mvp.model.DimensionalModel;
import com.ixnedor.util.LogUtils;
import com.ixnedor.util.StaticUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.List;

public class DimensionalPresenter extends BasePresenter<DimensionalContract.View> implements DimensionalContract.Presenter {

    /**
     * Carries state across the chain: uploadCode writes the pay URL into this instance, and
     * uploadPayQrCode later builds its submit parameters from the same instance.
     */
    private DimensionalModel model;

    public DimensionalPresenter(DimensionalContract.View view) {
        attachView(view);
        model = new DimensionalModel();
    }


    @Override
    public void lubanImg(String path) {
        // The indicator shown here is hidden by the later steps, which each call hiddeLoading on
        // their failure paths.
        getView().showLoading();
        Luban.with(App.getInstance())
                .load(new File(path))
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(File file) {
                        // Only a successful compression continues the chain, and it passes the
                        // compressed file rather than the original path to the upload.
                        uploadCode(file);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A compression error ends the chain here with nothing uploaded.
                        hiddeLoading();
                    }
                }).launch();
    }

    @Override
    public void uploadPayQrCode() {

        // On success this does not hide the indicator itself; it hands over to getUserInfo, whose
        // onNext hides it.
        RxService.createApi(APIFunction.class)
                .submitcollectinfo(model.loadPayCodeParams())
                .compose(setThread())
                .subscribe(new BaseNObserver() {
                    @Override
                    protected void onSuccess(BaseEntity entity) throws Exception {

                        //上传成功,获取个人信息
                        getUserInfo();
                    }

                    @Override
                    protected void onCodeError(BaseEntity entity) throws Exception {
                        // Runs the base class's handling for an error result code before hiding
                        // the indicator.
                        super.onCodeError(entity);
                        hiddeLoading();
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkErro) throws Exception {
                        hiddeLoading();
                    }
                });
    }

    @Override
    public void getUserInfo() {

        RxService.createApi(APIFunction.class)
                .getMember(model.getInfos())
                .compose(setThread())
                .subscribe(new Observer<Info>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Info info) {
                        // Hides the indicator before anything else, so it goes away whether or not
                        // the response reports success.
                        hiddeLoading();
                        if (info.isSuccess()) {
                            List<DetailInfo> memberinfo = info.getMemberinfo();
                            List<DriverInfo> driverinfo = info.getDriverinfo();
                            // Only the first entry of each list is kept: the stored record is
                            // deleted and replaced by it, while an empty or null list leaves the
                            // stored record untouched.
                            if (memberinfo != null && memberinfo.size() > 0) {
                                StaticUtil.deleteDetailInfo();
                                memberinfo.get(0).save();
                            }
                            if (driverinfo != null && driverinfo.size() > 0) {
                                StaticUtil.deleteDriveInfo();
                                driverinfo.get(0).save();
                            }
                        }
                        // The dialog is shown whether or not isSuccess is true; a detached view
                        // only skips it.
                        if (getView() != null) {

                            getView().showDialog(App.getInstance().getString(R.string.text_upload_succ));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.d("erro", e.toString());
                        hiddeLoading();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void uploadCode(File file) {

        RxService.createNewApi(APIFunction.class)
                .upload(model.uploadHeadImgParams(file))
                .compose(setThread())
                .subscribe(new Observer<BaseEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseEntity baseEntity) {
                        // Result code "0" continues the chain; any other code ends it with the
                        // indicator hidden.
                        if (baseEntity.getResultCode().equals("0")) {
                            // The response data is cast to String and used as the pay URL, both in
                            // the model and on the view.
                            String filePath = (String) baseEntity.getmData();
                            model.setPayUrl(filePath);
                            // The view may already be detached when the upload returns; the
                            // submit still runs either way.
                            if (getView() != null) {
                                getView().setUrl(filePath);
                            }
                            uploadPayQrCode();
                        } else {
                            hiddeLoading();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        hiddeLoading();
                    }

                    @Override
                    public void onComplete() {
                        // onComplete follows onNext, so this hides the indicator once the upload
                        // stream ends, independently of the submit started in onNext.
                        hiddeLoading();
                    }
                });
    }

    @Override
    public void hiddeLoading() {
        // Null-checked because it runs from network callbacks that may arrive after the view is
        // detached.
        if (getView() != null) {
            getView().hiddeLoading();
        }
    }
}
