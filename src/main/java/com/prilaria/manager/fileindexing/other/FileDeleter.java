/*
 * Deletes listed paths from disk and asks the media scanner to rescan each deleted path so the
 * media index can be updated.
 */
package com.prilaria.manager.fileindexing.other;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.util.List;

public class FileDeleter {

  private Context context;

  public FileDeleter(Context callerContext) {
    // Keeps only the application context, so the caller's own context is not retained.
    context = callerContext.getApplicationContext();
  }

  public void deleteRecursively(File fileOrDirectory) throws IOException {
    if (fileOrDirectory.isDirectory()) {
      for (File child : fileOrDirectory.listFiles()) {
        deleteRecursively(child);
      }
    }
    else {
      boolean result = fileOrDirectory.delete();
      // The first file that fails to delete throws, ending the whole walk for this path.
      if (!result) {
        throw new IOException("Failed to delete " + fileOrDirectory + "!");
      }
    }
  }

  public void deleteAndRescan(List<String> fileToDelete) {

    for (int i = 0; i < fileToDelete.size(); i++) {
      Log.d("videosvideos", "" + fileToDelete.get(i).toString());
      try {
        deleteRecursively(new File(fileToDelete.get(i).toString()));

        MediaScannerConnection.scanFile(context, new String[]{ fileToDelete.get(i).toString() },
          null, null);
      } catch (IOException e) {
        // A failure on one path is printed and the loop moves on. That path's scan is skipped
        // because it follows the delete inside the try.
        e.printStackTrace();
      }

    }

  }

}
