/*
 * Shows the result of a together rhythm session in a full-height bottom sheet and, for a good
 * score, replays the recorded performance. onViewCreated sets up the listeners and the three wave
 * buttons, then loadArguments asks SheetViewModel for the log and observes the reply. A failed
 * load or a zero total shows PlayTogetherFailedDialog. Any other total goes to showResult, which
 * fills in scores, names and avatars and, from 80 up, calls setupPlayback to start the rhythm view
 * and the piano replay. Replay events come back through ReplayPlayerListener to onReplayEvent,
 * which plays mapped drum tones and scrolls the rhythm view. releasePlayer stops the player and
 * resets the device and synths on close, restart, failure and view destruction.
 */
package cn.ixdalia.pianist.fragment

import android.app.Dialog
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.activity.TogetherRoomActivity
import cn.ixdalia.pianist.base.PNApp
import cn.ixdalia.pianist.midi.PracticeLogPlayer
import cn.ixdalia.pianist.midi.entity.PlayHand
import cn.ixdalia.pianist.midi.io.device.PPDeviceHolder
import cn.ixdalia.pianist.model.SheetViewModel
import cn.ixdalia.pianist.pojo.Result
import cn.ixdalia.pianist.pojo.TogetherLogBean
import cn.ixdalia.pianist.pojo.TogetherLogPiano
import cn.ixdalia.pianist.pojo.ToneMappingNotes
import cn.ixdalia.pianist.pp.entity.LogReplayEntry
import cn.ixdalia.pianist.pp.entity.LogReplayEvent
import cn.ixdalia.pianist.pp.entity.PlayHitState
import cn.ixdalia.pianist.pp.entity.PlayNote
import cn.ixdalia.pianist.pp.entity.PracticeEntry
import cn.ixdalia.pianist.pp.entity.PracticePhase
import cn.ixdalia.pianist.pp.player.GLRhythmPlayerView
import cn.ixdalia.pianist.pp.player.LogPlayerView
import cn.ixdalia.pianist.widget.RhythmWaveButton
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import navigation.DefaultNavigationCallback
import device.DeviceUtils
import app.dialog.PlayTogetherFailedDialog
import org.koin.androidx.viewmodel.ext.android.getViewModel
import app.log.AppUtils
import app.log.PreferenceStore
import com.alibaba.android.arouter.launcher.ARouter
import app.tone.SoundFontManager
import app.util.dpToPx
import app.util.formatOneDecimal
import app.util.loadUrl
import app.util.loadUrlWithTransformation
import app.util.runIfAlive
import app.util.runSafely
import app.util.runToastOnActivity
import render.RenderCallback
import com.alibaba.android.arouter.facade.Postcard

class TogetherPlayRhythmScoreFragment : BottomSheetDialogFragment() {

    /**
     * Built on first use, because requireContext() needs an attached fragment. The same dialog is
     * shown for a failed load and for a zero total score.
     */
    private val resultDialog by lazy {
        PlayTogetherFailedDialog(requireContext())
    }

    /**
     * Assigned in onCreateView and returned as the fragment's view.
     */
    private lateinit var dialogRootView: View

    /**
     * Set only in showResult for totals of 80 or more. resume() unpauses the log player view only
     * when it is non-null.
     */
    private var piano: TogetherLogPiano? = null
    private var bottomSheetBehavior: BottomSheetBehavior<FrameLayout>? = null
    /**
     * Created in setupPlayback only when the rhythm carries play_events. releasePlayer sets it
     * back to null, so each later call to it is null-checked.
     */
    private var practiceLogPlayer: PracticeLogPlayer? = null
    /**
     * Set to true by pausePlayback. The play button does nothing unless it is true, and clears it
     * before restarting.
     */
    private var paused = false
    /**
     * Both flags are read from the arguments in loadArguments. They stay null when the fragment
     * has no arguments bundle, and a missing key reads as false.
     */
    private var isHome: Boolean? = false
    private var isTimeLine: Boolean? = false
    /**
     * Checked only on tablets with a total below 80, where "1" moves view_low_score down and shows
     * it.
     */
    private var type: String? = "0"

