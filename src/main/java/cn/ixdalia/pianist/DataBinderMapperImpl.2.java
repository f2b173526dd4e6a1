package cn.ixdalia.pianist;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.ixdalia.pianist.databinding.ActivityAboutUsBindingImpl;
import cn.ixdalia.pianist.databinding.ActivityAccountCancelBindingImpl;
import cn.ixdalia.pianist.databinding.ActivityAccountCancelConfirmBindingImpl;
import cn.ixdalia.pianist.databinding.ActivityAccountCancelVerifyBindingImpl;
import cn.ixdalia.pianist.databinding.ActivityAccountSettingBindingImpl;
import cn.ixdalia.pianist.databinding.ActivityAllMomentBindingImpl;
import cn.ixdalia.pianist.databinding.ActivityApplySheetBindingImpl;
import cn.ixdalia.pianist.databinding.ActivityApplyingSheetMatchedBindingImpl;
import cn.ixdalia.pianist.databinding.ActivityApplyingSheetsBindingImpl;
import cn.ixdalia.pianist.databinding.ActivityAvatarSettingBindingImpl;
import cn.ixdalia.pianist.databinding.ActivityBeyerCourseBindingImpl;
import cn.ixdalia.pianist.databinding.ActivityBeyerCourseDetailsBindingImpl;
import cn.ixdalia.pianist.databinding.ActivityBeyerSheetsRecommendBindingImpl;
import cn.ixdalia.pianist.databinding.ActivityBindNewPhoneBindingImpl;
import cn.ixdalia.pianist.databinding.ActivityBindPhoneBindingImpl;
import cn.ixdalia.pianist.databinding.ActivityBleDebugBindingImpl;
import cn.ixdalia.pianist.databinding.ActivityCharacterBindingImpl;
import cn.ixdalia.pianist.databinding.ActivityChoiceRhythmToneBindingImpl;
import cn.ixdalia.pianist.databinding.ActivityChoicesRhythmBindingImpl;
import cn.ixdalia.pianist.databinding.ActivityChoicesRhythmUserThemeBindingImpl;
import cn.ixdalia.pianist.databinding.ActivityCountryCodeListBindingImpl;
import cn.ixdalia.pianist.databinding.ActivityCourseCatalogBindingImpl;
import cn.ixdalia.pianist.databinding.ActivityCourseDetailsBindingImpl;
import cn.ixdalia.pianist.databinding.ActivityCourseJoinBindingImpl;
import cn.ixdalia.pianist.databinding.ActivityCourseManageBindingImpl;
import cn.ixdalia.pianist.databinding.ActivityCourseMaterialBindingImpl;
import cn.ixdalia.pianist.databinding.ActivityCoursePdfBindingImpl;
import cn.ixdalia.pianist.databinding.ActivityCourseUnitDetailBindingImpl;
import cn.ixdalia.pianist.databinding.ActivityCourseUnitsBindingImpl;
import cn.ixdalia.pianist.databinding.ActivityEditSheetFingerBindingImpl;
import cn.ixdalia.pianist.databinding.ActivityEditSheetHistoryBindingImpl;
import cn.ixdalia.pianist.databinding.ActivityEditUserInfoBindingImpl;
import cn.ixdalia.pianist.databinding.ActivityFeedbackSettingsBindingImpl;
import cn.ixdalia.pianist.databinding.ActivityForgetPasswordBindingImpl;
import cn.ixdalia.pianist.databinding.ActivityFreePlayBindingImpl;
import cn.ixdalia.pianist.databinding.ActivityFreePlayerBindingImpl;
import cn.ixdalia.pianist.databinding.ActivityGameCourseBindingImpl;
import cn.ixdalia.pianist.databinding.ActivityGiftPromptBindingImpl;
import cn.ixdalia.pianist.databinding.ActivityHomeRecentListBindingImpl;
import cn.ixdalia.pianist.databinding.ActivityHonorDetailBindingImpl;
import cn.ixdalia.pianist.databinding.ActivityHonorRulesBindingImpl;
import cn.ixdalia.pianist.databinding.ActivityHotSheetListBindingImpl;
import cn.ixdalia.pianist.databinding.ActivityInviteFriendsBindingImpl;
import cn.ixdalia.pianist.databinding.ActivityLanguageSettingBindingImpl;
import cn.ixdalia.pianist.databinding.ActivityLearnHistoryBindingImpl;
import cn.ixdalia.pianist.databinding.ActivityLearnLogBindingImpl;
import cn.ixdalia.pianist.databinding.ActivityLearnLogBindingLandImpl;
import cn.ixdalia.pianist.databinding.ActivityLikeSheetPlayersBindingImpl;
import cn.ixdalia.pianist.databinding.ActivityLikingSheetPlayersBindingImpl;
import cn.ixdalia.pianist.databinding.ActivityListenCourseBindingImpl;
import cn.ixdalia.pianist.databinding.ActivityListenPlayerBindingImpl;

