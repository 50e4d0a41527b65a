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

    public static class Behavior<V extends View> {
        public Behavior() {
        }

        public void onNestedScroll(CoordinatorLayout parent, V child, View target, int dxConsumed,
                                   int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        }

        public boolean onStartNestedScroll(CoordinatorLayout parent, V child, View directTargetChild,
                                           View target, int axes) {
            return false;
        }
    }

    /** A child's layout parameters with the behavior its layout names. */
    public static class LayoutParams extends FrameLayout.LayoutParams {
        Behavior behavior;
        boolean acceptsNestedScroll;

        LayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                if ("layout_behavior".equals(attrs.getAttributeName(i))) {
                    behavior = newBehavior(context, attrs, attrs.getAttributeValue(i));
                }
            }
        }

        private static Behavior newBehavior(Context context, AttributeSet attrs, String name) {
            // A name with no dot is used as is here. The design library's CoordinatorLayout
            // instead prefixes such a name with its own widget package.
            String className = name.startsWith(".") ? context.getPackageName() + name : name;
            try {
                return (Behavior) Class.forName(className, true, context.getClassLoader())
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
        // GONE children are asked as well, whereas the library skips them.
        for (int i = 0; i < getChildCount(); i++) {
            View view = getChildAt(i);
            if (view.getLayoutParams() instanceof LayoutParams) {
                LayoutParams params = (LayoutParams) view.getLayoutParams();
                params.acceptsNestedScroll = params.behavior != null
                        && params.behavior.onStartNestedScroll(this, view, child, target, axes);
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
                    params.behavior.onNestedScroll(this, view, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);
                }
            }
        }
    }
}
