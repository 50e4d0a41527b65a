// Stand-in for the Audience Network MediaView: an empty container, since no ad ever has media.
package com.facebook.ads;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class r extends FrameLayout {
    private float volume = 1.0f;
    private s nativeAd;

    public r(Context context) {
        super(context);
    }

    public r(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public r(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    @TargetApi(21)
    public r(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        super(context, attributeSet, defStyleAttr, defStyleRes);
    }

    protected void a() {
        // Subclass hook; the stand-in has no media of its own to handle here.
    }

    public void b() {
        // Subclass hook; the stand-in has no media of its own to handle here.
    }

    public void setVolume(float volume) {
        this.volume = volume;
    }

    protected void setNativeAd(s nativeAd) {
        this.nativeAd = nativeAd;
    }
}
