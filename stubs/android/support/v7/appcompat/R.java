package android.support.v7.appcompat;

/**
 * Stand-in for appcompat's resource class, as far as the drawer arrow (DrawerArrowDrawable) reads
 * it: its fields are the app's own aapt values for the styleable, attribute and style declared in
 * src/main/res/values.
 */
public final class R {
    public static final class attr {
        public static final int drawerArrowStyle = com.prilaria.manager.fileindexing.R.attr.drawerArrowStyle;
    }

    public static final class style {
        public static final int Base_Widget_AppCompat_DrawerArrowToggle = com.prilaria.manager.fileindexing.R.style.Base_Widget_AppCompat_DrawerArrowToggle;
    }

    public static final class styleable {
        public static final int[] DrawerArrowToggle = com.prilaria.manager.fileindexing.R.styleable.DrawerArrowToggle;
        public static final int DrawerArrowToggle_color = com.prilaria.manager.fileindexing.R.styleable.DrawerArrowToggle_color;
        public static final int DrawerArrowToggle_thickness = com.prilaria.manager.fileindexing.R.styleable.DrawerArrowToggle_thickness;
        public static final int DrawerArrowToggle_spinBars = com.prilaria.manager.fileindexing.R.styleable.DrawerArrowToggle_spinBars;
        public static final int DrawerArrowToggle_gapBetweenBars = com.prilaria.manager.fileindexing.R.styleable.DrawerArrowToggle_gapBetweenBars;
        public static final int DrawerArrowToggle_drawableSize = com.prilaria.manager.fileindexing.R.styleable.DrawerArrowToggle_drawableSize;
        public static final int DrawerArrowToggle_barLength = com.prilaria.manager.fileindexing.R.styleable.DrawerArrowToggle_barLength;
        public static final int DrawerArrowToggle_arrowHeadLength = com.prilaria.manager.fileindexing.R.styleable.DrawerArrowToggle_arrowHeadLength;
        public static final int DrawerArrowToggle_arrowShaftLength = com.prilaria.manager.fileindexing.R.styleable.DrawerArrowToggle_arrowShaftLength;
    }
}
