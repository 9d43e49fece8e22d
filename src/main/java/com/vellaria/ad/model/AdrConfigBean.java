package com.vellaria.ad.model;

/**
 * One ad-revenue milestone from remote config: the event logged once the revenue total crosses the threshold.
 */
public class AdrConfigBean {
    private String eventName;
    private double valueThreshold;
    private boolean singleEvent;
    private int timeLimit;

    public String getEventName() {
        return eventName;
    }

    public double getValueThreshold() {
        return valueThreshold;
    }

    public boolean isSingleEvent() {
        return singleEvent;
    }

    public int getTimeLimit() {
        return timeLimit;
    }
}
