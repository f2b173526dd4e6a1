package cn.ixdalia.pianist;
import android.util.SparseIntArray;

import androidx.databinding.DataBinderMapper;

// Static table that maps layout resource ids to their internal binding ids.
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The capacity of 267 equals the number of entries put below, so filling the table never grows
   * its backing arrays. It is only an initial size, and further entries still fit because the
   * array grows on demand. The final modifier fixes only the reference. Any code that can see this
   * public field can still change the contents through put.
   */
  public static final SparseIntArray internalIds = new SparseIntArray(267);

  static {
    // The values run from 1 to 267 with no gaps or repeats, in alphabetical order of layout name.
    // Calling put again with the same layout key replaces the earlier value rather than adding a
    // second entry, so each layout appears once. SparseIntArray keeps its keys sorted, so lookups
    // do not depend on the order of these lines. A put whose key is larger than every existing key
    // appends cheaply, while any other put shifts the later entries.
    internalIds.put(R.layout.activity_about_us, 1);
    internalIds.put(R.layout.activity_account_cancel, 2);
    internalIds.put(R.layout.activity_account_cancel_confirm, 3);
    internalIds.put(R.layout.activity_account_cancel_verify, 4);
    internalIds.put(R.layout.activity_account_setting, 5);
    internalIds.put(R.layout.activity_all_moment, 6);
    internalIds.put(R.layout.activity_apply_sheet, 7);
    internalIds.put(R.layout.activity_applying_sheet_matched, 8);
    internalIds.put(R.layout.activity_applying_sheets, 9);
    internalIds.put(R.layout.activity_avatar_setting, 10);
    internalIds.put(R.layout.activity_beyer_course, 11);
    internalIds.put(R.layout.activity_beyer_course_details, 12);
    internalIds.put(R.layout.activity_beyer_sheets_recommend, 13);
    internalIds.put(R.layout.activity_bind_new_phone, 14);
    internalIds.put(R.layout.activity_bind_phone, 15);
    internalIds.put(R.layout.activity_ble_debug, 16);
    internalIds.put(R.layout.activity_character, 17);
    internalIds.put(R.layout.activity_choice_rhythm_tone, 18);
    internalIds.put(R.layout.activity_choices_rhythm, 19);
    internalIds.put(R.layout.activity_choices_rhythm_user_theme, 20);
    internalIds.put(R.layout.activity_country_code_list, 21);
    internalIds.put(R.layout.activity_course_catalog, 22);
    internalIds.put(R.layout.activity_course_details, 23);
    internalIds.put(R.layout.activity_course_join, 24);
    internalIds.put(R.layout.activity_course_manage, 25);
    internalIds.put(R.layout.activity_course_material, 26);
    internalIds.put(R.layout.activity_course_pdf, 27);
    internalIds.put(R.layout.activity_course_unit_detail, 28);
    internalIds.put(R.layout.activity_course_units, 29);
    internalIds.put(R.layout.activity_edit_sheet_finger, 30);
    internalIds.put(R.layout.activity_edit_sheet_history, 31);
    internalIds.put(R.layout.activity_edit_user_info, 32);
    internalIds.put(R.layout.activity_feedback_settings, 33);
    internalIds.put(R.layout.activity_forget_password, 34);
    internalIds.put(R.layout.activity_free_play, 35);
    internalIds.put(R.layout.activity_free_player, 36);
    internalIds.put(R.layout.activity_game_course, 37);
    internalIds.put(R.layout.activity_gift_prompt, 38);
    internalIds.put(R.layout.activity_home_recent_list, 39);
    internalIds.put(R.layout.activity_honor_detail, 40);
    internalIds.put(R.layout.activity_honor_rules, 41);
    internalIds.put(R.layout.activity_hot_sheet_list, 42);
    internalIds.put(R.layout.activity_invite_friends, 43);
    internalIds.put(R.layout.activity_language_setting, 44);
    internalIds.put(R.layout.activity_learn_history, 45);
    internalIds.put(R.layout.activity_learn_log, 46);
    internalIds.put(R.layout.activity_like_sheet_players, 47);
    internalIds.put(R.layout.activity_liking_sheet_players, 48);
    internalIds.put(R.layout.activity_listen_course, 49);
    internalIds.put(R.layout.activity_listen_player, 50);
    internalIds.put(R.layout.activity_listen_unit_badge, 51);
    internalIds.put(R.layout.activity_login, 52);
    internalIds.put(R.layout.activity_looping_player_log, 53);
    internalIds.put(R.layout.activity_manufacturer_list, 54);
    internalIds.put(R.layout.activity_medal_cards, 55);
    internalIds.put(R.layout.activity_midi_search_association, 56);
    internalIds.put(R.layout.activity_midi_search_association_result, 57);
    internalIds.put(R.layout.activity_mine, 58);
    internalIds.put(R.layout.activity_mine_new, 59);
    internalIds.put(R.layout.activity_modify_password_phone, 60);
    internalIds.put(R.layout.activity_my_rhythm_create, 61);
    internalIds.put(R.layout.activity_new_recharge_reward, 62);
    internalIds.put(R.layout.activity_nickname_setting, 63);
    internalIds.put(R.layout.activity_notice_setting, 64);
    internalIds.put(R.layout.activity_permission_setting, 65);
    internalIds.put(R.layout.activity_piano_game_mode, 66);
    internalIds.put(R.layout.activity_piano_guide, 67);
    internalIds.put(R.layout.activity_piano_setting, 68);
    internalIds.put(R.layout.activity_practice_calendar, 69);
    internalIds.put(R.layout.activity_receive_course, 70);
    internalIds.put(R.layout.activity_register, 71);
    internalIds.put(R.layout.activity_report_user, 72);
    internalIds.put(R.layout.activity_rhythm_create, 73);
    internalIds.put(R.layout.activity_rhythm_create_replay, 74);
    internalIds.put(R.layout.activity_rhythm_create_try, 75);
    internalIds.put(R.layout.activity_rhythm_game_details, 76);
    internalIds.put(R.layout.activity_rhythm_unit_list, 77);
    internalIds.put(R.layout.activity_rhythm_unit_rank, 78);
    internalIds.put(R.layout.activity_search_pager, 79);
    internalIds.put(R.layout.activity_sheet_album, 80);
    internalIds.put(R.layout.activity_sheet_album_filter_list, 81);
    internalIds.put(R.layout.activity_sheet_album_list, 82);
    internalIds.put(R.layout.activity_sheet_details, 83);
    internalIds.put(R.layout.activity_sheet_midi_preview, 84);
    internalIds.put(R.layout.activity_sheet_player, 85);
    internalIds.put(R.layout.activity_sheet_rhythm_play, 86);
    internalIds.put(R.layout.activity_sheet_upload, 87);
    internalIds.put(R.layout.activity_sheets_collected, 88);
    internalIds.put(R.layout.activity_time_line_rhythm_create_more, 89);
    internalIds.put(R.layout.activity_together_rhythm, 90);
    internalIds.put(R.layout.activity_together_right_hand, 91);
    internalIds.put(R.layout.activity_together_room, 92);
    internalIds.put(R.layout.activity_track_list, 93);
    internalIds.put(R.layout.activity_verify_phone, 94);
    internalIds.put(R.layout.activity_vip_center, 95);
    internalIds.put(R.layout.activity_vip_products, 96);
    internalIds.put(R.layout.activity_voice_control, 97);
    internalIds.put(R.layout.activity_voting_list, 98);
    internalIds.put(R.layout.activity_zero_based, 99);
    internalIds.put(R.layout.activity_zero_based_details, 100);
    // The order follows the whole name, not the kind of layout. beyer_ sorts after every activity_
    // name and before fragment_, which is why the first non-activity layout gets 101.
    internalIds.put(R.layout.beyer_course_item_layout, 101);
    internalIds.put(R.layout.beyer_top_item_layout, 102);
    internalIds.put(R.layout.fragment_choose_skin_layout, 103);
    internalIds.put(R.layout.fragment_choose_water_fall_layout, 104);
    internalIds.put(R.layout.fragment_course_result, 105);
    internalIds.put(R.layout.fragment_custom_keyboard_color_layout, 106);
    internalIds.put(R.layout.fragment_device_connect_help, 107);
    internalIds.put(R.layout.fragment_free_player_anim_setting_dialog, 108);
    internalIds.put(R.layout.fragment_listen_player, 109);
    internalIds.put(R.layout.fragment_listen_result, 110);
    internalIds.put(R.layout.fragment_pad_tab_game, 111);
    internalIds.put(R.layout.fragment_pad_tab_practice, 112);
    internalIds.put(R.layout.fragment_pad_tab_sheet, 113);
    internalIds.put(R.layout.fragment_pad_tab_timeline, 114);
    internalIds.put(R.layout.fragment_pager_guide, 115);
    internalIds.put(R.layout.fragment_piano_player, 116);
    internalIds.put(R.layout.fragment_play_sing_score_result, 117);
    internalIds.put(R.layout.fragment_rhythm_published, 118);
    internalIds.put(R.layout.fragment_rhythm_unpublished, 119);
    internalIds.put(R.layout.fragment_rhytm_edit, 120);
    internalIds.put(R.layout.fragment_share_card, 121);
    internalIds.put(R.layout.fragment_share_game_card, 122);
    internalIds.put(R.layout.fragment_sheet_mid_upload, 123);
    internalIds.put(R.layout.fragment_sheet_stage, 124);
    internalIds.put(R.layout.fragment_sheet_vote, 125);
    internalIds.put(R.layout.fragment_stage_honor, 126);
    internalIds.put(R.layout.fragment_stage_play_result, 127);
    internalIds.put(R.layout.fragment_stage_promotion, 128);
    internalIds.put(R.layout.fragment_stage_score_result, 129);
    internalIds.put(R.layout.fragment_stage_share_card_playing, 130);
    internalIds.put(R.layout.fragment_tab_course, 131);
    internalIds.put(R.layout.fragment_tab_game, 132);
    internalIds.put(R.layout.fragment_tab_practice, 133);
    internalIds.put(R.layout.fragment_tab_sheet, 134);
    internalIds.put(R.layout.fragment_tab_timeline, 135);
    internalIds.put(R.layout.fragment_track_list, 136);
    internalIds.put(R.layout.fragment_vip_products, 137);
    // The item_ layouts take the values 138 through 259. Keeping the numbering alphabetical and
    // gap-free means a layout inserted here moves every later value up by one. The capacity on
    // internalIds then goes up by one as well to stay exact.
    internalIds.put(R.layout.item_account_cancel_layout, 138);
    internalIds.put(R.layout.item_album_layout, 139);
    internalIds.put(R.layout.item_all_moment_layout, 140);
    internalIds.put(R.layout.item_base_learn_history_type, 141);
    internalIds.put(R.layout.item_beyer_course_challenge_layout, 142);
    internalIds.put(R.layout.item_beyer_free_play_layout, 143);
    internalIds.put(R.layout.item_ble_device_layout, 144);
    internalIds.put(R.layout.item_calendar_color_layout, 145);
    internalIds.put(R.layout.item_calendar_day_layout, 146);
    internalIds.put(R.layout.item_calendar_month_layout, 147);
    internalIds.put(R.layout.item_calendar_year_layout, 148);
    internalIds.put(R.layout.item_catalog_lock_layout, 149);
    internalIds.put(R.layout.item_catalog_unlock_layout, 150);
    internalIds.put(R.layout.item_choices_rhythm_layout, 151);
    internalIds.put(R.layout.item_choices_rhythm_theme, 152);
    internalIds.put(R.layout.item_choices_rhythm_tone, 153);
    internalIds.put(R.layout.item_country_code_layout, 154);
    internalIds.put(R.layout.item_course_catalog_layout, 155);
    internalIds.put(R.layout.item_course_layout, 156);
    internalIds.put(R.layout.item_course_media_material_layout, 157);
    internalIds.put(R.layout.item_course_notation_layout, 158);
    internalIds.put(R.layout.item_course_practice_sheet_layout, 159);
    internalIds.put(R.layout.item_course_sheet_material_layout, 160);
    internalIds.put(R.layout.item_course_unit_layout, 161);
    internalIds.put(R.layout.item_default_home_sheets_layout, 162);
    internalIds.put(R.layout.item_device_protocol_layout, 163);
    internalIds.put(R.layout.item_device_tone_layout, 164);
    internalIds.put(R.layout.item_dialog_seleect_rhythm_layout, 165);
    internalIds.put(R.layout.item_edit_log_layout, 166);
    internalIds.put(R.layout.item_feedback_message_layout, 167);
    internalIds.put(R.layout.item_free_avatar_layout, 168);
    internalIds.put(R.layout.item_game_activities_ranking_layout, 169);
    internalIds.put(R.layout.item_game_activities_top_ranking_layout, 170);
    internalIds.put(R.layout.item_game_course_layout, 171);
    internalIds.put(R.layout.item_game_part_node_layout, 172);
    internalIds.put(R.layout.item_game_part_unit_node_layout, 173);
    internalIds.put(R.layout.item_home_beyer_course_layout, 174);
    internalIds.put(R.layout.item_home_course_layout, 175);
    internalIds.put(R.layout.item_home_game_course_layout, 176);
    internalIds.put(R.layout.item_home_game_layout, 177);
    internalIds.put(R.layout.item_home_recommend_videos_layout, 178);
    internalIds.put(R.layout.item_home_top_course_layout, 179);
    internalIds.put(R.layout.item_home_top_entries_layout, 180);
    internalIds.put(R.layout.item_honor_rule_layout, 181);
    internalIds.put(R.layout.item_honor_rule_user_layout, 182);
    internalIds.put(R.layout.item_invite_reward_layout, 183);
    internalIds.put(R.layout.item_language_list_layout, 184);
    internalIds.put(R.layout.item_learn_log_layout, 185);
    internalIds.put(R.layout.item_learn_sheet_columns_layout, 186);
    internalIds.put(R.layout.item_learn_sheet_row_layout, 187);
    internalIds.put(R.layout.item_learn_sheet_time_line_layout, 188);
    internalIds.put(R.layout.item_learn_text_time_line_layout, 189);
    internalIds.put(R.layout.item_like_sheet_player, 190);
    internalIds.put(R.layout.item_manufacturer_layout, 191);
    internalIds.put(R.layout.item_medal_card_layout, 192);
    internalIds.put(R.layout.item_medal_card_row_layout, 193);
    internalIds.put(R.layout.item_mine_layout, 194);
    internalIds.put(R.layout.item_new_recharge_reward, 195);
    internalIds.put(R.layout.item_notice_setting_layout, 196);
    internalIds.put(R.layout.item_phone_tone_layout, 197);
    internalIds.put(R.layout.item_piano_explain_videos_layout, 198);
    internalIds.put(R.layout.item_play_rhythm_layout, 199);
    internalIds.put(R.layout.item_play_top_user_layout, 200);
    internalIds.put(R.layout.item_practice_calendar_layout, 201);
    internalIds.put(R.layout.item_protocol_layout, 202);
    internalIds.put(R.layout.item_protocol_tone_layout, 203);
    internalIds.put(R.layout.item_recent_sheets_layout, 204);
    internalIds.put(R.layout.item_recent_sheets_notation_layout, 205);
    internalIds.put(R.layout.item_recent_sheets_notation_list_layout, 206);
    internalIds.put(R.layout.item_recent_sheets_rhythm_layout, 207);
    internalIds.put(R.layout.item_recent_sheets_rhythm_list_layout, 208);
    internalIds.put(R.layout.item_recharge_reward, 209);
    internalIds.put(R.layout.item_rhythm_choose_title_layout, 210);
    internalIds.put(R.layout.item_rhythm_create_choose_layout, 211);
    internalIds.put(R.layout.item_rhythm_create_list_layout, 212);
    internalIds.put(R.layout.item_rhythm_create_unpublished_list_layout, 213);
    internalIds.put(R.layout.item_rhythm_game_reward_img, 214);
    internalIds.put(R.layout.item_rhythm_game_reward_layout, 215);
    internalIds.put(R.layout.item_rhythm_game_sheet_layout, 216);
    internalIds.put(R.layout.item_rhythm_length_layout, 217);
    internalIds.put(R.layout.item_rhythm_letter_layout, 218);
    internalIds.put(R.layout.item_rhythm_ranking_layout, 219);
    internalIds.put(R.layout.item_rhythm_setting_layout, 220);
    internalIds.put(R.layout.item_rhythm_unit_layout, 221);
    internalIds.put(R.layout.item_search_hot_history_layout, 222);
    internalIds.put(R.layout.item_search_hot_wrod_layout, 223);
    internalIds.put(R.layout.item_search_result_edit_layout, 224);
    internalIds.put(R.layout.item_search_result_voting_layout, 225);
    internalIds.put(R.layout.item_search_word_match_layout, 226);
    internalIds.put(R.layout.item_sheet_hot_layout, 227);
    internalIds.put(R.layout.item_sheet_lyrics_list_layout, 228);
    internalIds.put(R.layout.item_sheet_new_layout, 229);
    internalIds.put(R.layout.item_sheet_news_common_ranking_user_layout, 230);
    // The 2_0 suffix is part of the resource name. This layout and the one above are separate keys
    // with separate values, 230 and 231.
    internalIds.put(R.layout.item_sheet_news_common_ranking_user_layout2_0, 231);
    internalIds.put(R.layout.item_sheet_news_ranking_user_layout, 232);
    internalIds.put(R.layout.item_sheet_news_ranking_user_layout2_0, 233);
    internalIds.put(R.layout.item_sheet_news_rhythm_common_ranking_user_layout2_0, 234);
    internalIds.put(R.layout.item_sheet_news_rhythm_ranking_user_layout2_0, 235);
    internalIds.put(R.layout.item_sheet_ranking_top_user_layout, 236);
    internalIds.put(R.layout.item_sheet_ranking_user_layout, 237);
    internalIds.put(R.layout.item_sheet_theme_large_row_layout, 238);
    internalIds.put(R.layout.item_sheet_theme_layout, 239);
    internalIds.put(R.layout.item_sheet_upload_log_layout, 240);
    internalIds.put(R.layout.item_show_video_layout, 241);
    internalIds.put(R.layout.item_skin_layout, 242);
    internalIds.put(R.layout.item_theme_sheet_vp_layout, 243);
    internalIds.put(R.layout.item_timeline_pk_layout, 244);
    internalIds.put(R.layout.item_timeline_player_trends_layout, 245);
    internalIds.put(R.layout.item_timeline_rhythm_create_layout, 246);
    internalIds.put(R.layout.item_timeline_top_player_layout, 247);
    internalIds.put(R.layout.item_together_sheets_layout, 248);
    internalIds.put(R.layout.item_tone_tip_layout, 249);
    internalIds.put(R.layout.item_upload_footer, 250);
    internalIds.put(R.layout.item_vip_center_activities_layout, 251);
    internalIds.put(R.layout.item_vip_center_common_activities_layout, 252);
    internalIds.put(R.layout.item_vip_center_product_layout, 253);
    internalIds.put(R.layout.item_vip_free_sheet_layout, 254);
    internalIds.put(R.layout.item_vip_product_layout, 255);
    internalIds.put(R.layout.item_voice_keyword_layout, 256);
    internalIds.put(R.layout.item_voting_layout, 257);
    internalIds.put(R.layout.item_wechat_file_layout, 258);
    internalIds.put(R.layout.item_zero_base_layout, 259);
    internalIds.put(R.layout.layout_base_sheet_footer, 260);
    internalIds.put(R.layout.pager_recent_sheet_layout, 261);
    internalIds.put(R.layout.piano_gift_layout, 262);
    internalIds.put(R.layout.rhythm_item_new_layout, 263);
    internalIds.put(R.layout.stage_item_normal_layout, 264);
    internalIds.put(R.layout.together_invite_item_layout, 265);
    internalIds.put(R.layout.zero_based_item_layout, 266);
    // This is the last entry. Its value, 267, equals both the entry count and the capacity given
    // to SparseIntArray. A layout added after it would take 268, and the capacity would become 268
    // to keep the table exactly sized.
    internalIds.put(R.layout.zero_based_item_tips_layout, 267);
  }

}
