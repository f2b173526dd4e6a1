/*
 * Runs the free-play piano screen: a full-screen on-screen keyboard for notes 21–108, driven by
 * MIDI from a connected device, with optional phone-side synthesis, visual note effects and
 * dialogs for settings, tone, metronome and device connection. setupListeners sets immersive mode,
 * loads sound fonts and wires the handlers. setupViews builds the keyboard and effect view,
 * registers the MIDI, connection and protocol listeners and applies PNApp's modal mode. onDestroy
 * unregisters those listeners and resets the shared PNApp, PPDeviceHolder and SoundFontManager
 * state. Note-on and note-off messages flow through MidiListener to the effect view, the key
 * highlight and the right-hand synth, while a drag strip moves a region over the keyboard that
 * snaps to a C on release and sets the device transposition from it.
 */
package cn.ixdalia.pianist.activity

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import app.router.RouterConfig

import app.log.PianoColors
import app.log.PreferenceStore
import app.practice.NoteUtils
import app.tone.SoundFontManager
import app.util.dpToPx
import app.util.runIfAlive
import app.util.showDialogSafely
import app.util.showToast

import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.base.PNApp
import cn.ixdalia.pianist.databinding.ActivityFreePlayerBinding
import cn.ixdalia.pianist.fragment.ChooseSkinDialogFragment
import cn.ixdalia.pianist.fragment.ChooseToneDialogFragment
import cn.ixdalia.pianist.fragment.DeviceConnectDialogFragment
import cn.ixdalia.pianist.fragment.FreePlayerAnimSettingDialogFragment
import cn.ixdalia.pianist.fragment.MetronomeDialogFragment
import cn.ixdalia.pianist.fragment.PianoSettingDialogFragment
import cn.ixdalia.pianist.fragment.PlaySettingDialogFragment
import cn.ixdalia.pianist.midi.MidiMessageReceiver
import cn.ixdalia.pianist.midi.entity.PlayHand
import cn.ixdalia.pianist.midi.io.device.DeviceManager
import cn.ixdalia.pianist.midi.io.device.OnDeviceConnectStateListener
import cn.ixdalia.pianist.midi.io.device.PPDevice
import cn.ixdalia.pianist.midi.io.device.PPDeviceHolder
import cn.ixdalia.pianist.midi.protocol.IDeviceProtocol
import cn.ixdalia.pianist.model.SheetViewModel
import cn.ixdalia.pianist.widget.ArtPianoEffectView

import keys.KeyPosition

import device.DeviceUtils
import app.util.StatusBarUtil

import log.Logger

import org.koin.androidx.viewmodel.ext.android.getViewModel

import kotlin.math.abs

/**
 * Registered with ARouter at "/pop/FreePlayerActivity"; the generated injector fills title from
 * the intent. Extends BaseVMActivity2_0 with a Koin-provided SheetViewModel and a view-binding
 * layout, and fills in its setup hooks.
 */
@Route(extras = RouterConfig.LIMIT, path = "/pop/FreePlayerActivity")
class FreePlayerActivity : BaseVMActivity2_0<SheetViewModel, ActivityFreePlayerBinding>() {

    @Autowired(name = "title")
    @JvmField
    var title: String? = ""

    /**
     * Id of the first pointer of the current drag. ACTION_MOVE looks up only this id, so other
     * fingers do not move the region.
     */
    private var pointerId: Int = -1
    /**
     * Drag gain: each pixel of finger travel moves the region by 0.9 pixels.
     */
    private val keyScale = 0.9f
    /**
     * Set on each ACTION_UP: 1 when the region ends left of where the last snap left it, 2
     * otherwise, including no movement. It is -1 only before the first release.
     */
    private var swipeDirection: Int = -1
    /**
     * Gap between the drag view's translationX and the matching keyboard x: scrollToPosition
     * places the view at position and gives the keyboard position + keyboardOffset. Starts at 28
     * dp; initKeyboard replaces it with the left arrow icon's width plus 13 dp.
     */
    private var keyboardOffset: Float = (dpToPx(12) + dpToPx(12) + dpToPx(4)).toFloat()
    /**
     * Keys for note 23 and note 108, whose edges bound the drag. If either is missing from the key
     * list, ACTION_MOVE returns without moving anything.
     */
    private var lowestKey: KeyPosition? = null
    private var highestKey: KeyPosition? = null
    /**
     * Raw finger delta already applied in the current gesture, so each ACTION_MOVE applies only
     * the new part. Reset to 0 on ACTION_DOWN.
     */
    private var dragDelta = 0f
    private var touchStartX = 0f
    /**
     * System touch slop in pixels, read in setupListeners. Finger travel from the touch start that
     * is no larger than this is ignored.
     */
    private var touchSlop = 0
    /**
     * Keyboard x of the region's left edge, in the same coordinates as KeyPosition.x.
     */
    private var scrollPosition = 0f
    /**
     * Left edge after the last snap or keyboard callback. ACTION_UP compares it with
     * scrollPosition to pick the swipe direction.
     */
    private var lastScrollPosition = 0f
    /**
     * Makes the delayed layout in onTranslationDrag run at most once.
     */
    private var scrollApplied = false
    private var pianoKeyPositionList: List<KeyPosition>? = null
    /**
     * Solfège names indexed by note % 12. For example, MIDI 60 gives 60 % 12 = 0, "Do", and 66
     * gives 6, "Fa#".
     */
    private val noteNames = arrayOf("Do", "Do#", "Re", "Re#", "Mi", "Fa", "Fa#", "Sol", "Sol#", "La", "La#", "Xi")
    /**
     * Created on first need by ensureEffectView. Every effect call uses ?., so calls made before
     * it exists do nothing.
     */
    private var effectView: ArtPianoEffectView? = null
    /**
     * Dialogs are built lazily and kept for the activity's lifetime, so reopening one reuses the
     * same instance.
     */
    private val playSettingFragment by lazy { PlaySettingDialogFragment() }
    private val deviceConnectFragment by lazy { DeviceConnectDialogFragment() }
    private val pianoSettingFragment by lazy { PianoSettingDialogFragment() }
    private val chooseToneFragment by lazy { ChooseToneDialogFragment() }
    private val chooseSkinFragment by lazy { ChooseSkinDialogFragment() }
    private val metronomeFragment by lazy { MetronomeDialogFragment() }
    private val animSettingFragment by lazy { FreePlayerAnimSettingDialogFragment() }

