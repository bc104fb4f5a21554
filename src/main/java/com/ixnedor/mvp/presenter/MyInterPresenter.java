/*
 * Loads a paged list of InterInfo records for a list with pull-to-refresh and load-more.
 * MyInterModel holds the page counter. Every outcome ends both the refresh indicator and the
 * load-more indicator, because the presenter does not track which one started the request.
 */
package com.ixnedor.mvp.presenter;

import com.ixnedor.base.BaseEntity;
import com.ixnedor.base.BaseObserver;
import com.ixnedor.base.BasePresenter;
import com.ixnedor.bean.InterInfo;
import com.ixnedor.http.APIFunction;
import com.ixnedor.http.RxService;
import com.ixnedor.mvp.contract.MyInterContract;
import com.ixnedor.mvp.model.MyInterModel;

import java.util.List;

public class MyInterPresenter extends BasePresenter<MyInterContract.View> implements MyInterContract.Presenter {
    private MyInterModel model;


    public MyInterPresenter(MyInterContract.View view){
        attachView(view);
        model = new MyInterModel();
    }

    @Override
    public void getInterlist(String type) {
        // "load" restarts at page 1, and any other string advances one page. type must not be
        // null, because equals is called on it.
        if(type.equals("load"))
        {
            model.setPage(1);
        }else{
            int page = model.getPage();
            model.setPage(page+1);
        }

        // Fixed for this request, so the callbacks compare it with the model's current page.
        final int  page = model.getPage();
        RxService.createApi(APIFunction.class)
                .getInterList(model.getInterParams())
                .compose(setThread())
                .subscribe(new BaseObserver<List<InterInfo>>() {
                    @Override
                    protected void onSuccess(BaseEntity<List<InterInfo>> listBaseEntity) throws Exception {
                        List<InterInfo> result = listBaseEntity.getResult();
                        if(getView() !=null)
                        {
                            // Only the first page replaces the list and sets the total count from
                            // the response. Later pages only append.
                            if(page == 1)
                            {
                                getView().setDatas(result);
                                getView().setTotalCount(listBaseEntity.getTotal());
                            }
                            else
                                getView().addMoreDatas(result);
                        }
                        // Both indicators are ended after every response, even if result is null
                        // and the view was given null.
                        finishRefresh();
                        finishMore();
                    }

                    @Override
                    protected void onCodeError(BaseEntity<List<InterInfo>> respEntity) throws Exception {
                        super.onCodeError(respEntity);
                        // Rolls back a failed load-more, for example from page 4 to 3, unless
                        // another call has already moved the page. Page 1 is never rolled back.
                        if (page > 1 && model.getPage() == page)
                            model.setPage(page - 1);
                        finishRefresh();
                        finishMore();
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        if (page > 1 && model.getPage() == page)
                            model.setPage(page - 1);
                        finishRefresh();
                        finishMore();
                    }

                });
    }

    @Override
    public void finishRefresh() {
        if(getView() !=null)
            getView().finishRefresh();
    }

    @Override
    public void finishMore() {
        if(getView() !=null)
            getView().finishMore();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hiddeLoading() {

    }
}
