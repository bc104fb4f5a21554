/*
 * Loads a store user's point records for a WritePointContract view one page at a time, with
 * WritePointModel holding the vs_id from the launching Intent and the current page. initIntent
 * stores the vs_id on the model that getInterList builds its parameters from, so it is called
 * first. On success, page 1 replaces the view's list and sets the totals, while later pages are
 * appended. A failed load-more steps the page back, and every outcome ends by telling the view to
 * finish refreshing.
 */
package com.ixnedor.mvp.presenter;

import android.content.Intent;

import com.ixnedor.base.BaseEntity;
import com.ixnedor.base.BaseObserver;
import com.ixnedor.base.BasePresenter;
import com.ixnedor.bean.WritePointInfo;
import com.ixnedor.http.APIFunction;
import com.ixnedor.http.RxService;
import com.ixnedor.mvp.contract.WritePointContract;
import com.ixnedor.mvp.model.WritePointModel;

import java.util.List;

public class WritePointPresenter extends BasePresenter<WritePointContract.View> implements WritePointContract.Presenter {

    WritePointModel model;

    public WritePointPresenter(WritePointContract.View view) {
        attachView(view);
        model = new WritePointModel();
    }

    @Override
    public void initIntent(Intent intent) {
        // Reads the vs_id extra and turns it into a string; a missing extras bundle or missing
        // vs_id throws here.
        model.setVs_id(intent.getExtras().getSerializable("vs_id").toString());
    }

    @Override
    public void getInterList(String loadType) {
        // The value "load" restarts at page 1; any other value counts as load-more and advances
        // the page, e.g. from 3 to 4.
        if (loadType.equals("load")) {
            model.setPage(1);
        } else {
            int page = model.getPage();
            page++;
            model.setPage(page);
        }
        // Captured before the request so the callbacks know which page this request asked for,
        // even if a later call changes the model's page.
        final boolean loadMore = !loadType.equals("load");
        final int requestedPage = model.getPage();

        RxService.createApi(APIFunction.class).getStoreUserInter(model.getInterPara())
                .compose(setThread()).subscribe(new BaseObserver<List<WritePointInfo>>() {
            @Override
            protected void onSuccess(BaseEntity<List<WritePointInfo>> baseEntity) throws Exception {
                List<WritePointInfo> result = baseEntity.getResult();
                if (getView()!=null){
                  // Replace-or-append is decided by the model's page when the response arrives:
                  // page 1 resets the list and totals, while any other page appends.
                  if (model.getPage() == 1) {
                      getView().setDatas(result);
                      getView().setTotal(baseEntity.getTotalmoney(),baseEntity.getTotalinter());
                      } else {
                      getView().addDatas(result);
                  }
                }
                finishRefresh();
            }
            @Override
            protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                // Rolls back only for a load-more whose page has not since moved, e.g. requested 4
                // and still 4 becomes 3; a refresh at page 1 is never rolled back.
                if (loadMore && model.getPage() == requestedPage) {
                    model.setPage(requestedPage - 1);
                }
                finishRefresh();
            }

            @Override
            protected void onCodeError(BaseEntity<List<WritePointInfo>> baseEntity) throws Exception {
                super.onCodeError(baseEntity);
                if (loadMore && model.getPage() == requestedPage) {
                    model.setPage(requestedPage - 1);
                }
                finishRefresh();
            }
        });


    }

    @Override
    public void finishRefresh() {
        getView().finishRefresh();
    }
}
