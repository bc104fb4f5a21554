/*
 * Pairs a no-argument Presenter load method with a Model map method of the same name. The View
 * receives the resulting list of GreenApplyInfoBean and two loading toggles.
 */
package com.ixnedor.mvp.contract;

import com.ixnedor.bean.GreenApplyInfoBean;

import java.util.List;
import java.util.Map;

/**
 * 申请绿行订阅纪录赤页面
 */

public interface ApplyInfoContract {
    interface View {
        void setData(List<GreenApplyInfoBean> datas);
        void showLoading();
        void hiddeLoading();
    }

    interface Model {
        Map<String, String> getApprovalLogList();
    }

    interface Presenter {
        void getApprovalLogList();

    }
}
