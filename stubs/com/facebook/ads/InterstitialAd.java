// Stand-in for the Audience Network InterstitialAd: never fills; a load reports an error to its
// listener.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {
    private final String placementId;
    private InterstitialAdListener listener;

    public InterstitialAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    /**
     * There is never an ad, so the listener, when one is set, gets the error at once, on the
     * calling thread.
     */
    public void loadAd() {
        if (listener != null) {
            listener.onError(this, AdError.noFill());
        }
    }

    /** Always false. */
    public boolean isAdLoaded() {
        return false;
    }

    /** Nothing is ever loaded, so nothing is shown and the answer is false. */
    public boolean show() {
        return false;
    }
}
