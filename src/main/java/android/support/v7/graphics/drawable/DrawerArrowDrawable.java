/*
 * Builds one stroked path of three bars on each draw and blends every length and angle between the
 * bar shape and the arrow shape by the progress k, using the linear helper a(float, float, float).
 * The constructor sets up the stroke Paint and loads its values through the same setters that
 * callers use. Each setter changes one value and calls invalidateSelf only when the new value
 * differs. draw then works out mirroring from m and the layout direction, centres the path in the
 * bounds and may rotate the canvas by an angle that also follows progress.
 */
package android.support.v7.graphics.drawable;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.appcompat.R;

/**
 * Draws three bars that turn into an arrow as the progress set by setProgress goes from 0 to 1.
 * Colour, thickness, spin, gap and all lengths come from theme attributes read once in the
 * constructor.
 */
public class DrawerArrowDrawable extends Drawable {
    /**
     * 45 degrees in radians. It is the final angle of the two head bars and the angle used to
     * derive l from the stroke width.
     */
    private static final float b = ((float) Math.toRadians(45.0d));
    private float c;
    private float e;
    private float d;
    /**
     * Set through b(boolean). In draw it is XORed with the mirrored flag to reverse the spin
     * direction.
     */
    private boolean j_3 = false;
    private float f;
    /**
     * Picks the mirroring rule in draw. It starts at 2, which draw handles in its default branch.
     */
    private int m = 2;
    private final Paint a_4 = new Paint();
    /**
     * The one path object is rewound and rebuilt on every draw, so drawing allocates no new path.
     */
    private final Path h = new Path();
    private float k;
    /**
     * drawableSize in whole pixels, returned as both the intrinsic width and the intrinsic height.
     */
    private final int i_3;
    private boolean g;
    private float l;

    public DrawerArrowDrawable(Context context) {
        this.a_4.setStyle(Paint.Style.STROKE);
        this.a_4.setStrokeJoin(Paint.Join.MITER);
        this.a_4.setStrokeCap(Paint.Cap.BUTT);
        this.a_4.setAntiAlias(true);
        // Attributes resolve through the drawerArrowStyle theme attribute and fall back to the
        // base AppCompat style. Missing values default to 0, except spinBars, which defaults to
        // true.
        TypedArray a = context.getTheme().obtainStyledAttributes(null, R.styleable.DrawerArrowToggle,
                R.attr.drawerArrowStyle,
                R.style.Base_Widget_AppCompat_DrawerArrowToggle);
        // Goes through the setters so that the thickness call also computes l. The overload is
        // chosen by argument type: int for colour, float for thickness, boolean for spin.
        a(a.getColor(R.styleable.DrawerArrowToggle_color, 0));
        a(a.getDimension(R.styleable.DrawerArrowToggle_thickness, 0.0f));
        a(a.getBoolean(R.styleable.DrawerArrowToggle_spinBars, true));
        // The gap, bar length and head length are rounded to whole pixels, but the shaft length e
        // is kept as a fraction.
        b((float) Math.round(a.getDimension(R.styleable.DrawerArrowToggle_gapBetweenBars, 0.0f)));
        this.i_3 = a.getDimensionPixelSize(R.styleable.DrawerArrowToggle_drawableSize, 0);
        this.d = (float) Math.round(a.getDimension(R.styleable.DrawerArrowToggle_barLength, 0.0f));
        this.c = (float) Math.round(a.getDimension(R.styleable.DrawerArrowToggle_arrowHeadLength, 0.0f));
        this.e = a.getDimension(R.styleable.DrawerArrowToggle_arrowShaftLength, 0.0f);
        // Recycled only after every read, because the TypedArray must not be used once it is
        // recycled.
        a.recycle();
    }

    /**
     * Linear interpolation from a to b by t: t=0 gives a, t=1 gives b, and a=10, b=20, t=0.5 gives
     * 15. t is not clamped.
     */
    private static float a(float a, float b, float t) {
        return ((b - a) * t) + a;
    }

    public void a(float thickness) {
        if (this.a_4.getStrokeWidth() != thickness) {
            this.a_4.setStrokeWidth(thickness);
            // l is half the stroke times cos 45°. For example, thickness 2 gives 1 × 0.7071 ≈
            // 0.707. draw uses l to trim the shaft ends and to pull the head bars inward at full
            // progress.
            this.l = (float) (((double) (thickness / 2.0f)) * Math.cos((double) b));
            invalidateSelf();
        }
    }

    public void a(int color) {
        if (color != this.a_4.getColor()) {
            this.a_4.setColor(color);
            invalidateSelf();
        }
    }

    public void a(boolean spinBars) {
        if (this.g != spinBars) {
            this.g = spinBars;
            invalidateSelf();
        }
    }

    public void b(float gapBetweenBars) {
        if (gapBetweenBars != this.f) {
            this.f = gapBetweenBars;
            invalidateSelf();
        }
    }

    public void b(boolean flipped) {
        if (this.j_3 != flipped) {
            this.j_3 = flipped;
            invalidateSelf();
        }
    }

