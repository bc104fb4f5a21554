/*
 * Shows income totals and a paged list of profit entries that can switch between a details view
 * and a records view. On start it asks the presenter for the totals with getIncomereportdata and
 * for the list with getProfitDetailDto(1). Load-more asks with 2. Results arrive through setDatas,
 * which replaces the list, or addMoreDatas, which appends to it. The presenter drives a wait
 * dialog through showLoading and hiddeLoading. The two buttons and two travel headers call
 * switchDetailDatas with 0 or 1. Returning from another screen reloads the totals and picks the
 * list by result code.
 */
package com.ixnedor.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixnedor.R;
import com.ixnedor.base.BaseActivity;
import com.ixnedor.bean.ProfitDetailInfo;
import com.ixnedor.bean.UserMoneyDto;
import com.ixnedor.mvp.contract.ProfitDetailContract;
import com.ixnedor.mvp.presenter.ProfitDetailPresenter;
import com.ixnedor.router.Router;
import com.ixnedor.ui.adapter.ProfitDetailAdapter;
import com.ixnedor.widget.dialog.DialogHelper;
import com.ixnedor.widget.dialog.WaitDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

public class ProfitDetailActivity extends BaseActivity<ProfitDetailPresenter> implements ProfitDetailContract.View {

    @BindView(R.id.tv_totalMoney)
    TextView tv_totalMoney;
    @BindView(R.id.tv_cashMoney)
    TextView tvCashMoney;
    @BindView(R.id.tv_todayYuan)
    TextView tvTodayYuan;
    @BindView(R.id.tv_servenYuan)
    TextView tvServenYuan;
    @BindView(R.id.tv_monthYuan)
    TextView tvMonthYuan;
    @BindView(R.id.rbt_profitDetails)
    RadioButton rbtProfitDetails;
    @BindView(R.id.rbt_profitRecords)
    RadioButton rbtProfitRecords;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private ProfitDetailAdapter detailAdapter;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Created in init. The null checks in showLoading and hiddeLoading cover any call that arrives
     * before then.
     */
    private WaitDialog mWaitDialog;
    @BindView(R.id.tv_travel_owner)
    TextView tv_travel_owner;
    @BindView(R.id.tv_travel_passenger)
    TextView tv_travel_passenger;
    @BindView(R.id.view_travel_owner)
    View view_travel_owner;
    @BindView(R.id.view_travel_passenger)
    View view_travel_passenger;

    @Override
    protected void initView(Bundle savedInstanceState) {
        initToolbar();
        init();
    }

    private void init() {
        // The details button starts selected, matching the getProfitDetailDto(1) request below.
        profitSelected(true, false);
        mWaitDialog = DialogHelper.getWaitDialog(this, getString(R.string.text_loading));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Nested scrolling is off, so this RecyclerView does not take part in nested scrolling
        // with an enclosing scroll container.
        recyclerView.setNestedScrollingEnabled(false);
        detailAdapter = new ProfitDetailAdapter(recyclerView);
        recyclerView.setAdapter(detailAdapter);

        // Only load-more is wired here. The screen sets no pull-to-refresh listener.
        refreshLayout.setOnLoadmoreListener(refreshLayout -> {
            mPresenter.getProfitDetailDto(2);
        });
        mPresenter.getIncomereportdata();
        mPresenter.getProfitDetailDto(1);
    }

    private void initToolbar() {
        tvTitle.setText(R.string.text_myearning);
        mImmersionBar.statusBarColor(R.color.white).statusBarDarkFont(true, 0.2f).init();
        toolbar.setNavigationOnClickListener((v) -> {
            finish();
        });
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_profit_detail;
    }

    @Override
    public void showLoading() {
        // Shows the dialog only if it exists, the activity is not finishing, and the dialog is not
        // already up.
        if (null != mWaitDialog && !isFinishing() && !mWaitDialog.isShowing()) {
            mWaitDialog.show();
        }
    }

