// Stand-in for the Audience Network internal media controller behind a media view (r). There is
// no media, so it only keeps what it is given.
package com.facebook.ads.internal.w;

import android.content.Context;

import com.facebook.ads.r;

public class b {

    /** A media state callback. */
    public static interface a {
        void a(boolean state);
    }

    private final r mediaView;
    private d nativeAd;
    private a callback;

    public b(Context context, r mediaView) {
        this.mediaView = mediaView;
    }

    /** Binds the native ad and its state callback. */
    public void a(d nativeAd, a callback) {
        this.nativeAd = nativeAd;
        this.callback = callback;
    }

    public void a() {
        // Nothing to prepare: there is no media.
    }

    public void b() {
        // Nothing to prepare: there is no media.
    }

    /** The media view was attached to a window. */
    public void c() {
        // Nothing to play: there is no media.
    }

    /** The media view was detached from its window. */
    public void d() {
        // Nothing to stop: there is no media.
    }

    /** The media view's visibility changed. */
    public void e() {
        // Nothing to pause or resume: there is no media.
    }

    /** The media view's window focus changed. */
    public void f() {
        // Nothing to pause or resume: there is no media.
    }
}
