// Replacement for PRDownloader, which no registry here serves: a plain HTTP download into the
// given folder and file, with progress, completion and error delivered on the main thread.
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

    private final Builder builder;
    private final Handler mainThread = new Handler(Looper.getMainLooper());
    private OnStartOrResumeListener onStartOrResumeListener;
    private OnProgressListener onProgressListener;

    private DownloadRequest(Builder builder) {
        this.builder = builder;
    }

    public DownloadRequest setOnStartOrResumeListener(OnStartOrResumeListener listener) {
        onStartOrResumeListener = listener;
        return this;
    }

    // Downloads here are never paused or cancelled, so these listeners are never called.
    public DownloadRequest setOnPauseListener(OnPauseListener listener) {
        return this;
    }

    public DownloadRequest setOnCancelListener(OnCancelListener listener) {
        return this;
    }

    public DownloadRequest setOnProgressListener(OnProgressListener listener) {
        onProgressListener = listener;
        return this;
    }

    /** Starts the download on its own thread. */
    public void start(final OnDownloadListener listener) {
        new Thread(() -> {
            File file = new File(builder.dirPath, builder.fileName);
            try {
                if (onStartOrResumeListener != null) mainThread.post(onStartOrResumeListener::onStartOrResume);
                download(file);
                mainThread.post(listener::onDownloadComplete);
            } catch (IOException e) {
                // a partial file would pass for a saved video
                file.delete();
                // This Error carries no detail, while PRDownloader's Error reports whether a
                // server or a connection error occurred.
                mainThread.post(() -> listener.onError(new Error()));
            }
        }).start();
    }

    private void download(File file) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(builder.url).openConnection();
        connection.setConnectTimeout(builder.config.connectTimeout);
        connection.setReadTimeout(builder.config.readTimeout);
        try {
            if (connection.getResponseCode() / 100 != 2) {
                throw new IOException("HTTP " + connection.getResponseCode() + " for " + builder.url);
            }
            long total = connection.getContentLengthLong();
            file.getParentFile().mkdirs();
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[64 * 1024];
                long done = 0;
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                    done += n;
                    if (onProgressListener != null) {
                        Progress progress = new Progress(done, total);
                        mainThread.post(() -> onProgressListener.onProgress(progress));
                    }
                }
            }
        } finally {
            connection.disconnect();
        }
    }

    public static class Builder {

        final String url;
        final String dirPath;
        final String fileName;
        final PRDownloaderConfig config;

        Builder(String url, String dirPath, String fileName, PRDownloaderConfig config) {
            this.url = url;
            this.dirPath = dirPath;
            this.fileName = fileName;
            this.config = config;
        }

        public DownloadRequest build() {
            return new DownloadRequest(this);
        }
    }
}
