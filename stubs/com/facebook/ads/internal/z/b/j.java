// Stand-in for the Audience Network internal view tags: marks the views it creates.
package com.facebook.ads.internal.z.b;

import android.view.View;

public enum j {
    INTERNAL_AD_CHOICES_ICON;

    /** Tags the view with the given kind. */
    public static void a(View view, j kind) {
        view.setTag(kind);
    }
}
