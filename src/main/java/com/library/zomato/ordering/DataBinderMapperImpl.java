/*
 * Turns a view inflated from one of this module's 52 data-bound layouts into its generated binding
 * object, and turns a root-view tag string back into its layout resource id. Two static tables
 * drive this, each filled once when its class is first initialized. layoutIdIndexes maps a layout
 * resource id to an index from 1 to 52 that selects a switch case, and LayoutTagMap.tagToLayoutId
 * maps each accepted root tag to its resource id. getDataBinder goes from id to index, then checks
 * the root view's tag, then calls a binding constructor, and returns null for ids it does not
 * hold. collectDependencies lists the mappers of twelve other packages so their layouts can be
 * resolved alongside these.
 */
package com.library.zomato.ordering;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.R;
import com.library.zomato.ordering.databinding.ActivityLocationSearchBindingImpl;
import com.library.zomato.ordering.databinding.ActivityReferralBindingImpl;
import com.library.zomato.ordering.databinding.ActivityScratchCardDetailedBindingImpl;
import com.library.zomato.ordering.databinding.FragmentFullScreenVideoBindingImpl;
import com.library.zomato.ordering.databinding.FragmentFullScreenVideoBindingLandImpl;
import com.library.zomato.ordering.databinding.FragmentLeaderboardBindingImpl;
import com.library.zomato.ordering.databinding.FragmentLocationSearchBindingImpl;
import com.library.zomato.ordering.databinding.FragmentMenuBindingImpl;
import com.library.zomato.ordering.databinding.FragmentMenuToolbarBindingImpl;
import com.library.zomato.ordering.databinding.FragmentNewUserLocationBindingImpl;
import com.library.zomato.ordering.databinding.FragmentOrderMenuBindingImpl;
import com.library.zomato.ordering.databinding.FragmentReferralScratchcardBindingImpl;
import com.library.zomato.ordering.databinding.FragmentStoryType4BindingImpl;
import com.library.zomato.ordering.databinding.ImageItemBindingImpl;
import com.library.zomato.ordering.databinding.ItemAddressFieldBindingImpl;
import com.library.zomato.ordering.databinding.ItemHygieneRatingBindingImpl;
import com.library.zomato.ordering.databinding.ItemResFeaturesBindingImpl;
import com.library.zomato.ordering.databinding.ItemResFeaturesMenuBindingImpl;
import com.library.zomato.ordering.databinding.ItemResFeaturesObpBindingImpl;
import com.library.zomato.ordering.databinding.ItemResSeparatorBindingImpl;
import com.library.zomato.ordering.databinding.ItemResTimingPopupBindingImpl;
import com.library.zomato.ordering.databinding.ItemSponsoredResBindingImpl;
import com.library.zomato.ordering.databinding.LayoutAudioPlayerBindingImpl;
import com.library.zomato.ordering.databinding.LayoutConfirmLocationBindingImpl;
import com.library.zomato.ordering.databinding.LayoutFloatingVideoFullBindingImpl;
import com.library.zomato.ordering.databinding.LayoutFloatingVidoeBindingImpl;
import com.library.zomato.ordering.databinding.LayoutFullScreenVideoPlayer1BindingImpl;
import com.library.zomato.ordering.databinding.LayoutInstructionBottomSheetBindingImpl;
import com.library.zomato.ordering.databinding.LayoutLbMonthHeaderBindingImpl;
import com.library.zomato.ordering.databinding.LayoutLbPrizeHeaderBindingImpl;
import com.library.zomato.ordering.databinding.LayoutLbUserHeaderBindingImpl;
import com.library.zomato.ordering.databinding.LayoutLbUserHeaderBottomBindingImpl;
import com.library.zomato.ordering.databinding.LayoutLbUserHeaderTopBindingImpl;
import com.library.zomato.ordering.databinding.LayoutLocationAudioBindingImpl;
import com.library.zomato.ordering.databinding.LayoutLocationHeaderV2BindingImpl;
import com.library.zomato.ordering.databinding.LayoutLocationMapBindingImpl;
import com.library.zomato.ordering.databinding.LayoutLocationTagBindingImpl;
import com.library.zomato.ordering.databinding.LayoutLocationTagItemBindingImpl;
import com.library.zomato.ordering.databinding.LayoutLocationTagItemWithTextBindingImpl;
import com.library.zomato.ordering.databinding.LayoutPgFailureBindingImpl;
import com.library.zomato.ordering.databinding.LayoutRvDialogBindingImpl;
import com.library.zomato.ordering.databinding.LayoutSaveAddressBindingImpl;
import com.library.zomato.ordering.databinding.LayoutStickyCtaBindingImpl;
import com.library.zomato.ordering.databinding.LayoutTabularBottomsheetCellBindingImpl;
import com.library.zomato.ordering.databinding.LocationItemAddAddressBindingImpl;
import com.library.zomato.ordering.databinding.LocationItemCurrentLocationBindingImpl;
import com.library.zomato.ordering.databinding.LocationItemCurrentLocationV2BindingImpl;
import com.library.zomato.ordering.databinding.LocationItemErrorBindingImpl;
import com.library.zomato.ordering.databinding.LocationItemLocationBindingImpl;
import com.library.zomato.ordering.databinding.NewUserLocationMapBindingImpl;
import com.library.zomato.ordering.databinding.OpeningHoursTimingLayoutBindingImpl;
import com.library.zomato.ordering.databinding.PaymentPageHeaderLayoutBindingImpl;
import com.library.zomato.ordering.databinding.TooltipLeaderboardBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps the module's layout ids and tags to their generated bindings.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Maps a layout resource id to its switch index. Indexes start at 1 because SparseIntArray.get
   * returns 0 for a key it does not hold, so 0 can only mean the id is not one of this module's
   * layouts. The 52 passed in is the starting capacity and matches the 52 entries below.
   */
  public static final SparseIntArray layoutIdIndexes = new SparseIntArray(52);

  static {
    // Each index here must equal the case number in getDataBinder that builds that layout's
    // binding. For example, fragment_full_screen_video is stored as 4, and case 4 handles both of
    // its tags. Adding a layout needs a unique index here, a case there, and its tag in
    // LayoutTagMap.
    layoutIdIndexes.put(R.layout.activity_location_search, 1);
    layoutIdIndexes.put(R.layout.activity_referral, 2);
    layoutIdIndexes.put(R.layout.activity_scratch_card_detailed, 3);
    layoutIdIndexes.put(R.layout.fragment_full_screen_video, 4);
    layoutIdIndexes.put(R.layout.fragment_leaderboard, 5);
    layoutIdIndexes.put(R.layout.fragment_location_search, 6);
    layoutIdIndexes.put(R.layout.fragment_menu, 7);
    layoutIdIndexes.put(R.layout.fragment_menu_toolbar, 8);
    layoutIdIndexes.put(R.layout.fragment_new_user_location, 9);
    layoutIdIndexes.put(R.layout.fragment_order_menu, 10);
    layoutIdIndexes.put(R.layout.fragment_referral_scratchcard, 11);
    layoutIdIndexes.put(R.layout.fragment_story_type_4, 12);
    layoutIdIndexes.put(R.layout.image_item, 13);
    layoutIdIndexes.put(R.layout.item_address_field, 14);
    layoutIdIndexes.put(R.layout.item_hygiene_rating, 15);
    layoutIdIndexes.put(R.layout.item_res_features, 16);
    layoutIdIndexes.put(R.layout.item_res_features_menu, 17);
    layoutIdIndexes.put(R.layout.item_res_features_obp, 18);
    layoutIdIndexes.put(R.layout.item_res_separator, 19);
    layoutIdIndexes.put(R.layout.item_res_timing_popup, 20);
    layoutIdIndexes.put(R.layout.item_sponsored_res, 21);
    layoutIdIndexes.put(R.layout.layout_audio_player, 22);
    layoutIdIndexes.put(R.layout.layout_confirm_location, 23);
    layoutIdIndexes.put(R.layout.layout_floating_video_full, 24);
    layoutIdIndexes.put(R.layout.layout_floating_vidoe, 25);
    layoutIdIndexes.put(R.layout.layout_full_screen_video_player1, 26);
    layoutIdIndexes.put(R.layout.layout_instruction_bottom_sheet, 27);
    layoutIdIndexes.put(R.layout.layout_lb_month_header, 28);
    layoutIdIndexes.put(R.layout.layout_lb_prize_header, 29);
    layoutIdIndexes.put(R.layout.layout_lb_user_header, 30);
    layoutIdIndexes.put(R.layout.layout_lb_user_header_bottom, 31);
    layoutIdIndexes.put(R.layout.layout_lb_user_header_top, 32);
    layoutIdIndexes.put(R.layout.layout_location_audio, 33);
    layoutIdIndexes.put(R.layout.layout_location_header_v2, 34);
    layoutIdIndexes.put(R.layout.layout_location_map, 35);
    layoutIdIndexes.put(R.layout.layout_location_tag, 36);
    layoutIdIndexes.put(R.layout.layout_location_tag_item, 37);
    layoutIdIndexes.put(R.layout.layout_location_tag_item_with_text, 38);
    layoutIdIndexes.put(R.layout.layout_pg_failure, 39);
    layoutIdIndexes.put(R.layout.layout_rv_dialog, 40);
    layoutIdIndexes.put(R.layout.layout_save_address, 41);
    layoutIdIndexes.put(R.layout.layout_sticky_cta, 42);
    layoutIdIndexes.put(R.layout.layout_tabular_bottomsheet_cell, 43);
    layoutIdIndexes.put(R.layout.location_item_add_address, 44);
    layoutIdIndexes.put(R.layout.location_item_current_location, 45);
    layoutIdIndexes.put(R.layout.location_item_current_location_v2, 46);
    layoutIdIndexes.put(R.layout.location_item_error, 47);
    layoutIdIndexes.put(R.layout.location_item_location, 48);
    layoutIdIndexes.put(R.layout.new_user_location_map, 49);
    layoutIdIndexes.put(R.layout.opening_hours_timing_layout, 50);
    layoutIdIndexes.put(R.layout.payment_page_header_layout, 51);
    // Last and highest index. The switch has no case above 52, so an index beyond it would fall
    // out of the switch to the null return.
    layoutIdIndexes.put(R.layout.tooltip_leaderboard, 52);
  }

  /**
   * Builds a new list on every call, holding a new mapper from each of twelve other packages,
   * starting with the data binding library's base adapters. A caller can then look up layouts
   * owned by those packages through these instances, since this class resolves none of them
   * itself.
   */
  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // Capacity 12 equals the number of add calls that follow, so the list does not need to grow.
    // Change both together when a dependency is added or removed.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(12);
    // Fully qualified names are needed because every dependency class has the same simple name as
    // this class, and only the package tells them apart.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.zomato.android.zcommons.DataBinderMapperImpl());
    result.add(new com.zomato.android.zmediakit.DataBinderMapperImpl());
    result.add(new com.zomato.library.mediakit.DataBinderMapperImpl());
    result.add(new com.zomato.library.paymentskit.DataBinderMapperImpl());
    result.add(new com.zomato.ui.android.DataBinderMapperImpl());
    result.add(new com.zomato.ui.atomiclib.DataBinderMapperImpl());
    result.add(new com.zomato.ui.lib.DataBinderMapperImpl());
    result.add(new payments.zomato.paymentkit.DataBinderMapperImpl());
    result.add(new payments.zomato.ui.android.DataBinderMapperImpl());
    result.add(new payments.zomato.upibind.DataBinderMapperImpl());
    result.add(new payments.zomato.wallet.DataBinderMapperImpl());
    return result;
  }

  /**
   * Builds the binding for a single root view. An id missing from layoutIdIndexes yields null
   * rather than an error. A known id with a null tag throws RuntimeException. A known id whose tag
   * matches none of that layout's accepted strings throws IllegalArgumentException naming the
   * layout and the tag received.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Unknown ids come back as 0. For example, a layout id owned by one of the dependency packages
    // gives 0 here, and the method ends at the final return null without reading the view.
    int localizedLayoutId = layoutIdIndexes.get(layoutId);
    // Every stored index is 1 or more, so a positive value is the membership test for
    // layoutIdIndexes.
    if(localizedLayoutId > 0) {
      // The tag is read from the root view passed in, and each case compares it with the root tag
      // recorded for that layout. The view is dereferenced here without a null check, so it must
      // be non-null whenever the id is known.
      final Object tag = view.getTag();
      // Without this check a null tag would still fail, because a literal's equals returns false
      // for null. It would then surface as the per-layout IllegalArgumentException with "Received:
      // null" instead of this RuntimeException.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only the exact root tag strings recorded for its layout. It then
      // constructs the matching generated class with the same component and view, so the tag and
      // the layout id must name the same layout file. There is no default branch, and an index
      // with no case leaves the switch and reaches return null.
      switch(localizedLayoutId) {
        // Index 1 is activity_location_search. The same pattern of one accepted tag, one
        // constructor and one exception repeats for every case except 4.
        case  1: {
          // The literal is the receiver of equals, so a tag of another type simply fails to match
          // instead of throwing. Matching is exact and case-sensitive.
          if ("layout/activity_location_search_0".equals(tag)) {
            // Each call creates a new binding object, and this method keeps no cache. Calling it
            // twice with the same view therefore constructs two bindings.
            return new ActivityLocationSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_location_search is invalid. Received: " + tag);
        }
        case  2: {
          // Every accepted tag starts with its resource folder, so the folder is part of the
          // match. For example, layout-land/activity_referral_0 would not pass this case and would
          // throw.
          if ("layout/activity_referral_0".equals(tag)) {
            return new ActivityReferralBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_referral is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/activity_scratch_card_detailed_0".equals(tag)) {
            return new ActivityScratchCardDetailedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_scratch_card_detailed is invalid. Received: " + tag);
        }
        // Index 4 is the only layout with two accepted tags, one from the landscape folder and one
        // from the default folder. Both share one resource id but produce different binding
        // classes.
        case  4: {
          // The two tags are different strings, so the order of these tests does not change the
          // result. A view tagged layout-land/fragment_full_screen_video_0 gets
          // FragmentFullScreenVideoBindingLandImpl.
          if ("layout-land/fragment_full_screen_video_0".equals(tag)) {
            return new FragmentFullScreenVideoBindingLandImpl(component, view);
          }
          // A view tagged from the default layout folder gets FragmentFullScreenVideoBindingImpl
          // instead.
          if ("layout/fragment_full_screen_video_0".equals(tag)) {
            return new FragmentFullScreenVideoBindingImpl(component, view);
          }
          // Reached with any tag other than the two above, for example a tag belonging to a
          // different layout that was set on this view.
          throw new IllegalArgumentException("The tag for fragment_full_screen_video is invalid. Received: " + tag);
        }
        case  5: {
          if ("layout/fragment_leaderboard_0".equals(tag)) {
            return new FragmentLeaderboardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_leaderboard is invalid. Received: " + tag);
        }
        case  6: {
          if ("layout/fragment_location_search_0".equals(tag)) {
            return new FragmentLocationSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_location_search is invalid. Received: " + tag);
        }
        case  7: {
          if ("layout/fragment_menu_0".equals(tag)) {
            return new FragmentMenuBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_menu is invalid. Received: " + tag);
        }
        case  8: {
          if ("layout/fragment_menu_toolbar_0".equals(tag)) {
            return new FragmentMenuToolbarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_menu_toolbar is invalid. Received: " + tag);
        }
        case  9: {
          if ("layout/fragment_new_user_location_0".equals(tag)) {
            return new FragmentNewUserLocationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_new_user_location is invalid. Received: " + tag);
        }
        case  10: {
          if ("layout/fragment_order_menu_0".equals(tag)) {
            return new FragmentOrderMenuBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_order_menu is invalid. Received: " + tag);
        }
        case  11: {
          if ("layout/fragment_referral_scratchcard_0".equals(tag)) {
            return new FragmentReferralScratchcardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_referral_scratchcard is invalid. Received: " + tag);
        }
        case  12: {
          if ("layout/fragment_story_type_4_0".equals(tag)) {
            return new FragmentStoryType4BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_story_type_4 is invalid. Received: " + tag);
        }
        case  13: {
          if ("layout/image_item_0".equals(tag)) {
            return new ImageItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for image_item is invalid. Received: " + tag);
        }
        case  14: {
          if ("layout/item_address_field_0".equals(tag)) {
            return new ItemAddressFieldBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_address_field is invalid. Received: " + tag);
        }
        case  15: {
          if ("layout/item_hygiene_rating_0".equals(tag)) {
            return new ItemHygieneRatingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_hygiene_rating is invalid. Received: " + tag);
        }
        case  16: {
          if ("layout/item_res_features_0".equals(tag)) {
            return new ItemResFeaturesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_res_features is invalid. Received: " + tag);
        }
        case  17: {
          if ("layout/item_res_features_menu_0".equals(tag)) {
            return new ItemResFeaturesMenuBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_res_features_menu is invalid. Received: " + tag);
        }
        case  18: {
          if ("layout/item_res_features_obp_0".equals(tag)) {
            return new ItemResFeaturesObpBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_res_features_obp is invalid. Received: " + tag);
        }
        case  19: {
          if ("layout/item_res_separator_0".equals(tag)) {
            return new ItemResSeparatorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_res_separator is invalid. Received: " + tag);
        }
        case  20: {
          if ("layout/item_res_timing_popup_0".equals(tag)) {
            return new ItemResTimingPopupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_res_timing_popup is invalid. Received: " + tag);
        }
        case  21: {
          if ("layout/item_sponsored_res_0".equals(tag)) {
            return new ItemSponsoredResBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_sponsored_res is invalid. Received: " + tag);
        }
        case  22: {
          if ("layout/layout_audio_player_0".equals(tag)) {
            return new LayoutAudioPlayerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_audio_player is invalid. Received: " + tag);
        }
        case  23: {
          if ("layout/layout_confirm_location_0".equals(tag)) {
            return new LayoutConfirmLocationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_confirm_location is invalid. Received: " + tag);
        }
        case  24: {
          if ("layout/layout_floating_video_full_0".equals(tag)) {
            return new LayoutFloatingVideoFullBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_floating_video_full is invalid. Received: " + tag);
        }
        case  25: {
          if ("layout/layout_floating_vidoe_0".equals(tag)) {
            return new LayoutFloatingVidoeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_floating_vidoe is invalid. Received: " + tag);
        }
        case  26: {
          if ("layout/layout_full_screen_video_player1_0".equals(tag)) {
            return new LayoutFullScreenVideoPlayer1BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_full_screen_video_player1 is invalid. Received: " + tag);
        }
        case  27: {
          if ("layout/layout_instruction_bottom_sheet_0".equals(tag)) {
            return new LayoutInstructionBottomSheetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_instruction_bottom_sheet is invalid. Received: " + tag);
        }
        case  28: {
          if ("layout/layout_lb_month_header_0".equals(tag)) {
            return new LayoutLbMonthHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_lb_month_header is invalid. Received: " + tag);
        }
        case  29: {
          if ("layout/layout_lb_prize_header_0".equals(tag)) {
            return new LayoutLbPrizeHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_lb_prize_header is invalid. Received: " + tag);
        }
        case  30: {
          if ("layout/layout_lb_user_header_0".equals(tag)) {
            return new LayoutLbUserHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_lb_user_header is invalid. Received: " + tag);
        }
        case  31: {
          if ("layout/layout_lb_user_header_bottom_0".equals(tag)) {
            return new LayoutLbUserHeaderBottomBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_lb_user_header_bottom is invalid. Received: " + tag);
        }
        case  32: {
          if ("layout/layout_lb_user_header_top_0".equals(tag)) {
            return new LayoutLbUserHeaderTopBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_lb_user_header_top is invalid. Received: " + tag);
        }
        case  33: {
          if ("layout/layout_location_audio_0".equals(tag)) {
            return new LayoutLocationAudioBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_location_audio is invalid. Received: " + tag);
        }
        case  34: {
          if ("layout/layout_location_header_v2_0".equals(tag)) {
            return new LayoutLocationHeaderV2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_location_header_v2 is invalid. Received: " + tag);
        }
        case  35: {
          if ("layout/layout_location_map_0".equals(tag)) {
            return new LayoutLocationMapBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_location_map is invalid. Received: " + tag);
        }
        case  36: {
          if ("layout/layout_location_tag_0".equals(tag)) {
            return new LayoutLocationTagBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_location_tag is invalid. Received: " + tag);
        }
        case  37: {
          if ("layout/layout_location_tag_item_0".equals(tag)) {
            return new LayoutLocationTagItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_location_tag_item is invalid. Received: " + tag);
        }
        case  38: {
          if ("layout/layout_location_tag_item_with_text_0".equals(tag)) {
            return new LayoutLocationTagItemWithTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_location_tag_item_with_text is invalid. Received: " + tag);
        }
        case  39: {
          if ("layout/layout_pg_failure_0".equals(tag)) {
            return new LayoutPgFailureBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_pg_failure is invalid. Received: " + tag);
        }
        case  40: {
          if ("layout/layout_rv_dialog_0".equals(tag)) {
            return new LayoutRvDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_rv_dialog is invalid. Received: " + tag);
        }
        case  41: {
          if ("layout/layout_save_address_0".equals(tag)) {
            return new LayoutSaveAddressBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_save_address is invalid. Received: " + tag);
        }
        case  42: {
          if ("layout/layout_sticky_cta_0".equals(tag)) {
            return new LayoutStickyCtaBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_sticky_cta is invalid. Received: " + tag);
        }
        case  43: {
          if ("layout/layout_tabular_bottomsheet_cell_0".equals(tag)) {
            return new LayoutTabularBottomsheetCellBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_tabular_bottomsheet_cell is invalid. Received: " + tag);
        }
        case  44: {
          if ("layout/location_item_add_address_0".equals(tag)) {
            return new LocationItemAddAddressBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for location_item_add_address is invalid. Received: " + tag);
        }
        case  45: {
          if ("layout/location_item_current_location_0".equals(tag)) {
            return new LocationItemCurrentLocationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for location_item_current_location is invalid. Received: " + tag);
        }
        case  46: {
          if ("layout/location_item_current_location_v2_0".equals(tag)) {
            return new LocationItemCurrentLocationV2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for location_item_current_location_v2 is invalid. Received: " + tag);
        }
        case  47: {
          if ("layout/location_item_error_0".equals(tag)) {
            return new LocationItemErrorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for location_item_error is invalid. Received: " + tag);
        }
        case  48: {
          if ("layout/location_item_location_0".equals(tag)) {
            return new LocationItemLocationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for location_item_location is invalid. Received: " + tag);
        }
        case  49: {
          if ("layout/new_user_location_map_0".equals(tag)) {
            return new NewUserLocationMapBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for new_user_location_map is invalid. Received: " + tag);
        }
        case  50: {
          if ("layout/opening_hours_timing_layout_0".equals(tag)) {
            return new OpeningHoursTimingLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for opening_hours_timing_layout is invalid. Received: " + tag);
        }
        case  51: {
          if ("layout/payment_page_header_layout_0".equals(tag)) {
            return new PaymentPageHeaderLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for payment_page_header_layout is invalid. Received: " + tag);
        }
        // Index 52, the last case. It must stay in step with the final entry of layoutIdIndexes,
        // or that layout would return null instead of a binding.
        case  52: {
          if ("layout/tooltip_leaderboard_0".equals(tag)) {
            return new TooltipLeaderboardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tooltip_leaderboard is invalid. Received: " + tag);
        }
      }
    }
    // Reached when the id is not in layoutIdIndexes, and also if an index had no matching case.
    // Callers must read null as "not handled by this mapper", because no exception is thrown.
    return null;
  }

  /**
   * Overload that receives several root views for one layout. It returns null for an empty array
   * and checks that the first view has a tag when the id belongs to this module. Otherwise it
   * returns null for every input, since no branch in it constructs a binding.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // An empty array returns before views[0] is read, which would otherwise throw
    // ArrayIndexOutOfBoundsException. A null array is not checked, and views.length would throw
    // NullPointerException.
    if(views.length == 0) {
      return null;
    }
    // Same lookup as the single-view overload: 0 means the id is not one of this module's layouts,
    // and no tag is read.
    int localizedLayoutId = layoutIdIndexes.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is examined. For a known id with an untagged first view this
      // throws, which is the only outcome here other than returning null.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Both a known id with a tagged first view and an unknown id end here.
    return null;
  }

  /**
   * Returns the layout resource id for an exact root tag string, or 0 when the tag is null or
   * absent from LayoutTagMap, so 0 serves as the not-found value. This is the reverse of the tag
   * checks in getDataBinder.
   */
  @Override
  public final int getLayoutId(String tag) {
    // Checked before the map lookup, so the result for null is fixed at 0 rather than left to the
    // map.
    if (tag == null) {
      return 0;
    }
    // Both tags of fragment_full_screen_video return R.layout.fragment_full_screen_video. The
    // mapping is many to one, so a tag cannot be recovered from a layout id.
    Integer tmpVal = LayoutTagMap.tagToLayoutId.get(tag);
    // The Integer is unboxed only when non-null. A tag such as layout/unknown_0 finds no entry and
    // yields 0 instead of throwing NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * The argument is ignored and the result is null whatever localId is passed, so callers must
   * handle a null name.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // This mapper keeps no BR names.
    return null;
  }

  /**
   * Keeps the tag table in its own nested class, so the map is built when LayoutTagMap is first
   * used, such as by the first getLayoutId call, and not when the outer class is initialized.
   */
  public static final class LayoutTagMap {
    /**
     * Keys are the exact root tag strings that getDataBinder compares against, and values are
     * layout resource ids. Every key here is also accepted by some case of getDataBinder, so the
     * two must change together when tags change.
     */
    public static final HashMap<String, Integer> tagToLayoutId;

    static {
      // Initial capacity 53 equals the number of entries put below: 52 layouts plus the extra
      // landscape tag.
      tagToLayoutId = new HashMap<String, Integer>(53);

      // layout tags
      tagToLayoutId.put("layout/activity_location_search_0", R.layout.activity_location_search);
      // Keys are unique strings, so a repeated put with the same key would silently replace the
      // earlier id rather than add an entry.
      tagToLayoutId.put("layout/activity_referral_0", R.layout.activity_referral);
      tagToLayoutId.put("layout/activity_scratch_card_detailed_0", R.layout.activity_scratch_card_detailed);
      // Together with the next entry, this gives two keys with the same id, matching the two
      // branches of case 4 in getDataBinder.
      tagToLayoutId.put("layout-land/fragment_full_screen_video_0", R.layout.fragment_full_screen_video);
      tagToLayoutId.put("layout/fragment_full_screen_video_0", R.layout.fragment_full_screen_video);
      tagToLayoutId.put("layout/fragment_leaderboard_0", R.layout.fragment_leaderboard);
      tagToLayoutId.put("layout/fragment_location_search_0", R.layout.fragment_location_search);
      tagToLayoutId.put("layout/fragment_menu_0", R.layout.fragment_menu);
      tagToLayoutId.put("layout/fragment_menu_toolbar_0", R.layout.fragment_menu_toolbar);
      tagToLayoutId.put("layout/fragment_new_user_location_0", R.layout.fragment_new_user_location);
      tagToLayoutId.put("layout/fragment_order_menu_0", R.layout.fragment_order_menu);
      tagToLayoutId.put("layout/fragment_referral_scratchcard_0", R.layout.fragment_referral_scratchcard);
      tagToLayoutId.put("layout/fragment_story_type_4_0", R.layout.fragment_story_type_4);
      tagToLayoutId.put("layout/image_item_0", R.layout.image_item);
      tagToLayoutId.put("layout/item_address_field_0", R.layout.item_address_field);
      tagToLayoutId.put("layout/item_hygiene_rating_0", R.layout.item_hygiene_rating);
      tagToLayoutId.put("layout/item_res_features_0", R.layout.item_res_features);
      tagToLayoutId.put("layout/item_res_features_menu_0", R.layout.item_res_features_menu);
      tagToLayoutId.put("layout/item_res_features_obp_0", R.layout.item_res_features_obp);
      tagToLayoutId.put("layout/item_res_separator_0", R.layout.item_res_separator);
      tagToLayoutId.put("layout/item_res_timing_popup_0", R.layout.item_res_timing_popup);
      tagToLayoutId.put("layout/item_sponsored_res_0", R.layout.item_sponsored_res);
      tagToLayoutId.put("layout/layout_audio_player_0", R.layout.layout_audio_player);
      tagToLayoutId.put("layout/layout_confirm_location_0", R.layout.layout_confirm_location);
      tagToLayoutId.put("layout/layout_floating_video_full_0", R.layout.layout_floating_video_full);
      tagToLayoutId.put("layout/layout_floating_vidoe_0", R.layout.layout_floating_vidoe);
      tagToLayoutId.put("layout/layout_full_screen_video_player1_0", R.layout.layout_full_screen_video_player1);
      tagToLayoutId.put("layout/layout_instruction_bottom_sheet_0", R.layout.layout_instruction_bottom_sheet);
      tagToLayoutId.put("layout/layout_lb_month_header_0", R.layout.layout_lb_month_header);
      tagToLayoutId.put("layout/layout_lb_prize_header_0", R.layout.layout_lb_prize_header);
      tagToLayoutId.put("layout/layout_lb_user_header_0", R.layout.layout_lb_user_header);
      tagToLayoutId.put("layout/layout_lb_user_header_bottom_0", R.layout.layout_lb_user_header_bottom);
      tagToLayoutId.put("layout/layout_lb_user_header_top_0", R.layout.layout_lb_user_header_top);
      tagToLayoutId.put("layout/layout_location_audio_0", R.layout.layout_location_audio);
      tagToLayoutId.put("layout/layout_location_header_v2_0", R.layout.layout_location_header_v2);
      tagToLayoutId.put("layout/layout_location_map_0", R.layout.layout_location_map);
      tagToLayoutId.put("layout/layout_location_tag_0", R.layout.layout_location_tag);
      tagToLayoutId.put("layout/layout_location_tag_item_0", R.layout.layout_location_tag_item);
      tagToLayoutId.put("layout/layout_location_tag_item_with_text_0", R.layout.layout_location_tag_item_with_text);
      tagToLayoutId.put("layout/layout_pg_failure_0", R.layout.layout_pg_failure);
      tagToLayoutId.put("layout/layout_rv_dialog_0", R.layout.layout_rv_dialog);
      tagToLayoutId.put("layout/layout_save_address_0", R.layout.layout_save_address);
      tagToLayoutId.put("layout/layout_sticky_cta_0", R.layout.layout_sticky_cta);
      tagToLayoutId.put("layout/layout_tabular_bottomsheet_cell_0", R.layout.layout_tabular_bottomsheet_cell);
      tagToLayoutId.put("layout/location_item_add_address_0", R.layout.location_item_add_address);
      tagToLayoutId.put("layout/location_item_current_location_0", R.layout.location_item_current_location);
      tagToLayoutId.put("layout/location_item_current_location_v2_0", R.layout.location_item_current_location_v2);
      tagToLayoutId.put("layout/location_item_error_0", R.layout.location_item_error);
      tagToLayoutId.put("layout/location_item_location_0", R.layout.location_item_location);
      tagToLayoutId.put("layout/new_user_location_map_0", R.layout.new_user_location_map);
      tagToLayoutId.put("layout/opening_hours_timing_layout_0", R.layout.opening_hours_timing_layout);
      tagToLayoutId.put("layout/payment_page_header_layout_0", R.layout.payment_page_header_layout);
      // Last entry. A layout whose tag is missing here makes getLayoutId return 0 for that tag,
      // even though getDataBinder still accepts the same tag for its id.
      tagToLayoutId.put("layout/tooltip_leaderboard_0", R.layout.tooltip_leaderboard);
    }
  }
}
