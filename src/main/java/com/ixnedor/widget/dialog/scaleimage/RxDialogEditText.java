/*
 * Dialog with a title, a text field and confirm and cancel labels. Every constructor calls
 * initView after the superclass constructor, so all view fields are set once construction ends.
 * Cancel dismisses the dialog; the confirm label gets no listener here, so callers attach one
 * through getTvSure.
 */
package com.ixnedor.widget.dialog.scaleimage;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ixnedor.R;
import com.ixnedor.widget.dialog.RxDialog;

/**
 * DialogEdittext
 */
public class RxDialogEditText extends RxDialog {

    private TextView  mTvCancel;
    private TextView  mTvTitle;
    private TextView  mTvSure;
    private EditText  et_content;

    public TextView getmTvCancel() {
        return mTvCancel;
    }

    public TextView getTvTitle() {
        return mTvTitle;
    }

    public TextView getTvSure() {
        return mTvSure;
    }

    public EditText getEt_content() {
        return et_content;
    }

    /**
     * Only the stored reference changes; the field on screen stays the inflated one, so
     * getEt_content may then return a view that isn't shown.
     */
    public void setEt_content(EditText et_content) {
        this.et_content = et_content;
    }

    /**
     * For a String argument Java picks this overload over Dialog.setTitle(CharSequence), so the
     * text goes to the layout's title view and not to the window title.
     */
    public void setTitle(String msg) {
        mTvTitle.setText(msg);
    }

    public void setSure(String msg){
        mTvSure.setText(msg);
    }

    public void setCancel(String msg){
        mTvCancel.setText(msg);
    }

    private void initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_edittext, null);
        mTvSure = (TextView) view.findViewById(R.id.tv_sure);
        mTvTitle = (TextView) view.findViewById(R.id.tv_title);
        mTvCancel = (TextView) view.findViewById(R.id.tv_cancel);
        // Lets the user select and copy the title text.
        mTvTitle.setTextIsSelectable(true);
        et_content = (EditText) view.findViewById(R.id.et_content);
        // Dismissing does not clear et_content, so typed text is still there if the dialog is
        // shown again.
        mTvCancel.setOnClickListener(v -> dismiss());
        setContentView(view);
    }

    public RxDialogEditText(Context context, int theme) {
        super(context, theme);
        initView();
    }

    public RxDialogEditText(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        initView();
    }

    public RxDialogEditText(Context context) {
        super(context);
        initView();
    }

    public RxDialogEditText(Activity context) {
        super(context);
        initView();
    }

    public RxDialogEditText(Context context, float alpha, int gravity) {
        super(context, alpha, gravity);
        initView();
    }

}
