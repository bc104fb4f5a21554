/*
 * A process-wide singleton keeps receivers and their filters in insertion order. sendBroadcast
 * picks the matching receivers while holding the lock, then posts one task to the main looper that
 * delivers the intent to each of them in that order.
 */
package com.ixnedor.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Broadcasts inside this app's process: a sent intent reaches, on the main thread, every
 * registered receiver whose filter matches its action.
 */
public class LocalBroadcastManager {

    private static LocalBroadcastManager instance;

    private final Context appContext;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<BroadcastReceiver, IntentFilter> receivers = new LinkedHashMap<>();

    private LocalBroadcastManager(Context context) {
        appContext = context.getApplicationContext();
    }

    public static synchronized LocalBroadcastManager getInstance(Context context) {
        // A context from a different Application replaces the instance, which drops every receiver
        // registered on the old one.
        if (instance == null || instance.appContext != context.getApplicationContext()) {
            instance = new LocalBroadcastManager(context);
        }
        return instance;
    }

    public synchronized void registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        // Registering the same receiver again replaces its filter instead of adding a second
        // entry.
        receivers.put(receiver, filter);
    }

    public synchronized void unregisterReceiver(BroadcastReceiver receiver) {
        receivers.remove(receiver);
    }

    public synchronized boolean sendBroadcast(final Intent intent) {
        final List<BroadcastReceiver> matched = new ArrayList<>();
        for (Map.Entry<BroadcastReceiver, IntentFilter> entry : receivers.entrySet()) {
            // Only the action is compared; the filter's categories, data and type are ignored.
            if (entry.getValue().hasAction(intent.getAction())) {
                matched.add(entry.getKey());
            }
        }
        if (matched.isEmpty()) {
            return false;
        }
        // Matching happens now but delivery is deferred. A receiver unregistered before the post
        // runs still gets this intent, and sendBroadcast returns before any receiver has run.
        handler.post(() -> {
            for (BroadcastReceiver receiver : matched) {
                receiver.onReceive(appContext, intent);
            }
        });
        return true;
    }
}