/**
 * Picks the binding class for an inflated view using two keys: a small integer naming the layout
 * and the tag found on the view's root. The integer alone chooses the case. The tag must then be
 * one of the exact strings that case lists.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Layout keys run from 1 to 50 with no gaps or repeats. They are only compared in the switch
   * below, so a new layout needs a fresh value here and a matching case there. Reusing a number
   * would not compile, because two case labels would then be equal.
   */
  public static final int LAYOUT_ACTIVITYABOUTUS = 1;

  private static final int LAYOUT_ACTIVITYACCOUNTCANCEL = 2;

  private static final int LAYOUT_ACTIVITYACCOUNTCANCELCONFIRM = 3;

  private static final int LAYOUT_ACTIVITYACCOUNTCANCELVERIFY = 4;

  private static final int LAYOUT_ACTIVITYACCOUNTSETTING = 5;

  private static final int LAYOUT_ACTIVITYALLMOMENT = 6;

  private static final int LAYOUT_ACTIVITYAPPLYSHEET = 7;

  private static final int LAYOUT_ACTIVITYAPPLYINGSHEETMATCHED = 8;

  private static final int LAYOUT_ACTIVITYAPPLYINGSHEETS = 9;

  private static final int LAYOUT_ACTIVITYAVATARSETTING = 10;

  private static final int LAYOUT_ACTIVITYBEYERCOURSE = 11;

  private static final int LAYOUT_ACTIVITYBEYERCOURSEDETAILS = 12;

  private static final int LAYOUT_ACTIVITYBEYERSHEETSRECOMMEND = 13;

  private static final int LAYOUT_ACTIVITYBINDNEWPHONE = 14;

  /**
   * This is separate from LAYOUT_ACTIVITYBINDNEWPHONE just above. Each has its own tag and its own
   * binding class.
   */
  private static final int LAYOUT_ACTIVITYBINDPHONE = 15;

  private static final int LAYOUT_ACTIVITYBLEDEBUG = 16;

  private static final int LAYOUT_ACTIVITYCHARACTER = 17;

  private static final int LAYOUT_ACTIVITYCHOICERHYTHMTONE = 18;

  private static final int LAYOUT_ACTIVITYCHOICESRHYTHM = 19;

  private static final int LAYOUT_ACTIVITYCHOICESRHYTHMUSERTHEME = 20;

  private static final int LAYOUT_ACTIVITYCOUNTRYCODELIST = 21;

  private static final int LAYOUT_ACTIVITYCOURSECATALOG = 22;

  private static final int LAYOUT_ACTIVITYCOURSEDETAILS = 23;

  private static final int LAYOUT_ACTIVITYCOURSEJOIN = 24;

  private static final int LAYOUT_ACTIVITYCOURSEMANAGE = 25;

  private static final int LAYOUT_ACTIVITYCOURSEMATERIAL = 26;

  private static final int LAYOUT_ACTIVITYCOURSEPDF = 27;

  private static final int LAYOUT_ACTIVITYCOURSEUNITDETAIL = 28;

  private static final int LAYOUT_ACTIVITYCOURSEUNITS = 29;

  private static final int LAYOUT_ACTIVITYEDITSHEETFINGER = 30;

  private static final int LAYOUT_ACTIVITYEDITSHEETHISTORY = 31;

  private static final int LAYOUT_ACTIVITYEDITUSERINFO = 32;

  private static final int LAYOUT_ACTIVITYFEEDBACKSETTINGS = 33;

  private static final int LAYOUT_ACTIVITYFORGETPASSWORD = 34;

  private static final int LAYOUT_ACTIVITYFREEPLAY = 35;

  /**
   * This is distinct from LAYOUT_ACTIVITYFREEPLAY just above. The names differ by two letters but
   * map to different tags and different binding classes, so check which one a caller means.
   */
  private static final int LAYOUT_ACTIVITYFREEPLAYER = 36;

  private static final int LAYOUT_ACTIVITYGAMECOURSE = 37;

  private static final int LAYOUT_ACTIVITYGIFTPROMPT = 38;

  private static final int LAYOUT_ACTIVITYHOMERECENTLIST = 39;

  private static final int LAYOUT_ACTIVITYHONORDETAIL = 40;

  private static final int LAYOUT_ACTIVITYHONORRULES = 41;

  private static final int LAYOUT_ACTIVITYHOTSHEETLIST = 42;

  private static final int LAYOUT_ACTIVITYINVITEFRIENDS = 43;

  private static final int LAYOUT_ACTIVITYLANGUAGESETTING = 44;

  private static final int LAYOUT_ACTIVITYLEARNHISTORY = 45;

  /**
   * This one key covers two layout variants. Its case accepts either of two tags and returns a
   * different class for each.
   */
  private static final int LAYOUT_ACTIVITYLEARNLOG = 46;

  private static final int LAYOUT_ACTIVITYLIKESHEETPLAYERS = 47;

  /**
   * This is distinct from LAYOUT_ACTIVITYLIKESHEETPLAYERS. The names differ only in LIKE versus
   * LIKING, and each has its own tag and class.
   */
  private static final int LAYOUT_ACTIVITYLIKINGSHEETPLAYERS = 48;

  private static final int LAYOUT_ACTIVITYLISTENCOURSE = 49;

  /**
   * This is the highest key. Any layoutId above 50, or below 1, matches no case, and the method
   * returns null.
   */
  private static final int LAYOUT_ACTIVITYLISTENPLAYER = 50;

  /**
   * Returns a new binding for the view. Returns null when layoutId is unknown, and throws
   * IllegalArgumentException when layoutId is known but the tag is not one it accepts.
   * bindingComponent and view go straight to the chosen constructor without any check here.
   */
  public final ViewDataBinding createBindingForLayout(DataBindingComponent bindingComponent,
      View view, int layoutId, Object tag) {
    // Every case either returns or throws, so no case falls through into the next one.
    switch (layoutId) {
      case  LAYOUT_ACTIVITYABOUTUS: {
        // The literal is the receiver of equals, so a null tag gives false rather than a
        // NullPointerException and ends in the throw below with "Received: null". The tag is an
        // Object, so a tag that is not a String never matches either. Matching is exact and
        // case-sensitive, so a tag with another folder prefix or another suffix is rejected.
        if ("layout/activity_about_us_0".equals(tag)) {
          return new ActivityAboutUsBindingImpl(bindingComponent, view);
        }
        // A known layout with the wrong tag is treated as an error, not as an unknown layout. The
        // message carries the layout name and the received tag so a mismatched view can be traced.
        throw new IllegalArgumentException("The tag for activity_about_us is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYACCOUNTCANCEL: {
        if ("layout/activity_account_cancel_0".equals(tag)) {
          return new ActivityAccountCancelBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_account_cancel is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYACCOUNTCANCELCONFIRM: {
        if ("layout/activity_account_cancel_confirm_0".equals(tag)) {
          return new ActivityAccountCancelConfirmBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_account_cancel_confirm is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYACCOUNTCANCELVERIFY: {
        if ("layout/activity_account_cancel_verify_0".equals(tag)) {
          return new ActivityAccountCancelVerifyBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_account_cancel_verify is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYACCOUNTSETTING: {
        if ("layout/activity_account_setting_0".equals(tag)) {
          return new ActivityAccountSettingBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_account_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYALLMOMENT: {
        if ("layout/activity_all_moment_0".equals(tag)) {
          return new ActivityAllMomentBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_all_moment is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYAPPLYSHEET: {
        if ("layout/activity_apply_sheet_0".equals(tag)) {
          return new ActivityApplySheetBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_apply_sheet is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYAPPLYINGSHEETMATCHED: {
        if ("layout/activity_applying_sheet_matched_0".equals(tag)) {
          return new ActivityApplyingSheetMatchedBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_applying_sheet_matched is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYAPPLYINGSHEETS: {
        if ("layout/activity_applying_sheets_0".equals(tag)) {
          return new ActivityApplyingSheetsBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_applying_sheets is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYAVATARSETTING: {
        if ("layout/activity_avatar_setting_0".equals(tag)) {
          return new ActivityAvatarSettingBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_avatar_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYBEYERCOURSE: {
        if ("layout/activity_beyer_course_0".equals(tag)) {
          return new ActivityBeyerCourseBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_beyer_course is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYBEYERCOURSEDETAILS: {
        if ("layout/activity_beyer_course_details_0".equals(tag)) {
          return new ActivityBeyerCourseDetailsBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_beyer_course_details is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYBEYERSHEETSRECOMMEND: {
        if ("layout/activity_beyer_sheets_recommend_0".equals(tag)) {
          return new ActivityBeyerSheetsRecommendBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_beyer_sheets_recommend is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYBINDNEWPHONE: {
        if ("layout/activity_bind_new_phone_0".equals(tag)) {
          return new ActivityBindNewPhoneBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_bind_new_phone is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYBINDPHONE: {
        if ("layout/activity_bind_phone_0".equals(tag)) {
          return new ActivityBindPhoneBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_bind_phone is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYBLEDEBUG: {
        if ("layout/activity_ble_debug_0".equals(tag)) {
          return new ActivityBleDebugBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_ble_debug is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCHARACTER: {
        if ("layout/activity_character_0".equals(tag)) {
          return new ActivityCharacterBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_character is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCHOICERHYTHMTONE: {
        if ("layout/activity_choice_rhythm_tone_0".equals(tag)) {
          return new ActivityChoiceRhythmToneBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_choice_rhythm_tone is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCHOICESRHYTHM: {
        if ("layout/activity_choices_rhythm_0".equals(tag)) {
          return new ActivityChoicesRhythmBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_choices_rhythm is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCHOICESRHYTHMUSERTHEME: {
        if ("layout/activity_choices_rhythm_user_theme_0".equals(tag)) {
          return new ActivityChoicesRhythmUserThemeBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_choices_rhythm_user_theme is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCOUNTRYCODELIST: {
        if ("layout/activity_country_code_list_0".equals(tag)) {
          return new ActivityCountryCodeListBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_country_code_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCOURSECATALOG: {
        if ("layout/activity_course_catalog_0".equals(tag)) {
          return new ActivityCourseCatalogBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_course_catalog is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCOURSEDETAILS: {
        if ("layout/activity_course_details_0".equals(tag)) {
          return new ActivityCourseDetailsBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_course_details is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCOURSEJOIN: {
        if ("layout/activity_course_join_0".equals(tag)) {
          return new ActivityCourseJoinBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_course_join is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCOURSEMANAGE: {
        if ("layout/activity_course_manage_0".equals(tag)) {
          return new ActivityCourseManageBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_course_manage is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCOURSEMATERIAL: {
        if ("layout/activity_course_material_0".equals(tag)) {
          return new ActivityCourseMaterialBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_course_material is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCOURSEPDF: {
        if ("layout/activity_course_pdf_0".equals(tag)) {
          return new ActivityCoursePdfBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_course_pdf is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCOURSEUNITDETAIL: {
        if ("layout/activity_course_unit_detail_0".equals(tag)) {
          return new ActivityCourseUnitDetailBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_course_unit_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCOURSEUNITS: {
        if ("layout/activity_course_units_0".equals(tag)) {
          return new ActivityCourseUnitsBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_course_units is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYEDITSHEETFINGER: {
        if ("layout/activity_edit_sheet_finger_0".equals(tag)) {
          return new ActivityEditSheetFingerBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_edit_sheet_finger is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYEDITSHEETHISTORY: {
        if ("layout/activity_edit_sheet_history_0".equals(tag)) {
          return new ActivityEditSheetHistoryBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_edit_sheet_history is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYEDITUSERINFO: {
        if ("layout/activity_edit_user_info_0".equals(tag)) {
          return new ActivityEditUserInfoBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_edit_user_info is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFEEDBACKSETTINGS: {
        if ("layout/activity_feedback_settings_0".equals(tag)) {
          return new ActivityFeedbackSettingsBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_feedback_settings is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFORGETPASSWORD: {
        if ("layout/activity_forget_password_0".equals(tag)) {
          return new ActivityForgetPasswordBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_forget_password is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFREEPLAY: {
        if ("layout/activity_free_play_0".equals(tag)) {
          return new ActivityFreePlayBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_free_play is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFREEPLAYER: {
        if ("layout/activity_free_player_0".equals(tag)) {
          return new ActivityFreePlayerBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_free_player is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYGAMECOURSE: {
        if ("layout/activity_game_course_0".equals(tag)) {
          return new ActivityGameCourseBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_game_course is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYGIFTPROMPT: {
        if ("layout/activity_gift_prompt_0".equals(tag)) {
          return new ActivityGiftPromptBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_gift_prompt is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYHOMERECENTLIST: {
        if ("layout/activity_home_recent_list_0".equals(tag)) {
          return new ActivityHomeRecentListBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_home_recent_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYHONORDETAIL: {
        if ("layout/activity_honor_detail_0".equals(tag)) {
          return new ActivityHonorDetailBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_honor_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYHONORRULES: {
        if ("layout/activity_honor_rules_0".equals(tag)) {
          return new ActivityHonorRulesBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_honor_rules is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYHOTSHEETLIST: {
        if ("layout/activity_hot_sheet_list_0".equals(tag)) {
          return new ActivityHotSheetListBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_hot_sheet_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYINVITEFRIENDS: {
        if ("layout/activity_invite_friends_0".equals(tag)) {
          return new ActivityInviteFriendsBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_invite_friends is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLANGUAGESETTING: {
        if ("layout/activity_language_setting_0".equals(tag)) {
          return new ActivityLanguageSettingBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_language_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLEARNHISTORY: {
        if ("layout/activity_learn_history_0".equals(tag)) {
          return new ActivityLearnHistoryBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_learn_history is invalid. Received: " + tag);
      }
      // This layout has two accepted tags, one per resource folder, and each builds its own class.
      // Callers get a ViewDataBinding and should not assume which concrete class comes back for
      // activity_learn_log.
      case  LAYOUT_ACTIVITYLEARNLOG: {
        // The two strings differ, so at most one of these tests can succeed. Swapping the two
        // checks would not change the result.
        if ("layout-land/activity_learn_log_0".equals(tag)) {
          return new ActivityLearnLogBindingLandImpl(bindingComponent, view);
        }
        if ("layout/activity_learn_log_0".equals(tag)) {
          return new ActivityLearnLogBindingImpl(bindingComponent, view);
        }
        // Reached for any other tag, including null and the tag of a different layout.
        throw new IllegalArgumentException("The tag for activity_learn_log is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLIKESHEETPLAYERS: {
        if ("layout/activity_like_sheet_players_0".equals(tag)) {
          return new ActivityLikeSheetPlayersBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_like_sheet_players is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLIKINGSHEETPLAYERS: {
        if ("layout/activity_liking_sheet_players_0".equals(tag)) {
          return new ActivityLikingSheetPlayersBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_liking_sheet_players is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLISTENCOURSE: {
        if ("layout/activity_listen_course_0".equals(tag)) {
          return new ActivityListenCourseBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_listen_course is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLISTENPLAYER: {
        if ("layout/activity_listen_player_0".equals(tag)) {
          return new ActivityListenPlayerBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_listen_player is invalid. Received: " + tag);
      }
    }
    // Reached only when layoutId matches none of the 50 keys. Null here means the key is not
    // handled by this mapper. The throws above mean the key was known but the tag was not.
    return null;
  }

}
