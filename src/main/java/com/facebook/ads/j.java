/*
 * Drives a com.facebook.ads.internal.w.b helper from this view's lifecycle. Each constructor
 * creates the helper with this view and then passes 0.0f to setVolume. Each overridden hook
 * forwards to the helper: before super on detach, after super elsewhere. When a native ad is set,
 * the helper receives the ad's f() value together with a callback that holds that value only
 * weakly.
 */
package com.facebook.ads;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.lang.ref.WeakReference;

public final class j extends r {

    /**
     * Forwards a state change as target.a(state, false), and does nothing once the target has been
     * garbage-collected.
     */
    private static class a implements com.facebook.ads.internal.w.b.a {

        /**
         * Weak, so this callback does not keep the target reachable.
         */
        private WeakReference<com.facebook.ads.internal.w.d> a;

        a(com.facebook.ads.internal.w.d target) {
            this.a = new WeakReference<>(target);
        }

        public void a(boolean state) {
            if (this.a.get() != null) {
                this.a.get().a(state, false);
            }
        }
    }

    /**
     * Null until the super constructor returns, so any hook the superclass calls during
     * construction sees null; each null check below covers that case.
     */
    private com.facebook.ads.internal.w.b d;

    public j(Context context) {
        super(context);
        this.d = new com.facebook.ads.internal.w.b(context, this);
        setVolume(0.0f);
    }

    public j(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.d = new com.facebook.ads.internal.w.b(context, this);
        setVolume(0.0f);
    }

    public j(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.d = new com.facebook.ads.internal.w.b(context, this);
        setVolume(0.0f);
    }

    @TargetApi(21)
    public j(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        super(context, attributeSet, defStyleAttr, defStyleRes);
        this.d = new com.facebook.ads.internal.w.b(context, this);
        setVolume(0.0f);
    }

    protected void a() {
        super.a();
        if (this.d != null) {
            this.d.a();
        }
    }

    public void b() {
        super.b();
        // After super.b(), installs a listener that returns true for every touch, consuming all
        // touch events on this view.
        setOnTouchListener(new OnTouchListener() {
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return true;
            }
        });
        if (this.d != null) {
            this.d.b();
        }
    }

    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (this.d != null) {
            this.d.c();
        }
    }

    protected void onDetachedFromWindow() {
        // The helper hears about detaching before super.onDetachedFromWindow runs, the reverse of
        // the attach order.
        if (this.d != null) {
            this.d.d();
        }
        super.onDetachedFromWindow();
    }

    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (this.d != null) {
            this.d.e();
        }
    }

    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        if (this.d != null) {
            this.d.f();
        }
    }

    protected void setNativeAd(s nativeAd) {
        super.setNativeAd(nativeAd);
        if (this.d != null) {
            // The same nativeAd.f() value goes to the helper both directly and inside the weak
            // callback.
            this.d.a(nativeAd.f(), new a(nativeAd.f()));
        }
    }
}
