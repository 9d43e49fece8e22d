// Stand-in for com.alibaba.android.vlayout.DelegateAdapter (the androidx build of vlayout is not served):
// one RecyclerView adapter made of sections, each an Adapter with its own LayoutHelper; positions and
// view types are mapped to the section that holds them.
package com.alibaba.android.vlayout;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Finds a position's section by walking the item counts in order, and offsets each section's view
 * type by section times 1000 so that onCreateViewHolder can recover the section by rounding. For
 * example, section 2 with inner type 3 gives 2003, and floorDiv(2503, 1000) gives 2 back, so inner
 * types must lie in -500..499. In this stub hasConsistItemType is ignored, and any change inside a
 * section notifies a full data set change.
 */
public class DelegateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_SHIFT = 1000;

    private final VirtualLayoutManager layoutManager;
    private final List<Adapter> adapters = new ArrayList<>();

    public DelegateAdapter(VirtualLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    public DelegateAdapter(VirtualLayoutManager layoutManager, boolean hasConsistItemType) {
        this(layoutManager);
    }

    public void setAdapters(List<Adapter> list) {
        for (Adapter adapter : adapters) {
            adapter.unregisterAdapterDataObserver(adapter.observer);
        }
        adapters.clear();
        if (list != null) {
            for (Adapter adapter : list) {
                addAdapter(adapter);
            }
        }
        sectionsChanged();
    }

    public void addAdapter(Adapter adapter) {
        adapter.observer = new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                notifyDataSetChanged();
            }
        };
        adapter.registerAdapterDataObserver(adapter.observer);
        adapters.add(adapter);
        sectionsChanged();
    }

    public void clear() {
        setAdapters(null);
    }

    public int getAdaptersCount() {
        return adapters.size();
    }

    public Adapter getAdapter(int index) {
        return adapters.get(index);
    }

    private void sectionsChanged() {
        if (layoutManager != null) {
            layoutManager.attach(this);
        }
        notifyDataSetChanged();
    }

    /** Index of the section holding the position; out[0] gets the position inside it. */
    private int findSection(int position, int[] out) {
        int start = 0;
        for (int i = 0; i < adapters.size(); i++) {
            int count = adapters.get(i).getItemCount();
            if (position < start + count) {
                out[0] = position - start;
                return i;
            }
            start += count;
        }
        return -1;
    }

    LayoutHelper findLayoutHelper(int position) {
        int[] inner = new int[1];
        int section = findSection(position, inner);
        return section < 0 ? null : adapters.get(section).onCreateLayoutHelper();
    }

    @Override
    public int getItemCount() {
        int total = 0;
        for (Adapter adapter : adapters) {
            total += adapter.getItemCount();
        }
        return total;
    }

    @Override
    @SuppressWarnings("unchecked")
    public int getItemViewType(int position) {
        int[] inner = new int[1];
        int section = findSection(position, inner);
        return section * TYPE_SHIFT + adapters.get(section).getItemViewType(inner[0]);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int section = Math.floorDiv(viewType + TYPE_SHIFT / 2, TYPE_SHIFT);
        return adapters.get(section).onCreateViewHolder(parent, viewType - section * TYPE_SHIFT);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int[] inner = new int[1];
        int section = findSection(position, inner);
        adapters.get(section).onBindViewHolder(holder, inner[0]);
    }

    /** One section of a DelegateAdapter: a RecyclerView adapter that says how it is laid out. */
    public abstract static class Adapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

        RecyclerView.AdapterDataObserver observer;

        public abstract LayoutHelper onCreateLayoutHelper();
    }
}
