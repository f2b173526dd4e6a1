/*
 * Hosts a rhythm editor for one sheet. The arguments carry a sheet id, a title and play progress;
 * initData reads them, and the view model's rhythm list reaches setupPlayerView, which configures
 * a RhythmEditPlayerView from the progress data and the first stage item. Key touches on the
 * player come back through NoteCallback into configureRhythmEditing, which opens the picker dialog
 * and, on selection, marks one note, sets a whole-song rhythm or relabels the prelude button,
 * while enabling and disabling buttons so per-note and whole-song editing exclude each other.
 * Saving sorts the player's rhythm settings, encodes them as JSON and uploads them through the
 * view model, whose result closes the loading dialog.
 */
package cn.ixdalia.pianist.fragment

import android.os.Bundle
import android.util.Base64
import android.util.SparseArray
import android.widget.Button
import android.widget.TextView
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.databinding.FragmentRhytmEditBinding
import cn.ixdalia.pianist.midi.SheetParser
import cn.ixdalia.pianist.midi.entity.PlayHand
import cn.ixdalia.pianist.model.SheetViewModel
import cn.ixdalia.pianist.pojo.LayoutStyle
import cn.ixdalia.pianist.pojo.PlayProgressBean
import cn.ixdalia.pianist.pojo.Result
import cn.ixdalia.pianist.pojo.Rhythm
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
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import dialog.LoadingDialog
import app.dialog.RhythmDifficultyDialog
import app.dialog.SettingRhythmDialog
import org.koin.androidx.viewmodel.ext.android.getViewModel
import render.NotePosition
import render.NoteState
import render.NoteTouchListener
import render.PlaybackListener
import app.tone.SoundFontManager
import app.util.encodeBase64
import app.util.runIfAlive
import app.util.showLeakDialogSafely
import app.util.showToastFromFragment

class RhythmEditFragment : BaseVMFragment<SheetViewModel, FragmentRhytmEditBinding>() {

    companion object {
        /**
         * Stores the title under "sheetTitle" and the progress as a Parcelable; initData reads
         * these keys back, so renaming one side alone loses the value.
         */
        fun newInstance(
            sheetId: String,
            cursorTitle: String,
            playProgress: PlayProgressBean,
        ): RhythmEditFragment {
            val fragment = RhythmEditFragment()
            val bundle = Bundle().apply {
                putString("sheetId", sheetId)
                putString("sheetTitle", cursorTitle)
                putParcelable("playProgress", playProgress)
            }
            fragment.arguments = bundle
            return fragment
        }
    }

    private var playProgress: PlayProgressBean? = null
    private var stageItem: StageItem? = null
    /**
     * Marks a running audition; only onSectionChanged sets it true, and the listen button,
     * onReplay and nothing else clear it.
     */
    private var listening = false
    /**
     * Filled by setupPlayerView once the rhythms load; showAdditionDialog refuses to open while
     * this is null or empty.
     */
    private var rhythms: ArrayList<Rhythm>? = null
    /**
     * Counts prelude taps and is sent as prelude_measure_num on upload.
     */
    private var preludeMeasure = 0
    private var sheetId: String? = ""
    private var sheetTitle: String? = ""
    private val playCallback = PlayCallback()
    private val noteCallback = NoteCallback()
    /**
     * Holds the accentFrame chosen in whole-song mode, with -1 meaning unset; it preselects that
     * entry when the whole-song dialog reopens, and reset returns it to -1.
     */
    private var wholeSongRhythm = -1

    /**
     * A single lazily built instance, because its getAddedRhythms list feeds both the picker
     * filter and the uploaded rhythm_ids, so a new instance would drop the rhythms added so far.
     */
    private val additionFragment: RhythmAdditionFragment by lazy {
        RhythmAdditionFragment()
    }
    /**
     * These dialogs are built on first use with requireContext, so they must not be touched before
     * the fragment is attached.
     */
    private val practiceDialog: SettingRhythmDialog by lazy {
        SettingRhythmDialog(requireContext())
    }
    private val rhythmSettingDialog: RhythmDifficultyDialog by lazy {
        RhythmDifficultyDialog(requireContext())
    }
    private val loadingDialog: LoadingDialog by lazy {
        LoadingDialog(requireContext())
    }

