/*
 * The builder calls only store the file and the listener, so both must be set before launch, which
 * does the work. compress decodes twice: first only the bounds, to pick the sample size, then the
 * pixels at that size. Each launch starts its own thread and writes a new file, and nothing here
 * deletes it.
 */
package com.ixnedor.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Compresses a picture before upload: Luban.with(context).load(file).setCompressListener(listener)
 * .launch(). The picture is decoded scaled down by a power of two until its longer side is at most
 * 1280 px and written as a JPEG of quality 60 into the app's cache folder, on a worker thread; the
 * listener hears onStart, then onSuccess(new file) or onError, on the main thread.
 */
public class Luban {
    private static final int MAX_SIDE = 1280;
    private static final int QUALITY = 60;

    private final Context context;
    /**
     * Posts the results back to the main looper, so the listener's callbacks may touch views.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private File file;
    private OnCompressListener listener;

    private Luban(Context context) {
        this.context = context;
    }

    public static Luban with(Context context) {
        return new Luban(context);
    }

    public Luban load(File file) {
        this.file = file;
        return this;
    }

    public Luban setCompressListener(OnCompressListener listener) {
        this.listener = listener;
        return this;
    }

    public void launch() {
        // onStart runs on the calling thread before the work begins.
        listener.onStart();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final File result = compress();
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onSuccess(result);
                        }
                    });
                } catch (final Exception e) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onError(e);
                        }
                    });
                }
            }
        }).start();
    }

    private File compress() throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        decode(options);
        // A bounds-only decode returns no bitmap and leaves the sizes at -1 when the file is not
        // an image, so the sizes are what this tests.
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            throw new IOException("not a picture: " + file);
        }
        int longer = Math.max(options.outWidth, options.outHeight);
        int sampleSize = 1;
        // Example: a 4000x3000 picture gives 4000 > 1280, then 2000 > 1280, then 1000, so
        // sampleSize becomes 4 and the picture decodes at about 1000x750.
        while (longer / sampleSize > MAX_SIDE) {
            sampleSize *= 2;
        }
        // Fresh options turn inJustDecodeBounds off, so this decode reads the real pixels.
        options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize;
        Bitmap bitmap = decode(options);
        if (bitmap == null) {
            throw new IOException("cannot decode: " + file);
        }
        File out = new File(context.getCacheDir(), "luban_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, stream);
        } finally {
            // Recycled even when writing fails, which frees the pixel memory at once.
            bitmap.recycle();
        }
        return out;
    }

    private Bitmap decode(BitmapFactory.Options options) throws IOException {
        try (FileInputStream in = new FileInputStream(file)) {
            return BitmapFactory.decodeStream(in, null, options);
        }
    }
}
