package android.support.v7.widget;

/**
 * Stand-in for the support library's DefaultItemAnimator. The RecyclerView stand-in is a ListView,
 * which rebinds changed rows in place without item animations.
 */
public class DefaultItemAnimator {
}