    override val layoutId: Int
        get() = R.layout.fragment_rhytm_edit

    override fun createViewModel(): SheetViewModel = getViewModel()

    override fun initView() {
        // The answer arrives through the getSheetRhythm observer registered in initListeners.
        viewModel.rhythmSheet(sheetId)
    }

    override fun initData() {
        // Swaps the left-hand sound font for the editing session; onDestroyView loads the piano
        // font again.
        SoundFontManager.loadSoundFont("HiCongaBV.sf2", PlayHand.left)
        playProgress = requireArguments().getParcelable("playProgress")
        sheetId = requireArguments().getString("sheetId", "")
        sheetTitle = requireArguments().getString("sheetTitle", "")
        // Only the first item of the first stage is edited; its endTick is stretched to the
        // sheet's total tick (0 when missing) and every stacked entry's hand is forced to 0.
        stageItem = playProgress?.stages?.firstOrNull()?.items?.firstOrNull()
        stageItem?.run {
            endTick = playProgress?.sheet?.total_tick ?: 0
            stack?.forEach {
                it.hand = 0
            }
        }
        requireView().findViewById<TextView>(R.id.close_tv).text = sheetTitle
        bindClickListeners()
    }

    override fun initListeners() {
        // A success with rhythms numbers each rhythm by its list position before building the
        // player; a success with an empty list does nothing, and any other result only shows a
        // toast.
        viewModel.getSheetRhythm().observe(this) {
            when (it) {
                is Result.Success -> {
                    if (it.data.rhythms.isNotEmpty()) {
                        val sheet = playProgress?.sheet
                        val progress = playProgress?.raw
                        val layoutStyle = playProgress?.layoutStyle
                        val stageItem = stageItem
                        val rhythms = it.data.rhythms.also { list ->
                            list.forEachIndexed { index, rhythm ->
                                rhythm.index = index
                            }
                        }
                        setupPlayerView(sheet, progress, layoutStyle, stageItem, rhythms)
                    }
                }
                else -> showToastFromFragment("获取节奏失败，请重试！")
            }
        }
        // Either outcome dismisses the loading dialog that uploadRhythms showed before calling the
        // view model.
        viewModel.getRhythmResult2().observe(this) {
            if (it is Result.Success) {
                showToastFromFragment("Success")
            } else {
                showToastFromFragment("Fail")
            }
            loadingDialog.dismiss()
        }
    }

    private fun bindClickListeners() {
        requireView().findViewById<TextView>(R.id.close_tv).setOnClickListener { navigateBack() }

        requireView().findViewById<TextView>(R.id.rhythm_setting_tv).setOnClickListener {
            showAdditionDialog()
        }
        // Clears whatever rhythm the player applied and restores both editing modes, so completion
        // and whole-song become available again while reset itself is disabled.
        requireView().findViewById<Button>(R.id.reset_bt).setOnClickListener {
            val playerView =
                requireView().findViewById<RhythmEditPlayerView>(R.id.sequence_player_view)
            playerView.resetPlayback()
            requireView().findViewById<Button>(R.id.completion_bt).isEnabled = true
            requireView().findViewById<Button>(R.id.reset_bt).isEnabled = false
            requireView().findViewById<Button>(R.id.set_whole_song_bt).apply {
                isEnabled = true
                text = "全曲节奏（未设置）"
            }
            wholeSongRhythm = -1
        }

        // Starting an audition changes the label but leaves listening false, so a tap acts as stop
        // only after the player has reported onSectionChanged.
        requireView().findViewById<Button>(R.id.listen_bt).setOnClickListener {
            val playerView =
                requireView().findViewById<RhythmEditPlayerView>(R.id.sequence_player_view)
            if (!listening) {
                playerView.playAuditionOnce()
                requireView().findViewById<Button>(R.id.listen_bt).text = "停止试听"
            } else {
                playerView.stopAudition()
                requireView().findViewById<Button>(R.id.listen_bt).text = "试听"
                listening = false
            }
        }
        // Applying the highlighted rhythm locks out both completion and whole-song setting until
        // reset.
        requireView().findViewById<Button>(R.id.completion_bt).setOnClickListener {
            val playerView =
                requireView().findViewById<RhythmEditPlayerView>(R.id.sequence_player_view)
            playerView.applyHighlightedRhythm()
            //  点击强弱拍后，不可在设置全曲节奏
            requireView().findViewById<Button>(R.id.completion_bt).isEnabled = false
            requireView().findViewById<Button>(R.id.set_whole_song_bt).isEnabled = false
        }
        requireView().findViewById<Button>(R.id.save_bt).setOnClickListener {
            showRhythmSettingSelection(sheetId, sheetTitle)
        }
        requireView().findViewById<Button>(R.id.set_whole_song_bt).setOnClickListener {
            configureRhythmEditing(null, 1)
        }
        // Adds one prelude measure per tap, then opens the picker in note mode with no note, which
        // the selection listener treats as a prelude relabel.
        requireView().findViewById<Button>(R.id.set_prelude).setOnClickListener {
            preludeMeasure++
            configureRhythmEditing(null, 0)
        }
    }

