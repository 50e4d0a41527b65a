// Stand-in for the Audience Network internal AdChoices icon: its size in dp.
package com.facebook.ads.internal.w;

public class f {
    private final int width;
    private final int height;

    f(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** Width. */
    public int b() {
        return width;
    }

    /** Height. */
    public int c() {
        return height;
    }
}
