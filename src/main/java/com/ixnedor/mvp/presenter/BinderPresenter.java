/*
 * Runs a phone-binding flow: it sends a verification code, shows a resend countdown, and logs in
 * with the entered code. sendVerification validates the number through the model, requests a code,
 * and on success records the send time in App before starting the countdown from it. The countdown
 * keeps the remaining seconds in duration and re-arms a one-second timer until the count reaches
 * zero. login validates through the model, and on result code "0" replaces the locally saved user
 * and info records.
 */
package com.ixnedor.mvp.presenter;

import android.content.Intent;
import android.os.Bundle;

import com.ixnedor.R;
import com.ixnedor.application.App;
import com.ixnedor.base.BaseEntity;
import com.ixnedor.base.BaseNObserver;
import com.ixnedor.base.BasePresenter;
import com.ixnedor.bean.NewInfo;
import com.ixnedor.bean.UserInfo;
import com.ixnedor.http.APIFunction;
import com.ixnedor.http.RxService;
import com.ixnedor.mvp.contract.BinderContract;
import com.ixnedor.mvp.model.BinderModel;
import com.ixnedor.util.RxToast;
import com.ixnedor.util.StaticUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 绑定
 */
public class BinderPresenter extends BasePresenter<BinderContract.View> implements BinderContract.Presenter {

    private BinderModel model;
    /**
     * Seconds left before a resend. refreshDuration sets it and refreshCountDownDuration
     * decrements it; 0 means no countdown is running.
     */
    private int duration;

    public BinderPresenter(BinderContract.View view) {
        attachView(view);
        model = new BinderModel();
    }

    @Override
    public void initIntent(Intent intent) {
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            UserInfo info = (UserInfo) bundle.getSerializable("basebean");
            if (info != null) {
                model.setInfo(info);
            }
        }
    }

    @Override
    public void sendVerification(String phoneNumber) {
        // The number is put into the model before checkVerification so that validation sees it. If
        // validation fails, the model's failure message is shown and no request is made.
        model.setMobile(phoneNumber);
        if (model.checkVerification()) {
            RxService.createApi(APIFunction.class)
                    .sendVericode(model.getVerifyCodeParams(phoneNumber))
                    .compose(setThread())
                    .subscribe(new BaseNObserver() {
                        @Override
                        protected void onSuccess(BaseEntity baseEntity) throws Exception {
                            RxToast.normal(App.getInstance().getString(R.string.text_send_succeful));
                            // The message field of the response, not its data payload, is what the
                            // model keeps as the verification value.
                            model.setVerification(baseEntity.getMessage());

                            //记录最近一次发送验证码时间
                            App.setLastCheckCodeTime(System.currentTimeMillis());
                            // Because the send time was just saved, about zero seconds have
                            // passed, so the countdown starts at 60.
                            refreshDuration();
                        }

                        @Override
                        protected void onCodeError(BaseEntity baseEntity) throws Exception {
                            super.onCodeError(baseEntity);
                            RxToast.normal(baseEntity.getMessage());
                        }

                        @Override
                        protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {

                        }
                    });
        } else {
            RxToast.normal(model.getFailMsg());
        }
    }

    @Override
    public void refreshCountDownDuration() {
        // Each call removes one second, shows the new value, and schedules the next call one
        // second later on the main thread. It stops at 0 or once the view is detached. For
        // example, starting from 3 it shows 2, 1 and 0.
        if (duration > 0 && getView() != null) {
            duration--;
            getView().refreshCountDownView(duration);
            Observable.timer(1000, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(l -> {
                        refreshCountDownDuration();
                    });
        }
    }

    @Override
    public void login(String verification) {
        // The entered code is stored before checkUserValidity so that the check includes it.
        model.setSendVfCode(verification);
        if (model.checkUserValidity()) {
            RxService.createApi(APIFunction.class)
                    .login(model.getLoginParams())
                    .compose(setThread())
                    .subscribe(new Observer<BaseEntity<UserInfo>>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(BaseEntity<UserInfo> stringBaseEntity) {
                            // Only result code "0" counts as a login. Any other code shows the
                            // server's result message.
                            if (stringBaseEntity.getResultCode().equals("0")) { //登录成功
                                UserInfo entity = stringBaseEntity.getmData();
                                // The old user record is deleted before the new one is saved, so
                                // one stored user remains. M_Id is filled from the numeric ID as a
                                // string.
                                StaticUtil.deleteUserInfo();
                                entity.setM_Id(stringBaseEntity.getmData().getID() + "");
                                entity.save();

                                NewInfo info = stringBaseEntity.getmData().getInfo();
                                StaticUtil.deleteNewInfo();
                                info.save();
                                getView().showCompeleteDialog();
                            } else {
                                RxToast.error(stringBaseEntity.getResultMessage());
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Transport or parsing errors are shown as the raw exception text.
                            RxToast.error(e.toString());
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        } else {
            RxToast.error(model.getFailMsg());
        }
    }

    private void refreshDuration() {
        long currentTime = System.currentTimeMillis();
        long lastPostTime = App.getLastCheckCodeTime();
        // Whole seconds since the last send, rounded down. If the last send was 15.9 s ago,
        // seconds is 15 and duration becomes 45.
        long seconds = (currentTime - lastPostTime) / 1000;
        if (seconds > 60) {
            duration = 0;
        } else {
            duration = (int) (60 - seconds);
        }

        // This catches a send time later than the current clock. For example, seconds = -5 gives
        // duration 65, which fails the check and is reset to 0, so no countdown starts.
        if (duration > 0 && duration < 61) {
            refreshCountDownDuration();
        } else {
            duration = 0;
        }

    }
}
