/*
 * Shows filter groups as a vertical list of cards. On view creation it reads the "ComeFrom" intent
 * flag and builds the views. About 200 ms later it loads groups, first from the bundled asset JSON
 * and then from the cached remote config string, and each successful parse replaces the shown
 * list. Pull-to-refresh repeats only the remote step. Parsing goes through FilterGroupParser,
 * drops glitch groups when the flag is set, and publishes on the main thread. A card's button
 * returns the group id as a "filter" result when FilterManager reports the group used; otherwise
 * the button, like a tap on the card, opens GroupInfoDetailActivity.
 */
package com.velritia.collage.ui.lib;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ai.photoart.fx.common.utils.SystemUtils;
import com.ai.photoart.fx.databinding.ItemResImageBinding;
import com.ai.photoart.fx.databinding.ViewGroupFilterLandBinding;
import com.ai.photoart.fx.repository.RemoteConfigHelper;
import com.ai.photoart.fx.common.utils.ThrottledClickListener;
import com.ai.photoart.fx.ui.common.DataBoundListAdapter;
import com.ai.photoeditor.fx.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.integration.webp.decoder.WebpDrawable;
import com.bumptech.glide.integration.webp.decoder.WebpDrawableTransformation;
import com.bumptech.glide.load.Transformation;
import com.velritia.collage.filter.FilterGroupInfo;
import com.velritia.collage.filter.FilterGroupParser;
import com.velritia.collage.filter.FilterInfo;
import com.velritia.collage.filter.FilterManager;
import com.velritia.collage.model.BaseResInfo;
import com.velritia.collage.model.GroupBaseInfo;
import com.velritia.collage.util.io.AssetUtils;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class FilterMaterialFragment  extends BaseLibFragment implements SwipeRefreshLayout.OnRefreshListener{


    private final String tag =  "CustomFilterMaterialFragment";
    /**
     * The single list both filled by each parse and handed to filterAdapter; it is cleared and
     * refilled in place rather than replaced.
     */
    private ArrayList<FilterGroupInfo> groups = new ArrayList<>();
    private SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private FrameLayout leftButton;
    private FrameLayout rightButton;
    /**
     * Index into groups, written only by selectGroupById.
     */
    private int selectedGroupIndex = 0;
    private FilterMaterialFragment.FilterMaterialAdapter filterAdapter;
    /**
     * One CenterCrop shared by both adapters; it is applied to static bitmaps directly and to
     * animated WebP through WebpDrawableTransformation.
     */
    private final Transformation<Bitmap> bitmapTransform = new com.bumptech.glide.load.resource.bitmap.CenterCrop();
    /**
     * When true, groups whose isGlitch is true are left out of every parse.
     */
    private boolean hideGlitch = false;
    /**
     * Reads the boolean "ComeFrom" extra from the host activity's intent, which launchFromSource
     * sets. The value stays false when the extra is absent, for example after launch(). The
     * isAdded guard keeps getActivity() from being used while detached.
     */
    private void readComeFrom() {
        if (!isAdded()) {
            return;
        }

        if(getActivity().getIntent() != null){
            Intent intent = getActivity().getIntent();
            if(intent.hasExtra("ComeFrom")){
                hideGlitch = intent.getBooleanExtra("ComeFrom",false);
            }
        }
    }
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        int layoutId = R.layout.custom_filter_material_fragment;

        LayoutInflater inf = LayoutInflater.from(getContext());
        View view = inf.inflate(layoutId, container, false);
        readComeFrom();
        initViews(view);
        // The Handler binds to the calling thread's looper, the main thread during onCreateView.
        // Loading therefore runs 200 ms after the view is returned, once initViews has created
        // filterAdapter and refreshLayout.
        Handler handler = new Handler();
        handler.postDelayed(() -> loadFilters(), 200);
        return view;
    }
    /**
     * Both steps post their results to the main thread in call order. So when the remote JSON
     * parses into groups, its list is applied last and is the one left showing; otherwise the
     * asset list stays.
     */
    private void loadFilters() {
        // bundled config first, then the cached remote config
        loadConfigFromAssets();
        loadFiltersFromCache();
    }

    /**
     * Any exception while reading or parsing the asset is printed and swallowed, so the remote
     * step still runs.
     */
    private void loadConfigFromAssets() {
        try {
            String json = AssetUtils.readAsset(getContext(), "config/json_filters_config.json");
            if (!TextUtils.isEmpty(json)) {
                parseFilterJson(json);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The spinner is stopped before the empty check, so a refresh with no cached config still ends
     * the refresh state.
     */
    private void loadFiltersFromCache() {
        // 加载内容源
        String json = RemoteConfigHelper.getInstance().getConfigString("json_filters_config_new");
        refreshLayout.setRefreshing(false);
        if (!TextUtils.isEmpty(json)) {
            parseFilterJson(json);
        }
    }

    /**
     * Malformed JSON is printed and the call returns with the shown list unchanged, as does a null
     * result from FilterGroupParser. The filter keeps every group when hideGlitch is false. When
     * it is true, input [A(glitch), B] yields [B]. toList emits once, and observeOn moves the
     * adapter update to the main thread.
     */
    @SuppressLint("CheckResult")
    private void parseFilterJson(String json) {
        if (TextUtils.isEmpty(json)) {
            return;
        }

        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(json);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (jsonObject == null) {
            return;
        }

        ArrayList<FilterGroupInfo> groupsSrc = FilterGroupParser.parse(jsonObject);
        ArrayList<FilterGroupInfo> groupsNew = new ArrayList<>();
        if(groupsSrc != null) {
            Observable.fromIterable(groupsSrc).filter(new Predicate<FilterGroupInfo>() {
                @Override
                public boolean test(FilterGroupInfo info) throws Exception {
                    boolean isG = info.isGlitch();
                    if(hideGlitch){
                        return !isG;
                    }else{
                        return true;
                    }
                }
            }).toList().observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<List<FilterGroupInfo>>() {
                @Override
                public void accept(List<FilterGroupInfo> filterGroupInfos) throws Exception {
                    // Clearing and refilling the same list the adapter already holds keeps groups
                    // and the adapter pointing at one list.
                    groups.clear();
                    groups.addAll(filterGroupInfos);
                    filterAdapter.setItemsNoDiff(groups);
                }
            });
        }
    }

    /**
     * Ids of 0 or below are rejected at once. Otherwise the index of the first group with that id
     * is stored and true is returned; false means no group matched and the old index is kept.
     */
    private boolean selectGroupById(int selectedGroupId) {
        if (selectedGroupId <= 0) {
            return false;
        }

        if (groups != null) {
            for (int i = 0; i < groups.size(); i++) {
                FilterGroupInfo group = groups.get(i);
                if (group.groupId == selectedGroupId) {
                    selectedGroupIndex = i;
                    return true;
                }
            }
        }

        return false;
    }
    /**
     * Must run before loadFilters, because the parse callback calls filterAdapter and
     * loadFiltersFromCache calls refreshLayout.
     */
    private void initViews(View view) {
        leftButton = view.findViewById(R.id.btn_left);
        rightButton = view.findViewById(R.id.btn_right);
        // INVISIBLE hides both arrow buttons while still keeping their space in the layout.
        leftButton.setVisibility(View.INVISIBLE);
        rightButton.setVisibility(View.INVISIBLE);
        refreshLayout = view.findViewById(R.id.refresh_layout);
        refreshLayout.setColorSchemeResources(R.color.color_yellow);
        refreshLayout.setOnRefreshListener(this);
        recyclerView = view.findViewById(R.id.filter_recycle_view);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);

        // Each card gets a 3 dp bottom gap through the item decoration below.
        final int bottomOffset = SystemUtils.dpToPx(getContext(), 3.0F);
        RecyclerView.ItemDecoration itemDecoration = new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.bottom = bottomOffset;
            }
        };
        recyclerView.addItemDecoration(itemDecoration);
        filterAdapter = new FilterMaterialAdapter();
        recyclerView.setAdapter(filterAdapter);
    }
    @Override
    public void onRefresh() {
        loadFiltersFromCache();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public class FilterMaterialAdapter extends DataBoundListAdapter<FilterGroupInfo, ViewGroupFilterLandBinding> {

        @Override
        protected boolean areItemsTheSame(FilterGroupInfo oldItem, FilterGroupInfo newItem) {
            return false;
        }

        @Override
        protected boolean areContentsTheSame(FilterGroupInfo oldItem, FilterGroupInfo newItem) {
            return false;
        }
        /**
         * The group is read from the binding at click time, so a recycled card opens the group it
         * currently shows.
         */
        private void onItemClick(ViewGroupFilterLandBinding binding,android.view.View v) {
            FilterGroupInfo group = binding.getFilterGroupInfo();
            openGroupDetail(group);
        }

        @Override
        @NonNull
        protected ViewGroupFilterLandBinding createBinding(ViewGroup parent) {
            ViewGroupFilterLandBinding binding = ViewGroupFilterLandBinding.inflate(
                    LayoutInflater.from(parent.getContext()),
                    parent,
                    false);
            // The click listener is set once per created binding and reads the current item, so
            // bindItem does not need to set it again.
            binding.getRoot().setOnClickListener((v) -> {
                onItemClick(binding, v);
            });
            return binding;
        }

        @Override
        protected void bindItem(ViewGroupFilterLandBinding binding, FilterGroupInfo item) {
            if (item == null) {
                return;
            }
            final FilterGroupInfo group = item;

            binding.setFilterGroupInfo(group);
            Context context = binding.getRoot().getContext();
            Glide.with(binding.bannerImage)
                    .load(group.groupIcon)
                    .placeholder(R.color.color_black_800)
                    .optionalTransform(bitmapTransform)
                    .optionalTransform(WebpDrawable.class, new WebpDrawableTransformation(bitmapTransform))
                    .into(binding.bannerImage);
            binding.titleText.setText(group.groupName);
            // The description shows the number of filters in the group, formatted with the
            // filters_num string.
            binding.descriptionText.setText(String.format(context.getString(R.string.filters_num), group.items.size()));
            ArrayList<String> urlList = new ArrayList<String>();
            for(FilterInfo info : group.items){
                urlList.add(info.getIcon());
            }
            // Each bind builds a new strip adapter holding the icon URLs of all filters in the
            // group.
            DataBoundListAdapter<String, ItemResImageBinding> sampleAdapter = new ImageListAdapter();
            sampleAdapter.setItemsNoDiff(urlList);
            binding.recyclerView.setAdapter(sampleAdapter);

            // used and isVip choose the button state. A used group shows "use" on a yellow
            // background with no icon. An unused VIP group shows "watch_video" with the ad icon,
            // also on yellow. Any other group shows "download" on white.
            final boolean used = FilterManager.getInstance().isGroupUsed(group.groupId);
            boolean isVip = isVipGroup(group);
            binding.downloadText.setText(used ? R.string.use : (isVip ? R.string.watch_video : R.string.download));
            Drawable drawableVideo = getResources().getDrawable(R.drawable.ic_ad_b);
            // setCompoundDrawables draws using the drawable's own bounds, so they are set here to
            // a 12 dp square.
            drawableVideo.setBounds(0, 0, SystemUtils.dpToPx(getContext(), 12.0F), SystemUtils.dpToPx(getContext(), 12.0F));
            Drawable vipDrawable = used ? null : (isVip ? drawableVideo : null);
            binding.downloadText.setCompoundDrawables(vipDrawable, null, null, null);
            binding.downloadButton.setBackgroundResource( (used || isVip) ? R.drawable.bg_yellow_round30 : R.drawable.bg_white_round30);
            // used is captured at bind time, so the action follows the state the card showed when
            // it was last bound.
            binding.downloadButton.setOnClickListener(new ThrottledClickListener() {
                @Override
                public void onSingleClick(View v) {
                    // 已经使用
                    if (used) {
                        returnFilterResult(group.groupId);
                        return;
                    }

                    // 已下载未使用，或者未下载
                    openGroupDetail(group);
                }
            });
        }

    }
    /**
     * Opens the group's detail screen for the host activity, passing true as the third argument.
     */
    private void openGroupDetail(GroupBaseInfo<? extends BaseResInfo> groupInfo) {
        GroupInfoDetailActivity.start(getActivity(), groupInfo, true);
    }

    /**
     * Starts MainLibraryActivity on its "filter" type with request code 1003; the chosen group id
     * comes back through returnFilterResult.
     */
    public static void launch(Activity activity) {
        Intent intent = new Intent(activity, MainLibraryActivity.class);
        intent.putExtra(MainLibraryActivity.EXTRA_TYPE, "filter");
        activity.startActivityForResult(intent, 1003);
    }
    /**
     * Same as launch, but also stores fromSource under "ComeFrom", which readComeFrom turns into
     * hideGlitch.
     */
    public static void launchFromSource(Activity activity,boolean fromSource) {
        Intent intent = new Intent(activity, MainLibraryActivity.class);
        intent.putExtra(MainLibraryActivity.EXTRA_TYPE, "filter");
        intent.putExtra("ComeFrom", fromSource);
        activity.startActivityForResult(intent, 1003);
    }
    /**
     * Finishes with an OK result holding the "filter" tool key and the group id; nothing happens
     * if the fragment is detached.
     */
    private void returnFilterResult(int groupId) {
        Activity activity = getActivity();
        if (activity != null) {
            Intent intent = new Intent();
            intent.putExtra("RESULT_KEY_EDITOR_TOOL", "filter");
            intent.putExtra("RESULT_KEY_INFO", groupId);

            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        }
    }
    /**
     * A null group counts as not VIP; otherwise the group's own isVip value decides.
     */
    public boolean isVipGroup(FilterGroupInfo group) {
        if (group == null) {
            return false;
        }
        return group.isVip();
    }
    /**
     * Fills a card's icon strip with one image per URL, using the same placeholder and shared
     * CenterCrop as the banner.
     */
    private class ImageListAdapter extends DataBoundListAdapter<String, ItemResImageBinding> {

        @Override
        protected boolean areItemsTheSame(String oldItem, String newItem) {
            return false;
        }

        @Override
        protected boolean areContentsTheSame(String oldItem, String newItem) {
            return false;
        }

        @NonNull
        @Override
        protected ItemResImageBinding createBinding(ViewGroup parent) {
           return ItemResImageBinding.inflate(LayoutInflater.from(parent.getContext()),parent,false);
        }

        @Override
        protected void bindItem(ItemResImageBinding binding, String item) {
            // A null URL is skipped, leaving a recycled image view with its earlier picture.
            if (item == null) {
                return;
            }
            binding.setItem(item);
            Glide.with(binding.imageView)
                    .load(item)
                    .placeholder(R.color.color_black_800)
                    .optionalTransform(bitmapTransform)
                    .optionalTransform(WebpDrawable.class, new WebpDrawableTransformation(bitmapTransform))
                    .into(binding.imageView);
        }

    }
}
