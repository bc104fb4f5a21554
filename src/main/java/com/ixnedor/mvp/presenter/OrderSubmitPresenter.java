/*
 * Drives the order submission screen. It reads the product ids and store id from the launching
 * intent into a model, fetches the goods list and the member's details for the view, and submits
 * the order. Requests read from the model created in the constructor until submitOrder replaces it
 * with the one passed in, which getModel then returns.
 */
package com.ixnedor.mvp.presenter;

import android.content.Intent;
import android.os.Bundle;

import com.ixnedor.base.BaseEntity;
import com.ixnedor.base.BaseObserver;
import com.ixnedor.base.BasePresenter;
import com.ixnedor.bean.OrderInfo;
import com.ixnedor.bean.ProductInfo;
import com.ixnedor.http.APIFunction;
import com.ixnedor.http.RxService;
import com.ixnedor.mvp.contract.OrderSubmitContract;
import com.ixnedor.mvp.model.OrderSubmitModel;
import com.ixnedor.mvp.model.PersonalInfoModel;
import com.ixnedor.util.LogUtils;

import java.util.List;

public class OrderSubmitPresenter extends BasePresenter<OrderSubmitContract.View> implements OrderSubmitContract.Presenter {

    OrderSubmitModel model;
    PersonalInfoModel personalModel;

    public OrderSubmitPresenter(OrderSubmitContract.View view) {
        attachView(view);
        // Models are built here, so initIntent can fill the model straight after construction.
        model = new OrderSubmitModel();
        personalModel = new PersonalInfoModel();
    }

    @Override
    public OrderSubmitModel getModel() {
        // Returns whichever model is stored now, which after submitOrder is the caller's instance.
        return model;
    }

    @Override
    public void getGoodsList() {
        RxService.createApi(APIFunction.class)
                .getProdectInfos(model.getGoodsListPara())
                .compose(setThread())
                .subscribe(new BaseObserver<List<ProductInfo>>() {
                    @Override
                    protected void onSuccess(BaseEntity<List<ProductInfo>> baseEntity) throws Exception {
                        List<ProductInfo> datas = baseEntity.getResult();
                        if (getView() != null) {
                            // The fetched products go to the view as they are, including an empty
                            // list; network failures below are dropped silently.
                            getView().setDatas(datas);
                        }
                    }

                    @Override
                    protected void onCodeError(BaseEntity<List<ProductInfo>> baseEntity) throws Exception {
                        super.onCodeError(baseEntity);
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {

                    }
                });
    }

    @Override
    public void getDetailUserInfo() {
        // Errors are only logged, so the view keeps its current member details.
        RxService.createApi(APIFunction.class)
                .getMember(model.getDetailInfos())
                .compose(setThread())
                .subscribe(info -> {
                    // Only the first member record is shown; a failed or empty answer is dropped.
                    if (info.isSuccess() && info.getMemberinfo() != null && info.getMemberinfo().size() > 0 && getView() != null) {
                        getView().setPersoninfo(info.getMemberinfo().get(0));
                    }
                }, e -> LogUtils.d("erro", e.toString()));
    }

    @Override
    public void submitOrder(OrderSubmitModel model) {
        // Replacing the stored model means later getModel and getGoodsList calls use the submitted
        // instance.
        this.model = model;
        RxService.createApi(APIFunction.class)
                .submitStoreOrder(this.model.getSubmitOrderPara())
                .compose(setThread())
                .subscribe(new BaseObserver<List<OrderInfo>>() {
                    @Override
                    protected void onSuccess(BaseEntity<List<OrderInfo>> baseEntity) throws Exception {
                        List<OrderInfo> result = baseEntity.getResult();
                        // A non-empty result counts as success: the view shows a fixed success
                        // text and gets the first order, while an empty one shows the server's
                        // message.
                        if(result.size()>0){
                            getView().showLoading("提交成功");
                            getView().submitOrderSuccess(result.get(0));
                        }else{
                            getView().showLoading(baseEntity.getMessage());
                        }
                    }

                    @Override
                    protected void onCodeError(BaseEntity<List<OrderInfo>> baseEntity) throws Exception {
                        if (getView() != null) {
                            // A server error code shows the server's message through the same
                            // showLoading call used on success.
                            getView().showLoading(baseEntity.getMessage());
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        // A transport failure is logged and the view shows a fixed failure text.
                        LogUtils.d("erro", e.toString());
                        if (getView() != null) {
                            getView().showLoading("提交失败");
                        }
                    }
                });
    }

    @Override
    public void initIntent(Intent intent) {
        Bundle bundle = intent.getExtras();
        // Both gi_ids and vs_id extras must be present: a missing one makes toString throw, and an
        // intent with no extras at all leaves the bundle null.
        model.setGids(bundle.getSerializable("gi_ids").toString());
        model.setVs_id(bundle.getSerializable("vs_id").toString());
    }
}
