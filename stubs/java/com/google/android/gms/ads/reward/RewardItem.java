// Stands in for Google Mobile Ads' RewardItem (com.google.android.gms.ads.reward); no reward is ever given here.
package com.google.android.gms.ads.reward;

public interface RewardItem {
}
