/*
 * Defines an order detail screen. Presenter reads an Intent and requests info, which View shows
 * through initDatas and setDatas, and Presenter passes navigation data to View as a Bundle.
 */
package com.ixnedor.mvp.contract;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ixnedor.bean.OrderInfo;
import com.ixnedor.bean.OrderProductInfo;

import java.util.List;
import java.util.Map;

public interface OrderDetailContract {
    interface Model {
        Map<String,String> getDetailParasm();
    }
    interface View {
        void initDatas(OrderInfo orderInfo);
        void setDatas(List<OrderProductInfo> tags);
        void startNavigation(Bundle bundle);
    }
    interface Presenter {
        /**
         * onRquestInfos and startNavigation take no arguments, so any input they need has to be
         * stored beforehand, for example from this Intent.
         */
        void initIntent(Intent intent);
        void onRquestInfos();
        void startNavigation();
        void startWebView(Context context);
    }
}
