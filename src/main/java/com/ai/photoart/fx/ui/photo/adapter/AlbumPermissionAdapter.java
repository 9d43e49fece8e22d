/*
 * Supplies a one-row section to a vlayout DelegateAdapter that shows or hides an album permission
 * prompt with an allow button. The row always exists, since the count is fixed at 1;
 * setNeedPermission only switches the prompt between VISIBLE and GONE and rebinds, so the section
 * keeps its place but takes no room when the prompt is hidden. Allow taps go to
 * OnAllowClickListener.
 */
package com.ai.photoart.fx.ui.photo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.ai.photoart.fx.widget.CustomTextView;
import com.ai.photoeditor.fx.R;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;

public class AlbumPermissionAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {

    private Context context;

    private LayoutHelper helper;
    private OnAllowClickListener onAllowClickListener;

    private boolean needPermission = false;

    public AlbumPermissionAdapter(LayoutHelper helper, Context context) {
        this.helper = helper;
        this.context = context;
    }

    /**
     * Returns the helper given to the constructor, which decides how the parent lays out this
     * section.
     */
    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return helper;
    }

    public void setNeedPermission(boolean needPermission) {
        this.needPermission = needPermission;
        notifyDataSetChanged();
    }

    public void setOnAllowClickListener(OnAllowClickListener onItemClickCallBack) {
        this.onAllowClickListener = onItemClickCallBack;
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast relies on onCreateViewHolder, which returns a PermissionViewHolder for every
        // view type.
        PermissionViewHolder permissionHolder = (PermissionViewHolder) holder;
        if (needPermission) {
            permissionHolder.permissionLayout.setVisibility(View.VISIBLE);
        } else {
            permissionHolder.permissionLayout.setVisibility(View.GONE);
        }

        // onAllowClick reads the listener at tap time, so a listener set after binding still
        // receives taps.
        permissionHolder.allowButton.setOnClickListener(this::onAllowClick);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_album_permission, parent, false);
        return new PermissionViewHolder(view);
    }

    private void onAllowClick(View view) {
        if (onAllowClickListener != null) {
            onAllowClickListener.onClick();
        }
    }

    public interface OnAllowClickListener {
        void onClick();
    }

    /**
     * Holds the views found once at creation so binding does not search the layout again.
     */
    private class PermissionViewHolder extends RecyclerView.ViewHolder {

        public FrameLayout rootLayout;
        public LinearLayout permissionLayout;
        public CustomTextView allowButton;

        public PermissionViewHolder(View itemView) {
            super(itemView);
            this.rootLayout = itemView.findViewById(R.id.root_layout);
            this.permissionLayout = itemView.findViewById(R.id.album_permission_layout);
            this.allowButton = itemView.findViewById(R.id.btn_allow);
        }
    }
}
