/*
 * Turns link strings into ARouter navigations: a link's host becomes the route path "/pop/<host>",
 * and its query parameters are decoded into string extras of a Bundle handed to the route. Each
 * navigate variant follows the same steps. It parses the link with Uri.parse, builds a postcard
 * for the path, attaches a Bundle made by the helpers from parseQuery output, and navigates with a
 * DefaultNavigationCallback. Every variant but navigateWithTransition uses the application
 * context. The object holds no mutable state, only route constants and stateless helpers, so its
 * methods can be called in any order.
 */
package app.router

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import app.util.forEachEntry
import com.alibaba.android.arouter.launcher.ARouter
import navigation.DefaultNavigationCallback
import cn.ixdalia.pianist.base.PNApp
import log.Logger
import java.util.Collections
import java.util.LinkedHashMap

object PopRouter {

    /**
     * Only route paths are built from this value, as "/$HOST_POP/$host". A link with host "Player"
     * therefore yields "/pop/Player", the same string as PATH_PLAYER.
     */
    const val HOST_POP = "pop"

    /**
     * Every PATH_ constant is "/pop/" followed by a name, so a link whose host is spelled exactly
     * as that name builds the same route string in the navigate methods.
     */
    const val PATH_DEBUG = "/pop/DebugActivity"

    const val PATH_PIANO_SETTING = "/pop/PianoSetting"

    const val PATH_CONNECT_INSTANT = "/pop/ConnectInstant"

    const val PATH_MANUFACTURER = "/pop/Manufacturer"
    const val PATH_GIFT_PROMPT = "/pop/GiftPrompt"

    const val PATH_BLE_DEBUG = "/pop/BleDebugActivity"
    const val PATH_DEVICE_DRUM_CONNECT_HELP = "/pop/DeviceDrumConnectHelpActivity"

    const val PATH_VIDEO_PLAYER = "/pop/VideoPlayer"

    const val PATH_WEB = "/pop/Web"

    const val PATH_MINE = "/pop/Mine"
    const val PATH_USER_TIMELINE = "/pop/UserTimeline"
    const val PATH_LEARNING_LOG = "/pop/LearningLog"
    const val PATH_SIGN_IN = "/pop/signIn"

    const val PATH_SHEET = "/pop/sheet"
    const val PATH_PLAYER = "/pop/Player"

    const val PATH_COURSE_UNITS = "/pop/CourseUnits"
    const val PATH_COURSE_UNIT_DETAIL = "/pop/CourseUnitDetail"

    const val PATH_GAME_COURSE = "/pop/GameCourse"

    /**
     * Unlike the PATH_ constants, this value has no "/pop/" prefix, so it is not in the route path
     * form built from link hosts.
     */
    const val CHANGE_TONE = "changeTone"

    const val PATH_LISTEN_COURSE = "/pop/ListenCourse"
    const val PATH_LISTEN_PLAYER = "/pop/ListenPlayer"
    const val PATH_LISTEN_UNIT_BADGE = "/pop/ListenUnitBadge"

    const val PATH_PRACTICE_CALENDAR = "/pop/PracticeCalendar"

    const val PATH_HONOR_DETAIL = "/pop/HonorDetail"
    const val PATH_HONOR_GOT_RULE = "/pop/HonorGotRule"

    const val PATH_TUTORIAL_LIST = "/pop/TutorialList"

    const val PATH_SHEETS_COLLECTED = "/pop/SheetsCollected"
    const val PATH_LIKED_SHEET_PLAYS = "/pop/LikedSheetPlays"
    const val PATH_LIKING_SHEET_PLAYS = "/pop/LikingSheetPlays"
    const val PATH_TRACK_LIST = "/pop/TrackList"

    const val PATH_SEARCH = "/pop/Search"
    const val PATH_SEARCH_TV = "/pop/SearchTV"

    const val PATH_APPLY_SHEET = "/pop/ApplySheet"
    const val PATH_VIP_CENTER = "/pop/VipCenter"

