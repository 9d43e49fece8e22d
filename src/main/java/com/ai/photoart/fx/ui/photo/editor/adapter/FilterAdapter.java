/*
 * Binds filter groups and their filters into an expandable list. A group row shows its icon,
 * loaded with Glide from a URL or a bitmap, together with its download state, its name on a
 * background colour, and either a VIP lock or a hot flag. A child row shows its icon and name and,
 * when it is the selected filter, a strength level. The level lives in selectedLevel. It is filled
 * in from the filter's own level the first time the selected row binds, and setSelectedLevel then
 * writes it straight into the last bound level view without rebinding.
 */
package com.ai.photoart.fx.ui.photo.editor.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ai.photoart.fx.StringDecoder;
import com.ai.photoart.fx.databinding.ItemFilterBinding;
import com.ai.photoart.fx.databinding.ItemFilterFolderBinding;
import com.ai.photoart.fx.settings.AppSettings;
import com.ai.photoart.fx.ui.common.ExpandableDataBoundListAdapter;
import com.ai.photoart.fx.widget.CustomTextView;
import com.ai.photoeditor.fx.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.integration.webp.decoder.WebpDrawable;
import com.bumptech.glide.integration.webp.decoder.WebpDrawableTransformation;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.velritia.collage.filter.FilterGroupInfo;
import com.velritia.collage.filter.FilterInfo;
import com.velritia.collage.filter.FilterManager;
import com.velritia.collage.model.ResType;

import java.util.List;

