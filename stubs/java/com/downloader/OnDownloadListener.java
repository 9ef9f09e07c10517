// Stands in for PRDownloader's OnDownloadListener (com.downloader).
package com.downloader;

public interface OnDownloadListener {
    void onDownloadComplete();

    void onError(Error error);
}
