/*
 * Loads a paged list of ScheduleDto entries and toggles two per-item flags on them. checkList
 * resets the page to 1 before requesting, and loadMore advances it. Both build their parameters
 * from the page held in the shared CollectionModel, so each model update must come before its
 * request. submitcollectinfo sends a toggle to the server and, on success, flips the matching flag
 * locally and asks the view to redraw that row.
 */
package com.ixnedor.mvp.presenter;

import com.ixnedor.base.BaseEntity;
import com.ixnedor.base.BaseNObserver;
import com.ixnedor.base.BaseObserver;
import com.ixnedor.base.BasePresenter;
import com.ixnedor.bean.ScheduleDto;
import com.ixnedor.http.APIFunction;
import com.ixnedor.http.RxService;
import com.ixnedor.mvp.contract.CollectionContract;
import com.ixnedor.mvp.model.CollectionModel;
import com.ixnedor.util.RxDataUtils;

import java.util.List;

public class CollectionPresenter extends BasePresenter<CollectionContract.View>
        implements CollectionContract.Presenter {

    /**
     * Holds the current page number, which refresh and load-more calls both read and write.
     */
    private CollectionModel model;

    public CollectionPresenter(CollectionContract.View view) {
        attachView(view);
        model = new CollectionModel();
    }

    @Override
    public void checkList() {
        // The page is set before the parameters are built, so a refresh always asks for the first
        // page no matter how far loadMore had gone.
        model.setPage(1);
        RxService.createApi(APIFunction.class)
                .getinfolist(model.getInfoListParams())
                .compose(setThread())
                .subscribe(new BaseObserver<List<ScheduleDto>>() {
                    @Override
                    protected void onSuccess(BaseEntity<List<ScheduleDto>> baseBean) throws Exception {
                        List<ScheduleDto> scheduleDtos = baseBean.getResult();
                        if (null != getView()) {
                            // A refresh replaces the view's list, while loadMore appends to it.
                            getView().setDatas(scheduleDtos);
                        }
                        if (null != getView()) {
                            getView().finishRefresh();
                        }
                    }

                    @Override
                    protected void onCodeError(BaseEntity<List<ScheduleDto>> baseBean) throws Exception {
                        super.onCodeError(baseBean);
                        if (null != getView()) {
                            getView().finishRefresh();
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        if (null != getView()) {
                            getView().finishRefresh();
                        }
                    }
                });
    }

    @Override
    public void loadMore() {
        // The page is incremented before the request and is rolled back on failure, so a
        // failed load requests that page again next time.
        int page = model.getPage();
        page++;
        model.setPage(page);
        // This value is captured so the callbacks roll back only if nothing else has changed the
        // page in the meantime. Example: page 2 becomes 3, the request fails, the page still reads
        // 3, so it goes back to 2. If a refresh had reset it to 1 meanwhile, it stays 1.
        final int requestedPage = page;
        RxService.createApi(APIFunction.class)
                .getinfolist(model.getInfoListParams())
                .compose(setThread())
                .subscribe(new BaseObserver<List<ScheduleDto>>() {
                    @Override
                    protected void onSuccess(BaseEntity<List<ScheduleDto>> baseBean) throws Exception {
                        List<ScheduleDto> scheduleDtos = baseBean.getResult();
                        if (null != getView()) {
                            getView().addMoreDatas(scheduleDtos);
                        }
                        if (null != getView()) {
                            // Load-more is ended on every outcome, so the view's loading state
                            // always closes.
                            getView().finishLoadMore();
                        }
                    }

                    @Override
                    protected void onCodeError(BaseEntity<List<ScheduleDto>> baseBean) throws Exception {
                        super.onCodeError(baseBean);
                        if (model.getPage() == requestedPage) {
                            model.setPage(requestedPage - 1);
                        }
                        if (null != getView()) {
                            getView().finishLoadMore();
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        if (model.getPage() == requestedPage) {
                            model.setPage(requestedPage - 1);
                        }
                        if (null != getView()) {
                            getView().finishLoadMore();
                        }
                    }
                });
    }

    @Override
    public void submitcollectinfo(final int type, final ScheduleDto dto, final int position) {
        // The request uses only type and the item's mi_id. The local flag changes only after the
        // server accepts the request.
        RxService.createApi(APIFunction.class)
                .submitcollectinfo(model.submitcollectinfo(type, dto.getMi_id()))
                .compose(setThread())
                .subscribe(new BaseNObserver() {
                    @Override
                    protected void onSuccess(BaseEntity baseBean) throws Exception {
                        // Type 0 flips mic_id1 and type 1 flips mic_id2. Any positive value
                        // becomes "0", and zero or a negative value becomes "1", so "1" becomes
                        // "0" and "0" becomes "1". An empty flag is left alone and the row is not
                        // redrawn, and any other type changes nothing.
                        switch (type) {
                            case 0:
                                String one = dto.getMic_id1();
                                if (!RxDataUtils.isNullString(one)) {
                                    // A flag that is not a number makes Integer.valueOf throw
                                    // NumberFormatException inside this callback.
                                    if (Integer.valueOf(one) > 0) {
                                        dto.setMic_id1("0");
                                    } else {
                                        dto.setMic_id1("1");
                                    }

                                    if (null != getView()) {
                                        // position identifies the single row the view should
                                        // redraw after the flag change.
                                        getView().updateCollection(position);
                                    }
                                }
                                break;
                            case 1:
                                String two = dto.getMic_id2();
                                if (!RxDataUtils.isNullString(two)) {
                                    if (Integer.valueOf(two) > 0) {
                                        dto.setMic_id2("0");
                                    } else {
                                        dto.setMic_id2("1");
                                    }
                                    if (null != getView()) {
                                        getView().updateCollection(position);
                                    }

                                }
                                break;
                        }
                    }

                    // A failed request leaves the flag as it was and shows nothing.
                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {

                    }
                });
    }
}
