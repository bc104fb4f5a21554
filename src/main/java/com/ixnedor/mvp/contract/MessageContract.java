/*
 * Defines the message screen's parts. Model yields String maps, Presenter methods return void, and
 * View receives ScheduleDto lists through setData and addData, plus a Bundle for map navigation.
 */
package com.ixnedor.mvp.contract;

import android.os.Bundle;

import com.ixnedor.bean.ScheduleDto;

import java.util.List;
import java.util.Map;

public interface MessageContract {
    interface Model {
        Map<String, String> updateLogStateParams();
        Map<String, String> getMessageInfosParams();

    }
    interface View {
        void setData(List<ScheduleDto> list);
        void addData(List<ScheduleDto> list);
        void skipNavigationMap(Bundle bundle);
        void showLoading();
        void hiddeLoading();

    }
    interface Presenter {
        void updatelogstate(int id, String stateType);
        void getMessageInfo(int type);
        /**
         * Takes the ScheduleDto itself alongside an int type, so the caller must already hold the
         * item, not just its id.
         */
        void routerMap(int type, ScheduleDto scheduleDto);

    }
}
