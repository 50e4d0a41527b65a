package android.support.v4.app;

import android.support.v7.app.AppCompatActivity;

/**
 * Stand-in for the support library's Fragment: an android.app.Fragment, whose callbacks the app
 * overrides directly. Only the typed host activity is added, as android.app.Fragment's own
 * getActivity is final and answers a plain Activity.
 */
public class Fragment extends android.app.Fragment {

    /** getActivity(): the host activity. */
    public AppCompatActivity g() {
        return (AppCompatActivity) getActivity();
    }
}
