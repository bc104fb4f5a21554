/*
 * Fetches a file over HTTP on a worker thread and streams it to disk, while all callbacks, the
 * installer launch and the service's own shutdown are posted to the main looper in that order. The
 * intent extras are read both on start and on bind, so whichever arrives first sets the url and
 * name. The downloading flag keeps one transfer at a time per service instance.
 */
package com.ixnedor.service;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Binder;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import androidx.core.content.FileProvider;

import com.ixnedor.util.ICallbackResult;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Downloads a new version of the app ("download_url") into the app's external download folder,
 * named after "title", then opens the installer on it. Started and bound at once by
 * Router.startDownloadService; the download begins when the bound client calls
 * DownloadBinder.start(). The callback receives the progress in percent (Integer), then the apk
 * File when done, or the IOException when the download failed, on the main thread.
 */
public class UpdateService extends Service {

    private final DownloadBinder binder = new DownloadBinder();
    /**
     * Posts to the main thread; because posts run in order, the progress values, the result, the
     * install and the stop arrive in that sequence.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Only one callback is held; a later addCallback replaces the earlier one.
     */
    private ICallbackResult callback;
    private String downloadUrl;
    private String title;
    private boolean downloading;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            readIntent(intent);
        }
        // The system does not restart the service if it is killed; a client then has to start the
        // download again.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        readIntent(intent);
        return binder;
    }

    private void readIntent(Intent intent) {
        downloadUrl = intent.getStringExtra("download_url");
        title = intent.getStringExtra("title");
    }

    /**
     * What the bound client drives the download with.
     */
    public class DownloadBinder extends Binder {

        public void addCallback(ICallbackResult callbackResult) {
            callback = callbackResult;
        }

        /** Starts the download once; a second call while it runs does nothing. */
        public void start() {
            if (downloading) {
                return;
            }
            downloading = true;
            new Thread(UpdateService.this::download).start();
        }
    }

    private void download() {
        // An existing file of the same name is overwritten.
        File file = new File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), title + ".apk");
        Request request = new Request.Builder().url(downloadUrl).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code());
            }
            // contentLength is -1 when the server sends no length; then no progress is reported,
            // only the final file.
            long total = response.body().contentLength();
            long done = 0;
            int lastPercent = -1;
            byte[] buffer = new byte[8192];
            try (InputStream in = response.body().byteStream();
                 OutputStream out = new FileOutputStream(file)) {
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    done += read;
                    if (total > 0) {
                        // Computed in long so done * 100 cannot overflow; for example, 24576 of
                        // 200000 bytes gives 12, and each percent is reported once.
                        int percent = (int) (done * 100 / total);
                        if (percent != lastPercent) {
                            lastPercent = percent;
                            report(percent);
                        }
                    }
                }
            }
            // Both are posted only after the streams are closed, so the installer sees the
            // complete file.
            report(file);
            handler.post(() -> install(file));
        } catch (IOException e) {
            report(e);
        }
        // Runs after success or failure; stopSelf does not end the service while the client is
        // still bound.
        handler.post(() -> {
            downloading = false;
            stopSelf();
        });
    }

    private void report(Object result) {
        handler.post(() -> {
            if (callback != null) {
                callback.OnBackResult(result);
            }
        });
    }

    /**
     * Opens the system installer on the apk, shared through the app's FileProvider.
     */
    private void install(File file) {
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(intent);
    }
}
