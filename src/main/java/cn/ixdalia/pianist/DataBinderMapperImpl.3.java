package cn.ixdalia.pianist;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import cn.ixdalia.pianist.databinding.ActivityListenUnitBadgeBindingImpl;
import cn.ixdalia.pianist.databinding.ActivityLoginBindingImpl;
import cn.ixdalia.pianist.databinding.ActivityLoginBindingLandImpl;
import cn.ixdalia.pianist.databinding.ActivityLoopingPlayerLogBindingImpl;
import cn.ixdalia.pianist.databinding.ActivityManufacturerListBindingImpl;
import cn.ixdalia.pianist.databinding.ActivityMedalCardsBindingImpl;
import cn.ixdalia.pianist.databinding.ActivityMidiSearchAssociationBindingImpl;
import cn.ixdalia.pianist.databinding.ActivityMidiSearchAssociationResultBindingImpl;
import cn.ixdalia.pianist.databinding.ActivityMineBindingImpl;
import cn.ixdalia.pianist.databinding.ActivityMineNewBindingImpl;
import cn.ixdalia.pianist.databinding.ActivityModifyPasswordPhoneBindingImpl;
import cn.ixdalia.pianist.databinding.ActivityMyRhythmCreateBindingImpl;
import cn.ixdalia.pianist.databinding.ActivityNewRechargeRewardBindingImpl;
import cn.ixdalia.pianist.databinding.ActivityNicknameSettingBindingImpl;
import cn.ixdalia.pianist.databinding.ActivityNoticeSettingBindingImpl;
import cn.ixdalia.pianist.databinding.ActivityPermissionSettingBindingImpl;
import cn.ixdalia.pianist.databinding.ActivityPianoGameModeBindingImpl;
import cn.ixdalia.pianist.databinding.ActivityPianoGuideBindingImpl;
import cn.ixdalia.pianist.databinding.ActivityPianoSettingBindingImpl;
import cn.ixdalia.pianist.databinding.ActivityPracticeCalendarBindingImpl;
import cn.ixdalia.pianist.databinding.ActivityReceiveCourseBindingImpl;
import cn.ixdalia.pianist.databinding.ActivityRegisterBindingImpl;
import cn.ixdalia.pianist.databinding.ActivityRegisterBindingLandImpl;
import cn.ixdalia.pianist.databinding.ActivityReportUserBindingImpl;
import cn.ixdalia.pianist.databinding.ActivityRhythmCreateBindingImpl;
import cn.ixdalia.pianist.databinding.ActivityRhythmCreateReplayBindingImpl;
import cn.ixdalia.pianist.databinding.ActivityRhythmCreateTryBindingImpl;
import cn.ixdalia.pianist.databinding.ActivityRhythmGameDetailsBindingImpl;
import cn.ixdalia.pianist.databinding.ActivityRhythmUnitListBindingImpl;
import cn.ixdalia.pianist.databinding.ActivityRhythmUnitRankBindingImpl;
import cn.ixdalia.pianist.databinding.ActivitySearchPagerBindingImpl;
import cn.ixdalia.pianist.databinding.ActivitySheetAlbumBindingImpl;
import cn.ixdalia.pianist.databinding.ActivitySheetAlbumFilterListBindingImpl;
import cn.ixdalia.pianist.databinding.ActivitySheetAlbumListBindingImpl;
import cn.ixdalia.pianist.databinding.ActivitySheetDetailsBindingImpl;
import cn.ixdalia.pianist.databinding.ActivitySheetDetailsBindingLandImpl;
import cn.ixdalia.pianist.databinding.ActivitySheetMidiPreviewBindingImpl;
import cn.ixdalia.pianist.databinding.ActivitySheetPlayerBindingImpl;
import cn.ixdalia.pianist.databinding.ActivitySheetRhythmPlayBindingImpl;
import cn.ixdalia.pianist.databinding.ActivitySheetUploadBindingImpl;
import cn.ixdalia.pianist.databinding.ActivitySheetsCollectedBindingImpl;
import cn.ixdalia.pianist.databinding.ActivityTimeLineRhythmCreateMoreBindingImpl;
import cn.ixdalia.pianist.databinding.ActivityTogetherRhythmBindingImpl;
import cn.ixdalia.pianist.databinding.ActivityTogetherRightHandBindingImpl;
import cn.ixdalia.pianist.databinding.ActivityTogetherRoomBindingImpl;
import cn.ixdalia.pianist.databinding.ActivityTrackListBindingImpl;
import cn.ixdalia.pianist.databinding.ActivityVerifyPhoneBindingImpl;
import cn.ixdalia.pianist.databinding.ActivityVipCenterBindingImpl;
import cn.ixdalia.pianist.databinding.ActivityVipProductsBindingImpl;
import cn.ixdalia.pianist.databinding.ActivityVoiceControlBindingImpl;
import cn.ixdalia.pianist.databinding.ActivityVoiceControlBindingLandImpl;
import cn.ixdalia.pianist.databinding.ActivityVotingListBindingImpl;
import cn.ixdalia.pianist.databinding.ActivityZeroBasedBindingImpl;
import cn.ixdalia.pianist.databinding.ActivityZeroBasedDetailsBindingImpl;

