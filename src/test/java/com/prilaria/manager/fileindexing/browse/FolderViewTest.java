/*
 * Robolectric tests for the folder screen. Each test seeds documents on the device or entries in
 * FileRegistry.modelFiles, launches MainActivity through helpers inherited from Screens, and
 * checks the visible rows, their file counts and the title. The permission tests deny storage
 * access before launch, then settle each pending request with answer, which feeds the system's
 * reply back into the activity and calls Host.idle before the next check. Tests also read static
 * state that outlives a screen: FileRegistry.modelFiles and MainActivity.savedListState.
 */
package com.prilaria.manager.fileindexing.browse;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;

import com.prilaria.manager.fileindexing.MainActivity;
import com.prilaria.manager.fileindexing.R;
import com.prilaria.manager.fileindexing.Screens;
import com.prilaria.manager.fileindexing.other.FileRegistry;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.time.Duration;
import java.util.Arrays;

import host.Host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Storage permission, the scan grouped by folder, pull to refresh, opening a folder. */
public class FolderViewTest extends Screens {

    /**
     * Reads the txtFolderPath text of a folder's row. The assertions show that this view holds the
     * file count, such as "2 Files", not a path.
     */
    private static String count(Activity activity, String folder) {
        return ((android.widget.TextView) row(activity, folder).findViewById(R.id.txtFolderPath)).getText().toString();
    }

