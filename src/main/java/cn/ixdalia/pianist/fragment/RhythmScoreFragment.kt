/*
 * Shows a full-height bottom sheet that replays a stored rhythm practice log over its sheet and
 * accompaniment. onViewCreated wires the listeners, sizes the ripple buttons and bars, and calls
 * bindHeader, which asks SheetViewModel for the log. When the log arrives, onPracticeLogLoaded
 * binds the user info, builds the sheet and player in loadReplay, and starts both through
 * startFreePlay. While it runs, GLRhythmPlayerView calls CustomEventHandler, which sounds
 * accompaniment and auto notes in playNotes. PracticeLogPlayer calls FragmentPlayerListener, which
 * passes each recorded hit to onLogReplayEvent for tones, scrolling, waves and bar flashes. The
 * player, toneNotes and selectType are set before playback starts, and onDestroyView releases the
 * player and the binding.
 */
package cn.ixdalia.pianist.fragment

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator
import app.log.AppUtils
import app.log.PreferenceStore
import app.tone.SoundFontManager
import app.util.dpToPx
import app.util.formatNumber
import app.util.loadUrl
import app.util.loadUrlWithTransformation
import app.util.runIfAlive
import app.util.runSafely
import app.util.showToastFromFragment
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.databinding.RhythmScoreBottomSheetDialogLayoutBinding
import cn.ixdalia.pianist.event.SheetEvent
import cn.ixdalia.pianist.midi.MidiSequence
import cn.ixdalia.pianist.midi.PracticeLogPlayer
import cn.ixdalia.pianist.midi.SheetParser
import cn.ixdalia.pianist.midi.entity.MidiEvent
import cn.ixdalia.pianist.midi.entity.PlayHand
import cn.ixdalia.pianist.midi.io.device.DeviceManager
import cn.ixdalia.pianist.midi.io.device.PPDeviceHolder
import cn.ixdalia.pianist.model.SheetViewModel
import cn.ixdalia.pianist.pojo.PracticeLogBean
import cn.ixdalia.pianist.pojo.Result
import cn.ixdalia.pianist.pojo.ToneMappingNotes
import cn.ixdalia.pianist.pp.entity.LogReplayEvent
import cn.ixdalia.pianist.pp.entity.PlayHitState
import cn.ixdalia.pianist.pp.entity.PlayNote
import cn.ixdalia.pianist.pp.entity.PracticeEntry
import cn.ixdalia.pianist.pp.entity.PracticePhase
import cn.ixdalia.pianist.pp.entity.Sheet
import cn.ixdalia.pianist.pp.player.GLRhythmPlayerView
import cn.ixdalia.pianist.widget.RhythmWaveView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import device.DeviceUtils
import org.greenrobot.eventbus.EventBus
import navigation.DefaultNavigationCallback
import com.alibaba.android.arouter.launcher.ARouter
import org.koin.androidx.viewmodel.ext.android.getViewModel

class RhythmScoreFragment : BottomSheetDialogFragment() {
    /**
     * Set in onCreateView and cleared in onDestroyView, so any use of binding outside that window
     * throws through the !! in its getter.
     */
    private var _binding: RhythmScoreBottomSheetDialogLayoutBinding? = null
    private val binding: RhythmScoreBottomSheetDialogLayoutBinding
        get() = _binding!!
    /**
     * Already converted to pixels when the fragment is built. It is the offset passed to
     * getHeightDiff and, together with accompanyOffset, the start position of the accompaniment.
     */
    private val bottomMarginDp = 25.dpToPx()
    private lateinit var sheetVm: SheetViewModel
    private var player: PracticeLogPlayer? = null
    /**
     * Added to bottomMarginDp for setStartPosition. On a screen where 25 dp converts to 75 px, the
     * start position is 375.
     */
    private val accompanyOffset = 300
    /**
     * Tone mapping from the loaded log. It stays null until loadReplay runs, and mapNoteToTone
     * then falls back to fixed note numbers.
     */
    private var toneNotes: ToneMappingNotes? = null

    /**
     * One listener instance, registered on the rhythm player view in setupListeners, so view
     * callbacks reach playNotes.
     */
    private val eventListener = CustomEventHandler()

