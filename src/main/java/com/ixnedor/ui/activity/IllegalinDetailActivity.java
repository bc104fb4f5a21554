/*
 * Shows a vehicle's violation summary (plate, number of violations, total deducted points and
 * total fines) above a list of the individual records. initView sets up the toolbar and then the
 * list, and only after the adapter is attached does it hand the launching intent to the presenter.
 * Results come back through setInfo and setDatas, the methods this activity implements for
 * IllegalinDetailContract.View.
 */
package com.ixnedor.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ixnedor.R;
import com.ixnedor.base.BaseActivity;
import com.ixnedor.bean.ViolationInfo;
import com.ixnedor.mvp.contract.IllegalinDetailContract;
import com.ixnedor.mvp.presenter.IllegalinDetailPresenter;
import com.ixnedor.ui.adapter.IllegalinDetailAdapter;

import java.util.List;

public class IllegalinDetailActivity extends BaseActivity<IllegalinDetailPresenter> implements IllegalinDetailContract.View {


    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_violationRegulation)
    TextView tvViolationRegulation;
    @BindView(R.id.tv_totalDeduction)
    TextView tvTotalDeduction;
    @BindView(R.id.tv_totalFines)
    TextView tvTotalFines;
    @BindView(R.id.tv_plateNumber)
    TextView tv_plateNumber;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_tips)
    TextView tv_tips;
    private IllegalinDetailAdapter detailAdapter;

    @Override
    protected IllegalinDetailPresenter createPresenter() {
        // Assigns mPresenter itself as well as returning it, so the field is set whichever way the
        // caller stores the result.
        mPresenter = new IllegalinDetailPresenter(this);
        return mPresenter;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_illegalindetail_main;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initToolbar();
        // initRecyclerView calls initIntent last, after the adapter is attached, so setDatas has
        // an adapter to fill even if the presenter answers at once.
        initRecyclerView();
    }

    private void initRecyclerView() {
        recyclerView.setHasFixedSize(true);
        // canScrollVertically returns false, so the RecyclerView never scrolls its rows itself.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recyclerView.setLayoutManager(linearLayoutManager);
        detailAdapter = new IllegalinDetailAdapter(recyclerView);
        recyclerView.setAdapter(detailAdapter);
        mPresenter.initIntent(getIntent());

    }


    private void initToolbar() {
        mImmersionBar.statusBarColor(R.color.white).statusBarDarkFont(true, 0.2f).init();
        toolbar.setNavigationOnClickListener((v) -> finish());
        tvTitle.setText(R.string.text_violationInquiry);
    }

    @Override
    public void setDatas(List<ViolationInfo.ListsBean> datas) {
        detailAdapter.setData(datas);
        // An empty list shows tv_tips in place of rows; one or more entries hide it.
        if (datas.size() > 0) {
            tv_tips.setVisibility(View.GONE);
        } else {
            tv_tips.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setInfo(ViolationInfo info, int totalDeductionScore, int totalFines) {
        // getHphm is shown in the plate field.
        tv_plateNumber.setText(info.getHphm());
        tvTotalDeduction.setText(String.valueOf(totalDeductionScore));
        tvTotalFines.setText(String.valueOf(totalFines));
        // The violation count is the size of info's list, so it follows info, while the two totals
        // come in already summed by the caller.
        tvViolationRegulation.setText(String.valueOf(info.getLists().size()));
    }

}
