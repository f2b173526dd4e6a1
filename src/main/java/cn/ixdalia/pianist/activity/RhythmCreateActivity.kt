/*
 * Lets the user build a rhythm accompaniment for one sheet, one step at a time. The screen loads
 * the sheet's play progress and then the sheet's rhythm patterns, shows up to nine patterns as
 * tiles, and hands the sheet and patterns to a RhythmEditPlayerView. In edit mode each tile tap
 * appends that pattern as the next step, records its id and raises a percentage toward the sheet's
 * sequence length. Draft state is kept in PreferenceStore under keys suffixed with sheetId (step
 * ids, tile order, description, sequence length), together with shared comma lists of published
 * and unpublished sheet ids; renderSheet restores it on the next visit. The calls run in a fixed
 * order: initOnce starts playProgress, whose observer requests rhythmSheet, whose observer calls
 * renderSheet with the stored progressBean. Leaving at 100% offers to upload the steps as JSON or
 * keep them as a draft; leaving below 100% saves the draft.
 */
package cn.ixdalia.pianist.activity

import android.animation.ObjectAnimator
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.util.Base64
import android.util.SparseArray
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.adapter.RhythmCreateChooseAdapter
import cn.ixdalia.pianist.databinding.ActivityRhythmCreateBinding
import cn.ixdalia.pianist.event.UserEvent
import cn.ixdalia.pianist.fragment.MyRhythmCreateFragment
import cn.ixdalia.pianist.fragment.RhythmListFragment
import cn.ixdalia.pianist.midi.entity.MidiEvent
import cn.ixdalia.pianist.midi.entity.PlayHand
import cn.ixdalia.pianist.midi.io.device.PPDeviceHolder
import cn.ixdalia.pianist.model.SheetViewModel
import cn.ixdalia.pianist.pojo.LayoutStyle
import cn.ixdalia.pianist.pojo.PlayProgressBean
import cn.ixdalia.pianist.pojo.Result
import cn.ixdalia.pianist.pojo.Rhythm
import cn.ixdalia.pianist.pojo.RhythmToneInfo
import cn.ixdalia.pianist.pojo.SheetProgress
import cn.ixdalia.pianist.pojo.StageItem
import cn.ixdalia.pianist.pp.entity.PlayNote
import cn.ixdalia.pianist.pp.entity.PracticeEntry
import cn.ixdalia.pianist.pp.entity.PracticeHint
import cn.ixdalia.pianist.pp.entity.PracticeResult
import cn.ixdalia.pianist.pp.entity.SequenceLayoutStyle
import cn.ixdalia.pianist.pp.entity.Sheet
import cn.ixdalia.pianist.pp.entity.UnitPlayedState
import cn.ixdalia.pianist.pp.player.RhythmEditPlayerView
import cn.ixdalia.pianist.widget.CircleProgressWhiteBar
import cn.ixdalia.pianist.widget.GridSpacingItemDecoration

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import app.router.RouterConfig
import com.alibaba.android.arouter.launcher.ARouter

import com.google.gson.JsonArray
import com.google.gson.JsonObject

import com.squareup.moshi.Moshi

import dialog.LoadingDialog
import app.dialog.RhythmCreateDialog
import app.dialog.RhythmEditDeleteDialog
import app.dialog.RhythmPublishDialog

import app.util.dpToPx
import app.util.encodeBase64
import app.util.runIfAlive
import app.util.runSafely
import app.util.showDialogSafely
import app.util.showToastNullable

import navigation.DefaultNavigationCallback

import org.greenrobot.eventbus.EventBus

import org.koin.androidx.viewmodel.ext.android.getViewModel

import render.PlaybackListener

import app.tone.SoundFontManager

import device.DeviceUtils
import app.util.StatusBarUtil

import app.log.AppUtils
import app.log.PreferenceStore

@Route(path = "/pop/rhythmCreate", extras = RouterConfig.LIMIT)
class RhythmCreateActivity : BaseVMActivity<SheetViewModel, ActivityRhythmCreateBinding>() {

    /**
     * Id of the sheet being accompanied. Its string form is the suffix of every per-sheet
     * preference key written here, and it is the entry added to or removed from the shared
     * published and unpublished lists.
     */
    @JvmField
    @Autowired(name = "sheetId")
    var sheetId: Int = 0

    /**
     * Stored only as the first field of the "||||" joined draft description; nothing on this
     * screen displays it.
     */
    @JvmField
    @Autowired(name = "cover")
    var cover: String = ""

    /**
     * Second field of the stored draft description; in the old "-" joined form this place holds
     * the first of the two numbers.
     */
    @JvmField
    @Autowired(name = "star")
    var star: String = ""

    /**
     * Shown in the title bar and stored as the third field of the draft description.
     */
    @JvmField
    @Autowired(name = "sheetTitle")
    var sheetTitle: String = ""

    /**
     * Result of playProgress. It supplies the sheet, raw data and layout style to renderSheet and
     * the tempo to uploadRhythms, and it stays null until the first successful load.
     */
    private var progressBean: PlayProgressBean? = null
    /**
     * First item of the first stage, prepared by the playProgress observer and passed to the
     * player through PracticeEntry; when it is null, renderSheet fills the tiles but never loads
     * the player.
     */
    private var stageItem: StageItem? = null
    /**
     * Every fetched rhythm, kept apart from the tiles. It is the source that tiles copy patterns
     * from when reassigned, and the list sent to the rhythm picker with letter tags.
     */
    private var rhythmSettings: ArrayList<Rhythm>? = null
    /**
     * Percentage read back from the stored draft description. Any nonzero value means a draft
     * exists, so renderSheet reopens the screen directly in edit mode.
     */
    private var savedProgress = 0

    /**
     * Completion percentage, 0 to 100, computed as currentIndex over sequenceLength and rounded
     * down; it only rises on tile taps. At 100 the back and save buttons open the publish prompt
     * instead of saving a draft.
     */
    private var progress = 0
    /**
     * Step position of the marker, where 0 is the start. A tile tap in edit mode raises it by one;
     * the down and up buttons move it between 0 and getNextRhythmIndex() - 1.
     */
    var currentIndex: Int = 0
    /**
     * Sent as both prelude_measure_num and outro_measure_num in the uploaded JSON.
     */
    private var measureCount = 0
    /**
     * True while an audition is playing; the listen button reads it to decide whether to stop or
     * start, and the player's onSectionChanged callback also sets it.
     */
    var isListening = false
    var isPlayed = false
    /**
     * Makes the tile handler call audition only on the first tap in edit mode during this visit.
     */
    private var playerPrepared = false
    /**
     * Set by the first tile tap or long press; after that, entering edit mode no longer shows the
     * two tip views.
     */
    private var tipsDismissed = false
    private var hasPlayed = false
    /**
     * Becomes false only when this visit finds "already_Connected" false and flips it to true;
     * onDestroy then writes false back, so the stored flag is true only while this screen is
     * alive.
     */
    private var alreadyConnected = true
    /**
     * "0" makes uploadRhythms open the try screen. Every other upload path sets "1" first, so no
     * try screen opens from back, save or the publish prompt.
     */
    var tryType = ""
    /**
     * Tile position of the last long press or change icon; the picker callback writes the chosen
     * rhythm into that slot and into orderIds at the same index. It is -1 until then.
     */
    private var selectedIndex = -1
    /**
     * "0" is selection mode, where taps only collect rhythms and the tiles show their controls.
     * "1" is edit mode, where taps append steps. The start button or a restored draft sets "1";
     * the clear dialog sets "0" again.
     */
    private var practiceState = "0"

    /**
     * Grid adapter for the tiles; it is created in initView before setClickListeners registers its
     * listeners through ?.
     */
    private var chooseAdapter: RhythmCreateChooseAdapter? = null
    /**
     * Tiles in slot order, at most nine; slot i is tagged letters[i] in the picker.
     */
    private var displayRhythms: ArrayList<Rhythm> = arrayListOf()
    /**
     * Each distinct rhythm tapped during this visit, in tap order, including taps made in
     * selection mode; their ids become meta_rhythm_ids in the uploaded JSON.
     */
    private var selectedRhythms: ArrayList<Rhythm> = arrayListOf()
    /**
     * Rhythm id placed at each filled step, as strings, where index k holds step k + 1. It is
     * saved comma-joined under "rhythm_create_record" + sheetId and replayed into the player by
     * renderSheet.
     */
    private var recordIds: ArrayList<String>? = arrayListOf()
    /**
     * Working copy of the shared comma list of sheet ids that have a published rhythm; it is
     * reread from preferences before each change, so other sheets' entries are kept.
     */
    private var publishedIds: ArrayList<String>? = arrayListOf()
    /**
     * Working copy of the shared comma list of sheet ids with a draft; like publishedIds, it is
     * reread from preferences before each add or remove.
     */
    private var unpublishedIds: ArrayList<String>? = arrayListOf()
    /**
     * Rhythm id shown in each tile slot, in slot order, saved under "rhythm_create_id_order" +
     * sheetId so reassigned tiles come back in place when the screen reopens.
     */
    private var orderIds: ArrayList<String>? = arrayListOf()

