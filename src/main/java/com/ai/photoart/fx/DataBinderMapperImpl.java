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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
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

  private static final int LAYOUT_TABTITLELIBRARY = 50;

  private static final int LAYOUT_TABTITLERESULTBUSINESS = 51;

  private static final int LAYOUT_TABTITLEUPLOAD = 52;

  private static final int LAYOUT_TABTITLEVIEW = 53;

  private static final int LAYOUT_VIEWBTNSEEALL = 54;

  private static final int LAYOUT_VIEWGROUPFILTERLAND = 55;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(55);

  static {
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
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException(StringFogUtil.decode("", ""));
      }
      // Layouts are split into groups of 50 per factory method
      int methodIndex = (localizedLayoutId - 1) / 50;
      if(methodIndex == 0) {
        return createFirstGroupBinding(component, view, localizedLayoutId, tag);
      }
      if(methodIndex == 1) {
        return createSecondGroupBinding(component, view, localizedLayoutId, tag);
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException(StringFogUtil.decode("", ""));
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  private ViewDataBinding createFirstGroupBinding(DataBindingComponent component,
      View root, int internalId, Object object) {
    switch(internalId)
    {
      case LAYOUT_ACTIVITYPHOTOSELECT:
      {
        if (StringFogUtil.decode("", "").equals(object))
        {
          return new ActivityPhotoSelectBindingImpl(component, root);
        }
        throw new IllegalArgumentException(StringFogUtil.decode("", "") + object);
      }
      case LAYOUT_ACTIVITYVIDEOSELECT:
      {
        if (StringFogUtil.decode("", "").equals(object))
        {
          return new ActivityVideoSelectBindingImpl(component, root);
        }
        throw new IllegalArgumentException(StringFogUtil.decode("", "") + object);
      }
      case LAYOUT_FRAGMENTLANGUAGESETTING:
      {
        if (StringFogUtil.decode("", "").equals(object))
        {
          return new FragmentLanguageSettingBindingImpl(component, root);
        }
        throw new IllegalArgumentException(StringFogUtil.decode("", "") + object);
      }
      case LAYOUT_ITEMADJUST:
      {
        if (StringFogUtil.decode("", "").equals(object))
        {
          return new ItemAdjustBindingImpl(component, root);
        }
        throw new IllegalArgumentException(StringFogUtil.decode("", "") + object);
      }
      case LAYOUT_ITEMAICOUPLESTYLE:
      {
        if (StringFogUtil.decode("", "").equals(object))
        {
          return new ItemAiCoupleStyleBindingImpl(component, root);
        }
        throw new IllegalArgumentException(StringFogUtil.decode("", "") + object);
      }
      case LAYOUT_ITEMAIVIDEOSTYLE:
      {
        if (StringFogUtil.decode("", "").equals(object))
        {
          return new ItemAiVideoStyleBindingImpl(component, root);
        }
        throw new IllegalArgumentException(StringFogUtil.decode("", "") + object);
      }
      case LAYOUT_ITEMALBUM:
      {
        if (StringFogUtil.decode("", "").equals(object))
        {
          return new ItemAlbumBindingImpl(component, root);
        }
        throw new IllegalArgumentException(StringFogUtil.decode("", "") + object);
      }
      case LAYOUT_ITEMBILLINGINAPP:
      {
        if (StringFogUtil.decode("", "").equals(object))
        {
          return new ItemBillingInappBindingImpl(component, root);
        }
        throw new IllegalArgumentException(StringFogUtil.decode("", "") + object);
      }
      case LAYOUT_ITEMBILLINGSUBS:
      {
        if (StringFogUtil.decode("", "").equals(object))
        {
          return new ItemBillingSubsBindingImpl(component, root);
        }
        throw new IllegalArgumentException(StringFogUtil.decode("", "") + object);
      }
      case LAYOUT_ITEMBRUSH:
      {
        if (StringFogUtil.decode("", "").equals(object))
        {
          return new ItemBrushBindingImpl(component, root);
        }
        throw new IllegalArgumentException(StringFogUtil.decode("", "") + object);
      }
      case LAYOUT_ITEMCOLOR:
      {
        if (StringFogUtil.decode("", "").equals(object))
        {
          return new ItemColorBindingImpl(component, root);
        }
        throw new IllegalArgumentException(StringFogUtil.decode("", "") + object);
      }
      case LAYOUT_ITEMCREDITHISTORY:
      {
        if (StringFogUtil.decode("", "").equals(object))
        {
          return new ItemCreditHistoryBindingImpl(component, root);
        }
        throw new IllegalArgumentException(StringFogUtil.decode("", "") + object);
      }
      case LAYOUT_ITEMCROP:
      {
        if (StringFogUtil.decode("", "").equals(object))
        {
          return new ItemCropBindingImpl(component, root);
        }
        throw new IllegalArgumentException(StringFogUtil.decode("", "") + object);
      }
      case LAYOUT_ITEMEFFECTLIBGRID:
      {
        if (StringFogUtil.decode("", "").equals(object))
        {
          return new ItemEffectLibGridBindingImpl(component, root);
        }
        throw new IllegalArgumentException(StringFogUtil.decode("", "") + object);
      }
      case LAYOUT_ITEMFILTER:
      {
        if (StringFogUtil.decode("", "").equals(object))
        {
          return new ItemFilterBindingImpl(component, root);
        }
        throw new IllegalArgumentException(StringFogUtil.decode("", "") + object);
      }
      case LAYOUT_ITEMFILTERFOLDER:
      {
        if (StringFogUtil.decode("", "").equals(object))
        {
          return new ItemFilterFolderBindingImpl(component, root);
        }
        throw new IllegalArgumentException(StringFogUtil.decode("", "") + object);
      }
      case LAYOUT_ITEMFONT:
      {
        if (StringFogUtil.decode("", "").equals(object))
        {
          return new ItemFontBindingImpl(component, root);
        }
        throw new IllegalArgumentException(StringFogUtil.decode("", "") + object);
      }
      case LAYOUT_ITEMGENERATETASKRECORD:
      {
        if (StringFogUtil.decode("", "").equals(object))
        {
          return new ItemGenerateTaskRecordBindingImpl(component, root);
        }
        throw new IllegalArgumentException(StringFogUtil.decode("", "") + object);
      }
      case LAYOUT_ITEMHOMESTYLE:
      {
        if (StringFogUtil.decode("", "").equals(object))
        {
          return new ItemHomeStyleBindingImpl(component, root);
        }
        throw new IllegalArgumentException(StringFogUtil.decode("", "") + object);
      }
      case LAYOUT_ITEMHOMESTYLESGRID:
      {
        if (StringFogUtil.decode("", "").equals(object))
        {
          return new ItemHomeStylesGridBindingImpl(component, root);
        }
        throw new IllegalArgumentException(StringFogUtil.decode("", "") + object);
      }
      case LAYOUT_ITEMLANGUAGE:
      {
        if (StringFogUtil.decode("", "").equals(object))
        {
          return new ItemLanguageBindingImpl(component, root);
        }
        throw new IllegalArgumentException(StringFogUtil.decode("", "") + object);
      }
      case LAYOUT_ITEMMEDIA:
      {
        if (StringFogUtil.decode("", "").equals(object))
        {
          return new ItemMediaBindingImpl(component, root);
        }
        throw new IllegalArgumentException(StringFogUtil.decode("", "") + object);
      }
      case LAYOUT_ITEMMEDIACAMERA:
      {
        if (StringFogUtil.decode("", "").equals(object))
        {
          return new ItemMediaCameraBindingImpl(component, root);
        }
        throw new IllegalArgumentException(StringFogUtil.decode("", "") + object);
      }
      case LAYOUT_ITEMMEDIALOADING:
      {
        if (StringFogUtil.decode("", "").equals(object))
        {
          return new ItemMediaLoadingBindingImpl(component, root);
        }
        throw new IllegalArgumentException(StringFogUtil.decode("", "") + object);
      }
      case LAYOUT_ITEMPATTERN:
      {
        if (StringFogUtil.decode("", "").equals(object))
        {
          return new ItemPatternBindingImpl(component, root);
        }
        throw new IllegalArgumentException(StringFogUtil.decode("", "") + object);
      }
      case LAYOUT_ITEMPHOTOEDITORTOOL:
      {
        if (StringFogUtil.decode("", "").equals(object))
        {
          return new ItemPhotoEditorToolBindingImpl(component, root);
        }
        throw new IllegalArgumentException(StringFogUtil.decode("", "") + object);
      }
      case LAYOUT_ITEMRECOMMENDBANNER:
      {
        if (StringFogUtil.decode("", "").equals(object))
        {
          return new ItemRecommendBannerBindingImpl(component, root);
        }
        throw new IllegalArgumentException(StringFogUtil.decode("", "") + object);
      }
      case LAYOUT_ITEMRECOMMENDBANNERAIVIDEO:
      {
        if (StringFogUtil.decode("", "").equals(object))
        {
          return new ItemRecommendBannerAiVideoBindingImpl(component, root);
        }
        throw new IllegalArgumentException(StringFogUtil.decode("", "") + object);
      }
      case LAYOUT_ITEMRECOMMENDBANNERLEFTINFO:
      {
        if (StringFogUtil.decode("", "").equals(object))
        {
          return new ItemRecommendBannerLeftInfoBindingImpl(component, root);
        }
        throw new IllegalArgumentException(StringFogUtil.decode("", "") + object);
      }
      case LAYOUT_ITEMRECOMMENDBANNERLEFTINFOSMALL:
      {
        if (StringFogUtil.decode("", "").equals(object))
        {
          return new ItemRecommendBannerLeftInfoSmallBindingImpl(component, root);
        }
        throw new IllegalArgumentException(StringFogUtil.decode("", "") + object);
      }
      case LAYOUT_ITEMRECOMMENDEMPTY:
      {
        if (StringFogUtil.decode("", "").equals(object))
        {
          return new ItemRecommendEmptyBindingImpl(component, root);
        }
        throw new IllegalArgumentException(StringFogUtil.decode("", "") + object);
      }
      case LAYOUT_ITEMRECOMMENDNEWSTYLELIST:
      {
        if (StringFogUtil.decode("", "").equals(object))
        {
          return new ItemRecommendNewStyleListBindingImpl(component, root);
        }
        throw new IllegalArgumentException(StringFogUtil.decode("", "") + object);
      }
      case LAYOUT_ITEMRECOMMENDPHOTOTOOLLIST:
      {
        if (StringFogUtil.decode("", "").equals(object))
        {
          return new ItemRecommendPhotoToolListBindingImpl(component, root);
        }
        throw new IllegalArgumentException(StringFogUtil.decode("", "") + object);
      }
      case LAYOUT_ITEMRECOMMENDPORTRAITBANNER:
      {
        if (StringFogUtil.decode("", "").equals(object))
        {
          return new ItemRecommendPortraitBannerBindingImpl(component, root);
        }
        throw new IllegalArgumentException(StringFogUtil.decode("", "") + object);
      }
      case LAYOUT_ITEMRECOMMENDTOOL:
      {
        if (StringFogUtil.decode("", "").equals(object))
        {
          return new ItemRecommendToolBindingImpl(component, root);
        }
        throw new IllegalArgumentException(StringFogUtil.decode("", "") + object);
      }
      case LAYOUT_ITEMRESIMAGE:
      {
        if (StringFogUtil.decode("", "").equals(object))
        {
          return new ItemResImageBindingImpl(component, root);
        }
        throw new IllegalArgumentException(StringFogUtil.decode("", "") + object);
      }
      case LAYOUT_ITEMRESULTSTYLE:
      {
        if (StringFogUtil.decode("", "").equals(object))
        {
          return new ItemResultStyleBindingImpl(component, root);
        }
        throw new IllegalArgumentException(StringFogUtil.decode("", "") + object);
      }
      case LAYOUT_ITEMSHARE:
      {
        if (StringFogUtil.decode("", "").equals(object))
        {
          return new ItemShareBindingImpl(component, root);
        }
        throw new IllegalArgumentException(StringFogUtil.decode("", "") + object);
      }
      case LAYOUT_ITEMSTICKER:
      {
        if (StringFogUtil.decode("", "").equals(object))
        {
          return new ItemStickerBindingImpl(component, root);
        }
        throw new IllegalArgumentException(StringFogUtil.decode("", "") + object);
      }
      case LAYOUT_ITEMTEMPLATERECORD:
      {
        if (StringFogUtil.decode("", "").equals(object))
        {
          return new ItemTemplateRecordBindingImpl(component, root);
        }
        throw new IllegalArgumentException(StringFogUtil.decode("", "") + object);
      }
      case LAYOUT_ITEMTEXTTOVIDEOSTYLE:
      {
        if (StringFogUtil.decode("", "").equals(object))
        {
          return new ItemTextToVideoStyleBindingImpl(component, root);
        }
        throw new IllegalArgumentException(StringFogUtil.decode("", "") + object);
      }
      case LAYOUT_ITEMVIDEOSTYLE:
      {
        if (StringFogUtil.decode("", "").equals(object))
        {
          return new ItemVideoStyleBindingImpl(component, root);
        }
        throw new IllegalArgumentException(StringFogUtil.decode("", "") + object);
      }
      case LAYOUT_LAYOUTCROPRATIO:
      {
        if (StringFogUtil.decode("", "").equals(object))
        {
          return new LayoutCropRatioBindingImpl(component, root);
        }
        throw new IllegalArgumentException(StringFogUtil.decode("", "") + object);
      }
      case LAYOUT_LAYOUTTOOLBOXVIEW:
      {
        if (StringFogUtil.decode("", "").equals(object))
        {
          return new LayoutToolboxViewBindingImpl(component, root);
        }
        throw new IllegalArgumentException(StringFogUtil.decode("", "") + object);
      }
      case LAYOUT_SCROLLPAGEVIEWPATTERN:
      {
        if (StringFogUtil.decode("", "").equals(object))
        {
          return new ScrollPageViewPatternBindingImpl(component, root);
        }
        throw new IllegalArgumentException(StringFogUtil.decode("", "") + object);
      }
      case LAYOUT_TABSTICKERCATEGORY:
      {
        if (StringFogUtil.decode("", "").equals(object))
        {
          return new TabStickerCategoryBindingImpl(component, root);
        }
        throw new IllegalArgumentException(StringFogUtil.decode("", "") + object);
      }
      case LAYOUT_TABTITLECATEGORIESBUSINESS:
      {
        if (StringFogUtil.decode("", "").equals(object))
        {
          return new TabTitleCategoriesBusinessBindingImpl(component, root);
        }
        throw new IllegalArgumentException(StringFogUtil.decode("", "") + object);
      }
      case LAYOUT_TABTITLEHISTORY:
      {
        if (StringFogUtil.decode("", "").equals(object))
        {
          return new TabTitleHistoryBindingImpl(component, root);
        }
        throw new IllegalArgumentException(StringFogUtil.decode("", "") + object);
      }
      case LAYOUT_TABTITLEHOME:
      {
        if (StringFogUtil.decode("", "").equals(object))
        {
          return new TabTitleHomeBindingImpl(component, root);
        }
        throw new IllegalArgumentException(StringFogUtil.decode("", "") + object);
      }
      case LAYOUT_TABTITLELIBRARY:
      {
        if (StringFogUtil.decode("", "").equals(object))
        {
          return new TabTitleLibraryBindingImpl(component, root);
        }
        throw new IllegalArgumentException(StringFogUtil.decode("", "") + object);
      }
    }
    return null;
  }

  private ViewDataBinding createSecondGroupBinding(DataBindingComponent component, View root,
      int internalId, Object object) {
    switch(internalId)
    {
      case LAYOUT_TABTITLERESULTBUSINESS:
      {
        if (StringFogUtil.decode("", "").equals(object))
        {
          return new TabTitleResultBusinessBindingImpl(component, root);
        }
        throw new IllegalArgumentException(StringFogUtil.decode("", "") + object);
      }
      case LAYOUT_TABTITLEUPLOAD:
      {
        if (StringFogUtil.decode("", "").equals(object))
        {
          return new TabTitleUploadBindingImpl(component, root);
        }
        throw new IllegalArgumentException(StringFogUtil.decode("", "") + object);
      }
      case LAYOUT_TABTITLEVIEW:
      {
        if (StringFogUtil.decode("", "").equals(object))
        {
          return new TabTitleViewBindingImpl(component, root);
        }
        throw new IllegalArgumentException(StringFogUtil.decode("", "") + object);
      }
      case LAYOUT_VIEWBTNSEEALL:
      {
        if (StringFogUtil.decode("", "").equals(object))
        {
          return new ViewBtnSeeAllBindingImpl(component, root);
        }
        throw new IllegalArgumentException(StringFogUtil.decode("", "") + object);
      }
      case LAYOUT_VIEWGROUPFILTERLAND:
      {
        if (StringFogUtil.decode("", "").equals(object))
        {
          return new ViewGroupFilterLandBindingImpl(component, root);
        }
        throw new IllegalArgumentException(StringFogUtil.decode("", "") + object);
      }
    }
    return null;
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, StringFogUtil.decode("", ""));
      sKeys.put(1, StringFogUtil.decode("", ""));
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(55);

    static {
      sKeys.put(StringFogUtil.decode("", ""), com.ai.photoeditor.fx.R.layout.activity_photo_select);
      sKeys.put(StringFogUtil.decode("", ""), com.ai.photoeditor.fx.R.layout.activity_video_select);
      sKeys.put(StringFogUtil.decode("", ""), com.ai.photoeditor.fx.R.layout.fragment_language_setting);
      sKeys.put(StringFogUtil.decode("", ""), com.ai.photoeditor.fx.R.layout.item_adjust);
      sKeys.put(StringFogUtil.decode("", ""), com.ai.photoeditor.fx.R.layout.item_ai_couple_style);
      sKeys.put(StringFogUtil.decode("", ""), com.ai.photoeditor.fx.R.layout.item_ai_video_style);
      sKeys.put(StringFogUtil.decode("", ""), com.ai.photoeditor.fx.R.layout.item_album);
      sKeys.put(StringFogUtil.decode("", ""), com.ai.photoeditor.fx.R.layout.item_billing_inapp);
      sKeys.put(StringFogUtil.decode("", ""), com.ai.photoeditor.fx.R.layout.item_billing_subs);
      sKeys.put(StringFogUtil.decode("", ""), com.ai.photoeditor.fx.R.layout.item_brush);
      sKeys.put(StringFogUtil.decode("", ""), com.ai.photoeditor.fx.R.layout.item_color);
      sKeys.put(StringFogUtil.decode("", ""), com.ai.photoeditor.fx.R.layout.item_credit_history);
      sKeys.put(StringFogUtil.decode("", ""), com.ai.photoeditor.fx.R.layout.item_crop);
      sKeys.put(StringFogUtil.decode("", ""), com.ai.photoeditor.fx.R.layout.item_effect_lib_grid);
      sKeys.put(StringFogUtil.decode("", ""), com.ai.photoeditor.fx.R.layout.item_filter);
      sKeys.put(StringFogUtil.decode("", ""), com.ai.photoeditor.fx.R.layout.item_filter_folder);
      sKeys.put(StringFogUtil.decode("", ""), com.ai.photoeditor.fx.R.layout.item_font);
      sKeys.put(StringFogUtil.decode("", ""), com.ai.photoeditor.fx.R.layout.item_generate_task_record);
      sKeys.put(StringFogUtil.decode("", ""), com.ai.photoeditor.fx.R.layout.item_home_style);
      sKeys.put(StringFogUtil.decode("", ""), com.ai.photoeditor.fx.R.layout.item_home_styles_grid);
      sKeys.put(StringFogUtil.decode("", ""), com.ai.photoeditor.fx.R.layout.item_language);
      sKeys.put(StringFogUtil.decode("", ""), com.ai.photoeditor.fx.R.layout.item_media);
      sKeys.put(StringFogUtil.decode("", ""), com.ai.photoeditor.fx.R.layout.item_media_camera);
      sKeys.put(StringFogUtil.decode("", ""), com.ai.photoeditor.fx.R.layout.item_media_loading);
      sKeys.put(StringFogUtil.decode("", ""), com.ai.photoeditor.fx.R.layout.item_pattern);
      sKeys.put(StringFogUtil.decode("", ""), com.ai.photoeditor.fx.R.layout.item_photo_editor_tool);
      sKeys.put(StringFogUtil.decode("", ""), com.ai.photoeditor.fx.R.layout.item_recommend_banner);
      sKeys.put(StringFogUtil.decode("", ""), com.ai.photoeditor.fx.R.layout.item_recommend_banner_ai_video);
      sKeys.put(StringFogUtil.decode("", ""), com.ai.photoeditor.fx.R.layout.item_recommend_banner_left_info);
      sKeys.put(StringFogUtil.decode("", ""), com.ai.photoeditor.fx.R.layout.item_recommend_banner_left_info_small);
      sKeys.put(StringFogUtil.decode("", ""), com.ai.photoeditor.fx.R.layout.item_recommend_empty);
      sKeys.put(StringFogUtil.decode("", ""), com.ai.photoeditor.fx.R.layout.item_recommend_new_style_list);
      sKeys.put(StringFogUtil.decode("", ""), com.ai.photoeditor.fx.R.layout.item_recommend_photo_tool_list);
      sKeys.put(StringFogUtil.decode("", ""), com.ai.photoeditor.fx.R.layout.item_recommend_portrait_banner);
      sKeys.put(StringFogUtil.decode("", ""), com.ai.photoeditor.fx.R.layout.item_recommend_tool);
      sKeys.put(StringFogUtil.decode("", ""), com.ai.photoeditor.fx.R.layout.item_res_image);
      sKeys.put(StringFogUtil.decode("", ""), com.ai.photoeditor.fx.R.layout.item_result_style);
      sKeys.put(StringFogUtil.decode("", ""), com.ai.photoeditor.fx.R.layout.item_share);
      sKeys.put(StringFogUtil.decode("", ""), com.ai.photoeditor.fx.R.layout.item_sticker);
      sKeys.put(StringFogUtil.decode("", ""), com.ai.photoeditor.fx.R.layout.item_template_record);
      sKeys.put(StringFogUtil.decode("", ""), com.ai.photoeditor.fx.R.layout.item_text_to_video_style);
      sKeys.put(StringFogUtil.decode("", ""), com.ai.photoeditor.fx.R.layout.item_video_style);
      sKeys.put(StringFogUtil.decode("", ""), com.ai.photoeditor.fx.R.layout.layout_crop_ratio);
      sKeys.put(StringFogUtil.decode("", ""), com.ai.photoeditor.fx.R.layout.layout_toolbox_view);
      sKeys.put(StringFogUtil.decode("", ""), com.ai.photoeditor.fx.R.layout.scroll_page_view_pattern);
      sKeys.put(StringFogUtil.decode("", ""), com.ai.photoeditor.fx.R.layout.tab_sticker_category);
      sKeys.put(StringFogUtil.decode("", ""), com.ai.photoeditor.fx.R.layout.tab_title_categories_business);
      sKeys.put(StringFogUtil.decode("", ""), com.ai.photoeditor.fx.R.layout.tab_title_history);
      sKeys.put(StringFogUtil.decode("", ""), com.ai.photoeditor.fx.R.layout.tab_title_home);
      sKeys.put(StringFogUtil.decode("", ""), com.ai.photoeditor.fx.R.layout.tab_title_library);
      sKeys.put(StringFogUtil.decode("", ""), com.ai.photoeditor.fx.R.layout.tab_title_result_business);
      sKeys.put(StringFogUtil.decode("", ""), com.ai.photoeditor.fx.R.layout.tab_title_upload);
      sKeys.put(StringFogUtil.decode("", ""), com.ai.photoeditor.fx.R.layout.tab_title_view);
      sKeys.put(StringFogUtil.decode("", ""), com.ai.photoeditor.fx.R.layout.view_btn_see_all);
      sKeys.put(StringFogUtil.decode("", ""), com.ai.photoeditor.fx.R.layout.view_group_filter_land);
    }
  }
}
