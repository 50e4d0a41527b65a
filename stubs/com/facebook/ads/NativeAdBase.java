// Stand-in for the Audience Network native ad base: what the AdChoices view reads from an ad.
package com.facebook.ads;

/**
 * The members are package-private: only AdChoicesView calls them, and the app sees only the subclass's own
 * methods.
 */
public abstract class NativeAdBase {
    abstract com.facebook.ads.internal.w.d f();

    /** The ad data; isAdLoaded() on it tells whether it is ready. */
    abstract NativeAdBase g();

    abstract boolean isAdLoaded();

    /** The AdChoices label; AdChoicesView falls back to "AdChoices" when it is null or empty. */
    abstract String p();
}
