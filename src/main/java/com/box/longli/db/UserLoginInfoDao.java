/*
 * Keeps one DAO per application context over the userlogin.db SQLite file. It reads all saved
 * logins as a cursor and replaces a user's row whenever that login is saved again.
 */
package com.box.longli.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/** The logins kept in DBHelper's userlogin table, one row per username; UserInfoContentProvider serves them. */
public class UserLoginInfoDao {

    private static UserLoginInfoDao instance;
    private final Context context;
    private final DBHelper helper;

    private UserLoginInfoDao(Context context) {
        this.context = context;
        helper = new DBHelper(context, "userlogin.db", null, 1);
    }

    public static synchronized UserLoginInfoDao getInstance(Context context) {
        // A new instance is made when the stored one was built for a different application
        // context; only the application context is kept, never the one passed in.
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new UserLoginInfoDao(context.getApplicationContext());
        }
        return instance;
    }

    /** Newest login first. */
    public Cursor getUserInfoCursor() {
        // The caller owns the returned cursor and must close it.
        return helper.getReadableDatabase().rawQuery("select * from userlogin order by _id desc", null);
    }

    public void saveLogin(String username, String password) {
        SQLiteDatabase db = helper.getWritableDatabase();
        db.beginTransaction();
        try {
            // Delete and insert run in one transaction, so the user ends with one row. If either
            // statement throws, endTransaction rolls both back, because setTransactionSuccessful
            // was never reached.
            db.execSQL("delete from userlogin where username = ?", new Object[]{username});
            db.execSQL("insert into userlogin(username, password) values(?, ?)", new Object[]{username, password});
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }
}
