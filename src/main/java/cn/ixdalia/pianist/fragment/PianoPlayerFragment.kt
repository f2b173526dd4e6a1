/*
 * Drives the play screen for one sheet stage. The constructor arguments choose the mode: standard,
 * notation practice through a web view, or play-and-sing. applyPlayProgress turns the progress it
 * is handed into a layout, raw data and, when needed, a parsed MIDI sequence, and setPlayerData
 * loads a Sheet and PracticeEntry into the sequence player view. The inner PlayerListener receives
 * the player's callbacks: showPracticeResult shows a round's result in the score bubble,
 * onProgress uploads its log, and onUploadLogResult replaces the progress with the answer and goes
 * on to the next item through refreshStage. uploadState and pendingRefresh carry that hand-off, so
 * onComplete waits for an upload still on its way, and the device listeners registered in initView
 * are removed again in onDestroyView.
 */
package cn.ixdalia.pianist.fragment

import android.animation.ValueAnimator
import android.content.DialogInterface
import android.content.res.Resources
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.view.animation.Animation
import android.widget.PopupWindow
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.transition.AutoTransition
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.databinding.FragmentPianoPlayerBinding
import cn.ixdalia.pianist.midi.MidiSequence
import cn.ixdalia.pianist.midi.io.device.DeviceManager
import cn.ixdalia.pianist.midi.io.device.OnDeviceConnectStateListener
import cn.ixdalia.pianist.midi.io.device.PPDevice
import cn.ixdalia.pianist.midi.protocol.IDeviceProtocol
import cn.ixdalia.pianist.model.SheetViewModel
import cn.ixdalia.pianist.model.UserViewModel
import cn.ixdalia.pianist.pojo.BackgroundStyle
import cn.ixdalia.pianist.pojo.LayoutStyle
import cn.ixdalia.pianist.pojo.LeftChordAnchor
import cn.ixdalia.pianist.pojo.PlayProgressBean
import cn.ixdalia.pianist.pojo.SheetProgress
import cn.ixdalia.pianist.pojo.StageItem
import cn.ixdalia.pianist.pp.entity.PracticeResult
import cn.ixdalia.pianist.widget.PlaySingKeyboardView
import app.util.animateProperty
import app.util.showDialogSafely
import player.PlayerCallback
import dialog.GuideDialog
import app.dialog.TipMessageDialog
import java.util.concurrent.ConcurrentHashMap
import cn.ixdalia.pianist.pojo.LyricsBean
import cn.ixdalia.pianist.pojo.MineBean
import cn.ixdalia.pianist.pojo.Result
import cn.ixdalia.pianist.pojo.UploadLogBean
import app.dialog.BackgroundAnimator
import render.PlaybackListener
import app.dialog.PopAlertDialog
import app.dialog.PromptPianoDialog
import fragment.TaggedFragment
import app.log.PreferenceStore
import app.util.loadUrlWithTransformation
import android.os.Bundle
import android.view.animation.AccelerateInterpolator
import android.widget.CompoundButton
import android.widget.Toast
import callback.PlayStartListener
import com.plattysoft.leonids.ParticleSystem
import com.plattysoft.leonids.modifiers.ScaleModifier
import log.Logger
import app.util.dpToPx
import app.util.runIfAlive
import app.util.runToastOnActivity
import app.util.showLeakDialogSafely
import android.annotation.SuppressLint
import android.content.Context
import app.dialog.VipPrivilegeDialog
import app.util.getSafeActivity
import cn.ixdalia.pianist.base.PNApp
import cn.ixdalia.pianist.pojo.StaveCourse
import cn.ixdalia.pianist.pp.entity.PracticeEntry
import cn.ixdalia.pianist.pp.entity.SequenceLayoutStyle
import cn.ixdalia.pianist.pp.entity.Sheet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import cn.ixdalia.pianist.midi.SheetParser
import cn.ixdalia.pianist.midi.entity.MidiEvent
import cn.ixdalia.pianist.midi.entity.PlayHand
import dialog.FlashCardDialog
import app.util.loadUrl
import app.util.runSafely
import java.util.concurrent.CopyOnWriteArrayList
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.LinearLayout
import cn.ixdalia.pianist.pojo.StageItemNotify
import cn.ixdalia.pianist.event.SheetEvent
import cn.ixdalia.pianist.event.SingPOpenEvent
import cn.ixdalia.pianist.event.ViewEvent
import cn.ixdalia.pianist.midi.io.device.PPDeviceHolder
import cn.ixdalia.pianist.pp.entity.UnitPlayedState
import app.log.PermissionHelper
import listener.ICheckPermissionListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.androidx.viewmodel.ext.android.getViewModel
import androidx.lifecycle.lifecycleScope
import app.repository.PianistRepository
import kotlinx.coroutines.launch
import app.tone.SoundFontManager
import app.util.showToastFromFragment
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.animation.LinearInterpolator
import device.DeviceUtils
import app.log.AppUtils
import android.net.Uri
import androidx.transition.Transition
import androidx.transition.TransitionManager
import cn.ixdalia.pianist.activity.SheetPlayerActivity
import app.router.PopRouter
import android.animation.TimeInterpolator
import android.view.animation.DecelerateInterpolator
import android.util.SparseArray
import android.widget.TextView
import androidx.core.view.isVisible
import cn.ixdalia.pianist.pp.entity.PlayNote
import cn.ixdalia.pianist.pp.entity.PracticeHint
import kotlin.jvm.internal.Ref
import ui.ScoreDialog
import tip.DemoTip
import app.dialog.PlayerDialog

/**
 * Preference read by updateLeftChordSimpleLayout with a default of true. When nothing is stored,
 * the left-hand chord simple switch starts checked as long as anchors exist and the sing device
 * preference is off.
 */
private const val CHORD_SIMPLE_PREF_KEY = "left_chord_simple_enable"

/**
 * 播放界面
 * Player screen for one sheet; it also receives playback events through PlayerCallback and listens
 * for MIDI device connect and component-count changes.
 * Every parameter has a default, so Kotlin also generates a no-arg constructor; an instance built
 * through it starts with every field null or false.
 */
