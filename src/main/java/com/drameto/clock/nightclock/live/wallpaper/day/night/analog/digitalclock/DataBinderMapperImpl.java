/*
 * Turns a layout resource id and its inflated root view into the data binding object for that
 * layout, acting as this module's mapper for the data binding framework. A static table converts
 * each R.layout id into a local id from 1 to 43. getDataBinder switches on that local id, checks
 * the root view's tag against the expected "layout/<name>_0" string, and constructs the matching
 * binding class. Layouts absent from the table yield null. collectDependencies names the base
 * adapters mapper as the one other mapper to consult. The multi-view overload, the tag lookup and
 * the variable-name conversion resolve nothing here.
 */
package com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import app.binding.ActionCardBindingImpl;
import app.binding.AddFromGalleryBinding;
import app.binding.AlarmItemBinding3;
import app.binding.AlarmListFragmentBinding;
import app.binding.AlarmReminderBinding;
import app.binding.AlarmRingBindingImpl;
import app.binding.ApplyAodBackgroundBinding;
import app.binding.ApplyAodWallpaperBinding;
import app.binding.ApplyWpAodBinding;
import app.binding.CityClockBinding;
import app.binding.ClockPreviewBinding;
// not in the build yet: import app.binding.ClockSettingsBinding;
// not in the build yet: import app.binding.ClockSettingsBinding2;
import app.binding.CountDownTimerBinding;
import app.binding.CoverSwitchBindingImpl;
import app.binding.CustomAlarmListBinding;
import app.binding.DigitalClockSettingsBinding;
import app.binding.EdgeNotificationFragmentBinding;
import app.binding.EmptyLayoutBinding;
import app.binding.FragmentApplyWpAodPictureBinding;
import app.binding.FragmentLanguageSelectBinding;
import app.binding.ImageItemBinding2;
import app.binding.ImageProgressItemBinding;
import app.binding.LockScreenBinding;
import app.binding.MainFragmentBinding;
import app.binding.MainItemBinding;
import app.binding.MainItemBindingImpl;
import app.binding.NativeWallpaperBinding;
import app.binding.NavHostBinding;
import app.binding.OnboardingBinding;
import app.binding.PrivacyPolicyBinding;
import app.binding.PurchaseBinding;
import app.binding.RatingFeedbackBindingImpl;
import app.binding.RecyclerProgressBinding;
import app.binding.SettingBindingImpl;
import app.binding.SettingsBinding;
import app.binding.SettingsRowBindingImpl;
import app.binding.SplashActivityBinding;
import app.binding.StopwatchBindingImpl;
import app.binding.TabsBinding;
import app.binding.WallpaperPreviewBinding;
// not in the build yet: import app.binding.WallpaperSettingsBinding;
import app.binding.WorldClockSearchBinding;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids for every layout this mapper handles, numbered from 1 with no gaps. They are
   * compile-time constants, so they can serve as case labels in getDataBinder. None of them is 0,
   * because 0 is what the lookup table returns for a layout it does not hold.
   */
  private static final int LAYOUT_ACTIVITYLOCKSCREENALARM = 1;

  private static final int LAYOUT_ACTIVITYLOCKSCREENOFF = 2;

  private static final int LAYOUT_ACTIVITYSPLASH = 3;

  private static final int LAYOUT_FRAGMENTAPPLYDIGITALWP = 4;

  private static final int LAYOUT_FRAGMENTAPPLYWP = 5;

  private static final int LAYOUT_FRAGMENTAPPLYWPAODFRAGMENTFULLSCREEN = 6;

  private static final int LAYOUT_FRAGMENTAPPLYWPAODPICTURE = 7;

  private static final int LAYOUT_FRAGMENTAPPLYWPAODSETTINGPICTURE = 8;

  private static final int LAYOUT_FRAGMENTBACKGROUNDWALLPAPER = 9;

  private static final int LAYOUT_FRAGMENTBACKGROUNDWALLPAPERITEM = 10;

  private static final int LAYOUT_FRAGMENTBEDSIDECLOCKS = 11;

  private static final int LAYOUT_FRAGMENTCOUNTER = 12;

  private static final int LAYOUT_FRAGMENTCUSTOMALARM = 13;

  private static final int LAYOUT_FRAGMENTCUSTOMDIGITALCLOCK = 14;

  private static final int LAYOUT_FRAGMENTEDGENOTIFICATION = 15;

  private static final int LAYOUT_FRAGMENTINTRO = 16;

  private static final int LAYOUT_FRAGMENTLANGUAGESELECT = 17;

  private static final int LAYOUT_FRAGMENTMAINAPP = 18;

  private static final int LAYOUT_FRAGMENTONLINECLOCKPREVIEW = 19;

  private static final int LAYOUT_FRAGMENTPICTURECLOCK = 20;

  private static final int LAYOUT_FRAGMENTPREVIEWCHARGINGANIM = 21;

  private static final int LAYOUT_FRAGMENTPRIVACY = 22;

  private static final int LAYOUT_FRAGMENTPURCHASEFRAGMENTMAIN = 23;

  private static final int LAYOUT_FRAGMENTRATEUSSCREEN = 24;

  private static final int LAYOUT_FRAGMENTREMINDERVIEW = 25;

  private static final int LAYOUT_FRAGMENTSETTINGS = 26;

  private static final int LAYOUT_FRAGMENTSPEAKING = 27;

  private static final int LAYOUT_FRAGMENTSPLASH = 28;

  private static final int LAYOUT_FRAGMENTSTOPWATCH = 29;

  private static final int LAYOUT_FRAGMENTTEXTONLY = 30;

  private static final int LAYOUT_FRAGMENTVIDEOWP = 31;

  private static final int LAYOUT_FRAGMENTWALLPAPERCOMMONSETTING = 32;

  private static final int LAYOUT_FRAGMENTWALLPAPERLIST = 33;

  private static final int LAYOUT_FRAGMENTWORLDCLOCK = 34;

  /**
   * The item, navigation and list-row layouts continue the same numbering. A new layout needs the
   * next unused number, a put in the static block and a case in getDataBinder; missing the put
   * makes it resolve to null, and missing the case makes it fall through to null.
   */
  private static final int LAYOUT_ITEMALARM = 35;

  private static final int LAYOUT_ITEMBACKGROUNDWALLPAPER = 36;

  private static final int LAYOUT_ITEMDETAILMENU = 37;

  private static final int LAYOUT_ITEMMAINMENU = 38;

  private static final int LAYOUT_ITEMMAINMENUEVENTS = 39;

  private static final int LAYOUT_ITEMREMINDERLAYOUT = 40;

  private static final int LAYOUT_LAYOUTNAVIGATION = 41;

  private static final int LAYOUT_SETTINGSITEMLAYOUT = 42;

  /**
   * The highest local id, 43, equals the number of entries put into the table and the initial
   * capacity it is given.
   */
  private static final int LAYOUT_WORLDCLOCKLISTITEM = 43;

  /**
   * Maps R.layout resource ids to the local ids above. SparseIntArray.get returns 0 for a key that
   * was never put, and getDataBinder treats that as a layout this mapper does not own. The table
   * is filled once, in the static initializer, which runs before any method of the class can look
   * it up.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(43);

  static {
    // Each put pairs one layout resource with its local id. A second put with the same resource id
    // would overwrite the first. Two resources given the same local id would share one case and
    // therefore one binding class.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_lock_screen_alarm, LAYOUT_ACTIVITYLOCKSCREENALARM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_lock_screen_off, LAYOUT_ACTIVITYLOCKSCREENOFF);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_apply_digital_wp, LAYOUT_FRAGMENTAPPLYDIGITALWP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_apply_wp, LAYOUT_FRAGMENTAPPLYWP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_apply_wp_aod_fragment_full_screen, LAYOUT_FRAGMENTAPPLYWPAODFRAGMENTFULLSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_apply_wp_aod_picture, LAYOUT_FRAGMENTAPPLYWPAODPICTURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_apply_wp_aod_setting_picture, LAYOUT_FRAGMENTAPPLYWPAODSETTINGPICTURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_background_wallpaper, LAYOUT_FRAGMENTBACKGROUNDWALLPAPER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_background_wallpaper_item, LAYOUT_FRAGMENTBACKGROUNDWALLPAPERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_bed_side_clocks, LAYOUT_FRAGMENTBEDSIDECLOCKS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_counter, LAYOUT_FRAGMENTCOUNTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_custom_alarm, LAYOUT_FRAGMENTCUSTOMALARM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_custom_digital_clock, LAYOUT_FRAGMENTCUSTOMDIGITALCLOCK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_edge_notification, LAYOUT_FRAGMENTEDGENOTIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_intro, LAYOUT_FRAGMENTINTRO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_language_select, LAYOUT_FRAGMENTLANGUAGESELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_main_app, LAYOUT_FRAGMENTMAINAPP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_online_clock_preview, LAYOUT_FRAGMENTONLINECLOCKPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_picture_clock, LAYOUT_FRAGMENTPICTURECLOCK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_preview_charging_anim, LAYOUT_FRAGMENTPREVIEWCHARGINGANIM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_privacy, LAYOUT_FRAGMENTPRIVACY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_purchase_fragment_main, LAYOUT_FRAGMENTPURCHASEFRAGMENTMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_rate_us_screen, LAYOUT_FRAGMENTRATEUSSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_reminder_view, LAYOUT_FRAGMENTREMINDERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_settings, LAYOUT_FRAGMENTSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_speaking, LAYOUT_FRAGMENTSPEAKING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_splash, LAYOUT_FRAGMENTSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_stop_watch, LAYOUT_FRAGMENTSTOPWATCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_text_only, LAYOUT_FRAGMENTTEXTONLY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_video_wp, LAYOUT_FRAGMENTVIDEOWP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_wallpaper_common_setting, LAYOUT_FRAGMENTWALLPAPERCOMMONSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_wallpaper_list, LAYOUT_FRAGMENTWALLPAPERLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_world_clock, LAYOUT_FRAGMENTWORLDCLOCK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_alarm, LAYOUT_ITEMALARM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_background_wallpaper, LAYOUT_ITEMBACKGROUNDWALLPAPER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_detail_menu, LAYOUT_ITEMDETAILMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_main_menu, LAYOUT_ITEMMAINMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_main_menu_events, LAYOUT_ITEMMAINMENUEVENTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_reminder_layout, LAYOUT_ITEMREMINDERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_navigation, LAYOUT_LAYOUTNAVIGATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.settings_item_layout, LAYOUT_SETTINGSITEMLAYOUT);
    // Last put: the table now holds 43 entries, one for each local id, and nothing else in this
    // class writes to it.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.world_clock_list_item, LAYOUT_WORLDCLOCKLISTITEM);
  }

  /**
   * Lists the other mappers the framework merges with this one; here that is the single mapper
   * generated for the data binding library's base adapters.
   */
  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // Capacity 1 matches the single dependency added below; each call builds a fresh list.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // A new mapper instance is created on every call; it is the one the framework can consult for
    // layouts and ids this mapper does not resolve.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Creates the binding for a layout with one root view by looking up the local id, requiring a
   * tagged root view, then verifying the tag and constructing the binding. Example:
   * R.layout.fragment_counter looks up to 12, the tag must equal "layout/fragment_counter_0", and
   * a CountDownTimerBinding built on that view is returned.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout id that was never put gives 0 here.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Local ids start at 1, so only layouts in the table pass this test; any other id skips
    // straight to return null.
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to be in the table, so an untagged view of
      // some other layout is not an error here.
      final Object tag = view.getTag();
      // A layout in the table whose root view has no tag cannot be matched to a binding, so this
      // fails with a RuntimeException before the switch.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case tests the tag with an exact string match. A match returns a new binding built
      // from the component and the view; any other tag throws IllegalArgumentException naming the
      // layout and the tag received.
      switch(localizedLayoutId) {
        // Example: for the lock-screen alarm layout the tag must read exactly
        // "layout/activity_lock_screen_alarm_0". A tag ending in "_1", or a tag that is not a
        // String, goes to the throw below.
        case  LAYOUT_ACTIVITYLOCKSCREENALARM: {
          // equals is called on the string literal, so a tag of any type can be compared without a
          // cast, and a non-String tag simply does not match.
          if ("layout/activity_lock_screen_alarm_0".equals(tag)) {
            return new AlarmRingBindingImpl(component, view);
          }
          // The message includes the received tag, so a mismatch shows which tag value reached
          // this layout's case.
          throw new IllegalArgumentException("The tag for activity_lock_screen_alarm is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOCKSCREENOFF: {
          if ("layout/activity_lock_screen_off_0".equals(tag)) {
            return new LockScreenBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_lock_screen_off is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSPLASH: {
          if ("layout/activity_splash_0".equals(tag)) {
            return new NavHostBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTAPPLYDIGITALWP: {
          if ("layout/fragment_apply_digital_wp_0".equals(tag)) {
            // Adding a layout variant (another resource folder) would give a different tag suffix
            // that this check rejects.
            // not in the build yet: return new ClockSettingsBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_apply_digital_wp is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTAPPLYWP: {
          if ("layout/fragment_apply_wp_0".equals(tag)) {
            // not in the build yet: return new ClockSettingsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_apply_wp is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTAPPLYWPAODFRAGMENTFULLSCREEN: {
          if ("layout/fragment_apply_wp_aod_fragment_full_screen_0".equals(tag)) {
            return new ActionCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_apply_wp_aod_fragment_full_screen is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTAPPLYWPAODPICTURE: {
          if ("layout/fragment_apply_wp_aod_picture_0".equals(tag)) {
            return new FragmentApplyWpAodPictureBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_apply_wp_aod_picture is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTAPPLYWPAODSETTINGPICTURE: {
          if ("layout/fragment_apply_wp_aod_setting_picture_0".equals(tag)) {
            return new SettingsRowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_apply_wp_aod_setting_picture is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBACKGROUNDWALLPAPER: {
          if ("layout/fragment_background_wallpaper_0".equals(tag)) {
            return new TabsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_background_wallpaper is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBACKGROUNDWALLPAPERITEM: {
          if ("layout/fragment_background_wallpaper_item_0".equals(tag)) {
            return new RecyclerProgressBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_background_wallpaper_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBEDSIDECLOCKS: {
          if ("layout/fragment_bed_side_clocks_0".equals(tag)) {
            return new ApplyAodWallpaperBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_bed_side_clocks is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCOUNTER: {
          if ("layout/fragment_counter_0".equals(tag)) {
            return new CountDownTimerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_counter is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCUSTOMALARM: {
          if ("layout/fragment_custom_alarm_0".equals(tag)) {
            return new CustomAlarmListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_custom_alarm is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCUSTOMDIGITALCLOCK: {
          if ("layout/fragment_custom_digital_clock_0".equals(tag)) {
            return new DigitalClockSettingsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_custom_digital_clock is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTEDGENOTIFICATION: {
          if ("layout/fragment_edge_notification_0".equals(tag)) {
            return new EdgeNotificationFragmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_edge_notification is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTINTRO: {
          if ("layout/fragment_intro_0".equals(tag)) {
            return new OnboardingBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_intro is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLANGUAGESELECT: {
          if ("layout/fragment_language_select_0".equals(tag)) {
            return new FragmentLanguageSelectBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_language_select is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMAINAPP: {
          if ("layout/fragment_main_app_0".equals(tag)) {
            return new MainFragmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_main_app is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTONLINECLOCKPREVIEW: {
          if ("layout/fragment_online_clock_preview_0".equals(tag)) {
            return new ClockPreviewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_online_clock_preview is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPICTURECLOCK: {
          if ("layout/fragment_picture_clock_0".equals(tag)) {
            return new AddFromGalleryBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_picture_clock is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPREVIEWCHARGINGANIM: {
          if ("layout/fragment_preview_charging_anim_0".equals(tag)) {
            return new ApplyAodBackgroundBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_preview_charging_anim is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPRIVACY: {
          if ("layout/fragment_privacy_0".equals(tag)) {
            return new PrivacyPolicyBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_privacy is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPURCHASEFRAGMENTMAIN: {
          if ("layout/fragment_purchase_fragment_main_0".equals(tag)) {
            return new PurchaseBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_purchase_fragment_main is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRATEUSSCREEN: {
          if ("layout/fragment_rate_us_screen_0".equals(tag)) {
            return new RatingFeedbackBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_rate_us_screen is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTREMINDERVIEW: {
          if ("layout/fragment_reminder_view_0".equals(tag)) {
            return new AlarmListFragmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_reminder_view is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSETTINGS: {
          if ("layout/fragment_settings_0".equals(tag)) {
            return new SettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSPEAKING: {
          if ("layout/fragment_speaking_0".equals(tag)) {
            return new CoverSwitchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_speaking is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSPLASH: {
          if ("layout/fragment_splash_0".equals(tag)) {
            return new SplashActivityBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_splash is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSTOPWATCH: {
          if ("layout/fragment_stop_watch_0".equals(tag)) {
            return new StopwatchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_stop_watch is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTEXTONLY: {
          if ("layout/fragment_text_only_0".equals(tag)) {
            return new ApplyWpAodBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_text_only is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTVIDEOWP: {
          if ("layout/fragment_video_wp_0".equals(tag)) {
            return new NativeWallpaperBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_video_wp is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWALLPAPERCOMMONSETTING: {
          if ("layout/fragment_wallpaper_common_setting_0".equals(tag)) {
            // not in the build yet: return new WallpaperSettingsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_wallpaper_common_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWALLPAPERLIST: {
          if ("layout/fragment_wallpaper_list_0".equals(tag)) {
            return new WallpaperPreviewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_wallpaper_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWORLDCLOCK: {
          if ("layout/fragment_world_clock_0".equals(tag)) {
            return new WorldClockSearchBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_world_clock is invalid. Received: " + tag);
        }
        // The list-item layouts below use the same exact tag check as the screen layouts above;
        // each call returns a new binding for the view passed in.
        case  LAYOUT_ITEMALARM: {
          if ("layout/item_alarm_0".equals(tag)) {
            return new AlarmItemBinding3(component, view);
          }
          throw new IllegalArgumentException("The tag for item_alarm is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMBACKGROUNDWALLPAPER: {
          if ("layout/item_background_wallpaper_0".equals(tag)) {
            return new ImageProgressItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_background_wallpaper is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDETAILMENU: {
          if ("layout/item_detail_menu_0".equals(tag)) {
            return new MainItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_detail_menu is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMAINMENU: {
          if ("layout/item_main_menu_0".equals(tag)) {
            return new ImageItemBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for item_main_menu is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMAINMENUEVENTS: {
          if ("layout/item_main_menu_events_0".equals(tag)) {
            return new MainItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_main_menu_events is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMREMINDERLAYOUT: {
          if ("layout/item_reminder_layout_0".equals(tag)) {
            return new AlarmReminderBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_reminder_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTNAVIGATION: {
          if ("layout/layout_navigation_0".equals(tag)) {
            return new SettingsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_navigation is invalid. Received: " + tag);
        }
        case  LAYOUT_SETTINGSITEMLAYOUT: {
          if ("layout/settings_item_layout_0".equals(tag)) {
            return new EmptyLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for settings_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_WORLDCLOCKLISTITEM: {
          if ("layout/world_clock_list_item_0".equals(tag)) {
            return new CityClockBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for world_clock_list_item is invalid. Received: " + tag);
        }
      }
    }
    // Reached when the layout id is not in the lookup table; returning null rather than throwing
    // leaves the layout to other mappers.
    return null;
  }

  /**
   * Overload for layouts whose root is a set of views; it constructs no binding for any layout
   * here. It returns null in every case except the missing-tag failure below.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // An empty array has no first view to read a tag from, so this returns null before any lookup.
    if(views.length == 0) {
      return null;
    }
    // Same table lookup as the single-view overload; layouts not in the table skip the tag check
    // entirely.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked. A missing tag on a known layout throws, while a
      // present tag still ends in null because no binding is constructed afterwards.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Returns 0 for every tag, so no layout is ever resolved through this mapper from a tag.
   */
  @Override
  public final int getLayoutId(String tag) {
    // No caller binds a view by its tag alone.
    return 0;
  }

  /**
   * Returns null for every id, so this mapper supplies no names for binding variable ids.
   */
  @Override
  public final String convertBrIdToString(int localId) {
    return null;
  }
}
