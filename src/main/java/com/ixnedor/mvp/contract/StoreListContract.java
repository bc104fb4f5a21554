/*
 * Defines a store list. Model builds maps for the list, tags and settle tags, and Presenter loads
 * a page of stores and two tag lists. View receives stores through set or add, tags, a city text
 * and loading state.
 */
package com.ixnedor.mvp.contract;

import android.content.Intent;

import com.ixnedor.bean.StoreInfo;
import com.ixnedor.bean.WorkContentInfo;

import java.util.List;
import java.util.Map;

public interface StoreListContract {
    interface Model {

        Map<String, String> getStoreListParams();

        Map<String, String> getTagsParams();

        Map<String, String> loadStoreSettleTagParams();
    }

    interface View {
        void setDatas(List<StoreInfo> storeInfos);

        void addDatas(List<StoreInfo> storeInfos);

        void finishRefresh();

        void finishLoadMore();


        void setTextCity(String province);

        void setStoreTags(List<WorkContentInfo> workContentInfos);

        void setTagInfos(List<WorkContentInfo> workContentInfos);

        void showLoading();

        void hiddeLoading();

    }

    interface Presenter {
        /**
         * Takes the page number directly, so the caller decides which page is fetched.
         */
        void getStoreInfos(int page);


        void getStoreTags();

        void getTagsList();

        void initIntent(Intent intent);
        /**
         * Takes two WorkContentInfo lists, matching the two View setters setStoreTags and
         * setTagInfos.
         */
        void setTags(List<WorkContentInfo> workContentInfos, List<WorkContentInfo> workTagInfos);

        /**
         * Takes a result code and data but no request code, so any check on the request code has
         * to happen before this call.
         */
        void onActivityResultCode(int resultCode, Intent data);

    }
}
