// Stands in for Facebook Audience Network's event subscriber base (com.facebook.ads.internal.o.f).
package com.facebook.ads.internal.o;

public abstract class f {
    /** Handles the event when it is of this subscriber's type. */
    protected abstract void deliver(Object event);
}
