/*
 * Binds fourteen views of the fans screen to the activity's fields and connects four more views to
 * its single onViewClicked method. The four clickable views are kept only in this binding so that
 * unbind can detach their listeners. unbind nulls all fourteen fields.
 */
package com.ixnedor.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnedor.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyFansActivity_ViewBinding implements Unbinder {
  private MyFansActivity target;

  private View llMyfriendView;

  private View llMyCarFriendView;

  private View flCodeView;

  private View ivWebBackView;

  @UiThread
  public MyFansActivity_ViewBinding(MyFansActivity target) {
    // Searches the whole window by using the decor view as the root for the lookups below.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyFansActivity_ViewBinding(final MyFansActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvMyfriend = Utils.findRequiredViewAsType(source, R.id.tv_myfriend, "field 'tvMyfriend'", TextView.class);
    // These two fields are plain View, so findRequiredView is used without a cast.
    target.viewMyfriend = Utils.findRequiredView(source, R.id.view_myfriend, "field 'viewMyfriend'");
    target.tvMyCarFriend = Utils.findRequiredViewAsType(source, R.id.tv_myCarFriend, "field 'tvMyCarFriend'", TextView.class);
    target.viewMyCarFriend = Utils.findRequiredView(source, R.id.view_myCarFriend, "field 'viewMyCarFriend'");
    target.myfr = Utils.findRequiredViewAsType(source, R.id.myfr, "field 'myfr'", TextView.class);
    target.tvFriendCount = Utils.findRequiredViewAsType(source, R.id.tv_friendCount, "field 'tvFriendCount'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rl_fans_data = Utils.findRequiredViewAsType(source, R.id.rl_fans_data, "field 'rl_fans_data'", RelativeLayout.class);
    target.rl_fans_nodata = Utils.findRequiredViewAsType(source, R.id.rl_fans_nodata, "field 'rl_fans_nodata'", RelativeLayout.class);
    target.im_carpool_information = Utils.findRequiredViewAsType(source, R.id.im_carpool_information, "field 'im_carpool_information'", ImageView.class);
    target.tv_myfans = Utils.findRequiredViewAsType(source, R.id.tv_myfans, "field 'tv_myfans'", TextView.class);
    // The description mentions only the method because these clickable views have no field in the
    // activity. A missing id still throws, quoting this text.
    view = Utils.findRequiredView(source, R.id.ll_myfriend, "method 'onViewClicked'");
    llMyfriendView = view;
    // Every listener forwards to the same method, which branches on the clicked view's id. The
    // debouncing base class drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_myCarFriend, "method 'onViewClicked'");
    llMyCarFriendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_Code, "method 'onViewClicked'");
    flCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_web_back, "method 'onViewClicked'");
    ivWebBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFansActivity target = this.target;
    // target is cleared before the views are released, so calling unbind a second time throws
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.toolbar = null;
    target.tvMyfriend = null;
    target.viewMyfriend = null;
    target.tvMyCarFriend = null;
    target.viewMyCarFriend = null;
    target.myfr = null;
    target.tvFriendCount = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.rl_fans_data = null;
    target.rl_fans_nodata = null;
    target.im_carpool_information = null;
    target.tv_myfans = null;

    // Detaching the listeners lets the views drop the anonymous listeners that capture the
    // activity.
    llMyfriendView.setOnClickListener(null);
    llMyfriendView = null;
    llMyCarFriendView.setOnClickListener(null);
    llMyCarFriendView = null;
    flCodeView.setOnClickListener(null);
    flCodeView = null;
    ivWebBackView.setOnClickListener(null);
    ivWebBackView = null;
  }
}
