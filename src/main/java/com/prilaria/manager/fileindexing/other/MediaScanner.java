package com.prilaria.manager.fileindexing.other;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;

import java.io.File;

/**
 * Asks the media scanner to scan a single file.
 */

public class MediaScanner implements MediaScannerConnection.MediaScannerConnectionClient {

    private MediaScannerConnection scanner;
    private File file;

    /**
     * connect() returns before the connection exists, so the scan is issued from
     * onMediaScannerConnected. Each instance handles one file.
     */
    public MediaScanner(Context context, File file) {
        this.file = file;
        scanner = new MediaScannerConnection(context, this);
        scanner.connect();
    }

    /**
     * scan the file once the media scanner is connected
     */
    @Override
    public void onMediaScannerConnected() {
        scanner.scanFile(file.getAbsolutePath(), null);
    }

    /**
     * gets called when the scan has finished
     *
     * @param path path to the media
     * @param uri  uri that points to the media
     */
    @Override
    public void onScanCompleted(String path, Uri uri) {
        // Disconnects after the first completed scan, so this connection is not reused.
        scanner.disconnect();
    }

}
