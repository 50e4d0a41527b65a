// Stand-in for the Audience Network native banner ad: never fills; a load reports an error to
// its listener.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class NativeBannerAd extends NativeAdBase implements Ad {
    private final String placementId;
    private final com.facebook.ads.internal.w.d internalAd = new com.facebook.ads.internal.w.d();
    private NativeAdListener listener;
    private View registeredView;
    private AdIconView registeredIconView;
    private List<View> clickableViews;

    public NativeBannerAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(NativeAdListener listener) {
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
    @Override
    public boolean isAdLoaded() {
        return false;
    }

    /** The views are only kept; nothing is ever clicked through. */
    public void registerViewForInteraction(View view, AdIconView iconView, List<View> clickableViews) {
        this.registeredView = view;
        this.registeredIconView = iconView;
        this.clickableViews = new ArrayList<>(clickableViews);
    }

    public void unregisterView() {
        registeredView = null;
        registeredIconView = null;
        clickableViews = null;
    }

    public boolean hasCallToAction() {
        return false;
    }

    /** Null, as nothing is loaded. */
    public String getAdCallToAction() {
        return null;
    }

    /** Null, as nothing is loaded. */
    public String getAdvertiserName() {
        return null;
    }

    /** Null, as nothing is loaded. */
    public String getAdSocialContext() {
        return null;
    }

    /** Null, as nothing is loaded. */
    public String getSponsoredTranslation() {
        return null;
    }

    @Override
    com.facebook.ads.internal.w.d f() {
        return internalAd;
    }

    /** The stand-in ad is its own data. */
    @Override
    NativeAdBase g() {
        return this;
    }

    @Override
    String p() {
        return null;
    }
}
