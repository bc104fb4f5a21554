/*
 * Connects GreenLineDetailActivity's fields to the views under a given root. It sends clicks on
 * four icons, collect, gps, share and askgo, to the activity's onViewClicked. Each view is looked
 * up by id, and binding fails at once if a view is absent or of the wrong type. unbind undoes all
 * of this and may run only once per binding.
 */
package com.ixnedor.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.ixnedor.R;
import com.ixnedor.widget.CircleImageView;

/**
 * Binds the GreenLineDetailActivity views and sends their clicks to onViewClicked.
 */
public class GreenLineDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that is how a second unbind call is detected.
   */
  private GreenLineDetailActivity target;
  /**
   * The clickable views are kept here so unbind can remove their listeners after the activity's
   * fields have been cleared.
   */
  private View imCollectView;
  private View imGpsView;
  private View imShareView;
  private View imAskgoView;

  public GreenLineDetailActivity_ViewBinding(GreenLineDetailActivity target) {
    // With no root given, the window's decor view is searched, since it holds the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public GreenLineDetailActivity_ViewBinding(final GreenLineDetailActivity target, View source) {
    this.target = target;

    View view;
    // When a view is missing, the lookup throws with the quoted field name in its message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_startAddress = Utils.findRequiredViewAsType(source, R.id.tv_startAddress, "field 'tv_startAddress'", TextView.class);
    target.tv_endAddress = Utils.findRequiredViewAsType(source, R.id.tv_endAddress, "field 'tv_endAddress'", TextView.class);
    target.tv_data = Utils.findRequiredViewAsType(source, R.id.tv_data, "field 'tv_data'", TextView.class);
    target.tv_cost = Utils.findRequiredViewAsType(source, R.id.tv_cost, "field 'tv_cost'", TextView.class);
    target.tv_remark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tv_remark'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.im_sex = Utils.findRequiredViewAsType(source, R.id.im_sex, "field 'im_sex'", ImageView.class);
    // This view must be a CircleImageView, not just any ImageView, or the cast fails.
    target.im_headImage = Utils.findRequiredViewAsType(source, R.id.im_headImage, "field 'im_headImage'", CircleImageView.class);
    target.tv_last = Utils.findRequiredViewAsType(source, R.id.tv_last, "field 'tv_last'", TextView.class);
    target.tv_car = Utils.findRequiredViewAsType(source, R.id.tv_car, "field 'tv_car'", TextView.class);
    // Clickable views are first found as plain Views so the same reference can take the listener,
    // then cast for the field.
    view = Utils.findRequiredView(source, R.id.im_collect, "field 'im_collect' and method 'onViewClicked'");
    target.im_collect = Utils.castView(view, R.id.im_collect, "field 'im_collect'", ImageView.class);
    imCollectView = view;
    // The debouncing listener lets one click through at a time, so a fast double tap calls
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on; it is the only thing that tells the four icons apart in
        // the one shared method.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.im_gps, "field 'im_gps' and method 'onViewClicked'");
    target.im_gps = Utils.castView(view, R.id.im_gps, "field 'im_gps'", ImageView.class);
    imGpsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.im_share, "field 'im_share' and method 'onViewClicked'");
    target.im_share = Utils.castView(view, R.id.im_share, "field 'im_share'", ImageView.class);
    imShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.im_askgo, "field 'im_askgo' and method 'onViewClicked'");
    target.im_askgo = Utils.castView(view, R.id.im_askgo, "field 'im_askgo'", ImageView.class);
    imAskgoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GreenLineDetailActivity target = this.target;
    // A second call fails here instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are cleared so the activity holds no views after unbinding.
    target.toolbar = null;
    target.tv_title = null;
    target.tv_startAddress = null;
    target.tv_endAddress = null;
    target.tv_data = null;
    target.tv_cost = null;
    target.tv_remark = null;
    target.tv_name = null;
    target.im_sex = null;
    target.im_headImage = null;
    target.tv_last = null;
    target.tv_car = null;
    target.im_collect = null;
    target.im_gps = null;
    target.im_share = null;
    target.im_askgo = null;

    // The listeners are removed as well, because each one holds the activity through the captured
    // target.
    imCollectView.setOnClickListener(null);
    imCollectView = null;
    imGpsView.setOnClickListener(null);
    imGpsView = null;
    imShareView.setOnClickListener(null);
    imShareView = null;
    imAskgoView.setOnClickListener(null);
    imAskgoView = null;
  }
}
