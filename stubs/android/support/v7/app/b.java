package android.support.v7.app;

import android.app.Activity;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;

/**
 * Stand-in for the support library's ActionBarDrawerToggle: draws the drawer arrow
 * (android.support.v7.d.a.b) as the toolbar's navigation icon, opens or closes the drawer on a tap
 * and turns the bars into the arrow as the drawer slides.
 */
public class b implements DrawerLayout.DrawerListener {
    private final DrawerLayout drawerLayout;
    private final Toolbar toolbar;
    private final android.support.v7.d.a.b arrow;
    private final int openDescription;
    private final int closeDescription;

    public b(Activity activity, DrawerLayout drawerLayout, Toolbar toolbar, int openDescription, int closeDescription) {
        this.drawerLayout = drawerLayout;
        this.toolbar = toolbar;
        this.openDescription = openDescription;
        this.closeDescription = closeDescription;
        this.arrow = new android.support.v7.d.a.b(toolbar.getContext());
        toolbar.setNavigationOnClickListener(v -> {
            if (drawerLayout.g(Gravity.START)) {
                drawerLayout.f(Gravity.START);
            } else {
                drawerLayout.openDrawer(Gravity.START);
            }
        });
    }

    /** syncState(): shows the icon in the drawer's present state. */
    public void a() {
        show(drawerLayout.g(Gravity.START) ? 1f : 0f);
        toolbar.setNavigationIcon(arrow);
    }

    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {
        show(slideOffset);
    }

    private void show(float progress) {
        arrow.c(progress);
        toolbar.setNavigationContentDescription(progress == 1f ? closeDescription : openDescription);
    }
}
