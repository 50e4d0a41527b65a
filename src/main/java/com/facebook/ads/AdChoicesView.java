/*
 * Builds a small ad-disclosure badge made of an optional icon and a one-line label, with every
 * pixel size scaled by the multiplier b_3. When an icon is shown, the first tap widens the view by
 * the label's measured width over 300 ms, waits 3000 ms, then shrinks it back by the same amount.
 * The flag c tracks this expanded state. While c is true, a tap calls a.f().o() instead. Without
 * an icon, c starts true, so every tap takes that path.
 */
package com.facebook.ads;

import android.content.Context;
import android.graphics.Paint;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

@Deprecated
public class AdChoicesView extends RelativeLayout {
    /**
     * True while the badge is expanded or has no icon. Each tap reads it to choose between
     * expanding and calling a.f().o(), and the delayed shrink reads it too.
     */
    boolean c = false;
    /**
     * Multiplier applied to every pixel size below. For example, margins of 4 and 2 become round(4
     * * b_3) and round(2 * b_3).
     */
    final float b_3;
    private final NativeAdBase a;
    /**
     * Label text, also measured on each expanding tap to get the width to add.
     */
    String e;
    /**
     * Stays null if the constructor returns early, but the touch listener that reads it is never
     * installed in that case.
     */
    TextView d_3;

    @Deprecated
    public AdChoicesView(Context context, NativeAdBase adData, boolean showPreviewIcon) {
        // Delegates with a null listener.
        this(context, adData, showPreviewIcon, null);
    }

    @Deprecated
    public AdChoicesView(Context context, NativeAdBase adData, boolean showPreviewIcon, u adListener) {
        super(context);

        this.a = adData;
        this.b_3 = com.facebook.ads.internal.z.b.w.b;
        // The listener is handed to a.f() before the visibility check, so it is passed on even
        // when the badge ends up hidden.
        this.a.f().a(adListener);

        // On this early return the view has no children and no touch listener, and it keeps its
        // default layout params.
        if (this.a.isAdLoaded() && !this.a.g().isAdLoaded()) {
            setVisibility(View.GONE);
            return;
        }

        e = this.a.p();
        // Falls back to the fixed "AdChoices" label when a.p() gives null or an empty string.
        if (TextUtils.isEmpty(e)) {
            e = "AdChoices";
        }

        com.facebook.ads.internal.w.f adChoicesIcon = this.a.f().f();

        // Starts as wrap-content and is overwritten with icon-based sizes when an icon is shown.
        // Both animations read its height on every frame.
        final RelativeLayout.LayoutParams rootParms = new RelativeLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);

        setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only ACTION_DOWN is consumed; returning false for other actions leaves them to
                // default handling.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (c) {
                        AdChoicesView.this.a.f().o();
                    } else {
                        Paint paint = new Paint();
                        paint.setTextSize(d_3.getTextSize());
                        // The added width is the label's pixel width at the label's own text size
                        // plus 4 * b_3. For example, a 60 px label with b_3 = 2 gives w = 68.
                        int w = Math.round(paint.measureText(e) + (4 * b_3));
                        final int currentWidth = getWidth();
                        final int newWidth = currentWidth + w;
                        // c is set before the animation starts, so another tap during or after the
                        // widening calls a.f().o() rather than expanding again.
                        c = true;
                        Animation anim = new Animation() {
                            @Override
                            protected void applyTransformation(float interpolatedTime, Transformation t) {
                                // Linear step from currentWidth to newWidth. With 48 and 116, an
                                // interpolatedTime of 0.5 gives 48 + 68 * 0.5 = 82.
                                int setWidth = (int) (currentWidth + (newWidth - currentWidth) * interpolatedTime);
                                // Each frame replaces the layout params with a new set carrying
                                // only the width and the root height, so rules on the previous
                                // params are not kept.
                                AdChoicesView.this.setLayoutParams(new RelativeLayout.LayoutParams(
                                        setWidth,
                                        rootParms.height));
                            }

                            @Override
                            public boolean willChangeBounds() {
                                return true;
                            }
                        };
                        anim.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation arg0) {
                            }

                            @Override
                            public void onAnimationRepeat(Animation arg0) {
                            }

                            @Override
                            public void onAnimationEnd(Animation arg0) {
                                // The shrink is scheduled 3000 ms after the widening ends, on a
                                // Handler bound to the current thread's looper.
                                new Handler().postDelayed(new Runnable() {

                                    @Override
                                    public void run() {
                                        // Skips the shrink if c has been cleared by then.
                                        if (!c) {
                                            return;
                                        }
                                        Paint paint = new Paint();
                                        paint.setTextSize(d_3.getTextSize());
                                        int w = Math.round(paint.measureText(e) + (4 * b_3));
                                        // Shrinks from the width at this moment, not the width
                                        // recorded when expanding, so the end width is the current
                                        // width minus the freshly measured w.
                                        int setW = getWidth();
                                        final int newWidth = setW - w;
                                        final int currentWidth = setW;
                                        Animation anim = new Animation() {
                                            @Override
                                            protected void applyTransformation(float interpolatedTime, Transformation t) {
                                                int setWidth = (int) (currentWidth + (newWidth - currentWidth) * interpolatedTime);
                                                AdChoicesView.this.setLayoutParams(new RelativeLayout.LayoutParams(
                                                        setWidth,
                                                        rootParms.height));
                                            }

                                            @Override
                                            public boolean willChangeBounds() {
                                                return true;
                                            }
                                        };
                                        anim.setAnimationListener(new Animation.AnimationListener() {
                                            @Override
                                            public void onAnimationStart(Animation arg0) {
                                            }

                                            @Override
                                            public void onAnimationRepeat(Animation arg0) {
                                            }

                                            @Override
                                            public void onAnimationEnd(Animation arg0) {
                                                // Clearing c only after the shrink finishes lets the
                                                // next tap expand again.
                                                c = false;
                                            }
                                        });
                                        anim.setDuration(300);
                                        anim.setFillAfter(true);
                                        startAnimation(anim);
                                    }
                                }, 3000);
                            }
                        });
                        anim.setDuration(300);
                        // setFillAfter keeps the final frame's transformation once the animation
                        // ends.
                        anim.setFillAfter(true);
                        startAnimation(anim);
                    }
                    return true;
                } else {
                    return false;
                }
            }
        });

        d_3 = new TextView(getContext());
        addView(d_3);

        RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);

        if (showPreviewIcon && adChoicesIcon != null) {
            ImageView imageView = new ImageView(getContext());
            addView(imageView);
            // The icon view is adChoicesIcon.b() by adChoicesIcon.c(), each multiplied by b_3 and
            // rounded, with margins of 4 units on the left and 2 elsewhere.
            RelativeLayout.LayoutParams imageParams = new RelativeLayout.LayoutParams(
                    Math.round(adChoicesIcon.b() * b_3),
                    Math.round(adChoicesIcon.c() * b_3));
            imageParams.addRule(ALIGN_PARENT_LEFT);
            imageParams.addRule(CENTER_VERTICAL, TRUE);
            imageParams.setMargins(Math.round(4 * b_3), Math.round(2 * b_3), Math.round(2 * b_3), Math.round(2 * b_3));
            imageView.setLayoutParams(imageParams);

            com.facebook.ads.internal.w.d.a(adChoicesIcon, imageView);

            textParams.addRule(ALIGN_PARENT_RIGHT, imageView.getId());
            textParams.width = 0;

            // Root size is (b() + 4) * b_3 by (c() + 2) * b_3, rounded. With b() = 20 and b_3 = 2
            // the width is 48.
            rootParms.width = Math.round((adChoicesIcon.b() + 4) * b_3);
            rootParms.height = Math.round((adChoicesIcon.c() + 2) * b_3);
        } else {
            // Without an icon the badge stays wrap-content, and c starts true so taps skip the
            // expansion.
            c = true;
        }

        // Applied after the icon branch so the icon-based size, if any, takes effect.
        setLayoutParams(rootParms);

        textParams.addRule(CENTER_VERTICAL, TRUE);

        d_3.setLayoutParams(textParams);
        d_3.setSingleLine();
        d_3.setText(e);
        // setTextSize(float) takes scaled-pixel units. The tap handler reads the size back in
        // pixels through getTextSize when measuring.
        d_3.setTextSize(10);
        d_3.setTextColor(0xFFBDC1C9);
        com.facebook.ads.internal.z.b.j.a(this, com.facebook.ads.internal.z.b.j.INTERNAL_AD_CHOICES_ICON);
        com.facebook.ads.internal.z.b.j.a(d_3, com.facebook.ads.internal.z.b.j.INTERNAL_AD_CHOICES_ICON);
    }
}
