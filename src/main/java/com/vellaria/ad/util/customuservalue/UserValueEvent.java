package com.vellaria.ad.util.customuservalue;

import java.util.List;

/**
 * A user-value event from remote config: the event logged when one of its conditions is met
 * within the install-age window [minHours, maxHours] (-1: no bound).
 */
public class UserValueEvent {
    private String eventName;
    private int minHours = -1;
    private int maxHours = -1;
    private int logToMMP;
    private List<CustomEventCondition> conditions;

    public String getEventName() {
        return eventName;
    }

    public int getMinHours() {
        return minHours;
    }

    public int getMaxHours() {
        return maxHours;
    }

    public int getLogToMMP() {
        return logToMMP;
    }

    public List<CustomEventCondition> getConditions() {
        return conditions;
    }
}
