/*
 * Handles signing in and registering: the wechatLogin request, account login, sending an SMS code,
 * and registration, all sent through createNewApi. The three flows that return a UserInfo share
 * one success path. When the result code is "0" they delete the stored user and info records, save
 * the ones returned, and open the main screen. LoginModel holds the request inputs. newLogin puts
 * its map into the model, while the other methods build their parameters from whatever the model
 * already holds.
 */
package com.ixnedor.mvp.presenter;

import android.os.Bundle;
import android.util.Log;

import com.ixnedor.R;
import com.ixnedor.application.App;
import com.ixnedor.base.BaseEntity;
import com.ixnedor.base.BaseNObserver;
import com.ixnedor.base.BasePresenter;
import com.ixnedor.bean.NewInfo;
import com.ixnedor.bean.UserInfo;
import com.ixnedor.http.APIFunction;
import com.ixnedor.http.RxService;
import com.ixnedor.mvp.contract.LoginContract;
import com.ixnedor.mvp.model.LoginModel;
import com.ixnedor.util.RxToast;
import com.ixnedor.util.StaticUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class LoginPresenter extends BasePresenter<LoginContract.View> implements LoginContract.Presenter {

    /**
     * This is the only source of request parameters for every call in this presenter. getModel
     * exposes it so the inputs can be set before a call.
     */
    private LoginModel model;
    public LoginPresenter(LoginContract.View view) {
        attachView(view);
        model = new LoginModel();
    }

    public LoginModel getModel() {
        return model;
    }

    @Override
    public void newLogin(final Map<String, String> hashMap) {
        // Stored before the request, because newLoginData() builds the request body from this map.
        model.setHashMap(hashMap);

        RxService.createNewApi(APIFunction.class).wechatLogin(model.newLoginData())
                .compose(setThread()).subscribe(new Observer<BaseEntity<UserInfo>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(BaseEntity<UserInfo> loginEntityBaseEntity) {
                // Result codes are compared as strings, and "0" means success. Any code other than
                // "0" or "1001" shows nothing and only clears the loading state below.
                if (loginEntityBaseEntity.getResultCode().equals("0")) {
                    UserInfo user = loginEntityBaseEntity.getmData();
                    StaticUtil.deleteUserInfo();
                    // m_Id is filled with the server's numeric ID as a string before the record is
                    // saved. For example, "" + 42 becomes "42".
                    user.setM_Id("" + loginEntityBaseEntity.getmData().getID());
                    user.save();

                    // The nested info object is stored as its own record. Like the user, the
                    // stored one is deleted first and the new one is saved after.
                    NewInfo info = loginEntityBaseEntity.getmData().getInfo();
                    StaticUtil.deleteNewInfo();
                    info.save();

                    if (getView() != null)
                        getView().startMainActivity();

                } else if (loginEntityBaseEntity.getResultCode().equals("1001")) {
                    // account not yet bound: hand the login data over to the binding screen
                    if (getView() != null) {
                        Bundle bundle = new Bundle();
                        // The caller must pass a HashMap. The cast is needed because
                        // putSerializable takes a Serializable, and any other Map type would throw
                        // ClassCastException here.
                        bundle.putSerializable("basebean", (HashMap<String, String>) hashMap);
                        getView().startBinderLogin(bundle);

                    }
                }
                // This runs on every outcome of onNext, including codes that trigger nothing else.
                if (getView() != null)
                    getView().hiddeLoading();

            }

            @Override
            public void onError(Throwable e) {
                if (getView() != null)
                    getView().hiddeLoading();
                // A network or parsing error shows an error toast: a fixed prefix followed by the
                // exception's text.
                RxToast.error("服务器异常:" + e.toString());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void thirdLogins(String platformName, HashMap<String, Object> hashMap) {


    }

    @Override
    public void accountLogin() {
        // Loading is shown before the request. Every branch of onNext, and onError, hides it
        // again.
        getView().showLoading();
        RxService.createNewApi(APIFunction.class).accountLogin(model.getAccountLoginParams())
                .compose(setThread())
                .subscribe(new Observer<BaseEntity<UserInfo>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseEntity<UserInfo> loginEntityBaseEntity) {
                        if (loginEntityBaseEntity.getResultCode().equals("0")) {
                            UserInfo user = loginEntityBaseEntity.getmData();
                            Log.e("1807", String.valueOf(user.getInfo().getAvatar()));
                            StaticUtil.deleteUserInfo();
                            user.setM_Id("" + loginEntityBaseEntity.getmData().getID());
                            user.save();

                            NewInfo info = loginEntityBaseEntity.getmData().getInfo();
                            StaticUtil.deleteNewInfo();
                            info.save();

                            if (getView() != null)
                                getView().startMainActivity();

                        } else {
                            // For account login, any code other than "0" shows the server's
                            // message in a dialog. newLogin does the opposite and stays silent for
                            // unknown codes.
                            if (getView() != null)
                                getView().showDialog(loginEntityBaseEntity.getResultMessage());
                        }
                        if (getView() != null)
                            getView().hiddeLoading();

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (getView() != null)
                            getView().hiddeLoading();
                        RxToast.error(e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void getSmsCode() {
        // Uses explicit io and main-thread schedulers instead of setThread(), so the callbacks run
        // on the main thread. No loading state is shown for this request.
        RxService.createNewApi(APIFunction.class).sendSmsCode(model.getVerifyCodeParams())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseNObserver() {

                    @Override
                    protected void onSuccess(BaseEntity entity) throws Exception {
                        Log.e("1804","verifyCode: " + entity.getResultMessage());
                        // A "0" code shows a success toast from a string resource. Any other
                        // entity that reaches onSuccess has its server message shown, and
                        // onCodeError shows the message too after the base handling.
                        if(entity.getResultCode().equals("0"))
                        {
                            RxToast.normal(App.getInstance().getString(R.string.text_send_succeful));
                        }else{
                            RxToast.normal(entity.getResultMessage());
                        }
                    }

                    @Override
                    protected void onCodeError(BaseEntity entity) throws Exception {
                        super.onCodeError(entity);
                        RxToast.normal(entity.getResultMessage());
                    }

                    // Empty, so a failed SMS request gives the user no feedback.
                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {

                    }


                });
    }

    @Override
    public void register() {
        // Registration uses the same success path as login: replace the stored user and info
        // records, then open the main screen.
        getView().showLoading();
        RxService.createNewApi(APIFunction.class).register(model.getRegisterParam())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseEntity<UserInfo>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseEntity<UserInfo> entity) {
                        // Comparing from the literal means a null result code takes the dialog
                        // branch instead of throwing.
                        if ("0".equals(entity.getResultCode())) {
                            UserInfo user = entity.getmData();
                            StaticUtil.deleteUserInfo();
                            user.setM_Id("" + entity.getmData().getID());
                            user.save();

                            NewInfo info = entity.getmData().getInfo();
                            StaticUtil.deleteNewInfo();
                            info.save();

                            if (getView() != null)
                                getView().startMainActivity();

                        } else {
                            if (getView() != null)
                                getView().showDialog(entity.getResultMessage());
                        }
                        if (getView() != null)
                            getView().hiddeLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (getView() != null)
                            getView().hiddeLoading();
                        RxToast.error(e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
