/*
 * Feeds the account page with a set of independent requests, each using the old API (createApi) or
 * the new one (createNewApi), with results going to the view, the model, or local storage. The
 * constructor starts the income report at once, and the view triggers the other loads. The model
 * keeps the store info from updateStore and the oil info from getOilcardInfo. startStore,
 * startOrder and startWebView later build their navigation from that kept data. The user-info,
 * member and driver replies all save records locally and then call updateUi, so the page redraws
 * from storage whichever reply comes first.
 */
package com.ixnedor.mvp.presenter;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.ixnedor.base.BaseEntity;
import com.ixnedor.base.BaseObserver;
import com.ixnedor.base.BasePresenter;
import com.ixnedor.bean.DetailInfo;
import com.ixnedor.bean.DriverInfo;
import com.ixnedor.bean.Info;
import com.ixnedor.bean.MyPageMenu;
import com.ixnedor.bean.NewInfo;
import com.ixnedor.bean.OilInfo;
import com.ixnedor.bean.StoreInfo;
import com.ixnedor.bean.StoreResultInfo;
import com.ixnedor.bean.UserInfo;
import com.ixnedor.bean.UserMoneyDto;
import com.ixnedor.http.APIFunction;
import com.ixnedor.http.RxService;
import com.ixnedor.mvp.contract.AccountContract;
import com.ixnedor.mvp.model.AccountModel;
import com.ixnedor.router.Router;
import com.ixnedor.ui.activity.WebViewActivity;
import com.ixnedor.util.LogUtils;
import com.ixnedor.util.RxDataUtils;
import com.ixnedor.util.StaticUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class AccountPresenter extends BasePresenter<AccountContract.View> implements AccountContract.Presenter {

    /**
     * Shared state between requests and navigation: it builds request parameters and keeps the
     * last store and oil info received.
     */
    private AccountModel model;

    public AccountPresenter(AccountContract.View view) {
        attachView(view);
        model = new AccountModel();
        // The earnings request starts as soon as the view is attached, so the earning text can
        // arrive before the view asks for anything.
        getIncomereportdata();
    }


    @Override
    public void getMyPageMenu() {
        // The reply's menu data goes straight to the view; the log lines show the server message
        // and the size of the first menu list, and a failure is only logged.
        RxService.createNewApi(APIFunction.class)
                .getMyPageMenu(model.getMyPageMenuParams())
                .compose(setThread())
                .subscribe(new Observer<BaseEntity<MyPageMenu>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseEntity<MyPageMenu> menuBaseEntity) {
                        Log.e("1906", "onSubscribe: " + menuBaseEntity.getResultMessage());
                        MyPageMenu data = menuBaseEntity.getmData();
                        getView().setMyPageMenu(data);
                        Log.e("1906", "menus: " + data.getMenu1().size());
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("1906", "error ");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    @Override
    public void startStore() {
        // The store info is whatever updateStore last put in the model, or the model's initial
        // value if that request has not yet succeeded.
        Bundle bundle = new Bundle();

        bundle.putSerializable("basebean", model.getStoreInfo());
        // Request code 1 marks the store entry; startOrder sends the same bean with code 2.
        getView().startStore(bundle, 1);
    }


    @Override
    public void startOrder() {
        Bundle bundle = new Bundle();

        bundle.putSerializable("basebean", model.getStoreInfo());
        // isbuy=false travels with the same bean to tell the started screen it is opening orders
        // rather than a purchase.
        bundle.putBoolean("isbuy", false);
        getView().startStore(bundle, 2);
    }

    @Override
    public void requestwxaqrcode(int type) {
        // The dialog opens before the request and is closed here only on a non-zero code or an
        // error; on success the view receives the image URL instead.
        getView().showDialog();
        RxService.createNewApi(APIFunction.class)
                .getwxaqrcode(model.getWxaqrCodeParams(type))
                .compose(setThread()).subscribe(new Observer<BaseEntity>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BaseEntity baseEntity) {
                if (baseEntity.getResultCode().equals(0 + "")) {
                    if (getView() != null) {
                        // The reply is an untyped BaseEntity, so the data for this endpoint is
                        // cast to String as the QR image URL.
                        String imgurl = (String) baseEntity.getmData();
                        getView().setImageUrl(imgurl);
                    }
                } else {
                    hiddeDialog();
                }
            }

            @Override
            public void onError(Throwable e) {
                hiddeDialog();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void updateStore() {
        // Uses the old API, whose reply wraps a list of stores; only the first store is used.
        RxService.createApi(APIFunction.class)
                .getStoreInfo(model.getStoreInfos())
                .compose(setThread())
                .subscribe(new Observer<StoreResultInfo>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(StoreResultInfo storeResultInfo) {
                        if (storeResultInfo.isSuccess()) {
                            List<StoreInfo> result = storeResultInfo.getResult();
                            if (result != null && result.size() > 0) {
                                StoreInfo storeInfo = result.get(0);

                                // The first store is kept in the model, whatever its status, for
                                // startStore and startOrder to send later.
                                model.setStoreInfo(storeInfo);

                                // String.valueOf(1) is "1", so only a vs_status of "1" turns the
                                // store entry on, and any other status turns it off.
                                if (storeInfo.getVs_status().equals(String.valueOf(1))) {
                                    if (getView() != null) {
                                        getView().setStore(true);
                                    }
                                } else {
                                    if (getView() != null) {
                                        getView().setStore(false);
                                    }
                                }
                            } else {
                                if (getView() != null) {
                                    getView().setStore(false);
                                }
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
    public void getUserDetailInfo() {
        // Old-API member lookup returning both member and driver lists; only the first entry of
        // each list is stored.
        RxService.createApi(APIFunction.class)
                .getMember(model.getDetailInfos())
                .compose(setThread())
                .subscribe(new Observer<Info>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Info info) {
                        if (info.isSuccess()) {
                            List<DetailInfo> mInfos = info.getMemberinfo();
                            List<DriverInfo> driverInfos = info.getDriverinfo();
                            if (mInfos != null && mInfos.size() > 0) {
                                // Each stored record is deleted and replaced only when its list
                                // has an entry, so an empty list keeps the older local record.
                                StaticUtil.deleteDetailInfo();
                                mInfos.get(0).save();
                            }

                            if (driverInfos != null && driverInfos.size() > 0) {
                                StaticUtil.deleteDriveInfo();
                                driverInfos.get(0).save();
                            }
                            // updateUi runs on any success reply, even if both lists were empty,
                            // so the page re-reads whatever is stored.
                            if (getView() != null) getView().updateUi();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.d("erro", e.toString());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public void getIncomereportdata() {
        RxService.createApi(APIFunction.class)
                .getincomereportdata(model.getIncomereportParams())
                .compose(setThread())
                .subscribe(new BaseObserver<List<UserMoneyDto>>() {
                    @Override
                    protected void onSuccess(BaseEntity<List<UserMoneyDto>> listBaseEntity) throws Exception {
                        // Only the first report entry's total is shown, and a null or empty list
                        // leaves the earning text as it is.
                        List<UserMoneyDto> result = listBaseEntity.getResult();
                        if (result != null && result.size() > 0) {
                            String totalmoney = result.get(0).getTotalmoney();
                            if (!RxDataUtils.isNullString(totalmoney)) {
                                // The text is parsed and printed again as a double, e.g. "12.50"
                                // becomes "￥12.5" and "100" becomes "￥100.0".
                                double money = Double.valueOf(totalmoney);
                                if (getView() != null) {
                                    getView().setEarningText("￥" + String.valueOf(money));
                                }
                            }
                        }
                    }

                    @Override
                    protected void onCodeError(BaseEntity<List<UserMoneyDto>> listBaseEntity) throws Exception {
                        // A code error is handled by the base observer alone.
                        super.onCodeError(listBaseEntity);
                    }

                    // Failures are ignored, so the earning text keeps its current value.
                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                    }
                });
    }


    @Override
    public void getOilcardInfo() {
        RxService.createApi(APIFunction.class)
                .getOilInfo(model.getOilInfoParams())
                .compose(setThread())
                .subscribe(new BaseObserver<OilInfo>() {
                    @Override
                    protected void onSuccess(BaseEntity<OilInfo> oilInfoBaseEntity) throws Exception {
                        OilInfo result = oilInfoBaseEntity.getResult();
                        if (result != null) {
                            // The oil info is kept whenever the result is non-null, even without a
                            // card number, which is what enables startWebView.
                            model.setOilInfo(result);
                            if (!RxDataUtils.isNullString(result.getOilcardno())) {
                                if (getView() != null) {
                                    // 0 = View.VISIBLE
                                    getView().setVisibleOil(0);
                                }
                            }
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {

                    }
                });
    }

    @Override
    public void startWebView(Context context) {
        OilInfo oilInfo = model.getOilInfo();
        // Nothing happens until getOilcardInfo has stored a result; the recharge URL is then
        // passed under "basebean" to the web view screen.
        if (oilInfo == null) return;
        Bundle bundle = new Bundle();
        bundle.putString("basebean", oilInfo.getOilcardrechargeurl());
        Router.skipActivity(context, WebViewActivity.class, bundle);
    }

    @Override
    public void getUserInfo() {
        // Even inside onSuccess, the result code is checked again against "0" before anything is
        // stored or shown.
        RxService.createNewApi(APIFunction.class)
                .getDetailInfos(model.getUserParams())
                .compose(setThread())
                .subscribe(new BaseObserver<UserInfo>() {
                    @Override
                    protected void onSuccess(BaseEntity<UserInfo> userInfoBaseEntity) throws Exception {
                        if (userInfoBaseEntity.getResultCode().equals(0+"")){
                            UserInfo userInfo = userInfoBaseEntity.getmData();
                            Log.e("1807", "avatar: " + (userInfo.getInfo() != null ? userInfo.getInfo().getAvatar() : null));
                            // Same delete-then-save storage as at login: the user record with its
                            // ID copied into M_Id, then the nested info record.
                            StaticUtil.deleteUserInfo();
                            userInfo.setM_Id(userInfoBaseEntity.getmData().getID() + "");
                            userInfo.save();

                            NewInfo newInfo = userInfoBaseEntity.getmData().getInfo();
                            StaticUtil.deleteNewInfo();
                            newInfo.save();

                            // The bean counts and the store-manager and agent flags come from the
                            // fresh reply, not from storage.
                            getView().setBeans(userInfo.getBean(), userInfo.getUnBean());
                            getView().setStoreStation(userInfo.isStoreManager());
                            getView().setPartner(userInfo.isAgent());
                            // The page shows the stored info (updateUi) whichever of this reply
                            // and the driver reply comes first.
                            getView().updateUi();
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        LogUtils.d("erro", e.toString());
                    }
                });
    }

    @Override
    public void getDriverInfo() {
        // On code "0" the stored driver record is replaced and the page redrawn; other codes and
        // errors change nothing.
        RxService.createNewApi(APIFunction.class)
                .getDriverInfo(model.getDriverParams())
                .compose(setThread())
                .subscribe(new Observer<BaseEntity<DriverInfo>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseEntity<DriverInfo> driverInfoBaseEntity) {
                        if (driverInfoBaseEntity.getResultCode().equals(0+"")) {
                            DriverInfo info = driverInfoBaseEntity.getmData();
                            StaticUtil.deleteDriveInfo();
                            info.save();
                            if (getView() != null) getView().updateUi();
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

    /**
     * Forwards visibility to the view only while a view is attached.
     */
    private void setEarningVisi(int visi) {
        if (getView() != null) {
            getView().setEarningVisi(visi);
        }
    }

    /**
     * Closes the QR dialog opened by requestwxaqrcode, skipping it when no view is attached.
     */
    private void hiddeDialog() {
        if (getView() != null) {
            getView().hiddeDialog();
        }
    }

}
