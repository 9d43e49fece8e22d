// Stand-in for com.alibaba.android.vlayout.LayoutHelper (the androidx build of vlayout is not served):
// describes how one adapter's section of a DelegateAdapter is laid out (a span count; 1 = linear rows).
package com.alibaba.android.vlayout;

public abstract class LayoutHelper {

    private int itemCount;

    public int getItemCount() {
        return itemCount;
    }

    public void setItemCount(int itemCount) {
        this.itemCount = itemCount;
    }

    /** How many columns this section's items take in the grid of the VirtualLayoutManager. */
    public abstract int getSpanCount();
}
