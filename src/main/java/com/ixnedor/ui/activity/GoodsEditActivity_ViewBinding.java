/*
 * Connects GoodsEditActivity's annotated fields to the views under a given root. Each id is looked
 * up, checked for type and stored in its field. The three radio buttons and the save button also
 * get click listeners that forward to onViewClicked. The views carrying listeners are kept so that
 * unbind can detach them, and unbind clears every field so the activity stops holding its views.
 */
package com.ixnedor.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnedor.R;

public class GoodsEditActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, and also serves as the flag that rejects a second unbind.
   */
  private GoodsEditActivity target;

  /**
   * Kept only so that unbind can remove their click listeners.
   */
  private View rgActivetype0View;
  private View rgActivetype1View;
  private View rgActivetype2View;
  private View btnSaveView;

  /**
   * Uses the window's decor view as the root. The activity's layout must therefore already be set,
   * or the required lookups fail.
   */
  public GoodsEditActivity_ViewBinding(GoodsEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GoodsEditActivity_ViewBinding(final GoodsEditActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws an exception naming this field when the id is absent under the root
    // or the view has a different type.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvGoodstitle = Utils.findRequiredViewAsType(source, R.id.tv_goodstitle, "field 'tvGoodstitle'", EditText.class);
    target.tvGoodsdesc = Utils.findRequiredViewAsType(source, R.id.tv_goodsdesc, "field 'tvGoodsdesc'", EditText.class);
    target.tvGoodsmarketprice = Utils.findRequiredViewAsType(source, R.id.tv_goodsmarketprice, "field 'tvGoodsmarketprice'", EditText.class);
    // Views with click handlers are first found untyped. The same reference is then cast for the
    // field and kept for removing the listener.
    view = Utils.findRequiredView(source, R.id.rg_activetype0, "field 'rgActivetype0' and method 'onViewClicked'");
    target.rgActivetype0 = Utils.castView(view, R.id.rg_activetype0, "field 'rgActivetype0'", RadioButton.class);
    rgActivetype0View = view;
    // The debouncing listener filters out a click that arrives before the previous click has been
    // handled, so a rapid double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rg_activetype1, "field 'rgActivetype1' and method 'onViewClicked'");
    target.rgActivetype1 = Utils.castView(view, R.id.rg_activetype1, "field 'rgActivetype1'", RadioButton.class);
    rgActivetype1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rg_activetype2, "field 'rgActivetype2' and method 'onViewClicked'");
    target.rgActivetype2 = Utils.castView(view, R.id.rg_activetype2, "field 'rgActivetype2'", RadioButton.class);
    rgActivetype2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rgActivetype = Utils.findRequiredViewAsType(source, R.id.rg_activetype, "field 'rgActivetype'", RadioGroup.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", EditText.class);
    target.tvInter = Utils.findRequiredViewAsType(source, R.id.tv_inter, "field 'tvInter'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onViewClicked'");
    target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", Button.class);
    btnSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llPrice = Utils.findRequiredViewAsType(source, R.id.ll_price, "field 'llPrice'", LinearLayout.class);
    target.llInter = Utils.findRequiredViewAsType(source, R.id.ll_inter, "field 'llInter'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    GoodsEditActivity target = this.target;
    // The null check runs first and target is cleared before anything else. A second unbind
    // therefore throws instead of touching an already cleared activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.toolbar = null;
    target.tvGoodstitle = null;
    target.tvGoodsdesc = null;
    target.tvGoodsmarketprice = null;
    target.rgActivetype0 = null;
    target.rgActivetype1 = null;
    target.rgActivetype2 = null;
    target.rgActivetype = null;
    target.tvPrice = null;
    target.tvInter = null;
    target.btnSave = null;
    target.llPrice = null;
    target.llInter = null;

    // The listeners capture the activity, so detaching them also drops the views' route back to
    // it.
    rgActivetype0View.setOnClickListener(null);
    rgActivetype0View = null;
    rgActivetype1View.setOnClickListener(null);
    rgActivetype1View = null;
    rgActivetype2View.setOnClickListener(null);
    rgActivetype2View = null;
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
  }
}
