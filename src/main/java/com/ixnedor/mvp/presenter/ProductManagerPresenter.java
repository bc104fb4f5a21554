/*
 * Loads one store's goods and sorts them into a listed list and an unlisted list for the view, and
 * changes the state of the goods the user ticked in those lists with one request. The store id
 * read from the launching Intent is kept in ProductManagerModel, which builds the parameters of
 * both requests, so setModel comes first, then initIntent, then getInfosList or updateGoodsState.
 * After a successful state change the presenter reloads, so the view's two lists are always
 * replaced together rather than patched.
 */
package com.ixnedor.mvp.presenter;

import android.content.Intent;

import com.ixnedor.base.BaseEntity;
import com.ixnedor.base.BaseNObserver;
import com.ixnedor.base.BaseObserver;
import com.ixnedor.base.BasePresenter;
import com.ixnedor.bean.ProductInfo;
import com.ixnedor.http.APIFunction;
import com.ixnedor.http.RxService;
import com.ixnedor.mvp.contract.ProductManagerContract;
import com.ixnedor.mvp.model.ProductManagerModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Presenter for a store's goods: loads the store's goods and splits them into the listed (gi_state
 * "1") and unlisted lists, and lists, delists or deletes the selected goods in one request.
 * setModel must be called before initIntent and any request.
 */
public class ProductManagerPresenter extends BasePresenter<ProductManagerContract.View> implements ProductManagerContract.Presenter {

    /**
     * Supplied by setModel and holds the store id; every method here dereferences it, so it must
     * not be null when they run.
     */
    private ProductManagerModel model;

    public ProductManagerPresenter(ProductManagerContract.View view) {
        attachView(view);
    }

    public void setModel(ProductManagerModel model) {
        this.model = model;
    }

    @Override
    public void initIntent(Intent intent) {
        // The store manager screen passes the store id as a String under "vs_id".
        model.setVs_id(intent.getStringExtra("vs_id"));
    }

    @Override
    public void getInfosList() {
        RxService.createApi(APIFunction.class)
                .getProdectInfos(model.getProductParams())
                .compose(setThread())
                .subscribe(new BaseObserver<List<ProductInfo>>() {
                    @Override
                    protected void onSuccess(BaseEntity<List<ProductInfo>> baseEntity) throws Exception {
                        // Both lists are built fresh on every response, so the view gets
                        // replacements; a null result leaves both empty, which clears what the
                        // view showed before.
                        List<ProductInfo> infos = new ArrayList<>();
                        List<ProductInfo> dtos = new ArrayList<>();
                        List<ProductInfo> result = baseEntity.getResult();
                        if (result != null) {
                            for (ProductInfo info : result) {
                                // Comparing from the literal keeps a null state from throwing:
                                // null, "0" or any value other than "1" lands in the unlisted
                                // list.
                                if ("1".equals(info.getGi_state())) {
                                    infos.add(info);
                                } else {
                                    dtos.add(info);
                                }
                            }
                        }
                        // The response can arrive after the view is detached, so every view call
                        // is guarded.
                        if (getView() != null) {
                            getView().setInfos(infos);
                            getView().setDtos(dtos);
                            getView().finishRefresh();
                        }
                    }

                    @Override
                    protected void onCodeError(BaseEntity<List<ProductInfo>> baseEntity) throws Exception {
                        if (getView() != null) {
                            getView().finishRefresh();
                            getView().showDialog(baseEntity.getMessage());
                        }
                    }

                    // A transport failure only stops the refresh indicator; no message is shown.
                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        if (getView() != null) {
                            getView().finishRefresh();
                        }
                    }
                });
    }

    /**
     * Type 1 lists the selected goods of the unlisted list, 0 delists the selected goods of the
     * listed list, -1 deletes the selected goods of both. The ids go comma-joined in "gids".
     */
    @Override
    public void updateGoodsState(int type, List<ProductInfo> selectList, List<ProductInfo> unSelectList) {
        // Each list is scanned only for ticked entries; any type other than 0 or 1, such as -1,
        // scans both.
        List<ProductInfo> chosen = new ArrayList<>();
        if (type != 1) {
            for (ProductInfo info : selectList) {
                if (info.isSelected()) {
                    chosen.add(info);
                }
            }
        }
        if (type != 0) {
            for (ProductInfo info : unSelectList) {
                if (info.isSelected()) {
                    chosen.add(info);
                }
            }
        }
        // With nothing ticked no request is sent and the user sees no message.
        if (chosen.isEmpty()) {
            return;
        }
        // Comma-joined with no trailing separator: ids 12, 15 and 40 give "12,15,40".
        StringBuilder gids = new StringBuilder();
        for (ProductInfo info : chosen) {
            if (gids.length() > 0) {
                gids.append(",");
            }
            gids.append(info.getGi_id());
        }

        RxService.createApi(APIFunction.class)
                .submitcollectinfo(model.updateGoodsStateParams(gids.toString(), String.valueOf(type)))
                .compose(setThread())
                .subscribe(new BaseNObserver<BaseEntity>() {
                    @Override
                    protected void onSuccess(BaseEntity entity) throws Exception {
                        // The reload below runs even when the view is gone; its own callbacks
                        // check the view again.
                        if (getView() != null) {
                            getView().showDialog(entity.getMessage());
                        }
                        // Reloads both lists so the changed goods move to their new list.
                        getInfosList();
                    }

                    @Override
                    protected void onCodeError(BaseEntity entity) throws Exception {
                        if (getView() != null) {
                            getView().showDialog(entity.getMessage());
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        if (getView() != null) {
                            getView().showDialog("操作失败,请重试!");
                        }
                    }
                });
    }
}
