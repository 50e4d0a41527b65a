package android.support.design.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Stand-in for the design library's CoordinatorLayout: a FrameLayout whose children may name a
 * Behavior class in app:layout_behavior; nested scrolls from any descendant are handed to those
 * behaviors.
 */
public class CoordinatorLayout extends FrameLayout {

    /** Behavior: a(7 args) = onNestedScroll, a(5 args) = onStartNestedScroll. */
    public static class b<V extends View> {
        public b() {
        }

        public void a(CoordinatorLayout parent, V child, View target, int dxConsumed, int dyConsumed,
                      int dxUnconsumed, int dyUnconsumed) {
        }

        public boolean a(CoordinatorLayout parent, V child, View directTargetChild, View target, int axes) {
            return false;
        }
    }

    /** A child's layout parameters with the behavior its layout names. */
    public static class LayoutParams extends FrameLayout.LayoutParams {
        b behavior;
        boolean acceptsNestedScroll;

        LayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                if ("layout_behavior".equals(attrs.getAttributeName(i))) {
                    behavior = newBehavior(context, attrs, attrs.getAttributeValue(i));
                }
            }
        }

        private static b newBehavior(Context context, AttributeSet attrs, String name) {
            String className = name.startsWith(".") ? context.getPackageName() + name : name;
            try {
                return (b) Class.forName(className, true, context.getClassLoader())
                        .getConstructor(Context.class, AttributeSet.class).newInstance(context, attrs);
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException("Could not inflate Behavior subclass " + className, e);
            }
        }
    }

    public CoordinatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public FrameLayout.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean onStartNestedScroll(View child, View target, int axes) {
        boolean accepted = false;
        for (int i = 0; i < getChildCount(); i++) {
            View view = getChildAt(i);
            if (view.getLayoutParams() instanceof LayoutParams) {
                LayoutParams params = (LayoutParams) view.getLayoutParams();
                params.acceptsNestedScroll = params.behavior != null
                        && params.behavior.a(this, view, child, target, axes);
                accepted |= params.acceptsNestedScroll;
            }
        }
        return accepted;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        for (int i = 0; i < getChildCount(); i++) {
            View view = getChildAt(i);
            if (view.getLayoutParams() instanceof LayoutParams) {
                LayoutParams params = (LayoutParams) view.getLayoutParams();
                if (params.acceptsNestedScroll) {
                    params.behavior.a(this, view, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);
                }
            }
        }
    }
}
