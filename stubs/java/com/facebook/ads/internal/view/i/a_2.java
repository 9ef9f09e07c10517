// Stands in for Facebook Audience Network's video player view as its plug-ins see it (com.facebook.ads.internal.view.i).
package com.facebook.ads.internal.view.i;

import com.facebook.ads.internal.o.EventBus;

public interface a_2 {
    int getDuration();

    int getCurrentPositionInMillis();

    EventBus getEventBus();
}
