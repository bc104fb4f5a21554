/*
 * Loads trip schedule lists page by page for a TripInfoContract view, using TripInfoModel to hold
 * the current page and to build request parameters from po. getTripInfoList resets the page to 1
 * and shows loading, then hands a non-empty result to the view or shows the no-data state.
 * loadMore advances the page before requesting and steps it back by one when the request fails or
 * returns a non-zero code. The model's page counter is the state the two calls share, and each
 * call sets the page before building parameters from the model.
 */
package com.ixnedor.mvp.presenter;

import android.util.Log;

import com.ixnedor.base.BaseEntity;
import com.ixnedor.base.BaseObserver;
import com.ixnedor.base.BasePresenter;
import com.ixnedor.bean.ScheduleDto;
import com.ixnedor.http.APIFunction;
import com.ixnedor.http.RxService;
import com.ixnedor.mvp.contract.TripInfoContract;
import com.ixnedor.mvp.model.TripInfoModel;
import com.ixnedor.util.RxToast;

import java.util.List;

public class TripInfoPresenter extends BasePresenter<TripInfoContract.View> implements TripInfoContract.Presenter {

    /**
     * Holds the paging state used by both getTripInfoList and loadMore; it is created once in the
     * constructor and never replaced.
     */
    private TripInfoModel model;

    /**
     * Attaches the view and creates the model, so both are in place before either loading method
     * can run.
     */
    public TripInfoPresenter(TripInfoContract.View view) {
        attachView(view);
        model=new TripInfoModel();
    }

    /**
     * Returns the same model instance the requests use, so changes made through it affect the next
     * request's page and parameters.
     */
    public TripInfoModel getModel() {
        return model;
    }

    @Override
    public void getTripInfoList(int po) {
        // A fresh load always restarts at page 1 and discards whatever page loadMore had reached.
        model.setPage(1);
        getView().showLoading();
         RxService.createApi(APIFunction.class).getTripInfoList(model.setTripInfoParams(po))
                 .compose(setThread()).subscribe(new BaseObserver<List<ScheduleDto>>() {
             @Override
             protected void onSuccess(BaseEntity<List<ScheduleDto>> baseEntity) throws Exception {
                 Log.e("1804", "code: "+baseEntity.getCode() );
                 List<ScheduleDto> dataList = baseEntity.getResult();
                 int size = dataList.size();
                 // An empty list counts as no data: the view shows its empty state and loading is
                 // hidden here.
                 if (size>0){
                     getView().setTripInfoList(dataList);
                 }else{
                     getView().showNoData();
                     getView().hiddeLoading();
                 }
             }

             @Override
             protected void onCodeError(BaseEntity<List<ScheduleDto>> baseEntity) throws Exception {
                 super.onCodeError(baseEntity);
                 // Shows the server's message to the user, then hides loading so the indicator
                 // does not stay on screen.
                 RxToast.error(baseEntity.getMessage());
                 getView().hiddeLoading();
             }

             @Override
             protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                 // Network and other failures only hide loading; no message is shown and the page
                 // stays at 1.
                 getView().hiddeLoading();
             }
         });

    }

    @Override
    public void loadMore(int po) {
        // Advances the page before the request, e.g. from 1 to 2, so the parameters ask for the
        // next page.
        int page = model.getPage();
        page++;
        model.setPage(page);
        RxService.createApi(APIFunction.class).getTripInfoList(model.setTripInfoParams(po))
                .compose(setThread()).subscribe(new BaseObserver<List<ScheduleDto>>() {
            @Override
            protected void onSuccess(BaseEntity<List<ScheduleDto>> baseEntity) throws Exception {

            }

            // Overrides onNext, so this method handles each emitted response itself and the
            // onSuccess above is left empty.
            @Override
            public void onNext(BaseEntity<List<ScheduleDto>> baseEntity) {
                Log.e("1804", "code: "+baseEntity.getCode() );
                // A non-zero code rolls the page back, e.g. from 2 to 1, so the next loadMore asks
                // for the same page again.
                if (baseEntity.getCode() != 0) {
                    model.setPage(model.getPage() - 1);
                }
                List<ScheduleDto> dataList = baseEntity.getResult();
                // The view may have been detached while the request was in flight, so each use of
                // it is checked first.
                if (getView()!=null) {
                    getView().addMoreDatas(dataList);
                }
                if (getView()!=null){
                    getView().finishLoadMore();
                }
            }

            @Override
            protected void onCodeError(BaseEntity<List<ScheduleDto>> baseEntity) throws Exception {
                super.onCodeError(baseEntity);
                if (getView()!=null){
                    getView().finishLoadMore();
                }
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                // A failed request also rolls the page back by one, so the same page is requested
                // on the next loadMore.
                model.setPage(model.getPage() - 1);
                if (getView()!=null){
                    getView().finishLoadMore();
                }
            }


        });
    }
}
