/*
 * Merges the photo styles of several businesses into one list for the inherited AllStylesAdapter,
 * ordered by each style's priority for the current country. The map of styles per business is the
 * shared state. updateBusinesses reconciles its keys with a new business list and loads lists for
 * newly added businesses from PhotoStyleManager. setStylesFor replaces a single entry. After
 * either change, the whole merged and sorted list is submitted again.
 */
package com.ai.photoart.fx.ui.home.adapter;

import com.ai.photoart.fx.App;
import com.ai.photoart.fx.RegionHelper;
import com.ai.photoart.fx.beans.PhotoStyle;
import com.ai.photoart.fx.beans.PhotoStyleBusiness;
import com.ai.photoart.fx.ui.photo.adapter.AllStylesAdapter;
import com.ai.photoart.fx.ui.photo.basic.PhotoStyleManager;
import com.ai.photoart.fx.ui.photo.basic.PriorityUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import v2.LocaleHelper;

public class ForYouStylesAdapter extends AllStylesAdapter {

    /**
     * Its keys are the businesses currently shown. Insertion order is not kept, so the merge order
     * before sorting follows HashMap iteration.
     */
    private final HashMap<PhotoStyleBusiness, List<PhotoStyle>> stylesByBusiness = new HashMap<>();

    public ForYouStylesAdapter(StyleClickListener clickListener) {
        setOnItemClickListener(clickListener);
    }

    // Higher priority for the given region comes first
    private static int compareByPriority(String region, PhotoStyle a, PhotoStyle b) {
        // The result is b minus a, so priorities a=5 and b=2 give 2-5=-3 and a is placed before b.
        return PriorityUtil.getCountryPriority(b.getMultiCountryPriority(), region)
                - PriorityUtil.getCountryPriority(a.getMultiCountryPriority(), region);
    }

    private void sortAndSubmit() {
        List<PhotoStyle> merged = new ArrayList<>();
        for (List<PhotoStyle> list : stylesByBusiness.values()) {
            merged.addAll(list);
        }

        String region;
        // A user-chosen country overrides the device locale's country code.
        if (RegionHelper.hasCustomCountry()) {
            region = RegionHelper.getCustomCountry(App.context());
        } else {
            region = LocaleHelper.getCountryCode();
        }

        // List.sort is stable, so styles with equal priority keep their merge order.
        merged.sort((a, b) -> compareByPriority(region, a, b));

        submitStyles(merged);
    }

    public boolean hasBusiness(PhotoStyleBusiness business) {
        return stylesByBusiness.containsKey(business);
    }

    public void updateBusinesses(List<PhotoStyleBusiness> businesses) {
        // 删除不在新列表中的业务
        stylesByBusiness.keySet().removeIf(key -> !businesses.contains(key));
        // 添加未填充数据的新业务
        for (PhotoStyleBusiness business : businesses) {
            // Lists already present, including ones passed to setStylesFor, are kept rather than
            // reloaded.
            if (!stylesByBusiness.containsKey(business)) {
                stylesByBusiness.put(business,
                        PhotoStyleManager.getInstance().getPhotoStyles(business.getBusinessType()));
            }
        }
        sortAndSubmit();
    }

    /**
     * A business not in the last updateBusinesses list can be added here. It stays until the next
     * updateBusinesses call drops it.
     */
    public void setStylesFor(PhotoStyleBusiness business, List<PhotoStyle> styles) {
        stylesByBusiness.put(business, styles);
        sortAndSubmit();
    }
}
