/*
 * Supplies fixed content for the intro, style and share screens. Each builder method allocates a
 * new list or model from Context strings, drawable and raw resource ids, and keys from
 * StringDecoder.decode. The class keeps no mutable state, and its constants are fixed when it is
 * initialized. aiVideoIntroStyles is the one method that reads AppSettings flags, so its result
 * can change between calls. ratioLabel maps a float aspect ratio back to a label by exact
 * comparison against the RATIO constants.
 */
package com.ai.photoart.fx;

import android.content.Context;
import android.os.Build;

import androidx.annotation.NonNull;

import com.ai.photoart.fx.beans.IntroItemModel;
import com.ai.photoart.fx.beans.IntroStyleModel;
import com.ai.photoart.fx.beans.ShareItemModel;
import com.ai.photoart.fx.common.utils.SystemUtils;
import com.ai.photoart.fx.settings.AppSettings;
import com.ai.photoeditor.fx.R;

import java.util.ArrayList;

/**
 * Introduce info content factory
 */
public class IntroContentFactory {

    // Ratio
    public static final float RATIO_1_1 = 1.0f;
    /**
     * Each ratio is width over height computed in float. ratioLabel compares against these exact
     * float values, so callers must compute their ratio in float as well. For example, 1080f /
     * 1920f gives the same 0.5625 as RATIO_9_16.
     */
    public static final float RATIO_3_4 = 3.0f / 4;
    public static final float RATIO_4_3 = 4.0f / 3;
    public static final float RATIO_4_5 = 4.0f / 5;
    public static final float RATIO_5_4 = 5.0f / 4;
    public static final float RATIO_9_16 = 9.0f / 16;
    public static final float RATIO_16_9 = 16.0f / 9;
    /**
     * RATIO_1_3, RATIO_2_3 and RATIO_1_15 have no branch in ratioLabel, so they get an empty
     * label.
     */
    public static final float RATIO_1_3 = 1.0f / 3;
    public static final float RATIO_2_3 = 2.0f / 3;
    public static final float RATIO_1_15 = 1.15f;

    /**
     * Chosen once at class initialization: 1080 on Android 9 (API 28) and later, 640 on older
     * releases.
     */
    public static final int DEFAULT_CANVAS_WIDTH = SystemUtils.isSdkAtLeast(Build.VERSION_CODES.P) ? 1080 : 640;

    // String fog
    public static final String RATIO_LABEL_KEY = StringDecoder.decode("", "");
    public static final String INTRO_TITLE_KEY = StringDecoder.decode("", "");
    public static final String INTRO_DESC_KEY = StringDecoder.decode("", "");
    public static final String INTRO_COVER_KEY = StringDecoder.decode("", "");
    public static final String INTRO_VIDEO_KEY = StringDecoder.decode("", "");
    public static final String INTRO_LABEL_KEY = StringDecoder.decode("", "");
    public static final String INTRO_ICON_KEY = StringDecoder.decode("", "");
    public static final String SHARE_KEY_A = StringDecoder.decode("", "");
    public static final String SHARE_KEY_B = StringDecoder.decode("", "");
    public static final String SHARE_KEY_C = StringDecoder.decode("", "");
    public static final String SHARE_KEY_D = StringDecoder.decode("", "");
    public static final String SHARE_KEY_E = StringDecoder.decode("", "");
    public static final String SHARE_KEY_F = StringDecoder.decode("", "");
    public static final String SHARE_KEY_G = StringDecoder.decode("", "");
    public static final String SHARE_KEY_H = StringDecoder.decode("", "");
    public static final String KEY_A = StringDecoder.decode("", "");

    // Modes
    public @interface ModeType {
        /**
         * The annotation type declares no elements and serves only as a holder for the int
         * constants 0, 1 and 2.
         */
        int MODE_FIRST = 0;
        int MODE_SECOND = 1;
        int MODE_THIRD = 2;
    }

    public @interface ConfigKeys {
        /**
         * These fields, like those of KeyStrings and SizeLimits, belong to the nested type. They
         * are decoded when that type is first initialized, not with the outer class.
         */
        String CONFIG_KEY_A = StringDecoder.decode("", "");
        String CONFIG_KEY_B = StringDecoder.decode("", "");
        String CONFIG_KEY_C = StringDecoder.decode("", "");
        String CONFIG_KEY_D = StringDecoder.decode("", "");
    }

    public interface KeyStrings {
        String KEY_A = StringDecoder.decode("", "");
        String KEY_B = StringDecoder.decode("", "");
        String KEY_C = StringDecoder.decode("", "");
        String KEY_D = StringDecoder.decode("", "");
        String KEY_E = StringDecoder.decode("", "");
        String KEY_F = StringDecoder.decode("", "");
        String KEY_G = StringDecoder.decode("", "");
    }

    public static final int EVENT_CODE_1001 = 1001;
    public static final int EVENT_CODE_1002 = 1002;
    public static final int EVENT_CODE_1003 = 1003;
    public static final int EVENT_CODE_1004 = 1004;
    public static final int EVENT_CODE_1005 = 1005;
    public static final int EVENT_CODE_1006 = 1006;
    public static final int DEFAULT_LIMIT = 50;

