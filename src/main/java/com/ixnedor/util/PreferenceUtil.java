/*
 * Keeps small settings in one private SharedPreferences file named "ixnedor", reached through the
 * App singleton, so any class can store or read by key without a Context. put picks the typed
 * setter from the value's runtime class, and a value must be read back with the getter of that
 * same type, since SharedPreferences throws ClassCastException on a type mismatch.
 */
package com.ixnedor.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.ixnedor.application.App;

/**
 * The app's small settings (last location, chosen identity, push type, first log-in ...), kept in
 * one SharedPreferences file.
 */
public class PreferenceUtil {

    private static SharedPreferences prefs() {
        return App.getInstance().getSharedPreferences("ixnedor", Context.MODE_PRIVATE);
    }

    /**
     * Stores a String, Boolean, Integer, Long or Float under its own type; other values as text.
     */
    public static void put(String key, Object value) {
        SharedPreferences.Editor editor = prefs().edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            // Double, Short and every other object are stored as their String.valueOf text, so
            // they must be read with getString and parsed. A null value goes through
            // putString(null), which SharedPreferences treats as removing the key.
            editor.putString(key, value == null ? null : String.valueOf(value));
        }
        // apply() updates the in-memory map at once and writes the file in the background, so a
        // get right after put already sees the new value.
        editor.apply();
    }

    public static String getString(String key, String defValue) {
        return prefs().getString(key, defValue);
    }

    public static float getFloat(String key, float defValue) {
        return prefs().getFloat(key, defValue);
    }

    public static long getLong(String key, long defValue) {
        return prefs().getLong(key, defValue);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return prefs().getBoolean(key, defValue);
    }

    public static void remove(String key) {
        prefs().edit().remove(key).apply();
    }
}