    /**
     * Kept in fields so the same instances registered in setupViews can be removed in onDestroy.
     */
    private val midiListener = MidiListener()
    private val deviceCloseListener = DeviceStateListener()
    private val protocolListener = ProtocolListener()
    /**
     * Highlight colors indexed by note % 12, shared by the keyboard and the press effect.
     */
    private val keyHighlightColors: IntArray = PianoColors.noteColors
    /**
     * Fetched once at construction, so this field does not follow later changes in DeviceManager.
     */
    private val deviceProtocol: IDeviceProtocol? = DeviceManager.getDeviceProtocol()

    override fun createViewModel(): SheetViewModel {
        return getViewModel<SheetViewModel>()
    }

    override fun isImmersive(): Boolean = true

    override fun getLayoutId(): Int = R.layout.activity_free_player

    override fun createBinding(): ActivityFreePlayerBinding {
        return ActivityFreePlayerBinding.inflate(layoutInflater)
    }

    /**
     * Hides the status and navigation bars with sticky immersive flags, reads the touch slop, then
     * loads sound fonts and wires the handlers. lightModelSwitch(2) is sent when a device is
     * connected, or when isDeviceConnectedSound and isMpDevice are both true. It is skipped if
     * deviceProtocol was null at construction.
     */
    override fun setupListeners() {
        StatusBarUtil.init(this)
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
            View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
            View.SYSTEM_UI_FLAG_FULLSCREEN or
            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        touchSlop = ViewConfiguration.get(this).scaledTouchSlop
        if (DeviceManager.isDeviceConnected() ||
            (DeviceManager.isDeviceConnectedSound() && DeviceManager.isMpDevice())
        ) {
            deviceProtocol?.lightModelSwitch(2)
        }
        initSoundSettings()
        bindClickListeners()
    }

    override fun setupData() { }

    /**
     * Marks the player active in PNApp, builds the keyboard and effect view, and registers the
     * three listeners that onDestroy removes. The six mode labels get their icons before
     * updateModalSkin highlights the current mode.
     */
    override fun setupViews() {
        PNApp.setPlayerActive(true)
        initKeyboard()
        PPDeviceHolder.addMidiMessageReceiver(midiListener)
        DeviceManager.addOnDeviceConnectStateListener(deviceCloseListener)
        DeviceManager.addOnDeviceProtocolListener(protocolListener)
        initCircleState()
        setModalLabelIcon(binding.tvStandard, R.drawable.img_modal_standard)
        setModalLabelIcon(binding.tvArabic, R.drawable.img_modal_arabic)
        setModalLabelIcon(binding.tvIndia, R.drawable.img_modal_india)
        setModalLabelIcon(binding.tvJapan, R.drawable.img_modal_japan)
        setModalLabelIcon(binding.tvEastEurope, R.drawable.img_modal_east_europe)
        setModalLabelIcon(binding.tvSpanish, R.drawable.img_modal_spanish)
        updateModalSkin()
    }

    /**
     * Turns "play_sing_mode" off and tries the user's chosen tones. When tryLoadChosenTones
     * reports 0, both hands fall back to Grandpiano.sf2. Runs from setupListeners and again on
     * every resume.
     */
    private fun initSoundSettings() {
        PreferenceStore.getInstance().put("play_sing_mode", false)
        val loaded = SoundFontManager.tryLoadChosenTones()
        if (loaded == 0) {
            SoundFontManager.loadSoundFont("Grandpiano.sf2", PlayHand.right)
            SoundFontManager.loadSoundFont("Grandpiano.sf2", PlayHand.left)
        }
    }

