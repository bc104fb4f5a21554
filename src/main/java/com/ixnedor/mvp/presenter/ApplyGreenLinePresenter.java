/*
 * Submits a private-line application: the three values go through the model into request
 * parameters, the old API is called, and the view gets hiddeLoading plus returnMsg with a success
 * flag and a message. Code 0 counts as success, and any other code reports failure with the
 * server's message. A failure that is not a network error reports a fixed message telling the user
 * not to apply for the same line again. An error hides the loading indicator before the base
 * observer handles it.
 */
package com.ixnedor.mvp.presenter;

import com.ixnedor.base.BaseEntity;
import com.ixnedor.base.BaseNObserver;
import com.ixnedor.base.BasePresenter;
import com.ixnedor.http.APIFunction;
import com.ixnedor.http.RxService;
import com.ixnedor.mvp.contract.ApplyGreenLineContract;
import com.ixnedor.mvp.model.ApplyGreenLineModel;

public class ApplyGreenLinePresenter extends BasePresenter<ApplyGreenLineContract.View> implements
        ApplyGreenLineContract.Presenter{
    /**
     * Builds the request parameters and is created once with the view.
     */
    private ApplyGreenLineModel model;
    public ApplyGreenLinePresenter(ApplyGreenLineContract.View view) {
        attachView(view);
        model = new ApplyGreenLineModel();
    }

    @Override
    public void sbumitSavePrivateLine(String a_mID, String laccount, String saccount) {
        // The parameters come from the model method of the same name, which takes the three
        // arguments unchanged.
        RxService.createApi(APIFunction.class)
                .sbumitSavePrivateLine(model.sbumitSavePrivateLine(a_mID, laccount, saccount))
                .compose(setThread())
                .subscribe(new BaseNObserver() {
                    // onNext reports the result, whatever the code; onSuccess is not reached.
                    @Override
                    public void onNext(BaseEntity baseEntity) {
                        getView().hiddeLoading();
                        if (baseEntity.getCode() == 0) {
                            getView().returnMsg(true, baseEntity.getMessage());
                        } else {
                            getView().returnMsg(false, baseEntity.getMessage());
                        }
                    }

                    @Override
                    protected void onSuccess(BaseEntity baseEntity) throws Exception {
                        getView().hiddeLoading();
                        if (baseEntity.getCode() == 0) {
                            getView().returnMsg(true, baseEntity.getMessage());
                        } else {
                            getView().returnMsg(false, baseEntity.getMessage());
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        // Network failures only hide the loading indicator; other failures also
                        // send the fixed duplicate-application message.
                        if (!isNetWorkError) {
                            getView().returnMsg(false, "请勿重复申请该专线");
                        }
                        getView().hiddeLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Loading is hidden before the base class's error handling runs, so the
                        // indicator closes even if that handling ends the flow.
                        getView().hiddeLoading();
                        super.onError(e);
                    }
                });
    }
}
