/*
 * Serializable holder of a folder's title, path and file count. All three are set through the
 * single constructor, and path has no setter afterwards.
 */
package com.prilaria.manager.fileindexing.model;

import java.io.Serializable;

public class ModelFolder implements Serializable {
    /**
     * The initial 1 is always overwritten, since the only constructor assigns this field.
     */
    private int numberOfFiles = 1;
    private String path;
    private String title;

    public ModelFolder(String title, String path, int numberOfFiles) {
        this.title = title;
        this.path = path;
        this.numberOfFiles = numberOfFiles;
    }

    public String getTitle() {
        return this.title;
    }

    public void setNumberOfFiles(int numberOfFiles) {
        this.numberOfFiles = numberOfFiles;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPath() {
        return this.path;
    }

    public int getNumberOfFiles() {
        return this.numberOfFiles;
    }

    public String toString() {
        return "ModelFolder{title='" + this.title + "', path='" + this.path + "', numberOfFiles=" + this.numberOfFiles + '}';
    }
}
