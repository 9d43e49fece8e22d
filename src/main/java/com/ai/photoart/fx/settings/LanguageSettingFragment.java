/*
 * Shows a selectable list of languages, saves the user's choice and moves on to the next screen.
 * onViewCreated builds the list, reads the saved language and passes both to LanguageAdapter,
 * which tracks the tapped choice. The confirm button reads that choice back from the adapter in
 * onConfirmClick. A native ad view shares the screen, and when it appears the list gets bottom
 * padding and re-scrolls to the saved language. The fromSplash flag, set by newInstance before the
 * fragment is shown, decides back-button visibility, the ad entrance name, the logged source and
 * where confirm navigates.
 */
package com.ai.photoart.fx.settings;

import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.ai.photoart.fx.MainActivity;
import com.ai.photoart.fx.StringDecoder;
import com.ai.photoart.fx.billing.BillingManager;
import com.ai.photoart.fx.billing.beans.BillingUtm;
import com.ai.photoart.fx.common.utils.AnalyticsLogger;
import com.ai.photoart.fx.common.utils.DeepLinkManager;
import com.ai.photoart.fx.common.utils.SystemUtils;
import com.ai.photoart.fx.databinding.FragmentLanguageSettingBinding;
import com.ai.photoart.fx.databinding.ItemLanguageBinding;
import com.ai.photoart.fx.ui.common.BaseFragment;
import com.ai.photoart.fx.ui.photo.basic.CountdownManager;
import com.ai.photoeditor.fx.R;
import com.vellaria.ad.view.NativeViewMulti;

import java.util.ArrayList;
import java.util.Objects;

/**
 * Language Settings page
 */
public class LanguageSettingFragment extends BaseFragment {

    /**
     * Set in onCreateView; the ad callback still checks it for null before touching views.
     */
    private FragmentLanguageSettingBinding binding;

    /**
     * Filled in onViewCreated and shared with the adapter, so a position means the same entry in
     * both.
     */
    private ArrayList<LanguageItem> languages;

    // Flag from the Splash page
    private boolean fromSplash = false;

    /**
     * Replaced in onViewCreated by the stored preference; it seeds the adapter's selection and is
     * compared on confirm to detect a change.
     */
    private String currentLanguage = StringDecoder.decode("", "");

