/*
 * Defines a store detail screen. Presenter reads an Intent, loads store info, goods and insurance,
 * and handles location and calling. View receives the StoreInfo, tags, ProductInfo and
 * InsuranceDto lists, plus a Bundle for navigation.
 */
package com.ixnedor.mvp.contract;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.ixnedor.bean.InsuranceDto;
import com.ixnedor.bean.ProductInfo;
import com.ixnedor.bean.StoreInfo;

import java.util.List;
import java.util.Map;

public interface StoreDetailContract {
    interface Model {

        Map<String, String> getStoreInfoPara();

        Map<String, String> getInsuranceParams();

    }

    interface View {

        void startNavigation(Bundle bundle);

        void setTags(List<String> tags);

        void setStoreInfo(StoreInfo storeInfo);
        void setGoodsListInfo(List<ProductInfo> storeInfo);
        void setStoreInsuranceInfos(List<InsuranceDto> storeInfo);
    }

    interface Presenter {
        void initIntent(Intent intent);

        void startLocation();

        void getStoreInfo();

        /**
         * Takes an Activity, unlike the other Presenter methods, so the caller supplies the screen
         * from which the call starts.
         */
        void callPhone(Activity activity);

        void getGoodsList();

        void getInsuranceInfo();
    }
}
