// Stands in for PRDownloader's OnStartOrResumeListener (com.downloader).
package com.downloader;

public interface OnStartOrResumeListener {
    void onStartOrResume();
}
