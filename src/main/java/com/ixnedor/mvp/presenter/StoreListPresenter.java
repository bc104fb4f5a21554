/*
 * Runs a paged, filterable store list. It loads the store-type tags and the settlement tags,
 * builds a filter from the user's selections and the chosen address, and requests pages of stores
 * that either replace or extend the view's list. The constructor only attaches the view, so
 * setModel must be called before initIntent or any request, because every method reads the model.
 * initIntent seeds the default tags and the last known location. Every filter change restarts
 * paging through getStoreInfos(1).
 */
package com.ixnedor.mvp.presenter;

import android.content.Intent;

import com.ixnedor.base.BaseEntity;
import com.ixnedor.base.BaseObserver;
import com.ixnedor.base.BasePresenter;
import com.ixnedor.bean.LocationAddress;
import com.ixnedor.bean.StoreInfo;
import com.ixnedor.bean.WorkContentInfo;
import com.ixnedor.http.APIFunction;
import com.ixnedor.http.RxService;
import com.ixnedor.mvp.contract.StoreListContract;
import com.ixnedor.mvp.model.StoreListModel;
import com.ixnedor.ui.activity.SelectAdressActivity;
import com.ixnedor.util.PreferenceUtil;

import java.util.List;

public class StoreListPresenter extends BasePresenter<StoreListContract.View> implements StoreListContract.Presenter {


    private StoreListModel model;

    /**
     * Supplies the model that this presenter reads from; the constructor does not create one.
     */
    public void setModel(StoreListModel model){
        this.model = model;
    }

    public StoreListPresenter(StoreListContract.View view) {
        attachView(view);
    }

