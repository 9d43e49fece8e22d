/*
 * Binds the fragment_generate_record_list layout: a go-to-top button, an empty-state layout and a
 * RecyclerView under a ConstraintLayout root. inflate builds the view tree and hands it to bind.
 * bind finds each view by id in order and throws on the first one that is absent, so a returned
 * binding has all three views.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ai.photoart.fx.StringDecoder;
import com.ai.photoeditor.fx.R;

/**
 * Role: 生成记录列表布局视图绑定
 * <p>
 * File: FragmentGenerateRecordListBinding
 * <p>
 */
public final class FragmentGenerateRecordListBinding implements ViewBinding {

    /**
     * Returned by getRoot; bind casts the given view to ConstraintLayout, so a root of any other
     * type fails with ClassCastException.
     */
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final ImageView btnGotoTop;

    @NonNull
    public final LinearLayout emptyLayout;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Reached only from bind, after all three lookups have succeeded.
     */
    private FragmentGenerateRecordListBinding(@NonNull ConstraintLayout root,
                                              @NonNull ImageView btnGotoTop,
                                              @NonNull LinearLayout emptyLayout, @NonNull RecyclerView recyclerView) {
        this.root = root;
        this.btnGotoTop = btnGotoTop;
        this.emptyLayout = emptyLayout;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static FragmentGenerateRecordListBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attach; the caller is responsible for placing the returned root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentGenerateRecordListBinding inflate(@NonNull LayoutInflater inflater,
                                                            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is done by addView rather than by the inflater, so the binding's root is
        // always the inflated layout. parent must be non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_generate_record_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentGenerateRecordListBinding bind(@NonNull View rootView) {
        // Updated before every lookup so that the error path can report which id failed.
        int id;
        missingId:
        {
            id = R.id.btn_goto_top;
            ImageView btnGotoTop = ViewBindings.findChildViewById(rootView, id);
            if (btnGotoTop == null) {
                break missingId;
            }

            id = R.id.ly_empty;
            LinearLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
            if (emptyLayout == null) {
                break missingId;
            }

            // RecyclerView is looked up last, so a missing button or empty layout is reported even
            // when the list is also absent.
            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // The cast to ConstraintLayout runs only after all lookups succeed, so a missing child
            // is reported before a wrong root type would be.
            return new FragmentGenerateRecordListBinding((ConstraintLayout) rootView, btnGotoTop,
                    emptyLayout, recyclerView);
        }
        // For example, if btn_goto_top is found but ly_empty is missing, id is R.id.ly_empty and
        // its full resource name ends the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(
                StringDecoder.decode("", "").concat(missingId));
    }
}
