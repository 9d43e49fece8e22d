/*
 * Static lookups that turn business, tool, tab, gender and skin-tone keys into UI strings, preview
 * drawables, request timeouts and paywall conditions. Most methods test the key against a fixed
 * chain of keys from StringDecoder, where the first match wins. When no fixed key matches, they
 * fall back to the business that PhotoStyleManager's singleton finds for that key. The key holders
 * below are read when their interface is first used, while the methods decode their comparison
 * keys again on each call. The class keeps no mutable state, so call order does not matter.
 */
package com.ai.photoart.fx.ui.photo.basic;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ai.photoart.fx.StringDecoder;
import com.ai.photoart.fx.beans.BaseConfig;
import com.ai.photoart.fx.beans.LimitCondition;
import com.ai.photoart.fx.beans.PhotoStyle;
import com.ai.photoart.fx.beans.PhotoStyleBusiness;
import com.ai.photoart.fx.beans.StyleMultiLangName;
import com.ai.photoart.fx.settings.AppSettings;
import com.ai.photoeditor.fx.R;
import com.quametix.common.utils.ResourceUtils;

import java.util.Arrays;
import java.util.List;

/**
 * Holds only static members and is never instantiated in the shown code; every method reads its
 * inputs and the PhotoStyleManager singleton and builds a fresh result.
 */
public class PhotoToolHelper {

    private static final String TAG = StringDecoder.decode("", "");

    /**
     * Business category ids, compared with PhotoStyleBusiness.getCategoryId() in getCategoryIds
     * and getTimeoutMillis. None of the ids marked deprecated appears in either of those lookups,
     * so a business in such a category gets the type-0 and default-timeout paths.
     */
    public interface CategoryIds {
        int CATEGORY_ID_MINUS_1 = -1;
        int CATEGORY_ID_MINUS_2 = -2;
        int CATEGORY_ID_0 = 0;
        int CATEGORY_ID_1 = 1;
        int CATEGORY_ID_2 = 2;
        @Deprecated
        int CATEGORY_ID_3 = 3;
        @Deprecated
        int CATEGORY_ID_4 = 4;
        int CATEGORY_ID_5 = 5;
        int CATEGORY_ID_6 = 6;
        int CATEGORY_ID_7 = 7;
        int CATEGORY_ID_8 = 8;
        @Deprecated
        int CATEGORY_ID_9 = 9;
        int CATEGORY_ID_10 = 10;
        @Deprecated
        int CATEGORY_ID_11 = 11;
        @Deprecated
        int CATEGORY_ID_12 = 12;
        @Deprecated
        int CATEGORY_ID_13 = 13;
        int CATEGORY_ID_14 = 14;
        @Deprecated
        int CATEGORY_ID_15 = 15;
        int CATEGORY_ID_16 = 16;
        int CATEGORY_ID_17 = 17;
        int CATEGORY_ID_18 = 18;
        int CATEGORY_ID_19 = 19;
        @Deprecated
        int CATEGORY_ID_20 = 20;
        int CATEGORY_ID_21 = 21;
        int CATEGORY_ID_22 = 22;
    }

    /**
     * Annotation type that carries the category-type constants and tags int parameters and
     * returns; Java has no check that a tagged value is one of them, and getCategoryTypeOf can
     * also return 2.
     */
    public @interface CategoryType {
        int CATEGORY_TYPE_0 = 0;
        int CATEGORY_TYPE_1 = 1;
    }

    /**
     * Interface fields are implicitly public static final, so each key is decoded once, when the
     * interface is first initialised, and then shared.
     */
    public interface TabKeys {
        String tabKeyOne = StringDecoder.decode("", "");
        String tabKeyTwo = StringDecoder.decode("", "");
        String tabKeyThree = StringDecoder.decode("", "");
        String tabKeyFour = StringDecoder.decode("", "");
    }


