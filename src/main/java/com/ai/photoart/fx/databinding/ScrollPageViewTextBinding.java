/*
 * Gives typed access to a LinearLayout text-editing panel: three RecyclerViews, six image buttons
 * and a CustomTextView title. The inflate overloads end in bind, which looks up the ten children
 * by id in a fixed order. bind either constructs the binding or throws with the resource name of
 * the first id not found. Several fields carry names different from their view ids, and the
 * constructor's argument order is what ties each id to its field.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ai.photoart.fx.StringDecoder;
import com.ai.photoart.fx.widget.CustomTextView;
import com.ai.photoeditor.fx.R;

public final class ScrollPageViewTextBinding implements ViewBinding {

    /**
     * Returned by getRoot; the layout's top-level view must be a LinearLayout for bind's cast to
     * succeed.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Holds the view with id bg_recycler_view, which bind passes in as bgRecyclerView.
     */
    @NonNull
    public final RecyclerView rvPattern;

    /**
     * Holds the view with id btn_done.
     */
    @NonNull
    public final ImageView btnConfirm;

    @NonNull
    public final ImageView btnLibrary;

    @NonNull
    public final ImageView btnTextBg;

    @NonNull
    public final ImageView btnTextColor;

    @NonNull
    public final ImageView btnTextFont;

    @NonNull
    public final ImageView btnTextKeyboard;

    /**
     * Holds the view with id color_recycler_view.
     */
    @NonNull
    public final RecyclerView rvColor;

    /**
     * Holds the view with id font_recycler_view.
     */
    @NonNull
    public final RecyclerView rvFont;

    @NonNull
    public final CustomTextView tvTitle;

    /**
     * Parameters are named after the layout ids while the fields use other names, so the mapping
     * is purely positional; for example the second argument lands in rvPattern and the third in
     * btnConfirm. Swapping two arguments of the same type would still compile but wire the wrong
     * view.
     */
    private ScrollPageViewTextBinding(@NonNull LinearLayout rootView,
            @NonNull RecyclerView bgRecyclerView, @NonNull ImageView btnDone,
            @NonNull ImageView btnLibrary, @NonNull ImageView btnTextBg,
            @NonNull ImageView btnTextColor, @NonNull ImageView btnTextFont,
            @NonNull ImageView btnTextKeyboard, @NonNull RecyclerView colorRecyclerView,
            @NonNull RecyclerView fontRecyclerView, @NonNull CustomTextView tvTitle) {
        this.rootView = rootView;
        this.rvPattern = bgRecyclerView;
        this.btnConfirm = btnDone;
        this.btnLibrary = btnLibrary;
        this.btnTextBg = btnTextBg;
        this.btnTextColor = btnTextColor;
        this.btnTextFont = btnTextFont;
        this.btnTextKeyboard = btnTextKeyboard;
        this.rvColor = colorRecyclerView;
        this.rvFont = fontRecyclerView;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attachment; the caller places the returned root.
     */
    @NonNull
    public static ScrollPageViewTextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ScrollPageViewTextBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false returns the inflated root rather than parent, giving bind the view it
        // needs to search; parent only contributes layout params.
        View root = inflater.inflate(R.layout.scroll_page_view_text, parent, false);
        // A true attachToParent needs a non-null parent, or addView throws a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ScrollPageViewTextBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that could not be found.
        int id;
        // Each step records its id before the search, so a break leaves id on the missing view; if
        // color_recycler_view is absent, the first seven lookups succeed and the exception names
        // color_recycler_view.
        missingId: {
            id = R.id.bg_recycler_view;
            RecyclerView bgRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (bgRecyclerView == null) {
                break missingId;
            }

            id = R.id.btn_done;
            ImageView btnDone = ViewBindings.findChildViewById(rootView, id);
            if (btnDone == null) {
                break missingId;
            }

            id = R.id.btn_library;
            ImageView btnLibrary = ViewBindings.findChildViewById(rootView, id);
            if (btnLibrary == null) {
                break missingId;
            }

            id = R.id.btn_text_bg;
            ImageView btnTextBg = ViewBindings.findChildViewById(rootView, id);
            if (btnTextBg == null) {
                break missingId;
            }

            id = R.id.btn_text_color;
            ImageView btnTextColor = ViewBindings.findChildViewById(rootView, id);
            if (btnTextColor == null) {
                break missingId;
            }

            id = R.id.btn_text_font;
            ImageView btnTextFont = ViewBindings.findChildViewById(rootView, id);
            if (btnTextFont == null) {
                break missingId;
            }

            id = R.id.btn_text_keyboard;
            ImageView btnTextKeyboard = ViewBindings.findChildViewById(rootView, id);
            if (btnTextKeyboard == null) {
                break missingId;
            }

            id = R.id.color_recycler_view;
            RecyclerView colorRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (colorRecyclerView == null) {
                break missingId;
            }

            id = R.id.font_recycler_view;
            RecyclerView fontRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (fontRecyclerView == null) {
                break missingId;
            }

            id = R.id.tv_title;
            CustomTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Reached only when all ten lookups returned non-null; the LinearLayout cast throws
            // ClassCastException for any other root type.
            return new ScrollPageViewTextBinding((LinearLayout) rootView, bgRecyclerView, btnDone,
                    btnLibrary, btnTextBg, btnTextColor, btnTextFont, btnTextKeyboard,
                    colorRecyclerView, fontRecyclerView, tvTitle);
        }
        // Resolves the missing id to its package:type/entry name so the message identifies the
        // view.
        String missingId = rootView.getResources().getResourceName(id);
        // Throws rather than returning null, so no binding is ever handed out with a missing view.
        throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
    }
}