    /**
     * Note mapping from the rhythm's tone. It is assigned in setupPlayback, and while it is null
     * mapNoteToTone falls back to fixed note numbers.
     */
    private var toneMappingNotes: ToneMappingNotes? = null

    /**
     * Close handlers, dialog callbacks and onDestroyView can all reach dismiss, sometimes one
     * after another. The call goes to the superclass only while a fragment manager is still
     * present.
     */
    override fun dismiss() {
        if (fragmentManager != null) {
            super.dismiss()
        }
    }

    /**
     * Uses the transparent bottom-sheet style. onStart casts the dialog back to BottomSheetDialog,
     * so both must stay in step.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(requireContext(), R.style.TransparentBottomSheetStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with attachToRoot false, because the dialog fragment adds the returned view
        // itself.
        dialogRootView = inflater.inflate(
            R.layout.together_play_rhythm_score_bottom_sheet_dialog_layout,
            container, false
        )
        return dialogRootView
    }

    /**
     * Release runs before dismiss so the player and synths stop with the view. Unless the
     * activity is changing configurations, the host activity is finished when isHome is false,
     * including when the "isHome" key is absent from the
     * arguments. It is kept open when isHome is true or there were no arguments.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        releasePlayer()
        if (!requireActivity().isChangingConfigurations) {
            dismiss()
            if (isHome == false) {
                requireActivity().finish()
            }
        }
    }

    /**
     * Pausing here shows the play button and sets paused, so after the fragment comes back the
     * user restarts playback with that button.
     */
    override fun onPause() {
        super.onPause()
        pausePlayback()
    }

    override fun onStart() {
        super.onStart()
        // keep the soft keyboard hidden
        dialog?.window?.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
        )

        // This cast holds only because onCreateDialog always returns a BottomSheetDialog.
        val bottomSheetDialog = dialog as BottomSheetDialog
        // design_bottom_sheet is the Material container that wraps the inflated layout. Its height
        // is set to the full screen height.
        val bottomSheet = bottomSheetDialog.delegate.findViewById<FrameLayout>(R.id.design_bottom_sheet)
        if (bottomSheet != null) {
            (bottomSheet.layoutParams as CoordinatorLayout.LayoutParams).height = sheetHeight
            // The sheet is forced open and made non-draggable, so a swipe cannot dismiss it and it
            // closes only through close_iv, the dialogs or restart.
            bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet)
            bottomSheetBehavior?.setState(BottomSheetBehavior.STATE_EXPANDED)
            bottomSheetBehavior?.setDraggable(false)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Congas is the default drum font on the left-hand channel. setupPlayback replaces it when
        // the log carries its own tone.
        SoundFontManager.loadSoundFont("congas.sf2",
            PlayHand.left)

        // Must run after the view exists, because setupListeners looks up views through
        // requireView().
        setupListeners()

        // Each wave button starts at its view's radius and grows slightly over 400 ms. For the 240
        // dp button the radius goes from 120 dp to 120 × 1.02 = 122.4 dp.
        view.findViewById<RhythmWaveButton>(R.id.rhythm_low_wb).duration = 400L
        view.findViewById<RhythmWaveButton>(R.id.rhythm_low_wb).maxRadius =
            dpToPx(240) / 2F * 1.02F
        view.findViewById<RhythmWaveButton>(R.id.rhythm_low_wb).initialRadius =
            dpToPx(240) / 2F
        view.findViewById<RhythmWaveButton>(R.id.rhythm_low_wb).setStyle(Paint.Style.FILL)
        // The gradient runs diagonally from a third of the diameter to the full diameter, here
        // from 80 dp to 240 dp, and is clamped outside that range.
        val shader = LinearGradient(dpToPx(240) / 3F, dpToPx(240) / 3F, dpToPx(240).toFloat(), dpToPx(240).toFloat(), Color.parseColor("#FCDB84"), Color.parseColor("#F8B122"), Shader.TileMode.CLAMP)
        view.findViewById<RhythmWaveButton>(R.id.rhythm_low_wb).setColorShader(shader)
        view.findViewById<RhythmWaveButton>(R.id.rhythm_low_wb).setHighlight(false)
        view.findViewById<RhythmWaveButton>(R.id.rhythm_low_wb).interpolator =
            LinearOutSlowInInterpolator()