    /**
     * Wave colours picked by setWaveColor from the score band of a hit.
     */
    private val orangeColor = Color.parseColor("#FD7E13")
    private val plainColor = Color.parseColor("#FFFFFF")
    private val blueColor = Color.parseColor("#0089DD")
    private val purpleColor = Color.parseColor("#7250FE")

    /**
     * Ring shared by both low bars. flashBar swaps it out and restores it after a short delay.
     */
    private val lowBarBackground = createRingDrawable(
        Color.parseColor("#FFFAB005"), Color.parseColor("#33FFAC0D")
    )

    private val highBarBackground = createRingDrawable(
        Color.parseColor("#FFFD7E13"), Color.parseColor("#33FFAC0D")
    )

    /**
     * Shown only while flashBar marks a missed hit. Every bar shares this one drawable.
     */
    private val wrongBarBackground = createRingDrawable(
        Color.parseColor("#FFB60000"), Color.parseColor("#33FFAC0D")
    )

    private var behavior: BottomSheetBehavior<FrameLayout>? = null

    /**
     * Starts as "1" and is overwritten from the arguments in bindHeader, where it can become null.
     * In loadReplay, "1" gives the player a true third argument and any other value gives false,
     * while setStartPosition receives selectType != "0".
     */
    private var selectType: String? = "1"

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(requireContext(), R.style.TransparentBottomSheetStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = RhythmScoreBottomSheetDialogLayoutBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Runs for any request code, including the 100 used by openAdPage. Returning from that page
     * shows the play button again so playback can be restarted.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        binding.run {
            playIv.isVisible = true
        }

    }

    /**
     * The player is released first so its listener no longer touches views, then the observer is
     * removed, and the binding is cleared last.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        releasePlayer()
        sheetVm.practiceLog.removeObservers(viewLifecycleOwner)
        _binding = null
    }

    /**
     * Sizes the sheet to the screen height, expands it and turns off dragging. If the
     * design_bottom_sheet view is not found, it returns early and behavior stays null.
     */
    override fun onStart() {
        super.onStart()
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
        val dialog = dialog as BottomSheetDialog
        val bottomSheet = dialog.findViewById<FrameLayout>(cn.ixdalia.pianist.R.id.design_bottom_sheet) ?: return
        (bottomSheet.layoutParams as CoordinatorLayout.LayoutParams).height = computeSheetHeight()
        behavior = BottomSheetBehavior.from(bottomSheet)
        behavior?.state = BottomSheetBehavior.STATE_EXPANDED
        behavior?.isDraggable = false
    }

