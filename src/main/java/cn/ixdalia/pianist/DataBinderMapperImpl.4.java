package cn.ixdalia.pianist;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import cn.ixdalia.pianist.databinding.BeyerCourseItemLayoutBindingImpl;
import cn.ixdalia.pianist.databinding.BeyerTopItemLayoutBindingImpl;
import cn.ixdalia.pianist.databinding.FragmentChooseSkinLayoutBindingImpl;
import cn.ixdalia.pianist.databinding.FragmentChooseWaterFallLayoutBindingImpl;
import cn.ixdalia.pianist.databinding.FragmentCourseResultBindingImpl;
import cn.ixdalia.pianist.databinding.FragmentCustomKeyboardColorLayoutBindingImpl;
import cn.ixdalia.pianist.databinding.FragmentDeviceConnectHelpBindingImpl;
import cn.ixdalia.pianist.databinding.FragmentFreePlayerAnimSettingDialogBindingImpl;
import cn.ixdalia.pianist.databinding.FragmentListenPlayerBindingImpl;
import cn.ixdalia.pianist.databinding.FragmentListenResultBindingImpl;
import cn.ixdalia.pianist.databinding.FragmentPadTabGameBindingImpl;
import cn.ixdalia.pianist.databinding.FragmentPadTabPracticeBindingImpl;
import cn.ixdalia.pianist.databinding.FragmentPadTabSheetBindingImpl;
import cn.ixdalia.pianist.databinding.FragmentPadTabTimelineBindingImpl;
import cn.ixdalia.pianist.databinding.FragmentPagerGuideBindingImpl;
import cn.ixdalia.pianist.databinding.FragmentPianoPlayerBindingImpl;
import cn.ixdalia.pianist.databinding.FragmentPlaySingScoreResultBindingImpl;
import cn.ixdalia.pianist.databinding.FragmentRhythmPublishedBindingImpl;
import cn.ixdalia.pianist.databinding.FragmentRhythmUnpublishedBindingImpl;
import cn.ixdalia.pianist.databinding.FragmentRhytmEditBindingImpl;
import cn.ixdalia.pianist.databinding.FragmentShareCardBindingImpl;
import cn.ixdalia.pianist.databinding.FragmentShareGameCardBindingImpl;
import cn.ixdalia.pianist.databinding.FragmentSheetMidUploadBindingImpl;
import cn.ixdalia.pianist.databinding.FragmentSheetStageBindingImpl;
import cn.ixdalia.pianist.databinding.FragmentSheetVoteBindingImpl;
import cn.ixdalia.pianist.databinding.FragmentStageHonorBindingImpl;
import cn.ixdalia.pianist.databinding.FragmentStagePlayResultBindingImpl;
import cn.ixdalia.pianist.databinding.FragmentStagePromotionBindingImpl;
import cn.ixdalia.pianist.databinding.FragmentStageScoreResultBindingImpl;
import cn.ixdalia.pianist.databinding.FragmentStageShareCardPlayingBindingImpl;
import cn.ixdalia.pianist.databinding.FragmentTabCourseBindingImpl;
import cn.ixdalia.pianist.databinding.FragmentTabGameBindingImpl;
import cn.ixdalia.pianist.databinding.FragmentTabPracticeBindingImpl;
import cn.ixdalia.pianist.databinding.FragmentTabSheetBindingImpl;
import cn.ixdalia.pianist.databinding.FragmentTabTimelineBindingImpl;
import cn.ixdalia.pianist.databinding.FragmentTrackListBindingImpl;
import cn.ixdalia.pianist.databinding.FragmentVipProductsBindingImpl;
import cn.ixdalia.pianist.databinding.ItemAccountCancelLayoutBindingImpl;
import cn.ixdalia.pianist.databinding.ItemAlbumLayoutBindingImpl;
import cn.ixdalia.pianist.databinding.ItemAllMomentLayoutBindingImpl;
import cn.ixdalia.pianist.databinding.ItemBaseLearnHistoryTypeBindingImpl;
import cn.ixdalia.pianist.databinding.ItemBeyerCourseChallengeLayoutBindingImpl;
import cn.ixdalia.pianist.databinding.ItemBeyerFreePlayLayoutBindingImpl;
import cn.ixdalia.pianist.databinding.ItemBleDeviceLayoutBindingImpl;
import cn.ixdalia.pianist.databinding.ItemCalendarColorLayoutBindingImpl;
import cn.ixdalia.pianist.databinding.ItemCalendarDayLayoutBindingImpl;
import cn.ixdalia.pianist.databinding.ItemCalendarMonthLayoutBindingImpl;
import cn.ixdalia.pianist.databinding.ItemCalendarYearLayoutBindingImpl;
import cn.ixdalia.pianist.databinding.ItemCatalogLockLayoutBindingImpl;
import cn.ixdalia.pianist.databinding.ItemCatalogUnlockLayoutBindingImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * This class maps numeric layout ids to binding classes by checking the root view's tag, and it
 * maps BR ids back to names. Lookups it cannot answer itself are left to the mapper listed in
 * collectDependencies.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  public static final int LAYOUT_ID_ABOUT_US = 1;

  public static final int TYPE_VARIABLE = 3;

  // Creates the binding for layout ids 101 to 150 after checking the view's tag.
  public final ViewDataBinding getLayoutBinding(DataBindingComponent component, View view,
      int layoutId, Object tag) {
    // Each case pairs one layout id with one tag string and one binding class. When a layout is
    // renamed or renumbered, the id, the tag string, the constructor and the error text in that
    // case must all change together. Otherwise a valid view is rejected or bound to the wrong
    // class.
    switch(layoutId) {
      case 101: {
        // The tag has to equal the string exactly, including the "layout/" prefix and the "_0"
        // suffix. Any other value, null included, fails this check and throws, so a registered id
        // never yields null.
        if ("layout/beyer_course_item_layout_0".equals(tag)) {
          return new BeyerCourseItemLayoutBindingImpl(component, view);
        }
        // The message includes the received tag, so a mismatch between the view and the requested
        // layout id shows the actual value, or "null" when the view carried no tag.
        throw new IllegalArgumentException("The tag for beyer_course_item_layout is invalid. Received: " + tag);
      }
      case 102: {
        if ("layout/beyer_top_item_layout_0".equals(tag)) {
          return new BeyerTopItemLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for beyer_top_item_layout is invalid. Received: " + tag);
      }
      case 103: {
        if ("layout/fragment_choose_skin_layout_0".equals(tag)) {
          return new FragmentChooseSkinLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_choose_skin_layout is invalid. Received: " + tag);
      }
      case 104: {
        if ("layout/fragment_choose_water_fall_layout_0".equals(tag)) {
          return new FragmentChooseWaterFallLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_choose_water_fall_layout is invalid. Received: " + tag);
      }
      case 105: {
        if ("layout/fragment_course_result_0".equals(tag)) {
          return new FragmentCourseResultBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_course_result is invalid. Received: " + tag);
      }
      case 106: {
        if ("layout/fragment_custom_keyboard_color_layout_0".equals(tag)) {
          return new FragmentCustomKeyboardColorLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_custom_keyboard_color_layout is invalid. Received: " + tag);
      }
      case 107: {
        if ("layout/fragment_device_connect_help_0".equals(tag)) {
          return new FragmentDeviceConnectHelpBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_device_connect_help is invalid. Received: " + tag);
      }
      case 108: {
        if ("layout/fragment_free_player_anim_setting_dialog_0".equals(tag)) {
          return new FragmentFreePlayerAnimSettingDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_free_player_anim_setting_dialog is invalid. Received: " + tag);
      }
      case 109: {
        if ("layout/fragment_listen_player_0".equals(tag)) {
          return new FragmentListenPlayerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_listen_player is invalid. Received: " + tag);
      }
      case 110: {
        if ("layout/fragment_listen_result_0".equals(tag)) {
          return new FragmentListenResultBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_listen_result is invalid. Received: " + tag);
      }
      case 111: {
        if ("layout/fragment_pad_tab_game_0".equals(tag)) {
          return new FragmentPadTabGameBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_pad_tab_game is invalid. Received: " + tag);
      }
      case 112: {
        if ("layout/fragment_pad_tab_practice_0".equals(tag)) {
          return new FragmentPadTabPracticeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_pad_tab_practice is invalid. Received: " + tag);
      }
      case 113: {
        if ("layout/fragment_pad_tab_sheet_0".equals(tag)) {
          return new FragmentPadTabSheetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_pad_tab_sheet is invalid. Received: " + tag);
      }
      case 114: {
        if ("layout/fragment_pad_tab_timeline_0".equals(tag)) {
          return new FragmentPadTabTimelineBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_pad_tab_timeline is invalid. Received: " + tag);
      }
      case 115: {
        if ("layout/fragment_pager_guide_0".equals(tag)) {
          return new FragmentPagerGuideBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_pager_guide is invalid. Received: " + tag);
      }
      case 116: {
        if ("layout/fragment_piano_player_0".equals(tag)) {
          return new FragmentPianoPlayerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_piano_player is invalid. Received: " + tag);
      }
      case 117: {
        if ("layout/fragment_play_sing_score_result_0".equals(tag)) {
          return new FragmentPlaySingScoreResultBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_play_sing_score_result is invalid. Received: " + tag);
      }
      case 118: {
        if ("layout/fragment_rhythm_published_0".equals(tag)) {
          return new FragmentRhythmPublishedBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_rhythm_published is invalid. Received: " + tag);
      }
      case 119: {
        if ("layout/fragment_rhythm_unpublished_0".equals(tag)) {
          return new FragmentRhythmUnpublishedBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_rhythm_unpublished is invalid. Received: " + tag);
      }
      case 120: {
        // The tag and the binding class both use the spelling "rhytm", so they stay in step with
        // each other. Renaming one side alone makes this case throw.
        if ("layout/fragment_rhytm_edit_0".equals(tag)) {
          return new FragmentRhytmEditBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_rhytm_edit is invalid. Received: " + tag);
      }
      case 121: {
        if ("layout/fragment_share_card_0".equals(tag)) {
          return new FragmentShareCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_share_card is invalid. Received: " + tag);
      }
      case 122: {
        if ("layout/fragment_share_game_card_0".equals(tag)) {
          return new FragmentShareGameCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_share_game_card is invalid. Received: " + tag);
      }
      case 123: {
        if ("layout/fragment_sheet_mid_upload_0".equals(tag)) {
          return new FragmentSheetMidUploadBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_sheet_mid_upload is invalid. Received: " + tag);
      }
      case 124: {
        if ("layout/fragment_sheet_stage_0".equals(tag)) {
          return new FragmentSheetStageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_sheet_stage is invalid. Received: " + tag);
      }
      case 125: {
        if ("layout/fragment_sheet_vote_0".equals(tag)) {
          return new FragmentSheetVoteBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_sheet_vote is invalid. Received: " + tag);
      }
      case 126: {
        if ("layout/fragment_stage_honor_0".equals(tag)) {
          return new FragmentStageHonorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_stage_honor is invalid. Received: " + tag);
      }
      case 127: {
        if ("layout/fragment_stage_play_result_0".equals(tag)) {
          return new FragmentStagePlayResultBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_stage_play_result is invalid. Received: " + tag);
      }
      case 128: {
        if ("layout/fragment_stage_promotion_0".equals(tag)) {
          return new FragmentStagePromotionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_stage_promotion is invalid. Received: " + tag);
      }
      case 129: {
        if ("layout/fragment_stage_score_result_0".equals(tag)) {
          return new FragmentStageScoreResultBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_stage_score_result is invalid. Received: " + tag);
      }
      case 130: {
        if ("layout/fragment_stage_share_card_playing_0".equals(tag)) {
          return new FragmentStageShareCardPlayingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_stage_share_card_playing is invalid. Received: " + tag);
      }
      case 131: {
        if ("layout/fragment_tab_course_0".equals(tag)) {
          return new FragmentTabCourseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_tab_course is invalid. Received: " + tag);
      }
      case 132: {
        if ("layout/fragment_tab_game_0".equals(tag)) {
          return new FragmentTabGameBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_tab_game is invalid. Received: " + tag);
      }
      case 133: {
        if ("layout/fragment_tab_practice_0".equals(tag)) {
          return new FragmentTabPracticeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_tab_practice is invalid. Received: " + tag);
      }
      case 134: {
        if ("layout/fragment_tab_sheet_0".equals(tag)) {
          return new FragmentTabSheetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_tab_sheet is invalid. Received: " + tag);
      }
      case 135: {
        if ("layout/fragment_tab_timeline_0".equals(tag)) {
          return new FragmentTabTimelineBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_tab_timeline is invalid. Received: " + tag);
      }
      case 136: {
        if ("layout/fragment_track_list_0".equals(tag)) {
          return new FragmentTrackListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_track_list is invalid. Received: " + tag);
      }
      case 137: {
        if ("layout/fragment_vip_products_0".equals(tag)) {
          return new FragmentVipProductsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_vip_products is invalid. Received: " + tag);
      }
      case 138: {
        if ("layout/item_account_cancel_layout_0".equals(tag)) {
          return new ItemAccountCancelLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_account_cancel_layout is invalid. Received: " + tag);
      }
      case 139: {
        if ("layout/item_album_layout_0".equals(tag)) {
          return new ItemAlbumLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_album_layout is invalid. Received: " + tag);
      }
      case 140: {
        if ("layout/item_all_moment_layout_0".equals(tag)) {
          return new ItemAllMomentLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_all_moment_layout is invalid. Received: " + tag);
      }
      case 141: {
        if ("layout/item_base_learn_history_type_0".equals(tag)) {
          return new ItemBaseLearnHistoryTypeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_base_learn_history_type is invalid. Received: " + tag);
      }
      case 142: {
        if ("layout/item_beyer_course_challenge_layout_0".equals(tag)) {
          return new ItemBeyerCourseChallengeLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_beyer_course_challenge_layout is invalid. Received: " + tag);
      }
      case 143: {
        if ("layout/item_beyer_free_play_layout_0".equals(tag)) {
          return new ItemBeyerFreePlayLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_beyer_free_play_layout is invalid. Received: " + tag);
      }
      case 144: {
        if ("layout/item_ble_device_layout_0".equals(tag)) {
          return new ItemBleDeviceLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_ble_device_layout is invalid. Received: " + tag);
      }
      case 145: {
        if ("layout/item_calendar_color_layout_0".equals(tag)) {
          return new ItemCalendarColorLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_calendar_color_layout is invalid. Received: " + tag);
      }
      case 146: {
        if ("layout/item_calendar_day_layout_0".equals(tag)) {
          return new ItemCalendarDayLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_calendar_day_layout is invalid. Received: " + tag);
      }
      case 147: {
        if ("layout/item_calendar_month_layout_0".equals(tag)) {
          return new ItemCalendarMonthLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_calendar_month_layout is invalid. Received: " + tag);
      }
      case 148: {
        if ("layout/item_calendar_year_layout_0".equals(tag)) {
          return new ItemCalendarYearLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_calendar_year_layout is invalid. Received: " + tag);
      }
      case 149: {
        if ("layout/item_catalog_lock_layout_0".equals(tag)) {
          return new ItemCatalogLockLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_catalog_lock_layout is invalid. Received: " + tag);
      }
      case 150: {
        if ("layout/item_catalog_unlock_layout_0".equals(tag)) {
          return new ItemCatalogUnlockLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_catalog_unlock_layout is invalid. Received: " + tag);
      }
    }
    // Only ids outside 101 to 150 reach this point, and they return null without checking the tag.
    // Callers therefore get null for an unknown id and an exception for a known id with a bad tag.
    return null;
  }

  /**
   * The returned list is freshly built, so a caller may change it without affecting later calls.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 1 matches the single mapper added below. Adding another dependency only
    // means the list grows past that capacity.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // This is the only dependency, and a new mapper instance is created on every call. Layouts and
    // variables that this class does not list can only be resolved through the mappers returned
    // here.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // The name comes straight from BrLookup.sKeys for localId and is returned without any check.
    // Whatever that table holds for an id, or lacks, is passed to the caller unchanged.
    String tmpBrName = BrLookup.sKeys.get(localId);
    return tmpBrName;
  }
}
