// Stands in for Google Mobile Ads' RewardedVideoAd (com.google.android.gms.ads.reward): no ad ever loads.
package com.google.android.gms.ads.reward;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;

public class RewardedVideoAd {
    private static final int ERROR_NO_FILL = 3;
    private RewardedVideoAdListener listener;

    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    // There is no ad to serve, so the listener is told on the main thread that loading failed.
    public void loadAd(String adUnitId, AdRequest request) {
        final RewardedVideoAdListener current = listener;
        if (current != null) {
            new Handler(Looper.getMainLooper()).post(() -> current.onRewardedVideoAdFailedToLoad(ERROR_NO_FILL));
        }
    }

    // Nothing was loaded, so there is nothing to show.
    public void show() {
    }
}
