package com.vellaria.ad.model;

import java.util.List;

/**
 * Ad configuration applied by {@code AdManager.Builder.applyConfig}: the ad source and the native slots.
 */
public class AdConfig {
    public AdSourceConfig source;
    public List<AdInfo> adInfos;

    public AdConfig(AdSourceConfig source, List<AdInfo> adInfos) {
        this.source = source;
        this.adInfos = adInfos;
    }
}
