/*
 * Fetches the green private lines for a route-selection screen and passes a non-empty result to
 * the view as tag items. The constructor attaches the view and creates the model that builds the
 * request parameters. The request runs through setThread(). The loading indicator shown before the
 * call is hidden again on success and on failure.
 */
package com.ixnedor.mvp.presenter;

import com.ixnedor.base.BaseEntity;
import com.ixnedor.base.BaseObserver;
import com.ixnedor.base.BasePresenter;
import com.ixnedor.bean.GreenLineBean;
import com.ixnedor.http.APIFunction;
import com.ixnedor.http.RxService;
import com.ixnedor.mvp.contract.SelectRouteContract;
import com.ixnedor.mvp.model.SelectRouteModel;

import java.util.List;

public class SelectRoutePresenter extends BasePresenter<SelectRouteContract.View> implements SelectRouteContract.Presenter {

    private SelectRouteModel model;

    public SelectRoutePresenter(SelectRouteContract.View view) {
        attachView(view);
        model = new SelectRouteModel();
    }

    @Override
    public void getGreenPrivateLine() {
        getView().showLoading();
        RxService.createApi(APIFunction.class)
                .getGreenPrivateLine(model.getGreenPrivateLine())
                .compose(setThread())
                .subscribe(new BaseObserver<List<GreenLineBean>>() {
                    @Override
                    protected void onSuccess(BaseEntity<List<GreenLineBean>> t) throws Exception {
                        getView().hiddeLoading();
                        List<GreenLineBean> infos = t.getResult();
                        // An empty result leaves the view's current tags untouched instead of
                        // replacing them with nothing.
                        if (getView() != null && infos.size() > 0)
                            getView().setTagInfos(infos);
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        getView().hiddeLoading();
                    }
                });
    }
}