public class FilterAdapter extends ExpandableDataBoundListAdapter<FilterGroupInfo, FilterInfo,
        ItemFilterFolderBinding, ItemFilterBinding> {

    private final Transformation<Bitmap> transformation = new CenterCrop();

    private FilterInfo selectedFilter = null;
    /**
     * -1 means the level is not set yet, and bindChildView fills it in from the selected filter.
     */
    private int selectedLevel = -1;
    /**
     * Level view of the row that last bound the selected filter. setSelectedLevel updates this
     * view directly.
     */
    private CustomTextView currentLevelView;
    private int placeholderResId = R.color.color_black_800;

    public int getSelectedLevel() {
        return selectedLevel;
    }

    @Override
    public FilterGroupInfo getGroup(int groupPosition) {
        // setFilterGroups must already have been called with a list that covers groupPosition.
        return filterGroups.get(groupPosition);
    }

    public FilterInfo getSelectedFilter() {
        return selectedFilter;
    }

    public boolean isVipLocked(Context context, FilterGroupInfo filterGroupInfo) {
        if (filterGroupInfo.isVip) {
            // A VIP group is locked only when the user has no VIP type.
            return !AppSettings.hasVipType(context);
        } else {
            return false;
        }
    }

    @Override
    public void bindChildView(ItemFilterBinding binding, FilterGroupInfo groupBean, FilterInfo item) {
        if (item == null) {
            return;
        }
        binding.setFilterInfo(item);
        Glide.with(binding.getRoot().getContext())
                .load(item.getIconImage())
                .placeholder(placeholderResId)
                .optionalTransform(transformation)
                .optionalTransform(WebpDrawable.class, new WebpDrawableTransformation(transformation))
                .into(binding.ivIcon);

        // indexOf finds the first equal item. The filter at position 0 gets a fixed label and
        // never shows a level.
        int position = groupBean.items.indexOf(item);
        if (position == 0) {
            binding.tvName.setText(StringDecoder.decode("", ""));
        } else {
            binding.tvName.setText(item.getName());
        }
        binding.tvName.setBackgroundResource(R.color.color_black_80p);

        boolean isSelect = selectedFilter != null && selectedFilter.equals(item);
        binding.viewSelected.setVisibility(isSelect ? View.VISIBLE : View.INVISIBLE);
        if (isSelect) {
            if (selectedLevel < 0) {
                // Converts the fractional level to a whole percentage by truncating. For example,
                // 0.75 becomes 75 and 0.999 becomes 99.
                selectedLevel = (int) (item.getFilterLevel() * 100);
            }
            binding.tvLevel.setText(selectedLevel + "");
            binding.tvLevel.setVisibility(position == 0 ? View.INVISIBLE : View.VISIBLE);

            // Recorded so that later slider changes can update this text without rebinding the
            // list.
            currentLevelView = binding.tvLevel;
        }
    }

    @Override
    public void bindGroupView(ItemFilterFolderBinding binding, FilterGroupInfo item, boolean isExpand) {
        if (item == null) {
            return;
        }
        binding.setFilterGroupInfo(item);
        Context context = binding.getRoot().getContext();
        // A group with id -200 gets only its data-binding variable set, and none of the views
        // below are touched.
        if (item.groupId != -200) {
            boolean isDownloaded = FilterManager.getInstance().isGroupDownloaded(item.groupId);
            // && binds tighter than ||, so the icon is loaded as a URL when it is non-empty and
            // starts with a fixed prefix, or whenever the resource type is ONLINE. Otherwise the
            // group's bitmap is loaded.
            if (!TextUtils.isEmpty(item.icon) && item.icon.startsWith(StringDecoder.decode("", "")) ||
                    item.getResType() == ResType.ONLINE) {
                Glide.with(context)
                        .load(item.icon)
                        .placeholder(placeholderResId)
                        .optionalTransform(transformation)
                        .optionalTransform(WebpDrawable.class, new WebpDrawableTransformation(transformation))
                        .into(binding.ivIcon);
            } else {
                Glide.with(context)
                        .load(item.getIconBitmap())
                        .placeholder(placeholderResId)
                        .optionalTransform(transformation)
                        .optionalTransform(WebpDrawable.class, new WebpDrawableTransformation(transformation))
                        .into(binding.ivIcon);
            }

            if (item.isDownloading) {
                binding.viewDownloading.setVisibility(View.VISIBLE);
            } else {
                binding.viewDownloading.setVisibility(View.INVISIBLE);
            }
            binding.tvName.setText(item.groupName);
            if (TextUtils.isEmpty(item.hexColor)) {
                binding.tvName.setBackgroundResource(R.color.black);
            } else {
                // Color.parseColor throws IllegalArgumentException when the hex string is
                // malformed.
                binding.tvName.setBackgroundColor(Color.parseColor(item.hexColor));
            }
            // Badge priority: a downloaded group shows neither badge, then a VIP lock beats the
            // hot flag, and a group that is none of these shows no badge.
            if (isDownloaded) {
                binding.ivVip.setVisibility(View.GONE);
                binding.ivFlag.setVisibility(View.GONE);
            } else {
                if (isVipLocked(context, item)) {
                    binding.ivVip.setVisibility(View.VISIBLE);
                    binding.ivFlag.setVisibility(View.GONE);
                } else {
                    if (item.isHot) {
                        binding.ivVip.setVisibility(View.GONE);
                        binding.ivFlag.setImageResource(R.drawable.ic_flag_hot_w);
                        binding.ivFlag.setVisibility(View.VISIBLE);
                    } else {
                        binding.ivVip.setVisibility(View.GONE);
                        binding.ivFlag.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    @Override
    public ItemFilterBinding createChildViewHolder(ViewGroup parent, int viewType) {
        return ItemFilterBinding.inflate(
                LayoutInflater.from(parent.getContext()),
                parent,
                false
        );
    }

    @Override
    public ItemFilterFolderBinding createGroupViewHolder(ViewGroup parent, int viewType) {
        return ItemFilterFolderBinding.inflate(
                LayoutInflater.from(parent.getContext()),
                parent,
                false
        );
    }

    public void setSelectedLevel(int progress) {
        // Only the stored value and the last bound level view change, and no rows are rebound.
        selectedLevel = progress;
        if (currentLevelView != null) {
            currentLevelView.setText(progress + "");
        }
    }

    public void setSelectedFilter(FilterInfo selectFilter) {
        this.selectedFilter = selectFilter;
        // selectedLevel is not reset here, so the new filter only gets its own default level if
        // the caller also sets the level back below zero.
        notifyDataSetChanged();
        if (selectFilter == null) {
            // Clearing the view after the rebind request stops setSelectedLevel from writing into
            // a row that no longer shows a selection.
            currentLevelView = null;
        }
    }

    private List<FilterGroupInfo> filterGroups;

    public void setFilterGroups(List<FilterGroupInfo> filterGroups) {
        this.filterGroups = filterGroups;
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        // With no groups set, the list reports zero groups.
        return filterGroups == null ? 0 : filterGroups.size();
    }
}
