/*
 * Exposes the userlogin data to other components through a content URI. Reads are answered only
 * while the stored "isLogined" flag is "1".
 */
package com.box.longli.db;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.net.Uri;

public class UserInfoContentProvider extends ContentProvider {


    private static final int MATCH_CODE = 100;
    private static final Uri NOTIFY_URI = Uri.parse("content://com.box.longliuserlogin");
    private static final String AUTHORITY = "com.box.longli";
    private static UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        uriMatcher.addURI(AUTHORITY, "userlogin", MATCH_CODE);
    }

    @Override
    public boolean onCreate() {
        return false;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // If the flag is not "1" or the URI does not match, the query returns null instead of a
        // cursor. The cursor comes from UserLoginInfoDao.
        if ("1".equals(SaveUserInfoManager.getInstance(getContext()).get("isLogined"))) {
            if (uriMatcher.match(uri) == MATCH_CODE) {
                return UserLoginInfoDao.getInstance(getContext()).getUserInfoCursor();
            }
        }
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    /**
     * insert, delete and update change nothing, returning null or 0 affected rows.
     */
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