    /**
     * Listeners are set before anything else. applyLayout first runs with an estimated width and
     * is repeated through the posted updateWaveWidth once the player view has a measured width.
     * bindHeader comes last because its data load starts playback.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupListeners()
        binding.run {
            rhythmLowWb.duration = 400
            // Each ripple grows from the button radius to a slightly larger one. Here 240 dp gives
            // 120 dp growing to 132 dp.
            rhythmLowWb.maxRadius = (240.dpToPx()) / 2f * 1.1f
            rhythmLowWb.initialRadius = (240.dpToPx()) / 2f
            rhythmLowWb.setStyle(Paint.Style.FILL)
            // The gradient runs along the diagonal from a third of the button size to its full
            // size, and CLAMP repeats the end colours beyond that span.
            val lowColorShader = LinearGradient(
                (240.dpToPx()) / 3f,
                (240.dpToPx()) / 3f,
                (240.dpToPx()).toFloat(),
                (240.dpToPx()).toFloat(),
                Color.parseColor("#FCDB84"),
                Color.parseColor("#F8B122"),
                Shader.TileMode.CLAMP
            )
            rhythmLowWb.setColorShader(lowColorShader)
            rhythmLowWb.setHighlight(false)
            rhythmLowWb.interpolator = LinearOutSlowInInterpolator()
            rhythmHighSecondWb.duration = 400
            // For 135 dp the radius grows from 67.5 dp to about 75.6 dp, and for the 115 dp button
            // below from 57.5 dp to about 64.4 dp.
            rhythmHighSecondWb.maxRadius = (135.dpToPx()) / 2f * 1.12f
            rhythmHighSecondWb.initialRadius = (135.dpToPx()) / 2f
            rhythmHighSecondWb.setStyle(Paint.Style.FILL)
            val highSecondColorShader = LinearGradient(
                (135.dpToPx()) / 3f,
                (135.dpToPx()) / 3f,
                (135.dpToPx()).toFloat(),
                (135.dpToPx()).toFloat(),
                Color.parseColor("#FDE29B"),
                Color.parseColor("#FDE29B"),
                Shader.TileMode.CLAMP
            )
            rhythmHighSecondWb.setColorShader(highSecondColorShader)
            rhythmHighSecondWb.setHighlight(false)
            rhythmHighSecondWb.interpolator = LinearOutSlowInInterpolator()
            rhythmHighWb.duration = 400
            rhythmHighWb.maxRadius = (115.dpToPx()) / 2f * 1.12f

            rhythmHighWb.initialRadius = (115.dpToPx()) / 2f
            rhythmHighWb.setStyle(Paint.Style.FILL)
            val highColorShader = LinearGradient(
                (115.dpToPx()) / 3f,
                (115.dpToPx()) / 3f,
                (115.dpToPx()).toFloat(),
                (115.dpToPx()).toFloat(),
                Color.parseColor("#FFBD55"),
                Color.parseColor("#FF8110"),
                Shader.TileMode.CLAMP
            )

            rhythmHighWb.setColorShader(highColorShader)
            rhythmHighWb.setHighlight(false)
            rhythmHighWb.interpolator = LinearOutSlowInInterpolator()

        }

        applyLayout()
        binding.rhythmPlayerView?.post(::updateWaveWidth)
        bindHeader()
    }

    /**
     * Sizes the three waves and bars, lifts each baseline and bar onto the player view's baseline,
     * and sets the width of the two outer baselines. A contentWidth of 0 means the view is not
     * measured yet.
     */
    private fun applyLayout(contentWidth: Int = 0) {
        // Guards the posted updateWaveWidth call, which can run after the fragment has left its
        // activity.
        if (!isAdded) return

        binding.highWave.layoutParams.width = 44.dpToPx().toInt()
        binding.highWave.layoutParams.height = 44.dpToPx().toInt()
        binding.highBarView.layoutParams.width = 44.dpToPx().toInt()
        binding.highBarView.layoutParams.height = 44.dpToPx().toInt()

        binding.lowLeftWave.layoutParams.width = 34.dpToPx().toInt()
        binding.lowLeftWave.layoutParams.height = 34.dpToPx().toInt()
        binding.lowLeftBarView.layoutParams.width = 34.dpToPx().toInt()
        binding.lowLeftBarView.layoutParams.height = 34.dpToPx().toInt()

        binding.lowRightWave.layoutParams.width = 34.dpToPx().toInt()
        binding.lowRightWave.layoutParams.height = 34.dpToPx().toInt()
        binding.lowRightBarView.layoutParams.width = 34.dpToPx().toInt()
        binding.lowRightBarView.layoutParams.height = 34.dpToPx().toInt()

        // Without a measured width, estimate it from the screen width
        val rhythmPlayerWidth = if (contentWidth > 0) {
            contentWidth
        } else if (DeviceUtils.isTablet(requireContext())) {
            (AppUtils.getScreenWidth(requireContext()) / 2 - 100.dpToPx() * 2).toInt()
        } else {
            (AppUtils.getScreenWidth(requireContext()) - 50.dpToPx() * 2).toInt()
        }
        val spaceWidth = rhythmPlayerWidth / 4
        val lowLeftSpace = if (DeviceUtils.isTablet(requireContext())) {
            spaceWidth - binding.lowLeftBarView.layoutParams.height / 2
        } else {
            spaceWidth - binding.lowLeftBarView.layoutParams.height / 2
        }
        val lowRightSpace = lowLeftSpace

        val playBaseline_low_left_view_Params = binding.playBaselineLowLeftView.layoutParams as RelativeLayout.LayoutParams
        // Each baseline sits getHeightDiff above the bottom. Each bar's margin subtracts half the
        // bar height so the bar is centred on that line, so a diff of 300 and a 102 px bar give
        // 249.
        playBaseline_low_left_view_Params.bottomMargin = binding.rhythmPlayerView.getHeightDiff(bottomMarginDp)
        binding.playBaselineLowLeftView.layoutParams.width = lowLeftSpace

        val lowLeftBarViewParams = binding.lowLeftBarViewRl.layoutParams as RelativeLayout.LayoutParams
        lowLeftBarViewParams.bottomMargin = binding.rhythmPlayerView.getHeightDiff(bottomMarginDp) - binding.lowLeftBarView.layoutParams.height / 2
        binding.lowLeftBarView.background = lowBarBackground

        val playBaseline_high_left_view_Params = binding.playBaselineHighLeftView.layoutParams as RelativeLayout.LayoutParams
        playBaseline_high_left_view_Params.bottomMargin = binding.rhythmPlayerView.getHeightDiff(bottomMarginDp)

        val highBarViewParams = binding.highBarViewRl.layoutParams as RelativeLayout.LayoutParams
        highBarViewParams.bottomMargin = binding.rhythmPlayerView.getHeightDiff(bottomMarginDp) - binding.highBarView.layoutParams.height / 2
        binding.highBarView.background = highBarBackground

        val playBaseline_high_right_view_Params =
            binding.playBaselineHighRightView.layoutParams as RelativeLayout.LayoutParams
        playBaseline_high_right_view_Params.bottomMargin = binding.rhythmPlayerView.getHeightDiff(bottomMarginDp)

        val lowRightBarViewParams = binding.lowRightBarViewRl.layoutParams as RelativeLayout.LayoutParams
        lowRightBarViewParams.bottomMargin = binding.rhythmPlayerView.getHeightDiff(bottomMarginDp) - binding.lowRightBarView.layoutParams.height / 2
        binding.lowRightBarView.background = lowBarBackground

        val playBaseline_low_right_view_Params =
            binding.playBaselineLowRightView.layoutParams as RelativeLayout.LayoutParams
        playBaseline_low_right_view_Params.bottomMargin = binding.rhythmPlayerView.getHeightDiff(bottomMarginDp)
        binding.playBaselineLowRightView.layoutParams.width = lowRightSpace


        // The wave radii are half of 32 or 42 dp, a little inside the 34 and 44 dp bars they
        // overlay.
        configureWave(binding.lowLeftWave, (32.dpToPx() / 2f))
        configureWave(binding.highWave, (42.dpToPx() / 2f))
        configureWave(binding.lowRightWave, (32.dpToPx() / 2f))
    }

