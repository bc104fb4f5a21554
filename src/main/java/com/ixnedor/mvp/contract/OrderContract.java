/*
 * Defines an order list split into three parallel sets. Model has getOrderParams, getOrderParams2
 * and getOrderParams3, and View has a matching set/add pair for each. Presenter has getOrderInfo,
 * getOrderInfo2 and getOrderInfo3, each taking an int type, plus cancel, refresh and load-more
 * actions.
 */
package com.ixnedor.mvp.contract;

import android.content.Intent;

import com.ixnedor.bean.OrderInfo;

import java.util.List;
import java.util.Map;

public interface OrderContract {
    interface Model {

        Map<String, String> getOrderParams();
        Map<String, String> getOrderParams2();
        Map<String, String> getOrderParams3();
        Map<String, String> getCancelOrderParams(String id);

    }

    interface View {
        void setOrderInfo(List<OrderInfo> orderInfoList);

        void addOrderInfo(List<OrderInfo> orderInfoList);

        void setOrderInfo2(List<OrderInfo> orderInfoList);

        void addOrderInfo2(List<OrderInfo> orderInfoList);

        void setOrderInfo3(List<OrderInfo> orderInfoList);
        void addOrderInfo3(List<OrderInfo> orderInfoList);

        void finishRefresh();

        void finishLoadMore();

    }

    interface Presenter {
        void getOrderInfo(int type);
        void getOrderInfo2(int type);
        void getOrderInfo3(int type);
        void cancelOrder(String id);
        /**
         * onRefresh and onLoadMore take no arguments, so any choice among the three order sets has
         * to rest on state the implementation keeps, such as this value.
         */
        void setCurrent(int currentOrder);
        void onRefresh();
        void onLoadMore();
        void initIntent(Intent intent);

    }
}