    /**
     * Business keys decoded once when the interface is first used; the methods below decode their
     * own comparison keys inline and do not read these fields.
     */
    public interface BusinessKeys {
        String businessKeyOne = StringDecoder.decode("", "");
        String businessKeyTwo = StringDecoder.decode("", "");
        String businessKeyThree = StringDecoder.decode("", "");
        String businessKeyFour = StringDecoder.decode("", "");
        String businessKeyFive = StringDecoder.decode("", "");
        String businessKeySix = StringDecoder.decode("", "");
        String businessKeySeven = StringDecoder.decode("", "");
        String businessKeyEight = StringDecoder.decode("", "");
        String businessKeyNine = StringDecoder.decode("", "");
        String businessKeyTen = StringDecoder.decode("", "");
        String businessKeyEleven = StringDecoder.decode("", "");
        String businessKeyTwelve = StringDecoder.decode("", "");
        String businessKeyThirteen = StringDecoder.decode("", "");
    }

    public interface GenderKeys {
        String genderKeyOne = StringDecoder.decode("", "");
        String genderKeyTwo = StringDecoder.decode("", "");
    }


    /**
     * The keys marked deprecated are not returned by skinToneKeyOf, which maps its indices only to
     * the remaining ones.
     */
    public interface SkinToneKeys {
        String skinToneKeyOne = StringDecoder.decode("", "");
        String skinToneKeyTwo = StringDecoder.decode("", "");
        @Deprecated
        String skinToneKeyThree = StringDecoder.decode("", "");
        String skinToneKeyFour = StringDecoder.decode("", "");
        String skinToneKeyFive = StringDecoder.decode("", "");
        @Deprecated
        String skinToneKeySix = StringDecoder.decode("", "");
        String skinToneKeySeven = StringDecoder.decode("", "");
    }

    /**
     * Constants inside an annotation type are implicitly public static final like interface
     * fields, so they can be read here without applying the annotation.
     */
    public @interface StyleTagKeys {
        String styleTagOne = StringDecoder.decode("", "");
        String styleTagTwo = StringDecoder.decode("", "");
        String styleTagThree = StringDecoder.decode("", "");
        String styleTagFour = StringDecoder.decode("", "");
        String styleTagFive = StringDecoder.decode("", "");
        String styleTagSix = StringDecoder.decode("", "");
        String styleTagSeven = StringDecoder.decode("", "");
        String styleTagEight = StringDecoder.decode("", "");
        String styleTagNine = StringDecoder.decode("", "");
    }

    public @interface ToolTitleKeys {
        String toolTitleOne = StringDecoder.decode("", "");
        String toolTitleTwo = StringDecoder.decode("", "");
        String toolTitleThree = StringDecoder.decode("", "");
    }

    public interface ToolKeys {
        String toolKeyOne = StringDecoder.decode("", "");
        String toolKeyTwo = StringDecoder.decode("", "");
        @Deprecated
        String toolKeyThree = StringDecoder.decode("", "");
        @Deprecated
        String toolKeyFour = StringDecoder.decode("", "");
        String toolKeyFive = StringDecoder.decode("", "");
        String toolKeySix = StringDecoder.decode("", "");
        String toolKeySeven = StringDecoder.decode("", "");
    }

    /**
     * Parameter key names decoded once on first use of this annotation type.
     */
    public @interface ToolParamKeys {
        String toolParamKeyOne = StringDecoder.decode("", "");
        String toolParamKeyTwo = StringDecoder.decode("", "");
        String toolParamKeyThree = StringDecoder.decode("", "");
        String toolParamKeyFour = StringDecoder.decode("", "");
        String toolParamKeyFive = StringDecoder.decode("", "");
        String toolParamKeySix = StringDecoder.decode("", "");
    }

    public interface ExtraKeys {
        String extraKeyOne = StringDecoder.decode("", "");
        String extraKeyTwo = StringDecoder.decode("", "");
        String extraKeyThree = StringDecoder.decode("", "");
        String extraKeyFour = StringDecoder.decode("", "");
        String extraKeyFive = StringDecoder.decode("", "");
        String extraKeySix = StringDecoder.decode("", "");
    }

    /**
     * Two result-mode values; nothing in the shown methods branches on them.
     */
    public @interface ResultMode {
        int RESULT_MODE_0 = 0;
        int RESULT_MODE_1 = 1;
    }

