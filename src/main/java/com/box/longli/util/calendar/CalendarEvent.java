/*
 * Holds one calendar event between the app and the system calendar. The fields without getters are
 * package-private so CalendarProviderManager reads them directly.
 */
package com.box.longli.util.calendar;

/** A calendar event: times in milliseconds, the reminder advanceTime minutes before the start. */
public class CalendarEvent {

    private final long id;
    private final String title;
    final String description;
    final String eventLocation;
    final long start;
    final long end;
    final int advanceTime;
    final String rRule;

    /**
     * advanceTime is in minutes: 15 sets the alert 15 minutes before start. rRule is passed
     * unchanged as the event's repeat rule.
     */
    public CalendarEvent(long id, String title, String description, String eventLocation, long start, long end, int advanceTime, String rRule) {
        this.id = id;
        this.title = title;
        this.description = description;
        this.eventLocation = eventLocation;
        this.start = start;
        this.end = end;
        this.advanceTime = advanceTime;
        this.rRule = rRule;
    }

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
