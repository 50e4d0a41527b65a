// Stand-in for the Audience Network native ad base: what the AdChoices view (b) reads from an ad.
package com.facebook.ads;

/**
 * The members are package-private: only b calls them, and the app sees only the subclass's own
 * methods.
 */
public abstract class t {
    abstract com.facebook.ads.internal.w.d f();

    /** The ad data; i() on it tells whether it is ready. */
    abstract t g();

    /** Whether the ad is loaded. */
    abstract boolean i();

    /** The AdChoices label; b falls back to "AdChoices" when it is null or empty. */
    abstract String p();
}
