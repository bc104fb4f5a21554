/*
 * Defines region choice across province, city, county and town. Model builds one String map from a
 * parentId and a level, Presenter fetches each level, and View receives CityRegionBean lists.
 */
package com.ixnedor.mvp.contract;

import com.ixnedor.bean.CityRegionBean;

import java.util.List;
import java.util.Map;

public interface SelectRegionContract {
    interface Model {

        Map<String, String> getRegion(String parentId, String level);

    }

    interface View {

        void setProvince(List<CityRegionBean> provinceList);

        void setCity(List<CityRegionBean> provinceList);

        void setCounty(List<CityRegionBean> provinceList);

        void setTown(List<CityRegionBean> townList);

        void showLoading();


        void hiddeLoading();

    }

    interface Presenter {
        /**
         * Takes only an id, whereas getCity, getCounty and getTown also take a level string, as
         * Model.getRegion does.
         */
        void getProvince(String provinceId);

        void getCity(String parentId, String level);

        void getCounty(String parentId, String level);

        void getTown(String parentId, String level);
    }
}
