/*
 * Shared static list of ModelFile entries, reachable from anywhere in the process.
 */
package com.prilaria.manager.fileindexing.other;

import com.prilaria.manager.fileindexing.model.ModelFile;

import java.util.ArrayList;

public class FileRegistry {
    public static ArrayList<ModelFile> modelFiles = new ArrayList<>();
}
