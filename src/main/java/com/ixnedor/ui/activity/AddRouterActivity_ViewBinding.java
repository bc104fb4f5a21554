/*
 * Connects AddRouterActivity's annotated fields and click handlers to its layout. The constructor
 * looks up each view in the source view, stores it in the activity's field, and attaches a
 * debouncing listener that sends clicks on the six ids to onViewClicked. Each clicked view is also
 * kept in this object so that unbind can later detach its listener. unbind works only once: it
 * drops the target first, and a second call throws.
 */
package com.ixnedor.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnedor.R;

public class AddRouterActivity_ViewBinding implements Unbinder {
    private AddRouterActivity target;

    private View view7f090400;
    private View view7f090457;
    private View view7f090188;
    private View view7f090214;
    private View view7f090213;
    private View view7f090091;

    /**
     * Uses the window's decor view as the source, so the activity's layout must already be set
     * when this runs.
     */
    public AddRouterActivity_ViewBinding(AddRouterActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public AddRouterActivity_ViewBinding(final AddRouterActivity target, View source) {
        this.target = target;

        View view;
        // Required lookups throw an exception naming the field if the id is missing or the view
        // has the wrong type.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.etStartAddress = Utils.findRequiredViewAsType(source, R.id.et_startAddress, "field 'etStartAddress'", TextView.class);
        target.etEndAddress = Utils.findRequiredViewAsType(source, R.id.et_endAddress, "field 'etEndAddress'", TextView.class);
        // tv_left is both a field and a click target, so it is looked up once, cast for the field
        // and kept for unbinding.
        view = Utils.findRequiredView(source, R.id.tv_left, "field 'tv_left' and method 'onViewClicked'");
        target.tv_left = Utils.castView(view, R.id.tv_left, "field 'tv_left'", TextView.class);
        view7f090400 = view;
        // The debouncing listener drops a repeated click that arrives before the first has been
        // handled, so a double tap does not call onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_right, "field 'tv_right' and method 'onViewClicked'");
        target.tv_right = Utils.castView(view, R.id.tv_right, "field 'tv_right'", TextView.class);
        view7f090457 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // These ids are bound only for clicks and are never assigned to activity fields.
        view = Utils.findRequiredView(source, R.id.im_switch, "method 'onViewClicked'");
        view7f090188 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_innerhome_start, "method 'onViewClicked'");
        view7f090214 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_innerhome_end, "method 'onViewClicked'");
        view7f090213 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_sure, "method 'onViewClicked'");
        view7f090091 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        AddRouterActivity target = this.target;
        // Clearing target first makes any later call fail with IllegalStateException instead of
        // acting on a released activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.toolbar = null;
        target.etStartAddress = null;
        target.etEndAddress = null;
        target.tv_left = null;
        target.tv_right = null;

        // Removing each listener breaks the link from the view to the activity through the
        // listener's captured target.
        view7f090400.setOnClickListener(null);
        view7f090400 = null;
        view7f090457.setOnClickListener(null);
        view7f090457 = null;
        view7f090188.setOnClickListener(null);
        view7f090188 = null;
        view7f090214.setOnClickListener(null);
        view7f090214 = null;
        view7f090213.setOnClickListener(null);
        view7f090213 = null;
        view7f090091.setOnClickListener(null);
        view7f090091 = null;
    }
}
