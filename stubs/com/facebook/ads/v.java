// Stand-in for the Audience Network NativeAdListener: the AdListener callbacks plus one for
// native ads.
package com.facebook.ads;

public interface v extends d {
    void a(a_2 ad);
}
