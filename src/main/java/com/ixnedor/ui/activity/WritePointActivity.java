/*
 * Shows one store's points write-off list with pull-to-refresh and paging, plus the store's
 * totals. The activity only builds views and forwards gestures. WritePointPresenter takes the
 * intent, loads the pages and calls back into setDatas, addDatas, setTotal and finishRefresh.
 */
package com.ixnedor.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixnedor.R;
import com.ixnedor.base.BaseActivity;
import com.ixnedor.bean.WritePointInfo;
import com.ixnedor.mvp.contract.WritePointContract;
import com.ixnedor.mvp.presenter.WritePointPresenter;
import com.ixnedor.ui.adapter.WritePointAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

/**
 * Points written off at a store: the users' orders paid at the store with their money and points,
 * page by page, and the store's totals. Started with the store's "vs_id".
 */
public class WritePointActivity extends BaseActivity<WritePointPresenter> implements WritePointContract.View {

    private SmartRefreshLayout refreshLayout;
    private TextView tvTotalMoney;
    private TextView tvTotalInter;
    private WritePointAdapter adapter;

    @Override
    protected int getLayout() {
        return R.layout.activity_write_point;
    }

    @Override
    protected WritePointPresenter createPresenter() {
        // Sets mPresenter directly as well as returning it, so the field is filled whatever the
        // base class does with the return value.
        mPresenter = new WritePointPresenter(this);
        return mPresenter;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        Toolbar toolbar = findViewById(R.id.toolbar);
        TextView tvTitle = findViewById(R.id.tv_title);
        toolbar.setNavigationOnClickListener(v -> finish());
        mImmersionBar.statusBarColor(R.color.white).statusBarDarkFont(true, 0.2f).init();
        tvTitle.setText("积分核销");
        tvTotalMoney = findViewById(R.id.tv_totalMoney);
        tvTotalInter = findViewById(R.id.tv_totalInter);

        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        // The list does not scroll itself; the refresh layout around it pulls and pages.
        recyclerView.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        adapter = new WritePointAdapter(recyclerView);
        recyclerView.setAdapter(adapter);

        // The presenter is given the intent before the first getInterList call at the end of
        // initView.
        mPresenter.initIntent(getIntent());
        refreshLayout = findViewById(R.id.refreshLayout);
        // A pull asks for "load" and a page-up asks for "loadmore"; both kinds of request end
        // through finishRefresh.
        refreshLayout.setOnRefreshListener(refreshLayout -> mPresenter.getInterList("load"));
        refreshLayout.setOnLoadmoreListener(refreshLayout -> mPresenter.getInterList("loadmore"));
        mPresenter.getInterList("load");
    }

    @Override
    public void setDatas(List<WritePointInfo> data) {
        adapter.setData(data);
    }

    @Override
    public void addDatas(List<WritePointInfo> data) {
        adapter.addMoreData(data);
    }

    @Override
    public void finishRefresh() {
        // Both indicators are stopped because this callback is not told which gesture started the
        // request.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
    }

    @Override
    public void setTotal(String total, String usefulAmount) {
        // With total "12.50" and usefulAmount "300" the labels read "￥12.50" and "300积分"; the
        // strings are shown as given, with no number formatting.
        tvTotalMoney.setText("￥" + total);
        tvTotalInter.setText(usefulAmount + "积分");
    }
}
