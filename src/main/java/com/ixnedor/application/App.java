/*
 * Starts the LitePal database and a lifecycle handler when the process starts. Keeps the single
 * Application object and the time of the last SMS code in statics, for code that has no Context.
 */
package com.ixnedor.application;

import android.app.Application;
import android.content.Context;

import com.ixnedor.util.MyLifecycleHandler;

import org.litepal.LitePal;

/**
 * The application: opens the local database and keeps itself reachable for code without a
 * Context.
 */
public class App extends Application {

    private static App instance;
    /** When the last SMS code was sent, for the resend countdown. */
    private static long lastCheckCodeTime;

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before the calls below, so code they run can already use getInstance; before
        // onCreate both getters return null.
        instance = this;
        LitePal.initialize(this);
        registerActivityLifecycleCallbacks(new MyLifecycleHandler());
    }

    public static App getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }

    /**
     * Zero until first set, which means no code has been sent since the process started; the value
     * is lost when the process ends.
     */
    public static long getLastCheckCodeTime() {
        return lastCheckCodeTime;
    }

    public static void setLastCheckCodeTime(long time) {
        lastCheckCodeTime = time;
    }
}