    /**
     * Undoes what setup changed in shared objects: the player flag, the modal mode (back to
     * standard), held notes and sustain, the listeners, keyboard transposition (back to 0), the
     * synths and the metronome.
     */
    override fun onDestroy() {
        super.onDestroy()
        PNApp.setPlayerActive(false)
        PNApp.setModalMode(PNApp.standardMode)
        PPDeviceHolder.clearActiveNotes()
        PPDeviceHolder.closeSustain()
        PPDeviceHolder.removeMidiMessageReceiver(midiListener)
        DeviceManager.removeOnDeviceConnectStateListener(deviceCloseListener)
        DeviceManager.removeOnDeviceProtocolListener(protocolListener)
        PPDeviceHolder.setKbTransposition(0)
        SoundFontManager.resetSynths()
        metronomeFragment.stopTicking()
        metronomeFragment.unbindMetronome()
        effectView?.reset()
    }

    /**
     * Re-applies sounds and effect preferences, so changes made in dialogs or while paused take
     * effect.
     */
    override fun onResume() {
        super.onResume()
        initSoundSettings()
        applyEffectSettings()
        applyKeyboardAnim()
    }

    /**
     * Re-reads the effect preferences before releasing the note's effect, on every note-off.
     */
    private fun releaseNoteEffect(data1: Byte) {
        applyEffectSettings()
        applyKeyboardAnim()
        effectView?.releaseNote(data1.toInt())
    }

    /**
     * Shows a press effect centered on the key, colored keyHighlightColors[note % 12]; for
     * example, note 61 uses index 1. Returns silently when getKeyRect is null, which happens when
     * the note has no KeyPosition or the views are not measured yet.
     */
    private fun pressNoteEffect(data1: Byte) {
        applyEffectSettings()
        applyKeyboardAnim()
        ensureEffectView()
        val effectView = effectView ?: return
        val keyRect = getKeyRect(data1) ?: return
        effectView.pressNote(
            data1.toInt(),
            keyRect.first,
            keyRect.second,
            keyHighlightColors[data1 % 12],
            NoteUtils.isBlackKey(data1)
        )
    }

    /**
     * Both animation flags default to true when unset. The cast expects the stored value to be a
     * Boolean.
     */
    private fun isBeamAnimEnabled(): Boolean {
        val enabled = PreferenceStore.getInstance().get("free_player_beam_anim_enabled", true)
        return enabled as Boolean
    }

    private fun isKeyboardAnimEnabled(): Boolean {
        val enabled = PreferenceStore.getInstance().get(
            "free_player_keyboard_anim_enabled",
            true
        )
        return enabled as Boolean
    }

    /**
     * Pushes the keyboard animation settings to the effect view. Unset values default to effect 1,
     * shape 0, quantity 1, size 20 and opacity 80. Does nothing before the effect view exists.
     */
    private fun applyKeyboardAnim() {
        val effect = PreferenceStore.getInstance().get("keyboard_anim_effect", 1)
        val shape = PreferenceStore.getInstance().get("keyboard_anim_shape", 0)
        val quantity = PreferenceStore.getInstance().get("keyboard_anim_quantity", 1)
        val size = PreferenceStore.getInstance().get("keyboard_anim_size", 20)
        val opacity = PreferenceStore.getInstance().get("keyboard_anim_opacity", 80)
        effectView?.setKeyboardAnimEnabled(isKeyboardAnimEnabled())
        effectView?.setKeyboardAnimStyle(effect, shape, quantity, size, opacity)
    }

