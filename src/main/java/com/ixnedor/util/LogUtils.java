/*
 * Thin wrappers over android.util.Log; the overloads that take no tag use TAG.
 */
package com.ixnedor.util;

import android.util.Log;

/**
 * The app's log lines, under the tag "ixnedor" unless a tag is given.
 */
public class LogUtils {

    private static final String TAG = "ixnedor";

    public static void d(String tag, String message) {
        // Prefixing an empty string turns a null message into the text "null"; every method here
        // does the same.
        Log.d(tag, "" + message);
    }

    public static void e(String tag, String message) {
        Log.e(tag, "" + message);
    }

    public static void e(String message) {
        Log.e(TAG, "" + message);
    }

    public static void i(String tag, String message) {
        Log.i(tag, "" + message);
    }

    public static void i(String message) {
        Log.i(TAG, "" + message);
    }

    public static void w(String tag, String message) {
        Log.w(tag, "" + message);
    }
}
