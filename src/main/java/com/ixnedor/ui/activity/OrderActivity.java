/*
 * Shows orders in three swipeable lists and forwards loading, paging and cancel actions to
 * OrderPresenter. Setup gives the presenter its model, reads the launching intent, builds one page
 * per list and asks for page 1 of each. The presenter answers through the numbered
 * setOrderInfo/addOrderInfo callbacks, one number per page. The index of the page on screen is
 * shared state: the presenter is told it on every swipe so refresh and load-more act on that list,
 * and the empty view is recomputed from it.
 */
package com.ixnedor.ui.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import cn.bingoogolapple.androidcommon.adapter.BGAOnRVItemClickListener;

import com.ixnedor.R;
import com.ixnedor.base.BaseActivity;
import com.ixnedor.bean.OrderInfo;
import com.ixnedor.mvp.contract.OrderContract;
import com.ixnedor.mvp.model.OrderModel;
import com.ixnedor.mvp.presenter.OrderPresenter;
import com.ixnedor.router.Router;
import com.ixnedor.ui.adapter.OrderAdapter;
import com.ixnedor.widget.dialog.scaleimage.RxDialogSureCancel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import xu.viewpagerflextitle.MyPagerAdapter;
import xu.viewpagerflextitle.ViewPagerTitle;

/**
 * Order list screen with three pages (pending, completed, cancelled) sharing one refresh layout
 * and one empty-state view, shown while the page on screen has no rows.
 */
public class OrderActivity extends BaseActivity<OrderPresenter> implements OrderContract.View {

  @BindView(R.id.toolbar)
  Toolbar toolbar;
  @BindView(R.id.tv_title)
  TextView tvTitle;
  @BindView(R.id.pager_title)
  ViewPagerTitle pagerTitle;
  @BindView(R.id.viewpager)
  ViewPager viewpager;
  @BindView(R.id.refreshLayout)
  SmartRefreshLayout refreshLayout;
  @BindView(R.id.rl_travel_no_data)
  RelativeLayout rl_travel_no_data;

  /**
   * The three adapters are pager indices 0, 1 and 2 in that order; showNoData depends on this
   * order.
   */
  private OrderAdapter orderAdapter, orderAdapter2, orderAdapter3;

  private OrderModel model;

  public static final String ISBUY = "isbuy";

  @Override
  protected
  int getLayout() {
    return R.layout.activity_order_main;
  }

  @Override
  protected
  void initView(Bundle savedInstanceState) {
    initToolbar();
    initViewPager();
  }

  /**
   * The model must be set and the intent read before the page setups run, because each setup reads
   * model.getIsshop() and requests its first page.
   */
  private void initViewPager() {
    model = new OrderModel();
    mPresenter.setModel(model);
    mPresenter.initIntent(getIntent());
    // The three titles and start index 0 must match the order in which pages are added to the list
    // below.
    pagerTitle.initData(new String[]{"待服务", "已完成", "已取消"}, viewpager, 0);
    LayoutInflater layoutInflater = getLayoutInflater();
    ArrayList<View> list = new ArrayList<>();
    // The pages are inflated without a parent, so the pager attaches them later. All three use the
    // same layout, so ids repeat across pages and each setup looks them up inside its own page.
    View layout = layoutInflater.inflate(R.layout.fragment_order_list, null);
    View layout2 = layoutInflater.inflate(R.layout.fragment_order_list, null);
    View layout3 = layoutInflater.inflate(R.layout.fragment_order_list, null);

    initUnserviceView(layout);
    initCompleteView(layout2);
    initCancelView(layout3);

    list.add(layout);
    list.add(layout2);
    list.add(layout3);

    MyPagerAdapter adapter = new MyPagerAdapter(list);
    viewpager.setAdapter(adapter);
    viewpager.addOnPageChangeListener(onPageChangeListener);
    // One refresh layout serves all pages; the presenter picks the list from the index last passed
    // to setCurrent.
    refreshLayout.setOnRefreshListener(refreshLayout -> mPresenter.onRefresh());
    refreshLayout.setOnLoadmoreListener(refreshLayout -> mPresenter.onLoadMore());
  }

  private void initUnserviceView(View contentView) {
    RecyclerView recyclerView = contentView.findViewById(R.id.recyclerView);
    recyclerView.setHasFixedSize(true);
    recyclerView.setLayoutManager(new LinearLayoutManager(this));
    orderAdapter = new OrderAdapter(recyclerView);
    recyclerView.setAdapter(orderAdapter);
    // A tap on tv_mobile sends the order's mb_mobile to Router.call; a tap on tv_cancelOrder asks
    // for confirmation first.
    orderAdapter.setOnItemChildClickListener((viewGroup, view, position) -> {
      if (view.getId() == R.id.tv_mobile) {
        Router.call(activity, orderAdapter.getItem(position).getMb_mobile());
      } else if (view.getId() == R.id.tv_cancelOrder) {
        RxDialogSureCancel dialogSureCancel = new RxDialogSureCancel(this);
        dialogSureCancel.setContent(getString(R.string.text_sure_cancelOrder));
        dialogSureCancel.show();
        // Only the sure button is hooked. When it is tapped, the dialog closes and the order is
        // cancelled by its vso_no.
        dialogSureCancel.getTvSure().setOnClickListener(view1 -> {
          dialogSureCancel.dismiss();
          mPresenter.cancelOrder(orderAdapter.getItem(position).getVso_no());
        });
      }
    });

    orderAdapter.setOnRVItemClickListener(new MyBGAOnRVItemClickListener(orderAdapter));
    // Rows render in shop mode only when the model's isshop flag is exactly 1.
    orderAdapter.setIsShop(model.getIsshop() == 1);
    // Requests page 1 of pending orders; the reply comes back through setOrderInfo.
    mPresenter.getOrderInfo(1);

  }

