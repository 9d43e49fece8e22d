package com.vellaria.ad.util.customuservalue;

import java.util.List;

/**
 * One condition of a {@link UserValueEvent}: the event types that trigger it, how often it may be
 * logged (-1: no limit), and the behaviour details that must all match.
 */
public class CustomEventCondition {
    private String eventId;
    private int maxCount = -1;
    private List<String> triggers;
    private List<CustomEventConditionDetail> detailList;

    public String getEventId() {
        return eventId;
    }

    public int getMaxCount() {
        return maxCount;
    }

    public List<String> getTriggers() {
        return triggers;
    }

    public List<CustomEventConditionDetail> getDetailList() {
        return detailList;
    }
}
