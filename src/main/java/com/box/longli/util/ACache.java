/*
 * Stores JSON objects as UTF-8 files under the app's cache directory, one file per key, named
 * after the key's hashCode. put overwrites any earlier file for that key. getAsJSONObject reads
 * the whole file back and returns null if it is missing, unreadable or not valid JSON.
 */
package com.box.longli.util;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/** A small file cache in the app's cache folder: one file per key. */
public class ACache {

    private final File dir;

    private ACache(File dir) {
        this.dir = dir;
    }

    public static ACache get(Context context) {
        File dir = new File(context.getCacheDir(), "ACache");
        // An existing folder is left as it is, and the result of mkdirs is not checked.
        dir.mkdirs();
        return new ACache(dir);
    }

    private File file(String key) {
        // Keys with equal hashCode share one file, so "Aa" and "BB" (both 2112) overwrite each
        // other.
        return new File(dir, String.valueOf(key.hashCode()));
    }

    public void put(String key, JSONObject value) {
        try (FileOutputStream out = new FileOutputStream(file(key))) {
            out.write(value.toString().getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** The cached object, or null when there is none. */
    public JSONObject getAsJSONObject(String key) {
        File file = file(key);
        if (!file.exists()) {
            return null;
        }
        try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
            // Sizes the buffer from the file length so readFully fills it exactly in one read.
            byte[] bytes = new byte[(int) file.length()];
            in.readFully(bytes);
            return new JSONObject(new String(bytes, StandardCharsets.UTF_8));
        } catch (IOException | JSONException e) {
            return null;
        }
    }
}
