package com.velritia.collage.ui.lib;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import com.ai.photoart.fx.databinding.ActivityMainLibraryBinding;
import com.ai.photoart.fx.ui.common.BaseActivity;

/**
 * The material library the editor opens with startForResult: one tab per kind of material
 * (backgrounds, effects, filters), the tab of the tool type the editor passes shown first. A library
 * page, or the group detail it opens, finishes this activity with the picked item
 * (extras RESULT_KEY_EDITOR_TOOL / RESULT_KEY_INFO).
 */
public class MainLibraryActivity extends BaseActivity {

    public static final int REQUEST_CODE = 1006;
    static final String EXTRA_TYPE = "library_type";
    private static final String EXTRA_GROUP_ID = "library_group_id";

    /** Editor tool keys of the tabs, in tab order (the keys the pages return). */
    private static final String[] TAB_TYPES = {"border", "effect", "filter"};
    private static final String[] TAB_TITLES = {"Backgrounds", "Effects", "Filters"};

    private ActivityMainLibraryBinding binding;

    public static void startForResult(Activity activity, String type, int groupId) {
        Intent intent = new Intent(activity, MainLibraryActivity.class);
        intent.putExtra(EXTRA_TYPE, type);
        intent.putExtra(EXTRA_GROUP_ID, groupId);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMainLibraryBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        String type = getIntent().getStringExtra(EXTRA_TYPE);
        int groupId = getIntent().getIntExtra(EXTRA_GROUP_ID, -1);

        binding.btnBack.setOnClickListener(v -> finish());
        binding.viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(),
                FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                BaseLibFragment fragment = createPage(position);
                fragment.setSelectedIndex(groupId);
                return fragment;
            }

            @Override
            public int getCount() {
                return TAB_TYPES.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return TAB_TITLES[position];
            }
        });
        binding.tabLayout.setupWithViewPager(binding.viewPager);

        int index = 0;
        for (int i = 0; i < TAB_TYPES.length; i++) {
            if (TAB_TYPES[i].equalsIgnoreCase(type)) {
                index = i;
            }
        }
        binding.viewPager.setCurrentItem(index, false);
        binding.tvTitle.setText(TAB_TITLES[index]);
    }

    private BaseLibFragment createPage(int position) {
        switch (TAB_TYPES[position]) {
            case "effect":
                return new EffectLibFragment();
            case "filter":
                return new FilterMaterialFragment();
            default:
                return new BackgroundLibFragment();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A group picked in its detail screen is handed on to the editor.
        if (requestCode == GroupInfoDetailActivity.REQUEST_CODE && resultCode == RESULT_OK) {
            setResult(RESULT_OK, data);
            finish();
        }
    }
}
