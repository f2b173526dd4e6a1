/*
 * Turns a layout resource id plus the root view inflated from it into the matching
 * ViewDataBinding, and answers reverse lookups from view tags to layout ids and from variable ids
 * to names. getDataBinder maps the resource id to an internal id from 1 to 267 through
 * internalIds, requires a non-null root tag, and hands off to one of six range methods chosen by
 * (internalId - 1) / 50. Each range method compares the tag with fixed strings and then either
 * constructs one binding class or throws IllegalArgumentException. getLayoutId reads
 * InnerLayoutIdLookup and convertBrIdToString reads BrLookup, two static tables filled once on
 * first use.
 */
package cn.ixdalia.pianist;

import android.util.SparseArray;
import android.util.SparseIntArray;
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
import cn.ixdalia.pianist.databinding.ItemVipCenterActivitiesLayoutBindingImpl;
import cn.ixdalia.pianist.databinding.ItemVipCenterCommonActivitiesLayoutBindingImpl;
import cn.ixdalia.pianist.databinding.ItemVipCenterProductLayoutBindingImpl;
import cn.ixdalia.pianist.databinding.ItemVipFreeSheetLayoutBindingImpl;
import cn.ixdalia.pianist.databinding.ItemVipProductLayoutBindingImpl;
import cn.ixdalia.pianist.databinding.ItemVoiceKeywordLayoutBindingImpl;
import cn.ixdalia.pianist.databinding.ItemVotingLayoutBindingImpl;
import cn.ixdalia.pianist.databinding.ItemWechatFileLayoutBindingImpl;
import cn.ixdalia.pianist.databinding.ItemZeroBaseLayoutBindingImpl;
import cn.ixdalia.pianist.databinding.LayoutBaseSheetFooterBindingImpl;
import cn.ixdalia.pianist.databinding.PagerRecentSheetLayoutBindingImpl;
import cn.ixdalia.pianist.databinding.PianoGiftLayoutBindingImpl;
import cn.ixdalia.pianist.databinding.RhythmItemNewLayoutBindingImpl;
import cn.ixdalia.pianist.databinding.StageItemNormalLayoutBindingImpl;
import cn.ixdalia.pianist.databinding.StageItemNormalLayoutBindingV26Impl;
import cn.ixdalia.pianist.databinding.TogetherInviteItemLayoutBindingImpl;
import cn.ixdalia.pianist.databinding.ZeroBasedItemLayoutBindingImpl;
import cn.ixdalia.pianist.databinding.ZeroBasedItemTipsLayoutBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

