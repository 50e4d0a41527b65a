// Stand-in for the Audience Network banner AdView: an empty view that never fills; a load
// reports an error to its listener.
package com.facebook.ads;

import android.content.Context;
import android.widget.LinearLayout;

public class AdView extends LinearLayout implements Ad {
    private final String placementId;
    private final AdSize size;
    private AdListener listener;

    public AdView(Context context, String placementId, AdSize size) {
        super(context);
        this.placementId = placementId;
        this.size = size;
    }

    public void setAdListener(AdListener listener) {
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

    /** Drops the listener and the child views. */
    public void destroy() {
        listener = null;
        removeAllViews();
    }
}
