// Stand-in for the youth banner's page view loader (the library is not served):
// makes the page view for the item at a position of the banner's data.
package com.youth.banner.loader;

import android.content.Context;
import android.view.View;

public interface ViewLoader {

    View createView(Context context, int position);
}
