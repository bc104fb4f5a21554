/*
 * Declares a discovery screen contract with banner data, discover data, ad info and a city
 * authorization check keyed by a target String. The Presenter's initLocation receives a
 * LocationHelper. The View gets one setter for each result list.
 */
package com.ixnedor.mvp.contract;

import com.ixnedor.bean.DescoverData;
import com.ixnedor.bean.LannerBean;
import com.ixnedor.util.LocationHelper;

import java.util.List;
import java.util.Map;

/**
 * 发现页面
 */

public interface DiscoveryContract {
    /**
     * setVisi takes the closed-city view's and the content view's visibility together, so the view
     * can change both at once.
     */
    interface View {
        void setDatas(List<LannerBean> urls);
        void setImageUrl(String mUrl);
        /**
         * Both parameters are int, so the compiler will not catch swapped arguments.
         */
        void setVisi(int closedVisibility, int contentVisibility);
        void setDiscoverData(List<DescoverData> list);
        void setAdInfo(List<LannerBean> list);
    }

    interface Model {
        Map<String, String> getAdverisingParams();
        /**
         * Takes the same target String that Presenter.getCityAuth receives.
         */
        Map<String, String> getCityAuthParams(String target);
        Map<String, String> getDiscoverData();
        Map<String, String> getAdBannerInfo();
    }

    interface Presenter {
        void getAvderisingDatas();
        void getDiscoverData();
        void getAdInfo();
        void getCityAuth(String target);
        /**
         * Takes a LocationHelper without the Context that HomeContract's initLocation also
         * requires.
         */
        void initLocation(LocationHelper helper);
    }
}
