/*
 * Defines a launch screen. Model builds maps for a first ad and for login, and Presenter shows the
 * ad and logs in. View shows FirstAd items or starts the main or login screen.
 */
package com.ixnedor.mvp.contract;

import com.ixnedor.bean.FirstAd;

import java.util.List;
import java.util.Map;

public interface SplashContract {
    interface Model {

        Map<String,String> getFirstAd();

       Map<String,String> getloginParams();
    }

    interface View {
        void setFirstAd(List<FirstAd> advertisement);
        void startMainActivity();

        void startLoginActivity();

        void startMain();
    }

    interface Presenter {
        void showFristAd();

        void autoLogin();

        void newLogin();

    }
}
