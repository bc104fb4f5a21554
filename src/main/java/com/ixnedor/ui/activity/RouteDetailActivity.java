/*
 * Shows one route passed in by the caller, together with the nearby schedules along it, which
 * RouteDetailPresenter loads. initView reads the CommonRouter from the 'basebean' extra, fills the
 * header and detail texts, and copies the route's endpoints and today's time window into the
 * presenter's model. It then requests the nearby list, and the presenter answers through setData,
 * setTotal and the loading callbacks. A row's state button either asks for a confirmation or dials
 * the schedule's mobile number. Tapping a row opens ScheduleDetailActivity, and pull-to-refresh
 * repeats the same nearby request.
 */
package com.ixnedor.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixnedor.R;
import com.ixnedor.base.BaseActivity;
import com.ixnedor.bean.CommonRouter;
import com.ixnedor.bean.ScheduleDto;
import com.ixnedor.mvp.contract.RouteDetailContract;
import com.ixnedor.mvp.presenter.RouteDetailPresenter;
import com.ixnedor.router.Router;
import com.ixnedor.ui.adapter.GreenTravelAdapter;
import com.ixnedor.ui.adapter.RouteNearScheduleAdapter;
import com.ixnedor.widget.dialog.DialogHelper;
import com.ixnedor.widget.dialog.WaitDialog;
import com.ixnedor.widget.dialog.scaleimage.RxDialogSureCancel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

//线路详情
public class RouteDetailActivity extends BaseActivity<RouteDetailPresenter> implements RouteDetailContract.View {
    @BindView(R.id.im_back)
    ImageView im_back;

    @BindView(R.id.tv_left)
    TextView tv_left;
    @BindView(R.id.im_exchange)
    ImageView im_exchange;
    @BindView(R.id.tv_right)
    TextView tv_right;

    @BindView(R.id.tv_count)
    TextView tv_count;

    @BindView(R.id.travelRecyclerView)
    RecyclerView travelRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;


    @BindView(R.id.iv_arrow_down)
    ImageView iv_arrow_down;
    @BindView(R.id.iv_arrow_up)
    ImageView iv_arrow_up;
    @BindView(R.id.rl_route_mine)
    RelativeLayout rl_route_mine;

    @BindView(R.id.tv_departure)
    TextView tv_departure;
    @BindView(R.id.tv_startAddress_addr)
    TextView tv_startAddress_addr;
    @BindView(R.id.tv_destination)
    TextView tv_destination;
    @BindView(R.id.tv_endAddress_addr)
    TextView tv_endAddress_addr;
    @BindView(R.id.tv_schedule_startdate)
    TextView tv_schedule_startdate;

    /**
     * Created in initView before the first nearby request; showLoading and hiddeLoading both
     * tolerate it being null.
     */
    private WaitDialog mWaitDialog;
    private RouteNearScheduleAdapter routeNearScheduleAdapter;
    private GreenTravelAdapter greenTravelAdapter;
    private String start_City, start_Area, end_City, end_Area, startAddress = "", endAddress = "";

    @Override
    protected int getLayout() {
        return R.layout.activity_route_detail;
    }

    @Override
    protected RouteDetailPresenter createPresenter() {
        return mPresenter = new RouteDetailPresenter(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        //获取路线信息
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            CommonRouter model = (CommonRouter) bundle.getSerializable("basebean");
            tv_left.setText(model.getDepAb());
            // Header names longer than five characters are cut to five plus '...'. For example, a
            // seven-character name shows its first five characters and then '...'. The departure
            // and destination texts below keep the full name.
            if (model.getDepAb().length() > 5) {
                tv_left.setText(model.getDepAb().substring(0, 5) + "...");
            }
            tv_right.setText(model.getDesAb());
            if (model.getDesAb().length() > 5) {
                tv_right.setText(model.getDesAb().substring(0, 5) + "...");
            }
            tv_departure.setText(model.getDepAb());
            tv_destination.setText(model.getDesAb());
            tv_startAddress_addr.setText(model.getDepDetailAddr());
            tv_endAddress_addr.setText(model.getDesDetailAddr());
            tv_schedule_startdate.setText("每天" + model.getEStartTime() + "-" + model.getAStartTime());
            // The route's two endpoints are copied into the presenter's model ahead of the first
            // getNearbyInfoListData call below.
            mPresenter.getModel().setDepLat(model.getDepLat());
            mPresenter.getModel().setDepLng(model.getDepLng());
            mPresenter.getModel().setDesLat(model.getDesLat());
            mPresenter.getModel().setDesLng(model.getDesLng());
            // Start and end times join today's date in yyyy-MM-dd form, a space, and the route's
            // EStartTime or AStartTime string, so the window always refers to the current day.
            mPresenter.getModel().setStartTime(getDate(new Date(System.currentTimeMillis())) + " " + model.getEStartTime());
            mPresenter.getModel().setEndTime(getDate(new Date(System.currentTimeMillis())) + " " + model.getAStartTime());
        }
        mWaitDialog = DialogHelper.getWaitDialog(this, getString(R.string.text_loading));
        mPresenter.getNearbyInfoListData();

        initToolBar();
        initRecyclerViewNear();
    }


