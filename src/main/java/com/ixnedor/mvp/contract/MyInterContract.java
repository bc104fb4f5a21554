/*
 * Defines an InterInfo list screen. Model gives a String map, Presenter loads by a status string,
 * and View accepts full or extra InterInfo lists and a total count.
 */
package com.ixnedor.mvp.contract;

import com.ixnedor.bean.InterInfo;

import java.util.List;
import java.util.Map;

public interface MyInterContract {
    interface Model {
        Map<String,String> getInterParams();

    }
    interface View {

        void setDatas(List<InterInfo> list);
        void addMoreDatas(List<InterInfo> list);
        void finishMore();
        void finishRefresh();

        void setTotalCount(int count);

        void showLoading();
        void hiddeLoading();

    }
    interface Presenter {

        void getInterlist(String statues);
        /**
         * These share names with View methods, but the two interfaces declare them separately, so
         * implementing one does not satisfy the other.
         */
        void finishRefresh();

        void finishMore();

        void showLoading();
        void hiddeLoading();
    }
}
