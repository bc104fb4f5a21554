/*
 * Is a class rather than an interface, so its nested View, Model and Presenter are declared public
 * to be usable outside the package; member interfaces of a class are otherwise package-private. It
 * covers advertising lists, ad count updates, green line counts by province and several city and
 * county count queries. Each query has a View setter of its own.
 */
package com.ixnedor.mvp.contract;

import com.ixnedor.bean.GreenProvinceCount;
import com.ixnedor.bean.LannerBean;

import java.util.List;
import java.util.Map;

/**
 * 绿色出行专线页面契约
 */

public class GreenTravelLineContract {
    public interface View{
        void showLoading();
        void hiddeLoading();
        void setAdvertisingList(List<LannerBean> advertisingList);
        void setGreenProviceCount(List<GreenProvinceCount> greenProviceCount);
        /**
         * setGPLineEnd_Num and setGPLineEnd_Num2 take the same list type, so each must be fed by
         * its own Presenter query.
         */
        void setGPLineEnd_Num(List<GreenProvinceCount> gPLineEnd_Num);
        void setGPLineEnd_Num2(List<GreenProvinceCount> gPLineEnd_Num2);

        // 绿色经济专线   通车城市查询
        void beginGPLineEndNum(List<GreenProvinceCount> gPLineEnd_Num);
        //出发城市
        void setProvince(List<GreenProvinceCount> list);
        //到达城市
        void setCity(List<GreenProvinceCount> list);
        //通车数量
        void setCounty(List<GreenProvinceCount> list);
        // 区域绿色经济专线数量查询
        void setGPLineEnd_Num_county(List<GreenProvinceCount> gPLineEnd_Num);
        /**
         * Takes a message String, unlike the list setters above.
         */
        void show(String msg);
    }

    public interface Model{
        Map<String, String> getadvertising();
        /**
         * Takes only the LannerBean, while Presenter.updateadvertisingcount also takes a String
         * id.
         */
        Map<String, String>  updateadverisingcount(LannerBean bean);
        Map<String, String> getGreenProviceCount();
        /**
         * showGPLineEnd_Num and showGPLineEnd_Num2 each take five Strings, so the compiler cannot
         * catch a misordered argument.
         */
        Map<String, String>showGPLineEnd_Num(String proivnce,String city, String isAll,String isCoun,String isDistrict);
        Map<String, String>showGPLineEnd_Num2(String proivnce,String city, String isAll,String isCoun,String isDistrict);
        /**
         * Takes parentCode and areaType in the same order as Presenter.getGPLineHomePageDataList.
         */
        Map<String, String>getGPLineHomeParam(String parentCode,String areaType);
    }
    public interface Presenter{
        void getAdvertising();
        void updateadvertisingcount(LannerBean bean, String id);

        void getGreenProviceCount();
        /**
         * The five Presenter parameters are named differently from the five Model parameters, so
         * the mapping between positions is set in the implementation.
         */
        void showGPLineEnd_Num(String parentCode,String cityCode,String countyCode,String areaType,String counBorder);
        void showGPLineEnd_Num2(String parentCode,String areaCode,String districtCode,String areaType,String countyBorder);
        void getGPLineHomePageDataList(String parentCode,String areaType);
        // 选专线   到达城市，通讯数量接口
        void showGPLineEnd_Num_county(String isAll,String isCoun,String isDistrict,String  parentCode,String cityCode);

    }

}
