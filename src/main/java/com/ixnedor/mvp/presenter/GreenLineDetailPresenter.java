/*
 * Posts schedule updates, toggles a schedule's collection marks and asks for a share code, then
 * applies each reply to the attached view or a toast. GreenLineDetailModel builds every request's
 * parameters and also holds the ScheduleDto that sharedScheduleDetail reads, so the model must
 * carry that result before sharing is requested. Each request runs through setThread and reports
 * back through an anonymous BaseNObserver. Callbacks that touch the view first check getView() for
 * null, because the view may be gone when the reply arrives.
 */
package com.ixnedor.mvp.presenter;

import com.ixnedor.base.BaseEntity;
import com.ixnedor.base.BaseNObserver;
import com.ixnedor.base.BasePresenter;
import com.ixnedor.bean.ScheduleDto;
import com.ixnedor.http.APIFunction;
import com.ixnedor.http.RxService;
import com.ixnedor.mvp.contract.GreenLineDetailContract;
import com.ixnedor.mvp.model.GreenLineDetailModel;
import com.ixnedor.util.RxDataUtils;
import com.ixnedor.util.RxToast;

public class GreenLineDetailPresenter extends BasePresenter<GreenLineDetailContract.View> implements GreenLineDetailContract.Presenter {

    /**
     * Builds the parameters for every call here and holds the schedule that sharedScheduleDetail
     * reads; it is created in the constructor and can be replaced through setModel.
     */
    private GreenLineDetailModel model;

    public GreenLineDetailModel getModel() {
        return model;
    }

    public void setModel(GreenLineDetailModel model) {
        this.model = model;
    }

    /**
     * Attaches the view first so that callbacks of requests started later can reach it through
     * getView().
     */
    public GreenLineDetailPresenter(GreenLineDetailContract.View view) {
        attachView(view);
        model = new GreenLineDetailModel();
    }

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
                // Runs the base handling before toasting the same server message that success
                // shows.
                super.onCodeError(baseEntity);
                RxToast.normal(baseEntity.getMessage());
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                RxToast.normal(e.toString());
            }
        });
    }


    @Override
    public void submitcollectinfo(final int type, final ScheduleDto complainDto, final int position) {
        RxService.createApi(APIFunction.class)
                .submitcollectinfo(model.submitcollectinfo(type, complainDto.getMi_id())).compose(this.<BaseEntity>setThread()).subscribe(new BaseNObserver<BaseEntity>() {

            @Override
            protected void onSuccess(BaseEntity baseEntity) throws Exception {

                // toggle the collection flag matching the type
                switch (type) {
                    // Flips mic_id1: a positive value becomes "0" and zero or a negative value
                    // becomes "1", so "3" → "0" and "0" → "1". A null or empty value is left as is
                    // and the row is not refreshed. A non-numeric value makes Integer.valueOf
                    // throw inside onSuccess.
                    case 0:
                        String mic_id1 = complainDto.getMic_id1();
                        if (!RxDataUtils.isNullString(mic_id1)) {
                            if (Integer.valueOf(mic_id1) > 0) {
                                complainDto.setMic_id1("0");
                            } else {
                                complainDto.setMic_id1("1");
                            }
                            if (null != getView()) {
                                getView().updateCollection(position);
                            }

                        }
                        break;
                    // Applies the same flip to mic_id2. Any type other than 0 or 1 leaves the DTO
                    // unchanged and skips the view update.
                    case 1:
                        String mic_id2 = complainDto.getMic_id2();
                        if (!RxDataUtils.isNullString(mic_id2)) {
                            if (Integer.valueOf(mic_id2) > 0) {
                                complainDto.setMic_id2("0");
                            } else {
                                complainDto.setMic_id2("1");
                            }
                            if (null != getView()) {
                                getView().updateCollection(position);
                            }
                        }
                        break;
                }
            }

            // A failed request changes nothing, so the local flags stay as they were and no
            // message is shown.
            @Override
            protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {

            }
        });

    }

    @Override
    public void sharedScheduleDetail() {
        // Reads the schedule held by the model. It must be set beforehand, because result is
        // dereferenced without a null check.
        ScheduleDto result = model.getResult();
        String mi_id = result.getMi_id();
        StringBuilder builder = new StringBuilder();
        if (result.getMi_type().equals(String.valueOf(1))) {
            builder.append("【").append("车找人").append("】");
        } else {
            builder.append("【").append("人找车").append("】");
        }
        builder.append(" 日期").append(" ").append(result.getMi_addtime()).append(" 起点:").append(result.getMi_departure()).append(" 终点:").append(result.getMi_destination());
        // The code request is made only when the schedule has a non-empty mi_id.
        if (!RxDataUtils.isNullString(mi_id)) {
            // The route is shared through the app's QR code, shown in a dialog to send or save.
            RxService.createNewApi(APIFunction.class).getwxaqrcode(model.getWxaqrCodeParams(1))
                    .compose(this.<BaseEntity>setThread()).subscribe(new BaseNObserver<BaseEntity>() {
                @Override
                protected void onSuccess(BaseEntity baseEntity) throws Exception {
                    // A result code of "0" with a view attached passes the returned data, cast to
                    // String, to the view as the image URL. Any other code, or no view, toasts the
                    // server's result message instead.
                    if ("0".equals(baseEntity.getResultCode()) && null != getView()) {
                        getView().setImageUrl((String) baseEntity.getmData());
                    } else {
                        RxToast.normal(baseEntity.getResultMessage());
                    }
                }

                @Override
                protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                    RxToast.normal(e.toString());
                }
            });
        }
    }
}
