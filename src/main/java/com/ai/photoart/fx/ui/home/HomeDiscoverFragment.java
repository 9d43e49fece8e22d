/*
 * Builds the discover tab: a fixed row of seven photo tools and a feed of styles read from
 * PhotoStyleManager, where clicks lead to a tool preview dialog, a style flow or a style list
 * screen. onCreateView inflates the binding, then setupViews creates both adapters, then
 * observeData subscribes, so observer callbacks find adapter already set. Each emission of the
 * global config live data reloads the business list, keeps show type 1 entries and replaces the
 * feed, while business flag emissions only rebind it. Vertical scroll on the feed is summed and
 * reported in steps of at least 30dp to the listener passed to newInstance.
 */
package com.ai.photoart.fx.ui.home;

import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.ai.photoart.fx.MainActivity;
import com.ai.photoart.fx.beans.PhotoStyleBusiness;
import com.ai.photoart.fx.beans.PhotoToolBusiness;
import com.ai.photoart.fx.common.utils.AnalyticsLogger;
import com.ai.photoart.fx.common.utils.SystemUtils;
import com.ai.photoart.fx.StringDecoder;
import com.ai.photoart.fx.databinding.FragmentHomeDiscoverBinding;
import com.ai.photoart.fx.StyleNavigator;
import com.ai.photoart.fx.settings.AppSettings;
import com.ai.photoart.fx.ui.common.BaseFragment;
import com.ai.photoart.fx.ui.dialog.ToolPreviewDialogFragment;
import com.ai.photoart.fx.ui.home.adapter.HomeDiscoverAdapter;
import com.ai.photoart.fx.ui.home.adapter.HomeToolsAdapter;
import com.ai.photoart.fx.ui.photo.PhotoStyleListActivity;
import com.ai.photoart.fx.ui.photo.basic.PhotoSelectActivity;
import com.ai.photoart.fx.ui.photo.basic.PhotoStyleManager;
import com.ai.photoart.fx.ui.setting.SettingActivity;
import com.ai.photoeditor.fx.R;

import app.strings.AnalyticsTracker;

import java.util.ArrayList;
import java.util.List;

/**
 * Home discover
 */
public class HomeDiscoverFragment extends BaseFragment {
    private static final String TAG = StringDecoder.decrypt("", "");

    private FragmentHomeDiscoverBinding binding;
    /**
     * Created in setupViews and used by every live-data callback that touches the feed.
     */
    private HomeDiscoverAdapter adapter;

    /**
     * Set only through newInstance; when the fragment is built another way it stays null, which
     * the scroll callback checks before each report.
     */
    private MainActivity.OnScrollChangedListener scrollListener;

    private void setupInsets() {
        binding.topBar.setOnApplyWindowInsetsListener(this::onApplyInsets);
    }

    private void observeData() {
        // refreshAdapter rebinds all feed rows whatever value the flag carries.
        AppSettings.getInstance().liveData.getBusinessFlag().observe(getViewLifecycleOwner(), this::refreshAdapter);
        // The emitted config value is ignored; each emission rereads the whole business list from
        // the manager.
        PhotoStyleManager.getInstance().getGlobalConfigLiveData().observe(getViewLifecycleOwner(), config -> onStylesLoaded(PhotoStyleManager.getInstance().getBusinessList()));
    }