    public @interface PromptKeys {
        String promptKeyV = StringDecoder.decode("", "");
        String promptKeyW = StringDecoder.decode("", "");
        String promptKeyX = StringDecoder.decode("", "");
        String promptKeyY = StringDecoder.decode("", "");
        String promptKeyZ = StringDecoder.decode("", "");
        String promptKeyA0 = StringDecoder.decode("", "");
        String promptKeyB0 = StringDecoder.decode("", "");
        String promptKeyC0 = StringDecoder.decode("", "");
        String promptKeyD0 = StringDecoder.decode("", "");
        String promptKeyE0 = StringDecoder.decode("", "");
        String promptKeyF0 = StringDecoder.decode("", "");
        String promptKeyG0 = StringDecoder.decode("", "");
        String promptKeyH0 = StringDecoder.decode("", "");
    }

    /**
     * Finds the category type whose id list contains the id by trying types 0, 1 and 2 in that
     * order. Type 0 always has an empty list, so it never matches, and an id found in neither
     * other list also gives 0. For example, id 19 is not in type 1's list but is in type 2's, so
     * the result is 2.
     */
    @CategoryType
    public static int getCategoryTypeOf(int categoryId) {
        List<Integer> types = Arrays.asList(0, 1, 2);
        for (Integer item : types) {
            List<Integer> list = getCategoryIds(item);
            if (list.contains(categoryId)) {
                return item;
            }
        }
        return 0;
    }

    /**
     * Type of the business that the key names. A key with no business gives 0 instead of failing.
     */
    @CategoryType
    public static int getCategoryTypeOf(String businessKey) {
        PhotoStyleBusiness business = PhotoStyleManager.getInstance().findBusiness(businessKey);
        return business == null ? 0 : getCategoryTypeOf(business.getCategoryId());
    }

    /**
     * True only for ids in the list that getCategoryIds builds for the type, so type 0 or any
     * unlisted type always gives false.
     */
    public static boolean containsCategory(@CategoryType int categoryType, int categoryId) {
        List<Integer> categoryIds = getCategoryIds(categoryType);
        return categoryIds.contains(categoryId);
    }

    /**
     * Builds a new fixed-size list on each call. Adding to or removing from the returned list
     * throws UnsupportedOperationException.
     */
    public static List<Integer> getCategoryIds(@CategoryType int categoryType) {
        switch (categoryType) {
            case 1:
                return Arrays.asList(
                        CategoryIds.CATEGORY_ID_MINUS_1,
                        CategoryIds.CATEGORY_ID_MINUS_2,
                        CategoryIds.CATEGORY_ID_1,
                        CategoryIds.CATEGORY_ID_2,
                        CategoryIds.CATEGORY_ID_5);
            case 2:
                return Arrays.asList(
                        CategoryIds.CATEGORY_ID_18,
                        CategoryIds.CATEGORY_ID_19,
                        CategoryIds.CATEGORY_ID_21
                        );
            // Type 0 and any other value get an empty list, which makes the contains checks in
            // getCategoryTypeOf and containsCategory false.
            default:
                return Arrays.asList();
        }
    }

