/*
 * Splits login into a Model that offers two separate String-to-String maps plus a boolean check,
 * and a Presenter with two void login actions.
 */
package com.ixnedor.mvp.contract;

import java.util.Map;

/**
 * 登录页面
 */

public interface AccountLoginContract {
    interface View {
        void startMainActivity();
        void showDialog(String msg);
        void accountLogin();
    }

    interface Model {
        Map<String, String> getLoginParams();
        Map<String, String> getAccountLoginParams();
        boolean checkLoginParams();
    }

    interface Presenter {
        void login();
        void accountLogin();
    }
}
