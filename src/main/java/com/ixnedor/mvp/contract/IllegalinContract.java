/*
 * Declares a violation query contract with a city list load and a violation info request. The View
 * receives the selectable cities and starts the detail screen with a Bundle.
 */
package com.ixnedor.mvp.contract;

import android.os.Bundle;

import com.ixnedor.bean.CityDto;
import com.ixnedor.bean.ResultCity;

import java.util.List;
import java.util.Map;

/**
 * 违章查询界面
 */

public interface IllegalinContract {
    interface View {
        /**
         * Takes a flat list of ResultCity plus a two-level list of CityDto.
         */
        void setSeletedList(List<ResultCity> city_reslut, List<List<CityDto>> list);
        void showDialog(String msg);
        void hiddeLoading();

        void showLoading();

        /**
         * Receives a Bundle, so its keys must match what the detail screen reads.
         */
        void startDetail(Bundle bundle);


    }

    interface Model {
        Map<String, String> getCheckInfoParams();
        Map<String, String> getCityInfoParams();
    }

    interface Presenter {
        void getViolationInfos();

        void getCityInfoList();
    }
}
