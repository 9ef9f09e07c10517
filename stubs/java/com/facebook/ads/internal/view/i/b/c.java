// Stands in for Facebook Audience Network's video player event c (com.facebook.ads.internal.view.i.b); the progress plug-in (view.i.c.o) resets its bar on it.
package com.facebook.ads.internal.view.i.b;

public class c {
}
