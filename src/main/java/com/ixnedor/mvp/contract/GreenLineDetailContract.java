/*
 * Declares a detail contract with a QR code request, collection toggling and a schedule update.
 * The View refreshes one item by position.
 */
package com.ixnedor.mvp.contract;

import com.ixnedor.bean.ScheduleDto;

import java.util.Map;

/**
 * 绿行详细页面
 */

public interface GreenLineDetailContract {
    interface View {
        void setImageUrl(String mUrl);
        void hiddeLoading();
        void updateCollection(int position);
        void finishRefresh();
        void showLoading();
    }

    interface Model {
        Map<String, String> getWxaqrCodeParams(int type);
        Map<String, String> submitcollectinfo(int type, String id);
        /**
         * Takes the ScheduleDto and an int optionalProductService. GreenScheduleContract's Model
         * uses the same shape.
         */
        Map<String, String> updateinfostateScheduleParams(ScheduleDto dt, int optionalProductService);
    }

    interface Presenter {
        /**
         * Takes the type, the dto and its list index, the same shape as CollectionContract's
         * submitcollectinfo.
         */
        void submitcollectinfo(int type, ScheduleDto dto, int index);
        void togetherSchedule(ScheduleDto dt);
        void sharedScheduleDetail();
    }

}
