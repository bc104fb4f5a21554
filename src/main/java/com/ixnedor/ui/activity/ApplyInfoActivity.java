/*
 * Lists a user's application records in a RecyclerView and opens ApplyProcessActivity for the
 * record that is tapped. initView creates the wait dialog, the toolbar and the list, and list
 * setup ends by asking ApplyInfoPresenter for the records. The presenter answers through the
 * ApplyInfoContract.View callbacks: setData, showLoading and hiddeLoading. setData keeps the list
 * so that item clicks can map a position back to its record, and a null result shows the
 * empty-state views instead.
 */
package com.ixnedor.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixnedor.R;
import com.ixnedor.base.BaseActivity;
import com.ixnedor.bean.GreenApplyInfoBean;
import com.ixnedor.mvp.contract.ApplyInfoContract;
import com.ixnedor.mvp.presenter.ApplyInfoPresenter;
import com.ixnedor.router.Router;
import com.ixnedor.ui.adapter.ApplyInfoAdapter;
import com.ixnedor.widget.dialog.DialogHelper;
import com.ixnedor.widget.dialog.WaitDialog;

import java.util.List;

public class ApplyInfoActivity extends BaseActivity<ApplyInfoPresenter> implements
    ApplyInfoContract.View {
  @BindView(R.id.toolbar) Toolbar toolbar;
  @BindView(R.id.tv_title) TextView tv_title;
  @BindView(R.id.tv_no_data) TextView tv_no_data;
  @BindView(R.id.im_no_data) ImageView im_no_data;
  @BindView(R.id.applyRecyclerView) RecyclerView applyRecyclerView;
  private List<GreenApplyInfoBean> greenApplyInfoBeans;
  private ApplyInfoAdapter applyInfoAdapter;
  private WaitDialog mWaitDialog;

  @Override
  protected int getLayout() {
    return R.layout.activity_apply_info;
  }

  @Override
  protected void initView(Bundle savedInstanceState) {
    // Created before initApplyRecyclerView starts the request, so showLoading has a dialog to show
    // when it is called.
    mWaitDialog = DialogHelper.getWaitDialog(this, getString(R.string.text_loading));
    initToolBar();
    initApplyRecyclerView();
  }

  @Override
  protected ApplyInfoPresenter createPresenter() {
    // Also stored in mPresenter, which initApplyRecyclerView uses to start loading.
    mPresenter = new ApplyInfoPresenter(this);
    return mPresenter;
  }

  private void initToolBar() {
    tv_title.setText("申请记录");
    toolbar.setNavigationOnClickListener((view) -> finish());
  }

  private void initApplyRecyclerView() {
    applyRecyclerView.setHasFixedSize(true);
    // Reports that it cannot scroll vertically, so the RecyclerView does not scroll its own items.
    LinearLayoutManager layoutManager = new LinearLayoutManager(this) {
      @Override
      public boolean canScrollVertically() {
        return false;
      }
    };
    applyRecyclerView.setLayoutManager(layoutManager);
    applyRecyclerView.setAdapter(applyInfoAdapter = new ApplyInfoAdapter(applyRecyclerView));
    applyInfoAdapter.setOnRVItemClickListener((recyclerView, view, position)->{
      // Taps before the first non-null setData are ignored. After that, position indexes the same
      // list the adapter was given, so the two stay aligned.
      if (greenApplyInfoBeans!=null){
        Bundle bundle = new Bundle();
        // The key must match the one ApplyProcessActivity reads with getSerializableExtra.
        bundle.putSerializable("greenApplyInfoBean", greenApplyInfoBeans.get(position));
        Router.skipActivity(this, ApplyProcessActivity.class, bundle);
      }
    });
    // The request is started last, once the adapter is attached, so setData can fill it.
    mPresenter.getApprovalLogList();
  }

  @OnClick({R.id.tv_no_data, R.id.im_no_data})
  public void onViewClicked(View v) {
    switch (v.getId()) {
      default:
        break;
    }
  }

  /**
   * @param b b=true 显示无数据 b=false隐藏
   */
  private void showNoData(boolean b) {
    if (b) {
      tv_no_data.setVisibility(View.VISIBLE);
      im_no_data.setVisibility(View.VISIBLE);
    } else {
      tv_no_data.setVisibility(View.GONE);
      im_no_data.setVisibility(View.GONE);
    }
  }

  @Override
  public void setData(List<GreenApplyInfoBean> infos) {
    // An empty but non-null list still hides the empty-state views and gives the adapter zero
    // items. A null list leaves the previous records and adapter content in place and only shows
    // the empty-state views.
    if (infos !=null){
      greenApplyInfoBeans = infos;
      showNoData(false);
      applyInfoAdapter.setData(infos);
    }else {
      showNoData(true);
    }

  }

  @Override
  public void showLoading() {
    // The isFinishing check keeps the dialog from being shown or dismissed while the activity is
    // being torn down. The isShowing checks make repeated calls harmless.
    if (mWaitDialog != null && !mWaitDialog.isShowing() && !isFinishing()) {
      mWaitDialog.show();
    }
  }

  @Override
  public void hiddeLoading() {
    if (mWaitDialog != null && mWaitDialog.isShowing() && !isFinishing()) {
      mWaitDialog.dismiss();
    }
  }
}