    /**
     * type 0 edits the touched note, or the prelude when note is null; type 1 sets a rhythm for
     * the whole song. Both listeners are replaced on every call, so the dialog always acts on the
     * note and type of the latest opening: opening from a key and then from the whole-song button
     * leaves only the whole-song handler active.
     */
    private fun configureRhythmEditing(note: NoteState?, type: Int) {
        when (type) {
            0 -> {
                note?.run {
                    // The note's row is used as the rhythm id to preselect in the dialog.
                    practiceDialog.setSelectedRhythmId(row)
                }
                // 点击键位进行节奏配置时，无法选择全曲节奏类型
                val rhythmList = additionFragment.getAddedRhythms().filter {
                    it.difficulty != 15
                }
                practiceDialog.setRhythmList(rhythmList)
            }
            1 -> {
                practiceDialog.setSelectedRhythmId(wholeSongRhythm)
                // 点击全曲节拍时，仅能选择全曲节奏类型
                val rhythmList = additionFragment.getAddedRhythms().filter {
                    it.difficulty == 15
                }
                practiceDialog.setRhythmList(rhythmList)
            }
        }
        // The dialog's add action opens the addition picker so more rhythms can be added without
        // closing the editor.
        practiceDialog.setAdditionRhythmCallback {
            showAdditionDialog()
        }
        // When the dialog was opened from the prelude button, a selection only relabels the
        // prelude button and applies no rhythm. Nothing in this class lowers preludeMeasure again,
        // and reset does not clear it.
        practiceDialog.setRhythmSelectedListener { rhythmId, accentFrame ->
            if (note == null && type == 0 && preludeMeasure != 0) {
                requireView().findViewById<Button>(R.id.set_prelude).text = "前奏(${preludeMeasure})"
                return@setRhythmSelectedListener
            }
            when (type) {
                0 -> {
                    note?.run {
                        val playerView =
                            requireView().findViewById<RhythmEditPlayerView>(R.id.sequence_player_view)
                        // A column that already carries a rhythm is rejected with a toast asking
                        // for a reset. Otherwise any applied whole-song rhythm is cleared first,
                        // though wholeSongRhythm keeps its value, and the note is marked for the
                        // right hand.
                        if (playerView.hasPlayableRhythm(column)) {
                            if (wholeSongRhythm != -1) {
                                playerView.resetPlayback()
                            }
                            playerView.markNoteHit(column, PlayHand.right, rhythmId, accentFrame)
                            requireView().findViewById<Button>(R.id.reset_bt).isEnabled = true
                            requireView().findViewById<Button>(R.id.set_whole_song_bt).isEnabled =
                                false
                        } else {
                            showToastFromFragment("已设置过初始节奏，如需更改，请重置！", 1)
                        }
                    }
                }
                1 -> {
                    val playerView =
                        requireView().findViewById<RhythmEditPlayerView>(R.id.sequence_player_view)
                    // Whole-song mode uses only accentFrame; the rhythmId passed by the dialog is
                    // ignored.
                    playerView.setWholeSongRhythm(accentFrame)
                    wholeSongRhythm = accentFrame
                    requireView().findViewById<Button>(R.id.reset_bt).isEnabled = true
                    requireView().findViewById<Button>(R.id.set_whole_song_bt).text = "全曲节奏（已设置）"
                    requireView().findViewById<Button>(R.id.completion_bt).isEnabled = false
                }
            }
        }
        practiceDialog.show()
    }

