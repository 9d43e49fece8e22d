// Stand-in for com.alibaba.android.vlayout.layout.LinearLayoutHelper (vlayout is not served): one item a row.
package com.alibaba.android.vlayout.layout;

import com.alibaba.android.vlayout.LayoutHelper;

public class LinearLayoutHelper extends LayoutHelper {

    @Override
    public int getSpanCount() {
        return 1;
    }
}
