/*
 * Fetches route-end counts, province counts and advertising entries and pushes each result to the
 * attached view. GreenTravelLineModel builds every parameter set and also keeps the last non-empty
 * advertising list. Six requests use BaseObserver subclasses, and the advertising count update
 * uses a plain Observer whose result is only logged. getAdvertising copies the presenter's
 * location into the model, so setMyLocationAddress must run first or the model receives null. The
 * count callbacks call getView() directly, so the view must still be attached when their replies
 * arrive.
 */
package com.ixnedor.mvp.presenter;

import android.util.Log;

import com.ixnedor.base.BaseEntity;
import com.ixnedor.base.BaseObserver;
import com.ixnedor.base.BasePresenter;
import com.ixnedor.bean.GreenProvinceCount;
import com.ixnedor.bean.LannerBean;
import com.ixnedor.bean.LocationAddress;
import com.ixnedor.http.APIFunction;
import com.ixnedor.http.RxService;
import com.ixnedor.mvp.contract.GreenTravelLineContract;
import com.ixnedor.mvp.model.GreenTravelLineModel;
import com.ixnedor.util.LogUtils;
import com.ixnedor.util.RxDataUtils;
import com.ixnedor.util.RxToast;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class GreenTravelLinePresenter extends BasePresenter<GreenTravelLineContract.View> implements GreenTravelLineContract.Presenter {


    /**
     * Builds the parameters for every request and stores the advertising list and location. It is
     * created in the constructor and can be replaced through setModel.
     */
    private GreenTravelLineModel model;


    public GreenTravelLinePresenter(GreenTravelLineContract.View view) {
        attachView(view);
        model = new GreenTravelLineModel();
    }

    /**
     * Set from outside through setMyLocationAddress and null until then; only getAdvertising reads
     * it.
     */
    private LocationAddress myLocationAddress;

    /**
     * Requests end counts for the given area and cities. A reply with code 0 passes its list to
     * setGPLineEnd_Num, and any other code passes null.
     */
    @Override
    public void showGPLineEnd_Num(String countryId, String provinceId, String streetId, String startCity, String endCity) {
        RxService.createApi(APIFunction.class)
                .showGPLineEnd_Num(model.showGPLineEnd_Num(countryId, provinceId, streetId, startCity, endCity)).compose(this.<BaseEntity<List<GreenProvinceCount>>>setThread())
                .subscribe(new BaseObserver<List<GreenProvinceCount>>() {

                    @Override
                    public void onNext(BaseEntity<List<GreenProvinceCount>> value) {
                        super.onNext(value);
                        if (value.getCode() == 0) {
                            getView().setGPLineEnd_Num(value.getResult());
                        } else {
                            getView().setGPLineEnd_Num(null);
                        }
                    }

                    @Override
                    protected void onSuccess(BaseEntity<List<GreenProvinceCount>> baseEntity) throws Exception {

                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                    }
                });
    }

    @Override
    public void showGPLineEnd_Num_county(String countryId, String provinceId, String streetId, String startCity, String endCity) {

        RxService.createApi(APIFunction.class)
                .showGPLineEnd_Num(model.showGPLineEnd_Num(countryId, provinceId, streetId, startCity, endCity)).compose(this.<BaseEntity<List<GreenProvinceCount>>>setThread())
                .subscribe(new BaseObserver<List<GreenProvinceCount>>() {

                    @Override
                    public void onNext(BaseEntity<List<GreenProvinceCount>> value) {
                        if (value.getCode() == 0) {
                            getView().setGPLineEnd_Num_county(value.getResult());
                        } else {
                            getView().setGPLineEnd_Num_county(null);
                        }
                    }

                    @Override
                    protected void onSuccess(BaseEntity<List<GreenProvinceCount>> baseEntity) throws Exception {

                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        Log.e("1805", "e: " + e.getMessage());
                    }
                });
    }

    @Override
    public void showGPLineEnd_Num2(String countryId, String provinceId, String streetId, String startCity, String endCity) {
        RxService.createApi(APIFunction.class)
                .showGPLineEnd_Num2(model.showGPLineEnd_Num2(countryId, provinceId, streetId, startCity, endCity)).compose(this.<BaseEntity<List<GreenProvinceCount>>>setThread())
                .subscribe(new BaseObserver<List<GreenProvinceCount>>() {


                    @Override
                    public void onNext(BaseEntity<List<GreenProvinceCount>> listBaseEntity) {
                        if (listBaseEntity.getCode() == 0) {
                            getView().setGPLineEnd_Num2(listBaseEntity.getResult());
                        } else {
                            getView().setGPLineEnd_Num2(null);
                        }
                    }

                    @Override
                    protected void onSuccess(BaseEntity<List<GreenProvinceCount>> baseEntity) throws Exception {

                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {

                    }
                });
    }

    @Override
    public void getGreenProviceCount() {
        RxService.createApi(APIFunction.class).getGreenProviceCount(model.getGreenProviceCount()).compose(this.<BaseEntity<List<GreenProvinceCount>>>setThread()).subscribe(new BaseObserver<List<GreenProvinceCount>>() {
            @Override
            protected void onSuccess(BaseEntity<List<GreenProvinceCount>> baseEntity) throws Exception {
                if (baseEntity.getCode() == 0) {
                    getView().setGreenProviceCount(baseEntity.getResult());
                }
                else {
                    getView().setGreenProviceCount(null);
                }
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {

            }
        });
    }

    @Override
    public void getAdvertising() {
        model.setMyLocation(getMyLocationAddress());

        RxService.createApi(APIFunction.class).getadvertising(model.getadvertising()).compose(this.<BaseEntity<List<LannerBean>>>setThread()).subscribe(new BaseObserver<List<LannerBean>>() {

            @Override
            protected void onSuccess(BaseEntity<List<LannerBean>> baseEntity) throws Exception {
                List<LannerBean> result = baseEntity.getResult();

                // Only a non-empty list with an attached view is cached in the model and shown. An
                // empty or null result leaves the previous list in both places.
                if (!RxDataUtils.isEmpty(result) && null != getView()) {

                    model.setLannerBeanList(result);
                    getView().setAdvertisingList(result);
                }
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                // Either kind of failure toasts the throwable's text.
                if (isNetWorkError) {
                    RxToast.normal(e.toString());
                } else {
                    RxToast.normal(e.toString());
                }
            }
        });
    }

    @Override
    public void updateadvertisingcount(LannerBean lannerDto, String mc) {
        RxService.createApi(APIFunction.class).updateadverisingcount(model.updateadverisingcount(lannerDto)).compose(this.<BaseEntity>setThread()).subscribe(new Observer<BaseEntity>() {


            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BaseEntity baseEntity) {
                if (baseEntity.isSuccess()) {
                    LogUtils.d("updateadvertisingcount", "updateadvertisingcount success");
                }
                else {
                    // Joins the server code and message into the log line when the update is
                    // reported as unsuccessful.
                    LogUtils.d("updateadvertisingcount", "updateadvertisingcount error" + baseEntity.getCode() + baseEntity.getMessage());
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void getGPLineHomePageDataList(String startCityName, String endCityName) {

        RxService.createApi(APIFunction.class)
                .showGPLineEnd_Num(model.getGPLineHomeParam(startCityName, endCityName)).compose(this.<BaseEntity<List<GreenProvinceCount>>>setThread())
                .subscribe(new BaseObserver<List<GreenProvinceCount>>() {

                    @Override
                    public void onNext(BaseEntity<List<GreenProvinceCount>> value) {
                        // Runs the base handling first, then branches on the code field.
                        super.onNext(value);
                        if (value.getCode() == 0) {
                            getView().setGreenProviceCount(value.getResult());
                            getView().beginGPLineEndNum(value.getResult());
                        } else {
                            getView().show(value.getMessage());
                        }
                    }

                    @Override
                    protected void onSuccess(BaseEntity<List<GreenProvinceCount>> baseEntity) throws Exception {
                        if (baseEntity.getCode() == 0) {
                            getView().beginGPLineEndNum(baseEntity.getResult());
                        } else {
                            getView().show(baseEntity.getMessage());
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {

                    }
                });
    }

    public GreenTravelLineModel getModel() {
        return model;
    }

    public void setModel(GreenTravelLineModel model) {
        this.model = model;
    }

    /**
     * Returns whatever location was last set, or null if none was set; getAdvertising reads it
     * through this getter.
     */
    public LocationAddress getMyLocationAddress() {
        return myLocationAddress;
    }

    public void setMyLocationAddress(LocationAddress myLocationAddress) {
        this.myLocationAddress = myLocationAddress;
    }
}
