// Stand-in for the Audience Network AdSize: the banner size constant the app passes to h.
package com.facebook.ads;

public final class g {
    public static final g c = new g();

    private g() {
    }
}
