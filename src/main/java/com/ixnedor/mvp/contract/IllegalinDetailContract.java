/*
 * Declares a detail contract whose Model has no methods and whose Presenter only reads an Intent.
 * No Model map supplies the data shown.
 */
package com.ixnedor.mvp.contract;

import android.content.Intent;

import com.ixnedor.bean.ViolationInfo;

import java.util.List;

/**
 * 违章查询细节界面
 */

public interface IllegalinDetailContract {
    interface View {
        /**
         * Receives the ViolationInfo together with two ints, state and quantity.
         */
        void setInfo(ViolationInfo violationInfo, int state, int quantity);
        void setDatas(List<ViolationInfo.ListsBean> lists);
    }

    interface Model {

    }

    interface Presenter {
        void initIntent(Intent intent);
    }
}
