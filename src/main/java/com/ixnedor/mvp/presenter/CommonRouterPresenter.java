/*
 * Manages two route lists for one screen. The common list is loaded with getinfolist through
 * createApi, and the often-used list through createNewApi. Each list has its own delete call.
 * Deleting a common entry reloads the common list on success. Deleting an often-used entry only
 * reports the server message, in a separate dialog when the result code is "0". Every request
 * builds its parameters from the CommonRouterModel.
 */
package com.ixnedor.mvp.presenter;

import com.ixnedor.base.BaseEntity;
import com.ixnedor.base.BaseNObserver;
import com.ixnedor.base.BaseObserver;
import com.ixnedor.base.BasePresenter;
import com.ixnedor.bean.CommonRouter;
import com.ixnedor.bean.ScheduleDto;
import com.ixnedor.http.APIFunction;
import com.ixnedor.http.RxService;
import com.ixnedor.mvp.contract.CommonRouterContract;
import com.ixnedor.mvp.model.CommonRouterModel;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class CommonRouterPresenter extends BasePresenter<CommonRouterContract.View>
        implements CommonRouterContract.Presenter {

    /**
     * Builds the request parameters for all four server calls in this presenter.
     */
    private CommonRouterModel model;

    public CommonRouterPresenter(CommonRouterContract.View view) {
        attachView(view);
        model = new CommonRouterModel();
    }

    @Override
    public void loadCommonData() {
        // Uses createApi and a BaseObserver, so the list comes from getResult().
        RxService.createApi(APIFunction.class)
                .getinfolist(model.getInfoList())
                .compose(setThread())
                .subscribe(new BaseObserver<List<ScheduleDto>>() {
                    @Override
                    protected void onSuccess(BaseEntity<List<ScheduleDto>> baseBean) throws Exception {
                        List<ScheduleDto> scheduleDtos = baseBean.getResult();
                        if (null != getView()) {
                            getView().setData(scheduleDtos);
                        }
                        // The refresh is finished only while a view is still attached.
                        if (null != getView()) {
                            getView().finishRefresh();
                        }
                    }

                    @Override
                    protected void onCodeError(BaseEntity<List<ScheduleDto>> baseBean) throws Exception {
                        super.onCodeError(baseBean);
                        // The refresh is ended on server-code errors and on failures as well, so
                        // the view's refresh state closes on every outcome.
                        getView().finishRefresh();
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        getView().finishRefresh();
                    }
                });
    }

    @Override
    public void loadOftenData() {
        RxService.createNewApi(APIFunction.class)
                .getOftenListData(model.getoftenList())
                .compose(setThread())
                .subscribe(new Observer<BaseEntity<List<CommonRouter>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseEntity<List<CommonRouter>> baseEntity) {
                        // Results that arrive after the view is detached are dropped.
                        if (null == getView()) {
                            return;
                        }
                        // Reads getmData(), the field createNewApi responses use. The result code
                        // is not checked, so whatever data comes back reaches the view.
                        List<CommonRouter> routers = baseEntity.getmData();
                        getView().setNewData(routers);

                    }

                    // Errors are ignored, and the view keeps its current often-used list.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    @Override
    public void deleteCommonData(ScheduleDto dto) {
        // Deletion goes through the submitcollectinfo endpoint, with parameters built by
        // deleteParams from the entry's mi_id.
        RxService.createApi(APIFunction.class)
                .submitcollectinfo(model.deleteParams(dto.getMi_id()))
                .compose(setThread())
                .subscribe(new BaseNObserver() {
                    @Override
                    protected void onSuccess(BaseEntity baseBean) throws Exception {
                        if (null != getView()) {
                            getView().showDialog(baseBean.getMessage());
                        }
                        // The reload runs even when no view is attached. It reaches the view
                        // through loadCommonData's own callbacks.
                        loadCommonData();
                    }

                    @Override
                    protected void onCodeError(BaseEntity baseBean) throws Exception {
                        super.onCodeError(baseBean);
                        if (null != getView()) {
                            getView().showDialog(baseBean.getMessage());
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {

                    }
                });
    }

    @Override
    public void deleteOftenData(CommonRouter item) {
        RxService.createNewApi(APIFunction.class)
                .deleteOftenData(model.deleteOftenParams(item.getId() + ""))
                .compose(setThread())
                .subscribe(new Observer<BaseEntity<CommonRouter>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseEntity<CommonRouter> commonRouterBaseEntity) {
                        if (null == getView()) {
                            return;
                        }
                        String resultCode = commonRouterBaseEntity.getResultCode();
                        // Comparing from the literal side avoids a NullPointerException when no
                        // result code is present. "0" goes to showDeleteDialog and anything else
                        // to showDialog, both with the server message.
                        if ("0".equals(resultCode)) {
                            getView().showDeleteDialog(commonRouterBaseEntity.getResultMessage());
                        } else {
                            getView().showDialog(commonRouterBaseEntity.getResultMessage());
                        }
                    }

                    // Errors show nothing, and the often-used list is left as displayed.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
