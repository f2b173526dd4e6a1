/*
 * Shows the result of a together-play session as a full-screen bottom sheet. It loads a log by id
 * through SheetViewModel, then shows the scores, an optional ad, and either a low-score view or a
 * replay. The replay runs two players side by side. A PracticeLogPlayer replays the rhythm
 * partner's recorded drum events through SoundFontManager's left-hand synth and scrolls the
 * GLRhythmPlayerView, while the LogPlayerView replays the piano log. The fields logPlayer,
 * isPaused, piano and toneNotes are shared by setup, pause/resume and teardown, and the server
 * result arrives asynchronously after onViewCreated has wired the views.
 */
package cn.ixdalia.pianist.fragment

import android.app.Dialog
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

import com.alibaba.android.arouter.launcher.ARouter

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import org.koin.androidx.viewmodel.ext.android.getViewModel

import render.RenderCallback

import app.dialog.PlayTogetherFailedDialog
import app.log.AppUtils
import app.log.PreferenceStore
import app.tone.SoundFontManager
import app.util.dpToPx
import app.util.formatOneDecimal
import app.util.loadUrl
import app.util.loadUrlWithTransformation
import app.util.runIfAlive
import app.util.runSafely
import app.util.showToastFromFragment

import device.DeviceUtils
import app.util.StatusBarUtil

import navigation.DefaultNavigationCallback

class TogetherPlayPianoScoreFragment : BottomSheetDialogFragment() {
    private lateinit var dialogRootView: View
    /**
     * Set only when the total score is at least 80; until then resumePlayer does nothing.
     */
    private var piano: TogetherLogPiano? = null
    private var behavior: BottomSheetBehavior<FrameLayout>? = null
    /**
     * Created in setupReplay only when the rhythm has play_events, and set back to null by
     * stopPlayback, so every later use goes through a null check.
     */
    private var logPlayer: PracticeLogPlayer? = null
    /**
     * Set by pausePlayback (from onPause or the LogPlayerView stop callback); the play button
     * reacts only while this is true.
     */
    private var isPaused = false

