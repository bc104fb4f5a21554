/*
 * Binds IllegalinquiryActivity's views with ButterKnife. The constructor finds each view by id
 * under the source view, casts it to the field's type and assigns it to the activity. It also
 * routes clicks on btn_city and btn_commit to onViewClicked. unbind clears those fields and
 * listeners and is meant to run once.
 */
package com.ixnedor.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnedor.R;

public class IllegalinquiryActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  private IllegalinquiryActivity target;

  /**
   * Kept only so unbind can remove the click listener.
   */
  private View btnCityView;

  private View btnCommitView;

  public IllegalinquiryActivity_ViewBinding(IllegalinquiryActivity target) {
    // Without an explicit source, views are searched under the window's decor view, so the content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public IllegalinquiryActivity_ViewBinding(final IllegalinquiryActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type. The string
    // names the field in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_city, "field 'btnCity' and method 'onViewClicked'");
    target.btnCity = Utils.castView(view, R.id.btn_city, "field 'btnCity'", TextView.class);
    btnCityView = view;
    // The debouncing listener drops rapid repeat clicks before calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etCarNumber = Utils.findRequiredViewAsType(source, R.id.et_carNumber, "field 'etCarNumber'", EditText.class);
    target.etFrameNumber = Utils.findRequiredViewAsType(source, R.id.et_frameNumber, "field 'etFrameNumber'", EditText.class);
    target.etEngineNumber = Utils.findRequiredViewAsType(source, R.id.et_engineNumber, "field 'etEngineNumber'", EditText.class);
    target.ll_carJisNumber = Utils.findRequiredViewAsType(source, R.id.ll_carJisNumber, "field 'll_carJisNumber'", LinearLayout.class);
    target.llEngine = Utils.findRequiredViewAsType(source, R.id.ll_engine, "field 'llEngine'", LinearLayout.class);
    // The commit button has no activity field, so it is only found and wired to onViewClicked.
    view = Utils.findRequiredView(source, R.id.btn_commit, "method 'onViewClicked'");
    btnCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    IllegalinquiryActivity target = this.target;
    // A second unbind throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.toolbar = null;
    target.btnCity = null;
    target.etCarNumber = null;
    target.etFrameNumber = null;
    target.etEngineNumber = null;
    target.ll_carJisNumber = null;
    target.llEngine = null;

    // Removing the listeners stops them keeping a reference to the activity after unbinding.
    btnCityView.setOnClickListener(null);
    btnCityView = null;
    btnCommitView.setOnClickListener(null);
    btnCommitView = null;
  }
}