    /**
     * Progress is not clamped, so values outside 0..1 extrapolate through a().
     */
    public void setProgress(float progress) {
        if (this.k != progress) {
            this.k = progress;
            invalidateSelf();
        }
    }

    @Override
    public void draw(Canvas canvas) {
        boolean mirrored;
        Rect bounds = getBounds();
        // 0 means never mirrored and 1 means always mirrored. 3 mirrors in a left-to-right layout
        // (direction 0). The default, which covers the initial 2, mirrors in a right-to-left
        // layout (direction 1).
        switch (this.m) {
            case 0:
                mirrored = false;
                break;
            case 1:
                mirrored = true;
                break;
            case 3:
                if (DrawableCompat.getLayoutDirection(this) == 0) {
                    mirrored = true;
                    break;
                }
                mirrored = false;
                break;
            default:
                if (DrawableCompat.getLayoutDirection(this) == 1) {
                    mirrored = true;
                    break;
                }
                mirrored = false;
                break;
        }
        // The head bar length is the diagonal of a square with side c: c=8 gives sqrt(128) ≈
        // 11.31.
        float arrowHeadBarLength = (float) Math.sqrt((double) (2.0f * (this.c * this.c)));
        // The outer bars blend from d to that diagonal, and the middle bar blends from d to the
        // shaft length e.
        float barLength = a(this.d, arrowHeadBarLength, this.k);
        float barAndARrowLength = a(this.d, this.e, this.k);
        // Inset trimmed from each end of the middle bar. It grows from 0 at progress 0 to l,
        // rounded to a whole pixel.
        float rotation = (float) Math.round(a(0.0f, this.l, this.k));
        float arrowAngle = a(0.0f, b, this.k);
        // The canvas spin runs from -180 to 0 when not mirrored and from 0 to 180 when mirrored,
        // so at progress 0.5 it is -90 or 90.
        float canvasRotate = a(mirrored ? 0.0f : -180.0f, mirrored ? 180.0f : 0.0f, this.k);
        // At progress 0 the angle is 0, so arrowWidth equals barLength and arrowHeight is 0. At
        // progress 1, with barLength 11.31, both round to 8.
        float arrowWidth = (float) Math.round(((double) barLength) * Math.cos((double) arrowAngle));
        float arrowHeight = (float) Math.round(((double) barLength) * Math.sin((double) arrowAngle));
        this.h.rewind();
        // Vertical offset of the outer bars from the middle bar. It is gap plus stroke width at
        // progress 0 and -l at progress 1, which pulls the bars slightly across the centre line.
        float middleBarSize = a(this.f + this.a_4.getStrokeWidth(), -this.l, this.k);
        float bottomBarOffset = -barAndARrowLength / 2.0f;
        // The middle bar is centred on x=0 and shortened by the inset at both ends.
        this.h.moveTo(bottomBarOffset + rotation, 0.0f);
        this.h.rLineTo(barAndARrowLength - (2.0f * rotation), 0.0f);
        // Both outer bars start at the same left x and slope down and up by arrowHeight, which
        // forms the head as progress nears 1.
        this.h.moveTo(bottomBarOffset, middleBarSize);
        this.h.rLineTo(arrowWidth, arrowHeight);
        this.h.moveTo(bottomBarOffset, -middleBarSize);
        this.h.rLineTo(arrowWidth, -arrowHeight);
        this.h.close();
        // save and restore keep the translation and rotation from reaching other drawing on this
        // canvas.
        canvas.save();
        float strokeWidth = this.a_4.getStrokeWidth();
        // Vertical centre of the bars, snapped to an even whole-pixel offset
        float centerY = (float) (((int) ((((float) bounds.height()) - (3.0f * strokeWidth)) - (this.f * 2.0f)) / 4) * 2)
                + ((strokeWidth * 1.5f) + this.f);
        // Worked example with height 24, stroke 2 and gap 3: 24-6-6=12, 12/4=3, 3×2=6, and adding
        // 3+3 gives centerY 12.
        canvas.translate((float) bounds.centerX(), centerY);
        // With spinning on, the angle reverses when exactly one of the flip flag and mirrored is
        // set. With spinning off, a mirrored layout gets a fixed 180° turn.
        if (this.g) {
            canvas.rotate(canvasRotate * ((float) (this.j_3 ^ mirrored ? -1 : 1)));
        } else if (mirrored) {
            canvas.rotate(180.0f);
        }
        canvas.drawPath(this.h, this.a_4);
        canvas.restore();
    }

    @Override
    public void setAlpha(int alpha) {
        if (alpha != this.a_4.getAlpha()) {
            this.a_4.setAlpha(alpha);
            invalidateSelf();
        }
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        this.a_4.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        // Always reported as translucent, whatever the colour or alpha.
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public int getIntrinsicWidth() {
        return this.i_3;
    }

    @Override
    public int getIntrinsicHeight() {
        return this.i_3;
    }
}
