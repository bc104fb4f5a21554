/*
 * Reads a ViolationInfo from the launching Intent's extras under "basebean", totals the points and
 * fines of its entries, and passes the record, both totals and the entry list to the view.
 */
package com.ixnedor.mvp.presenter;

import android.content.Intent;
import android.os.Bundle;

import com.ixnedor.base.BasePresenter;
import com.ixnedor.bean.ViolationInfo;
import com.ixnedor.mvp.contract.IllegalinDetailContract;
import com.ixnedor.mvp.model.IllegalinDetailModel;
import com.ixnedor.util.RxDataUtils;
import com.ixnedor.util.RxRegUtils;

public class IllegalinDetailPresenter extends BasePresenter<IllegalinDetailContract.View> implements IllegalinDetailContract.Presenter {

    private IllegalinDetailModel model;

    public IllegalinDetailPresenter(IllegalinDetailContract.View view) {
        attachView(view);
        model = new IllegalinDetailModel();
    }

    @Override
    public void initIntent(Intent intent) {
        Bundle bundle = intent.getExtras();
        // A missing bundle or record leaves the view untouched.
        if (null != bundle) {
            ViolationInfo bean = (ViolationInfo) bundle.getSerializable("basebean");
            if (null != bean) {
                //累计扣分和罚款金额
                int dou = 0;
                int za = 0;
                for (ViolationInfo.ListsBean lr : bean.getLists()) {
                    String fen = lr.getFen();
                    if (!RxDataUtils.isNullString(fen) && RxRegUtils.isNumeric(fen)) {
                        dou += Integer.valueOf(fen);
                    }
                    String money = lr.getMoney();
                    if (!RxDataUtils.isNullString(money) && RxRegUtils.isNumeric(money)) {
                        za += Integer.valueOf(money);
                    }

                }

                // Totals are set before the entry list is handed to the view.
                getView().setInfo(bean, dou, za);
                getView().setDatas(bean.getLists());

            }
        }
    }
}
