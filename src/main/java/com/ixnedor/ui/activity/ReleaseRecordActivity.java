/*
 * Shows the list of schedules the user has released and hands every action on it to
 * ReleaseRecordPresenter, which answers through the ReleaseRecordContract.View methods. initView
 * sets up the toolbar first and then the list. The list setup ends by asking the presenter for the
 * first page with checkList. Pull-down calls checkList again and pull-up calls loadMore. The
 * presenter replies with setDatas or addMoreDatas and stops the spinners with finishRefresh or
 * finishLoadMore. Returning from any activity started for a result also reloads the list.
 */
package com.ixnedor.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ixnedor.R;
import com.ixnedor.base.BaseActivity;
import com.ixnedor.bean.ScheduleDto;
import com.ixnedor.mvp.contract.ReleaseRecordContract;
import com.ixnedor.mvp.presenter.ReleaseRecordPresenter;
import com.ixnedor.router.Router;
import com.ixnedor.ui.adapter.ReleaseRecordAdapter;
import com.ixnedor.widget.dialog.RxDialogSure;
import com.ixnedor.widget.dialog.scaleimage.RxDialogSureCancel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

public class ReleaseRecordActivity extends BaseActivity<ReleaseRecordPresenter> implements ReleaseRecordContract.View {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Created in initRecyclerView; setDatas, addMoreDatas and updateCollection all write through
     * it.
     */
    private ReleaseRecordAdapter recordAdapter;

    @Override
    protected int getLayout() {
        return R.layout.activity_release_main;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initToolbar();
        initRecyclerView();
    }

    @Override
    protected ReleaseRecordPresenter createPresenter() {
        // Stores the new presenter in mPresenter as well as returning it; the listeners and view
        // callbacks below reach the presenter through that field.
        return mPresenter = new ReleaseRecordPresenter(this);
    }

    private void initRecyclerView() {
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recordAdapter = new ReleaseRecordAdapter(recyclerView);
        recyclerView.setAdapter(recordAdapter);
        //处理子View的点击事件
        recordAdapter.setOnItemChildClickListener((parent, view, position) -> {
            ScheduleDto baseBean = recordAdapter.getItem(position);
            switch (view.getId()) {
                case R.id.btn_laber: //标记
                    // The first argument tells the two buttons apart: 1 for the label button here,
                    // 0 for the collection button below. The position is passed along with the
                    // item.
                    mPresenter.submitcollectinfo(1, baseBean, position);
                    break;
                case R.id.btn_collection://收藏
                    mPresenter.submitcollectinfo(0, baseBean, position);
                    break;
                case R.id.btn_cancel://取消行程
                    // Cancelling needs confirmation. Only the dialog's sure button dismisses it
                    // and calls cancelSchedule, so closing the dialog any other way leaves the
                    // schedule untouched.
                    RxDialogSureCancel rxDialogSureCancel = new RxDialogSureCancel(activity);
                    rxDialogSureCancel.setContent(getString(R.string.text_cancel_schedule_tips));
                    rxDialogSureCancel.getTvSure().setOnClickListener(v -> {
                        rxDialogSureCancel.dismiss();
                        mPresenter.cancelSchedule(baseBean, position);

                    });
                    rxDialogSureCancel.show();
                    break;
                case R.id.tv_shared://分享
                    // CarItineraryDetailActivity receives the item under 'basebean' and its
                    // position under 'position', with request code 301. Whatever it returns,
                    // onActivityResult reloads the list.
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("basebean", baseBean);
                    bundle.putInt("position",position);
                    Router.skipActivityResultCode(activity, CarItineraryDetailActivity.class, bundle, 301);
                    break;
            }
        });
        // Pull-up asks for the next page. Pull-down goes through checkList, the same call used for
        // the first load right after the adapter is attached.
        refreshLayout.setOnLoadmoreListener(refreshLayout1 -> mPresenter.loadMore());
        refreshLayout.setOnRefreshListener(refreshLayout1 -> mPresenter.checkList());
        //加载数据
        mPresenter.checkList();
    }

    private void initToolbar() {
        //点击左键关闭界面
        toolbar.setNavigationOnClickListener(v -> finish());
        tvTitle.setText(R.string.recode_list);
        mImmersionBar.statusBarColor(R.color.white)
                .statusBarDarkFont(true, 0.2f).init();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads for every request and result code, including a cancelled result, so the list
        // reflects whatever the opened screen changed.
        mPresenter.checkList();
    }

    @Override
    public void setDatas(List<ScheduleDto> list) {
        recordAdapter.setData(list);
    }

    @Override
    public void addMoreDatas(List<ScheduleDto> list) {
        recordAdapter.addMoreData(list);
    }

    @Override
    public void finishRefresh() {
        // refreshLayout is null once the binding's unbind has cleared it, so a presenter callback
        // arriving after that does nothing.
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
        }
    }

    @Override
    public void finishLoadMore() {
        if (refreshLayout != null) {
            refreshLayout.finishLoadmore();
        }
    }

    @Override
    public void showDialog(String msg) {
        RxDialogSure rxDialogSure = new RxDialogSure(this);
        rxDialogSure.setContent(msg);
        rxDialogSure.show();
    }

    @Override
    public void updateCollection(int position) {
        // Only redraws that row. The ScheduleDto already held by the adapter at this position must
        // carry the new state, because no data is replaced here.
        recordAdapter.notifyItemChanged(position);
    }
}
