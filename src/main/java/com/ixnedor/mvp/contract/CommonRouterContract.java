/*
 * Declares a routes contract that handles two separate lists: ScheduleDto entries via setData, and
 * CommonRouter entries via setNewData. Each list has its own load method and its own delete method
 * on Presenter.
 */
package com.ixnedor.mvp.contract;

import com.ixnedor.bean.CommonRouter;
import com.ixnedor.bean.ScheduleDto;

import java.util.List;
import java.util.Map;

/**
 * 常用路线页面
 */

public interface CommonRouterContract {
    interface View {
        void setData(List<ScheduleDto> datas);
        void setNewData(List<CommonRouter> datas);
        void showDialog(String msg);
        void finishRefresh();

        /**
         * Has no arguments, unlike the two list setters.
         */
        void setNoData();

        void showDeleteDialog(String msg);
    }

    /**
     * Each delete map takes only a String id, while the matching Presenter delete methods receive
     * the whole ScheduleDto or CommonRouter.
     */
    interface Model {
        Map<String, String> getInfoList();
        Map<String, String> getoftenList();

        /**
         * 删除
         * @param id
         * @return
         */
        Map<String, String> deleteParams(String id);

        Map<String, String> deleteOftenParams(String id);
    }

    interface Presenter {
        void loadCommonData();
        void loadOftenData();
        void deleteCommonData(ScheduleDto dto);
        void deleteOftenData(CommonRouter commonRouter);
    }
}