    private void setupViews() {
        binding.btnSetting.setOnClickListener(this::openSettings);
        binding.rvDiscover.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Converted from 30dp to pixels once, when the listener is created.
            private final int scrollThreshold = SystemUtils.dpToPx(getContext(), 30F);
            private int scrolledDistance;

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Example: with a 90px threshold, scrolls of 40 and 60 reach 100, which is
                // reported and reset to 0; a single 95px upward scroll reports -95. Sign is kept
                // so the listener sees direction.
                scrolledDistance += dy;
                if (Math.abs(scrolledDistance) >= scrollThreshold) {
                    if (scrollListener != null) {
                        scrollListener.onScrollChanged(scrolledDistance);
                    }
                    scrolledDistance = 0;
                }
            }
        });

        // Seven entries built in code, each with a type string from StringDecoder, an icon
        // resource and two booleans passed as given to PhotoToolBusiness; list order is the row
        // order.
        List<PhotoToolBusiness> tools = new ArrayList<>();
        tools.add(new PhotoToolBusiness(
                StringDecoder.decrypt("", ""),
                R.drawable.ic_tool_remove_object,
                false,
                true
        ));
        tools.add(new PhotoToolBusiness(
                StringDecoder.decrypt("", ""),
                R.drawable.ic_tool_compress,
                false,
                false
        ));
        tools.add(new PhotoToolBusiness(
                StringDecoder.decrypt("", ""),
                R.drawable.ic_tool_smart_beauty,
                true,
                false
        ));

        tools.add(new PhotoToolBusiness(
                StringDecoder.decrypt("", ""),
                R.drawable.ic_tool_remove_bg,
                false,
                false
        ));
        tools.add(new PhotoToolBusiness(
                StringDecoder.decrypt("", ""),
                R.drawable.ic_tool_enhance,
                false,
                false
        ));
        tools.add(new PhotoToolBusiness(
                StringDecoder.decrypt("", ""),
                R.drawable.ic_tool_upscale,
                false,
                false
        ));

        tools.add(new PhotoToolBusiness(
                StringDecoder.decrypt("", ""),
                R.drawable.ic_tools_colorize,
                false,
                false
        ));
        HomeToolsAdapter toolsAdapter = new HomeToolsAdapter();
        // The tool list never changes after this point, so it is set once with no later updates.
        toolsAdapter.setItemsNoDiff(tools);
        toolsAdapter.setClickListener(this::onToolClicked);
        binding.rvTools.setAdapter(toolsAdapter);

        // Starts empty and is filled only by onStylesLoaded when the config live data emits.
        adapter = new HomeDiscoverAdapter(this::onStyleClicked);
        binding.rvDiscover.setAdapter(adapter);
    }

    private WindowInsets onApplyInsets(View v, WindowInsets insets) {
        // The top inset becomes top padding of the top bar, the view this listener is attached to.
        v.setPadding(0, insets.getSystemWindowInsetTop(), 0, 0);
        return insets;
    }

    /**
     * Keeps styles with show type 1 in their original order; for show types 1, 2, 1 the first and
     * third are kept and the second is dropped.
     */
    private void onStylesLoaded(ArrayList<PhotoStyleBusiness> styles) {
        ArrayList<PhotoStyleBusiness> feedStyles = new ArrayList<>();
        int size = styles.size();
        for (int i = 0; i < size; i++) {
            PhotoStyleBusiness businessStyle = styles.get(i);
            if (businessStyle.getShowType() == 1) {
                feedStyles.add(businessStyle);

                // Styles not yet in the adapter refresh their item once their data arrives
                if (adapter.getItemPosition(businessStyle) == -1) {
                    PhotoStyleManager.getInstance().getGlobalConfigLiveData()
                            .observe(getViewLifecycleOwner(), config -> onStyleItemUpdated(businessStyle, PhotoStyleManager.getInstance().getPhotoStyles(businessStyle.getBusinessType())));
                }
            }
        }

        adapter.setItemsNoDiff(feedStyles);
    }


    private void openSettings(View v) {
        SettingActivity.start(getContext());
    }

    /**
     * Looks the style up again because the feed may have been replaced after the observer was
     * registered; a style no longer in the feed returns -1 and causes no rebind.
     */
    private void onStyleItemUpdated(PhotoStyleBusiness style, ArrayList list) {
        int index = adapter.getItemPosition(style);
        if (index != -1) {
            adapter.notifyItemChanged(index);
        }
    }

    /**
     * Rebinds every feed row rather than a single item.
     */
    private void refreshAdapter(Boolean businessFlag) {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    private void openToolSelect(PhotoToolBusiness photoToolBusiness) {
        // Opens photo selection with the tool's business type and 4; reached only through the
        // preview dialog's callback.
        PhotoSelectActivity.launch(getContext(), 0, photoToolBusiness.getBusinessType(), 4);
    }

    /**
     * Logs the click with the tool's business type, then shows the preview dialog; selection opens
     * only when the dialog invokes its callback.
     */
    private void onToolClicked(PhotoToolBusiness photoToolBusiness) {
        AnalyticsLogger.logEvent(
                StringDecoder.decrypt("", ""),
                new Pair<>(
                        StringDecoder.decrypt("", ""),
                        photoToolBusiness.getBusinessType()
                ),
                new Pair<>(
                        StringDecoder.decrypt("", ""),
                        StringDecoder.decrypt("", "")
                )
        );
        // Uses the child fragment manager so the dialog belongs to this fragment.
        ToolPreviewDialogFragment.
                showDialog(getChildFragmentManager(), photoToolBusiness.getBusinessType(), () -> openToolSelect(photoToolBusiness));
    }

    private void onStyleClicked(PhotoStyleBusiness photoStyleBusiness, boolean allowUseStyle) {
        // Ignores clicks that arrive without a context or while the fragment is detached or being
        // removed, since every navigation call below needs a context.
        if (getContext() != null && !isDetached() && !isRemoving()) {
            AnalyticsTracker.getInstance().track(AnalyticsTracker.TrackEvent.DISCOVER_STYLE_CLICK);
            // true goes straight into the style flow with a recommend entry built from the
            // business type; false opens the style list screen for that business type. Each branch
            // logs its own event carrying the business type.
            if (allowUseStyle) {
                StyleNavigator.onStyleClicked(getContext(), getChildFragmentManager(), StyleNavigator.createRecommend(photoStyleBusiness.getBusinessType()), "");
                AnalyticsLogger.logEvent(
                        StringDecoder.decrypt("", ""),
                        new Pair<>(
                                StringDecoder.decrypt("", ""),
                                photoStyleBusiness.getBusinessType()
                        ),
                        new Pair<>(
                                StringDecoder.decrypt("", ""),
                                ""
                        ),
                        new Pair<>(
                                StringDecoder.decrypt("", ""),
                                StringDecoder.decrypt("", "")
                        )
                );
            } else {
                PhotoStyleListActivity.start(getContext(), StringDecoder.decrypt("", ""), photoStyleBusiness.getBusinessType());
                AnalyticsLogger.logEvent(
                        StringDecoder.decrypt("", ""),
                        new Pair<>(
                                StringDecoder.decrypt("", ""),
                                photoStyleBusiness.getBusinessType()
                        ),
                        new Pair<>(
                                StringDecoder.decrypt("", ""),
                                StringDecoder.decrypt("", "")
                        )
                );
            }
        }
    }

    /**
     * The listener is stored directly on the instance, not in the fragment arguments.
     */
    public static HomeDiscoverFragment newInstance(MainActivity.OnScrollChangedListener listener) {
        HomeDiscoverFragment fragment = new HomeDiscoverFragment();
        fragment.scrollListener = listener;
        return fragment;
    }

    @Override
    public
    @Nullable
    View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Order matters: setupViews must create adapter before observeData, since onStylesLoaded
        // uses adapter without a null check.
        binding = FragmentHomeDiscoverBinding.inflate(inflater, container, false);

        setupInsets();
        setupViews();
        observeData();

        return binding.getRoot();
    }

}
