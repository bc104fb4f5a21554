/*
 * Has only static methods and no state, so each call returns a new dialog that no other caller
 * holds.
 */
package com.ixnedor.widget.dialog;

import android.content.Context;

/**
 * Builds the app's dialogs.
 */
public class DialogHelper {

    /**
     * A wait dialog with the given message; the caller shows and dismisses it.
     */
    public static WaitDialog getWaitDialog(Context context, String message) {
        WaitDialog dialog = new WaitDialog(context);
        dialog.setMessage(message);
        return dialog;
    }
}
