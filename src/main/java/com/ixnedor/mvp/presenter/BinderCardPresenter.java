/*
 * Drives a bank-card entry screen: it prefills the model from an intent, loads bank types and a
 * province, city and district cascade from the server, and submits the collected card data. An
 * incoming BankInfo seeds the model with a bank type id and three area names. The fetch methods
 * later use these to choose a default bank type and to re-select matching areas. The area methods
 * chain: a province whose name matches the stored province triggers getCity, and a matching city
 * triggers getDistrict. Every response is stored in the model before the attached view, if any, is
 * updated.
 */
package com.ixnedor.mvp.presenter;

import android.content.Intent;
import android.os.Bundle;

import com.ixnedor.R;
import com.ixnedor.application.App;
import com.ixnedor.base.BaseEntity;
import com.ixnedor.base.BaseNObserver;
import com.ixnedor.base.BaseObserver;
import com.ixnedor.base.BasePresenter;
import com.ixnedor.bean.BankInfo;
import com.ixnedor.bean.BankTypeInfo;
import com.ixnedor.bean.PcdInfo;
import com.ixnedor.http.APIFunction;
import com.ixnedor.http.RxService;
import com.ixnedor.mvp.contract.BinderCardContract;
import com.ixnedor.mvp.model.BinderCardModel;
import com.ixnedor.util.RxToast;

import java.util.List;

public class BinderCardPresenter extends BasePresenter<BinderCardContract.View> implements BinderCardContract.Presenter {

    /**
     * Shared state for all requests: the stored selections that the response handlers compare
     * against, the fetched lists, and the parameters each request is built from.
     */
    private BinderCardModel model;

    public BinderCardPresenter(BinderCardContract.View view) {
        attachView(view);
        model = new BinderCardModel();
    }

    public BinderCardModel getModel() {
        return model;
    }

