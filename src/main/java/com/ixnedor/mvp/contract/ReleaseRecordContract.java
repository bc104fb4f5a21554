/*
 * Defines a list of published ScheduleDto records. Model builds maps for listing, cancelling and
 * collecting, and Presenter lists, loads more, cancels and collects. View receives lists, dialogs
 * and collection updates.
 */
package com.ixnedor.mvp.contract;

import com.ixnedor.bean.ScheduleDto;

import java.util.List;
import java.util.Map;

public interface ReleaseRecordContract {
    interface Model {

        Map<String, String> getInfoListParams();
        Map<String, String> cancelScheduleParams(String id);
        Map<String, String> submitcollectinfo(int type,String id);

    }

    interface View {

        void setDatas(List<ScheduleDto> dtoList);

        void addMoreDatas(List<ScheduleDto> dtoList);

        void finishLoadMore();
        void finishRefresh();
        void showDialog(String meeage);
        void updateCollection(int type);
    }

    interface Presenter {
        void checkList();
        void loadMore();

        /**
         * Passes the item's position along with the item, so the implementation knows which row it
         * affected.
         */
        void cancelSchedule(ScheduleDto scheduleDto,int position);

        void submitcollectinfo(int id, ScheduleDto scheduleDto, int position);

    }
}
