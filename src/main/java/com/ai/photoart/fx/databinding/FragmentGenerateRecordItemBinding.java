/*
 * Binds the views of the fragment_generate_record_item layout to typed fields: a card, a photo
 * image, and a video view with its control overlay, all under a ConstraintLayout. The inflate
 * overloads create the view tree and pass it to bind. bind looks up each child by id in a fixed
 * order and either builds the binding or throws, naming the first id it could not find. The
 * layout's outer view fills both the root and container fields, so they hold the same object.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ai.photoart.fx.StringDecoder;
import com.ai.photoart.fx.widget.ExoPlayerVideoView;
import com.ai.photoart.fx.widget.VideoControlView;
import com.ai.photoeditor.fx.R;

/**
 * Role: 生成记录列表子项布局视图绑定
 * <p>
 * File: FragmentGenerateRecordItemBinding
 * <p>
 */
public final class FragmentGenerateRecordItemBinding implements ViewBinding {

    /**
     * Outermost view of the inflated layout, returned by getRoot; bind stores the same object in
     * container.
     */
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final CardView resultCard;

    @NonNull
    public final ImageView photoView;

    @NonNull
    public final VideoControlView videoControlView;

    @NonNull
    public final ExoPlayerVideoView videoView;

    /**
     * Private, so instances come only from bind, which has already checked that every child view
     * exists.
     */
    private FragmentGenerateRecordItemBinding(@NonNull ConstraintLayout root,
                                              @NonNull ConstraintLayout container, @NonNull CardView resultCard,
                                              @NonNull ImageView photoView, @NonNull VideoControlView videoControlView,
                                              @NonNull ExoPlayerVideoView videoView) {
        this.root = root;
        this.container = container;
        this.resultCard = resultCard;
        this.photoView = photoView;
        this.videoControlView = videoControlView;
        this.videoView = videoView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static FragmentGenerateRecordItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so no parent layout params are applied and the caller must add
        // the root to a hierarchy itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentGenerateRecordItemBinding inflate(@NonNull LayoutInflater inflater,
                                                            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches the view; addView below does it instead, so bind always
        // receives the inflated layout rather than the parent. parent must be non-null when
        // attachToParent is true, or addView is called on null.
        View root = inflater.inflate(R.layout.fragment_generate_record_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentGenerateRecordItemBinding bind(@NonNull View rootView) {
        // The root view is also the container layout
        ConstraintLayout root = (ConstraintLayout) rootView;

        // Set before each lookup, so after a break it still holds the id of the view that was not
        // found.
        int id;
        // Labelled block: any failed lookup breaks out to the error path after it, and only a
        // complete set of found views reaches the return inside.
        missingId:
        {
            id = R.id.ly_result;
            // findChildViewById searches the descendants of rootView, so the card does not have to
            // be a direct child.
            CardView resultCard = ViewBindings.findChildViewById(rootView, id);
            if (resultCard == null) {
                break missingId;
            }

            id = R.id.photo_view;
            ImageView photoView = ViewBindings.findChildViewById(rootView, id);
            if (photoView == null) {
                break missingId;
            }

            id = R.id.video_control_view;
            VideoControlView videoControlView = ViewBindings.findChildViewById(rootView, id);
            if (videoControlView == null) {
                break missingId;
            }

            id = R.id.video_view;
            ExoPlayerVideoView videoView = ViewBindings.findChildViewById(rootView, id);
            if (videoView == null) {
                break missingId;
            }

            // root is passed twice, filling both the root and the container fields with the same
            // layout.
            return new FragmentGenerateRecordItemBinding(root, root,
                    resultCard, photoView, videoControlView, videoView);
        }
        // For example, if the card and photo view are found but video_control_view is absent, id
        // still equals R.id.video_control_view here. The message then ends with its full resource
        // name in the form package:id/video_control_view.
        String missingId = rootView.getResources().getResourceName(id);
        // The message is the decoded text followed by the resource name of the missing view.
        throw new NullPointerException(
                StringDecoder.decode("", "").concat(missingId));
    }
}
