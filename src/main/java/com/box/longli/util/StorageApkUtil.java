/*
 * Lists the apk files in one fixed download folder by base name, and deletes a given file, then
 * triggers a media scan.
 */
package com.box.longli.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** The downloaded apks in /mnt/sdcard/Download. */
public class StorageApkUtil {

    /** The apk names there, without ".apk". */
    public static List<String> getFileName() {
        List<String> names = new ArrayList<>();
        File[] files = new File("/mnt/sdcard/" + Environment.DIRECTORY_DOWNLOADS).listFiles();
        // listFiles gives null when the folder is missing or unreadable, and the result is then an
        // empty list.
        if (files != null) {
            for (File f : files) {
                if (f.isFile() && f.getName().endsWith(".apk")) {
                    // Drops the four characters of ".apk", so "game.apk" becomes "game";
                    // subfolders and other files are skipped.
                    names.add(f.getName().substring(0, f.getName().length() - 4));
                }
            }
        }
        return names;
    }

    /** Deletes the file and tells the media scanner. */
    public static void deleteFile(File file, Context context) {
        // The scanner is told only when the delete succeeded.
        if (file.delete()) {
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        }
    }
}
