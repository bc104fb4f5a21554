/*
 * Looks up the four views named by the activity's @BindView fields, by id inside a root view, and
 * assigns them; unbind later nulls those fields. The one-argument constructor uses the window's
 * decor view as that root.
 */
package com.ixnedor.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnedor.R;

public class CertificationActivity_ViewBinding implements Unbinder {
  private CertificationActivity target;

  public CertificationActivity_ViewBinding(CertificationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CertificationActivity_ViewBinding(CertificationActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing from the layout or the view has another
    // type, naming the field in the message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.shaftRecyclerView = Utils.findRequiredViewAsType(source, R.id.shaftRecyclerView, "field 'shaftRecyclerView'", RecyclerView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
  }

  @Override
  public void unbind() {
    CertificationActivity target = this.target;
    // A second unbind call throws, because the first clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.toolbar = null;
    target.shaftRecyclerView = null;
    target.tvState = null;
  }
}
