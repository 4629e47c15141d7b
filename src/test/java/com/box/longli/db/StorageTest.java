package com.box.longli.db;

import android.database.Cursor;
import android.net.Uri;

import com.box.longli.AppTest;
import com.box.longli.MyApplication;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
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
        prefs().save("isLogined", "0");
        assertNull(MyApplication.getContext().getContentResolver().query(LOGINS, null, null, null, null));
    }
}