    const val PATH_VOTING_LIST = "/pop/VotingList"

    const val PATH_APPLIED_SHEETS = "/pop/AppliedSheets"

    const val PATH_APPLYING_SHEET_MATCHED = "/pop/ApplyingSheetMatched"
    const val PATH_COURSE_MANAGE = "/pop/CourseManage"

    const val PATH_ABOUT_US = "/pop/AboutUs"
    const val PATH_MEDAL = "/pop/Medal"
    const val PATH_ACCOUNT_SETTING = "/pop/AccountSetting"
    const val PATH_ACCOUNT_CANCEL_INFO = "/pop/AccountCancelInfo"
    const val PATH_ACCOUNT_CANCEL_VERIFY = "/pop/AccountCancelVerify"
    const val PATH_ACCOUNT_CANCEL = "/pop/AccountCancel"

    const val PATH_EDIT_USER_INFO = "/pop/EditUserInfo"
    const val PATH_BIND_PHONE = "/pop/BindPhone"
    const val PATH_BIND_NEW_PHONE = "/pop/BindNewPhone"
    const val PATH_MODIFY_PASSWORD_AND_PHONE = "/pop/ModifyPasswordAndPhone"
    const val PATH_VERIFY_PHONE = "/pop/VerifyPhone"
    const val PATH_FORGET_PASSWORD = "/pop/ForgetPassword"
    const val PATH_SIGN_UP = "/pop/signUp"
    const val PATH_COUNTRY_CODE = "/pop/CountryCode"
    const val PATH_NOTICE_SETTING = "/pop/NoticeSetting"

    const val PATH_SHEET_ALBUM = "/pop/SheetAlbum"
    const val PATH_SHEET_ALBUMS = "/pop/SheetAlbums"
    const val PATH_ALL_MOMENTS = "/pop/AllMoments"

    const val PATH_HOT_SHEETS_LIST = "/pop/HotSheetsList"
    const val PATH_FREE_SHEETS_LIST = "/pop/FreeSheetsList"
    const val PATH_KEY24_SHEETS_LIST = "/pop/Key24SheetsList"
    const val PATH_FEEDBACK_SETTINGS = "/pop/FeedbackSettings"


    const val PATH_PIANO_CONTROL = "/pop/PianoControlActivity"
    const val PATH_CHARACTER = "/pop/Character"
    const val PATH_PIANO_COURSE_UNITS = "/pop/PianoCourseUnits"
    const val PATH_RECEIVE_COURSE = "/pop/ReceiveCourse"
    const val PATH_QR_DECODER = "/pop/QRDecoder"
    const val PATH_COURSE_JOIN = "/pop/CourseJoin"
    const val PATH_COURSE_CATALOG = "/pop/CourseCatalog"
    const val PATH_COURSE_MATERIAL = "/pop/CourseMaterial"
    const val PATH_COURSE_PDF = "/pop/CoursePDF"
    const val PATH_VOICE_CONTROL = "/pop/VoiceControl"
    const val PATH_CHOICE_PIANO_LIGHT = "/pop/ChoicePianoLightActivity"
    const val PATH_PP_OWN_COURSE_UNITS = "/pop/PPOwnCourseUnits"

    const val PATH_FREE_PLAY = "/pop/freePlay"
    const val PATH_CHARGE_PLAY = "/pop/chargePlay"

    const val PATH_SHEET_RECOMMEND = "/pop/SheetRecommendActivity"

    const val PATH_RHYTHMS = "/pop/rhythms"

    const val PATH_SHEET_RHYTHM_PLAY = "/pop/SheetRhythmPlayActivity"

    const val PATH_TOGETHER_ROOM = "/pop/TogetherRoomActivity"

    const val PATH_CHOICES_RHYTHM_USER_THEME = "/pop/ChoicesRhythmUserThemeActivity"
    const val PATH_CHOICES_RHYTHM_TONE = "/pop/ChoicesRhythmToneActivity"

