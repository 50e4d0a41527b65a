// Stand-in for the Audience Network internal native ad that the AdChoices view and the media
// view talk to. Nothing is ever loaded, so it has no AdChoices icon and no link to open.
package com.facebook.ads.internal.w;

import android.widget.ImageView;

import com.facebook.ads.u;

public class d {
    private u listener;
    private boolean mediaState;

    /** Keeps the listener given by the AdChoices view. */
    public void a(u listener) {
        this.listener = listener;
    }

    /** The AdChoices icon: none, as nothing is loaded. */
    public f f() {
        return null;
    }

    /** Opens the AdChoices link. */
    public void o() {
        // There is no link without a loaded ad.
    }

    /** A state change reported by the media view. */
    public void a(boolean state, boolean fromUser) {
        this.mediaState = state;
    }

    /** Loads an AdChoices icon into the image view. */
    public static void a(f icon, ImageView imageView) {
        // There are no icon images to fetch; the image view stays empty.
    }
}
