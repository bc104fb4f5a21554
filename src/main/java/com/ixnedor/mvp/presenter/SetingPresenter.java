/*
 * Loads settings from the server into the view and submits the model's save parameters back.
 * getSeting passes the returned list to the view and ends the view's refresh state on success, on
 * a result-code error and on a failure, so the indicator stops in each of these outcomes. The
 * model is created in the constructor and can be replaced through setModel, which changes the
 * parameters that both requests use from then on.
 */
package com.ixnedor.mvp.presenter;

import com.ixnedor.base.BaseEntity;
import com.ixnedor.base.BaseNObserver;
import com.ixnedor.base.BaseObserver;
import com.ixnedor.base.BasePresenter;
import com.ixnedor.bean.SetingInfo;
import com.ixnedor.http.APIFunction;
import com.ixnedor.http.RxService;
import com.ixnedor.mvp.contract.SetingContract;
import com.ixnedor.mvp.model.SetingModel;

import java.util.List;

public class SetingPresenter extends BasePresenter<SetingContract.View> implements SetingContract.Presenter {

    private SetingModel model;

    public SetingPresenter(SetingContract.View view){
        attachView(view);
        model = new SetingModel();
    }

    @Override
    public void getSeting() {
        RxService.createApi(APIFunction.class)
                .getSetting(model.getSetingPara())
                .compose(setThread())
                .subscribe(new BaseObserver<List<SetingInfo>>() {
                    @Override
                    protected void onSuccess(BaseEntity<List<SetingInfo>> baseEntity) throws Exception {
                        List<SetingInfo> datas = baseEntity.getResult();
                        if (getView() != null)
                            getView().setDatas(datas);
                        // Runs after setDatas, so the view stops refreshing only once the new data
                        // is in place.
                        finishRefresh();
                    }

                    @Override
                    protected void onCodeError(BaseEntity<List<SetingInfo>> baseEntity) throws Exception {
                        // The base handling of the error code runs first, then the refresh is
                        // ended just as on success.
                        super.onCodeError(baseEntity);
                        finishRefresh();
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        finishRefresh();
                    }
                });
    }

    @Override
    public void setModelValue(String key, String value) {

    }

    @Override
    public void submitSet() {
        // Sends the model's save parameters; neither success nor failure is passed on to the view.
        RxService.createApi(APIFunction.class)
                .submitSeting(model.getSetingSavePara())
                .compose(setThread())
                .subscribe(new BaseNObserver() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {

                    }

                    @Override
                    protected void onSuccess(BaseEntity baseEntity) throws Exception {

                    }
                });
    }

    @Override
    public void finishRefresh() {
        // The view may have been detached by the time a callback arrives, so the call is skipped
        // when it is null.
        if (getView() != null)
            getView().finishRefresh();
    }

    @Override
    public void setModel(SetingModel model) {
        this.model = model;
    }
}
