// Stands in for Google Mobile Ads' InterstitialAd (com.google.android.gms.ads); the app only declares a field of it.
package com.google.android.gms.ads;

public final class InterstitialAd {
    private InterstitialAd() {
    }
}
