/*
 * Shows one filter group with a single button that downloads the group and, on success, returns
 * its id as the result and closes. The group is read from the intent as a parcel and replaced by
 * the manager's entry with the same id when there is one. Without any group, the activity closes
 * at once. The button reads use or download depending on whether the manager reports the group as
 * used, but the click takes the same path either way.
 */
package com.velritia.collage.ui.lib;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.ai.photoart.fx.databinding.ActivityMaterialDetailBinding;
import com.ai.photoart.fx.databinding.FragmentMaterialDetailBinding;
import com.ai.photoart.fx.ui.common.BaseActivity;
import com.ai.photoeditor.fx.R;
import com.velritia.collage.filter.FilterDownloader;
import com.velritia.collage.filter.FilterGroupInfo;
import com.velritia.collage.filter.FilterManager;
import com.velritia.collage.model.BaseResInfo;
import com.velritia.collage.model.GroupBaseInfo;

/**
 * Detail of one filter group, opened from the filter library. "Use" downloads the group when it is
 * not on the device yet, then hands its id back as the library pages do (extras
 * RESULT_KEY_EDITOR_TOOL / RESULT_KEY_INFO).
 */
public class GroupInfoDetailActivity extends BaseActivity {

    /**
     * Used by start when forResult is set, so the caller's onActivityResult can tell this result
     * apart.
     */
    public static final int REQUEST_CODE = 1007;
    private static final String EXTRA_GROUP = "group_info";

    private FragmentMaterialDetailBinding detailBinding;
    private FilterGroupInfo group;

    /**
     * When forResult is false, the result set on success does not reach the caller.
     */
    public static void start(Activity activity, GroupBaseInfo<? extends BaseResInfo> groupInfo, boolean forResult) {
        Intent intent = new Intent(activity, GroupInfoDetailActivity.class);
        intent.putExtra(EXTRA_GROUP, groupInfo);
        if (forResult) {
            activity.startActivityForResult(intent, REQUEST_CODE);
        } else {
            activity.startActivity(intent);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityMaterialDetailBinding binding = ActivityMaterialDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The detail layout is inflated into the activity's fragment container and attached
        // immediately.
        detailBinding = FragmentMaterialDetailBinding.inflate(getLayoutInflater(), binding.fragmentContainer, true);

        // The parcel carries no items or zip url: the group is found again through its id.
        FilterGroupInfo passed = getIntent().getParcelableExtra(EXTRA_GROUP);
        FilterGroupInfo known = passed == null ? null : FilterManager.getInstance().getGroupInfo(passed.groupId);
        group = known != null ? known : passed;
        // The return stops the rest of the setup from running with a null group.
        if (group == null) {
            finish();
            return;
        }

        binding.btnBack.setOnClickListener(v -> finish());
        binding.tvLib.setText(group.groupName);
        detailBinding.pbDownload.setVisibility(View.GONE);
        detailBinding.tvDownload.setText(FilterManager.getInstance().isGroupUsed(group.groupId) ? R.string.use : R.string.download);
        detailBinding.btnDownloadGroup.setOnClickListener(v -> downloadAndUse());
    }

    private void downloadAndUse() {
        // The progress bar is hidden again only on failure, because success closes the screen.
        detailBinding.pbDownload.setVisibility(View.VISIBLE);
        FilterDownloader.getInstance().download(group, new FilterDownloader.DownloadCallback() {
            @Override
            public void onSuccess(FilterGroupInfo info) {
                Intent intent = new Intent();
                // The result carries the tool name "filter" and the group id as an int.
                intent.putExtra("RESULT_KEY_EDITOR_TOOL", "filter");
                intent.putExtra("RESULT_KEY_INFO", info.groupId);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }

            @Override
            public void onFailure(FilterGroupInfo info) {
                // On failure the screen stays open, so the button can be tapped again.
                detailBinding.pbDownload.setVisibility(View.GONE);
                Toast.makeText(GroupInfoDetailActivity.this, R.string.error, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
