/*
 * Drives a store detail screen. It reads the store id and tag names from the launching intent,
 * loads the store record, its goods and its insurance entries, and turns the loaded store into a
 * phone call or a navigation request. initIntent has to run first, because it puts the store id
 * and the last known coordinates into the model that getStoreInfo and getInsuranceInfo build their
 * parameters from. getStoreInfo keeps the first returned store in the model, and callPhone and
 * startLocation read it from there. They therefore need a successful getStoreInfo with at least
 * one result.
 */
package com.ixnedor.mvp.presenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.ixnedor.base.BaseEntity;
import com.ixnedor.base.BaseObserver;
import com.ixnedor.base.BasePresenter;
import com.ixnedor.base.RouterLatLngInfo;
import com.ixnedor.bean.InsuranceDto;
import com.ixnedor.bean.StoreInfo;
import com.ixnedor.bean.StoreResultInfo;
import com.ixnedor.http.APIFunction;
import com.ixnedor.http.RxService;
import com.ixnedor.mvp.contract.StoreDetailContract;
import com.ixnedor.mvp.model.StoreDetailModel;
import com.ixnedor.router.Router;
import com.ixnedor.util.PreferenceUtil;
import com.ixnedor.util.RxDataUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class StoreDetailPresenter extends BasePresenter<StoreDetailContract.View> implements StoreDetailContract.Presenter {

    StoreDetailModel model;

    public StoreDetailPresenter(StoreDetailContract.View view) {
        attachView(view);

        model = new StoreDetailModel();

    }

    @Override
    public void initIntent(Intent intent) {
        Bundle bundle = intent.getExtras();
        String[] tags = bundle.getStringArray("basebean");

        String vid = bundle.getString("vs_id");

        model.setVs_id(vid);

        // The value stored under "lastlat" goes to the model's lat and the one under "lastlng" to
        // its lng. The literal floats are used only when nothing has been stored yet.
        float lngs = PreferenceUtil.getFloat("lastlat",24.87679f);
        float lats = PreferenceUtil.getFloat("lastlng",118.67131f);

        model.setLat(String.valueOf(lngs));
        model.setLng(String.valueOf(lats));
        // Tags reach the view only when the array is present and non-empty; the array is copied
        // into a list for the view.
        if(tags!=null&&tags.length>0){
            List<String> datas = new ArrayList<>();
            Collections.addAll(datas, tags);
            getView().setTags(datas);
        }

        // Insurance data is requested with the store id, so the call is made only when vs_id was
        // supplied.
        if (!RxDataUtils.isNullString(model.getVs_id())){
            getInsuranceInfo();

        }


    }




    @Override
    public void getStoreInfo() {

        RxService.createApi(APIFunction.class)
                .getStoreInfo(model.getStoreInfoPara())
                .compose(setThread())
                .subscribe(new Observer<StoreResultInfo>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(StoreResultInfo storeInfo) {
                        if (storeInfo.isSuccess()) {
                            List<StoreInfo> infos = storeInfo.getResult();
                            // Only the first store in the result is used. The goods list is still
                            // passed to the view even when no store came back.
                            if (getView() != null) {
                                if(infos!=null&&infos.size()>0){
                                    StoreInfo info = infos.get(0);
                                    model.setStoreInfo(info);
                                    getView().setStoreInfo(info);
                                }
                                getView().setGoodsListInfo(storeInfo.getGoods());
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
    public void getGoodsList() {

    }



    @Override
    public void callPhone(Activity activity) {
        // Reads the mobile number from the store kept by getStoreInfo.
        Router.call(activity,model.getStoreInfo().getVs_mobile());
    }

    @Override
    public void startLocation() {
        StoreInfo info = model.getStoreInfo();
        // The store's location coordinates, name and address are copied into a RouterLatLngInfo.
        // That object goes to the view serialized in a Bundle under "basebean".
        RouterLatLngInfo navigation_info = new RouterLatLngInfo();
        navigation_info.setElat(info.getVs_loction_lat());
        navigation_info.setElng(info.getVs_loction_lng());
        navigation_info.setEaddress(info.getVs_loction_name());
        navigation_info.setEdetailAdress(info.getVs_loction_addr());
        Bundle bundle = new Bundle();
        bundle.putSerializable("basebean", navigation_info);
        getView().startNavigation(bundle);
    }

    @Override
    public void getInsuranceInfo() {
        RxService.createApi(APIFunction.class)
                .getInsuranceDto(model.getInsuranceParams())
                .compose(setThread())
                .subscribe(new BaseObserver<List<InsuranceDto>>() {
                    @Override
                    protected void onSuccess(BaseEntity<List<InsuranceDto>> baseEntity) throws Exception {
                        List<InsuranceDto> info = baseEntity.getResult();
                        // A null result list is not passed on, but an empty list still reaches the
                        // view.
                        if (info != null) {
                            if (getView() != null)
                                getView().setStoreInsuranceInfos(info);
                        }
                    }

                    @Override
                    protected void onCodeError(BaseEntity<List<InsuranceDto>> baseEntity) throws Exception {
                        super.onCodeError(baseEntity);

                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {

                    }
                });
    }
}
