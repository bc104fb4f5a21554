/*
 * ButterKnife binder for WebViewNewActivity. The constructor looks up the activity's views, stores
 * them in its fields and routes the detail and back clicks to onViewClicked; unbind reverses this,
 * and only once.
 */
package com.ixnedor.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.ixnedor.R;
import com.ixnedor.widget.MyWebView;
import com.ixnedor.widget.ScrollSwipeRefreshLayout;

/**
 * Binds the WebViewNewActivity views and sends their clicks to onViewClicked.
 */
public class WebViewNewActivity_ViewBinding implements Unbinder {
  private WebViewNewActivity target;
  /**
   * Kept only so unbind can remove the click listener; the activity's own field is nulled
   * separately.
   */
  private View tvWebDetailView;
  private View ivWebBackView;

  public WebViewNewActivity_ViewBinding(WebViewNewActivity target) {
    // With no root given, the window's whole decor view is searched, so the activity's content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public WebViewNewActivity_ViewBinding(final WebViewNewActivity target, View source) {
    this.target = target;

    View view;
    // A missing id fails here with an exception that names the field and method from the
    // description string.
    view = Utils.findRequiredView(source, R.id.tv_web_detail, "field 'tv_web_detail' and method 'onViewClicked'");
    target.tv_web_detail = Utils.castView(view, R.id.tv_web_detail, "field 'tv_web_detail'", TextView.class);
    tvWebDetailView = view;
    // The debouncing listener drops a click that follows another too closely, so a double tap on
    // detail or back runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_web_back, "field 'iv_web_back' and method 'onViewClicked'");
    target.iv_web_back = Utils.castView(view, R.id.iv_web_back, "field 'iv_web_back'", ImageView.class);
    ivWebBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining views are only stored in fields and get no listener.
    target.tv_web_title = Utils.findRequiredViewAsType(source, R.id.tv_web_title, "field 'tv_web_title'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", ScrollSwipeRefreshLayout.class);
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", MyWebView.class);
    target.pbWebBase = Utils.findRequiredViewAsType(source, R.id.pb_web_base, "field 'pbWebBase'", ProgressBar.class);
    target.rl_webview_title = Utils.findRequiredViewAsType(source, R.id.rl_webview_title, "field 'rl_webview_title'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    WebViewNewActivity target = this.target;
    // A second call throws, so each binder can be unbound only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_web_detail = null;
    target.iv_web_back = null;
    target.tv_web_title = null;
    target.refreshLayout = null;
    target.webview = null;
    target.pbWebBase = null;
    target.rl_webview_title = null;

    // Listeners are removed before the references are dropped, so the views stop holding the
    // activity through them.
    tvWebDetailView.setOnClickListener(null);
    tvWebDetailView = null;
    ivWebBackView.setOnClickListener(null);
    ivWebBackView = null;
  }
}
