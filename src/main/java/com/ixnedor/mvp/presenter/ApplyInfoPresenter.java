/*
 * Loads the approval log list for the view. showLoading opens the indicator before the request,
 * and each reply and failure callback closes it. A reply with code 0 and a non-empty list passes
 * the list to setData. onNext first hands the reply to the base observer and then applies the same
 * handling as onSuccess. A failure only hides the loading indicator.
 */
package com.ixnedor.mvp.presenter;

import com.ixnedor.base.BaseEntity;
import com.ixnedor.base.BaseObserver;
import com.ixnedor.base.BasePresenter;
import com.ixnedor.bean.GreenApplyInfoBean;
import com.ixnedor.http.APIFunction;
import com.ixnedor.http.RxService;
import com.ixnedor.mvp.contract.ApplyInfoContract;
import com.ixnedor.mvp.model.ApplyInfoModel;

import java.util.List;

public class ApplyInfoPresenter extends BasePresenter<ApplyInfoContract.View> implements ApplyInfoContract.Presenter{
    /**
     * Supplies the request parameters and is created once when the view is attached.
     */
    private ApplyInfoModel model;
    public ApplyInfoPresenter(ApplyInfoContract.View view) {
        attachView(view);
        model = new ApplyInfoModel();
    }

    @Override
    public void getApprovalLogList() {
        // Shown before the request starts; every callback below calls hiddeLoading to close it.
        getView().showLoading();
        RxService.createApi(APIFunction.class)
                .getApprovalLogList(model.getApprovalLogList())
                .compose(setThread())
                .subscribe(new BaseObserver<List<GreenApplyInfoBean>>() {
                    @Override
                    public void onNext(BaseEntity<List<GreenApplyInfoBean>> listBaseEntity) {
                        // The base observer sees the reply first, and the result handling below
                        // runs after it returns.
                        super.onNext(listBaseEntity);
                        getView().hiddeLoading();
                        if (listBaseEntity.getCode() == 0) {
                            List<GreenApplyInfoBean> result = listBaseEntity.getResult();
                            if (getView() != null) {
                                // An empty list skips setData, so the view keeps whatever data it
                                // already shows.
                                if (result.size() > 0) {
                                    getView().setData(result);
                                }
                            }
                        }
                    }

                    @Override
                    protected void onSuccess(BaseEntity<List<GreenApplyInfoBean>> listBaseEntity) throws Exception {
                        getView().hiddeLoading();
                        if (listBaseEntity.getCode() == 0) {
                            List<GreenApplyInfoBean> result = listBaseEntity.getResult();
                            if (getView() != null) {
                                if (result.size() > 0) {
                                    getView().setData(result);
                                }
                            }
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        // A failure sends no message to the view and only closes the loading
                        // indicator.
                        getView().hiddeLoading();
                    }
                });
    }
}
