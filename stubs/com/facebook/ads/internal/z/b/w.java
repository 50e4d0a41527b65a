// Stand-in for the Audience Network internal screen metrics: the display density.
package com.facebook.ads.internal.z.b;

import android.content.res.Resources;

public final class w {
    /** The display density (pixels per dp). */
    public static final float b = Resources.getSystem().getDisplayMetrics().density;

    private w() {
    }
}
