/*
 * Defines store management. Presenter opens a store by id, loads advertising as LannerBean items,
 * updates their counts and verifies an order code. View shows ads, dialogs, verification results
 * and loading state, and Model builds a String map for each request.
 */
package com.ixnedor.mvp.contract;

import android.content.Intent;
import android.os.Bundle;

import com.ixnedor.bean.LannerBean;

import java.util.List;
import java.util.Map;

public interface StoreManagerContract {
    interface Model {

        Map<String, String> getStoreInfos();

        Map<String, String> getadvertisingParams();

        Map<String, String> updateadverisingcount(String id, LannerBean path);

        Map<String, String> getOrderVerificationParams(String code);

    }

    interface View {

        void startStore(Bundle bundle, int storeId);

        void hiddeLoaing();

        void setAdvertisingList(List<LannerBean> lannerList);

        void showDialog(String message);

        void showOrderVerification(String message);


        void showLoading();
    }

    interface Presenter {

        /**
         * Takes only the store id, while View.startStore also takes a Bundle alongside that id.
         */
        void startStore(int storeId);
        void onActivityResult(int requestCode, Intent data);
        void updateStore();

        void getAdvertising();

        /**
         * updateadvertisingcount is overloaded: here by int id, and on the next declaration by a
         * LannerBean and a local path string. Model.updateadverisingcount takes a String id and a
         * LannerBean.
         */
        void updateadvertisingcount(int id);

        void updateadvertisingcount(LannerBean path, String localPath);

        void uploadOrderVerification(String code);

    }
}