class PianoPlayerFragment (var sheetId: String? = null,
                           var cursorTitle: String? = null,
                           private var stageTotal: String? = null,
                           var playProgress: PlayProgressBean? = null,
                           var stageItem: StageItem? = null,
                           private var keyIndicatorType: String? = null,
                                // 头部按钮点击跳转地址
                           private var headActionUri: String? = null,
                                // 记谱模式
                           private var notationMode: Boolean = false,
                                // 边弹边唱
                           private var isPlaySingModel: Boolean = false,
    ) : BaseVMFragment2_0<SheetViewModel, FragmentPianoPlayerBinding>(),
    PlayerCallback, TaggedFragment, PlayStartListener, ICheckPermissionListener {

    companion object {
        /**
         * PLAY_FRAGMENT_TAG and TAG carry the same string, so either name matches the same
         * fragment tag.
         */
        const val PLAY_FRAGMENT_TAG = "play_fragment_tag"
        const val TAG = "play_fragment_tag"

        /**
         * Builds the same fragment as newInstance, but the sheet, title, total, progress and stage
         * item must be non-null. indicatorType stays nullable, and the last three arguments
         * default to no head URI, no notation mode and no play-and-sing mode. The init block at
         * the end of the class copies these into the mode fields.
         */
        fun create2(sheetId: String, cursorTitle: String, stageTotal: String,
                    playProgress: PlayProgressBean, stageItem: StageItem, indicatorType: String?,
                    headActionUri: String? = null, notationModel: Boolean = false,
                    playSingModel: Boolean = false
            ) = PianoPlayerFragment(
            sheetId, cursorTitle, stageTotal, playProgress, stageItem, indicatorType, headActionUri,
            notationModel, playSingModel
        )

        /** The stage screen's entry: the same arguments as create2, any of them may be null. */
        fun newInstance(sheetId: String?, cursorTitle: String?, stageTotal: String?,
                        playProgress: PlayProgressBean?, stageItem: StageItem?, indicatorType: String?,
                        headActionUri: String?, notationModel: Boolean, playSingModel: Boolean
            ) = PianoPlayerFragment(
            sheetId, cursorTitle, stageTotal, playProgress, stageItem, indicatorType, headActionUri,
            notationModel, playSingModel
        )
    }

    private var sheetPath: String? = null
    private var lessonId: String? = null
    private var fromCourse: Boolean = false
    private var fromLesson: Boolean = false

    private var isLoaded = false

    private var currentPlayProgress: PlayProgressBean? = null

    private var tipDialog: TipMessageDialog? = null

    private var guideDialog: GuideDialog? = null

    private var scoreDialog: ScoreDialog? = null

    private var keyboardOffset = 0

    /**
     * Set only by onPauseClick. onDestroyView posts SheetEvent STAGE_NORMAL on the default
     * EventBus only when this is true.
     */
    private var paused = false

    private var singKeyboardView: PlaySingKeyboardView? = null

    internal var isFinished = false

    /**
     * applyPlayProgress parses this from base64 raw data in play-and-sing mode.
     * prepareRightHandEvents later replaces it with a sequence of only its right-hand note events,
     * so a second call filters a list that is already filtered.
     */
    private var midiSequence: MidiSequence? = null

    var autoTransition: AutoTransition? = null

    /**
     * Assigned at the start of initData. observeViewModels reads it too, so initData has to run
     * before observeViewModels or the lateinit access throws UninitializedPropertyAccessException.
     */
    private lateinit var userViewModel: UserViewModel

    private var isFirstPlay = false

    private var isLooping = false

    private var score = 0

    private var lyricMenuPopup: PopupWindow? = null

    private var bubbleWidth = 0

    private var bubbleHeight = 0

    internal var enterAnimation: Animation? = null

    internal var exitAnimation: Animation? = null

    private var lyricsShown = false

    internal var lyricIndex = 0

    private var currentTime = 0.0

    private var startPosition = 0

    private var endPosition = 0

    var sheetProgress: SheetProgress? = null

    internal var sheetTitle: String? = null

    private var sheetCover: String? = null

    var layoutStyle: LayoutStyle? = null

    private var backgroundStyle: BackgroundStyle? = null

    /**
     * Audition (whole-listening) state, kept apart from isSingMode, which is play-and-sing.
     * applyHeadActionUri sets it for the wholeListening host and onListenStateClick clears it when
     * stopping. While it is true, PlayerListener restarts the audition on stop and counts played
     * notes toward the note progress.
     */
    internal var singMode = false

    private var playMode = 0

    /**
     * Read by PlayerListener.onComplete: its finishedParts against totalParts decides whether the
     * stage may move on.
     */
    internal var practiceResult: PracticeResult? = null

    private var currentStage: StageItem? = null

    private var practiceCount = 0

    private var leftChordAnchors: List<LeftChordAnchor> = ArrayList()

    /**
     * Added to DeviceManager in initView and removed in onDestroyView.
     */
    private val deviceStateListener = DeviceConnectListener()

    val deviceProtocolListener = DeviceProtocolListener()

    /**
     * Handed to the player view in initData as its practice callback; onLyricsResult also calls
     * its showStageLyrics directly.
     */
    private var itemListener: PlayerListener = PlayerListener()

    /**
     * Key numbers under the notation cursor. requestNotesUnderCursor refills it from the web view,
     * and it is emptied when playback pauses.
     */
    private val highlightedKeys = arrayListOf<Int>()

    private var lyricsUrl: String? = null

    private var nmnUrl: String? = null

    private var audioUrl: String? = null

    private var videoUrl: String? = null

    private var shareUrl: String? = null

    private var isRecording = false

    private var isMetronomeOn = false

    private var isWaitMode = false

    private var noteCount = 0

    private var rightCount = 0

    private var wrongCount = 0

    private var missCount = 0

    private var comboCount = 0

    /**
     * Read through on every access, so it follows whatever protocol DeviceManager holds at that
     * moment and is null when it holds none.
     */
    private val deviceProtocol: IDeviceProtocol? get() = DeviceManager.deviceProtocol

    /**
     * Particle systems per key, kept by toggleParticles. A key present here is emitting; stopping
     * removes it, so the next press builds fresh systems.
     */
    private var particleSystems = ConcurrentHashMap<Int, List<ParticleSystem>>()

    /**
     * Returns the lazy buildAccompanyEvents, so every call yields the same
     * PianoSettingDialogFragment instance.
     */
    private val settingDialog: PianoSettingDialogFragment
        get() = buildAccompanyEvents

    val skinDialog by lazy {
        ChooseSkinDialogFragment()
    }

    /**
     * Resolves through animationHelper to the lazy animDelegate. The BackgroundAnimator is created
     * with requireContext on first use, so the fragment must be attached at that moment.
     */
    private val cornerDrawableFactory get() = animationHelper

    /**
     * Main-thread handler for the 600 ms panel swaps and the delayed reset on change_piano_type.
     * onDestroyView removes all its callbacks, so none of them runs against a destroyed view.
     */
    internal val handler = Handler(Looper.getMainLooper())

    /**
     * onLyricsResult replaces this with a copy of the whole lyric list;
     * PlayerListener.showStageLyrics then refills it with only the current stage's lines.
     */
    internal var lyricLines: MutableList<String> = ArrayList()

    private var nmnLines: List<String> = ArrayList()

    private val labels: Array<String> = arrayOf()

    private var isPortrait = false

    /**
     * Settings need a connected device. Without one, the Bluetooth permission request runs
     * instead, and DevicePermissionCallback receives its outcome.
     */
    private fun showPianoSetting() {
        if (DeviceManager.isDeviceConnected()) {
            settingDialog.showDialogSafely(childFragmentManager, "pianoSetting")
        } else {
            PermissionHelper.requestBluetooth(requireActivity(), resources.getString(R.string.ble_conect_tips),
                DevicePermissionCallback(this))
        }
    }

    /**
     * Does nothing while layoutStyle is null; the view update goes through runIfAlive, like the
     * other externally triggered updates here.
     */
    private fun applyCurrentLayoutStyle() {
        layoutStyle?.let { style ->
            runIfAlive { binding.sequencePlayerView?.setLayoutStyle(style) }
        }
    }

    private fun onNmnClick() {
        showLyricMenu(binding.nmnImage)
    }

    private fun onPlayPauseClick() {
        togglePlayPause()
    }

    /**
     * The keyboard-played callback's values are passed on by position. The first decides between
     * emitting and stopping, the second becomes the particle map key, and the last two become the
     * emit point's x and y after conversion to Float.
     */
    private fun onParticleToggle(checked: Boolean, effect: Int, quantity: Int, size: Int) {
        toggleParticles(checked, effect, quantity.toFloat(), size.toFloat())
    }

    /**
     * Stops playback and marks the screen as paused, which onDestroyView turns into a STAGE_NORMAL
     * event.
     */
    private fun onPauseClick() {
        pausePlayback()
        paused = true
    }

    /**
     * singMode picks the direction. False starts the audition and shows the stop icon; true ends
     * it, shows the play icon and clears the flag.
     */
    private fun onListenStateClick() {
        if (!singMode) {
            binding.sequencePlayerView?.startAudition()
            binding.listenStateImage.setImageResource(R.drawable.icon_head_listen_stop)
        } else {
            binding.sequencePlayerView?.endAudition()
            binding.listenStateImage.setImageResource(R.drawable.icon_head_listen_play)
            singMode = false
        }
    }

    private fun onSkinClick() {
        skinDialog.showDialogSafely(childFragmentManager, "chooseSkin")
    }

    private fun onNmnToggleClick() {
        toggleNmnPanel()
    }

    /**
     * Any non-zero state opens the piano prompt, whose dismissal leads to the device-connect
     * dialog (see showDialog); zero does nothing.
     */
    private fun onConnectionStateChanged(it: Int) {
        if (it != 0) {
            showDialog()
        }
    }

    private fun applyLayoutStyle(style: LayoutStyle?) {
        if (style != null) {
            runIfAlive { binding.sequencePlayerView?.setLayoutStyle(style) }
        }
    }

    /**
     * Sends the comma-separated key numbers only when the player view has no notes still waiting.
     * A non-empty waiting list or an empty string leaves the view untouched.
     */
    private fun applyNeedPlayNotes(notesStr: String) {
        val needPlayNoteList = binding.sequencePlayerView?.needPlayNoteList
        needPlayNoteList ?: return
        if (!TextUtils.isEmpty(notesStr) && needPlayNoteList.size == 0) {
            // "60,64,67" yields [60, 64, 67]. An entry that is not an integer makes toInt throw
            // NumberFormatException.
            val newListNote = notesStr.split(",").map { it.toInt() }
            if (newListNote.isNotEmpty()) {
                binding.sequencePlayerView?.sendNeedPlayNotes(newListNote)
            }
        }
    }

    private fun onInitLayout() {
        applyCurrentLayoutStyle()
    }

    /** Sound recognition hears the piano through the microphone: asked for, then the stage loads again. */
    private fun startSoundRecognition() {
        PermissionHelper.requestRecordAudio(requireActivity(), getString(R.string.need_microphone_access),
            object : PermissionHelper.PermissionListener {
                // Only the granted path is handled here. reset stops playback and calls
                // setPlayerData with the current fields, which is the load initData held back
                // while the permission was missing.
                override fun onGranted(permissions: List<String>, all: Boolean) {
                    reset()
                }
            })
    }

    /** Restores the stage panel chosen last time: numbered notation, lyrics, or none. */
    private fun showStagePanel(showNmn: Boolean, showLyrics: Boolean, showAncientPoetryLyrics: Boolean) {
        // A saved notation choice wins over lyrics. For a category 13 sheet, lyrics show only if
        // show_ancient_poetry_lyrics is also true: with showNmn false, showLyrics true and that
        // flag false, the button goes to its hidden state.
        when {
            showNmn -> showNmnChecked()
            showLyrics && (sheetProgress?.category_id != 13 || showAncientPoetryLyrics) -> showLyricsButton()
            else -> hideLyricsButton()
        }
    }

    /** Playback stops where it is; the stage item loads again on the next start. */
    private fun pausePlayback() {
        binding.sequencePlayerView.stopPlayback()
    }

    private fun onDialogDismiss(dialog: DialogInterface) {
        pausePlayback()
    }

    // Moves the lyrics panel below the bottom edge.
    private fun hideLyricsPanel() {
        binding.lyricsLayout.translationY = binding.lyricsLayout.height.toFloat() + binding.listenControllerLayout.height
    }

    /** Once the lyrics panel has slid away, the numbered-notation panel is moved the same way. */
    private fun onLyricsAnimationEnd() = hideNmnPanel()

    /**
     * Animates nmnLayout's translationY from 0 to its own height plus the listen controller's
     * height over 600 ms, the same offset the other panel methods use.
     */
    private fun hideNmnPanel() {
        binding.nmnLayout.animateProperty(
            binding.nmnLayout, "translationY",
            floatArrayOf(0.0f, binding.nmnLayout.height.toFloat() + binding.listenControllerLayout.height), 600L
        )
    }

    /**
     * The animated value is read as dp and converted to pixels with the system display metrics.
     * radius fills the first two corner arguments and the converted size the last two. The
     * ValueAnimator must produce Float values or the cast throws.
     */
    private fun onBubbleCornerUpdate(radius: Float, bubbleView: RelativeLayout, animation: ValueAnimator) {
        if (isAdded && !isDetached && cornerDrawableFactory != null) {
            val cornerSize = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                animation.animatedValue as Float,
                Resources.getSystem().displayMetrics
            )
            bubbleView.background = cornerDrawableFactory.createRoundedBackground(radius, radius, cornerSize, cornerSize)
        }
    }

    /**
     * Copies an Int animated value into the bubble's height. The animator must be an ofInt
     * animator, because the cast to Int fails on Float values.
     */
    private fun onBubbleHeightUpdate(bubbleView: RelativeLayout, animation: ValueAnimator) {
        val params = bubbleView.layoutParams as RelativeLayout.LayoutParams
        params.height = animation.animatedValue as Int
        bubbleView.layoutParams = params
    }

    /**
     * Selects the numbered-notation panel from the lyric menu. If lyrics are the current panel,
     * the lyrics layout is animated first and the notation layout 600 ms later; otherwise only the
     * notation layout moves.
     */
    private fun onShowNmnClick(view: View) {
        if (lyricsShown) {
            binding.lyricsLayout.animateProperty(
                binding.lyricsLayout, "translationY",
                floatArrayOf(binding.lyricsLayout.height.toFloat() + binding.listenControllerLayout.height, 0f), 600L
            )
            // The delay equals the 600 ms animation, so the two panels move one after the other
            // rather than together.
            handler.postDelayed({ onLyricsAnimationEnd() }, 600L)
        } else {
            binding.nmnLayout.animateProperty(
                binding.nmnLayout, "translationY",
                floatArrayOf(0f, binding.nmnLayout.height.toFloat() + binding.listenControllerLayout.height), 600L
            )
        }
        // The Boolean findNextStageItem records that the notation panel is the chosen one;
        // showNmnChecked and initView set it the same way.
        findNextStageItem = true
        lyricsShown = false
        binding.nmnImage.setImageResource(R.drawable.icon_player_nmn_checked)
        binding.nmnImage.background = ContextCompat.getDrawable(requireContext(), R.drawable.circle_main_color_bg)
        PreferenceStore.getInstance().put("show_nmn", true)
        PreferenceStore.getInstance().put("show_lyrics", false)
        // Sheets of category 13 also have ancient-poetry lyrics to switch off.
        if (sheetProgress?.category_id == 13) {
            PreferenceStore.getInstance().put("show_ancient_poetry_lyrics", false)
        }
        // showLyricMenu creates popupWindow before it attaches this handler and nulls it right
        // after this returns, so it is non-null here. Reached by any other path with no popup,
        // this throws NullPointerException.
        popupWindow!!.dismiss()
    }

    /**
     * Device open and close events each hand the fragment to a handler object and invoke it inside
     * runIfAlive; connecting has nothing to do.
     */
    inner class DeviceConnectListener : OnDeviceConnectStateListener {
        override fun onConnecting() {
        }

        override fun onDeviceClosed(device: PPDevice?, isManual: Boolean, reason: String) {
            runIfAlive {
                DisconnectHandler(this@PianoPlayerFragment)(this)
            }
        }

        override fun onDeviceOpen(device: PPDevice?) {
            runIfAlive {
                PlaybackResetHandler(this@PianoPlayerFragment)(this)
            }
        }
    }

    /**
     * Only component count changes do work here, re-anchoring the hint to the BLE icon; the other
     * overrides forward to the interface's own behaviour.
     */
    inner class DeviceProtocolListener : IDeviceProtocol.OnDeviceProtocolListener {
        override fun onDeviceComponentCountChanged(count: Int) {
            runIfAlive {
                bindBleHint()
            }
        }

        override fun onDeviceReceive(data: ByteArray) {
            super.onDeviceReceive(data)
        }

        override fun onOpenPianoControl() {
            super.onOpenPianoControl()
        }

        override fun sendMidiMessage(byteArray: ByteArray) {
            super.sendMidiMessage(byteArray)
        }
    }

    /**
     * PlayerListener.onComplete sets this while an upload is on its way (uploadState 1).
     * onUploadLogResult clears it and calls refreshStage once a successful answer has replaced
     * progressBean.
     */
    private var pendingRefresh = false

    /**
     * Created on the first showDialog and reused after that; onDestroyView dismisses it and drops
     * the reference.
     */
    var dialog: PromptPianoDialog? = null

    /**
     * Holds the flash card dialog from showFlashCard; onDestroyView dismisses and clears it.
     */
    private var playListener: FlashCardDialog? = null

    /**
     * prepareRightHandEvents sets this to 1 when right-hand events exist and to 0 otherwise. It is
     * passed as the awards value of showSingScore.
     */
    var cursorIndex: Int = 0

    private var autoScroll = false

    var onPlayStarted = false

    /**
     * True while the numbered-notation panel is the chosen stage panel, false for lyrics or none.
     * It shares its name with the method findNextStageItem, which looks up the next stage item.
     */
    var findNextStageItem = false

  /**
   * The lyric menu popup from showLyricMenu. Each menu handler dismisses it, and the click
   * listener then sets this to null.
   */
  var popupWindow: PopupWindow? = null

    private var fadeInAnimation: Animation? = null

    private var fadeOutAnimation: Animation? = null

    /**
     * The last round's average score, written at the end of the four-argument showPracticeResult.
     * The one-argument showPracticeResult and openScoreFragment read it as the score, and lize
     * courses compare it with 80.
     */
    var playbackRate: Double = 0.0
        private set

    /**
     * initNoteProgress sets this to the playable note count, or to -1 when no count could be made.
     */
    var lastPosition: Int = 0

    /**
     * Written by the on-screen overlay callback set in setPlayerData, and set to 1 when a round's
     * progress is reported.
     */
    private var currentPart = 0

    /**
     * The raw sheet data from the latest upload answer; refreshSheetProgress passes it to
     * setPlayerData in the sheetTitle slot.
     */
    private var sheetRaw: String? = null

    /**
     * The head URI's hand parameter (0 when absent). startPracticeEntry uses it for the
     * whole-sheet stage item it builds.
     */
    private var hand: Int = 0

    // 1 while a round's upload is on its way, 2 after a successful upload, -1 after a failed one
    private var uploadState = 0

    /**
     * Progress waiting to be applied. A successful upload answer sets it, and refreshStage
     * requires it (returning false without it). applyPendingProgress takes it over and nulls it,
     * and onDestroyView drops it.
     */
    var progressBean: PlayProgressBean? = null

    /**
     * Notation (web view) practice mode, copied from notationMode by the init block. It selects
     * setupNotation in initData and the saveSheetContent path in onProgress.
     */
    var isPracticeMode: Boolean = false

    private var hideSkin = false

    /**
     * The last non-empty anchor list seen by resolveLeftChordAnchors, reused for progress objects
     * that arrive without anchors.
     */
    private var chordAnchors: List<LeftChordAnchor> = ArrayList()

    private var authorName: String? = null

    /**
     * Copied from keyIndicatorType by the init block. It chooses the upload route in onProgress
     * and the score screen logic. Any value other than null, empty or default makes isDeviceReady
     * return false.
     */
    var indicatorType: String? = null

    private var blurSkinUrl: String? = null

    /**
     * Play-and-sing mode, copied from isPlaySingModel by the init block and also set true by
     * PlayerListener.onSectionChanged. It is separate from singMode, the audition flag.
     */
    var isSingMode: Boolean = false

    /**
     * Taken from the user's vip_level in onUserInfoResult; -1 when the user object or level is
     * missing.
     */
    private var vipLevel = 0

    private val animationHelper: BackgroundAnimator get() = animDelegate

    /**
     * Retry dialog for the upload error with code 44467, built with requireContext on the first
     * such error.
     */
    private val renderer: PopAlertDialog by lazy { PopAlertDialog(requireContext()) }

    private fun placeLyricsPanelBelow() {
        binding.lyricsLayout.translationY =
            binding.lyricsLayout.height.toFloat() + binding.listenControllerLayout.height
    }

    /**
     * Selects the lyrics panel. If the notation panel was chosen, it is animated first and the
     * lyrics layout's translationY is set directly 600 ms later; otherwise the lyrics layout is
     * animated.
     */
    private fun onLyricsToggleClick() {
        if (findNextStageItem) {
            binding.nmnLayout.animateProperty(
                binding.nmnLayout, "translationY",
                floatArrayOf(binding.nmnLayout.height.toFloat() + binding.listenControllerLayout.height, 0.0f), 600L
            )
            // hideLyricsPanel sets the offset without animation once the notation animation's 600
            // ms have passed.
            handler.postDelayed({ hideLyricsPanel() }, 600L)
        } else {
            binding.lyricsLayout.animateProperty(
                binding.lyricsLayout, "translationY",
                floatArrayOf(0.0f, binding.lyricsLayout.height.toFloat() + binding.listenControllerLayout.height), 600L
            )
        }
        findNextStageItem = false
        lyricsShown = true
        binding.lyricsLayout.visibility = View.VISIBLE

        binding.nmnImage.setImageResource(R.drawable.sheet_lyric_icon)
        binding.nmnImage.background =
            ContextCompat.getDrawable(requireContext(), R.drawable.circle_main_color_bg)
        PreferenceStore.getInstance().put("show_nmn", false)
        PreferenceStore.getInstance().put("show_lyrics", true)
        popupWindow!!.dismiss()
    }

    /**
     * Writes both sing preferences, then keeps the two switches exclusive: turning sing on
     * unchecks the left-hand chord simple switch and turns auto play off in the player.
     */
    private fun onSingModeChanged(isChecked: Boolean) {
        PreferenceStore.getInstance().put("play_sing_mode", isChecked)
        PreferenceStore.getInstance().put("play_sing_mp_device", isChecked)
        if (isChecked) {
            if (binding.leftChordSimpleToggle.isChecked) {
                // The listener is detached around the programmatic uncheck, so
                // onLeftChordSimpleCheckedChanged does not also call setAutoPlayMode with its
                // second argument true. The call below passes false, and bindCheckedListener
                // reattaches the listener afterwards.
                binding.leftChordSimpleToggle.setOnCheckedChangeListener(null)
                binding.leftChordSimpleToggle.isChecked = false
                binding.sequencePlayerView.setLeftChordMode(false, false)
                bindCheckedListener()
            }
        }
    }

    private fun placeNmnPanelBelow() {
        binding.nmnLayout?.translationY =
            binding.nmnLayout.height.toFloat() + binding.listenControllerLayout.height
    }

    /**
     * Chooses no stage panel. Whichever panel was chosen is animated from its offset back to 0,
     * both flags are cleared and both preferences set false; category 13 sheets also clear the
     * ancient-poetry flag. popupWindow must be set, as in onShowNmnClick.
     */
    private fun onPanelCloseClick() {
        if (findNextStageItem) {
            binding.nmnLayout.animateProperty(
                binding.nmnLayout, "translationY",
                floatArrayOf(binding.nmnLayout.height.toFloat() + binding.listenControllerLayout.height, 0.0f), 600L
            )
        }
        if (lyricsShown) {
            binding.lyricsLayout.animateProperty(
                binding.lyricsLayout, "translationY",
                floatArrayOf(binding.lyricsLayout.height.toFloat() + binding.listenControllerLayout.height, 0.0f), 600L
            )
        }
        lyricsShown = false
        findNextStageItem = false
        binding.nmnImage.setImageResource(R.drawable.sheet_gone_icon)
        binding.nmnImage.background =
            ContextCompat.getDrawable(requireContext(), R.drawable.circle_apha_bg)
        PreferenceStore.getInstance().put("show_nmn", false)
        PreferenceStore.getInstance().put("show_lyrics", false)
        if (sheetProgress?.category_id == 13) {
            PreferenceStore.getInstance().put("show_ancient_poetry_lyrics", false)
        }
        popupWindow!!.dismiss()
    }

    private fun onDialogDismissed() {
        closePage()
    }

    /**
     * Reloads from the upload answer's raw data with animating true, so setPlayerData loads the
     * right-hand accompaniment from prepareRightHandEvents.
     */
    private fun refreshSheetProgress() {
        setPlayerData(sheetProgress, sheetRaw, layoutStyle, stageItem, true)
    }

    /**
     * The same height update as onBubbleHeightUpdate; the animated value must be an Int.
     */
    private fun onBubbleHeightChanged(bubbleView: RelativeLayout, animation: ValueAnimator) {
        val lp: RelativeLayout.LayoutParams =
            bubbleView.layoutParams as RelativeLayout.LayoutParams
        lp.height = animation.animatedValue as Int
        bubbleView.layoutParams = lp
    }

    /**
     * The same corner update as onBubbleCornerUpdate, without the attachment check. The dp value
     * becomes pixels for the last two arguments, and width fills the first two.
     */
    private fun onBubbleCornerChanged(
        bubbleView: RelativeLayout,
        width: Float,
        animation: ValueAnimator
    ) {
        val cornerRadius = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            animation.animatedValue as Float,
            Resources.getSystem().displayMetrics
        )
        bubbleView.background = animationHelper.createRoundedBackground(
            width, width, cornerRadius, cornerRadius
        )
    }

    /**
     * Lyrics arrive here from the view model's lyricsData observer.
     */
    private fun onLyricsResult(result: Result<LyricsBean>) {
        if (result is Result.Success) {
            // lyricLines takes its own copy before lyrics is assigned below, and parseRange then
            // fills pageIndex and endBar from cursorTitle.
            lyricLines = result.data.lyrics.toMutableList()
            parseRange()
            // lyrics must be set before showStageLyrics and updateLyrics, which both slice it by
            // the stage range.
            lyrics = result.data.lyrics
            // A stage shows its own lines, which its lyric line counts from.
            if (!isSingMode) stageItem?.let { itemListener.showStageLyrics(it) }
            updateLyrics()
        } else if (result is Result.Error) {
            showToastFromFragment(result.exception.message)
        }
    }

    /**
     * Upload answers arrive here from the view model's upload log observer after onProgress has
     * sent a round.
     */
    private fun onUploadLogResult(result: Result<UploadLogBean>) {
        if (result is Result.Success) {
            if (result.data.progress != null) {
                // Resolving first updates the anchor cache and writes the anchors onto the new
                // progress before it replaces playProgress.
                resolveLeftChordAnchors(result.data.progress)
                playProgress = result.data.progress
                progressBean = result.data.progress
                sheetProgress = playProgress?.sheet
                sheetRaw = playProgress?.raw
                // Renumbers the items of the new progressBean, so each StageItem.index matches the
                // item's position for updatePlayCursor.
                indexStageItems()
            }
            // A completion that arrived while this upload was pending continues here with the new
            // progress.
            if (pendingRefresh) {
                pendingRefresh = false
                refreshStage()
            }
            uploadState = 2
        } else if (result is Result.Error) {
            showToastFromFragment(result.exception.message)
            uploadState = -1
            // Only error code 44467 opens the retry dialog. OK reloads through refreshStage with
            // whatever progressBean holds; Cancel just closes the dialog. The icon and texts are
            // set after show, on the dialog already visible.
            if (result.code == 44467) {
                renderer.setOnOkClickListener { refreshStage() }
                renderer.setOnCancelListener { renderer.dismiss() }
                renderer.show()
                renderer.setIconResource(R.drawable.icon_oops)
                renderer.setMessage(getString(R.string.upload_fail))
                renderer.setOkText(getString(R.string.play_again))
            }
        }
    }

    private fun onChooseToneClick() {
        getChooseToneDialog().showDialogSafely(childFragmentManager, "chooseTone")
    }

    private fun onUserInfoResult(result: Result<MineBean>) {
        if (result is Result.Success) {
            // A missing user or level gives -1, which takes the non-VIP branch.
            val level = result.data.user?.vip_level ?: -1
            vipLevel = level
            // VIP users lose the VIP badge and get their player background requested; that answer
            // arrives in onBackgroundStyleResult.
            if (level > 0) {
                view?.findViewById<View>(R.id.vip_iv)?.visibility = View.GONE
                userViewModel.refreshUserInfo()
                userViewModel.playerBackground()
            } else {
                view?.findViewById<View>(R.id.vip_iv)?.visibility = View.VISIBLE
                // hideSkin suppresses the progress skin; an empty image leaves the skin view as it
                // was.
                if (!hideSkin) {
                    val image = playProgress?.layoutStyle?.drawStyle?.backgroundStyle?.image
                    if (!TextUtils.isEmpty(image)) {
                        binding.skinImage.loadUrlWithTransformation(
                            playProgress?.layoutStyle?.drawStyle?.backgroundStyle?.image
                        )
                        binding.skinImage.visibility = View.VISIBLE
                    }
                } else {
                    binding.skinImage.visibility = View.GONE
                }
            }
        }
    }

    private var rightWaterFall: String? = null

    var demoTip: DemoTip? = null

    var playSingKeyboardView: PlaySingKeyboardView? = null

    var hintRate = false

    private var isNmnShown = false

    var needRefresh = false

    // 当前阶段对应的歌词行范围（从 1 开始，含两端）
    private var lyricStart = 0

    private var lyricEnd = 0

    /** Total notes in the song */
    private var totalNotesInSong = 0

    /** Note-count based progress */
    private var noteBasedProgress = 0

    private var raw: String? = null

    // 当前正在使用的播放进度
    private var currentProgressBean: PlayProgressBean? = null

    var sheetName: String? = null

    var autoUser: String? = null

    var pageIndex = 0

    // 当前阶段要显示的歌词行
    private val currentLyrics = ArrayList<String>()

    // 整首曲子的歌词行
    private var lyrics: List<String> = ArrayList()

    var isNoteProgressEnabled: Boolean = false

    /**
     * Checking the switch turns the play-sing toggle off, clears both sing preferences and shows a
     * long toast. Unchecking only switches auto play off.
     */
    private fun onLeftChordSimpleCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        if (isChecked) {
            if (binding.playSingToggle.isChecked) {
                binding.playSingToggle.isChecked = false
            }
            PreferenceStore.getInstance().put("play_sing_mp_device", false)
            PreferenceStore.getInstance().put("play_sing_mode", false)
            runToastOnActivity(R.string.left_chord_simple_mode_tip, Toast.LENGTH_LONG)
        }
        // The second argument is true here and false in updateLeftChordSimpleLayout and
        // onSingModeChanged, so only a user change reaches the player with it set.
        binding.sequencePlayerView.setAutoPlayMode(isChecked, true)
    }

    /**
     * Tells the ranking dialog which player log is selected (autoUser) and passes the sheet id as
     * a string argument; a missing id puts null into the bundle.
     */
    private fun onRankingClick(view: View) {
        getRankingDialog().setSelectedLogId(autoUser)
        val bundle = Bundle().apply {
            putString("sheetId", sheetProgress?.id?.toString())
        }
        getRankingDialog().showDialogSafely(childFragmentManager, "playSing", bundle)
    }

    /**
     * In play-and-sing mode the skin is hidden whatever the answer. In other modes, an empty image
     * leaves the current skin.
     */
    private fun onBackgroundStyleResult(result: Result<BackgroundStyle>) {
        if (result is Result.Success) {
            if (!isSingMode) {
                if (!TextUtils.isEmpty(result.data.image)) {
                    binding.skinImage.loadUrlWithTransformation(result.data.image)
                    binding.skinImage.visibility = View.VISIBLE
                }
            } else { //当在唱歌模式时，关闭背景显示
                binding.skinImage.visibility = View.GONE
            }
        }
    }

    /**
     * The same setting dialog instance is configured before every show; accompaniment is locked
     * exactly when isSingMode is true.
     */
    private fun onSettingClick(view: View) {
        getSettingDialog().setAccompanimentLocked(isSingMode)
        getSettingDialog().setAutoAccompanimentListener(AutoAccompanimentSetter(this))
        getSettingDialog().showDialogSafely(childFragmentManager, "playSetting")
    }

    override fun onPlayStart() {
        onPlayStarted = true
    }

    /** Sets up the vocal range mode button */
    private fun setupVocalRangeButton() {
        // The closed vocal range style: a 54 dp circle, 19 sp text and vocal range mode off.
        // initSingButton is the open style, at 66 dp with vocal range on.
        binding.singPText.apply {
            val layoutParams = layoutParams as RelativeLayout.LayoutParams
            layoutParams.height = dpToPx(54).toInt()
            layoutParams.width = dpToPx(54).toInt()
            background =
                ContextCompat.getDrawable(requireContext(), R.drawable.sing_p_circle_closed_bg)
            this.layoutParams = layoutParams
            textSize = 19F
            text = "Do"
            setCompoundDrawablesWithIntrinsicBounds(
                0, 0,
                R.drawable.img_loud, 0
            )
        }
        binding.sequencePlayerView.setVocalRangeMode(false)
    }

    /** Slides the notation panel in or out and remembers the choice */
    private fun toggleNmnPanel() {
        // isNmnShown picks the direction. The notation icon and background follow it, and the
        // background changes only while an activity is available.
        if (isNmnShown) {
            binding.nmnLayout.animateProperty(
                binding.nmnLayout, "translationY",
                floatArrayOf(binding.nmnLayout.height.toFloat() + binding.listenControllerLayout.height, 0F),
                600L
            )
            isNmnShown = false
            binding.nmnImage.setImageResource(R.drawable.icon_player_nmn_normal)
            val context = getSafeActivity()
            if (context != null) {
                try {
                    binding.nmnImage.background =
                        ContextCompat.getDrawable(context, R.drawable.circle_apha_bg)
                } catch (e: Exception) {
                    e.printStackTrace()
                    Logger.e("withSafeContext error: $e")
                }
            }
            PreferenceStore.getInstance().put("show_nmn", false)
        } else {
            binding.nmnLayout.animateProperty(
                binding.nmnLayout, "translationY",
                floatArrayOf(0F, binding.nmnLayout.height.toFloat() + binding.listenControllerLayout.height),
                600L
            )
            binding.nmnImage.setImageResource(R.drawable.icon_player_nmn_checked)
            val context = getSafeActivity()
            if (context != null) {
                try {
                    binding.nmnImage.background =
                        ContextCompat.getDrawable(context, R.drawable.circle_main_color_bg)
                } catch (e: Exception) {
                    e.printStackTrace()
                    Logger.e("withSafeContext error: $e")
                }
            }
            PreferenceStore.getInstance().put("show_nmn", true)
            isNmnShown = true
        }
    }

    /** Sheets of category 13 decide by the third flag instead of the second */
    private fun showPlayResult(isPassed: Boolean, isFinished: Boolean, isSingFinished: Boolean) {
        // For category 13, isSingFinished false with isPassed true shows the passed screen even
        // when isFinished is true. For other categories, isFinished true shows the completed
        // screen whatever isPassed says.
        if (sheetProgress?.category_id == 13) {
            if (isSingFinished) {
                showCompletedDialog()
            } else if (isPassed) {
                showPassedDialog()
            } else {
                showFailedDialog()
            }
        } else if (isFinished) {
            showCompletedDialog()
        } else if (isPassed) {
            showPassedDialog()
        } else {
            showFailedDialog()
        }
    }

    /** The three outcomes open the stage score screen: completed and passed as passed, failed as not. */
    private fun showCompletedDialog() = openScoreFragment(playbackRate, indicatorType, true)

    private fun showPassedDialog() = openScoreFragment(playbackRate, indicatorType, true)

    private fun showFailedDialog() = openScoreFragment(playbackRate, indicatorType, false)

    /** Refills the shown lyrics: all lines in sing mode, otherwise the current range */
    private fun updateLyrics() {
        // Cleared first, so neither a sing-mode switch nor a new range keeps lines from the
        // previous call.
        currentLyrics.clear()
        if (isSingMode) {
            currentLyrics.addAll(lyrics)
        } else {
            val end = lyricEnd
            val start = lyricStart
            if (start in 1 until end && end <= lyrics.size) {
                currentLyrics.addAll(lyrics.subList(lyricStart - 1, lyricEnd))
            } else if (lyricStart > 0 && lyricStart == lyricEnd && lyricStart <= lyrics.size) {
                currentLyrics.addAll(lyrics.subList(lyricStart - 1, lyricStart))
            }
        }
        if (currentLyrics.size > 0) {
            binding.lyricsText.text = currentLyrics[0]
            binding.lyricsText.visibility = View.VISIBLE
        }
    }

    /** Takes over the pending progress and updates the stage views */
    private fun applyPendingProgress() {
        // Only progress stored by an upload answer is applied here. It becomes
        // currentProgressBean, and progressBean is emptied so the same answer is not applied
        // twice.
        val bean = progressBean ?: return
        currentProgressBean = bean
        sheetProgress = bean.sheet
        raw = bean.raw
        if (bean.layoutStyle != null) {
            layoutStyle = bean.layoutStyle
        }
        progressBean = null
        indexStageItems()
        // Stops here when the stage or cursor points at nothing; an index beyond a list makes get
        // throw instead.
        val item = findStageItem(currentProgressBean) ?: return
        if (currentProgressBean?.hasLyrics == 1) {
            // 阶段标题为 "起-止" 或单个行号
            val title = item.title
            if (title != null && title.contains("-")) {
                lyricStart = item.title?.split("-")!![0].toInt()
                lyricEnd = item.title?.split("-")!![1].toInt()
            } else {
                val singleTitle = item.title ?: return
                lyricStart = singleTitle.toInt()
                lyricEnd = lyricStart
            }
            currentLyrics.clear()
            val end = lyricEnd
            val start = lyricStart
            // There is no size check here, unlike updateLyrics, so the range has to fit within
            // lyrics.
            if (start in 1 until end) {
                currentLyrics.addAll(lyrics.subList(start - 1, end))
            } else if (start > 0 && start == end) {
                currentLyrics.addAll(lyrics.subList(start - 1, start))
            }
            if (currentLyrics.size > 0) {
                binding.lyricsText.text = currentLyrics[0]
                binding.lyricsText.visibility = View.VISIBLE
            }
        }
        binding.stageProgressText.text = item.title
        binding.stageTotalText.text = "/${currentProgressBean?.total}"
        // setPlayerData runs only when the title scale animation ends, and it gets the pending
        // progress's raw data as its second argument.
        animateTitleScale(binding.stageProgressText) {
            setPlayerData(sheetProgress, raw, layoutStyle, item)
        }
    }

    /** Shows the left-hand chord simple switch only for two-hand stages outside sing and practice mode */
    private fun updateLeftChordSimpleLayout(item: StageItem) {
        // A two-hand item (hand 0) outside sing and practice mode, with anchors, the preference at
        // its default true and play_sing_mp_device false, ends checked with auto play on. Without
        // anchors the switch stays visible but disabled, at 55 % opacity and unchecked.
        val isBothHands = item.hand == 0
        val hasAnchors = resolveLeftChordAnchors(currentProgressBean).isNotEmpty()
        val showLayout = isBothHands && !isSingMode && !isPracticeMode
        binding.leftChordSimpleLayout.visibility = if (showLayout) View.VISIBLE else View.GONE
        if (!showLayout) {
            binding.sequencePlayerView.setAutoPlayMode(false, false)
            return
        }
        binding.leftChordSimpleToggle.isEnabled = hasAnchors
        binding.leftChordSimpleLayout.alpha = if (hasAnchors) 1.0F else 0.55F
        val isEnabled = hasAnchors &&
                PreferenceStore.getInstance().get(CHORD_SIMPLE_PREF_KEY, true)
        val isMpDevice = PreferenceStore.getInstance().get("play_sing_mp_device", false)
        // The sing device preference wins over the chord preference, which keeps the two modes
        // exclusive in the same way as onSingModeChanged and onLeftChordSimpleCheckedChanged.
        val checked = isEnabled && !isMpDevice
        // 先移除监听，避免设置选中状态时触发回调
        binding.leftChordSimpleToggle.setOnCheckedChangeListener(null)
        binding.leftChordSimpleToggle.isChecked = checked
        binding.sequencePlayerView.setAutoPlayMode(checked, false)
        bindCheckedListener()
    }

    /** Numbers the items of every stage by their position */
    private fun indexStageItems() {
        // Numbers both the applied and the pending progress, because refreshStage reads
        // progressBean and applyPendingProgress reads currentProgressBean. The index restarts at 0
        // in each stage.
        currentProgressBean?.stages?.forEach { stage ->
            stage.items?.forEachIndexed { index, item ->
                item.index = index
            }
        }
        progressBean?.stages?.forEach { stage ->
            stage.items?.forEachIndexed { index, item ->
                item.index = index
            }
        }
    }

    /** Reads the lyric range from the stage title, defaulting to the first line */
    private fun updateLyricsRange(item: StageItem?) {
        if (item?.title?.contains("-") == true) {
            val parts = item.title?.split("-")!!
            lyricStart = parts[0].toInt()
            lyricEnd = parts[1].toInt()
        } else {
            lyricStart = item?.title?.toInt() ?: 1
            lyricEnd = item?.title?.toInt() ?: 1
        }
        currentLyrics.clear()
        val end = lyricEnd
        val start = lyricStart
        if (start in 1 until end && end <= lyrics.size) {
            currentLyrics.addAll(lyrics.subList(start - 1, end))
        } else if (start > 0 && start == end && start <= lyrics.size) {
            currentLyrics.addAll(lyrics.subList(start - 1, start))
        }
        if (currentLyrics.size > 0) {
            binding.lyricsText.text = currentLyrics[0]
            binding.lyricsText.visibility = View.VISIBLE
        }
    }

    /** Creates the note and star particle systems */
    private fun createParticleEffects(): List<ParticleSystem> {
        val list = ArrayList<ParticleSystem>()
        // Note particles: up to 30 at once, each living 1000 ms. They start at speeds 0 to 0.12 at
        // angles 220 to 320, scale from 1 to 1.5 in their first 300 ms and fade over their last
        // 800 ms.
        val noteParticles = ParticleSystem(requireActivity(), 30, R.drawable.icon_music, 1000L)
        noteParticles.setSpeedModuleAndAngleRange(0.0F, 0.12F, 220, 320)
        noteParticles.setAcceleration(0.0003F, 270)
        noteParticles.addModifier(ScaleModifier(1.0F, 1.5F, 0L, 300L))
        noteParticles.setRotationSpeedRange(0.0F, 180.0F)
        noteParticles.setFadeOut(800L, AccelerateInterpolator())
        list.add(noteParticles)
        // Star particles: up to 100 at once, with wider speeds (up to 0.15), wider angles (200 to
        // 340) and a larger scale-up to 1.8. Both systems need an attached activity for
        // requireActivity.
        val starParticles = ParticleSystem(requireActivity(), 100, R.drawable.icon_position, 1000L)
        starParticles.setSpeedModuleAndAngleRange(0.0F, 0.15F, 200, 340)
        starParticles.setAcceleration(0.0003F, 270)
        starParticles.addModifier(ScaleModifier(1.0F, 1.8F, 0L, 300L))
        starParticles.setFadeOut(800L, AccelerateInterpolator())
        list.add(starParticles)
        return list
    }

    /** Shows the note-based progress as a percentage */
    private fun updateNoteProgress() {
        if (isNoteProgressEnabled) {
            val total = totalNotesInSong
            if (total > 0) {
                // 45 of 120 notes gives 4500 / 120 = 37 by integer division; coerceIn caps counts
                // beyond the total at 100.
                val percent = (noteBasedProgress * 100 / total).coerceIn(0, 100)
                runIfAlive {
                    binding.notationProgressBar?.progress = percent
                    Logger.d("Note-based progress updated: $noteBasedProgress/$totalNotesInSong = $percent%")
                }
            }
        }
    }

    private var pianoHelper: VipPrivilegeDialog? = null

    private var oneHandModeEnabled = false

    private var pendingAutoPlay = false

    private var isStopped = false

    private var animation: Animation? = null

    private var currentStageIndex = 0

    var isIntelligencePlayable: Int = 0

    private var lastStageItem: StageItem? = null

    private var lyricsText: String? = null

    private var lyricLine: String? = null

    private var hasLights: Boolean = true

    private var notePlayCount = 0

    /**
     * The four dialogs below are lazy, so each getter returns one instance for the fragment's
     * lifetime, and the same dialog fragment is shown again each time.
     */
    private val effectHelper: Lazy<PlaySingRankingDialogFragment> = lazy { PlaySingRankingDialogFragment() }

    private val lazySecond: Lazy<PlaySettingDialogFragment> = lazy { PlaySettingDialogFragment() }

    private val connectDialogLazy: Lazy<DeviceConnectDialogFragment> = lazy { DeviceConnectDialogFragment() }

    private val chooseToneDialogLazy: Lazy<ChooseToneDialogFragment> = lazy { ChooseToneDialogFragment() }

    internal fun requestNotesUnderCursor() {
        // Cleared before the asynchronous request, so the list stays empty until the web view
        // answers. Entries that do not parse as integers are dropped.
        highlightedKeys.clear()
        binding.notationWebView?.callHandler(
            "notesUnderCursorData",
            arrayOf("notesUnderCursorData")
        ) { data: String? ->
            data?.split(",")?.mapNotNull { it.trim().toIntOrNull() }?.let { highlightedKeys.addAll(it) }
        }
    }

    private fun findStageItem(playProgress: PlayProgressBean?): StageItem? {
        // Looks up stages[stage].items[cursor]. A null progress, stage list or item list yields
        // null, while an index beyond a list throws from get.
        return playProgress?.stages?.get(playProgress.stage)?.items?.get(playProgress.cursor)
    }

    /** 查找下一个Item */
    private fun findNextStageItem(playProgress: PlayProgressBean?, stageItem: StageItem?): StageItem? {
        // Returns null for missing inputs or for a stage index past the end of the stage list.
        if (playProgress == null || stageItem == null) {
            return null
        }

        if(stageItem.stage >= (playProgress.stages?.size ?: 0)){
            return null
        }

        // With cursor 2 in a stage of five items, this returns the item at index 3 of the same
        // stage.
        val currentIndex = stageItem.cursor + 1
        if (currentIndex < (playProgress.stages?.get(stageItem.stage)?.items?.size ?: 0)) {
            return playProgress.stages?.get(stageItem.stage)?.items?.get(stageItem.cursor + 1)
        } else {
            val nextStage = stageItem.stage + 1
            // At a stage's last item, the next stage's first item is returned only if that stage
            // is not beyond playProgress.stage. With playProgress.stage 1, the end of stage 0
            // leads to stage 1's first item and the end of stage 1 to null.
            if (nextStage <= playProgress.stage) {
                val items = playProgress.stages?.get(nextStage)?.items
                return if (!items.isNullOrEmpty()) {
                    items.first()
                } else {
                    null
                }
            } else {
                return null
            }
        }
    }

    /**
     * Nothing is added without an activity. An exception while building is logged, and the
     * keyboard may then be missing.
     */
    private fun addPlaySingKeyboardView(startKey: String?, endKey: String?) {
        val context: Context? = getSafeActivity()
        if (context != null) {
            try {
                playSingKeyboardView = PlaySingKeyboardView(context)
                // 键盘高度为屏幕高度的 45%，贴底显示
                val params = RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    (AppUtils.getScreenHeight(context) * 0.45).toInt()
                )
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
                playSingKeyboardView?.layoutParams = params
                // The player view gets the keyboard before it is added to the layout.
                // PlayerListener forwards hand lights to it through showHand and updateHandKeys.
                binding.sequencePlayerView.setPlaySingKeyboardView(playSingKeyboardView)
                binding.contentLayout.addView(playSingKeyboardView)
                playSingKeyboardView?.loadChords(startKey, endKey)
            } catch (e: Exception) {
                e.printStackTrace()
                Logger.error("withSafeContext error: $e")
            }
        }
    }

    internal fun setPlayerData(
        sheetProgress: SheetProgress?,
        sheetTitle: String?,
        layoutStyle: LayoutStyle?,
        stageItem:     StageItem?,
        animating: Boolean = false,
        init: Boolean = false
    ) {
        Logger.debug("Setting player data... $sheetProgress")
        // The sing-P button shows for categories 12, 15, 16 and 17 while the global flag is on;
        // otherwise it hides and the flag is switched off. Tapping the button hides it again.
        if (isSpecialNote(sheetProgress?.category_id) && PNApp.isShowSingP()) {
            binding.singPText.visibility = View.VISIBLE
            startOrResume()
            binding.singPText.setOnClickListener { binding.singPText.visibility = View.GONE }
        } else {
            binding.singPText.visibility = View.GONE
            PNApp.setShowSingP(false)
        }

        // init only advances the player by one unit and skips every other step, including storing
        // stageItem.
        if(init) {
            binding.sequencePlayerView.advanceUnit()
            return
        }

        // Stored before the checks below, so even a call that stops early leaves this item current
        // for reset and later reloads.
        this.stageItem = stageItem

        // Callers pass raw sheet data in this slot: sheetTitle, blurSkinUrl, sheetRaw or raw, all
        // filled from raw fields of the progress. Blank data or a missing item stops the load
        // here.
        if (sheetTitle.isNullOrBlank() || stageItem == null) {
            return
        }

        // A flash card comes first. Its dismissal clears flashCard and calls setPlayerData again,
        // which then gets past this check.
        if (stageItem != null && stageItem.flashCard != null) {
            showFlashCard(stageItem)
            return
        }

        // Outside play-and-sing mode, an item that prompts the keyboard opens the piano prompt and
        // stops loading.
        if (stageItem != null && stageItem.promptKeyboard && !isSingMode) {
            showDialog()
            return
        }

        // A VIP-only item leaves this screen for the VIP products screen, built from the
        // progress's vipPrompt.
        if (stageItem!= null && stageItem.needVip && playProgress != null) {
            navigateBack()
            showFragment(
                R.id.fragment_cv, VipProductsFragment.newInstance(
                    playProgress?.vipPrompt
                )
            )
            return
        }

        // Trial VIP progress shows the privilege dialog, reusing one instance, and stops loading
        // on every call while the flag stays set.
        if (playProgress != null && playProgress!!.experienceVip) {
            if (this.pianoHelper == null) {
                this.pianoHelper = VipPrivilegeDialog(requireActivity())
            }
            this.pianoHelper?.show()
            this.pianoHelper?.setMessage(getString(R.string.trail_vip_tip))
            return
        }

        // From here on the item loads. Hand type, keyboard animation and left chord anchors go to
        // the player first, because updateLeftChordSimpleLayout below reads the resolved anchors.
        binding.sequencePlayerView.setHandType(stageItem.hand)

        binding.sequencePlayerView.setKeyboardAnimating(stageItem.promptKeyboard)

        val anchors = resolveLeftChordAnchors(playProgress)

        binding.sequencePlayerView.setLeftChordsAnchors(anchors)
        updateLeftChordSimpleLayout(stageItem)

        // animating true loads the right-hand events of midiSequence as accompaniment data (see
        // prepareRightHandEvents); false clears any accompaniment left from an earlier load.
        if (animating) {
            binding.sequencePlayerView.setAccompanyMidiEventData(
                prepareRightHandEvents(stageItem)
            )
        } else {
            binding.sequencePlayerView.setAccompanyMidiEventData(null)
        }

        binding.sequencePlayerView.setOnScreenPlayOverLayCallback {
            currentPart = it

        }

        val sheet = Sheet.create(sheetProgress, sheetTitle)


        // In play-and-sing mode, lyricsText (the sheet id from the init block, or the play-sing
        // id) becomes the sheet id; a value that is not an integer makes toInt throw.
        if (isSingMode) {
            lyricsText?.let {
                sheet.id = it.toInt()
            }
            binding.sequencePlayerView.loadSheet(sheet, this.sheetTitle)

        } else {
            val connected: Boolean =  DeviceManager.isDeviceConnected()
            val connectedSound: Boolean =  DeviceManager.isDeviceConnectedSound()

            // Touch input on the view is allowed only when neither a Bluetooth nor a
            // sound-recognition device is connected.
            binding.sequencePlayerView.setTouchable(!connected && !connectedSound)
            binding.sequencePlayerView.loadSheet(sheet, "")

        }

        if (playProgress != null && playProgress!!.hasLyrics == 1) {
            binding.sequencePlayerView.setHasLyrics(true)

        }

        // A stage item titled recite switches the player to play model 1.
        if ("recite" == stageItem.title) {
            binding.sequencePlayerView.setPlayModel(1)
        }

        binding.sequencePlayerView.setSequenceLayoutStyle(
            SequenceLayoutStyle.create(
                layoutStyle
            )
        )

        // The practice entry takes the sheet's note range, 0 when the sheet or the value is
        // missing.
        val practiceEntry = stageItem.let { PracticeEntry.create(it) }
        practiceEntry.mpMaxNote = sheetProgress?.maxNote ?: 0
        practiceEntry.mpMinNote = sheetProgress?.minNote ?: 0


        // An item without a note stack is not loaded: playback stops and the stage cursor stays as
        // it was.
        if (!practiceEntry.stack.isNullOrEmpty()) {
            if ("playSing" == stageItem.style) {
                practiceEntry.eventModel = 1
                practiceEntry.preludeIndex = stageItem.prelude
            }

            binding.sequencePlayerView.resetOffsets()

            binding.sequencePlayerView.loadPracticeEntry(practiceEntry, false)
            // For hand 2 outside practice and play-and-sing mode, the numbered-notation view
            // follows the same sequence, and PlayerListener.onTick seeks it.
            if (!isPracticeMode && !isSingMode && stageItem.hand == 2) {
                val playerData = binding.sequencePlayerView.playingSequence
                if (playerData != null) {
                    binding.nmnPlayerView.setPlayerData(playerData)
                    binding.nmnPlayerView.setPracticeEntry(practiceEntry)
                }

            }

            // Reports the item's stage and index to the host activity, then keeps the item for the
            // posted cursor update below.
            updatePlayCursor(stageItem.stage, stageItem.index)
            lastStageItem = stageItem


        } else {
            binding.sequencePlayerView.stopPlayback()

        }

        // With a ready device, the rating bar counts the item's required times. Without one, its
        // total is the sequence's tick count and its stars start at the current unit position.
        if (isDeviceReady()) {
            binding.playTimeRatingBar.setTotal(stageItem.times)

            binding.sequencePlayerView.setIntelligencePlayable(isDeviceReady())

        } else {
            binding.playTimeRatingBar.setTotal(binding.sequencePlayerView.getTotalTicks())

            binding.playTimeRatingBar.star = binding.sequencePlayerView.getUnitPosition()

        }

        // Posted so the hint layout is styled after the player view has laid out.
        binding.sequencePlayerView.post {
            binding.hintLayout.setLayoutStyle(layoutStyle)

        }

        // In notation practice mode the cursor is reported again after layout, using
        // lastStageItem, which may still hold an earlier item if this load skipped it.
        if (isPracticeMode) {
            binding.sequencePlayerView.post {
                lastStageItem?.let { updatePlayCursor(it.stage, it.index) }
            }
        }

    }

    /**
     * For beyer, the course is a new StaveCourse built from the yaya user count. Any other type
     * returns the progress's yaya object as it is, null when absent.
     */
    private fun findStaveCourse(type: String): StaveCourse? {
        return if (type == "beyer") {
            playProgress?.yaya?.let { StaveCourse(true, it.yayaUserNum) }
        } else {
            playProgress?.yaya
        }
    }

    /** The device-connect dialog, built on first use. */
    val deviceConnectDialog: DeviceConnectDialogFragment get() = getConnectDialog()

    private fun getConnectDialog(): DeviceConnectDialogFragment {
        return connectDialogLazy.value
    }

    private fun getSettingDialog(): PlaySettingDialogFragment {
        return lazySecond.value
    }

    private fun getRankingDialog(): PlaySingRankingDialogFragment {
        return effectHelper.value
    }

    /** 获取弹窗对象 **/
    private fun getChooseToneDialog(): ChooseToneDialogFragment {
        return chooseToneDialogLazy.value
    }

    @SuppressLint("SetTextI18n")
    internal fun refreshStage(): Boolean {
        // Returns false only when no progress is waiting. Otherwise the stage continues and true
        // is returned, even when no item is found.
        progressBean ?: return false
        val stageItem = findStageItem(progressBean)
        // An item carrying a notify leaves the player for the result screens through
        // showStageResult instead of loading.
        if (stageItem != null && stageItem.notify != null) {
            if (progressBean?.layoutStyle != null) {
                this.layoutStyle = progressBean?.layoutStyle
            }
           val stageItemNotify = stageItem.notify
            stageItemNotify?.let { showStageResult(it) }

        } else {
            if (progressBean?.layoutStyle != null) {
                this.layoutStyle = progressBean?.layoutStyle
            }

            // The lyric range follows the item's title only for sheets with lyrics.
            if (playProgress != null && playProgress!!.hasLyrics == 1) {
                updateLyricsRange(stageItem)
            }
            binding.stageProgressText.text = stageItem?.title
            binding.stageTotalText.text = '/' + playProgress?.total.toString()

            // The item loads once the header's scale animation ends, using the sheetProgress and
            // sheetTitle fields rather than the waiting progress's own sheet.
            animateTitleScale(
                binding.stageProgressText,
                ) {
                setPlayerData(
                    sheetProgress,
                    sheetTitle,
                    layoutStyle,
                    stageItem
                )
            }
        }
        return true
    }

    /** 绑定提示 */
    private fun bindBleHint() {
        // Anchors the hint layout to the BLE icon's position, then restyles it. Called on
        // initialisation and whenever the device's component count changes.
        binding.hintLayout.setAttributeViewLocation(binding.bleStateImage)
        binding.hintLayout.setLayoutStyle(layoutStyle)
    }

    private val pianoView: PopAlertDialog by lazy { PopAlertDialog(requireContext()) }

    private var fadeAnimation: Animation? = null

    private val animDelegate: BackgroundAnimator by lazy { BackgroundAnimator(requireContext()) }

    /**
     * The single PianoSettingDialogFragment behind settingDialog.
     */
    private val buildAccompanyEvents by lazy { PianoSettingDialogFragment() }

    /**
     * attachToParent is false because the fragment's view is attached by the fragment machinery.
     */
    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentPianoPlayerBinding =
        FragmentPianoPlayerBinding.inflate(inflater, container, false)

    @SuppressLint("SetTextI18n")
    fun updateTimeText() {
        // The header shows cursorTitle and "/" followed by maxRangeText, for example "3" and
        // "/12".
        binding.stageProgressText.text = cursorTitle
        binding.stageTotalText.setText("/$maxRangeText")
    }

    var maxRangeText: String? = null

    /**
     * Fills the fields every load path reads from playProgress. blurSkinUrl ends up holding the
     * raw data that initData passes to setPlayerData, chosen per mode.
     */
    fun applyPlayProgress() {
        layoutStyle = playProgress?.layoutStyle
        sheetProgress = playProgress?.sheet
        sheetTitle = playProgress?.raw
        backgroundStyle = playProgress?.layoutStyle?.drawStyle?.backgroundStyle
        // Notation practice uses the stave's raw data and returns before any sing or standard
        // setup.
        if (isPracticeMode) {
            blurSkinUrl = playProgress?.staveRaw
            return
        }
        // Play-and-sing swaps in the sing layout style and raw data, and uses the play-sing id as
        // lyricsText.
        if (isSingMode) {
            lyricsText = playProgress?.sheet?.playSingId
            layoutStyle = playProgress?.singLayoutStyle
            blurSkinUrl = playProgress?.singRaw

            // The on-screen keyboard is added only when no device, Bluetooth or sound, is
            // connected.
            if (!DeviceManager.isDeviceConnected() && !DeviceManager.isDeviceConnectedSound()) {
                addPlaySingKeyboardView(
                    playProgress?.sheet?.play_sing_tone,
                    playProgress?.sheet?.tone_config
                )
            }
            if (!playProgress?.raw.isNullOrBlank()) {
                // endBar starts at 4 and is passed by reference to TimeSignatureReader, so
                // whatever value it leaves there becomes the bar argument for the parser. The
                // parse runs only with non-blank raw data, with timebase 0 when the sheet has
                // none.
                val endBar = Ref.IntRef().apply { element = 4 }
                runSafely(TimeSignatureReader(endBar, this))
                midiSequence = SheetParser.parseFromBase64(
                    playProgress?.raw,
                    playProgress?.sheet?.timebase ?: 0,
                    endBar.element
                )
            }
            return
        }
        // Standard mode sets the global standard flag and plays the sheet's own raw data.
        PNApp.setStandardMode(true)
        blurSkinUrl = playProgress?.raw
    }

    /**
     * Collapses the score bubble with the DEFAULT preset timings.
     */
    fun resetPageStyle() {
        runBubbleAnimation(BubbleAnimationPresets.DEFAULT)
    }

    
    /**
     * Shared by parseRange and PlayerListener.showStageLyrics; each writes the end of its range
     * here.
     */
    private var endBar = 0

    /**
     * Builds both lyric animations when an activity exists. Without one, they keep their earlier
     * values, which may be null.
     */
    fun loadLyricsAnimations() {
        val context = getSafeActivity()
        if (context != null) {
            try {
                // fadeInAnimation holds the anim_out resource and fadeAnimation the anim_in one;
                // showAnimation and hideAnimation take them in that order.
                fadeInAnimation = AnimationUtils.loadAnimation(context, cn.ixdalia.pianist.R.anim.lyrics_anim_out)
                fadeAnimation = AnimationUtils.loadAnimation(context, cn.ixdalia.pianist.R.anim.lyrics_anim_in)
            } catch (e: Exception) {
                e.printStackTrace()
                Logger.error("withSafeContext error: $e")
            }
        }
        // 100 ms overrides whatever duration the resources declare.
        fadeInAnimation?.duration = 100L
        fadeAnimation?.duration = 100L
        // LyricUpdater lets the old line out with showAnimation and the new one in with hideAnimation.
        showAnimation = fadeInAnimation
        hideAnimation = fadeAnimation

        fadeInAnimation?.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
            }

            // The line is removed after the outgoing animation; the incoming animation makes it
            // visible again as it starts.
            override fun onAnimationEnd(animation: Animation) {
                binding.lyricsText.setVisibility(View.GONE)
            }

            override fun onAnimationRepeat(animation: Animation) {
            }
        })

        fadeAnimation?.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
               binding.lyricsText.visibility = View.VISIBLE
            }

            override fun onAnimationEnd(animation: Animation) {
            }

            override fun onAnimationRepeat(animation: Animation) {
            }
        })
    }

    /**
     * Counts note events of type 1 that are playable for both hands together (PlayHand.all); no
     * sequence counts as 0.
     */
    fun countPlayableNotes(): Int {
        return binding.sequencePlayerView?.playingSequence?.midiEvents?.count {
            it.eventType == 1 && it.noteMessage?.isPlayable(PlayHand.all) == true
        } ?: 0
    }

    /**
     * Leaves the player first, then shows the course result in the same fragment container.
     */
    fun showCourseResult(score: Double, total: Double) {
        navigateBack()
        showFragment(
            cn.ixdalia.pianist.R.id.fragment_cv,
            CourseResultFragment.newInstance(score, total)
        )
    }

    // Keeps only the right-hand note events and skips the prelude notes.
    fun prepareRightHandEvents(stageItem: StageItem): List<MidiEvent>? {
        // Shows the chosen accompanying player's avatar on the sing button, falling back to the
        // default choose icon.
        binding.singChooseImage.loadUrl(
            stageItem.autoUserHead,
            cn.ixdalia.pianist.R.drawable.icon_play_sing_choose
        )

        cursorIndex = 0
        // A sequence with 60 note events, 40 of them right-hand, gives 40 events. Each gets
        // releaseVelocity 13, which changes the event objects themselves.
        var midiEvents = midiSequence?.midiEvents
            ?.filter { it.noteMessage != null && it.eventType == 1 }
            ?.filter { it.noteMessage.playHand() == PlayHand.right }
        midiEvents?.forEach { it.noteMessage.releaseVelocity = 13 }
        if (midiEvents?.size ?: 0 > 0) {
            // midiSequence becomes the right-hand events, prelude included, and the player learns
            // where their sound ends; cursorIndex 1 marks that events were found.
            midiEvents?.let { midiSequence = MidiSequence(CopyOnWriteArrayList(it)) }
            binding.sequencePlayerView.setSoundEnd(midiSequence?.soundEnd ?: 0L)
            cursorIndex = 1
        }
        val prelude = stageItem.prelude
        // A prelude of 8 against 40 events returns the last 32. A prelude of 0, or one at least as
        // large as the event count, returns all of them.
        if (prelude > 0 && prelude < (midiEvents?.size ?: 0)) {
            midiEvents = midiEvents?.subList(prelude, midiEvents.size)
        }
        return midiEvents
    }

    /**
     * Each call ends with a new FlashCardDialog in playListener. It is shown only when it is not
     * already showing and the activity is not finishing.
     */
    fun showFlashCard(item: StageItem) {
        if (playListener == null) {
            playListener = FlashCardDialog(requireActivity())
        }
        playListener = FlashCardDialog(requireActivity()).apply {
            if ( !isShowing && !requireActivity().isFinishing) {
                setFlashCard(item.flashCard)
                // The dismiss listener acts on the fragment's current stageItem. It clears the
                // item's flash card before reloading, so the reload goes on to play the item.
                setOnDismissListener { _ ->
                    stageItem?.let { it.flashCard = null; setPlayerData(sheetProgress, sheetTitle, layoutStyle, it) }
                }
                show()
            }
        }
    }

    /**
     * Existing systems get a new emit point instead of being recreated, so holding a key only
     * moves its particles.
     */
    fun toggleParticles(emit: Boolean, key: Int, x: Float, y: Float) {
        val list = particleSystems[key]
        if (emit) {
            if (list != null) {
               list.forEach{
                   it.updateEmitPoint(x.toInt(), y.toInt()) }
            } else {
               // The first system emits fewer particles per second than the others
               val particles =  createParticleEffects().mapIndexed { index, particleSystem ->
                    if (index == 0) {
                        particleSystem.emit(x.toInt(), y.toInt(), 30, 800)
                    } else {
                        particleSystem.emit(x.toInt(), y.toInt(), 100, 800)
                    }
                    particleSystem
                }
                particleSystems[key] = particles
            }
        } else {
            // Stopping a key with no systems does nothing: the list is null and remove has nothing
            // to drop.
            list?.forEach { it.stopEmitting() }
            particleSystems.remove(key)
        }
    }

    /**
     * Marks lyrics as the chosen panel.
     */
    fun showLyricsButton() {
        binding.nmnImage.setImageResource(cn.ixdalia.pianist.R.drawable.sheet_lyric_icon)
        binding.nmnImage.background = ContextCompat.getDrawable(
            requireContext(),
            cn.ixdalia.pianist.R.drawable.circle_main_color_bg
            )

        // The posted block reads findNextStageItem when it runs, after the assignment below, so it
        // normally sees false.
        binding.lyricsLayout?.post { binding.lyricsLayout.isSelected = findNextStageItem }
        findNextStageItem = false
        lyricsShown = true
    }

    fun showNmnChecked() {
        binding.nmnImage.setImageResource(cn.ixdalia.pianist.R.drawable.icon_player_nmn_checked)
        binding.nmnImage.background = ContextCompat.getDrawable(
            requireContext(),
            cn.ixdalia.pianist.R.drawable.circle_main_color_bg
        )
        // This block also reads the field after the assignment below, so it normally sees true.
        binding.nmnLayout?.post {
            binding.nmnLayout.isSelected = findNextStageItem
        }
        findNextStageItem = true
        lyricsShown = false
    }

    /**
     * Marks no panel as chosen; the background changes only while an activity exists.
     */
    fun hideLyricsButton() {
        binding.nmnImage.setImageResource(cn.ixdalia.pianist.R.drawable.sheet_gone_icon)
        val context = getSafeActivity()
        if (context != null) {
            try {
                binding.nmnImage.background = ContextCompat.getDrawable(
                    context,
                    cn.ixdalia.pianist.R.drawable.circle_apha_bg
                )
            } catch (e: Exception) {
                e.printStackTrace()
                Logger.error("withSafeContext error: $e")
            }
        }
        findNextStageItem = false
        lyricsShown = false
    }

     /**
      * Flips the global PNApp play flag. Turning it off refreshes the stage list through
      * closeSheetStage; turning it on switches to the open sing button, with vocal range mode and
      * phone sound on.
      */
     fun togglePlayPause() {
        if (PNApp.isPlayEnabled()) {
            PNApp.setPlayEnabled(false)
            closeSheetStage()
        } else {
            PNApp.setPlayEnabled(true)
            initSingButton()
        }
    }

    fun hideBubble() {
        // The listen progress resets even when the fragment is detached; everything after this
        // needs it attached.
        binding.listenProgressBar?.progress = 0
        if (isDetached) return
        binding.hitText?.visibility = View.GONE
        val bubbleView = binding.scoreBubbleInfoLayout
        if (bubbleView != null) {
            animateBubble(false)
            // The bubble contents fade out while the background animates over 600 ms; the star
            // reset is posted once that animation ends.
            animationHelper.animateBackground(bubbleView, false, 600L) {
                bubbleView.post { StarRatingResetAction(this@PianoPlayerFragment)() }
            }
            // The height drops to 40 dp immediately rather than through the animation.
            val layoutParams = bubbleView.layoutParams as RelativeLayout.LayoutParams
            layoutParams.height = dpToPx(40).toInt()
            bubbleView.layoutParams = layoutParams
        }
    }

    /**
     * Leaves the player, then opens the stage score screen. It passes the sheet title, the score,
     * the stave course for the indicator type (an empty string for null) and the passed flag.
     */
    fun openScoreFragment(score: Double, indicatorType: String?, passed: Boolean) {
        navigateBack()
        showFragment(
            cn.ixdalia.pianist.R.id.fragment_cv,
            StagePlayScoreFragment.newInstance(sheetProgress?.title, score, findStaveCourse(indicatorType ?: ""), passed)
        )
    }

    /**
     * Cleared by showPracticeResult in practice mode.
     */
    var resultPending: Boolean = false

    var needsRefresh: Boolean = false

    var stageCounter: Int = 0

    var showAnimation: Animation? = null

    var hideAnimation: Animation? = null

    var lyricsShow: Boolean = false

    var swipeTimes = 0

    var currentMode: Int = 0

    var courseId: String? = null

    val deviceConnectListener = DeviceConnectListener()

    var skinIndex: Int = 0

    lateinit var lazy2: Lazy<*>

    lateinit var labelList: MutableList<String>

    // region 动画相关
    fun runBubbleAnimation(config: BubbleAnimationConfig) {
        // Collapses the bubble back to a pill. The contents fade from 1 to 0, the width goes from
        // 200 dp to 24 dp (never below 24 dp), the height goes from its current value to 40 dp,
        // and scaleY dips to 0.95 and back. With DEFAULT, the fade takes 500 ms from the start,
        // width and scale 700 ms after 100 ms, and height 500 ms after 100 ms.
        binding.listenProgressBar?.progress = 0
        if (isDetached) return
        val anchorView = binding.scoreBubbleInfoLayout ?: return
        val animatorSet = AnimatorSet()
        val alphaAnimator = ObjectAnimator.ofFloat(binding.scoreBubbleLayout, "alpha", 1.0f, 0.0f)
        alphaAnimator.duration = config.fadeOutDuration
        alphaAnimator.startDelay = config.fadeOutDelay
        alphaAnimator.interpolator = config.fadeInterpolator
        val shrinkAnimator = ValueAnimator.ofFloat(200.0f, 24.0f)
        shrinkAnimator.duration = config.cornerDuration
        shrinkAnimator.startDelay = config.cornerDelay
        shrinkAnimator.interpolator = config.cornerInterpolator
        val minWidth = dpToPx(24)
        shrinkAnimator.addUpdateListener { animation ->
            val params = anchorView.layoutParams
            params.width = maxOf(dpToPx(animation.animatedValue as Float), minWidth).toInt()
            anchorView.layoutParams = params
        }
        val heightAnimator = ValueAnimator.ofInt(anchorView.height, dpToPx(40).toInt())
        heightAnimator.duration = config.heightDuration
        heightAnimator.startDelay = config.heightDelay
        heightAnimator.interpolator = config.heightInterpolator
        heightAnimator.addUpdateListener { animation ->
            val params = anchorView.layoutParams
            params.height = animation.animatedValue as Int
            anchorView.layoutParams = params
        }
        val scaleAnimator = ObjectAnimator.ofFloat(anchorView, "scaleY", 1.0f, 0.95f, 1.0f)
        scaleAnimator.duration = config.cornerDuration
        scaleAnimator.startDelay = config.cornerDelay
        scaleAnimator.interpolator = AccelerateDecelerateInterpolator()
        animatorSet.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                binding.hitText?.visibility = View.GONE
                // A full bar, for example 3 of 3 stars, starts over at 0; a partly filled bar
                // keeps its stars.
                if ((binding.playTimeRatingBar?.star ?: 0) >= (binding.playTimeRatingBar?.getTotal() ?: 0)) {
                    binding.playTimeRatingBar?.star = 0
                }
                anchorView.scaleY = 1f
            }
        })
        animatorSet.playTogether(alphaAnimator, shrinkAnimator, heightAnimator, scaleAnimator)
        animatorSet.start()
    }

    // endregion

    fun showStageResult(notify: StageItemNotify) {
        // The stage list is refreshed before any navigation.
        closeSheetStage()
        // notifyType 6 opens the unlock screen, 10 and 16 the result screen, and 31 the honor
        // screen; any other type only leaves the player.
        when (notify.notifyType) {
            6 -> {
                navigateBack()
                showFragment(R.id.fragment_cv, StageUnlockedFragment.newInstance(notify))
            }
            10, 16 -> {
                // With continueOnKeyUp set, navigateBack is skipped and the result screen is shown
                // straight away.
                if (!notify.continueOnKeyUp) {
                    navigateBack()
                }
                showFragment(R.id.fragment_cv, StagePlayResultFragment.newInstance(notify))
            }
            31 -> {
                navigateBack()
                showFragment(R.id.fragment_cv, StageHonorFragment.create(notify))
            }
            else -> navigateBack()
        }
    }

    /**
     * Handles a bundle with url and isBlur; an empty or missing url hides the skin.
     */
    override fun onReceiveArgs(bundle: Bundle?) {
        val url = bundle?.getString("url") ?: ""
        val isBlur = bundle?.getBoolean("isBlur") ?: false
        if (url.isNotEmpty()) {
            binding.skinImage.visibility = View.VISIBLE
            // With isBlur, a skinIndex above 0 loads the given url; otherwise the progress's own
            // background image is loaded, if it has one.
            if (isBlur) {
                if (skinIndex > 0) {
                    binding.skinImage.loadUrlWithTransformation(url)
                } else if (!TextUtils.isEmpty(playProgress?.layoutStyle?.drawStyle?.backgroundStyle?.image)) {
                    binding.skinImage.loadUrlWithTransformation(playProgress?.layoutStyle?.drawStyle?.backgroundStyle?.image)
                }
            } else {
                binding.skinImage.loadUrlWithTransformation(url)
                // Without blur, a negative skinIndex also writes the url into both image and
                // blurImage of the progress style, so later reads of those fields return it.
                if (skinIndex < 0) {
                    playProgress?.layoutStyle?.drawStyle?.backgroundStyle?.image = url
                    playProgress?.layoutStyle?.drawStyle?.backgroundStyle?.blurImage = url
                }
            }
        } else {
            binding.skinImage.visibility = View.GONE
        }
    }

    /**
     * 显示练习模式的成绩
     */
    fun showPracticeResult(result: PracticeResult) {
        // lize courses scoring above 80 on the last stage item go to the course result, with the
        // item's score and playbackRate.
        if (indicatorType == "lize" && playbackRate > 80 && stageItem != null && stageItem!!.isLastStageItem) {
            showCourseResult(stageItem?.score ?: 0.0, playbackRate)
            return
        }
        // Practice mode counts as passed only with speedGrade 2. beyer and yaya get the score
        // screen only on their last item, and other indicator types do nothing here.
        if (isPracticeMode) {
            resultPending = false
            openScoreFragment(playbackRate, indicatorType, result.speedGrade == 2)
        } else if (isSingMode) {
            showSingScore(playProgress?.sheet?.title, autoUser, PNApp.getNickname(), cursorIndex, playbackRate)
        } else if (indicatorType == "beyer" || indicatorType == "yaya") {
            if (stageItem != null && stageItem!!.isLastStageItem) {
                openScoreFragment(playbackRate, indicatorType, result.speedGrade == 2)
            }
        }
    }

    /**
     * Leaves the player and opens the sing score screen. showPracticeResult passes the sheet
     * title, autoUser, the user's nickname, cursorIndex and playbackRate.
     */
    fun showSingScore(
        type: String?,
        userId: String?,
        aweType: String?,
        awards: Int,
        scoreFromRunner: Double
    ) {
        navigateBack()
        showFragment(R.id.fragment_cv, PlaySingScoreFragment.newInstance(type, userId, aweType, awards, scoreFromRunner))
    }

    /**
     * True for category ids 12, 15, 16 and 17; null gives false.
     */
    fun isSpecialNote(note: Int?): Boolean {
        return arrayOf(12, 17, 15, 16).contains(note)
    }

    fun initNoteProgress() {
        Logger.info("Initializing note-based progress for notation...")
        val totalNotes = countPlayableNotes()
        // With notes counted, lastPosition is the total. With none, it becomes -1 and
        // totalNotesInSong keeps its old value, so updateNoteProgress shows nothing while that
        // value is 0. Both paths enable note progress and set the bar to 0 of 100.
        if (totalNotes > 0) {
            lastPosition = totalNotes
            totalNotesInSong = totalNotes
            isIntelligencePlayable = 0

            isNoteProgressEnabled = true
            runIfAlive {
                binding.notationProgressBar?.max = 100
                binding.notationProgressBar?.progress = 0
            }
            Logger.info("Note-based progress initialized: total notes = $totalNotes")
        } else {
            Logger.warn("Cannot determine total notes, using dynamic estimation")
            isNoteProgressEnabled = true
            lastPosition = -1
            isIntelligencePlayable = 0

            runIfAlive {
                binding.notationProgressBar?.max = 100
                binding.notationProgressBar?.progress = 0
            }
        }
    }

    /**
     * A new popup is built on every call and kept in popupWindow for the three handlers.
     */
    fun showLyricMenu(view: View) {
        val menuView = LayoutInflater.from(requireContext())
            .inflate(R.layout.item_sheet_choose_lyric_layout, null, false)
        val llNumNotOpen = menuView.findViewById<LinearLayout>(R.id.ll_num_not)
        val llLyricClose = menuView.findViewById<LinearLayout>(R.id.ll_lyric)
        val llLyricGone = menuView.findViewById<LinearLayout>(R.id.ll_gone)
        popupWindow = PopupWindow(menuView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        // Not focusable, but touchable and dismissable by touches outside it.
        popupWindow!!.isFocusable = false
        popupWindow!!.isTouchable = true
        popupWindow!!.isOutsideTouchable = true
        popupWindow!!.setBackgroundDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.round_10dp_apha_bg)) //设置背景
        //弹出窗口的x轴偏移量
        val distance = dpToPx(38).toInt()
        if (!popupWindow!!.isShowing) {
            popupWindow!!.showAsDropDown(view, -distance, 0)
        }

        // Each handler dismisses the popup itself, and the reference is dropped afterwards.
        llNumNotOpen.setOnClickListener {
            onShowNmnClick(it)
            popupWindow = null
        }

        llLyricClose.setOnClickListener {
            onLyricsToggleClick()
            popupWindow = null
        }

        llLyricGone.setOnClickListener {
            onPanelCloseClick()
            popupWindow = null
        }
    }

    /** The sing-P hint's mode button follows the global flag (sing button or vocal range button). */
    private fun startOrResume() = setupModeButton()

    /** The notation round's score and seconds go up as a stave play (/practice/uploadStavePlayLogNoCnt). */
    private fun SheetViewModel.submitPracticeScore(id: String, score: Float, playTime: Int) = launchOnUI {
        // Sends "1" as the driver for a sound-recognition device and "0" otherwise, together with
        // the fixed 1, the score and the play time.
        PianistRepository.uploadStavePlayLog(id, if (DeviceManager.isDeviceConnectedSound()) "1" else "0", 1, score, playTime)
    }

    fun setupModeButton() {
        if (PNApp.isShowSingP()) {
            initSingButton()
        } else {
            setupVocalRangeButton()
        }
    }

    /**
     * Resolved through Koin's getViewModel.
     */
    override fun createViewModel(): SheetViewModel {
        return getViewModel<SheetViewModel>()
    }

    fun isDeviceReady(): Boolean {
        // indicatorType yaya gives false even with a device connected. For null, empty or default,
        // the result depends on whether a Bluetooth or sound device is connected.
        return if (indicatorType.isNullOrEmpty() || indicatorType == "default") {
            DeviceManager.isDeviceConnected() || DeviceManager.isDeviceConnectedSound()
        } else {
            false
        }
    }

    /**
     * The dismiss listener is set again on every show, and dismissing leads on to the
     * device-connect dialog.
     */
    fun showDialog() {
        if (dialog == null) {
            dialog = PromptPianoDialog(requireActivity())
        }
        dialog?.run {
            if (!isShowing && !requireActivity().isFinishing) {
                setOnDismissListener {
                    getConnectDialog().showDialogSafely(childFragmentManager, "deviceConnect")
                }
                show()
            }
        }

    }

    /**
     * Unrelated to the findStageItem method; onDestroyView clears it.
     */
    private var findStageItem: PlaySingKeyboardView? = null

    /**
     * This and the fields below cache the water-fall and keyboard animation preferences read in
     * initView, so change_water_fall can skip the reload when none of them changed.
     */
    private var keySignature: String? = null

    private var waterFallUseHandColor = false

    private var keyboardAnimUseCustomColor = false

    private var freeKeyboardAnimEnabled = false

    private var keyboardAnimEffect = 3

    private var keyboardAnimShape = 0

    private var keyboardAnimQuantity = 1

    internal var keyboardAnimSize = 0

    internal var keyboardAnimOpacity = 0

    private var isReloading = false

    private var currentIndex = 0

    private var totalCount = 0

    private var elapsedTime = 0

    private var totalScore = 0.0

    fun setupNotation() {
        // The connect prompt shows only when no Bluetooth or sound device is connected.
        binding.connectDeviceLayout.visibility =
            if ((DeviceManager.isDeviceConnected || DeviceManager.isDeviceConnectedSound)) View.GONE else View.VISIBLE
        binding.scoreBubbleInfoLayout.setBackgroundResource(android.R.color.transparent)
        binding.playTimeRatingBar.visibility = View.GONE
        setupNormalScene()
        val params = binding.notationWebView.layoutParams as RelativeLayout.LayoutParams
        // A 180 px keyboard and a first bar 40 px high give a 220 px bottom margin. No bars add 0,
        // and a null layoutStyle leaves the margin unchanged.
        layoutStyle?.let { style ->
            params.bottomMargin = style.keyboardPixelHeight.toInt() + (style.bars?.takeIf { bars ->
                bars.isNotEmpty()
            }?.first()?.height?.toInt() ?: 0)
        }
        binding.emptyView.visibility = View.VISIBLE
        binding.emptyView.showLoading()
        binding.emptyView.setLoadingText("")
        binding.listenControllerLayout.visibility = View.GONE
        binding.notationWebView.visibility = View.VISIBLE
        // The score page comes from the bundled assets, and the chrome client gets the progress's
        // stave data.
        binding.notationWebView.loadUrl("file:///android_asset/notation/index.html")

        binding.notationWebView.webChromeClient = MusicXmlWebChromeClient(playProgress?.stave, this)
        binding.sequencePlayerView.setNotationModel(true)
        // The size is checked again inside the callback because the web view answers
        // asynchronously, and notes may have arrived in the meantime.
        binding.sequencePlayerView.onNextPlayNotesCallback = {
            // 当前没有待弹的音符时，向五线谱请求下一组
            if (binding.sequencePlayerView?.needPlayNoteList?.size == 0) {
                binding.notationWebView?.callHandler(
                    "next",
                    arrayOf("next")
                ) { noteResult ->
                    if (binding.sequencePlayerView?.needPlayNoteList?.size == 0 && !TextUtils.isEmpty(
                            noteResult
                        )
                    ) {
                        val needNotes = noteResult.split(",").toList().map { it.toInt() }
                        if (needNotes.isNotEmpty()) {
                            binding.sequencePlayerView?.sendNeedPlayNotes(needNotes)
                        }
                    }
                }
            }
        }
        // A round counts only once the web view answers "true" for endReached.
        binding.sequencePlayerView.onPlayCompeted = { result, playDuration ->
            binding.notationWebView?.callHandler(
                "endReached",
                arrayOf("endReached")
            ) { endResult ->
                // 五线谱确认已到结尾后才结算
                if (endResult == "true"){
                    binding.sequencePlayerView?.stopPlayback()
                    // oneHandModeEnabled is set after the first counted end and never cleared in
                    // this callback, so only the first completion is reported and uploaded.
                    if (!oneHandModeEnabled) {
                        onPracticeResult(result, 0)
                        viewModel.submitPracticeScore(
                            (sheetProgress?.id ?: 0).toString(),
                            score = result.avgScore,
                            playTime = playDuration
                        )
                        oneHandModeEnabled = true
                    }
                }
            }
        }
    }

    override fun initData() {
        // getMineData's answer arrives in onUserInfoResult through observeViewModels.
        userViewModel = getViewModel()
        userViewModel.getMineData()
        applyPlayProgress()
        authorName = stageItem?.autoUser
        binding.closeText.text = sheetProgress?.title
        bindBleHint()
        updateTimeText()
        applyHeadActionUri()
        // Notation practice sets up the web view before anything else loads.
        if (isPracticeMode) {
            setupNotation()
        }
        // The accompaniment preference is passed to setPlayerData as animating; with it on, the
        // right-hand events are set as accompaniment data.
        val recAccompany =
            PreferenceStore.getInstance().get("play_sing_use_accompany", true)
        binding.sequencePlayerView.setOnPlayPracticeCallback(itemListener)
        // Play-and-sing loads the whole sheet as one stage instead of the current item.
        if (isSingMode) {
            startPracticeEntry()
        } else if (DeviceManager.isDeviceConnectedSound && !PermissionHelper.hasPermissions(
                requireActivity(),
                arrayOf("android.permission.RECORD_AUDIO")
            )
        ) {
            // A sound device without microphone permission puts off the load: the toast explains
            // why, and the granted path calls reset, which loads the item.
            showToastFromFragment(
                getString(R.string.need_microphone_access)
            )
            startSoundRecognition()
        } else {
            setPlayerData(
                this.sheetProgress, this.blurSkinUrl,
                this.layoutStyle, this.stageItem, recAccompany
            )
        }
    }

    /**
     * 练习结果处理
     */
    fun onPracticeResult(
        status: PracticeResult,
        touchCount: Int = 0,
        state: UnitPlayedState? = null
    ) {
        // touchCount is the star count used when a device is ready, and a missing state counts as
        // finished. This call sets playbackRate at its end, and the next call reads it.
        showPracticeResult(status, touchCount, state ?: UnitPlayedState.finished)
        // The score screen of the modes that have one, at the score the bubble has just taken.
        showPracticeResult(status)
    }

    /**
     * Tears down in this order: global player flag, bubble animations, sustain, playback, device
     * listeners, player callbacks, sound fonts, pending handler posts.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        PNApp.setPlayerActive(false)
        binding.scoreBubbleInfoLayout?.clearAnimation()
        binding.scoreBubbleLayout?.clearAnimation()
        PPDeviceHolder.closeSustain()
        binding.sequencePlayerView?.stopPlayback()
        // Removing both listeners stops device events from reaching this fragment once its view is
        // gone.
        DeviceManager.removeOnDeviceConnectStateListener(deviceStateListener)
        DeviceManager.removeOnDeviceProtocolListener(deviceProtocolListener)
        binding.sequencePlayerView.clearRenderCallback()
        binding.sequencePlayerView.clearPlayCallback()
        SoundFontManager.reloadDefaultFonts()
        try {
            handler.removeCallbacksAndMessages(null)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (paused) {
            EventBus.getDefault().post(SheetEvent(SheetEvent.STAGE_NORMAL))
        }
        dialog?.dismiss()
        dialog = null
        playListener?.dismiss()
        playListener = null
        pianoHelper = null
        stageItem?.performCategory = 0
        stageItem = null
        progressBean = null
        headActionUri = null
        findStageItem = null
        popupWindow?.dismiss()
        PPDeviceHolder.device().resetAll()
        // MP devices are switched to light model 2 when either connection is active; initView had
        // chosen 3 or 1.
        if ((DeviceManager.isDeviceConnected && DeviceManager.isMpDevice) || (DeviceManager.isDeviceConnectedSound && DeviceManager.isMpDevice)) {
            deviceProtocol?.lightModelSwitch(2)
        }
        // The sing preference and keyboard transposition are reset, so the next screen starts from
        // their defaults.
        PreferenceStore.getInstance().put("play_sing_mode", false)
        PPDeviceHolder.setKbTransposition(0)
    }

    /**
     * EventBus delivers these on the main thread. screen_play and sound_recognize both go to the
     * microphone request.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ViewEvent) {
        when (event.msg) {
            "screen_play" -> {
                startSoundRecognition()
            }
            "sound_recognize" -> {
                startSoundRecognition()
            }
            "change_piano_type" -> {
                // The reset waits 200 ms; onDestroyView removes it if the view is destroyed first.
                handler.postDelayed({
                    reset()
                }, 200)

            }
            "change_water_fall" -> {
                // Eleven settings are read with the same defaults as initView. When all of them
                // equal the cached values, nothing reloads.
                val keySignature =
                    PreferenceStore.getInstance().get("left_water_fall", "4").toString()
                val rightWaterFall =
                    PreferenceStore.getInstance().get("right_water_fall", "4").toString()
                val waterFallUseHandColor =
                    PreferenceStore.getInstance().get("water_fall_use_hand_color", true)
                val hasLights =
                    PreferenceStore.getInstance().get("water_fall_use_custom_play_color", false)
                val keyboardAnimUseCustomColor =
                    PreferenceStore.getInstance().get("keyboard_anim_use_custom_color", true)
                val freeKeyboardAnimEnabled = PreferenceStore.getInstance().get("free_player_keyboard_anim_enabled", true)
                val keyboardAnimEffect = PreferenceStore.getInstance().get("keyboard_anim_effect", 1)
                val keyboardAnimShape = PreferenceStore.getInstance().get("keyboard_anim_shape", 0)
                val keyboardAnimQuantity = PreferenceStore.getInstance().get("keyboard_anim_quantity", 1)
                val keyboardAnimSize = PreferenceStore.getInstance().get("keyboard_anim_size", 20)
                val keyboardAnimOpacity = PreferenceStore.getInstance().get("keyboard_anim_opacity", 80)
                // 设置没有变化时不重新加载
                if (this.keySignature == keySignature
                    && this.rightWaterFall == rightWaterFall
                    && this.waterFallUseHandColor == waterFallUseHandColor
                    && this.hasLights == hasLights
                    && this.keyboardAnimUseCustomColor == keyboardAnimUseCustomColor
                    && this.freeKeyboardAnimEnabled == freeKeyboardAnimEnabled
                    && this.keyboardAnimEffect == keyboardAnimEffect
                    && this.keyboardAnimShape == keyboardAnimShape
                    && this.keyboardAnimQuantity == keyboardAnimQuantity
                    && this.keyboardAnimSize == keyboardAnimSize
                    && this.keyboardAnimOpacity == keyboardAnimOpacity
                ) {
                    return
                }
                this.keySignature = keySignature
                this.rightWaterFall = rightWaterFall
                this.waterFallUseHandColor = waterFallUseHandColor
                this.hasLights = hasLights
                this.keyboardAnimUseCustomColor = keyboardAnimUseCustomColor
                this.freeKeyboardAnimEnabled = freeKeyboardAnimEnabled
                this.keyboardAnimEffect = keyboardAnimEffect
                this.keyboardAnimShape = keyboardAnimShape
                this.keyboardAnimQuantity = keyboardAnimQuantity
                this.keyboardAnimSize = keyboardAnimSize
                this.keyboardAnimOpacity = keyboardAnimOpacity
                // The left and right water-fall values go into the draw style before the reload,
                // which uses the accompaniment preference as animating.
                layoutStyle?.drawStyle?.leftHand = this.keySignature.toString()
                layoutStyle?.drawStyle?.rightHand = this.rightWaterFall.toString()
                setPlayerData(
                    this.sheetProgress,
                    this.blurSkinUrl,
                    layoutStyle,
                    this.stageItem,
                    PreferenceStore.getInstance().get("play_sing_use_accompany", true)
                )
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onSheetEvent(event: SheetEvent) {
        if (SheetEvent.CONTINUE_PLAY_ENTRY == event.type) {
            // The sticky event is removed as it is handled, so a later registration does not
            // receive it and refresh a second time.
            EventBus.getDefault().removeStickyEvent(event)
            refreshStage()
        }
    }

    /**
     * Stores the global flag, then restyles the mode button to match it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSingPOpenEvent(event: SingPOpenEvent) {
        PNApp.setShowSingP(event.isSingPOpen)
        startOrResume()
    }

    private var playerDialog: PlayerDialog? = null

    private var title: String? = null

    // the chosen accompanying player's avatar
    private var avatarUrl: String? = null

    @SuppressLint("SetJavaScriptEnabled")
    override fun initView() {
        binding.stateBar.layoutParams.height = 0
        // Called for its side effect of filling the anchor cache from the progress handed in.
        resolveLeftChordAnchors(playProgress)
        // These two preferences are read back as strings. The other reads take the stored type, so a
        // value stored under another type throws ClassCastException.
        keySignature = PreferenceStore.getInstance().get("left_water_fall", "4").toString()
        rightWaterFall = PreferenceStore.getInstance().get("right_water_fall", "4").toString()
        waterFallUseHandColor = PreferenceStore.getInstance().get("water_fall_use_hand_color", true)
        hasLights = PreferenceStore.getInstance().get(
            "water_fall_use_custom_play_color",
            false
        )
        keyboardAnimUseCustomColor = PreferenceStore.getInstance().get(
            "keyboard_anim_use_custom_color",
            true
        )
        freeKeyboardAnimEnabled = PreferenceStore.getInstance().get(
            "free_player_keyboard_anim_enabled",
            true
        )
        keyboardAnimEffect = PreferenceStore.getInstance().get(
            "keyboard_anim_effect",
            1
        )
        keyboardAnimShape = PreferenceStore.getInstance().get(
            "keyboard_anim_shape",
            0
        )
        keyboardAnimQuantity = PreferenceStore.getInstance().get(
            "keyboard_anim_quantity",
            1
        )
        keyboardAnimSize = PreferenceStore.getInstance().get(
            "keyboard_anim_size",
            20
        )
        keyboardAnimOpacity = PreferenceStore.getInstance().get(
            "keyboard_anim_opacity",
            80
        )
        // The notation page is a local asset loaded from a file URL and runs JavaScript, so these
        // settings are enabled for it.
        binding.notationWebView.settings.apply {
            javaScriptEnabled = true
            allowFileAccess = true
            allowFileAccessFromFileURLs = true // 允许从 file URL 访问
            allowUniversalAccessFromFileURLs = true // 允许从 file URL 访问跨域资源

        }

        // Each screen starts with sing mode off; the MP toggle below may switch it back on.
        PreferenceStore.getInstance().put("play_sing_mode", false)

        bindClickListeners()

        // Matched by the removals in onDestroyView.
        DeviceManager.addOnDeviceConnectStateListener(deviceStateListener)
        DeviceManager.addOnDeviceProtocolListener(deviceProtocolListener)

        // With a Bluetooth device, or a sound device that is an MP device, light model 3 is chosen
        // for play-and-sing and 1 otherwise.
        if (DeviceManager.isDeviceConnected() || (DeviceManager.isDeviceConnectedSound() && DeviceManager.isMpDevice)) {
            if (isSingMode) {
                deviceProtocol?.lightModelSwitch(3)
            } else {
                deviceProtocol?.lightModelSwitch(1)
            }
        }

        // Play-and-sing uses the default fonts and hides the tone and skin choice.
        if (isSingMode) {
            SoundFontManager.reloadDefaultFonts()
            binding.chooseToneImage.setVisibility(View.GONE)
            binding.chooseSkinImage.setVisibility(View.GONE)
        } else {
            SoundFontManager.loadChosenTonesQuietly()
            binding.chooseToneImage.setVisibility(View.VISIBLE)
            binding.chooseSkinImage.setVisibility(View.VISIBLE)
        }

        (binding.playLine.layoutParams as RelativeLayout.LayoutParams).marginStart =
            AppUtils.getScreenWidth(requireContext()) / 2

        // Standard mode restores the saved panel state. With lyrics, the choice goes through
        // showStagePanel and the lyrics are requested.
        if (!isPracticeMode && !isSingMode) {
            binding.nmnImage.setVisibility(View.VISIBLE)
            // 读取之前的显示状态
            val nmnState =
                PreferenceStore.getInstance().get("show_nmn", false)
            val showLyrics =
                PreferenceStore.getInstance().get("show_lyrics", true)
            val showAncientPoetryLyrics =
                PreferenceStore.getInstance().get("show_ancient_poetry_lyrics", true)

            if (playProgress?.hasLyrics == 1) {
                binding.lyricsLayout.setVisibility(View.VISIBLE)
                showStagePanel(nmnState, showLyrics, showAncientPoetryLyrics)
                viewModel.getLyrics(lyricsText.toString())
                loadLyricsAnimations()
            } else {
                binding.lyricsLayout.setVisibility(View.GONE)
                // Without lyrics, only the notation choice exists.
                if (nmnState) {
                    binding.nmnImage.setImageResource(R.drawable.icon_player_nmn_checked)
                    binding.nmnImage.background =
                        ContextCompat.getDrawable(requireContext(), R.drawable.circle_main_color_bg)
                    binding.nmnLayout?.post {
                        binding.nmnLayout?.visibility = View.VISIBLE
                    }
                    findNextStageItem = true
                } else {
                    binding.nmnImage.setImageResource(R.drawable.icon_player_nmn_normal)
                    binding.nmnImage.background =
                        ContextCompat.getDrawable(requireContext(), R.drawable.circle_apha_bg)
                    findNextStageItem = false
                }
            }
        } else {
            // 练习模式和演唱模式，不显示舞台按钮和舞台区域
            binding.nmnImage.setVisibility(View.GONE)
            // Play-and-sing hides the results and starts the lyrics panel shifted down by its own
            // height, measured after layout.
            if (isSingMode) {
                binding.resultLayout.setVisibility(View.INVISIBLE)
                // 演唱模式展示歌词和歌词动画
                if (playProgress?.hasLyrics == 1) {
                    viewModel.getLyrics(lyricsText.toString())
                    binding.lyricsLayout.setVisibility(View.VISIBLE)
                    // 测量完成后移出歌词面板
                    binding.lyricsLayout?.post {
                        binding.lyricsLayout.translationY = binding.lyricsLayout.height.toFloat()
                    }
                    loadLyricsAnimations()
                }

                // MP devices offer a switch for singing with the device. Its state lives in
                // play_sing_mp_device and is mirrored into play_sing_mode.
                if (DeviceManager.isMpDevice) {
                    binding.playSingMpDeviceLayout.setVisibility(View.VISIBLE)
                    // MP设备，显示演唱设备选择UI
                    val isPlaySingMpDevice =
                        PreferenceStore.getInstance().get("play_sing_mp_device", false)
                    binding.playSingToggle.isChecked = isPlaySingMpDevice
                    PreferenceStore.getInstance().put("play_sing_mode", isPlaySingMpDevice)
                    // 设置点击事件
                    binding.playSingToggle.setOnCheckedChangeListener { _, isChecked ->
                        PreferenceStore.getInstance().put("play_sing_mp_device", isChecked)
                        PreferenceStore.getInstance().put("play_sing_mode", isChecked)
                    }
                } else {
                    binding.playSingMpDeviceLayout.setVisibility(View.GONE)
                }
            }
        }

    }

    // 初始化演唱按钮样式
    fun initSingButton() {
        // The open sing style: 66 dp, 24 sp, vocal range mode on and phone sound enabled.
        val params = binding.singPText.getLayoutParams() as RelativeLayout.LayoutParams
        params.height = dpToPx(66).toInt()
        params.width = dpToPx(66).toInt()
        binding.singPText.setBackground(
            ContextCompat.getDrawable(
                requireContext(),
                R.drawable.sing_p_circle_bg
            )
        )
        binding.singPText.setLayoutParams(params)
        binding.singPText.setTextSize(24f)
        binding.singPText.setText("Do")
        binding.singPText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.img_loud, 0)
        binding.sequencePlayerView.setVocalRangeMode(true)
        DeviceManager.setPhoneSound(true)
    }

    // 解析范围
    fun parseRange() {
        // cursorTitle "2-5" gives pageIndex 2 and endBar 5.
        if (cursorTitle?.contains("-") == true) {

            val list = cursorTitle!!.split("-")

            pageIndex = list[0].toInt()
            endBar = list[1].toInt()

        } else {
            pageIndex = cursorTitle?.toInt() ?: 1
            endBar = cursorTitle?.toInt() ?: 1
            // A single number above maxRangeText falls back to the whole range: title 7 with total
            // 5 gives 1 and 5. A null title gives 1 and 1, and non-numeric parts throw
            // NumberFormatException.
            if ((cursorTitle?.toInt() ?: 0) > (maxRangeText?.toInt() ?: 0)) {
                pageIndex = 1
                endBar = maxRangeText?.toInt() ?: 1
            }
        }
    }

    /**
     * Shows one round's verdict in the score bubble. A detached fragment skips all of it,
     * playbackRate included.
     */
    fun showPracticeResult(
        practiceResult: PracticeResult,
        star: Int,
        unitState: UnitPlayedState,
        expandConfig: BubbleExpandConfig = BubbleExpandPresets.DEFAULT
    ) {
        if (isDetached) {
            return
        }

        if (!isDeviceReady()) {
            // 无设备时，根据评分决定是否获得星级
            // 只有在分数>=60且播放状态为success或finished时才获得星星
            if ((unitState == UnitPlayedState.success || unitState == UnitPlayedState.finished) &&
                practiceResult.avgScore >= 60
            ) {
                binding.playTimeRatingBar?.addStar()
            }
        } else {
            // 有设备时，使用传入的star数量
            binding.playTimeRatingBar?.star = star
        }

        when {
            // Each of four score bands gets its own progress colour: 95 and above, 90 to under 95,
            // 60 to under 90, and below 60.
            practiceResult.avgScore >= 95f -> {
                binding.scoreBubble?.progressColor = Color.parseColor("#7250FE")
            }

            practiceResult.avgScore >= 90f -> {
                binding.scoreBubble?.progressColor = Color.parseColor("#0089DD")
            }

            practiceResult.avgScore >= 60f -> {
                binding.scoreBubble?.progressColor = Color.parseColor("#F3B537")
            }

            else -> {
                binding.scoreBubble?.progressColor = Color.parseColor("#B60000")
            }
        }

        // The score text truncates, so 89.7 shows as 89.
        binding.scoreText?.text = practiceResult.avgScore.toInt().toString()
        binding.hitText?.text = practiceResult.reason

        if (isPracticeMode && getSafeActivity() != null) {
            try {
                binding.hitText?.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.textFontColorGray
                    )
                )
            } catch (e: Exception) {
                e.printStackTrace()
                Logger.error("withSafeContext error: $e")
            }
        }

        binding.scoreBubbleInfoLayout?.let { bubbleView ->
            if (getSafeActivity() != null) {
                try {
                    // 获取目标宽度，根据设备类型计算
                    val targetWidth = (if (DeviceUtils.isTablet(requireContext())) dpToPx(200) else dpToPx(160)).toInt()
                    val targetCornerRadius = 200f

                    // 高度动画：40dp -> 目标宽度
                    val animatorSet = AnimatorSet()

                    // The contents start invisible and the height restarts at 40 dp, so the
                    // expansion begins from the collapsed pill.
                    binding.scoreBubbleLayout?.alpha = 0f
                    val startParams = bubbleView.layoutParams as RelativeLayout.LayoutParams
                    startParams.height = dpToPx(40).toInt()
                    bubbleView.layoutParams = startParams
                // 创建高度动画
                val heightAnimator = ValueAnimator.ofInt(dpToPx(40).toInt(), targetWidth).apply {
                    duration = expandConfig.heightDuration
                    startDelay = expandConfig.heightDelay
                    interpolator = expandConfig.heightInterpolator
                    addUpdateListener { animation ->
                        val params = bubbleView.layoutParams
                        params.height = animation.animatedValue as Int
                        bubbleView.layoutParams = params
                    }
                }
                // 圆角动画：从24f到targetCornerRadius
                val cornerRadiusAnimator = ValueAnimator.ofFloat(24f, targetCornerRadius).apply {
                    duration = expandConfig.cornerDuration
                    startDelay = expandConfig.cornerDelay
                    interpolator = expandConfig.cornerInterpolator
                    val startCornerRadius = dpToPx(24)
                    // The drawable's radius is scaled from 24 dp: an animated value of 200 gives
                    // 24 dp × 200 / 24 = 200 dp, in pixels. Backgrounds other than
                    // GradientDrawable are left alone.
                    addUpdateListener { animation ->
                        (bubbleView.background as? GradientDrawable)?.cornerRadius =
                            startCornerRadius * (animation.animatedValue as Float) / 24f
                    }
                }

                // 缩放动画：0.95 -> 1.0 -> 0.98 -> 1.0
                val scaleAnimator = ObjectAnimator.ofFloat(
                    bubbleView, "scaleY",
                    0.95f, 1.0f, 0.98f, 1.0f
                ).apply {
                    duration = expandConfig.heightDuration
                    startDelay = expandConfig.heightDelay
                    interpolator = AccelerateDecelerateInterpolator()
                }

                animatorSet.apply {
                    // Height and corner run together. With DEFAULT, the height takes 600 ms from
                    // the start and the corner 700 ms after 100 ms.
                    playTogether(heightAnimator, cornerRadiusAnimator)
                    addListener(object : AnimatorListenerAdapter() {
                        // When the bubble is expanded, the reason text appears and the contents
                        // fade in over 300 ms. The ring then fills from 0 to the score over 800
                        // ms, and its end listener sets the exact score.
                        override fun onAnimationEnd(animation: Animator) {
                            binding.hitText?.setVisibility(View.VISIBLE)
                            // 开始seek动画
                            animateBubble(true)
                            val bubbleAnimator = ObjectAnimator.ofFloat(
                                binding.scoreBubble,
                                "progress",
                                0f,
                                practiceResult.avgScore
                            ).apply {
                                duration = 800
                                interpolator = LinearInterpolator()
                                addListener(object : AnimatorListenerAdapter() {
                                    override fun onAnimationEnd(animation: Animator) {
                                        binding.scoreBubble?.progress = practiceResult.avgScore
                                    }
                                })
                            }
                            bubbleAnimator.start()
                        }
                    })
                    start()
                }
                } catch (e: Exception) {
                    e.printStackTrace()
                    Logger.error("withSafeContext error: $e")
                }
            }
        }
        // playbackRate takes the score last, after the animation has started; the one-argument
        // showPracticeResult reads it next.
        runSafely { playbackRate = practiceResult.avgScore.toDouble() }
    }

    private var sheetVisible = false

    private var remainder: Int = 0

    private var particleMap = ConcurrentHashMap<Int, List<ParticleSystem>>()

    private val lazySixth = lazy { ChooseSkinDialogFragment() }

    /**
     * Pitch names indexed by key number modulo 12, starting with Do at 0.
     */
    private val tabTitles = arrayOf("Do", "Do#", "Re", "Re#", "Mi", "Fa", "Fa#", "Sol", "Sol#", "La", "La#", "Xi")

    private var isFirstShow: Boolean = true

    private var lyricLines2: List<String> = ArrayList<String>()

    private var currentTrackIndex = -1

    /**
     * 应用 URI 参数：hand, speed
     */
    private fun applyHeadActionUri() {
        runSafely {
            // The parameters are read from the value returned by headActionUri. When that value
            // is empty, or parses to a URI with no host, nothing is applied.
            if (TextUtils.isEmpty(headActionUri)) {
                return@runSafely
            }
            val uri = Uri.parse(headActionUri)
            val host = uri.host
            if (TextUtils.isEmpty(host)) {
                return@runSafely
            }
            val queryParams = PopRouter.parseQuery(uri)
            // A hand parameter that is not an integer makes toInt throw inside runSafely.
            hand = (queryParams?.get("hand")?.toInt() ?: 0)
            queryParams?.get("speed")?.toFloat()
            // The wholeListening host starts in audition state, with the stop icon shown and
            // singMode true.
            if (host == "wholeListening") {
                binding.listenStateImage?.setImageResource(R.drawable.icon_head_listen_stop)
                singMode = (true)
            }
        }
    }

    /** Stops playback and loads the current stage item again (device connected or lost). */
    fun reset() {
        binding.sequencePlayerView.stopPlayback()
        setPlayerData(sheetProgress, sheetTitle, layoutStyle, stageItem)
    }

    /**
     * Only a SheetPlayerActivity is asked to refresh its stage list. Other hosts, a finishing
     * activity or a detached fragment do nothing.
     */
    fun closeSheetStage() {
        if (!isAdded) return
        runSafely {
            val act = requireActivity()
            if (!act.isFinishing) {
                when(act) {
                    is SheetPlayerActivity -> {
                        act.notifyRefresh("sheet_stage_fragment_tag")
                    }
                }
            }
        }
    }

    /**
     * Progress A with anchors caches them; progress B without anchors then gets A's anchors
     * written into it and returned. With no anchors and an empty cache, or a null progress, the
     * result is empty.
     */
    fun resolveLeftChordAnchors(playProgress: PlayProgressBean?): List<LeftChordAnchor> {
        val anchors = playProgress?.resolvedLeftChordsAnchors().orEmpty()
        if (anchors.isNotEmpty()) {
            chordAnchors = anchors
            playProgress?.leftChordsAnchors = chordAnchors
            return anchors
        }
        if (chordAnchors.isNotEmpty() && playProgress != null) {
            playProgress.leftChordsAnchors = chordAnchors
            return chordAnchors
        }
        return emptyList()
    }

    /**
     * 同步阶段信息到 SheetActivity
     */
    fun updatePlayCursor(value: Int, progress: Int) {
        // value is the stage and progress the item index, as setPlayerData passes them; only a
        // SheetPlayerActivity receives them.
        if (!isAdded) return
        runSafely {
            val act = requireActivity()
            if (!act.isFinishing) {
                when(act) {
                    is SheetPlayerActivity -> {
                        act.updateProgress("sheet_stage_fragment_tag", value, progress)
                    }
                }
            }
        }
    }

    fun animateTitleScale(rightTitleView: View, onNext: () -> Unit) {
        getSafeActivity()?.run {
            try {
                val anim = AnimationUtils.loadAnimation(
                    this,
                    R.anim.player_current_stage_title_scale
                )
                anim.setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationStart(animation: Animation) {
                    }

                    // onNext runs only when the scale animation ends. Without an activity, or if
                    // loading the animation fails, it never runs and the caller's load is skipped.
                    override fun onAnimationEnd(animation: Animation) {
                        onNext.invoke()
                    }

                    override fun onAnimationRepeat(animation: Animation) {
                    }
                })
                rightTitleView.startAnimation(anim)
            } catch (e: Exception) {
                e.printStackTrace()
                Logger.error("withSafeContext error: $e")
            }
        }
    }

    /**
     * Each call replaces autoTransition with a new 500 ms AutoTransition. onNext runs when it
     * ends, not when it is cancelled.
     */
    fun beginDelayedTransition(
        rootView: ViewGroup,
        onNext: () -> Unit
    ) {
        autoTransition = AutoTransition().apply {
            duration = 500
        }
        autoTransition?.addListener(object : Transition.TransitionListener {
            override fun onTransitionStart(transition: Transition) {
            }

            override fun onTransitionEnd(transition: Transition) {
                onNext()
            }

            override fun onTransitionCancel(transition: Transition) {
            }

            override fun onTransitionPause(transition: Transition) {
            }

            override fun onTransitionResume(transition: Transition) {
            }
        })
        TransitionManager.beginDelayedTransition(rootView, autoTransition)
    }

    fun setupNormalScene() {
        binding.notationProgressBar.visibility = View.VISIBLE
        binding.bleStateImage.setScene("normal")
        binding.titleBarLayout.setBackgroundColor(Color.parseColor("#FF4D328B"))
        binding.listenControllerLayout.setBackgroundResource(R.drawable.shape_player_listen_controller_grey_bg)
    }

    /**
     * 绑定页面点击事件监听
     */
    fun bindClickListeners() {
        binding.closeText.setOnClickListener {
            closePage()
        }
        binding.listenStateFrame.setOnClickListener {
            onListenStateClick()
        }

        binding.chooseSkinImage.setOnClickListener {
            onSkinClick()
        }

        binding.chooseToneImage.setOnClickListener {
            onChooseToneClick()
        }

        // Only playSing items get the accompanying player chooser; other items hide its button.
        val isPlaySing = stageItem?.style == "playSing"
        if (isPlaySing) {
            binding.singChooseImage.visibility = View.VISIBLE
            binding.singChooseImage.setOnClickListener {
                onRankingClick(it)
            }
            // Choosing a player reloads the item. no_accompany loads without accompaniment (mode
            // 0, preference off); any other log id loads its right-hand events and avatar (mode 1,
            // preference on). Both paths end audition state by clearing singMode.
            getRankingDialog().setChoosePlayerListener { logId, avatar ->
                autoUser = logId
                avatarUrl = avatar
                if (logId == "no_accompany") {
                    setPlayerData(
                        sheetProgress,
                        sheetTitle,
                        layoutStyle,
                        stageItem,
                        animating = false
                    )
                    binding.listenStateImage.setImageResource(R.drawable.icon_head_listen_play)
                    singMode = (false)
                    binding.singChooseImage.setImageResource(R.drawable.icon_play_sing_choose)
                    currentMode = (0)
                    PreferenceStore.getInstance().put("play_sing_use_accompany", false)
                } else {
                    setPlayerData(
                        sheetProgress,
                        sheetTitle,
                        layoutStyle,
                        stageItem,
                        animating = true
                    )
                    binding.listenStateImage.setImageResource(R.drawable.icon_head_listen_play)
                    singMode = (false)
                    binding.singChooseImage.loadUrl(
                        avatarUrl,
                        R.drawable.icon_avatar_default
                    )
                    currentMode = (1)
                    PreferenceStore.getInstance().put("play_sing_use_accompany", true)
                }
            }
        } else {
            binding.singChooseImage.visibility = View.GONE
        }

        binding.settingImage.setOnClickListener {
            onSettingClick(it)
        }

        //设备连接
        binding.bleStateImage.setOnBLEDeviceClick {
            PermissionHelper.requestBluetooth(requireActivity(), resources.getString(R.string.ble_conect_tips),
                DevicePermissionCallback(this))
        }

        // With lyrics the button opens the three-way menu; without them it toggles the notation
        // panel directly.
        if (playProgress?.hasLyrics == 1) {
            binding.nmnImage.setOnClickListener {
                showLyricMenu(it)
            }
        } else {
            binding.nmnImage.setOnClickListener {
                onNmnToggleClick()
            }
        }
        binding.sequencePlayerView.setOnKeyboardPlayedCallback { type, whiteIndex, blackIndex, vel ->
             onParticleToggle(type, whiteIndex, blackIndex, vel)
        }

    }

    /**
     * Reattaches the chord switch listener after code has changed the switch with the listener
     * detached.
     */
    fun bindCheckedListener() {
        binding.leftChordSimpleToggle.setOnCheckedChangeListener { buttonView, isChecked ->
            onLeftChordSimpleCheckedChanged(buttonView, isChecked)
        }
    }

    /**
     * Each LiveData result goes to its own handler: lyrics, upload answers, user info and player
     * background.
     */
    override fun observeViewModels() {
        viewModel.lyricsData
            .observe(this, {
                onLyricsResult(it)
            })

        viewModel.getUploadLog().observe(this, {
            onUploadLogResult(it)
        })

        userViewModel.mineData.observe(this, {
            onUserInfoResult(it)
        })

        userViewModel.playerBackgroundResult.observe(this, {
            onBackgroundStyleResult(it)
        })
    }

    /**
     * Fades the bubble contents in (true) or out (false) over 300 ms. onNext runs at the end, and
     * never runs when the layout is missing.
     */
    fun animateBubble(isChecked: Boolean, onNext: () -> Unit = {}) {
        binding.scoreBubbleLayout?.let { layout ->
            val startVal = if (isChecked) 0f else 1f
            val endVal = if (isChecked) 1f else 0f
            val animator = ObjectAnimator.ofFloat(layout, "alpha", startVal, endVal)
            animator.interpolator = LinearInterpolator()
            animator.duration = 300
            animator.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    onNext.invoke()
                }
            })
            animator.start()
        }
    }

    /**
     * 构造 Sheet/StageItem 并加载到播放视图
     */
    private fun startPracticeEntry() {
        // 把当前 sheetProgress + blurSkinUrl 转成 Sheet 实体
        val sheetEntity = Sheet.create(sheetProgress, blurSkinUrl)
        // Loads the whole sheet as a single stage item.
        binding.sequencePlayerView.loadSheet(sheetEntity, "")
        binding.sequencePlayerView.setHasLyrics(playProgress?.hasLyrics == 1)
        binding.sequencePlayerView.setKeyboardAnimating(false)

        binding.sequencePlayerView.setSequenceLayoutStyle(SequenceLayoutStyle.create(layoutStyle))

        // 构造一个 StageItem（把当前参数包装好）
        val stageEntity = StageItem()
        // Ticks run from 0 to the sheet's total_tick and time from 0 to the progress duration,
        // with 0 for missing values; the title 1-total covers every bar.
        stageEntity.hand = this.hand
        stageEntity.startTick = 0
        stageEntity.endTick = playProgress?.sheet?.total_tick ?: 0
        stageEntity.startTime = 0
        stageEntity.endTime = playProgress?.duration ?: 0
        stageEntity.title = "1-${playProgress?.total}"
        stageEntity.finishedParts = 0
        stageEntity.stack = stageItem?.stack
        // performCategory is set to 2 for this built item.
        stageEntity.performCategory = 2
        val practiceEntry = PracticeEntry.create(stageEntity)
        binding.sequencePlayerView.stopPlayback()
        binding.sequencePlayerView.resetOffsets()
        binding.sequencePlayerView.loadPracticeEntry(practiceEntry, false)
        // showEntry is posted so it runs after the load has been laid out.
        binding.sequencePlayerView?.post {
            binding.sequencePlayerView.showEntry()
        }
    }

    //使用参数类
    data class BubbleAnimationConfig(
        val fadeOutDuration: Long = 500L,
        val fadeOutDelay: Long = 0L,
        val cornerDuration: Long = 700L,
        val cornerDelay: Long = 150L,
        val heightDuration: Long = 600L,
        val heightDelay: Long = 250L,
        val fadeInterpolator: TimeInterpolator = DecelerateInterpolator(1.5f),
        val cornerInterpolator: TimeInterpolator = DecelerateInterpolator(2.0f),
        val heightInterpolator: TimeInterpolator = DecelerateInterpolator(1.8f)
    )

    //预设配置
    object BubbleAnimationPresets {

        /**
         * Used by resetPageStyle. Values are in milliseconds, and delays count from the start of
         * the animator set.
         */
        val DEFAULT = BubbleAnimationConfig(
            fadeOutDuration = 500,
            cornerDuration = 700,
            cornerDelay = 100,
            heightDuration = 500,
            heightDelay = 100,
            fadeInterpolator = DecelerateInterpolator(1.8f),
            cornerInterpolator = DecelerateInterpolator(2.2f),
            heightInterpolator = DecelerateInterpolator(2.0f)
        )

        /**
         * Shorter and longer timing sets that keep the default interpolators.
         */
        val FAST = BubbleAnimationConfig(
            fadeOutDuration = 300,
            cornerDuration = 400,
            cornerDelay = 50,
            heightDuration = 350,
            heightDelay = 100
        )


        val SLOW = BubbleAnimationConfig(
            fadeOutDuration = 800,
            cornerDuration = 1000,
            cornerDelay = 200,
            heightDuration = 900,
            heightDelay = 400
        )

    }

    /**
     * Timings for the expansion in showPracticeResult, which reads the height and corner values.
     */
    data class BubbleExpandConfig(
        val heightDuration: Long = 500L,
        val heightDelay: Long = 0L,
        val cornerDuration: Long = 600L,
        val cornerDelay: Long = 100L,
        val fadeInDuration: Long = 400L,
        val fadeInDelay: Long = 150L,
        val heightInterpolator: TimeInterpolator = DecelerateInterpolator(1.5f),
        val cornerInterpolator: TimeInterpolator = DecelerateInterpolator(2.0f),
        val fadeInterpolator: TimeInterpolator = DecelerateInterpolator(1.3f)
    )

    private object BubbleExpandPresets {

        /**
         * The default expansion used by showPracticeResult.
         */
        val DEFAULT = BubbleExpandConfig(
            heightDuration = 600L,
            cornerDuration = 700L,
            cornerDelay = 100L,
            fadeInDuration = 500L,
            fadeInDelay = 200L,
            heightInterpolator = DecelerateInterpolator(1.8f),
            cornerInterpolator = DecelerateInterpolator(2.2f),
            fadeInterpolator = DecelerateInterpolator(1.5f)
        )

        val FAST = BubbleExpandConfig(
            heightDuration = 300L,
            cornerDuration = 400L,
            cornerDelay = 50L,
            fadeInDuration = 250L,
            fadeInDelay = 100L
        )

        val SLOW = BubbleExpandConfig(
            heightDuration = 800L,
            cornerDuration = 900L,
            cornerDelay = 150L,
            fadeInDuration = 600L,
            fadeInDelay = 300L,
            heightInterpolator = DecelerateInterpolator(2.5f),
            cornerInterpolator = DecelerateInterpolator(3.0f),
            fadeInterpolator = DecelerateInterpolator(2.0f)
        )
    }

    private var isMidiListening = false

    private var startBar = 0

    private var coverUrl: String? = null

    private var hasResumed = false

    /**
     * Receives the player view's playback and practice callbacks; updates that touch views go
     * through runIfAlive.
     */
    inner class PlayerListener : PlaybackListener {
        override fun onTimeUpdate(noteIdx: Long) {
            Logger.info("updateProgress: $noteIdx")
            runIfAlive { ProgressUpdateAction(this@PianoPlayerFragment, noteIdx)(this) }
        }

        override fun onFinish() {}

        /**
         * In audition state a stop restarts the audition, so whole listening loops.
         */
        override fun onStop() {
            if (singMode) {
                binding.sequencePlayerView?.startAudition()
            }
        }

        override fun onNoteStart(note: PlayNote?) {}

        override fun onNoteEnd(note: PlayNote?) {}

        override fun onResume2() {}

        override fun onLoading() {}

        /**
         * Every played note is highlighted in the notation view, but it counts toward the bar only
         * in audition state with note progress enabled.
         */
        override fun onNotePlayed(note: PlayNote?) {
            Logger.info("Note played: $noteBasedProgress/$totalNotesInSong")
            if (note != null) {
                binding.nmnPlayerView?.highlightNote(note.eventIndex)
                if (singMode && isNoteProgressEnabled) {
                    noteBasedProgress += 1
                    if (totalNotesInSong > 0) {
                        updateNoteProgress()
                    }
                }
            }
        }

        override fun onPause2() {
            runIfAlive { highlightedKeys.clear() }
        }

        override fun onStart() {
            runIfAlive { }
        }

        /**
         * In audition state the count and the web score cursor restart; the notation view stops
         * rendering in every case.
         */
        override fun onReset() {
            if (singMode) {
                noteBasedProgress = 0
                runIfAlive { updateNoteProgress() }
                binding.notationWebView?.callHandler("reset", arrayOf("reset"))
                Logger.info("Listen stopped, note progress reset")
            }
            binding.nmnPlayerView?.stopRendering()
        }

        override fun onHint(hint: PracticeHint) {
            runIfAlive { HintDisplayer(this@PianoPlayerFragment, hint)(this) }
        }

        override fun onScoreUpdate(curIdx: Int) {
            // The finished parts are the rating bar's stars (as setPlayerData shows them without a
            // device); the verdict's score text keeps the result's score.
            runIfAlive { if (!isDeviceReady()) binding.playTimeRatingBar.star = curIdx }
        }

        /**
         * Notation practice saves the content through the view model; other modes upload the
         * round.
         */
        override fun onProgress(content: String, percent: Int) {
            if (isPracticeMode) {
                viewModel.saveSheetContent(percent, sheetId ?: "", content)
            } else {
                // Setting uploadState to 1 before sending tells onComplete to wait for the answer.
                currentPart = 1
                uploadState = 1
                // The log goes up the way the stage screen fetched the progress (PlayProgressFetch's
                // routes by indicatorType): "1" as the driver in sound-recognition mode. The answer
                // (new progress) reaches onUploadLogResult.
                val driverId = if (DeviceManager.isDeviceConnectedSound()) "1" else "0"
                val id = sheetId ?: ""
                // A round of the sing stage goes up as a sing log.
                if (stageItem?.style == "playSing") {
                    // indicatorType beyer uses initializeUploadLog with beyer as its type; null or
                    // any unknown type uses the plain uploadLog.
                    viewModel.playSingUploadLog(sheetId, driverId, percent, content)
                } else lifecycleScope.launch {
                    viewModel.uploadLog.value = when (val type = indicatorType) {
                        "yaya" -> PianistRepository.yayaUploadLog(id, driverId, percent, content)
                        "lize", "beyer" -> PianistRepository.initializeUploadLog(id, driverId, percent, content, type)
                        "game" -> PianistRepository.gameUploadLog(id, driverId, percent, content)
                        else -> PianistRepository.uploadLog(id, driverId, percent, content)
                    }
                }
            }
        }

        override fun onPrepared() {}

        /**
         * Works like onReset but at a section change, and it also sets isSingMode to true.
         */
        override fun onSectionChanged(noteIdx: Int) {
            if (singMode) {
                noteBasedProgress = 0
                runIfAlive { updateNoteProgress() }
                binding.notationWebView?.callHandler("reset", arrayOf("reset"))
                Logger.info("Listen started, note progress reset")
            }
            isSingMode = true
        }

        override fun onHandsUpdate(
            lights: SparseArray<PlayHand>?,
            nextLights: SparseArray<PlayHand>?,
            force: Boolean,
        ) {
            // Key 61 gives 61 % 12 = 1, which is Do#. Only right-hand keys change the text, and
            // only with play_sing_mode on; if several keys qualify, the last one in the array
            // wins.
            if (lights != null && lights.size() != 0) {
                for (i in 0 until lights.size()) {
                    val key = lights.keyAt(i)
                    if (lights.valueAt(i) == PlayHand.right && PreferenceStore.getInstance().get("play_sing_mode", false)) {
                        Logger.info("play_fragment_tag onLightsUpdate $key")
                        // Show the pitch name of the right-hand key within the octave
                        val note = tabTitles[key % 12]
                        binding.singPText.text = note
                        binding.singPText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                    }
                }
            }
            // The on-screen keyboard, when present, shows all the lights.
            playSingKeyboardView?.showHand(lights, nextLights, force)
        }

        override fun onReplay() {
            runIfAlive { reset() }
        }

        override fun onNextLights(lights: SparseArray<PlayHand>?, force: Boolean) {
            playSingKeyboardView?.updateHandKeys(lights, force)
        }

        /**
         * Only the hand 2 layout, outside audition and practice mode, seeks the notation view.
         */
        override fun onTick(noteStart: Long) {
            if (!singMode && !isPracticeMode) {
                if (stageItem?.hand == 2) {
                    binding.nmnPlayerView?.seekPosition(noteStart)
                }
            }
        }

        /**
         * Shows the result area and hands the result, percent and state to PracticeResultAction.
         */
        override fun onResult(
            result: PracticeResult?, percent: Int, state: UnitPlayedState,
        ) {
            runIfAlive {
                binding.resultLayout.isVisible = true
                PracticeResultAction(this@PianoPlayerFragment, result, percent, state)(this@PlayerListener)
            }
        }

        override fun onCountdown(rest: Int) {
            // A sheet with lyrics is told its lyric line here (GLSequencePlayerView.reportLyricLine).
            if (playProgress?.hasLyrics == 1) {
                runIfAlive(LyricUpdater(this@PianoPlayerFragment, rest))
                return
            }
            // Sheets without lyrics show the countdown in the hit text and hide it at 0.
            runIfAlive {
                binding.hitText.isVisible = rest != 0
                binding.hitText.text = "$rest"
            }
        }

        @SuppressLint("SetTextI18n")
        override fun onComplete() {
            binding.nmnPlayerView?.stopRendering()
            // Needs a result, a progress and an item; without any one of them the completion is
            // ignored. With 2 of 3 parts finished, the method returns below.
            if (practiceResult != null && playProgress != null && stageItem != null) {
                val finishedParts = practiceResult?.finishedParts ?: 0
                // Only move on once every part of the current stage is finished
                if (finishedParts < (practiceResult?.totalParts ?: 0)) {
                    return
                }
                var hasNextStage = false
                var nextStage: StageItem? = null
                runIfAlive {
                    nextStage = findNextStageItem(playProgress, stageItem)
                    hasNextStage = nextStage != null
                    // The header shows the next item at once; the load itself comes from
                    // refreshStage.
                    if (hasNextStage) {
                        nextStage?.let { updateStageInfo(it) }
                    }
                    // The stage goes on from the round's upload answer (an item there may tell of a
                    // completed stage): at once if it is in, else when it comes.
                    if (uploadState == 1) pendingRefresh = true else refreshStage()
                }
            }
        }

        fun showStageLyrics(item: StageItem) {
            val title = item.title
            // A title is either a single bar number or a "start-end" range
            if (title != null && title.contains("-")) {
                val parts = item.title?.split("-")
                startBar = parts!![0].toInt()
                endBar = parts[1].toInt()
            } else {
                startBar = item.title?.toInt() ?: 1
                endBar = item.title?.toInt() ?: 1
            }
            lyricLines.clear()
            if (startBar in 1 until endBar) {
                lyricLines.addAll(lyrics.subList(startBar - 1, endBar))
            } else if (startBar > 0 && startBar == endBar) {
                lyricLines.addAll(lyrics.subList(startBar - 1, startBar))
            }
            if (lyricLines.size > 0) {
                binding.lyricsText.text = lyricLines[0]
                binding.lyricsText.visibility = View.VISIBLE
            }
        }

        /**
         * Updates the header and, for sheets with lyrics, the lyric lines shown.
         */
        fun updateStageInfo(item: StageItem) {
            binding.stageProgressText.text = item.title
            val view: TextView = binding.stageTotalText
            view.text = "/${playProgress?.total}"
            if (playProgress?.hasLyrics == 1) {
                showStageLyrics(item)
            }
        }
    }

    /**
     * Runs after every property initializer above, because it is the last initializer in the
     * class, so the fields' own defaults do not overwrite these copies of the constructor
     * arguments.
     */
    init {
        this.lyricsText = sheetId
        this.maxRangeText = stageTotal
        this.indicatorType = keyIndicatorType
        this.isPracticeMode = notationMode
        this.isSingMode = isPlaySingModel
    }
}
