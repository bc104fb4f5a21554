/*
 * Defines settings. Presenter loads settings, edits them by key and value, and submits them, and
 * View receives SetingInfo lists.
 */
package com.ixnedor.mvp.contract;

import com.ixnedor.bean.SetingInfo;
import com.ixnedor.mvp.model.SetingModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public interface SetingContract {
    interface Model {
        /**
         * As an interface field this is implicitly public static final. It is one map shared by
         * every user, and its entries can change though the reference cannot.
         */
        Map<String, String> getSetingPara = new HashMap<>();

    }

    interface View {

        void setDatas(List<SetingInfo> list);
        void finishRefresh();
    }

    interface Presenter {
        void getSeting();
        void setModel(SetingModel setingModel);
        void submitSet();
        void finishRefresh();
        void setModelValue(String key,String value);


    }
}
