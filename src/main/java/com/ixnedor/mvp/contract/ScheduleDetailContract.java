/*
 * Defines a schedule detail screen built on Tencent map types. Presenter reads an Intent, requests
 * the ScheduleDetailDto, fetches and uploads coordinates as a LatLng with a bearing, and moves the
 * schedule through states. View shows the detail with an isDriver flag, a passenger location,
 * route requests made of Location pairs with an optional waypoint, and rating or collection
 * updates. Most Model methods take no id argument, so the identity they use must be kept inside
 * the implementation.
 */
package com.ixnedor.mvp.contract;

import android.content.Intent;
import android.os.Bundle;

import com.ixnedor.bean.ScheduleDetailDto;
import com.tencent.lbssearch.object.Location;
import com.tencent.lbssearch.object.result.DrivingResultObject;
import com.tencent.mapsdk.raster.model.LatLng;

import java.util.Map;

public interface ScheduleDetailContract {
    interface Model {
        Map<String,String> getinfodetail();
        Map<String,String> getEvaparams();
        Map<String,String> endScheduleParams();
        Map<String, String> getLatlngsParams();

        Map<String,String> uploadLatlngsParams(LatLng latLng, float bearing);

        Map<String,String> cancelOrderParams();

        Map<String, String> updateinfostateScheduleParams(int type);

        Map<String, String> submitcollectinfo(int type);
    }

    interface View {
        void initView(ScheduleDetailDto detailDto, boolean isDriver);
        void setIsDriver(String isDriver);
        void callPhone(String phone);
        void immegoScheduleView();
        void skipNavigationMap(Bundle bundle);
        void owerUpdateSchedule(int type, String id);
        void reviceOrderView();
        void endScheduleView();
        void setOrder(boolean isOrder);

        void setPasswerLocation(Location location, boolean isPath);

        /**
         * Takes the same start, end, isWayPoint and waypoint arguments as direction, plus a method
         * string.
         */
        void gpsTowcg84(Location startLatLng, Location endLatLng, boolean isWayPoint, String method, Location wayPointLL);

        void direction(Location startLatLng, Location endLatLng, boolean isWayPoint, Location wayPointLL);

        void immediateEvaluation(Bundle bundle);

        void setEvaInfo(float gradeValue);

        void updateStateWindowsInfo(ScheduleDetailDto detailDto, DrivingResultObject.Route route, boolean isWayPoint);
        void updateCollection(int star);
        void updateUnCollection(int star);
    }

    interface Presenter {
        void initIntent(Intent intent);
        void getLatlngs();
        void requestDetail();
        void routermap(int type);
        void getEvaluetaInfo();
        void timerGatLngs();
        void immegoSchedule();
        /**
         * Nothing in an interface ties this to the Activity lifecycle, so a caller must invoke it
         * explicitly, alongside timerGatLngs and changeTimer.
         */
        void onDestory();
        /**
         * Takes the same LatLng and bearing as Model.uploadLatlngsParams, so both values can pass
         * straight into the request map.
         */
        void uploadLatlngs(LatLng latLng, float bearing);
        void getPhoneNumber();
        void canceOrder();

        void orderTaking();

        void endSchedule();

        void togetherSchedule();
        void updatestateSchedule(int type);
        /**
         * Receives a DrivingResultObject.Route, the same type that View.updateStateWindowsInfo
         * takes along with the detail and a waypoint flag.
         */
        void updateWindowInfo(DrivingResultObject.Route route);

        void stateTypeGo();

        void submitcollectinfo(int scheduleId);

        void sharedScheduleDetail();

        void arrivalPointState();

        void changeTimer(boolean isTimer);
    }
}
