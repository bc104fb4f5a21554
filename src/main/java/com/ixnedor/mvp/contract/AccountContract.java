/*
 * Declares the View, Model and Presenter interfaces for one screen. Every Model method returns a
 * String-to-String map. Every Presenter method returns void, so a presenter hands nothing back to
 * its caller.
 */
package com.ixnedor.mvp.contract;

import android.content.Context;
import android.os.Bundle;

import com.ixnedor.bean.MyPageMenu;

import java.util.Map;

/**
 * 账户页面
 */

public interface AccountContract {
    interface View {
        void hiddeDialog();

        /**
         * Takes the total first and the available amount second. Both are double, so swapped
         * arguments still compile.
         */
        void setBeans(double totalBeans, double availbleBeans);
        void setImageUrl(String url);
        void setMyPageMenu(MyPageMenu menu);
        void setEarningVisi(int visi);
        void setEarningText(String text);
        void showDialog();

        void updateUi();

        /**
         * Takes an int, while the store and partner setters below take booleans.
         */
        void setVisibleOil(int oilcard);

        void setStoreStation(boolean store);

        void setStore(boolean store);

        void setPartner(boolean partner);

        /**
         * Needs a Bundle and an int type, but Presenter.startStore takes no arguments, so the
         * presenter's implementation must supply both.
         */
        void startStore( Bundle bundle, int type);
    }

    interface Model {
        Map<String, String> getUserParams();

        Map<String, String> getDriverParams();

        Map<String, String> getDetailInfos();

        Map<String, String> getStoreInfos();

        Map<String, String> getOilInfoParams();

        Map<String, String> getIncomereportParams();

        Map<String, String> getMyPageMenuParams();

        /**
         * The only Model method here that takes an argument.
         */
        Map<String, String> getWxaqrCodeParams(int type);
    }

    interface Presenter {
         void getUserInfo();

        void getIncomereportdata();

        void getDriverInfo();

        void getUserDetailInfo();

        void updateStore();

         void startStore();

         void startWebView(Context context);

        void getOilcardInfo();

        void getMyPageMenu();

        void requestwxaqrcode(int type);

        void startOrder();
    }
}
