// Stand-in for com.alibaba.android.vlayout.layout.SingleLayoutHelper (vlayout is not served): a single full-width item.
package com.alibaba.android.vlayout.layout;

public class SingleLayoutHelper extends LinearLayoutHelper {
}
