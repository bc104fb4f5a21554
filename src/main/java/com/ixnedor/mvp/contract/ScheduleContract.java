/*
 * Defines the main schedule screen. Presenter receives a LocationHelper through initLocation and
 * loads three ScheduleDto lists through getmySdlInfoList, getmyOrderInfoList and getnearInfoList.
 * It also drives state changes such as cancel, end, delete, taking an order and arrival steps.
 * Model builds a String map per request, and View receives each list, card visibilities, a message
 * count and loading state.
 */
package com.ixnedor.mvp.contract;

import android.os.Bundle;

import com.ixnedor.bean.ScheduleDto;
import com.ixnedor.util.LocationHelper;

import java.util.List;
import java.util.Map;

public interface ScheduleContract {
    interface Model {

        Map<String,String> cancelScheduleParams(String id);
        Map<String, String> getMessageCountParams();

        Map<String, String> getnearOrderInfoParams();
        Map<String, String> updateinfostateScheduleParams(ScheduleDto scheduleDto, int type);
        Map<String, String> getmyOrderInfoParams();
        Map<String, String> endScheduleParams(String id);
        Map<String, String> getmySdlInfoParams();
        Map<String, String> deleteScheduleParams(String id);

    }

    interface View {

        void skipNavigationMap(Bundle bundle);
        void setMessageCount(int messageCount);
        void setAllSchedule(List<ScheduleDto> list);
        void setmyCardView(int visibility);

        void setOrderCardView(int visibility);

        void setNearCardView(int visibility);

        void setMyOrderInfos(List<ScheduleDto> list);

        void setMySdlInfos(List<ScheduleDto> list);

        void setnearInfos(List<ScheduleDto> list);

        void showLoading();
        void hiddeLoading();
        void finishRefresh();

        void setIdentityType(String driverType);

        void setTopImg(String scan_photo_case);

        void clearInfoList();
        void showRequestSccessDialog(String message);
    }

    interface Presenter {
        void initLocation(LocationHelper locationHelper);
        /**
         * Takes request and result codes but no Intent, unlike ReleaseContract's version, so no
         * result data reaches it.
         */
        void onActivityResult(int requestCode, int resultCode);
        void startLocation();
        void routerMap(int type, ScheduleDto scheduleDto);
        void toggleIdentityType(String driverType);
        void getMessageCount();

        void cancelSchedule(String id);

        void immegoSchedule(ScheduleDto scheduleDto);
        /**
         * Takes the same ScheduleDto and int as Model.updateinfostateScheduleParams, so both can
         * pass straight into that map.
         */
        void updatestateSchedule(ScheduleDto scheduleDto, int state);

        void orderTaking(ScheduleDto scheduleDto);

        void endSchedule(String id);

        void togetherSchedule(ScheduleDto scheduleDto);
        void arriveStartSchedule(ScheduleDto scheduleDto);
        void revicePasserSchedule(ScheduleDto scheduleDto);
        void arrivalendSchedule(ScheduleDto scheduleDto);

        /**
         * The only list loader here that takes arguments, a status string and an isLoad flag;
         * getmyOrderInfoList and getnearInfoList take none.
         */
        void getmySdlInfoList(String status, boolean isLoad);

        void getmyOrderInfoList();
        void deleteSchedule(String id);

        void getnearInfoList();

        void refreshList();
    }
}