  /**
   * Works like the pending page, but its rows offer only the mobile-number tap and no cancel
   * action.
   */
  private void initCompleteView(View contentView) {
    RecyclerView recyclerView = contentView.findViewById(R.id.recyclerView);
    recyclerView.setHasFixedSize(true);
    recyclerView.setLayoutManager(new LinearLayoutManager(this));
    orderAdapter2 = new OrderAdapter(recyclerView);
    recyclerView.setAdapter(orderAdapter2);
    orderAdapter2.setOnItemChildClickListener((viewGroup, view, position) -> {
      if (view.getId() == R.id.tv_mobile) {
        Router.call(activity, orderAdapter2.getItem(position).getMb_mobile());
      }
    });
    orderAdapter2.setOnRVItemClickListener(new MyBGAOnRVItemClickListener(orderAdapter2));
    orderAdapter2.setIsShop(model.getIsshop() == 1);
    mPresenter.getOrderInfo2(1);
  }

  private void initCancelView(View contentView) {
    RecyclerView recyclerView = contentView.findViewById(R.id.recyclerView);
    recyclerView.setHasFixedSize(true);
    recyclerView.setLayoutManager(new LinearLayoutManager(this));
    orderAdapter3 = new OrderAdapter(recyclerView);
    recyclerView.setAdapter(orderAdapter3);
    orderAdapter3.setOnItemChildClickListener((viewGroup, view, position) -> {
      if (view.getId() == R.id.tv_mobile) {
        Router.call(activity, orderAdapter3.getItem(position).getMb_mobile());
      }
    });
    orderAdapter3.setOnRVItemClickListener(new MyBGAOnRVItemClickListener(orderAdapter3));
    orderAdapter3.setIsShop(model.getIsshop() == 1);
    mPresenter.getOrderInfo3(1);
  }

  @Override
  protected
  OrderPresenter createPresenter() {
    // Assigns mPresenter as well as returning it, so the field is set as soon as this method runs.
    return mPresenter = new OrderPresenter(this);
  }

  private
  void initToolbar() {
    mImmersionBar.statusBarColor(R.color.white)
        .statusBarDarkFont(true, 0.2f)
        .init();
    // The navigation icon closes the screen.
    toolbar.setNavigationOnClickListener(v -> finish());
    tvTitle.setText(R.string.text_order_manager);
  }

  /**
   * Replaces the pending list, then shows or hides the empty view for the page on screen.
   */
  @Override
  public
  void setOrderInfo(List<OrderInfo> list) {
    orderAdapter.setData(list);
    showNoData();
  }

  @Override
  public
  void addOrderInfo(List<OrderInfo> list) {
    // Appends a further page of rows; unlike setOrderInfo, it leaves the empty view unchanged.
    orderAdapter.addMoreData(list);
  }

  @Override
  public void setOrderInfo2(List<OrderInfo> list) {
    orderAdapter2.setData(list);
    showNoData();
  }

  @Override
  public void addOrderInfo2(List<OrderInfo> list) {
    orderAdapter2.addMoreData(list);
  }

  @Override
  public void setOrderInfo3(List<OrderInfo> list) {
    orderAdapter3.setData(list);
    showNoData();
  }

  @Override
  public void addOrderInfo3(List<OrderInfo> list) {
    orderAdapter3.addMoreData(list);
  }

  @Override
  public
  void finishRefresh() {
    // The null check lets a late presenter reply pass harmlessly once the view fields have been
    // cleared.
    if (null != refreshLayout)
      refreshLayout.finishRefresh();
  }

  @Override
  public
  void finishLoadMore() {
    if (null != refreshLayout)
      refreshLayout.finishLoadmore();
  }

  /**
   * Shows the empty view when the page on screen has no rows.
   */
  private void showNoData() {
    OrderAdapter[] adapters = {orderAdapter, orderAdapter2, orderAdapter3};
    // Example: on the completed page (index 1), if orderAdapter2 holds 0 rows, the view becomes
    // VISIBLE. A reply for a different page still checks only the page on screen.
    rl_travel_no_data.setVisibility(adapters[viewpager.getCurrentItem()].getItemCount() == 0 ? View.VISIBLE : View.GONE);
  }

  /**
   * Shared row-tap handler; each page gets its own instance bound to its own adapter, so the
   * position is read from the right list.
   */
  private class MyBGAOnRVItemClickListener implements BGAOnRVItemClickListener {
    private OrderAdapter adapter;

    MyBGAOnRVItemClickListener(OrderAdapter adapter) {
      this.adapter = adapter;
    }

    @Override
    public
    void onRVItemClick(ViewGroup parent, View itemView, int position) {
      OrderInfo item = adapter.getItem(position);
      Bundle bundle = new Bundle();
      // Passes the whole OrderInfo under "basebean" for OrderDetailActivity to read.
      bundle.putSerializable("basebean", item);
      Router.skipActivity(activity, OrderDetailActivity.class, bundle);
    }
  }

  private ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int position) {

    }

    @Override
    public void onPageSelected(int position) {
      // setCurrent runs first so that refresh and load-more target the new page. The empty view
      // then reflects the rows already held until the page-1 reload replaces them.
      mPresenter.setCurrent(position);
      showNoData();
      if (position == 0) {
        mPresenter.getOrderInfo(1);
      } else if (position == 1) {
        mPresenter.getOrderInfo2(1);
      } else if (position == 2) {
        mPresenter.getOrderInfo3(1);
      }
    }
  };

}
