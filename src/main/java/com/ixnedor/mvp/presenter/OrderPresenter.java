/*
 * Loads three paged order lists for a store and feeds them to the order view, one page at a time.
 * The view picks a tab with setCurrent, and onRefresh and onLoadMore send the call to the loader
 * for that tab. Each loader keeps its own page counter in the shared model and rolls that counter
 * back when a load-more fails. Each loader also writes a state value into the same model before
 * the request parameters are read, and every reply ends by stopping the view's refresh and
 * load-more indicators. setModel must be called before any other method, since the constructor
 * leaves the model unset.
 */
package com.ixnedor.mvp.presenter;

import android.content.Intent;
import android.os.Bundle;

import com.ixnedor.base.BaseEntity;
import com.ixnedor.base.BaseNObserver;
import com.ixnedor.base.BaseObserver;
import com.ixnedor.base.BasePresenter;
import com.ixnedor.bean.OrderInfo;
import com.ixnedor.bean.StoreInfo;
import com.ixnedor.http.APIFunction;
import com.ixnedor.http.RxService;
import com.ixnedor.mvp.contract.OrderContract;
import com.ixnedor.mvp.model.OrderModel;

import java.util.List;

public class OrderPresenter extends BasePresenter<OrderContract.View> implements OrderContract.Presenter {

    /**
     * Holds the page counters, current tab, state and request parameters; it is null until
     * setModel is called, and every other method dereferences it.
     */
    private OrderModel model;

    public OrderPresenter(OrderContract.View view) {
        // Only the view is attached here; the model comes later through setModel.
        attachView(view);
    }

    public void setModel(OrderModel model){
        this.model = model;
    }