// Static table that maps layout resource ids to their internal binding ids.
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Keys are R.layout ids and values are the internal ids the dispatch works on.
   * SparseIntArray.get returns 0 for a missing key, so internal ids start at 1, and a 0 from
   * getDataBinder's lookup means the layout has no binding here. The capacity of 267 equals the
   * number of puts in the block below, so the backing arrays never grow while it runs. The block
   * runs when this outer class is initialized, before any instance exists, so every method sees a
   * full table. The field is public and mutable, so a put from elsewhere would change the dispatch
   * for every caller.
   */
  public static final SparseIntArray internalIds = new SparseIntArray(267);

  static {
    // Ids run from 1 to 267 without gaps, and getDataBinder relies on that. (internalId - 1) / 50
    // puts 1 to 50 in block 0, 51 to 100 in block 1, and so on up to 251 to 267 in block 5, and
    // each block has its own method. Renumbering a layout means moving its case to the method for
    // its new block and keeping its case label equal to the value put here. For activity_about_us
    // that label is LAYOUT_ACTIVITYABOUTUS, which is also 1.
    internalIds.put(R.layout.activity_about_us, 1);
    // SparseIntArray keeps its keys sorted whatever order the puts come in, so the order of these
    // lines does not affect lookups. A second put for the same resource id would replace the
    // earlier internal id rather than add an entry, leaving one of the two layouts unreachable
    // through getDataBinder.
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
    // One entry serves both the default and the layout-land file of activity_learn_log, because
    // both files share a single R.layout id. The case for 46 in createBindingForLayout picks the
    // binding class from the root tag instead.
    internalIds.put(R.layout.activity_learn_log, 46);
    internalIds.put(R.layout.activity_like_sheet_players, 47);
    internalIds.put(R.layout.activity_liking_sheet_players, 48);
    internalIds.put(R.layout.activity_listen_course, 49);
    internalIds.put(R.layout.activity_listen_player, 50);
    // First id of block 1: (51 - 1) / 50 = 1, so internalGetViewDataBinding builds this layout.
    // activity_listen_player on the previous line gives (50 - 1) / 50 = 0, which makes it the last
    // layout createBindingForLayout handles. Integer division drops the remainder, which is why
    // the boundary falls between 50 and 51 and not between 49 and 50.
    internalIds.put(R.layout.activity_listen_unit_badge, 51);
    // activity_login also has a layout-land file. Both files reach internal id 52, and case 52 in
    // internalGetViewDataBinding tests the default tag first and the layout-land tag second.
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
    // 71 gives (71 - 1) / 50 = 1, so this two-file layout is also resolved in
    // internalGetViewDataBinding, where the tag tells the default and landscape roots apart as it
    // does for activity_login.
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
    // Another layout with a layout-land file. Its case, 83, tests the layout-land tag before the
    // default one.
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
    // Voice control at 97 still lies in block 1, since (97 - 1) / 50 = 1. Its case returns the
    // landscape binding only when the root carries the layout-land tag.
    internalIds.put(R.layout.activity_voice_control, 97);
    internalIds.put(R.layout.activity_voting_list, 98);
    internalIds.put(R.layout.activity_zero_based, 99);
    // 100 closes block 1, because (100 - 1) / 50 = 1 by integer division. 101 on the next line
    // gives 100 / 50 = 2 and moves on to getLayoutBinding.
    internalIds.put(R.layout.activity_zero_based_details, 100);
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
    // Opens block 3: (151 - 1) / 50 = 3, so getDataBinder2 constructs this layout and the 49 after
    // it, up to 200.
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
    // Opens block 4, since (201 - 1) / 50 = 4. getViewDataBinding handles 201 to 250 with the
    // LAYOUT_ITEM constants as case labels, so each of those constants must keep the value set
    // here.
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
    // The only item layout in this table with a layout-land file. Id 229, in block 4, leads to a
    // case that accepts either tag under this one internal id.
    internalIds.put(R.layout.item_sheet_new_layout, 229);
    internalIds.put(R.layout.item_sheet_news_common_ranking_user_layout, 230);
    // The layout name itself ends in "2_0", and the root tag adds one more "_0". The case for 231
    // therefore expects "layout/item_sheet_news_common_ranking_user_layout2_0_0", with the suffix
    // doubled.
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
    // Opens block 5, since (251 - 1) / 50 = 5; createBinding251To267 handles this id and every
    // later one.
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
    // Both the default and the layout-v26 file of stage_item_normal_layout use this single entry,
    // because R.layout holds one id per file name whatever folder the file lives in.
    internalIds.put(R.layout.stage_item_normal_layout, 264);
    internalIds.put(R.layout.together_invite_item_layout, 265);
    internalIds.put(R.layout.zero_based_item_layout, 266);
    // Last id: (267 - 1) / 50 = 5. A new layout numbered 268 to 300 would still fall in block 5
    // and needs its own case in createBinding251To267. From 301 on, (internalId - 1) / 50 reaches
    // 6, which getDataBinder has no branch for, so such a layout would return null.
    internalIds.put(R.layout.zero_based_item_tips_layout, 267);
  }

  /**
   * Case label for internal id 1 in createBindingForLayout, and the only public one of these
   * LAYOUT_ACTIVITY labels. Its value must equal the number internalIds stores for
   * activity_about_us; otherwise the switch would miss that layout and return null.
   */
  public static final int LAYOUT_ACTIVITYABOUTUS = 1;

  /**
   * These private labels hold internal ids 2 to 50 in the order internalIds assigns them. The
   * switch in createBindingForLayout matches on them, so a value here and its value in internalIds
   * must change together. If they drift apart, a layout's id reaches another layout's case, where
   * its tag fails and throws, or it reaches no case and gets null.
   */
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
   * The case with this label is the only one in createBindingForLayout that accepts two tags, one
   * for each file of activity_learn_log.
   */
  private static final int LAYOUT_ACTIVITYLEARNLOG = 46;

  private static final int LAYOUT_ACTIVITYLIKESHEETPLAYERS = 47;

  private static final int LAYOUT_ACTIVITYLIKINGSHEETPLAYERS = 48;

  private static final int LAYOUT_ACTIVITYLISTENCOURSE = 49;

  /**
   * Highest label of block 0. Blocks 1, 2, 3 and 5 write their case labels as plain numbers
   * instead of named constants, and block 4 uses the LAYOUT_ITEM constants.
   */
  private static final int LAYOUT_ACTIVITYLISTENPLAYER = 50;

  /**
   * Block 0 of getDataBinder: builds bindings for internal ids 1 to 50. Each case compares the
   * root tag with the one string that layout's root carries and then constructs the binding from
   * bindingComponent and view, or throws IllegalArgumentException naming the layout and the
   * received tag. Every case either returns or throws, so none falls through to the next. The
   * parameter called layoutId carries an internal id, not an R.layout id; a resource id would
   * match no case unless it happened to lie between 1 and 50.
   */
  public final ViewDataBinding createBindingForLayout(DataBindingComponent bindingComponent,
      View view, int layoutId, Object tag) {
    switch (layoutId) {
      case  LAYOUT_ACTIVITYABOUTUS: {
        // The literal is the receiver of equals, so a tag that is null or not a String yields
        // false and reaches the throw, not a NullPointerException or ClassCastException. That
        // matters only for direct callers, because getDataBinder already rejects a null tag.
        if ("layout/activity_about_us_0".equals(tag)) {
          // Constructs a fresh binding on every call; this method keeps no cache per view, so
          // calling it twice for one root makes two binding objects.
          return new ActivityAboutUsBindingImpl(bindingComponent, view);
        }
        // String concatenation prints the tag's toString(), or "null", so the message shows the
        // exact value that failed the match.
        throw new IllegalArgumentException("The tag for activity_about_us is invalid. Received: " + tag);
      }
      // Case 2, activity_account_cancel: internalIds gives 2, and (2 - 1) / 50 = 0, so
      // getDataBinder routes this layout here together with its root tag.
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
      // The internal id and the tag must agree. A root inflated from activity_account_cancel but
      // passed with the resource id of activity_account_cancel_verify reaches this case, fails the
      // comparison and throws. equals compares whole strings, so a shared prefix never counts as a
      // match.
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
      // activity_apply_sheet (7), activity_applying_sheet_matched (8) and activity_applying_sheets
      // (9) have near-identical names. Each case accepts only its own full tag, so the tag of one
      // never builds the binding of another.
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
      // activity_free_play (35) and activity_free_player (36) differ only by "er". Because the
      // match is exact, the root of one passed under the other's id throws rather than building
      // the wrong binding.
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
      // Here the layout-land tag is tested first, as in case 83, while cases 52, 71, 97, 229 and
      // 264 test the default tag first. The strings differ, so the order changes only which
      // comparison runs first, never which binding a given tag gets.
      case  LAYOUT_ACTIVITYLEARNLOG: {
        if ("layout-land/activity_learn_log_0".equals(tag)) {
          // Landscape root: a separate binding class for the layout-land file, returned under the
          // same internal id 46 as the default one.
          return new ActivityLearnLogBindingLandImpl(bindingComponent, view);
        }
        if ("layout/activity_learn_log_0".equals(tag)) {
          // Default root of activity_learn_log, reached only after the landscape comparison has
          // failed.
          return new ActivityLearnLogBindingImpl(bindingComponent, view);
        }
        // Any tag other than the two above throws, and the message names activity_learn_log
        // whichever of its files was expected.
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
    // Reached only when layoutId matches no case, that is, when it lies outside 1 to 50.
    // getDataBinder never passes such an id here, but a direct call with one gets null rather than
    // an exception.
    return null;
  }

  public static final int VARIABLE_ID_2 = 2;

  // Layout ids 51..100: checks the view's tag and creates the matching binding.
  public final ViewDataBinding internalGetViewDataBinding(DataBindingComponent component,
      View view, int internalId, Object tag) {
    // Cases are the plain numbers 51 to 100, matching internalIds. Single-file layouts test the
    // tag in negated form and throw first, then construct. The outcome is the same as the
    // if-then-return form the other range methods use.
    switch (internalId) {
      case 51: {
        // Trace: activity_listen_unit_badge maps to 51, and (51 - 1) / 50 = 1, so getDataBinder
        // calls this method with 51 and the root tag. Any other tag throws before a binding object
        // exists.
        if (!"layout/activity_listen_unit_badge_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_listen_unit_badge is invalid. Received: " + tag);
        }
        // Reached only after the tag matched, so this binding is never built around a root
        // inflated from another layout.
        return new ActivityListenUnitBadgeBindingImpl(component, view);
      }
      case 52: {
        // activity_login tests the default folder first and the layout-land folder second.
        // getLayoutId maps both tags to the same R.layout.activity_login, so both roots arrive at
        // case 52.
        if ("layout/activity_login_0".equals(tag)) {
          return new ActivityLoginBindingImpl(component, view);
        }
        if ("layout-land/activity_login_0".equals(tag)) {
          // Landscape binding class for the layout-land file of activity_login.
          return new ActivityLoginBindingLandImpl(component, view);
        }
        // A tag that matches neither file throws. Unlike the single-file cases, the throw here
        // comes only after both positive checks have failed.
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
      // activity_mine (58) and activity_mine_new (59) are separate layouts with separate binding
      // classes. Because equals compares whole strings, neither tag satisfies the other's case,
      // even though one name is a prefix of the other.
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
        // activity_register follows the same pattern as case 52: the default tag first, then the
        // layout-land tag.
        if ("layout/activity_register_0".equals(tag)) {
          return new ActivityRegisterBindingImpl(component, view);
        }
        if ("layout-land/activity_register_0".equals(tag)) {
          // Landscape binding for activity_register, returned under internal id 71 like the
          // default one.
          return new ActivityRegisterBindingLandImpl(component, view);
        }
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
        // Case 83 tests the layout-land tag before the default one, as case 46 does. The binding
        // chosen for a given tag is the same either way.
        if ("layout-land/activity_sheet_details_0".equals(tag)) {
          // Landscape binding class for activity_sheet_details.
          return new ActivitySheetDetailsBindingLandImpl(component, view);
        }
        if ("layout/activity_sheet_details_0".equals(tag)) {
          return new ActivitySheetDetailsBindingImpl(component, view);
        }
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
        // Voice control tests the default tag first and the landscape tag second.
        if ("layout/activity_voice_control_0".equals(tag)) {
          return new ActivityVoiceControlBindingImpl(component, view);
        }
        if ("layout-land/activity_voice_control_0".equals(tag)) {
          // Landscape binding class for activity_voice_control.
          return new ActivityVoiceControlBindingLandImpl(component, view);
        }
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
      case 100: {
        if (!"layout/activity_zero_based_details_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_zero_based_details is invalid. Received: " + tag);
        }
        // 100 is the highest id this method handles; 101 goes to getLayoutBinding.
        return new ActivityZeroBasedDetailsBindingImpl(component, view);
      }
    }
    // Only ids outside 51 to 100 get here. getDataBinder never passes those in, so only a direct
    // caller can receive this null.
    return null;
  }

  /**
   * Holds 1, the same number as LAYOUT_ACTIVITYABOUTUS and as the internal id internalIds stores
   * for activity_about_us.
   */
  public static final int LAYOUT_ID_ABOUT_US = 1;

  public static final int TYPE_VARIABLE = 3;

  // Creates the binding for layout ids 101 to 150 after checking the view's tag.
  public final ViewDataBinding getLayoutBinding(DataBindingComponent component, View view,
      int layoutId, Object tag) {
    // Cases are plain numbers 101 to 150, each matching the value internalIds stores for its
    // layout. Example: fragment_tab_course is 131 in internalIds, and (131 - 1) / 50 = 2, so
    // getDataBinder calls this method with 131 and the root tag. As in the other range methods,
    // the layoutId parameter carries an internal id.
    switch(layoutId) {
      // 101 is beyer_course_item_layout, the first id of this block; getDataBinder sends it here
      // because (101 - 1) / 50 = 2.
      case 101: {
        if ("layout/beyer_course_item_layout_0".equals(tag)) {
          return new BeyerCourseItemLayoutBindingImpl(component, view);
        }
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
      // fragment_pad_tab_game (111) and fragment_tab_game (132) are distinct layouts handled in
      // the same method under different ids. Each case accepts only its own tag, so the two roots
      // cannot stand in for each other.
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
        // The tag must equal the layout file name exactly as written, fragment_rhytm_edit, because
        // equals is exact and case-sensitive; the binding class name carries the same spelling.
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
      // Item layouts begin at 138 in the middle of this block. Block boundaries follow the number
      // alone, not the kind of layout, so fragments and items share one method.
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
      // 150 is the top of block 2; 151 moves on to getDataBinder2.
      case 150: {
        if ("layout/item_catalog_unlock_layout_0".equals(tag)) {
          return new ItemCatalogUnlockLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_catalog_unlock_layout is invalid. Received: " + tag);
      }
    }
    // Ids outside 101 to 150 end here with null, which only a direct caller can trigger.
    return null;
  }

  /**
   * Lists the mapper of the androidx.databinding base adapters library as this mapper's only
   * dependency. Each call builds a new list and a new instance of that mapper, and the capacity of
   * 1 matches the single add.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Looks up a variable id in BrLookup.sKeys, which holds ids 0 to 75. SparseArray.get returns
   * null for any other id, so the result is null there instead of an exception. The first call
   * initializes BrLookup and runs its puts. Example: convertBrIdToString(12) returns "data".
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpBrName = BrLookup.sKeys.get(localId);
    return tmpBrName;
  }

  public static final int SCHEMA_VERSION = 4;

  // Creates the binding for internal layout ids 151 to 200 after checking the view's layout tag
  public final ViewDataBinding getDataBinder2(DataBindingComponent bindingComponent, View view,
      int localizedLayoutId, Object tag) {
    // Block 3: internal ids 151 to 200. The parameter called localizedLayoutId carries the
    // internal id, not a resource id. Example: item_mine_layout is 194 in internalIds, and (194 -
    // 1) / 50 = 3, so getDataBinder calls this method with 194.
    switch(localizedLayoutId) {
      // 151, item_choices_rhythm_layout, is the first id of this block, since (151 - 1) / 50 = 3.
      case  151: {
        if ("layout/item_choices_rhythm_layout_0".equals(tag)) {
          return new ItemChoicesRhythmLayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_choices_rhythm_layout is invalid. Received: " + tag);
      }
      case  152: {
        if ("layout/item_choices_rhythm_theme_0".equals(tag)) {
          return new ItemChoicesRhythmThemeBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_choices_rhythm_theme is invalid. Received: " + tag);
      }
      // item_choices_rhythm_tone (153) and activity_choice_rhythm_tone (18) are different layouts
      // in different blocks; each case opens only for its own exact tag.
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
        // The tag and the binding class both carry the layout file's own spelling,
        // item_dialog_seleect_rhythm_layout, and the comparison accepts only that exact string.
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
      // item_new_recharge_reward (195) and item_recharge_reward (209) sit in different blocks, so
      // one is built here and the other in getViewDataBinding, even though their names differ by
      // one word.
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
      // 200 is the top of block 3: (200 - 1) / 50 = 3, and 201 moves on to getViewDataBinding.
      case  200: {
        if ("layout/item_play_top_user_layout_0".equals(tag)) {
          return new ItemPlayTopUserLayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_play_top_user_layout is invalid. Received: " + tag);
      }
    }
    // Ids outside 151 to 200 get null here; getDataBinder never sends one.
    return null;
  }

  public static final int LAYOUT_VERSION = 5;

  /**
   * Case labels of getViewDataBinding run from 201 here to 250 at LAYOUT_ITEMUPLOADFOOTER, one per
   * layout, each equal to the internal id internalIds stores for that layout. A mismatch would
   * send a layout's id to another layout's case, where its tag would fail and throw, or to no case
   * at all and a null result.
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

  /**
   * Label of the only case in getViewDataBinding that accepts two tags, default and landscape.
   */
  private static final int LAYOUT_ITEMSHEETNEWLAYOUT = 229;

  private static final int LAYOUT_ITEMSHEETNEWSCOMMONRANKINGUSERLAYOUT = 230;

  private static final int LAYOUT_ITEMSHEETNEWSCOMMONRANKINGUSERLAYOUT2 = 231;

  private static final int LAYOUT_ITEMSHEETNEWSRANKINGUSERLAYOUT = 232;

  private static final int LAYOUT_ITEMSHEETNEWSRANKINGUSERLAYOUT2 = 233;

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

  /**
   * Highest label of block 4; ids 251 to 267 are handled by createBinding251To267 under plain
   * numeric labels.
   */
  private static final int LAYOUT_ITEMUPLOADFOOTER = 250;

  /**
   * Block 4 of getDataBinder: internal ids 201 to 250, matched through the LAYOUT_ITEM constants.
   * A matching tag returns a new binding, a mismatched tag throws IllegalArgumentException, and an
   * id outside 201 to 250 returns null. Example: item_skin_layout has internal id 242, and (242 -
   * 1) / 50 = 4, so getDataBinder calls this method.
   */
  public final ViewDataBinding getViewDataBinding(DataBindingComponent component, View view,
      int internalId, Object tag) {
    switch(internalId) {
      case LAYOUT_ITEMPRACTICECALENDARLAYOUT: {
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
      // item_sheet_new_layout accepts its default tag first and its layout-land tag second, both
      // under 229.
      case  LAYOUT_ITEMSHEETNEWLAYOUT: {
        if ("layout/item_sheet_new_layout_0".equals(tag)) {
          return new ItemSheetNewLayoutBindingImpl(component, view);
        }
        if ("layout-land/item_sheet_new_layout_0".equals(tag)) {
          // Landscape binding class for item_sheet_new_layout.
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
        // Four layouts in this block, with ids 231, 233, 234 and 235, use this doubled suffix. A
        // tag written with a single "_0" after "layout2" would not match and would throw.
        if ("layout/item_sheet_news_common_ranking_user_layout2_0_0".equals(tag)) {
          return new ItemSheetNewsCommonRankingUserLayout20BindingImpl(component, view);
        }
        // The message names the layout as item_sheet_news_common_ranking_user_layout2_0, without
        // the tag's trailing "_0".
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
      case  LAYOUT_ITEMUPLOADFOOTER: {
        if ("layout/item_upload_footer_0".equals(tag)) {
          return new ItemUploadFooterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_upload_footer is invalid. Received: " + tag);
      }
    }
    // Ids outside 201 to 250 end here with null.
    return null;
  }

  // Turns a layout resource id and a tagged root view into the generated binding for that layout.
  // Unmapped layouts give null, and mapped layouts with a missing or mismatched tag throw.
  // Internal ids of some of the mapped layouts
  public static final int FIRST_LAYOUT = 1;
  /**
   * Holds 2, the internal id internalIds stores for activity_account_cancel. FIRST_LAYOUT to
   * SIXTH_LAYOUT likewise equal the internal ids of the first six layouts in that table.
   */
  public static final int SECOND_LAYOUT = 2;
  public static final int THIRD_LAYOUT = 3;
  public static final int FOURTH_LAYOUT = 4;
  public static final int FIFTH_LAYOUT = 5;
  public static final int SIXTH_LAYOUT = 6;
  /**
   * 9 matches the internal id of activity_applying_sheets in internalIds.
   */
  public static final int NINTH_LAYOUT = 9;

  // Maps a layout resource id to its internal id (1-based): the table filled above
  public static final SparseIntArray LAYOUT_TO_INTERNAL_ID = internalIds;

  /**
   * Order of checks: the layout lookup first, then the null-tag test, then the choice of block,
   * then the tag comparison inside the range method. A missing tag throws RuntimeException here,
   * while a wrong tag throws IllegalArgumentException from the range method, so callers can tell
   * the two apart by type. Example: R.layout.item_voting_layout maps to 257, and (257 - 1) / 50 =
   * 5, so createBinding251To267 compares the tag with "layout/item_voting_layout_0".
   */
  @Override
  public ViewDataBinding getDataBinder(
        DataBindingComponent bindingComponent, View view, int layoutId) {
        // LAYOUT_TO_INTERNAL_ID refers to the same SparseIntArray as internalIds, so this reads
        // the table the outer static block filled. get returns 0 for a resource id it lacks, which
        // is why the next check is internalId > 0.
        int internalId = LAYOUT_TO_INTERNAL_ID.get(layoutId);
        if (internalId > 0) {
          // The tag is read once and passed down, so the range method compares the same object
          // this method just checked for null.
          final Object tag = view.getTag();
          if (tag == null) {
            // Fails before any range method runs, so a mapped layout whose root carries no tag
            // never falls through to a silent null.
            throw new RuntimeException("view must have a tag");
          }
          // Bindings are created in blocks of 50 internal ids
          int block = (internalId - 1) / 50;
          // Block 0 covers ids 1 to 50; for example, activity_game_course is 37 and (37 - 1) / 50
          // = 0.
          if (block == 0) {
            return createBindingForLayout(bindingComponent, view, internalId, tag);
          }
          // Block 1 covers ids 51 to 100; for example, activity_sheet_player is 85 and (85 - 1) /
          // 50 = 1.
          if (block == 1) {
            return internalGetViewDataBinding(bindingComponent, view, internalId, tag);
          }
          // Block 2 covers ids 101 to 150; for example, fragment_piano_player is 116 and 115 / 50
          // = 2.
          if (block == 2) {
            return getLayoutBinding(bindingComponent, view, internalId, tag);
          }
          // Block 3 covers ids 151 to 200; for example, item_course_unit_layout is 161 and 160 /
          // 50 = 3.
          if (block == 3) {
            return getDataBinder2(bindingComponent, view, internalId, tag);
          }
          // Block 4 covers ids 201 to 250; for example, item_timeline_pk_layout is 244 and 243 /
          // 50 = 4.
          if (block == 4) {
            return getViewDataBinding(bindingComponent, view, internalId, tag);
          }
          // Block 5 covers ids 251 to 267; for example, piano_gift_layout is 262 and 261 / 50 = 5.
          if (block == 5) {
            return createBinding251To267(bindingComponent, view, internalId, tag);
          }
        }
        // Reached for a layout absent from internalIds, and for any internal id whose block
        // exceeds 5. With ids capped at 267, no entry in the table produces such a block.
        return null;
  }

        /**
         * Reverse lookup from a root tag string to its R.layout id, through
         * LayoutIdLookup.layoutIdsByName. It returns 0 for a null tag or an unknown string.
         * Landscape and v26 tags resolve to the same id as the default tag. For example,
         * "layout-land/activity_login_0" and "layout/activity_login_0" both give
         * R.layout.activity_login, which getDataBinder then maps to internal id 52.
         */
        @Override
        public int getLayoutId(String tag) {
          Integer tmpVal = 0;
          // A null tag returns before the map is touched, so this path loads neither
          // LayoutIdLookup nor InnerLayoutIdLookup.
          if (tag == null) {
            return 0;
          }
          // HashMap.get returns null for any string that was never put into the table, including a
          // tag whose case or suffix differs from a stored key.
          tmpVal = LayoutIdLookup.layoutIdsByName.get(tag);
          // Unboxing a null Integer would throw NullPointerException, so the null case maps to 0
          // first, the same value a null tag gets.
          return tmpVal == null ? 0 : tmpVal;
        }

  /**
   * Overload for several root views. It throws RuntimeException when the array is non-empty, the
   * layout is in internalIds and the first view has no tag. In every other case, including a
   * tagged first view of a mapped layout, it returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // The conditions are evaluated left to right and stop early, so a null or empty array never
    // reaches views[0], and an unmapped layout never has its tag read.
    if (views != null && views.length != 0 && LAYOUT_TO_INTERNAL_ID.get(layoutId) > 0 && views[0].getTag() == null) {
      throw new RuntimeException("view must have a tag");
    }
    return null;
  }


  /**
   * Block 5 of getDataBinder: internal ids 251 to 267, the last 17 layouts, with plain numeric
   * labels. It follows the same match-or-throw contract as the other range methods and returns
   * null for ids outside that range. Example: together_invite_item_layout is 265, and (265 - 1) /
   * 50 = 5.
   */
  public final ViewDataBinding createBinding251To267(DataBindingComponent bindingComponent, View view, int internalId, Object tag) {
    switch(internalId)
        {
            // 251 is item_vip_center_activities_layout, the first id for which (internalId - 1) /
            // 50 = 5.
            case 251:
                {
                    if ("layout/item_vip_center_activities_layout_0".equals(tag)) {
                      return new ItemVipCenterActivitiesLayoutBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_vip_center_activities_layout is invalid. Received: " + tag);
                }
            case 252:
                {
                    if ("layout/item_vip_center_common_activities_layout_0".equals(tag)) {
                      return new ItemVipCenterCommonActivitiesLayoutBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_vip_center_common_activities_layout is invalid. Received: " + tag);
                }
            case 253:
                {
                    if ("layout/item_vip_center_product_layout_0".equals(tag)) {
                      return new ItemVipCenterProductLayoutBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_vip_center_product_layout is invalid. Received: " + tag);
                }
            case 254:
                {
                    if ("layout/item_vip_free_sheet_layout_0".equals(tag)) {
                      return new ItemVipFreeSheetLayoutBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_vip_free_sheet_layout is invalid. Received: " + tag);
                }
            case 255:
                {
                    if ("layout/item_vip_product_layout_0".equals(tag)) {
                      return new ItemVipProductLayoutBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_vip_product_layout is invalid. Received: " + tag);
                }
            case 256:
                {
                    if ("layout/item_voice_keyword_layout_0".equals(tag)) {
                      return new ItemVoiceKeywordLayoutBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_voice_keyword_layout is invalid. Received: " + tag);
                }
            case 257:
                {
                    if ("layout/item_voting_layout_0".equals(tag)) {
                      return new ItemVotingLayoutBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_voting_layout is invalid. Received: " + tag);
                }
            case 258:
                {
                    if ("layout/item_wechat_file_layout_0".equals(tag)) {
                      return new ItemWechatFileLayoutBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_wechat_file_layout is invalid. Received: " + tag);
                }
            case 259:
                {
                    if ("layout/item_zero_base_layout_0".equals(tag)) {
                      return new ItemZeroBaseLayoutBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_zero_base_layout is invalid. Received: " + tag);
                }
            // Tags have the shape folder/name_0, so this file, named layout_base_sheet_footer,
            // gives "layout/layout_base_sheet_footer_0", with "layout" appearing twice.
            case 260:
                {
                    if ("layout/layout_base_sheet_footer_0".equals(tag)) {
                      return new LayoutBaseSheetFooterBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_base_sheet_footer is invalid. Received: " + tag);
                }
            case 261:
                {
                    if ("layout/pager_recent_sheet_layout_0".equals(tag)) {
                      return new PagerRecentSheetLayoutBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for pager_recent_sheet_layout is invalid. Received: " + tag);
                }
            case 262:
                {
                    if ("layout/piano_gift_layout_0".equals(tag)) {
                      return new PianoGiftLayoutBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for piano_gift_layout is invalid. Received: " + tag);
                }
            case 263:
                {
                    if ("layout/rhythm_item_new_layout_0".equals(tag)) {
                      return new RhythmItemNewLayoutBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for rhythm_item_new_layout is invalid. Received: " + tag);
                }
            case 264:
                {
                    // Two variants: the default layout and the layout-v26 one, each with its own
                    // binding class. A view whose tag names another folder throws instead of binding.
                    if ("layout/stage_item_normal_layout_0".equals(tag)) {
                      return new StageItemNormalLayoutBindingImpl(bindingComponent, view);
                    }
                    if ("layout-v26/stage_item_normal_layout_0".equals(tag)) {
                      return new StageItemNormalLayoutBindingV26Impl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for stage_item_normal_layout is invalid. Received: " + tag);
                }
            case 265:
                {
                    if ("layout/together_invite_item_layout_0".equals(tag)) {
                      return new TogetherInviteItemLayoutBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for together_invite_item_layout is invalid. Received: " + tag);
                }
            case 266:
                {
                    if ("layout/zero_based_item_layout_0".equals(tag)) {
                      return new ZeroBasedItemLayoutBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for zero_based_item_layout is invalid. Received: " + tag);
                }
            // 267 is the last internal id in internalIds, so this is the last case any
            // getDataBinder call can reach.
            case 267:
                {
                    if ("layout/zero_based_item_tips_layout_0".equals(tag)) {
                      return new ZeroBasedItemTipsLayoutBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for zero_based_item_tips_layout is invalid. Received: " + tag);
                }
        }
    // Ids outside 251 to 267 end here with null.
    return null;
  }


    /**
     * Holder for the tag table that getLayoutId reads. Its field is assigned the
     * InnerLayoutIdLookup.sKeys reference, so both names refer to the same HashMap object and no
     * entries are copied. Reading layoutIdsByName for the first time initializes this class, which
     * in turn initializes InnerLayoutIdLookup.
     */
    public static class LayoutIdLookup {
        /**
         * Maps a layout tag name to its layout resource id and is read by getLayoutId: the table
         * that InnerLayoutIdLookup fills.
         */
        public static final HashMap<String, Integer> layoutIdsByName = InnerLayoutIdLookup.sKeys;
    }

  // Generated data binding mapper that holds two static lookup tables in nested classes. Each nested
  // class is initialized on its own first use, not when this outer class loads. The 274 layout puts
  // and the 76 variable puts therefore run only when InnerLayoutIdLookup.sKeys or BrLookup.sKeys is
  // first read. The JVM runs each static block once, and it finishes before that field is handed to
  // any reader.

  // Maps layout resource tags to their layout ids.
  public static class InnerLayoutIdLookup {
    /**
     * The capacity of 274 equals the number of puts in the block below. HashMap rounds it up to a
     * 512-slot table with a resize threshold of 512 * 0.75 = 384, so all 274 entries fit without a
     * rehash. More than 111 further entries would trigger one resize, which costs time but does
     * not change results. The map is public and mutable, so a put from anywhere else changes
     * lookups for every caller.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(274);

    static {
      // Keys are the root tag strings the range methods compare, and values are the R.layout ids
      // that internalIds is keyed on, so together the two tables take a tag to an internal id.
      // Example: "layout/activity_about_us_0" gives R.layout.activity_about_us, which internalIds
      // maps to 1.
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
      // item_sheet_new_layout, and stage_item_normal_layout has a "layout-v26" pair. That is why 274
      // keys cover 267 distinct ids.
      sKeys.put("layout-land/activity_learn_log_0", R.layout.activity_learn_log);
      sKeys.put("layout/activity_learn_log_0", R.layout.activity_learn_log);
      sKeys.put("layout/activity_like_sheet_players_0", R.layout.activity_like_sheet_players);
      sKeys.put("layout/activity_liking_sheet_players_0", R.layout.activity_liking_sheet_players);
      sKeys.put("layout/activity_listen_course_0", R.layout.activity_listen_course);
      sKeys.put("layout/activity_listen_player_0", R.layout.activity_listen_player);
      sKeys.put("layout/activity_listen_unit_badge_0", R.layout.activity_listen_unit_badge);
      sKeys.put("layout/activity_login_0", R.layout.activity_login);
      // Landscape key of activity_login. It maps to the same id as the default key, and case 52
      // still tells the two files apart by this same string.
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
      // The keys are distinct strings, so this landscape put adds a new entry instead of replacing
      // the default key put on the line before.
      sKeys.put("layout-land/item_sheet_new_layout_0", R.layout.item_sheet_new_layout);
      sKeys.put("layout/item_sheet_news_common_ranking_user_layout_0", R.layout.item_sheet_news_common_ranking_user_layout);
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
      // stage_item_normal_layout has a default and a "layout-v26" variant, one key each.
      sKeys.put("layout/stage_item_normal_layout_0", R.layout.stage_item_normal_layout);
      sKeys.put("layout-v26/stage_item_normal_layout_0", R.layout.stage_item_normal_layout);
      sKeys.put("layout/together_invite_item_layout_0", R.layout.together_invite_item_layout);
      sKeys.put("layout/zero_based_item_layout_0", R.layout.zero_based_item_layout);
      // Last of the keys. A new layout needs a key here, an entry in internalIds and a case in the
      // range method for its block; if any of the three is missing, getLayoutId returns 0,
      // getDataBinder returns null, or the tag check throws.
      sKeys.put("layout/zero_based_item_tips_layout_0", R.layout.zero_based_item_tips_layout);
    }
  }

  // Maps binding variable ids to their names.
  public static class BrLookup {
    /**
     * Index of binding variable names by id, read only through convertBrIdToString. The capacity
     * of 76 matches ids 0 to 75, which are put in ascending order; SparseArray would keep its keys
     * sorted either way.
     */
    public static final SparseArray<String> sKeys = new SparseArray<String>(76);

    static {
      // Id 0 holds "_all". From 1 on, the names run in case-sensitive ASCII order, which is why
      // "courseVM" precedes "courseViewModel": uppercase M sorts before lowercase i.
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
      sKeys.put(10, "courseVM");
      sKeys.put(11, "courseViewModel");
      sKeys.put(12, "data");
      sKeys.put(13, "day");
      sKeys.put(14, "device");
      sKeys.put(15, "deviceVM");
      sKeys.put(16, "game");
      sKeys.put(17, "gameVM");
      // gameVM (17) and gameVm (18) differ only in case and are separate names with separate ids.
      // The same holds for sheetVM and sheetVm, userVM and userVm, and timeLine and timeline.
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
      sKeys.put(55, "sheetVm");
      sKeys.put(56, "skin");
      sKeys.put(57, "stage");
      sKeys.put(58, "theme");
      sKeys.put(59, "timeLine");
      sKeys.put(60, "timeline");
      sKeys.put(61, "tone");
      sKeys.put(62, "topEntry");
      sKeys.put(63, "topTip");
      sKeys.put(64, "user");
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
      // 75 is the highest id: convertBrIdToString(75) returns "year", and convertBrIdToString(76)
      // returns null.
      sKeys.put(75, "year");
    }
  }
}