    /**
     * Re-renders the mode picker for PNApp's current mode. It always clears the enlarged-circle
     * flag and shrinks the circle, and shows the circle button only in standard mode. The matching
     * label gets the selected background and the other five the default one. Finally it closes the
     * label grid. A mode that matches no branch leaves the image and backgrounds unchanged.
     */
    private fun updateModalSkin() {
        val provider = PNApp
        provider.setCircleEnlarged(false)
        shrinkCircle()
        if (provider.getModalMode() != provider.standardMode) {
            binding.tvSingP.visibility = View.GONE
        } else {
            binding.tvSingP.visibility = View.VISIBLE
        }
        when (provider.getModalMode()) {
            provider.standardMode -> {
                binding.imgModal.setImageResource(R.drawable.img_modal_standard)
                binding.tvStandard.background = ContextCompat.getDrawable(this,
                    R.drawable.shape_modal_select_corners_bg)
                binding.tvArabic.background = ContextCompat.getDrawable(this,
                    R.drawable.shape_modal_def_corners_bg)
                binding.tvIndia.background = ContextCompat.getDrawable(this,
                    R.drawable.shape_modal_def_corners_bg)
                binding.tvJapan.background = ContextCompat.getDrawable(this,
                    R.drawable.shape_modal_def_corners_bg)
                binding.tvSpanish.background = ContextCompat.getDrawable(this,
                    R.drawable.shape_modal_def_corners_bg)
                binding.tvEastEurope.background = ContextCompat.getDrawable(this,
                    R.drawable.shape_modal_def_corners_bg)
            }
            provider.arabicMode -> {
                binding.imgModal.setImageResource(R.drawable.img_modal_arabic)
                binding.tvStandard.background = ContextCompat.getDrawable(this,
                    R.drawable.shape_modal_def_corners_bg)
                binding.tvArabic.background = ContextCompat.getDrawable(this,
                    R.drawable.shape_modal_select_corners_bg)
                binding.tvIndia.background = ContextCompat.getDrawable(this,
                    R.drawable.shape_modal_def_corners_bg)
                binding.tvJapan.background = ContextCompat.getDrawable(this,
                    R.drawable.shape_modal_def_corners_bg)
                binding.tvSpanish.background = ContextCompat.getDrawable(this,
                    R.drawable.shape_modal_def_corners_bg)
                binding.tvEastEurope.background = ContextCompat.getDrawable(this,
                    R.drawable.shape_modal_def_corners_bg)
            }
            provider.indiaMode -> {
                binding.imgModal.setImageResource(R.drawable.img_modal_india)
                binding.tvStandard.background = ContextCompat.getDrawable(this,
                    R.drawable.shape_modal_def_corners_bg)
                binding.tvArabic.background = ContextCompat.getDrawable(this,
                    R.drawable.shape_modal_def_corners_bg)
                binding.tvIndia.background = ContextCompat.getDrawable(this,
                    R.drawable.shape_modal_select_corners_bg)
                binding.tvJapan.background = ContextCompat.getDrawable(this,
                    R.drawable.shape_modal_def_corners_bg)
                binding.tvSpanish.background = ContextCompat.getDrawable(this,
                    R.drawable.shape_modal_def_corners_bg)
                binding.tvEastEurope.background = ContextCompat.getDrawable(this,
                    R.drawable.shape_modal_def_corners_bg)
            }
            provider.japanMode -> {
                binding.imgModal.setImageResource(R.drawable.img_modal_japan)
                binding.tvStandard.background = ContextCompat.getDrawable(this,
                    R.drawable.shape_modal_def_corners_bg)
                binding.tvArabic.background = ContextCompat.getDrawable(this,
                    R.drawable.shape_modal_def_corners_bg)
                binding.tvIndia.background = ContextCompat.getDrawable(this,
                    R.drawable.shape_modal_def_corners_bg)
                binding.tvJapan.background = ContextCompat.getDrawable(this,
                    R.drawable.shape_modal_select_corners_bg)
                binding.tvSpanish.background = ContextCompat.getDrawable(this,
                    R.drawable.shape_modal_def_corners_bg)
                binding.tvEastEurope.background = ContextCompat.getDrawable(this,
                    R.drawable.shape_modal_def_corners_bg)
            }
            provider.spanishMode -> {
                binding.imgModal.setImageResource(R.drawable.img_modal_spanish)
                binding.tvStandard.background = ContextCompat.getDrawable(this,
                    R.drawable.shape_modal_def_corners_bg)
                binding.tvArabic.background = ContextCompat.getDrawable(this,
                    R.drawable.shape_modal_def_corners_bg)
                binding.tvIndia.background = ContextCompat.getDrawable(this,
                    R.drawable.shape_modal_def_corners_bg)
                binding.tvJapan.background = ContextCompat.getDrawable(this,
                    R.drawable.shape_modal_def_corners_bg)
                binding.tvSpanish.background = ContextCompat.getDrawable(this,
                    R.drawable.shape_modal_select_corners_bg)
                binding.tvEastEurope.background = ContextCompat.getDrawable(this,
                    R.drawable.shape_modal_def_corners_bg)
            }
            provider.eastEuropeMode -> {
                binding.imgModal.setImageResource(R.drawable.img_modal_east_europe)
                binding.tvStandard.background = ContextCompat.getDrawable(this,
                    R.drawable.shape_modal_def_corners_bg)
                binding.tvArabic.background = ContextCompat.getDrawable(this,
                    R.drawable.shape_modal_def_corners_bg)
                binding.tvIndia.background = ContextCompat.getDrawable(this,
                    R.drawable.shape_modal_def_corners_bg)
                binding.tvJapan.background = ContextCompat.getDrawable(this,
                    R.drawable.shape_modal_def_corners_bg)
                binding.tvSpanish.background = ContextCompat.getDrawable(this,
                    R.drawable.shape_modal_def_corners_bg)
                binding.tvEastEurope.background = ContextCompat.getDrawable(this,
                    R.drawable.shape_modal_select_corners_bg)
            }
        }
        binding.gridLayout.visibility = View.GONE
    }

