/*
 * Connects OrderDetailActivity's annotated fields to views in its layout and sends clicks on the
 * contact button, the navigation icon and the logistics button to onViewClicked. The constructor
 * looks up each required id under a root view and casts it to the field's type. It keeps the three
 * clickable views so that unbind can remove their listeners. unbind must be called at most once; a
 * second call throws.
 */
package com.ixnedor.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnedor.R;

public class OrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private OrderDetailActivity target;

  /**
   * Clickable views are kept here only so unbind can clear their listeners after the activity's
   * fields are nulled.
   */
  private View btnOnlineView;

  private View imNavitionView;

  private View btnCheckLogisticsView;

  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    // With no root given, lookups start from the window's decor view, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the message
    // string names the field for that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tvMobile'", TextView.class);
    target.imStopImage = Utils.findRequiredViewAsType(source, R.id.im_stopImage, "field 'imStopImage'", ImageView.class);
    target.tvStoreName = Utils.findRequiredViewAsType(source, R.id.tv_storeName, "field 'tvStoreName'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvNewPrice2 = Utils.findRequiredViewAsType(source, R.id.tv_newPrice2, "field 'tvNewPrice2'", TextView.class);
    target.tvBuyermessage = Utils.findRequiredViewAsType(source, R.id.tv_buyermessage, "field 'tvBuyermessage'", TextView.class);
    target.tvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_orderNumber, "field 'tvOrderNumber'", TextView.class);
    target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_orderTime, "field 'tvOrderTime'", TextView.class);
    target.tvOrderState = Utils.findRequiredViewAsType(source, R.id.tv_orderState, "field 'tvOrderState'", TextView.class);
    target.imQRCode = Utils.findRequiredViewAsType(source, R.id.im_QRCode, "field 'imQRCode'", ImageView.class);
    target.llQrcode = Utils.findRequiredViewAsType(source, R.id.ll_qrcode, "field 'llQrcode'", LinearLayout.class);
    target.tvReceiver = Utils.findRequiredViewAsType(source, R.id.tv_receiver, "field 'tvReceiver'", TextView.class);
    target.tvLogisticsCompany = Utils.findRequiredViewAsType(source, R.id.tv_logistics_company, "field 'tvLogisticsCompany'", TextView.class);
    target.tv_reveLocation = Utils.findRequiredViewAsType(source, R.id.tv_reveLocation, "field 'tv_reveLocation'", TextView.class);
    target.tvLogisticsSingleNumber = Utils.findRequiredViewAsType(source, R.id.tv_logistics_single_number, "field 'tvLogisticsSingleNumber'", TextView.class);
    target.llHarvestInformation = Utils.findRequiredViewAsType(source, R.id.ll_harvestInformation, "field 'llHarvestInformation'", LinearLayout.class);
    target.ll_storeInfo = Utils.findRequiredViewAsType(source, R.id.ll_storeInfo, "field 'll_storeInfo'", LinearLayout.class);
    // btn_online is both a field and a click target, so it is found once as a plain View, then
    // cast for the field and kept for listener removal.
    view = Utils.findRequiredView(source, R.id.btn_online, "field 'btn_online' and method 'onViewClicked'");
    target.btn_online = Utils.castView(view, R.id.btn_online, "field 'btn_online'", Button.class);
    btnOnlineView = view;
    // DebouncingOnClickListener ignores further clicks that arrive before the current one has been
    // handled, so one tap cannot trigger two calls or navigations.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The navigation icon has no field in the activity; it is bound only for its click.
    view = Utils.findRequiredView(source, R.id.im_navition, "method 'onViewClicked'");
    imNavitionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_check_logistics, "method 'onViewClicked'");
    btnCheckLogisticsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OrderDetailActivity target = this.target;
    // Guards against a second unbind, because target is cleared just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the activity's references to its views so they are not used after
    // teardown.
    target.tvTitle = null;
    target.toolbar = null;
    target.tvName = null;
    target.tvMobile = null;
    target.imStopImage = null;
    target.tvStoreName = null;
    target.tvAddress = null;
    target.recyclerView = null;
    target.tvNewPrice2 = null;
    target.tvBuyermessage = null;
    target.tvOrderNumber = null;
    target.tvOrderTime = null;
    target.tvOrderState = null;
    target.imQRCode = null;
    target.llQrcode = null;
    target.tvReceiver = null;
    target.tvLogisticsCompany = null;
    target.tv_reveLocation = null;
    target.tvLogisticsSingleNumber = null;
    target.llHarvestInformation = null;
    target.ll_storeInfo = null;
    target.btn_online = null;

    // Listeners are removed because each one captures target; leaving them set would keep the
    // activity reachable through its views.
    btnOnlineView.setOnClickListener(null);
    btnOnlineView = null;
    imNavitionView.setOnClickListener(null);
    imNavitionView = null;
    btnCheckLogisticsView.setOnClickListener(null);
    btnCheckLogisticsView = null;
  }
}
