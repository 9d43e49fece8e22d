// Stand-in for com.youth.banner.listener.OnBannerListener (the youth banner library is not served).
package com.youth.banner.listener;

public interface OnBannerListener {

    void OnBannerClick(int position);
}
