/*
 * Loads one product's details by id for editing and submits the edited data, closing the screen
 * after a successful save. Both requests build their parameters from the presenter's
 * GoodsEditModel.
 */
package com.ixnedor.mvp.presenter;

import com.ixnedor.base.BaseEntity;
import com.ixnedor.base.BaseNObserver;
import com.ixnedor.base.BaseObserver;
import com.ixnedor.base.BasePresenter;
import com.ixnedor.bean.ProductInfo;
import com.ixnedor.http.APIFunction;
import com.ixnedor.http.RxService;
import com.ixnedor.mvp.contract.GoodsEditContract;
import com.ixnedor.mvp.model.GoodsEditModel;

import java.util.List;

public class GoodsEditPresenter extends BasePresenter<GoodsEditContract.View> implements GoodsEditContract.Presenter {

    /**
     * Package-private and replaced by submitGoods, so it is not always the instance created in the
     * constructor.
     */
    GoodsEditModel model;
    public GoodsEditPresenter(GoodsEditContract.View view) {
        attachView(view);
        model = new GoodsEditModel();
    }

    @Override
    public void getData(String id) {
        // The id goes into the model before getGoodsInfoPara is called to build the request.
        model.setGi_id(id);
        RxService.createApi(APIFunction.class)
                .getProdectInfos(model.getGoodsInfoPara())
                .compose(setThread())
                .subscribe(new BaseObserver<List<ProductInfo>>() {
                    @Override
                    protected void onSuccess(BaseEntity<List<ProductInfo>> baseEntity) throws Exception {
                        List<ProductInfo> result = baseEntity.getResult();
                        if (getView() != null){
                            getView().setDetail(result);
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkErro) throws Exception {

                    }
                });
    }

    @Override
    public void submitGoods(GoodsEditModel model) {
        // The caller's model replaces the presenter's own, so later getData calls write the id
        // into the caller's instance.
        this.model = model;
        RxService.createApi(APIFunction.class)
                .submitProdectInfos(this.model.getSubmitGoodsInfoPara())
                .compose(setThread())
                .subscribe(new BaseNObserver() {
                    @Override
                    protected void onSuccess(BaseEntity entity) throws Exception {
                        // With the view gone the save has still happened, but no dialog or
                        // navigation is attempted.
                        if (getView() == null) {
                            return;
                        }
                        getView().showDialog("保存成功!");
                        // The dialog is requested before goBack closes the screen.
                        getView().goBack();

                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkErro) throws Exception {
                        if (getView() != null) {
                            // Failure keeps the screen open, so the same edits can be saved again.
                            getView().showDialog("保存失败,请重试!");
                        }
                    }
                });


    }
}
