/*
 * Shows the user's released trips as a paged list and lets them cancel a trip or toggle its
 * collected and marked flags. ReleaseRecordModel holds the current page and builds the parameters
 * of every request; checkList resets it to 1 and loadMore advances it before asking, stepping it
 * back when the page does not arrive. Cancel and toggle calls change the ScheduleDto in place only
 * after the server accepts, then ask the view to redraw just that row by position.
 */
package com.ixnedor.mvp.presenter;

import com.ixnedor.base.BaseEntity;
import com.ixnedor.base.BaseNObserver;
import com.ixnedor.base.BaseObserver;
import com.ixnedor.base.BasePresenter;
import com.ixnedor.bean.ScheduleDto;
import com.ixnedor.http.APIFunction;
import com.ixnedor.http.RxService;
import com.ixnedor.mvp.contract.ReleaseRecordContract;
import com.ixnedor.mvp.model.ReleaseRecordModel;
import com.ixnedor.util.RxDataUtils;

import java.util.List;

/**
 * Presenter for the user's released trips: paged list, collect or mark a trip, and cancel a trip.
 */
public class ReleaseRecordPresenter extends BasePresenter<ReleaseRecordContract.View>
        implements ReleaseRecordContract.Presenter {

    /**
     * Created with the presenter and the only holder of the paging state.
     */
    private ReleaseRecordModel model;

    public ReleaseRecordPresenter(ReleaseRecordContract.View view) {
        attachView(view);
        model = new ReleaseRecordModel();
    }

    @Override
    public void checkList() {
        // A refresh starts again from page 1.
        model.setPage(1);
        RxService.createApi(APIFunction.class)
                .getinfolist(model.getInfoListParams())
                .compose(setThread())
                .subscribe(new BaseObserver<List<ScheduleDto>>() {
                    @Override
                    protected void onSuccess(BaseEntity<List<ScheduleDto>> entity) throws Exception {
                        if (null != getView()) {
                            // The first page replaces whatever the list showed, including rows
                            // added by earlier load-mores.
                            getView().setDatas(entity.getResult());
                            getView().finishRefresh();
                        }
                    }

                    @Override
                    protected void onCodeError(BaseEntity<List<ScheduleDto>> entity) throws Exception {
                        // A server error on refresh only stops the indicator and keeps the old
                        // list.
                        if (null != getView()) {
                            getView().finishRefresh();
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        if (null != getView()) {
                            getView().finishRefresh();
                        }
                    }
                });
    }

    @Override
    public void loadMore() {
        // The page is advanced before the parameters are built, so the request asks for the next
        // page.
        model.setPage(model.getPage() + 1);
        RxService.createApi(APIFunction.class)
                .getinfolist(model.getInfoListParams())
                .compose(setThread())
                .subscribe(new BaseObserver<List<ScheduleDto>>() {
                    @Override
                    protected void onSuccess(BaseEntity<List<ScheduleDto>> entity) throws Exception {
                        if (null != getView()) {
                            getView().addMoreDatas(entity.getResult());
                            getView().finishLoadMore();
                        }
                    }

                    @Override
                    protected void onCodeError(BaseEntity<List<ScheduleDto>> entity) throws Exception {
                        // The page was not delivered, so the next load-more asks for it again.
                        model.setPage(model.getPage() - 1);
                        if (null != getView()) {
                            getView().finishLoadMore();
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        // Same step back as for a server error, so a failed page is requested
                        // again.
                        model.setPage(model.getPage() - 1);
                        if (null != getView()) {
                            getView().finishLoadMore();
                        }
                    }
                });
    }

    /**
     * 取消行程: on success the row shows as cancelled.
     */
    @Override
    public void cancelSchedule(final ScheduleDto scheduleDto, final int position) {
        // The cancel goes through the same submit endpoint as the flag toggles; only the
        // parameters from the model differ.
        RxService.createApi(APIFunction.class)
                .submitcollectinfo(model.cancelScheduleParams(scheduleDto.getMi_id()))
                .compose(setThread())
                .subscribe(new BaseNObserver() {
                    @Override
                    protected void onSuccess(BaseEntity entity) throws Exception {
                        // The local object is changed rather than the list reloaded, and only the
                        // row at position is redrawn.
                        scheduleDto.setMi_isover("1");
                        if (null != getView()) {
                            getView().updateCollection(position);
                            getView().showDialog(entity.getMessage());
                        }
                    }

                    @Override
                    protected void onCodeError(BaseEntity entity) throws Exception {
                        if (null != getView()) {
                            getView().showDialog(entity.getMessage());
                        }
                    }

                    // A transport failure leaves the trip and the row unchanged and shows nothing.
                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                    }
                });
    }

    /**
     * Type 0 toggles the collection (mic_id1), type 1 the mark (mic_id2); the row is redrawn.
     */
    @Override
    public void submitcollectinfo(final int type, final ScheduleDto scheduleDto, final int position) {
        // The model turns type and the trip id into the parameters; the type also chooses which
        // flag flips on success.
        RxService.createApi(APIFunction.class)
                .submitcollectinfo(model.submitcollectinfo(type, scheduleDto.getMi_id()))
                .compose(setThread())
                .subscribe(new BaseNObserver() {
                    @Override
                    protected void onSuccess(BaseEntity entity) throws Exception {
                        // The new flag is derived from the local value, not read from the
                        // response.
                        if (type == 0) {
                            scheduleDto.setMic_id1(toggle(scheduleDto.getMic_id1()));
                        } else {
                            scheduleDto.setMic_id2(toggle(scheduleDto.getMic_id2()));
                        }
                        if (null != getView()) {
                            // Only this row is redrawn, so position must still point at this trip
                            // when the reply arrives.
                            getView().updateCollection(position);
                        }
                    }

                    @Override
                    protected void onCodeError(BaseEntity entity) throws Exception {
                        if (null != getView()) {
                            getView().showDialog(entity.getMessage());
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                    }
                });
    }

    /**
     * A set flag (a number above 0) becomes "0", an unset one "1".
     */
    private static String toggle(String flag) {
        // Examples: "2" gives "0" and "0" or "-1" gives "1"; a value isNullString accepts gives
        // "1" without being parsed.
        if (!RxDataUtils.isNullString(flag) && Integer.valueOf(flag) > 0) {
            return "0";
        }
        return "1";
    }
}
