/*
 * Lists collected trips through CollectionPresenter, which loads the data and calls back into the
 * view methods at the end of the class. Those methods fill or extend the adapter, redraw one row
 * or stop the refresh spinners. A row's buttons either go to the presenter with a mode number or
 * leave the screen. Both detail screens are opened for a result, so returning from either one
 * reloads the list.
 */
package com.ixnedor.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixnedor.R;
import com.ixnedor.base.BaseActivity;
import com.ixnedor.bean.ScheduleDto;
import com.ixnedor.mvp.contract.CollectionContract;
import com.ixnedor.mvp.presenter.CollectionPresenter;
import com.ixnedor.router.Router;
import com.ixnedor.ui.adapter.CollectionRecordAdapter;
import com.ixnedor.widget.dialog.RxDialogSure;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * 收藏记录: the trips I collected, with pull-to-refresh and load-more; a row can be marked,
 * (un)collected, called or opened.
 */
public class CollectionActivity extends BaseActivity<CollectionPresenter> implements CollectionContract.View {

    private SmartRefreshLayout refreshLayout;
    private CollectionRecordAdapter recordAdapter;

    @Override
    protected int getLayout() {
        return R.layout.activity_collection;
    }

    @Override
    protected CollectionPresenter createPresenter() {
        // The presenter is stored in mPresenter as well as returned.
        return mPresenter = new CollectionPresenter(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        Toolbar toolbar = findViewById(R.id.toolbar);
        TextView tvTitle = findViewById(R.id.tv_title);
        toolbar.setNavigationOnClickListener(v -> finish());
        tvTitle.setText(R.string.text_collection_record);
        mImmersionBar.statusBarColor(R.color.white)
                .statusBarDarkFont(true, 0.2f).init();

        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        refreshLayout = findViewById(R.id.refreshLayout);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recordAdapter = new CollectionRecordAdapter(recyclerView);
        recyclerView.setAdapter(recordAdapter);
        // Child clicks pass the row position along, so the presenter can name the row to redraw
        // through updateCollection.
        recordAdapter.setOnItemChildClickListener((parent, view, position) -> {
            ScheduleDto dto = recordAdapter.getItem(position);
            switch (view.getId()) {
                case R.id.btn_laber://标记
                    // Mode 1 marks and mode 0 collects or uncollects, and both calls carry the row
                    // position; the number passed decides which action the presenter takes.
                    mPresenter.submitcollectinfo(1, dto, position);
                    break;
                case R.id.btn_collection://收藏 / 取消收藏
                    mPresenter.submitcollectinfo(0, dto, position);
                    break;
                case R.id.tv_callphone:
                    MobclickAgent.onEvent(this, "callPhone");
                    // The number dialled is the trip's mi_mobile from the tapped row.
                    Router.call(this, dto.getMi_mobile());
                    break;
                case R.id.tv_shared://分享
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("basebean", dto);
                    bundle.putInt("position", position);
                    // The share button opens the itinerary screen with request code 301, the same
                    // as the detail screen, so onActivityResult reloads after either.
                    Router.skipActivityResultCode(activity, CarItineraryDetailActivity.class, bundle, 301);
                    break;
            }
        });
        recordAdapter.setOnRVItemClickListener((parent, view, position) -> startDetail(recordAdapter.getItem(position), position));
        // Pulling down calls checkList, the same call that fills the list when the screen opens;
        // pushing up at the end calls loadMore.
        refreshLayout.setOnRefreshListener(layout -> mPresenter.checkList());
        refreshLayout.setOnLoadmoreListener(layout -> mPresenter.loadMore());
        mPresenter.checkList();
    }

    /**
     * A collected trip is someone else's: a passenger's trip (mi_type "0") is viewed as a driver,
     * a driver's trip as a passenger.
     */
    private void startDetail(ScheduleDto dto, int position) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("basebean", dto);
        // Any value other than "0", for example "1", falls to the passenger branch with isDriver
        // "2".
        if ("0".equals(dto.getMi_type())) {
            bundle.putString("identityType", "owner");
            bundle.putString("isDriver", "1");
        } else {
            bundle.putString("identityType", "passengers");
            bundle.putString("isDriver", "2");
        }
        bundle.putInt("position", position);
        Router.skipActivityResultCode(activity, ScheduleDetailActivity.class, bundle, 301);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Neither requestCode nor resultCode is checked, so even backing out without a change
        // triggers the reload.
        super.onActivityResult(requestCode, resultCode, data);
        // The detail screens may have changed the trip or its collection, so the list is reloaded.
        mPresenter.checkList();
    }

    @Override
    public void showDialog(String msg) {
        RxDialogSure rxDialogSure = new RxDialogSure(this);
        rxDialogSure.setContent(msg);
        rxDialogSure.show();
    }

    @Override
    public void finishRefresh() {
        // Stops the pull-down spinner once a checkList load has ended.
        refreshLayout.finishRefresh();
    }

    @Override
    public void updateCollection(int position) {
        // Only the row at this position is rebound, for example after mode 0 or 1 changed its
        // state.
        recordAdapter.notifyItemChanged(position);
    }

    @Override
    public void finishLoadMore() {
        refreshLayout.finishLoadmore();
    }

    @Override
    public void setDatas(List<ScheduleDto> datas) {
        // Replaces every row, as after a refresh; addMoreDatas below appends to the rows instead.
        recordAdapter.setData(datas);
    }

    @Override
    public void addMoreDatas(List<ScheduleDto> datas) {
        recordAdapter.addMoreData(datas);
    }
}
