/*
 * Defines product management. Model builds a list map and a state-update map from setCoin and
 * state strings. Presenter reads an Intent and applies updates, and View receives ProductInfo
 * lists.
 */
package com.ixnedor.mvp.contract;

import android.content.Intent;

import com.ixnedor.bean.ProductInfo;

import java.util.List;
import java.util.Map;

public interface ProductManagerContract {
    interface Model {

        Map<String, String> getProductParams();
        Map<String, String> updateGoodsStateParams(String setCoin,String state);
    }

    interface View {

        void setDtos(List<ProductInfo> dtos);

        void setInfos(List<ProductInfo> infos);

        void showDialog(String message);

        void finishRefresh();
    }

    interface Presenter {
        void  initIntent(Intent intent);

        void getInfosList();

        /**
         * Takes the selected and unselected lists together with an int type, so one call can carry
         * the change for every item at once.
         */
        void updateGoodsState(int type, List<ProductInfo> selectList, List<ProductInfo> unSelectList);
    }
}
