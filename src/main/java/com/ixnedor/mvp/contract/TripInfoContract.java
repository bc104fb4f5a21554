/*
 * Contract for a paged ScheduleDto list. The Model builds a request map for a page number. The
 * View replaces the list, appends to it or shows an empty state, then ends its refresh or
 * load-more indicator.
 */
package com.ixnedor.mvp.contract;

import com.ixnedor.bean.ScheduleDto;

import java.util.List;
import java.util.Map;

public interface TripInfoContract {

    interface Model {
        Map<String,String> setTripInfoParams(int page);
    }

    interface Presenter {
        void getTripInfoList(int show);

        void loadMore(int page);
    }

    interface View {
        void setTripInfoList(List<ScheduleDto> data);

        void addMoreDatas(List<ScheduleDto> data);

        void showNoData();

        void showLoading();

        void hiddeLoading();

        void finishRefresh();

        void finishLoadMore();
    }
}
