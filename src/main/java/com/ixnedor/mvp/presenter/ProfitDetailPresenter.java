/*
 * Drives the earnings screen: one request fetches the income summary and another fetches a page of
 * detail or record entries, whose type and page number live in ProfitDetailModel. Paging moves the
 * model's page before the request and moves it back if a later page fails, so a retry asks for the
 * same page again. The view either has its list replaced on page 1 or extended on later pages.
 */
package com.ixnedor.mvp.presenter;

import com.ixnedor.R;
import com.ixnedor.application.App;
import com.ixnedor.base.BaseEntity;
import com.ixnedor.base.BaseObserver;
import com.ixnedor.base.BasePresenter;
import com.ixnedor.bean.ProfitDetailInfo;
import com.ixnedor.bean.UserMoneyDto;
import com.ixnedor.http.APIFunction;
import com.ixnedor.http.RxService;
import com.ixnedor.mvp.contract.ProfitDetailContract;
import com.ixnedor.mvp.model.ProfitDetailModel;
import com.ixnedor.util.RxToast;

import java.util.List;

/**
 * Presenter of the earnings screen: loads the income summary and the paged detail or record list
 * of the type kept in ProfitDetailModel.
 */
public class ProfitDetailPresenter extends BasePresenter<ProfitDetailContract.View>
        implements ProfitDetailContract.Presenter {

    /**
     * Created with the presenter and shared with the screen through getModel; it holds the page,
     * the list type and the last summary.
     */
    private ProfitDetailModel model;

    public ProfitDetailPresenter(ProfitDetailContract.View view) {
        attachView(view);
        model = new ProfitDetailModel();
    }

    public ProfitDetailModel getModel() {
        return model;
    }

    /**
     * Mode 1 loads the first page again and replaces the list; mode 2 loads the next page and adds
     * it.
     */
    @Override
    public void getProfitDetailDto(int mode) {
        if (mode == 1) {
            model.setPage(1);
            if (getView() != null) {
                getView().showLoading();
            }
        } else {
            // Any mode other than 1 counts as a next-page load.
            model.setPage(model.getPage() + 1);
        }
        // The requested page is captured so each callback knows which page it answers, even if
        // another call moved the model's page meanwhile.
        final int page = model.getPage();
        RxService.createApi(APIFunction.class)
                .getincomereport(model.getProfitDetailParams())
                .compose(setThread())
                .subscribe(new BaseObserver<List<ProfitDetailInfo>>() {
                    @Override
                    protected void onSuccess(BaseEntity<List<ProfitDetailInfo>> baseEntity) throws Exception {
                        // A null result is passed on to the view as it is.
                        List<ProfitDetailInfo> result = baseEntity.getResult();
                        if (getView() != null) {
                            if (page == 1) {
                                getView().setDatas(result);
                            } else {
                                getView().addMoreDatas(result);
                            }
                            getView().hiddeLoading();
                        }
                    }

                    @Override
                    protected void onCodeError(BaseEntity<List<ProfitDetailInfo>> baseEntity) throws Exception {
                        super.onCodeError(baseEntity);
                        // Only a failed later page is rolled back, and only if no newer call
                        // changed the page: a failed page 3 sets the page back to 2, so the next
                        // load-more asks for 3 again, but if a refresh reset it to 1 in between it
                        // stays 1.
                        if (page > 1 && model.getPage() == page) {
                            model.setPage(page - 1);
                        }
                        RxToast.error(baseEntity.getMessage());
                        if (getView() != null) {
                            getView().hiddeLoading();
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        // Only network errors are toasted; other failures just hide the loading
                        // indicator.
                        if (isNetWorkError) {
                            RxToast.error(App.getInstance().getString(R.string.text_please_check_network));
                        }
                        if (page > 1 && model.getPage() == page) {
                            model.setPage(page - 1);
                        }
                        if (getView() != null) {
                            getView().hiddeLoading();
                        }
                    }
                });
    }

    /**
     * 获取收益汇总（总收益、可提现、今日、七日、本月）
     */
    @Override
    public void getIncomereportdata() {
        RxService.createApi(APIFunction.class)
                .getincomereportdata(model.getIncomereportParams())
                .compose(setThread())
                .subscribe(new BaseObserver<List<UserMoneyDto>>() {
                    @Override
                    protected void onSuccess(BaseEntity<List<UserMoneyDto>> baseEntity) throws Exception {
                        List<UserMoneyDto> result = baseEntity.getResult();
                        // Only the first summary entry is used; an empty or null result leaves the
                        // stored summary and the view unchanged.
                        if (result != null && result.size() > 0) {
                            model.setUserMoneyDto(result.get(0));
                            if (getView() != null) {
                                getView().setInfo(result.get(0));
                            }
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

    /**
     * Type 0 is the detail list, 1 the record list; the chosen list is loaded from its first page.
     */
    @Override
    public void switchDetailDatas(int type) {
        // The type is set before loading because the detail parameters are built from the model
        // when the request starts.
        model.setType(type);
        getProfitDetailDto(1);
    }
}
