/*
 * Runs a traffic-violation lookup. First it downloads the city list and stores it in an
 * IllegalinModel. Later it checks the query fields in that same model, then asks the server for
 * violations. getModel exposes the model, so whatever the caller writes into it (city code, plate
 * number, VIN, engine number) is exactly what getViolationInfos checks and sends. Both requests go
 * through setThread(). Results go back only through the attached view, and a toast or dialog
 * reports problems.
 */
package com.ixnedor.mvp.presenter;

import android.os.Bundle;

import com.ixnedor.R;
import com.ixnedor.application.App;
import com.ixnedor.base.BaseEntity;
import com.ixnedor.base.BaseObserver;
import com.ixnedor.base.BasePresenter;
import com.ixnedor.bean.CityDto;
import com.ixnedor.bean.ResultCity;
import com.ixnedor.bean.ViolationInfo;
import com.ixnedor.bean.ViolationResult;
import com.ixnedor.http.APIFunction;
import com.ixnedor.http.RxService;
import com.ixnedor.mvp.contract.IllegalinContract;
import com.ixnedor.mvp.model.IllegalinModel;
import com.ixnedor.util.RxDataUtils;
import com.ixnedor.util.RxToast;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class IllegalinPresenter extends BasePresenter<IllegalinContract.View> implements IllegalinContract.Presenter {
    /**
     * Holds two things: the downloaded city lists and the query inputs. Both requests read it, and
     * outside code reaches it through getModel.
     */
    private IllegalinModel model;


    public IllegalinPresenter(IllegalinContract.View view)
    {
        attachView(view);
        model = new IllegalinModel();
    }

    public IllegalinModel getModel() {
        return model;
    }

    @Override
    public void getCityInfoList() {
        // The request parameters come from model.getCityInfoParams(). onFailure is empty, so a
        // network error leaves the view as it was and shows no message.
        RxService.createApi(APIFunction.class).getResultCitys(model.getCityInfoParams())
                .compose(setThread())
                .subscribe(new BaseObserver<List<ResultCity>>() {
                    @Override
                    protected void onSuccess(BaseEntity<List<ResultCity>> resultCitys) throws Exception {
                        List<ResultCity> result = resultCitys.getResult();
                        if(result != null)
                        {
                            // Builds a list that runs parallel to result: index i holds the cities
                            // of result.get(i). For example, three ResultCity entries give the
                            // view three city lists in the same order.
                            List<List<CityDto>> list = new ArrayList<>();
                            for(ResultCity resultCity : result)
                                list.add(resultCity.getCitys());
                            if(getView() !=null)
                                getView().setSeletedList(result,list);
                            // The lists are cached even when no view is attached, so the model
                            // always keeps the latest download.
                            model.setResult(result);
                            model.setCityDtos(list);
                        }else{
                            // Only a null result reaches this toast. An empty list still goes to
                            // the view, and the view gets empty lists.
                            RxToast.normal(App.getInstance().getString(R.string.text_quest));
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {

                    }
                });
    }

    @Override
    public void getViolationInfos() {
        // The checks run in a fixed order and stop at the first failure, so each attempt shows one
        // dialog at most. VIN and engine number are required only when the model flags them
        // through isVin and isEngine.
        if(RxDataUtils.isNullString(model.getCityCode()))
        {
            getView().showDialog(App.getInstance().getString(R.string.text_please_choose_cityh));
            return;
        }
        if(RxDataUtils.isNullString(model.getPlatenumber()))
        {
            getView().showDialog(App.getInstance().getString(R.string.text_please_carNumber_));
            return;
        }
        if(model.isVin() && RxDataUtils.isNullString(model.getVin())){
            getView().showDialog(App.getInstance().getString(R.string.text_please_carJiaHaoma));
            return;
        }
        if(model.isEngine() && RxDataUtils.isNullString(model.getEngineno()))
        {
            getView().showDialog(App.getInstance().getString(R.string.text_please_engin));
            return;
        }
        // Loading starts only after every check passes, so an early return never leaves a spinner
        // showing.
        getView().showLoading();
        RxService.createApi(APIFunction.class).getViolationResult(model.getCheckInfoParams())
                .compose(setThread())
                .subscribe(new Observer<ViolationResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ViolationResult violationResult) {
                        String resultcode = violationResult.getResultcode();
                        // resultcode is a string and is compared with "200". A null code or any
                        // other value takes the failure dialog.
                        if(resultcode != null && resultcode.equals(String.valueOf(200)))
                        {
                            ViolationInfo violationInfo = violationResult.getResult();
                            if(violationInfo !=null)
                            {
                                Bundle bundle = new Bundle();
                                // The violation details go to the detail screen as a Serializable
                                // under the "basebean" key. The other presenters here use the same
                                // key for their bundles.
                                bundle.putSerializable("basebean",violationInfo);
                                if(getView() !=null)
                                    getView().startDetail(bundle);
                            }else{
                                if(getView() !=null)
                                    getView().showDialog(App.getInstance().getString(R.string.text_checkfailer));
                            }
                        }else{
                            if(getView() !=null)
                                getView().showDialog(App.getInstance().getString(R.string.text_checkfailer));
                        }
                        // This runs after both branches of onNext. onError hides the loading state
                        // too but shows no message.
                        if(getView() !=null)
                            getView().hiddeLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        if(getView() !=null)
                            getView().hiddeLoading();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
