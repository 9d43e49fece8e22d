/*
 * Maps Android layout resource ids and root-view tag strings to concrete data-binding classes for
 * 83 layouts. INTERNAL_LAYOUT_ID_LOOKUP first turns a layout resource id into a dense internal
 * number from 1 to 83. getDataBinder uses that number to pick one of two factory methods, which
 * check the root view's tag before building the matching binding. getLayoutId runs the other way,
 * turning a tag string into a layout resource id through InnerLayoutIdLookup, and
 * convertBrIdToString resolves the two binding-variable ids held in InnerBrLookup. All tables are
 * static and filled once in static initializers, so after class initialization the mapper only
 * reads this shared state.
 */
package com.ai.photoart.fx;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ai.photoart.fx.databinding.ActivityPhotoSelectBindingImpl;
import com.ai.photoart.fx.databinding.ActivityVideoSelectBindingImpl;
import com.ai.photoart.fx.databinding.FragmentLanguageSettingBindingImpl;
import com.ai.photoart.fx.databinding.ItemAdjustBindingImpl;
import com.ai.photoart.fx.databinding.ItemAiCoupleStyleBindingImpl;
import com.ai.photoart.fx.databinding.ItemAiVideoStyleBindingImpl;
import com.ai.photoart.fx.databinding.ItemAlbumBindingImpl;
import com.ai.photoart.fx.databinding.ItemBillingInappBindingImpl;
import com.ai.photoart.fx.databinding.ItemBillingSubsBindingImpl;
import com.ai.photoart.fx.databinding.ItemBrushBindingImpl;
import com.ai.photoart.fx.databinding.ItemColorBindingImpl;
import com.ai.photoart.fx.databinding.ItemCreditHistoryBindingImpl;
import com.ai.photoart.fx.databinding.ItemCropBindingImpl;
import com.ai.photoart.fx.databinding.ItemEffectLibGridBindingImpl;
import com.ai.photoart.fx.databinding.ItemFilterBindingImpl;
import com.ai.photoart.fx.databinding.ItemFilterFolderBindingImpl;
import com.ai.photoart.fx.databinding.ItemFontBindingImpl;
import com.ai.photoart.fx.databinding.ItemGenerateTaskRecordBindingImpl;
import com.ai.photoart.fx.databinding.ItemHomeStyleBindingImpl;
import com.ai.photoart.fx.databinding.ItemHomeStylesGridBindingImpl;
import com.ai.photoart.fx.databinding.ItemLanguageBindingImpl;
import com.ai.photoart.fx.databinding.ItemMediaBindingImpl;
import com.ai.photoart.fx.databinding.ItemMediaCameraBindingImpl;
import com.ai.photoart.fx.databinding.ItemMediaLoadingBindingImpl;
import com.ai.photoart.fx.databinding.ItemPatternBindingImpl;
import com.ai.photoart.fx.databinding.ItemPhotoEditorToolBindingImpl;
import com.ai.photoart.fx.databinding.ItemRecommendBannerAiVideoBindingImpl;
import com.ai.photoart.fx.databinding.ItemRecommendBannerBindingImpl;
import com.ai.photoart.fx.databinding.ItemRecommendBannerLeftInfoBindingImpl;
import com.ai.photoart.fx.databinding.ItemRecommendBannerLeftInfoSmallBindingImpl;
import com.ai.photoart.fx.databinding.ItemRecommendEmptyBindingImpl;
import com.ai.photoart.fx.databinding.ItemRecommendNewStyleListBindingImpl;
import com.ai.photoart.fx.databinding.ItemRecommendPhotoToolListBindingImpl;
import com.ai.photoart.fx.databinding.ItemRecommendPortraitBannerBindingImpl;
import com.ai.photoart.fx.databinding.ItemRecommendToolBindingImpl;
import com.ai.photoart.fx.databinding.ItemResImageBindingImpl;
import com.ai.photoart.fx.databinding.ItemResultStyleBindingImpl;
import com.ai.photoart.fx.databinding.ItemShareBindingImpl;
import com.ai.photoart.fx.databinding.ItemStickerBindingImpl;
import com.ai.photoart.fx.databinding.ItemTemplateRecordBindingImpl;
import com.ai.photoart.fx.databinding.ItemTextToVideoStyleBindingImpl;
import com.ai.photoart.fx.databinding.ItemVideoStyleBindingImpl;
import com.ai.photoart.fx.databinding.LayoutCropRatioBindingImpl;
import com.ai.photoart.fx.databinding.LayoutToolboxViewBindingImpl;
import com.ai.photoart.fx.databinding.ScrollPageViewPatternBindingImpl;
import com.ai.photoart.fx.databinding.TabStickerCategoryBindingImpl;
import com.ai.photoart.fx.databinding.TabTitleCategoriesBusinessBindingImpl;
import com.ai.photoart.fx.databinding.TabTitleHistoryBindingImpl;
import com.ai.photoart.fx.databinding.TabTitleHomeBindingImpl;
import com.ai.photoart.fx.databinding.TabTitleLibraryBindingImpl;
import com.ai.photoart.fx.databinding.TabTitleResultBusinessBindingImpl;
import com.ai.photoart.fx.databinding.TabTitleUploadBindingImpl;
import com.ai.photoart.fx.databinding.TabTitleViewBindingImpl;
import com.ai.photoart.fx.databinding.ViewBtnSeeAllBindingImpl;
import com.ai.photoart.fx.databinding.ViewGroupFilterLandBindingImpl;
import com.ai.photoart.fx.databinding.FragmentPhotoSelectBindingImpl;
import com.ai.photoart.fx.databinding.ItemAllStyleBindingImpl;
import com.ai.photoart.fx.databinding.ItemCameraHistoryListBindingImpl;
import com.ai.photoart.fx.databinding.ItemCameraTipBindingImpl;
import com.ai.photoart.fx.databinding.ItemDemoCelebrityBindingImpl;
import com.ai.photoart.fx.databinding.ItemFacemeStyleBindingImpl;
import com.ai.photoart.fx.databinding.ItemFilterHeaderBindingImpl;
import com.ai.photoart.fx.databinding.ItemGalleryStyleBindingImpl;
import com.ai.photoart.fx.databinding.ItemGenerateHistoryBindingImpl;
import com.ai.photoart.fx.databinding.ItemGenerateHistorySmallBindingImpl;
import com.ai.photoart.fx.databinding.ItemGenerateRecordBindingImpl;
import com.ai.photoart.fx.databinding.ItemHomeDiscoverBindingImpl;
import com.ai.photoart.fx.databinding.ItemHomeToolBindingImpl;
import com.ai.photoart.fx.databinding.ItemPhotoListBindingImpl;
import com.ai.photoart.fx.databinding.ViewAiAvatarMoreResultBindingImpl;
import com.ai.photoart.fx.databinding.ItemAiavatarGenerateStyleBindingImpl;
import com.ai.photoart.fx.databinding.ItemAiavatarStyleBindingImpl;
import com.ai.photoart.fx.databinding.ItemIntroStyleBindingImpl;
import com.ai.photoart.fx.databinding.ItemRecommendBannerBottomInfoBindingImpl;
import com.ai.photoart.fx.databinding.ItemRecommendBannerSimpleBindingImpl;
import com.ai.photoart.fx.databinding.ItemRecommendBannerSmallSquareBindingImpl;
import com.ai.photoart.fx.databinding.ItemRecommendDividerCategoryTitleBindingImpl;
import com.ai.photoart.fx.databinding.ItemRecommendPhotoBindingImpl;
import com.ai.photoart.fx.databinding.ItemRecommendVideoBindingImpl;
import com.ai.photoart.fx.databinding.ItemRecommendVideoBottomInfoBindingImpl;
import com.ai.photoart.fx.databinding.ItemRecommendVideoLeftInfoBindingImpl;
import com.ai.photoart.fx.databinding.ItemRecommendVideoSimpleBindingImpl;
import com.ai.photoart.fx.databinding.ItemRecommendVideoSmallSquareBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Each layout handled here needs four matching entries. These are a LAYOUT_ constant, a put into
 * INTERNAL_LAYOUT_ID_LOOKUP, a case in the factory chosen by (constant - 1) / 50, and a tag key in
 * InnerLayoutIdLookup. A layout missing from INTERNAL_LAYOUT_ID_LOOKUP makes getDataBinder return
 * null. A layout with no case in its factory also ends in null. A layout without a key makes
 * getLayoutId return 0 for its tag.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal numbers start at 1, not 0, because SparseIntArray.get reports an absent key as 0 and
   * getDataBinder treats only values above 0 as known layouts. The numbers must also stay
   * distinct, since they serve as switch case labels in the factory methods. Numbers 1 to 50 are
   * served by createFirstGroupBinding.
   */
  private static final int LAYOUT_ACTIVITYPHOTOSELECT = 1;

  private static final int LAYOUT_ACTIVITYVIDEOSELECT = 2;

  private static final int LAYOUT_FRAGMENTLANGUAGESETTING = 3;

  private static final int LAYOUT_ITEMADJUST = 4;

  private static final int LAYOUT_ITEMAICOUPLESTYLE = 5;

  private static final int LAYOUT_ITEMAIVIDEOSTYLE = 6;

  private static final int LAYOUT_ITEMALBUM = 7;

  private static final int LAYOUT_ITEMBILLINGINAPP = 8;

  private static final int LAYOUT_ITEMBILLINGSUBS = 9;

  private static final int LAYOUT_ITEMBRUSH = 10;

  private static final int LAYOUT_ITEMCOLOR = 11;

  private static final int LAYOUT_ITEMCREDITHISTORY = 12;

  private static final int LAYOUT_ITEMCROP = 13;

  private static final int LAYOUT_ITEMEFFECTLIBGRID = 14;

  private static final int LAYOUT_ITEMFILTER = 15;

  private static final int LAYOUT_ITEMFILTERFOLDER = 16;

  private static final int LAYOUT_ITEMFONT = 17;

  private static final int LAYOUT_ITEMGENERATETASKRECORD = 18;

  private static final int LAYOUT_ITEMHOMESTYLE = 19;

  private static final int LAYOUT_ITEMHOMESTYLESGRID = 20;

  private static final int LAYOUT_ITEMLANGUAGE = 21;

  private static final int LAYOUT_ITEMMEDIA = 22;

  private static final int LAYOUT_ITEMMEDIACAMERA = 23;

  private static final int LAYOUT_ITEMMEDIALOADING = 24;

  private static final int LAYOUT_ITEMPATTERN = 25;

  private static final int LAYOUT_ITEMPHOTOEDITORTOOL = 26;

  private static final int LAYOUT_ITEMRECOMMENDBANNER = 27;

  private static final int LAYOUT_ITEMRECOMMENDBANNERAIVIDEO = 28;

  private static final int LAYOUT_ITEMRECOMMENDBANNERLEFTINFO = 29;

  private static final int LAYOUT_ITEMRECOMMENDBANNERLEFTINFOSMALL = 30;

  private static final int LAYOUT_ITEMRECOMMENDEMPTY = 31;

  private static final int LAYOUT_ITEMRECOMMENDNEWSTYLELIST = 32;

  private static final int LAYOUT_ITEMRECOMMENDPHOTOTOOLLIST = 33;

  private static final int LAYOUT_ITEMRECOMMENDPORTRAITBANNER = 34;

  private static final int LAYOUT_ITEMRECOMMENDTOOL = 35;

  private static final int LAYOUT_ITEMRESIMAGE = 36;

  private static final int LAYOUT_ITEMRESULTSTYLE = 37;

  private static final int LAYOUT_ITEMSHARE = 38;

  private static final int LAYOUT_ITEMSTICKER = 39;

  private static final int LAYOUT_ITEMTEMPLATERECORD = 40;

  private static final int LAYOUT_ITEMTEXTTOVIDEOSTYLE = 41;

  private static final int LAYOUT_ITEMVIDEOSTYLE = 42;

  private static final int LAYOUT_LAYOUTCROPRATIO = 43;

  private static final int LAYOUT_LAYOUTTOOLBOXVIEW = 44;

  private static final int LAYOUT_SCROLLPAGEVIEWPATTERN = 45;

  private static final int LAYOUT_TABSTICKERCATEGORY = 46;

  private static final int LAYOUT_TABTITLECATEGORIESBUSINESS = 47;

  private static final int LAYOUT_TABTITLEHISTORY = 48;

  private static final int LAYOUT_TABTITLEHOME = 49;

  /**
   * Last number handled by createFirstGroupBinding: (50 - 1) / 50 = 0.
   */
  private static final int LAYOUT_TABTITLELIBRARY = 50;

  /**
   * First number routed to createSecondGroupBinding: (51 - 1) / 50 = 1.
   */
  private static final int LAYOUT_TABTITLERESULTBUSINESS = 51;

  private static final int LAYOUT_TABTITLEUPLOAD = 52;

  private static final int LAYOUT_TABTITLEVIEW = 53;

  private static final int LAYOUT_VIEWBTNSEEALL = 54;

  /**
   * Last number whose factory check and InnerLayoutIdLookup key both use StringDecoder.decode.
   */
  private static final int LAYOUT_VIEWGROUPFILTERLAND = 55;

  /**
   * From this number on, the factory case and the InnerLayoutIdLookup key both use literal tag
   * strings of the form layout/<resource name>_0.
   */
  private static final int LAYOUT_FRAGMENTPHOTOSELECT = 56;

  private static final int LAYOUT_ITEMALLSTYLE = 57;

  private static final int LAYOUT_ITEMCAMERAHISTORYLIST = 58;

  private static final int LAYOUT_ITEMCAMERATIP = 59;

  private static final int LAYOUT_ITEMDEMOCELEBRITY = 60;

  private static final int LAYOUT_ITEMFACEMESTYLE = 61;

  private static final int LAYOUT_ITEMFILTERHEADER = 62;

  private static final int LAYOUT_ITEMGALLERYSTYLE = 63;

  private static final int LAYOUT_ITEMGENERATEHISTORY = 64;

  private static final int LAYOUT_ITEMGENERATEHISTORYSMALL = 65;

  private static final int LAYOUT_ITEMGENERATERECORD = 66;

  private static final int LAYOUT_ITEMHOMEDISCOVER = 67;

  private static final int LAYOUT_ITEMHOMETOOL = 68;

  private static final int LAYOUT_ITEMPHOTOLIST = 69;

  private static final int LAYOUT_VIEWAIAVATARMORERESULT = 70;

  private static final int LAYOUT_ITEMAIAVATARGENERATESTYLE = 71;

  private static final int LAYOUT_ITEMAIAVATARSTYLE = 72;

  private static final int LAYOUT_ITEMINTROSTYLE = 73;

  private static final int LAYOUT_ITEMRECOMMENDBANNERBOTTOMINFO = 74;

  private static final int LAYOUT_ITEMRECOMMENDBANNERSIMPLE = 75;

  private static final int LAYOUT_ITEMRECOMMENDBANNERSMALLSQUARE = 76;

  private static final int LAYOUT_ITEMRECOMMENDDIVIDERCATEGORYTITLE = 77;

  private static final int LAYOUT_ITEMRECOMMENDPHOTO = 78;

  private static final int LAYOUT_ITEMRECOMMENDVIDEO = 79;

  private static final int LAYOUT_ITEMRECOMMENDVIDEOBOTTOMINFO = 80;

  private static final int LAYOUT_ITEMRECOMMENDVIDEOLEFTINFO = 81;

  private static final int LAYOUT_ITEMRECOMMENDVIDEOSIMPLE = 82;

  /**
   * Highest internal number: (83 - 1) / 50 = 1, so it still lands in the second group. A number of
   * 101 or more would give methodIndex 2, which getDataBinder does not dispatch, so it would
   * return null.
   */
  private static final int LAYOUT_ITEMRECOMMENDVIDEOSMALLSQUARE = 83;

  /**
   * Keyed by R.layout resource id and valued by internal number. The initial capacity of 83
   * matches the number of puts in the static block below. A resource id absent from it reads back
   * as 0.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(83);

  static {
    // Each put ties a resource id to the internal number whose case builds its binding. Putting
    // the same resource id twice keeps only the later value, since SparseIntArray.put replaces an
    // existing key.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ai.photoeditor.fx.R.layout.activity_photo_select, LAYOUT_ACTIVITYPHOTOSELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ai.photoeditor.fx.R.layout.activity_video_select, LAYOUT_ACTIVITYVIDEOSELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ai.photoeditor.fx.R.layout.fragment_language_setting, LAYOUT_FRAGMENTLANGUAGESETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ai.photoeditor.fx.R.layout.item_adjust, LAYOUT_ITEMADJUST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ai.photoeditor.fx.R.layout.item_ai_couple_style, LAYOUT_ITEMAICOUPLESTYLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ai.photoeditor.fx.R.layout.item_ai_video_style, LAYOUT_ITEMAIVIDEOSTYLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ai.photoeditor.fx.R.layout.item_album, LAYOUT_ITEMALBUM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ai.photoeditor.fx.R.layout.item_billing_inapp, LAYOUT_ITEMBILLINGINAPP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ai.photoeditor.fx.R.layout.item_billing_subs, LAYOUT_ITEMBILLINGSUBS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ai.photoeditor.fx.R.layout.item_brush, LAYOUT_ITEMBRUSH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ai.photoeditor.fx.R.layout.item_color, LAYOUT_ITEMCOLOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ai.photoeditor.fx.R.layout.item_credit_history, LAYOUT_ITEMCREDITHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ai.photoeditor.fx.R.layout.item_crop, LAYOUT_ITEMCROP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ai.photoeditor.fx.R.layout.item_effect_lib_grid, LAYOUT_ITEMEFFECTLIBGRID);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ai.photoeditor.fx.R.layout.item_filter, LAYOUT_ITEMFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ai.photoeditor.fx.R.layout.item_filter_folder, LAYOUT_ITEMFILTERFOLDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ai.photoeditor.fx.R.layout.item_font, LAYOUT_ITEMFONT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ai.photoeditor.fx.R.layout.item_generate_task_record, LAYOUT_ITEMGENERATETASKRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ai.photoeditor.fx.R.layout.item_home_style, LAYOUT_ITEMHOMESTYLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ai.photoeditor.fx.R.layout.item_home_styles_grid, LAYOUT_ITEMHOMESTYLESGRID);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ai.photoeditor.fx.R.layout.item_language, LAYOUT_ITEMLANGUAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ai.photoeditor.fx.R.layout.item_media, LAYOUT_ITEMMEDIA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ai.photoeditor.fx.R.layout.item_media_camera, LAYOUT_ITEMMEDIACAMERA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ai.photoeditor.fx.R.layout.item_media_loading, LAYOUT_ITEMMEDIALOADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ai.photoeditor.fx.R.layout.item_pattern, LAYOUT_ITEMPATTERN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ai.photoeditor.fx.R.layout.item_photo_editor_tool, LAYOUT_ITEMPHOTOEDITORTOOL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ai.photoeditor.fx.R.layout.item_recommend_banner, LAYOUT_ITEMRECOMMENDBANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ai.photoeditor.fx.R.layout.item_recommend_banner_ai_video, LAYOUT_ITEMRECOMMENDBANNERAIVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ai.photoeditor.fx.R.layout.item_recommend_banner_left_info, LAYOUT_ITEMRECOMMENDBANNERLEFTINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ai.photoeditor.fx.R.layout.item_recommend_banner_left_info_small, LAYOUT_ITEMRECOMMENDBANNERLEFTINFOSMALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ai.photoeditor.fx.R.layout.item_recommend_empty, LAYOUT_ITEMRECOMMENDEMPTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ai.photoeditor.fx.R.layout.item_recommend_new_style_list, LAYOUT_ITEMRECOMMENDNEWSTYLELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ai.photoeditor.fx.R.layout.item_recommend_photo_tool_list, LAYOUT_ITEMRECOMMENDPHOTOTOOLLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ai.photoeditor.fx.R.layout.item_recommend_portrait_banner, LAYOUT_ITEMRECOMMENDPORTRAITBANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ai.photoeditor.fx.R.layout.item_recommend_tool, LAYOUT_ITEMRECOMMENDTOOL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ai.photoeditor.fx.R.layout.item_res_image, LAYOUT_ITEMRESIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ai.photoeditor.fx.R.layout.item_result_style, LAYOUT_ITEMRESULTSTYLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ai.photoeditor.fx.R.layout.item_share, LAYOUT_ITEMSHARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ai.photoeditor.fx.R.layout.item_sticker, LAYOUT_ITEMSTICKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ai.photoeditor.fx.R.layout.item_template_record, LAYOUT_ITEMTEMPLATERECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ai.photoeditor.fx.R.layout.item_text_to_video_style, LAYOUT_ITEMTEXTTOVIDEOSTYLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ai.photoeditor.fx.R.layout.item_video_style, LAYOUT_ITEMVIDEOSTYLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ai.photoeditor.fx.R.layout.layout_crop_ratio, LAYOUT_LAYOUTCROPRATIO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ai.photoeditor.fx.R.layout.layout_toolbox_view, LAYOUT_LAYOUTTOOLBOXVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ai.photoeditor.fx.R.layout.scroll_page_view_pattern, LAYOUT_SCROLLPAGEVIEWPATTERN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ai.photoeditor.fx.R.layout.tab_sticker_category, LAYOUT_TABSTICKERCATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ai.photoeditor.fx.R.layout.tab_title_categories_business, LAYOUT_TABTITLECATEGORIESBUSINESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ai.photoeditor.fx.R.layout.tab_title_history, LAYOUT_TABTITLEHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ai.photoeditor.fx.R.layout.tab_title_home, LAYOUT_TABTITLEHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ai.photoeditor.fx.R.layout.tab_title_library, LAYOUT_TABTITLELIBRARY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ai.photoeditor.fx.R.layout.tab_title_result_business, LAYOUT_TABTITLERESULTBUSINESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ai.photoeditor.fx.R.layout.tab_title_upload, LAYOUT_TABTITLEUPLOAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ai.photoeditor.fx.R.layout.tab_title_view, LAYOUT_TABTITLEVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ai.photoeditor.fx.R.layout.view_btn_see_all, LAYOUT_VIEWBTNSEEALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ai.photoeditor.fx.R.layout.view_group_filter_land, LAYOUT_VIEWGROUPFILTERLAND);
    // This entry and the ones after it carry internal numbers 56 to 83, all dispatched to
    // createSecondGroupBinding together with 51 to 55 above.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ai.photoeditor.fx.R.layout.fragment_photo_select, LAYOUT_FRAGMENTPHOTOSELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ai.photoeditor.fx.R.layout.item_all_style, LAYOUT_ITEMALLSTYLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ai.photoeditor.fx.R.layout.item_camera_history_list, LAYOUT_ITEMCAMERAHISTORYLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ai.photoeditor.fx.R.layout.item_camera_tip, LAYOUT_ITEMCAMERATIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ai.photoeditor.fx.R.layout.item_demo_celebrity, LAYOUT_ITEMDEMOCELEBRITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ai.photoeditor.fx.R.layout.item_faceme_style, LAYOUT_ITEMFACEMESTYLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ai.photoeditor.fx.R.layout.item_filter_header, LAYOUT_ITEMFILTERHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ai.photoeditor.fx.R.layout.item_gallery_style, LAYOUT_ITEMGALLERYSTYLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ai.photoeditor.fx.R.layout.item_generate_history, LAYOUT_ITEMGENERATEHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ai.photoeditor.fx.R.layout.item_generate_history_small, LAYOUT_ITEMGENERATEHISTORYSMALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ai.photoeditor.fx.R.layout.item_generate_record, LAYOUT_ITEMGENERATERECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ai.photoeditor.fx.R.layout.item_home_discover, LAYOUT_ITEMHOMEDISCOVER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ai.photoeditor.fx.R.layout.item_home_tool, LAYOUT_ITEMHOMETOOL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ai.photoeditor.fx.R.layout.item_photo_list, LAYOUT_ITEMPHOTOLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ai.photoeditor.fx.R.layout.view_ai_avatar_more_result, LAYOUT_VIEWAIAVATARMORERESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ai.photoeditor.fx.R.layout.item_aiavatar_generate_style, LAYOUT_ITEMAIAVATARGENERATESTYLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ai.photoeditor.fx.R.layout.item_aiavatar_style, LAYOUT_ITEMAIAVATARSTYLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ai.photoeditor.fx.R.layout.item_intro_style, LAYOUT_ITEMINTROSTYLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ai.photoeditor.fx.R.layout.item_recommend_banner_bottom_info, LAYOUT_ITEMRECOMMENDBANNERBOTTOMINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ai.photoeditor.fx.R.layout.item_recommend_banner_simple, LAYOUT_ITEMRECOMMENDBANNERSIMPLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ai.photoeditor.fx.R.layout.item_recommend_banner_small_square, LAYOUT_ITEMRECOMMENDBANNERSMALLSQUARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ai.photoeditor.fx.R.layout.item_recommend_divider_category_title, LAYOUT_ITEMRECOMMENDDIVIDERCATEGORYTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ai.photoeditor.fx.R.layout.item_recommend_photo, LAYOUT_ITEMRECOMMENDPHOTO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ai.photoeditor.fx.R.layout.item_recommend_video, LAYOUT_ITEMRECOMMENDVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ai.photoeditor.fx.R.layout.item_recommend_video_bottom_info, LAYOUT_ITEMRECOMMENDVIDEOBOTTOMINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ai.photoeditor.fx.R.layout.item_recommend_video_left_info, LAYOUT_ITEMRECOMMENDVIDEOLEFTINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ai.photoeditor.fx.R.layout.item_recommend_video_simple, LAYOUT_ITEMRECOMMENDVIDEOSIMPLE);
    // Last of the 83 entries. Its internal number 83 is the highest, so no internal number reaches
    // a third group of 50.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ai.photoeditor.fx.R.layout.item_recommend_video_small_square, LAYOUT_ITEMRECOMMENDVIDEOSMALLSQUARE);
  }

  /**
   * Returns a new list on each call, holding one new base-adapters mapper. The data-binding
   * runtime also consults the mappers listed here, so bindings from that library resolve alongside
   * the layouts mapped in this class.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 matches the single dependency added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Resolves a layout with a single root view. It translates layoutId to an internal number,
   * requires the root view to carry a tag, and forwards to the factory for that number's group of
   * 50. It returns null when layoutId is not in the table. It throws when the tag is missing, and
   * the factory throws when the tag does not match the expected string.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for a resource id that is not in the table, for example a
    // layout served by a dependency mapper. Such an id skips the block below and reaches the null
    // return.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // A null view throws NullPointerException here, but only for a known layoutId, since unknown
      // ids never reach this call.
      final Object tag = view.getTag();
      // Checking the tag before dispatch means the factory cases never compare against null. The
      // RuntimeException message comes from StringDecoder.decode.
      if(tag == null) {
        throw new RuntimeException(StringDecoder.decode("", ""));
      }
      // Layouts are split into groups of 50 per factory method
      int methodIndex = (localizedLayoutId - 1) / 50;
      // Worked example: internal 1 gives (1 - 1) / 50 = 0, and internal 50 gives 49 / 50 = 0,
      // because integer division drops the remainder. Both go to createFirstGroupBinding.
      if(methodIndex == 0) {
        return createFirstGroupBinding(component, view, localizedLayoutId, tag);
      }
      // Internal 51 gives 50 / 50 = 1, and internal 83 gives 82 / 50 = 1, so this branch covers 51
      // to 83. No larger index can arise from the current table.
      if(methodIndex == 1) {
        return createSecondGroupBinding(component, view, localizedLayoutId, tag);
      }
    }
    // Reached for unknown layout ids and for any methodIndex other than 0 or 1. A factory without
    // a matching case also returns null through its own final return, and that null is passed
    // straight back.
    return null;
  }

  /**
   * Handles a layout whose binding spans several root views. Null or empty input returns null
   * before any lookup. For a known layout the first view's tag must be non-null; after that check,
   * every path still returns null, because no branch here constructs a binding.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // The length check keeps views[0] below from throwing ArrayIndexOutOfBoundsException.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // This is the same known-layout test as in the single-view overload. For an unknown id, no
    // view's tag is read at all.
    if(localizedLayoutId > 0) {
      // Only the first root's tag is checked. A null element at index 0 throws
      // NullPointerException here.
      final Object tag = views[0].getTag();
      // A missing tag on the first root throws even though the method would then return null, so
      // the caller sees an error rather than a plain null.
      if(tag == null) {
        throw new RuntimeException(StringDecoder.decode("", ""));
      }
    }
    return null;
  }

  /**
   * Turns a tag string into its R.layout resource id through InnerLayoutIdLookup. A null or
   * unknown tag yields 0. Reading InnerLayoutIdLookup.sKeys is what first runs that class's static
   * initializer, so the 83-entry map is built only when a non-null tag is first looked up.
   */
  @Override
  public int getLayoutId(String tag) {
    // Gives the same 0 as an unknown tag, but skips the map and does not trigger
    // InnerLayoutIdLookup's initialization.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxing tmpVal directly would throw NullPointerException for an unknown tag. The null test
    // maps that case to 0, the same value returned for a null tag.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Looks up a binding-variable id in InnerBrLookup. Only ids 0 and 1 are registered, and
   * SparseArray.get returns null for any other id, negatives included, so callers must handle a
   * null name. The first call here initializes InnerBrLookup.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Builds the binding for internal numbers 1 to 50; object is the root view's tag, which
   * getDataBinder has already checked is not null. Each case accepts the root view only when the
   * tag equals the string that case expects, and otherwise throws IllegalArgumentException. A
   * number with no case here returns null.
   */
  private ViewDataBinding createFirstGroupBinding(DataBindingComponent component,
      View root, int internalId, Object object) {
    // The case labels are int constants, and Java rejects two equal labels in one switch at
    // compile time. This keeps each internal number in this group unique.
    switch(internalId)
    {
      // equals is called on the expected string rather than on object. A tag that is not a String,
      // or a String with different text, fails the comparison and falls through to the throw.
      case LAYOUT_ACTIVITYPHOTOSELECT:
      {
        if (StringDecoder.decode("", "").equals(object))
        {
          return new ActivityPhotoSelectBindingImpl(component, root);
        }
        // The message is a prefix from StringDecoder.decode followed by object's toString, so the
        // rejected tag appears in the exception text.
        throw new IllegalArgumentException(StringDecoder.decode("", "") + object);
      }
      // Every case from here to the end of this switch follows the same accept-or-throw pattern;
      // only the expected string and the binding class change.
      case LAYOUT_ACTIVITYVIDEOSELECT:
      {
        if (StringDecoder.decode("", "").equals(object))
        {
          return new ActivityVideoSelectBindingImpl(component, root);
        }
        throw new IllegalArgumentException(StringDecoder.decode("", "") + object);
      }
      case LAYOUT_FRAGMENTLANGUAGESETTING:
      {
        if (StringDecoder.decode("", "").equals(object))
        {
          return new FragmentLanguageSettingBindingImpl(component, root);
        }
        throw new IllegalArgumentException(StringDecoder.decode("", "") + object);
      }
      case LAYOUT_ITEMADJUST:
      {
        if (StringDecoder.decode("", "").equals(object))
        {
          return new ItemAdjustBindingImpl(component, root);
        }
        throw new IllegalArgumentException(StringDecoder.decode("", "") + object);
      }
      case LAYOUT_ITEMAICOUPLESTYLE:
      {
        if (StringDecoder.decode("", "").equals(object))
        {
          return new ItemAiCoupleStyleBindingImpl(component, root);
        }
        throw new IllegalArgumentException(StringDecoder.decode("", "") + object);
      }
      case LAYOUT_ITEMAIVIDEOSTYLE:
      {
        if (StringDecoder.decode("", "").equals(object))
        {
          return new ItemAiVideoStyleBindingImpl(component, root);
        }
        throw new IllegalArgumentException(StringDecoder.decode("", "") + object);
      }
      case LAYOUT_ITEMALBUM:
      {
        if (StringDecoder.decode("", "").equals(object))
        {
          return new ItemAlbumBindingImpl(component, root);
        }
        throw new IllegalArgumentException(StringDecoder.decode("", "") + object);
      }
      case LAYOUT_ITEMBILLINGINAPP:
      {
        if (StringDecoder.decode("", "").equals(object))
        {
          return new ItemBillingInappBindingImpl(component, root);
        }
        throw new IllegalArgumentException(StringDecoder.decode("", "") + object);
      }
      case LAYOUT_ITEMBILLINGSUBS:
      {
        if (StringDecoder.decode("", "").equals(object))
        {
          return new ItemBillingSubsBindingImpl(component, root);
        }
        throw new IllegalArgumentException(StringDecoder.decode("", "") + object);
      }
      case LAYOUT_ITEMBRUSH:
      {
        if (StringDecoder.decode("", "").equals(object))
        {
          return new ItemBrushBindingImpl(component, root);
        }
        throw new IllegalArgumentException(StringDecoder.decode("", "") + object);
      }
      case LAYOUT_ITEMCOLOR:
      {
        if (StringDecoder.decode("", "").equals(object))
        {
          return new ItemColorBindingImpl(component, root);
        }
        throw new IllegalArgumentException(StringDecoder.decode("", "") + object);
      }
      case LAYOUT_ITEMCREDITHISTORY:
      {
        if (StringDecoder.decode("", "").equals(object))
        {
          return new ItemCreditHistoryBindingImpl(component, root);
        }
        throw new IllegalArgumentException(StringDecoder.decode("", "") + object);
      }
      case LAYOUT_ITEMCROP:
      {
        if (StringDecoder.decode("", "").equals(object))
        {
          return new ItemCropBindingImpl(component, root);
        }
        throw new IllegalArgumentException(StringDecoder.decode("", "") + object);
      }
      case LAYOUT_ITEMEFFECTLIBGRID:
      {
        if (StringDecoder.decode("", "").equals(object))
        {
          return new ItemEffectLibGridBindingImpl(component, root);
        }
        throw new IllegalArgumentException(StringDecoder.decode("", "") + object);
      }
      case LAYOUT_ITEMFILTER:
      {
        if (StringDecoder.decode("", "").equals(object))
        {
          return new ItemFilterBindingImpl(component, root);
        }
        throw new IllegalArgumentException(StringDecoder.decode("", "") + object);
      }
      case LAYOUT_ITEMFILTERFOLDER:
      {
        if (StringDecoder.decode("", "").equals(object))
        {
          return new ItemFilterFolderBindingImpl(component, root);
        }
        throw new IllegalArgumentException(StringDecoder.decode("", "") + object);
      }
      case LAYOUT_ITEMFONT:
      {
        if (StringDecoder.decode("", "").equals(object))
        {
          return new ItemFontBindingImpl(component, root);
        }
        throw new IllegalArgumentException(StringDecoder.decode("", "") + object);
      }
      case LAYOUT_ITEMGENERATETASKRECORD:
      {
        if (StringDecoder.decode("", "").equals(object))
        {
          return new ItemGenerateTaskRecordBindingImpl(component, root);
        }
        throw new IllegalArgumentException(StringDecoder.decode("", "") + object);
      }
      case LAYOUT_ITEMHOMESTYLE:
      {
        if (StringDecoder.decode("", "").equals(object))
        {
          return new ItemHomeStyleBindingImpl(component, root);
        }
        throw new IllegalArgumentException(StringDecoder.decode("", "") + object);
      }
      case LAYOUT_ITEMHOMESTYLESGRID:
      {
        if (StringDecoder.decode("", "").equals(object))
        {
          return new ItemHomeStylesGridBindingImpl(component, root);
        }
        throw new IllegalArgumentException(StringDecoder.decode("", "") + object);
      }
      case LAYOUT_ITEMLANGUAGE:
      {
        if (StringDecoder.decode("", "").equals(object))
        {
          return new ItemLanguageBindingImpl(component, root);
        }
        throw new IllegalArgumentException(StringDecoder.decode("", "") + object);
      }
      case LAYOUT_ITEMMEDIA:
      {
        if (StringDecoder.decode("", "").equals(object))
        {
          return new ItemMediaBindingImpl(component, root);
        }
        throw new IllegalArgumentException(StringDecoder.decode("", "") + object);
      }
      case LAYOUT_ITEMMEDIACAMERA:
      {
        if (StringDecoder.decode("", "").equals(object))
        {
          return new ItemMediaCameraBindingImpl(component, root);
        }
        throw new IllegalArgumentException(StringDecoder.decode("", "") + object);
      }
      case LAYOUT_ITEMMEDIALOADING:
      {
        if (StringDecoder.decode("", "").equals(object))
        {
          return new ItemMediaLoadingBindingImpl(component, root);
        }
        throw new IllegalArgumentException(StringDecoder.decode("", "") + object);
      }
      case LAYOUT_ITEMPATTERN:
      {
        if (StringDecoder.decode("", "").equals(object))
        {
          return new ItemPatternBindingImpl(component, root);
        }
        throw new IllegalArgumentException(StringDecoder.decode("", "") + object);
      }
      case LAYOUT_ITEMPHOTOEDITORTOOL:
      {
        if (StringDecoder.decode("", "").equals(object))
        {
          return new ItemPhotoEditorToolBindingImpl(component, root);
        }
        throw new IllegalArgumentException(StringDecoder.decode("", "") + object);
      }
      case LAYOUT_ITEMRECOMMENDBANNER:
      {
        if (StringDecoder.decode("", "").equals(object))
        {
          return new ItemRecommendBannerBindingImpl(component, root);
        }
        throw new IllegalArgumentException(StringDecoder.decode("", "") + object);
      }
      case LAYOUT_ITEMRECOMMENDBANNERAIVIDEO:
      {
        if (StringDecoder.decode("", "").equals(object))
        {
          return new ItemRecommendBannerAiVideoBindingImpl(component, root);
        }
        throw new IllegalArgumentException(StringDecoder.decode("", "") + object);
      }
      case LAYOUT_ITEMRECOMMENDBANNERLEFTINFO:
      {
        if (StringDecoder.decode("", "").equals(object))
        {
          return new ItemRecommendBannerLeftInfoBindingImpl(component, root);
        }
        throw new IllegalArgumentException(StringDecoder.decode("", "") + object);
      }
      case LAYOUT_ITEMRECOMMENDBANNERLEFTINFOSMALL:
      {
        if (StringDecoder.decode("", "").equals(object))
        {
          return new ItemRecommendBannerLeftInfoSmallBindingImpl(component, root);
        }
        throw new IllegalArgumentException(StringDecoder.decode("", "") + object);
      }
      case LAYOUT_ITEMRECOMMENDEMPTY:
      {
        if (StringDecoder.decode("", "").equals(object))
        {
          return new ItemRecommendEmptyBindingImpl(component, root);
        }
        throw new IllegalArgumentException(StringDecoder.decode("", "") + object);
      }
      case LAYOUT_ITEMRECOMMENDNEWSTYLELIST:
      {
        if (StringDecoder.decode("", "").equals(object))
        {
          return new ItemRecommendNewStyleListBindingImpl(component, root);
        }
        throw new IllegalArgumentException(StringDecoder.decode("", "") + object);
      }
      case LAYOUT_ITEMRECOMMENDPHOTOTOOLLIST:
      {
        if (StringDecoder.decode("", "").equals(object))
        {
          return new ItemRecommendPhotoToolListBindingImpl(component, root);
        }
        throw new IllegalArgumentException(StringDecoder.decode("", "") + object);
      }
      case LAYOUT_ITEMRECOMMENDPORTRAITBANNER:
      {
        if (StringDecoder.decode("", "").equals(object))
        {
          return new ItemRecommendPortraitBannerBindingImpl(component, root);
        }
        throw new IllegalArgumentException(StringDecoder.decode("", "") + object);
      }
      case LAYOUT_ITEMRECOMMENDTOOL:
      {
        if (StringDecoder.decode("", "").equals(object))
        {
          return new ItemRecommendToolBindingImpl(component, root);
        }
        throw new IllegalArgumentException(StringDecoder.decode("", "") + object);
      }
      case LAYOUT_ITEMRESIMAGE:
      {
        if (StringDecoder.decode("", "").equals(object))
        {
          return new ItemResImageBindingImpl(component, root);
        }
        throw new IllegalArgumentException(StringDecoder.decode("", "") + object);
      }
      case LAYOUT_ITEMRESULTSTYLE:
      {
        if (StringDecoder.decode("", "").equals(object))
        {
          return new ItemResultStyleBindingImpl(component, root);
        }
        throw new IllegalArgumentException(StringDecoder.decode("", "") + object);
      }
      case LAYOUT_ITEMSHARE:
      {
        if (StringDecoder.decode("", "").equals(object))
        {
          return new ItemShareBindingImpl(component, root);
        }
        throw new IllegalArgumentException(StringDecoder.decode("", "") + object);
      }
      case LAYOUT_ITEMSTICKER:
      {
        if (StringDecoder.decode("", "").equals(object))
        {
          return new ItemStickerBindingImpl(component, root);
        }
        throw new IllegalArgumentException(StringDecoder.decode("", "") + object);
      }
      case LAYOUT_ITEMTEMPLATERECORD:
      {
        if (StringDecoder.decode("", "").equals(object))
        {
          return new ItemTemplateRecordBindingImpl(component, root);
        }
        throw new IllegalArgumentException(StringDecoder.decode("", "") + object);
      }
      case LAYOUT_ITEMTEXTTOVIDEOSTYLE:
      {
        if (StringDecoder.decode("", "").equals(object))
        {
          return new ItemTextToVideoStyleBindingImpl(component, root);
        }
        throw new IllegalArgumentException(StringDecoder.decode("", "") + object);
      }
      case LAYOUT_ITEMVIDEOSTYLE:
      {
        if (StringDecoder.decode("", "").equals(object))
        {
          return new ItemVideoStyleBindingImpl(component, root);
        }
        throw new IllegalArgumentException(StringDecoder.decode("", "") + object);
      }
      case LAYOUT_LAYOUTCROPRATIO:
      {
        if (StringDecoder.decode("", "").equals(object))
        {
          return new LayoutCropRatioBindingImpl(component, root);
        }
        throw new IllegalArgumentException(StringDecoder.decode("", "") + object);
      }
      case LAYOUT_LAYOUTTOOLBOXVIEW:
      {
        if (StringDecoder.decode("", "").equals(object))
        {
          return new LayoutToolboxViewBindingImpl(component, root);
        }
        throw new IllegalArgumentException(StringDecoder.decode("", "") + object);
      }
      case LAYOUT_SCROLLPAGEVIEWPATTERN:
      {
        if (StringDecoder.decode("", "").equals(object))
        {
          return new ScrollPageViewPatternBindingImpl(component, root);
        }
        throw new IllegalArgumentException(StringDecoder.decode("", "") + object);
      }
      case LAYOUT_TABSTICKERCATEGORY:
      {
        if (StringDecoder.decode("", "").equals(object))
        {
          return new TabStickerCategoryBindingImpl(component, root);
        }
        throw new IllegalArgumentException(StringDecoder.decode("", "") + object);
      }
      case LAYOUT_TABTITLECATEGORIESBUSINESS:
      {
        if (StringDecoder.decode("", "").equals(object))
        {
          return new TabTitleCategoriesBusinessBindingImpl(component, root);
        }
        throw new IllegalArgumentException(StringDecoder.decode("", "") + object);
      }
      case LAYOUT_TABTITLEHISTORY:
      {
        if (StringDecoder.decode("", "").equals(object))
        {
          return new TabTitleHistoryBindingImpl(component, root);
        }
        throw new IllegalArgumentException(StringDecoder.decode("", "") + object);
      }
      case LAYOUT_TABTITLEHOME:
      {
        if (StringDecoder.decode("", "").equals(object))
        {
          return new TabTitleHomeBindingImpl(component, root);
        }
        throw new IllegalArgumentException(StringDecoder.decode("", "") + object);
      }
      // Last case in this group. Internal numbers 51 and above are routed to
      // createSecondGroupBinding, so a case for them placed here would never be reached.
      case LAYOUT_TABTITLELIBRARY:
      {
        if (StringDecoder.decode("", "").equals(object))
        {
          return new TabTitleLibraryBindingImpl(component, root);
        }
        throw new IllegalArgumentException(StringDecoder.decode("", "") + object);
      }
    }
    // Reached only for an internal number with no case above; getDataBinder returns this null to
    // its caller.
    return null;
  }

  /**
   * Builds bindings for internal numbers 51 to 83, applying the same accept-or-throw rule per case
   * as createFirstGroupBinding. Cases 51 to 55 compare against StringDecoder.decode values. Cases
   * 56 onward compare against literal tags that must stay identical to the keys put into
   * InnerLayoutIdLookup, so one tag string both resolves in getLayoutId and passes the check here.
   */
  private ViewDataBinding createSecondGroupBinding(DataBindingComponent component, View root,
      int internalId, Object object) {
    switch(internalId)
    {
      // First case in this group: (51 - 1) / 50 = 1 routes internal 51 here.
      case LAYOUT_TABTITLERESULTBUSINESS:
      {
        if (StringDecoder.decode("", "").equals(object))
        {
          return new TabTitleResultBusinessBindingImpl(component, root);
        }
        throw new IllegalArgumentException(StringDecoder.decode("", "") + object);
      }
      case LAYOUT_TABTITLEUPLOAD:
      {
        if (StringDecoder.decode("", "").equals(object))
        {
          return new TabTitleUploadBindingImpl(component, root);
        }
        throw new IllegalArgumentException(StringDecoder.decode("", "") + object);
      }
      case LAYOUT_TABTITLEVIEW:
      {
        if (StringDecoder.decode("", "").equals(object))
        {
          return new TabTitleViewBindingImpl(component, root);
        }
        throw new IllegalArgumentException(StringDecoder.decode("", "") + object);
      }
      case LAYOUT_VIEWBTNSEEALL:
      {
        if (StringDecoder.decode("", "").equals(object))
        {
          return new ViewBtnSeeAllBindingImpl(component, root);
        }
        throw new IllegalArgumentException(StringDecoder.decode("", "") + object);
      }
      // Last case that compares against a StringDecoder.decode value; every case after it compares
      // a literal tag.
      case LAYOUT_VIEWGROUPFILTERLAND:
      {
        if (StringDecoder.decode("", "").equals(object))
        {
          return new ViewGroupFilterLandBindingImpl(component, root);
        }
        throw new IllegalArgumentException(StringDecoder.decode("", "") + object);
      }
      // Example: a root view tagged layout/fragment_photo_select_0 builds
      // FragmentPhotoSelectBindingImpl. A tag such as layout/fragment_photo_select_1 or
      // layout/item_all_style_0 fails equals and throws, even though the latter resolves to
      // another layout in getLayoutId.
      case LAYOUT_FRAGMENTPHOTOSELECT:
      {
        if ("layout/fragment_photo_select_0".equals(object))
        {
          return new FragmentPhotoSelectBindingImpl(component, root);
        }
        // The exception message ends with the rejected tag, which is useful when a layout file and
        // this literal drift apart.
        throw new IllegalArgumentException(StringDecoder.decode("", "") + object);
      }
      case LAYOUT_ITEMALLSTYLE:
      {
        if ("layout/item_all_style_0".equals(object))
        {
          return new ItemAllStyleBindingImpl(component, root);
        }
        throw new IllegalArgumentException(StringDecoder.decode("", "") + object);
      }
      case LAYOUT_ITEMCAMERAHISTORYLIST:
      {
        if ("layout/item_camera_history_list_0".equals(object))
        {
          return new ItemCameraHistoryListBindingImpl(component, root);
        }
        throw new IllegalArgumentException(StringDecoder.decode("", "") + object);
      }
      case LAYOUT_ITEMCAMERATIP:
      {
        if ("layout/item_camera_tip_0".equals(object))
        {
          return new ItemCameraTipBindingImpl(component, root);
        }
        throw new IllegalArgumentException(StringDecoder.decode("", "") + object);
      }
      case LAYOUT_ITEMDEMOCELEBRITY:
      {
        if ("layout/item_demo_celebrity_0".equals(object))
        {
          return new ItemDemoCelebrityBindingImpl(component, root);
        }
        throw new IllegalArgumentException(StringDecoder.decode("", "") + object);
      }
      case LAYOUT_ITEMFACEMESTYLE:
      {
        if ("layout/item_faceme_style_0".equals(object))
        {
          return new ItemFacemeStyleBindingImpl(component, root);
        }
        throw new IllegalArgumentException(StringDecoder.decode("", "") + object);
      }
      case LAYOUT_ITEMFILTERHEADER:
      {
        if ("layout/item_filter_header_0".equals(object))
        {
          return new ItemFilterHeaderBindingImpl(component, root);
        }
        throw new IllegalArgumentException(StringDecoder.decode("", "") + object);
      }
      case LAYOUT_ITEMGALLERYSTYLE:
      {
        if ("layout/item_gallery_style_0".equals(object))
        {
          return new ItemGalleryStyleBindingImpl(component, root);
        }
        throw new IllegalArgumentException(StringDecoder.decode("", "") + object);
      }
      case LAYOUT_ITEMGENERATEHISTORY:
      {
        if ("layout/item_generate_history_0".equals(object))
        {
          return new ItemGenerateHistoryBindingImpl(component, root);
        }
        throw new IllegalArgumentException(StringDecoder.decode("", "") + object);
      }
      case LAYOUT_ITEMGENERATEHISTORYSMALL:
      {
        if ("layout/item_generate_history_small_0".equals(object))
        {
          return new ItemGenerateHistorySmallBindingImpl(component, root);
        }
        throw new IllegalArgumentException(StringDecoder.decode("", "") + object);
      }
      case LAYOUT_ITEMGENERATERECORD:
      {
        if ("layout/item_generate_record_0".equals(object))
        {
          return new ItemGenerateRecordBindingImpl(component, root);
        }
        throw new IllegalArgumentException(StringDecoder.decode("", "") + object);
      }
      case LAYOUT_ITEMHOMEDISCOVER:
      {
        if ("layout/item_home_discover_0".equals(object))
        {
          return new ItemHomeDiscoverBindingImpl(component, root);
        }
        throw new IllegalArgumentException(StringDecoder.decode("", "") + object);
      }
      case LAYOUT_ITEMHOMETOOL:
      {
        if ("layout/item_home_tool_0".equals(object))
        {
          return new ItemHomeToolBindingImpl(component, root);
        }
        throw new IllegalArgumentException(StringDecoder.decode("", "") + object);
      }
      case LAYOUT_ITEMPHOTOLIST:
      {
        if ("layout/item_photo_list_0".equals(object))
        {
          return new ItemPhotoListBindingImpl(component, root);
        }
        throw new IllegalArgumentException(StringDecoder.decode("", "") + object);
      }
      case LAYOUT_VIEWAIAVATARMORERESULT:
      {
        if ("layout/view_ai_avatar_more_result_0".equals(object))
        {
          return new ViewAiAvatarMoreResultBindingImpl(component, root);
        }
        throw new IllegalArgumentException(StringDecoder.decode("", "") + object);
      }
      case LAYOUT_ITEMAIAVATARGENERATESTYLE:
      {
        if ("layout/item_aiavatar_generate_style_0".equals(object))
        {
          return new ItemAiavatarGenerateStyleBindingImpl(component, root);
        }
        throw new IllegalArgumentException(StringDecoder.decode("", "") + object);
      }
      case LAYOUT_ITEMAIAVATARSTYLE:
      {
        if ("layout/item_aiavatar_style_0".equals(object))
        {
          return new ItemAiavatarStyleBindingImpl(component, root);
        }
        throw new IllegalArgumentException(StringDecoder.decode("", "") + object);
      }
      case LAYOUT_ITEMINTROSTYLE:
      {
        if ("layout/item_intro_style_0".equals(object))
        {
          return new ItemIntroStyleBindingImpl(component, root);
        }
        throw new IllegalArgumentException(StringDecoder.decode("", "") + object);
      }
      case LAYOUT_ITEMRECOMMENDBANNERBOTTOMINFO:
      {
        if ("layout/item_recommend_banner_bottom_info_0".equals(object))
        {
          return new ItemRecommendBannerBottomInfoBindingImpl(component, root);
        }
        throw new IllegalArgumentException(StringDecoder.decode("", "") + object);
      }
      case LAYOUT_ITEMRECOMMENDBANNERSIMPLE:
      {
        if ("layout/item_recommend_banner_simple_0".equals(object))
        {
          return new ItemRecommendBannerSimpleBindingImpl(component, root);
        }
        throw new IllegalArgumentException(StringDecoder.decode("", "") + object);
      }
      case LAYOUT_ITEMRECOMMENDBANNERSMALLSQUARE:
      {
        if ("layout/item_recommend_banner_small_square_0".equals(object))
        {
          return new ItemRecommendBannerSmallSquareBindingImpl(component, root);
        }
        throw new IllegalArgumentException(StringDecoder.decode("", "") + object);
      }
      case LAYOUT_ITEMRECOMMENDDIVIDERCATEGORYTITLE:
      {
        if ("layout/item_recommend_divider_category_title_0".equals(object))
        {
          return new ItemRecommendDividerCategoryTitleBindingImpl(component, root);
        }
        throw new IllegalArgumentException(StringDecoder.decode("", "") + object);
      }
      case LAYOUT_ITEMRECOMMENDPHOTO:
      {
        if ("layout/item_recommend_photo_0".equals(object))
        {
          return new ItemRecommendPhotoBindingImpl(component, root);
        }
        throw new IllegalArgumentException(StringDecoder.decode("", "") + object);
      }
      case LAYOUT_ITEMRECOMMENDVIDEO:
      {
        if ("layout/item_recommend_video_0".equals(object))
        {
          return new ItemRecommendVideoBindingImpl(component, root);
        }
        throw new IllegalArgumentException(StringDecoder.decode("", "") + object);
      }
      case LAYOUT_ITEMRECOMMENDVIDEOBOTTOMINFO:
      {
        if ("layout/item_recommend_video_bottom_info_0".equals(object))
        {
          return new ItemRecommendVideoBottomInfoBindingImpl(component, root);
        }
        throw new IllegalArgumentException(StringDecoder.decode("", "") + object);
      }
      case LAYOUT_ITEMRECOMMENDVIDEOLEFTINFO:
      {
        if ("layout/item_recommend_video_left_info_0".equals(object))
        {
          return new ItemRecommendVideoLeftInfoBindingImpl(component, root);
        }
        throw new IllegalArgumentException(StringDecoder.decode("", "") + object);
      }
      case LAYOUT_ITEMRECOMMENDVIDEOSIMPLE:
      {
        if ("layout/item_recommend_video_simple_0".equals(object))
        {
          return new ItemRecommendVideoSimpleBindingImpl(component, root);
        }
        throw new IllegalArgumentException(StringDecoder.decode("", "") + object);
      }
      // Highest internal number in the table. A layout added after it would get 84, and (84 - 1) /
      // 50 = 1 would still place it in this switch.
      case LAYOUT_ITEMRECOMMENDVIDEOSMALLSQUARE:
      {
        if ("layout/item_recommend_video_small_square_0".equals(object))
        {
          return new ItemRecommendVideoSmallSquareBindingImpl(component, root);
        }
        throw new IllegalArgumentException(StringDecoder.decode("", "") + object);
      }
    }
    // Returned for any internal number without a case in this switch; getDataBinder passes it back
    // unchanged.
    return null;
  }

  /**
   * Holds binding-variable names by numeric id for convertBrIdToString. As a nested static class,
   * it is initialized when sKeys is first read rather than when DataBinderMapperImpl loads.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 2 matches the two ids put below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      // Ids 0 and 1 are the only keys, and each name string comes from StringDecoder.decode.
      sKeys.put(0, StringDecoder.decode("", ""));
      sKeys.put(1, StringDecoder.decode("", ""));
    }
  }

  /**
   * Maps tag strings to R.layout resource ids for getLayoutId. Those resource ids are the same
   * values used as keys in INTERNAL_LAYOUT_ID_LOOKUP, so a tag can be turned into a resource id
   * here and then into an internal number there. Its static block runs on the first read of sKeys.
   */
  private static class InnerLayoutIdLookup {
    /**
     * HashMap rounds the requested 83 up to a table of 128 buckets. The default threshold of 96
     * entries stays above the 83 puts, so the map does not resize while the static block fills it.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(83);

    static {
      // Keys for the first 55 layouts come from StringDecoder.decode. The resource id on the right
      // must name the same layout whose factory case accepts that tag.
      sKeys.put(StringDecoder.decode("", ""), com.ai.photoeditor.fx.R.layout.activity_photo_select);
      sKeys.put(StringDecoder.decode("", ""), com.ai.photoeditor.fx.R.layout.activity_video_select);
      sKeys.put(StringDecoder.decode("", ""), com.ai.photoeditor.fx.R.layout.fragment_language_setting);
      sKeys.put(StringDecoder.decode("", ""), com.ai.photoeditor.fx.R.layout.item_adjust);
      sKeys.put(StringDecoder.decode("", ""), com.ai.photoeditor.fx.R.layout.item_ai_couple_style);
      sKeys.put(StringDecoder.decode("", ""), com.ai.photoeditor.fx.R.layout.item_ai_video_style);
      sKeys.put(StringDecoder.decode("", ""), com.ai.photoeditor.fx.R.layout.item_album);
      sKeys.put(StringDecoder.decode("", ""), com.ai.photoeditor.fx.R.layout.item_billing_inapp);
      sKeys.put(StringDecoder.decode("", ""), com.ai.photoeditor.fx.R.layout.item_billing_subs);
      sKeys.put(StringDecoder.decode("", ""), com.ai.photoeditor.fx.R.layout.item_brush);
      sKeys.put(StringDecoder.decode("", ""), com.ai.photoeditor.fx.R.layout.item_color);
      sKeys.put(StringDecoder.decode("", ""), com.ai.photoeditor.fx.R.layout.item_credit_history);
      sKeys.put(StringDecoder.decode("", ""), com.ai.photoeditor.fx.R.layout.item_crop);
      sKeys.put(StringDecoder.decode("", ""), com.ai.photoeditor.fx.R.layout.item_effect_lib_grid);
      sKeys.put(StringDecoder.decode("", ""), com.ai.photoeditor.fx.R.layout.item_filter);
      sKeys.put(StringDecoder.decode("", ""), com.ai.photoeditor.fx.R.layout.item_filter_folder);
      sKeys.put(StringDecoder.decode("", ""), com.ai.photoeditor.fx.R.layout.item_font);
      sKeys.put(StringDecoder.decode("", ""), com.ai.photoeditor.fx.R.layout.item_generate_task_record);
      sKeys.put(StringDecoder.decode("", ""), com.ai.photoeditor.fx.R.layout.item_home_style);
      sKeys.put(StringDecoder.decode("", ""), com.ai.photoeditor.fx.R.layout.item_home_styles_grid);
      sKeys.put(StringDecoder.decode("", ""), com.ai.photoeditor.fx.R.layout.item_language);
      sKeys.put(StringDecoder.decode("", ""), com.ai.photoeditor.fx.R.layout.item_media);
      sKeys.put(StringDecoder.decode("", ""), com.ai.photoeditor.fx.R.layout.item_media_camera);
      sKeys.put(StringDecoder.decode("", ""), com.ai.photoeditor.fx.R.layout.item_media_loading);
      sKeys.put(StringDecoder.decode("", ""), com.ai.photoeditor.fx.R.layout.item_pattern);
      sKeys.put(StringDecoder.decode("", ""), com.ai.photoeditor.fx.R.layout.item_photo_editor_tool);
      sKeys.put(StringDecoder.decode("", ""), com.ai.photoeditor.fx.R.layout.item_recommend_banner);
      sKeys.put(StringDecoder.decode("", ""), com.ai.photoeditor.fx.R.layout.item_recommend_banner_ai_video);
      sKeys.put(StringDecoder.decode("", ""), com.ai.photoeditor.fx.R.layout.item_recommend_banner_left_info);
      sKeys.put(StringDecoder.decode("", ""), com.ai.photoeditor.fx.R.layout.item_recommend_banner_left_info_small);
      sKeys.put(StringDecoder.decode("", ""), com.ai.photoeditor.fx.R.layout.item_recommend_empty);
      sKeys.put(StringDecoder.decode("", ""), com.ai.photoeditor.fx.R.layout.item_recommend_new_style_list);
      sKeys.put(StringDecoder.decode("", ""), com.ai.photoeditor.fx.R.layout.item_recommend_photo_tool_list);
      sKeys.put(StringDecoder.decode("", ""), com.ai.photoeditor.fx.R.layout.item_recommend_portrait_banner);
      sKeys.put(StringDecoder.decode("", ""), com.ai.photoeditor.fx.R.layout.item_recommend_tool);
      sKeys.put(StringDecoder.decode("", ""), com.ai.photoeditor.fx.R.layout.item_res_image);
      sKeys.put(StringDecoder.decode("", ""), com.ai.photoeditor.fx.R.layout.item_result_style);
      sKeys.put(StringDecoder.decode("", ""), com.ai.photoeditor.fx.R.layout.item_share);
      sKeys.put(StringDecoder.decode("", ""), com.ai.photoeditor.fx.R.layout.item_sticker);
      sKeys.put(StringDecoder.decode("", ""), com.ai.photoeditor.fx.R.layout.item_template_record);
      sKeys.put(StringDecoder.decode("", ""), com.ai.photoeditor.fx.R.layout.item_text_to_video_style);
      sKeys.put(StringDecoder.decode("", ""), com.ai.photoeditor.fx.R.layout.item_video_style);
      sKeys.put(StringDecoder.decode("", ""), com.ai.photoeditor.fx.R.layout.layout_crop_ratio);
      sKeys.put(StringDecoder.decode("", ""), com.ai.photoeditor.fx.R.layout.layout_toolbox_view);
      sKeys.put(StringDecoder.decode("", ""), com.ai.photoeditor.fx.R.layout.scroll_page_view_pattern);
      sKeys.put(StringDecoder.decode("", ""), com.ai.photoeditor.fx.R.layout.tab_sticker_category);
      sKeys.put(StringDecoder.decode("", ""), com.ai.photoeditor.fx.R.layout.tab_title_categories_business);
      sKeys.put(StringDecoder.decode("", ""), com.ai.photoeditor.fx.R.layout.tab_title_history);
      sKeys.put(StringDecoder.decode("", ""), com.ai.photoeditor.fx.R.layout.tab_title_home);
      sKeys.put(StringDecoder.decode("", ""), com.ai.photoeditor.fx.R.layout.tab_title_library);
      sKeys.put(StringDecoder.decode("", ""), com.ai.photoeditor.fx.R.layout.tab_title_result_business);
      sKeys.put(StringDecoder.decode("", ""), com.ai.photoeditor.fx.R.layout.tab_title_upload);
      sKeys.put(StringDecoder.decode("", ""), com.ai.photoeditor.fx.R.layout.tab_title_view);
      sKeys.put(StringDecoder.decode("", ""), com.ai.photoeditor.fx.R.layout.view_btn_see_all);
      sKeys.put(StringDecoder.decode("", ""), com.ai.photoeditor.fx.R.layout.view_group_filter_land);
      // From here on, keys are literal layout/<resource name>_0 strings. Each must match,
      // character for character, the string compared in the corresponding case of
      // createSecondGroupBinding; for example, layout/item_all_style_0 appears both here and in
      // case LAYOUT_ITEMALLSTYLE.
      sKeys.put("layout/fragment_photo_select_0", com.ai.photoeditor.fx.R.layout.fragment_photo_select);
      sKeys.put("layout/item_all_style_0", com.ai.photoeditor.fx.R.layout.item_all_style);
      sKeys.put("layout/item_camera_history_list_0", com.ai.photoeditor.fx.R.layout.item_camera_history_list);
      sKeys.put("layout/item_camera_tip_0", com.ai.photoeditor.fx.R.layout.item_camera_tip);
      sKeys.put("layout/item_demo_celebrity_0", com.ai.photoeditor.fx.R.layout.item_demo_celebrity);
      sKeys.put("layout/item_faceme_style_0", com.ai.photoeditor.fx.R.layout.item_faceme_style);
      sKeys.put("layout/item_filter_header_0", com.ai.photoeditor.fx.R.layout.item_filter_header);
      sKeys.put("layout/item_gallery_style_0", com.ai.photoeditor.fx.R.layout.item_gallery_style);
      sKeys.put("layout/item_generate_history_0", com.ai.photoeditor.fx.R.layout.item_generate_history);
      sKeys.put("layout/item_generate_history_small_0", com.ai.photoeditor.fx.R.layout.item_generate_history_small);
      sKeys.put("layout/item_generate_record_0", com.ai.photoeditor.fx.R.layout.item_generate_record);
      sKeys.put("layout/item_home_discover_0", com.ai.photoeditor.fx.R.layout.item_home_discover);
      sKeys.put("layout/item_home_tool_0", com.ai.photoeditor.fx.R.layout.item_home_tool);
      sKeys.put("layout/item_photo_list_0", com.ai.photoeditor.fx.R.layout.item_photo_list);
      sKeys.put("layout/view_ai_avatar_more_result_0", com.ai.photoeditor.fx.R.layout.view_ai_avatar_more_result);
      sKeys.put("layout/item_aiavatar_generate_style_0", com.ai.photoeditor.fx.R.layout.item_aiavatar_generate_style);
      sKeys.put("layout/item_aiavatar_style_0", com.ai.photoeditor.fx.R.layout.item_aiavatar_style);
      sKeys.put("layout/item_intro_style_0", com.ai.photoeditor.fx.R.layout.item_intro_style);
      sKeys.put("layout/item_recommend_banner_bottom_info_0", com.ai.photoeditor.fx.R.layout.item_recommend_banner_bottom_info);
      sKeys.put("layout/item_recommend_banner_simple_0", com.ai.photoeditor.fx.R.layout.item_recommend_banner_simple);
      sKeys.put("layout/item_recommend_banner_small_square_0", com.ai.photoeditor.fx.R.layout.item_recommend_banner_small_square);
      sKeys.put("layout/item_recommend_divider_category_title_0", com.ai.photoeditor.fx.R.layout.item_recommend_divider_category_title);
      sKeys.put("layout/item_recommend_photo_0", com.ai.photoeditor.fx.R.layout.item_recommend_photo);
      sKeys.put("layout/item_recommend_video_0", com.ai.photoeditor.fx.R.layout.item_recommend_video);
      sKeys.put("layout/item_recommend_video_bottom_info_0", com.ai.photoeditor.fx.R.layout.item_recommend_video_bottom_info);
      sKeys.put("layout/item_recommend_video_left_info_0", com.ai.photoeditor.fx.R.layout.item_recommend_video_left_info);
      sKeys.put("layout/item_recommend_video_simple_0", com.ai.photoeditor.fx.R.layout.item_recommend_video_simple);
      // Last of the 83 keys. A layout added to the mapper needs its key here as well, or
      // getLayoutId returns 0 for its tag.
      sKeys.put("layout/item_recommend_video_small_square_0", com.ai.photoeditor.fx.R.layout.item_recommend_video_small_square);
    }
  }
}