    /**
     * Turns on custom event sound in the player view so it reports listening and auto events to
     * eventListener.
     */
    private fun setupListeners() {
        binding.run {
            closeIv.setOnClickListener(::onCloseClick)
            playIv.setOnClickListener(::onHideAdClick)
            restartLl.setOnClickListener(::onRefreshClick)
            rhythmPlayerView.setCustomEventSound(true)
            rhythmPlayerView.setOnCustomEventListener(eventListener)
        }
    }

    /**
     * Reads title, score, selectType and logId from the arguments. Without arguments the score
     * text is null, and a missing logId yields the id "rnull".
     */
    private fun bindHeader() {
        binding.sheetTitleTv.text = this.arguments?.getString("title")
        binding.scoreTv.text = this.arguments?.let {
            it.getFloat("score").formatNumber()
        }

        selectType = this.arguments?.getString("selectType")

        val logId = "r${this.arguments?.getString("logId")}"
        sheetVm = getViewModel<SheetViewModel>()
        sheetVm.viewPracticeLog(logId)
        // Bound to the view lifecycle. Each Success delivered here rebuilds the replay and
        // restarts playback.
        sheetVm.practiceLog.observe(viewLifecycleOwner, ::onPracticeLogLoaded)
    }

    /**
     * The view receives the sheet, accompaniment, start position and left-hand mode only when
     * background_sheet is present. A player is created only when play_events is present; otherwise
     * it stays as it was.
     */
    private fun loadReplay(practiceLog: PracticeLogBean) {
        val sheet = Sheet()
        sheet.id = 0
        sheet.raw = practiceLog.rhythm?.raw
        sheet.timebase = practiceLog.rhythm?.timebase ?: 0
        toneNotes = practiceLog.tone?.notes
        practiceLog.background_sheet?.let { sheetResult ->
            binding.rhythmPlayerView?.apply {
                // Decodes the accompaniment from its base64 form. Only note events tagged by
                // filterNoteOnEvents reach the view.
                val backSheet = SheetParser.parseFromBase64(sheetResult.raw, sheetResult.timebase, 4)
                setAccompanyMidiEventList(filterNoteOnEvents(backSheet))
            }
            binding.rhythmPlayerView?.setStartPosition((bottomMarginDp + accompanyOffset).toInt(), selectType != "0")
            binding.rhythmPlayerView?.setUseLeftHand(true)
            binding.rhythmPlayerView?.setSheetOnly(sheet)
        }
        practiceLog.play_events?.let {
            player = if (selectType == "1") {
                PracticeLogPlayer(it, false, true)
            } else {
                PracticeLogPlayer(it, false, false)
            }
            // firstOrNull yields null if no rhythm event carries a noteMessage, or the view or
            // event list is missing, and the baseline is then skipped.
            val firstNoteEvent = binding.rhythmPlayerView?.getRhythmMidiEvents()?.firstOrNull { event ->
                event.noteMessage != null
            }
            if (firstNoteEvent != null) {
                // Aligns the recorded events with the first note of the rhythm track, its
                // timestamp truncated to Int.
                player?.setPlayBaseline(firstNoteEvent.timestamp.toInt())
            }
            player?.setEventListener(FragmentPlayerListener())
        }
    }

