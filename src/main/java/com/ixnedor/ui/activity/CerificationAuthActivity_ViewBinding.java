/*
 * Connects CerificationAuthActivity's seventeen annotated fields to views in its layout, thirteen
 * text views and toolbar parts plus four image views, and registers no click handlers. The
 * constructor looks up each view by id, failing at once if one is missing or of the wrong type, so
 * the layout must contain every id listed. unbind sets every field back to null and may run only
 * once, as a second call throws.
 */
package com.ixnedor.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnedor.R;

public class CerificationAuthActivity_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity until unbind; null afterwards, which is how a repeated unbind is
     * detected.
     */
    private CerificationAuthActivity target;

    public CerificationAuthActivity_ViewBinding(CerificationAuthActivity target) {
        // Searches from the window's decor view, so the activity's content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    public CerificationAuthActivity_ViewBinding(CerificationAuthActivity target, View source) {
        this.target = target;

        // Each lookup throws with the quoted field name if its id is absent or the view cannot be
        // cast to the given class.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
        target.etCarName = Utils.findRequiredViewAsType(source, R.id.et_carName, "field 'etCarName'", TextView.class);
        target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
        target.etIdcard = Utils.findRequiredViewAsType(source, R.id.et_idcard, "field 'etIdcard'", TextView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
        target.btnCollectionTime = Utils.findRequiredViewAsType(source, R.id.btn_collectionTime, "field 'btnCollectionTime'", TextView.class);
        target.tvCarNumber = Utils.findRequiredViewAsType(source, R.id.tv_carNumber, "field 'tvCarNumber'", TextView.class);
        target.tvCarModels = Utils.findRequiredViewAsType(source, R.id.tv_carModels, "field 'tvCarModels'", TextView.class);
        target.tvCarColor = Utils.findRequiredViewAsType(source, R.id.tv_carColor, "field 'tvCarColor'", TextView.class);
        target.tvCarUser = Utils.findRequiredViewAsType(source, R.id.tv_carUser, "field 'tvCarUser'", TextView.class);
        target.btnRegistrationTime = Utils.findRequiredViewAsType(source, R.id.btn_registrationTime, "field 'btnRegistrationTime'", TextView.class);
        // The four image views filled by initData are bound the same way as the text fields.
        target.imMydriverLicense = Utils.findRequiredViewAsType(source, R.id.im_mydriverLicense, "field 'imMydriverLicense'", ImageView.class);
        target.imMyDrivinglicense = Utils.findRequiredViewAsType(source, R.id.im_myDrivinglicense, "field 'imMyDrivinglicense'", ImageView.class);
        target.imIdcardPositive = Utils.findRequiredViewAsType(source, R.id.im_idcard_positive, "field 'imIdcardPositive'", ImageView.class);
        target.imIdcardSide = Utils.findRequiredViewAsType(source, R.id.im_idcard_side, "field 'imIdcardSide'", ImageView.class);
    }

    @Override
    public void unbind() {
        CerificationAuthActivity target = this.target;
        // Once target has been cleared, a second call fails here instead of clearing the fields
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets the views be released while the activity object itself lives on.
        target.tvTitle = null;
        target.toolbar = null;
        target.tvState = null;
        target.etCarName = null;
        target.tvSex = null;
        target.etIdcard = null;
        target.tvAddress = null;
        target.btnCollectionTime = null;
        target.tvCarNumber = null;
        target.tvCarModels = null;
        target.tvCarColor = null;
        target.tvCarUser = null;
        target.btnRegistrationTime = null;
        target.imMydriverLicense = null;
        target.imMyDrivinglicense = null;
        target.imIdcardPositive = null;
        target.imIdcardSide = null;
    }
}
