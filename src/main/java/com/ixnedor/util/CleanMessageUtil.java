/*
 * Both public methods walk the same two folders recursively: one adds up file sizes, the other
 * deletes the files and then the folders it has emptied.
 */
package com.ixnedor.util;

import android.content.Context;
import android.text.format.Formatter;

import java.io.File;

/**
 * Measures and clears the app's caches (the internal and the external cache folder).
 */
public class CleanMessageUtil {

    /** The size of both cache folders, formatted for display, e.g. "1.2 MB". */
    public static String getTotalCacheSize(Context context) {
        long size = sizeOf(context.getCacheDir()) + sizeOf(context.getExternalCacheDir());
        return Formatter.formatFileSize(context, size);
    }

    /** Deletes everything inside both cache folders; the folders themselves stay. */
    public static void clearAllCache(Context context) {
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
    }

    private static long sizeOf(File file) {
        // Covers a missing external cache, for which getExternalCacheDir can return null, and any
        // path that has vanished; each counts as 0 bytes.
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        // listFiles gives null for an unreadable folder; such a folder adds nothing instead of
        // failing the whole count.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += sizeOf(child);
            }
        }
        return size;
    }

    private static void deleteContents(File dir) {
        if (dir == null) {
            return;
        }
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            // A folder is emptied before delete is called on it, because File.delete removes only
            // empty folders.
            if (child.isDirectory()) {
                deleteContents(child);
            }
            child.delete();
        }
    }
}
