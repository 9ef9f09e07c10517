// Stands in for Facebook Audience Network's screen-density holder (com.facebook.ads.internal.w.b.x).
package com.facebook.ads.internal.w.b;

import android.content.res.Resources;

public final class x {
    public static final float b = Resources.getSystem().getDisplayMetrics().density;

    private x() {
    }
}
