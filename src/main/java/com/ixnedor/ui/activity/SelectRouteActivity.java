/*
 * Shows a non-scrolling list of green routes and returns the one the user picks to the screen that
 * opened it. initView creates the wait dialog and sets up the toolbar and the list. The list setup
 * ends by asking the presenter for the routes. The presenter later passes them to setTagInfos,
 * which fills the adapter. A tap on an item's select view builds an Intent with the route id and
 * start and end place text, sets result code 1 and closes the screen. showLoading and hiddeLoading
 * both work on the one wait dialog.
 */
package com.ixnedor.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ixnedor.R;
import com.ixnedor.base.BaseActivity;
import com.ixnedor.bean.GreenLineBean;
import com.ixnedor.mvp.contract.SelectRouteContract;
import com.ixnedor.mvp.presenter.SelectRoutePresenter;
import com.ixnedor.ui.adapter.SelectRouteAdapter;
import com.ixnedor.widget.dialog.DialogHelper;
import com.ixnedor.widget.dialog.WaitDialog;
import com.ixnedor.widget.recyclerview.OnItemClick;

import java.util.List;

/**
 * 选择拼车中绿色专线的页面
 */
public class SelectRouteActivity extends BaseActivity<SelectRoutePresenter> implements SelectRouteContract.View {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.routeRecyclerView)
    RecyclerView routeRecyclerView;

    private WaitDialog mWaitDialog;

    private SelectRouteAdapter selectRouteAdapter;

    @Override
    protected void initView(Bundle savedInstanceState) {
        mWaitDialog = DialogHelper.getWaitDialog(this, getString(R.string.text_loading));
        initToolBar();
        initApplyRecyclerView();
    }

    @Override
    protected SelectRoutePresenter createPresenter() {
        // mPresenter is assigned here as well as returned, so the field is set before
        // initApplyRecyclerView calls getGreenPrivateLine on it.
        mPresenter = new SelectRoutePresenter(this);
        return mPresenter;
    }

    private void initToolBar() {
        tv_title.setText("选择绿色路线");
        toolbar.setNavigationOnClickListener(v -> finish());
    }

    private void initApplyRecyclerView() {
        routeRecyclerView.setHasFixedSize(true);
        // Vertical scrolling is turned off in the layout manager, so the list itself never
        // scrolls; all rows are laid out at once.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        routeRecyclerView.setLayoutManager(linearLayoutManager);
        selectRouteAdapter = new SelectRouteAdapter(routeRecyclerView);
        routeRecyclerView.setAdapter(selectRouteAdapter);
        selectRouteAdapter.setOnItemClickListener(new OnItemClick<GreenLineBean>() {
            @Override
            public void OnClick(GreenLineBean data, int position, View... view) {
                // Clicks that carry no view, or whose first view is not the select button, are
                // ignored, so tapping elsewhere on a row does nothing.
                if (view == null || view[0].getId() != R.id.tv_select){
                    return;
                }
                Intent intent = new Intent();
                // A null item still finishes the screen with result 1, but the Intent has no
                // extras.
                if (data != null){
                    intent.putExtra("lineId", data.getPpl_id());
                    // Province, city and area are joined with single spaces, for example "P C A";
                    // a null part appears as the text "null".
                    intent.putExtra("start", data.getPpl_start_provence()+" "+data.getPpl_start_city() + " " + data.getPpl_start_area());
                    intent.putExtra("end", data.getPpl_end_provence() + " " + data.getPpl_end_city() + " " + data.getPpl_end_area());
                }
                // The caller receives result code 1, not RESULT_OK, so it must check for 1.
                setResult(1, intent);
                finish();
            }
        });
        //获取绿色专线
        mPresenter.getGreenPrivateLine();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_select_route;
    }

    @Override
    public void setTagInfos(List<GreenLineBean> tagInfos) {
        // Each call replaces the adapter's data with the given list.
        selectRouteAdapter.setDataList(tagInfos);
    }

    @Override
    public void showLoading() {
        // Shows the dialog only when it exists, is not already showing and the activity is not
        // finishing, so repeated calls are harmless.
        if (mWaitDialog == null || mWaitDialog.isShowing() || isFinishing()) return;
        mWaitDialog.show();
    }
    @Override
    public void hiddeLoading() {
        // Dismisses only a dialog that is showing on a live activity.
        if (mWaitDialog == null || !mWaitDialog.isShowing() || isFinishing()) return;
        mWaitDialog.dismiss();
    }
}