    @Override
    public void getTagsList() {
        RxService.createApi(APIFunction.class)
                .getTagsInfos(model.getTagsParams())
                .compose(setThread())
                .subscribe(new BaseObserver<List<WorkContentInfo>>() {
                    @Override
                    protected void onSuccess(BaseEntity<List<WorkContentInfo>> t) throws Exception {
                        List<WorkContentInfo> infos = t.getResult();
                        // An empty tag list is not passed on, so the view keeps whatever tags it
                        // already had.
                        if (getView() != null && infos.size() > 0)
                            getView().setTagInfos(infos);
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {

                    }
                });
    }

    @Override
    public void getStoreTags() {
        RxService.createApi(APIFunction.class)
                .getStoreListTags(model.loadStoreSettleTagParams())
                .compose(setThread())
                .subscribe(new BaseObserver<List<WorkContentInfo>>() {
                    @Override
                    protected void onSuccess(BaseEntity<List<WorkContentInfo>> t) throws Exception {
                        List<WorkContentInfo> infos = t.getResult();
                        // Unlike in getTagsList, the store tags reach the view even when the list
                        // is empty.
                        if (getView() != null ){
                            getView().setStoreTags(infos);
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {

                    }
                });
    }

    @Override
    public void setTags(List<WorkContentInfo> storeTags, List<WorkContentInfo> settleTags){
        getView().showLoading();
        WorkContentInfo radioIconInfo = null;
        // Only the first selected store tag counts, so the store-type filter is single-choice. Its
        // name becomes the shoptype; with none selected, shoptype is the empty string.
        for(WorkContentInfo info:storeTags){
            if(info.isSelected()){
                radioIconInfo = info;
                break;
            }
        }
        StringBuilder tags = new StringBuilder();

        // Selected settlement tags are joined by their codes, each followed by a comma; selecting
        // codes A and B yields "A,B,".
        for(WorkContentInfo info:settleTags){
            if(info.isSelected()){
                tags.append(info.getVtg_code());
                tags.append(",");
            }
        }
        if(radioIconInfo!=null){
            String name = radioIconInfo.getVtg_name();
            model.setShoptype(name);
        }else {
            model.setShoptype("");
        }
        // With no settlement tag selected, the filter falls back to the normal tag from the
        // launching intent rather than to no tag at all.
        if(tags.length()==0){
            //没有选标签
            model.setTags(model.getNormalTag());
        }else {
            model.setTags(tags.toString());
        }
        // A changed filter always starts again from the first page.
        getStoreInfos(1);

    }

    @Override
    public void initIntent(Intent intent) {
        String stringTags = intent.getStringExtra("basebean");
        // The intent's tag string is kept as the normal tag so that setTags can fall back to it
        // later.
        model.setNormalTag(stringTags);

        model.setTags(stringTags);//设置一般标签初始值
        // The last saved location is read from preferences, with fixed fallback values when none
        // is stored. It is used both as the user's own location and as the current filter address.
        float lat = PreferenceUtil.getFloat("lastlat", 24.87679f);
        float lng = PreferenceUtil.getFloat("lastlng", 118.67131f);
        String province = PreferenceUtil.getString("lastProvince", "\u798f\u5efa\u7701");
        String city = PreferenceUtil.getString("lastCity", "\u6cc9\u5dde\u5e02");
        String dist = PreferenceUtil.getString("lastDistrict", "\u4e30\u6cfd\u533a");
        String address = PreferenceUtil.getString("lastAddress", "");
        String name = PreferenceUtil.getString("lastName", "");
        LocationAddress myLocation = new LocationAddress();
        myLocation.setTitle(name);
        myLocation.setAddress(address);
        myLocation.setLon(lng);
        myLocation.setLat(lat);
        myLocation.setProvince(province);
        myLocation.setCity(city);
        myLocation.setDistrict(dist);
        model.setMyLocationAddress(myLocation);//设置我的位置(取上次定位)
        model.setLocationAddress(myLocation);//设置当前地址
        getStoreInfos(1);
    }

    @Override
    public void onActivityResultCode(int resultCode,Intent data) {
        switch (resultCode) {
            // Result code 13 returns a chosen address; a null result leaves the current filter
            // unchanged.
            case SelectAdressActivity.SELECTCITYRESULTCODE://高级地址筛选
                // The chosen address replaces only the current filter address; the user's own
                // location set in initIntent is kept.
                if (data != null) {
                    LocationAddress locationAddress = (LocationAddress) data.getSerializableExtra("basebean");
                    model.setLocationAddress(locationAddress);//当前地址
                    getView().setTextCity(locationAddress.getCity());
                    getStoreInfos(1);
                }
                break;
        }
    }

    @Override
    public void getStoreInfos(int refresh) {
        // 刷新时回到第一页，否则加载下一页
        if (refresh == 1) {
            model.setPage(1);
        } else {
            int page = model.getPage();
            model.setPage(page + 1);
        }
        // The requested page is captured so that a failing callback can tell whether the page has
        // moved since this request was made.
        final int requestPage = model.getPage();
        RxService.createApi(APIFunction.class)
                .getStoreList(model.getStoreListParams())
                .compose(setThread())
                .subscribe(new BaseObserver<List<StoreInfo>>() {
                    @Override
                    protected void onSuccess(BaseEntity<List<StoreInfo>> infos) throws Exception {
                        List<StoreInfo> datas = infos.getResult();
                        // Page 1 replaces the list and later pages are appended; finishRefresh
                        // runs afterwards in both cases.
                        if (refresh == 1) {
                            if (getView() != null){
                                getView().setDatas(datas);
                            }

                        } else {
                            if (getView() != null)
                                getView().addDatas(datas);
                        }
                        if (getView() != null)
                            getView().finishRefresh();
                    }

                    @Override
                    protected void onCodeError(BaseEntity<List<StoreInfo>> baseEntity) throws Exception {
                        super.onCodeError(baseEntity);
                        // A failed load-more steps the page back, so the next load-more asks for
                        // the same page again. For example, when page 3 was the last one loaded,
                        // the page goes from 4 back to 3 and the retry requests 4. If another call
                        // has already changed the page, it is left alone.
                        if (refresh != 1 && model.getPage() == requestPage)
                            model.setPage(requestPage - 1);
                        if (getView() != null) {
                            getView().finishRefresh();
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        // Applies the same rollback as for a code error, so a network failure does
                        // not skip a page.
                        if (refresh != 1 && model.getPage() == requestPage)
                            model.setPage(requestPage - 1);
                        if (getView() != null) {
                            getView().finishRefresh();
                        }
                    }
                });
    }
}