    private fun showAdditionDialog() {
        if (rhythms.isNullOrEmpty()) {
            showToastFromFragment("该曲目暂无可配置节奏")
            return
        }
        // The current rhythm list travels to the addition picker in its arguments bundle under
        // "rhythmList".
        additionFragment.showLeakDialogSafely(
            childFragmentManager,
            "rhythmAddition",
            Bundle().apply {
                putParcelableArrayList("rhythmList", rhythms)
            },
        )
    }

    private fun setupPlayerView(
        sheet: SheetProgress?,
        progress: String?,
        layoutStyle: LayoutStyle?,
        stageItem: StageItem?,
        rhythm: ArrayList<Rhythm>,
    ) {
        // Both fields are stored before the early returns, so the addition picker still works when
        // progress is blank or the stage item is missing, even though the player is then left
        // unconfigured.
        this.stageItem = stageItem
        this.rhythms = rhythm
        if (progress.isNullOrBlank()) {
            return
        }
        if (stageItem == null) {
            return
        }
        val obj = Sheet.create(sheet, progress)
        val playerView = requireView().findViewById<RhythmEditPlayerView>(R.id.sequence_player_view)
        playerView.setSheetInfo(obj)
        playerView.setRhythmList(rhythm)

        // Keeps the text before the first space, so "4/4 extra" gives "4/4" and a missing
        // signature gives an empty string.
        val timeSignature = (sheet?.time_signature ?: "").split(" ")[0]
        playerView.setTimeSignature(timeSignature)
        playerView.setSheetTempo(sheet?.tempo ?: 0L)
        playerView.setHandType(0)
        // The stage item's promptKeyboard flag decides whether the player starts paused.
        playerView.setPaused(stageItem.promptKeyboard)
        playerView.setOnPlayPracticeCallback(playCallback)
        playerView.setOnRhythmEditCallback(noteCallback)
        val sequenceLayoutStyle = SequenceLayoutStyle.create(layoutStyle)
        playerView.setSequenceLayoutStyle(sequenceLayoutStyle)

        // An entry with stacked notes is loaded after the counters are reset; an empty entry only
        // resets the device.
        val entry = PracticeEntry.create(stageItem)
        if (entry.stack?.isNotEmpty() == true) {
            playerView.resetCounts()
            playerView.loadPracticeEntry(entry, false)
        } else {
            playerView.resetDevice()
        }
    }

    /**
     * Nothing opens without at least one rhythm setting on the player; the committed difficulty
     * becomes the upload mode.
     */
    private fun showRhythmSettingSelection(id: String?, title: String?) {
        val rhythmSettingList = requireView().findViewById<RhythmEditPlayerView>(
            R.id.sequence_player_view,
        ).rhythmSettingList
        if (rhythmSettingList.isEmpty()) {
            showToastFromFragment("请配置节奏型")
            return
        }
        rhythmSettingDialog.setOnCommitListener { chooseDifficulty ->
            uploadRhythms(id, chooseDifficulty)
        }
        rhythmSettingDialog.show()
        rhythmSettingDialog.setSubtitle(title)
    }

