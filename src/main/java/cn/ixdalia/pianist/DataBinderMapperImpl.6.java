package cn.ixdalia.pianist;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import cn.ixdalia.pianist.databinding.ItemPracticeCalendarLayoutBindingImpl;
import cn.ixdalia.pianist.databinding.ItemProtocolLayoutBindingImpl;
import cn.ixdalia.pianist.databinding.ItemProtocolToneLayoutBindingImpl;
import cn.ixdalia.pianist.databinding.ItemRecentSheetsLayoutBindingImpl;
import cn.ixdalia.pianist.databinding.ItemRecentSheetsNotationLayoutBindingImpl;
import cn.ixdalia.pianist.databinding.ItemRecentSheetsNotationListLayoutBindingImpl;
import cn.ixdalia.pianist.databinding.ItemRecentSheetsRhythmLayoutBindingImpl;
import cn.ixdalia.pianist.databinding.ItemRecentSheetsRhythmListLayoutBindingImpl;
import cn.ixdalia.pianist.databinding.ItemRechargeRewardBindingImpl;
import cn.ixdalia.pianist.databinding.ItemRhythmChooseTitleLayoutBindingImpl;
import cn.ixdalia.pianist.databinding.ItemRhythmCreateChooseLayoutBindingImpl;
import cn.ixdalia.pianist.databinding.ItemRhythmCreateListLayoutBindingImpl;
import cn.ixdalia.pianist.databinding.ItemRhythmCreateUnpublishedListLayoutBindingImpl;
import cn.ixdalia.pianist.databinding.ItemRhythmGameRewardImgBindingImpl;
import cn.ixdalia.pianist.databinding.ItemRhythmGameRewardLayoutBindingImpl;
import cn.ixdalia.pianist.databinding.ItemRhythmGameSheetLayoutBindingImpl;
import cn.ixdalia.pianist.databinding.ItemRhythmLengthLayoutBindingImpl;
import cn.ixdalia.pianist.databinding.ItemRhythmLetterLayoutBindingImpl;
import cn.ixdalia.pianist.databinding.ItemRhythmRankingLayoutBindingImpl;
import cn.ixdalia.pianist.databinding.ItemRhythmSettingLayoutBindingImpl;
import cn.ixdalia.pianist.databinding.ItemRhythmUnitLayoutBindingImpl;
import cn.ixdalia.pianist.databinding.ItemSearchHotHistoryLayoutBindingImpl;
import cn.ixdalia.pianist.databinding.ItemSearchHotWrodLayoutBindingImpl;
import cn.ixdalia.pianist.databinding.ItemSearchResultEditLayoutBindingImpl;
import cn.ixdalia.pianist.databinding.ItemSearchResultVotingLayoutBindingImpl;
import cn.ixdalia.pianist.databinding.ItemSearchWordMatchLayoutBindingImpl;
import cn.ixdalia.pianist.databinding.ItemSheetHotLayoutBindingImpl;
import cn.ixdalia.pianist.databinding.ItemSheetLyricsListLayoutBindingImpl;
import cn.ixdalia.pianist.databinding.ItemSheetNewLayoutBindingImpl;
import cn.ixdalia.pianist.databinding.ItemSheetNewLayoutBindingLandImpl;
import cn.ixdalia.pianist.databinding.ItemSheetNewsCommonRankingUserLayout20BindingImpl;
import cn.ixdalia.pianist.databinding.ItemSheetNewsCommonRankingUserLayoutBindingImpl;
import cn.ixdalia.pianist.databinding.ItemSheetNewsRankingUserLayout20BindingImpl;
import cn.ixdalia.pianist.databinding.ItemSheetNewsRankingUserLayoutBindingImpl;
import cn.ixdalia.pianist.databinding.ItemSheetNewsRhythmCommonRankingUserLayout20BindingImpl;
import cn.ixdalia.pianist.databinding.ItemSheetNewsRhythmRankingUserLayout20BindingImpl;
import cn.ixdalia.pianist.databinding.ItemSheetRankingTopUserLayoutBindingImpl;
import cn.ixdalia.pianist.databinding.ItemSheetRankingUserLayoutBindingImpl;
import cn.ixdalia.pianist.databinding.ItemSheetThemeLargeRowLayoutBindingImpl;
import cn.ixdalia.pianist.databinding.ItemSheetThemeLayoutBindingImpl;
import cn.ixdalia.pianist.databinding.ItemSheetUploadLogLayoutBindingImpl;
import cn.ixdalia.pianist.databinding.ItemShowVideoLayoutBindingImpl;
import cn.ixdalia.pianist.databinding.ItemSkinLayoutBindingImpl;
import cn.ixdalia.pianist.databinding.ItemThemeSheetVpLayoutBindingImpl;
import cn.ixdalia.pianist.databinding.ItemTimelinePkLayoutBindingImpl;
import cn.ixdalia.pianist.databinding.ItemTimelinePlayerTrendsLayoutBindingImpl;
import cn.ixdalia.pianist.databinding.ItemTimelineRhythmCreateLayoutBindingImpl;
import cn.ixdalia.pianist.databinding.ItemTimelineTopPlayerLayoutBindingImpl;
import cn.ixdalia.pianist.databinding.ItemTogetherSheetsLayoutBindingImpl;
import cn.ixdalia.pianist.databinding.ItemToneTipLayoutBindingImpl;
import cn.ixdalia.pianist.databinding.ItemUploadFooterBindingImpl;

