// Stand-in for the Audience Network native banner ad: never fills; a load reports an error to
// its listener.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class w extends t implements a_2 {
    private final String placementId;
    private final com.facebook.ads.internal.w.d internalAd = new com.facebook.ads.internal.w.d();
    private v listener;
    private View registeredView;
    private AdIconView registeredIconView;
    private List<View> clickableViews;

    public w(Context context, String placementId) {
        this.placementId = placementId;
    }

    /** setAdListener. */
    public void a(v listener) {
        this.listener = listener;
    }

    /**
     * loadAd. There is never an ad, so the listener, when one is set, gets the error at once, on
     * the calling thread.
     */
    public void h() {
        if (listener != null) {
            listener.a(this, c.noFill());
        }
    }

    /** isAdLoaded: always false. */
    @Override
    public boolean i() {
        return false;
    }

    /** registerViewForInteraction: the views are only kept; nothing is ever clicked through. */
    public void a(View view, AdIconView iconView, List<View> clickableViews) {
        this.registeredView = view;
        this.registeredIconView = iconView;
        this.clickableViews = new ArrayList<>(clickableViews);
    }

    /** unregisterView. */
    public void s() {
        registeredView = null;
        registeredIconView = null;
        clickableViews = null;
    }

    /** hasCallToAction. */
    public boolean j() {
        return false;
    }

    /** Call-to-action text; null, as nothing is loaded. */
    public String m() {
        return null;
    }

    /** Title text; null, as nothing is loaded. */
    public String l() {
        return null;
    }

    /** Social-context text; null, as nothing is loaded. */
    public String n() {
        return null;
    }

    /** Sponsored-label text; null, as nothing is loaded. */
    public String o() {
        return null;
    }

    @Override
    com.facebook.ads.internal.w.d f() {
        return internalAd;
    }

    /** The stand-in ad is its own data. */
    @Override
    t g() {
        return this;
    }

    @Override
    String p() {
        return null;
    }
}