        // The 135 dp button grows 6 %, from a radius of 67.5 dp to 71.55 dp.
        view.findViewById<RhythmWaveButton>(R.id.rhythm_high_second_wb).duration = 400L
        view.findViewById<RhythmWaveButton>(R.id.rhythm_high_second_wb).maxRadius =
            dpToPx(135) / 2F * 1.06F
        view.findViewById<RhythmWaveButton>(R.id.rhythm_high_second_wb).initialRadius =
            dpToPx(135) / 2F
        view.findViewById<RhythmWaveButton>(R.id.rhythm_high_second_wb).setStyle(Paint.Style.FILL)
        // Both gradient stops use the same color, so this button is filled with a single solid
        // color.
        val shader2 = LinearGradient(dpToPx(135) / 3F, dpToPx(135) / 3F, dpToPx(135).toFloat(), dpToPx(135).toFloat(), Color.parseColor("#FDE29B"), Color.parseColor("#FDE29B"), Shader.TileMode.CLAMP)
        view.findViewById<RhythmWaveButton>(R.id.rhythm_high_second_wb).setColorShader(shader2)
        view.findViewById<RhythmWaveButton>(R.id.rhythm_high_second_wb).setHighlight(false)
        view.findViewById<RhythmWaveButton>(R.id.rhythm_high_second_wb).interpolator =
            LinearOutSlowInInterpolator()

        // The 115 dp button grows from a radius of 57.5 dp to 60.95 dp.
        view.findViewById<RhythmWaveButton>(R.id.rhythm_high_wb).duration = 400L
        view.findViewById<RhythmWaveButton>(R.id.rhythm_high_wb).maxRadius =
            dpToPx(115) / 2F * 1.06F
        view.findViewById<RhythmWaveButton>(R.id.rhythm_high_wb).initialRadius =
            dpToPx(115) / 2F
        view.findViewById<RhythmWaveButton>(R.id.rhythm_high_wb).setStyle(Paint.Style.FILL)
        val shader3 = LinearGradient(dpToPx(115) / 3F, dpToPx(115) / 3F, dpToPx(115).toFloat(), dpToPx(115).toFloat(), Color.parseColor("#FFBD55"), Color.parseColor("#FF8110"), Shader.TileMode.CLAMP)
        view.findViewById<RhythmWaveButton>(R.id.rhythm_high_wb).setColorShader(shader3)
        view.findViewById<RhythmWaveButton>(R.id.rhythm_high_wb).setHighlight(false)
        view.findViewById<RhythmWaveButton>(R.id.rhythm_high_wb).interpolator =
            LinearOutSlowInInterpolator()

