/*
 * Static helpers that start screens, phone calls, a map picker and a download service from an
 * Activity, Fragment or Context. Each helper builds an explicit or "tel:" Intent and passes it to
 * the caller's startActivity, startActivityForResult or startService, and no state is kept between
 * calls. Helpers that cast the Context to Activity need an Activity to be passed in.
 */
package com.ixnedor.router;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.ixnedor.service.UpdateService;
import com.ixnedor.ui.activity.MapLocationActivity;
import com.ixnedor.util.ICallbackResult;
import com.umeng.analytics.MobclickAgent;

public class Router {
    public static void startDownloadService(final Context context, String url, String title) {

        // Given to the binder once the service connects, and its OnBackResult ignores the object
        // it receives.
        ICallbackResult callbackResult = new ICallbackResult() {
            @Override
            public void OnBackResult(Object o) {

            }
        };

        ServiceConnection connection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                // The cast expects UpdateService to return a DownloadBinder from binding. The
                // callback is added before start so that it is registered before the download
                // begins.
                UpdateService.DownloadBinder downloadBinder = (UpdateService.DownloadBinder) service;
                downloadBinder.addCallback(callbackResult);
                downloadBinder.start();
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
            }
        };
        Intent intent = new Intent(context, UpdateService.class);
        intent.putExtra("download_url", url);
        intent.putExtra("title", title);
        // startService keeps the service running on its own, and bindService with BIND_AUTO_CREATE
        // then hands the binder to the connection above. The URL and title travel as the
        // "download_url" and "title" extras.
        context.startService(intent);
        context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
    }

    /**
     * 直接拨打电话（Fragment调用）
     */
    public static void CallPhone(Fragment fag, String phoneNum) {
        //直接拨打电话
        Uri uri = Uri.parse("tel:" + phoneNum);
        // ACTION_CALL dials at once and needs CALL_PHONE granted; as in the Activity overload,
        // a missing grant returns without starting the call.
        if (ActivityCompat.checkSelfPermission(fag.requireContext(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        fag.startActivity(new Intent(Intent.ACTION_CALL, uri));
    }

    /**
     * Activity overload of the direct call. The number is appended unencoded after "tel:".
     */
    public static void CallPhone(Activity ctx, String phoneNum) {
        Uri uri = Uri.parse("tel:" + phoneNum);
        //直接拨打电话
        Intent dialIntent = new Intent(Intent.ACTION_CALL, uri);
        //没有打电话权限
        if (ActivityCompat.checkSelfPermission(ctx, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        ctx.startActivity(dialIntent);
    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in, so no CALL_PHONE grant is needed. A
     * "callPhone" analytics event is logged first.
     */
    public static void call(Activity ctx, String phoneNum) {
        MobclickAgent.onEvent(ctx, "callPhone");
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNum));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ctx.startActivity(intent);
    }

    /**
     * Same dial intent as the Activity overload, but no analytics event is logged.
     */
    public static void call(Fragment fragment, String phoneNum) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNum));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        fragment.startActivity(intent);
    }

    /**
     * The context only builds the explicit intent. The picker's result goes to the fragment's
     * onActivityResult with the given value as request code.
     */
    public static void startMapLocation(Fragment fragment, Context context, int resultCode) {
        Intent mapLocationActivity = new Intent(context, MapLocationActivity.class);
        fragment.startActivityForResult(mapLocationActivity, resultCode);
    }

    public static void startMapLocation(Activity activity, int resultCode) {
        Intent mapLocationActivity = new Intent(activity, MapLocationActivity.class);
        activity.startActivityForResult(mapLocationActivity, resultCode);
    }

    public static void skipActivity(Context context, Class<?> cls) {
        Intent intent = new Intent(context, cls);
        context.startActivity(intent);
    }

    /**
     * NEW_TASK with CLEAR_TASK makes the target the only activity in its task. The context must be
     * an Activity because it is cast and finished.
     */
    public static void skipLogin(Context context, Class<?> cls) {
        Intent intent = new Intent(context, cls);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
        Activity activity = (Activity) context;
        activity.finish();
    }

    /**
     * The context builds the intent, but the fragment starts it.
     */
    public static void skipActivity(Fragment fragment, Context context, Class<?> cls) {
        Intent intent = new Intent(context, cls);
        fragment.startActivity(intent);
    }

    public static void skipActivity(Context context, Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(context, cls);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Finishing after the start removes the current screen from the back stack, so Back does not
     * return to it.
     */
    public static void skipActivityAndFinish(Context context, Class<?> cls) {
        Intent intent = new Intent(context, cls);
        Activity activity = (Activity) context;
        activity.startActivity(intent);
        activity.finish();
    }

    /**
     * The resultCode argument is used as the request code that comes back in onActivityResult. The
     * cast needs an Activity.
     */
    public static void skipActivityResultCode(Context context, Class<?> cls, int resultCode) {
        Intent intent = new Intent(context, cls);
        Activity activity = (Activity) context;
        activity.startActivityForResult(intent, resultCode);
    }

    public static void skipActivityResultCode(Fragment fragment, Context context, Class<?> cls, int resultCode) {
        Intent intent = new Intent(context, cls);
        fragment.startActivityForResult(intent, resultCode);
    }

    /**
     * The bundle's entries are copied onto the intent as extras before launch.
     */
    public static void skipActivityResultCode(Context context, Class<?> cls, Bundle bundle, int resultCode) {
        Intent intent = new Intent(context, cls);
        intent.putExtras(bundle);
        Activity activity = (Activity) context;
        activity.startActivityForResult(intent, resultCode);
    }

    /**
     * Fragment form with extras, so the result goes to this fragment.
     */
    public static void skipActivityResultCode(Fragment fragment, Context context, Class<?> cls, Bundle bundle, int resultCode) {
        Intent intent = new Intent(context, cls);
        intent.putExtras(bundle);
        fragment.startActivityForResult(intent, resultCode);
    }
}
