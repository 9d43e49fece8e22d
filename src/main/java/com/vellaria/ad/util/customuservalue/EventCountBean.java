/*
 * Mutable record of how often one user-value event was logged, identified by event name plus
 * condition id; UserValueStore persists lists of these as JSON.
 */
package com.vellaria.ad.util.customuservalue;

/**
 * How many times one user-value event (name and condition id) was logged.
 */
public class EventCountBean {
    private String eventName;
    private String eventId;
    /**
     * A new bean counts 0 until set.
     */
    private int logCount;

    public String getEventName() {
        return eventName;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public String getEventId() {
        return eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public int getLogCount() {
        return logCount;
    }

    public void setLogCount(int logCount) {
        this.logCount = logCount;
    }
}
