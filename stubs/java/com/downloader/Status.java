// Stands in for PRDownloader's Status (com.downloader).
package com.downloader;

public enum Status {
    RUNNING,
    PAUSED,
    COMPLETED,
    FAILED,
    UNKNOWN
}
