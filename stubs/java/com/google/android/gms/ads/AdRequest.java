// Stands in for Google Mobile Ads' AdRequest (com.google.android.gms.ads); no request is ever sent.
package com.google.android.gms.ads;

public final class AdRequest {
    private AdRequest() {
    }

    public static final class Builder {
        // No ad is requested here, so test devices have nothing to change.
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
