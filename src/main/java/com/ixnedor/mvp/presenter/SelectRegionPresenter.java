/*
 * Loads region lists one level at a time, province, city, county and town, all through the same
 * getRegion endpoint. Each method shows the loading indicator, builds its parameters with
 * model.getRegion(id, type) and, when the result code is 0, passes the list to the matching view
 * setter. The loading indicator is hidden on success and on failure alike.
 */
package com.ixnedor.mvp.presenter;

import com.ixnedor.base.BaseEntity;
import com.ixnedor.base.BaseObserver;
import com.ixnedor.base.BasePresenter;
import com.ixnedor.bean.CityRegionBean;
import com.ixnedor.http.APIFunction;
import com.ixnedor.http.RxService;
import com.ixnedor.mvp.contract.SelectRegionContract;
import com.ixnedor.mvp.model.SelectRegionModel;

import java.util.List;

/**
 * Describe     选择区域  Presenter层
 */
public class SelectRegionPresenter extends BasePresenter<SelectRegionContract.View> implements SelectRegionContract.Presenter {
    /**
     * Only builds the request parameters; the presenter keeps no region state of its own.
     */
    private SelectRegionModel model;

    public SelectRegionPresenter(SelectRegionContract.View view) {
        attachView(view);
        model = new SelectRegionModel();
    }

    /**
     * 获取省
     */
    @Override
    public void getProvince(String id) {
        getView().showLoading();
        // Province requests always pass the level type "0"; the caller supplies only the id.
        RxService.createApi(APIFunction.class).getRegion(model.getRegion(id, "0")).compose(setThread()).subscribe(new BaseObserver<List<CityRegionBean>>() {
            @Override
            protected void onSuccess(BaseEntity<List<CityRegionBean>> result) throws Exception {
                getView().hiddeLoading();
                // A non-zero code leaves the province list unchanged, although loading has already
                // been hidden.
                if (result.getCode() == 0) {
                    getView().setProvince(result.getResult());
                }
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                // Failures hide the loading indicator without showing any message.
                getView().hiddeLoading();
            }
        });
    }

    /**
     * 获取市
     */
    @Override
    public void getCity(String id, String citytype) {
        getView().showLoading();
        // The caller passes the level type for the city request.
        RxService.createApi(APIFunction.class).getRegion(model.getRegion(id, citytype)).compose(setThread()).subscribe(new BaseObserver<List<CityRegionBean>>() {
            @Override
            protected void onSuccess(BaseEntity<List<CityRegionBean>> result) throws Exception {
                getView().hiddeLoading();
                if (result.getCode() == 0) {
                    getView().setCity(result.getResult());
                }
            }

            // This onNext also hides loading and sets the city list before the base onNext runs,
            // in addition to what onSuccess does.
            @Override
            public void onNext(BaseEntity<List<CityRegionBean>> result) {
                getView().hiddeLoading();
                if (result.getCode() == 0) {
                    getView().setCity(result.getResult());
                }
                super.onNext(result);
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                getView().hiddeLoading();
            }
        });
    }

    /**
     * 获取县区
     */
    @Override
    public void getCounty(String id, String citytype) {
        getView().showLoading();
        // Same flow as getCity, but the list goes to setCounty.
        RxService.createApi(APIFunction.class).getRegion(model.getRegion(id, citytype)).compose(setThread()).subscribe(new BaseObserver<List<CityRegionBean>>() {
            @Override
            protected void onSuccess(BaseEntity<List<CityRegionBean>> result) throws Exception {
                getView().hiddeLoading();
                if (result.getCode() == 0) {
                    getView().setCounty(result.getResult());
                }

            }

            @Override
            protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                getView().hiddeLoading();
            }
        });
    }

    /**
     * 获取乡镇
     */
    @Override
    public void getTown(String id, String citytype) {
        getView().showLoading();
        // Same flow for the town level; a non-zero code leaves the town list unchanged.
        RxService.createApi(APIFunction.class).getRegion(model.getRegion(id, citytype)).compose(setThread()).subscribe(new BaseObserver<List<CityRegionBean>>() {
            @Override
            protected void onSuccess(BaseEntity<List<CityRegionBean>> result) throws Exception {
                getView().hiddeLoading();
                if (result.getCode() == 0) {
                    getView().setTown(result.getResult());
                }

            }

            @Override
            protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                getView().hiddeLoading();
            }
        });
    }
}
