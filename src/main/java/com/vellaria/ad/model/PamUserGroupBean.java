package com.vellaria.ad.model;

/**
 * A user group of the ad price-floor rules: the name and its [min, max) revenue range.
 */
public class PamUserGroupBean {
    private String groupName;
    private float[] range;

    public String getGroupName() {
        return groupName;
    }

    public float[] getRange() {
        return range == null ? new float[0] : range;
    }
}