    /** The system's answer to the permission request the fragment made last. */
    private static int answer(MainActivity activity, int result) {
        // The permission request is taken as the next activity started for result, so each call
        // consumes exactly one pending request.
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        String[] asked = request.intent.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
        if (result == PackageManager.PERMISSION_GRANTED) {
            // Granting in the shadow application first means the fragment's later permission
            // checks pass. On a denial nothing is granted, so its next check still fails.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
        }
        // The reply carries one result, applied to the names that were asked.
        Intent data = new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, asked)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[]{result});
        // Delivers the reply as the system would: as an activity result keyed to the request's
        // intent.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, data);
        Host.idle();
        // The request code tells the caller which permission was asked. The first test sees 102
        // for write before 101 for read.
        return request.requestCode;
    }

    /**
     * Both storage permissions are denied so that the fragment must ask for them. The one device
     * file gives the granted case a Work row to show.
     */
    private static MainActivity launchWithoutStorageAccess() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        Host.deviceFile("Work/a.pdf", "a");
        return launch();
    }

    @Test
    public void storageIsAskedWriteThenReadAndADenialOffersAllowOrCancel() throws Exception {
        MainActivity activity = launchWithoutStorageAccess();

        // A denial of request 102 brings up the denied dialog. Allow asks 102 again, and only
        // after that grant does request 101 follow. Denying 101 and pressing Cancel finishes the
        // activity.
        assertEquals(102, answer(activity, PackageManager.PERMISSION_DENIED));
        assertEquals("Permisssion Denied", shadowOf(dialog()).getTitle().toString());
        press(AlertDialog.BUTTON_POSITIVE);
        assertEquals("Allow asks again", 102, answer(activity, PackageManager.PERMISSION_GRANTED));
        assertEquals(101, answer(activity, PackageManager.PERMISSION_DENIED));
        press(AlertDialog.BUTTON_NEGATIVE);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void grantedStorageScansAndListsTheFolders() throws Exception {
        MainActivity activity = launchWithoutStorageAccess();

        // Two grants, one for each request in turn. Only after the second does the list show the
        // folders.
        answer(activity, PackageManager.PERMISSION_GRANTED);
        answer(activity, PackageManager.PERMISSION_GRANTED);
        assertEquals(Arrays.asList("All Documents", "Work"), rows(activity));
    }

    @Test
    public void documentsAreGroupedByParentFolderNewestFirst() throws Exception {
        // Of the seven files, a.pdf, B.PDF, c.txt and d.xlsx count, so upper-case extensions count
        // too. The jpg, the mp3 and the file with no extension do not count, which gives "4 Files"
        // in All Documents.
        file("Work/a.pdf", 1, 1000);
        file("Work/B.PDF", 1, 3000);
        file("misc/c.txt", 1, 2000);
        file("Work/deep/d.xlsx", 1, 500);
        file("Photos/p.jpg", 1, 4000);
        file("Music/m.mp3", 1, 4000);
        file("Work/notes", 1, 4000);
        MainActivity activity = launch();

        // Folders are named after the direct parent, so deep is its own row and not part of Work.
        // Names are capitalised. The order follows each folder's newest file: Work 3000, Misc
        // 2000, Deep 500.
        assertEquals(Arrays.asList("All Documents", "Work", "Misc", "Deep"), rows(activity));
        assertEquals("4 Files", count(activity, "All Documents"));
        assertEquals("2 Files", count(activity, "Work"));
        assertEquals("1 Files", count(activity, "Misc"));
        // The registry is ordered newest first as well: B.PDF, at 3000, leads.
        assertEquals("B.PDF", FileRegistry.modelFiles.get(0).getDisplayName());
        assertEquals("Document Manager", activity.getTitle().toString());
    }

    @Test
    public void theStorageRootIsNamedInternalStorage() {
        // A document directly under the storage root is grouped as Internal Storage. One in
        // Download is grouped under its folder's own name.
        FileRegistry.modelFiles.add(recorded("/storage/emulated/0/a.pdf"));
        FileRegistry.modelFiles.add(recorded("/storage/emulated/0/Download/b.pdf"));
        MainActivity activity = launch();

        assertEquals(Arrays.asList("All Documents", "Internal Storage", "Download"), rows(activity));
    }

    @Test
    public void anAdRowFollowsEverySixRows() throws Exception {
        // 13 folders plus All Documents give 14 folder rows. With an ad row after each six, the
        // list has 16 rows: ads at indexes 6 and 13, and folders at 14 and 15.
        for (int i = 0; i < 13; i++) {
            file("folder" + i + "/a.pdf", 1, 1000 + i);
        }
        MainActivity activity = launch();

        java.util.List<String> rows = rows(activity);
        assertEquals(16, rows.size());
        assertEquals("", rows.get(6));
        assertEquals("", rows.get(13));
        // folder12, with time 1012 the newest, comes first after All Documents.
        assertEquals("Folder12", rows.get(1));
        View ad = row(activity, "");
        assertEquals(View.VISIBLE, ad.findViewById(R.id.txtAdvertisement).getVisibility());
    }

    @Test
    public void pullingDownRescans() throws Exception {
        File old = file("Work/a.pdf", 1, 1000);
        MainActivity activity = launch();
        assertEquals("1 Files", count(activity, "All Documents"));

        file("Work/b.pdf", 1, 2000);
        old.delete();
        file("Misc/c.txt", 1, 3000);
        // A downward drag starting with the list at its top triggers a rescan.
        drag(activity, list(activity), 50, 20, 50, 300);

        // After the rescan a.pdf is gone, and Misc (3000) now comes before Work (2000).
        assertEquals(Arrays.asList("All Documents", "Misc", "Work"), rows(activity));
        assertEquals("2 Files", count(activity, "All Documents"));
        assertEquals("1 Files", count(activity, "Work"));
    }

    @Test
    public void aPullDuringAScanListsEachFolderOnce() throws Exception {
        file("Work/a.pdf", 1, 1000);
        MainActivity activity = launch();
        DocumentFolderFragment folderView =
                (DocumentFolderFragment) activity.getFragmentManager().findFragmentById(R.id.fragment);

        // Two refreshes before idling start overlapping scans. Each folder must still be listed
        // once.
        folderView.onRefresh();
        folderView.onRefresh();
        Host.idle();

        assertEquals(Arrays.asList("All Documents", "Work"), rows(activity));
    }

    @Test
    public void tappingAFolderOpensItsFiles() throws Exception {
        file("Work/a.pdf", 1, 1000);
        file("Misc/c.txt", 1, 2000);
        MainActivity activity = launch();

        tapFolder(activity, "Work");

        assertTrue(activity.getFragmentManager().findFragmentById(R.id.fragment) instanceof FileListFragment);
        assertEquals("Work", activity.getTitle().toString());
        assertEquals(Arrays.asList("a.pdf"), rows(activity));
        // Opening a folder stores the list state for the way back and leaves the registry filled.
        assertNotNull(MainActivity.savedListState);
        assertFalse(FileRegistry.modelFiles.isEmpty());
    }

    @Test
    public void comingBackRestoresTheListPosition() throws Exception {
        for (int i = 0; i < 12; i++) {
            file("folder" + i + "/a.pdf", 1, 1000 + i);
        }
        MainActivity activity = launch();
        View folder = row(activity, "Folder3");
        // The later check that position > 0 shows the list had already scrolled when Folder3's row
        // was fetched.
        int position = list(activity).getFirstVisiblePosition();
        folder.findViewById(R.id.llClickable).performClick();
        Host.idle();

        // Coming back through the drawer's folder-view item, then letting 100 ms of main-looper
        // time pass, must restore the same first visible row.
        openDrawerItem(activity, R.id.LLFolderview);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));

        assertTrue(position > 0);
        assertEquals(position, list(activity).getFirstVisiblePosition());
    }
}