    /**
     * Covers the view's full rhythm range from getRhythmStart to getRhythmEnd, for both hands. The
     * view is started before the player starts at 0. When no player was created, only the view
     * runs.
     */
    private fun startFreePlay() {
        val practiceEntry = PracticeEntry()
        practiceEntry.phase = PracticePhase.freePlay
        practiceEntry.hand = PlayHand.all
        practiceEntry.finishedParts = 0
        practiceEntry.startTick = binding.rhythmPlayerView.getRhythmStart().toInt()
        practiceEntry.endTick = binding.rhythmPlayerView.getRhythmEnd().toInt()
        practiceEntry.performCategory = 2
        binding.rhythmPlayerView.startPractice(practiceEntry)
        player?.start(0)
        binding.playIv.isVisible = false
    }

    /**
     * The stroke ripple grows by a fifth, so 16 dp reaches 19.2 dp in 500 ms.
     */
    private fun configureWave(view: RhythmWaveView, initialRadius: Float) {
        view.duration = 500
        view.initialRadius = initialRadius
        view.maxRadius = (initialRadius * 1.2).toFloat()
        view.setStyle(Paint.Style.STROKE)
        view.normalColor = android.graphics.Color.WHITE
        view.speed = 100
        view.interpolator = LinearOutSlowInInterpolator()
    }

    /**
     * Bands are checked in order. For example, 59 gives white, 75 gives orange, 92 gives
     * plainColor, 97 gives blue, and 98 or more gives purple.
     */
    private fun setWaveColor(score: Int, rhythmWaveView: RhythmWaveView) {
        when {
            score < 60 -> rhythmWaveView.normalColor = Color.WHITE
            score < 90 -> rhythmWaveView.normalColor = orangeColor
            score < 95 -> rhythmWaveView.normalColor = plainColor
            score < 98 -> rhythmWaveView.normalColor = blueColor
            else -> rhythmWaveView.normalColor = purpleColor
        }
        rhythmWaveView.start()
    }

    private fun resetBarBackground(
        barView: View,
        barViewNormalBg: Drawable,
        barLineView: View,
        color: Int
    ) {
        barView.background = barViewNormalBg
        barLineView.setBackgroundColor(color)
    }

    private fun onCloseClick(view: View) = dismiss()

    /**
     * A view width of 0 makes applyLayout fall back to the estimate from the screen width.
     */
    private fun updateWaveWidth() {
        applyLayout(binding.rhythmPlayerView?.width ?: 0)
    }

    /**
     * Starts the replay again from the play button. startFreePlay also hides the button.
     */
    private fun onHideAdClick(view: View) {
        binding.playIv.isVisible = false
        startFreePlay()
    }

    /**
     * Posts STAGE_REFRESH to the default EventBus so subscribers can restart the stage, then
     * closes the sheet.
     */
    private fun onRefreshClick(view: View) {
        EventBus.getDefault().post(SheetEvent(SheetEvent.STAGE_REFRESH))
        dismiss()
    }

