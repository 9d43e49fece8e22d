/*
 * Routes a tap on a style item to the screen, dialog, billing flow or link it opens, and returns a
 * handle-type string for what happened. onStyleClicked is the entry point: it picks
 * handleRecommendClick, handleStyleClick or handleStyleGroupClick by the item's runtime type, logs
 * an analytics event with the result and marks the business type as used. handleRecommendClick
 * resolves a recommendation against PhotoStyleManager's list and can hand off to the other two
 * handlers, whose category-id switches choose the upload activity. The class keeps no state of its
 * own.
 */
package com.ai.photoart.fx;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.ai.photoart.fx.beans.DisplayableStyle;
import com.ai.photoart.fx.beans.LimitCondition;
import com.ai.photoart.fx.beans.PhotoStyle;
import com.ai.photoart.fx.beans.PhotoStyleBusiness;
import com.ai.photoart.fx.beans.PhotoStyleGroup;
import com.ai.photoart.fx.beans.PhotoStyleRecommend;
import com.ai.photoart.fx.billing.beans.BillingUtm;
import com.ai.photoart.fx.billing.BillingManager;
import com.ai.photoart.fx.common.utils.AnalyticsLogger;
import com.ai.photoart.fx.common.utils.SystemUtils;
import com.ai.photoart.fx.contract.PhotoPickerActivity;
import com.ai.photoart.fx.settings.AppSettings;
import com.ai.photoart.fx.ui.baby.BabyPredictionUploadActivity;
import com.ai.photoart.fx.ui.couple.AiCoupleUploadActivity;
import com.ai.photoart.fx.ui.dialog.StylePreviewDialogFragment;
import com.ai.photoart.fx.ui.dialog.ToolPreviewDialogFragment;
import com.ai.photoart.fx.ui.photo.AiPortraitUploadActivity;
import com.ai.photoart.fx.ui.photo.MultiFaceUploadActivity;
import com.ai.photoart.fx.ui.photo.SwapFaceUploadActivity;
import com.ai.photoart.fx.ui.photo.basic.PhotoToolHelper;
import com.ai.photoart.fx.ui.photo.basic.PhotoStyleManager;
import com.ai.photoart.fx.ui.photo2video.PhotoToVideoUploadActivity;
import com.ai.photoart.fx.ui.text2video.TextToVideoUploadActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class StyleNavigator {

    /**
     * Each of the three factories builds a recommendation from fixed op-type and action-type
     * constants plus the caller's business type; they differ in the key annotation on
     * businessType. Only createRecommendForStyle also sets a style id, which handleRecommendClick
     * later uses to find a matching style or group child.
     */
    public static PhotoStyleRecommend createRecommend(@PhotoToolHelper.ToolTitleKeys String businessType) {
        PhotoStyleRecommend recommend = new PhotoStyleRecommend();
        recommend.setOpType(StringDecoder.decode("", ""));
        recommend.setActionType(StringDecoder.decode("", ""));
        recommend.setBusinessType(businessType);
        return recommend;
    }

    public static PhotoStyleRecommend createRecommendForStyle(@PhotoToolHelper.PromptKeys String businessType, String style) {
        PhotoStyleRecommend recommend = new PhotoStyleRecommend();
        recommend.setOpType(StringDecoder.decode("", ""));
        recommend.setActionType(StringDecoder.decode("", ""));
        recommend.setBusinessType(businessType);
        recommend.setStyleId(style);
        return recommend;
    }

    public static PhotoStyleRecommend createRecommendOfType(@PhotoToolHelper.StyleTagKeys String businessType) {
        PhotoStyleRecommend recommend = new PhotoStyleRecommend();
        recommend.setOpType(StringDecoder.decode("", ""));
        recommend.setActionType(StringDecoder.decode("", ""));
        recommend.setBusinessType(businessType);
        return recommend;
    }

    /**
     * The instanceof checks run in order, so an item matching more than one type takes the first
     * branch. An item of none of the three types gets a fixed handle type and no analytics event.
     */
    @ClickTrack
    public static String onStyleClicked(@NonNull Context context,
                                        @Nullable FragmentManager fragmentManager,
                                        @NonNull DisplayableStyle style,
                                        @NonNull String fromTab) {
        String handleType;
        if (style instanceof PhotoStyleRecommend) {
            PhotoStyleRecommend styleRecommend = (PhotoStyleRecommend) style;
            handleType = handleRecommendClick(context, fragmentManager, styleRecommend);
            // The event records the recommendation's fields together with the handle type returned
            // above and the tab the click came from.
            AnalyticsLogger.logEventWithKeyValues(StringDecoder.decode("", ""),
                    StringDecoder.decode("", ""), styleRecommend.getOpType(),
                    StringDecoder.decode("", ""), styleRecommend.getActionType(),
                    StringDecoder.decode("", ""), styleRecommend.getActionUri(),
                    StringDecoder.decode("", ""), styleRecommend.getBusinessType(),
                    StringDecoder.decode("", ""), styleRecommend.getGroupId(),
                    StringDecoder.decode("", ""), styleRecommend.getStyleId(),
                    StringDecoder.decode("", ""), handleType,
                    StringDecoder.decode("", ""), fromTab);
        } else if (style instanceof PhotoStyle) {
            PhotoStyle photoStyle = (PhotoStyle) style;
            handleType = handleStyleClick(context, fragmentManager, photoStyle);
            AnalyticsLogger.logEventWithKeyValues(StringDecoder.decode("", ""),
                    StringDecoder.decode("", ""), photoStyle.getBusinessType(),
                    StringDecoder.decode("", ""), photoStyle.getStyleId(),
                    StringDecoder.decode("", ""), handleType,
                    StringDecoder.decode("", ""), fromTab);
        } else if (style instanceof PhotoStyleGroup) {
            PhotoStyleGroup styleGroup = (PhotoStyleGroup) style;
            handleType = handleStyleGroupClick(context, fragmentManager, styleGroup, null);
            AnalyticsLogger.logEventWithKeyValues(StringDecoder.decode("", ""),
                    StringDecoder.decode("", ""), styleGroup.getBusinessType(),
                    StringDecoder.decode("", ""), styleGroup.getGroupId(),
                    StringDecoder.decode("", ""), handleType,
                    StringDecoder.decode("", ""), fromTab);
        } else {
            handleType = StringDecoder.decode("", "");
        }

        // Every handle type except one fixed marker value marks the item's business type as used
        // through AppSettings.BusinessUsageFlags.
        if (!StringDecoder.decode("", "").equals(handleType)) {
            AppSettings.BusinessUsageFlags.markUsedA(context, style.getBusinessType());
        }

        return handleType;
    }

    /**
     * Branches on the action type, compared against five fixed values. An unknown action type
     * reaches the final return without opening anything. So does the tab/picker branch when its
     * business type matches neither of its two values.
     */
    @ClickTrack
    private static String handleRecommendClick(@NonNull Context context,
                                               @Nullable FragmentManager fragmentManager,
                                               @NonNull PhotoStyleRecommend styleRecommend) {

        if (StringDecoder.decode("", "").equals(styleRecommend.getActionType())) {
            // Looks the recommendation up in its business type's style list. The first candidate
            // whose business type matches, along with its style id for a single style or its group
            // id for a group, is opened. A group match passes the recommendation's style id on, so
            // that child is preselected.
            ArrayList<DisplayableStyle> styleList = PhotoStyleManager.getInstance().getStyles(styleRecommend.getBusinessType());
            if (!styleList.isEmpty()) {
                for (DisplayableStyle candidate : styleList) {
                    if (candidate instanceof PhotoStyle) {
                        PhotoStyle photoStyle = (PhotoStyle) candidate;
                        if (Objects.equals(styleRecommend.getBusinessType(), photoStyle.getBusinessType()) &&
                                Objects.equals(styleRecommend.getStyleId(), photoStyle.getStyleId())) {
                            return handleStyleClick(context, fragmentManager, photoStyle);
                        }
                    } else if (candidate instanceof PhotoStyleGroup) {
                        PhotoStyleGroup styleGroup = (PhotoStyleGroup) candidate;
                        if (Objects.equals(styleRecommend.getBusinessType(), styleGroup.getBusinessType()) &&
                                Objects.equals(styleRecommend.getGroupId(), styleGroup.getGroupId())) {
                            return handleStyleGroupClick(context, fragmentManager, styleGroup, styleRecommend.getStyleId());
                        }
                    }
                }
                // No exact match: fall back to the first entry of the list
                DisplayableStyle style = styleList.get(0);
                // If the fallback entry's handler returns anything but the marker, a fixed result
                // replaces its own. If it returns the marker, or the entry is neither type,
                // control reaches the return after this block.
                if (style instanceof PhotoStyle) {
                    String handleType = handleStyleClick(context, fragmentManager, (PhotoStyle) style);
                    if (!StringDecoder.decode("", "").equals(handleType)) {
                        return StringDecoder.decode("", "");
                    }
                } else if (style instanceof PhotoStyleGroup) {
                    String handleType = handleStyleGroupClick(context, fragmentManager, (PhotoStyleGroup) style, styleRecommend.getStyleId());
                    if (!StringDecoder.decode("", "").equals(handleType)) {
                        return StringDecoder.decode("", "");
                    }
                }
            } else {
                // With no styles loaded, two business types still open text-to-video by building a
                // PhotoStyle with category id 18 or 19, the same ids handleStyleClick sends to
                // TextToVideoUploadActivity. Any other business type gets the fixed result at the
                // end of this branch.
                if (StringDecoder.decode("", "").equals(styleRecommend.getBusinessType())) {
                    PhotoStyle style = new PhotoStyle();
                    style.setBusinessType(StringDecoder.decode("", ""));
                    style.setCategoryId(18);
                    TextToVideoUploadActivity.start(context, style);

                    return StringDecoder.decode("", "");
                } else if (StringDecoder.decode("", "").equals(styleRecommend.getBusinessType())) {
                    PhotoStyle style = new PhotoStyle();
                    style.setBusinessType(StringDecoder.decode("", ""));
                    style.setCategoryId(19);
                    TextToVideoUploadActivity.start(context, style);

                    return StringDecoder.decode("", "");
                }
            }

            return StringDecoder.decode("", "");
        } else if (StringDecoder.decode("", "").equals(styleRecommend.getActionType())) {
            // The picker launch is wrapped in a Runnable so it can run at once or as the confirm
            // callback of the tool preview dialog.
            Runnable action = () -> openPhotoPicker(context, styleRecommend);
            // The preview dialog appears only when a FragmentManager is present and the tool's
            // limit check for the current VIP type returns non-zero. A null manager always
            // launches the picker directly.
            if (fragmentManager != null && LimitCondition.obtainTool(styleRecommend.getBusinessType())
                    .checkLimit(AppSettings.getVipType(App.context())) != 0) {
                ToolPreviewDialogFragment.showDialog(fragmentManager, styleRecommend.getBusinessType(), action::run);
            } else {
                action.run();
            }
            return StringDecoder.decode("", "");
        } else if (StringDecoder.decode("", "").equals(styleRecommend.getActionType())) {
            if (StringDecoder.decode("", "").equals(styleRecommend.getBusinessType())) {
                // The logged value is a fixed prefix followed by the op type.
                AnalyticsLogger.logEventWithValue(
                        StringDecoder.decode("", ""),
                        StringDecoder.decode("", ""),
                        StringDecoder.decode("", "") + styleRecommend.getOpType()
                );
                // Inside MainActivity the tab is switched in place; from any other context
                // MainActivity is launched with that tab.
                if (context instanceof MainActivity) {
                    ((MainActivity) context).selectTab(StringDecoder.decode("", ""));
                } else {
                    MainActivity.launchWithTab(context, StringDecoder.decode("", ""));
                }
                return StringDecoder.decode("", "");
            } else if (StringDecoder.decode("", "").equals(styleRecommend.getBusinessType())) {
                PhotoPickerActivity.launch(context, 0, styleRecommend.getBusinessType(), 3);
                return StringDecoder.decode("", "");
            }
        } else if (StringDecoder.decode("", "").equals(styleRecommend.getActionType())) {
            // BillingUtm.obtain gets the context, a fixed prefix joined to the op type, and the
            // business type before billing starts.
            BillingUtm billingUtm = BillingUtm.obtain(context, StringDecoder.decode("", "") +
                    styleRecommend.getOpType(), styleRecommend.getBusinessType());
            BillingManager.launchBilling(context, billingUtm);
            return StringDecoder.decode("", "");
        } else if (StringDecoder.decode("", "").equals(styleRecommend.getActionType())) {
            // The target comes straight from the recommendation's action URI.
            SystemUtils.openUrl(context, styleRecommend.getActionUri());
            return StringDecoder.decode("", "");
        }

        return StringDecoder.decode("", "");
    }

    /**
     * Passes fixed launch arguments 0 and 4 with the recommendation's business type.
     */
    private static void openPhotoPicker(Context context, PhotoStyleRecommend style) {
        PhotoPickerActivity.launch(context, 0, style.getBusinessType(), 4);
    }

    /**
     * Returns a fixed handle type per case. A category id with no case, such as 3 or 20, falls to
     * default and opens nothing.
     */
    @ClickTrack
    private static String handleStyleClick(@NonNull Context context,
                                           @Nullable FragmentManager fragmentManager,
                                           @NonNull PhotoStyle styleItem) {
        // Each category id opens its own upload screen
        switch (styleItem.getCategoryId()) {
            // Categories 1, 5, 8, 10 and 14 share the swap-face upload for a single style, while
            // handleStyleGroupClick sends groups with 1, 5 or 8 to the portrait upload instead.
            case 1:
            case 5:
            case 8:
            case 10:
            case 14: {
                SwapFaceUploadActivity.start(context, styleItem);
            }
            return StringDecoder.decode("", "");
            case 2: {
                MultiFaceUploadActivity.start(context, styleItem);
            }
            return StringDecoder.decode("", "");
            case 6:
            case 7: {
                // Categories 6 and 7 first preview every style of this business, and the style
                // picked there goes to openStylePicker together with the clicked item's business
                // type.
                final String businessType = styleItem.getBusinessType();
                StylePreviewDialogFragment.OnStyleSelectedListener styleCallback = item -> openStylePicker(businessType, context, item);
                if (fragmentManager != null) {
                    StylePreviewDialogFragment.showDialog(
                            fragmentManager,
                            styleItem,
                            PhotoStyleManager.getInstance().getPhotoStyles(businessType),
                            styleCallback);
                } else {
                    // Without a FragmentManager the preview is skipped and the clicked style is
                    // used as the selection.
                    styleCallback.onStyleSelected(styleItem);
                }
            }
            return StringDecoder.decode("", "");
            case 16: {
                BabyPredictionUploadActivity.start(context, styleItem);
            }
            return StringDecoder.decode("", "");
            case 17: {
                AiCoupleUploadActivity.launchUploadScreen(context, styleItem);
            }
            return StringDecoder.decode("", "");
            case 18:
            case 19: {
                TextToVideoUploadActivity.start(context, styleItem);
            }
            return StringDecoder.decode("", "");
            case 21:
            case 22: {
                PhotoToVideoUploadActivity.start(context, styleItem);
            }
            return StringDecoder.decode("", "");
            default: {
            }
            return StringDecoder.decode("", "");
        }
    }

    /**
     * An unknown business type yields entry type 0 instead of failing on null.
     */
    private static void openStylePicker(String businessType, Context context, PhotoStyle style) {
        PhotoStyleBusiness business = PhotoStyleManager.getInstance().findBusiness(businessType);
        PhotoPickerActivity.launchWithStyle(context, business != null ? business.getEntryType() : 0, businessType, style, 1);
    }

    @ClickTrack
    private static String handleStyleGroupClick(@NonNull Context context,
                                                @Nullable FragmentManager fragmentManager,
                                                @NonNull PhotoStyleGroup styleItem,
                                                @Nullable final String subStyleId) {
        // A null or empty child list returns a fixed handle type without opening anything.
        List<PhotoStyle> subList = styleItem.getChildList();
        if (subList == null || subList.isEmpty()) {
            return StringDecoder.decode("", "");
        }

        // Starts with the first child, then switches to the first child whose style id equals
        // subStyleId. For children with ids a, b and c, subStyleId b picks b, while x or an empty
        // id keeps a.
        PhotoStyle tempStyle = subList.get(0);
        if (!TextUtils.isEmpty(subStyleId)) {
            for (PhotoStyle style : subList) {
                if (subStyleId.equals(style.getStyleId())) {
                    tempStyle = style;
                    break;
                }
            }
        }

        final PhotoStyle clickedPhotoStyle = tempStyle;
        // The group's own category id chooses the screen, not the chosen child's. Only 1, 5 and 8
        // open the portrait upload, which receives both the group and the chosen child.
        final int categoryId = styleItem.getCategoryId();
        switch (categoryId) {
            case 1:
            case 5:
            case 8: {
                AiPortraitUploadActivity.start(context, styleItem, clickedPhotoStyle);
            }
            return StringDecoder.decode("", "");
            default: {
            }
            return StringDecoder.decode("", "");
        }
    }

    private static final String defaultText = StringDecoder.decode("", "");

    public @interface ClickTrack{
        String opTypeKey = StringDecoder.decode("", "");
        String actionTypeKey = StringDecoder.decode("", "");
        String sourceKey = StringDecoder.decode("", "");
    }
}
