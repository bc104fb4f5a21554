/*
 * Connects HomeWebViewActivity's annotated fields to views found under a root view and forwards
 * back-icon clicks to onViewClicked. The one-argument constructor uses the window's decor view as
 * that root. unbind may run only once: it clears every field and removes the click listener, so
 * the activity no longer holds its views.
 */
package com.ixnedor.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnedor.R;
import com.ixnedor.widget.MyWebView;
import com.ixnedor.widget.ScrollSwipeRefreshLayout;

public class HomeWebViewActivity_ViewBinding implements Unbinder {
  private HomeWebViewActivity target;

  /**
   * Keeps the back icon so unbind can remove the listener attached to it.
   */
  private View view7f0901e2;

  @UiThread
  public HomeWebViewActivity_ViewBinding(HomeWebViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeWebViewActivity_ViewBinding(final HomeWebViewActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the field, when the id is missing or the view has
    // another type, so a layout mismatch fails at bind time.
    target.webBase = Utils.findRequiredViewAsType(source, R.id.web_base, "field 'webBase'", MyWebView.class);
    view = Utils.findRequiredView(source, R.id.iv_web_back, "field 'iv_web_back' and method 'onViewClicked'");
    target.iv_web_back = Utils.castView(view, R.id.iv_web_back, "field 'iv_web_back'", ImageView.class);
    view7f0901e2 = view;
    // DebouncingOnClickListener drops rapid repeat clicks before passing one on to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tv_web_title = Utils.findRequiredViewAsType(source, R.id.tv_web_title, "field 'tv_web_title'", TextView.class);
    target.rl_homeview_title = Utils.findRequiredViewAsType(source, R.id.rl_homeview_title, "field 'rl_homeview_title'", RelativeLayout.class);
    target.pbWebBase = Utils.findRequiredViewAsType(source, R.id.pb_web_base, "field 'pbWebBase'", ProgressBar.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", ScrollSwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeWebViewActivity target = this.target;
    // A second unbind throws, since target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webBase = null;
    target.iv_web_back = null;
    target.tv_web_title = null;
    target.rl_homeview_title = null;
    target.pbWebBase = null;
    target.refreshLayout = null;

    view7f0901e2.setOnClickListener(null);
    view7f0901e2 = null;
  }
}
