/*
 * Drives the login screen through two login requests that read their parameters from the same
 * model and call the new API with the threading from setThread. On a success reply, each request
 * replaces the locally stored user record and its nested info record, then asks the view to open
 * the main screen. A reply that is not a success shows the server's message in a dialog, and a
 * transport error only shows a toast. login() checks the model's parameters first and shows the
 * model's failure message without calling the server; accountLogin() sends at once and treats a
 * result code of "0" as success instead of isSuccess().
 */
package com.ixnedor.mvp.presenter;

import android.util.Log;

import com.ixnedor.base.BaseEntity;
import com.ixnedor.base.BasePresenter;
import com.ixnedor.bean.NewInfo;
import com.ixnedor.bean.UserInfo;
import com.ixnedor.http.APIFunction;
import com.ixnedor.http.RxService;
import com.ixnedor.mvp.contract.AccountLoginContract;
import com.ixnedor.mvp.model.AccountLoginModel;
import com.ixnedor.util.RxToast;
import com.ixnedor.util.StaticUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class AccountLoginPresenter extends BasePresenter<AccountLoginContract.View>
        implements AccountLoginContract.Presenter {
    /**
     * Created once in the constructor; getModel returns this same instance, and both login methods
     * read their request parameters from it.
     */
    private AccountLoginModel model;

    /**
     * The view is attached before anything else, because every reply callback reaches it through
     * getView().
     */
    public AccountLoginPresenter(AccountLoginContract.View view) {
        attachView(view);
        model = new AccountLoginModel();
    }

    public AccountLoginModel getModel() {
        return model;
    }

    @Override
    public void login() {
        // When the model rejects the parameters, no request is sent and the view gets the model's
        // failure text instead.
        if (model.checkLoginParams()) {
            //  new 接口
            RxService.createNewApi(APIFunction.class)
                    .login(model.getLoginParams())
                    .compose(setThread())
                    .subscribe(new Observer<BaseEntity<UserInfo>>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(BaseEntity<UserInfo> result) {
                            // Success is judged by isSuccess() here, while accountLogin compares
                            // the result code with "0".
                            if (result.isSuccess()) {
                                //  登录成功，获取用户信息
                                UserInfo userInfo = result.getmData();
                                // The stored user record is deleted before the new one is saved,
                                // so the save replaces it rather than sitting beside it.
                                StaticUtil.deleteUserInfo();
                                // The numeric ID is copied into M_Id as text, e.g. ID 42 becomes
                                // "42".
                                userInfo.setM_Id(result.getmData().getID() + "");
                                userInfo.save();

                                // The nested info object is stored as its own record, after the
                                // same delete-then-save step.
                                NewInfo newInfo = result.getmData().getInfo();
                                StaticUtil.deleteNewInfo();
                                newInfo.save();

                                // The view may have been detached while the request was in flight,
                                // so it is checked before use.
                                if (getView() != null) {
                                    getView().startMainActivity();
                                }
                            } else {
                                //  弹出提示框
                                if (getView() != null) {
                                    getView().showDialog(result.getResultMessage());
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Transport errors only raise a toast, so no dialog is shown and the
                            // screen is not changed.
                            RxToast.error(e.toString());

                        }

                        @Override
                        public void onComplete() {
                        }
                    });
        } else {
            getView().showDialog(model.getFailMsg());
        }
    }

    @Override
    public void accountLogin() {
        // Unlike login(), no parameter check runs; the model's account-login parameters are sent
        // as they are.
        RxService.createNewApi(APIFunction.class)
                .accountLogin(model.getAccountLoginParams())
                .compose(setThread())
                .subscribe(new Observer<BaseEntity<UserInfo>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseEntity<UserInfo> result) {
                        // 0+"" is "0", so only a result code of exactly "0" counts as a successful
                        // login.
                        if (result.getResultCode().equals(0+"")) {
                            //  登录成功，获取用户信息
                            UserInfo userInfo = result.getmData();
                            // The avatar is logged before the record is stored.
                            Log.e("1807",String.valueOf(userInfo.getInfo().getAvatar()));

                            StaticUtil.deleteUserInfo();
                            userInfo.setM_Id(result.getmData().getID() + "");
                            userInfo.save();

                            NewInfo newInfo = result.getmData().getInfo();
                            StaticUtil.deleteNewInfo();
                            newInfo.save();

                            if (getView() != null) {
                                getView().startMainActivity();
                            }
                        } else {
                            //  弹出提示框
                            if (getView() != null) {
                                getView().showDialog(result.getResultMessage());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // As in login(), a transport error only shows a toast.
                        RxToast.error(e.toString());

                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
