package android.support.v4.app;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.e;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for the support library's Fragment: an android.app.Fragment whose callbacks are handed
 * on to the short names the app overrides (a = onCreateView and the menu callbacks, i =
 * onActivityCreated, p = onStart, o = onResume, q = onStop).
 */
public class h extends android.app.Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return a(inflater, container, savedInstanceState);
    }

    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        i(savedInstanceState);
    }

    public void i(Bundle savedInstanceState) {
    }

    @Override
    public void onStart() {
        super.onStart();
        p();
    }

    public void p() {
    }

    @Override
    public void onResume() {
        super.onResume();
        o();
    }

    public void o() {
    }

    @Override
    public void onStop() {
        q();
        super.onStop();
    }

    public void q() {
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        a(menu);
    }

    public void a(Menu menu) {
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        a(menu, inflater);
    }

    public void a(Menu menu, MenuInflater inflater) {
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return a(item);
    }

    public boolean a(MenuItem item) {
        return false;
    }

    /** The host activity. */
    public e g() {
        return (e) getActivity();
    }

    public Context e() {
        return getContext();
    }

    public void b(boolean hasMenu) {
        setHasOptionsMenu(hasMenu);
    }

    public void b(Bundle args) {
        setArguments(args);
    }

    public Bundle c() {
        return getArguments();
    }

    public View n() {
        return getView();
    }

    public void a(Intent intent) {
        startActivity(intent);
    }

    public String a(int resId, Object... formatArgs) {
        return getString(resId, formatArgs);
    }
}