    /**
     * Only Success and Error are handled. On Success, the first ads entry is shown with
     * backslashes stripped from its sourceUri, or the card is hidden when the list is empty. User
     * info, replay setup and playback then follow.
     */
    private fun onPracticeLogLoaded(result: Result<PracticeLogBean>) {
        if (result is Result.Success) {
            if (result.data.ads?.isNotEmpty() == true) {
                binding.ivRhythmResultAd?.loadUrlWithTransformation(
                    result.data.ads!![0].sourceUri.replace("\\", "")
                )
                binding.cardGameResult?.isVisible = true
                binding.ivRhythmResultAd?.setOnClickListener {
                    openAdPage(result)
                }
            } else {
                binding.cardGameResult?.isVisible = false
            }
            bindUserInfo(result.data)
            loadReplay(result.data)
            startFreePlay()
        } else if (result is Result.Error) {
            showToastFromFragment(result.exception.message)
        }
    }

    /**
     * Only reached from the Success branch, so the cast holds and ads has an entry. Playback and
     * device notes are stopped before navigating. Request code 100 brings control back to
     * onActivityResult.
     */
    private fun openAdPage(result: Result<PracticeLogBean>) {
        binding.rhythmPlayerView.releasePlayers()
        stopPlayback()
        val postcard = ARouter.getInstance().build("/pop/Web")
        val bundle = Bundle()
        bundle.putString("title", (result as Result.Success).data.title)
        bundle.putString("url", result.data.ads!![0].targetUri)
        postcard.with(bundle)
            .navigation(requireActivity(), 100, DefaultNavigationCallback())
    }

    /**
     * The theme side shows the log's user and the player side shows background_user, each with the
     * default avatar drawable.
     */
    private fun bindUserInfo(practiceLog: PracticeLogBean) {
        binding.themeAvatarIv?.loadUrl(
            practiceLog.user?.avatar,
            R.drawable.icon_avatar_default
        )
        binding.playerAvatarIv?.loadUrl(
            practiceLog.background_user?.avatar,
            R.drawable.icon_avatar_default
        )
        binding.themeNicknameTv?.text = practiceLog.user?.nickname
        binding.playerNicknameTv?.text = practiceLog.background_user?.nickname
    }

    /**
     * Keeps only events with a noteMessage and eventType 1, and returns null when the sequence has
     * no event list. The tag is written into the same event objects, not copies.
     */
    private fun filterNoteOnEvents(originSheetEvent: MidiSequence): List<MidiEvent>? {
        val midiEventList = originSheetEvent.midiEvents?.filter {
            it.noteMessage != null && it.eventType == 1
        }
        // releaseVelocity 13 tags these accompaniment notes for playNotes
        midiEventList?.forEach {
            it.noteMessage.releaseVelocity = 13
        }
        return midiEventList
    }

    /**
     * Silences the player and every device and synth channel but keeps the player and its
     * listener, so openAdPage can return to a restartable state.
     */
    private fun stopPlayback() {
        player?.stop()
        PPDeviceHolder.device().resetAll()
        SoundFontManager.resetSynths()
    }

    /**
     * The listener is cleared before stop so a stop callback cannot reach the fragment. The
     * reference is then dropped and all devices and synths are reset.
     */
    private fun releasePlayer() {
        player?.setEventListener(null)
        player?.stop()
        player = null
        PPDeviceHolder.device().resetAll()
        SoundFontManager.resetSynths()
    }

