/*
 * Drives a cash-out screen: it reads a UserMoneyDto passed in the starting intent, fetches the
 * user's bank cards and submits a requested amount. The first card of the fetched list is stored
 * in the shared CashWithModel. commit() sends the request only once that model holds both an
 * amount and a card, so getmybankinfo() must succeed with a non-empty list before a commit can go
 * through. Results go back to the attached view, and network failures are shown as a toast.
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
import com.ixnedor.bean.UserMoneyDto;
import com.ixnedor.http.APIFunction;
import com.ixnedor.http.RxService;
import com.ixnedor.mvp.contract.CashWithContract;
import com.ixnedor.mvp.model.CashWithModel;
import com.ixnedor.util.RxDataUtils;
import com.ixnedor.util.RxToast;

import java.util.List;

public class CashWithPresenter extends BasePresenter<CashWithContract.View>
        implements CashWithContract.Presenter {

    /**
     * Carries the amount and the chosen bank card from the fetch to the submit. It is created once
     * in the constructor and exposed through getModel() so the view can fill in the amount.
     */
    private CashWithModel model;

    public CashWithPresenter(CashWithContract.View view) {
        attachView(view);
        model = new CashWithModel();
    }

    public CashWithModel getModel() {
        return model;
    }

    @Override
    public void initIntent(Intent intent) {
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            // The extra is read under the key "basebean". A missing bundle or a missing value
            // leaves the view untouched.
            UserMoneyDto dto = (UserMoneyDto) bundle.getSerializable("basebean");
            if (dto != null) {
                getView().setUserDto(dto);
            }
        }
    }

    @Override
    public void getmybankinfo() {
        RxService.createApi(APIFunction.class)
                .getMyBankInfo(model.getmybankinfoParams())
                .compose(setThread())
                .subscribe(new BaseObserver<List<BankInfo>>() {
                    @Override
                    protected void onSuccess(BaseEntity<List<BankInfo>> baseBean) throws Exception {
                        List<BankInfo> infos = baseBean.getResult();
                        // Only the first card is kept for submission. An empty or null list leaves
                        // any earlier card in the model, but the view is still handed that list
                        // unchanged.
                        if (null != infos && infos.size() > 0) {
                            model.setBankInfo(infos.get(0));
                        }
                        if (null != getView()) {
                            getView().setBankInfo(infos);
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        // Failures that are not network errors show nothing here.
                        if (isNetWorkError) {
                            RxToast.error(App.getInstance().getString(R.string.text_please_check_network));
                        }
                    }
                });
    }

    @Override
    public void commit() {
        // The order of these checks decides which prompt appears: a missing amount is reported
        // before a missing card, and each check returns before any request is sent.
        if (RxDataUtils.isNullString(model.getApplymoney())) {
            getView().showDialog(App.getInstance().getString(R.string.text_please_input_money));
            return;
        }

        if (RxDataUtils.isEmpty(model.getBankInfo())) {
            getView().showDialog(App.getInstance().getString(R.string.text_unbind_bankcard));
            return;
        }

        RxService.createApi(APIFunction.class)
                .submitcollectinfo(model.applymoneyParams())
                .compose(setThread())
                .subscribe(new BaseNObserver() {
                    @Override
                    protected void onSuccess(BaseEntity baseBean) throws Exception {
                        if (null != getView()) {
                            getView().showSuccDialog();
                        }
                    }

                    @Override
                    protected void onCodeError(BaseEntity baseBean) throws Exception {
                        // The base handling runs first, and then the server's message is shown in
                        // a dialog.
                        super.onCodeError(baseBean);
                        if (null != getView()) {
                            getView().showDialog(baseBean.getMessage());
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        if (isNetWorkError) {
                            RxToast.error(App.getInstance().getString(R.string.text_please_check_network));
                        }
                    }
                });
    }
}
