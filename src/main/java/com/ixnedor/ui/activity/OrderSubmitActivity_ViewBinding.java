/*
 * Connects OrderSubmitActivity's annotated fields to views in its layout and sends clicks on the
 * submit button to onViewClicked. Each required id is looked up under a root view and cast to its
 * field's type. The submit view is kept so unbind can remove its listener. unbind clears the
 * fields and throws if it is called again.
 */
package com.ixnedor.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnedor.R;

public class OrderSubmitActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private OrderSubmitActivity target;

  private View btnSubmitView;

  public OrderSubmitActivity_ViewBinding(OrderSubmitActivity target) {
    // With no root given, lookups start from the window's decor view, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  public OrderSubmitActivity_ViewBinding(final OrderSubmitActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the field, if the id is missing or the view has
    // another type.
    target.tvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'tvTotalMoney'", TextView.class);
    target.tvSubmitTip = Utils.findRequiredViewAsType(source, R.id.tv_submit_tip, "field 'tvSubmitTip'", TextView.class);
    // The submit button is found once as a View, cast for the btnSubmit field and kept for
    // listener removal.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    btnSubmitView = view;
    // DebouncingOnClickListener ignores clicks that come before the current one is handled, so a
    // quick double tap sends a single submit.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tvMobile'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.outPocket = Utils.findRequiredViewAsType(source, R.id.outPocket, "field 'outPocket'", TextView.class);
    target.tvNewPrice2 = Utils.findRequiredViewAsType(source, R.id.tv_newPrice2, "field 'tvNewPrice2'", TextView.class);
    target.buyermessage = Utils.findRequiredViewAsType(source, R.id.buyermessage, "field 'buyermessage'", TextView.class);
    target.tvBuyermessage = Utils.findRequiredViewAsType(source, R.id.tv_buyermessage, "field 'tvBuyermessage'", EditText.class);
    target.tvTotalGoodsMoney = Utils.findRequiredViewAsType(source, R.id.tv_total_goods_money, "field 'tvTotalGoodsMoney'", TextView.class);
    target.tvMyinter = Utils.findRequiredViewAsType(source, R.id.tv_myinter, "field 'tvMyinter'", TextView.class);
  }

  @Override
  public void unbind() {
    OrderSubmitActivity target = this.target;
    // Guards against a second unbind, because target is cleared just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTotalMoney = null;
    target.tvSubmitTip = null;
    target.btnSubmit = null;
    target.tvTitle = null;
    target.toolbar = null;
    target.tvName = null;
    target.tvMobile = null;
    target.recyclerView = null;
    target.outPocket = null;
    target.tvNewPrice2 = null;
    target.buyermessage = null;
    target.tvBuyermessage = null;
    target.tvTotalGoodsMoney = null;
    target.tvMyinter = null;

    // The listener captures target, so it is removed to stop the button from keeping the activity
    // reachable.
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
