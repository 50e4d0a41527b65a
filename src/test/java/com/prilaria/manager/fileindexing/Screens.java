/*
 * Sets up and drives the screen tests under Robolectric. Before each test it resets static fields
 * that would otherwise carry over between tests, then calls Host.prepare(true). The helpers act as
 * a user would: they find list rows by title, click folders, files, drawer items, toolbar buttons
 * and menu entries, send whole touch gestures through the window, and press dialog buttons. The
 * tap, drag, menu and dialog helpers end with Host.idle() before the caller asserts, and started
 * intents are read one at a time through started().
 */
package com.prilaria.manager.fileindexing;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.prilaria.manager.fileindexing.model.ModelFile;
import com.prilaria.manager.fileindexing.other.AdState;
import com.prilaria.manager.fileindexing.other.FileRegistry;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import host.Host;

import static org.robolectric.Shadows.shadowOf;

/** What the tests share: a fresh process with storage granted, and a user's taps and drags. */
@RunWith(RobolectricTestRunner.class)
public abstract class Screens {

    /**
     * Static fields keep their values across tests run in the same JVM, so the registry, the ad
     * state and the saved list state go back to their empty starting values here.
     */
    @Before
    public void freshProcess() {
        FileRegistry.modelFiles.clear();
        AdState.bannerAd = null;
        AdState.interstitialAd = null;
        AdState.adLoaded = false;
        AdState.adShowCount = 0;
        MainActivity.savedListState = null;
        Host.prepare(true);
    }

    protected static MainActivity launch() {
        return Host.launch(Intent.ACTION_MAIN).get();
    }

    /** A device file with a given size and modification time (seconds). */
    protected static File file(String path, int size, long modifiedSeconds) throws IOException {
        // Writes size ASCII characters of one byte each and converts seconds to milliseconds, so
        // 1_700_000_000 becomes 1_700_000_000_000.
        File file = Host.deviceFile(path, "x".repeat(size));
        file.setLastModified(modifiedSeconds * 1000);
        return file;
    }

    protected static ListView list(Activity activity) {
        return activity.findViewById(R.id.recyclerview_list);
    }

    /** The title of each row of the shown list: folder or file names, "" for an ad row. */
    protected static List<String> rows(Activity activity) {
        ListView list = list(activity);
        List<String> rows = new ArrayList<>();
        // Each row is built from the adapter with no view to reuse, so rows scrolled out of sight
        // are counted too.
        for (int i = 0; i < list.getCount(); i++) {
            rows.add(title(list.getAdapter().getView(i, null, list)));
        }
        return rows;
    }

    private static String title(View row) {
        TextView title = row.findViewById(R.id.txtFolderTitle);
        // Folder rows carry txtFolderTitle and file rows carry txtFileName; a row with neither
        // yields the empty string.
        if (title == null) {
            title = row.findViewById(R.id.txtFileName);
        }
        return title == null ? "" : title.getText().toString();
    }

    /** The row whose title is given, scrolled into view. */
    protected static View row(Activity activity, String title) {
        ListView list = list(activity);
        // indexOf takes the first match, so when several rows share a title, such as empty ones,
        // the first of them is used.
        int position = rows(activity).indexOf(title);
        if (position < 0) {
            throw new AssertionError("no row " + title + " in " + rows(activity));
        }
        list.setSelection(position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // A ListView's children are only the rows laid out on screen, so the position is shifted
        // by the first visible one: position 12 with row 9 at the top is child 3.
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    protected static void tapFolder(Activity activity, String title) {
        // The click goes to an inner view of the row, llClickable for folders and lin_doc for
        // files, not to the row itself.
        row(activity, title).findViewById(R.id.llClickable).performClick();
        Host.idle();
    }

    protected static void tapFile(Activity activity, String name) {
        row(activity, name).findViewById(R.id.lin_doc).performClick();
        Host.idle();
    }

    protected static void openDrawerItem(MainActivity activity, int item) {
        activity.findViewById(item).performClick();
        Host.idle();
    }

    /** A tap on the toolbar's navigation button (the drawer toggle, or the up arrow). */
    protected static void tapNavigation(Activity activity) {
        android.widget.Toolbar toolbar = activity.findViewById(R.id.toolbar);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof android.widget.ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        Host.idle();
    }

    protected static void menu(Activity activity, int item) {
        android.widget.Toolbar toolbar = activity.findViewById(R.id.toolbar);
        // Runs the item's action directly, with no flags, without opening the overflow menu.
        toolbar.getMenu().performIdentifierAction(item, 0);
        Host.idle();
    }

    /** A finger drag over a view, delivered through the window as the screen does. */
    protected static void drag(Activity activity, View view, float x0, float y0, float x1, float y1) {
        int[] at = new int[2];
        // Offsets become window coordinates because the events enter at the decor view and pass
        // down through each parent's dispatch and interception, as real touches do.
        view.getLocationInWindow(at);
        View window = activity.getWindow().getDecorView();
        long time = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, at[0] + x0, at[1] + y0, 0));
        // Sends ten evenly spaced moves 10 ms apart, then the lift at 120 ms. Going from x0 = 5 to
        // x1 = 300, each step adds 29.5 px.
        for (int i = 1; i <= 10; i++) {
            window.dispatchTouchEvent(MotionEvent.obtain(time, time + i * 10, MotionEvent.ACTION_MOVE,
                    at[0] + x0 + (x1 - x0) * i / 10, at[1] + y0 + (y1 - y0) * i / 10, 0));
        }
        window.dispatchTouchEvent(MotionEvent.obtain(time, time + 120, MotionEvent.ACTION_UP, at[0] + x1, at[1] + y1, 0));
        Host.idle();
    }

    /** A long press on a view, through the window. */
    protected static void longPress(Activity activity, View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        View window = activity.getWindow().getDecorView();
        long time = SystemClock.uptimeMillis();
        float x = at[0] + 20, y = at[1] + view.getHeight() / 2f;
        window.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        // Keeping the finger down for a second of looper time passes the platform long-press
        // timeout, so the long click fires before the lift.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        window.dispatchTouchEvent(MotionEvent.obtain(time, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        Host.idle();
    }

    protected static AlertDialog dialog() {
        // Returns null when no dialog has been shown; the cast fails if the latest dialog is not
        // an AlertDialog.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    protected static void press(int button) {
        dialog().getButton(button).performClick();
        Host.idle();
    }

    protected static ModelFile recorded(String path) {
        ModelFile file = new ModelFile();
        file.setPath(path);
        // Builds a record from the path alone without touching the disk, so "/f3.pdf" gives the
        // name "f3.pdf".
        file.setDisplayName(new File(path).getName());
        file.setTitle(new File(path).getName());
        return file;
    }

    protected static Intent started(Activity activity) {
        // Removes the intent it returns and gives null once none are left, so successive calls see
        // successive starts.
        return shadowOf(activity).getNextStartedActivity();
    }
}
