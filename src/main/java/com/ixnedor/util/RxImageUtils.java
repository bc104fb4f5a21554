/*
 * Loads a Bitmap synchronously from either a URL or a plain file path, with one stream code path
 * for both.
 */
package com.ixnedor.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * Image loading helpers.
 */
public class RxImageUtils {

    /**
     * Loads a picture from a URL (http, https, file) or a local file path. Blocks, so call it off
     * the main thread. Null when it cannot be read or decoded.
     */
    public static Bitmap GetLocalOrNetBitmap(String url) {
        try {
            // Anything that contains :// is treated as a URL; everything else becomes a file: URL.
            // An unknown scheme throws MalformedURLException, an IOException, so it is logged like
            // a read failure.
            URL source = url.contains("://") ? new URL(url) : new File(url).toURI().toURL();
            try (InputStream in = source.openStream()) {
                // decodeStream returns null for data it cannot decode, and that null is passed
                // through without going to the catch.
                return BitmapFactory.decodeStream(in);
            }
        } catch (IOException e) {
            LogUtils.e("RxImageUtils", e.toString());
            return null;
        }
    }
}
