/*
 * Declares an itinerary detail contract. It covers loading one ScheduleDetailDto, collecting,
 * cancelling, navigation, calling and evaluation info. The Presenter's initIntent takes an Android
 * Intent as its input. The View's skipNavigationMap receives a Bundle instead of typed values.
 */
package com.ixnedor.mvp.contract;

import android.content.Intent;
import android.os.Bundle;

import com.ixnedor.bean.EvaluateInfo;
import com.ixnedor.bean.ScheduleDetailDto;

import java.util.List;
import java.util.Map;

/**
 * 车次行程页面契约类
 */

public interface CarItineraryContract {
    interface View {
        void initView(ScheduleDetailDto dto);
        /**
         * Receives a Bundle, so the keys it reads must match the keys its caller puts in.
         */
        void skipNavigationMap(Bundle bundle);
        void updateCollection(int position); //更新收藏界面
        void updateUnCollection(int position);//更新uncollecte UI
        void callPhone(String phone);//拨打电话
        /**
         * Receives the score as a float together with a list of EvaluateInfo.
         */
        void setEvaInfo(float scoring, List<EvaluateInfo> labers);
    }

    interface Model {
        /**
         * Each Model method here returns a String-to-String map, and only submitcollectinfo takes
         * an argument, an int type.
         */
        Map<String, String> getinfodetail();
        Map<String, String> submitcollectinfo(int type);
        Map<String, String> cancelOrderParams();
        /**
         * 获取评价参数
         */
        Map<String, String> getEvaparams();

    }

    interface Presenter {
        void requestDetail();
        void routermap(int scheduleId); //打开导航地图
        void submitcollectinfo(int scheduleId); //发送收藏请求
        void canceOrder();//取消订单
        void initIntent(Intent intent);//初始化数据
        void getEvaluetaInfo();


        /**
         * Returns void; the View exposes callPhone(String) as its phone-related callback.
         */
        void getPhoneNumber();
    }
}
