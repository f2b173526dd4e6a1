package cn.ixdalia.pianist;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import cn.ixdalia.pianist.databinding.ItemChoicesRhythmLayoutBindingImpl;
import cn.ixdalia.pianist.databinding.ItemChoicesRhythmThemeBindingImpl;
import cn.ixdalia.pianist.databinding.ItemChoicesRhythmToneBindingImpl;
import cn.ixdalia.pianist.databinding.ItemCountryCodeLayoutBindingImpl;
import cn.ixdalia.pianist.databinding.ItemCourseCatalogLayoutBindingImpl;
import cn.ixdalia.pianist.databinding.ItemCourseLayoutBindingImpl;
import cn.ixdalia.pianist.databinding.ItemCourseMediaMaterialLayoutBindingImpl;
import cn.ixdalia.pianist.databinding.ItemCourseNotationLayoutBindingImpl;
import cn.ixdalia.pianist.databinding.ItemCoursePracticeSheetLayoutBindingImpl;
import cn.ixdalia.pianist.databinding.ItemCourseSheetMaterialLayoutBindingImpl;
import cn.ixdalia.pianist.databinding.ItemCourseUnitLayoutBindingImpl;
import cn.ixdalia.pianist.databinding.ItemDefaultHomeSheetsLayoutBindingImpl;
import cn.ixdalia.pianist.databinding.ItemDeviceProtocolLayoutBindingImpl;
import cn.ixdalia.pianist.databinding.ItemDeviceToneLayoutBindingImpl;
import cn.ixdalia.pianist.databinding.ItemDialogSeleectRhythmLayoutBindingImpl;
import cn.ixdalia.pianist.databinding.ItemEditLogLayoutBindingImpl;
import cn.ixdalia.pianist.databinding.ItemFeedbackMessageLayoutBindingImpl;
import cn.ixdalia.pianist.databinding.ItemFreeAvatarLayoutBindingImpl;
import cn.ixdalia.pianist.databinding.ItemGameActivitiesRankingLayoutBindingImpl;
import cn.ixdalia.pianist.databinding.ItemGameActivitiesTopRankingLayoutBindingImpl;
import cn.ixdalia.pianist.databinding.ItemGameCourseLayoutBindingImpl;
import cn.ixdalia.pianist.databinding.ItemGamePartNodeLayoutBindingImpl;
import cn.ixdalia.pianist.databinding.ItemGamePartUnitNodeLayoutBindingImpl;
import cn.ixdalia.pianist.databinding.ItemHomeBeyerCourseLayoutBindingImpl;
import cn.ixdalia.pianist.databinding.ItemHomeCourseLayoutBindingImpl;
import cn.ixdalia.pianist.databinding.ItemHomeGameCourseLayoutBindingImpl;
import cn.ixdalia.pianist.databinding.ItemHomeGameLayoutBindingImpl;
import cn.ixdalia.pianist.databinding.ItemHomeRecommendVideosLayoutBindingImpl;
import cn.ixdalia.pianist.databinding.ItemHomeTopCourseLayoutBindingImpl;
import cn.ixdalia.pianist.databinding.ItemHomeTopEntriesLayoutBindingImpl;
import cn.ixdalia.pianist.databinding.ItemHonorRuleLayoutBindingImpl;
import cn.ixdalia.pianist.databinding.ItemHonorRuleUserLayoutBindingImpl;
import cn.ixdalia.pianist.databinding.ItemInviteRewardLayoutBindingImpl;
import cn.ixdalia.pianist.databinding.ItemLanguageListLayoutBindingImpl;
import cn.ixdalia.pianist.databinding.ItemLearnLogLayoutBindingImpl;
import cn.ixdalia.pianist.databinding.ItemLearnSheetColumnsLayoutBindingImpl;
import cn.ixdalia.pianist.databinding.ItemLearnSheetRowLayoutBindingImpl;
import cn.ixdalia.pianist.databinding.ItemLearnSheetTimeLineLayoutBindingImpl;
import cn.ixdalia.pianist.databinding.ItemLearnTextTimeLineLayoutBindingImpl;
import cn.ixdalia.pianist.databinding.ItemLikeSheetPlayerBindingImpl;
import cn.ixdalia.pianist.databinding.ItemManufacturerLayoutBindingImpl;
import cn.ixdalia.pianist.databinding.ItemMedalCardLayoutBindingImpl;
import cn.ixdalia.pianist.databinding.ItemMedalCardRowLayoutBindingImpl;
import cn.ixdalia.pianist.databinding.ItemMineLayoutBindingImpl;
import cn.ixdalia.pianist.databinding.ItemNewRechargeRewardBindingImpl;
import cn.ixdalia.pianist.databinding.ItemNoticeSettingLayoutBindingImpl;
import cn.ixdalia.pianist.databinding.ItemPhoneToneLayoutBindingImpl;
import cn.ixdalia.pianist.databinding.ItemPianoExplainVideosLayoutBindingImpl;
import cn.ixdalia.pianist.databinding.ItemPlayRhythmLayoutBindingImpl;
import cn.ixdalia.pianist.databinding.ItemPlayTopUserLayoutBindingImpl;

 /**
  * Maps a layout id plus its inflated view to the matching ViewDataBinding subclass. The cases run
  * in rising id order, which here is also alphabetical order of layout name. For example, 151 is
  * item_choices_rhythm_layout and 200 is item_play_top_user_layout.
  */
 public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Public constant; the lookup in this class does not read it.
   */
  public static final int SCHEMA_VERSION = 4;

  // Creates the binding for internal layout ids 151 to 200 after checking the view's layout tag
  public final ViewDataBinding getDataBinder2(DataBindingComponent bindingComponent, View view,
      int localizedLayoutId, Object tag) {
    // Each case ties together one id, one tag string, one exception message and one binding class,
    // and only this code links them. Renaming a layout means changing the tag literal, the message
    // and the class together. If an id is paired with another layout's tag, every view of that
    // layout throws here.
    switch(localizedLayoutId) {
      // Lowest id handled by this method. Any smaller id matches no case and returns null.
      case  151: {
        // The literal is the receiver of equals, so a null tag does not throw a
        // NullPointerException here. It simply fails the match and reaches the throw below, whose
        // message then reads "Received: null". The match is exact and case-sensitive, so the path
        // prefix, the layout name and the trailing suffix must all agree with the view's tag.
        if ("layout/item_choices_rhythm_layout_0".equals(tag)) {
          // A new binding object is built on every call and nothing is cached, so two calls for
          // the same view return two separate instances. bindingComponent is passed straight
          // through to the constructor; this method never inspects it and never checks it for
          // null.
          return new ItemChoicesRhythmLayoutBindingImpl(bindingComponent, view);
        }
        // A known id with the wrong tag is a caller error and throws. An unknown id instead
        // returns null at the end of the method. Keep that split: returning null here would make a
        // mismatched view look like an id this method does not handle, and the real mismatch would
        // be hidden.
        throw new IllegalArgumentException("The tag for item_choices_rhythm_layout is invalid. Received: " + tag);
      }
      case  152: {
        if ("layout/item_choices_rhythm_theme_0".equals(tag)) {
          return new ItemChoicesRhythmThemeBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_choices_rhythm_theme is invalid. Received: " + tag);
      }
      case  153: {
        if ("layout/item_choices_rhythm_tone_0".equals(tag)) {
          return new ItemChoicesRhythmToneBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_choices_rhythm_tone is invalid. Received: " + tag);
      }
      case  154: {
        if ("layout/item_country_code_layout_0".equals(tag)) {
          return new ItemCountryCodeLayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_country_code_layout is invalid. Received: " + tag);
      }
      case  155: {
        if ("layout/item_course_catalog_layout_0".equals(tag)) {
          return new ItemCourseCatalogLayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_course_catalog_layout is invalid. Received: " + tag);
      }
      case  156: {
        if ("layout/item_course_layout_0".equals(tag)) {
          return new ItemCourseLayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_course_layout is invalid. Received: " + tag);
      }
      case  157: {
        if ("layout/item_course_media_material_layout_0".equals(tag)) {
          return new ItemCourseMediaMaterialLayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_course_media_material_layout is invalid. Received: " + tag);
      }
      case  158: {
        if ("layout/item_course_notation_layout_0".equals(tag)) {
          return new ItemCourseNotationLayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_course_notation_layout is invalid. Received: " + tag);
      }
      case  159: {
        if ("layout/item_course_practice_sheet_layout_0".equals(tag)) {
          return new ItemCoursePracticeSheetLayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_course_practice_sheet_layout is invalid. Received: " + tag);
      }
      case  160: {
        if ("layout/item_course_sheet_material_layout_0".equals(tag)) {
          return new ItemCourseSheetMaterialLayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_course_sheet_material_layout is invalid. Received: " + tag);
      }
      case  161: {
        if ("layout/item_course_unit_layout_0".equals(tag)) {
          return new ItemCourseUnitLayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_course_unit_layout is invalid. Received: " + tag);
      }
      case  162: {
        if ("layout/item_default_home_sheets_layout_0".equals(tag)) {
          return new ItemDefaultHomeSheetsLayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_default_home_sheets_layout is invalid. Received: " + tag);
      }
      case  163: {
        if ("layout/item_device_protocol_layout_0".equals(tag)) {
          return new ItemDeviceProtocolLayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_device_protocol_layout is invalid. Received: " + tag);
      }
      case  164: {
        if ("layout/item_device_tone_layout_0".equals(tag)) {
          return new ItemDeviceToneLayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_device_tone_layout is invalid. Received: " + tag);
      }
      case  165: {
        // The tag and class name must stay spelled exactly as they are now, letter for letter, to
        // match the view's tag. Changing the spelling here alone makes this case throw for every
        // view of this layout.
        if ("layout/item_dialog_seleect_rhythm_layout_0".equals(tag)) {
          return new ItemDialogSeleectRhythmLayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_dialog_seleect_rhythm_layout is invalid. Received: " + tag);
      }
      case  166: {
        if ("layout/item_edit_log_layout_0".equals(tag)) {
          return new ItemEditLogLayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_edit_log_layout is invalid. Received: " + tag);
      }
      case  167: {
        if ("layout/item_feedback_message_layout_0".equals(tag)) {
          return new ItemFeedbackMessageLayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_feedback_message_layout is invalid. Received: " + tag);
      }
      case  168: {
        if ("layout/item_free_avatar_layout_0".equals(tag)) {
          return new ItemFreeAvatarLayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_free_avatar_layout is invalid. Received: " + tag);
      }
      case  169: {
        if ("layout/item_game_activities_ranking_layout_0".equals(tag)) {
          return new ItemGameActivitiesRankingLayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_game_activities_ranking_layout is invalid. Received: " + tag);
      }
      case  170: {
        if ("layout/item_game_activities_top_ranking_layout_0".equals(tag)) {
          return new ItemGameActivitiesTopRankingLayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_game_activities_top_ranking_layout is invalid. Received: " + tag);
      }
      case  171: {
        if ("layout/item_game_course_layout_0".equals(tag)) {
          return new ItemGameCourseLayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_game_course_layout is invalid. Received: " + tag);
      }
      case  172: {
        if ("layout/item_game_part_node_layout_0".equals(tag)) {
          return new ItemGamePartNodeLayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_game_part_node_layout is invalid. Received: " + tag);
      }
      case  173: {
        if ("layout/item_game_part_unit_node_layout_0".equals(tag)) {
          return new ItemGamePartUnitNodeLayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_game_part_unit_node_layout is invalid. Received: " + tag);
      }
      case  174: {
        if ("layout/item_home_beyer_course_layout_0".equals(tag)) {
          return new ItemHomeBeyerCourseLayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_home_beyer_course_layout is invalid. Received: " + tag);
      }
      case  175: {
        if ("layout/item_home_course_layout_0".equals(tag)) {
          return new ItemHomeCourseLayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_home_course_layout is invalid. Received: " + tag);
      }
      case  176: {
        if ("layout/item_home_game_course_layout_0".equals(tag)) {
          return new ItemHomeGameCourseLayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_home_game_course_layout is invalid. Received: " + tag);
      }
      case  177: {
        if ("layout/item_home_game_layout_0".equals(tag)) {
          return new ItemHomeGameLayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_home_game_layout is invalid. Received: " + tag);
      }
      case  178: {
        if ("layout/item_home_recommend_videos_layout_0".equals(tag)) {
          return new ItemHomeRecommendVideosLayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_home_recommend_videos_layout is invalid. Received: " + tag);
      }
      case  179: {
        if ("layout/item_home_top_course_layout_0".equals(tag)) {
          return new ItemHomeTopCourseLayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_home_top_course_layout is invalid. Received: " + tag);
      }
      case  180: {
        if ("layout/item_home_top_entries_layout_0".equals(tag)) {
          return new ItemHomeTopEntriesLayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_home_top_entries_layout is invalid. Received: " + tag);
      }
      case  181: {
        if ("layout/item_honor_rule_layout_0".equals(tag)) {
          return new ItemHonorRuleLayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_honor_rule_layout is invalid. Received: " + tag);
      }
      case  182: {
        if ("layout/item_honor_rule_user_layout_0".equals(tag)) {
          return new ItemHonorRuleUserLayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_honor_rule_user_layout is invalid. Received: " + tag);
      }
      case  183: {
        if ("layout/item_invite_reward_layout_0".equals(tag)) {
          return new ItemInviteRewardLayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_invite_reward_layout is invalid. Received: " + tag);
      }
      case  184: {
        if ("layout/item_language_list_layout_0".equals(tag)) {
          return new ItemLanguageListLayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_language_list_layout is invalid. Received: " + tag);
      }
      case  185: {
        if ("layout/item_learn_log_layout_0".equals(tag)) {
          return new ItemLearnLogLayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_learn_log_layout is invalid. Received: " + tag);
      }
      case  186: {
        if ("layout/item_learn_sheet_columns_layout_0".equals(tag)) {
          return new ItemLearnSheetColumnsLayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_learn_sheet_columns_layout is invalid. Received: " + tag);
      }
      case  187: {
        if ("layout/item_learn_sheet_row_layout_0".equals(tag)) {
          return new ItemLearnSheetRowLayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_learn_sheet_row_layout is invalid. Received: " + tag);
      }
      case  188: {
        if ("layout/item_learn_sheet_time_line_layout_0".equals(tag)) {
          return new ItemLearnSheetTimeLineLayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_learn_sheet_time_line_layout is invalid. Received: " + tag);
      }
      case  189: {
        if ("layout/item_learn_text_time_line_layout_0".equals(tag)) {
          return new ItemLearnTextTimeLineLayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_learn_text_time_line_layout is invalid. Received: " + tag);
      }
      case  190: {
        if ("layout/item_like_sheet_player_0".equals(tag)) {
          return new ItemLikeSheetPlayerBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_like_sheet_player is invalid. Received: " + tag);
      }
      case  191: {
        if ("layout/item_manufacturer_layout_0".equals(tag)) {
          return new ItemManufacturerLayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_manufacturer_layout is invalid. Received: " + tag);
      }
      case  192: {
        if ("layout/item_medal_card_layout_0".equals(tag)) {
          return new ItemMedalCardLayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_medal_card_layout is invalid. Received: " + tag);
      }
      case  193: {
        if ("layout/item_medal_card_row_layout_0".equals(tag)) {
          return new ItemMedalCardRowLayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_medal_card_row_layout is invalid. Received: " + tag);
      }
      case  194: {
        if ("layout/item_mine_layout_0".equals(tag)) {
          return new ItemMineLayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_mine_layout is invalid. Received: " + tag);
      }
      case  195: {
        if ("layout/item_new_recharge_reward_0".equals(tag)) {
          return new ItemNewRechargeRewardBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_new_recharge_reward is invalid. Received: " + tag);
      }
      case  196: {
        if ("layout/item_notice_setting_layout_0".equals(tag)) {
          return new ItemNoticeSettingLayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_notice_setting_layout is invalid. Received: " + tag);
      }
      case  197: {
        if ("layout/item_phone_tone_layout_0".equals(tag)) {
          return new ItemPhoneToneLayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_phone_tone_layout is invalid. Received: " + tag);
      }
      case  198: {
        if ("layout/item_piano_explain_videos_layout_0".equals(tag)) {
          return new ItemPianoExplainVideosLayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_piano_explain_videos_layout is invalid. Received: " + tag);
      }
      case  199: {
        if ("layout/item_play_rhythm_layout_0".equals(tag)) {
          return new ItemPlayRhythmLayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_play_rhythm_layout is invalid. Received: " + tag);
      }
      // Highest id handled by this method. Any larger id also falls through to null.
      case  200: {
        if ("layout/item_play_top_user_layout_0".equals(tag)) {
          return new ItemPlayTopUserLayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_play_top_user_layout is invalid. Received: " + tag);
      }
    }
    // Reached only for ids outside 151 to 200, since every case either returns or throws. Null
    // tells the caller that this method has no binding for the id, so the caller can look
    // elsewhere instead of failing.
    return null;
  }

}
