/*
 * Declares a schedule list contract. It loads ScheduleDto lists filtered by four Strings and
 * updates a single schedule. The View has loading and refresh toggles.
 */
package com.ixnedor.mvp.contract;

import com.ixnedor.bean.ScheduleDto;

import java.util.List;
import java.util.Map;

/**
 * 绿行个地方
 */

public interface GreenScheduleContract {
    interface View {
        void hiddeLoading();
        void setMySdlInfos(List<ScheduleDto> infos);

        void finishRefresh();

        void showLoading();
    }

    interface Model {
        /**
         * Takes four Strings: start city, end city, departure time and product id.
         */
        Map<String, String> getmySdlInfoParams(String startCity, String endCity, String departureTime,String productId);
        Map<String, String> updateinfostateScheduleParams(ScheduleDto schedule, int service);
    }

    interface Presenter {
        /**
         * Takes four Strings in the same positions as getmySdlInfoParams, although the first two
         * parameters are named differently. A swapped pair still compiles.
         */
        void getmySdlInfoList(String beginCity, String endRegion, String departureTime,String productId);

        void togetherSchedule(ScheduleDto dto);
    }
}
