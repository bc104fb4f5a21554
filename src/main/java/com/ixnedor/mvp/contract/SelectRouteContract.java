/*
 * Loads GreenLineBean entries: Presenter.getGreenPrivateLine returns void, and View receives the
 * list through setTagInfos along with showLoading and hiddeLoading calls.
 */
package com.ixnedor.mvp.contract;

import com.ixnedor.bean.GreenLineBean;

import java.util.List;
import java.util.Map;

public interface SelectRouteContract {
    interface Model {
        Map<String, String> getGreenPrivateLine();
    }
    interface View {

        void setTagInfos(List<GreenLineBean> list);

        void showLoading();
        void hiddeLoading();

    }
    interface Presenter {
        void getGreenPrivateLine();

    }
}
