package android.support.v4.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Stand-in for the support library's DrawerLayout: a FrameLayout whose child with
 * layout_gravity="start" is the drawer. It slides in when dragged from the left edge or opened in
 * code, and closes on a drag back, a tap beside it, or in code.
 */
public class DrawerLayout extends FrameLayout {

    /** Told how far the drawer is out, from 0 (shut) to 1 (open). */
    public interface DrawerListener {
        void onDrawerSlide(View drawerView, float slideOffset);
    }

    private final int edgeSize;
    private final int touchSlop;
    private DrawerListener listener;
    private float offset;
    private float downX;
    private float downOffset;
    private boolean dragging;

    public DrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        edgeSize = (int) (20 * getResources().getDisplayMetrics().density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setDrawerListener(DrawerListener listener) {
        this.listener = listener;
    }

    public boolean isDrawerOpen(int gravity) {
        // The gravity argument is ignored here, as it is in openDrawer and closeDrawer.
        return offset == 1f;
    }

    public void closeDrawer(int gravity) {
        slideTo(0f);
    }

    public void openDrawer(int gravity) {
        // The drawer jumps straight to open with a single slide callback. The library animates it
        // and reports each step.
        slideTo(1f);
    }

    private View drawer() {
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            int gravity = ((LayoutParams) child.getLayoutParams()).gravity;
            if (Gravity.getAbsoluteGravity(gravity, getLayoutDirection()) == Gravity.LEFT) {
                return child;
            }
        }
        return null;
    }

    private void slideTo(float value) {
        offset = Math.max(0f, Math.min(1f, value));
        place();
        if (listener != null) {
            listener.onDrawerSlide(drawer(), offset);
        }
    }

    private void place() {
        View drawer = drawer();
        drawer.setTranslationX(-drawer.getWidth() * (1f - offset));
        drawer.setVisibility(offset > 0f ? VISIBLE : INVISIBLE);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        place();
    }

    private void touchDown(MotionEvent event) {
        downX = event.getX();
        downOffset = offset;
        dragging = false;
    }

    private boolean startsDrag(MotionEvent event) {
        float dx = event.getX() - downX;
        return (downOffset == 0f && downX < edgeSize && dx > touchSlop) || (downOffset == 1f && dx < -touchSlop);
    }

    private boolean besideOpenDrawer(float x) {
        return offset == 1f && x > drawer().getWidth();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touchDown(event);
                return besideOpenDrawer(downX);
            case MotionEvent.ACTION_MOVE:
                dragging = startsDrag(event);
                return dragging;
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touchDown(event);
                return (offset == 0f && downX < edgeSize) || besideOpenDrawer(downX);
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    dragging = startsDrag(event);
                }
                if (dragging) {
                    slideTo(downOffset + (event.getX() - downX) / drawer().getWidth());
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    slideTo(offset > 0.5f ? 1f : 0f);
                } else if (besideOpenDrawer(event.getX())) {
                    slideTo(0f);
                }
                dragging = false;
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    slideTo(downOffset);
                }
                dragging = false;
                return true;
            default:
                return true;
        }
    }
}
