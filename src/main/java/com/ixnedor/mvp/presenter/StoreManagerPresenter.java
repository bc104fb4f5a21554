/*
 * Presents a store-management screen by sending API requests built from a StoreManagerModel and
 * pushing the results back into that model and onto the attached view. updateStore caches the
 * first returned StoreInfo in the model, and startStore later reads that cached entry to build the
 * bundle for one of two store screens, so it depends on an earlier successful updateStore.
 * onActivityResult reloads store info and sends scanned code results either to order verification
 * or to an invalid-code dialog. getAdvertising stores the ad list in the model, and the
 * position-based updateadvertisingcount reads that list back to report views. setModel must run
 * before any request method, since each one dereferences model.
 */
package com.ixnedor.mvp.presenter;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.ixnedor.R;
import com.ixnedor.application.App;
import com.ixnedor.base.BaseEntity;
import com.ixnedor.base.BaseNObserver;
import com.ixnedor.base.BaseObserver;
import com.ixnedor.base.BasePresenter;
import com.ixnedor.bean.LannerBean;
import com.ixnedor.bean.StoreInfo;
import com.ixnedor.bean.StoreResultInfo;
import com.ixnedor.http.APIFunction;
import com.ixnedor.http.RxService;
import com.ixnedor.mvp.contract.StoreManagerContract;
import com.ixnedor.mvp.model.StoreManagerModel;
import com.ixnedor.util.LogUtils;
import com.ixnedor.util.RxDataUtils;
import com.ixnedor.util.RxToast;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class StoreManagerPresenter extends BasePresenter<StoreManagerContract.View> implements StoreManagerContract.Presenter {
    /**
     * Null until setModel is called, because the constructor only attaches the view.
     */
    private StoreManagerModel model;

    /**
     * attachView registers the view with BasePresenter so that getView returns it in the callbacks
     * below.
     */
    public StoreManagerPresenter(StoreManagerContract.View view) {
        attachView(view);
    }

    public void setModel(StoreManagerModel model) {
        this.model = model;
    }

    @Override
    public void updateStore() {
        // Request parameters come from the model, and onError is empty, so a failed request is
        // silent and leaves any previously cached StoreInfo in the model.
        RxService.createApi(APIFunction.class)
                .getStoreInfo(model.getStoreInfos())
                .compose(setThread())
                .subscribe(new Observer<StoreResultInfo>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(StoreResultInfo value) {
                        if (value.isSuccess()) {
                            List<StoreInfo> result = value.getResult();
                            // Only the first entry is kept; an unsuccessful response or a null or
                            // empty result list leaves the model unchanged.
                            if (result != null && result.size() > 0) {
                                StoreInfo storeInfo = result.get(0);
                                model.setStoreInfo(storeInfo);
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
    public void startStore(int type) {
        StoreInfo storeInfo = model.getStoreInfo();
        // Type 1 sends the whole serializable StoreInfo with code 1; any other type sends only
        // vs_id and the split tags with code 2.
        if (type == 1) {

            Bundle bundle = new Bundle();
            bundle.putSerializable("basebean", storeInfo);
            getView().startStore(bundle, 1);
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("vs_id", storeInfo.getVs_id());
            // Splits the comma-joined tag string into an array; a null vs_tags is treated as an
            // empty string (a null storeInfo, when updateStore has not yet filled the model, throws
            // here).
            String tags = storeInfo.getVs_tags();
            // For example, vs_tags "a,b" becomes {"a","b"}; a null or empty value gives a
            // one-element array holding an empty string, not an empty array.
            bundle.putStringArray("basebean", (tags == null ? "" : tags).split(","));
            getView().startStore(bundle, 2);
        }
    }

    @Override
    public void onActivityResult(int requestCode, Intent data) {
        // Store info is reloaded on every result, whatever the request code, so data changed on
        // another screen is fetched again.
        updateStore();
        if (requestCode == 111 && data != null) {
            Bundle bundle = data.getExtras();
            if (bundle == null) {
                return;
            }
            // getInt returns 0 when the key is absent, so a bundle without result_type matches
            // neither case and is ignored.
            int result_type = bundle.getInt("result_type");
            if (result_type == 599) {
                String result_string = bundle.getString("result_string");
                if (RxDataUtils.isNullString(result_string)) {
                    getView().showDialog(App.getInstance().getString(R.string.text_invalid_dimensionalCode));

                } else if (result_string.startsWith("S")) {
                    getView().showOrderVerification(result_string);
                } else {
                    getView().showDialog(App.getInstance().getString(R.string.text_invalid_dimensionalCode));
                }
            }
        }
    }

    @Override
    public void uploadOrderVerification(String order) {
        // The server message is shown for both success and code errors; onFailure is empty, so
        // transport failures show nothing.
        RxService.createApi(APIFunction.class)
                .submitcollectinfo(model.getOrderVerificationParams(order))
                .compose(setThread())
                .subscribe(new BaseNObserver() {
                    @Override
                    protected void onSuccess(BaseEntity baseEntity) throws Exception {
                        // The view may have detached while the request was in flight, so each UI
                        // call checks getView first.
                        if (getView() != null) {
                            getView().showDialog(baseEntity.getMessage());
                        }
                    }

                    @Override
                    protected void onFailure(Throwable throwable, boolean b) throws Exception {

                    }

                    @Override
                    protected void onCodeError(BaseEntity baseEntity) throws Exception {
                        // The base handling runs first, then the server's message is shown if a
                        // view is still attached.
                        super.onCodeError(baseEntity);
                        if (getView() != null) {
                            getView().showDialog(baseEntity.getMessage());
                        }
                    }
                });
    }

    @Override
    public void getAdvertising() {
        RxService.createApi(APIFunction.class).getadvertising(model.getadvertisingParams())
                .compose(setThread()).subscribe(
                new BaseObserver<List<LannerBean>>() {

                    @Override
                    public void onNext(BaseEntity<List<LannerBean>> value) {
                        // onNext and onSuccess apply the same rule: a non-empty list is cached in
                        // the model and given to the view, but only while a view is attached, so a
                        // list arriving after detach is not cached either.
                        super.onNext(value);
                        Log.e("1806", "===");
                        List<LannerBean> result = value.getResult();
                        if (!RxDataUtils.isEmpty(result)) {
                            if (getView() != null) {
                                model.setLannerBeanList(result);
                                getView().setAdvertisingList(result);
                            }
                        }

                    }


                    @Override
                    protected void onSuccess(BaseEntity<List<LannerBean>> baseEntity) throws Exception {
                        List<LannerBean> result = baseEntity.getResult();
                        if (!RxDataUtils.isEmpty(result)) {
                            if (getView() != null) {
                                model.setLannerBeanList(result);
                                getView().setAdvertisingList(result);
                            }
                        }
                    }

                    @Override
                    protected void onFailure(Throwable throwable, boolean b) throws Exception {
                        // Both branches show the same toast with the throwable's text, so the flag
                        // does not change what the user sees.
                        if (b) {
                            RxToast.normal(throwable.toString());
                        } else {
                            RxToast.normal(throwable.toString());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        Log.e("1806", "===");
                    }
                });
    }

    @Override
    public void updateadvertisingcount(LannerBean d, String type) {

        // The model builds the parameters from the type string and the bean; the outcome is only
        // logged, and transport errors are ignored.
        RxService.createApi(APIFunction.class).updateadverisingcount(model.updateadverisingcount(type, d))
                .compose(setThread())
                .subscribe(new Observer<BaseEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseEntity value) {
                        if (value.isSuccess()) {
                            LogUtils.d("updateadvertisingcount", "updateadvertisingcount success");
                        } else {
                            LogUtils.d("updateadvertisingcount", "updateadvertisingcount error" + value.getCode() + value.getMessage());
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
    public void updateadvertisingcount(int position) {
        List<LannerBean> lannerBeanList = model.getLannerBeanList();
        // Nothing is sent until getAdvertising has cached a non-empty list; position must be
        // within that list, otherwise get throws.
        if (lannerBeanList != null && lannerBeanList.size() != 0) {
            updateadvertisingcount(lannerBeanList.get(position), "view");
        }
    }

}
