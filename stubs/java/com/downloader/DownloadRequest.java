// Stands in for PRDownloader's DownloadRequest (com.downloader): one HTTP download into dir/fileName.
package com.downloader;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadRequest {
    private final String url;
    private final File target;
    private OnProgressListener progressListener;
    private OnStartOrResumeListener startListener;
    private OnDownloadListener downloadListener;
    volatile Status status = Status.UNKNOWN;

    DownloadRequest(String url, String dirPath, String fileName) {
        this.url = url;
        // fileName arrives as "/name.ext"; File(dir, child) still puts it inside dir.
        this.target = new File(dirPath, fileName);
    }

    // Nothing in this replacement pauses or cancels a download, so these two never fire.
    public DownloadRequest setOnCancelListener(OnCancelListener listener) {
        return this;
    }

    public DownloadRequest setOnPauseListener(OnPauseListener listener) {
        return this;
    }

    public DownloadRequest setOnProgressListener(OnProgressListener listener) {
        progressListener = listener;
        return this;
    }

    public DownloadRequest setOnStartOrResumeListener(OnStartOrResumeListener listener) {
        startListener = listener;
        return this;
    }

    public int start(OnDownloadListener listener) {
        downloadListener = listener;
        // Ids here come from a counter, so the same url, folder and file name get a new id each
        // time, whereas PRDownloader derives the id from those three.
        return PRDownloader.enqueue(this);
    }

    void run() {
        status = Status.RUNNING;
        if (startListener != null) {
            post(startListener::onStartOrResume);
        }
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setInstanceFollowRedirects(true);
            int code = connection.getResponseCode();
            if (code >= 400) {
                fail(new Error(false, true));
                return;
            }
            long total = connection.getContentLengthLong();
            File dir = target.getParentFile();
            if (dir != null) {
                dir.mkdirs();
            }
            try (InputStream in = connection.getInputStream();
                 OutputStream out = new FileOutputStream(target)) {
                byte[] buffer = new byte[8192];
                long done = 0;
                long lastPercent = -1;
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    done += n;
                    // Callers divide by totalBytes, so progress is only told when the size is known;
                    // one report per whole percent keeps the main thread free.
                    if (total > 0 && progressListener != null && done * 100 / total != lastPercent) {
                        lastPercent = done * 100 / total;
                        final Progress progress = new Progress(done, total);
                        post(() -> progressListener.onProgress(progress));
                    }
                }
            }
            status = Status.COMPLETED;
            post(downloadListener::onDownloadComplete);
        } catch (IOException e) {
            fail(new Error(true, false));
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private void fail(final Error error) {
        status = Status.FAILED;
        post(() -> downloadListener.onError(error));
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
