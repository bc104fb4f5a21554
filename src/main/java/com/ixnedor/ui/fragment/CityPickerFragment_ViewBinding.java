/*
 * Binds CityPickerFragment's recyclerView, indexBar and tvSideBarHint to the views with matching
 * ids in the source view, and clears those fields again on unbind.
 */
package com.ixnedor.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnedor.R;
import com.ixnedor.widget.IndexBar;

public class CityPickerFragment_ViewBinding implements Unbinder {
  private CityPickerFragment target;

  public CityPickerFragment_ViewBinding(CityPickerFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if a view with this id is missing or has another type, and the
    // quoted field name appears in the message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.indexBar = Utils.findRequiredViewAsType(source, R.id.indexBar, "field 'indexBar'", IndexBar.class);
    target.tvSideBarHint = Utils.findRequiredViewAsType(source, R.id.tvSideBarHint, "field 'tvSideBarHint'", TextView.class);
  }

  @Override
  public void unbind() {
    CityPickerFragment target = this.target;
    // target is cleared before the fields are, so a second unbind call throws instead of running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.indexBar = null;
    target.tvSideBarHint = null;
  }
}
