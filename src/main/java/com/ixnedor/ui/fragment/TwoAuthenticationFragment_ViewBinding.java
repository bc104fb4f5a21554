/*
 * Looks up four EditText inputs and a date button in the given layout and assigns them to the
 * fragment. Taps on the date button and on the previous-step and next-step buttons are routed to
 * target.onViewClicked. The two step buttons have no fragment field and are held only here, so
 * unbind can remove their listeners. unbind nulls the fields, detaches all three listeners and
 * throws if it is called a second time.
 */
package com.ixnedor.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.ixnedor.R;

/**
 * Binds the TwoAuthenticationFragment views and sends their clicks to onViewClicked.
 */
public class TwoAuthenticationFragment_ViewBinding implements Unbinder {
  private TwoAuthenticationFragment target;
  private View btnRegistrationTimeView;
  private View btnPreStepView;
  private View btnNextStepView;

  public TwoAuthenticationFragment_ViewBinding(final TwoAuthenticationFragment target, View source) {
    this.target = target;

    View view;
    target.etCarNumber = Utils.findRequiredViewAsType(source, R.id.et_carNumber, "field 'etCarNumber'", EditText.class);
    target.etCarColor = Utils.findRequiredViewAsType(source, R.id.et_carColor, "field 'etCarColor'", EditText.class);
    // btn_registrationTime is cast to TextView, so the layout may use any TextView subclass for
    // it, Button included; any other view type makes the binding fail.
    view = Utils.findRequiredView(source, R.id.btn_registrationTime, "field 'btn_registrationTime' and method 'onViewClicked'");
    target.btn_registrationTime = Utils.castView(view, R.id.btn_registrationTime, "field 'btn_registrationTime'", TextView.class);
    btnRegistrationTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etCarModels = Utils.findRequiredViewAsType(source, R.id.et_carModels, "field 'etCarModels'", EditText.class);
    target.etCarUser = Utils.findRequiredViewAsType(source, R.id.et_carUser, "field 'etCarUser'", EditText.class);
    // There is no field for this button, so this lookup supplies only its click handler and the
    // held view.
    view = Utils.findRequiredView(source, R.id.btn_preStep, "method 'onViewClicked'");
    btnPreStepView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_nextStep, "method 'onViewClicked'");
    btnNextStepView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TwoAuthenticationFragment target = this.target;
    // this.target is cleared right after the check, so a repeated unbind always fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etCarNumber = null;
    target.etCarColor = null;
    target.btn_registrationTime = null;
    target.etCarModels = null;
    target.etCarUser = null;

    btnRegistrationTimeView.setOnClickListener(null);
    btnRegistrationTimeView = null;
    btnPreStepView.setOnClickListener(null);
    btnPreStepView = null;
    btnNextStepView.setOnClickListener(null);
    btnNextStepView = null;
  }
}