    /**
     * Tone used for the rhythm sound: the name of its sound font plus its low, middle and high
     * notes. It is cached as JSON under "rhythm_tone" and read by mapToneNote when events are
     * uploaded.
     */
    private var toneInfo: RhythmToneInfo? = null
    /**
     * Number of steps the whole sheet takes. It is read from the player once per sheet and kept in
     * preferences, and it is the divisor of progress; it stays -1 until renderSheet sets it.
     */
    private var sequenceLength = -1

    /**
     * Handler() with no looper argument binds to the looper of the thread that builds the
     * activity, the main thread, so every delayed block posted here may touch views.
     */
    private val handler = Handler()
    /**
     * Pending runnable that ends the current audition. It is removed before a new one is posted,
     * so an older timer cannot stop a newer audition early.
     */
    private var listenTimeout: Runnable? = null

    /**
     * The fragment and dialogs are lazy, so each is built on first use, when the activity already
     * exists as their context.
     */
    private val rhythmListFragment by lazy { RhythmListFragment() }
    /**
     * Its confirm callback wipes the draft for this sheet and returns the screen to selection
     * mode.
     */
    private val toneDialog by lazy { RhythmEditDeleteDialog(this) }
    /**
     * Prompt shown when leaving or saving at 100%: confirm publishes through uploadRhythms(id,
     * true), and cancel keeps the work as a draft and opens the draft list.
     */
    private val loadingDialog by lazy { RhythmPublishDialog(this) }
    /**
     * Shown while a publish upload runs; the rhythmResult2 observer dismisses it on both success
     * and error.
     */
    private val uploadDialog by lazy { LoadingDialog(this) }
    /**
     * Shown when wordCompletions succeeds, with banners set only if the result list is not empty.
     */
    private val publishDialog by lazy { RhythmCreateDialog(this) }

    /**
     * One letter per tile slot. Its nine entries match the nine-tile limit in renderSheet, because
     * the long-press handler indexes it by slot.
     */
    private val letters = arrayOf("A", "B", "C", "D", "E", "F", "G", "H", "I")

    override fun getLayoutResId() = R.layout.activity_rhythm_create

    /**
     * Starts the load chain; nothing is rendered until the playProgress observer in initEvents
     * continues it.
     */
    override fun initOnce() {
        viewModel.playProgress("", sheetId.toString(), false, "")
    }

