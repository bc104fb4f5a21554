/*
 * Holds mutable static fields that any class can read and write without locking, plus two picture
 * folder paths computed once when the class is first loaded.
 */
package com.ixnedor.util;

import android.os.Environment;

/**
 * State shared across screens: the last location fix, the server's config and trip counters.
 */
public class AppConstant {

    /** Folders where saved pictures go. */
    public static final String IMAGESAVE = Environment.getExternalStorageDirectory().getPath() + "/ixnedor/image/";
    public static final String IMAGESAVE2 = Environment.getExternalStorageDirectory().getPath() + "/ixnedor/save/";

    /**
     * Plain doubles, so they read 0.0 until something sets them.
     */
    public static double currentLat;
    public static double currentLng;

    /** The websocket host (host:port) from the server's config. */
    public static String kdpcConfig;
    public static int iosPass;

    public static boolean isConnect;
    public static int stateNum;
    public static int togetherRequest;
}