    /**
     * Configures the keyboard for notes 21–108 and caches the key positions that dragging,
     * snapping and getKeyRect read.
     */
    private fun initKeyboard() {
        binding.keyboard.setKeyHighlightColors(keyHighlightColors)
        binding.keyboard.setOnTranslationDragPosition(this::onTranslationDrag)
        // Posted to the view's message queue, so keyboardOffset keeps its 28 dp default until this
        // runs. inJustDecodeBounds reads only the icon's size without allocating a bitmap, and the
        // offset becomes its width plus 13 dp.
        binding.translationLeftIv?.post {
            val options = android.graphics.BitmapFactory.Options()
            options.inJustDecodeBounds = true
            android.graphics.BitmapFactory.decodeResource(
                resources,
                R.drawable.icon_translation_left,
                options
            )
            options.inSampleSize = 1
            options.inJustDecodeBounds = false
            keyboardOffset = (options.outWidth + dpToPx(1) + dpToPx(12)).toFloat()
        }
        binding.keyboard.setMpKeyboard(true)
        binding.keyboard.setNoteRange(21, 108)
        // Keys are 83 dp high on tablets and 63 dp otherwise.
        binding.keyboard.setKeyboardHeight(
            dpToPx(DeviceUtils.isTablet(this).let { if (it) 83 else 63 }).toInt()
        )
        binding.keyboard.setBackAllowed(false)
        binding.keyboard.setShowHitStar(false)
        binding.keyboard.setKeyboardBlocked(false)
        binding.keyboard.setShowDoReMi(PlayHand.right)
        binding.keyboard.releaseAllKeys()
        // Snapshot of the key positions taken once here.
        pianoKeyPositionList = binding.keyboard.getPianoKeyPositionList()
        // The drag's lower bound comes from note 23, not from the range start 21.
        lowestKey = pianoKeyPositionList?.firstOrNull { it.note == 23 }
        highestKey = pianoKeyPositionList?.firstOrNull { it.note == 108 }
        ensureEffectView()
        applyEffectSettings()
    }

    /**
     * Beam columns default to on, and beam opacity defaults to 100 percent.
     */
    private fun applyEffectSettings() {
        effectView?.setShowBeamColumns(isBeamAnimEnabled())
        effectView?.setBeamOpacityPercent(
            PreferenceStore.getInstance().get("free_player_visualizer_opacity", 100)
        )
    }

    /**
     * Creates the effect overlay once, filling sonicRl. Later calls return at once.
     */
    private fun ensureEffectView() {
        if (effectView != null) return
        val view = ArtPianoEffectView(this)
        binding.sonicRl.addView(
            view,
            RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT
            )
        )
        effectView = view
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun bindClickListeners() {
        // The mode icon toggles the label grid. Picking a label sets PNApp's mode and re-renders
        // through updateModalSkin.
        binding.imgModal.setOnClickListener {
            if (binding.gridLayout.visibility == View.GONE) {
                binding.gridLayout.visibility = View.VISIBLE
            } else {
                binding.gridLayout.visibility = View.GONE
            }
        }
        binding.tvStandard.setOnClickListener {
            PNApp.setModalMode(PNApp.standardMode)
            updateModalSkin()
        }
        binding.tvArabic.setOnClickListener {
            PNApp.setModalMode(PNApp.arabicMode)
            updateModalSkin()
        }
        binding.tvIndia.setOnClickListener {
            PNApp.setModalMode(PNApp.indiaMode)
            updateModalSkin()
        }
        binding.tvJapan.setOnClickListener {
            PNApp.setModalMode(PNApp.japanMode)
            updateModalSkin()
        }
        binding.tvEastEurope.setOnClickListener {
            PNApp.setModalMode(PNApp.eastEuropeMode)
            updateModalSkin()
        }
        binding.tvSpanish.setOnClickListener {
            PNApp.setModalMode(PNApp.spanishMode)
            updateModalSkin()
        }
        // Toggles the circle and keeps PNApp's enlarged flag in step with what is shown.
        binding.tvSingP.setOnClickListener {
            val provider = PNApp
            if (provider.isCircleEnlarged()) {
                provider.setCircleEnlarged(false)
                shrinkCircle()
            } else {
                provider.setCircleEnlarged(true)
                enlargeCircle()
            }
        }
        binding.closeIv.setOnClickListener {
            finish()
        }
        binding.settingIv.setOnClickListener {
            // Accompaniment is locked in the play settings opened from here.
            playSettingFragment.setAccompanimentLocked(true)
            showFragment(playSettingFragment, supportFragmentManager,
                "playSetting")
        }
        // Opens piano settings when a device is connected, otherwise the connection dialog.
        binding.bleStateIv.setOnBLEDeviceClick {
            if (DeviceManager.isDeviceConnected()) {
                showFragment(pianoSettingFragment, supportFragmentManager,
                    "pianoSetting")
            } else {
                showFragment(deviceConnectFragment, supportFragmentManager,
                    "deviceConnect")
            }
        }
        binding.skinIv.visibility = View.GONE
        binding.skinIv.setOnClickListener {
            showFragment(chooseSkinFragment, supportFragmentManager,
                "chooseSkin")
        }
        binding.toneIv.setOnClickListener {
            showFragment(chooseToneFragment, supportFragmentManager,
                "chooseTone")
        }
        // The metronome icon and its glow background open the same dialog instance.
        binding.metroIv.setOnClickListener {
            showFragment(metronomeFragment, supportFragmentManager,
                "metronome")
        }
        binding.freeAnimSettingIv.setOnClickListener {
            showFragment(
                animSettingFragment,
                supportFragmentManager,
                "freePlayerAnimSetting"
            )
        }
        binding.metroBgIv.setOnClickListener {
            showFragment(metronomeFragment, supportFragmentManager,
                "metronome")
        }
        // Returning true consumes every event, so the strip keeps receiving the gesture's MOVE and
        // UP events.
        binding.translationDragView.setOnTouchListener { _, event ->
            handleTouchEvent(event)
            true
        }
        binding.translationLeftIv.setOnClickListener { }
        binding.translationRightIv.setOnClickListener { }
        // Called on each metronome tick. When the metronome is disabled, it restores the plain
        // icon and hides the glow. Otherwise it shows the left or right icon and fades the glow
        // from 0 to 1 over the tick's duration.
        metronomeFragment.setOnTickListener { duration, metroPosition, enable ->
            if (!enable) {
                binding.metroIv?.setImageResource(R.drawable.icon_player_metro)
                binding.metroBgIv?.visibility = View.GONE
                return@setOnTickListener
            }
            when (metroPosition) {
                MetronomeDialogFragment.PanPosition.LEFT ->
                    binding.metroIv?.setImageResource(R.drawable.icon_player_metro_left)
                MetronomeDialogFragment.PanPosition.RIGHT ->
                    binding.metroIv?.setImageResource(R.drawable.icon_player_metro_right)
                MetronomeDialogFragment.PanPosition.CENTER -> TODO()
            }
            binding.metroBgIv?.visibility = View.VISIBLE
            ObjectAnimator.ofFloat(binding.metroBgIv, "alpha", 0f, 1f).apply {
                this.duration = duration
            }.start()
        }
    }

