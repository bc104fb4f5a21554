/*
 * Defines nearby route info. Model builds a list map and a state-update map from a ScheduleDto and
 * an int state. Presenter fetches the list and takes an order, and View shows ScheduleDto lists,
 * loading state and a total.
 */
package com.ixnedor.mvp.contract;

import com.ixnedor.bean.ScheduleDto;

import java.util.List;
import java.util.Map;

public interface RouteDetailContract {
    interface Model {

        Map<String, String> getNearbyInfoList();
        Map<String,String> updateinfostateScheduleParams(ScheduleDto scheduleDto, int state);

    }

    interface View {
        void setData(List<ScheduleDto> list);
        void showLoading();
        void hiddeLoading();
        void setTotal(int pages);

    }
    interface Presenter {
        void getNearbyInfoListData();
        void orderTaking(ScheduleDto scheduleDto);

    }
}