    /**
     * Tries each fixed business key in order and returns the first matching title from the app's
     * string resources. If the key is null, every equals is false and the lookup falls through to
     * findBusiness.
     */
    public static String getToolTitle(Context context, String businessKey) {
        if (StringDecoder.decode("", "").equals(businessKey)) {
            return ResourceUtils.getString(context, R.string.custom);
        } else if (StringDecoder.decode("", "").equals(businessKey)) {
            return ResourceUtils.getString(context, R.string.filter);
        } else if (StringDecoder.decode("", "").equals(businessKey)) {
            return ResourceUtils.getString(context, R.string.brush);
        } else if (StringDecoder.decode("", "").equals(businessKey)) {
            return ResourceUtils.getString(context, R.string.template);
        } else if (StringDecoder.decode("", "").equals(businessKey)) {
            return ResourceUtils.getString(context, R.string.border);
        } else if (StringDecoder.decode("", "").equals(businessKey)) {
            return ResourceUtils.getString(context, R.string.text);
        } else if (StringDecoder.decode("", "").equals(businessKey)) {
            return ResourceUtils.getString(context, R.string.sticker);
        } else if (StringDecoder.decode("", "").equals(businessKey)) {
            return ResourceUtils.getString(context, R.string.effects);
        } else if (StringDecoder.decode("", "").equals(businessKey)) {
            return ResourceUtils.getString(context, R.string.adjust);
        } else if (StringDecoder.decode("", "").equals(businessKey)) {
            return ResourceUtils.getString(context, R.string.crop);
        } else if (StringDecoder.decode("", "").equals(businessKey)) {
            return ResourceUtils.getString(context, R.string.tools_enhance_title);
        } else if (StringDecoder.decode("", "").equals(businessKey)) {
            return ResourceUtils.getString(context, R.string.tools_hd_upscale_title);
        } else if (StringDecoder.decode("", "").equals(businessKey)) {
            return ResourceUtils.getString(context, R.string.tools_remove_bg_title);
        } else if (StringDecoder.decode("", "").equals(businessKey)) {
            return ResourceUtils.getString(context, R.string.tools_colorize_title);
        } else if (StringDecoder.decode("", "").equals(businessKey)) {
            return ResourceUtils.getString(context, R.string.tools_smart_beauty_title);
        } else if (StringDecoder.decode("", "").equals(businessKey)) {
            return ResourceUtils.getString(context, R.string.tools_ghibli_filter_title);
        } else if (StringDecoder.decode("", "").equals(businessKey)) {
            return ResourceUtils.getString(context, R.string.tools_remove_object_title);
        } else if (StringDecoder.decode("", "").equals(businessKey)) {
            return ResourceUtils.getString(context, R.string.tools_convert_compress_title);
        } else if (StringDecoder.decode("", "").equals(businessKey)) {
            return ResourceUtils.getString(context, R.string.tools_ai_repair_title);
        }
        // Keys outside the fixed set use the server-configured title of their business, if
        // PhotoStyleManager knows it.
        PhotoStyleBusiness photoStyleBusiness = PhotoStyleManager.getInstance().findBusiness(businessKey);
        if (photoStyleBusiness != null) {
            return photoStyleBusiness.getTitleText();
        }
        // Unknown keys yield an empty title rather than null.
        return "";
    }

    /**
     * Same lookup order as getToolTitle: a fixed chain of keys to intro strings first, then the
     * business's intro text, then an empty string.
     */
    public static String getToolIntro(Context context, String toolKey) {
        if (StringDecoder.decode("", "").equals(toolKey)) {
            return ResourceUtils.getString(context, R.string.tools_enhance_intro);
        } else if (StringDecoder.decode("", "").equals(toolKey)) {
            return ResourceUtils.getString(context, R.string.tools_hd_upscale_intro);
        } else if (StringDecoder.decode("", "").equals(toolKey)) {
            return ResourceUtils.getString(context, R.string.tools_remove_bg_intro);
        } else if (StringDecoder.decode("", "").equals(toolKey)) {
            return ResourceUtils.getString(context, R.string.tools_colorize_intro);
        } else if (StringDecoder.decode("", "").equals(toolKey)) {
            return ResourceUtils.getString(context, R.string.tools_smart_beauty_intro);
        } else if (StringDecoder.decode("", "").equals(toolKey)) {
            return ResourceUtils.getString(context, R.string.tools_ghibli_filter_intro);
        } else if (StringDecoder.decode("", "").equals(toolKey)) {
            return ResourceUtils.getString(context, R.string.tools_remove_object_intro);
        } else if (StringDecoder.decode("", "").equals(toolKey)) {
            return ResourceUtils.getString(context, R.string.tools_convert_compress_intro);
        } else if (StringDecoder.decode("", "").equals(toolKey)) {
            return ResourceUtils.getString(context, R.string.tools_ai_repair_intro);
        }
        PhotoStyleBusiness photoStyleBusiness = PhotoStyleManager.getInstance().findBusiness(toolKey);
        if (photoStyleBusiness != null) {
            return photoStyleBusiness.getIntroText();
        }
        return "";
    }

