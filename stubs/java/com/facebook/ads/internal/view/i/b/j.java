// Stands in for Facebook Audience Network's subscriber to event i (com.facebook.ads.internal.view.i.b).
package com.facebook.ads.internal.view.i.b;

import com.facebook.ads.internal.o.f;

public abstract class j extends f {
    public abstract void a(i event);

    @Override
    protected final void deliver(Object event) {
        if (event instanceof i) {
            a((i) event);
        }
    }
}
