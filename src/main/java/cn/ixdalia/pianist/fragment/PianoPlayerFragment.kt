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
import com.plattysoft.leonids.a
import ext.animatePropertyWithDefaults
import ext.runOnMainThread
import ext.runOnUi
import ext.showDialogSafely
import player.PlayerCallback
import ui.CornerDrawableFactory
import ui.GuideDialog
import ui.ScoreDialog
import ui.TipDialog
import util.ConnectTips
import util.Preferences
import java.util.concurrent.ConcurrentHashMap

/**
 * Player screen for one sheet; it also receives playback events through PlayerCallback and listens
 * for MIDI device connect and component-count changes.
 */
class PianoPlayerFragment(
    private var sheetId: String? = null,
    private var sheetName: String? = null,
    private var sheetPath: String? = null,
    private var playProgress: PlayProgressBean? = null,
    private var stageItem: StageItem? = null,
    private var courseId: String? = null,
    private var lessonId: String? = null,
    private var fromCourse: Boolean = false,
    private var fromLesson: Boolean = false,
) : BaseVMFragment2_0<SheetViewModel, FragmentPianoPlayerBinding>(),
    PlayerCallback {

    companion object {
        const val PLAY_FRAGMENT_TAG = "play_fragment_tag"
    }

    private var isLoaded = false
    private var currentPlayProgress: PlayProgressBean? = null
    private var tipDialog: TipDialog? = null
    private var guideDialog: GuideDialog? = null
    private var scoreDialog: ScoreDialog? = null
    private var keyboardOffset = 0
    private var paused = false
    private var singKeyboardView: PlaySingKeyboardView? = null
    private var isFinished = false
    private var midiSequence: MidiSequence? = null
    private var autoTransition: AutoTransition? = null
    private lateinit var userViewModel: UserViewModel
    private var isFirstPlay = false
    private var nmnShown = false
    private var isLooping = false
    private var score = 0
    private var lyricMenuPopup: PopupWindow? = null
    private var bubbleWidth = 0
    private var bubbleHeight = 0
    private var enterAnimation: Animation? = null
    private var exitAnimation: Animation? = null
    private var lyricsShown = false
    private var lyricIndex = 0
    private var currentTime = 0.0
    private var startPosition = 0
    private var endPosition = 0
    private var sheetProgress: SheetProgress? = null
    private var sheetTitle: String? = null
    private var sheetCover: String? = null
    private var layoutStyle: LayoutStyle? = null
    private var backgroundStyle: BackgroundStyle? = null
    private var singMode = false
    private var playMode = 0
    private var practiceResult: PracticeResult? = null
    private var currentStage: StageItem? = null
    private var practiceCount = 0
    private var leftChordAnchors: List<LeftChordAnchor> = ArrayList()
    private val deviceStateListener = DeviceConnectListener()
    private val deviceProtocolListener = DeviceProtocolListener()
    private var itemListener = PlayerListener()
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
    private val deviceProtocol: IDeviceProtocol? = null
    private var particleSystems = ConcurrentHashMap<Int, List<a>>()
    private val settingDialog by lazy { PianoSettingDialogFragment() }
    private val skinDialog by lazy { ChooseSkinDialogFragment() }
    private val cornerDrawableFactory by lazy { CornerDrawableFactory(requireContext()) }
    /**
     * The handler is bound to the main looper, so delayed callbacks run on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    private val lyricLines = ArrayList<String>()
    private var nmnLines: List<String> = ArrayList()
    private val labels = arrayOf<String>()
    private var isPortrait = false

    private fun showPianoSetting() {
        // With no device connected, the tip's callback calls this method again. The settings
        // dialog therefore opens only after a later check finds a connected device.
        if (DeviceManager.isDeviceConnected()) {
            settingDialog.showDialogSafely(childFragmentManager, "pianoSetting")
        } else {
            ConnectTips.show(requireActivity(), resources.getString(R.string.ble_conect_tips)) {
                showPianoSetting()
            }
        }
    }

    private fun applyCurrentLayoutStyle() {
        // A null layoutStyle leaves the view's current style unchanged.
        layoutStyle?.let { style ->
            runOnMainThread { binding.sequencePlayerView?.setLayoutStyle(style) }
        }
    }

    private fun onNmnClick() {
        showLyricMenu(binding.nmnIv)
    }

    private fun onPlayPauseClick() {
        togglePlayPause()
    }

    private fun onParticleToggle(checked: Boolean, effect: Int, quantity: Int, size: Int) {
        toggleParticles(checked, effect, quantity.toFloat(), size.toFloat())
    }

    private fun onPauseClick() {
        pausePlayback()
        paused = true
    }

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

    private fun onConnectionStateChanged(it: Int) {
        // State 0 shows nothing; any other value opens the dialog.
        if (it != 0) {
            showDialog()
        }
    }

    private fun applyLayoutStyle(style: LayoutStyle?) {
        if (style != null) {
            runOnMainThread { binding.sequencePlayerView?.setLayoutStyle(style) }
        }
    }

    private fun applyNeedPlayNotes(notesStr: String) {
        val needPlayNoteList = binding.sequencePlayerView?.needPlayNoteList
        needPlayNoteList ?: return
        // Notes are sent only when the view has none pending, so an existing list is never
        // replaced. For example, "60,62,64" becomes [60, 62, 64]. An entry that is not a plain
        // integer, such as " 62" with a space, makes toInt throw NumberFormatException.
        if (!TextUtils.isEmpty(notesStr) && needPlayNoteList.size == 0) {
            val newListNote = notesStr.split(",").map { it.toInt() }
            if (newListNote.isNotEmpty()) {
                binding.sequencePlayerView?.sendNeedPlayNotes(newListNote)
            }
        }
    }

    private fun onInitLayout() {
        initLayout()
    }

    private fun onDialogDismiss(dialog: DialogInterface) {
        pausePlayback()
    }

    // Moves the lyrics panel below the bottom edge.
    private fun hideLyricsPanel() {
        // The offset adds the control bar height so the panel also clears the bar. For example, a
        // 300 px panel and a 120 px bar give 420 px.
        binding.lyricsRl.translationY = binding.lyricsRl.height.toFloat() + binding.controlBar.height
    }

    // Moves the numbered-notation panel below the bottom edge.
    private fun hideNmnPanel() {
        binding.nmnRl?.translationY = binding.nmnRl.height.toFloat() + binding.controlBar.height
    }

    private fun onBubbleCornerUpdate(radius: Float, bubbleView: RelativeLayout, animation: ValueAnimator) {
        // The animator can keep ticking after the fragment is removed. The lazy factory calls
        // requireContext, which would throw then, so frames are skipped unless the fragment is
        // attached.
        if (isAdded && !isDetached && cornerDrawableFactory != null) {
            // The animated value is a size in dp and is converted with the system display metrics.
            // For example, 8 dp at density 2.0 gives 16 px.
            val cornerSize = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                animation.animatedValue as Float,
                Resources.getSystem().displayMetrics
            )
            // The first two corner arguments stay at the fixed radius. The last two follow the
            // animation.
            bubbleView.background = cornerDrawableFactory.create(radius, radius, cornerSize, cornerSize)
        }
    }

    private fun onBubbleHeightUpdate(bubbleView: RelativeLayout, animation: ValueAnimator) {
        val params = bubbleView.layoutParams as RelativeLayout.LayoutParams
        // The animator must produce Int values, or this cast throws ClassCastException. Assigning
        // layoutParams back is what requests a new layout; changing params.height alone does not.
        params.height = animation.animatedValue as Int
        bubbleView.layoutParams = params
    }

    private fun onShowNmnClick(view: View) {
        if (lyricsShown) {
            animatePropertyWithDefaults(
                binding.lyricsRl, binding.lyricsRl, "translationY",
                floatArrayOf(binding.lyricsRl.height.toFloat() + binding.controlBar.height, 0f), 600L
            )
            // The delay equals the 600 ms animation above, so onLyricsAnimationEnd runs only once
            // the lyrics panel has finished sliding.
            handler.postDelayed({ onLyricsAnimationEnd() }, 600L)
        } else {
            animatePropertyWithDefaults(
                binding.nmnRl, binding.nmnRl, "translationY",
                floatArrayOf(0f, binding.nmnRl.height.toFloat() + binding.controlBar.height), 600L
            )
        }
        // Numbered notation and lyrics are shown one at a time. Both flags are stored so the next
        // session restores the same choice.
        nmnShown = true
        lyricsShown = false
        binding.nmnIv.setImageResource(R.drawable.icon_player_nmn_checked)
        binding.nmnIv.background = ContextCompat.getDrawable(requireContext(), R.drawable.circle_main_color_bg)
        Preferences.getInstance().put("show_nmn", true)
        Preferences.getInstance().put("show_lyrics", false)
        // Sheets of category 13 also have ancient-poetry lyrics to switch off.
        if (sheetProgress?.category_id == 13) {
            Preferences.getInstance().put("show_ancient_poetry_lyrics", false)
        }
        // This expects lyricMenuPopup to have been created already; if it is null, this throws
        // NullPointerException.
        lyricMenuPopup!!.dismiss()
    }

    private inner class DeviceConnectListener : OnDeviceConnectStateListener {
        override fun onConnecting() {}

        override fun onDeviceClosed(device: PPDevice?, isPlaybackActive: Boolean, disconnectReason: String) {
            // Device callbacks are routed through runOnUi so refreshDeviceState touches views on
            // the UI thread.
            runOnUi { refreshDeviceState() }
        }

        override fun onDeviceOpen(device: PPDevice?) {
            runOnUi { refreshDeviceState() }
        }
    }

    private inner class DeviceProtocolListener : IDeviceProtocol.OnDeviceProtocolListener {
        override fun onDeviceComponentCountChanged(componentCount: Int) {
            runOnUi { refreshDeviceState() }
        }
    }
}
