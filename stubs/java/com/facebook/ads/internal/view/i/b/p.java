// Stands in for Facebook Audience Network's subscriber to event o (com.facebook.ads.internal.view.i.b).
package com.facebook.ads.internal.view.i.b;

import com.facebook.ads.internal.o.f;

public abstract class p extends f {
    public abstract void a(o event);

    @Override
    protected final void deliver(Object event) {
        if (event instanceof o) {
            a((o) event);
        }
    }
}
