// Stand-in for the Audience Network InterstitialAd: never fills; a load reports an error to its
// listener.
package com.facebook.ads;

import android.content.Context;

public class l implements a_2 {
    private final String placementId;
    private o listener;

    public l(Context context, String placementId) {
        this.placementId = placementId;
    }

    /** setAdListener. */
    public void a(o listener) {
        this.listener = listener;
    }

    /**
     * loadAd. There is never an ad, so the listener, when one is set, gets the error at once, on
     * the calling thread.
     */
    public void a() {
        if (listener != null) {
            listener.a(this, c.noFill());
        }
    }

    /** isAdLoaded: always false. */
    public boolean b() {
        return false;
    }

    /** show: nothing is ever loaded, so nothing is shown and the answer is false. */
    public boolean c() {
        return false;
    }
}