    @Override
    public void initIntent(Intent intent) {
        // With no extras nothing is written, so the model keeps whatever shop flag and store id it
        // had.
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            StoreInfo storeInfo = (StoreInfo) bundle.getSerializable("basebean");
            // A missing isbuy extra counts as false, so the shop flag becomes 0.
            boolean isShop = bundle.getBoolean("isbuy",false);
            if(isShop){
                model.setIsshop(1);
            }else{
                model.setIsshop(0);
            }
            // Without a serialized store the store id is left unchanged, while the shop flag above
            // has still been set.
            if (storeInfo != null) {
                String vs_id = storeInfo.getVs_id();
                model.setVs_id(vs_id);
            }
        }
    }

    @Override
    public void onRefresh() {
        // Tab index 0, 1 and 2 map to the first, second and third list; any other index makes the
        // refresh do nothing, so the indicators are not stopped either.
        int cur = model.getCurrent();
        if(cur ==0){
            getOrderInfo(1);
        }else if(cur==1){
            getOrderInfo2(1);
        }else if(cur==2){
            getOrderInfo3(1);
        }
    }

    @Override
    public void onLoadMore() {
        // Same mapping as onRefresh, but passing 2 so the loader moves to the next page instead of
        // page 1.
        int cur = model.getCurrent();
        if(cur ==0){
            getOrderInfo(2);
        }else if(cur==1){
            getOrderInfo2(2);
        }else if(cur==2){
            getOrderInfo3(2);
        }
    }

    /**
     * refresh == 1 resets to page 1. Any other value advances the page, e.g. page 3 becomes 4
     * before the request is built. The page is bumped before the call and is rolled back on
     * failure, so a failed load-more asks for that page again.
     */
    @Override
    public void getOrderInfo(int refresh) {

        // The state goes into the model shared by all three loaders, which write 4 and -1 here
        // instead; it is set before getOrderParams reads the model.
        model.setState(2);
        if(refresh==1){
            model.setPage(1);
        }else{
            int page = model.getPage();
            model.setPage(page+1);
        }
        // Captured so the failure handlers can tell whether the counter still holds the page this
        // request asked for.
        final int requestPage = model.getPage();
        RxService.createApi(APIFunction.class)
                .getOrderInfo(model.getOrderParams())
                .compose(setThread())
                .subscribe(new BaseObserver<List<OrderInfo>>() {
                    @Override
                    protected void onSuccess(BaseEntity<List<OrderInfo>> baseEntity) throws Exception {
                        List<OrderInfo> orderInfos = baseEntity.getResult();

                        // An empty first page empties the list, and the view shows its empty
                        // state. This branch also calls finishRefresh, and it calls getView
                        // with the same null check used below.
                        if (orderInfos.size() == 0 && model.getPage()==1) {
                            if (getView() != null) {
                                getView().setOrderInfo(orderInfos);
                            }
                            finishRefresh();
                        } else {
                            if (getView() != null) {
                                if(refresh==1){
                                    getView().setOrderInfo(orderInfos);
                                }else{
                                    getView().addOrderInfo(orderInfos);
                                }
                            }
                            finishRefresh();
                        }
                    }

                    @Override
                    protected void onCodeError(BaseEntity<List<OrderInfo>> baseEntity) throws Exception {
                        super.onCodeError(baseEntity);
                        // Rolls back only a load-more, and only if nothing has moved the counter
                        // since; e.g. page 3 bumped to 4 fails and returns to 3, but if a refresh
                        // set it to 1 in the meantime, 1 is kept.
                        if (refresh != 1 && model.getPage() == requestPage)
                            model.setPage(requestPage - 1);
                        finishRefresh();
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        if (refresh != 1 && model.getPage() == requestPage)
                            model.setPage(requestPage - 1);
                        finishRefresh();
                    }
                });
    }

    /**
     * Stops both indicators whichever one was running, so any loader can call it after any
     * outcome.
     */
    private void finishRefresh() {
        if (getView() != null) {
            getView().finishRefresh();
            getView().finishLoadMore();
        }
    }

    @Override
    public void getOrderInfo2(int refresh) {

        // The second list keeps its own counter, page2, so paging one tab does not disturb
        // another; a refresh resets it to 1, otherwise it goes up by one.
        if(refresh==1){
            model.setPage2(1);
        }else{
            int page = model.getPage2();
            model.setPage2(page+1);
        }
        final int requestPage = model.getPage2();

        // Here the page is set before the state, the reverse of getOrderInfo; both are in place
        // before getOrderParams2 reads the model.
        model.setState(4);
        RxService.createApi(APIFunction.class)
                .getOrderInfo(model.getOrderParams2())
                .compose(setThread())
                .subscribe(new BaseObserver<List<OrderInfo>>() {
                    @Override
                    protected void onSuccess(BaseEntity<List<OrderInfo>> baseEntity) throws Exception {
                        List<OrderInfo> orderInfos = baseEntity.getResult();
                        // An empty result on page 1 clears the second list; an empty later page is
                        // appended, which leaves the list as it was.
                        if (orderInfos.size() == 0 && model.getPage2()==1) {
                            if (getView() != null) {
                                getView().setOrderInfo2(orderInfos);
                            }
                            finishRefresh();
                        } else {
                            if (getView() != null) {
                                if(refresh==1){
                                    getView().setOrderInfo2(orderInfos);
                                }else{
                                    getView().addOrderInfo2(orderInfos);
                                }
                            }
                            finishRefresh();
                        }
                    }

                    @Override
                    protected void onCodeError(BaseEntity<List<OrderInfo>> baseEntity) throws Exception {
                        super.onCodeError(baseEntity);
                        // Same rollback rule as the first list, applied to page2.
                        if (refresh != 1 && model.getPage2() == requestPage)
                            model.setPage2(requestPage - 1);
                        finishRefresh();
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        if (refresh != 1 && model.getPage2() == requestPage)
                            model.setPage2(requestPage - 1);
                        finishRefresh();
                    }
                });
    }

    @Override
    public void getOrderInfo3(int refresh) {

        // Third list, counter page3, with the same reset-or-advance rule.
        if(refresh==1){
            model.setPage3(1);
        }else{
            int page = model.getPage3();
            model.setPage3(page+1);
        }
        final int requestPage = model.getPage3();

        model.setState(-1);
        RxService.createApi(APIFunction.class)
                .getOrderInfo(model.getOrderParams3())
                .compose(setThread())
                .subscribe(new BaseObserver<List<OrderInfo>>() {
                    @Override
                    protected void onSuccess(BaseEntity<List<OrderInfo>> baseEntity) throws Exception {
                        List<OrderInfo> orderInfos = baseEntity.getResult();
                        // Same empty-first-page handling as the other two lists, but through the
                        // view's third setter.
                        if (orderInfos.size() == 0 && model.getPage3()==1) {
                            if (getView() != null) {
                                getView().setOrderInfo3(orderInfos);
                            }
                            finishRefresh();
                        } else {
                            if (getView() != null) {
                                if(refresh==1){
                                    getView().setOrderInfo3(orderInfos);
                                }else{
                                    getView().addOrderInfo3(orderInfos);
                                }
                            }
                            finishRefresh();
                        }
                    }

                    @Override
                    protected void onCodeError(BaseEntity<List<OrderInfo>> baseEntity) throws Exception {
                        super.onCodeError(baseEntity);
                        // Rollback for page3, guarded by requestPage as in the first list.
                        if (refresh != 1 && model.getPage3() == requestPage)
                            model.setPage3(requestPage - 1);
                        finishRefresh();
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        if (refresh != 1 && model.getPage3() == requestPage)
                            model.setPage3(requestPage - 1);
                        finishRefresh();
                    }
                });
    }

    @Override
    public void setCurrent(int position) {
        // Stores the tab index that onRefresh and onLoadMore read to pick a loader; it does not
        // load anything itself.
        model.setCurrent(position);
    }

    @Override
    public void cancelOrder(String orderNo) {
        // Sends the cancellation built from the order number; the view gets no message about the
        // outcome.
        RxService.createApi(APIFunction.class)
                .submitcollectinfo(model.getCancelOrderParams(orderNo))
                .compose(setThread())
                .subscribe(new BaseNObserver() {
                    @Override
                    protected void onSuccess(BaseEntity baseEntity) throws Exception {
                        // After a successful cancel the first and third lists are reloaded from
                        // page 1, and the second list is not. Each call also overwrites the shared
                        // state, so -1 from the third loader is the value left.
                        getOrderInfo(1);
                        getOrderInfo3(1);
                    }
                    // Failures are ignored, so the lists stay as they were.
                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {

                    }
                });
    }
}
