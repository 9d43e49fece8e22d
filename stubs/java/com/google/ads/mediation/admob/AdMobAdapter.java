// Stand-in for the AdMob mediation adapter (part of play-services-ads, not served): the key
// under which a request's AdMob extras bundle is passed.
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
    private AdMobAdapter() {}
}
