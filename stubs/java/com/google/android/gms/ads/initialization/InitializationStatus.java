// Stand-in for Google Mobile Ads SDK (play-services-ads, not served by the registry): start-up state of the adapters.
package com.google.android.gms.ads.initialization;

import java.util.Map;

public interface InitializationStatus {
    Map<String, AdapterStatus> getAdapterStatusMap();
}