    @Override
    public void hiddeLoading() {
        if (null != mWaitDialog && !isFinishing() && mWaitDialog.isShowing()) {
            mWaitDialog.dismiss();
        }
        // Hiding the loader also ends any load-more footer, so one presenter call closes both
        // indicators.
        hiddeLoadMore();
    }

    @Override
    public void hiddeLoadMore() {
        if (null != refreshLayout) {
            refreshLayout.finishLoadmore();
        }
    }

    @Override
    protected ProfitDetailPresenter createPresenter() {
        mPresenter = new ProfitDetailPresenter(this);
        return mPresenter;
    }

    @Override
    public void setInfo(UserMoneyDto info) {
        // Each amount is shown as its getter returns it, with a yuan sign in front. The withdraw
        // label embeds getMoney.
        tv_totalMoney.setText("￥" + info.getTotalmoney());
        tvCashMoney.setText("我要提现(￥" + info.getMoney() + ")");
        tvTodayYuan.setText("￥" + info.getToday());
        tvServenYuan.setText("￥" + info.getWeek());
        tvMonthYuan.setText("￥" + info.getMonth());

    }

    @Override
    public void setDatas(List<ProfitDetailInfo> profitDetailInfos) {
        detailAdapter.setData(profitDetailInfos);
    }

    @Override
    public void addMoreDatas(List<ProfitDetailInfo> profitDetailInfos) {
        detailAdapter.addMoreData(profitDetailInfos);
    }

    @OnClick({R.id.fl_cashMoney, R.id.rbt_profitDetails, R.id.rbt_profitRecords, R.id.rl_travel_owner, R.id.rl_travel_passenger})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fl_cashMoney:
                Bundle bundle = new Bundle();
                // Hands the model's UserMoneyDto to the withdrawal screen under the key basebean.
                // Request code 101 is never compared in onActivityResult.
                bundle.putSerializable("basebean", mPresenter.getModel().getUserMoneyDto());
                Router.skipActivityResultCode(this, CashWithdrawalActivity.class, bundle, 101);
                break;
            case R.id.rbt_profitDetails:
                profitSelected(true, false);
                mPresenter.switchDetailDatas(0);
                break;
            case R.id.rbt_profitRecords:
                profitSelected(false, true);
                mPresenter.switchDetailDatas(1);
                break;
            // The owner header gets the green text and the visible underline, then selects records
            // just like rbt_profitRecords. The passenger case below mirrors this and selects
            // details.
            case R.id.rl_travel_owner:
                tv_travel_owner.setTextColor(getResources().getColor(R.color.home_green));
                tv_travel_passenger.setTextColor(getResources().getColor(R.color.gray_15));
                view_travel_passenger.setVisibility(View.GONE);
                view_travel_owner.setVisibility(View.VISIBLE);
                profitSelected(false, true);
                mPresenter.switchDetailDatas(1);
                break;
            case R.id.rl_travel_passenger:
                tv_travel_owner.setTextColor(getResources().getColor(R.color.gray_15));
                tv_travel_passenger.setTextColor(getResources().getColor(R.color.home_green));
                view_travel_passenger.setVisibility(View.VISIBLE);
                view_travel_owner.setVisibility(View.GONE);
                profitSelected(true, false);
                mPresenter.switchDetailDatas(0);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Totals reload on every return, whatever the result. Example: a result of 102 selects
        // records and calls switchDetailDatas(1). Any other result, including a cancel, reloads
        // with getProfitDetailDto(1) and leaves the button selection as it was.
        mPresenter.getIncomereportdata();
        if (resultCode == 102) {
            profitSelected(false, true);
            mPresenter.switchDetailDatas(1);
        } else {
            mPresenter.getProfitDetailDto(1);
        }
    }

    /**
     * 设置收益明细与收益记录按钮的选中状态
     */
    private void profitSelected(boolean detailsSelected, boolean recordsSelected) {
        // Every call passes opposite values, so exactly one button is selected. This uses the
        // view's selected state, not the RadioButton checked state.
        rbtProfitDetails.setSelected(detailsSelected);
        rbtProfitRecords.setSelected(recordsSelected);
    }
}
