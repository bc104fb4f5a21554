/*
 * Every constructor runs init right after the Dialog constructor, so each subclass dialog has no
 * title bar and closes on a touch outside its window.
 */
package com.ixnedor.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Window;
import android.view.WindowManager;

/**
 * Base of the app's dialogs: no title bar, closes on an outside touch.
 */
public class RxDialog extends Dialog {

    public RxDialog(Context context, int themeResId) {
        super(context, themeResId);
        init();
    }

    public RxDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init();
    }

    public RxDialog(Context context) {
        super(context);
        init();
    }

    public RxDialog(Activity context) {
        super(context);
        init();
    }

    /**
     * A dialog whose window dims what lies behind it by alpha and sits at the given gravity.
     */
    public RxDialog(Context context, float alpha, int gravity) {
        super(context);
        init();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // dimAmount runs from 0 (no dimming) to 1 (fully dark); gravity decides where the window
        // sits, e.g. at the bottom.
        params.dimAmount = alpha;
        params.gravity = gravity;
        getWindow().setAttributes(params);
    }

    private void init() {
        // A window feature must be requested before any content is set, which is why init runs in
        // the constructors, ahead of the subclasses' setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(true);
    }
}
