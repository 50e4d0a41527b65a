package android.support.v4.a.a;

import android.graphics.drawable.Drawable;

/**
 * Stand-in for the support library's DrawableCompat.
 */
public class a {
    /** getLayoutDirection(drawable): 0 left-to-right, 1 right-to-left. */
    public static int h(Drawable drawable) {
        return drawable.getLayoutDirection();
    }
}
