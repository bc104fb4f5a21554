/*
 * Backs an itinerary detail screen: it loads one schedule's details, and for schedules of type "1"
 * also its evaluation summary. It toggles two collection flags, cancels the order, and prepares
 * navigation to the departure or destination point. initIntent seeds the model with the
 * ScheduleDto, its id and its list position, then starts the detail request. The first detail
 * record is kept in the model as the source for getPhoneNumber, routermap and the collection
 * toggles. Those methods therefore read a null result until the detail request has succeeded.
 */
package com.ixnedor.mvp.presenter;

import android.content.Intent;
import android.os.Bundle;

import com.ixnedor.base.BaseEntity;
import com.ixnedor.base.BaseNObserver;
import com.ixnedor.base.BaseObserver;
import com.ixnedor.base.BasePresenter;
import com.ixnedor.base.RouterLatLngInfo;
import com.ixnedor.bean.EvaluateInfo;
import com.ixnedor.bean.EvalueateDto;
import com.ixnedor.bean.ScheduleDetailDto;
import com.ixnedor.bean.ScheduleDto;
import com.ixnedor.http.APIFunction;
import com.ixnedor.http.RxService;
import com.ixnedor.mvp.contract.CarItineraryContract;
import com.ixnedor.mvp.model.CarItineraryModel;
import com.ixnedor.util.LogUtils;
import com.ixnedor.util.RxDataUtils;
import com.ixnedor.util.RxRegUtils;
import com.ixnedor.util.RxToast;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class CarItineraryPresenter extends BasePresenter<CarItineraryContract.View> implements CarItineraryContract.Presenter {

    /**
     * Shared across calls: the incoming schedule, its id and position, and the detail result that
     * most actions read and change.
     */
    private CarItineraryModel model;

    public CarItineraryPresenter(CarItineraryContract.View view) {
        attachView(view);
        model = new CarItineraryModel();
    }

    public CarItineraryModel getModel() {
        return model;
    }

    @Override
    public void initIntent(Intent intent) {
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            ScheduleDto info = (ScheduleDto) bundle.getSerializable("basebean");
            // Position is stored even when no ScheduleDto is present; getInt returns 0 if the key
            // is missing.
            int position = bundle.getInt("position");
            model.setPosition(position);

            if (info != null) {
                String type = info.getMi_type();
                model.setDto(info);
                model.setMi_id(info.getMi_id());
                // The detail request is started before the type check, so every schedule loads its
                // details, while only type "1" also loads its evaluation.
                requestDetail();

                if (type.equals(String.valueOf(1))) {
                    getEvaluetaInfo();
                }
            }
        }
    }

    @Override
    public void requestDetail() {
        RxService.createApi(APIFunction.class)
                .getinfodetail(model.getinfodetail())
                .compose(setThread())
                .subscribe(new BaseObserver<List<ScheduleDetailDto>>() {

                    @Override
                    protected void onSuccess(BaseEntity<List<ScheduleDetailDto>> baseEntity) throws Exception {
                        // Only the first record is used. A null or empty list leaves the model's
                        // previous result and the view unchanged.
                        List<ScheduleDetailDto> result = baseEntity.getResult();
                        if (result != null && result.size() > 0) {
                            model.setResult(result.get(0));
                            if (getView() != null) {
                                getView().initView(result.get(0));
                            }
                        }
                    }

                    @Override
                    protected void onCodeError(BaseEntity<List<ScheduleDetailDto>> baseEntity) throws Exception {
                        super.onCodeError(baseEntity);
                        if (getView() != null) {
                            // The toast joins the code and message with no separator, and is shown
                            // only while a view is attached.
                            RxToast.normal(baseEntity.getCode() + baseEntity.getMessage());
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        LogUtils.d("error", e.toString());
                    }
                });
    }

    @Override
    public void getPhoneNumber() {
        // Depends on a stored detail result, so this only works after requestDetail has succeeded.
        String phone = model.getResult().getMi_mobile();
        getView().callPhone(phone);
    }

    @Override
    public void submitcollectinfo(int type) {
        // The local flag is changed only after the server reports success, so the shown state
        // follows the server. Type 0 toggles mic_id1, type 1 toggles mic_id2, and other types
        // change nothing.
        RxService.createApi(APIFunction.class)
                .submitcollectinfo(model.submitcollectinfo(type))
                .compose(setThread())
                .subscribe(new Observer<BaseEntity>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseEntity baseEntity) {

                        if (baseEntity.isSuccess()) {
                            ScheduleDetailDto dto = model.getResult();
                            switch (type) {
                                case 0:
                                    String mic_id = dto.getMic_id1();
                                    // A non-numeric flag is left as it is and the view is not
                                    // told. For example, "3" counts as collected, so it becomes
                                    // "0" and updateUnCollection is called. "0" becomes "1" and
                                    // updateCollection is called.
                                    if (RxRegUtils.isNumeric(mic_id)) {
                                        int collectionTag = Integer.valueOf(mic_id);
                                        if (collectionTag > 0) { //现在收藏，取消收藏
                                            dto.setMic_id1("0");
                                            if (getView() != null) {
                                                getView().updateUnCollection(type);
                                            }
                                        } else {
                                            dto.setMic_id1("1");
                                            if (getView() != null) {
                                                getView().updateCollection(type);
                                            }
                                        }
                                    }
                                    break;
                                case 1:
                                    String mic_id2 = dto.getMic_id2();
                                    if (RxRegUtils.isNumeric(mic_id2)) {
                                        int collectionTag = Integer.valueOf(mic_id2);
                                        if (collectionTag > 0) { //现在收藏，取消收藏
                                            dto.setMic_id2("0");
                                            if (getView() != null) {
                                                getView().updateUnCollection(type);
                                            }
                                        } else {
                                            dto.setMic_id2("1");
                                            if (getView() != null) {
                                                getView().updateCollection(type);
                                            }
                                        }
                                    }
                                    break;
                            }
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
    public void routermap(int type) {
        RouterLatLngInfo routerLatLngInfo = new RouterLatLngInfo();
        ScheduleDetailDto dto = model.getResult();

        // Type 1 picks the departure point and any other value picks the destination. Either way
        // the point goes into the E-prefixed fields.
        if (type == 1) {
            String departure = dto.getMi_departure();
            String latitude = dto.getMi_departure_lat();
            String longitude = dto.getMi_departure_lng();
            String detailAdress = dto.getMi_departure_addr();

            routerLatLngInfo.setElat(latitude);
            routerLatLngInfo.setElng(longitude);
            routerLatLngInfo.setEaddress(departure);
            routerLatLngInfo.setEdetailAdress(detailAdress);

        } else {
            String destination = dto.getMi_destination();
            String latitude = dto.getMi_destination_lat();
            String longitude = dto.getMi_destination_lng();
            String detailAdress = dto.getMi_destination_addr();

            routerLatLngInfo.setElat(latitude);
            routerLatLngInfo.setElng(longitude);
            routerLatLngInfo.setEaddress(destination);
            routerLatLngInfo.setEdetailAdress(detailAdress);
        }

        // The info is passed under the same "basebean" key that initIntent reads, for the
        // navigation screen to pick up.
        Bundle bundle = new Bundle();
        bundle.putSerializable("basebean", routerLatLngInfo);
        getView().skipNavigationMap(bundle);
    }

    @Override
    public void getEvaluetaInfo() {
        RxService.createApi(APIFunction.class)
                .getEvalueateDto(model.getEvaparams())
                .compose(setThread())
                .subscribe(new BaseObserver<List<EvalueateDto>>() {
                    @Override
                    protected void onSuccess(BaseEntity<List<EvalueateDto>> baseEntity) throws Exception {
                        // The level travels as text beside the result list. Nothing is shown when
                        // it is missing, or when no view is attached.
                        String levelText = baseEntity.getLevel();
                        List<EvalueateDto> result = baseEntity.getResult();
                        if (getView() != null && !RxDataUtils.isNullString(levelText)) {
                            try {
                                // A non-numeric level throws here. It is caught below and printed,
                                // so the view gets no evaluation.
                                float level = Float.valueOf(levelText);
                                // An empty or null label list also leaves the view without an
                                // update, even when the level itself parsed.
                                if (result != null && result.size() > 0) {

                                    List<EvaluateInfo> evaluateInfos = new ArrayList<>();
                                    // Each label name and its count are copied into an
                                    // EvaluateInfo, keeping the server's order.
                                    for (EvalueateDto dto : result) {
                                        EvaluateInfo evaluateInfo = new EvaluateInfo();
                                        evaluateInfo.setMelb_name(dto.getMell_label_name());
                                        evaluateInfo.setCount(dto.getTcount());

                                        evaluateInfos.add(evaluateInfo);
                                    }

                                    getView().setEvaInfo(level, evaluateInfos);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    protected void onCodeError(BaseEntity<List<EvalueateDto>> baseEntity) throws Exception {
                        super.onCodeError(baseEntity);
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {

                    }
                });
    }

    @Override
    public void canceOrder() {
        // Cancelling uses the same submitcollectinfo endpoint, told apart only by
        // cancelOrderParams.
        RxService.createApi(APIFunction.class)
                .submitcollectinfo(model.cancelOrderParams())
                .compose(setThread())
                .subscribe(new BaseNObserver() {
                    @Override
                    protected void onSuccess(BaseEntity baseEntity) throws Exception {
                        // After a cancel succeeds, the details are fetched again, so the view
                        // shows the updated order state from the server.
                        requestDetail();
                    }

                    @Override
                    protected void onCodeError(BaseEntity baseEntity) throws Exception {
                        super.onCodeError(baseEntity);
                        RxToast.normal(baseEntity.getMessage());
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {

                    }
                });
    }
}
