// Stands in for Facebook Audience Network's subscriber to event k (com.facebook.ads.internal.view.i.b).
package com.facebook.ads.internal.view.i.b;

import com.facebook.ads.internal.o.f;

public abstract class l extends f {
    public abstract void a(k event);

    @Override
    protected final void deliver(Object event) {
        if (event instanceof k) {
            a((k) event);
        }
    }
}
