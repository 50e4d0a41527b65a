/*
 * Drives the actions on file rows inside a folder list. A tap opens the file with a viewer chosen
 * from the installed packages, or else shows a dialog, a toast or the system chooser. The row's
 * options dialog reads, deletes, renames, shares and shows details, and a long press starts
 * multi-select. The history behind Recent Files keeps one row per file, and a content-picking
 * launch returns the tapped file. Files are placed on the device before launch, most tests open
 * the Work folder from the home list, and results are read from queued intents, dialogs, toasts,
 * the file system and DatabaseHelper.getRecentFiles().
 */
package com.prilaria.manager.fileindexing.browse;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.prilaria.manager.fileindexing.MainActivity;
import com.prilaria.manager.fileindexing.R;
import com.prilaria.manager.fileindexing.Screens;
import com.prilaria.manager.fileindexing.database.DatabaseHelper;
import com.prilaria.manager.fileindexing.model.ModelFile;

import org.junit.Test;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import host.Host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Opening files, row options, multi-select, recent files, pick mode. */
public class FileActionsTest extends Screens {

    /**
     * Registers with the shadow package manager an enabled package that has only a name and no
     * activities.
     */
    private static void install(Activity activity, String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.enabled = true;
        shadowOf(activity.getPackageManager()).installPackage(info);
    }

    private static MainActivity openWork() {
        MainActivity activity = launch();
        tapFolder(activity, "Work");
        return activity;
    }

    /**
     * Reads through the content resolver, so a provider URI is opened the way a viewer would open
     * it; the bytes become text in the default charset.
     */
    private static String read(Activity activity, Uri uri) throws Exception {
        try (InputStream in = activity.getContentResolver().openInputStream(uri)) {
            return new String(in.readAllBytes());
        }
    }

    private static List<String> recent(Activity activity) {
        List<String> names = new ArrayList<>();
        // The names come in the order getRecentFiles returns them.
        for (ModelFile file : new DatabaseHelper(activity).getRecentFiles()) {
            names.add(file.getDisplayName());
        }
        return names;
    }