    public interface SizeLimits {
        int WIDTH_SMALL = 60;
        int HEIGHT_SMALL = 40;
        int WIDTH_LARGE = 70;
        int HEIGHT_LARGE = 50;
    }

    /**
     * Private constructor: the class is used only through its static members.
     */
    private IntroContentFactory() {}

    /**
     * Tries seven supported ratios in turn using exact float equality with no tolerance. Any other
     * value, including NaN or a ratio off by rounding, falls through to an empty string. For
     * example, 1920f / 1080f equals RATIO_16_9 bit for bit and gets its label, while 0.56f does
     * not match RATIO_9_16.
     */
    public static String ratioLabel(float ratio) {
        // The seven constants are all distinct and each check returns at once, so the order of the
        // checks does not change the result.
        if (RATIO_1_1 == ratio) {
           return StringDecoder.decode("", "");
        }

        if (RATIO_3_4 == ratio) {
            return StringDecoder.decode("", "");
        }

        if (RATIO_4_3 == ratio) {
            return StringDecoder.decode("", "");
        }

        if (RATIO_4_5 == ratio) {
            return StringDecoder.decode("", "");
        }

        if (RATIO_5_4 == ratio) {
            return StringDecoder.decode("", "");
        }

        if (RATIO_9_16 == ratio) {
            return StringDecoder.decode("", "");
        }

        if (RATIO_16_9 == ratio) {
            return StringDecoder.decode("", "");
        }

        // Returns an empty string rather than null, so callers can display or compare the result
        // without a null check.
        return "";
    }

    @NonNull
    public static ArrayList<IntroItemModel> defaultIntroItems(Context context) {
        ArrayList<IntroItemModel> list = new ArrayList<>();
        // The app name is passed as the format argument of intro_title_default_sth, and both
        // strings resolve in the Context's current locale.
        String title = context.getString(R.string.intro_title_default_sth, context.getString(R.string.app_name));
        String desc = context.getString(R.string.intro_desc_default);
        list.add(new IntroItemModel(title, desc, R.drawable.img_cover_intro_face_swap,
                StringDecoder.decode("", "")));
        return list;
    }

    @NonNull
    public static ArrayList<ShareItemModel> shareItems() {
        ArrayList<ShareItemModel> list = new ArrayList<>();
        list.add(new ShareItemModel(1, R.string.share_instagram, R.drawable.ic_share_instagram));
        list.add(new ShareItemModel(5, R.string.share_tiktok, R.drawable.ic_share_tiktok));
        list.add(new ShareItemModel(2, R.string.share_facebook, R.drawable.ic_share_facebook));
        list.add(new ShareItemModel(3, R.string.share_whatsapp, R.drawable.ic_share_whatsapp));
        list.add(new ShareItemModel(4, R.string.share_twitter, R.drawable.ic_share_twitter));
        list.add(new ShareItemModel(0, R.string.share_others, R.drawable.ic_share_others));
        return list;
    }

    /**
     * Uses the same title, description and cover as entry 0 of introStyles, so changing only one
     * of them makes the two disagree.
     */
    @NonNull
    public static IntroItemModel customSwapIntroItem(Context context) {
        return new IntroItemModel(context.getString(R.string.intro_title_custom_swap),
                context.getString(R.string.intro_desc_custom_swap),
                R.drawable.img_cover_business_intro_custom_swap,
                StringDecoder.decode("", "")
        );
    }

    /**
     * Title and description are passed as null, so anything that shows this item must handle both
     * being null. Only the cover and the decoded key carry content.
     */
    @NonNull
    public static IntroItemModel billingIntroItem(Context context) {
        return new IntroItemModel(null, null,
                R.drawable.img_cover_intro_billing2,
                StringDecoder.decode("", "")
        );
    }