    /**
     * Drives the region drag on translationDragView. MOVE shifts scrollPosition within the bounds
     * set by note 23 and note 108. UP snaps the left edge to a C and sets the device transposition
     * from that C.
     */
    private fun handleTouchEvent(event: MotionEvent) {
        when (event.actionMasked) {
            // A new gesture tracks only its first pointer and restarts the applied delta from
            // zero.
            MotionEvent.ACTION_DOWN -> {
                touchStartX = event.x
                pointerId = event.getPointerId(0)
                dragDelta = 0f
            }
            MotionEvent.ACTION_MOVE -> {
                val pointerIndex = event.findPointerIndex(pointerId)
                // The tracked pointer is not in this event, so the event is ignored.
                if (pointerIndex == -1) {
                    return
                }
                val x = event.getX(pointerIndex)
                val delta = touchStartX - x
                // Example with start x 500 and slop 8: a finger at 480 gives delta 20 and a step
                // of (20 − 0) × 0.9 = 18, so scrollPosition moves from 1000 to 982. A finger then
                // at 470 gives (30 − 20) × 0.9 = 9, reaching 973. Moving the finger left moves the
                // region left.
                if (abs(delta) > touchSlop) {
                    val dragDelta = (delta - this.dragDelta) * keyScale
                    val lowestKey = lowestKey
                    if (lowestKey == null || highestKey == null) {
                        return
                    }
                    // The new left edge must stay right of note 23's right edge, and the left edge
                    // plus 14 × highestKey.width must stay left of note 108's x. A rejected step
                    // leaves dragDelta unchanged, so the pending distance is tried again on the
                    // next MOVE.
                    val startScrollX = lowestKey.x + lowestKey.width
                    val endScrollX = highestKey!!.x
                    val highestKeyWidth = highestKey!!.width
                    if (scrollPosition - dragDelta > startScrollX &&
                        scrollPosition - dragDelta + (highestKeyWidth * 7 * 2) < endScrollX) {
                        this.dragDelta = delta
                        scrollPosition -= dragDelta
                        scrollToPosition(scrollPosition - keyboardOffset, false)
                    }
                }
            }
            MotionEvent.ACTION_UP -> {
                // Snap the drag region to a C key, searching from the edge in the swipe direction
                swipeDirection = if (lastScrollPosition > scrollPosition) 1 else 2
                // Right edge of the region, taken as 14 × highestKey.width past the left edge.
                val currentScrollPosition =
                    scrollPosition + (highestKey?.width ?: 0) * 7 * 2
                val octaveWidth = 12
                var locationNote: KeyPosition? = null
                Logger.log("direction:$swipeDirection")
                // Moving left: the key under the left edge picks the C of its own octave. For
                // example, a left edge inside note 65 gives 65 / 12 = 5, so the target is note 60.
                if (swipeDirection == 1) {
                    // The point must lie strictly inside a key. If several keys contain it, the
                    // last one in list order wins. If no key contains it, or the C is not in the
                    // list, locationNote stays null and nothing snaps.
                    pianoKeyPositionList?.forEach {
                        if (it.x < scrollPosition && it.x + it.width > scrollPosition) {
                            val noteIndex = it.note / octaveWidth
                            locationNote = pianoKeyPositionList?.find {
                                it.note == noteIndex * octaveWidth
                            }
                        }
                    }
                } else {
                    // Moving right: the key under the right edge picks the C one octave below its
                    // own. For example, a right edge inside note 86 gives 86 / 12 − 1 = 6, so the
                    // target is note 72.
                    pianoKeyPositionList?.forEach {
                        if (it.x < currentScrollPosition &&
                            it.x + it.width > currentScrollPosition) {
                            val noteIndex = it.note / octaveWidth - 1
                            locationNote = pianoKeyPositionList?.find {
                                it.note == noteIndex * octaveWidth
                            }
                        }
                    }
                }
                Logger.log("locationNote:${locationNote?.note}")
                // Animates to the C, records it as both the current and the last position, and
                // sets transposition to its note minus the device start note. For example, C 48
                // with start note 36 gives 12.
                locationNote?.let {
                    scrollToPosition(it.x.toFloat() - keyboardOffset, true)
                    scrollPosition = it.x.toFloat()
                    lastScrollPosition = it.x.toFloat()
                    PPDeviceHolder.setKbTransposition(it.note - DeviceManager.getStartNote())
                }
            }
        }
    }

