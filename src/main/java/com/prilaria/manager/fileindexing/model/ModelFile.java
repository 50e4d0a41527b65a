/*
 * Plain data holder for one indexed file. Size and both dates default to 0 until set, and toString
 * prints every field, including dateViewed, which has a setter but no getter.
 */
package com.prilaria.manager.fileindexing.model;

public class ModelFile {
    private int fileId;
    private String title;
    private String displayName;
    private String path;
    private String extension;
    private long size = 0L;
    /**
     * Dates are kept as the raw longs the caller passes, with no unit conversion here.
     */
    private long dateAdded = 0L;
    private long dateViewed = 0L;
    /**
     * Public and defaults to true; it can be changed directly or through setShowMenu.
     */
    public boolean showMenu = true;

    public int getFileId() {
        return this.fileId;
    }

    public void setFileId(int fileId) {
        this.fileId = fileId;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setShowMenu(boolean showMenu) {
        this.showMenu = showMenu;
    }

    public String getTitle() {
        return this.title;
    }

    public void setDateAdded(long dateAdded) {
        this.dateAdded = dateAdded;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getDisplayName() {
        return this.displayName;
    }

    public void setDateViewed(long dateViewed) {
        this.dateViewed = dateViewed;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getPath() {
        return this.path;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public String getExtension() {
        return this.extension;
    }

    public long getSize() {
        return this.size;
    }

    public long getDateAdded() {
        return this.dateAdded;
    }

    public String toString() {
        // Output labels use names such as display_name and date_view rather than the field names.
        return "ModelFile{id=" + this.fileId + ", title='" + this.title + "', display_name='" + this.displayName + "', path='" + this.path + "', extension='" + this.extension + "', size=" + this.size + ", date_added=" + this.dateAdded + ", date_view=" + this.dateViewed + ", showmenu=" + this.showMenu + '}';
    }
}
