/*
 * Shows poster styles as a horizontal text list and forwards taps and the done button to two
 * separate listeners. The constructor seeds the list with the "no poster" item, so position 0 is
 * that item, then attaches the adapter. A tap hands the style and its current position to the
 * PosterStyleListener, and the done button reports the "poster" tool key to the
 * EditorActionListener. When either listener is unset, its event is dropped.
 */
package com.velritia.collage.ui.poster.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ai.photoart.fx.databinding.ViewPosterScrollBinding;
import com.ai.photoart.fx.ui.photo.editor.listener.EditorActionListener;
import com.velritia.collage.ui.poster.model.TPhotoComposeInfo;

import java.util.ArrayList;

/**
 * The poster page: the list of poster styles (the "no poster" item first); picking one hands it
 * to the listener, the done button applies through the action listener.
 */
public class PosterStyleScrollView extends LinearLayout {

    /**
     * Tool key passed to the action listener when done is pressed.
     */
    private static final String TOOL_TYPE = "poster";

    private final ViewPosterScrollBinding binding;
    private final ArrayList<TPhotoComposeInfo> styles = new ArrayList<>();
    private PosterStyleListener listener;
    private EditorActionListener actionListener;

    public PosterStyleScrollView(Context context) {
        this(context, null);
    }

    public PosterStyleScrollView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        binding = ViewPosterScrollBinding.inflate(LayoutInflater.from(context), this, true);
        // Added before the adapter is attached, so the first layout already shows it.
        styles.add(TPhotoComposeInfo.noneInfo());
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        binding.recyclerView.setAdapter(new StyleAdapter());
        binding.btnDone.setOnClickListener(v -> {
            if (actionListener != null) {
                actionListener.onEffectSelected(TOOL_TYPE);
            }
        });
    }

    public void setListener(PosterStyleListener listener) {
        this.listener = listener;
    }

    public void setActionListener(EditorActionListener actionListener) {
        this.actionListener = actionListener;
    }

    private class StyleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            TextView view = new TextView(parent.getContext());
            // 12dp in pixels, e.g. 36px at density 3.0.
            int pad = (int) (12 * parent.getResources().getDisplayMetrics().density);
            view.setPadding(pad, pad, pad, pad);
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            TPhotoComposeInfo info = styles.get(position);
            ((TextView) holder.itemView).setText(info.name);
            holder.itemView.setOnClickListener(v -> {
                if (listener != null) {
                    // The position is read at tap time, not bind time, so it follows later changes
                    // to the list; RecyclerView gives NO_POSITION if the row is no longer bound.
                    listener.onItemSelected(info, holder.getAdapterPosition());
                }
            });
        }

        @Override
        public int getItemCount() {
            return styles.size();
        }
    }

    public interface PosterStyleListener {
        void onItemSelected(TPhotoComposeInfo item, int pos);
    }
}
