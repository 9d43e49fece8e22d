/*
 * Mutable pair of a behaviour name and its count, read and written through plain accessors;
 * UserValueStore persists lists of these as JSON.
 */
package com.vellaria.ad.util.customuservalue;

/**
 * How many times the user performed one behaviour.
 */
public class BehaviorCountBean {
    private String behaviorName;
    private int behaviorTimes;

    public String getBehaviorName() {
        return behaviorName;
    }

    public void setBehaviorName(String behaviorName) {
        this.behaviorName = behaviorName;
    }

    public int getBehaviorTimes() {
        return behaviorTimes;
    }

    public void setBehaviorTimes(int behaviorTimes) {
        this.behaviorTimes = behaviorTimes;
    }
}
