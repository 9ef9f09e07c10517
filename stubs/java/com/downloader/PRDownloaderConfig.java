// Stands in for PRDownloader's PRDownloaderConfig (com.downloader).
package com.downloader;

public class PRDownloaderConfig {
    /**
     * Stored only, since initialize ignores the config, whereas PRDownloader uses it to keep
     * downloads resumable in a database.
     */
    final boolean databaseEnabled;

    private PRDownloaderConfig(Builder builder) {
        databaseEnabled = builder.databaseEnabled;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        private boolean databaseEnabled;

        public Builder setDatabaseEnabled(boolean databaseEnabled) {
            this.databaseEnabled = databaseEnabled;
            return this;
        }

        public PRDownloaderConfig build() {
            return new PRDownloaderConfig(this);
        }
    }
}
