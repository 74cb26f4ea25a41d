package com.base.library.Event;

/**
 * An event posted on EventBus: a code that tells what happened and, for some codes, the data it
 * concerns. Screens and presenters receive it in onReceiverEvent.
 */
public class EventCenter<T> {
    private final int eventCode;
    private T data;

    public EventCenter(int eventCode) {
        this.eventCode = eventCode;
    }

    public EventCenter(int eventCode, T data) {
        this.eventCode = eventCode;
        this.data = data;
    }

    public int getEventCode() {
        return eventCode;
    }

    public T getEventData() {
        return data;
    }
}