/**
 * Maps an internal layout id to the generated binding class for that layout. Each id is bound to
 * exactly one layout name, and the view's tag must name that layout before any binding is built.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Public constant holding the value 2. Nothing in this method reads it, so changing it does not
   * affect how bindings are chosen here.
   */
  public static final int VARIABLE_ID_2 = 2;

  // Layout ids 51..100: checks the view's tag and creates the matching binding.
  public final ViewDataBinding internalGetViewDataBinding(DataBindingComponent component,
      View view, int internalId, Object tag) {
    // Each case checks a single id and ends in either a return or a throw, so no case falls
    // through into the next one. A new layout needs its own case, using the id it was given and
    // the exact tag string its root view carries.
    switch (internalId) {
      // activity_register follows the same two-variant pattern as case 52. The default tag builds
      // ActivityRegisterBindingImpl and the landscape tag builds ActivityRegisterBindingLandImpl.
      case 51: {
        // equals is called on the literal, so a null tag never throws NullPointerException. It
        // fails the match and reaches the IllegalArgumentException below, whose message then reads
        // "Received: null". Every other case in this switch keeps the literal-first order for the
        // same reason.
        if (!"layout/activity_listen_unit_badge_0".equals(tag)) {
          // A mismatch means the view passed in was not inflated from activity_listen_unit_badge,
          // or the id and the view come from different layouts. Building the binding anyway could
          // bind fields to the wrong views, so this rejects it.
          throw new IllegalArgumentException("The tag for activity_listen_unit_badge is invalid. Received: " + tag);
        }
        // Reached only after the tag has matched exactly, so the new binding always wraps a view
        // inflated from this layout.
        return new ActivityListenUnitBadgeBindingImpl(component, view);
      }
      case 52: {
        // activity_login has two variants, a default one under "layout/" and a landscape one under
        // "layout-land/". The tag on the root view shows which resource file was inflated, and
        // each variant gets its own binding class because the two view trees may differ. Both
        // classes are returned as ViewDataBinding, so the caller gets the one that fits the
        // inflated tree.
        if ("layout/activity_login_0".equals(tag)) {
          return new ActivityLoginBindingImpl(component, view);
        }
        // This test is reached only when the tag is not the default one. If a third variant of
        // this layout were added, it would need its own test here; otherwise its tag falls through
        // to the exception below.
        if ("layout-land/activity_login_0".equals(tag)) {
          return new ActivityLoginBindingLandImpl(component, view);
        }
        // Only reached when the tag matches neither variant. A known id paired with an unexpected
        // tag is treated as an error, not passed on as null.
        throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
      }
      case 53: {
        if (!"layout/activity_looping_player_log_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_looping_player_log is invalid. Received: " + tag);
        }
        return new ActivityLoopingPlayerLogBindingImpl(component, view);
      }
      case 54: {
        if (!"layout/activity_manufacturer_list_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_manufacturer_list is invalid. Received: " + tag);
        }
        return new ActivityManufacturerListBindingImpl(component, view);
      }
      case 55: {
        // The tag must carry the "_0" suffix and the "layout/" prefix exactly. A landscape copy of
        // this layout, tagged "layout-land/", is rejected here because this case has no test for
        // it.
        if (!"layout/activity_medal_cards_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_medal_cards is invalid. Received: " + tag);
        }
        return new ActivityMedalCardsBindingImpl(component, view);
      }
      case 56: {
        if (!"layout/activity_midi_search_association_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_midi_search_association is invalid. Received: " + tag);
        }
        return new ActivityMidiSearchAssociationBindingImpl(component, view);
      }
      case 57: {
        if (!"layout/activity_midi_search_association_result_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_midi_search_association_result is invalid. Received: " + tag);
        }
        return new ActivityMidiSearchAssociationResultBindingImpl(component, view);
      }
      case 58: {
        if (!"layout/activity_mine_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_mine is invalid. Received: " + tag);
        }
        return new ActivityMineBindingImpl(component, view);
      }
      case 59: {
        if (!"layout/activity_mine_new_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_mine_new is invalid. Received: " + tag);
        }
        return new ActivityMineNewBindingImpl(component, view);
      }
      case 60: {
        if (!"layout/activity_modify_password_phone_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_modify_password_phone is invalid. Received: " + tag);
        }
        return new ActivityModifyPasswordPhoneBindingImpl(component, view);
      }
      case 61: {
        if (!"layout/activity_my_rhythm_create_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_my_rhythm_create is invalid. Received: " + tag);
        }
        return new ActivityMyRhythmCreateBindingImpl(component, view);
      }
      case 62: {
        if (!"layout/activity_new_recharge_reward_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_new_recharge_reward is invalid. Received: " + tag);
        }
        return new ActivityNewRechargeRewardBindingImpl(component, view);
      }
      case 63: {
        if (!"layout/activity_nickname_setting_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_nickname_setting is invalid. Received: " + tag);
        }
        return new ActivityNicknameSettingBindingImpl(component, view);
      }
      case 64: {
        if (!"layout/activity_notice_setting_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_notice_setting is invalid. Received: " + tag);
        }
        return new ActivityNoticeSettingBindingImpl(component, view);
      }
      case 65: {
        if (!"layout/activity_permission_setting_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_permission_setting is invalid. Received: " + tag);
        }
        return new ActivityPermissionSettingBindingImpl(component, view);
      }
      case 66: {
        if (!"layout/activity_piano_game_mode_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_piano_game_mode is invalid. Received: " + tag);
        }
        return new ActivityPianoGameModeBindingImpl(component, view);
      }
      case 67: {
        if (!"layout/activity_piano_guide_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_piano_guide is invalid. Received: " + tag);
        }
        return new ActivityPianoGuideBindingImpl(component, view);
      }
      case 68: {
        if (!"layout/activity_piano_setting_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_piano_setting is invalid. Received: " + tag);
        }
        return new ActivityPianoSettingBindingImpl(component, view);
      }
      case 69: {
        if (!"layout/activity_practice_calendar_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_practice_calendar is invalid. Received: " + tag);
        }
        return new ActivityPracticeCalendarBindingImpl(component, view);
      }
      case 70: {
        if (!"layout/activity_receive_course_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_receive_course is invalid. Received: " + tag);
        }
        return new ActivityReceiveCourseBindingImpl(component, view);
      }
      case 71: {
        if ("layout/activity_register_0".equals(tag)) {
          return new ActivityRegisterBindingImpl(component, view);
        }
        if ("layout-land/activity_register_0".equals(tag)) {
          return new ActivityRegisterBindingLandImpl(component, view);
        }
        // Same rule as case 52: neither variant matched, so the tag is rejected.
        throw new IllegalArgumentException("The tag for activity_register is invalid. Received: " + tag);
      }
      case 72: {
        if (!"layout/activity_report_user_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_report_user is invalid. Received: " + tag);
        }
        return new ActivityReportUserBindingImpl(component, view);
      }
      case 73: {
        if (!"layout/activity_rhythm_create_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_rhythm_create is invalid. Received: " + tag);
        }
        return new ActivityRhythmCreateBindingImpl(component, view);
      }
      case 74: {
        if (!"layout/activity_rhythm_create_replay_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_rhythm_create_replay is invalid. Received: " + tag);
        }
        return new ActivityRhythmCreateReplayBindingImpl(component, view);
      }
      case 75: {
        if (!"layout/activity_rhythm_create_try_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_rhythm_create_try is invalid. Received: " + tag);
        }
        return new ActivityRhythmCreateTryBindingImpl(component, view);
      }
      case 76: {
        if (!"layout/activity_rhythm_game_details_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_rhythm_game_details is invalid. Received: " + tag);
        }
        return new ActivityRhythmGameDetailsBindingImpl(component, view);
      }
      case 77: {
        if (!"layout/activity_rhythm_unit_list_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_rhythm_unit_list is invalid. Received: " + tag);
        }
        return new ActivityRhythmUnitListBindingImpl(component, view);
      }
      case 78: {
        if (!"layout/activity_rhythm_unit_rank_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_rhythm_unit_rank is invalid. Received: " + tag);
        }
        return new ActivityRhythmUnitRankBindingImpl(component, view);
      }
      case 79: {
        if (!"layout/activity_search_pager_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_search_pager is invalid. Received: " + tag);
        }
        return new ActivitySearchPagerBindingImpl(component, view);
      }
      case 80: {
        if (!"layout/activity_sheet_album_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_sheet_album is invalid. Received: " + tag);
        }
        return new ActivitySheetAlbumBindingImpl(component, view);
      }
      case 81: {
        if (!"layout/activity_sheet_album_filter_list_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_sheet_album_filter_list is invalid. Received: " + tag);
        }
        return new ActivitySheetAlbumFilterListBindingImpl(component, view);
      }
      case 82: {
        if (!"layout/activity_sheet_album_list_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_sheet_album_list is invalid. Received: " + tag);
        }
        return new ActivitySheetAlbumListBindingImpl(component, view);
      }
      case 83: {
        // This case tests the landscape tag first, while cases 52, 71 and 97 test the default tag
        // first. Because both tests are exact string matches on different strings, the order does
        // not change the result.
        if ("layout-land/activity_sheet_details_0".equals(tag)) {
          return new ActivitySheetDetailsBindingLandImpl(component, view);
        }
        if ("layout/activity_sheet_details_0".equals(tag)) {
          return new ActivitySheetDetailsBindingImpl(component, view);
        }
        // Same rule as the other two-variant cases: no matching tag means an exception, never
        // null.
        throw new IllegalArgumentException("The tag for activity_sheet_details is invalid. Received: " + tag);
      }
      case 84: {
        if (!"layout/activity_sheet_midi_preview_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_sheet_midi_preview is invalid. Received: " + tag);
        }
        return new ActivitySheetMidiPreviewBindingImpl(component, view);
      }
      case 85: {
        if (!"layout/activity_sheet_player_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_sheet_player is invalid. Received: " + tag);
        }
        return new ActivitySheetPlayerBindingImpl(component, view);
      }
      case 86: {
        if (!"layout/activity_sheet_rhythm_play_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_sheet_rhythm_play is invalid. Received: " + tag);
        }
        return new ActivitySheetRhythmPlayBindingImpl(component, view);
      }
      case 87: {
        if (!"layout/activity_sheet_upload_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_sheet_upload is invalid. Received: " + tag);
        }
        return new ActivitySheetUploadBindingImpl(component, view);
      }
      case 88: {
        if (!"layout/activity_sheets_collected_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_sheets_collected is invalid. Received: " + tag);
        }
        return new ActivitySheetsCollectedBindingImpl(component, view);
      }
      case 89: {
        if (!"layout/activity_time_line_rhythm_create_more_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_time_line_rhythm_create_more is invalid. Received: " + tag);
        }
        return new ActivityTimeLineRhythmCreateMoreBindingImpl(component, view);
      }
      case 90: {
        if (!"layout/activity_together_rhythm_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_together_rhythm is invalid. Received: " + tag);
        }
        return new ActivityTogetherRhythmBindingImpl(component, view);
      }
      case 91: {
        if (!"layout/activity_together_right_hand_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_together_right_hand is invalid. Received: " + tag);
        }
        return new ActivityTogetherRightHandBindingImpl(component, view);
      }
      case 92: {
        if (!"layout/activity_together_room_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_together_room is invalid. Received: " + tag);
        }
        return new ActivityTogetherRoomBindingImpl(component, view);
      }
      case 93: {
        if (!"layout/activity_track_list_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_track_list is invalid. Received: " + tag);
        }
        return new ActivityTrackListBindingImpl(component, view);
      }
      case 94: {
        if (!"layout/activity_verify_phone_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_verify_phone is invalid. Received: " + tag);
        }
        return new ActivityVerifyPhoneBindingImpl(component, view);
      }
      case 95: {
        if (!"layout/activity_vip_center_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_vip_center is invalid. Received: " + tag);
        }
        return new ActivityVipCenterBindingImpl(component, view);
      }
      case 96: {
        if (!"layout/activity_vip_products_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_vip_products is invalid. Received: " + tag);
        }
        return new ActivityVipProductsBindingImpl(component, view);
      }
      case 97: {
        if ("layout/activity_voice_control_0".equals(tag)) {
          return new ActivityVoiceControlBindingImpl(component, view);
        }
        if ("layout-land/activity_voice_control_0".equals(tag)) {
          return new ActivityVoiceControlBindingLandImpl(component, view);
        }
        // Neither the default nor the landscape tag matched, so this id is rejected with the
        // received tag in the message.
        throw new IllegalArgumentException("The tag for activity_voice_control is invalid. Received: " + tag);
      }
      case 98: {
        if (!"layout/activity_voting_list_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_voting_list is invalid. Received: " + tag);
        }
        return new ActivityVotingListBindingImpl(component, view);
      }
      case 99: {
        if (!"layout/activity_zero_based_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_zero_based is invalid. Received: " + tag);
        }
        return new ActivityZeroBasedBindingImpl(component, view);
      }
      // Last id handled here. Any higher id falls past the switch and gets null.
      case 100: {
        if (!"layout/activity_zero_based_details_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_zero_based_details is invalid. Received: " + tag);
        }
        return new ActivityZeroBasedDetailsBindingImpl(component, view);
      }
    }
    // Only ids outside 51..100 get here, and they get null, not an exception. A known id with a
    // wrong tag throws instead. So null means "this id is not handled here", while an exception
    // means "this id is handled but the view does not match its layout".
    return null;
  }

}
