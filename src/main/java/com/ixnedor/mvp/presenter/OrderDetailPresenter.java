/*
 * Shows a single order. initIntent takes the OrderInfo passed in the launching intent's extras,
 * stores it in the model, and then requests fresh details. The first order in that response
 * replaces the stored one. startNavigation and startWebView read whichever OrderInfo the model
 * holds at the time, so once the request returns they use the fetched copy.
 */
package com.ixnedor.mvp.presenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ixnedor.base.BaseEntity;
import com.ixnedor.base.BaseObserver;
import com.ixnedor.base.BasePresenter;
import com.ixnedor.base.RouterLatLngInfo;
import com.ixnedor.bean.OrderInfo;
import com.ixnedor.bean.OrderProductInfo;
import com.ixnedor.http.APIFunction;
import com.ixnedor.http.RxService;
import com.ixnedor.mvp.contract.OrderDetailContract;
import com.ixnedor.mvp.model.OrderDetailModel;
import com.ixnedor.router.Router;
import com.ixnedor.ui.activity.WebViewActivity;
import com.ixnedor.util.RxDataUtils;
import com.ixnedor.util.RxToast;

import java.util.List;

public class OrderDetailPresenter extends BasePresenter<OrderDetailContract.View> implements OrderDetailContract.Presenter {
    private OrderDetailModel model;

    public OrderDetailPresenter(OrderDetailContract.View view) {
        super.attachView(view);

        model = new OrderDetailModel();
    }


    @Override
    public void initIntent(Intent intent) {
        // Only the order passed under the "basebean" extra starts loading. If the intent has no
        // extras, nothing is requested and the model's info stays null.
        Bundle extras = intent.getExtras();

        if (extras != null) {
            OrderInfo orderInfo = (OrderInfo) extras.getSerializable("basebean");
            model.setInfo(orderInfo);
            onRquestInfos();
        }
    }

    @Override
    public void onRquestInfos() {
        // Parameters come from model.getDetailParasm(), which reads the order that initIntent
        // stored. Calling this before any order is set has nothing to build from.
        RxService.createApi(APIFunction.class).getOrderInfo(model.getDetailParasm())
                .compose(setThread())
                .subscribe(new BaseObserver<List<OrderInfo>>() {
                    @Override
                    protected void onSuccess(BaseEntity<List<OrderInfo>> listBaseEntity) throws Exception {
                        List<OrderInfo> list = listBaseEntity.getResult();
                        // Only the first entry is used. An empty list leaves the order from the
                        // intent in place, and result must not be null.
                        if(list.size() > 0){
                            OrderInfo info = list.get(0);
                            model.setInfo(info);
                            List<OrderProductInfo> goodsinfo = info.getGoodsinfo();
                            if(getView() !=null)
                            {
                                // The view first gets the order's header data, then its goods list
                                // as a separate call.
                                getView().initDatas(info);
                                getView().setDatas(goodsinfo);
                            }
                        }
                    }

                    @Override
                    protected void onCodeError(BaseEntity<List<OrderInfo>> respEntity) throws Exception {
                        super.onCodeError(respEntity);
                    }

                    // Empty, so a failed request leaves the view showing nothing new.
                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {

                    }

                });
    }


    @Override
    public void startNavigation() {
        // Requires an order in the model. vs_name becomes the destination title, vs_loction_addr
        // becomes the full address, and the coordinates pass on as strings.
        OrderInfo info = model.getInfo();
        String vs_loction_addr = info.getVs_loction_addr();
        String vs_loction_lat = info.getVs_loction_lat();
        String vs_loction_lng = info.getVs_loction_lng();
        String vs_name = info.getVs_name();
        RouterLatLngInfo routerInfo = new RouterLatLngInfo();
        routerInfo.setElat(vs_loction_lat);
        routerInfo.setElng(vs_loction_lng);
        routerInfo.setEaddress(vs_name);
        routerInfo.setEdetailAdress(vs_loction_addr);
        Bundle bundle = new Bundle();
        bundle.putSerializable("basebean",routerInfo);
        getView().startNavigation(bundle);
    }

    @Override
    public void startWebView(Context context) {
        OrderInfo info = model.getInfo();
        // Opens the web view only when an order exists and its URL is not empty. The URL travels
        // as a string under "basebean". In every other case a fixed toast is shown instead.
        if(info!=null && !RxDataUtils.isNullString(info.getVso_exurl())){
            Bundle bundle = new Bundle();
            bundle.putString("basebean",info.getVso_exurl());
            Router.skipActivity(context, WebViewActivity.class,bundle);
        }else{
            RxToast.normal("物流信息未知");
        }
    }

}
