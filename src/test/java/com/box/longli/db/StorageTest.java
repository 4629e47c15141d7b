package com.box.longli.db;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.box.longli.AppTest;
import com.box.longli.MyApplication;
import com.box.longli.util.APPUtil;

import org.junit.Test;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class StorageTest extends AppTest {

    private static final Uri LOGINS = Uri.parse("content://com.box.longli/userlogin");

    @Test
    public void providerGivesTheStoredLoginOnlyWhileLoggedIn() {
        login("longli01", "abc123");
        try (Cursor c = MyApplication.getContext().getContentResolver().query(LOGINS, null, null, null, null)) {
            assertTrue(c.moveToFirst());
            assertEquals("longli01", c.getString(c.getColumnIndex("username")));
        }
        // Once isLogined is "0", the provider returns null rather than an empty cursor.
        prefs().save("isLogined", "0");
        assertNull(MyApplication.getContext().getContentResolver().query(LOGINS, null, null, null, null));
    }

    /** A value outlives the instance, is listed by getAll(), and remove takes it away; the file is the app's own. */
    @Test
    public void savedValuesOutliveTheInstanceAndCanBeRemoved() {
        SaveUserInfoManager.getInstance(MyApplication.getContext()).save("my_skin", "1");
        // Even with a null context, this instance reads the value saved through the first one.
        SaveUserInfoManager again = SaveUserInfoManager.getInstance(null);
        assertEquals("1", again.get("my_skin"));
        assertEquals("1", again.getAll().get("my_skin"));
        again.remove("my_skin");
        // A removed key reads back as an empty string, not null.
        assertEquals("", SaveUserInfoManager.getInstance(null).get("my_skin"));
        assertFalse(again.getAll().containsKey("my_skin"));
        Context c = MyApplication.getContext();
        assertTrue(new File(c.getFilesDir(), APPUtil.getPackageName(c) + "/data/data.xml").exists());
        assertFalse(new File(c.getExternalCacheDir(), APPUtil.getPackageName(c) + "/data/data.xml").exists());
    }
}
