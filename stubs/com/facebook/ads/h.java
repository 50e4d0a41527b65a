// Stand-in for the Audience Network banner AdView: an empty view that never fills; a load
// reports an error to its listener.
package com.facebook.ads;

import android.content.Context;
import android.widget.LinearLayout;

public class h extends LinearLayout implements a_2 {
    private final String placementId;
    private final g size;
    private d listener;

    public h(Context context, String placementId, g size) {
        super(context);
        this.placementId = placementId;
        this.size = size;
    }

    public void setAdListener(d listener) {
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

    /** destroy: drops the listener and the child views. */
    public void b() {
        listener = null;
        removeAllViews();
    }
}
