/*
 * Checks the main screen under Robolectric: what a fresh launch shows, how the toolbar toggle and
 * edge drags open and close the drawer, what each drawer entry shows or starts, and how the back
 * key first closes the drawer and then asks before leaving. Each test starts from launch() in the
 * shared base class and acts through its tap, drag and dialog helpers. Results are read from the
 * drawer, the toolbar title, the fragment held in R.id.fragment and the intents queued by
 * started().
 */
package com.prilaria.manager.fileindexing;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.widget.TextView;

import com.prilaria.manager.fileindexing.browse.DocumentFolderFragment;
import com.prilaria.manager.fileindexing.browse.FileListFragment;

import org.junit.Test;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The home screen, its drawer and the exit dialog. */
public class HomeTest extends Screens {

    private static DrawerLayout drawer(MainActivity activity) {
        return activity.findViewById(R.id.drawer_layout);
    }

    /**
     * This is the framework Toolbar, not the support one; findViewById takes its return type from
     * here, so a toolbar of another class would throw ClassCastException.
     */
    private static android.widget.Toolbar toolbar(MainActivity activity) {
        return activity.findViewById(R.id.toolbar);
    }

    @Test
    public void launchShowsToggleTitleVersionAndFolderView() {
        MainActivity activity = launch();

        // An arrow drawable as the navigation icon marks the drawer toggle rather than a plain up
        // button.
        assertTrue(toolbar(activity).getNavigationIcon() instanceof android.support.v7.graphics.drawable.DrawerArrowDrawable);
        assertEquals("Document Manager", toolbar(activity).getTitle().toString());
        assertEquals("V (1.0)", ((TextView) activity.findViewById(R.id.txtversionname)).getText().toString());
        assertTrue(activity.getFragmentManager().findFragmentById(R.id.fragment) instanceof DocumentFolderFragment);
        assertFalse(drawer(activity).isDrawerOpen(Gravity.START));
    }

    @Test
    public void toggleAndEdgeSwipeOpenTheDrawer() {
        MainActivity activity = launch();

        // After the first tap the toggle's description switches to the closing wording, and a
        // second tap shuts the drawer again.
        tapNavigation(activity);
        assertTrue(drawer(activity).isDrawerOpen(Gravity.START));
        assertEquals("Close navigation drawer", toolbar(activity).getNavigationContentDescription().toString());
        tapNavigation(activity);
        assertFalse(drawer(activity).isDrawerOpen(Gravity.START));

        // Offsets are relative to the drawer view. Starting 5 px in, a 95 px drag leaves the
        // drawer closed and a 295 px drag opens it. Dragging from 250 back to 10 closes it.
        drag(activity, drawer(activity), 5, 200, 100, 200);
        assertFalse("a short drag springs back", drawer(activity).isDrawerOpen(Gravity.START));
        drag(activity, drawer(activity), 5, 200, 300, 200);
        assertTrue(drawer(activity).isDrawerOpen(Gravity.START));
        drag(activity, drawer(activity), 250, 200, 10, 200);
        assertFalse(drawer(activity).isDrawerOpen(Gravity.START));
    }

    @Test
    public void drawerItemsDoTheirJobAndCloseTheDrawer() {
        MainActivity activity = launch();
        String store = "market://details?id=com.prilaria.manager.fileindexing";

        drawer(activity).openDrawer(Gravity.START);
        openDrawerItem(activity, R.id.LLFileview);
        assertFalse(drawer(activity).isDrawerOpen(Gravity.START));
        assertTrue(activity.getFragmentManager().findFragmentById(R.id.fragment) instanceof FileListFragment);
        assertEquals("All Documents", activity.getTitle().toString());

        drawer(activity).openDrawer(Gravity.START);
        openDrawerItem(activity, R.id.LLrecentfile);
        assertEquals("Recent Files", activity.getTitle().toString());

        // The drawer is not reopened here; the click goes straight to the item view and the
        // fragment is swapped all the same.
        openDrawerItem(activity, R.id.LLFolderview);
        assertTrue(activity.getFragmentManager().findFragmentById(R.id.fragment) instanceof DocumentFolderFragment);

        drawer(activity).openDrawer(Gravity.START);
        openDrawerItem(activity, R.id.LLsettings);
        // started() takes the next queued intent off the queue, so each check reads the intent
        // from the click just before it.
        assertEquals(SettingsActivity.class.getName(), started(activity).getComponent().getClassName());
        assertFalse(drawer(activity).isDrawerOpen(Gravity.START));

        openDrawerItem(activity, R.id.LLrate);
        assertEquals(Uri.parse(store), started(activity).getData());

        openDrawerItem(activity, R.id.LLshare);
        Intent chooser = started(activity);
        // Share goes through a chooser, and the send intent it wraps sits in EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("id=com.prilaria.manager.fileindexing"));

        openDrawerItem(activity, R.id.LLmore);
        assertEquals("market", started(activity).getData().getScheme());
        openDrawerItem(activity, R.id.LLPP);
        assertEquals("https", started(activity).getData().getScheme());
    }

    @Test
    public void backClosesTheDrawerFirstThenAsksBeforeExit() {
        MainActivity activity = launch();
        drawer(activity).openDrawer(Gravity.START);

        activity.onBackPressed();
        assertFalse(drawer(activity).isDrawerOpen(Gravity.START));
        // A back with the drawer open only closes it and shows no dialog.
        assertNull(dialog());

        activity.onBackPressed();
        assertTrue(dialog().isShowing());
        press(AlertDialog.BUTTON_POSITIVE);
        // The exit dialog's positive button opens the store page of the app's own package.
        assertEquals("market://details?id=com.prilaria.manager.fileindexing", started(activity).getDataString());

        activity.onBackPressed();
        // A third back shows the dialog again. The negative button starts a home-category intent
        // aimed at MainActivity and finishes this activity.
        press(AlertDialog.BUTTON_NEGATIVE);
        assertTrue(started(activity).hasCategory(Intent.CATEGORY_HOME));
        assertEquals(MainActivity.class.getName(), started(activity).getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
