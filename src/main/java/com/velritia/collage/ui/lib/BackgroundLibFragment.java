/*
 * Library tab for pattern background groups, built on HomeGroupInfoFragment. It gives the base
 * class the bundled pattern JSON, the parser for it, and the source settings. It answers per-group
 * questions by looking up MaterialManager's loaded pattern groups. When a group is picked,
 * returnResult records the choice and finishes the host activity with an OK result that carries
 * the group id under a "border" tool key.
 */
package com.velritia.collage.ui.lib;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;

import com.velritia.collage.model.BaseResInfo;
import com.velritia.collage.model.GroupBaseInfo;
import com.velritia.collage.model.PatternGroupInfo;
import com.velritia.collage.service.material.MaterialManager;
import com.velritia.collage.util.io.AssetUtils;

import java.util.List;

public class BackgroundLibFragment extends HomeGroupInfoFragment {

    @Override
    protected List<GroupBaseInfo<? extends BaseResInfo>> parseGroups(String json) {
        return GroupLoader.parsePatternGroups(json);
    }

    /**
     * Returns whatever AssetUtils.readAsset gives for the bundled pattern config asset;
     * parseGroups receives JSON text.
     */
    @Override
    protected String getConfigPath() {
        return AssetUtils.readAsset(getContext(), "config/json_home_pattern_config.json");
    }

    @Override
    protected void onViewInflated(View view) {
        super.onViewInflated(view);
    }


    /**
     * When MaterialManager already holds the pattern group, the count is the size of its
     * background list, or 0 if that list is null. Otherwise the base class's count is used, so a
     * group whose material is not loaded still shows a number.
     */
    @Override
    protected int getGroupItemCount(@NonNull GroupBaseInfo<? extends BaseResInfo> item) {
        PatternGroupInfo patternGroupInfo = MaterialManager.getInstance().getPatternGroup(item.groupId);
        if (patternGroupInfo == null) {
            return super.getGroupItemCount(item);
        }

        if (patternGroupInfo.getBgInfos() != null) {
            return patternGroupInfo.getBgInfos().size();
        }

        return 0;
    }

    /**
     * A group counts as having material only when MaterialManager returns a pattern group for its
     * id.
     */
    @Override
    protected boolean hasGroupMaterial(GroupBaseInfo<? extends BaseResInfo> item) {
        return MaterialManager.getInstance().getPatternGroup(item.groupId) != null;
    }

    @Override
    protected boolean isGroupVip(GroupBaseInfo info) {
        if (info == null) {
            return false;
        }
        return info.isVip();
    }


    /**
     * Sets the inherited materialType and configKey fields that identify this tab's source to the
     * base class.
     */
    @Override
    protected void configureSource() {
        materialType = 2;
        configKey = "home_pattern_config";
    }

    @Override
    protected void onPostLoad() {
        super.onPostLoad();
    }

    /**
     * onGroupSelected runs before the activity null check, so the selection is recorded even when
     * the fragment is no longer attached.
     */
    @Override
    protected void returnResult(int groupId) {
        onGroupSelected(groupId);
        Activity activity = getActivity();
        if (activity != null) {
            Intent intent = new Intent();
            intent.putExtra("RESULT_KEY_EDITOR_TOOL", "border");
            intent.putExtra("RESULT_KEY_INFO", groupId);

            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        }
    }
}
