/*
 * Loads car details and car series from the server and hands non-empty results to the attached
 * view. Both requests build their parameters from the model. Both also hide the view's loading
 * indicator on every outcome (success, server code error or failure), so the caller must have
 * shown it first. An empty list leaves the view's data untouched but still hides the indicator.
 */
package com.ixnedor.mvp.presenter;

import android.util.Log;

import com.ixnedor.base.BaseEntity;
import com.ixnedor.base.BaseObserver;
import com.ixnedor.base.BasePresenter;
import com.ixnedor.bean.CarInfo;
import com.ixnedor.bean.CarSeries;
import com.ixnedor.http.APIFunction;
import com.ixnedor.http.RxService;
import com.ixnedor.mvp.contract.CarInfoContract;
import com.ixnedor.mvp.model.CarInfoModel;
import com.ixnedor.util.RxToast;

import java.util.List;

public class CarInfoPresenter extends BasePresenter<CarInfoContract.View> implements CarInfoContract.Presenter {

    /**
     * Holds the request parameters, and is exposed through getModel so the view can fill them in
     * before a request.
     */
    private CarInfoModel model;

    public CarInfoPresenter(CarInfoContract.View view) {
        attachView(view);
        model = new CarInfoModel();
    }

    public CarInfoModel getModel() {
        return model;
    }

    @Override
    public void getDetailCarInfo() {
        Log.e("1804", "++++++getDetailCarInfo++++++");
        // Parameters come from model.getCarInfo(), so the model must already hold whatever the
        // view supplied.
        RxService.createNewApi(APIFunction.class)
                .getDetailCarInfo(model.getCarInfo())
                .compose(setThread())
                .subscribe(new BaseObserver<List<CarInfo>>() {
                    @Override
                    protected void onSuccess(BaseEntity<List<CarInfo>> baseEntity) throws Exception {
                        List<CarInfo> carInfoList = baseEntity.getmData();
                        // The view is called only for a non-empty list, so an empty response never
                        // clears data it already shows.
                        if (carInfoList.size() > 0 && getView() != null) {
                            getView().setCarInfo(carInfoList);
                        }
                        if (getView() != null) {
                            getView().hiddeLoading();
                        }
                    }

                    @Override
                    protected void onCodeError(BaseEntity<List<CarInfo>> baseEntity) throws Exception {
                        // The server message is toasted after the base handling, then loading is
                        // hidden as on success.
                        super.onCodeError(baseEntity);
                        RxToast.error(baseEntity.getMessage());
                        if (getView() != null) {
                            getView().hiddeLoading();
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        if (getView() != null) {
                            getView().hiddeLoading();
                        }
                    }
                });
    }

    @Override
    public void getCarSeries(int id) {
        // The id is passed through the model to build the series request.
        RxService.createNewApi(APIFunction.class)
                .getCarSeries(model.getCarSeries(id))
                .compose(setThread())
                .subscribe(new BaseObserver<List<CarSeries>>() {
                    @Override
                    protected void onSuccess(BaseEntity<List<CarSeries>> baseEntity) throws Exception {
                        List<CarSeries> carInfoList = baseEntity.getmData();
                        // As with car details, an empty series list is not forwarded, though
                        // loading is still hidden.
                        if (carInfoList.size() > 0 && getView() != null) {
                            getView().showCarSeries(carInfoList);
                        }
                        if (getView() != null) {
                            getView().hiddeLoading();
                        }
                    }

                    @Override
                    protected void onCodeError(BaseEntity<List<CarSeries>> baseEntity) throws Exception {
                        super.onCodeError(baseEntity);
                        RxToast.error(baseEntity.getMessage());
                        if (getView() != null) {
                            getView().hiddeLoading();
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        if (getView() != null) {
                            getView().hiddeLoading();
                        }
                    }
                });
    }
}
