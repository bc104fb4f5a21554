/*
 * A dialog on top of RxDialog that shows a title, content, a confirm button and a cancel button
 * from the dialog_sure layout. Every constructor calls initView() right after super, so the
 * TextView fields are set before any setter or getter can run. Confirm calls the registered
 * listener, or dismisses when none is set. Cancel always dismisses. Unlike the long-message
 * dialog, the content view gets no scrolling movement method here.
 */
package com.ixnedor.widget.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.ixnedor.R;

/**
 * Explain:显示提示信息对话框
 */

public class RxDialogSure extends RxDialog {

    /**
     * When set, confirm calls only this listener and leaves the dialog open unless the listener
     * dismisses it.
     */
    private ConfirmDialogListener mSmsButtonListener;
    private TextView mTvSure;
    private TextView mTvTitle;
    private TextView mTvContent;
    private TextView mTvCancle;

    public interface ConfirmDialogListener {
        void onClick();
    }

    public void setOnConfirmButtion(ConfirmDialogListener smsButtonListener) {
        mSmsButtonListener = smsButtonListener;
    }

    /**
     * Sets the same confirm text as setSure().
     */
    public void setmTvSure(String sure) {
        mTvSure.setText(sure);
    }

    public TextView getTvTitle() {
        return mTvTitle;
    }

    public TextView getTvSure() {
        return mTvSure;
    }

    public TextView getTvContent() {
        return mTvContent;
    }

    public void setTitle(String title) {
        mTvTitle.setText(title);
    }

    public void setSure(String sure) {
        mTvSure.setText(sure);
    }

    public void setContent(String content) {
        mTvContent.setText(content);
    }

    private void initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_sure, null);
        mTvSure = (TextView) view.findViewById(R.id.tv_sure);
        mTvTitle = (TextView) view.findViewById(R.id.tv_title);
        // Lets the user select and copy the title text.
        mTvTitle.setTextIsSelectable(true);
        mTvContent = (TextView) view.findViewById(R.id.tv_content);
        mTvCancle = (TextView) view.findViewById(R.id.tv_cancle);
        mTvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener takes over confirm completely, so the dismiss below only runs when
                // no listener was registered.
                if (mSmsButtonListener != null) {
                    mSmsButtonListener.onClick();
                } else {
                    dismiss();
                }
            }
        });

        // Cancel ignores the listener and always closes the dialog.
        mTvCancle.setOnClickListener(v -> {
            dismiss();
        });
        // Installs the wired view as the content once both buttons have their handlers.
        setContentView(view);
    }

    /**
     * 设置取消按钮显示与否
     */
    public void setCancleShow(boolean isShow) {
        // GONE also removes the button's space instead of leaving a blank gap.
        if (isShow) {
            mTvCancle.setVisibility(View.VISIBLE);
        } else {
            mTvCancle.setVisibility(View.GONE);
        }
    }

    /**
     * 设置标题显示与否
     */
    public void setTitleShow(boolean isShow) {
        if (isShow) {
            mTvTitle.setVisibility(View.VISIBLE);
        } else {
            mTvTitle.setVisibility(View.GONE);
        }
    }

    /**
     * 设置文字间距
     */
    public void setContentLineSpacingExtra(float add, float mult) {
        // add is extra pixels per line and mult scales the line height, as in
        // TextView.setLineSpacing.
        mTvContent.setLineSpacing(add, mult);
    }

    /**
     * 设置文字位置
     */
    public void setContentGravity(int gravity) {
        mTvContent.setGravity(gravity);
    }

    /**
     * Each constructor passes its arguments to RxDialog and then builds the views, so any of them
     * yields a ready dialog.
     */
    public RxDialogSure(Context context, int themeResId) {
        super(context, themeResId);
        initView();
    }

    public RxDialogSure(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        initView();
    }

    public RxDialogSure(Context context) {
        super(context);
        initView();
    }

    public RxDialogSure(Activity activity) {
        super(activity);
        initView();
    }

    /**
     * The float gravity and the animation style go to RxDialog unchanged.
     */
    public RxDialogSure(Context context, float gravity, int animStyle) {
        super(context, gravity, animStyle);
        initView();
    }
}
