/*
 * Shared helpers for the game detail tests: they open a game the way the app does, select a detail
 * tab, search visible text views, read the latest alert dialog, grant permissions, register
 * installed packages and stand up an in-memory calendar provider. open launches a blank activity,
 * passes it to Util.gotoGame and hands the started screen to next. openGame then waits for the
 * rating-count label, so callers get a header already filled. calendar() grants the calendar
 * permissions before it registers FakeCalendar, and returns the provider so tests can read the
 * events it stored.
 */
package com.box.longli.detail;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.CalendarContract.Calendars;
import android.provider.CalendarContract.Events;
import android.provider.CalendarContract.Reminders;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.box.longli.AppTest;
import com.box.longli.R;
import com.box.longli.activity.main.GameDetail.GameDetailActivity;
import com.box.longli.util.Util;
import com.google.android.material.tabs.TabLayout;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Helpers of the game detail tests: games opened as the app opens them, tabs, fragments, dialogs, installed packages, a calendar. */
abstract class DetailTest extends AppTest {

    /** Opens the game through Util.gotoGame from a screen, as every game list does. */
    static <T extends Activity> T open(String gid, String type, Class<T> screen) {
        // A bare, fully set-up activity is the launching context, so the intent that Util.gotoGame
        // starts can be taken from it.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        Util.gotoGame(from, gid, type, false);
        return next(from, screen);
    }

    static GameDetailActivity openGame(String gid, String type) {
        GameDetailActivity a = open(gid, type, GameDetailActivity.class);
        // Returns only after a view with the rating-count text is found, so later assertions run
        // against a loaded header rather than an empty page.
        waitFor("game " + gid, () -> find(a, "人评分") != null);
        return a;
    }

