// Replacement for PRDownloader, which no registry here serves: a plain HTTP download into the
// given folder and file, with progress, completion and error delivered on the main thread.
package com.downloader;

public interface OnCancelListener {

    void onCancel();
}
