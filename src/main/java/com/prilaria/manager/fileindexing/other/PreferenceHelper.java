/*
 * Reads and writes boolean flags in the private shared-preferences file named "DocumentViewer".
 * The constructor fills prefs and prefsEditor, but both methods look the file up again by name on
 * each call.
 */
package com.prilaria.manager.fileindexing.other;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceHelper {
    String prefsName = "DocumentViewer";
    int prefsMode = Context.MODE_PRIVATE;
    Context context;
    SharedPreferences prefs;
    SharedPreferences.Editor prefsEditor;

    public PreferenceHelper(Context context) {
        this.context = context;
        this.prefs = this.context.getSharedPreferences(prefsName, prefsMode);
        this.prefsEditor = prefs.edit();
    }

    public void saveBoolean(String key, Boolean value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit();
        editor.putBoolean(key, value);
        // commit writes synchronously and its success result is ignored. value is unboxed, so a
        // null value throws.
        editor.commit();
    }

    public Boolean getBoolean(String key, Boolean defaultValue) {
        SharedPreferences prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        // defaultValue is unboxed, so it must not be null; it is returned when key is absent.
        return prefs.getBoolean(key, defaultValue);
    }

}
