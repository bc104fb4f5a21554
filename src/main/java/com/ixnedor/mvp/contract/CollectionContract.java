/*
 * Declares a favourites list contract that supports refresh and load-more. Toggling the collection
 * state of one item is reported to the View by its position.
 */
package com.ixnedor.mvp.contract;

import com.ixnedor.bean.ScheduleDto;

import java.util.List;
import java.util.Map;

/**
 * 我的收藏页面
 */

public interface CollectionContract {
    interface View {
        void showDialog(String msg);
        void finishRefresh();
        //为了不打乱条目之间的顺序，使用这个仅仅刷新某个条目
        void updateCollection(int position);
        void finishLoadMore();
        void setDatas(List<ScheduleDto> datas);
        void addMoreDatas(List<ScheduleDto> datas);
    }

    interface Model {
        Map<String, String> getInfoListParams();
        /**
         * Takes a type and a String id, while Presenter.submitcollectinfo receives the whole
         * ScheduleDto plus its list index.
         */
        Map<String, String> submitcollectinfo(int type, String id);
    }

    interface Presenter {
        //检查列表的时候替换全部数据
        void checkList();
        void loadMore();
        //update
        void submitcollectinfo(int type, ScheduleDto dto, int index);
    }
}
