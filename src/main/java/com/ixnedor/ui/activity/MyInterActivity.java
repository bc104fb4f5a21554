/*
 * Shows a list of InterInfo records and their total, loaded in pages through MyInterPresenter,
 * which calls back into the MyInterContract.View methods here. initView shows the wait dialog and
 * requests the first page in "load" mode. Pull-to-refresh repeats "load", and load-more uses
 * "loadmore". The presenter's callbacks replace or append rows, set the total, and end the refresh
 * state and the dialog. Tapping the settings text opens WebViewActivity with a page address.
 */
package com.ixnedor.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixnedor.R;
import com.ixnedor.base.BaseActivity;
import com.ixnedor.bean.InterInfo;
import com.ixnedor.mvp.contract.MyInterContract;
import com.ixnedor.mvp.presenter.MyInterPresenter;
import com.ixnedor.router.Router;
import com.ixnedor.ui.adapter.myInterAdapter;
import com.ixnedor.widget.dialog.DialogHelper;
import com.ixnedor.widget.dialog.WaitDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

public class MyInterActivity extends BaseActivity<MyInterPresenter> implements MyInterContract.View {

    private myInterAdapter myInterAdapter;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_myIntersetting)
    TextView tvMyIntersetting;
    @BindView(R.id.myfr)
    TextView myfr;
    @BindView(R.id.tv_total)
    TextView tv_total;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;


    private WaitDialog mWaitDialog;

    @Override
    protected int getLayout() {
        return R.layout.activity_my_inter_list;
    }

    @Override
    protected MyInterPresenter createPresenter() {
        mPresenter = new MyInterPresenter(this);
        return mPresenter;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initToolbar();
        initRecyclerView();
    }

    private void initRecyclerView() {
        mWaitDialog = DialogHelper.getWaitDialog(activity,getString(R.string.text_loading));
        // Overriding canScrollVertically to return false turns off the RecyclerView's own vertical
        // scrolling.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(myInterAdapter=new myInterAdapter(recyclerView));
        showLoading();
        // The mode string decides whether the presenter starts over or fetches the next page.
        // Refresh reuses "load", so it reloads from the start.
        mPresenter.getInterlist("load");
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            mPresenter.getInterlist("load");
        });
        refreshLayout.setOnLoadmoreListener(refreshLayout -> {
            mPresenter.getInterlist("loadmore");
        });
    }

    private void initToolbar() {
        mImmersionBar.statusBarColor(R.color.white).statusBarDarkFont(true,0.2f).init();
        toolbar.setNavigationOnClickListener(view -> finish());
        tvTitle.setText("我的积分");
    }

    /**
     * Only the tv_myIntersetting id has a case. Clicks on any other bound view match nothing and
     * do nothing.
     */
    @OnClick({2131297305, 2131296864, 2131297429})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_myIntersetting:
                Bundle bundle=new Bundle();
                // WebViewActivity reads the page address from the "basebean" key in the bundle.
                bundle.putString("basebean","https://carpool.example/mweb/inter_explain.html");
                Router.skipActivity(this, WebViewActivity.class,bundle);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated fields and click handlers to this activity's views after
        // super.onCreate has returned.
        ButterKnife.bind(this);
    }

    @Override
    public void showLoading() {
        // Shows the dialog only if it exists, is not already showing, and the activity is not
        // finishing.
        if (mWaitDialog != null && !isFinishing() && !mWaitDialog.isShowing()) {
            mWaitDialog.show();
        }
    }

    @Override
    public void finishRefresh() {
        // refreshLayout can be null after unbinding, so a late callback only hides the dialog.
        if(refreshLayout != null){
            refreshLayout.finishRefresh();
        }
        hiddeLoading();
    }

    @Override
    public void setTotalCount(int sum) {
        // Appending "" turns the int into text; for example, 120 is shown as "120".
        tv_total.setText(sum+"");
    }

    @Override
    public void finishMore() {
        if(refreshLayout != null){
            refreshLayout.finishLoadmore();
        }
        hiddeLoading();
    }

    @Override
    public void hiddeLoading() {
        if (mWaitDialog != null && !isFinishing() && mWaitDialog.isShowing()) {
            mWaitDialog.dismiss();
        }
    }

    @Override
    public void setDatas(List<InterInfo> Datas) {
        // Hands the list straight to the adapter. There is no empty-state handling on this screen.
        myInterAdapter.setData(Datas);
    }

    @Override
    public void addMoreDatas(List<InterInfo> Datas) {
        myInterAdapter.addMoreData(Datas);
    }
}