    /**
     * Selects each tab whose custom view's R.id.tv text equals title, settles the looper with
     * idle, then returns the view of the fragment that fragment(a, page) finds. If no tab title
     * matches, nothing is selected and whatever page of that class exists is returned.
     */
    static View tab(FragmentActivity a, String title, Class<? extends Fragment> page) {
        TabLayout tabs = a.findViewById(R.id.tab);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            TextView tv = tabs.getTabAt(i).getCustomView().findViewById(R.id.tv);
            if (tv.getText().toString().equals(title)) tabs.getTabAt(i).select();
        }
        idle();
        return fragment(a, page).getView();
    }

    /** The visible text views under v whose text is exactly this. */
    static List<TextView> all(View v, String text) {
        List<TextView> out = new ArrayList<>();
        // A hidden view prunes its whole subtree, so text inside a GONE or INVISIBLE container is
        // never matched even when the children themselves are VISIBLE.
        if (v.getVisibility() != View.VISIBLE) return out;
        // Matching is whole-string equality, so a label "2人评分" does not match "人评分".
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) out.add((TextView) v);
        if (v instanceof ViewGroup) {
            // Depth-first, children in index order, so results come out in tree order and the
            // first element is the earliest match in that walk.
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(all(((ViewGroup) v).getChildAt(i), text));
        }
        return out;
    }

    /** Taps the text view under root whose text is exactly this (AppTest.tap takes one that contains it). */
    static void tapExact(View root, String text) {
        List<TextView> l = all(root, text);
        // On no match the failure message lists the texts under root joined with " | ", showing
        // what the screen did contain.
        if (l.isEmpty()) fail("no \"" + text + "\" in " + String.join(" | ", texts(root)));
        // Only the first match in depth-first order is clicked, even when several views carry the
        // same text.
        l.get(0).performClick();
        idle();
    }

    static String dialogMessage() {
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        // Null when no alert dialog has been shown; otherwise the message goes through
        // String.valueOf, so a null message becomes the text "null".
        return d == null ? null : String.valueOf(shadowOf(d).getMessage());
    }

    static void grant(String... permissions) {
        // Permissions are granted on the application's shadow, so they apply to every activity
        // started later in the same test.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
    }

    /** Installs a package on the device as Android would (label: its app name; the package name when not given). */
    static void install(String pkg, int versionCode) {
        install(pkg, versionCode, pkg);
    }

    /**
     * Only the package name, versionCode and label are filled in; the app sees exactly the
     * versionCode passed here, as the update test relies on with 19 and then 20.
     */
    static void install(String pkg, int versionCode, String label) {
        PackageInfo p = new PackageInfo();
        p.packageName = pkg;
        p.versionCode = versionCode;
        p.applicationInfo = new ApplicationInfo();
        p.applicationInfo.packageName = pkg;
        // loadLabel returns nonLocalizedLabel when it is set, so screens that list installed apps
        // show this text.
        p.applicationInfo.nonLocalizedLabel = label;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(p);
    }

    static FakeCalendar calendar() {
        // Read and write calendar permissions are granted first, so code that checks them before
        // touching the calendar goes ahead.
        grant("android.permission.READ_CALENDAR", "android.permission.WRITE_CALENDAR");
        // CalendarContract URIs use the "com.android.calendar" authority, so registering under it
        // routes the app's calendar calls to this class.
        return Robolectric.setupContentProvider(FakeCalendar.class, "com.android.calendar");
    }

    /** The system calendar, which Robolectric lacks: its calendars, events and reminders tables in SQLite. */
    public static class FakeCalendar extends ContentProvider {
        /**
         * In-memory database created in onCreate; every provider call works on it for as long as
         * this provider instance lives.
         */
        SQLiteDatabase db;

        @Override
        public boolean onCreate() {
            // create(null) gives an in-memory SQLite database, so each new FakeCalendar starts
            // with empty tables.
            db = SQLiteDatabase.create(null);
            // Table names equal the first path segment of the CalendarContract content URIs
            // (calendars, events, reminders), which query, insert and delete use as the table
            // name. Columns other than the ids are declared without types, so SQLite keeps
            // whatever type each value arrives with.
            db.execSQL("CREATE TABLE calendars(_id INTEGER PRIMARY KEY," + String.join(",", Calendars.NAME, Calendars.ACCOUNT_NAME,
                    Calendars.ACCOUNT_TYPE, Calendars.CALENDAR_DISPLAY_NAME, Calendars.OWNER_ACCOUNT, Calendars.VISIBLE, Calendars.SYNC_EVENTS,
                    Calendars.CALENDAR_COLOR, Calendars.CALENDAR_ACCESS_LEVEL, Calendars.CALENDAR_TIME_ZONE) + ")");
            db.execSQL("CREATE TABLE events(_id INTEGER PRIMARY KEY," + String.join(",", Events.CALENDAR_ID + " INTEGER", Events.TITLE, Events.DESCRIPTION,
                    Events.EVENT_LOCATION, Events.DTSTART, Events.DTEND, Events.RRULE, Events.HAS_ALARM, Events.EVENT_TIMEZONE) + ")");
            db.execSQL("CREATE TABLE reminders(_id INTEGER PRIMARY KEY," + String.join(",", Reminders.EVENT_ID, Reminders.MINUTES, Reminders.METHOD) + ")");
            return true;
        }

        List<String> titles() {
            List<String> l = new ArrayList<>();
            // Ordering by _id returns titles in insertion order, so tests can compare against an
            // ordered list.
            try (Cursor c = db.rawQuery("SELECT title FROM events ORDER BY _id", null)) {
                while (c.moveToNext()) l.add(c.getString(0));
            }
            return l;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // The first path segment picks the table; there is no grouping, and an id segment
            // after the table name is not used.
            return db.query(uri.getPathSegments().get(0), projection, selection, args, null, null, sort);
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return ContentUris.withAppendedId(uri.buildUpon().clearQuery().build(), db.insert(uri.getPathSegments().get(0), null, values));
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            // The last path segment is used as the _id, and the selection and args are not used. A
            // by-id URI such as .../events/3 removes row 3, while the bare table URI matches _id =
            // "events" and removes nothing.
            return db.delete(uri.getPathSegments().get(0), "_id=?", new String[]{uri.getLastPathSegment()});
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }
    }
}
