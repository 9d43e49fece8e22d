/*
 * Finds and holds the four child views of the scroll_view_sticker layout under a FrameLayout root:
 * a more button, a horizontal category scroller, the category row and a sticker RecyclerView. Both
 * inflate overloads create the view and pass it to bind. bind looks up each child by id and either
 * builds the binding or throws, naming the first id it could not find. There is no dirty tracking
 * or variable, only a fixed set of references.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ai.photoart.fx.StringDecoder;
import com.ai.photoeditor.fx.R;

public final class ScrollViewStickerBinding implements ViewBinding {
    /**
     * Returned by getRoot, which is the only way callers reach it.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FrameLayout btnMore;

    @NonNull
    public final HorizontalScrollView hsvCategory;

    @NonNull
    public final LinearLayout lyCategory;

    @NonNull
    public final RecyclerView stickerRecycleview;

    private ScrollViewStickerBinding(@NonNull FrameLayout rootView,
            @NonNull FrameLayout btnMore, @NonNull HorizontalScrollView hsvCategory,
            @NonNull LinearLayout lyCategory, @NonNull RecyclerView stickerRecycleview) {
        this.rootView = rootView;
        this.btnMore = btnMore;
        this.hsvCategory = hsvCategory;
        this.lyCategory = lyCategory;
        this.stickerRecycleview = stickerRecycleview;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ScrollViewStickerBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent and without attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ScrollViewStickerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates unattached, then adds the view itself when attachToParent is true. In
        // that case parent must be non-null, or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.scroll_view_sticker, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Both inflate paths end in bind, so a layout missing a child id fails here.
        return bind(root);
    }

    @NonNull
    public static ScrollViewStickerBinding bind(@NonNull View rootView) {
        // On the first missing child view, id holds its resource id for the error message.
        int id;
        // Each lookup breaks out of this labelled block on null. So the code after the block runs
        // only when a view is missing, and id names that view.
        missingId: {
            id = R.id.btn_more;
            FrameLayout btnMore = ViewBindings.findChildViewById(rootView, id);
            if (btnMore == null) {
                break missingId;
            }

            id = R.id.hsv_category;
            HorizontalScrollView hsvCategory = ViewBindings.findChildViewById(rootView, id);
            if (hsvCategory == null) {
                break missingId;
            }

            id = R.id.ly_category;
            LinearLayout lyCategory = ViewBindings.findChildViewById(rootView, id);
            if (lyCategory == null) {
                break missingId;
            }

            id = R.id.sticker_recycleview;
            RecyclerView stickerRecycleview = ViewBindings.findChildViewById(rootView, id);
            if (stickerRecycleview == null) {
                break missingId;
            }

            // The cast requires rootView to be a FrameLayout; any other root type throws
            // ClassCastException.
            return new ScrollViewStickerBinding((FrameLayout) rootView, btnMore, hsvCategory,
                    lyCategory, stickerRecycleview);
        }
        // id still holds the last id tried. For example, it holds R.id.ly_category if btn_more and
        // hsv_category were found but ly_category was not.
        String missingId = rootView.getResources().getResourceName(id);
        // The message is a decoded prefix followed by the full resource name of the missing view.
        throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
    }
}
