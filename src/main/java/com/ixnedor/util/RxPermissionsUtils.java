/*
 * Each public entry point picks a FragmentManager and one permission and hands them to request.
 * request either runs the listener at once or adds a PermissionFragment that holds the permission
 * and listener in plain fields. That fragment starts the system dialog in onCreate, runs the
 * listener from its result callback and then removes itself, so each request lives only as long as
 * its fragment.
 */
package com.ixnedor.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

/**
 * Runs an action that needs a runtime permission: at once when the permission is already granted,
 * otherwise after the user grants it in the system dialog (nothing happens when it is refused).
 * The answer is received by a small fragment without a view added to the caller's screen.
 */
public class RxPermissionsUtils {

    /** The action to run once the permission is granted. */
    public interface OnGrantedListener {
        void onGranted();
    }

    public static void requestCamera(Activity activity, OnGrantedListener listener) {
        // The activity must really be a FragmentActivity, or the cast throws ClassCastException.
        request(activity, ((FragmentActivity) activity).getSupportFragmentManager(), Manifest.permission.CAMERA, listener);
    }

    public static void requestWriteExternalStorage(Context context, OnGrantedListener listener) {
        // context must be a FragmentActivity for this cast to succeed.
        request(context, ((FragmentActivity) context).getSupportFragmentManager(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE, listener);
    }

    public static void requestCallPhone(Context context, Fragment fragment, OnGrantedListener listener) {
        // The child manager attaches the permission fragment to the calling fragment, so the
        // result is delivered inside that fragment's tree.
        request(context, fragment.getChildFragmentManager(), Manifest.permission.CALL_PHONE, listener);
    }

    private static void request(Context context, FragmentManager manager, String permission, OnGrantedListener listener) {
        // Permission already granted: the listener runs synchronously on the calling thread and no
        // fragment is added.
        if (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED) {
            listener.onGranted();
            return;
        }
        PermissionFragment fragment = new PermissionFragment();
        fragment.permission = permission;
        fragment.listener = listener;
        // Added by tag with no container, so it has no view. commit is asynchronous, so the dialog
        // appears only once the transaction runs.
        manager.beginTransaction().add(fragment, PermissionFragment.class.getName()).commit();
    }

    /**
     * Asks for one permission once added, runs the listener if it is granted, then removes itself.
     */
    public static class PermissionFragment extends Fragment {
        /**
         * Results that carry another request code are ignored by this fragment.
         */
        private static final int REQUEST_CODE = 42;

        private String permission;
        private OnGrantedListener listener;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Skipped when the fragment is recreated from saved state, so a restored fragment does
            // not ask a second time.
            if (savedInstanceState == null) {
                requestPermissions(new String[]{permission}, REQUEST_CODE);
            }
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            if (requestCode != REQUEST_CODE) {
                return;
            }
            // Only the first entry is checked, since exactly one permission was requested. An
            // interrupted request delivers empty arrays and runs nothing.
            if (listener != null && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                listener.onGranted();
            }
            // The fragment removes itself whatever the answer. commitAllowingStateLoss lets the
            // removal go through even after the host has saved its state.
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