    private fun uploadRhythms(id: String?, mode: Int) {
        val playerView = requireView().findViewById<RhythmEditPlayerView>(R.id.sequence_player_view)
        val rhythmSettingList = playerView.rhythmSettingList
        if (rhythmSettingList.isEmpty()) {
            return
        }
        // Sorting by timestamp fixes the indices stored in accentList: settings at ticks 960, 0
        // and 480 become 0, 480, 960, and an accent on the 960 setting is recorded as index 2.
        if (rhythmSettingList.size > 1) {
            rhythmSettingList.sortWith { o1, o2 ->
                compareValues(o1.timestamp, o2.timestamp)
            }
        }
        val data = JsonArray()
        val accentList = JsonArray()
        rhythmSettingList.forEachIndexed { index, rhythmSetting ->
            JsonObject().apply {
                addProperty("velocity", 120)
                addProperty("duration", rhythmSetting.durationTick)
                addProperty("ef", rhythmSetting.noteMessage.releaseVelocity2)
                addProperty("type", "note")
                addProperty("note", rhythmSetting.noteMessage.note)
                addProperty("tick", rhythmSetting.timestamp)
                if (rhythmSetting.isAccent) {
                    accentList.add(index)
                }
                data.add(this)
            }
        }
        // A tempo event at tick 0 follows the note events; a missing sheet tempo makes Gson write
        // a JSON null for it.
        data.add(JsonObject().apply {
            addProperty("type", "tempo")
            addProperty("tick", 0)
            addProperty("tempo", playProgress?.sheet?.tempo)
        })
        val body = JsonObject().apply {
            addProperty("id", id)
            addProperty("prelude_measure_num", preludeMeasure)
            // The event array is Base64 encoded inside the body, and the whole body is Base64
            // encoded again with Base64.DEFAULT, which wraps lines, before upload.
            addProperty("raw", data.toString().encodeBase64())
            addProperty("difficulty", mode)
            // The accent indices are joined with commas, so accents at 0 and 2 send "0,2".
            addProperty("accentList", accentList.joinToString(","))
            addProperty(
                "rhythm_ids",
                additionFragment.getAddedRhythms().map { it.id }
                    .joinToString(","),
            )
        }
        loadingDialog.show()
        viewModel.uploadClientRhythm(
            Base64.encodeToString(body.toString().toByteArray(Charsets.UTF_8), Base64.DEFAULT),
        )
    }

    /**
     * Of all playback events, only onReplay and onSectionChanged change fragment state; the rest
     * are no-ops.
     */
    private inner class PlayCallback : PlaybackListener {
        override fun onStart() {
        }

        override fun onReplay() {
            runIfAlive(this) {
                // When an audition is marked active, replay ends it, restores the listen label and
                // stops the player's audition.
                if (listening) {
                    listening = false
                    requireView().findViewById<Button>(R.id.listen_bt).text = "试听"
                    requireView().findViewById<RhythmEditPlayerView>(R.id.sequence_player_view)
                        .stopAudition()
                }
            }
        }

        override fun onResume2() {
        }

        override fun onPause2() {
        }

        override fun onReset() {
        }

        override fun onStop() {
        }

        override fun onCountdown(timeLeft: Int) {
        }

        override fun onProgress(nextTip: String?, statsProgress: Int) {
        }

        override fun onSectionChanged(stageIndex: Int) {
            listening = true
        }

        override fun onNextLights(leftHit: SparseArray<PlayHand?>?, animate: Boolean) {
        }

        override fun onHandsUpdate(
            leftHands: SparseArray<PlayHand?>?,
            rightHands: SparseArray<PlayHand?>?,
            animate: Boolean,
        ) {
        }

        override fun onNoteStart(note: PlayNote?) {
        }

        override fun onNoteEnd(note: PlayNote?) {
        }

        override fun onHint(hint: PracticeHint?) {
        }

        override fun onResult(
            result: PracticeResult?,
            starCount: Int,
            state: UnitPlayedState?,
        ) {
        }

        override fun onFinish() {
        }

        override fun onScoreUpdate(s: Int) {
        }

        override fun onTimeUpdate(currentTime: Long) {
        }

        override fun onLoading() {
        }
    }

    private inner class NoteCallback : NoteTouchListener {
        /**
         * Pressing and releasing a key both open the note-mode picker for that note.
         */
        override fun onKeyPressed(note: NoteState) {
            configureRhythmEditing(note, 0)
        }

        override fun onKeyReleased(note: NoteState) {
            configureRhythmEditing(note, 0)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Restores the piano font, resets the player if its view can still be found, and sets
        // SheetParser's tempo tick back to 0 for the next screen.
        SoundFontManager.loadSoundFont("Grandpiano.sf2", PlayHand.left)
        val playerView = view?.findViewById<RhythmEditPlayerView>(R.id.sequence_player_view)
        playerView?.resetDevice()
        SheetParser.setTempoTick(0L)
    }
}
