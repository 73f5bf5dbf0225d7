// Replacement for PRDownloader, which no registry here serves: a plain HTTP download into the
// given folder and file, with progress, completion and error delivered on the main thread.
package com.downloader;

import android.content.Context;

public final class PRDownloader {

    private static PRDownloaderConfig config = PRDownloaderConfig.newBuilder().build();

    private PRDownloader() {
    }

    public static void initialize(Context context, PRDownloaderConfig downloaderConfig) {
        config = downloaderConfig;
    }

    public static DownloadRequest.Builder download(String url, String dirPath, String fileName) {
        return new DownloadRequest.Builder(url, dirPath, fileName, config);
    }
}
