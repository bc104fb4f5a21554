/*
 * Defines order submission. Model returns String maps for a goods list and for a submission. View
 * receives ProductInfo lists, the resulting OrderInfo and a DetailInfo, and shows or hides a
 * loading message.
 */
package com.ixnedor.mvp.contract;

import android.content.Intent;

import com.ixnedor.bean.DetailInfo;
import com.ixnedor.bean.OrderInfo;
import com.ixnedor.bean.ProductInfo;
import com.ixnedor.mvp.model.OrderSubmitModel;

import java.util.List;
import java.util.Map;

public interface OrderSubmitContract {
    interface Model {

        Map<String, String> getGoodsListPara();
        Map<String,String> getSubmitOrderPara();

    }

    interface View {
        void setDatas(List<ProductInfo> productInfos);
        void submitOrderSuccess(OrderInfo info);
        void setPersoninfo(DetailInfo detailInfo);
        void showLoading(String message);
        void hideLoading();

    }

    interface Presenter {
        void getGoodsList();
        /**
         * Returns the concrete OrderSubmitModel rather than the Model interface, and submitOrder
         * takes that same type, so callers depend on that class.
         */
        OrderSubmitModel getModel();
        void submitOrder(OrderSubmitModel standModelList);
        void initIntent(Intent intent);
        void getDetailUserInfo();
    }
}