    /**
     * Formats in the default time zone and locale into a ten-character year-month-day string,
     * creating a fresh SimpleDateFormat on each call.
     */
    public static String getDate(Date nowDate) {
        return new SimpleDateFormat("yyyy-MM-dd").format(nowDate);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initToolBar() {
        im_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RouteDetailActivity.this.finish();
            }
        });
    }

    /**
     * Both arrow areas drive the same panel. Down shows rl_route_mine and swaps to the up arrow;
     * up hides the panel and swaps back. After either tap exactly one arrow is visible.
     */
    @OnClick({R.id.rl_arrow_down, R.id.rl_arrow_up})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_arrow_down:
                iv_arrow_up.setVisibility(View.VISIBLE);
                iv_arrow_down.setVisibility(View.GONE);
                rl_route_mine.setVisibility(View.VISIBLE);
                break;
            case R.id.rl_arrow_up:
                iv_arrow_up.setVisibility(View.GONE);
                iv_arrow_down.setVisibility(View.VISIBLE);
                rl_route_mine.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    private void initRecyclerViewNear() {
        travelRecyclerView.setHasFixedSize(true);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        travelRecyclerView.setLayoutManager(mLayoutManager);
        //获取到recyclerview的Adapter
        routeNearScheduleAdapter = new RouteNearScheduleAdapter(travelRecyclerView);
        travelRecyclerView.setAdapter(routeNearScheduleAdapter);

        //处理子View的点击事件
        routeNearScheduleAdapter.setOnItemChildClickListener((parent, view, position) -> {
            ScheduleDto baseBean = routeNearScheduleAdapter.getItem(position);
            if (view.getId() == R.id.tv_sdl_state) {
                if ("0".equals(baseBean.getMi_from())) {
                    // With Mi_type '0', the sure button records 'scheduleReciveOrder' and calls
                    // orderTaking with the row's item. Any other type gets the together prompt
                    // instead.
                    if (baseBean.getMi_type().equals(String.valueOf(0))) {
                        RxDialogSureCancel rxDialogSureCancel = new RxDialogSureCancel(this);
                        rxDialogSureCancel.setContent(getString(R.string.text_imme_receive_order_tips));
                        rxDialogSureCancel.getTvSure().setOnClickListener(v -> {
                            rxDialogSureCancel.dismiss();
                            MobclickAgent.onEvent(this, "scheduleReciveOrder");
                            mPresenter.orderTaking(baseBean);
                        });
                        rxDialogSureCancel.show();

                    } else {
                        RxDialogSureCancel rxDialogSureCancel = new RxDialogSureCancel(this);
                        rxDialogSureCancel.setContent(getString(R.string.text_toggether_quest_tips));
                        // Confirming here dismisses the dialog and records the 'scheduleTogether'
                        // event; no presenter call follows.
                        rxDialogSureCancel.getTvSure().setOnClickListener(v -> {
                            rxDialogSureCancel.dismiss();
                            MobclickAgent.onEvent(this, "scheduleTogether");
                        });
                        rxDialogSureCancel.show();
                    }
                } else {
                    // The 'callPhone' event is recorded before the dialer is started.
                    MobclickAgent.onEvent(this, "callPhone");
                    Router.call(this, baseBean.getMi_mobile());
                }
            }
        });
        // Tapping the row itself, rather than one of its child views, opens the detail screen for
        // that item.
        routeNearScheduleAdapter.setOnRVItemClickListener((parent, v, position) -> {
            ScheduleDto baseBean = routeNearScheduleAdapter.getItem(position);
            startDetail(baseBean);
        });
        //打开下拉刷新
        refreshLayout.setOnRefreshListener(refreshLayout1 -> mPresenter.getNearbyInfoListData());
    }

    private void startDetail(ScheduleDto baseBean) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("basebean", baseBean);
        // The detail screen receives the item under 'basebean' and identityType 'owner', and is
        // started with request code 301. onActivityResult here only calls super, so nothing
        // reloads on return.
        bundle.putString("identityType", "owner");
        Router.skipActivityResultCode(this, ScheduleDetailActivity.class, bundle, 301);
    }

    @Override
    public void setData(List<ScheduleDto> datas) {
        // Replaces the adapter's data as a whole and stops the pull-to-refresh spinner, so the
        // same callback serves the first load and every refresh.
        routeNearScheduleAdapter.setData(datas);
        refreshLayout.finishRefresh();
    }

    @Override
    public void setTotal(int total) {
        // For example, a total of 3 shows '3位顺路乘客'.
        tv_count.setText(total + "位顺路乘客");
    }

    @Override
    public void showLoading() {
        // Skips showing when the dialog is already visible or the activity is finishing. Repeated
        // calls are therefore harmless, and no dialog window is added to a closing screen.
        if (mWaitDialog != null && !mWaitDialog.isShowing() && !this.isFinishing()) {
            mWaitDialog.show();
        }
    }

    @Override
    public void hiddeLoading() {
        // Mirrors showLoading: it dismisses only a visible dialog, and never while the activity is
        // finishing.
        if (mWaitDialog != null && mWaitDialog.isShowing() && !this.isFinishing())
            mWaitDialog.dismiss();
    }
}
