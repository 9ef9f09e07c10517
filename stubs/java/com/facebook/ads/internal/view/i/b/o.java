// Stands in for Facebook Audience Network's video player event o (com.facebook.ads.internal.view.i.b); the progress plug-in (view.i.c.o) moves its bar to the position on it.
package com.facebook.ads.internal.view.i.b;

public class o {
}
