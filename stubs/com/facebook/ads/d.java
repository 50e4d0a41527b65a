// Stand-in for the Audience Network AdListener: the callbacks of a banner or interstitial ad.
package com.facebook.ads;

public interface d {
    /** The ad loaded. */
    void b(a_2 ad);

    /** The ad failed to load. */
    void a(a_2 ad, c error);

    void d(a_2 ad);

    void c(a_2 ad);
}
