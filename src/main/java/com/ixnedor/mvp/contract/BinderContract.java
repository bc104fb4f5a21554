/*
 * Declares a binding contract that combines a verification-code request, a countdown display and a
 * login keyed by an openId String. The Model also exposes two boolean checks.
 */
package com.ixnedor.mvp.contract;

import android.content.Intent;

import java.util.Map;

/**
 *
 * 绑定界面契约类
 */

public interface BinderContract {
    interface View {
        void showDialog(String msg);
        void showCompeleteDialog();
        /**
         * Receives the int duration that Presenter.refreshCountDownDuration is named after.
         */
        void refreshCountDownView(int duration);
    }

    interface Model {
        Map<String, String> getLoginParams();

        /**
         * Takes the same phone String that Presenter.sendVerification receives. It is the only
         * Model method with an argument.
         */
        Map<String, String> getVerifyCodeParams(String phone);

        boolean checkVerification();

        boolean checkUserValidity();
    }

    interface Presenter {
         void login(String openId);

        void refreshCountDownDuration();

        void initIntent(Intent intent);

        void sendVerification(String phone);
    }
}
