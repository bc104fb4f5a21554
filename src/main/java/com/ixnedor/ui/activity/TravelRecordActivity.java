/*
 * Shows the user's trip records in a pull-to-refresh list that switches between a passenger tab
 * and an owner tab. initView sets up the toolbar, the list and the loading dialog, and makes the
 * first fetch. TripInfoPresenter then calls back through the contract methods to fill the adapter
 * and stop the refresh indicators. The type and identityType fields hold the selected tab and are
 * read by the refresh, load-more and row-click handlers, so the tab handler must keep both in
 * step. Tapping a trip opens its detail screen for request code 301, and back also returns 301.
 */
package com.ixnedor.ui.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixnedor.R;
import com.ixnedor.base.BaseActivity;
import com.ixnedor.bean.ScheduleDto;
import com.ixnedor.mvp.contract.TripInfoContract;
import com.ixnedor.mvp.presenter.TripInfoPresenter;
import com.ixnedor.router.Router;
import com.ixnedor.ui.adapter.TripInfoAdapter;
import com.ixnedor.widget.dialog.DialogHelper;
import com.ixnedor.widget.dialog.WaitDialog;
import com.ixnedor.widget.dialog.scaleimage.RxDialogSureCancel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class TravelRecordActivity extends BaseActivity<TripInfoPresenter> implements TripInfoContract.View {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_travel_passenger)
    TextView tv_travel_passenger;
    @BindView(R.id.tv_travel_owner)
    TextView tv_travel_owner;
    @BindView(R.id.view_travel_passenger)
    View view_travel_passenger;
    @BindView(R.id.view_travel_owner)
    View view_travel_owner;
    @BindView(R.id.nearRecyclerView)
    RecyclerView nearRecyclerView;
    @BindView(R.id.ll_travel_no_data)
    LinearLayout ll_travel_no_data;
    private TripInfoAdapter tripInfoAdapter;
    private WaitDialog mWaitDialog;
    /**
     * Tab selector passed to the presenter: 0 for passengers and 1 for owner, kept in step with
     * identityType by onViewClicked.
     */
    private int type = 0;
    /**
     * Sent to the detail screen and to the adapter; the value "owner" also adds the isDriver flag
     * to the detail bundle.
     */
    private String identityType = "passengers";

    @Override
    protected void initView(Bundle savedInstanceState) {
        // All setup, including the first data request, runs from initToolbar.
        initToolbar();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_travel_record;
    }

    @Override
    protected TripInfoPresenter createPresenter() {
        // Assigns mPresenter as well as returning it; initRecyclerViewNear calls mPresenter when
        // it makes the first request.
        mPresenter = new TripInfoPresenter(this);
        return mPresenter;
    }

    private void initToolbar() {
        tvTitle.setText("行程记录");
        mImmersionBar.statusBarColor(R.color.white).statusBarDarkFont(true, 0.2f).init();
        toolbar.setNavigationOnClickListener(view -> finish());
        // The list is set up, and its first request made, before mWaitDialog exists. If that
        // request calls showLoading synchronously, the dialog is still null and nothing is shown.
        initRecyclerViewNear();
        mWaitDialog = DialogHelper.getWaitDialog(this, getString(R.string.text_loading));
    }

    /**
     * 初始化行程
     */
    private void initRecyclerViewNear() {
        // Tells the RecyclerView that adapter changes do not alter its own size, so it can skip
        // relayout of itself on those changes.
        nearRecyclerView.setHasFixedSize(true);
        nearRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        tripInfoAdapter = new TripInfoAdapter(nearRecyclerView);
        nearRecyclerView.setAdapter(tripInfoAdapter);
        // Child clicks inside a row: the contact view dials the trip's mobile number, and the
        // order view opens a confirm dialog whose text depends on the trip's mi_type.
        tripInfoAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            ScheduleDto scheduleDto = tripInfoAdapter.getItem(position);
            switch (view.getId()) {
                case R.id.tv_contacts:
                    MobclickAgent.onEvent(TravelRecordActivity.this, "callPhone");
                    Router.call(TravelRecordActivity.this, scheduleDto.getMi_mobile());
                    break;
                case R.id.tv_iamreviceOrder:
                    // mi_type is compared as a string, so "0" picks the receive-order prompt and
                    // any other value picks the together-request prompt; a null mi_type throws
                    // here.
                    if (scheduleDto.getMi_type().equals(String.valueOf(0))) {
                        RxDialogSureCancel rxDialogSureCancel = new RxDialogSureCancel(this);
                        rxDialogSureCancel.setContent(getString(R.string.text_imme_receive_order_tips));
                        rxDialogSureCancel.getTvSure().setOnClickListener(view1 -> {
                            rxDialogSureCancel.dismiss();
                            MobclickAgent.onEvent(this, "scheduleReciveOrder");
                        });
                        rxDialogSureCancel.show();
                    } else {
                        RxDialogSureCancel rxDialogSureCancel = new RxDialogSureCancel(this);
                        rxDialogSureCancel.setContent(getString(R.string.text_toggether_quest_tips));
                        rxDialogSureCancel.getTvSure().setOnClickListener(view1 -> {
                            rxDialogSureCancel.dismiss();
                            MobclickAgent.onEvent(this, "scheduleTogether");
                        });
                        rxDialogSureCancel.show();
                    }
                    break;
            }
        });
        // A row tap passes the trip as a Serializable, together with the current tab's identity,
        // to ScheduleDetailActivity, which is started for request code 301.
        tripInfoAdapter.setOnRVItemClickListener((adapter, view, position) -> {
            ScheduleDto scheduleDto = tripInfoAdapter.getItem(position);
            Bundle bundle = new Bundle();
            bundle.putSerializable("basebean", scheduleDto);
            bundle.putString("identityType", identityType);
            // Example: after the owner tab is chosen, identityType is "owner" and the bundle also
            // carries isDriver = "1"; on the passenger tab that key is absent.
            if ("owner".equals(identityType)) {
                bundle.putString("isDriver", "1");
            }
            Router.skipActivityResultCode(TravelRecordActivity.this, ScheduleDetailActivity.class, bundle, 301);
        });
        // Both handlers read type when they fire, so after a tab switch a pull or a load-more
        // fetches the newly selected list.
        refreshLayout.setOnLoadmoreListener(refreshLayout -> mPresenter.loadMore(type));
        refreshLayout.setOnRefreshListener(refreshLayout -> mPresenter.getTripInfoList(type));
        mPresenter.getTripInfoList(type);
    }

    @Override
    public void showLoading() {
        // These checks keep the dialog from being shown twice or on a finishing activity.
        if (mWaitDialog != null && !mWaitDialog.isShowing() && !isFinishing()) {
            mWaitDialog.show();
        }
    }

    @Override
    public void onBackPressed() {
        // Back returns result code 301 to the caller, the same number used as the request code
        // when opening a trip.
        setResult(301);
        finish();
    }

    @Override
    public void hiddeLoading() {
        if (mWaitDialog != null && mWaitDialog.isShowing() && !isFinishing()) {
            mWaitDialog.dismiss();
        }
    }

    @Override
    public void addMoreDatas(List<ScheduleDto> data) {
        // Appends the next page to the adapter; it neither hides the loading dialog nor stops the
        // load-more indicator.
        tripInfoAdapter.addMoreData(data);
    }

    @OnClick({R.id.rl_travel_passenger, R.id.rl_travel_owner})
    public void onViewClicked(View view) {
        // Each tab click updates type and identityType, recolours the labels, swaps the underline
        // and reloads. The adapter is told the new identity after the request is issued.
        switch (view.getId()) {
            case R.id.rl_travel_passenger:
                type = 0;
                identityType = "passengers";
                tv_travel_owner.setTextColor(getResources().getColor(R.color.gray_15));
                tv_travel_passenger.setTextColor(getResources().getColor(R.color.home_green));
                view_travel_passenger.setVisibility(View.VISIBLE);
                view_travel_owner.setVisibility(View.GONE);
                mPresenter.getTripInfoList(0);
                tripInfoAdapter.setOwner(identityType);
                break;
            case R.id.rl_travel_owner:
                type = 1;
                identityType = "owner";
                tv_travel_owner.setTextColor(getResources().getColor(R.color.home_green));
                tv_travel_passenger.setTextColor(getResources().getColor(R.color.gray_15));
                view_travel_passenger.setVisibility(View.GONE);
                view_travel_owner.setVisibility(View.VISIBLE);
                mPresenter.getTripInfoList(1);
                tripInfoAdapter.setOwner(identityType);
                break;
        }
    }

    @Override
    public void setTripInfoList(List<ScheduleDto> scheduleDtos) {
        // The size is read before anything else, so a null list throws here. An empty list is
        // shown as an empty RecyclerView rather than the no-data layout, which appears only
        // through showNoData.
        Log.e("1805", "size: " + scheduleDtos.size());
        nearRecyclerView.setVisibility(View.VISIBLE);
        ll_travel_no_data.setVisibility(View.GONE);
        tripInfoAdapter.setData(scheduleDtos);
        hiddeLoading();
        // Ends the pull-to-refresh indicator; load-more completion is signalled separately through
        // finishLoadMore.
        finishRefresh();
    }

    @Override
    public void showNoData() {
        nearRecyclerView.setVisibility(View.GONE);
        ll_travel_no_data.setVisibility(View.VISIBLE);
    }

    @Override
    public void finishRefresh() {
        // refreshLayout is null once the view binding has been cleared, so a late presenter
        // callback then does nothing instead of failing.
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
}
