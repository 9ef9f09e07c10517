// Stands in for Facebook Audience Network's video player plug-in type (com.facebook.ads.internal.view.i.a.b).
package com.facebook.ads.internal.view.i.a;

import com.facebook.ads.internal.view.i.a_2;

public interface b {
    void a(a_2 player);

    void b(a_2 player);
}
