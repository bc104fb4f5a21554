/*
 * Backs a trip-rating screen. It takes the trip from the launching Intent and loads the selectable
 * evaluation labels, split into a good group and a poor group. As the star rating changes, it
 * swaps the label set and caption, then collects the selected labels and free text into the model
 * and submits them. The model is the state shared by these steps: onRatingChange shows whichever
 * lists getEvateList last stored there, and commit reads the JSON built by setModel and refuses to
 * send when no label was selected.
 */
package com.ixnedor.mvp.presenter;

import android.content.Intent;
import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.ixnedor.base.BaseEntity;
import com.ixnedor.base.BaseNObserver;
import com.ixnedor.base.BaseObserver;
import com.ixnedor.base.BasePresenter;
import com.ixnedor.bean.EvaluateInfo;
import com.ixnedor.bean.EvaluateJson;
import com.ixnedor.bean.ScheduleDetailDto;
import com.ixnedor.bean.ScheduleDto;
import com.ixnedor.http.APIFunction;
import com.ixnedor.http.RxService;
import com.ixnedor.mvp.contract.EvaluateContract;
import com.ixnedor.mvp.model.EvaluateModel;

import java.util.ArrayList;
import java.util.List;

public class EvaluatePresenter extends BasePresenter<EvaluateContract.View> implements EvaluateContract.Presenter {

    private EvaluateModel model;

    public EvaluatePresenter(EvaluateContract.View view) {
        attachView(view);
        model = new EvaluateModel();
    }

    @Override
    public void initIntent(Intent intent) {
        Bundle bundle = intent.getExtras();
        // Without extras nothing is stored and the view is not filled.
        if (bundle != null) {
            boolean isDetail = bundle.getBoolean("isDetail", false);
            // The isDetail flag picks which type the "basebean" extra is cast to; the view
            // receives that object in the matching argument and null in the other.
            if (isDetail) {
                ScheduleDetailDto itemBean = (ScheduleDetailDto) bundle.getSerializable("basebean");
                model.setDetailDto(itemBean);
                model.setDetail(true);
                getView().setViewData(null, itemBean);
            } else {
                ScheduleDto itemBean = (ScheduleDto) bundle.getSerializable("basebean");
                model.setDto(itemBean);
                model.setDetail(false);
                getView().setViewData(itemBean, null);
            }
        }
    }

    @Override
    public void getEvateList() {

        RxService.createApi(APIFunction.class)
                .getLaberList(model.getLaberParams())
                .compose(setThread())
                .subscribe(new BaseObserver<List<EvaluateInfo>>() {
                    @Override
                    protected void onSuccess(BaseEntity<List<EvaluateInfo>> baseEntity) throws Exception {

                        List<EvaluateInfo> datas = baseEntity.getResult();

                        List<EvaluateInfo> goodDatas = new ArrayList<>();
                        List<EvaluateInfo> differDatas = new ArrayList<>();
                        for (EvaluateInfo e : datas) {
                            // Labels whose melb_type is "0" form the good list, shown for a 5-star
                            // rating; every other type goes to the poor list, shown below 5 stars.
                            if (e.getMelb_type().equals(String.valueOf(0))) {

                                goodDatas.add(e);
                            } else {

                                differDatas.add(e);
                            }
                        }
                        // 保存到model中
                        model.setGoodList(goodDatas);
                        model.setDifferList(differDatas);
                    }

                    @Override
                    protected void onCodeError(BaseEntity<List<EvaluateInfo>> baseEntity) throws Exception {
                        super.onCodeError(baseEntity);
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkErro) throws Exception {

                    }
                });

    }


    @Override
    public void onRatingChange(float ratingValue) {

        // A rating of 0 skips the view updates but is still recorded below.
        if (ratingValue > 0) {
            getView().setHiddeView();
            // The cast drops the fraction: 4.5 becomes 4 and picks the fourth caption, while the
            // list choice below compares the unrounded 4.5 with 5 and shows the poor list. A value
            // between 0 and 1, such as 0.5, becomes 0, matches no case and passes two nulls to
            // setLaber.
            int count = (int) ratingValue;
            String title = null;
            String laber = null;
            switch (count) {
                case 1:
                    laber = "非常不满意，各方面都很差";
                    title = "指出不足";
                    break;
                case 2:
                    laber = "不满意，比较差";
                    title = "指出不足";
                    break;
                case 3:
                    laber = "一般，需要改善";
                    title = "指出不足";
                    break;
                case 4:
                    laber = "比较满意，但仍可以改善";
                    title = "指出不足";
                    break;
                case 5:
                    laber = "非常满意，无可挑剔";
                    title = "夸夸司机吧";
                    break;
            }
            getView().setLaber(laber, title);


            if (ratingValue < 5) {
                List<EvaluateInfo> differList = model.getDifferList();
                getView().setDataInfos(differList);
            } else {
                List<EvaluateInfo> goodList = model.getGoodList();
                getView().setDataInfos(goodList);
            }
        }
        // The rating is stored on every call, including 0.
        model.setRatingCount(ratingValue);
    }

    @Override
    public void setModel(List<EvaluateInfo> checkedInfos) {

        // Builds three forms of the same selection: comma-joined ids and comma-joined names, each
        // with a trailing comma (ids 3 and 7 give "3,7,"), plus a JSON array of id/name pairs.
        List<EvaluateJson> jsonDatas = new ArrayList<>();

        StringBuilder ids = new StringBuilder();
        StringBuilder names = new StringBuilder();


        for (EvaluateInfo info : checkedInfos) {
            if (info.isSelected()) {
                ids.append(info.getMelb_id()).append(",");
                names.append(info.getMelb_name()).append(",");

                EvaluateJson json = new EvaluateJson();
                json.setId(info.getMelb_id());
                json.setName(info.getMelb_name());
                jsonDatas.add(json);
            }
        }

        model.setIds(ids.toString());
        model.setNames(names.toString());
        // With nothing selected the list serializes to "[]", which commit treats the same as never
        // having called this method.
        String json = JSON.toJSONString(jsonDatas);
        model.setJson(json);
    }

    @Override
    public void setModel(String content) {
        // Only stores the text; the next commit sends it.
        model.setContent(content);
    }

    @Override
    public void commit() {
        // A null JSON means setModel(List) was never called, and "[]" means it was called with
        // nothing selected; either way nothing is sent.
        if (model.getJson() == null || model.getJson().equals("[]")) {

            getView().showDialog("请至少选择一项评价");
            return;
        }

        RxService.createApi(APIFunction.class)
                .submitcollectinfo(model.getEvaluateParams())
                .compose(setThread())
                .subscribe(new BaseNObserver() {
                    @Override
                    protected void onSuccess(BaseEntity entity) throws Exception {

                        // Success only notifies the view, and the empty onFailure shows nothing.
                        getView().showSuccefull();
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkErro) throws Exception {
                    }
                });
    }
}
