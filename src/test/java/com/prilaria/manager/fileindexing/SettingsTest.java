/*
 * Covers the settings screen: its checkboxes show the saved values and write each change at once,
 * the toolbar arrow finishes it, and reset wipes the app data except lib and restarts the main
 * screen. The screen is built directly with Robolectric. Values are read back through a separate
 * PreferenceHelper, so the checks see what was saved and not only the widget state.
 */
package com.prilaria.manager.fileindexing;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.TextView;

import com.prilaria.manager.fileindexing.other.PreferenceHelper;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.util.Arrays;

import host.Host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The settings screen and its reset. */
public class SettingsTest extends Screens {

    private static SettingsActivity open() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        Host.idle();
        return settings;
    }

    @Test
    public void checkboxesShowAndSaveTheSettingsAtOnce() {
        // A main activity serves only as the context for saving a value before the settings screen
        // reads it on creation.
        new PreferenceHelper(Host.launch(Intent.ACTION_MAIN).get()).saveBoolean("setting_sortby", true);
        SettingsActivity settings = open();
        CheckBox sortBy = settings.findViewById(R.id.chkSelectedsortby);
        CheckBox filePath = settings.findViewById(R.id.chkSelectedfilepath);
        PreferenceHelper saved = new PreferenceHelper(settings);

        assertTrue(sortBy.isChecked());
        assertFalse(filePath.isChecked());
        assertEquals("V 1.0", ((TextView) settings.findViewById(R.id.tvversionname)).getText().toString());
        assertEquals("Settings", ((android.widget.Toolbar) settings.findViewById(R.id.toolbar)).getTitle().toString());

        filePath.performClick();
        assertTrue(saved.getBoolean("setting_filepath", false));
        // Clicking the row toggles the same checkbox as clicking the box itself, and the change is
        // saved at once.
        settings.findViewById(R.id.LLfilepath).performClick();
        assertFalse(filePath.isChecked());
        assertFalse(saved.getBoolean("setting_filepath", true));
        settings.findViewById(R.id.LLsortby).performClick();
        assertFalse(saved.getBoolean("setting_sortby", true));
    }

    @Test
    public void theToolbarArrowClosesTheScreen() {
        SettingsActivity settings = open();

        tapNavigation(settings);

        assertTrue(settings.isFinishing());
    }

    @Test
    public void resetClearsTheAppDataButLibAndRestartsHome() throws Exception {
        SettingsActivity settings = open();
        File data = new File(settings.getCacheDir().getParent());
        new File(data, "lib").mkdirs();
        new File(data, "files/notes").mkdirs();
        new PreferenceHelper(settings).saveBoolean("setting_filepath", true);

        settings.findViewById(R.id.LLReset).performClick();
        // Cancelling leaves the data in place.
        press(AlertDialog.BUTTON_NEGATIVE);
        assertFalse(dialog().isShowing());
        assertTrue(new File(data, "files").exists());

        settings.findViewById(R.id.LLReset).performClick();
        press(AlertDialog.BUTTON_POSITIVE);
        // Polls up to 100 times at 20 ms, about two seconds, for the restart intent before idling,
        // since it may not be queued yet when the press returns.
        for (int i = 0; i < 100 && shadowOf(settings).peekNextStartedActivity() == null; i++) {
            Thread.sleep(20);
        }
        Host.idle();

        assertTrue(settings.isFinishing());
        // The data folder ends with a single entry, lib.
        assertEquals(Arrays.asList("lib"), Arrays.asList(data.list()));
        Intent home = started(settings);
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(Intent.ACTION_MAIN, home.getAction());
    }
}