    /**
     * Shown on a failed result or a zero total score; its cancel callback closes the sheet the
     * same way close() does.
     */
    val loadingDialog by lazy { PlayTogetherFailedDialog(requireContext()) }
    /**
     * Read from the arguments in initViewModel and stays null when there are no arguments; every
     * check compares with true or false, so null neither finishes the activity nor hides the
     * restart button by itself.
     */
    private var isHome: Boolean? = false
    private var toneNotes:ToneMappingNotes? =null
    /**
     * Dismisses only while the fragment has a fragment manager, so the repeated dismiss calls from
     * close, the click handlers and the dialog callbacks are skipped once it is no longer
     * attached.
     */
    override fun dismiss() {
        if(fragmentManager!=null)
            super.dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        BottomSheetDialog(requireContext(), R.style.TransparentBottomSheetStyle)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(
        R.layout.together_play_piano_score_bottom_sheet_dialog_layout, container,
        false
    ).apply {
        dialogRootView = this
    }
    /**
     * Any teardown of the view goes through close(): playback stops, the device and synths are
     * reset, and the host activity finishes unless isHome is true. While the activity is changing
     * configurations only playback stops; the sheet is recreated with it.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        if (requireActivity().isChangingConfigurations) stopPlayback() else close()
    }

    private fun close() {
        stopPlayback()
        dismiss()
        if (isHome==false) requireActivity().finish()
    }

    override fun onPause() {
        super.onPause()
        pausePlayback()
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
        // The sheet is given the full screen height, opened fully expanded and made non-draggable,
        // so the user cannot swipe it partly closed.
        val bottomSheetDialog = dialog as BottomSheetDialog
        val bottomSheet =
            bottomSheetDialog.delegate.findViewById<FrameLayout>(R.id.design_bottom_sheet)
        if (bottomSheet != null) {
            val layoutParams =
                bottomSheet.layoutParams as CoordinatorLayout.LayoutParams
            layoutParams.height = getSheetHeight()
            behavior = BottomSheetBehavior.from(bottomSheet)
            behavior?.state = BottomSheetBehavior.STATE_EXPANDED
            behavior?.isDraggable = false
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The top spacer is sized to getStatusBarHeight so the content starts below the status bar
        // area.
        requireView().findViewById<View>(R.id.state_bar).layoutParams.height =
            getStatusBarHeight()
        // Congas are loaded as the default left-hand sound font; setupReplay loads the rhythm's
        // own tone over it when the log has one.
        SoundFontManager.loadSoundFont("congas.sf2", PlayHand.left)
        // Listeners are bound before initViewModel, so close and play respond even before the log
        // result arrives.
        bindListeners()
        requireView().findViewById<RhythmWaveButton>(R.id.rhythm_low_wb)?.setDuration(400)
        // The pulse grows from half the 240dp diameter to 2% beyond it (120dp to 122.4dp); the two
        // smaller buttons below grow by 6% (for 135dp, 67.5dp to 71.55dp).
        requireView().findViewById<RhythmWaveButton>(R.id.rhythm_low_wb)?.setMaxRadius(dpToPx(240) / 2f * 1.02f)
        requireView().findViewById<RhythmWaveButton>(R.id.rhythm_low_wb)?.setInitialRadius(dpToPx(240) /2f)
        requireView().findViewById<RhythmWaveButton>(R.id.rhythm_low_wb)?.setStyle(Paint.Style.FILL)
        // The gradient runs diagonally from one third of the button's size to its full size; CLAMP
        // extends the end colors past both ends.
        val shader = LinearGradient(
            (dpToPx(240) /3f),(dpToPx(240)/3f) ,
            (dpToPx(240)).toFloat(),
            (dpToPx(240)).toFloat(),
            Color.parseColor("#FCDB84"), Color.parseColor("#F8B122"), Shader.TileMode.CLAMP
        )
        requireView().findViewById<RhythmWaveButton>(R.id.rhythm_low_wb)?.setColorShader(shader)
        requireView().findViewById<RhythmWaveButton>(R.id.rhythm_low_wb)?.setHighlight(false)
        requireView().findViewById<RhythmWaveButton>(R.id.rhythm_low_wb)?.setInterpolator(LinearOutSlowInInterpolator())

        requireView().findViewById<RhythmWaveButton>(R.id.rhythm_high_second_wb)?.setDuration(400)
        requireView().findViewById<RhythmWaveButton>(R.id.rhythm_high_second_wb)?.setMaxRadius(dpToPx(135) /2f * 1.06f)
        requireView().findViewById<RhythmWaveButton>(R.id.rhythm_high_second_wb)?.setInitialRadius((dpToPx(135)) / 2f)
        requireView().findViewById<RhythmWaveButton>(R.id.rhythm_high_second_wb)?.setStyle(Paint.Style.FILL)
        // Both gradient stops use the same color, so this button is filled with one flat color.
        val shader1 = LinearGradient(
            (dpToPx(135) /3f),
            (dpToPx(135) /3f),
            (dpToPx(135)).toFloat(),
            (dpToPx(135)).toFloat(),
            Color.parseColor("#FDE29B"), Color.parseColor("#FDE29B"), Shader.TileMode.CLAMP
        )
        requireView().findViewById<RhythmWaveButton>(R.id.rhythm_high_second_wb)?.setColorShader(shader1)
        requireView().findViewById<RhythmWaveButton>(R.id.rhythm_high_second_wb)?.setHighlight(false)
        requireView().findViewById<RhythmWaveButton>(R.id.rhythm_high_second_wb)
            ?.setInterpolator(LinearOutSlowInInterpolator())
        requireView().findViewById<RhythmWaveButton>(R.id.rhythm_high_wb)?.setDuration(400)
        requireView().findViewById<RhythmWaveButton>(R.id.rhythm_high_wb)?.setMaxRadius(dpToPx(115) /2f * 1.06f)
        requireView().findViewById<RhythmWaveButton>(R.id.rhythm_high_wb)?.setInitialRadius(dpToPx(115) /2f)
        requireView().findViewById<RhythmWaveButton>(R.id.rhythm_high_wb)?.setStyle(Paint.Style.FILL)
        val shader2 = LinearGradient(
            (dpToPx(115) /3f),
            (dpToPx(115)/3f),
            (dpToPx(115)).toFloat(),
            (dpToPx(115)).toFloat(),
            Color.parseColor("#FFBD55"), Color.parseColor("#FF8110"), Shader.TileMode.CLAMP
        )
        requireView().findViewById<RhythmWaveButton>(R.id.rhythm_high_wb)?.setColorShader(shader2)
        requireView().findViewById<RhythmWaveButton>(R.id.rhythm_high_wb)?.setHighlight(false)
        requireView().findViewById<RhythmWaveButton>(R.id.rhythm_high_wb)
            ?.setInterpolator(LinearOutSlowInInterpolator())
        // Runs last because the result handlers write into the views configured above.
        initViewModel()

    }

    fun getSheetHeight(): Int {
        return AppUtils.getScreenHeight(requireContext())

    }

    /**
     * Returns half of the status bar height on tablets and phones alike.
     */
    fun getStatusBarHeight(): Int {
        return if (DeviceUtils.isTablet(requireActivity())) {
            (StatusBarUtil.getStatusBarHeight(requireContext())) / 2
        } else {

            (StatusBarUtil.getStatusBarHeight(requireContext())) / 2
        }
    }
    /**
     * Reads logId, isHome and joinType from the arguments, sets the restart button, then requests
     * the log.
     */
    fun initViewModel(){
        val logId = arguments?.getString("logId")
        isHome = arguments?.getBoolean("isHome")
        val join = arguments?.getString("joinType")
        // The restart button starts invisible and becomes visible only when isHome is not true and
        // joinType is not "join"; with no arguments at all it becomes visible.
        requireView().findViewById<LinearLayout>(R.id.restart_ll)?.setVisibility(View.INVISIBLE)
        if(isHome==true)
            requireView().findViewById<LinearLayout>(R.id.restart_ll)?.setVisibility(View.INVISIBLE)
         else {
             if(join=="join")
                 requireView().findViewById<LinearLayout>(R.id.restart_ll)?.setVisibility(View.INVISIBLE)
             else
                 requireView().findViewById<LinearLayout>(R.id.restart_ll)?.setVisibility(View.VISIBLE)
         }

        val viewModel= getViewModel<SheetViewModel>()

        viewModel.viewTogetherLog(logId)
        // Observing with viewLifecycleOwner stops delivery once the view is destroyed, so the
        // handlers' requireView calls run only while the view exists.
        viewModel.getTogetherLog().observe(viewLifecycleOwner, { onResultChanged(it) })

    }
    /**
     * A Success result must carry a TogetherLogBean, or the cast throws. An Error result shows the
     * failure dialog, and any other Result case does nothing.
     */
    private fun onResultChanged(result:Result<*>){
        when (result) {
            is Result.Success<*> -> {
                val data = result.data as TogetherLogBean

                if(!data?.ads.isNullOrEmpty()){

                    // Only the first ad is used, with every backslash removed from its image URI
                    // before loading.
                    requireView().findViewById<ImageView>(R.id.iv_rhythm_result_ad)!!.loadUrlWithTransformation(data.ads!![0].sourceUri.replace("\\", ""))


                    requireView().findViewById<CardView>(R.id.card_together_piano_ad)?.setVisibility(View.VISIBLE)
                    requireView().findViewById<ImageView>(R.id.iv_rhythm_result_ad)?.setOnClickListener { onAdClick(result,it) }

                }else{

                    requireView().findViewById<CardView>(R.id.card_together_piano_ad)?.setVisibility(View.GONE)
                }
                // A total score of exactly 0.0 is handled like an error: no scores are shown and
                // the failure dialog takes over.
                if(data.total_score.toDouble() == 0.0){

                    loadingDialog.show()
                    loadingDialog.setOnCancelCallback {
                        stopPlayback()
                        dismiss()
                        if(isHome == false) requireActivity().finish()
                    }
                }else {
                    showScores(data)
                }
            }
            is Result.Error -> {
                loadingDialog.show()
                loadingDialog.setOnCancelCallback {
                    stopPlayback()
                    dismiss()
                    if(isHome == false) requireActivity().finish()
                }
            }
        }
    }
    /**
     * Opens the "/pop/Web" route with the sheet title and the first ad's target URI, backslashes
     * removed. The listener is registered only when ads is non-empty, so index 0 exists for that
     * data.
     */
    private fun onAdClick(result: Result<*>,view: View){
        val data = (result as Result.Success<*>).data as TogetherLogBean
        var router = ARouter.getInstance().build("/pop/Web")
        var bundle = Bundle()
        bundle.putString(
            "title",
            data.sheet?.title
        )
        bundle.putString("url", data.ads!![0].targetUri.replace("\\", ""))
        router.with(bundle).navigation(requireContext(), DefaultNavigationCallback())

    }
    /**
     * Fills the titles, nicknames, avatars and scores, each score formatted to one decimal; a
     * missing rhythm or piano score leaves its text null.
     */
    fun showScores(data: TogetherLogBean) {

        requireView().findViewById<TextView>(R.id.score_tv)?.setText(
                data.total_score.toDouble().formatOneDecimal()
            )
        requireView().findViewById<TextView>(R.id.sheet_title_tv)?.setText( data.sheet?.title)
        requireView().findViewById<TextView>(R.id.theme_score_tv)?.setText(data.rhythm?.score?.let {
                it.toDouble().formatOneDecimal()
            })
        requireView().findViewById<TextView>(R.id.theme_nickname_tv)?.setText( data.rhythm?.user?.nickname)
        requireView().findViewById<TextView>(R.id.player_score_tv)?.setText( data.piano?.score?.let {
                it.toDouble().formatOneDecimal()
            })
        requireView().findViewById<TextView>(R.id.player_nickname_tv)?.setText(data.piano?.user?.nickname)
        requireView().findViewById<ImageView>(R.id.player_avatar_iv)?.loadUrl(data.piano?.user?.avatar, R.drawable.icon_avatar_default)
        requireView().findViewById<ImageView>(R.id.theme_avatar_iv)?.loadUrl(data.rhythm?.user?.avatar, R.drawable.icon_avatar_default)
        // Below 80 the player section is hidden and no replay starts, so piano stays null. For
        // example, 79.9 shows the low-score view, while 80.0 stores piano and calls setupReplay.
        if (data.total_score.toDouble()<80) {
            requireView().findViewById<RelativeLayout>(R.id.player_ll)?.setVisibility(View.GONE)
            requireView().findViewById<View>(R.id.view_low_score)?.setVisibility(View.VISIBLE)
        } else {
            piano = data.piano
            requireView().findViewById<RelativeLayout>(R.id.player_ll)?.setVisibility(View.VISIBLE)
            requireView().findViewById<View>(R.id.view_low_score)?.setVisibility(View.GONE)
            setupReplay(data)
        }
    }

    /**
     * Unlike close(), this finishes the activity whatever isHome holds. The later onDestroyView
     * runs close() again, which is harmless because logPlayer is already null and dismiss is
     * guarded.
     */
    private fun onCloseClick(view: View) {
        stopPlayback()
        dismiss()
        requireActivity().finish()
    }

    /**
     * When the "together_role_duplication" preference is true, only a toast is shown and the sheet
     * stays. Otherwise playback stops, the sheet closes, and "begin-" plus the user id is sent
     * over the room's web socket: the tablet fragment's on tablets, the activity's on phones.
     * Nothing is sent if that instance or its service is null.
     */
    private fun onRestartClick(view: View) {
        var roleIsClone = PreferenceStore.getInstance()
            .get("together_role_duplication", false)
        if(roleIsClone==true) {
            showToastFromFragment(R.string.together_role_null)
            return
        }

         stopPlayback()
        dismiss()
        if (DeviceUtils.isTablet(requireContext())) {
            TogetherRoomFragment.getInstance()?.webSocketService?.send("begin-" + PNApp.getUserId())
        } else {
            TogetherRoomActivity.getInstance()?.webSocketService?.send("begin-" + PNApp.getUserId())
        }
    }

    /**
     * Resuming restarts free play, so the rhythm replay starts again from timestamp 0 rather than
     * from where it paused.
     */
    private fun onPlayClick(view: View) {
        if (isPaused) {
            resumePlayer()
            isPaused = false
            requireView().findViewById<ImageView>(R.id.play_iv)?.setVisibility(View.GONE)
            startFreePlay()
        }
    }

    fun resumePlayer() {
        if (piano != null) {
            requireView().findViewById<LogPlayerView>(R.id.log_player)?.setPaused(false)
        }
    }

    /**
     * Builds a free-play PracticeEntry for both hands that spans the rhythm view's start to end
     * ticks, starts it on the view, then starts logPlayer if one exists. The rhythm view must
     * exist, or the non-null assertion throws.
     */
    fun startFreePlay() {
        val practiceEntry = PracticeEntry()
        practiceEntry.phase = PracticePhase.freePlay
        practiceEntry.hand = PlayHand.all
        practiceEntry.finishedParts = 0
        practiceEntry.eventModel = 2
        val rhythmView = requireView().findViewById<GLRhythmPlayerView>(R.id.rhythm_player_view)!!
        practiceEntry.startTick = rhythmView.getRhythmStart().toInt()
        practiceEntry.endTick = rhythmView.getRhythmEnd().toInt()
        practiceEntry.performCategory = 2
        rhythmView.startPractice(practiceEntry)
        logPlayer?.start(0.0.toLong())
        requireView().findViewById<ImageView>(R.id.play_iv)?.setVisibility(View.GONE)
    }

    /**
     * The listener is cleared before stop, so the stopped player no longer reaches this fragment's
     * views. The device and synths are reset even when there is no logPlayer.
     */
    private fun stopPlayback() {
        if (logPlayer != null) {
            logPlayer!!.setEventListener(null)
            logPlayer!!.stop()
        }
        logPlayer = null
        PPDeviceHolder.device().resetAll()
        SoundFontManager.resetSynths()
    }

    /**
     * Only the LogPlayerView is paused here; the play button is shown so that onPlayClick can
     * resume.
     */
    private fun pausePlayback() {

        requireView().findViewById<LogPlayerView>(R.id.log_player)?.setPaused(true)
        requireView().findViewById<ImageView>(R.id.play_iv)?.setVisibility(View.VISIBLE)
        isPaused = true
    }

    // Maps the recorded drum notes onto the notes of the rhythm's tone
    fun mapNoteToTone(note: Int): Int {
        when (note) {
            // For example, with tone notes present, 53 maps to their middle note; with no tone
            // notes, 53 stays 53, and any unlisted note such as 60 falls back to the low note or
            // 52.
            52 -> return toneNotes?.low ?: 52
            53 -> return toneNotes?.middle ?: 53
            55 -> return toneNotes?.high ?: 55
            else -> return toneNotes?.low ?: 52
        }
    }

    fun setupReplay(data: TogetherLogBean?) {
        // The rhythm's tone file, with ".sf2" appended, is loaded onto the left hand and replaces
        // the congas. toneNotes is assigned even when null, which makes mapNoteToTone return its
        // fallback notes.
        if(data?.rhythm!=null &&data?.rhythm?.tone!=null)
            SoundFontManager.loadSoundFont(
                data?.rhythm?.tone?.filename + ".sf2",
                PlayHand.left
            )
        toneNotes = data?.rhythm?.tone?.notes
        val playEvents = data?.rhythm?.play_events
        if (playEvents != null) {
            logPlayer = PracticeLogPlayer(playEvents, true)
            val scoreView = requireView().findViewById<GLRhythmPlayerView>(R.id.rhythm_player_view)
            // The playback baseline is the timestamp of the first rhythm event that carries a note
            // message. It is left unset when the view or its event list is null, or when no event
            // carries a note message.
            val firstNoteEvent = scoreView?.getRhythmMidiEvents()
                ?.firstOrNull { it.noteMessage != null }
            if (firstNoteEvent != null) {
                logPlayer?.setPlayBaseline(firstNoteEvent.timestamp.toInt())
            }
            // Each replayed event goes through runIfAlive and runSafely before playEvent touches
            // the views; a stop shows the play button again.
            logPlayer?.setEventListener(object : PracticeLogPlayer.PlayerEventListener {
                override fun onPlayEvent(event: LogReplayEvent) {
                    runIfAlive {
                        runSafely { playEvent(event) }
                    }
                }

                override fun onTimestampUpdate(timestamp: Long, total: Long) {}
                override fun onPlayerStop(force: Boolean) {
                    runIfAlive {
                        requireView().findViewById<ImageView>(R.id.play_iv)?.setVisibility(View.VISIBLE)
                    }
                }

                override fun onPause(pause: Boolean) {}
                override fun onAutoPlayEvent(event: LogReplayEvent?) {}
            })
        }
        // Runs even when there are no play_events; then logPlayer is null and only the rhythm
        // view's practice starts.
        startFreePlay()

        // The piano log replays in the LogPlayerView at the same time as the rhythm replay.
        loadLogPiano(data?.piano)

    }


    /**
     * A noteOn sounds the mapped note and scrolls the rhythm view to the event's index and score,
     * whether or not it was a hit. A noteOff releases the mapped note, and any other event type is
     * ignored.
     */
    fun playEvent(event:LogReplayEvent?) {
        if (event == null) return
        val isNoteOn = "noteOn".equals(event.type, ignoreCase = true)
        if (isNoteOn) {
            // The note is triggered twice at velocity 125; the noteOff branch below releases it
            // twice as well, so every on has a matching off.
            repeat(2){SoundFontManager.noteOn(mapNoteToTone(event.note.toInt()), 125, PlayHand.left)}

            val playNote = PlayNote(0, 0, event.note, event.hit, event.playHand())
            playNote.star = event.star
            playNote.score = event.score
            if (event.hit == 1) {
                playNote.hitState = PlayHitState.hit
                requireView().findViewById<GLRhythmPlayerView>(R.id.rhythm_player_view)
                    ?.setScrollPosition(event.index, event.score)
            } else {
                playNote.hitState = PlayHitState.nonsense
                requireView().findViewById<GLRhythmPlayerView>(R.id.rhythm_player_view)
                    ?.setScrollPosition(event.index, event.score)
            }
        } else if ("noteOff".equals(event.type, ignoreCase = true)) {

            repeat(2){  SoundFontManager.noteOff(mapNoteToTone(event.note.toInt()), PlayHand.left)}

        }

    }


    /**
     * Unpauses the LogPlayerView, then loads a replay entry built from the piano log, which may be
     * null.
     */
    fun loadLogPiano(piano: TogetherLogPiano?) {
        requireView().findViewById<LogPlayerView>(R.id.log_player)?.setPaused(false)
        requireView().findViewById<LogPlayerView>(R.id.log_player)?.loadReplayTogether(
            LogReplayEntry.create(
                piano
            ), false, true
        )
    }


    fun bindListeners() {
        // When the piano replay stops, the sheet goes into the paused state so that the play
        // button can restart both replays.
        requireView().findViewById<LogPlayerView>(R.id.log_player)?.setOnLogPlayerCallback(object :
            RenderCallback {
            override fun onStop() {
                pausePlayback()
            }
        })
        requireView().findViewById<ImageView>(R.id.close_iv)?.setOnClickListener { view -> onCloseClick(view) }
        requireView().findViewById<LinearLayout>(R.id.restart_ll)?.setOnClickListener { view -> onRestartClick(view) }
        requireView().findViewById<ImageView>(R.id.play_iv)?.setOnClickListener { view -> onPlayClick(view) }
    }

}
