/*
 * Declares a car detail contract with two lookups: a general car info list, and a series list
 * fetched by int id.
 */
package com.ixnedor.mvp.contract;

import com.ixnedor.bean.CarInfo;
import com.ixnedor.bean.CarSeries;

import java.util.List;
import java.util.Map;

/**
 * 车型细节界面契约类，持有View，Model 和 presenter的接口Mangement
 */

public interface CarInfoContract {
    interface View {
        void setCarInfo(List<CarInfo> infos);
        void showCarSeries(List<CarSeries> infos);
        void showLoading();
        void hiddeLoading();
    }

    interface Model {
        Map<String, String> getCarInfo();
        /**
         * Takes the same int id that Presenter.getCarSeries receives.
         */
        Map<String, String> getCarSeries(int id);

    }

    interface Presenter {
        void getDetailCarInfo();
        void getCarSeries(int id);
    }
}
