// Stand-in for JPush's JPushInterface (cn.jpush.android.api, not served): a push service with no
// server. The registration id is derived from the package; the stopped flag is kept in the app's
// SharedPreferences. Tests deliver pushes with deliverNotificationOpened and tag/alias results with
// deliverOperatorResult; both are broadcasts to the app's own receivers.
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;

public class JPushInterface {

    /** Action and extra the app's notification receiver handles (see MyReceiver). */
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";

    /** Action of the broadcasts JPushMessageReceiver handles, and its extras. */
    public static final String ACTION_RECEIVE_MESSAGE = "cn.jpush.android.intent.RECEIVE_MESSAGE";
    public static final String EXTRA_OPERATION = "operation";
    public static final String EXTRA_CHECK_TAG = "check_tag";

    /** Operations for deliverOperatorResult. */
    public static final String OPERATION_TAG = "tag";
    public static final String OPERATION_CHECK_TAG = "check_tag";
    public static final String OPERATION_ALIAS = "alias";

    private static final String PREFS = "jpush_stand_in";
    private static final String KEY_STOPPED = "stopped";

    public static String getRegistrationID(Context context) {
        return "stub-" + context.getPackageName();
    }

    public static void stopPush(Context context) {
        setStopped(context, true);
    }

    public static void resumePush(Context context) {
        setStopped(context, false);
    }

    public static boolean isPushStopped(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(KEY_STOPPED, false);
    }

    public static void clearAllNotifications(Context context) {
        // this stand-in never shows notifications, so there is nothing to clear
    }

    /**
     * Test-facing: the user opened a notification whose extras are the given JSON. Sends the
     * notification-opened broadcast to this app's receivers. Returns false (and sends nothing) when
     * push is stopped.
     */
    public static boolean deliverNotificationOpened(Context context, String extrasJson) {
        if (isPushStopped(context)) {
            return false;
        }
        Intent intent = new Intent(ACTION_NOTIFICATION_OPENED);
        intent.setPackage(context.getPackageName());
        intent.putExtra(EXTRA_EXTRA, extrasJson);
        context.sendBroadcast(intent);
        return true;
    }

    /**
     * Test-facing: the result of a tag/alias operation. operation is OPERATION_TAG,
     * OPERATION_CHECK_TAG or OPERATION_ALIAS; the broadcast reaches the app's JPushMessageReceiver.
     */
    public static void deliverOperatorResult(Context context, String operation, String checkTag) {
        Intent intent = new Intent(ACTION_RECEIVE_MESSAGE);
        intent.setPackage(context.getPackageName());
        intent.putExtra(EXTRA_OPERATION, operation);
        intent.putExtra(EXTRA_CHECK_TAG, checkTag);
        context.sendBroadcast(intent);
    }

    private static void setStopped(Context context, boolean stopped) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean(KEY_STOPPED, stopped).commit();
    }
}
