/*
 * CoordinatorLayout behavior for a FrameLayout whose first child must be a FloatingActionMenu.
 * Scrolling content down hides the menu button and scrolling up shows it again.
 */
package com.prilaria.manager.fileindexing.other;

import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.github.clans.fab.FloatingActionMenu;

public class FloatingActionMenuInFrameLayoutBehavior extends CoordinatorLayout.Behavior<FrameLayout> {
    /**
     * CoordinatorLayout uses the (Context, AttributeSet) constructor to create a behavior named in
     * layout XML.
     */
    public FloatingActionMenuInFrameLayoutBehavior(Context context, AttributeSet attributeSet) {

    }

    public void onNestedScroll(CoordinatorLayout coordinatorLayout, FrameLayout frameLayout, View view, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        super.onNestedScroll(coordinatorLayout, frameLayout, view, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);
        // The cast throws ClassCastException if child 0 is not a FloatingActionMenu.
        FloatingActionMenu floatingActionMenu = (FloatingActionMenu) frameLayout.getChildAt(0);
        // Checking the hidden state first means an animation starts only on a change, not on every
        // scroll event. A dyConsumed of 0 changes nothing.
        if (dyConsumed > 0 && !floatingActionMenu.isMenuButtonHidden()) {
            floatingActionMenu.hideMenuButton(true);
        } else if (dyConsumed < 0 && floatingActionMenu.isMenuButtonHidden()) {
            floatingActionMenu.showMenuButton(true);
        }
    }

    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, FrameLayout frameLayout, View view, View target, int axes) {
        // A vertical scroll is accepted whatever the superclass answers.
        if (axes == View.SCROLL_AXIS_VERTICAL || super.onStartNestedScroll(coordinatorLayout, frameLayout, view, target, axes)) {
            return true;
        }
        return false;
    }
}