    /**
     * The first matching key picks the preview. The first and last branches share the enhance
     * image.
     */
    @DrawableRes
    public static int getPreviewImageRes(String toolKey) {
        if (StringDecoder.decode("", "").equals(toolKey)) {
            return R.drawable.img_tool_preview_enhance;
        } else if (StringDecoder.decode("", "").equals(toolKey)) {
            return R.drawable.img_tool_preview_upscale;
        } else if (StringDecoder.decode("", "").equals(toolKey)) {
            return R.drawable.img_tool_preview_remove_bg;
        } else if (StringDecoder.decode("", "").equals(toolKey)) {
            return R.drawable.img_tool_preview_colorize;
        } else if (StringDecoder.decode("", "").equals(toolKey)) {
            return R.drawable.img_tool_preview_smart_beauty;
        } else if (StringDecoder.decode("", "").equals(toolKey)) {
            return R.drawable.img_tool_preview_ghibli_filter;
        } else if (StringDecoder.decode("", "").equals(toolKey)) {
            return R.drawable.img_tool_preview_remove_object;
        } else if (StringDecoder.decode("", "").equals(toolKey)) {
            return R.drawable.img_tool_preview_compress;
        } else if (StringDecoder.decode("", "").equals(toolKey)) {
            return R.drawable.img_tool_preview_enhance;
        }
        // Zero is never a valid Android resource id, so callers can test for it to mean that the
        // key has no preview.
        return 0;
    }

    /**
     * True for exactly three fixed keys; it does not consult PhotoStyleManager.
     */
    public static boolean isFeaturedBusiness(String businessKey) {
        return StringDecoder.decode("", "").equals(businessKey)
                || StringDecoder.decode("", "").equals(businessKey)
                || StringDecoder.decode("", "").equals(businessKey)
                ;
    }

    /**
     * PhotoStyleBusiness is held as its BaseConfig supertype, since only the isNew flag is read.
     * An unknown key counts as not new.
     */
    public static boolean isNewBusiness(String businessKey) {
        BaseConfig baseConfig = PhotoStyleManager.getInstance().findBusiness(businessKey);
        return baseConfig != null && baseConfig.isNew();
    }

    // the tools that open a config screen (convert/compress, HD upscale) before generating
    public static boolean isConfigTool(String businessKey) {
        return StringDecoder.decode("", "").equals(businessKey)
                || StringDecoder.decode("", "").equals(businessKey);
    }

    /**
     * True only for nine fixed keys; server-configured businesses never count as advanced here.
     */
    public static boolean isAdvancedBusiness(String businessKey) {
        return StringDecoder.decode("", "").equals(businessKey)
                || StringDecoder.decode("", "").equals(businessKey)
                || StringDecoder.decode("", "").equals(businessKey)
                || StringDecoder.decode("", "").equals(businessKey)
                || StringDecoder.decode("", "").equals(businessKey)
                || StringDecoder.decode("", "").equals(businessKey)
                || StringDecoder.decode("", "").equals(businessKey)
                || StringDecoder.decode("", "").equals(businessKey)
                || StringDecoder.decode("", "").equals(businessKey);
    }