    const val PATH_VIP_PRODUCTS_MODAL = "/pop/VipProductsModal"

    const val PATH_DRUM = "/pop/DrumActivity"

    const val PATH_SHEET_UPLOAD = "/pop/SheetUploadActivity"
    const val PATH_WECHAT_DOWNLOAD = "/pop/WechatDownloadActivity"

    const val PATH_EDIT_SHEET_FINGER = "/pop/EditSheetFingerActivity"

    const val PATH_SHEET_EDIT_HISTORY = "/pop/SheetEditHistoryActivity"

    const val PATH_MIDI_SEARCH_ASSOCIATION = "/pop/MidiSearchAssociationActivity"

    const val PATH_SEARCH_ASSOCIATION_RESULT = "/pop/SearchAssociationResultActivity"

    const val PATH_FREE_PLAYER = "/pop/FreePlayerActivity"

    const val PATH_SHEET_ALBUM_FILTER = "/pop/SheetAlbumFilter"

    const val PATH_SHEET_MIDI_PREVIEW = "/pop/SheetMidiPreviewActivity"

    const val PATH_REPORT_USER = "/pop/ReportUserActivity"

    const val PATH_AVATAR_SETTING = "/pop/AvatarSettingActivity"

    const val PATH_NICKNAME_SETTING = "/pop/NicknameSettingActivity"

    const val PATH_RHYTHM_UNIT = "/pop/rhythmUnit"
    const val PATH_RHYTHM_UNIT_RANK = "/pop/rhythmUnitRank"

    const val PATH_INVITE_FRIENDS = "/pop/InviteFriendsActivity"

    const val PATH_NEW_RECHARGE_REWARD = "/pop/NewRechargeRewardActivity"

    const val PATH_LOOPING_PLAYER_LOG = "/pop/LoopingPlayerLogActivity"

    const val PATH_USER_INFO_TV = "/pop/UserInfoTVActivity"
    const val PATH_VIP_CENTER_TV = "/pop/VipCenterTVActivity"
    const val PATH_VIP_EXCHANGE_CODE_TV = "/pop/VipExchangeCodeTVActivity"
    const val PATH_DEVICE_CONNECT_TV = "/pop/DeviceConnectTVActivity"
    const val PATH_GIFT_PROMPT_TV = "/pop/GiftPromptTV"
    const val PATH_TV_PLAYER = "/pop/TVPlayer"

    const val PATH_PP_OWN_COURSE_UNITS_ZERO = "/pop/PPOwnCourseUnitsZero"

    const val PATH_ZB_LESSON_DETAIL = "/pop/zbLessonDetail"

    const val PATH_TOGETHER_RIGHT_HAND = "/pop/TogetherRightHandActivity"
    const val PATH_TOGETHER_RHYTHM = "/pop/TogetherRhythmActivity"

    const val PATH_DEVICE_CONNECT_HELP = "/pop/DeviceConnectHelpActivity"

    const val PATH_HOME_SHEET_LIST = "/pop/HomeSheetListActivity"

    const val PATH_LANG_SETTING = "/pop/LangSetting"

    const val PATH_RHYTHM_CREATE = "/pop/rhythmCreate"
    const val PATH_MY_RHYTHM_CREATE = "/pop/MyRhythmCreate"
    const val PATH_MY_RHYTHM_CREATE_REPLAY = "/pop/MyRhythmCreateReplay"

    const val PATH_SHEET_RHYTHM_TRY = "/pop/SheetRhythmTryActivity"

    const val PATH_TIME_LINE_RHYTHM_CREATE_MORE = "/pop/TimeLineRhythmCreateMore"

    const val PATH_PERMISSION_SETTING = "/pop/PermissionSettingActivity"

    const val PATH_GUIDE_LIST = "/pop/guideList"

    const val PATH_TONGUE_DRUM_PLAYER = "/pop/TongueDrumPlayer"

