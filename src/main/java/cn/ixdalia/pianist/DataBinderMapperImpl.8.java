package cn.ixdalia.pianist;

import android.util.SparseArray;

import androidx.databinding.DataBinderMapper;
import java.util.HashMap;

/**
 * Generated data binding mapper that holds two static lookup tables in nested classes. Each nested
 * class is initialized on its own first use, not when this outer class loads. The 273 layout puts
 * and the 76 variable puts therefore run only when InnerLayoutIdLookup.sKeys or BrLookup.sKeys is
 * first read. The JVM runs each static block once, and it finishes before that field is handed to
 * any reader.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * As a public static final int, this is a compile-time constant. Code that reads it gets the
   * value 1 copied in at compile time, so changing it here needs every user recompiled as well.
   * Neither lookup table below reads this constant.
   */
  public static final int LAYOUT_ACTIVITYABOUTUS = 1;

  // Maps layout resource tags to their layout ids.
  public static class InnerLayoutIdLookup {
    /**
     * The capacity of 273 equals the number of puts in the block below. HashMap rounds it up to a
     * 512-slot table with a resize threshold of 512 * 0.75 = 384, so all 273 entries fit without a
     * rehash. More than 111 further entries would trigger one resize, which costs time but does
     * not change results. The map is public and mutable, so a put from anywhere else changes
     * lookups for every caller.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(273);

    static {
      // Each key is the resource folder, a slash, the layout file name, then "_0". For example,
      // "layout/activity_about_us_0" is folder "layout" plus name "activity_about_us" plus "_0".
      // Matching is exact and case-sensitive. Any tag not spelled exactly as listed gets null from
      // get(), so a caller unboxing the result to int must check for null first.
      sKeys.put("layout/activity_about_us_0", R.layout.activity_about_us);
      sKeys.put("layout/activity_account_cancel_0", R.layout.activity_account_cancel);
      sKeys.put("layout/activity_account_cancel_confirm_0", R.layout.activity_account_cancel_confirm);
      sKeys.put("layout/activity_account_cancel_verify_0", R.layout.activity_account_cancel_verify);
      sKeys.put("layout/activity_account_setting_0", R.layout.activity_account_setting);
      sKeys.put("layout/activity_all_moment_0", R.layout.activity_all_moment);
      sKeys.put("layout/activity_apply_sheet_0", R.layout.activity_apply_sheet);
      sKeys.put("layout/activity_applying_sheet_matched_0", R.layout.activity_applying_sheet_matched);
      sKeys.put("layout/activity_applying_sheets_0", R.layout.activity_applying_sheets);
      sKeys.put("layout/activity_avatar_setting_0", R.layout.activity_avatar_setting);
      sKeys.put("layout/activity_beyer_course_0", R.layout.activity_beyer_course);
      sKeys.put("layout/activity_beyer_course_details_0", R.layout.activity_beyer_course_details);
      sKeys.put("layout/activity_beyer_sheets_recommend_0", R.layout.activity_beyer_sheets_recommend);
      sKeys.put("layout/activity_bind_new_phone_0", R.layout.activity_bind_new_phone);
      sKeys.put("layout/activity_bind_phone_0", R.layout.activity_bind_phone);
      sKeys.put("layout/activity_ble_debug_0", R.layout.activity_ble_debug);
      sKeys.put("layout/activity_character_0", R.layout.activity_character);
      sKeys.put("layout/activity_choice_rhythm_tone_0", R.layout.activity_choice_rhythm_tone);
      sKeys.put("layout/activity_choices_rhythm_0", R.layout.activity_choices_rhythm);
      sKeys.put("layout/activity_choices_rhythm_user_theme_0", R.layout.activity_choices_rhythm_user_theme);
      sKeys.put("layout/activity_country_code_list_0", R.layout.activity_country_code_list);
      sKeys.put("layout/activity_course_catalog_0", R.layout.activity_course_catalog);
      sKeys.put("layout/activity_course_details_0", R.layout.activity_course_details);
      sKeys.put("layout/activity_course_join_0", R.layout.activity_course_join);
      sKeys.put("layout/activity_course_manage_0", R.layout.activity_course_manage);
      sKeys.put("layout/activity_course_material_0", R.layout.activity_course_material);
      sKeys.put("layout/activity_course_pdf_0", R.layout.activity_course_pdf);
      sKeys.put("layout/activity_course_unit_detail_0", R.layout.activity_course_unit_detail);
      sKeys.put("layout/activity_course_units_0", R.layout.activity_course_units);
      sKeys.put("layout/activity_edit_sheet_finger_0", R.layout.activity_edit_sheet_finger);
      sKeys.put("layout/activity_edit_sheet_history_0", R.layout.activity_edit_sheet_history);
      sKeys.put("layout/activity_edit_user_info_0", R.layout.activity_edit_user_info);
      sKeys.put("layout/activity_feedback_settings_0", R.layout.activity_feedback_settings);
      sKeys.put("layout/activity_forget_password_0", R.layout.activity_forget_password);
      sKeys.put("layout/activity_free_play_0", R.layout.activity_free_play);
      sKeys.put("layout/activity_free_player_0", R.layout.activity_free_player);
      sKeys.put("layout/activity_game_course_0", R.layout.activity_game_course);
      sKeys.put("layout/activity_gift_prompt_0", R.layout.activity_gift_prompt);
      sKeys.put("layout/activity_home_recent_list_0", R.layout.activity_home_recent_list);
      sKeys.put("layout/activity_honor_detail_0", R.layout.activity_honor_detail);
      sKeys.put("layout/activity_honor_rules_0", R.layout.activity_honor_rules);
      sKeys.put("layout/activity_hot_sheet_list_0", R.layout.activity_hot_sheet_list);
      sKeys.put("layout/activity_invite_friends_0", R.layout.activity_invite_friends);
      sKeys.put("layout/activity_language_setting_0", R.layout.activity_language_setting);
      sKeys.put("layout/activity_learn_history_0", R.layout.activity_learn_history);
      // Both the "layout-land" and the "layout" key map to the same R.layout id, so a root tagged
      // from either folder resolves to one layout. The order of the two puts does not matter
      // because the keys differ. Six layouts have such a pair: activity_learn_log, activity_login,
      // activity_register, activity_sheet_details, activity_voice_control and
      // item_sheet_new_layout. That is why 273 keys cover 267 distinct ids.
      sKeys.put("layout-land/activity_learn_log_0", R.layout.activity_learn_log);
      sKeys.put("layout/activity_learn_log_0", R.layout.activity_learn_log);
      sKeys.put("layout/activity_like_sheet_players_0", R.layout.activity_like_sheet_players);
      sKeys.put("layout/activity_liking_sheet_players_0", R.layout.activity_liking_sheet_players);
      sKeys.put("layout/activity_listen_course_0", R.layout.activity_listen_course);
      sKeys.put("layout/activity_listen_player_0", R.layout.activity_listen_player);
      sKeys.put("layout/activity_listen_unit_badge_0", R.layout.activity_listen_unit_badge);
      sKeys.put("layout/activity_login_0", R.layout.activity_login);
      // This pair lists the plain folder first and the land folder second, the reverse of the pair
      // above. Since the keys are distinct strings, neither put overwrites the other.
      sKeys.put("layout-land/activity_login_0", R.layout.activity_login);
      sKeys.put("layout/activity_looping_player_log_0", R.layout.activity_looping_player_log);
      sKeys.put("layout/activity_manufacturer_list_0", R.layout.activity_manufacturer_list);
      sKeys.put("layout/activity_medal_cards_0", R.layout.activity_medal_cards);
      sKeys.put("layout/activity_midi_search_association_0", R.layout.activity_midi_search_association);
      sKeys.put("layout/activity_midi_search_association_result_0", R.layout.activity_midi_search_association_result);
      sKeys.put("layout/activity_mine_0", R.layout.activity_mine);
      sKeys.put("layout/activity_mine_new_0", R.layout.activity_mine_new);
      sKeys.put("layout/activity_modify_password_phone_0", R.layout.activity_modify_password_phone);
      sKeys.put("layout/activity_my_rhythm_create_0", R.layout.activity_my_rhythm_create);
      sKeys.put("layout/activity_new_recharge_reward_0", R.layout.activity_new_recharge_reward);
      sKeys.put("layout/activity_nickname_setting_0", R.layout.activity_nickname_setting);
      sKeys.put("layout/activity_notice_setting_0", R.layout.activity_notice_setting);
      sKeys.put("layout/activity_permission_setting_0", R.layout.activity_permission_setting);
      sKeys.put("layout/activity_piano_game_mode_0", R.layout.activity_piano_game_mode);
      sKeys.put("layout/activity_piano_guide_0", R.layout.activity_piano_guide);
      sKeys.put("layout/activity_piano_setting_0", R.layout.activity_piano_setting);
      sKeys.put("layout/activity_practice_calendar_0", R.layout.activity_practice_calendar);
      sKeys.put("layout/activity_receive_course_0", R.layout.activity_receive_course);
      sKeys.put("layout/activity_register_0", R.layout.activity_register);
      sKeys.put("layout-land/activity_register_0", R.layout.activity_register);
      sKeys.put("layout/activity_report_user_0", R.layout.activity_report_user);
      sKeys.put("layout/activity_rhythm_create_0", R.layout.activity_rhythm_create);
      sKeys.put("layout/activity_rhythm_create_replay_0", R.layout.activity_rhythm_create_replay);
      sKeys.put("layout/activity_rhythm_create_try_0", R.layout.activity_rhythm_create_try);
      sKeys.put("layout/activity_rhythm_game_details_0", R.layout.activity_rhythm_game_details);
      sKeys.put("layout/activity_rhythm_unit_list_0", R.layout.activity_rhythm_unit_list);
      sKeys.put("layout/activity_rhythm_unit_rank_0", R.layout.activity_rhythm_unit_rank);
      sKeys.put("layout/activity_search_pager_0", R.layout.activity_search_pager);
      sKeys.put("layout/activity_sheet_album_0", R.layout.activity_sheet_album);
      sKeys.put("layout/activity_sheet_album_filter_list_0", R.layout.activity_sheet_album_filter_list);
      sKeys.put("layout/activity_sheet_album_list_0", R.layout.activity_sheet_album_list);
      sKeys.put("layout-land/activity_sheet_details_0", R.layout.activity_sheet_details);
      sKeys.put("layout/activity_sheet_details_0", R.layout.activity_sheet_details);
      sKeys.put("layout/activity_sheet_midi_preview_0", R.layout.activity_sheet_midi_preview);
      sKeys.put("layout/activity_sheet_player_0", R.layout.activity_sheet_player);
      sKeys.put("layout/activity_sheet_rhythm_play_0", R.layout.activity_sheet_rhythm_play);
      sKeys.put("layout/activity_sheet_upload_0", R.layout.activity_sheet_upload);
      sKeys.put("layout/activity_sheets_collected_0", R.layout.activity_sheets_collected);
      sKeys.put("layout/activity_time_line_rhythm_create_more_0", R.layout.activity_time_line_rhythm_create_more);
      sKeys.put("layout/activity_together_rhythm_0", R.layout.activity_together_rhythm);
      sKeys.put("layout/activity_together_right_hand_0", R.layout.activity_together_right_hand);
      sKeys.put("layout/activity_together_room_0", R.layout.activity_together_room);
      sKeys.put("layout/activity_track_list_0", R.layout.activity_track_list);
      sKeys.put("layout/activity_verify_phone_0", R.layout.activity_verify_phone);
      sKeys.put("layout/activity_vip_center_0", R.layout.activity_vip_center);
      sKeys.put("layout/activity_vip_products_0", R.layout.activity_vip_products);
      sKeys.put("layout/activity_voice_control_0", R.layout.activity_voice_control);
      sKeys.put("layout-land/activity_voice_control_0", R.layout.activity_voice_control);
      sKeys.put("layout/activity_voting_list_0", R.layout.activity_voting_list);
      sKeys.put("layout/activity_zero_based_0", R.layout.activity_zero_based);
      sKeys.put("layout/activity_zero_based_details_0", R.layout.activity_zero_based_details);
      sKeys.put("layout/beyer_course_item_layout_0", R.layout.beyer_course_item_layout);
      sKeys.put("layout/beyer_top_item_layout_0", R.layout.beyer_top_item_layout);
      sKeys.put("layout/fragment_choose_skin_layout_0", R.layout.fragment_choose_skin_layout);
      sKeys.put("layout/fragment_choose_water_fall_layout_0", R.layout.fragment_choose_water_fall_layout);
      sKeys.put("layout/fragment_course_result_0", R.layout.fragment_course_result);
      sKeys.put("layout/fragment_custom_keyboard_color_layout_0", R.layout.fragment_custom_keyboard_color_layout);
      sKeys.put("layout/fragment_device_connect_help_0", R.layout.fragment_device_connect_help);
      sKeys.put("layout/fragment_free_player_anim_setting_dialog_0", R.layout.fragment_free_player_anim_setting_dialog);
      sKeys.put("layout/fragment_listen_player_0", R.layout.fragment_listen_player);
      sKeys.put("layout/fragment_listen_result_0", R.layout.fragment_listen_result);
      sKeys.put("layout/fragment_pad_tab_game_0", R.layout.fragment_pad_tab_game);
      sKeys.put("layout/fragment_pad_tab_practice_0", R.layout.fragment_pad_tab_practice);
      sKeys.put("layout/fragment_pad_tab_sheet_0", R.layout.fragment_pad_tab_sheet);
      sKeys.put("layout/fragment_pad_tab_timeline_0", R.layout.fragment_pad_tab_timeline);
      sKeys.put("layout/fragment_pager_guide_0", R.layout.fragment_pager_guide);
      sKeys.put("layout/fragment_piano_player_0", R.layout.fragment_piano_player);
      sKeys.put("layout/fragment_play_sing_score_result_0", R.layout.fragment_play_sing_score_result);
      sKeys.put("layout/fragment_rhythm_published_0", R.layout.fragment_rhythm_published);
      sKeys.put("layout/fragment_rhythm_unpublished_0", R.layout.fragment_rhythm_unpublished);
      sKeys.put("layout/fragment_rhytm_edit_0", R.layout.fragment_rhytm_edit);
      sKeys.put("layout/fragment_share_card_0", R.layout.fragment_share_card);
      sKeys.put("layout/fragment_share_game_card_0", R.layout.fragment_share_game_card);
      sKeys.put("layout/fragment_sheet_mid_upload_0", R.layout.fragment_sheet_mid_upload);
      sKeys.put("layout/fragment_sheet_stage_0", R.layout.fragment_sheet_stage);
      sKeys.put("layout/fragment_sheet_vote_0", R.layout.fragment_sheet_vote);
      sKeys.put("layout/fragment_stage_honor_0", R.layout.fragment_stage_honor);
      sKeys.put("layout/fragment_stage_play_result_0", R.layout.fragment_stage_play_result);
      sKeys.put("layout/fragment_stage_promotion_0", R.layout.fragment_stage_promotion);
      sKeys.put("layout/fragment_stage_score_result_0", R.layout.fragment_stage_score_result);
      sKeys.put("layout/fragment_stage_share_card_playing_0", R.layout.fragment_stage_share_card_playing);
      sKeys.put("layout/fragment_tab_course_0", R.layout.fragment_tab_course);
      sKeys.put("layout/fragment_tab_game_0", R.layout.fragment_tab_game);
      sKeys.put("layout/fragment_tab_practice_0", R.layout.fragment_tab_practice);
      sKeys.put("layout/fragment_tab_sheet_0", R.layout.fragment_tab_sheet);
      sKeys.put("layout/fragment_tab_timeline_0", R.layout.fragment_tab_timeline);
      sKeys.put("layout/fragment_track_list_0", R.layout.fragment_track_list);
      sKeys.put("layout/fragment_vip_products_0", R.layout.fragment_vip_products);
      sKeys.put("layout/item_account_cancel_layout_0", R.layout.item_account_cancel_layout);
      sKeys.put("layout/item_album_layout_0", R.layout.item_album_layout);
      sKeys.put("layout/item_all_moment_layout_0", R.layout.item_all_moment_layout);
      sKeys.put("layout/item_base_learn_history_type_0", R.layout.item_base_learn_history_type);
      sKeys.put("layout/item_beyer_course_challenge_layout_0", R.layout.item_beyer_course_challenge_layout);
      sKeys.put("layout/item_beyer_free_play_layout_0", R.layout.item_beyer_free_play_layout);
      sKeys.put("layout/item_ble_device_layout_0", R.layout.item_ble_device_layout);
      sKeys.put("layout/item_calendar_color_layout_0", R.layout.item_calendar_color_layout);
      sKeys.put("layout/item_calendar_day_layout_0", R.layout.item_calendar_day_layout);
      sKeys.put("layout/item_calendar_month_layout_0", R.layout.item_calendar_month_layout);
      sKeys.put("layout/item_calendar_year_layout_0", R.layout.item_calendar_year_layout);
      sKeys.put("layout/item_catalog_lock_layout_0", R.layout.item_catalog_lock_layout);
      sKeys.put("layout/item_catalog_unlock_layout_0", R.layout.item_catalog_unlock_layout);
      sKeys.put("layout/item_choices_rhythm_layout_0", R.layout.item_choices_rhythm_layout);
      sKeys.put("layout/item_choices_rhythm_theme_0", R.layout.item_choices_rhythm_theme);
      sKeys.put("layout/item_choices_rhythm_tone_0", R.layout.item_choices_rhythm_tone);
      sKeys.put("layout/item_country_code_layout_0", R.layout.item_country_code_layout);
      sKeys.put("layout/item_course_catalog_layout_0", R.layout.item_course_catalog_layout);
      sKeys.put("layout/item_course_layout_0", R.layout.item_course_layout);
      sKeys.put("layout/item_course_media_material_layout_0", R.layout.item_course_media_material_layout);
      sKeys.put("layout/item_course_notation_layout_0", R.layout.item_course_notation_layout);
      sKeys.put("layout/item_course_practice_sheet_layout_0", R.layout.item_course_practice_sheet_layout);
      sKeys.put("layout/item_course_sheet_material_layout_0", R.layout.item_course_sheet_material_layout);
      sKeys.put("layout/item_course_unit_layout_0", R.layout.item_course_unit_layout);
      sKeys.put("layout/item_default_home_sheets_layout_0", R.layout.item_default_home_sheets_layout);
      sKeys.put("layout/item_device_protocol_layout_0", R.layout.item_device_protocol_layout);
      sKeys.put("layout/item_device_tone_layout_0", R.layout.item_device_tone_layout);
      sKeys.put("layout/item_dialog_seleect_rhythm_layout_0", R.layout.item_dialog_seleect_rhythm_layout);
      sKeys.put("layout/item_edit_log_layout_0", R.layout.item_edit_log_layout);
      sKeys.put("layout/item_feedback_message_layout_0", R.layout.item_feedback_message_layout);
      sKeys.put("layout/item_free_avatar_layout_0", R.layout.item_free_avatar_layout);
      sKeys.put("layout/item_game_activities_ranking_layout_0", R.layout.item_game_activities_ranking_layout);
      sKeys.put("layout/item_game_activities_top_ranking_layout_0", R.layout.item_game_activities_top_ranking_layout);
      sKeys.put("layout/item_game_course_layout_0", R.layout.item_game_course_layout);
      sKeys.put("layout/item_game_part_node_layout_0", R.layout.item_game_part_node_layout);
      sKeys.put("layout/item_game_part_unit_node_layout_0", R.layout.item_game_part_unit_node_layout);
      sKeys.put("layout/item_home_beyer_course_layout_0", R.layout.item_home_beyer_course_layout);
      sKeys.put("layout/item_home_course_layout_0", R.layout.item_home_course_layout);
      sKeys.put("layout/item_home_game_course_layout_0", R.layout.item_home_game_course_layout);
      sKeys.put("layout/item_home_game_layout_0", R.layout.item_home_game_layout);
      sKeys.put("layout/item_home_recommend_videos_layout_0", R.layout.item_home_recommend_videos_layout);
      sKeys.put("layout/item_home_top_course_layout_0", R.layout.item_home_top_course_layout);
      sKeys.put("layout/item_home_top_entries_layout_0", R.layout.item_home_top_entries_layout);
      sKeys.put("layout/item_honor_rule_layout_0", R.layout.item_honor_rule_layout);
      sKeys.put("layout/item_honor_rule_user_layout_0", R.layout.item_honor_rule_user_layout);
      sKeys.put("layout/item_invite_reward_layout_0", R.layout.item_invite_reward_layout);
      sKeys.put("layout/item_language_list_layout_0", R.layout.item_language_list_layout);
      sKeys.put("layout/item_learn_log_layout_0", R.layout.item_learn_log_layout);
      sKeys.put("layout/item_learn_sheet_columns_layout_0", R.layout.item_learn_sheet_columns_layout);
      sKeys.put("layout/item_learn_sheet_row_layout_0", R.layout.item_learn_sheet_row_layout);
      sKeys.put("layout/item_learn_sheet_time_line_layout_0", R.layout.item_learn_sheet_time_line_layout);
      sKeys.put("layout/item_learn_text_time_line_layout_0", R.layout.item_learn_text_time_line_layout);
      sKeys.put("layout/item_like_sheet_player_0", R.layout.item_like_sheet_player);
      sKeys.put("layout/item_manufacturer_layout_0", R.layout.item_manufacturer_layout);
      sKeys.put("layout/item_medal_card_layout_0", R.layout.item_medal_card_layout);
      sKeys.put("layout/item_medal_card_row_layout_0", R.layout.item_medal_card_row_layout);
      sKeys.put("layout/item_mine_layout_0", R.layout.item_mine_layout);
      sKeys.put("layout/item_new_recharge_reward_0", R.layout.item_new_recharge_reward);
      sKeys.put("layout/item_notice_setting_layout_0", R.layout.item_notice_setting_layout);
      sKeys.put("layout/item_phone_tone_layout_0", R.layout.item_phone_tone_layout);
      sKeys.put("layout/item_piano_explain_videos_layout_0", R.layout.item_piano_explain_videos_layout);
      sKeys.put("layout/item_play_rhythm_layout_0", R.layout.item_play_rhythm_layout);
      sKeys.put("layout/item_play_top_user_layout_0", R.layout.item_play_top_user_layout);
      sKeys.put("layout/item_practice_calendar_layout_0", R.layout.item_practice_calendar_layout);
      sKeys.put("layout/item_protocol_layout_0", R.layout.item_protocol_layout);
      sKeys.put("layout/item_protocol_tone_layout_0", R.layout.item_protocol_tone_layout);
      sKeys.put("layout/item_recent_sheets_layout_0", R.layout.item_recent_sheets_layout);
      sKeys.put("layout/item_recent_sheets_notation_layout_0", R.layout.item_recent_sheets_notation_layout);
      sKeys.put("layout/item_recent_sheets_notation_list_layout_0", R.layout.item_recent_sheets_notation_list_layout);
      sKeys.put("layout/item_recent_sheets_rhythm_layout_0", R.layout.item_recent_sheets_rhythm_layout);
      sKeys.put("layout/item_recent_sheets_rhythm_list_layout_0", R.layout.item_recent_sheets_rhythm_list_layout);
      sKeys.put("layout/item_recharge_reward_0", R.layout.item_recharge_reward);
      sKeys.put("layout/item_rhythm_choose_title_layout_0", R.layout.item_rhythm_choose_title_layout);
      sKeys.put("layout/item_rhythm_create_choose_layout_0", R.layout.item_rhythm_create_choose_layout);
      sKeys.put("layout/item_rhythm_create_list_layout_0", R.layout.item_rhythm_create_list_layout);
      sKeys.put("layout/item_rhythm_create_unpublished_list_layout_0", R.layout.item_rhythm_create_unpublished_list_layout);
      sKeys.put("layout/item_rhythm_game_reward_img_0", R.layout.item_rhythm_game_reward_img);
      sKeys.put("layout/item_rhythm_game_reward_layout_0", R.layout.item_rhythm_game_reward_layout);
      sKeys.put("layout/item_rhythm_game_sheet_layout_0", R.layout.item_rhythm_game_sheet_layout);
      sKeys.put("layout/item_rhythm_length_layout_0", R.layout.item_rhythm_length_layout);
      sKeys.put("layout/item_rhythm_letter_layout_0", R.layout.item_rhythm_letter_layout);
      sKeys.put("layout/item_rhythm_ranking_layout_0", R.layout.item_rhythm_ranking_layout);
      sKeys.put("layout/item_rhythm_setting_layout_0", R.layout.item_rhythm_setting_layout);
      sKeys.put("layout/item_rhythm_unit_layout_0", R.layout.item_rhythm_unit_layout);
      sKeys.put("layout/item_search_hot_history_layout_0", R.layout.item_search_hot_history_layout);
      sKeys.put("layout/item_search_hot_wrod_layout_0", R.layout.item_search_hot_wrod_layout);
      sKeys.put("layout/item_search_result_edit_layout_0", R.layout.item_search_result_edit_layout);
      sKeys.put("layout/item_search_result_voting_layout_0", R.layout.item_search_result_voting_layout);
      sKeys.put("layout/item_search_word_match_layout_0", R.layout.item_search_word_match_layout);
      sKeys.put("layout/item_sheet_hot_layout_0", R.layout.item_sheet_hot_layout);
      sKeys.put("layout/item_sheet_lyrics_list_layout_0", R.layout.item_sheet_lyrics_list_layout);
      sKeys.put("layout/item_sheet_new_layout_0", R.layout.item_sheet_new_layout);
      sKeys.put("layout-land/item_sheet_new_layout_0", R.layout.item_sheet_new_layout);
      sKeys.put("layout/item_sheet_news_common_ranking_user_layout_0", R.layout.item_sheet_news_common_ranking_user_layout);
      // The layout name itself ends in "_0", so the tag suffix makes "_0_0". Only the last "_0" is
      // the suffix: stripping it from "item_sheet_news_common_ranking_user_layout2_0_0" leaves the
      // name "item_sheet_news_common_ranking_user_layout2_0". The same holds for the three other
      // "layout2_0" entries below.
      sKeys.put("layout/item_sheet_news_common_ranking_user_layout2_0_0", R.layout.item_sheet_news_common_ranking_user_layout2_0);
      sKeys.put("layout/item_sheet_news_ranking_user_layout_0", R.layout.item_sheet_news_ranking_user_layout);
      sKeys.put("layout/item_sheet_news_ranking_user_layout2_0_0", R.layout.item_sheet_news_ranking_user_layout2_0);
      sKeys.put("layout/item_sheet_news_rhythm_common_ranking_user_layout2_0_0", R.layout.item_sheet_news_rhythm_common_ranking_user_layout2_0);
      sKeys.put("layout/item_sheet_news_rhythm_ranking_user_layout2_0_0", R.layout.item_sheet_news_rhythm_ranking_user_layout2_0);
      sKeys.put("layout/item_sheet_ranking_top_user_layout_0", R.layout.item_sheet_ranking_top_user_layout);
      sKeys.put("layout/item_sheet_ranking_user_layout_0", R.layout.item_sheet_ranking_user_layout);
      sKeys.put("layout/item_sheet_theme_large_row_layout_0", R.layout.item_sheet_theme_large_row_layout);
      sKeys.put("layout/item_sheet_theme_layout_0", R.layout.item_sheet_theme_layout);
      sKeys.put("layout/item_sheet_upload_log_layout_0", R.layout.item_sheet_upload_log_layout);
      sKeys.put("layout/item_show_video_layout_0", R.layout.item_show_video_layout);
      sKeys.put("layout/item_skin_layout_0", R.layout.item_skin_layout);
      sKeys.put("layout/item_theme_sheet_vp_layout_0", R.layout.item_theme_sheet_vp_layout);
      sKeys.put("layout/item_timeline_pk_layout_0", R.layout.item_timeline_pk_layout);
      sKeys.put("layout/item_timeline_player_trends_layout_0", R.layout.item_timeline_player_trends_layout);
      sKeys.put("layout/item_timeline_rhythm_create_layout_0", R.layout.item_timeline_rhythm_create_layout);
      sKeys.put("layout/item_timeline_top_player_layout_0", R.layout.item_timeline_top_player_layout);
      sKeys.put("layout/item_together_sheets_layout_0", R.layout.item_together_sheets_layout);
      sKeys.put("layout/item_tone_tip_layout_0", R.layout.item_tone_tip_layout);
      sKeys.put("layout/item_upload_footer_0", R.layout.item_upload_footer);
      sKeys.put("layout/item_vip_center_activities_layout_0", R.layout.item_vip_center_activities_layout);
      sKeys.put("layout/item_vip_center_common_activities_layout_0", R.layout.item_vip_center_common_activities_layout);
      sKeys.put("layout/item_vip_center_product_layout_0", R.layout.item_vip_center_product_layout);
      sKeys.put("layout/item_vip_free_sheet_layout_0", R.layout.item_vip_free_sheet_layout);
      sKeys.put("layout/item_vip_product_layout_0", R.layout.item_vip_product_layout);
      sKeys.put("layout/item_voice_keyword_layout_0", R.layout.item_voice_keyword_layout);
      sKeys.put("layout/item_voting_layout_0", R.layout.item_voting_layout);
      sKeys.put("layout/item_wechat_file_layout_0", R.layout.item_wechat_file_layout);
      sKeys.put("layout/item_zero_base_layout_0", R.layout.item_zero_base_layout);
      sKeys.put("layout/layout_base_sheet_footer_0", R.layout.layout_base_sheet_footer);
      sKeys.put("layout/pager_recent_sheet_layout_0", R.layout.pager_recent_sheet_layout);
      sKeys.put("layout/piano_gift_layout_0", R.layout.piano_gift_layout);
      sKeys.put("layout/rhythm_item_new_layout_0", R.layout.rhythm_item_new_layout);
      // This is the only key for stage_item_normal_layout, and it names the "layout-v26" folder. A
      // tag reading "layout/stage_item_normal_layout_0" finds nothing in this map and gets null.
      sKeys.put("layout-v26/stage_item_normal_layout_0", R.layout.stage_item_normal_layout);
      sKeys.put("layout/together_invite_item_layout_0", R.layout.together_invite_item_layout);
      sKeys.put("layout/zero_based_item_layout_0", R.layout.zero_based_item_layout);
      sKeys.put("layout/zero_based_item_tips_layout_0", R.layout.zero_based_item_tips_layout);
    }
  }

  // Maps binding variable ids to their names.
  public static class BrLookup {
    /**
     * The capacity of 76 matches keys 0 through 75, so the backing arrays never grow. SparseArray
     * keeps its keys sorted and places each put by binary search. Because the puts below come in
     * strictly ascending order, each one lands at the end with no shifting of earlier entries. A
     * get() for an id outside 0..75 returns null.
     */
    public static final SparseArray<String> sKeys = new SparseArray<String>(76);

    static {
      // The ids here run consecutively from 0 to 75 in the ASCII order of their names. "_all" gets
      // 0 because '_' (95) sorts before every lowercase letter ('a' is 97). Each id appears once;
      // a repeated put of the same id would replace the earlier name.
      sKeys.put(0, "_all");
      sKeys.put(1, "avatar");
      sKeys.put(2, "badge");
      sKeys.put(3, "calendar");
      sKeys.put(4, "card");
      sKeys.put(5, "catalog");
      sKeys.put(6, "color");
      sKeys.put(7, "column");
      sKeys.put(8, "country");
      sKeys.put(9, "course");
      // "courseVM" precedes "courseViewModel" because after "courseV" the character 'M' (77) sorts
      // before 'i' (105). The same ordering places "homeVM" at 20 before "homeViewModel" at 21.
      sKeys.put(10, "courseVM");
      sKeys.put(11, "courseViewModel");
      sKeys.put(12, "data");
      sKeys.put(13, "day");
      sKeys.put(14, "device");
      sKeys.put(15, "deviceVM");
      sKeys.put(16, "game");
      // "gameVM" (17) and "gameVm" (18) differ only in the case of one letter and are separate
      // variables with separate ids. 'M' (77) sorts before 'm' (109), which fixes their order.
      // Lookup by name must match case exactly.
      sKeys.put(17, "gameVM");
      sKeys.put(18, "gameVm");
      sKeys.put(19, "guide");
      sKeys.put(20, "homeVM");
      sKeys.put(21, "homeViewModel");
      sKeys.put(22, "honor");
      sKeys.put(23, "honorAward");
      sKeys.put(24, "img");
      sKeys.put(25, "info");
      sKeys.put(26, "invite");
      sKeys.put(27, "item");
      sKeys.put(28, "learnLog");
      sKeys.put(29, "like");
      sKeys.put(30, "listen");
      sKeys.put(31, "log");
      sKeys.put(32, "lyrics");
      sKeys.put(33, "material");
      sKeys.put(34, "message");
      sKeys.put(35, "mine");
      sKeys.put(36, "month");
      sKeys.put(37, "node");
      sKeys.put(38, "notice");
      sKeys.put(39, "notify");
      sKeys.put(40, "params");
      sKeys.put(41, "part");
      sKeys.put(42, "path");
      sKeys.put(43, "play");
      sKeys.put(44, "player");
      sKeys.put(45, "protocol");
      sKeys.put(46, "ranking");
      sKeys.put(47, "recommendSheetsItem");
      sKeys.put(48, "recommendVideo");
      sKeys.put(49, "reward");
      sKeys.put(50, "rhythm");
      sKeys.put(51, "row");
      sKeys.put(52, "shareCard");
      sKeys.put(53, "sheet");
      sKeys.put(54, "sheetVM");
      // "sheetVM" (54) and "sheetVm" (55) are distinct entries for the same reason as "gameVM" and
      // "gameVm": uppercase 'M' orders first, and the names are compared case-sensitively.
      sKeys.put(55, "sheetVm");
      sKeys.put(56, "skin");
      sKeys.put(57, "stage");
      sKeys.put(58, "theme");
      // "timeLine" (59) and "timeline" (60) are two different variable names. 'L' (76) sorts
      // before 'l' (108), so the camel-case spelling takes the lower id.
      sKeys.put(59, "timeLine");
      sKeys.put(60, "timeline");
      sKeys.put(61, "tone");
      sKeys.put(62, "topEntry");
      sKeys.put(63, "topTip");
      sKeys.put(64, "user");
      // Three names share the "userV" prefix and are ordered by their next character. 'M' (77)
      // gives "userVM" id 65, 'i' (105) gives "userViewModel" id 66, and 'm' (109) gives "userVm"
      // id 67. All three are distinct variables.
      sKeys.put(65, "userVM");
      sKeys.put(66, "userViewModel");
      sKeys.put(67, "userVm");
      sKeys.put(68, "video");
      sKeys.put(69, "vipProduct");
      sKeys.put(70, "vm");
      sKeys.put(71, "voice");
      sKeys.put(72, "voiceVM");
      sKeys.put(73, "voting");
      sKeys.put(74, "way");
      sKeys.put(75, "year");
    }
  }
}
