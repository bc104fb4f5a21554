/*
 * Splits login into nested Model, Presenter and View interfaces. Model methods yield
 * String-to-String maps, while Presenter actions return void, so their outcomes can only reach the
 * screen through View callbacks such as startMainActivity or showDialog.
 */
package com.ixnedor.mvp.contract;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public interface LoginContract {

    interface Model {
        Map<String, String> getAccountLoginParams();
        Map<String, String> getVerifyCodeParams();
        Map<String, String> loadThirdLoginData();
        Map<String, String> getRegisterParam();
        Map<String, String> newLoginData();

    }

    interface Presenter {
        void accountLogin();
        void register();
        void getSmsCode();
        void newLogin(Map<String,String> parmar);
        /**
         * Takes Object-valued entries, unlike the String-only maps returned elsewhere in this
         * contract.
         */
        void thirdLogins(String type,HashMap<String, Object> stringObjectHashMap);

    }

    interface View {
        void startMainActivity();
        void startBinderLogin(Bundle bundle);
        void showLoading();
        void hiddeLoading();
        void showDialog(String message);

    }

}