        // Tablet-only offsets for the initial layout. showResult overwrites the player_rl and
        // theme_rl margins once the score is known.
        if (DeviceUtils.isTablet(requireContext())) {
            (view.findViewById<TextView>(R.id.sheet_title_tv).layoutParams as RelativeLayout.LayoutParams).topMargin =
                -dpToPx(40).toInt()

            (view.findViewById<RelativeLayout>(R.id.player_rl).layoutParams as RelativeLayout.LayoutParams).topMargin =
                -dpToPx(20).toInt()
            (view.findViewById<RelativeLayout>(R.id.player_rl).layoutParams as RelativeLayout.LayoutParams).leftMargin =
                dpToPx(360).toInt()
            (view.findViewById<RelativeLayout>(R.id.theme_rl).layoutParams as RelativeLayout.LayoutParams).topMargin =
                dpToPx(10).toInt()
            (view.findViewById<RelativeLayout>(R.id.theme_rl).layoutParams as RelativeLayout.LayoutParams).leftMargin =
                dpToPx(360).toInt()

            (view.findViewById<RelativeLayout>(R.id.player_ll).layoutParams as RelativeLayout.LayoutParams).topMargin =
                dpToPx(10).toInt()
        }
        // Runs last, so the result request starts only after the view and its listeners are ready.
        loadArguments()
    }

    /**
     * Read on every onStart, so the sheet height follows the current screen height.
     */
    private val sheetHeight: Int
        get() = AppUtils.getScreenHeight(requireContext())

    /**
     * Reads the launch arguments, decides whether restart is offered, requests the log and reacts
     * to its single LiveData result.
     */
    private fun loadArguments() {
        val logId = arguments?.getString("logId")
        isHome = arguments?.getBoolean("isHome")
        isTimeLine = arguments?.getBoolean("isTimeLine")
        val joinType = arguments?.getString("joinType")
        type = arguments?.getString("type")

        // Restart is shown only when the sheet is not opened from home or the timeline and
        // joinType is not "join". Every other case leaves it invisible.
        requireView().findViewById<LinearLayout>(R.id.restart_ll).visibility = View.INVISIBLE
        when {
            isHome == true -> {
                requireView().findViewById<LinearLayout>(R.id.restart_ll).visibility = View.INVISIBLE
            }
            isTimeLine == true -> {
                requireView().findViewById<LinearLayout>(R.id.restart_ll).visibility = View.INVISIBLE
            }
            joinType == "join" -> {
                requireView().findViewById<LinearLayout>(R.id.restart_ll).visibility = View.INVISIBLE
            }
            else -> {
                requireView().findViewById<LinearLayout>(R.id.restart_ll).visibility = View.VISIBLE
            }
        }

        // Both request paths below deliver their result through the same getTogetherLog LiveData.
        val sheetViewModel: SheetViewModel = getViewModel()
        if (isTimeLine == true) {
            sheetViewModel.viewTimeLineTogetherLog(logId)
        } else {
            sheetViewModel.viewTogetherLog(logId)
        }


        // Observing with viewLifecycleOwner stops updates once the view is destroyed, which
        // matters because the handlers call requireView().
        sheetViewModel.getTogetherLog().observe(viewLifecycleOwner) {result ->
            if (result is Result.Success) {
                val bean = result.data
                if (!bean.ads.isNullOrEmpty()) {
                    // 加载广告图片
                    val adImage = requireView().findViewById<ImageView>(R.id.iv_rhythm_result_ad)
                    // Only the first ad is used. Every backslash is stripped from its source URI,
                    // and the same is done for the target URI when it is clicked.
                    adImage.loadUrlWithTransformation(bean.ads!![0].sourceUri.replace("\\", ""))

                    requireView().findViewById<CardView>(R.id.card_together_rhythm_ad).visibility = View.VISIBLE
                    adImage.setOnClickListener {

                        // Opens the "/pop/Web" route, passing the sheet title and the ad's cleaned
                        // target URL.
                        val postcard: Postcard = ARouter.getInstance().build("/pop/Web")
                        val bundle = Bundle()
                        bundle.putString("title", result.data.sheet?.title)
                        bundle.putString("url", result.data.ads!![0].targetUri.replace("\\", ""))
                        postcard.with(bundle).navigation(requireContext(),
                            DefaultNavigationCallback()
                        )
                    }
                } else {
                    requireView().findViewById<CardView>(R.id.card_together_rhythm_ad).visibility = View.GONE
                }
                // A total of exactly 0.0 is treated like a failed load. Cancelling the dialog
                // releases playback, dismisses the sheet and finishes the activity when isHome is
                // false.
                if (bean.total_score.toDouble() == 0.0) {
                    resultDialog.show()
                    resultDialog.setOnCancelCallback {
                        releasePlayer()
                        dismiss()
                        if (isHome == false) {
                            requireActivity().finish()
                        }
                    }
                } else {
                    showResult(bean)
                }
            } else if (result is Result.Error) {
                // A load error takes the same dialog and cancel path as a zero score.
                resultDialog.show()
                resultDialog.setOnCancelCallback {
                    releasePlayer()
                    dismiss()
                    if (isHome == false) {
                        requireActivity().finish()
                    }
                }
            }
        }
    }

    /**
     * Missing parts of the bean turn into null text through the safe-call chains rather than
     * failing.
     */
    private fun showResult(bean: TogetherLogBean) {
        requireView().findViewById<TextView>(R.id.score_tv).text = bean.total_score.toDouble().formatOneDecimal()
        requireView().findViewById<TextView>(R.id.sheet_title_tv).text = bean.sheet?.title
        requireView().findViewById<TextView>(R.id.theme_score_tv).text = bean.rhythm?.score?.toDouble()?.formatOneDecimal()
        requireView().findViewById<TextView>(R.id.theme_nickname_tv).text = bean.rhythm?.user?.nickname
        requireView().findViewById<TextView>(R.id.player_score_tv).text = bean.piano?.score?.toDouble()?.formatOneDecimal()
        requireView().findViewById<TextView>(R.id.player_nickname_tv).text = bean.piano?.user?.nickname

        requireView().findViewById<ImageView>(R.id.player_avatar_iv).loadUrl(bean.piano?.user?.avatar, R.drawable.icon_avatar_default)
        requireView().findViewById<ImageView>(R.id.theme_avatar_iv).loadUrl(bean.rhythm?.user?.avatar, R.drawable.icon_avatar_default)

        // The cut-off is 80: a total of 79.9 hides player_ll and skips playback, leaving piano
        // null, while 80.0 shows the player and starts playback.
        if (bean.total_score.toDouble() < 80.0) {
            requireView().findViewById<RelativeLayout>(R.id.player_ll).visibility = View.GONE
            requireView().findViewById<View>(R.id.view_low_score).visibility = View.VISIBLE
            requireView().findViewById<View>(R.id.view_low_score1).visibility = View.GONE
            if (DeviceUtils.isTablet(requireContext())) {
                (requireView().findViewById<RelativeLayout>(R.id.player_rl).layoutParams as RelativeLayout.LayoutParams).topMargin =
                    -dpToPx(20).toInt()
                (requireView().findViewById<RelativeLayout>(R.id.player_rl).layoutParams as RelativeLayout.LayoutParams).leftMargin =
                    dpToPx(200).toInt()
                (requireView().findViewById<RelativeLayout>(R.id.theme_rl).layoutParams as RelativeLayout.LayoutParams).topMargin =
                    dpToPx(10).toInt()
                (requireView().findViewById<RelativeLayout>(R.id.theme_rl).layoutParams as RelativeLayout.LayoutParams).leftMargin =
                    dpToPx(200).toInt()
                requireView().findViewById<View>(R.id.view_low_score1).visibility = View.VISIBLE
                // On tablets, type "1" also pushes view_low_score 200 dp down and shows it.
                if (type == "1") {
                    (requireView().findViewById<View>(R.id.view_low_score).layoutParams as RelativeLayout.LayoutParams).topMargin =
                        dpToPx(200).toInt()
                    requireView().findViewById<View>(R.id.view_low_score).visibility = View.VISIBLE
                }
            }
        } else {
            if (DeviceUtils.isTablet(requireContext())) {
                (requireView().findViewById<RelativeLayout>(R.id.player_rl).layoutParams as RelativeLayout.LayoutParams).topMargin =
                    dpToPx(10).toInt()
                (requireView().findViewById<RelativeLayout>(R.id.player_rl).layoutParams as RelativeLayout.LayoutParams).leftMargin =
                    dpToPx(300).toInt()
                (requireView().findViewById<RelativeLayout>(R.id.theme_rl).layoutParams as RelativeLayout.LayoutParams).topMargin =
                    dpToPx(10).toInt()
                (requireView().findViewById<RelativeLayout>(R.id.theme_rl).layoutParams as RelativeLayout.LayoutParams).leftMargin =
                    dpToPx(300).toInt()
                requireView().findViewById<View>(R.id.view_low_score1).visibility = View.VISIBLE
                // This checks the orientation the activity requested, not the current one. On a
                // portrait tablet the panels move to 140 dp and both low-score views are shown.
                if (requireActivity().requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                    (requireView().findViewById<RelativeLayout>(R.id.player_rl).layoutParams as RelativeLayout.LayoutParams).topMargin =
                        dpToPx(10).toInt()
                    (requireView().findViewById<RelativeLayout>(R.id.player_rl).layoutParams as RelativeLayout.LayoutParams).leftMargin =
                        dpToPx(140).toInt()
                    (requireView().findViewById<RelativeLayout>(R.id.theme_rl).layoutParams as RelativeLayout.LayoutParams).topMargin =
                        dpToPx(10).toInt()
                    (requireView().findViewById<RelativeLayout>(R.id.theme_rl).layoutParams as RelativeLayout.LayoutParams).leftMargin =
                        dpToPx(140).toInt()
                    requireView().findViewById<View>(R.id.view_low_score).visibility = View.VISIBLE
                    requireView().findViewById<View>(R.id.view_low_score1).visibility = View.VISIBLE
                } else {
                    requireView().findViewById<View>(R.id.view_low_score).visibility = View.GONE
                    requireView().findViewById<View>(R.id.view_low_score1).visibility = View.GONE
                }
            } else {
                requireView().findViewById<View>(R.id.view_low_score).visibility = View.GONE
                requireView().findViewById<View>(R.id.view_low_score1).visibility = View.GONE
            }
            // Stored before playback starts, so resume() can unpause the log player view later.
            piano = bean.piano
            requireView().findViewById<RelativeLayout>(R.id.player_ll).visibility = View.VISIBLE
            setupPlayback(bean)
        }
    }

    /**
     * Unpauses only the log player view. startFreePlay restarts the rhythm practice and the log
     * player separately.
     */
    private fun resume() {
        if (piano != null) {
            requireView().findViewById<LogPlayerView>(R.id.log_player).setPaused(false)
        }
    }

    /**
     * Starts a free-play practice over the rhythm view's whole tick range and starts the log
     * player from position 0. Both the initial playback and the play button go through this path.
     */
    private fun startFreePlay() {
        val practiceEntry = PracticeEntry()
        practiceEntry.phase = PracticePhase.freePlay
        practiceEntry.hand = PlayHand.all
        practiceEntry.finishedParts = 0
        practiceEntry.eventModel = 2

        val glRhythmPlayerView = requireView().findViewById<GLRhythmPlayerView>(R.id.rhythm_player_view)

        // The start and end ticks are truncated to Int before they are stored in the entry.
        practiceEntry.startTick = glRhythmPlayerView.getRhythmStart().toInt()
        practiceEntry.endTick = glRhythmPlayerView.getRhythmEnd().toInt()

        practiceEntry.performCategory = 2

        glRhythmPlayerView.startPractice(practiceEntry)
        // When the rhythm has no play_events there is no log player, so only the rhythm view's
        // practice starts.
        practiceLogPlayer?.start(0)

        requireView().findViewById<ImageView>(R.id.play_iv).visibility = View.GONE
    }

    /**
     * Can be called more than once. The player part runs only while practiceLogPlayer is set, but
     * the device and synth resets run on every call.
     */
    private fun releasePlayer() {
        val player = practiceLogPlayer
        if (player != null) {
            // The listener is cleared before stop and the field is set to null afterwards, so
            // later events and later releases skip this player.
            player.setEventListener(null as PracticeLogPlayer.PlayerEventListener?)
            practiceLogPlayer?.stop()
            practiceLogPlayer = null
        }

        PPDeviceHolder.device().resetAll()
        SoundFontManager.resetSynths()
    }

    /**
     * Uses the nullable view, so widget updates are skipped when no view exists. paused is set
     * regardless.
     */
    private fun pausePlayback() {
        view?.findViewById<LogPlayerView>(R.id.log_player)?.setPaused(true)
        view?.findViewById<ImageView>(R.id.play_iv)?.visibility = View.VISIBLE
        paused = true
    }

    /**
     * Every time the log player view reports onStart, playback is paused and the play button
     * appears, so the replay waits for the user to press play.
     */
    private fun setupListeners() {
        val logPlayerView = requireView().findViewById<LogPlayerView>(R.id.log_player)
        logPlayerView.setOnLogPlayerCallback(object : RenderCallback {
            override fun onStart() {
                pausePlayback()
            }

            override fun onStop() {}
        })

        val closeIv = requireView().findViewById<ImageView>(R.id.close_iv)
        // Same release, dismiss and finish sequence as the failure dialog's cancel path.
        closeIv.setOnClickListener { v: View? ->
                releasePlayer()
                dismiss()
                if (isHome == false) {
                    requireActivity().finish()
                }
            }

        val restartLl = requireView().findViewById<LinearLayout>(R.id.restart_ll)
        restartLl.setOnClickListener {
            // While the "together_role_duplication" preference is true, restart only shows a
            // toast.
            if (PreferenceStore.getInstance().getBoolean("together_role_duplication", false) == true) {
                runToastOnActivity(R.string.together_role_null)
            } else {
                // Otherwise playback is released and the sheet dismissed, then "begin-" plus the
                // user id is sent over the room's web socket. Tablets use TogetherRoomFragment and
                // phones use TogetherRoomActivity, and nothing is sent when that instance or its
                // service is null.
                releasePlayer()
                dismiss()
                if (DeviceUtils.isTablet(requireContext())) {
                    TogetherRoomFragment.getInstance()
                        ?.webSocketService
                        ?.let { service -> service.send("begin-" + PNApp.getUserId()) }
                } else {
                    TogetherRoomActivity.getInstance()
                        ?.webSocketService
                        ?.let { service -> service.send("begin-" + PNApp.getUserId()) }
                }
            }
        }

        val playIv = requireView().findViewById<ImageView>(R.id.play_iv)
        // Acts only after a pause: it unpauses the replay view, hides the button and restarts
        // practice and the log player from the beginning.
        playIv.setOnClickListener {
            if (paused) {
                resume()
                paused = false
                requireView().findViewById<ImageView>(R.id.play_iv).visibility = View.GONE
                startFreePlay()
            }
        }
    }

    /**
     * Notes 52, 53 and 55 map to the tone's low, middle and high notes, and any other note maps to
     * low. With no mapping each note keeps its own number and others become 52. For example, note
     * 60 with low = 36 gives 36.
     */
    private fun mapNoteToTone(note: Int): Int {
        return when (note) {
            52 -> toneMappingNotes?.low ?: 52 // 低头
            53 -> toneMappingNotes?.middle ?: 53// 中头
            55 -> toneMappingNotes?.high ?: 55 // 高头
            else -> toneMappingNotes?.low ?: 52
        }
    }

    /**
     * Forwards player callbacks to the fragment it is given. Each body runs inside runIfAlive, and
     * play events also run inside runSafely before reaching onReplayEvent.
     */
    private inner class ReplayPlayerListener(private val _fragment: TogetherPlayRhythmScoreFragment) : PracticeLogPlayer.PlayerEventListener {
        override fun onAutoPlayEvent(event: LogReplayEvent?) {
        }

        /**
         * When the player stops, the play button is shown again so the user can restart.
         */
        override fun onPlayerStop(stopped: Boolean) {
            this.runIfAlive {
                val playIv = _fragment.view?.findViewById<ImageView>(R.id.play_iv)
                if (playIv != null) {
                    playIv.visibility = View.VISIBLE
                }
            }
        }

        override fun onPause(isPaused: Boolean) {
        }

        override fun onTimestampUpdate(timestamp: Long, duration: Long) {
        }

        override fun onPlayEvent(event: LogReplayEvent) {
            this.runIfAlive {
                runSafely {
                    _fragment.onReplayEvent(event)
                }
            }
        }
    }

    /**
     * Loads the log's own tone, if it has one, as "<filename>.sf2" on the left-hand channel. It
     * stores the tone's note mapping, which may be null, and builds the log player from the
     * rhythm's play_events.
     */
    private fun setupPlayback(bean: TogetherLogBean?) {
        if (bean?.rhythm != null && bean.rhythm?.tone != null) {
            SoundFontManager.loadSoundFont(
                bean.rhythm?.tone?.filename + ".sf2",
                PlayHand.left
            )
        }

        toneMappingNotes = bean?.rhythm?.tone?.notes

        if (bean?.rhythm != null && bean.rhythm?.play_events != null) {
            practiceLogPlayer = PracticeLogPlayer(
                bean.rhythm?.play_events,
                true
            )

            // The baseline is read from the rhythm view, so that view must already hold its MIDI
            // events when this runs.
            val rhythmMidiEvents = view?.findViewById<GLRhythmPlayerView>(R.id.rhythm_player_view)?.getRhythmMidiEvents()

            // firstOrNull yields null if no event carries a noteMessage, or the view or event list
            // is missing, and the baseline is then skipped. The matching event's timestamp becomes
            // the replay baseline.
            val firstEvent = rhythmMidiEvents?.firstOrNull { it.noteMessage != null }
            if (firstEvent != null) {
                practiceLogPlayer?.setPlayBaseline(firstEvent.timestamp.toInt())
            }

            practiceLogPlayer?.setEventListener(ReplayPlayerListener(this))
        }

        // Free play and the replay start even when no log player was built.
        startFreePlay()
        startReplay(bean?.piano)

    }

    /**
     * The log view is unpaused before the replay is loaded. With replayTogether the piano log
     * plays alongside the rhythm.
     */
    private fun startReplay(piano: TogetherLogPiano?) {
        val logPlayerView = requireView().findViewById<LogPlayerView>(R.id.log_player)
        logPlayerView.setPaused(false)
        logPlayerView.loadReplayTogether(LogReplayEntry.create(piano), false, true)
    }

    /**
     * Ignores null events and types other than noteOn and noteOff, comparing types without regard
     * to case.
     */
    private fun onReplayEvent(event: LogReplayEvent?) {
        event ?: return
        if ("noteOn".equals(event.type, ignoreCase = true)) {

            // Each noteOn sounds the mapped tone twice at velocity 125 on the left-hand channel.
            for (i in 0..1) {
                SoundFontManager.noteOn(
                    mapNoteToTone(event.note.toInt()), 125,
                    PlayHand.left
                )
            }
            val playNote = PlayNote(
                0, 0, event.note, event.hit,
                event.playHand()
            )
            playNote.star = event.star
            playNote.score = event.score
            // Both branches scroll the rhythm view to the event's index with its score. Only the
            // hit state stored on playNote differs.
            if (event.hit == 1) {
                playNote.hitState = PlayHitState.hit
                view?.findViewById<GLRhythmPlayerView>(R.id.rhythm_player_view)?.setScrollPosition(event.index, event.score)
            } else {
                playNote.hitState = PlayHitState.nonsense
                view?.findViewById<GLRhythmPlayerView>(R.id.rhythm_player_view)?.setScrollPosition(event.index, event.score)
            }
        } else if ("noteOff".equals(event.type, ignoreCase = true)) {
            // Sent twice, matching the two noteOn calls. It uses the mapped tone, like noteOn.
            for (i in 0..1) {
                SoundFontManager.noteOff(
                    mapNoteToTone(event.note.toInt()),
                    PlayHand.left
                )
            }
        }
    }
}