    /** Picks an entry of the shown options dialog's list. */
    private static void option(int which) {
        // Takes the first ListView in the dialog's window. The index serves as both position and
        // id, and getChildAt needs that entry to be laid out on screen.
        ListView items = find(dialog().getWindow().getDecorView(), ListView.class, null);
        items.performItemClick(items.getChildAt(which), which, which);
        Host.idle();
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View view, Class<T> type, String description) {
        if (type.isInstance(view) && (description == null || description.contentEquals(
                view.getContentDescription() == null ? "" : view.getContentDescription()))) {
            return (T) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type, description);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void aTapOpensTheFileInTheFirstInstalledViewerAndRecordsIt() throws Exception {
        Host.deviceFile("Work/a.pdf", "pdf bytes");
        Host.deviceFile("Work/b.docx", "docx");
        MainActivity activity = openWork();
        install(activity, "com.mobisystems.office");
        // With both packages present, the pdf goes to the package installed second and the docx to
        // the one installed first, so the pick follows the file type.
        install(activity, "com.adobe.reader");

        tapFile(activity, "a.pdf");
        Intent view = started(activity);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("com.adobe.reader", view.getPackage());
        assertEquals("application/pdf", view.getType());
        // The URI is under the app's own provider authority and carries a read grant, and reading
        // it returns the file's bytes.
        assertEquals("com.prilaria.manager.fileindexing.provider", view.getData().getAuthority());
        assertTrue((view.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        assertEquals("pdf bytes", read(activity, view.getData()));

        // Sleeping 1.1 s puts the two opens in different seconds, so their order in the history is
        // fixed, with the later docx first.
        Thread.sleep(1100);
        tapFile(activity, "b.docx");
        assertEquals("com.mobisystems.office", started(activity).getPackage());
        assertEquals(Arrays.asList("b.docx", "a.pdf"), recent(activity));
    }

    @Test
    public void withoutAViewerTheStoreIsOfferedArchivesGoUnpinnedOthersAreBadContent() throws Exception {
        Host.deviceFile("Work/a.pdf", "a");
        Host.deviceFile("Work/z.zip", "z");
        Host.deviceFile("Work/o.odt", "o");
        MainActivity activity = openWork();

        // With no viewer present, a pdf tap shows a dialog whose positive button opens a store
        // page.
        tapFile(activity, "a.pdf");
        assertEquals("No Application Found", shadowOf(dialog()).getTitle().toString());
        press(AlertDialog.BUTTON_POSITIVE);
        assertEquals("market://details?id=cn.wps.moffice_eng", started(activity).getDataString());

        tapFile(activity, "z.zip");
        // A zip is sent with no target package, which leaves the choice to the system.
        Intent zip = started(activity);
        assertEquals("application/zip", zip.getType());
        assertNull(zip.getPackage());

        tapFile(activity, "o.odt");
        assertEquals("Bad content.", ShadowToast.getTextOfLatestToast());
        // All three taps are recorded, including the one that only showed a toast.
        assertEquals(3, recent(activity).size());
    }

    @Test
    public void rowOptionsReadDeleteRenameShareAndInfo() throws Exception {
        File report = Host.deviceFile("Work/report.pdf", "r");
        // The file is 5000 bytes, and the info dialog shows " 4 kb": 5000 / 1024 = 4.88, cut to
        // whole kilobytes.
        File old = Host.deviceFile("Work/old.txt", "o".repeat(5000));
        MainActivity activity = openWork();
        install(activity, "com.google.android.apps.pdfviewer");

        row(activity, "report.pdf").findViewById(R.id.ivMore).performClick();
        Host.idle();
        assertEquals("report.pdf", shadowOf(dialog()).getTitle().toString());
        // The option indices used below are 0 open, 1 delete, 2 rename, 3 share and 4 info.
        option(0);
        assertEquals("com.google.android.apps.pdfviewer", started(activity).getPackage());

        row(activity, "report.pdf").findViewById(R.id.ivMore).performClick();
        option(2);
        EditText name = dialog().findViewById(R.id.input);
        // The field holds the name without its extension, and the extension is kept on rename, so
        // "summary" becomes summary.pdf. An empty name sets an error and leaves the dialog open.
        assertEquals("report", name.getText().toString());
        name.setText("");
        press(AlertDialog.BUTTON_POSITIVE);
        assertEquals("Please enter a valid file name.", name.getError().toString());
        assertTrue(dialog().isShowing());
        name.setText("summary");
        press(AlertDialog.BUTTON_POSITIVE);
        assertFalse(report.exists());
        assertTrue(new File(report.getParent(), "summary.pdf").exists());
        assertTrue(rows(activity).contains("summary.pdf"));

        row(activity, "old.txt").findViewById(R.id.ivMore).performClick();
        option(3);
        Intent share = started(activity).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // Sharing a single file puts a file URI in the stream, not the provider URI used for
        // viewing.
        assertEquals(Uri.fromFile(old), share.getParcelableExtra(Intent.EXTRA_STREAM));

        row(activity, "old.txt").findViewById(R.id.ivMore).performClick();
        option(4);
        assertEquals(old.getPath(), ((TextView) dialog().findViewById(R.id.tv_info_path)).getText().toString());
        assertEquals(" 4 kb", ((TextView) dialog().findViewById(R.id.tv_info_size)).getText().toString());

        row(activity, "old.txt").findViewById(R.id.ivMore).performClick();
        option(1);
        assertEquals("Confirm Delete", shadowOf(dialog()).getTitle().toString());
        press(AlertDialog.BUTTON_POSITIVE);
        assertFalse(old.exists());
        assertEquals(Arrays.asList("summary.pdf"), rows(activity));
    }

    @Test
    public void renameRefusesATakenNameAndRenamesOnlyItsOwnFile() throws Exception {
        // Three files, two of them with the same name: Work/a.pdf at 1000 s, Misc/a.pdf at 2000 s,
        // and Work/b.pdf written now.
        file("Work/a.pdf", 1, 1000);
        File taken = Host.deviceFile("Work/b.pdf", "b");
        file("Misc/a.pdf", 1, 2000);
        MainActivity activity = openWork();

        row(activity, "a.pdf").findViewById(R.id.ivMore).performClick();
        option(2);
        EditText name = dialog().findViewById(R.id.input);
        name.setText("b");
        press(AlertDialog.BUTTON_POSITIVE);
        // Renaming onto b leaves b.pdf's content as it was and keeps the dialog open.
        assertEquals("b", read(activity, Uri.fromFile(taken)));
        assertTrue(dialog().isShowing());
        name.setText("c");
        press(AlertDialog.BUTTON_POSITIVE);

        openDrawerItem(activity, R.id.LLFileview);
        // All Documents lists newest first: b.pdf written now, then Misc/a.pdf at 2000 s, then the
        // renamed c.pdf still at 1000 s. The other a.pdf is left untouched.
        assertEquals(Arrays.asList("b.pdf", "a.pdf", "c.pdf"), rows(activity));
    }

    @Test
    public void aLongPressStartsMultiSelectWhoseShareAndDeleteTakeTheSelectedFiles() throws Exception {
        File a = Host.deviceFile("Work/a.pdf", "a");
        File b = Host.deviceFile("Work/b.pdf", "b");
        File c = Host.deviceFile("Work/c.pdf", "c");
        MainActivity activity = openWork();
        View window = activity.getWindow().getDecorView();

        longPress(activity, row(activity, "a.pdf"));
        // A long press selects that row and hides the options button on the other rows.
        assertTrue(Host.texts(window).contains("1 selected"));
        assertEquals(View.INVISIBLE, row(activity, "b.pdf").findViewById(R.id.ivMore).getVisibility());
        tapFile(activity, "c.pdf");
        // Taps now toggle selection instead of opening files: c and b raise the count to 3, and a
        // second tap on b lowers it to 2.
        tapFile(activity, "b.pdf");
        assertTrue(Host.texts(window).contains("3 selected"));
        tapFile(activity, "b.pdf");
        assertTrue(Host.texts(window).contains("2 selected"));

        // The action buttons are found by content description; the share sends c, then a.
        find(window, View.class, "Share").performClick();
        Host.idle();
        Intent share = started(activity);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, share.getAction());
        assertEquals(Arrays.asList(Uri.fromFile(c), Uri.fromFile(a)),
                share.getParcelableArrayListExtra(Intent.EXTRA_STREAM));

        find(window, View.class, "Delete").performClick();
        Host.idle();
        press(AlertDialog.BUTTON_POSITIVE);
        assertFalse(a.exists());
        assertFalse(c.exists());
        assertTrue(b.exists());
        assertEquals(Arrays.asList("b.pdf"), rows(activity));
        // After the delete only b remains, and the selection title is gone.
        assertFalse(Host.texts(window).contains("2 selected"));
    }

    @Test
    public void multiSelectIgnoresAdRowsAndReloadsOnceTheFilesAreGone() throws Exception {
        // Seven files bring a row with no title into the list, and the first long press below
        // targets that row.
        for (int i = 0; i < 7; i++) {
            file("Work/f" + i + ".pdf", 1, 1000 + i);
        }
        MainActivity activity = openWork();
        View window = activity.getWindow().getDecorView();

        longPress(activity, row(activity, ""));
        assertFalse(Host.texts(window).contains("1 selected"));

        longPress(activity, row(activity, "f6.pdf"));
        find(window, View.class, "Delete").performClick();
        Host.idle();
        List<Runnable> background = new ArrayList<>();
        // AsyncTask work queued by the delete is collected here and run by hand after the press,
        // so the deletion finishes before the idle lets the list reload.
        ShadowPausedAsyncTask.overrideExecutor(background::add);
        press(AlertDialog.BUTTON_POSITIVE);
        background.forEach(Runnable::run);
        Host.idle();
        assertFalse(rows(activity).contains("f6.pdf"));
    }

    @Test
    public void deselectingTheLastRowEndsMultiSelect() throws Exception {
        Host.deviceFile("Work/a.pdf", "a");
        MainActivity activity = openWork();

        longPress(activity, row(activity, "a.pdf"));
        // Deselecting the only selected row leaves multi-select: no zero count is shown, and the
        // options button returns.
        tapFile(activity, "a.pdf");

        assertFalse(Host.texts(activity.getWindow().getDecorView()).contains("0 selected"));
        assertEquals(View.VISIBLE, row(activity, "a.pdf").findViewById(R.id.ivMore).getVisibility());
    }

    @Test
    public void recentFilesShowWhatWasOpenedNewestFirstAndDropGoneFiles() throws Exception {
        Host.deviceFile("Work/a.pdf", "a");
        File b = Host.deviceFile("Work/b.txt", "b");
        Host.deviceFile("Work/c.doc", "c");
        MainActivity activity = openWork();
        tapFile(activity, "a.pdf");
        Thread.sleep(1100);
        tapFile(activity, "b.txt");
        Thread.sleep(1100);
        tapFile(activity, "c.doc");
        Thread.sleep(1100);
        // a.pdf is opened a second time, and then b.txt is removed from disk.
        tapFile(activity, "a.pdf");
        b.delete();

        openDrawerItem(activity, R.id.LLrecentfile);

        assertEquals("Recent Files", activity.getTitle().toString());
        // The reopened a.pdf moves to the top as a single row, and the missing b.txt is dropped
        // from both the list and the database.
        assertEquals(Arrays.asList("a.pdf", "c.doc"), rows(activity));
        assertEquals(Arrays.asList("a.pdf", "c.doc"), recent(activity));
    }

    @Test
    public void theHistoryKeepsOneRowPerFileAndIsTrimmedToFifteen() {
        DatabaseHelper history = new DatabaseHelper(Host.launch(Intent.ACTION_MAIN).get());
        // Saves seventeen records with distinct ids, then saves the newest one again.
        for (int id = 1; id <= 17; id++) {
            ModelFile file = recorded("/f" + id + ".pdf");
            file.setFileId(id);
            history.saveRecord(file);
        }
        history.saveRecord(history.getRecentFiles().get(0));

        // The history is capped at 15, and saving a record again did not add a second row for its
        // id.
        assertEquals(15, history.getRecentFiles().size());
        assertEquals(15, history.getRecentFiles().stream().mapToInt(ModelFile::getFileId).distinct().count());
    }

    @Test
    public void theHistoryOrdersViewsByTimeWhateverTheirDigits() {
        DatabaseHelper history = new DatabaseHelper(Host.launch(Intent.ACTION_MAIN).get());
        Calendar utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        // minuteOfDay is the current UTC time in minutes, and the offset below makes local time
        // read hour:05. At 13:40 UTC, minute 820, hour 9 gives an offset of 545 - 820 = -275
        // minutes, a zone of -4:35.
        int minuteOfDay = utc.get(Calendar.HOUR_OF_DAY) * 60 + utc.get(Calendar.MINUTE);
        TimeZone zone = TimeZone.getDefault();
        try {
            for (int hour = 9; hour <= 10; hour++) {
                // the device's clock reads hour:05, so 9 is viewed before 10
                TimeZone.setDefault(new SimpleTimeZone((hour * 60 + 5 - minuteOfDay) * 60_000, "device"));
                ModelFile file = recorded("/f" + hour + ".pdf");
                file.setFileId(hour);
                history.saveRecord(file);
            }
        } finally {
            // Restoring the default zone keeps later tests on the JVM's own zone.
            TimeZone.setDefault(zone);
        }

        // Record 10, viewed at 10:05 local time, comes before record 9, viewed at 9:05.
        assertEquals(10, history.getRecentFiles().get(0).getFileId());
    }

    @Test
    public void pickModeReturnsTheTappedFile() throws Exception {
        File a = Host.deviceFile("Work/a.pdf", "a");
        MainActivity activity = Host.launch(Intent.ACTION_GET_CONTENT).get();
        tapFolder(activity, "Work");

        // In pick mode the options button is hidden, and a tap sets RESULT_OK with the file URI
        // and finishes the activity.
        assertEquals(View.INVISIBLE, row(activity, "a.pdf").findViewById(R.id.ivMore).getVisibility());
        tapFile(activity, "a.pdf");

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(Uri.fromFile(a), shadowOf(activity).getResultIntent().getData());
        assertTrue(activity.isFinishing());
    }
}
