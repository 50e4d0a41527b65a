// Stand-in for the Audience Network NativeAdListener: the AdListener callbacks plus one for
// native ads.
package com.facebook.ads;

public interface NativeAdListener extends AdListener {
    void onMediaDownloaded(Ad ad);
}
