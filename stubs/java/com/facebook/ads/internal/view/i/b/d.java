// Stands in for Facebook Audience Network's subscriber to event c (com.facebook.ads.internal.view.i.b).
package com.facebook.ads.internal.view.i.b;

import com.facebook.ads.internal.o.f;

public abstract class d extends f {
    public abstract void a(c event);

    @Override
    protected final void deliver(Object event) {
        if (event instanceof c) {
            a((c) event);
        }
    }
}
