package com.vellaria.ad.model;

import java.util.List;
import java.util.Map;

/**
 * The user groups of the ad price-floor rules from remote config, per country key and ad kind.
 */
public class PamUserGroup {
    private Map<String, List<PamUserGroupBean>> intersGroup;
    private Map<String, List<PamUserGroupBean>> intersMediumGroup;
    private Map<String, List<PamUserGroupBean>> intersHighGroup;
    private Map<String, List<PamUserGroupBean>> bannerGroup;

    public Map<String, List<PamUserGroupBean>> getIntersGroup() {
        return intersGroup;
    }

    public Map<String, List<PamUserGroupBean>> getIntersMediumGroup() {
        return intersMediumGroup;
    }

    public Map<String, List<PamUserGroupBean>> getIntersHighGroup() {
        return intersHighGroup;
    }

    public Map<String, List<PamUserGroupBean>> getBannerGroup() {
        return bannerGroup;
    }
}
