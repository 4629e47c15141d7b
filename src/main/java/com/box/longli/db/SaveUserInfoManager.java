/*
 * Keeps app settings in a SharedPreferences file named "data", with every key and value passed
 * through Encrypt. Each getInstance call re-runs the setup. The setup uses reflection to point the
 * base context's preferences folder at a subfolder of the files directory just while the file is
 * opened, then points it back. save, remove, get and getAll all work through the static
 * preferences and editor set by that setup, so getInstance must run before any of them.
 */
package com.box.longli.db;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;

import com.box.longli.MyApplication;
import com.box.longli.util.APPUtil;
import com.box.longli.util.Encrypt;

import java.io.File;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

public class SaveUserInfoManager {
    private static SharedPreferences mySharedPreferences;
    private static SharedPreferences.Editor editor;
    private static SaveUserInfoManager saveUserInfoUtil;

    private SaveUserInfoManager() {

    }

    /**
     * The context argument is not used; setup always uses the application context. The single
     * instance is created lazily, but the preferences are re-initialised on every call.
     */
    public static SaveUserInfoManager getInstance(Context context) {
        if (saveUserInfoUtil == null) {
            saveUserInfoUtil = new SaveUserInfoManager();
        }
        initSharedPreferences(MyApplication.getContext());
        return saveUserInfoUtil;
    }

    private static void initSharedPreferences(Context context) {
        try {
            // The field "mBase" holds the wrapped base context. Its "mPreferencesDir" field
            // decides which folder getSharedPreferences resolves names against.
            Field field = ContextWrapper.class.getDeclaredField("mBase");
            field.setAccessible(true);
            Object obj = field.get(context);
            field = obj.getClass().getDeclaredField("mPreferencesDir");
            field.setAccessible(true);
            // The target folder is filesDir/<package>/data. It is created first if it is missing.
            File file = new File(context.getFilesDir() + File.separator + APPUtil.getPackageName(context) + File.separator + "data");
            if (!file.exists()) {
                file.mkdirs();
            }
            field.set(obj, file);

            // The preferences are opened while the field points at the custom folder, so the
            // "data" file is resolved there.
            mySharedPreferences = context.getSharedPreferences("data", Context.MODE_PRIVATE);
            editor = mySharedPreferences.edit();

            // The field is then set back to the standard shared_prefs path, so that later
            // preference lookups use the usual folder.
            field.set(obj, new File("/data/data/" + context.getPackageName() + "/shared_prefs"));

        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        // If reflection fails before an editor was ever made, the default folder is used. An
        // editor left over from an earlier successful call is kept.
        if (editor == null) {
            // Where the folder cannot be changed, the preferences stay in the default one.
            mySharedPreferences = context.getSharedPreferences("data", Context.MODE_PRIVATE);
            editor = mySharedPreferences.edit();
        }
    }

    /**
     * Both the key and the value are encoded before storing. The old entry is removed and
     * committed before the new one is put and committed.
     */
    public void save(String key, String value) {
        editor.remove(Encrypt.encode(key)).commit();
        editor.putString(Encrypt.encode(key), Encrypt.encode(value)).commit();
    }

    public void remove(String key) {
        editor.remove(Encrypt.encode(key)).commit();
    }

    /**
     * A missing key, or one whose stored value is empty, returns "" without decoding. Any other
     * value is decoded back to plain text.
     */
    public String get(String key) {
        String v = mySharedPreferences.getString(Encrypt.encode(key), "");
        if (!v.equals("")) {
            return Encrypt.decode(v);
        }
        return "";
    }

    /**
     * This decodes every stored key and value, and it casts each value to String, matching what
     * save writes. An empty file gives an empty map.
     */
    public Map<String, String> getAll() {
        Map<String, ?> map = mySharedPreferences.getAll();
        Map<String, String> data = new HashMap<String, String>();
        if (map != null && map.size() > 0) {
            for (String k : map.keySet()) {
                data.put(Encrypt.decode(k), Encrypt.decode((String) map.get(k)));
            }
        }
        return data;
    }
}
