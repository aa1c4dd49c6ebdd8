/*
 * Connects this module's layouts to their binding classes for the Android data binding library, in
 * both directions. A layout resource id is first turned into a small local id (1 to 32) by
 * INTERNAL_LAYOUT_ID_LOOKUP, and getDataBinder switches on that local id. It then checks that the
 * root view's tag equals the layout's "layout/<name>_0" string before building the matching
 * binding. getLayoutId goes the other way, from such a tag string back to the resource id, through
 * InnerLayoutIdLookup, and convertBrIdToString turns binding variable ids into names through
 * InnerBrLookup. The id constants, the static put list, the switch cases and the tag table must be
 * kept in step: a layout present in only some of them gives null from getDataBinder or 0 from
 * getLayoutId instead of a binding.
 */
package com.valvobex.wallpaper;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.valvobex.wallpaper.databinding.CoinCenterVipTaskBindingImpl;
import com.valvobex.wallpaper.databinding.CoinsCenterFragmentBindingImpl;
import com.valvobex.wallpaper.databinding.CoinsGuideBindingImpl;
import com.valvobex.wallpaper.databinding.ContinuousCheckInBindingImpl;
import com.valvobex.wallpaper.databinding.ContinuousCheckInDialogSubTaskLargeBindingImpl;
import com.valvobex.wallpaper.databinding.ContinuousCheckInDialogSubTaskSmallBindingImpl;
import com.valvobex.wallpaper.databinding.ContinuousCheckInFragmentBindingImpl;
import com.valvobex.wallpaper.databinding.ContinuousCheckInSubTaskBindingImpl;
import com.valvobex.wallpaper.databinding.DailyCheckInBindingImpl;
import com.valvobex.wallpaper.databinding.DrawerFragmentBindingImpl;
import com.valvobex.wallpaper.databinding.GravityWallpaperPagerItemBindingImpl;
import com.valvobex.wallpaper.databinding.InstructionsFragmentBindingImpl;
import com.valvobex.wallpaper.databinding.ItemMyWallpaperBindingImpl;
import com.valvobex.wallpaper.databinding.MainFragmentBindingImpl;
import com.valvobex.wallpaper.databinding.MysteryWallpapgerViewLayoutBindingImpl;
import com.valvobex.wallpaper.databinding.NewUserRewardDialogFragmentBindingImpl;
import com.valvobex.wallpaper.databinding.ParallaxWallpaperPagerItemBindingImpl;
import com.valvobex.wallpaper.databinding.PrivacyDialogBindingImpl;
import com.valvobex.wallpaper.databinding.RateUsFragmentBindingImpl;
import com.valvobex.wallpaper.databinding.SectionTitleItemBindingImpl;
import com.valvobex.wallpaper.databinding.VideoWallpaperPagerItemBindingImpl;
import com.valvobex.wallpaper.databinding.WallpaperDetailFragmentBindingImpl;
import com.valvobex.wallpaper.databinding.WallpaperDialogFragmentBindingImpl;
import com.valvobex.wallpaper.databinding.WallpaperHistoryFragmentBindingImpl;
import com.valvobex.wallpaper.databinding.WallpaperHistoryItemBindingImpl;
import com.valvobex.wallpaper.databinding.WallpaperItemBindingImpl;
import com.valvobex.wallpaper.databinding.WallpaperItemMysteryBindingImpl;
import com.valvobex.wallpaper.databinding.WallpaperPagerItemBindingImpl;
import com.valvobex.wallpaper.databinding.WallpaperSetAsFragmentBindingImpl;
import com.valvobex.wallpaper.databinding.WallpaperUploadFragmentBindingImpl;
import com.valvobex.wallpaper.databinding.WallpapersFragmentBindingImpl;
import com.valvobex.wallpaper.databinding.WatchAdBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * As a DataBinderMapper, it is asked by the data binding runtime for bindings, together with the
 * mappers listed by collectDependencies. Every lookup method here answers null, or 0 for
 * getLayoutId, when the id or tag it gets is not one of this module's layouts, rather than
 * throwing.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids are consecutive from 1 and zero is never used, because SparseIntArray.get returns 0
   * for a missing key and getDataBinder treats 0 as "not a layout of this mapper". Each constant
   * here must be unique, since it is both a value in INTERNAL_LAYOUT_ID_LOOKUP and a case label in
   * getDataBinder; two layouts sharing an id would not compile as case labels.
   */
  private static final int LAYOUT_COINCENTERVIPTASK = 1;

  private static final int LAYOUT_COINSCENTERFRAGMENT = 2;

  private static final int LAYOUT_COINSGUIDE = 3;

  private static final int LAYOUT_CONTINUOUSCHECKIN = 4;

  private static final int LAYOUT_CONTINUOUSCHECKINDIALOGSUBTASKLARGE = 5;

  private static final int LAYOUT_CONTINUOUSCHECKINDIALOGSUBTASKSMALL = 6;

  private static final int LAYOUT_CONTINUOUSCHECKINFRAGMENT = 7;

  private static final int LAYOUT_CONTINUOUSCHECKINSUBTASK = 8;

  private static final int LAYOUT_DAILYCHECKIN = 9;

  private static final int LAYOUT_DRAWERFRAGMENT = 10;

  private static final int LAYOUT_GRAVITYWALLPAPERPAGERITEM = 11;

  private static final int LAYOUT_INSTRUCTIONSFRAGMENT = 12;

  private static final int LAYOUT_ITEMMYWALLPAPER = 13;

  private static final int LAYOUT_MAINFRAGMENT = 14;

  private static final int LAYOUT_MYSTERYWALLPAPGERVIEWLAYOUT = 15;

  private static final int LAYOUT_NEWUSERREWARDDIALOGFRAGMENT = 16;

  private static final int LAYOUT_PARALLAXWALLPAPERPAGERITEM = 17;

  private static final int LAYOUT_PRIVACYDIALOG = 18;

  private static final int LAYOUT_RATEUSFRAGMENT = 19;

  private static final int LAYOUT_SECTIONTITLEITEM = 20;

  private static final int LAYOUT_VIDEOWALLPAPERPAGERITEM = 21;

  private static final int LAYOUT_WALLPAPERDETAILFRAGMENT = 22;

  private static final int LAYOUT_WALLPAPERDIALOGFRAGMENT = 23;

  private static final int LAYOUT_WALLPAPERITEM = 24;

  private static final int LAYOUT_WALLPAPERITEMMYSTERY = 25;

  private static final int LAYOUT_WALLPAPERPAGERITEM = 26;

  private static final int LAYOUT_WALLPAPERSETASFRAGMENT = 27;

  private static final int LAYOUT_WALLPAPERUPLOADFRAGMENT = 28;

  private static final int LAYOUT_WALLPAPERSFRAGMENT = 29;

  private static final int LAYOUT_WATCHAD = 30;

  // The history layouts were missing from this mapper; they take the next free ids.
  private static final int LAYOUT_WALLPAPERHISTORYFRAGMENT = 31;

  /**
   * This is the highest local id in use, so a new layout would take 33. It would then need a put
   * in the static block, a case in getDataBinder and a tag entry in InnerLayoutIdLookup.
   */
  private static final int LAYOUT_WALLPAPERHISTORYITEM = 32;

  /**
   * Keys are R.layout resource ids and values are the local ids above. The constructor argument is
   * only an initial capacity: the array grows as the puts below run, so it ends up holding all 32
   * entries.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(30);

  static {
    // The static block runs once, when the class is initialised, so the table is full before any
    // getDataBinder call can read it.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.coin_center_vip_task, LAYOUT_COINCENTERVIPTASK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.coins_center_fragment, LAYOUT_COINSCENTERFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.coins_guide, LAYOUT_COINSGUIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.continuous_check_in, LAYOUT_CONTINUOUSCHECKIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.continuous_check_in_dialog_sub_task_large, LAYOUT_CONTINUOUSCHECKINDIALOGSUBTASKLARGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.continuous_check_in_dialog_sub_task_small, LAYOUT_CONTINUOUSCHECKINDIALOGSUBTASKSMALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.continuous_check_in_fragment, LAYOUT_CONTINUOUSCHECKINFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.continuous_check_in_sub_task, LAYOUT_CONTINUOUSCHECKINSUBTASK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.daily_check_in, LAYOUT_DAILYCHECKIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.drawer_fragment, LAYOUT_DRAWERFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.gravity_wallpaper_pager_item, LAYOUT_GRAVITYWALLPAPERPAGERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.instructions_fragment, LAYOUT_INSTRUCTIONSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_my_wallpaper, LAYOUT_ITEMMYWALLPAPER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_fragment, LAYOUT_MAINFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mystery_wallpapger_view_layout, LAYOUT_MYSTERYWALLPAPGERVIEWLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.new_user_reward_dialog_fragment, LAYOUT_NEWUSERREWARDDIALOGFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.parallax_wallpaper_pager_item, LAYOUT_PARALLAXWALLPAPERPAGERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.privacy_dialog, LAYOUT_PRIVACYDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.rate_us_fragment, LAYOUT_RATEUSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.section_title_item, LAYOUT_SECTIONTITLEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.video_wallpaper_pager_item, LAYOUT_VIDEOWALLPAPERPAGERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wallpaper_detail_fragment, LAYOUT_WALLPAPERDETAILFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wallpaper_dialog_fragment, LAYOUT_WALLPAPERDIALOGFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wallpaper_item, LAYOUT_WALLPAPERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wallpaper_item_mystery, LAYOUT_WALLPAPERITEMMYSTERY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wallpaper_pager_item, LAYOUT_WALLPAPERPAGERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wallpaper_set_as_fragment, LAYOUT_WALLPAPERSETASFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wallpaper_upload_fragment, LAYOUT_WALLPAPERUPLOADFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wallpapers_fragment, LAYOUT_WALLPAPERSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.watch_ad, LAYOUT_WATCHAD);
    // The last two puts give the history layouts local ids 31 and 32, which have matching cases at
    // the end of the switch in getDataBinder.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wallpaper_history_fragment, LAYOUT_WALLPAPERHISTORYFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wallpaper_history_item, LAYOUT_WALLPAPERHISTORYITEM);
  }

  /**
   * Returns this mapper's dependencies: the base adapters mapper and the mapper of the
   * com.valvobex.view package. A new list is built on each call. The capacity of 2 matches the two
   * entries.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.valvobex.view.DataBinderMapperImpl());
    return result;
  }

  /**
   * Builds the binding for one root view inflated from layoutId. For example, R.layout.watch_ad
   * looks up to 30, which reaches the LAYOUT_WATCHAD case. If the view's tag is
   * "layout/watch_ad_0", a WatchAdBindingImpl is returned for that view and component; any other
   * tag throws IllegalArgumentException naming the layout and the tag received. A layoutId that is
   * not in the table looks up to 0, and the method returns null without reading the view at all.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the id is known to belong to this mapper. Views of other
      // layouts therefore never reach the null-tag check, even when they carry no tag.
      final Object tag = view.getTag();
      if(tag == null) {
        // For a known layout, a root view without a tag is treated as an error and throws, rather
        // than returning null the way an unknown layout id does.
        throw new RuntimeException("view must have a tag");
      }
      // Every case follows the same pattern: it compares the tag to a string literal with equals,
      // then either constructs the binding or throws. Because the literal is the receiver of
      // equals, a tag that is not a String, or is a String with different text, simply fails to
      // match and leads to the throw.
      switch(localizedLayoutId) {
        case  LAYOUT_COINCENTERVIPTASK: {
          // The literal checked in each case must be exactly the same string that
          // InnerLayoutIdLookup maps to the same layout; otherwise getLayoutId and getDataBinder
          // would disagree about which tag belongs to that layout.
          if ("layout/coin_center_vip_task_0".equals(tag)) {
            return new CoinCenterVipTaskBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for coin_center_vip_task is invalid. Received: " + tag);
        }
        case  LAYOUT_COINSCENTERFRAGMENT: {
          if ("layout/coins_center_fragment_0".equals(tag)) {
            return new CoinsCenterFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for coins_center_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_COINSGUIDE: {
          if ("layout/coins_guide_0".equals(tag)) {
            return new CoinsGuideBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for coins_guide is invalid. Received: " + tag);
        }
        case  LAYOUT_CONTINUOUSCHECKIN: {
          if ("layout/continuous_check_in_0".equals(tag)) {
            return new ContinuousCheckInBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for continuous_check_in is invalid. Received: " + tag);
        }
        case  LAYOUT_CONTINUOUSCHECKINDIALOGSUBTASKLARGE: {
          if ("layout/continuous_check_in_dialog_sub_task_large_0".equals(tag)) {
            return new ContinuousCheckInDialogSubTaskLargeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for continuous_check_in_dialog_sub_task_large is invalid. Received: " + tag);
        }
        case  LAYOUT_CONTINUOUSCHECKINDIALOGSUBTASKSMALL: {
          if ("layout/continuous_check_in_dialog_sub_task_small_0".equals(tag)) {
            return new ContinuousCheckInDialogSubTaskSmallBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for continuous_check_in_dialog_sub_task_small is invalid. Received: " + tag);
        }
        case  LAYOUT_CONTINUOUSCHECKINFRAGMENT: {
          if ("layout/continuous_check_in_fragment_0".equals(tag)) {
            return new ContinuousCheckInFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for continuous_check_in_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_CONTINUOUSCHECKINSUBTASK: {
          if ("layout/continuous_check_in_sub_task_0".equals(tag)) {
            return new ContinuousCheckInSubTaskBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for continuous_check_in_sub_task is invalid. Received: " + tag);
        }
        case  LAYOUT_DAILYCHECKIN: {
          if ("layout/daily_check_in_0".equals(tag)) {
            return new DailyCheckInBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for daily_check_in is invalid. Received: " + tag);
        }
        case  LAYOUT_DRAWERFRAGMENT: {
          if ("layout/drawer_fragment_0".equals(tag)) {
            return new DrawerFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for drawer_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_GRAVITYWALLPAPERPAGERITEM: {
          if ("layout/gravity_wallpaper_pager_item_0".equals(tag)) {
            return new GravityWallpaperPagerItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for gravity_wallpaper_pager_item is invalid. Received: " + tag);
        }
        case  LAYOUT_INSTRUCTIONSFRAGMENT: {
          if ("layout/instructions_fragment_0".equals(tag)) {
            return new InstructionsFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for instructions_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMYWALLPAPER: {
          if ("layout/item_my_wallpaper_0".equals(tag)) {
            return new ItemMyWallpaperBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_my_wallpaper is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINFRAGMENT: {
          if ("layout/main_fragment_0".equals(tag)) {
            return new MainFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for main_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_MYSTERYWALLPAPGERVIEWLAYOUT: {
          if ("layout/mystery_wallpapger_view_layout_0".equals(tag)) {
            return new MysteryWallpapgerViewLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mystery_wallpapger_view_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_NEWUSERREWARDDIALOGFRAGMENT: {
          if ("layout/new_user_reward_dialog_fragment_0".equals(tag)) {
            return new NewUserRewardDialogFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for new_user_reward_dialog_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_PARALLAXWALLPAPERPAGERITEM: {
          if ("layout/parallax_wallpaper_pager_item_0".equals(tag)) {
            return new ParallaxWallpaperPagerItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for parallax_wallpaper_pager_item is invalid. Received: " + tag);
        }
        case  LAYOUT_PRIVACYDIALOG: {
          if ("layout/privacy_dialog_0".equals(tag)) {
            return new PrivacyDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for privacy_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_RATEUSFRAGMENT: {
          if ("layout/rate_us_fragment_0".equals(tag)) {
            return new RateUsFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for rate_us_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_SECTIONTITLEITEM: {
          if ("layout/section_title_item_0".equals(tag)) {
            return new SectionTitleItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for section_title_item is invalid. Received: " + tag);
        }
        case  LAYOUT_VIDEOWALLPAPERPAGERITEM: {
          if ("layout/video_wallpaper_pager_item_0".equals(tag)) {
            return new VideoWallpaperPagerItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for video_wallpaper_pager_item is invalid. Received: " + tag);
        }
        case  LAYOUT_WALLPAPERDETAILFRAGMENT: {
          if ("layout/wallpaper_detail_fragment_0".equals(tag)) {
            return new WallpaperDetailFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for wallpaper_detail_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_WALLPAPERDIALOGFRAGMENT: {
          if ("layout/wallpaper_dialog_fragment_0".equals(tag)) {
            return new WallpaperDialogFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for wallpaper_dialog_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_WALLPAPERITEM: {
          if ("layout/wallpaper_item_0".equals(tag)) {
            return new WallpaperItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for wallpaper_item is invalid. Received: " + tag);
        }
        case  LAYOUT_WALLPAPERITEMMYSTERY: {
          if ("layout/wallpaper_item_mystery_0".equals(tag)) {
            return new WallpaperItemMysteryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for wallpaper_item_mystery is invalid. Received: " + tag);
        }
        case  LAYOUT_WALLPAPERPAGERITEM: {
          if ("layout/wallpaper_pager_item_0".equals(tag)) {
            return new WallpaperPagerItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for wallpaper_pager_item is invalid. Received: " + tag);
        }
        case  LAYOUT_WALLPAPERSETASFRAGMENT: {
          if ("layout/wallpaper_set_as_fragment_0".equals(tag)) {
            return new WallpaperSetAsFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for wallpaper_set_as_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_WALLPAPERUPLOADFRAGMENT: {
          if ("layout/wallpaper_upload_fragment_0".equals(tag)) {
            return new WallpaperUploadFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for wallpaper_upload_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_WALLPAPERSFRAGMENT: {
          if ("layout/wallpapers_fragment_0".equals(tag)) {
            return new WallpapersFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for wallpapers_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_WATCHAD: {
          if ("layout/watch_ad_0".equals(tag)) {
            return new WatchAdBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for watch_ad is invalid. Received: " + tag);
        }
        // The history layouts follow the same pattern as every case above: each requires its own
        // "layout/..._0" tag and throws IllegalArgumentException for any other tag.
        case  LAYOUT_WALLPAPERHISTORYFRAGMENT: {
          if ("layout/wallpaper_history_fragment_0".equals(tag)) {
            return new WallpaperHistoryFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for wallpaper_history_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_WALLPAPERHISTORYITEM: {
          if ("layout/wallpaper_history_item_0".equals(tag)) {
            return new WallpaperHistoryItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for wallpaper_history_item is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutId has no entry in INTERNAL_LAYOUT_ID_LOOKUP. Every local id from 1
    // to 32 has a case that either returns a binding or throws, so no known layout gets this far.
    return null;
  }

  /**
   * Maps a root view tag back to its R.layout id, using the same strings that getDataBinder
   * checks. For example, "layout/watch_ad_0" gives R.layout.watch_ad, while a tag that is unknown
   * or null gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 before the HashMap lookup is made.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check is needed before unboxing, since unboxing the result of get for a missing key
    // would throw NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * The multi-view form of getDataBinder. It applies the same table lookup and tag rule as the
   * single-view form, but only to the first view in the array.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null at once, which also keeps views[0] below from throwing
    // ArrayIndexOutOfBoundsException.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] is checked for a tag; a known layout whose first view has no tag throws, as
      // the single-view method does.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Looks up the name of a binding variable id in InnerBrLookup. For example, 5 gives "wallpaper";
   * an id outside 0 to 5 gives null from SparseArray.get, which is returned unchanged to the
   * caller.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Holds the table of binding variable ids and their names that convertBrIdToString reads. Ids 3
   * and 4 are separate entries because "viewModel" and "viewmodel" differ only in letter case and
   * so count as two different names.
   */
  public static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(6);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "item");
      sKeys.put(2, "task");
      sKeys.put(3, "viewModel");
      sKeys.put(4, "viewmodel");
      sKeys.put(5, "wallpaper");
    }
  }

  /**
   * Holds the reverse of the tag checks in getDataBinder: each key is the exact tag string that
   * the matching case requires, and each value is that layout's R.layout id. The constructor
   * argument is only an initial capacity, and the map grows as the puts below run.
   */
  public static class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(30);

    static {
      sKeys.put("layout/coin_center_vip_task_0", R.layout.coin_center_vip_task);
      sKeys.put("layout/coins_center_fragment_0", R.layout.coins_center_fragment);
      sKeys.put("layout/coins_guide_0", R.layout.coins_guide);
      sKeys.put("layout/continuous_check_in_0", R.layout.continuous_check_in);
      sKeys.put("layout/continuous_check_in_dialog_sub_task_large_0", R.layout.continuous_check_in_dialog_sub_task_large);
      sKeys.put("layout/continuous_check_in_dialog_sub_task_small_0", R.layout.continuous_check_in_dialog_sub_task_small);
      sKeys.put("layout/continuous_check_in_fragment_0", R.layout.continuous_check_in_fragment);
      sKeys.put("layout/continuous_check_in_sub_task_0", R.layout.continuous_check_in_sub_task);
      sKeys.put("layout/daily_check_in_0", R.layout.daily_check_in);
      sKeys.put("layout/drawer_fragment_0", R.layout.drawer_fragment);
      sKeys.put("layout/gravity_wallpaper_pager_item_0", R.layout.gravity_wallpaper_pager_item);
      sKeys.put("layout/instructions_fragment_0", R.layout.instructions_fragment);
      sKeys.put("layout/item_my_wallpaper_0", R.layout.item_my_wallpaper);
      sKeys.put("layout/main_fragment_0", R.layout.main_fragment);
      sKeys.put("layout/mystery_wallpapger_view_layout_0", R.layout.mystery_wallpapger_view_layout);
      sKeys.put("layout/new_user_reward_dialog_fragment_0", R.layout.new_user_reward_dialog_fragment);
      sKeys.put("layout/parallax_wallpaper_pager_item_0", R.layout.parallax_wallpaper_pager_item);
      sKeys.put("layout/privacy_dialog_0", R.layout.privacy_dialog);
      sKeys.put("layout/rate_us_fragment_0", R.layout.rate_us_fragment);
      sKeys.put("layout/section_title_item_0", R.layout.section_title_item);
      sKeys.put("layout/video_wallpaper_pager_item_0", R.layout.video_wallpaper_pager_item);
      sKeys.put("layout/wallpaper_detail_fragment_0", R.layout.wallpaper_detail_fragment);
      sKeys.put("layout/wallpaper_dialog_fragment_0", R.layout.wallpaper_dialog_fragment);
      sKeys.put("layout/wallpaper_item_0", R.layout.wallpaper_item);
      sKeys.put("layout/wallpaper_item_mystery_0", R.layout.wallpaper_item_mystery);
      sKeys.put("layout/wallpaper_pager_item_0", R.layout.wallpaper_pager_item);
      sKeys.put("layout/wallpaper_set_as_fragment_0", R.layout.wallpaper_set_as_fragment);
      sKeys.put("layout/wallpaper_upload_fragment_0", R.layout.wallpaper_upload_fragment);
      sKeys.put("layout/wallpapers_fragment_0", R.layout.wallpapers_fragment);
      sKeys.put("layout/watch_ad_0", R.layout.watch_ad);
      // These two puts mirror the history cases at the end of getDataBinder, so getLayoutId maps
      // their tags back to the same resource ids that INTERNAL_LAYOUT_ID_LOOKUP looks up.
      sKeys.put("layout/wallpaper_history_fragment_0", R.layout.wallpaper_history_fragment);
      sKeys.put("layout/wallpaper_history_item_0", R.layout.wallpaper_history_item);
    }
  }
}
