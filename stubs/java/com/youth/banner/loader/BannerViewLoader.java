// Stand-in for the youth banner's BannerViewLoader (the library is not served):
// a ViewLoader that is also told when a page view is shown with its data and when it is dropped.
package com.youth.banner.loader;

import android.content.Context;
import android.view.View;

public interface BannerViewLoader<T extends View> extends ViewLoader {

    default void displayView(Context context, Object data, View view) {
    }

    default void releaseView(Context context, View view) {
    }
}
