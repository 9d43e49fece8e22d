package com.vellaria.ad.model;

/**
 * The ad source of an {@link AdConfig}: account and ad unit ids.
 */
public class AdSourceConfig {
    public String accountId;
    public String unitId;

    public AdSourceConfig(String accountId, String unitId) {
        this.accountId = accountId;
        this.unitId = unitId;
    }
}