    /**
     * 获取超时时间 单位：毫秒
     */
    public static long getTimeoutMillis(String businessKey) {
        // The fixed keys are checked before any business lookup, so a fixed key keeps its timeout
        // even if a business with that key also exists.
        if (StringDecoder.decode("", "").equals(businessKey) || StringDecoder.decode("", "").equals(businessKey)) {
            return 20 * 1000L;
        }
        if (StringDecoder.decode("", "").equals(businessKey)
                || StringDecoder.decode("", "").equals(businessKey)
                || StringDecoder.decode("", "").equals(businessKey)
                || StringDecoder.decode("", "").equals(businessKey)
                || StringDecoder.decode("", "").equals(businessKey)) {
            return 10 * 1000L;
        }
        if (StringDecoder.decode("", "").equals(businessKey)) {
            return 5 * 1000L;
        }
        if (StringDecoder.decode("", "").equals(businessKey)) {
            return 10 * 1000L;
        }

        // A configured business gets its timeout from its category id. For example, a business in
        // category 17 waits 55000 ms, and one in category 21 waits 300000 ms.
        PhotoStyleBusiness photoStyleBusiness = PhotoStyleManager.getInstance().findBusiness(businessKey);
        if (photoStyleBusiness != null) {
            switch (photoStyleBusiness.getCategoryId()) {
                case CategoryIds.CATEGORY_ID_1:
                case CategoryIds.CATEGORY_ID_2:
                case CategoryIds.CATEGORY_ID_5:
                    return 5 * 1000L;
                case CategoryIds.CATEGORY_ID_6:
                case CategoryIds.CATEGORY_ID_7:
                case CategoryIds.CATEGORY_ID_8:
                case CategoryIds.CATEGORY_ID_10:
                    return 15 * 1000L;

                case CategoryIds.CATEGORY_ID_14:
                case CategoryIds.CATEGORY_ID_16:
                    return 35 * 1000L;

                case CategoryIds.CATEGORY_ID_17:
                    return 55 * 1000L;
                case CategoryIds.CATEGORY_ID_18:
                case CategoryIds.CATEGORY_ID_19:
                    return 60 * 1000L;

                case CategoryIds.CATEGORY_ID_21:
                case CategoryIds.CATEGORY_ID_22:
                    return 300 * 1000L;
            }

            // Known business whose category has no case above, including categories -1, -2 and 0,
            // and every deprecated one.
            return 10 * 1000L;
        }

        // A key that is neither fixed nor a known business gets the longest of the non-category
        // defaults.
        return 15 * 1000L;
    }

    /**
     * Picks one label from the tone keys that are present, checked in a fixed order of priority.
     * Every flag starts true, so a null or empty list gives the first label. For example, a list
     * that holds only the key tested fourth gives the fourth label.
     */
    public static String getSkinToneLabel(List<String> skinToneKeyList) {
        boolean skinToneKeyOneExist = true;
        boolean skinToneKeyTwoExist = true;
        boolean skinToneKeyThreeExist = true;
        boolean skinToneKeyFourExist = true;
        // Only a non-empty list replaces the all-true defaults with real membership tests.
        if (skinToneKeyList != null && !skinToneKeyList.isEmpty()) {
            skinToneKeyOneExist = skinToneKeyList.contains(StringDecoder.decode("", ""));
            skinToneKeyTwoExist = skinToneKeyList.contains(StringDecoder.decode("", ""));
            skinToneKeyThreeExist = skinToneKeyList.contains(StringDecoder.decode("", ""));
            skinToneKeyFourExist = skinToneKeyList.contains(StringDecoder.decode("", ""));
        }
        if (skinToneKeyOneExist) {
            return StringDecoder.decode("", "");
        } else if (skinToneKeyTwoExist) {
            return StringDecoder.decode("", "");
        } else if (skinToneKeyThreeExist) {
            return StringDecoder.decode("", "");
        } else if (skinToneKeyFourExist) {
            return StringDecoder.decode("", "");
        } else {
            // Reached only when the list is non-empty and contains none of the four checked keys.
            return StringDecoder.decode("", "");
        }
    }

    // 1, 2 -> gender key
    public static String genderKeyOf(int gender) {
        // Any value other than 1 or 2, such as 0, gives an empty key.
        switch (gender) {
            case 1:
                return GenderKeys.genderKeyOne;
            case 2:
                return GenderKeys.genderKeyTwo;
            default:
                return "";
        }
    }

    // 1..4 -> skin tone key (the deprecated keys skipped)
    public static String skinToneKeyOf(int index) {
        // Out-of-range indices, including 0 and 5, give an empty key instead of throwing.
        switch (index) {
            case 1:
                return SkinToneKeys.skinToneKeyOne;
            case 2:
                return SkinToneKeys.skinToneKeyTwo;
            case 3:
                return SkinToneKeys.skinToneKeyFour;
            case 4:
                return SkinToneKeys.skinToneKeyFive;
            default:
                return "";
        }
    }

