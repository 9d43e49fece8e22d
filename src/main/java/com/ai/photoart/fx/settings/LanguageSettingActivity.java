/*
 * Hosts the language settings fragment and, depending on how it was started, runs ad and media
 * work around it. start opens it as a plain settings screen that shows an ad only if one is ready.
 * startWithAd marks it as coming from home. In that mode Back is blocked, the interstitial manager
 * is reloaded, an ad is optionally shown, the home native ad may be loaded, and the first matching
 * intro video is preloaded. The from-home flag is read in onCreate and also passed to the
 * fragment.
 */
package com.ai.photoart.fx.settings;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.ai.photoart.fx.App;
import com.ai.photoart.fx.IntroContentFactory;
import com.ai.photoart.fx.LabelProvider;
import com.ai.photoart.fx.beans.IntroItemModel;
import com.ai.photoart.fx.common.utils.AdHelper;
import com.ai.photoart.fx.databinding.ActivityContainerBinding;
import com.ai.photoart.fx.ui.common.BaseActivity;
import com.ai.photoart.fx.StringDecoder;
import com.ai.photoeditor.fx.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.vellaria.ad.manager.InterstitialAdManager3;
import com.vellaria.ad.manager.ResourceRepository;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LanguageSettingActivity extends BaseActivity {

    /**
     * Written by both start methods and read back in onCreate.
     */
    public static final String fromHomeExtraKey = StringDecoder.decode("", "");

    private static final String showAdExtraKey = StringDecoder.decode("", "");

    private ActivityContainerBinding binding;

    private boolean fromHome = false;

    public static void start(Context context) {
        Intent intent = new Intent(context, LanguageSettingActivity.class);
        intent.putExtra(fromHomeExtraKey, false);
        context.startActivity(intent);
    }

    public static void startWithAd(Context context, boolean showAd) {
        Intent intent = new Intent(context, LanguageSettingActivity.class);
        intent.putExtra(fromHomeExtraKey, true);
        intent.putExtra(showAdExtraKey, showAd);
        context.startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // When opened from home, Back is ignored; otherwise it behaves as usual.
        if (!fromHome) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityContainerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Missing extras default to false, so a launch without them behaves like start with no ad.
        fromHome = getIntent().getBooleanExtra(fromHomeExtraKey, false);
        boolean showAd = getIntent().getBooleanExtra(showAdExtraKey, false);
        // Runs on every onCreate, so after recreation any restored fragment is replaced by a new
        // one. commitAllowingStateLoss lets the replace go through even if state was already
        // saved.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, LanguageSettingFragment.newInstance(fromHome))
                .commitAllowingStateLoss();

        if (fromHome) {
            InterstitialAdManager3.getInstance().reload();

            if (showAd) {
                AdHelper.showAd(this, StringDecoder.decode("", ""));
            }

            // Set before the conditional native ad load below.
            ResourceRepository.setActivity(this);
            // The home native ad is loaded only when the reminder check reports it is due.
            if (AppSettings.isReminderDue(this)) {
                ResourceRepository.getInstance(getString(R.string.slot_native_home), LabelProvider.getStatusLabelH(this)).loadAd();
            }

            // preload video
            ArrayList<IntroItemModel> itemModels = IntroContentFactory.defaultIntroItems(this);
            for (IntroItemModel item : itemModels) {
                String videoUri = item.getVideoUri();
                if (videoUri != null) {
                    // Only videos whose URI scheme is in this two-entry list go through the proxy
                    // cache; others are passed over.
                    List<String> proxySch = Arrays.asList(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                    Uri uri = Uri.parse(videoUri);
                    if (proxySch.contains(uri.getScheme())) {
                        // Glide fetches the proxy URL as a file at low priority, which fills the
                        // proxy cache without displaying anything.
                        String proxyUri = App.getProxyCache().getProxyUrl(videoUri);
                        Glide.with(this).asFile()
                                .load(proxyUri)
                                .priority(Priority.LOW)
                                .preload();
                        // This return leaves onCreate after the first matching video, so at most
                        // one video is preloaded.
                        return;
                    }
                }
            }
        } else {
            // Outside the home flow, an ad is shown only if one has already loaded.
            AdHelper.showAdIfReady(this, StringDecoder.decode("", ""));
        }
    }
}