/**
 * Maps an internal layout id and the tag on a view's root to the binding class for that layout.
 * Only ids 201 to 250 are known here. A known id whose tag does not match throws, while an unknown
 * id returns null.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * This is a public static final int, a compile-time constant. Java copies its value into any
   * class that reads it, so a change here reaches those classes only when they are recompiled too.
   */
  public static final int LAYOUT_VERSION = 5;

  /**
   * The ids run 201 to 250 with no gaps, one per layout, in alphabetical order of layout name.
   * They serve as switch case labels, so each must be unique; Java rejects duplicate case labels.
   * A caller's internalId must use these same values or the lookup returns null.
   */
  private static final int LAYOUT_ITEMPRACTICECALENDARLAYOUT = 201;

  private static final int LAYOUT_ITEMPROTOCOLLAYOUT = 202;

  private static final int LAYOUT_ITEMPROTOCOLTONELAYOUT = 203;

  private static final int LAYOUT_ITEMRECENTSHEETSLAYOUT = 204;

  private static final int LAYOUT_ITEMRECENTSHEETSNOTATIONLAYOUT = 205;

  private static final int LAYOUT_ITEMRECENTSHEETSNOTATIONLISTLAYOUT = 206;

  private static final int LAYOUT_ITEMRECENTSHEETSRHYTHMLAYOUT = 207;

  private static final int LAYOUT_ITEMRECENTSHEETSRHYTHMLISTLAYOUT = 208;

  private static final int LAYOUT_ITEMRECHARGEREWARD = 209;

  private static final int LAYOUT_ITEMRHYTHMCHOOSETITLELAYOUT = 210;

  private static final int LAYOUT_ITEMRHYTHMCREATECHOOSELAYOUT = 211;

  private static final int LAYOUT_ITEMRHYTHMCREATELISTLAYOUT = 212;

  private static final int LAYOUT_ITEMRHYTHMCREATEUNPUBLISHEDLISTLAYOUT = 213;

  private static final int LAYOUT_ITEMRHYTHMGAMEREWARDIMG = 214;

  private static final int LAYOUT_ITEMRHYTHMGAMEREWARDLAYOUT = 215;

  private static final int LAYOUT_ITEMRHYTHMGAMESHEETLAYOUT = 216;

  private static final int LAYOUT_ITEMRHYTHMLENGTHLAYOUT = 217;

  private static final int LAYOUT_ITEMRHYTHMLETTERLAYOUT = 218;

  private static final int LAYOUT_ITEMRHYTHMRANKINGLAYOUT = 219;

  private static final int LAYOUT_ITEMRHYTHMSETTINGLAYOUT = 220;

  private static final int LAYOUT_ITEMRHYTHMUNITLAYOUT = 221;

  private static final int LAYOUT_ITEMSEARCHHOTHISTORYLAYOUT = 222;

  private static final int LAYOUT_ITEMSEARCHHOTWRODLAYOUT = 223;

  private static final int LAYOUT_ITEMSEARCHRESULTEDITLAYOUT = 224;

  private static final int LAYOUT_ITEMSEARCHRESULTVOTINGLAYOUT = 225;

  private static final int LAYOUT_ITEMSEARCHWORDMATCHLAYOUT = 226;

  private static final int LAYOUT_ITEMSHEETHOTLAYOUT = 227;

  private static final int LAYOUT_ITEMSHEETLYRICSLISTLAYOUT = 228;

  private static final int LAYOUT_ITEMSHEETNEWLAYOUT = 229;

  private static final int LAYOUT_ITEMSHEETNEWSCOMMONRANKINGUSERLAYOUT = 230;

  /**
   * Constants ending in "2" belong to the layouts whose names end in "layout2_0". Each pairs with
   * a plain-named constant next to it, such as 230 and 231, and the two lead to different binding
   * classes.
   */
  private static final int LAYOUT_ITEMSHEETNEWSCOMMONRANKINGUSERLAYOUT2 = 231;

  private static final int LAYOUT_ITEMSHEETNEWSRANKINGUSERLAYOUT = 232;

  /**
   * This is paired with 232 in the same way: 233 takes the "layout2_0" tag and builds the
   * "Layout20" binding.
   */
  private static final int LAYOUT_ITEMSHEETNEWSRANKINGUSERLAYOUT2 = 233;

  /**
   * There is no plain-named rhythm counterpart for 234 or 235. Only the "layout2_0" forms of the
   * rhythm ranking layouts are mapped.
   */
  private static final int LAYOUT_ITEMSHEETNEWSRHYTHMCOMMONRANKINGUSERLAYOUT2 = 234;

  private static final int LAYOUT_ITEMSHEETNEWSRHYTHMRANKINGUSERLAYOUT2 = 235;

  private static final int LAYOUT_ITEMSHEETRANKINGTOPUSERLAYOUT = 236;

  private static final int LAYOUT_ITEMSHEETRANKINGUSERLAYOUT = 237;

  private static final int LAYOUT_ITEMSHEETTHEMELARGEROWLAYOUT = 238;

  private static final int LAYOUT_ITEMSHEETTHEMELAYOUT = 239;

  private static final int LAYOUT_ITEMSHEETUPLOADLOGLAYOUT = 240;

  private static final int LAYOUT_ITEMSHOWVIDEOLAYOUT = 241;

  private static final int LAYOUT_ITEMSKINLAYOUT = 242;

  private static final int LAYOUT_ITEMTHEMESHEETVPLAYOUT = 243;

  private static final int LAYOUT_ITEMTIMELINEPKLAYOUT = 244;

  private static final int LAYOUT_ITEMTIMELINEPLAYERTRENDSLAYOUT = 245;

  private static final int LAYOUT_ITEMTIMELINERHYTHMCREATELAYOUT = 246;

  private static final int LAYOUT_ITEMTIMELINETOPPLAYERLAYOUT = 247;

  private static final int LAYOUT_ITEMTOGETHERSHEETSLAYOUT = 248;

  private static final int LAYOUT_ITEMTONETIPLAYOUT = 249;

  private static final int LAYOUT_ITEMUPLOADFOOTER = 250;

  /**
   * The component is handed unchanged to the binding constructor, and the view becomes that
   * binding's root. The tag is tested with equals() on a string literal, so a null tag or a
   * non-String tag never matches and ends in the IllegalArgumentException for that id. A null tag
   * gives the message "Received: null".
   */
  public final ViewDataBinding getViewDataBinding(DataBindingComponent component, View view,
      int internalId, Object tag) {
    // Each case accepts exactly one tag string, except item_sheet_new_layout, which accepts two. A
    // mismatch is reported as an exception rather than a null result, so callers can tell a bad
    // tag from an unknown id.
    switch(internalId) {
      case LAYOUT_ITEMPRACTICECALENDARLAYOUT: {
        // A tag is the layout's folder, then "/", then the layout name, then "_0". The comparison
        // is exact and case-sensitive, so a tag with a different suffix or folder throws.
        if ("layout/item_practice_calendar_layout_0".equals(tag)) {
          return new ItemPracticeCalendarLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_practice_calendar_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPROTOCOLLAYOUT: {
        if ("layout/item_protocol_layout_0".equals(tag)) {
          return new ItemProtocolLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_protocol_layout is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMPROTOCOLTONELAYOUT: {
        if ("layout/item_protocol_tone_layout_0".equals(tag)) {
          return new ItemProtocolToneLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_protocol_tone_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMRECENTSHEETSLAYOUT: {
        if ("layout/item_recent_sheets_layout_0".equals(tag)) {
          return new ItemRecentSheetsLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_recent_sheets_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMRECENTSHEETSNOTATIONLAYOUT: {
        if ("layout/item_recent_sheets_notation_layout_0".equals(tag)) {
          return new ItemRecentSheetsNotationLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_recent_sheets_notation_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMRECENTSHEETSNOTATIONLISTLAYOUT: {
        if ("layout/item_recent_sheets_notation_list_layout_0".equals(tag)) {
          return new ItemRecentSheetsNotationListLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_recent_sheets_notation_list_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMRECENTSHEETSRHYTHMLAYOUT: {
        if ("layout/item_recent_sheets_rhythm_layout_0".equals(tag)) {
          return new ItemRecentSheetsRhythmLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_recent_sheets_rhythm_layout is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMRECENTSHEETSRHYTHMLISTLAYOUT: {
        if ("layout/item_recent_sheets_rhythm_list_layout_0".equals(tag)) {
          return new ItemRecentSheetsRhythmListLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_recent_sheets_rhythm_list_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMRECHARGEREWARD: {
        if ("layout/item_recharge_reward_0".equals(tag)) {
          return new ItemRechargeRewardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_recharge_reward is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMRHYTHMCHOOSETITLELAYOUT: {
        if ("layout/item_rhythm_choose_title_layout_0".equals(tag)) {
          return new ItemRhythmChooseTitleLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_rhythm_choose_title_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMRHYTHMCREATECHOOSELAYOUT: {
        if ("layout/item_rhythm_create_choose_layout_0".equals(tag)) {
          return new ItemRhythmCreateChooseLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_rhythm_create_choose_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMRHYTHMCREATELISTLAYOUT: {
        if ("layout/item_rhythm_create_list_layout_0".equals(tag)) {
          return new ItemRhythmCreateListLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_rhythm_create_list_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMRHYTHMCREATEUNPUBLISHEDLISTLAYOUT: {
        if ("layout/item_rhythm_create_unpublished_list_layout_0".equals(tag)) {
          return new ItemRhythmCreateUnpublishedListLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_rhythm_create_unpublished_list_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMRHYTHMGAMEREWARDIMG: {
        if ("layout/item_rhythm_game_reward_img_0".equals(tag)) {
          return new ItemRhythmGameRewardImgBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_rhythm_game_reward_img is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMRHYTHMGAMEREWARDLAYOUT: {
        if ("layout/item_rhythm_game_reward_layout_0".equals(tag)) {
          return new ItemRhythmGameRewardLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_rhythm_game_reward_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMRHYTHMGAMESHEETLAYOUT: {
        if ("layout/item_rhythm_game_sheet_layout_0".equals(tag)) {
          return new ItemRhythmGameSheetLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_rhythm_game_sheet_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMRHYTHMLENGTHLAYOUT: {
        if ("layout/item_rhythm_length_layout_0".equals(tag)) {
          return new ItemRhythmLengthLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_rhythm_length_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMRHYTHMLETTERLAYOUT: {
        if ("layout/item_rhythm_letter_layout_0".equals(tag)) {
          return new ItemRhythmLetterLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_rhythm_letter_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMRHYTHMRANKINGLAYOUT: {
        if ("layout/item_rhythm_ranking_layout_0".equals(tag)) {
          return new ItemRhythmRankingLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_rhythm_ranking_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMRHYTHMSETTINGLAYOUT: {
        if ("layout/item_rhythm_setting_layout_0".equals(tag)) {
          return new ItemRhythmSettingLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_rhythm_setting_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMRHYTHMUNITLAYOUT: {
        if ("layout/item_rhythm_unit_layout_0".equals(tag)) {
          return new ItemRhythmUnitLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_rhythm_unit_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSEARCHHOTHISTORYLAYOUT: {
        if ("layout/item_search_hot_history_layout_0".equals(tag)) {
          return new ItemSearchHotHistoryLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_search_hot_history_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSEARCHHOTWRODLAYOUT: {
        // The tag and the class name follow the layout name exactly as it is spelled. Any change
        // to that spelling has to be made in the tag, the error text and the class together, or
        // lookups for this id will throw.
        if ("layout/item_search_hot_wrod_layout_0".equals(tag)) {
          return new ItemSearchHotWrodLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_search_hot_wrod_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSEARCHRESULTEDITLAYOUT: {
        if ("layout/item_search_result_edit_layout_0".equals(tag)) {
          return new ItemSearchResultEditLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_search_result_edit_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSEARCHRESULTVOTINGLAYOUT: {
        if ("layout/item_search_result_voting_layout_0".equals(tag)) {
          return new ItemSearchResultVotingLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_search_result_voting_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSEARCHWORDMATCHLAYOUT: {
        if ("layout/item_search_word_match_layout_0".equals(tag)) {
          return new ItemSearchWordMatchLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_search_word_match_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSHEETHOTLAYOUT: {
        if ("layout/item_sheet_hot_layout_0".equals(tag)) {
          return new ItemSheetHotLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_sheet_hot_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSHEETLYRICSLISTLAYOUT: {
        if ("layout/item_sheet_lyrics_list_layout_0".equals(tag)) {
          return new ItemSheetLyricsListLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_sheet_lyrics_list_layout is invalid. Received: " + tag);
      }
      // The portrait tag is checked first, but the two branches cannot overlap, because each
      // compares the whole tag string.
      case  LAYOUT_ITEMSHEETNEWLAYOUT: {
        if ("layout/item_sheet_new_layout_0".equals(tag)) {
          return new ItemSheetNewLayoutBindingImpl(component, view);
        }
        // This is the only id that accepts two tags. A tag under "layout-land/" selects the
        // separate ItemSheetNewLayoutBindingLandImpl class. Both checks are exact string matches,
        // so their order does not matter. A root tagged under any other folder, such as another
        // qualifier, falls through to the throw below unless a branch of its own is added here.
        if ("layout-land/item_sheet_new_layout_0".equals(tag)) {
          return new ItemSheetNewLayoutBindingLandImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_sheet_new_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSHEETNEWSCOMMONRANKINGUSERLAYOUT: {
        if ("layout/item_sheet_news_common_ranking_user_layout_0".equals(tag)) {
          return new ItemSheetNewsCommonRankingUserLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_sheet_news_common_ranking_user_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSHEETNEWSCOMMONRANKINGUSERLAYOUT2: {
        // The layout name here already ends in "2_0", and the usual "_0" is appended after it,
        // giving "_0_0". The constant name keeps only the "2", and the class name joins the two
        // parts as "Layout20". Renaming the layout means changing the tag, the error text and the
        // class together.
        if ("layout/item_sheet_news_common_ranking_user_layout2_0_0".equals(tag)) {
          return new ItemSheetNewsCommonRankingUserLayout20BindingImpl(component, view);
        }
        // The error text names the layout as "item_sheet_news_common_ranking_user_layout2_0",
        // without the trailing "_0" of the tag. This matches the pattern of every other case.
        throw new IllegalArgumentException("The tag for item_sheet_news_common_ranking_user_layout2_0 is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSHEETNEWSRANKINGUSERLAYOUT: {
        if ("layout/item_sheet_news_ranking_user_layout_0".equals(tag)) {
          return new ItemSheetNewsRankingUserLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_sheet_news_ranking_user_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSHEETNEWSRANKINGUSERLAYOUT2: {
        if ("layout/item_sheet_news_ranking_user_layout2_0_0".equals(tag)) {
          return new ItemSheetNewsRankingUserLayout20BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_sheet_news_ranking_user_layout2_0 is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSHEETNEWSRHYTHMCOMMONRANKINGUSERLAYOUT2: {
        if ("layout/item_sheet_news_rhythm_common_ranking_user_layout2_0_0".equals(tag)) {
          return new ItemSheetNewsRhythmCommonRankingUserLayout20BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_sheet_news_rhythm_common_ranking_user_layout2_0 is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSHEETNEWSRHYTHMRANKINGUSERLAYOUT2: {
        if ("layout/item_sheet_news_rhythm_ranking_user_layout2_0_0".equals(tag)) {
          return new ItemSheetNewsRhythmRankingUserLayout20BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_sheet_news_rhythm_ranking_user_layout2_0 is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSHEETRANKINGTOPUSERLAYOUT: {
        if ("layout/item_sheet_ranking_top_user_layout_0".equals(tag)) {
          return new ItemSheetRankingTopUserLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_sheet_ranking_top_user_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSHEETRANKINGUSERLAYOUT: {
        if ("layout/item_sheet_ranking_user_layout_0".equals(tag)) {
          return new ItemSheetRankingUserLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_sheet_ranking_user_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSHEETTHEMELARGEROWLAYOUT: {
        if ("layout/item_sheet_theme_large_row_layout_0".equals(tag)) {
          return new ItemSheetThemeLargeRowLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_sheet_theme_large_row_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSHEETTHEMELAYOUT: {
        if ("layout/item_sheet_theme_layout_0".equals(tag)) {
          return new ItemSheetThemeLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_sheet_theme_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSHEETUPLOADLOGLAYOUT: {
        if ("layout/item_sheet_upload_log_layout_0".equals(tag)) {
          return new ItemSheetUploadLogLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_sheet_upload_log_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSHOWVIDEOLAYOUT: {
        if ("layout/item_show_video_layout_0".equals(tag)) {
          return new ItemShowVideoLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_show_video_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSKINLAYOUT: {
        if ("layout/item_skin_layout_0".equals(tag)) {
          return new ItemSkinLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_skin_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMTHEMESHEETVPLAYOUT: {
        if ("layout/item_theme_sheet_vp_layout_0".equals(tag)) {
          return new ItemThemeSheetVpLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_theme_sheet_vp_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMTIMELINEPKLAYOUT: {
        if ("layout/item_timeline_pk_layout_0".equals(tag)) {
          return new ItemTimelinePkLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_timeline_pk_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMTIMELINEPLAYERTRENDSLAYOUT: {
        if ("layout/item_timeline_player_trends_layout_0".equals(tag)) {
          return new ItemTimelinePlayerTrendsLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_timeline_player_trends_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMTIMELINERHYTHMCREATELAYOUT: {
        if ("layout/item_timeline_rhythm_create_layout_0".equals(tag)) {
          return new ItemTimelineRhythmCreateLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_timeline_rhythm_create_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMTIMELINETOPPLAYERLAYOUT: {
        if ("layout/item_timeline_top_player_layout_0".equals(tag)) {
          return new ItemTimelineTopPlayerLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_timeline_top_player_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMTOGETHERSHEETSLAYOUT: {
        if ("layout/item_together_sheets_layout_0".equals(tag)) {
          return new ItemTogetherSheetsLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_together_sheets_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMTONETIPLAYOUT: {
        if ("layout/item_tone_tip_layout_0".equals(tag)) {
          return new ItemToneTipLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_tone_tip_layout is invalid. Received: " + tag);
      }
      // This is the highest id, 250. An id added after it would need its own constant, case and
      // tag check, or it would return null instead of a binding.
      case  LAYOUT_ITEMUPLOADFOOTER: {
        if ("layout/item_upload_footer_0".equals(tag)) {
          return new ItemUploadFooterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_upload_footer is invalid. Received: " + tag);
      }
    }
    // This is reached only when internalId matches no case above. Every known id either returns a
    // binding or throws, so null here means the id is unknown, not that the tag was bad.
    return null;
  }

}