    /**
     * The text of a config item: the app's string resource {prefix}{id}{suffix} where it has one,
     * else the server's text in the app's language, else its first text.
     */
    public static String getLocalizedText(Context context, String prefix, Object id, String suffix,
                                          @Nullable List<StyleMultiLangName> multiLangTexts) {
        // Looks up a string resource by name, built by joining the parts, so prefix "style_", id
        // 12 and suffix "_name" look for style_12_name. A return of 0 means that no such resource
        // exists.
        int resId = context.getResources().getIdentifier(prefix + id + suffix, "string", context.getPackageName());
        if (resId != 0) {
            return context.getString(resId);
        }
        // Without a bundled resource and without server texts there is nothing to show, so the
        // result is empty.
        if (multiLangTexts == null || multiLangTexts.isEmpty()) {
            return "";
        }
        // Matches the language saved in AppSettings against each entry's language tag, ignoring
        // case. Entries with a null tag are skipped.
        String language = AppSettings.LanguagePrefs.getLanguage(context);
        for (StyleMultiLangName text : multiLangTexts) {
            if (text.getLang() != null && text.getLang().equalsIgnoreCase(language)) {
                return text.getName();
            }
        }
        // No entry matches the app language, so the first entry is shown. The list is known to be
        // non-empty at this point.
        return multiLangTexts.get(0).getName();
    }

    /** As above, for a config item whose server text is a single string. */
    public static String getLocalizedText(Context context, String prefix, Object id, String suffix,
                                          @Nullable String text) {
        // A bundled resource of the same name always wins over the server text.
        int resId = context.getResources().getIdentifier(prefix + id + suffix, "string", context.getPackageName());
        if (resId != 0) {
            return context.getString(resId);
        }
        return text == null ? "" : text;
    }

    /**
     * Same scheme as getSkinToneLabel: a null or empty list counts as having every key, so it
     * gives the first label. If neither key is present, the third label is returned.
     */
    public static String getGenderLabel(List<String> genderKeyList) {
        boolean genderKeyOneExist = true;
        boolean genderKeyTwoExist = true;
        if (genderKeyList != null && !genderKeyList.isEmpty()) {
            genderKeyOneExist = genderKeyList.contains(StringDecoder.decode("", ""));
            genderKeyTwoExist = genderKeyList.contains(StringDecoder.decode("", ""));
        }
        if (genderKeyOneExist) {
            return StringDecoder.decode("", "");
        } else if (genderKeyTwoExist) {
            return StringDecoder.decode("", "");
        } else {
            return StringDecoder.decode("", "");
        }
    }

    /**
     * Sort option keys decoded on first use of the interface; no shown method reads them.
     */
    public interface SortKeys {
        String sortKeyOne = StringDecoder.decode("", "");
        String sortKeyTwo = StringDecoder.decode("", "");
        String sortKeyThree = StringDecoder.decode("", "");
        String sortKeyFour = StringDecoder.decode("", "");
        String sortKeyFive = StringDecoder.decode("", "");
    }

