/*
 * Looks up the release form's views under a root view by id and writes them into the activity's
 * fields. It then wires six clickable views so that every tap ends in the activity's single
 * onViewClicked, which must tell them apart by view id. The binding keeps its own references to
 * the clicked views, apart from the activity's fields, because five of them have no activity field
 * and unbind needs them to detach the listeners. The constructor must run after the layout is
 * inflated, since any absent or wrongly typed view throws at once, and unbind may run only once.
 */
package com.ixnedor.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.ixnedor.R;
import me.shihao.library.XRadioGroup;

/**
 * Binds the PersonreleaseActivity views and sends their clicks to onViewClicked.
 */
public class PersonreleaseActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; unbind sets it to null, which is how a second unbind call is detected.
   */
  private PersonreleaseActivity target;
  /**
   * Views that carry a listener, kept only so unbind can remove it; the ll and im views among them
   * are not stored on the activity at all.
   */
  private View btnReleaseItineraryView;
  private View llPersonCountView;
  private View llGooffView;
  private View llInnerhomeStartView;
  private View llInnerhomeEndView;
  private View imSwitchView;

  public PersonreleaseActivity_ViewBinding(PersonreleaseActivity target) {
    // Uses the window's decor view as the search root, so views anywhere in the window, the
    // toolbar included, can be found.
    this(target, target.getWindow().getDecorView());
  }

  public PersonreleaseActivity_ViewBinding(final PersonreleaseActivity target, View source) {
    this.target = target;

    // Scratch variable reused for every clickable view: each one is found once, cast into the
    // activity field where one exists, then stored here and given its listener.
    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The description string only appears in the exception thrown when the id is absent, and it
    // names both the field and the method that needed the view.
    view = Utils.findRequiredView(source, R.id.btn_ReleaseItinerary, "field 'btn_ReleaseItinerary' and method 'onViewClicked'");
    // castView fails immediately if the layout's view is not a Button, rather than at the first
    // use of the field.
    target.btn_ReleaseItinerary = Utils.castView(view, R.id.btn_ReleaseItinerary, "field 'btn_ReleaseItinerary'", Button.class);
    btnReleaseItineraryView = view;
    // The listener captures target, so it keeps the activity reachable until unbind removes it;
    // ButterKnife's debouncing base ignores a second click that arrives while one is still being
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cardView_releaseCarpool = Utils.findRequiredViewAsType(source, R.id.cardView_releaseCarpool, "field 'cardView_releaseCarpool'", LinearLayout.class);
    target.cardViewCarpoolType = Utils.findRequiredViewAsType(source, R.id.cardView_carpoolType, "field 'cardViewCarpoolType'", LinearLayout.class);
    target.cardViewPersonInfo = Utils.findRequiredViewAsType(source, R.id.cardView_personInfo, "field 'cardViewPersonInfo'", LinearLayout.class);
    target.cardViewAcceptPrice = Utils.findRequiredViewAsType(source, R.id.cardView_acceptPrice, "field 'cardViewAcceptPrice'", LinearLayout.class);
    target.cardViewAllocation = Utils.findRequiredViewAsType(source, R.id.cardView_allocation, "field 'cardViewAllocation'", LinearLayout.class);
    target.cardViewModels = Utils.findRequiredViewAsType(source, R.id.cardView_models, "field 'cardViewModels'", LinearLayout.class);
    target.cardViewWay = Utils.findRequiredViewAsType(source, R.id.cardView_way, "field 'cardViewWay'", LinearLayout.class);
    target.tvGooff = Utils.findRequiredViewAsType(source, R.id.tv_gooff, "field 'tvGooff'", TextView.class);
    // Both address fields are bound as TextView rather than EditText, so only TextView methods are
    // available through them.
    target.etStartAddress = Utils.findRequiredViewAsType(source, R.id.et_startAddress, "field 'etStartAddress'", TextView.class);
    target.etEndAddress = Utils.findRequiredViewAsType(source, R.id.et_endAddress, "field 'etEndAddress'", TextView.class);
    target.tvPersonCount = Utils.findRequiredViewAsType(source, R.id.tv_personCount, "field 'tvPersonCount'", TextView.class);
    target.etAcceptPrice = Utils.findRequiredViewAsType(source, R.id.et_acceptPrice, "field 'etAcceptPrice'", EditText.class);
    target.etAllocation = Utils.findRequiredViewAsType(source, R.id.et_allocation, "field 'etAllocation'", EditText.class);
    target.rgCmType = Utils.findRequiredViewAsType(source, R.id.rg_cm_type, "field 'rgCmType'", RadioGroup.class);
    target.rgSex = Utils.findRequiredViewAsType(source, R.id.rg_sex, "field 'rgSex'", RadioGroup.class);
    target.rgGoods = Utils.findRequiredViewAsType(source, R.id.rg_goods, "field 'rgGoods'", RadioGroup.class);
    // Bound as XRadioGroup from the me.shihao library, not as the platform RadioGroup used for the
    // three groups above.
    target.rgCarpool = Utils.findRequiredViewAsType(source, R.id.rg_carpool, "field 'rgCarpool'", XRadioGroup.class);
    target.edtIntroduction = Utils.findRequiredViewAsType(source, R.id.edt_introduction, "field 'edtIntroduction'", EditText.class);
    target.etModels = Utils.findRequiredViewAsType(source, R.id.et_models, "field 'etModels'", EditText.class);
    target.etWay = Utils.findRequiredViewAsType(source, R.id.et_way, "field 'etWay'", EditText.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etPhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_phoneNumber, "field 'etPhoneNumber'", EditText.class);
    // This row and the four views after it are bound for clicks only; the activity has no field
    // for them and reaches them only through the View passed to onViewClicked.
    view = Utils.findRequiredView(source, R.id.ll_personCount, "method 'onViewClicked'");
    llPersonCountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_gooff, "method 'onViewClicked'");
    llGooffView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_innerhome_start, "method 'onViewClicked'");
    llInnerhomeStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_innerhome_end, "method 'onViewClicked'");
    llInnerhomeEndView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.im_switch, "method 'onViewClicked'");
    imSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local and cleared before anything else, so a repeated call finds null and throws
    // instead of clearing twice.
    PersonreleaseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments any use of the activity's view fields throws NullPointerException,
    // so unbind belongs at the end of the activity's life.
    target.toolbar = null;
    target.tvTitle = null;
    target.btn_ReleaseItinerary = null;
    target.cardView_releaseCarpool = null;
    target.cardViewCarpoolType = null;
    target.cardViewPersonInfo = null;
    target.cardViewAcceptPrice = null;
    target.cardViewAllocation = null;
    target.cardViewModels = null;
    target.cardViewWay = null;
    target.tvGooff = null;
    target.etStartAddress = null;
    target.etEndAddress = null;
    target.tvPersonCount = null;
    target.etAcceptPrice = null;
    target.etAllocation = null;
    target.rgCmType = null;
    target.rgSex = null;
    target.rgGoods = null;
    target.rgCarpool = null;
    target.edtIntroduction = null;
    target.etModels = null;
    target.etWay = null;
    target.etName = null;
    target.etPhoneNumber = null;

    // Detaching each listener drops the anonymous class that holds the activity; the binding's own
    // references are then cleared so the views can be collected too.
    btnReleaseItineraryView.setOnClickListener(null);
    btnReleaseItineraryView = null;
    llPersonCountView.setOnClickListener(null);
    llPersonCountView = null;
    llGooffView.setOnClickListener(null);
    llGooffView = null;
    llInnerhomeStartView.setOnClickListener(null);
    llInnerhomeStartView = null;
    llInnerhomeEndView.setOnClickListener(null);
    llInnerhomeEndView = null;
    imSwitchView.setOnClickListener(null);
    imSwitchView = null;
  }
}
