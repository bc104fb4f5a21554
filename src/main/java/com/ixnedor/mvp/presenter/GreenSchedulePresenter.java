/*
 * Loads a filtered schedule list into a refreshable view and posts schedule updates, with
 * GreenScheduleModel building every request's parameters. getmySdlInfoList finishes the view's
 * refresh whether the request succeeds, returns an error code or fails, so the refresh state is
 * released on each outcome. togetherSchedule only reports its result through toasts.
 */
package com.ixnedor.mvp.presenter;

import com.ixnedor.base.BaseEntity;
import com.ixnedor.base.BaseNObserver;
import com.ixnedor.base.BaseObserver;
import com.ixnedor.base.BasePresenter;
import com.ixnedor.bean.ScheduleDto;
import com.ixnedor.http.APIFunction;
import com.ixnedor.http.RxService;
import com.ixnedor.mvp.contract.GreenScheduleContract;
import com.ixnedor.mvp.model.GreenScheduleModel;
import com.ixnedor.util.RxToast;

import java.util.List;

public class GreenSchedulePresenter extends BasePresenter<GreenScheduleContract.View> implements GreenScheduleContract.Presenter {

    private GreenScheduleModel model;

    public GreenSchedulePresenter(GreenScheduleContract.View view) {
        attachView(view);
        model = new GreenScheduleModel();
    }


    /**
     * Passes the four filters to the model's parameter builder and shows the returned list. A null
     * or empty list leaves the view's current data in place, but the refresh is still finished.
     */
    @Override
    public void getmySdlInfoList(String state, String createBy, String startUserName, String endUserName) {

        RxService.createApi(APIFunction.class)
                .getinfolist(model.getmySdlInfoParams(state, createBy, startUserName, endUserName)).compose(this.<BaseEntity<List<ScheduleDto>>>setThread()).subscribe(new BaseObserver<List<ScheduleDto>>() {

            @Override
            protected void onSuccess(BaseEntity<List<ScheduleDto>> baseEntity) throws Exception {
                List<ScheduleDto> result = baseEntity.getResult();
                if (null != result && null != getView()) {
                    if (result.size() > 0) {
                        getView().setMySdlInfos(result);
                    }

                }
                if (null != getView()) {
                    getView().finishRefresh();
                }
            }

            @Override
            protected void onCodeError(BaseEntity<List<ScheduleDto>> baseEntity) throws Exception {
                // After the base handling, shows the server message and ends the refresh through
                // the null-safe helper.
                super.onCodeError(baseEntity);
                RxToast.normal(baseEntity.getMessage());
                finishRefresh();
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                // A transport failure shows nothing but still ends the refresh.
                finishRefresh();
            }
        });
    }

    /**
     * Posts the schedule with the fixed value 4 passed to the model's builder. It toasts the
     * server message on success or a code error, and the throwable's text on failure, exactly as
     * the detail presenter's togetherSchedule does.
     */
    @Override
    public void togetherSchedule(ScheduleDto complainDto) {
        RxService.createApi(APIFunction.class)
                .submitcollectinfo(model.updateinfostateScheduleParams(complainDto, 4)).compose(this.<BaseEntity>setThread()).subscribe(new BaseNObserver<BaseEntity>() {

            @Override
            protected void onSuccess(BaseEntity baseEntity) throws Exception {
                RxToast.normal(baseEntity.getMessage());
            }

            @Override
            protected void onCodeError(BaseEntity baseEntity) throws Exception {
                super.onCodeError(baseEntity);
                RxToast.normal(baseEntity.getMessage());
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                RxToast.normal(e.toString());
            }
        });
    }

    /**
     * Null-safe wrapper, so error paths can end the refresh even after the view has been detached.
     */
    private void finishRefresh() {
        if (null != getView()) {
            getView().finishRefresh();
        }
    }
}