    const val PATH_DRUM_SHEETS = "/pop/drumSheets"

    const val PATH_GAME_MODE_SHEETS_SEARCH = "/pop/gameModeSheetsSearch"

    const val PATH_HAND_COURSES = "/pop/handCourses"

    fun parseUriToBundle(uriPath: String, title: String? = null): Bundle {
        val bundle = Bundle()
        val uri = Uri.parse(uriPath)
        // Query parameters are read only when the parsed link has a host, so a relative string
        // such as "Sheet?id=5" contributes no parameters.
        if (!TextUtils.isEmpty(uri.host)) {
            val parameters = parseQuery(uri)
            if (!parameters.isNullOrEmpty()) {
                for (entry in parameters.entries) {
                    bundle.putString(entry.key, entry.value)
                }
            }
        }
        // The title is written after the query parameters, so it replaces a "title" key from the
        // query; a null or empty title adds nothing.
        if (!TextUtils.isEmpty(title)) {
            bundle.putString("title", title)
        }
        return bundle
    }

    /**
     * Copies each entry as a string extra. A null or empty map gives a bundle holding at most the
     * title, which again overrides a "title" entry.
     */
    fun mapToBundle(parameters: Map<String, String>?, title: String? = null): Bundle {
        val bundle = Bundle()
        if (!parameters.isNullOrEmpty()) {
            for (entry in parameters.entries) {
                bundle.putString(entry.key, entry.value)
            }
        }
        if (!TextUtils.isEmpty(title)) {
            bundle.putString("title", title)
        }
        return bundle
    }

    /**
     * Handles no title. The extParameters entries are put after parameters, so on a shared key the
     * second map wins: {id=1} with {id=2} gives id="2".
     */
    fun mergeToBundle(parameters: Map<String, String>?, extParameters: Map<String, String>?): Bundle {
        val bundle = Bundle()
        if (!parameters.isNullOrEmpty()) {
            for (entry in parameters.entries) {
                bundle.putString(entry.key, entry.value)
            }
        }
        extParameters?.forEachEntry { k, v -> bundle.putString(k, v) }
        return bundle
    }

    /**
     * Unlike the other navigate methods, an empty uriPath is not checked first; a URI without a
     * host does nothing. ARouter's Postcard carries no request code and the application context
     * starts no activity for a result, so requestCode is not passed on.
     */
    fun navigateForResult(uriPath: String, requestCode: Int) {
        val uri = Uri.parse(uriPath)
        val host = uri.host
        if (!TextUtils.isEmpty(host)) {
            val path = "/$HOST_POP/$host"
            val postCard = ARouter.getInstance().build(path)
            // The Bundle holds only the decoded query parameters, with no title.
            postCard
                .with(mapToBundle(parseQuery(uri)))
                .navigation(PNApp.appContext(), DefaultNavigationCallback())
        }
    }

    /**
     * Query parameters go in first and extParameters are put after with putAll, so any extra of
     * the same key replaces the query value. The extras may be of any Bundle type, not only
     * strings.
     */
    fun navigateWithBundle(uriPath: String?, extParameters: Bundle) {
        if (TextUtils.isEmpty(uriPath)) return
        val uri = Uri.parse(uriPath)
        val host = uri.host
        if (!TextUtils.isEmpty(host)) {
            val path = "/$HOST_POP/$host"
            val postCard = ARouter.getInstance().build(path)
            val bundle = Bundle()
            val parameters = parseQuery(uri)
            // The empty title is skipped by mapToBundle, so no "title" key is added here.
            bundle.putAll(mapToBundle(parameters, ""))
            bundle.putAll(extParameters)
            postCard.with(bundle)
                .navigation(PNApp.appContext(), DefaultNavigationCallback())
        }
    }