    @NonNull
    public static ArrayList<IntroStyleModel> introStyles(Context context) {
        // Entry 0 passes a decoded string in the fourth position, where entries 1 to 3 and 5 to 9
        // pass a raw video resource, and entry 4 passes null there. The integer argument is 21 for
        // both entries 7 and 8, so that value alone does not single out one entry.
        ArrayList<IntroStyleModel> list = new ArrayList<>();

        // 0
        list.add(new IntroStyleModel(context.getString(R.string.intro_title_custom_swap),
                context.getString(R.string.intro_desc_custom_swap),
                R.drawable.img_cover_business_intro_custom_swap,
                StringDecoder.decode("", ""),
                -2,
                StringDecoder.decode("", ""),
                null));

        // 1
        list.add(new IntroStyleModel(context.getString(R.string.intro_title_baby_prediction),
                context.getString(R.string.intro_desc_baby_prediction),
                R.drawable.img_cover_business_baby_prediction,
                R.raw.video_business_baby_prediction,
                16,
                StringDecoder.decode("", ""),
                null));

        // 2
        list.add(new IntroStyleModel(context.getString(R.string.intro_title_change_expression),
                context.getString(R.string.intro_desc_change_expression),
                R.drawable.img_cover_business_change_expression,
                R.raw.video_business_change_expression,
                14,
                StringDecoder.decode("", ""),
                null));

        // 3
        list.add(new IntroStyleModel(context.getString(R.string.intro_title_ai_couple),
                context.getString(R.string.intro_desc_ai_couple),
                R.drawable.img_cover_business_ai_couple,
                R.raw.video_business_ai_couple,
                17,
                null,
                null));

        // 4
        list.add(new IntroStyleModel(context.getString(R.string.intro_title_facial_beauty),
                context.getString(R.string.intro_desc_facial_beauty),
                R.drawable.img_cover_business_facial_beauty,
                null,
                0,
                StringDecoder.decode("", ""),
                null));

        // 5
        list.add(new IntroStyleModel(context.getString(R.string.toolbox_content_image_to_video_title),
                context.getString(R.string.toolbox_content_image_to_video_intro),
                R.drawable.img_cover_business_image_to_video,
                R.raw.video_business_image_to_video,
                18,
                null,
                null));

        // 6
        list.add(new IntroStyleModel(context.getString(R.string.toolbox_content_text_to_video_title),
                context.getString(R.string.toolbox_content_text_to_video_intro),
                R.drawable.img_cover_business_text_to_video,
                R.raw.video_business_text_to_video,
                19,
                null,
                null));

        // 7
        list.add(new IntroStyleModel(context.getString(R.string.toolbox_content_aivideo_couple_title),
                context.getString(R.string.toolbox_content_aivideo_couple_intro),
                R.drawable.img_cover_business_aivideo_couple,
                R.raw.video_business_aivideo_couple,
                21,
                null,
                null));

        // 8
        list.add(new IntroStyleModel(context.getString(R.string.toolbox_content_aivideo_magic_title),
                context.getString(R.string.toolbox_content_aivideo_magic_intro),
                R.drawable.img_cover_business_aivideo_magic,
                R.raw.video_business_aivideo_magic,
                21,
                null,
                null));

        // 9
        list.add(new IntroStyleModel(context.getString(R.string.toolbox_content_ghibli_filter_title),
                context.getString(R.string.toolbox_content_ghibli_filter_intro),
                R.drawable.img_cover_business_ghibli_filter,
                R.raw.video_business_ghibli_filter,
                22,
                StringDecoder.decode("", ""),
                null));

        // No availability flag filters this list, unlike aiVideoIntroStyles, so all ten entries
        // are always returned.
        return list;
    }

    @NonNull
    public static ArrayList<IntroStyleModel> aiVideoIntroStyles(Context context) {
        ArrayList<IntroStyleModel> list = new ArrayList<>();

        // The && short-circuits, so isBusinessAvailableD is not called when isBusinessAvailableA
        // returns false. This entry reuses the resources and integer of entry 7 of introStyles,
        // but carries decoded keys in the last two positions instead of null.
        if (AppSettings.BusinessUsageFlags.isBusinessAvailableA(context, StringDecoder.decode("", ""))
                && AppSettings.BusinessUsageFlags.isBusinessAvailableD(context, StringDecoder.decode("", ""))) {
            // 0
            list.add(new IntroStyleModel(context.getString(R.string.toolbox_content_aivideo_couple_title),
                    context.getString(R.string.toolbox_content_aivideo_couple_intro),
                    R.drawable.img_cover_business_aivideo_couple,
                    R.raw.video_business_aivideo_couple,
                    21,
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", "")));
        }

        // Same resources and integer as entry 8 of introStyles, again with decoded keys in the
        // last two positions instead of null.
        if (AppSettings.BusinessUsageFlags.isBusinessAvailableA(context, StringDecoder.decode("", ""))
                && AppSettings.BusinessUsageFlags.isBusinessAvailableD(context, StringDecoder.decode("", ""))) {
            // 1
            list.add(new IntroStyleModel(context.getString(R.string.toolbox_content_aivideo_magic_title),
                    context.getString(R.string.toolbox_content_aivideo_magic_intro),
                    R.drawable.img_cover_business_aivideo_magic,
                    R.raw.video_business_aivideo_magic,
                    21,
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", "")));
        }

        // Matches entry 9 of introStyles in text, cover, video and integer. Its check does not
        // depend on the two above, so this entry can appear alone.
        if (AppSettings.BusinessUsageFlags.isBusinessAvailableA(context, StringDecoder.decode("", ""))
                && AppSettings.BusinessUsageFlags.isBusinessAvailableD(context, StringDecoder.decode("", ""))) {
            // 2
            list.add(new IntroStyleModel(context.getString(R.string.toolbox_content_ghibli_filter_title),
                    context.getString(R.string.toolbox_content_ghibli_filter_intro),
                    R.drawable.img_cover_business_ghibli_filter,
                    R.raw.video_business_ghibli_filter,
                    22,
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", "")));
        }

        // The list is empty when no check passes, but it is never null.
        return list;
    }
}
