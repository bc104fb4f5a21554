/*
 * Inflates one layout holding three text views and keeps them in fields, then sets that layout as
 * the dialog's content. Callers change the texts with the setters and attach clicks through the
 * getters.
 */
package com.ixnedor.widget.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.ixnedor.R;

/**
 * A dialog of up to three choices; the caller sets each choice's text and click, and the third
 * closes the dialog.
 */
public class RxDialogChoose extends RxDialog {

    private TextView tv_one;
    private TextView tv_two;
    private TextView tv_three;

    public RxDialogChoose(Context context) {
        super(context);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_choose, null);
        tv_one = (TextView) view.findViewById(R.id.tv_one);
        tv_two = (TextView) view.findViewById(R.id.tv_two);
        tv_three = (TextView) view.findViewById(R.id.tv_three);
        // Only the third choice has a built-in click, which closes the dialog; the first two do
        // nothing until the caller gives them a listener through their getters.
        tv_three.setOnClickListener(v -> dismiss());
        setContentView(view);
    }

    public TextView getTv_one() {
        return tv_one;
    }

    public TextView getTv_two() {
        return tv_two;
    }

    public TextView getTv_three() {
        return tv_three;
    }

    public void setTv_one(String text) {
        tv_one.setText(text);
    }

    public void setTv_two(String text) {
        tv_two.setText(text);
    }

    public void setTv_three(String text) {
        tv_three.setText(text);
    }
}
