/*
 * Backs a common route's detail screen: it asks for the trips near the route, shows their total
 * and list, and lets the user take one of them. The route's coordinates and time window sit in
 * RouteScheduleModel, which the screen fills through getModel before the first load. Taking an
 * order reloads the nearby list, so the taken trip's new state shows after the round trip.
 */
package com.ixnedor.mvp.presenter;

import com.ixnedor.base.BaseEntity;
import com.ixnedor.base.BaseNObserver;
import com.ixnedor.base.BaseObserver;
import com.ixnedor.base.BasePresenter;
import com.ixnedor.bean.NearByTrip;
import com.ixnedor.bean.ScheduleDto;
import com.ixnedor.http.APIFunction;
import com.ixnedor.http.RxService;
import com.ixnedor.mvp.contract.RouteDetailContract;
import com.ixnedor.mvp.model.RouteScheduleModel;
import com.ixnedor.util.RxToast;

import java.util.ArrayList;

/**
 * Presenter for a common route's detail: loads today's trips along the route and takes an order
 * on one of them.
 */
public class RouteDetailPresenter extends BasePresenter<RouteDetailContract.View>
        implements RouteDetailContract.Presenter {

    private RouteScheduleModel model;

    public RouteDetailPresenter(RouteDetailContract.View view) {
        attachView(view);
        model = new RouteScheduleModel();
    }

    /**
     * The screen fills the route's coordinates and time window in here before loading.
     */
    public RouteScheduleModel getModel() {
        return model;
    }

    @Override
    public void getNearbyInfoListData() {
        if (null != getView()) {
            getView().showLoading();
        }
        // This list comes from createNewApi rather than createApi, and its reply is checked with
        // isSuccess and getResultMessage inside onSuccess.
        RxService.createNewApi(APIFunction.class)
                .getNearbyInfoListData(model.getNearbyInfoList())
                .compose(setThread())
                .subscribe(new BaseObserver<NearByTrip>() {
                    @Override
                    protected void onSuccess(BaseEntity<NearByTrip> entity) throws Exception {
                        // With no view attached the response is dropped, as there is nothing to
                        // update.
                        if (null == getView()) {
                            return;
                        }
                        getView().hiddeLoading();
                        NearByTrip trip = entity.getmData();
                        if (entity.isSuccess() && trip != null) {
                            getView().setTotal(trip.getTotal());
                            // A null list becomes an empty one so the view always receives a list,
                            // clearing earlier rows.
                            getView().setData(trip.getList() == null ? new ArrayList<>() : trip.getList());
                        } else {
                            // An unsuccessful reply only toasts its message; total and list keep
                            // their old values.
                            RxToast.normal(entity.getResultMessage());
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        if (null != getView()) {
                            getView().hiddeLoading();
                        }
                    }
                });
    }

    /**
     * 接单: sets the trip to state 3, then reloads the list.
     */
    @Override
    public void orderTaking(ScheduleDto scheduleDto) {
        // State 3 is passed to the model together with the whole trip, and the model builds the
        // update parameters from both.
        RxService.createApi(APIFunction.class)
                .submitcollectinfo(model.updateinfostateScheduleParams(scheduleDto, 3))
                .compose(setThread())
                .subscribe(new BaseNObserver() {
                    @Override
                    protected void onSuccess(BaseEntity entity) throws Exception {
                        RxToast.normal(entity.getMessage());
                        // The reload shows the loading indicator again and replaces the list.
                        getNearbyInfoListData();
                    }

                    @Override
                    protected void onCodeError(BaseEntity entity) throws Exception {
                        RxToast.normal(entity.getMessage());
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                    }
                });
    }
}
