/*
 * Lists photo-effect styles grouped by business type. On view creation it asks PhotoStyleManager
 * for every business type and keeps those whose category type is 1 or 2. Each kept group becomes
 * one row with a title and a horizontal strip driven by a HomeStylesAdapter, which is cached per
 * business type. Tapping a pro style opens billing when the user has no VIP. Any other tap
 * finishes the host activity with an OK result that carries the style under an "effect" tool key.
 */
package com.velritia.collage.ui.lib;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.ai.photoart.fx.beans.DisplayableStyle;
import com.ai.photoart.fx.beans.PhotoStyle;
import com.ai.photoart.fx.billing.BillingManager;
import com.ai.photoart.fx.billing.beans.BillingUtm;
import com.ai.photoart.fx.databinding.FragmentEffectLibBinding;
import com.ai.photoart.fx.databinding.ItemEffectLibGridBinding;
import com.ai.photoart.fx.settings.AppSettings;
import com.ai.photoart.fx.ui.common.DataBoundListAdapter;
import com.ai.photoart.fx.ui.home.adapter.HomeStylesAdapter;
import com.ai.photoart.fx.ui.photo.basic.PhotoToolHelper;
import com.ai.photoart.fx.ui.photo.basic.PhotoStyleManager;

import java.util.ArrayList;
import java.util.HashMap;

public class EffectLibFragment extends BaseLibFragment {

    private FragmentEffectLibBinding binding;
    /**
     * One style list per kept business type, in the order getBusinessTypes returns them.
     */
    private ArrayList<ArrayList<PhotoStyle>> styleGroups;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentEffectLibBinding.inflate(inflater, container, false);
        loadStyles();
        return binding.getRoot();
    }

    /**
     * Runs on every onCreateView, so a recreated view gets a new group list and a new adapter,
     * with an empty style cache.
     */
    private void loadStyles() {
        ArrayList<String> businessTypes = PhotoStyleManager.getInstance().getBusinessTypes();
        styleGroups = new ArrayList<>();
        for (String type : businessTypes) {
            int vhType = PhotoToolHelper.getCategoryTypeOf(type);
            // keep only the groups of view holder type 1 or 2
            if (vhType == 1
                    || vhType == 2) {
                styleGroups.add(PhotoStyleManager.getInstance().getPhotoStyles(type));
            }
        }

        DataBoundListAdapter<ArrayList<PhotoStyle>, ItemEffectLibGridBinding> styleGroupAdapter = new EffectStyleAdapter();
        styleGroupAdapter.setItemsNoDiff(styleGroups);
        binding.recyclerView.setAdapter(styleGroupAdapter);
    }

    private class EffectStyleAdapter extends DataBoundListAdapter<ArrayList<PhotoStyle>, ItemEffectLibGridBinding> {

        /**
         * Keyed by business type, so a recycled row bound to the same group reuses its
         * HomeStylesAdapter instead of building a new one on each bind.
         */
        private final HashMap<String, HomeStylesAdapter> adapterCache = new HashMap<>();

        @NonNull
        @Override
        protected ItemEffectLibGridBinding createBinding(ViewGroup parent) {
            return ItemEffectLibGridBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        }

        @Override
        protected boolean areItemsTheSame(ArrayList<PhotoStyle> oldItem, ArrayList<PhotoStyle> newItem) {
            return false;
        }

        @Override
        protected boolean areContentsTheSame(ArrayList<PhotoStyle> oldItem, ArrayList<PhotoStyle> newItem) {
            return false;
        }

        @Override
        protected void bindItem(ItemEffectLibGridBinding binding, ArrayList<PhotoStyle> item) {
            // An empty group is skipped because its business type is read from the first style; a
            // recycled row then keeps its earlier content.
            if (item == null || item.isEmpty()) {
                return;
            }
            binding.setStyles(item);
            Context context = binding.getRoot().getContext();
            // Every style in a list came from getPhotoStyles for one type, so the first style's
            // business type names the whole row.
            String businessType = item.get(0).getBusinessType();
            binding.tvTitle.setText(PhotoToolHelper.getToolTitle(context, businessType));
            HomeStylesAdapter stylesAdapter = getOrCreateAdapter(context, businessType);
            // Passes a new list holding the same styles, so the strip adapter does not share the
            // list object stored in styleGroups.
            stylesAdapter.setConfigs(new ArrayList<>(item));
            stylesAdapter.attachToRecyclerView(binding.recyclerView, RecyclerView.HORIZONTAL, 1);
        }

        private HomeStylesAdapter getOrCreateAdapter(Context context, String businessType) {
            HomeStylesAdapter adapter = adapterCache.get(businessType);
            if (adapter == null) {
                // The click listener captures the context from the first bind for this business
                // type, and later binds reuse it through the cache.
                adapter = new HomeStylesAdapter(HomeStylesAdapter.SIZE_SMALL, HomeStylesAdapter.RATIO_PORTRAIT,
                        new HomeStylesAdapter.OnStyleClickListener() {
                            @Override
                            public void onStyleClick(DisplayableStyle style) {
                                EffectStyleAdapter.this.onStyleClick(context, (PhotoStyle) style);
                            }
                        });
                adapterCache.put(businessType, adapter);
            }

            return adapter;
        }

        /**
         * A style needs VIP only when isPro is true and AppSettings reports no VIP type. In that
         * case billing is launched and the activity stays open; otherwise the style itself is
         * returned as the result.
         */
        private void onStyleClick(Context context, PhotoStyle style) {
            if (style.isPro() && !AppSettings.hasVipType(context)) {
                BillingManager.launchBilling(context, BillingUtm.obtain(context, "EffectLib"));
            } else {
                Activity activity = getActivity();
                if (activity != null) {
                    Intent intent = new Intent();
                    intent.putExtra("RESULT_KEY_EDITOR_TOOL", "effect");
                    intent.putExtra("RESULT_KEY_INFO", style);
                    activity.setResult(Activity.RESULT_OK, intent);
                    activity.finish();
                }
            }
        }
    }
}
