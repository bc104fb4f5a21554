/*
 * Finds the fragment's views in the inflated layout, stores them in its fields, and routes clicks
 * on seven views to onViewClicked. unbind undoes both and may run only once, after which those
 * fields are null.
 */
package com.ixnedor.ui.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnedor.R;

public class ThreeAuthenticationFragment_ViewBinding implements Unbinder {
  private ThreeAuthenticationFragment target;

  /**
   * Clickable views are kept here so unbind can detach their listeners. The three buttons and
   * tv_agree have no field in the fragment, so these are their only references.
   */
  private View viewImMydriverLicense;
  private View viewImMyDrivinglicense;
  private View viewImIdcardPositive;
  private View viewImIdcardSide;
  private View viewBtnSubmit;
  private View viewBtnPreStep;
  private View viewTvAgree;

  public ThreeAuthenticationFragment_ViewBinding(final ThreeAuthenticationFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException naming the description string when the id is
    // absent from the layout. castView throws when the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.im_mydriverLicense, "field 'imMydriverLicense' and method 'onViewClicked'");
    target.imMydriverLicense = Utils.castView(view, R.id.im_mydriverLicense, "field 'imMydriverLicense'", ImageView.class);
    viewImMydriverLicense = view;
    // DebouncingOnClickListener drops rapid repeat clicks before forwarding the view to
    // onViewClicked, which branches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.im_myDrivinglicense, "field 'imMyDrivinglicense' and method 'onViewClicked'");
    target.imMyDrivinglicense = Utils.castView(view, R.id.im_myDrivinglicense, "field 'imMyDrivinglicense'", ImageView.class);
    viewImMyDrivinglicense = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.im_idcard_positive, "field 'imIdcardPositive' and method 'onViewClicked'");
    target.imIdcardPositive = Utils.castView(view, R.id.im_idcard_positive, "field 'imIdcardPositive'", ImageView.class);
    viewImIdcardPositive = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.im_idcard_side, "field 'imIdcardSide' and method 'onViewClicked'");
    target.imIdcardSide = Utils.castView(view, R.id.im_idcard_side, "field 'imIdcardSide'", ImageView.class);
    viewImIdcardSide = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // cbAgree and the tvImg labels are bound as fields only and get no listener.
    target.cbAgree = Utils.findRequiredViewAsType(source, R.id.cb_agree, "field 'cbAgree'", CheckBox.class);
    target.tvImg1 = Utils.findRequiredViewAsType(source, R.id.tv_Img1, "field 'tvImg1'", TextView.class);
    target.tvImg2 = Utils.findRequiredViewAsType(source, R.id.tv_Img2, "field 'tvImg2'", TextView.class);
    target.tvImg3 = Utils.findRequiredViewAsType(source, R.id.tv_Img3, "field 'tvImg3'", TextView.class);
    target.tvImg4 = Utils.findRequiredViewAsType(source, R.id.tv_Img4, "field 'tvImg4'", TextView.class);
    // These buttons are bound for clicks only; the fragment tells them apart solely by view id.
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onViewClicked'");
    viewBtnSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_preStep, "method 'onViewClicked'");
    viewBtnPreStep = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agree, "method 'onViewClicked'");
    viewTvAgree = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ThreeAuthenticationFragment target = this.target;
    // A second call throws instead of running on bindings that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the fragment holding the old view tree. Fragment code that touches
    // them after this throws NullPointerException.
    target.imMydriverLicense = null;
    target.imMyDrivinglicense = null;
    target.imIdcardPositive = null;
    target.imIdcardSide = null;
    target.cbAgree = null;
    target.tvImg1 = null;
    target.tvImg2 = null;
    target.tvImg3 = null;
    target.tvImg4 = null;

    // Each listener holds the fragment, so removing it before dropping the reference means the
    // views no longer point back at the fragment.
    viewImMydriverLicense.setOnClickListener(null);
    viewImMydriverLicense = null;
    viewImMyDrivinglicense.setOnClickListener(null);
    viewImMyDrivinglicense = null;
    viewImIdcardPositive.setOnClickListener(null);
    viewImIdcardPositive = null;
    viewImIdcardSide.setOnClickListener(null);
    viewImIdcardSide = null;
    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;
    viewBtnPreStep.setOnClickListener(null);
    viewBtnPreStep = null;
    viewTvAgree.setOnClickListener(null);
    viewTvAgree = null;
  }
}
