// Stands in for Facebook Audience Network's AdSize (com.facebook.ads): the size the app names.
package com.facebook.ads;

public final class AdSize {
    public static final AdSize BANNER_HEIGHT_50 = new AdSize();

    private AdSize() {
    }
}
