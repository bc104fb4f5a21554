/*
 * Binds MyWebViewActivity's title bar, web view, progress bar and refresh container to the layout,
 * and sends taps on the back image and the detail text to onViewClicked. Lookups run against one
 * root view, either the given one or the window's decor view. Any missing or mistyped view stops
 * binding with an exception. unbind undoes the work once: it nulls the activity's fields, then
 * detaches the two listeners.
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

public class MyWebViewActivity_ViewBinding implements Unbinder {
  private MyWebViewActivity target;

  /**
   * Only the two clickable views are held, since only they carry listeners that unbind must
   * remove.
   */
  private View ivWebBackView;

  private View tvWebDetailView;

  @UiThread
  public MyWebViewActivity_ViewBinding(MyWebViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyWebViewActivity_ViewBinding(final MyWebViewActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_web_back, "field 'iv_web_back' and method 'onViewClicked'");
    target.iv_web_back = Utils.castView(view, R.id.iv_web_back, "field 'iv_web_back'", ImageView.class);
    ivWebBackView = view;
    // Both listeners pass the tapped view through, so the activity branches on its id. The
    // debouncing base class drops a repeat tap that lands before the first is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_web_title = Utils.findRequiredViewAsType(source, R.id.tv_web_title, "field 'tv_web_title'", TextView.class);
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", MyWebView.class);
    view = Utils.findRequiredView(source, R.id.tv_web_detail, "field 'tv_web_detail' and method 'onViewClicked'");
    target.tv_web_detail = Utils.castView(view, R.id.tv_web_detail, "field 'tv_web_detail'", TextView.class);
    tvWebDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rl_webview_title = Utils.findRequiredViewAsType(source, R.id.rl_webview_title, "field 'rl_webview_title'", RelativeLayout.class);
    target.pbWebBase = Utils.findRequiredViewAsType(source, R.id.pb_web_base, "field 'pbWebBase'", ProgressBar.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", ScrollSwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyWebViewActivity target = this.target;
    // A null target means unbind already ran. Failing here keeps the null-out from running again
    // on stale references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_web_back = null;
    target.tv_web_title = null;
    target.webview = null;
    target.tv_web_detail = null;
    target.rl_webview_title = null;
    target.pbWebBase = null;
    target.refreshLayout = null;

    ivWebBackView.setOnClickListener(null);
    ivWebBackView = null;
    tvWebDetailView.setOnClickListener(null);
    tvWebDetailView = null;
  }
}
