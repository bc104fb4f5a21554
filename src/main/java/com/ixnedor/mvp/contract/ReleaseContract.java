/*
 * Defines route publishing. Presenter reads an Intent and a Context, and it handles identity type,
 * time picking, address swapping and upload. It passes results to View through setters for
 * locations, time, vehicle model and a ScheduleDto. Model builds the String maps behind the
 * submit, edit-save, detail and often-edit requests, and submitinfoParams varies by an isAgent
 * flag.
 */
package com.ixnedor.mvp.contract;

import android.content.Context;
import android.content.Intent;

import com.ixnedor.bean.CommonRouter;
import com.ixnedor.bean.ScheduleDto;
import com.ixnedor.bean.TimeDayInfo;

import java.util.List;
import java.util.Map;

public interface ReleaseContract {
    interface Model {

        Map<String, String> submitAddRouterParams();
        Map<String, String> agressStateParams();

        Map<String, String> getEditSaveParams();

        Map<String, String> getDetailInfosParams();

        Map<String, String> submitinfoParams(boolean isAgent);

        Map<String, String> getOftenEditParam();
    }

    interface View {
        void setLocationStart(String locationStart);

        void setLocationEnd(String locationEnd);

        void identityTypeText(String identityType,boolean isUpload);

        void showDateTime();

        void showDialog(String meeage);

        void showPersountView();

        /**
         * Takes day, hour and minute lists plus an is30M flag. Presenter.setTimerPickerInfo sends
         * back week, hour and minute as ints.
         */
        void setTimerPicker(List<TimeDayInfo> dayList, List<String> hourList, List<String> minuteList, boolean is30M);

        void setTime(CommonRouter timeInfo);

        void showSuccessDialog(String message);

        void setAdress(String mStartLocation, String mEndLocation);

        void succuDialog(String mGoffName, String mContinName, boolean isFalse);

        void setDriveModel(String pCarClassName);

        void setInfoDto(ScheduleDto scheduleDto);

        void setGoff(String setGoff);

        void setIsUpload();
    }

    interface Presenter {
        void toggleIdentity(String identityType);

        void setTimerPickerInfo(int week, int houre, int minute);

        void switchAddress();

        void initIntent(Intent intent, Context context);

        void initTimeData();

        void uploadAdd();
        void agentstatement();

        void getUserDetailInfo();

        void getOftenEdit();

        void oftenEditSave();

        /**
         * Shares its isAgent flag with Model.submitinfoParams, so the flag can pass straight
         * through.
         */
        void upload(boolean isAgent);

        void setModel(int type, String content);

        /**
         * Mirrors the three arguments of Android's Activity result callback, so a hosting screen
         * can forward its result here unchanged.
         */
        void onActivityResult(int requestCode, int resultCode, Intent data);

    }
}
