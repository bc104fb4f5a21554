/*
 * Handles JPush broadcast intents by their action string and logs each one with a dump of its
 * extras. Most actions are only logged, and a custom message is passed to processCustomMessage.
 * For an opened notification, the msgType is read from the extra JSON and saved under the
 * "pushmsg" preference, and the app is relaunched through SplashActivity. While the app is in the
 * foreground, msgType is also rebroadcast locally. All handling sits in one try block, so any
 * exception, from a null bundle to bad JSON, is printed and the rest of that action is skipped.
 */
package com.ixnedor.reveice;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.ixnedor.ui.activity.SplashActivity;
import com.ixnedor.util.LocalBroadcastManager;
import com.ixnedor.util.LogUtils;
import com.ixnedor.util.MyLifecycleHandler;
import com.ixnedor.util.PreferenceUtil;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class MyReceiver extends BroadcastReceiver {
    private static String TAG = MyReceiver.class.getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            Bundle bundle = intent.getExtras();
            // printBundle runs before the action check, so every intent's extras are logged; a
            // null bundle throws here and no action is handled.
            LogUtils.d(TAG, "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + printBundle(bundle));
            if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
                String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
                LogUtils.d(TAG, "[MyReceiver] 接收Registration Id : " + regId);
            } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
                LogUtils.d(TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));
                processCustomMessage(context, bundle);
            } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
                LogUtils.d(TAG, "[MyReceiver] 接收到推送下来的通知");
                int notifactionId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
                LogUtils.d(TAG, "[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);
            } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
                LogUtils.d(TAG, "[MyReceiver] 用户点击打开了通知");
                String alert = bundle.getString("cn.jpush.android.EXTRA");
                // Throws if the extra is absent, not JSON or has no msgType, in which case nothing
                // is saved, launched or broadcast.
                String msgType = new JSONObject(alert).getString("msgType");
                // Saved before the activity is started, so the value is already stored when the
                // relaunch begins.
                PreferenceUtil.put("pushmsg",msgType);
                //打开自定义的Activity
                Intent i = new Intent(Intent.ACTION_MAIN);
                // Builds a launcher-style intent aimed at SplashActivity; FLAG_ACTIVITY_NEW_TASK
                // is required when starting an activity from a receiver's non-activity context.
                i.addCategory(Intent.CATEGORY_LAUNCHER);
                i.setComponent(new ComponentName(context.getPackageName(), SplashActivity.class.getCanonicalName()));
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                context.startActivity(i);

                // The local broadcast goes out only in the foreground, so running screens can
                // react to msgType; otherwise only the stored preference carries it.
                if (MyLifecycleHandler.isApplicationInForeground()){
                    Intent pushMsgIntent =new Intent("com.ixnedor.MESSAGE_RECEIVED_ACTION");
                    pushMsgIntent.putExtra("message",msgType);
                    LocalBroadcastManager.getInstance(context).sendBroadcast(pushMsgIntent);
                }

            } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
                LogUtils.d(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));

            } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
                // Defaults to false when the intent carries no connection extra.
                boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
                LogUtils.w(TAG, "[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
            } else {
                LogUtils.d(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
            }
        } catch (Exception e){
            e.printStackTrace();
        }

    }

    // 打印所有的 intent extra 数据
    private static String printBundle(Bundle bundle) {
        // Builds one line per extra, reading the notification id as an int, the connection flag as
        // a boolean and all other keys as strings. The EXTRA JSON is expanded into one line per
        // JSON key, e.g. {"msgType":"x"} gives key:cn.jpush.android.EXTRA, value: [msgType - x].
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals("cn.jpush.android.CONNECTION_CHANGE")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals("cn.jpush.android.EXTRA")) {
                // An empty or absent EXTRA adds no line and only logs an info message.
                if (TextUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA"))) {
                    LogUtils.i(TAG, "This message has no Extra data");
                    continue;
                }

                try {
                    String s = bundle.getString("cn.jpush.android.EXTRA");
                    Log.d(TAG, s);
                    JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                    Iterator<String> it = json.keys();

                    while (it.hasNext()) {
                        String myKey = it.next();
                        sb.append("\nkey:" + key + ", value: [" +
                                myKey + " - " + json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                    // Invalid JSON fails while parsing, before any line is appended for EXTRA, so
                    // only this error is logged.
                    LogUtils.e(TAG, "Get message extra JSON error!");
                }

            } else {
                sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
            }
        }
        return sb.toString();
    }

    private void processCustomMessage(Context context, Bundle bundle) {

    }
}