    fun navigate(uriPath: String?, title: String? = null, directLesson: Int? = 0) {
        // Logging happens before the empty check, so null and empty links are still recorded.
        Logger.log("navigation: $uriPath")
        if (TextUtils.isEmpty(uriPath)) return
        val uri = Uri.parse(uriPath)
        val host = uri.host
        Logger.log("navigation host: $host")
        if (!TextUtils.isEmpty(host)) {
            val path = "/$HOST_POP/$host"
            val postCard = ARouter.getInstance().build(path)
            postCard
                .with(mapToBundle(parseQuery(uri), title))
                .navigation(PNApp.appContext(), DefaultNavigationCallback())
        }
    }

    /** Opens a `pianoabc://Host?k=v` link, as [navigate] does. */
    fun open(uriPath: String?, title: String? = null) = navigate(uriPath, title)

    /** Opens a `pianoabc://Host?k=v` link, as [navigate] does. */
    fun openUri(uriPath: String?, title: String? = null) = navigate(uriPath, title)

    /**
     * Has no title handling. Values from extParameters override query parameters with the same
     * key, as mergeToBundle puts them last.
     */
    fun navigateWithParams(uriPath: String?, extParameters: Map<String, String>) {
        if (TextUtils.isEmpty(uriPath)) return
        val uri = Uri.parse(uriPath)
        val host = uri.host
        if (!TextUtils.isEmpty(host)) {
            val path = "/$HOST_POP/$host"
            val postCard = ARouter.getInstance().build(path)
            postCard
                .with(mergeToBundle(parseQuery(uri), extParameters))
                .navigation(PNApp.appContext(), DefaultNavigationCallback())
        }
    }

    /**
     * There is no empty check here; an empty string parses to a URI with no host, so nothing
     * happens.
     */
    fun navigateWithTransition(uriPath: String, context: Context, enterAnim: Int, exitAnim: Int) {
        val uri = Uri.parse(uriPath)
        val host = uri.host
        if (!TextUtils.isEmpty(host)) {
            val path = "/$HOST_POP/$host"
            val postCard = ARouter.getInstance().build(path)
            postCard
                .with(mapToBundle(parseQuery(uri)))
                .withTransition(enterAnim, exitAnim)
                .navigation(context, DefaultNavigationCallback())
        }
    }

    /**
     * 按出现顺序解析 URI 的查询参数，键和值都做解码
     */
    fun parseQuery(rawUri: Uri): Map<String, String>? {
        // Reading the encoded query lets an encoded '&' or '=' (%26, %3D) inside a name or value
        // survive the split; decoding happens per piece afterwards. A link without a query gives
        // an empty map, never null.
        val query = rawUri.encodedQuery ?: return emptyMap()
        val parameters: MutableMap<String, String> = LinkedHashMap()
        var start = 0
        do {
            // next marks the end of the current pair, or the end of the query for the last pair.
            var next = query.indexOf('&', start)
            if (next == -1) {
                next = query.length
            }
            // The search for '=' may land in a later pair, so a position past next means this pair
            // has no value. In "a&b=2", '=' is found at 3, past next 1, so "a" gets separator 1
            // and the value "".
            var separator = query.indexOf('=', start)
            if (separator > next || separator == -1) {
                separator = next
            }
            val name = query.substring(start, separator)
            // Pairs with empty names, from "=5" or "&&", are skipped.
            if (!TextUtils.isEmpty(name)) {
                // A value runs from the first '=' to the next '&', so "k=a=b" gives "a=b", and
                // both "k" and "k=" give "".
                val value = if (separator == next) "" else query.substring(separator + 1, next)
                // A repeated name overwrites the earlier value but keeps its first position in the
                // LinkedHashMap: "a=1&b=2&a=3" gives {a=3, b=2}.
                parameters[Uri.decode(name)] = Uri.decode(value)
            }
            // A trailing '&' ends the loop, since start then equals the query length. An empty
            // query runs once, skips the empty name and returns an empty map.
            start = next + 1
        } while (start < query.length)
        // Callers get a read-only view and cannot add to or change the parsed parameters.
        return Collections.unmodifiableMap<String, String>(parameters)
    }
}
