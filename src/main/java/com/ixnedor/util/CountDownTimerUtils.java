/*
 * Keeps the TextView's text from construction time and puts it back in onFinish, so the caller
 * must set the button's normal label before creating the timer.
 */
package com.ixnedor.util;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.TextView;

import com.ixnedor.R;

/**
 * Counts down on a "get code" button: while running the button is disabled and shows the seconds
 * left ("59秒后重新获取"); at the end it shows its own text again and can be pressed.
 */
public class CountDownTimerUtils extends CountDownTimer {
    private final Context context;
    private final TextView textView;
    private final CharSequence text;

    public CountDownTimerUtils(Context context, TextView textView, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.context = context;
        this.textView = textView;
        this.text = textView.getText();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        textView.setEnabled(false);
        // Seconds are truncated, not rounded: with 59,999 ms left the label shows 59.
        // setEnabled(false) runs on every tick, so the button stays disabled from the first tick
        // until onFinish.
        textView.setText(context.getString(R.string.countdown_enable_getcheckcode, (int) (millisUntilFinished / 1000)));
    }

    @Override
    public void onFinish() {
        textView.setText(text);
        textView.setEnabled(true);
    }
}
