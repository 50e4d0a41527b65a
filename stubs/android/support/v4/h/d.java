package android.support.v4.h;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Stand-in for the support library's GestureDetectorCompat: hands on to GestureDetector.
 */
public class d {
    private final GestureDetector detector;

    public d(Context context, GestureDetector.OnGestureListener listener) {
        detector = new GestureDetector(context, listener);
    }

    /** onTouchEvent(event) */
    public boolean a(MotionEvent event) {
        return detector.onTouchEvent(event);
    }
}
