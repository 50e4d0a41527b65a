/*
 * Covers a folder's file list. The tests check what a row shows and when the path appears, the
 * toast for no documents, the type filter and search from the toolbar, and when those controls and
 * the floating sort menu appear. They also check that menu's six sort orders and its
 * hide-on-scroll, the back key returning to the folder view, and the formatters for extensions,
 * sizes and dates. Files are made with set sizes and modification times so that each order the
 * list shows is fixed.
 */
package com.prilaria.manager.fileindexing.browse;

import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.clans.fab.FloatingActionMenu;
import com.prilaria.manager.fileindexing.MainActivity;
import com.prilaria.manager.fileindexing.R;
import com.prilaria.manager.fileindexing.Screens;
import com.prilaria.manager.fileindexing.other.PreferenceHelper;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import host.Host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A folder's file list, its filter, search, sort and back key. */
public class FileListTest extends Screens {

    private static MainActivity openWork() {
        MainActivity activity = launch();
        tapFolder(activity, "Work");
        return activity;
    }

    private static FileListFragment fragment(MainActivity activity) {
        return (FileListFragment) activity.getFragmentManager().findFragmentById(R.id.fragment);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void rowsShowNameIconSizeAndDateAndThePathOnlyWithTheSetting() throws Exception {
        file("Work/report.pdf", 5000, 1_700_000_000L);
        MainActivity activity = openWork();

        View row = row(activity, "report.pdf");
        // The expected date comes from the fragment's own formatter, so the check holds in any
        // zone or locale. 5000 bytes is 4.88 KB, shown with one decimal as 4.9.
        String date = fragment(activity).formatDate(new Date(1_700_000_000_000L).toString());
        assertEquals("4.9 KB " + date, text(row, R.id.txtFileSize));
        Drawable icon = ((ImageView) row.findViewById(R.id.imgFile)).getDrawable();
        assertEquals(R.mipmap.pdf, shadowOf(icon).getCreatedFromResId());
        assertEquals(View.GONE, row.findViewById(R.id.tvPath).getVisibility());

        new PreferenceHelper(activity).saveBoolean("setting_filepath", true);
        // The path setting shows only once the list is built again.
        tapFolderAgain(activity);
        row = row(activity, "report.pdf");
        assertEquals(View.VISIBLE, row.findViewById(R.id.tvPath).getVisibility());
        assertTrue(text(row, R.id.tvPath).endsWith("/Work/report.pdf"));
    }

    private static void tapFolderAgain(MainActivity activity) {
        openDrawerItem(activity, R.id.LLFolderview);
        tapFolder(activity, "Work");
    }

    @Test
    public void anEmptyListSaysSo() {
        MainActivity activity = launch();
        // No files exist on the device in this test.
        openDrawerItem(activity, R.id.LLFileview);

        assertEquals("No any documents found.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theMenuFiltersByDocumentType() throws Exception {
        for (String name : new String[]{"a.pdf", "b.doc", "c.docx", "d.txt", "e.xls", "f.xlsx", "g.ppt", "h.pptx", "i.csv"}) {
            // The modification time is 1000 plus the first letter's char code, so a.pdf at 1097 is
            // oldest and i.csv at 1105 is newest. Newest first puts c.docx before b.doc.
            file("Work/" + name, 1, 1000 + name.charAt(0));
        }
        MainActivity activity = openWork();

        menu(activity, R.id.pdf_file);
        assertEquals(Arrays.asList("a.pdf"), rows(activity));
        assertEquals("PDF", activity.getTitle().toString());
        menu(activity, R.id.msword_file);
        assertEquals(Arrays.asList("c.docx", "b.doc"), rows(activity));
        menu(activity, R.id.txt_file);
        assertEquals(Arrays.asList("d.txt"), rows(activity));
        menu(activity, R.id.excel_file);
        assertEquals(Arrays.asList("f.xlsx", "e.xls"), rows(activity));
        menu(activity, R.id.ppt_file);
        assertEquals(Arrays.asList("h.pptx", "g.ppt"), rows(activity));
        assertEquals("Power Point", activity.getTitle().toString());
        menu(activity, R.id.all_document);
        // All Documents resets the title and brings back every row.
        assertEquals(10, rows(activity).size());
        assertEquals("All Documents", activity.getTitle().toString());
    }

    @Test
    public void searchMatchesNamesIgnoringCase() throws Exception {
        for (String name : new String[]{"Report-2024.pdf", "notes.txt", "budget.xlsx", "old report.doc"}) {
            // The times follow name length, so Report-2024.pdf at 1015 is newer than old
            // report.doc at 1014 and lists first.
            file("Work/" + name, 1, 1000 + name.length());
        }
        MainActivity activity = openWork();
        android.widget.SearchView search = (android.widget.SearchView) ((android.widget.Toolbar) activity
                .findViewById(R.id.toolbar)).getMenu().findItem(R.id.menu_search).getActionView();

        search.setQuery("REPORT", false);
        // The upper-case query matches both mixed-case names.
        assertEquals(Arrays.asList("Report-2024.pdf", "old report.doc"), rows(activity));
        search.setQuery("zzz", false);
        assertEquals(0, rows(activity).size());
        assertEquals("No relevant document file exists.", ShadowToast.getTextOfLatestToast());
        search.setQuery("", false);
        assertEquals(4, rows(activity).size());
    }

    @Test
    public void searchFilterAndSortHideUnderFourRowsAndInRecentFiles() throws Exception {
        for (int i = 0; i < 3; i++) {
            file("Work/f" + i + ".pdf", 1, 1000 + i);
        }
        file("Misc/a.pdf", 1, 900);
        MainActivity activity = openWork();
        android.view.Menu menu = ((android.widget.Toolbar) activity.findViewById(R.id.toolbar)).getMenu();
        FloatingActionMenu sortMenu = activity.findViewById(R.id.menu_main);

        // Three rows in Work are too few, so search, the filter item and the sort menu are hidden.
        assertFalse(menu.findItem(R.id.menu_search).isVisible());
        assertFalse(menu.findItem(R.id.all_documents).isVisible());
        assertEquals(View.GONE, sortMenu.getVisibility());

        openDrawerItem(activity, R.id.LLFileview);
        // All Documents has four files, Misc/a.pdf included, so search and sort show; Recent Files
        // hides search again.
        assertTrue(menu.findItem(R.id.menu_search).isVisible());
        assertEquals(View.VISIBLE, ((View) activity.findViewById(R.id.menu_main)).getVisibility());

        openDrawerItem(activity, R.id.LLrecentfile);
        assertFalse(menu.findItem(R.id.menu_search).isVisible());
    }

    @Test
    public void theFloatingMenuSortsEachWayAndCloses() throws Exception {
        // Sizes and times are ordered differently so each sort gives a distinct order. By size: D
        // 400, b 300, c 200, A 100. By date: b 3000, c 2000, A 1000, D 500. By name, ignoring
        // case: A, b, c, D.
        file("Work/b.pdf", 300, 3000);
        file("Work/A.pdf", 100, 1000);
        file("Work/c.pdf", 200, 2000);
        file("Work/D.pdf", 400, 500);
        MainActivity activity = openWork();
        FloatingActionMenu sortMenu = activity.findViewById(R.id.menu_main);
        int[] buttons = {R.id.fabsizedesc, R.id.fabsizeasc, R.id.fabdatedesc, R.id.fabdateasc, R.id.fabnamedesc, R.id.fabnameasc};
        String[][] orders = {
                {"D.pdf", "b.pdf", "c.pdf", "A.pdf"}, {"A.pdf", "c.pdf", "b.pdf", "D.pdf"},
                {"b.pdf", "c.pdf", "A.pdf", "D.pdf"}, {"D.pdf", "A.pdf", "c.pdf", "b.pdf"},
                {"D.pdf", "c.pdf", "b.pdf", "A.pdf"}, {"A.pdf", "b.pdf", "c.pdf", "D.pdf"}};

        for (int i = 0; i < buttons.length; i++) {
            // The menu opens without animation, then gets a second of looper time so its buttons
            // can be clicked and its close after the sort can finish.
            sortMenu.open(false);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertTrue(sortMenu.isOpened());
            activity.findViewById(buttons[i]).performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertEquals(Arrays.asList(orders[i]), rows(activity));
            assertFalse(sortMenu.isOpened());
        }
    }

    @Test
    public void scrollingDownHidesTheSortMenuAndUpShowsIt() throws Exception {
        // Fourteen files make a list long enough to scroll.
        for (int i = 0; i < 14; i++) {
            file("Work/f" + i + ".pdf", 1, 1000 + i);
        }
        MainActivity activity = openWork();
        FloatingActionMenu sortMenu = activity.findViewById(R.id.menu_main);

        // Dragging the finger 280 px up scrolls down and hides the menu button; the reverse drag
        // shows it again.
        drag(activity, list(activity), 50, 300, 50, 20);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(sortMenu.isMenuButtonHidden());
        drag(activity, list(activity), 50, 20, 50, 300);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(sortMenu.isMenuButtonHidden());
    }

    @Test
    public void theBackKeyReturnsToTheFolderView() throws Exception {
        file("Work/a.pdf", 1, 1000);
        MainActivity activity = openWork();

        // The back key reaches the fragment's view as a key-up event, not through the activity.
        fragment(activity).getView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        Host.idle();

        assertTrue(activity.getFragmentManager().findFragmentById(R.id.fragment) instanceof DocumentFolderFragment);
        // The folder view lists All Documents and the Work folder.
        assertEquals(Arrays.asList("All Documents", "Work"), rows(activity));
    }

    @Test
    public void formatsNamesSizesAndDates() {
        // The extension is the text after the last dot. With no dot it is the whole name, a
        // trailing dot gives an empty string, and null gives "NF".
        assertEquals("pdf", FileListFragment.getFileExtension("a.b.pdf"));
        assertEquals("README", FileListFragment.getFileExtension("README"));
        assertEquals("", FileListFragment.getFileExtension("trailing."));
        assertEquals("NF", FileListFragment.getFileExtension(null));

        FileListFragment fragment = new FileListFragment();
        // An adapter with no context and no rows is enough to reach its size formatter.
        FileListFragment.FileAdapter adapter = fragment.new FileAdapter(null, new ArrayList<>());
        // Zero prints with no unit, and sizes below 1024 print as whole bytes. 5000 / 1024 = 4.88
        // gives 4.9 KB, and 1536 × 1024 = 1,572,864 gives 1.5 MB.
        assertEquals("0", adapter.formatFileSize(0));
        assertEquals("999 B", adapter.formatFileSize(999));
        assertEquals("4.9 KB", adapter.formatFileSize(5000));
        assertEquals("1.5 MB", adapter.formatFileSize(1536 * 1024));

        TimeZone zone = TimeZone.getDefault();
        Locale locale = Locale.getDefault();
        // The output keeps English month names and AM/PM even under a French default locale.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        try {
            assertEquals("Mar 03, 2026, 02:05 PM", fragment.formatDate("Tue Mar 03 14:05:09 UTC 2026"));
            Locale.setDefault(Locale.FRANCE);
            assertEquals("Mar 03, 2026, 02:05 PM", fragment.formatDate("Tue Mar 03 14:05:09 UTC 2026"));
        } finally {
            TimeZone.setDefault(zone);
            Locale.setDefault(locale);
        }
        // A month number out of range gives a fixed text.
        assertEquals("Worng Months", fragment.monthName(13));
    }
}
