/*
 * Holds typed references to the four image views of the face-upload item layout, so callers can
 * reach them without looking them up again. Callers get an instance in one of two ways: through an
 * inflate method, which creates the layout and then calls bind, or by passing an already inflated
 * view straight to bind. bind looks up each child by id and creates the instance only when all
 * four are found.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ai.photoart.fx.StringDecoder;
import com.ai.photoart.fx.widget.FaceClipImageView;
import com.ai.photoeditor.fx.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class ItemFaceUploadBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final ShapeableImageView ivOrigin;

    @NonNull
    public final ShapeableImageView ivPlaceholder;

    /**
     * Typed as the app's FaceClipImageView rather than a plain image view, so the view with id
     * iv_preview must be of that class for bind to succeed.
     */
    @NonNull
    public final FaceClipImageView ivPreview;

    @NonNull
    public final ShapeableImageView ivStroke;

    private ItemFaceUploadBinding(@NonNull ConstraintLayout rootLayout,
                                  @NonNull ShapeableImageView ivOrigin,
                                  @NonNull ShapeableImageView ivPlaceholder,
                                  @NonNull FaceClipImageView ivPreview,
                                  @NonNull ShapeableImageView ivStroke) {
        this.rootLayout = rootLayout;
        this.ivOrigin = ivOrigin;
        this.ivPlaceholder = ivPlaceholder;
        this.ivPreview = ivPreview;
        this.ivStroke = ivStroke;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ItemFaceUploadBinding bind(@NonNull View rootView) {
        int id;
        // The labelled block gives every failed lookup one exit. id always holds the last id
        // tried, so after a break it names the first child not found. For example, if
        // iv_placeholder is absent, the lookups stop before iv_preview is searched and id equals
        // R.id.iv_placeholder.
        missingId: {
            id = R.id.iv_origin;
            ShapeableImageView ivOrigin = ViewBindings.findChildViewById(rootView, id);
            if (ivOrigin == null) {
                break missingId;
            }

            id = R.id.iv_placeholder;
            ShapeableImageView ivPlaceholder = ViewBindings.findChildViewById(rootView, id);
            if (ivPlaceholder == null) {
                break missingId;
            }

            id = R.id.iv_preview;
            FaceClipImageView ivPreview = ViewBindings.findChildViewById(rootView, id);
            if (ivPreview == null) {
                break missingId;
            }

            id = R.id.iv_stroke;
            ShapeableImageView ivStroke = ViewBindings.findChildViewById(rootView, id);
            if (ivStroke == null) {
                break missingId;
            }

            // Reached only when all four lookups returned non-null. The cast throws
            // ClassCastException if rootView is not a ConstraintLayout.
            return new ItemFaceUploadBinding((ConstraintLayout) rootView, ivOrigin, ivPlaceholder,
                    ivPreview, ivStroke);
        }
        // getResourceName turns the numeric id into its full resource name, so the thrown message
        // identifies the view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.join("", "").concat(missingId));
    }

    @NonNull
    public static ItemFaceUploadBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemFaceUploadBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false even when attaching is wanted. parent only supplies
        // layout parameters here, and the view is added by hand below. A null parent with
        // attachToParent true fails with a NullPointerException at addView.
        View root = inflater.inflate(R.layout.item_face_upload, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
