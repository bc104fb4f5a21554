/*
 * Shows short toasts on the application context, so no Activity is needed. Calls must come from a
 * thread with a Looper, normally the main thread. normal, error and success all build the same
 * plain toast.
 */
package com.ixnedor.util;

import android.widget.Toast;

import com.ixnedor.application.App;

/**
 * Short toasts shown from anywhere in the app.
 */
public class RxToast {

    public static void normal(String message) {
        Toast.makeText(App.getInstance(), message, Toast.LENGTH_SHORT).show();
    }

    public static void error(String message) {
        Toast.makeText(App.getInstance(), message, Toast.LENGTH_SHORT).show();
    }

    public static void success(String message) {
        Toast.makeText(App.getInstance(), message, Toast.LENGTH_SHORT).show();
    }
}
