/*
 * Carries an int event code with an optional typed payload; the one-argument constructor leaves
 * data null.
 */
package com.box.longli.domain;

public class EventCenter<T> {
    private int eventCode;
    private T data;

    public EventCenter(int eventCode) {
        this.eventCode = eventCode;
    }

    public EventCenter(int eventCode, T data) {
        this.eventCode = eventCode;
        this.data = data;
    }

    public int getEventCode() { return eventCode; }
    public T getData() { return data; }
}
