/*
 * Shows the user's saved routes in a list and lets them delete a route, release a schedule from
 * one, open its detail or add a new one. initView sets up the toolbar and the list, then asks the
 * presenter for data. The presenter answers through setNewData, which either shows the empty-state
 * layout or fills the adapter. Pull-to-refresh, an acknowledged delete and any child activity that
 * finishes with result code 201 all call loadOftenData again, so the list is fetched again rather
 * than edited in place. Other screens are opened with request code 301 and, where a route is
 * involved, a "basebean" bundle entry carrying it.
 */
package com.ixnedor.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixnedor.R;
import com.ixnedor.base.BaseActivity;
import com.ixnedor.bean.CommonRouter;
import com.ixnedor.bean.ScheduleDto;
import com.ixnedor.mvp.contract.CommonRouterContract;
import com.ixnedor.mvp.presenter.CommonRouterPresenter;
import com.ixnedor.router.Router;
import com.ixnedor.ui.adapter.CommonRouterAdapter;
import com.ixnedor.ui.adapter.NewCommonRouterAdapter;
import com.ixnedor.widget.dialog.RxDialogSure;
import com.ixnedor.widget.dialog.scaleimage.RxDialogSureCancel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

public class CommonRouterActivity extends BaseActivity<CommonRouterPresenter> implements CommonRouterContract.View {


    @BindView(R.id.fl_commonroute)
    FrameLayout flCommonroute;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rl_no_common_router)
    RelativeLayout rl_no_common_router;


    private CommonRouterAdapter commonRouterAdapter;
    /**
     * This adapter is the one attached to the RecyclerView, and every item lookup by position goes
     * through it.
     */
    private NewCommonRouterAdapter newCommonRouterAdapter;

    @Override
    protected void initView(Bundle savedInstanceState) {
        initToolbar();
        initRecyclerView();
    }

    private void initRecyclerView() {
        recyclerView.setHasFixedSize(true);

        // The overridden layout manager reports that it cannot scroll vertically, so the
        // RecyclerView does not handle vertical scroll gestures itself.
        LinearLayoutManager scheduleRecyclerViewLayoutManager =
                new LinearLayoutManager(this) {

                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                };
        recyclerView.setLayoutManager(scheduleRecyclerViewLayoutManager);

        newCommonRouterAdapter = new NewCommonRouterAdapter(recyclerView);
        recyclerView.setAdapter(newCommonRouterAdapter);
        // Child-view clicks are told apart by view id, and the route is read from the adapter at
        // the clicked position when the click happens.
        newCommonRouterAdapter.setOnItemChildClickListener((baseQuickAdapter, view, position) -> {
            CommonRouter item = newCommonRouterAdapter.getItem(position);

            switch (view.getId()) {
                case R.id.tv_deleteRouter:
                    RxDialogSureCancel dialogSureCancel = new RxDialogSureCancel(CommonRouterActivity.this);
                    dialogSureCancel.setContent(getString(R.string.text_please_comfir_delete_common));
                    // The delete request is sent only after the user confirms, and the dialog is
                    // dismissed before the presenter call.
                    dialogSureCancel.getTvSure().setOnClickListener(view1 -> {
                        dialogSureCancel.dismiss();
                        mPresenter.deleteOftenData(item);
                    });
                    dialogSureCancel.show();
                    break;
                // Opens AddRouterActivity with the tapped route under the "basebean" key and
                // request code 301.
                case R.id.tv_releaSchedule:
                    CommonRouter clickedItem = newCommonRouterAdapter.getItem(position);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("basebean", clickedItem);
                    Router.skipActivityResultCode(CommonRouterActivity.this, AddRouterActivity.class, bundle, 301);
                    break;
            }
        });

        // A tap on the row itself, rather than on its child buttons, opens the route detail screen
        // with the same key and request code.
        newCommonRouterAdapter.setOnRVItemClickListener((baseQuickAdapter, view, position) -> {
            CommonRouter item = newCommonRouterAdapter.getItem(position);
            Bundle bundle = new Bundle();
            bundle.putSerializable("basebean", item);
            Router.skipActivityResultCode(CommonRouterActivity.this, RouteDetailActivity.class, bundle, 301);
        });

        // The first load runs only after the adapter and its listeners are in place, so a reply
        // from the presenter always has an adapter to fill.
        mPresenter.loadOftenData();

        // Each pull repeats the full load, and the spinner is stopped later in setNewData or
        // finishRefresh.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            mPresenter.loadOftenData();
        });
    }


    @Override
    protected int getLayout() {
        return R.layout.activity_common_router;
    }

    @Override
    protected CommonRouterPresenter createPresenter() {
        // Assigns the field and also returns it, so mPresenter is usable as soon as this method
        // has run.
        mPresenter = new CommonRouterPresenter(this);
        return mPresenter;
    }


    private void initToolbar() {
        // White status bar with dark icons; keyboardEnable lets the layout adjust when the soft
        // keyboard opens.
        mImmersionBar.statusBarColor(R.color.white)
                .statusBarDarkFont(true, 0.2f)
                .keyboardEnable(true)
                .init();
        toolbar.setNavigationOnClickListener(view -> finish());
        tvTitle.setText(R.string.text_commonroute);

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the result code is checked, so any child returning 201, whatever its request code,
        // triggers a reload, and every other code is ignored.
        switch (resultCode) {
            case 201:
                mPresenter.loadOftenData();
                break;
        }


    }

    @OnClick({R.id.iv_back_router, R.id.tv_router_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back_router:
                finish();
                break;
            case R.id.tv_router_add:
                // Opens the add screen with request code 301 and no route attached.
                Router.skipActivityResultCode(CommonRouterActivity.this,AddRouterActivity.class,301);
                break;
        }
    }

    @Override
    public void setData(List<ScheduleDto> data) {
        commonRouterAdapter.setData(data);
    }

    @Override
    public void setNoData() {

    }

    @Override
    public void setNewData(List<CommonRouter> data) {
        // Only a null list shows the empty-state layout; an empty non-null list still shows the
        // refresh layout, just with no rows.
        if (data == null) {
            rl_no_common_router.setVisibility(View.VISIBLE);
            refreshLayout.setVisibility(View.GONE);
        } else {
            rl_no_common_router.setVisibility(View.GONE);
            refreshLayout.setVisibility(View.VISIBLE);
            newCommonRouterAdapter.setData(data);
        }

        // The spinner is stopped in both branches so a pull-to-refresh is not left running.
        if (refreshLayout != null){
            refreshLayout.finishRefresh();
        }
    }

    @Override
    public void showDialog(String message) {
        RxDialogSure dialogSure = new RxDialogSure(this);
        dialogSure.setContent(message);
        dialogSure.show();
    }

    @Override
    public void finishRefresh() {
        if (refreshLayout != null){
            // Stops the refresh animation after a 1500 ms delay, whereas setNewData stops it at
            // once.
            refreshLayout.finishRefresh(1500);
        }
    }

    @Override
    public void showDeleteDialog(String message) {
        RxDialogSure dialogSure = new RxDialogSure(this);
        dialogSure.setContent(message);
        // The OK button both closes the dialog and reloads, so the list changes only after the
        // user acknowledges the message.
        dialogSure.getTvSure().setOnClickListener(view -> {
            dialogSure.dismiss();
            mPresenter.loadOftenData();
        });
        dialogSure.show();
    }
}
