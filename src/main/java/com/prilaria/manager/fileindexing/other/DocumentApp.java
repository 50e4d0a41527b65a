/*
 * Application subclass that stores itself as the static instance in onCreate and offers recursive
 * deletion, used to empty the app's data folder.
 */
package com.prilaria.manager.fileindexing.other;

import android.app.Application;
import android.content.Context;

import java.io.File;

public class DocumentApp extends Application {

    private static DocumentApp instance;

    public static DocumentApp getInstance() {
        if (instance == null) {
            instance = new DocumentApp();
            return instance;
        }
        return instance;
    }

    /**
     * Depth-first: children are deleted before their directory, since a directory must be empty to
     * delete, and the walk returns false at the first child that fails.
     */
    public static boolean deleteRecursive(File file) {
        if ((file != null) && (file.isDirectory())) {
            String[] children = file.list();
            for (int i = 0; i < children.length; i++) {
                boolean deleted = deleteRecursive(new File(file, children[i]));
                if (!deleted) {
                    return false;
                }
            }
        }
        return file.delete();
    }

    public void clearAppCache(Context context) {
        File cacheDir = context.getCacheDir();
        // The parent of the cache directory is the app's data folder, so the loop walks the cache
        // directory and every entry beside it.
        File appDir = new File(cacheDir.getParent());
        if (appDir.exists()) {
            String[] entries = appDir.list();
            int count = entries.length;
            // The result of each deleteRecursive call is ignored, so one failed entry does not
            // stop the others.
            for (int j = 0; j < count; j++) {
                String name = entries[j];
                // everything in the app's data folder except "lib" is removed
                if (!name.equals("lib"))
                    deleteRecursive(new File(appDir, name));
            }
        }
    }

    public void onCreate() {
        super.onCreate();
        // Set once the framework creates the application, replacing any earlier value.
        instance = this;
    }

}
