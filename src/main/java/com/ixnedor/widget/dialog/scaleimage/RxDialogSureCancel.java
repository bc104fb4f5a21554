/*
 * Inflates a layout with a title, a message and two buttons, and keeps the four text views in
 * fields. The setters change their texts, and the getters hand out the buttons so the caller can
 * add its own click listeners. The views exist as soon as the constructor returns, so the setters
 * can be called before the dialog is shown.
 */
package com.ixnedor.widget.dialog.scaleimage;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.ixnedor.R;
import com.ixnedor.widget.dialog.RxDialog;

/**
 * A question with a confirm and a cancel button. The caller sets what confirm does; cancel closes
 * the dialog unless the caller sets its own click.
 */
public class RxDialogSureCancel extends RxDialog {

    private TextView mTvTitle;
    private TextView mTvContent;
    private TextView mTvSure;
    private TextView mTvCancel;

    public RxDialogSureCancel(Context context) {
        super(context);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_sure_false, null);
        mTvTitle = (TextView) view.findViewById(R.id.tv_title);
        mTvContent = (TextView) view.findViewById(R.id.tv_content);
        mTvSure = (TextView) view.findViewById(R.id.tv_sure);
        mTvCancel = (TextView) view.findViewById(R.id.tv_cancel);
        // A listener set through getmTvCancel replaces this one, so the dialog then stays open
        // unless that listener closes it.
        mTvCancel.setOnClickListener(v -> dismiss());
        setContentView(view);
    }

    public TextView getTvSure() {
        return mTvSure;
    }

    public TextView getmTvCancel() {
        return mTvCancel;
    }

    public void setTitle(String title) {
        mTvTitle.setText(title);
    }

    public void setContent(String content) {
        mTvContent.setText(content);
    }

    public void setSure(String sure) {
        mTvSure.setText(sure);
    }

    public void setCancel(String cancel) {
        mTvCancel.setText(cancel);
    }
}