    /**
     * position is in drag-view coordinates; the keyboard region gets position + keyboardOffset.
     * Animated moves take 300 ms and update the region on every frame. Each call also clears the
     * effects and releases all keys, so highlights vanish on every drag step.
     */
    private fun scrollToPosition(position: Float, animate: Boolean = false) {
        if (animate) {
            ObjectAnimator.ofFloat(binding.translationDragView, "translationX", position)
                .apply {
                    addUpdateListener { anim ->
                        val value = anim.animatedValue as Float
                        binding.keyboard.setRegionBlockPosition((value + keyboardOffset).toInt())
                    }
                    duration = 300
                }.start()
        } else {
            binding.translationDragView.translationX = position
            binding.keyboard.setRegionBlockPosition((position + keyboardOffset).toInt())
        }
        effectView?.reset()
        binding.keyboard.releaseAllKeys()
    }

    /**
     * Enlarged state: a 66 dp circle with 24 sp text reset to "Do" and the speaker icon. It also
     * turns on the keyboard's vocal range mode and sets phone sound on in DeviceManager.
     */
    private fun enlargeCircle() {
        val layoutParams = binding.tvSingP.layoutParams as RelativeLayout.LayoutParams
        layoutParams.height = dpToPx(66).toInt()
        layoutParams.width = dpToPx(66).toInt()
        binding.tvSingP.background = ContextCompat.getDrawable(this,
            R.drawable.sing_p_circle_bg)
        binding.tvSingP.layoutParams = layoutParams
        binding.tvSingP.textSize = 24f
        binding.tvSingP.text = "Do"
        binding.tvSingP.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.img_loud, 0)
        binding.keyboard.setVocalRangeMode(true)
        DeviceManager.setPhoneSound(true)
    }

    /**
     * Closed state: a 54 dp circle with 19 sp text reset to "Do", and vocal range mode off.
     */
    private fun shrinkCircle() {
        val layoutParams = binding.tvSingP.layoutParams as RelativeLayout.LayoutParams
        layoutParams.height = dpToPx(54).toInt()
        layoutParams.width = dpToPx(54).toInt()
        binding.tvSingP.background = ContextCompat.getDrawable(this,
            R.drawable.sing_p_circle_closed_bg)
        binding.tvSingP.layoutParams = layoutParams
        binding.tvSingP.textSize = 19f
        binding.tvSingP.text = "Do"
        binding.tvSingP.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.img_loud, 0)
        binding.keyboard.setVocalRangeMode(false)
    }

    /**
     * Restores the circle from PNApp's stored enlarged flag.
     */
    private fun initCircleState() {
        if (PNApp.isCircleEnlarged()) {
            enlargeCircle()
        } else {
            shrinkCircle()
        }
    }

    /**
     * Keyboard callback with the region's start and end. It always updates both scroll positions.
     * 300 ms later, on the first call only, it shows the drag strip at startPosition −
     * keyboardOffset and sizes playerArea.
     */
    private fun onTranslationDrag(startPosition: Int, endPosition: Int) {
        scrollPosition = startPosition.toFloat()
        lastScrollPosition = scrollPosition
        binding.translationDragView?.postDelayed({
            if (!scrollApplied) {
                binding.translationDragView.visibility = View.VISIBLE
                binding.translationDragView.translationX = startPosition - keyboardOffset
                // Width = endPosition × connected MP device count × 14 + 8 dp − 1 dp. For example,
                // endPosition 20 with one device gives 280 px plus 7 dp.
                binding.playerArea.layoutParams.width =
                    (endPosition * DeviceManager.mpDeviceConnectCount * 14 +
                        dpToPx(4) * 2 - dpToPx(1)).toInt()
                binding.playerArea.requestLayout()
                scrollApplied = true
            }
        }, 300)
    }

    /**
     * Phone synthesis for incoming notes always uses the right-hand synth, and only when
     * isPhoneSoundEnabled allows it.
     */
    private fun playNoteOn(data1: Byte, data2: Byte) {
        if (!isPhoneSoundEnabled()) {
            return
        }
        SoundFontManager.noteOn(data1.toInt(), data2.toInt(), PlayHand.right)
    }

    private fun playNoteOff(data1: Byte) {
        if (!isPhoneSoundEnabled()) {
            return
        }
        SoundFontManager.noteOff(data1.toInt(), PlayHand.right)
    }

    /**
     * True only when the "phone_sound" preference (default true) is set and DeviceManager reports
     * a sound connection.
     */
    private fun isPhoneSoundEnabled(): Boolean {
        val enabled = PreferenceStore.getInstance().get(
            "phone_sound",
            true
        )
        return enabled && DeviceManager.isDeviceConnectedSound()
    }

    /**
     * Returns the key's center relative to sonicRl, together with its width. Screen coordinates
     * are used because the keyboard and the effect root are different views. For example, keyboard
     * at screen x 100, key x 300 and width 40, root at 0 give 100 + 300 + 20 − 0 = 420. Returns
     * null when the note has no key or either view has zero width.
     */
    private fun getKeyRect(note: Byte): Pair<Float, Float>? {
        val key = pianoKeyPositionList?.firstOrNull { it.note == note.toInt() } ?: return null
        val view = binding.keyboard
        val effectRoot = binding.sonicRl
        if (view.width <= 0 || effectRoot.width <= 0) {
            return null
        }
        val keyboardLocation = IntArray(2)
        val effectLocation = IntArray(2)
        view.getLocationOnScreen(keyboardLocation)
        effectRoot.getLocationOnScreen(effectLocation)
        val centerX = keyboardLocation[0] + key.x + key.width / 2f - effectLocation[0]
        return centerX to key.width.toFloat()
    }

    /**
     * Every dialog is shown through showDialogSafely with the given tag.
     */
    private fun showFragment(fragment: androidx.fragment.app.DialogFragment, manager: androidx.fragment.app.FragmentManager, tag: String) =
        fragment.showDialogSafely(manager, tag)

    /**
     * Puts a 24 dp icon left of the label with 8 dp padding. setBounds is needed because
     * setCompoundDrawables, unlike the intrinsic-bounds variant, uses the drawable's bounds as
     * they are.
     */
    private fun setModalLabelIcon(textView: TextView, drawableRes: Int) {
        val drawable = ContextCompat.getDrawable(this, drawableRes)
        val iconSize = (24 * resources.displayMetrics.density).toInt()
        drawable?.setBounds(0, 0, iconSize, iconSize)
        textView.compoundDrawablePadding = (8 * resources.displayMetrics.density).toInt()
        textView.setCompoundDrawables(drawable, null, null, null)
    }

    /**
     * Receives device MIDI messages; the handlers wrap their UI work in runIfAlive.
     */
    inner class MidiListener : MidiMessageReceiver {
        override fun receiveLog(log: String?) { }

        override fun receiveNoteOnnew(note: Byte, velocity: Byte, channel: Byte) {
            TODO("Not yet implemented")
        }

        override fun receiveNoteOffnew(note: Byte, channel: Byte) {
            TODO("Not yet implemented")
        }

        /**
         * Note 0 and negative byte values are skipped. For a pressed key it draws the effect,
         * highlights the key and plays phone sound. When the circle is enlarged it also shows the
         * solfège name and hides the speaker icon; for example, note 64 gives 64 % 12 = 4, "Mi".
         */
        override fun receiveNoteOn(note: Byte, velocity: Byte, channel: Byte) {
            runIfAlive {
                if (note > 0) {
                    pressNoteEffect(note)
                    binding.keyboard.setNoteHighlight(note.toInt(), true)
                    playNoteOn(note, velocity)
                    if (PNApp.isCircleEnlarged()) {
                        val noteName = noteNames[note.rem(12)]
                        binding.tvSingP.text = noteName
                        binding.tvSingP.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                    }
                }
            }
        }

        /**
         * Note-off has no note filter. Besides clearing the effect, highlight and phone sound, it
         * also passes the note to PPDeviceHolder.playNoteOff with 0.
         */
        override fun receiveNoteOff(note: Byte, velocity: Byte) {
            runIfAlive {
                releaseNoteEffect(note)
                binding.keyboard.setNoteHighlight(note.toInt(), false)
                playNoteOff(note)
                PPDeviceHolder.playNoteOff(note, 0)
            }
        }
    }

    inner class DeviceStateListener : OnDeviceConnectStateListener {
        override fun onConnecting() { }

        override fun onDeviceOpen(device: PPDevice?) { }

        /**
         * Any device close ends free play: a disconnect toast, then finish, which leads to
         * onDestroy's teardown.
         */
        override fun onDeviceClosed(device: PPDevice?, isMpDevice: Boolean, reason: String) {
            runIfAlive {
                showToast(R.string.disconnecting)
                finish()
            }
        }
    }

    /**
     * Registered and removed with the other listeners, but ignores component count changes.
     */
    inner class ProtocolListener : IDeviceProtocol.OnDeviceProtocolListener {
        override fun onDeviceComponentCountChanged(count: Int) { }
    }
}