    /**
     * Only on-events tagged with 13 make sound. With neither connection flag set they go through
     * PPDeviceHolder on channel 0, otherwise through SoundFontManager on the right hand, each at
     * velocity 20. Every on-event, tagged or not, pulses the ripple buttons.
     */
    private fun playNotes(
        onEvents: Array<out MidiEvent>?,
        offEvents: Array<out MidiEvent>?,
        autoEvents: Array<out MidiEvent>?
    ) {
        onEvents?.forEach {
            if (13 == it.noteMessage.releaseVelocity.toInt()) {
                if (!DeviceManager.isDeviceConnected() && !DeviceManager.isDeviceConnectedSound()) {
                    PPDeviceHolder.playNoteOn(it.noteMessage.note, 20, 0)
                } else {
                    SoundFontManager.noteOn(it.noteMessage.note.toInt(), 20, PlayHand.right)
                }
            }
            pulseButtons(it.noteMessage.note.toInt())
        }

        offEvents?.forEach {
            if (13 == it.noteMessage.releaseVelocity.toInt()) {
                if (!DeviceManager.isDeviceConnected() && !DeviceManager.isDeviceConnectedSound()) {
                    PPDeviceHolder.playNoteOff(it.noteMessage.note, 0)
                } else {
                    SoundFontManager.noteOff(it.noteMessage.note.toInt(), PlayHand.right)
                }
            }
        }

        // Auto events sound on a drum device only when the theme_sheet_volume preference is true,
        // which is its default. On other devices they always sound. Each note-off is posted after
        // the note's duration and only while the fragment has a view.
        val soundPlay = PreferenceStore
            .getInstance()
            .get("theme_sheet_volume", true)
        if (DeviceManager.isDrumDevice()) {
            if (soundPlay) {
                autoEvents?.forEach {
                    PPDeviceHolder.playNoteOn(it.noteMessage.note, 20, it.noteMessage.channel)
                    view?.postDelayed(
                        { releaseNoteOffDrum(it) },
                        it.noteMessage.duration
                    )
                }
            }
        } else {
            autoEvents?.forEach {
                PPDeviceHolder.playNoteOn(it.noteMessage.note, 20, it.noteMessage.channel)
                view?.postDelayed(
                    { releaseNoteOffPiano(it) },
                    it.noteMessage.duration
                )
            }
        }

    }

    /**
     * Splits the view's two callbacks into separate playNotes calls with the unused arrays null.
     */
    private inner class CustomEventHandler : GLRhythmPlayerView.CustomEventListener {
        override fun onListeningEvents(
            onEvents: Array<out MidiEvent>?,
            offEvents: Array<out MidiEvent>?
        ) {
            playNotes(onEvents, offEvents, null)
        }

        override fun onAutoEvents(autoEvents: Array<out MidiEvent>?) {
            playNotes(null, null, autoEvents)
        }

    }

    private fun releaseNoteOffPiano(it: MidiEvent) {
        PPDeviceHolder.playNoteOff(it.noteMessage.note, it.noteMessage.channel)
    }

    private fun releaseNoteOffDrum(it: MidiEvent) {
        PPDeviceHolder.playNoteOff(it.noteMessage.note, it.noteMessage.channel)
    }

    /**
     * Keeps the rhythm view paused or resumed with the log player and shows the play button when
     * the player stops.
     */
    private inner class FragmentPlayerListener : PracticeLogPlayer.PlayerEventListener {
        override fun onPause(pause: Boolean) {
            if (pause) {
                binding.rhythmPlayerView.stopPlayback()
            } else {
                binding.rhythmPlayerView.resumePlayback()
            }
        }

        override fun onPlayerStop(isAuto: Boolean) {
            runIfAlive {
                binding.playIv?.isVisible = true
            }
        }

        override fun onAutoPlayEvent(event: LogReplayEvent?) = Unit

        /**
         * Each recorded event runs through runIfAlive and runSafely before reaching
         * onLogReplayEvent.
         */
        override fun onPlayEvent(event: LogReplayEvent) {
            runIfAlive {
                runSafely {
                    onLogReplayEvent(event)
                }
            }
        }

        override fun onTimestampUpdate(timestamp: Long, systemTime: Long) = Unit
    }