    @Override
    public void initIntent(Intent intent) {
        // Without extras or a BankInfo under "basebean", the model keeps its defaults and nothing
        // is preselected or shown.
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            BankInfo info = (BankInfo) bundle.getSerializable("basebean");
            if (info != null) {
                // Only the bank type id is carried into a fresh BankTypeInfo, because getBankType
                // matches fetched types by that id alone.
                BankTypeInfo dto = new BankTypeInfo();
                dto.setMbt_id(info.getMbi_mbt_id());
                model.setSelectBnakTypeDto(dto);

                // Area values are kept as names, not ids, because getProvince and getCity
                // re-select entries by comparing getAreaName with these strings.
                model.setProvince(info.getMbi_province());
                model.setCity(info.getMbi_city());
                model.setDistrict(info.getMbi_area());
                model.setBankInfo(info);

                getView().setBankInfo(info);
            }
        }
    }

    /**
     * 提交数据
     */
    @Override
    public void commit() {
        // Success shows the dialog only while a view is attached. A server code error shows its
        // message after the base handling. Other failures show the network toast only when flagged
        // as network errors and are otherwise silent.
        RxService.createApi(APIFunction.class)
                .submitcollectinfo(model.getSubmitBankParams())
                .compose(setThread())
                .subscribe(new BaseNObserver() {
                    @Override
                    protected void onSuccess(BaseEntity baseEntity) throws Exception {
                        if (getView() != null) {
                            getView().showSuccfultDialog();
                        }
                    }

                    @Override
                    protected void onCodeError(BaseEntity baseEntity) throws Exception {
                        super.onCodeError(baseEntity);
                        RxToast.error(baseEntity.getMessage());
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        if (isNetWorkError) {
                            RxToast.error(App.getInstance().getString(R.string.text_please_check_network));
                        }
                    }
                });
    }

    /**
     * 获取银行类型
     */
    @Override
    public void getBankType() {
        RxService.createApi(APIFunction.class)
                .getBankType(model.getBankTypeParams())
                .compose(setThread())
                .subscribe(new BaseObserver<List<BankTypeInfo>>() {
                    @Override
                    protected void onSuccess(BaseEntity<List<BankTypeInfo>> baseEntity) throws Exception {
                        List<BankTypeInfo> result = baseEntity.getResult();
                        // -1 tells the view that no type is preselected. For example, with stored
                        // id "7" and fetched ids "3","7","9", the index becomes 1. The loop does
                        // not break, so if ids repeat, the last match wins.
                        int defaultIndex = -1;
                        BankTypeInfo selectBnakTypeDto = model.getSelectBnakTypeDto();
                        if (selectBnakTypeDto != null && result.size() > 0) {
                            for (int i = 0; i < result.size(); i++) {
                                if (result.get(i).getMbt_id().equals(selectBnakTypeDto.getMbt_id())) {
                                    defaultIndex = i;
                                }
                            }
                        }

                        // The list is stored even when no view is attached, so the model always
                        // holds the latest fetched types.
                        model.setBankTypeInfos(result);
                        if (getView() != null) {
                            getView().setBankTypeInfos(result, defaultIndex);
                        }

                    }

                    // Failures are ignored, so the view keeps whatever list it already had.
                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {

                    }

                });
    }

    @Override
    public void getProvince() {
        // The name is captured when the call is made, so the match in the callback uses that value
        // even if the model changes while the request runs. Level "0" with an empty parent asks
        // for the top-level list.
        final String select = model.getProvince();
        RxService.createNewApi(APIFunction.class)
                .getPcdInfo(model.getRegion(String.valueOf(0), ""))
                .compose(setThread())
                .subscribe(new BaseObserver<List<PcdInfo>>() {
                    @Override
                    protected void onSuccess(BaseEntity<List<PcdInfo>> baseEntity) throws Exception {
                        List<PcdInfo> pcdInfos = baseEntity.getmData();
                        // The first province whose name equals the stored one starts the city
                        // request. If no name matches, or no province was stored, the cascade
                        // stops here.
                        if (select != null) {
                            for (PcdInfo info : pcdInfos) {
                                if (info.getAreaName().equals(select)) {
                                    getCity(info);
                                    break;
                                }
                            }
                        }

                        // The list is stored and shown whether or not a match started the city
                        // request.
                        model.setpList(pcdInfos);
                        if (getView() != null) {
                            getView().setProvinceList(pcdInfos);
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {

                    }

                });

    }

    @Override
    public void getCity(PcdInfo selectProvince) {
        // A level "1" request uses the selected province's ID, converted to a string, as its
        // parent.
        final String select = model.getCity();
        RxService.createNewApi(APIFunction.class)
                .getCityList(model.getRegion(String.valueOf(1), selectProvince.getID() + ""))
                .compose(setThread())
                .subscribe(new BaseObserver<List<PcdInfo>>() {
                    @Override
                    protected void onSuccess(BaseEntity<List<PcdInfo>> baseEntity) throws Exception {
                        List<PcdInfo> cityInfos = baseEntity.getmData();
                        // Only an exact name match on the stored city continues the cascade into
                        // getDistrict.
                        if (select != null) {
                            for (PcdInfo info : cityInfos) {
                                if (info.getAreaName().equals(select)) {
                                    getDistrict(info);
                                    break;
                                }
                            }
                        }
                        model.setcList(cityInfos);
                        if (getView() != null) {
                            getView().setCityList(cityInfos);
                        }

                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {

                    }

                });
    }

    @Override
    public void getDistrict(PcdInfo selectCity) {
        // A level "2" request is the last step. No stored district name is compared, so nothing
        // further is chained.
        RxService.createNewApi(APIFunction.class)
                .getDistrictList(model.getRegion(String.valueOf(2), selectCity.getID() + ""))
                .compose(setThread())
                .subscribe(new BaseObserver<List<PcdInfo>>() {
                    @Override
                    protected void onSuccess(BaseEntity<List<PcdInfo>> baseEntity) throws Exception {
                        List<PcdInfo> districtInfos = baseEntity.getmData();
                        model.setdList(districtInfos);
                        if (getView() != null) {
                            getView().setDistrctList(districtInfos);
                        }

                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {

                    }

                });
    }

}
