/*
 * Decides where the splash screen goes next: an automatic login with a locally stored user, a
 * first-run advertisement, or a jump straight to the main or login screen. autoLogin reads the
 * first stored UserInfo and sends its unionid through the model's login parameters. On result code
 * "0" it replaces the stored user and info records and opens the main screen; any other code or an
 * error opens the login screen. newLogin repeats the same handling over the client from
 * createNewApi. showFristAd shows ads when the list is non-empty and otherwise moves on to the
 * main screen.
 */
package com.ixnedor.mvp.presenter;

import android.text.TextUtils;
import android.util.Log;

import com.ixnedor.base.BaseEntity;
import com.ixnedor.base.BaseObserver;
import com.ixnedor.base.BasePresenter;
import com.ixnedor.bean.FirstAd;
import com.ixnedor.bean.NewInfo;
import com.ixnedor.bean.UserInfo;
import com.ixnedor.http.APIFunction;
import com.ixnedor.http.RxService;
import com.ixnedor.mvp.contract.SplashContract;
import com.ixnedor.mvp.model.SplashModel;
import com.ixnedor.util.StaticUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

import org.litepal.crud.DataSupport;

public class SplashPresenter extends BasePresenter<SplashContract.View> implements SplashContract.Presenter {


    private SplashModel model;

    public SplashPresenter(SplashContract.View view) {
        attachView(view);
        model = new SplashModel();
    }

    @Override
    public void autoLogin() {
        UserInfo userInfos = DataSupport.findFirst(UserInfo.class);
        // Without a stored user, or with an empty unionid, there is nothing to log in with, so the
        // login screen opens and no request is sent.
        if (userInfos == null || TextUtils.isEmpty(userInfos.getUnionid())) {
            getView().startLoginActivity();
            return;
        }
        String uionId = userInfos.getUnionid();
        // newLogin also builds its request from model.getloginParams(), but the unionid is set on
        // the model only here.
        model.setUnionid(uionId);
        RxService.createApi(APIFunction.class)
                .login(model.getloginParams())
                .compose(setThread())
                .subscribe(new Observer<BaseEntity<UserInfo>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseEntity<UserInfo> baseEntity) {
                        if (baseEntity.getResultCode().equals("0")) {
                            UserInfo userInfo = baseEntity.getmData();
                            StaticUtil.deleteUserInfo();
                            // M_Id is filled from the server's numeric ID as a string before the
                            // record is saved; for example, ID 42 becomes "42".
                            userInfo.setM_Id(baseEntity.getmData().getID() + "");
                            userInfo.save();
                            NewInfo newInfo = baseEntity.getmData().getInfo();
                            StaticUtil.deleteNewInfo();
                            newInfo.save();
                            if (getView() != null)
                                getView().startMainActivity();
                        } else {
                            if (getView() != null)
                                getView().startLoginActivity();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A network or parsing error is treated like a rejected login and sends
                        // the user to the login screen.
                        if (getView() != null)
                            getView().startLoginActivity();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void showFristAd() {
        RxService.createApi(APIFunction.class)
                .getFirstAd(model.getFirstAd())
                .compose(setThread())
                .subscribe(new Observer<BaseEntity<List<FirstAd>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseEntity<List<FirstAd>> listBaseEntity) {
                        // Any of these cases leads to startMain: an unsuccessful response, an
                        // empty ad list, or an error. The splash therefore moves on whether or not
                        // an ad can be shown.
                        if (listBaseEntity.isSuccess()) {
                            if (listBaseEntity.getResult().size() > 0) {
                                if (getView() != null)
                                    getView().setFirstAd(listBaseEntity.getResult());
                            } else {
                                if (getView() != null)
                                    getView().startMain();
                            }
                        } else {
                            if (getView() != null)
                                getView().startMain();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (getView() != null)
                            getView().startMain();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void newLogin() {

        // Uses the same success and failure routing as autoLogin. Here the request goes through
        // createNewApi, and the result arrives through BaseObserver's onSuccess and onFailure
        // instead of a raw Observer.
        RxService.createNewApi(APIFunction.class).getDetailInfos(model.getloginParams())
                .compose(setThread()).subscribe(new BaseObserver<UserInfo>() {
            @Override
            protected void onSuccess(BaseEntity<UserInfo> baseEntity) throws Exception {
                // The result code is checked again inside onSuccess; a code other than "0" that
                // reaches this point still opens the login screen.
                if (baseEntity.getResultCode().equals("0")) {
                    UserInfo userInfo = baseEntity.getmData();
                    // A missing info or avatar is logged as "null" so the user is still saved.
                    Log.e("1807", String.valueOf(userInfo.getInfo() == null ? null : userInfo.getInfo().getAvatar()));
                    StaticUtil.deleteUserInfo();
                    userInfo.setM_Id(baseEntity.getmData().getID() + "");
                    userInfo.save();
                    NewInfo newInfo = baseEntity.getmData().getInfo();
                    StaticUtil.deleteNewInfo();
                    newInfo.save();
                    if (getView() != null)
                        getView().startMainActivity();
                } else {
                    if (getView() != null)
                        getView().startLoginActivity();
                }
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                if (getView() != null)
                    getView().startLoginActivity();
            }
        });
    }
}
