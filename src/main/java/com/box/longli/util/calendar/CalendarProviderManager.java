/*
 * Reads and writes the system calendar through the CalendarContract content provider. Every write
 * first finds or creates one local calendar keyed by a fixed account name. addCalendarEvent
 * depends on obtainCalendarAccountID for the target calendar, then inserts the event and its alert
 * reminder. Query and delete act on ids the caller already has. Each method checks the calendar
 * permissions first.
 */
package com.box.longli.util.calendar;

import android.Manifest;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.provider.CalendarContract;
import android.provider.CalendarContract.Calendars;
import android.provider.CalendarContract.Events;
import android.provider.CalendarContract.Reminders;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

/** The box's events in the system calendar, kept in a local calendar account of its own. Results: -2 no permission, -1 failure. */
public class CalendarProviderManager {

    private static final String ACCOUNT_NAME = "longli";

    /**
     * Both read and write grants are required; if either is missing, the callers return -2 (or
     * null for the query).
     */
    private static boolean noPermission(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CALENDAR) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_CALENDAR) != PackageManager.PERMISSION_GRANTED;
    }

    /** The box's calendar account id, created when missing. */
    public static long obtainCalendarAccountID(Context context) {
        if (noPermission(context)) {
            return -2;
        }
        ContentResolver resolver = context.getContentResolver();
        // Try-with-resources closes the cursor before the insert path runs. The first calendar
        // with the account name is reused, so repeated calls do not create duplicates.
        try (Cursor cursor = resolver.query(Calendars.CONTENT_URI, new String[]{Calendars._ID},
                Calendars.ACCOUNT_NAME + "=?", new String[]{ACCOUNT_NAME}, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getLong(0);
            }
        }
        ContentValues values = new ContentValues();
        values.put(Calendars.NAME, ACCOUNT_NAME);
        values.put(Calendars.ACCOUNT_NAME, ACCOUNT_NAME);
        values.put(Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL);
        values.put(Calendars.CALENDAR_DISPLAY_NAME, ACCOUNT_NAME);
        values.put(Calendars.OWNER_ACCOUNT, ACCOUNT_NAME);
        values.put(Calendars.VISIBLE, 1);
        values.put(Calendars.SYNC_EVENTS, 1);
        values.put(Calendars.CALENDAR_COLOR, Color.BLUE);
        values.put(Calendars.CALENDAR_ACCESS_LEVEL, Calendars.CAL_ACCESS_OWNER);
        values.put(Calendars.CALENDAR_TIME_ZONE, TimeZone.getDefault().getID());
        // The calendar provider accepts new calendars only from a sync adapter. Hence the caller
        // flag and the account name and type are passed as query parameters.
        Uri uri = resolver.insert(Calendars.CONTENT_URI.buildUpon()
                .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
                .appendQueryParameter(Calendars.ACCOUNT_NAME, ACCOUNT_NAME)
                .appendQueryParameter(Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL).build(), values);
        // A null insert result means the calendar was not created, giving -1; otherwise the id is
        // parsed from the end of the returned URI.
        return uri == null ? -1 : ContentUris.parseId(uri);
    }

    /** 0 when the event and its reminder are written. */
    public static int addCalendarEvent(Context context, CalendarEvent event) {
        long calendarId = obtainCalendarAccountID(context);
        // A negative id is one of the codes -2 or -1 and is returned as is; the cast keeps its
        // value.
        if (calendarId < 0) {
            return (int) calendarId;
        }
        ContentResolver resolver = context.getContentResolver();
        ContentValues values = new ContentValues();
        values.put(Events.CALENDAR_ID, calendarId);
        values.put(Events.TITLE, event.getTitle());
        values.put(Events.DESCRIPTION, event.description);
        values.put(Events.EVENT_LOCATION, event.eventLocation);
        values.put(Events.DTSTART, event.start);
        values.put(Events.DTEND, event.end);
        values.put(Events.RRULE, event.rRule);
        // HAS_ALARM matches the reminder added below.
        values.put(Events.HAS_ALARM, 1);
        // The provider needs an event time zone on insert; the device's default zone is used.
        values.put(Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
        Uri uri = resolver.insert(Events.CONTENT_URI, values);
        if (uri == null) {
            return -1;
        }
        ContentValues reminder = new ContentValues();
        // The reminder is linked to the new event by the id parsed from its URI.
        reminder.put(Reminders.EVENT_ID, ContentUris.parseId(uri));
        reminder.put(Reminders.MINUTES, event.advanceTime);
        reminder.put(Reminders.METHOD, Reminders.METHOD_ALERT);
        // If only the reminder insert fails, the event stays in the calendar and -1 is still
        // returned.
        return resolver.insert(Reminders.CONTENT_URI, reminder) == null ? -1 : 0;
    }

    /** The number of events deleted. */
    public static int deleteCalendarEvent(Context context, long eventId) {
        if (noPermission(context)) {
            return -2;
        }
        // Returns the provider's delete count, so 0 when no event has that id.
        return context.getContentResolver().delete(ContentUris.withAppendedId(Events.CONTENT_URI, eventId), null, null);
    }

    /** The events of the account, or null when they cannot be read. */
    public static List<CalendarEvent> queryAccountEvent(Context context, long calendarId) {
        // The same null stands for both missing permission and a failed query.
        if (noPermission(context)) {
            return null;
        }
        try (Cursor cursor = context.getContentResolver().query(Events.CONTENT_URI,
                new String[]{Events._ID, Events.TITLE, Events.DESCRIPTION, Events.EVENT_LOCATION, Events.DTSTART, Events.DTEND, Events.RRULE},
                Events.CALENDAR_ID + "=?", new String[]{String.valueOf(calendarId)}, null)) {
            if (cursor == null) {
                return null;
            }
            List<CalendarEvent> events = new ArrayList<>();
            while (cursor.moveToNext()) {
                // Columns are read by their projection index. advanceTime is set to 0 because
                // reminders are not queried.
                events.add(new CalendarEvent(cursor.getLong(0), cursor.getString(1), cursor.getString(2), cursor.getString(3),
                        cursor.getLong(4), cursor.getLong(5), 0, cursor.getString(6)));
            }
            return events;
        }
    }
}