    override fun initView() {
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        // toneInfo is set only when a nonblank cached tone exists; while it stays null, the
        // rhythmSheet observer caches the tone sent by the server instead.
        runSafely {
            val saved = PreferenceStore.getInstance().get("rhythm_tone", "").toString()
            if (!saved.isBlank()) {
                val adapter = Moshi.Builder()
                    .build().adapter(RhythmToneInfo::class.java)
                toneInfo = adapter.fromJson(saved)
            }
        }
        // Loads the tone's sound font for the left hand before any audition; onDestroy loads
        // congas.sf2 back into that slot.
        toneInfo?.let { SoundFontManager.loadSoundFont(it.filename + ".sf2", PlayHand.left) }
        StatusBarUtil.init(this)
        // The spacer view takes the status bar height, so the title row starts below the system
        // bar.
        findViewById<View>(R.id.state_bar).layoutParams.height = StatusBarUtil.getStatusBarHeight(this)
        findViewById<TextView>(R.id.title_tv).text = sheetTitle
        // Listen, save and the percent seek bar stay disabled until edit mode, a restored draft or
        // a tile tap enables them.
        findViewById<ImageView>(R.id.iv_rhythm_listen).isEnabled = false
        findViewById<TextView>(R.id.tv_save_rhythm_create).isEnabled = false
        findViewById<SeekBar>(R.id.sb_rhythm_create_percent).isEnabled = false
        // Both buttons pulse from the start; the start button's animation is cleared on entering
        // edit mode, and the clear dialog starts it again.
        startTryAnimation(findViewById(R.id.iv_rhythm_create_delete))
        startTryAnimation(findViewById(R.id.iv_rhythm_create_try))

        chooseAdapter = RhythmCreateChooseAdapter()
        findViewById<RecyclerView>(R.id.recycler_rhythm_create).adapter = chooseAdapter
        findViewById<RecyclerView>(R.id.recycler_rhythm_create).isNestedScrollingEnabled = false
        // Three columns, so the nine tiles form a 3 by 3 grid; the item decorations below use the
        // same span of 3.
        findViewById<RecyclerView>(R.id.recycler_rhythm_create).layoutManager = GridLayoutManager(this, 3)
        findViewById<RecyclerView>(R.id.recycler_rhythm_create).setHasFixedSize(true)
        // Only the first visit that finds the flag false records it in alreadyConnected, so
        // onDestroy can restore it.
        if (PreferenceStore.getInstance().get("already_Connected", false) == false) {
            alreadyConnected = false
            PreferenceStore.getInstance().put("already_Connected", true)
        }
        // On a pad, the player and the line image get explicit RelativeLayout params instead of
        // the layout file's, and tile spacing is 0 rather than 16.
        if (DeviceUtils.isPad(this)) {
            val relative = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
            )
            val relative1 = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
            )
            // Integer arithmetic, multiplying before dividing: a 2048 px tall screen gives 2048 *
            // 15 / 32 = 960 px for the player below the title bar.
            relative1.height = AppUtils.getScreenHeight(this) * 15 / 32
            relative1.addRule(RelativeLayout.BELOW, findViewById<RelativeLayout>(R.id.title_rl).id)
            relative.bottomMargin = dpToPx(20).toInt()
            // The line image sits 20 dp above the start button row and is stretched to its bounds
            // by FIT_XY.
            relative.addRule(RelativeLayout.ABOVE, findViewById<RelativeLayout>(R.id.ll_rhythm_start).id)
            findViewById<RhythmEditPlayerView>(R.id.player_view_rhythm_create).layoutParams = relative1
            findViewById<ImageView>(R.id.iv_rhythm_line).layoutParams = relative
            findViewById<ImageView>(R.id.iv_rhythm_line).scaleType = ImageView.ScaleType.FIT_XY
            findViewById<RecyclerView>(R.id.recycler_rhythm_create).addItemDecoration(
                GridSpacingItemDecoration(
                    3,
                    0,
                    false
                )
            )
        } else {
            findViewById<RecyclerView>(R.id.recycler_rhythm_create).addItemDecoration(
                GridSpacingItemDecoration(
                    3,
                    16,
                    false
                )
            )
        }
        // Registered last, because the listeners reach chooseAdapter through ?. and would be
        // skipped if the adapter were not yet set.
        setClickListeners()
    }

    override fun createViewModel(): SheetViewModel = getViewModel()

    override fun initEvents() {
        // First step of the load chain: it stores the progress, prepares the stage item, then
        // requests the sheet's rhythms.
        viewModel.playProgress.observe(this) { result ->
            if (result is Result.Success) {
                progressBean = result.data
                // Only the first item of the first stage is used; if any level is missing or
                // empty, stageItem becomes null.
                stageItem = progressBean?.stages?.firstOrNull()?.items?.firstOrNull()?.apply {
                    // The item is stretched to the whole sheet by ending at the sheet's total
                    // tick, or at 0 when the sheet is absent.
                    endTick = progressBean?.sheet?.total_tick ?: 0
                    // Every stack entry is switched to hand 0, so the item is loaded as a single
                    // hand.
                    stack?.forEach { stack ->
                        stack.hand = 0
                    }
                }
                // Requested only after progressBean is set, because the rhythm observer passes
                // progressBean's fields to renderSheet.
                viewModel.rhythmSheet(sheetId.toString())
            } else if (result is Result.Error) {
                showToastNullable(result.exception.message)
            }
        }
        // Second step of the chain: it sets up the tone and the rhythm indices, then renders the
        // tiles and player.
        viewModel.getSheetRhythm().observe(this) { result ->
            if (result is Result.Success) {
                if (result.data.show_tip) {
                    // When the server sets show_tip, createRhythmTips is requested, and its result
                    // lands in wordCompletions.
                    viewModel.createRhythmTips()
                }
                // An empty rhythm list renders nothing, so the grid stays empty and the player
                // stays unloaded.
                if (result.data.rhythms.isNotEmpty()) {
                    // A tone already cached locally takes precedence; the server's tone is cached
                    // and loaded only when none is stored.
                    if (toneInfo == null) {
                        PreferenceStore.getInstance().put(
                            "rhythm_tone", Moshi.Builder()
                                .build().adapter(RhythmToneInfo::class.java)
                                .toJson(result.data.tone)
                        )
                        toneInfo = result.data.tone
                        toneInfo?.let { SoundFontManager.loadSoundFont(it.filename + ".sf2", PlayHand.left) }
                    }
                    toneInfo?.let {
                        // The player gets the tone's note mapping whenever a tone is known,
                        // whether it came from the cache or the server.
                        findViewById<RhythmEditPlayerView>(R.id.player_view_rhythm_create)?.setToneMappingNotes(it.notes)
                    }
                    val rhythms = result.data.rhythms
                    // Each rhythm's index is set to its position in the fetched list before the
                    // list is copied and split into tiles.
                    rhythms.forEachIndexed { index, rhythm ->
                        rhythm.index = index
                    }
                    // If progressBean is null, nulls are passed and renderSheet fills the tiles
                    // but returns before loading the player.
                    renderSheet(
                        progressBean?.sheet,
                        progressBean?.raw,
                        progressBean?.layoutStyle,
                        stageItem,
                        rhythms
                    )
                }
            } else if (result is Result.Error) {
                showToastNullable(result.exception.message)
            }
        }
        viewModel.wordCompletions.observe(this) { result ->
            if (result is Result.Success) {
                publishDialog.show()
                if (!result.data.isNullOrEmpty()) {
                    publishDialog.setBanners(result.data)
                }
            } else if (result is Result.Error) {
                showToastNullable(result.exception.message)
            }
        }
        // Result of a publish upload. On success the sheet moves from the draft list to the
        // published list, the draft keys are copied to "publish" keys and cleared, and the screen
        // navigates to the published tab.
        viewModel.rhythmResult2.observe(this) { result ->
            if (result is Result.Success) {
                // Android's TextUtils.split returns an empty array for an empty string, so with no
                // saved list this is an empty list rather than a list holding "".
                unpublishedIds = ArrayList(
                    listOf(
                        *TextUtils.split(
                            PreferenceStore.getInstance().get("rhythm_create_list_unpublished", "").toString(),
                            ","
                        )
                    )
                )
                // The sheet is removed from the draft list, and the list is rewritten only if the
                // sheet was in it.
                if (unpublishedIds!!.contains(sheetId.toString())) {
                    unpublishedIds?.remove(sheetId.toString())
                    PreferenceStore.getInstance().put(
                        "rhythm_create_list_unpublished", TextUtils.join(
                            ",",
                            unpublishedIds!!.toTypedArray()
                        )
                    )
                }
                publishedIds = ArrayList(
                    listOf(
                        *TextUtils.split(
                            PreferenceStore.getInstance().get("rhythm_create_list_published", "").toString(),
                            ","
                        )
                    )
                )

                // The sheet is added to the published list at most once.
                if (!publishedIds!!.contains(sheetId.toString())) {
                    publishedIds?.add(sheetId.toString())
                    PreferenceStore.getInstance().put(
                        "rhythm_create_list_published",
                        TextUtils.join(",", publishedIds!!.toTypedArray())
                    )
                }
                // The draft's recorded steps are copied to the "publish" record key before they
                // are cleared.
                PreferenceStore.getInstance().put(
                    "rhythm_create_record" + sheetId + "publish", TextUtils.join(
                        ",",
                        recordIds!!.toTypedArray()
                    )
                )
                // Cleared in memory and under the draft key after the copy above, so a later visit
                // starts with no recorded steps.
                recordIds?.clear()
                PreferenceStore.getInstance().put("rhythm_create_record" + sheetId, "")
                // The tile order follows the same pattern: it is copied to the "publish" key, then
                // the draft key is emptied.
                PreferenceStore.getInstance().put(
                    "rhythm_create_id_order" + sheetId + "publish",
                    PreferenceStore.getInstance().get("rhythm_create_id_order" + sheetId, "")
                )
                PreferenceStore.getInstance().put("rhythm_create_id_order" + sheetId, "")
                // Publishing starts only from the 100% prompt, so the stored copy ends in
                // "||||100", e.g. "x||||4||||Song||||100".
                PreferenceStore.getInstance().put(
                    "rhythm_sheet_desc_unpublished" + sheetId + "publish", cover + "||||" + star +
                            "||||" + sheetTitle + "||||" + progress
                )
                // With this key empty, renderSheet on the next visit finds no description,
                // savedProgress stays 0 and the screen opens in selection mode.
                PreferenceStore.getInstance().put("rhythm_sheet_desc_unpublished" + sheetId, "")
                // On a pad, a list fragment that is present and added is switched to tab "1"
                // directly. Otherwise a SHOW_MY_RHYTHM_LIST event with "1" is posted after 200 ms,
                // and the activity then finishes.
                if (DeviceUtils.isPad(this)) {
                    if (MyRhythmCreateFragment.getInstance() == null) {
                        handler.postDelayed({
                            EventBus.getDefault().post(UserEvent(UserEvent.SHOW_MY_RHYTHM_LIST, "1"))
                            finish()
                        }, 200)
                    } else {
                        if (MyRhythmCreateFragment.getInstance()?.isAdded == false) {
                            handler.postDelayed({
                                EventBus.getDefault().post(UserEvent(UserEvent.SHOW_MY_RHYTHM_LIST, "1"))
                                finish()
                            }, 200)
                        } else {
                            MyRhythmCreateFragment.getInstance()?.setTabByType("1")
                            finish()
                        }
                    }
                } else {
                    // On a phone, the list screen is opened with type "1" before this activity
                    // finishes.
                    val bundle = Bundle().apply {
                        putString("type", "1")
                    }
                    ARouter.getInstance().build("/pop/MyRhythmCreate").with(bundle)
                        .navigation(this, DefaultNavigationCallback())
                    finish()
                }
            } else if (result is Result.Error) {
                showToastNullable(result.exception.message)
            }
            // Runs for both success and error, so the upload dialog shown in uploadRhythms always
            // closes once the result arrives.
            uploadDialog.dismiss()
        }
    }

    /**
     * super is not called. At 100% the back key only opens the publish prompt and leaves closing
     * to its buttons; below 100% it saves the draft and finishes, the same as back_iv.
     */
    override fun onBackPressed() {
        if (progress == 100) {
            loadingDialog.show()
            loadingDialog.setConfirmCallback {
                tryType = "1"
                uploadRhythms(sheetId.toString(), true)
            }
        } else {
            // Steps are saved comma-joined, e.g. ids 7, 7 and 3 become "7,7,3", which renderSheet
            // splits and replays.
            PreferenceStore.getInstance().put(
                "rhythm_create_record" + sheetId, TextUtils.join(
                    ",",
                    recordIds!!.toTypedArray()
                )
            )
            unpublishedIds = ArrayList(
                listOf(
                    *TextUtils.split(
                        PreferenceStore.getInstance().get("rhythm_create_list_unpublished", "").toString(),
                        ","
                    )
                )
            )
            // The sheet joins the shared draft list once; any ids already there from other sheets
            // are kept.
            if (!unpublishedIds!!.contains(sheetId.toString())) {
                unpublishedIds?.add(sheetId.toString())
                PreferenceStore.getInstance().put(
                    "rhythm_create_list_unpublished",
                    TextUtils.join(",", unpublishedIds!!.toTypedArray())
                )
            }
            // The description is cover, star, title and progress joined by "||||", e.g.
            // "x||||4||||Song||||45", and renderSheet reads the fourth field back.
            PreferenceStore.getInstance().put("rhythm_sheet_desc_unpublished" + sheetId, cover + "||||" + star + "||||" + sheetTitle + "||||" + progress)
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Restores the flag that initView flipped, so the next visit again sees it as false.
        if (!alreadyConnected) {
            PreferenceStore.getInstance().put("already_Connected", false)
        }
        // The left-hand slot is switched back to congas.sf2 and the device and synths are reset,
        // so the tone loaded here does not carry over to other screens.
        SoundFontManager.loadSoundFont("congas.sf2", PlayHand.left)
        findViewById<RhythmEditPlayerView>(R.id.player_view_rhythm_create).resetDevice()
        PPDeviceHolder.device().resetAll()
        SoundFontManager.resetSynths()
    }

    // Maps a note of the current tone to the drum note stored in the uploaded events.
    private fun mapToneNote(note: Int): Int {
        // Branches are tried in order, low, middle, high, and the first equal one wins. If
        // toneInfo is null, every branch value is null and never equals an Int, so any note gives
        // 52, as does a note that matches none.
        return when (note) {
            toneInfo?.notes?.low -> 52
            toneInfo?.notes?.middle -> 53
            toneInfo?.notes?.high -> 55
            else -> 52
        }
    }

    /**
     * Turns the player's events into the upload JSON, then either opens the try screen, publishes,
     * or stores the JSON locally. A publish reply arrives in the rhythmResult2 observer.
     */
    fun uploadRhythms(id: String, isPublish: Boolean) {
        // When the player holds no events, nothing is built, stored or sent, so try, publish and
        // the cancel path all do nothing.
        val rhythmSettingList: MutableList<MidiEvent> =
            findViewById<RhythmEditPlayerView>(R.id.player_view_rhythm_create).rhythmSettingList
        if (rhythmSettingList.isNotEmpty()) {
            // Sorted by timestamp first, so accent_list indices and the order of note entries both
            // refer to time order.
            rhythmSettingList.sortBy { it.timestamp }
            val jsonNotes = JsonArray()
            val accentList = JsonArray()
            rhythmSettingList.forEachIndexed { index, event ->
                val note = JsonObject()
                // Each note gets a fixed velocity of 120, the event's duration and tick, its
                // releaseVelocity2 as "ef", and its note mapped through the tone.
                note.addProperty("velocity", 120)
                note.addProperty("duration", event.durationTick)
                note.addProperty("ef", event.noteMessage.releaseVelocity2)
                note.addProperty("type", "note")
                // mapToneNote returns 52, 53 or 55, which all fit in a Byte without wrapping.
                note.addProperty("note", mapToneNote(event.noteMessage.note.toInt()).toByte())
                note.addProperty("tick", event.timestamp)
                if (event.isAccent) {
                    // Records the accent's position in the sorted list; e.g. accents on the 1st
                    // and 4th events give indices 0 and 3.
                    accentList.add(index)
                }
                jsonNotes.add(note)
            }
            // The tempo entry is appended after all notes, with tick 0. Its index equals the note
            // count, so it never clashes with accent indices.
            jsonNotes.add(JsonObject().apply {
                addProperty("type", "tempo")
                addProperty("tick", 0)
                // With no progressBean the tempo is null, and Gson's addProperty then stores JSON
                // null.
                addProperty("tempo", progressBean?.sheet?.tempo)
            })
            val json = JsonObject()
            json.addProperty("id", id)
            json.addProperty("prelude_measure_num", measureCount)
            json.addProperty("outro_measure_num", measureCount)
            // Only the note and tempo array goes into "raw", encoded by encodeBase64; the
            // surrounding fields stay plain.
            json.addProperty("raw", jsonNotes.toString().encodeBase64())
            // JsonArray is iterable, so the indices join to text such as "0,3".
            json.addProperty("accent_list", accentList.joinToString(","))
            // Rhythm ids in the order they were first tapped, e.g. "7,3".
            json.addProperty("meta_rhythm_ids", selectedRhythms.map { rhythm: Rhythm -> rhythm.id }
                .joinToString(","))
            // For a try, the whole JSON is passed to the try screen in Base64; Base64.DEFAULT
            // inserts a line break every 76 output characters.
            if ("0" == tryType) {
                ARouter.getInstance()
                    .build("/pop/SheetRhythmTryActivity").with(Bundle().apply {
                        putString("playId", id)
                        putString("type", tryType)
                        putString(
                            "json",
                            Base64.encodeToString(json.toString().toByteArray(), Base64.DEFAULT)
                        )
                    }).navigation(this, DefaultNavigationCallback())
            }
            // Publishing sends the same Base64 text to the server and shows the upload dialog. Any
            // other call, including a try, stores the plain JSON under "rhythm_create_json" + id.
            if (isPublish) {
                uploadDialog.show()
                viewModel.uploadClientRhythm(
                    Base64.encodeToString(
                        json.toString().toByteArray(),
                        Base64.DEFAULT
                    )
                )
            } else {
                PreferenceStore.getInstance()
                    .put("rhythm_create_json$id", json.toString())
            }
        }
    }

    /**
     * Plays the rhythm_try_anim animation on the given view; the tile handler restarts it on the
     * try button when the last step is reached at 100%.
     */
    private fun startTryAnimation(target: View) {
        target.startAnimation(AnimationUtils.loadAnimation(target.context, R.anim.rhythm_try_anim))
    }

    /**
     * Restores any draft, lays out the tiles, then loads the sheet, rhythms and recorded steps
     * into the player. It is called from the rhythm observer with the fetched list, whose indices
     * are already set.
     */
    private fun renderSheet(
        progress: SheetProgress?,
        jsonStr: String?,
        layoutStyle: LayoutStyle?,
        stageItem: StageItem?,
        list: ArrayList<Rhythm>
    ) {
        // The rhythm observer passes the field's own value, so this assignment keeps the field and
        // the parameter the same.
        this.stageItem = stageItem
        // This is a deep copy, so the letter tags added for the list dialog never reach the
        // rhythms in list or in the adapter, and a tile's new pattern never reaches a list row.
        rhythmSettings = AppUtils.deepClone(list)
        // An empty stored description means no draft, so savedProgress keeps its value and the
        // restore block below is skipped.
        val performance = PreferenceStore.getInstance()
            .get("rhythm_sheet_desc_unpublished" + sheetId, "").toString()
        val isEmpty = (performance == "")
        if (!isEmpty) {
            // A single field after splitting on "||||" marks the old form, which
            // splitOldRhythmDesc reads instead.
            var datas = performance.split("||||")
            if (datas.size <= 1) {
                datas = splitOldRhythmDesc(performance)
            }
            // The description is stored as cover, star, title and progress joined by "||||", so
            // progress is the fourth field. If "||||" is not found, the old "-" joined form is read
            // around its two numbers, as the cover or title may hold "-" too.
            savedProgress = datas[3].toInt()
        }
        // A restored draft reopens in edit mode at step 0: down is disabled, while up, listen and
        // delete are enabled, and the percent row is shown.
        if (savedProgress != 0) {
            practiceState = "1"
            currentIndex = 0
            chooseAdapter?.updateShowControls(false)
            findViewById<ImageView>(R.id.iv_rhythm_down).isEnabled = false
            findViewById<ImageView>(R.id.iv_rhythm_up).isEnabled = true
            findViewById<ImageView>(R.id.iv_rhythm_listen).isEnabled = true
            findViewById<ImageView>(R.id.iv_rhythm_create_delete).isEnabled = true
            findViewById<LinearLayout>(R.id.ll_rhythm_percent).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.iv_rhythm_up)
                .setImageResource(R.drawable.rhythm_create_up_orange)
            findViewById<ImageView>(R.id.iv_rhythm_down).setImageResource(R.drawable.rhythm_create_down)
            findViewById<ImageView>(R.id.iv_rhythm_create_delete).clearAnimation()
            findViewById<ImageView>(R.id.iv_rhythm_create_delete).setImageResource(R.drawable.rhythm_create_delete)
            findViewById<CircleProgressWhiteBar>(R.id.circle_progress_bar).stopProgress()
            findViewById<ImageView>(R.id.iv_rhythm_listen).setImageResource(R.drawable.listen_rhythm_icon_white)
            // The percentage is restored as saved and not recomputed, because currentIndex is 0
            // here.
            this.progress = savedProgress
            this.progress.let {
                findViewById<TextView>(R.id.tv_rhythm_create_percent)?.text =
                    "$it%"
                findViewById<SeekBar>(R.id.sb_rhythm_create_percent)?.progress = it
                // At 100 the save button is enabled and highlighted, and the try button replaces
                // the seek bar; below 100 the seek bar shows and try is hidden.
                if (it == 100) {
                    findViewById<TextView>(R.id.tv_save_rhythm_create)?.isEnabled = true
                    findViewById<TextView>(R.id.tv_save_rhythm_create)?.setTextColor(
                        ContextCompat.getColor(
                            this,
                            R.color.rhythm_high_note_line_color
                        )
                    )
                    findViewById<SeekBar>(R.id.sb_rhythm_create_percent)?.visibility =
                        View.GONE
                    findViewById<ImageView>(R.id.iv_rhythm_create_try)?.visibility =
                        View.VISIBLE
                } else {
                    findViewById<SeekBar>(R.id.sb_rhythm_create_percent)?.visibility =
                        View.VISIBLE
                    findViewById<ImageView>(R.id.iv_rhythm_create_try)?.visibility = View.GONE
                }
            }
        }
        // Only the first nine fetched rhythms become tiles, matching the nine letters; the rest
        // can still be picked through the long-press list.
        displayRhythms.clear()
        for (i in list.indices) {
            if (i < 9) {
                displayRhythms.add(list[i])
            }
        }
        val isEmpty1 = (PreferenceStore.getInstance()
            .get("rhythm_create_id_order" + sheetId, "").toString() == "")
        // A saved order exists, so each slot is refilled with the rhythm whose id is saved for
        // that slot; ids missing from the fetched list leave their slot as fetched.
        if (!isEmpty1) {
            orderIds = ArrayList(
                listOf(
                    *TextUtils.split(
                        PreferenceStore.getInstance().get("rhythm_create_id_order" + sheetId, "").toString(),
                        ","
                    )
                )
            )
            for (i in orderIds!!.indices) {
                for (j in rhythmSettings!!.indices) {
                    if (rhythmSettings!![j].id.toString() == orderIds!![i]) {
                        // displayRhythms holds the same objects as list, so these writes also
                        // change entries of list, which is handed to the player below. Slot i
                        // takes the fields of the rhythm whose id is the i-th saved id, read from
                        // the untouched deep copy, so a slot written earlier hides no pattern.
                        displayRhythms[i].id = rhythmSettings!![j].id
                        displayRhythms[i].raw = rhythmSettings!![j].raw
                        displayRhythms[i].timebase = rhythmSettings!![j].timebase
                        displayRhythms[i].title = rhythmSettings!![j].title
                    }
                }
            }

        } else {
            // On a first visit the fetched order is the order: e.g. tiles with ids 7, 3 and 9 save
            // "7,3,9".
            displayRhythms.indices.forEach {
                orderIds?.add(displayRhythms[it].id.toString())
            }
            PreferenceStore.getInstance().put(
                "rhythm_create_id_order" + sheetId, TextUtils.join(
                    ",",
                    orderIds!!.toTypedArray()
                )
            )
        }
        // Tiles are filled before the early returns, so they show even when the sheet data or
        // stage item is missing.
        chooseAdapter?.clear()
        chooseAdapter?.addAll(displayRhythms)
        if (jsonStr.isNullOrBlank()) {
            return
        }
        if (stageItem == null) {
            return
        }
        // The player is set up only when the raw sheet text and stage item exist; it is given the
        // full fetched list, not just the tiles.
        val sheet = Sheet.create(progress, jsonStr)
        findViewById<RhythmEditPlayerView>(R.id.player_view_rhythm_create).setSheetInfo(sheet)
        findViewById<RhythmEditPlayerView>(R.id.player_view_rhythm_create).setRhythmList(list)
        // Only the first space-separated token of the time signature is passed; with no progress
        // it gets "".
        findViewById<RhythmEditPlayerView>(R.id.player_view_rhythm_create).setTimeSignature((progress?.time_signature
                ?: "").split(" ")[0])
        findViewById<RhythmEditPlayerView>(R.id.player_view_rhythm_create).setSheetTempo(progress?.tempo ?: 0L)
        findViewById<RhythmEditPlayerView>(R.id.player_view_rhythm_create).setHandType(0)
        findViewById<RhythmEditPlayerView>(R.id.player_view_rhythm_create).setPaused(stageItem.promptKeyboard)
        findViewById<RhythmEditPlayerView>(R.id.player_view_rhythm_create).setOnPlayPracticeCallback(playbackCallback)
        findViewById<RhythmEditPlayerView>(R.id.player_view_rhythm_create).setSequenceLayoutStyle(SequenceLayoutStyle.create(layoutStyle))
        // With stack entries, the entry is loaded for the left hand after the counts are reset;
        // with none, the device is only reset.
        PracticeEntry.create(stageItem).apply {
            if (!stack.isNullOrEmpty()) {
                hand = PlayHand.left
                findViewById<RhythmEditPlayerView>(R.id.player_view_rhythm_create)?.resetCounts()
                findViewById<RhythmEditPlayerView>(R.id.player_view_rhythm_create).loadPracticeEntry(
                    this,
                    false
                )
            } else {
                findViewById<RhythmEditPlayerView>(R.id.player_view_rhythm_create).resetDevice()
            }
        }
        // Recorded steps are replayed into the player in order, e.g. "7,7,3" gives
        // advanceRhythm(7, 0), advanceRhythm(7, 1) and advanceRhythm(3, 2).
        if (PreferenceStore.getInstance().get("rhythm_create_record" + sheetId, "").toString() != "") {
            recordIds = ArrayList(
                listOf(
                    *TextUtils.split(
                        PreferenceStore.getInstance().get("rhythm_create_record" + sheetId, "").toString(),
                        ","
                    )
                )
            )
            if (recordIds!!.size != 0) {
                recordIds?.indices?.forEach {
                    findViewById<RhythmEditPlayerView>(R.id.player_view_rhythm_create).advanceRhythm(
                        recordIds!![it].toInt(), it
                    )
                }
            }

        }
        // The sequence length is read from the player only on the first render for a sheet; later
        // visits reuse the stored number, so the percentage keeps the same divisor.
        if (PreferenceStore.getInstance().get(
                "rhythm_create_edit_length" + sheetId,
                ""
            ).toString() != ""
        ) {
            sequenceLength = PreferenceStore.getInstance()
                .get("rhythm_create_edit_length" + sheetId, "").toString().toInt()
        } else {
            sequenceLength =
                findViewById<RhythmEditPlayerView>(R.id.player_view_rhythm_create).getSequenceMaxPosition()
            PreferenceStore.getInstance().put("rhythm_create_edit_length" + sheetId, sequenceLength.toString())
        }
    }

    /**
     * Of all the playback events, only section changes and replays affect this screen; every other
     * callback is left empty.
     */
    private val playbackCallback = object : PlaybackListener {
        override fun onNoteEnd(note: PlayNote?) {}
        override fun onPause2() {}
        override fun onReset() {}
        override fun onTimeUpdate(l: Long) {}
        override fun onNextLights(hands: SparseArray<PlayHand>?, clear: Boolean) {}
        override fun onHint(hint: PracticeHint?) {}
        // Marks an audition as playing, so the next listen tap takes the stop branch.
        override fun onSectionChanged(section: Int) {
            isListening = true
        }

        // Resets the listen button and hides the circular progress when the player replays, as the
        // end-of-audition timer does.
        override fun onReplay() {
            runIfAlive {
                findViewById<CircleProgressWhiteBar>(R.id.circle_progress_bar).stopProgress()
                findViewById<CircleProgressWhiteBar>(R.id.circle_progress_bar).visibility = View.GONE
                findViewById<ImageView>(R.id.iv_rhythm_listen).setImageResource(R.drawable.listen_rhythm_icon_white)
            }
        }

        override fun onResult(
            result: PracticeResult?,
            grade: Int, state: UnitPlayedState?
        ) {
        }

        override fun onResume2() {}
        override fun onScoreUpdate(score: Int) {}
        override fun onProgress(percentage: String?, progress: Int) {}
        override fun onNoteStart(note: PlayNote?) {}
        override fun onFinish() {}
        override fun onLoading() {}
        override fun onHandsUpdate(left: SparseArray<PlayHand>?, right: SparseArray<PlayHand>?, clear: Boolean) {}
        override fun onStart() {}
        override fun onStop() {}
        override fun onCountdown(count: Int) {}
    }

    private fun setClickListeners() {
        // Does the same as onBackPressed: at 100% it opens the publish prompt, otherwise it saves
        // the draft and finishes.
        findViewById<ImageView>(R.id.back_iv).setOnClickListener {
            if (progress == 100) {
                loadingDialog.show()
                loadingDialog.setConfirmCallback {
                    tryType = "1"
                    uploadRhythms(sheetId.toString(), true)
                }
            } else {
                PreferenceStore.getInstance().put("rhythm_create_record" + sheetId, TextUtils.join(",", recordIds!!.toTypedArray()))
                unpublishedIds = ArrayList(listOf(*TextUtils.split(PreferenceStore.getInstance().get("rhythm_create_list_unpublished", "").toString(), ",")))
                if (!unpublishedIds!!.contains(sheetId.toString())) {
                    unpublishedIds?.add(sheetId.toString())
                    PreferenceStore.getInstance().put("rhythm_create_list_unpublished", TextUtils.join(",", unpublishedIds!!.toTypedArray()))
                }
                PreferenceStore.getInstance().put("rhythm_sheet_desc_unpublished$sheetId", "$cover||||$star||||$sheetTitle||||$progress")
                finish()
            }
        }
        // Acts only when the player's audition is ready. At 100% it opens the publish prompt;
        // below 100% it saves the draft and stays on screen, greying out save until a later tile
        // tap re-enables it.
        findViewById<TextView>(R.id.tv_save_rhythm_create).setOnClickListener {
            if (findViewById<RhythmEditPlayerView>(R.id.player_view_rhythm_create).isAuditionReady()) {
                if (progress == 100) {
                    loadingDialog.show()
                    loadingDialog.setConfirmCallback {
                        tryType = "1"
                        uploadRhythms(sheetId.toString(), true)
                    }
                } else {
                    PreferenceStore.getInstance().put(
                        "rhythm_create_record" + sheetId, TextUtils.join(",", recordIds!!.toTypedArray())
                    )
                    unpublishedIds = ArrayList(
                        listOf(
                            *TextUtils.split(
                                PreferenceStore.getInstance().get("rhythm_create_list_unpublished", "").toString(),
                                ","
                            )
                        )
                    )
                    if (!unpublishedIds!!.contains(sheetId.toString())) {
                        unpublishedIds?.add(sheetId.toString())
                        PreferenceStore.getInstance().put(
                            "rhythm_create_list_unpublished",
                            TextUtils.join(",", unpublishedIds!!.toTypedArray())
                        )
                    }
                    PreferenceStore.getInstance().put(
                        "rhythm_sheet_desc_unpublished$sheetId",
                        "$cover||||$star||||$sheetTitle||||$progress"
                    )
                    findViewById<TextView>(R.id.tv_save_rhythm_create).isEnabled = false
                    findViewById<TextView>(R.id.tv_save_rhythm_create)?.setTextColor(
                        ContextCompat.getColor(
                            this,
                            R.color.color_black_zero_based_grey_text
                        )
                    )
                }
            }
        }
        // In selection mode this button enters edit mode, if the audition is ready; in edit mode
        // it opens the dialog that clears all steps.
        findViewById<ImageView>(R.id.iv_rhythm_create_delete).setOnClickListener {
            if (practiceState == "0") {
                if (findViewById<RhythmEditPlayerView>(R.id.player_view_rhythm_create).isAuditionReady()) {
                    practiceState = "1"
                    chooseAdapter?.updateShowControls(false)
                    findViewById<ImageView>(R.id.iv_rhythm_down).isEnabled = false
                    // Unlike a restored draft, a fresh edit mode starts with both down and up
                    // disabled, because no step exists yet.
                    findViewById<ImageView>(R.id.iv_rhythm_up).isEnabled = false
                    findViewById<ImageView>(R.id.iv_rhythm_listen).isEnabled = true
                    findViewById<LinearLayout>(R.id.ll_rhythm_percent).visibility = View.VISIBLE
                    if (!tipsDismissed) {
                        findViewById<TextView>(R.id.tv_rhythm_create_tips).visibility = View.VISIBLE
                        findViewById<ImageView>(R.id.iv_rhythm_create_tips).visibility =
                            View.VISIBLE
                    }
                    findViewById<SeekBar>(R.id.sb_rhythm_create_percent).visibility =
                        View.VISIBLE
                    findViewById<ImageView>(R.id.iv_rhythm_create_delete).clearAnimation()
                    findViewById<ImageView>(R.id.iv_rhythm_create_delete)
                        .setImageResource(R.drawable.rhythm_create_delete)
                    findViewById<ImageView>(R.id.iv_rhythm_listen).setImageResource(R.drawable.listen_rhythm_icon_white)
                }
            } else {
                toneDialog.show()
            }
        }
        findViewById<ImageView>(R.id.iv_rhythm_listen).setOnClickListener {
            // A tap is accepted while an audition plays even when the player is not ready, so a
            // running audition can always be stopped.
            if (findViewById<RhythmEditPlayerView>(R.id.player_view_rhythm_create).isAuditionReady() || isListening) {
                hasPlayed = true
                // Stopping pauses playback and puts the marker back at currentIndex, where the
                // audition started.
                if (isListening) {
                    findViewById<CircleProgressWhiteBar>(R.id.circle_progress_bar).stopProgress()
                    isListening = false
                    findViewById<CircleProgressWhiteBar>(R.id.circle_progress_bar).visibility = View.GONE
                    findViewById<ImageView>(R.id.iv_rhythm_listen).setImageResource(R.drawable.listen_rhythm_icon_white)
                    findViewById<RhythmEditPlayerView>(R.id.player_view_rhythm_create).pausePlayback()
                    findViewById<RhythmEditPlayerView>(R.id.player_view_rhythm_create).seekToStep(currentIndex)
                } else {
                    findViewById<CircleProgressWhiteBar>(R.id.circle_progress_bar).stopProgress()
                    isListening = true
                    findViewById<ImageView>(R.id.iv_rhythm_listen).setImageResource(R.drawable.icon_head_listen_stop)
                    findViewById<CircleProgressWhiteBar>(R.id.circle_progress_bar).visibility = View.VISIBLE
                    // The circle runs for the remaining time in ms, because the same value is used
                    // as the postDelayed delay: with soundEnd 16000, perDuration 2000 and step 3
                    // that is 16000 - 6000 = 10000; at the last step it runs the full soundEnd.
                    if (currentIndex == sequenceLength) {
                        findViewById<CircleProgressWhiteBar>(R.id.circle_progress_bar).startProgress(100, findViewById<RhythmEditPlayerView>(R.id.player_view_rhythm_create).soundEnd)
                    } else {
                        findViewById<CircleProgressWhiteBar>(R.id.circle_progress_bar).startProgress(100, findViewById<RhythmEditPlayerView>(R.id.player_view_rhythm_create).soundEnd - findViewById<RhythmEditPlayerView>(R.id.player_view_rhythm_create).perDuration * currentIndex)
                    }
                    listenTimeout?.let { handler.removeCallbacks(it) }
                    // At the start or at the last step the whole sequence plays once; otherwise
                    // audition starts from currentIndex.
                    if (currentIndex == sequenceLength || currentIndex == 0) {
                        findViewById<RhythmEditPlayerView>(R.id.player_view_rhythm_create).playAuditionOnce()
                        // The timer clears the listening state and returns the marker to
                        // currentIndex when the sound should have ended.
                        handler.postDelayed(Runnable {
                            isListening = false
                            findViewById<CircleProgressWhiteBar>(R.id.circle_progress_bar).stopProgress()
                            findViewById<CircleProgressWhiteBar>(R.id.circle_progress_bar).visibility = View.GONE
                            findViewById<ImageView>(R.id.iv_rhythm_listen).setImageResource(R.drawable.listen_rhythm_icon_white)
                            findViewById<RhythmEditPlayerView>(R.id.player_view_rhythm_create).seekToStep(currentIndex)
                        }.also { listenTimeout = it }, findViewById<RhythmEditPlayerView>(R.id.player_view_rhythm_create).soundEnd)
                    } else {
                        findViewById<RhythmEditPlayerView>(R.id.player_view_rhythm_create).audition(
                            currentIndex
                        )
                        handler.postDelayed(Runnable {
                            isListening = false
                            findViewById<CircleProgressWhiteBar>(R.id.circle_progress_bar).stopProgress()
                            findViewById<CircleProgressWhiteBar>(R.id.circle_progress_bar).visibility = View.GONE
                            findViewById<ImageView>(R.id.iv_rhythm_listen).setImageResource(
                                R.drawable.listen_rhythm_icon_white
                            )
                            findViewById<RhythmEditPlayerView>(R.id.player_view_rhythm_create).seekToStep(currentIndex)
                        }.also { listenTimeout = it },
                            findViewById<RhythmEditPlayerView>(
                                R.id.player_view_rhythm_create
                            ).soundEnd - currentIndex * findViewById<RhythmEditPlayerView>(
                                R.id.player_view_rhythm_create
                            ).perDuration
                        )
                    }
                }
            }
        }
        findViewById<ImageView>(R.id.iv_rhythm_down).setOnClickListener {
            // Tiles are re-enabled even before the readiness check, so stepping back from a
            // finished sequence allows taps again.
            chooseAdapter?.updateDisabled(false)
            if (findViewById<RhythmEditPlayerView>(R.id.player_view_rhythm_create).isAuditionReady()) {
                if (currentIndex > 0) {
                    // Stepping back stops at 0; at 0 the down icon turns grey and is disabled,
                    // with up enabled.
                    currentIndex -= 1
                    findViewById<RhythmEditPlayerView>(R.id.player_view_rhythm_create).seekToStep(currentIndex)
                    findViewById<ImageView>(R.id.iv_rhythm_up).setImageResource(R.drawable.rhythm_create_up_orange)
                    if (currentIndex == 0) {
                        findViewById<ImageView>(R.id.iv_rhythm_down).isEnabled = false
                        findViewById<ImageView>(R.id.iv_rhythm_up).isEnabled = true
                        findViewById<ImageView>(R.id.iv_rhythm_down).setImageResource(R.drawable.rhythm_create_down)
                    } else {
                        findViewById<ImageView>(R.id.iv_rhythm_down).isEnabled = true
                        findViewById<ImageView>(R.id.iv_rhythm_up).isEnabled = true
                        findViewById<ImageView>(R.id.iv_rhythm_down).setImageResource(R.drawable.rhythm_create_down_orange)
                    }
                }
            }
        }
        findViewById<ImageView>(R.id.iv_rhythm_up).setOnClickListener {
            if (findViewById<RhythmEditPlayerView>(R.id.player_view_rhythm_create).isAuditionReady()) {
                // The upper bound is one below getNextRhythmIndex(): e.g. with a next index of 5,
                // up stops at step 4.
                if (currentIndex < findViewById<RhythmEditPlayerView>(R.id.player_view_rhythm_create).getNextRhythmIndex() - 1) {
                    currentIndex += 1
                    findViewById<RhythmEditPlayerView>(R.id.player_view_rhythm_create).seekToStepOffset(currentIndex)
                    findViewById<ImageView>(R.id.iv_rhythm_down).setImageResource(R.drawable.rhythm_create_down_orange)
                    if (currentIndex == findViewById<RhythmEditPlayerView>(R.id.player_view_rhythm_create).getNextRhythmIndex() - 1) {
                        findViewById<ImageView>(R.id.iv_rhythm_down).isEnabled = true
                        findViewById<ImageView>(R.id.iv_rhythm_up).isEnabled = false
                        findViewById<ImageView>(R.id.iv_rhythm_up).setImageResource(R.drawable.rhythm_create_up)
                        // On the last filled step the tiles are disabled only when the sheet is
                        // 100% done, so a finished sequence cannot grow past its end.
                        if (progress == 100) {
                            chooseAdapter?.updateDisabled(true)
                        } else {
                            chooseAdapter?.updateDisabled(false)
                        }
                    } else {
                        findViewById<ImageView>(R.id.iv_rhythm_down).isEnabled = true
                        findViewById<ImageView>(R.id.iv_rhythm_up).isEnabled = true
                        findViewById<ImageView>(R.id.iv_rhythm_up).setImageResource(R.drawable.rhythm_create_up_orange)
                    }
                }
            }
        }
        chooseAdapter?.setItemClickListener { position, model ->
            if (progress != 100 || currentIndex != sequenceLength) {
                if (!selectedRhythms.contains(model)) {
                    selectedRhythms.add(model)
                }
                if (findViewById<RhythmEditPlayerView>(R.id.player_view_rhythm_create).isAuditionReady()) {
                    tipsDismissed = true
                    findViewById<TextView>(R.id.tv_rhythm_create_tips).visibility = View.GONE
                    findViewById<ImageView>(R.id.iv_rhythm_create_tips).visibility = View.GONE
                    // Appends a step only in edit mode; in selection mode the tap only collected
                    // the rhythm above.
                    if (practiceState == "1") {
                        findViewById<TextView>(R.id.tv_save_rhythm_create)?.setTextColor(
                            ContextCompat.getColor(
                                this,
                                R.color.rhythm_high_note_line_color
                            )
                        )
                        // The step after the marker is first cleared of its events, then filled
                        // with the tapped rhythm, which overwrites that step when the marker was
                        // moved back.
                        currentIndex++
                        findViewById<RhythmEditPlayerView>(R.id.player_view_rhythm_create).removeRhythmEvents(currentIndex)
                        findViewById<RhythmEditPlayerView>(R.id.player_view_rhythm_create).seekToRhythm(
                            model.id, currentIndex
                        )
                        // Overwrites the id at this step if one is recorded there, else appends:
                        // with 3 recorded ids, step 2 sets index 1 and step 4 adds a fourth.
                        if (recordIds?.size!! >= currentIndex) {
                            recordIds?.set(currentIndex - 1, model.id.toString())
                        } else {
                            recordIds?.add(model.id.toString())
                        }
                        findViewById<ImageView>(R.id.iv_rhythm_down)?.setImageResource(
                            R.drawable.rhythm_create_down_orange
                        )
                        // Up stays orange only if filled steps exist beyond the new position.
                        if (findViewById<RhythmEditPlayerView>(R.id.player_view_rhythm_create).getNextRhythmIndex() <= currentIndex + 1) {
                            findViewById<ImageView>(R.id.iv_rhythm_up)?.setImageResource(
                                R.drawable.rhythm_create_up
                            )
                        } else {
                            findViewById<ImageView>(R.id.iv_rhythm_up)?.setImageResource(
                                R.drawable.rhythm_create_up_orange
                            )
                        }
                        // Every control is disabled while the new step plays; the delayed block
                        // below re-enables them after perDuration - 40 ms.
                        findViewById<ImageView>(R.id.iv_rhythm_listen)?.isEnabled = false
                        findViewById<ImageView>(R.id.iv_rhythm_create_delete)?.isEnabled = false
                        findViewById<ImageView>(R.id.iv_rhythm_down)?.isEnabled = false
                        findViewById<ImageView>(R.id.iv_rhythm_up)?.isEnabled = false
                        findViewById<TextView>(R.id.tv_save_rhythm_create)?.isEnabled = false
                        findViewById<ImageView>(R.id.iv_rhythm_create_try)?.isEnabled = false
                        // The percentage only ever rises: e.g. step 3 of 8 gives 37.5, truncated
                        // to 37, and a lower value after stepping back leaves it unchanged. The
                        // seek bar animates over one step's duration.
                        if (progress < (currentIndex.toDouble() / sequenceLength * 100).toInt()) {
                            ObjectAnimator.ofInt(
                                findViewById<SeekBar>(R.id.sb_rhythm_create_percent),
                                "progress",
                                progress,
                                (currentIndex.toDouble() / sequenceLength * 100).toInt()
                            ).apply {
                                duration =
                                    findViewById<RhythmEditPlayerView>(R.id.player_view_rhythm_create).perDuration
                                start()
                            }
                            progress = (currentIndex.toDouble() / sequenceLength * 100).toInt()
                            findViewById<TextView>(R.id.tv_rhythm_create_percent)?.text =
                                "$progress%"
                        }
                        chooseAdapter?.updatePlayingState(true, position)
                        // Only the first edit tap of this visit calls audition.
                        if (!playerPrepared) {
                            findViewById<RhythmEditPlayerView>(R.id.player_view_rhythm_create).audition(
                                currentIndex
                            )
                            playerPrepared = true
                        }
                        // Once the step's sound ends, controls come back and playback pauses; at
                        // 100% on the last step the try button shows and starts pulsing, and tiles
                        // are disabled.
                        handler.postDelayed({
                            findViewById<ImageView>(R.id.iv_rhythm_listen).isEnabled = true
                            findViewById<ImageView>(R.id.iv_rhythm_create_delete).isEnabled = true
                            findViewById<ImageView>(R.id.iv_rhythm_down).isEnabled = true
                            findViewById<ImageView>(R.id.iv_rhythm_up).isEnabled = true
                            findViewById<TextView>(R.id.tv_save_rhythm_create).isEnabled = true
                            findViewById<ImageView>(R.id.iv_rhythm_create_try).isEnabled = true
                            chooseAdapter?.updatePlaying(false)
                            findViewById<RhythmEditPlayerView>(R.id.player_view_rhythm_create).pausePlayback()
                            if (progress == 100 && currentIndex == sequenceLength) {
                                findViewById<SeekBar>(R.id.sb_rhythm_create_percent).visibility = View.GONE
                                findViewById<ImageView>(R.id.iv_rhythm_create_try).visibility = View.VISIBLE
                                startTryAnimation(findViewById(R.id.iv_rhythm_create_try))
                                chooseAdapter?.updateDisabled(true)
                            } else {
                                chooseAdapter?.updateDisabled(false)
                            }
                        }, findViewById<RhythmEditPlayerView>(R.id.player_view_rhythm_create).perDuration - 40)
                    }
                }
            }
        }
        // Opens the rhythm picker for the pressed tile, first tagging each rhythm with the letters
        // of every slot currently showing it.
        chooseAdapter?.setItemLongClickListener { position, item ->
            selectedIndex = position
            tipsDismissed = true
            findViewById<TextView>(R.id.tv_rhythm_create_tips).visibility = View.GONE
            rhythmListFragment.setTopOffset((dpToPx(240)).toInt())
            // Tags are rebuilt from scratch on each open: e.g. a rhythm shown in slots 0 and 2
            // gets ["A", "C"].
            for (i in rhythmSettings!!.indices) {
                rhythmSettings!![i].letterList?.clear()
                for (j in displayRhythms.indices) {
                    if (rhythmSettings!![i].id == displayRhythms[j].id) {
                        rhythmSettings!![i].letterList?.add(letters[j])
                    }
                }
            }
            rhythmListFragment.showDialogSafely(supportFragmentManager, "rhythmList", Bundle().apply {
                putParcelableArrayList("rhythmList", rhythmSettings)
            })
        }
        // A tile's change icon opens the same list for its tile as a long press on it.
        chooseAdapter?.setOnRhythmClickListener { item, position -> chooseAdapter?.longClickListener?.invoke(position, item) }
        // Copies the chosen rhythm's id, raw, timebase and title into the selected tile, refreshes
        // the grid, and saves the new order so it is restored on the next visit.
        rhythmListFragment.setOnSelectRhythm { id, state ->
            for (i in rhythmSettings!!.indices) {
                if (rhythmSettings!![i].id == id) {
                    // The copy comes from rhythmSettings, which tile edits never touch, so the
                    // pattern copied is always the fetched one.
                    displayRhythms[selectedIndex].id = rhythmSettings!![i].id
                    displayRhythms[selectedIndex].raw = rhythmSettings!![i].raw
                    displayRhythms[selectedIndex].timebase = rhythmSettings!![i].timebase
                    displayRhythms[selectedIndex].title = rhythmSettings!![i].title
                    break
                }
            }
            chooseAdapter?.clear()
            chooseAdapter?.addAll(displayRhythms)
            orderIds!!.set(selectedIndex, id.toString())
            PreferenceStore.getInstance().put(
                "rhythm_create_id_order" + sheetId, TextUtils.join(
                    ",",
                    orderIds!!.toTypedArray()
                )
            )
            rhythmListFragment.dismiss()
        }
        // Stops and resets the player, removes the sheet from the draft list, empties the saved
        // steps, order and description, and returns every control to selection mode.
        toneDialog.setConfirmCallback {
            findViewById<RhythmEditPlayerView>(R.id.player_view_rhythm_create).stopAudition()
            findViewById<RhythmEditPlayerView>(R.id.player_view_rhythm_create).resetDevice()
            unpublishedIds = ArrayList(
                listOf(
                    *TextUtils.split(
                        PreferenceStore.getInstance().get("rhythm_create_list_unpublished", "").toString(),
                        ","
                    )
                )
            )
            if (unpublishedIds != null && unpublishedIds!!.contains(sheetId.toString())) {
                unpublishedIds?.remove(sheetId.toString())
                PreferenceStore.getInstance().put(
                    "rhythm_create_list_unpublished",
                    TextUtils.join(",", unpublishedIds!!.toTypedArray())
                )
            }
            // Clearing before saving stores an empty string, since joining an empty list gives "".
            recordIds?.clear()
            PreferenceStore.getInstance().put(
                "rhythm_create_record" + sheetId, TextUtils.join(
                    ",",
                    recordIds!!.toTypedArray()
                )
            )
            // With the order key empty, the next renderSheet rebuilds the order from the fetched
            // list.
            PreferenceStore.getInstance().put("rhythm_create_id_order$sheetId", "")
            PreferenceStore.getInstance().put("rhythm_sheet_desc_unpublished$sheetId", "")
            practiceState = "0"
            toneDialog.dismiss()
            chooseAdapter?.updateShowControls(true)
            currentIndex = 0
            progress = 0
            findViewById<TextView>(R.id.tv_rhythm_create_percent)?.text = "0%"
            findViewById<SeekBar>(R.id.sb_rhythm_create_percent).progress = 0
            findViewById<TextView>(R.id.tv_rhythm_create_tips).visibility = View.GONE
            findViewById<ImageView>(R.id.iv_rhythm_create_tips).visibility = View.GONE
            findViewById<LinearLayout>(R.id.ll_rhythm_percent).visibility = View.GONE
            findViewById<ImageView>(R.id.iv_rhythm_create_try).clearAnimation()
            findViewById<ImageView>(R.id.iv_rhythm_create_try).visibility = View.GONE
            chooseAdapter?.updateDisabled(false)
            findViewById<ImageView>(R.id.iv_rhythm_down).isEnabled = false
            findViewById<ImageView>(R.id.iv_rhythm_up).isEnabled = false
            findViewById<ImageView>(R.id.iv_rhythm_up).setImageResource(R.drawable.rhythm_create_up)
            findViewById<ImageView>(R.id.iv_rhythm_down).setImageResource(R.drawable.rhythm_create_down)
            findViewById<RhythmEditPlayerView>(R.id.player_view_rhythm_create).resetMarker()
            startTryAnimation(findViewById(R.id.iv_rhythm_create_delete))
            findViewById<ImageView>(R.id.iv_rhythm_create_delete).setImageResource(R.drawable.rhythm_create_start)
            findViewById<ImageView>(R.id.iv_rhythm_listen).setImageResource(R.drawable.listen_rhythm_icon_default)
            findViewById<TextView>(R.id.tv_save_rhythm_create)?.setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.color_black_zero_based_grey_text
                )
            )
        }
        // A try stores the JSON locally and opens the try screen, but publishes nothing.
        findViewById<ImageView>(R.id.iv_rhythm_create_try).setOnClickListener {
            tryType = "0"
            uploadRhythms(sheetId.toString(), false)
        }
        // Cancelling the publish prompt saves the work as a draft, stores its JSON, then opens the
        // draft list; it is the same routing as a publish, with tab "0".
        loadingDialog.setCancelCallback {
            PreferenceStore.getInstance().put(
                "rhythm_create_record" + sheetId, TextUtils.join(
                    ",",
                    recordIds!!.toTypedArray()
                )
            )
            unpublishedIds = ArrayList(
                listOf(
                    *TextUtils.split(
                        PreferenceStore.getInstance().get("rhythm_create_list_unpublished", "").toString(),
                        ","
                    )
                )
            )
            if (unpublishedIds != null && !unpublishedIds!!.contains(sheetId.toString())) {
                unpublishedIds?.add(sheetId.toString())
                PreferenceStore.getInstance().put(
                    "rhythm_create_list_unpublished",
                    TextUtils.join(",", unpublishedIds!!.toTypedArray())
                )
            }
            PreferenceStore.getInstance().put(
                "rhythm_sheet_desc_unpublished$sheetId",
                "$cover||||$star||||$sheetTitle||||$progress"
            )
            // "1" keeps uploadRhythms from opening the try screen, so only the local JSON copy is
            // stored.
            tryType = "1"
            uploadRhythms(sheetId.toString(), false)
            // On a pad, an added list fragment switches to tab "0" directly; a missing or
            // unattached one gets a SHOW_MY_RHYTHM_LIST event with "0" after 200 ms, after which
            // the activity finishes.
            if (DeviceUtils.isPad(this)) {
                if (MyRhythmCreateFragment.getInstance() != null) {
                    val fragment = MyRhythmCreateFragment.getInstance()
                    if (fragment != null && !fragment.isAdded) {
                        handler.postDelayed({
                            EventBus.getDefault().post(UserEvent(UserEvent.SHOW_MY_RHYTHM_LIST, "0"))
                            finish()
                        }, 200)
                    } else {
                        MyRhythmCreateFragment.getInstance()?.setTabByType("0")
                        finish()
                    }
                } else {
                    handler.postDelayed({
                        EventBus.getDefault().post(UserEvent(UserEvent.SHOW_MY_RHYTHM_LIST, "0"))
                        finish()
                    }, 200)
                }
            } else {
                // On a phone, the list screen opens on type "0".
                val bundle = Bundle().apply {
                    putString("type", "0")
                }
                ARouter.getInstance().build("/pop/MyRhythmCreate").with(bundle)
                    .navigation(this, DefaultNavigationCallback())
                finish()
            }
        }
    }
}

/**
 * The first group is greedy, so the match keeps the last pair of numbers that fits. For example,
 * "a-b-3-My-Song-45" gives "a-b", "3", "My-Song" and "45".
 */
private val OLD_RHYTHM_DESC = Regex("(.*)-(\\d+)-(.*)-(\\d+)")

/**
 * A rhythm description in the old form, cover-difficulty-title-progress joined by "-": the fields
 * are read around its two numbers, as the cover or title may hold "-" too; else split on "-".
 */
fun splitOldRhythmDesc(desc: String): List<String> =
    OLD_RHYTHM_DESC.matchEntire(desc)?.destructured?.toList() ?: desc.split("-")
