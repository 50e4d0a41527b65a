package android.support.v7.app;

import android.app.Activity;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.graphics.drawable.DrawerArrowDrawable;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;

/**
 * Stand-in for the support library's ActionBarDrawerToggle: draws the drawer arrow
 * (DrawerArrowDrawable) as the toolbar's navigation icon, opens or closes the drawer on a tap
 * and turns the bars into the arrow as the drawer slides.
 */
public class ActionBarDrawerToggle implements DrawerLayout.DrawerListener {
    private final DrawerLayout drawerLayout;
    private final Toolbar toolbar;
    private final DrawerArrowDrawable arrow;
    private final int openDescription;
    private final int closeDescription;

    public ActionBarDrawerToggle(Activity activity, DrawerLayout drawerLayout, Toolbar toolbar, int openDescription, int closeDescription) {
        this.drawerLayout = drawerLayout;
        this.toolbar = toolbar;
        this.openDescription = openDescription;
        this.closeDescription = closeDescription;
        this.arrow = new DrawerArrowDrawable(toolbar.getContext());
        toolbar.setNavigationOnClickListener(v -> {
            if (drawerLayout.isDrawerOpen(Gravity.START)) {
                drawerLayout.closeDrawer(Gravity.START);
            } else {
                drawerLayout.openDrawer(Gravity.START);
            }
        });
    }

    /** Shows the icon in the drawer's present state. */
    public void syncState() {
        show(drawerLayout.isDrawerOpen(Gravity.START) ? 1f : 0f);
        toolbar.setNavigationIcon(arrow);
    }

    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {
        show(slideOffset);
    }

    private void show(float progress) {
        arrow.setProgress(progress);
        toolbar.setNavigationContentDescription(progress == 1f ? closeDescription : openDescription);
    }
}
