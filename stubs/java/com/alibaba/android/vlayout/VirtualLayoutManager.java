// Stand-in for com.alibaba.android.vlayout.VirtualLayoutManager (vlayout is not served): a grid layout manager
// whose span per item comes from the LayoutHelper of the section (DelegateAdapter) the item belongs to.
package com.alibaba.android.vlayout;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class VirtualLayoutManager extends GridLayoutManager {

    private DelegateAdapter delegateAdapter;

    public VirtualLayoutManager(Context context) {
        super(context, 1);
    }

    /** Sizes the grid for the sections of the adapter; called by DelegateAdapter when its sections change. */
    void attach(DelegateAdapter adapter) {
        this.delegateAdapter = adapter;
        int lcm = 1;
        for (int i = 0; i < adapter.getAdaptersCount(); i++) {
            LayoutHelper helper = adapter.getAdapter(i).onCreateLayoutHelper();
            int span = helper == null ? 1 : helper.getSpanCount();
            lcm = lcm / gcd(lcm, span) * span;
        }
        final int total = lcm;
        setSpanCount(total);
        setSpanSizeLookup(new SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                LayoutHelper helper = delegateAdapter.findLayoutHelper(position);
                int span = helper == null ? 1 : helper.getSpanCount();
                return total / span;
            }
        });
    }

    private static int gcd(int a, int b) {
        return b == 0 ? a : gcd(b, a % b);
    }

    @Override
    public void onAdapterChanged(RecyclerView.Adapter oldAdapter, RecyclerView.Adapter newAdapter) {
        super.onAdapterChanged(oldAdapter, newAdapter);
        if (newAdapter instanceof DelegateAdapter) {
            attach((DelegateAdapter) newAdapter);
        }
    }
}
