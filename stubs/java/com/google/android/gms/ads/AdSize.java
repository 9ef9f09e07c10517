// Stands in for Google Mobile Ads' AdSize (com.google.android.gms.ads): the sizes the app names, as constants.
package com.google.android.gms.ads;

public final class AdSize {
    public static final AdSize LARGE_BANNER = new AdSize();
    public static final AdSize MEDIUM_RECTANGLE = new AdSize();

    private AdSize() {
    }
}