    /**
     * Three fixed keys always get no VIP and zero credits without a business lookup. Every other
     * key, null included, is looked up in PhotoStyleManager.
     */
    @NonNull
    public static LimitCondition getLimitCondition(@Nullable String key) {
        boolean needVip = false;
        int needCredit = 0;
        // A null key passes these checks, because equals with a null argument is false.
        if (!StringDecoder.decode("", "").equals(key)
                && !StringDecoder.decode("", "").equals(key)
                && !StringDecoder.decode("", "").equals(key)) {
            PhotoStyleBusiness business = PhotoStyleManager.getInstance().findBusiness(key);
            if (business != null) {
                String creditRule = business.getCreditRule();
                if (!TextUtils.isEmpty(creditRule)) {
                    try {
                        // A rule that is not a plain integer is caught and logged, and needCredit
                        // stays 0. In that case only the business's pro flag can require VIP.
                        needCredit = Integer.parseInt(creditRule);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Any positive credit cost also forces VIP. A rule of "3" gives VIP true with 3
                // credits, whatever the pro flag says.
                needVip = needCredit > 0 || business.isPro();
            }
        }
        return LimitCondition.obtain(needVip, needCredit);
    }

    /**
     * Combines the business-level condition with the style's own settings. A null style costs
     * nothing.
     */
    @NonNull
    public static LimitCondition getStyleLimitCondition(@Nullable PhotoStyle style) {
        if (style == null) {
            return LimitCondition.obtain(false, 0);
        }
        // The business's condition wins whenever it requires VIP or credits. The style's own pro
        // flag and credit count are used only when the business asks for neither.
        LimitCondition condition = getLimitCondition(style.getBusinessType());
        if (condition.isNeedVip() || condition.isNeedCredit()) {
            return condition;
        }
        return LimitCondition.obtain(style.isPro(), style.getCreditNum());
    }

    /**
     * Maps each fixed tab key to its localized title. Unmatched or null keys get an empty string.
     */
    public static String getTabTitle(Context context, String tabCategory) {
        if (StringDecoder.decode("", "").equals(tabCategory)) {
            return ResourceUtils.getString(context, R.string.for_you);
        } else if (StringDecoder.decode("", "").equals(tabCategory)) {
            return ResourceUtils.getString(context, R.string.photo);
        } else if (StringDecoder.decode("", "").equals(tabCategory)) {
            return ResourceUtils.getString(context, R.string.portrait);
        } else if (StringDecoder.decode("", "").equals(tabCategory)) {
            return ResourceUtils.getString(context, R.string.home);
        } else if (StringDecoder.decode("", "").equals(tabCategory)) {
            return ResourceUtils.getString(context, R.string.ai_video);
        } else {
            return "";
        }
    }

    /**
     * Credit price for a timed item: the duration in milliseconds is turned into seconds and split
     * into units of the rule's second value, each started unit is rounded up, and the result is
     * multiplied by the rule's first value. VIP is required in every case.
     */
    @NonNull
    public static LimitCondition getDurationLimitCondition(long duration) {
        Pair<Integer, Integer> pair = getCreditRuleRange();
        boolean needVip = true;
        // With the default rule (5, 15), a duration of 40000 ms gives 40 / 15, about 2.67. That
        // rounds up to 3 units, which is 15 credits.
        float minutes = duration / 1000.0f / pair.second;
        int numberCredit = pair.first * (int) Math.ceil(minutes);
        return LimitCondition.obtain(needVip, numberCredit);
    }

    /**
     * Returns a pair of credits per unit and unit length, read from one fixed business's credit
     * rule. If the business is missing, the defaults 5 and 15 are returned.
     */
    @NonNull
    public static Pair<Integer, Integer> getCreditRuleRange() {
        int numberCredit = 5;
        int videoMinutes = 15;
        PhotoStyleBusiness business = PhotoStyleManager.getInstance().findBusiness(StringDecoder.decode("", ""));
        if (business != null) {
            try {
                // The rule is split on a decoded separator. A null rule, a missing second part, or
                // a non-numeric part throws, and the exception is caught below.
                String[] creditRuleArray = business.getCreditRule().split(StringDecoder.decode("", ""));
                numberCredit = Integer.parseInt(creditRuleArray[0]);
                // If the first part parses but this one fails, the parsed credit value is kept and
                // the unit length stays at 15.
                videoMinutes = Integer.parseInt(creditRuleArray[1]);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        Pair<Integer, Integer> pair = new Pair<>(numberCredit, videoMinutes);
        return pair;
    }

    /**
     * Limit keys decoded once, when the interface is first used.
     */
    public interface LimitKeys {
        String limitKeyOne = StringDecoder.decode("", "");
        String limitKeyTwo = StringDecoder.decode("", "");
    }

    /**
     * Style keys decoded once on first use; the shown methods do not read them.
     */
    public interface StyleKeys {
        String styleKeyOne = StringDecoder.decode("", "");
        String styleKeyTwo = StringDecoder.decode("", "");
    }
}
