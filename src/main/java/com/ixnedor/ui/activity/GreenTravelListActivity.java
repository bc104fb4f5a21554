/*
 * Lists the schedules that match a route passed in by intent extras and lets the user join one or
 * open its details. The four city and county keys read in initView feed every presenter fetch.
 * Fetches run from initView, on each onResume and on pull-to-refresh. Results come back through
 * the contract callbacks setMySdlInfos and finishRefresh. Tapping tv_goto on an item asks for
 * confirmation before sending a join request, and other taps open the detail screen for a result.
 */
package com.ixnedor.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ixnedor.R;
import com.ixnedor.base.BaseActivity;
import com.ixnedor.bean.ScheduleDto;
import com.ixnedor.mvp.contract.GreenScheduleContract;
import com.ixnedor.mvp.presenter.GreenSchedulePresenter;
import com.ixnedor.router.Router;
import com.ixnedor.ui.adapter.GreenTravelAdapter;
import com.ixnedor.widget.dialog.DialogHelper;
import com.ixnedor.widget.dialog.WaitDialog;
import com.ixnedor.widget.dialog.scaleimage.RxDialogSureCancel;
import com.ixnedor.widget.recyclerview.MyLinearLayoutManager;
import com.ixnedor.widget.recyclerview.OnItemClick;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * 列表展示
 */
public class GreenTravelListActivity extends BaseActivity<GreenSchedulePresenter> implements GreenScheduleContract.View {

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
    /**
     * Created in initView; showLoading and hiddeLoading check it for null.
     */
    private WaitDialog mWaitDialog;
    private GreenTravelAdapter greenTravelAdapter;
    /**
     * Replaced in initToolBar by the intent extras, which are null when the extra is absent.
     */
    private String startAddress = "";
    private String endAddress = "";
    /**
     * Route keys read once from the intent and reused unchanged for every fetch.
     */
    private String start_City;
    private String start_Area;
    private String end_City;
    private String end_Area;

    @Override
    protected GreenSchedulePresenter createPresenter() {
        // Also stores the presenter in mPresenter, which the fetch calls use.
        return mPresenter = new GreenSchedulePresenter(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mWaitDialog = DialogHelper.getWaitDialog(this, getString(R.string.text_loading));
        start_City = getIntent().getStringExtra("startCity");
        start_Area = getIntent().getStringExtra("startCounty");
        end_City = getIntent().getStringExtra("endCity");
        end_Area = getIntent().getStringExtra("endCounty");
        mPresenter.getmySdlInfoList(start_City, start_Area, end_City, end_Area);
        initToolBar();
        initTravelRecyclerView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Empties the adapter's current list before refetching, so coming back from the detail
        // screen reloads the list from scratch.
        greenTravelAdapter.getDataList().clear();
        mPresenter.getmySdlInfoList(start_City, start_Area, end_City, end_Area);
    }

    private void initToolBar() {
        startAddress = getIntent().getStringExtra("startAddress");
        endAddress = getIntent().getStringExtra("endAddress");
        tv_left.setText(startAddress);
        tv_right.setText(endAddress);
        // 返回
        im_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GreenTravelListActivity.this.finish();
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Shows the wait dialog for any returning result, whatever the request or result code; it
        // is dismissed through hiddeLoading when finishRefresh runs.
        showLoading();
    }

    private void initTravelRecyclerView() {
        travelRecyclerView.setHasFixedSize(true);
        travelRecyclerView.setLayoutManager(new MyLinearLayoutManager(this, LinearLayout.VERTICAL, false));
        // The adapter is built with the application context rather than the activity.
        greenTravelAdapter = new GreenTravelAdapter(getApplicationContext());
        travelRecyclerView.setAdapter(greenTravelAdapter);

        greenTravelAdapter.setOnItemClickListener(new OnItemClick<ScheduleDto>() {
            @Override
            public void OnClick(ScheduleDto dto, int position, View... views) {
                // Only the first passed view's id decides the action; with views null the tap does
                // nothing.
                if (views != null) {
                    switch (views[0].getId()) {
                        case R.id.tv_goto:
                            RxDialogSureCancel cancel = new RxDialogSureCancel(GreenTravelListActivity.this);
                            cancel.setContent(getString(R.string.text_toggether_quest_tips));
                            // The join request is sent only after the user confirms: the dialog
                            // closes, the scheduleTogether analytics event is recorded, then the
                            // presenter is called with the tapped schedule.
                            cancel.getTvSure().setOnClickListener(view -> {
                                cancel.dismiss();
                                MobclickAgent.onEvent(GreenTravelListActivity.this,"scheduleTogether");
                                mPresenter.togetherSchedule(dto);
                            });
                            cancel.show();
                            break;
                        default:
                            // A null schedule is ignored here, so no detail screen opens for it.
                            if (dto != null) {
                                // 跳转到线路详情页面，带行程
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("ScheduleDto", dto);
                                // Request code 1 starts the detail screen; its return triggers
                                // onActivityResult and then onResume.
                                Router.skipActivityResultCode(GreenTravelListActivity.this, GreenLineDetailActivity.class, bundle, 1);
                            }
                            break;
                    }
                }
            }
        });

        // Pull-to-refresh refetches with the same route keys; the new list replaces the old one in
        // setDataList.
        refreshLayout.setOnRefreshListener(refreshlayout -> {
            mPresenter.getmySdlInfoList(start_City, start_Area, end_City, end_Area);
        });
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_green_travel_list;
    }

    @Override
    public void setMySdlInfos(List<ScheduleDto> mySdlInfos) {
        // The header shows the result count, e.g. 3 schedules give "3位顺路车主"; the list must not be
        // null.
        tv_count.setText(mySdlInfos.size() + "位顺路车主");
        greenTravelAdapter.setDataList(mySdlInfos);
    }

    @Override
    public void finishRefresh() {
        // Dialog dismissal happens only inside this check, so it is skipped when refreshLayout is
        // not bound.
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            hiddeLoading();
        }
    }

    @Override
    public void showLoading() {
        // Shows only when not already visible and the activity is not finishing, so no dialog is
        // put on a closing window.
        if (mWaitDialog != null && !mWaitDialog.isShowing()
                && !isFinishing()) {
            mWaitDialog.show();
        }
    }

    @Override
    public void hiddeLoading() {
        // Dismisses only a visible dialog, under the same finishing check as showLoading.
        if (mWaitDialog != null && mWaitDialog.isShowing()
                && !isFinishing()) {
            mWaitDialog.dismiss();
        }
    }
}
