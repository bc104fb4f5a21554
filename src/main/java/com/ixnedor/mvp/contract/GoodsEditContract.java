/*
 * Declares a goods edit contract. It loads product details by a productId String, and submits
 * using the concrete GoodsEditModel class.
 */
package com.ixnedor.mvp.contract;

import com.ixnedor.bean.ProductInfo;
import com.ixnedor.mvp.model.GoodsEditModel;

import java.util.List;
import java.util.Map;

/**
 *
 * 货物编辑界面
 */

public interface GoodsEditContract {
    interface View {
        void showDialog(String msg);
        void setDetail(List<ProductInfo> list);

        void goBack();

    }

    interface Model {
        Map<String, String> getGoodsInfoPara();
        Map<String, String> getSubmitGoodsInfoPara();
    }

    interface Presenter {
        void getData(String productId);
        /**
         * Takes GoodsEditModel from the model package, not the Model interface declared in this
         * contract.
         */
        void submitGoods(GoodsEditModel model);
    }
}
