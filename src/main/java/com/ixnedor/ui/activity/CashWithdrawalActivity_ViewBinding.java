/*
 * Connects CashWithdrawalActivity's annotated fields to views in its layout and sends clicks on
 * the bind prompt and the withdraw button to onViewClicked. The constructor looks up each view by
 * id and fills the field, failing at once if a required view is missing or has the wrong type.
 * unbind reverses this: it clears every field and removes both click listeners, and it may run
 * only once.
 */
package com.ixnedor.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnedor.R;

public class CashWithdrawalActivity_ViewBinding implements Unbinder {
    /**
     * Non-null while bound; unbind sets it to null, and a second unbind call detects that and
     * throws.
     */
    private CashWithdrawalActivity target;

    /**
     * The two clickable views are kept so unbind can detach their listeners.
     */
    private View view2131296762;
    private View view2131296358;

    public CashWithdrawalActivity_ViewBinding(CashWithdrawalActivity target) {
        // The window's decor view serves as the search root, so this form works only after the
        // content view has been set.
        this(target, target.getWindow().getDecorView());
    }

    public CashWithdrawalActivity_ViewBinding(final CashWithdrawalActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is absent or the view is not of the given class;
        // the quoted text names the field in that error.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tvMyBalance = Utils.findRequiredViewAsType(source, R.id.tv_myBalance, "field 'tvMyBalance'", TextView.class);
        // ll_binder is both a field and a click target, so it is found once, then cast and given a
        // listener.
        view = Utils.findRequiredView(source, R.id.ll_binder, "field 'llBinder' and method 'onViewClicked'");
        target.llBinder = Utils.castView(view, R.id.ll_binder, "field 'llBinder'", RelativeLayout.class);
        view2131296762 = view;
        // DebouncingOnClickListener drops a further click that comes before the previous one has
        // been handled, so a fast double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.etCashMoney = Utils.findRequiredViewAsType(source, R.id.et_cashMoney, "field 'etCashMoney'", EditText.class);
        target.tvPoundage = Utils.findRequiredViewAsType(source, R.id.tv_poundage, "field 'tvPoundage'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.rl_layout = Utils.findRequiredViewAsType(source, R.id.rl_layout, "field 'rl_layout'", RelativeLayout.class);
        // The withdraw button has no field, only the click handler.
        view = Utils.findRequiredView(source, R.id.btn_ImmediateCash, "method 'onViewClicked'");
        view2131296358 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        CashWithdrawalActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.toolbar = null;
        target.tvMyBalance = null;
        target.llBinder = null;
        target.etCashMoney = null;
        target.tvPoundage = null;
        target.recyclerView = null;
        target.rl_layout = null;

        // Clearing the listeners stops the views from keeping references to the activity after
        // unbinding.
        view2131296762.setOnClickListener(null);
        view2131296762 = null;
        view2131296358.setOnClickListener(null);
        view2131296358 = null;
    }
}
