/*
 * Modal, untitled wait dialog with a message line and a spinner. Each constructor runs init, which
 * inflates the layout and keeps the message view for setMessage. onCreate narrows the window on
 * tablets, and onWindowFocusChanged starts the spinner animation.
 */
package com.ixnedor.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixnedor.R;
import com.ixnedor.util.OSUtil;

public class WaitDialog extends Dialog {

    private TextView     messageTv;

    public WaitDialog(Context context) {
        super(context);
        init(context);
    }

    public WaitDialog(Context context, int theme) {
        super(context, theme);
        init(context);
    }

    protected WaitDialog(Context context, boolean cancelable,
                         DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init(context);
    }

    private void init(Context mContext){
        // The user can't cancel the dialog, so calling code must dismiss() it.
        setCancelable(false);
        // The title feature has to be requested before setContentView, because Android rejects it
        // once content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(mContext).inflate(R.layout.view_progress, null);
        messageTv = (TextView) view.findViewById(R.id.waiting_tv);
        setContentView(view);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // The spinner's background must be an AnimationDrawable or the cast fails. start() runs on
        // every focus change, whether focus was gained or lost.
        ImageView spinnerImageView = (ImageView) findViewById(R.id.spinnerImageView);
        AnimationDrawable spinner = (AnimationDrawable) spinnerImageView.getBackground();
        spinner.start();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Example: if 360dp comes to 720px on a 1200px-wide screen, the window becomes 720px wide;
        // on a 600px screen it keeps its default width.
        if (OSUtil.isTablet()) {
            // 平板上将对话框宽度限制为360dp（小于屏幕宽度时）
            int splitWidth = (int) OSUtil.dpToPixel(360);
            if (splitWidth < OSUtil.getScreenWidth()) {
                WindowManager.LayoutParams params = getWindow().getAttributes();
                params.width = splitWidth;
                getWindow().setAttributes(params);
            }
        }
    }

    public void setMessage(int messageId) {
        messageTv.setText(messageId);
    }

    public void setMessage(String message) {
        messageTv.setText(message);
    }
}