    /**
     * Plays each recorded note twice on the left hand at velocity 125 after mapping it to the
     * log's tone. A hit colours a wave by its score, and any other event flashes a bar. Both cases
     * scroll the view to the event index. Example: note 55, hit 1 and score 92 play
     * toneNotes.high, and updateWave then colours a low wave with plainColor.
     */
    fun onLogReplayEvent(event: LogReplayEvent?) {
        if (event == null) return
        if ("noteOn".equals(event.type, true)) {
            repeat(2) {
                SoundFontManager.noteOn(mapNoteToTone(event.note.toInt()), 125, PlayHand.left)
            }
            val note = PlayNote(0L, 0, event.note, event.hit, event.playHand()).apply {
                star = event.star
                score = event.score
            }
            if (event.hit == 1) {
                note.hitState = PlayHitState.hit
                binding.rhythmPlayerView?.setScrollPosition(event.index, event.score)
                updateWave(note.score, note.note.toInt() == 55, note.hand)
            } else {
                note.hitState = PlayHitState.nonsense
                binding.rhythmPlayerView?.setScrollPosition(event.index, event.score)
                flashBar(note.note.toInt() == 55, note.hand)
            }
        } else if ("noteOff".equals(event.type, true)) {
            repeat(2) {
                SoundFontManager.noteOff(mapNoteToTone(event.note.toInt()), PlayHand.left)
            }
        }
    }

    /**
     * Fixed notes 52, 53 and 55 map to low, middle and high, falling back to the same number when
     * toneNotes or a field is null. Any other note maps to low, or 52, so 60 with no tone notes
     * gives 52.
     */
    private fun mapNoteToTone(note: Int): Int {
        return when (note) {
            52 -> toneNotes?.low ?: 52
            53 -> toneNotes?.middle ?: 53
            55 -> toneNotes?.high ?: 55
            else -> toneNotes?.low ?: 52
        }
    }

    /**
     * isHigh false colours highWave. isHigh true picks lowLeftWave for the left hand and
     * lowRightWave for any other hand.
     */
    private fun updateWave(score: Int, isHigh: Boolean, hand: PlayHand = PlayHand.left) {
        if (!isHigh) {
            setWaveColor(score, binding.highWave)
        } else {
            if (hand == PlayHand.left) {
                setWaveColor(score, binding.lowLeftWave)
            } else {
                setWaveColor(score, binding.lowRightWave)
            }
        }
    }

    // Shows the wrong-hit style on a bar, then restores it after delayMs
    private fun flashBar(isHigh: Boolean, hand: PlayHand = PlayHand.right, delayMs: Long = 200L) {
        // Uses the same choice of view as updateWave, pairing each bar with its line colour. The
        // restore is posted on the bar itself, so a second flash within 200 ms restores again
        // after its own delay.
        val red = ContextCompat.getColor(requireContext(), R.color.rhythm_play_wrong_color)
        val barView: View
        val lineView: View
        val wrongBg = wrongBarBackground
        val normalBg: Drawable
        val lineColor: Int
        if (!isHigh) {
            barView = binding.highBarView
            lineView = binding.highBarLineView
            normalBg = highBarBackground
            lineColor = ContextCompat.getColor(requireContext(), R.color.rhythm_high_note_line_color)
        } else {
            if (hand == PlayHand.left) {
                barView = binding.lowLeftBarView
                lineView = binding.lowLeftLineView
            } else {
                barView = binding.lowRightBarView
                lineView = binding.lowRightLineView
            }
            normalBg = lowBarBackground
            lineColor = ContextCompat.getColor(requireContext(), R.color.rhythm_start_play_baseline_color)
        }
        barView.background = wrongBg
        lineView.setBackgroundColor(red)
        barView.postDelayed({
            resetBarBackground(barView, normalBg, lineView, lineColor)
        }, delayMs)
    }

    /**
     * Note 52 ripples both high buttons and note 55 ripples the low one. Every other note leaves
     * the buttons still.
     */
    private fun pulseButtons(note: Int) {
        when (note) {
            52 -> {
                binding.rhythmHighSecondWb?.startRippling()
                binding.rhythmHighWb?.startRippling()
            }
            55 -> {
                binding.rhythmLowWb?.startRippling()
            }
        }
    }

    /**
     * Builds an oval with a 2 dp ring in solidColor filled with bgColor. It runs while the fields
     * are initialised.
     */
    private fun createRingDrawable(solidColor: Int, bgColor: Int): Drawable {
        val drawable = GradientDrawable()
        drawable.shape = GradientDrawable.OVAL
        drawable.setStroke(2.dpToPx().toInt(), solidColor)
        drawable.setColor(bgColor)
        return drawable
    }

    /**
     * The sheet takes the full screen height, which onStart applies to the bottom sheet's layout
     * params.
     */
    private fun computeSheetHeight(): Int {
        return AppUtils.getScreenHeight(requireContext())
    }
}
