// Stands in for Facebook Audience Network's player event bus (com.facebook.ads.internal.o): hands each event to the subscribers of its type.
package com.facebook.ads.internal.o;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class EventBus {
    private final List<f> subscribers = new CopyOnWriteArrayList<>();

    public void a(f... added) {
        subscribers.addAll(Arrays.asList(added));
    }

    public void b(f... removed) {
        subscribers.removeAll(Arrays.asList(removed));
    }

    public void post(Object event) {
        for (f subscriber : subscribers) {
            subscriber.deliver(event);
        }
    }
}
