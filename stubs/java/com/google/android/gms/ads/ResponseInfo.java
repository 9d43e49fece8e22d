// Stand-in for Google Mobile Ads SDK (play-services-ads, not served by the registry): which network answered a request.
package com.google.android.gms.ads;

public final class ResponseInfo {
    private final String adapterClassName;
    private final String responseId;

    ResponseInfo(String adapterClassName, String responseId) {
        this.adapterClassName = adapterClassName;
        this.responseId = responseId;
    }

    public String getMediationAdapterClassName() { return adapterClassName; }
    public String getResponseId() { return responseId; }
}