    /**
     * Builds a fresh list of 24 entries on each call, so a caller may change it freely. Every
     * entry uses the two-argument constructor, leaving countryIcon null. List order is the
     * on-screen order and the index space used by getSelectedLanguageIndex.
     */
    public static ArrayList<LanguageItem> createLanguageList() {
        ArrayList<LanguageItem> languages = new ArrayList<>();
        languages.add(new LanguageItem(StringDecoder.decode("", ""), StringDecoder.decode("", "")));
        languages.add(new LanguageItem(StringDecoder.decode("", ""), StringDecoder.decode("", "")));
        languages.add(new LanguageItem(StringDecoder.decode("", ""), StringDecoder.decode("", "")));
        languages.add(new LanguageItem(StringDecoder.decode("", ""), StringDecoder.decode("", "")));
        languages.add(new LanguageItem(StringDecoder.decode("", ""), StringDecoder.decode("", "")));
        languages.add(new LanguageItem(StringDecoder.decode("", ""), StringDecoder.decode("", "")));
        languages.add(new LanguageItem(StringDecoder.decode("", ""), StringDecoder.decode("", "")));
        languages.add(new LanguageItem(StringDecoder.decode("", ""), StringDecoder.decode("", "")));
        languages.add(new LanguageItem(StringDecoder.decode("", ""), StringDecoder.decode("", "")));
        languages.add(new LanguageItem(StringDecoder.decode("", ""), StringDecoder.decode("", "")));
        languages.add(new LanguageItem(StringDecoder.decode("", ""), StringDecoder.decode("", "")));
        languages.add(new LanguageItem(StringDecoder.decode("", ""), StringDecoder.decode("", "")));
        languages.add(new LanguageItem(StringDecoder.decode("", ""), StringDecoder.decode("", "")));
        languages.add(new LanguageItem(StringDecoder.decode("", ""), StringDecoder.decode("", "")));
        languages.add(new LanguageItem(StringDecoder.decode("", ""), StringDecoder.decode("", "")));
        languages.add(new LanguageItem(StringDecoder.decode("", ""), StringDecoder.decode("", "")));
        languages.add(new LanguageItem(StringDecoder.decode("", ""), StringDecoder.decode("", "")));
        languages.add(new LanguageItem(StringDecoder.decode("", ""), StringDecoder.decode("", "")));
        languages.add(new LanguageItem(StringDecoder.decode("", ""), StringDecoder.decode("", "")));
        languages.add(new LanguageItem(StringDecoder.decode("", ""), StringDecoder.decode("", "")));
        languages.add(new LanguageItem(StringDecoder.decode("", ""), StringDecoder.decode("", "")));
        languages.add(new LanguageItem(StringDecoder.decode("", ""), StringDecoder.decode("", "")));
        languages.add(new LanguageItem(StringDecoder.decode("", ""), StringDecoder.decode("", "")));
        languages.add(new LanguageItem(StringDecoder.decode("", ""), StringDecoder.decode("", "")));
        return languages;
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_language_setting, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (binding != null) {
            // Detaching the callback stops onAdShown and updatePadding from running against this
            // view hierarchy after it is destroyed.
            binding.nativeView.setCallback(null);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Must run before the adapter is built and before any scroll, since both read this list.
        languages = createLanguageList();

        binding.btnBack.setVisibility(fromSplash ? View.GONE : View.VISIBLE);
        binding.btnBack.setOnClickListener(this::onCloseClick);

        // Read before the adapter is created because the adapter starts with this value as its
        // selection.
        currentLanguage = AppSettings.LanguagePrefs.getLanguage(getContext());
        LanguageAdapter adapter = new LanguageAdapter(languages, currentLanguage);
        binding.recyclerView.setAdapter(adapter);

        // The adapter is passed in so confirm reads the latest tapped language rather than the one
        // loaded at start.
        binding.btnOk.setOnClickListener(v -> onConfirmClick(adapter, v));

        // The entrance name differs depending on whether the page was opened from the splash
        // screen.
        binding.nativeView.setShowEntrance(StringDecoder.decode(fromSplash ? "" : "", fromSplash ? "" : ""));
        // Only onAdShown is overridden; other ad events keep the no-op behaviour.
        binding.nativeView.setCallback(new NativeViewMulti.NoOpCallback() {


            // Bottom padding grows with screen width so the list can scroll clear of the ad area.
            private void updatePadding() {
                if (binding == null) {
                    return;
                }
                // Worked example: on a 1080 px wide screen at 3x density, (1080 − 288) / 1.91 ≈
                // 414.7, plus 216 gives 630.7, truncated to 630 px.
                try {
                    // Leaves room below the list for the native ad
                    int bannerPadding = (int) ((SystemUtils.getScreenWidth(getContext()) - SystemUtils.dpToPx(getContext(), 96.0F)) / 1.91F
                            + SystemUtils.dpToPx(getContext(), 72.0F));
                    binding.recyclerView.setPadding(0, 0, 0, bannerPadding);
                    // Padding changes the visible area, so the list scrolls again to keep the
                    // saved language in view.
                    binding.recyclerView.scrollToPosition(getSelectedLanguageIndex());
                } catch (Exception e) {
                    // Any failure is only printed, and the list keeps its previous padding.
                    e.printStackTrace();
                }
            }

            @Override
            public void onAdShown() {
                super.onAdShown();
                if (binding == null) {
                    return;
                }
                // The container is shown first so the padding step runs against the visible
                // layout.
                binding.adContainerLayout.setVisibility(View.VISIBLE);
                // post delays the padding update until after the current layout pass.
                binding.adContainerLayout.post(() -> updatePadding());
            }
        });


        // Initial scroll to the saved language; it repeats after an ad is shown.
        binding.recyclerView.scrollToPosition(getSelectedLanguageIndex());
    }

    /**
     * Linear search for the first entry whose code matches currentLanguage, ignoring case; for
     * example, a saved "EN" matches an entry coded "en".
     */
    private int getSelectedLanguageIndex() {
        if (languages == null || languages.isEmpty()) {
            return 0;
        }
        // A null currentLanguage throws here, and the exception is caught, so the method falls
        // back to 0.
        try {
            for (int i = 0; i < languages.size(); i++) {
                LanguageItem language = languages.get(i);
                if (currentLanguage.equalsIgnoreCase(language.getLanguage())) {
                    return i;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returns the first row when nothing matches, so scrolling always gets a valid position
        // for a non-empty list.
        return 0;
    }

    private void onCloseClick(View view) {
        finishHostActivity();
    }

    // Saves the selected language, logs the change and opens the next screen
    private void onConfirmClick(LanguageAdapter adapter, View v) {
        // Holds the loaded language unless the user tapped a row.
        String selectedLanguage = adapter.getSelectedLanguage();
        // Uses an exact comparison, so saving, reloading and logging happen only when the code
        // really differs.
        if (!Objects.equals(selectedLanguage, currentLanguage)) {
            AppSettings.LanguagePrefs.setLanguage(getContext(), selectedLanguage);
            // Asks CountdownManager to reload its style config right after the new language is
            // stored.
            CountdownManager.getInstance().loadStyleConfig();
            // The event records the new language, the previous one and whether the page came from
            // the splash screen.
            AnalyticsLogger.logEventWithPairs(StringDecoder.decode("", ""),
                    new Pair<>(StringDecoder.decode("", ""), selectedLanguage),
                    new Pair<>(StringDecoder.decode("", ""), currentLanguage),
                    new Pair<>(StringDecoder.decode("", ""), StringDecoder.decode(fromSplash ? "" : "", fromSplash ? "" : "")));
        }

        // Splash flow: a pending recommendation clears the intro flag, opens MainActivity with an
        // ad and starts billing; without one, the intro screen opens.
        if (fromSplash) {
            if (DeepLinkManager.getInstance().getPendingRecommend() != null) {
                AppSettings.clearIntroShown(getActivity());
                MainActivity.startWithAd(getActivity());
                BillingManager.launchBilling(getActivity(), BillingUtm.obtain(getActivity(),
                        StringDecoder.decode("", "")));
            } else {
                IntroActivity.start(getActivity());
            }
        } else {
            // Outside the splash flow, MainActivity is restarted through startClearTask.
            MainActivity.startClearTask(getContext());
        }
        // Runs in every branch, so the host activity always closes after confirm.
        finishHostActivity();
    }

    /**
     * The only shown way to set fromSplash; it must be called before the fragment is attached.
     */
    public static LanguageSettingFragment newInstance(boolean fromSplash) {
        LanguageSettingFragment languageSettingFragment = new LanguageSettingFragment();
        languageSettingFragment.fromSplash = fromSplash;
        return languageSettingFragment;
    }

    /**
     * Keeps a single selected language code and marks the matching row, rebinding all rows when
     * the choice changes.
     */
    public static class LanguageAdapter extends RecyclerView.Adapter<LanguageAdapter.LanguageViewHolder> {
        private ArrayList<LanguageItem> languages;
        /**
         * Compared by exact match in onBindViewHolder, so a null value would throw while binding.
         */
        private String selectedLanguage;

        public LanguageAdapter(ArrayList<LanguageItem> languages, String language) {
            this.languages = languages;
            this.selectedLanguage = language;
        }

        public class LanguageViewHolder extends RecyclerView.ViewHolder {
            /**
             * Kept so each bind reaches ivSelect and tvCountry directly.
             */
            ItemLanguageBinding binding;

            public LanguageViewHolder(@NonNull ItemLanguageBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }
        }

        /**
         * notifyDataSetChanged rebinds every row, which clears the old row's mark and sets the new
         * one.
         */
        private void onItemSelected(int position, View view) {
            selectedLanguage = languages.get(position).getLanguage();
            notifyDataSetChanged();
        }

        public String getSelectedLanguage() {
            return selectedLanguage;
        }

        @Override
        public void onBindViewHolder(@NonNull LanguageViewHolder holder, int position) {
            // Selection is shown only on the row whose code equals selectedLanguage exactly.
            holder.binding.ivSelect.setSelected(selectedLanguage.equals(languages.get(position).getLanguage()));
            holder.binding.tvCountry.setText(languages.get(position).getCountryName());
            // The bound position stays valid because the shown code never changes the list after
            // construction.
            holder.binding.getRoot().setOnClickListener(v -> {
                onItemSelected(position, v);
            });
        }

        @NonNull
        @Override
        public LanguageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ItemLanguageBinding itemBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                    R.layout.item_language, parent, false);
            return new LanguageViewHolder(itemBinding);
        }

        @Override
        public int getItemCount() {
            // Size of the shared list; 24 for the list from createLanguageList.
            return languages.size();
        }
    }


}
