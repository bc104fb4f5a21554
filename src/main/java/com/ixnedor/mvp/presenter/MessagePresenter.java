/*
 * Loads a paged list of schedule messages and turns a chosen entry's departure or destination into
 * a navigation target. It also sends a message's new state to the server. MessageModel holds the
 * paging: getMessageInfo sets or advances the page before it builds the request, and rolls the
 * page back if a load-more request fails. After a successful state update, updatelogstate reloads
 * page one so the list shows the change.
 */
package com.ixnedor.mvp.presenter;

import android.os.Bundle;

import com.ixnedor.base.BaseEntity;
import com.ixnedor.base.BaseNObserver;
import com.ixnedor.base.BaseObserver;
import com.ixnedor.base.BasePresenter;
import com.ixnedor.base.RouterLatLngInfo;
import com.ixnedor.bean.ScheduleDto;
import com.ixnedor.http.APIFunction;
import com.ixnedor.http.RxService;
import com.ixnedor.mvp.contract.MessageContract;
import com.ixnedor.mvp.model.MessageModel;
import com.ixnedor.util.RxToast;

import java.util.List;

public class MessagePresenter extends BasePresenter<MessageContract.View> implements MessageContract.Presenter {
    private MessageModel model;


    public MessagePresenter(MessageContract.View view){
        attachView(view);
        model = new MessageModel();
    }

    /**
     * type 1 restarts at page 1, and any other value loads the next page. For example, on page 3 a
     * type of 2 moves to page 4 before the request. If that request fails and no other call has
     * changed the page, it goes back to 3.
     */
    @Override
    public void getMessageInfo(int type) {
        if (type == 1) {
            model.setPage(1);
        } else {
            int page = model.getPage();
            model.setPage(page+1);
        }
        // Captured so the failure handlers can tell whether a newer call has already moved the
        // page. They roll back only while the model still holds this request's page.
        final int requestPage = model.getPage();
        RxService.createApi(APIFunction.class)
                .messageInfos(model.getMessageInfosParams())
                .compose(setThread())
                .subscribe(new BaseObserver<List<ScheduleDto>>() {
                    @Override
                    protected void onSuccess(BaseEntity<List<ScheduleDto>> entity) throws Exception {
                        List<ScheduleDto> result = entity.getResult();
                        if(result !=null && getView() != null)
                        {
                            // Reads the model's page when the response arrives, not requestPage.
                            // Page 1 replaces the list, and any other page appends to it.
                            int page = model.getPage();
                            if(page == 1)
                                getView().setData(result);
                            else
                                getView().addData(result);
                        }
                        // The loading state is hidden even when result is null, and in that case
                        // the view gets no data.
                        cancelDialog();
                    }

                    @Override
                    protected void onCodeError(BaseEntity<List<ScheduleDto>> entity) throws Exception {
                        super.onCodeError(entity);
                        // A refresh never rolls back, because it already started at page 1.
                        if (type != 1 && model.getPage() == requestPage)
                            model.setPage(requestPage - 1);
                        cancelDialog();
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        if (type != 1 && model.getPage() == requestPage)
                            model.setPage(requestPage - 1);
                        cancelDialog();
                    }

                });
    }

    private void cancelDialog() {
        if(getView() !=null)
        getView().hiddeLoading();
    }

    @Override
    public void routerMap(int type, ScheduleDto schedualInfo) {
        RouterLatLngInfo info = new RouterLatLngInfo();
        if(type == 1)
        {
            String mi_departure = schedualInfo.getMi_departure();
            String mi_departure_lat = schedualInfo.getMi_departure_lat();     //出发经纬度
            String mi_departure_lng = schedualInfo.getMi_departure_lng();
            String mi_departure_addr = schedualInfo.getMi_departure_addr();      //出发地址
            info.setElat(mi_departure_lat);
            info.setElng(mi_departure_lng);
            info.setEaddress(mi_departure);
            info.setEdetailAdress(mi_departure_addr);
        }else{
            String mi_destination = schedualInfo.getMi_destination();
            String mi_destination_lat = schedualInfo.getMi_destination_lat();    //到达经纬度
            String mi_destination_lng = schedualInfo.getMi_destination_lng();
            String mi_destination_addr = schedualInfo.getMi_destination_addr();     //到达地址
            info.setElat(mi_destination_lat);
            info.setElng(mi_destination_lng);
            info.setEaddress(mi_destination);
            info.setEdetailAdress(mi_destination_addr);
        }
        Bundle bundle = new Bundle();
        // The navigation screen receives the target under the "basebean" key.
        bundle.putSerializable("basebean",info);
        getView().skipNavigationMap(bundle);
    }


    @Override
    public void updatelogstate(int logType,String mil_id) {
        // logType is stored as its decimal string, so 2 becomes "2".
        model.setState(String.valueOf(logType));
        model.setMil_id(mil_id);
        RxService.createApi(APIFunction.class)
                .submitcollectinfo(model.updateLogStateParams())
                .compose(setThread())
                .subscribe(new BaseNObserver() {
                    @Override
                    protected void onSuccess(BaseEntity entity) throws Exception {
                        // Reloads from page 1, which resets paging, then shows the server's
                        // message.
                        getMessageInfo(1);
                        RxToast.normal(entity.getMessage());
                    }

                    @Override
                    protected void onCodeError(BaseEntity entity) throws Exception {
                        super.onCodeError(entity);
                        RxToast.normal(entity.getMessage());
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {

                    }
                });
    }
}
