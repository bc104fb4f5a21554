/*
 * Binds SavingMoneyActivity's title TextView and Toolbar fields to views under a root view, the
 * window's decor view by default, and clears them on unbind. A missing id or a wrong view type
 * makes the lookup throw, with the field name in its message.
 */
package com.ixnedor.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnedor.R;

public class SavingMoneyActivity_ViewBinding implements Unbinder {
    private SavingMoneyActivity target;

    public SavingMoneyActivity_ViewBinding(SavingMoneyActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SavingMoneyActivity_ViewBinding(SavingMoneyActivity target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    }

    @Override
    public void unbind() {
        SavingMoneyActivity target = this.target;
        // A second unbind throws because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.toolbar = null;
    }
}
