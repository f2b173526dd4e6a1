package cn.ixdalia.pianist.activity

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import audio.AudioRecorder
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.databinding.ActivitySheetRhythmPlayBinding
import cn.ixdalia.pianist.midi.MidiSequence
import cn.ixdalia.pianist.midi.SheetParser
import cn.ixdalia.pianist.midi.entity.MidiEvent
import cn.ixdalia.pianist.midi.entity.PlayHand
import cn.ixdalia.pianist.model.SheetViewModel
import cn.ixdalia.pianist.pojo.Result
import cn.ixdalia.pianist.pojo.RhythmDrumNote
import cn.ixdalia.pianist.pojo.RhythmPlayProgressBean
import cn.ixdalia.pianist.pojo.RhythmPlayUploadBean
import cn.ixdalia.pianist.pojo.RhythmToneInfo
import cn.ixdalia.pianist.pp.entity.ConditionForward
import cn.ixdalia.pianist.pp.entity.PracticeConfig
import cn.ixdalia.pianist.pp.entity.PracticeEntry
import cn.ixdalia.pianist.pp.entity.PracticePhase
import cn.ixdalia.pianist.pp.entity.PracticeResult
import cn.ixdalia.pianist.pp.entity.Sheet
import cn.ixdalia.pianist.widget.RhythmWaveView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.squareup.moshi.Moshi
import device.DeviceUtils
import app.log.PreferenceStore
import app.tone.SoundFontManager
import util.runIfAlive
import util.runSafely
import util.showDialogSafely
import util.showToast

@Route(path = "/pop/SheetRhythmPlayActivity", extras = 16)
class SheetRhythmPlayActivity :
    BaseVMActivity2<SheetViewModel, ActivitySheetRhythmPlayBinding>() {

    var marginBottomDp = 0f

    var midiSequence: MidiSequence? = null
    var progressBean: RhythmPlayProgressBean? = null
    var isReady = false
    var practiceResult: PracticeResult? = null
    var isCountingDown = false
    val handler = Handler(Looper.getMainLooper())
    
    // 是否使用鼓点练习记录器
    var drumRecorderEnabled = false
    
    var isNoteVisible = false
    
    @Autowired(name = "playId")
    @JvmField
    var playId = 0
    
    @Autowired(name = "rhythmId")
    @JvmField
    var rhythmId = 0

    @Autowired(name = "type")
    @JvmField
    var type = 0

    @Autowired(name = "createType")
    @JvmField
    var createType = 0
    
    @Autowired(name = "sheetTitle")
    @JvmField
    var sheetTitle = ""
    
    var logId = ""
    
    var toneInfo: RhythmToneInfo? = null
    var drumNotes: List<RhythmDrumNote>? = null
    
    /**
     * Both branches give a quarter of RhythmPlayHelper.TRANSLATION_Y, so the offset is the same
     * for every type.
     */
    val offset = when (type) {
        2 -> RhythmPlayHelper.TRANSLATION_Y / 4
        else -> RhythmPlayHelper.TRANSLATION_Y / 4
    }
    val borderDrawable: Drawable = GradientDrawable()
    val colorPoor = Color.parseColor("#FF5B5B")
    val colorFair = Color.parseColor("#FD7E13")
    val colorGood = Color.parseColor("#FFC53D")
    val blueColor = Color.parseColor("#1890FF")
    val collapsedMargin = Color.parseColor("#52C41A")

    /**
     * Reads noteOnEvents on first access only and returns that same list from then on.
     */
    val lazyDelegate: Lazy<List<MidiEvent>> = lazy { noteOnEvents }
    
    var rhythmType = ""

    fun startFreePlay(performCategory: Int) {
        val entry = PracticeEntry()
        entry.phase = PracticePhase.freePlay
        entry.hand = PlayHand.all
        entry.finishedParts = 0
        entry.startTick = binding.rhythmPlayerView.rhythmStart.toInt()
        entry.endTick = binding.rhythmPlayerView.rhythmEnd.toInt()
        // grade for the current play type: type 0 uses grade type 1, the others grade type 2
        val grade = progressBean?.grade?.firstOrNull {
            if (type == 0) it.type == 1 else it.type == 2
        }
        entry.stack = arrayOf(PracticeConfig().apply {
            hand = PlayHand.all
            // Each time_diff value is divided by 1000 before becoming a float array; with no
            // matching grade, diffGrade stays null.
            diffGrade = grade?.time_diff?.map { it / 1000 }?.toFloatArray()
            scoreGrade = grade?.score_diff
            starGrade = floatArrayOf(60.0f, 75.0f, 90.0f)
            lowestScore = 60
            forward = ConditionForward().apply {
                costTimeRate = 5.0f
                missedOrNonsense = 26
                totalSuccess = 1
                avgScore = 60.0f
            }
        })
        entry.performCategory = performCategory
        binding.progressIndicator?.addSegment(
            0, 1, binding.rhythmPlayerView.rhythmStart,
            binding.rhythmPlayerView.rhythmEnd, Color.parseColor("#FD7E13")
        )
        binding.rhythmPlayerView.startPractice(entry)
        // Only a normal attempt (category 0) with the recorder enabled clears the drum marks and
        // resets the recorder, so hits from a previous run are not counted again.
        if (drumRecorderEnabled && performCategory == 0) {
            drumNotes?.forEach { it.marked = false }
            AudioRecorder.reset()
        }
    }

    fun updateWaveColor(score: Int, view: RhythmWaveView) {
        when {
            // Thresholds are checked in order, so 92 gives colorGood and 97 gives blueColor; -1
            // shares the green used for 98 and above.
            score == -1 -> view.normalColor = collapsedMargin
            score < 60 -> view.normalColor = colorPoor
            score < 90 -> view.normalColor = colorFair
            score < 95 -> view.normalColor = colorGood
            score < 98 -> view.normalColor = blueColor
            else -> view.normalColor = collapsedMargin
        }
        view.redraw()
    }

    fun initRhythmPlayer(bean: RhythmPlayProgressBean?) {
        progressBean = bean
        binding.playIv.setOnClickListener { view -> onPlayClick(this, view) }
        // The play listener and progressBean are refreshed on every call, but the sheet and player
        // setup below runs only once.
        if (isReady) {
            return
        }
        val sheet = Sheet()
        // Type 2 identifies the sheet by rhythmId, every other type by playId.
        sheet.id = if (type == 2) rhythmId else playId
        sheet.raw = bean?.raw
        sheet.timebase = bean?.rhythm?.timebase ?: 0
        logId = progressBean?.auto?.log_id ?: ""
        if (bean != null) {
            val rhythm = bean.rhythm
            if (rhythm != null) {
                if (!TextUtils.isEmpty(rhythm.accent)) {
                    binding.rhythmPlayerView?.accentList =
                        rhythm.accent?.split(",")?.toList()?.map { it.toInt() }
                }
                runSafely {
                    binding.rhythmPlayerView?.applyRhythm(rhythm)
                }
            }
        }
        val autoSheet = progressBean?.auto?.auto_events?.sheet
        if (autoSheet != null) {
            // Falls back to 4 beats when the rhythm or its beat is absent.
            var beat = 4
            runSafely {
                beat = bean?.rhythm?.beat ?: 4
            }
            midiSequence = SheetParser.parseFromBase64(autoSheet.raw, autoSheet.timebase, beat)
            binding.rhythmPlayerView?.accompanyMidiEventList = noteOnEvents
        }
        binding.rhythmPlayerView?.onRendererReady = {
            runIfAlive {
                binding.loadingRl?.visibility = View.GONE
            }
        }
        binding.rhythmPlayerView?.onSequenceChange = { index ->
            runIfAlive {
                binding.progressIndicator?.updateIndex(index)
            }
        }
        if (type == 2) {
            // Type 2 always passes true; other types pass true unless rhythmType is "0".
            binding.rhythmPlayerView?.setPlayOffset((marginBottomDp + offset).toInt(), true)
        } else {
            binding.rhythmPlayerView?.setPlayOffset((marginBottomDp + offset).toInt(), rhythmType != "0")
        }
        if (createType != 3 && bean?.hasLyrics != 1) {
            binding.rhythmPlayerView?.setSheet(sheet, type)
        } else {
            // second sheet carrying the lyrics, taken from the auto-play events
            val lyricsSheet = Sheet()
            lyricsSheet.id = if (type == 2) rhythmId else playId
            // This branch is only reached when that same condition is false, so the raw data
            // always comes from the auto-play sheet, or is null without one.
            lyricsSheet.raw = if (createType != 3 && bean?.hasLyrics != 1) {
                bean?.raw
            } else {
                bean?.auto?.auto_events?.sheet?.raw
            }
            lyricsSheet.timebase = bean?.rhythm?.timebase ?: 0
            binding.rhythmPlayerView?.setSheetWithLyrics(sheet, type, lyricsSheet)
        }
        // Runs after the player view has been laid out, so its size is known by then.
        binding.rhythmPlayerView?.post { onPlayViewLaidOut(this) }
        if (toneInfo == null) {
            // Stores the tone as JSON, or null when the bean has none, and loads its sound font
            // for the left hand once.
            PreferenceStore.getInstance().put(
                "rhythm_tone",
                bean?.tone?.let { Moshi.Builder().build().adapter(RhythmToneInfo::class.java).toJson(it) }
            )
            val tone = bean?.tone
            toneInfo = tone
            if (tone != null) {
                SoundFontManager.loadSoundFont(tone.filename + ".sf2", PlayHand.left)
            }
        }
        val info = toneInfo
        if (info != null) {
            binding.rhythmPlayerView?.toneMappingNotes = info.notes
        }
        // Drum notes are the rhythm events that have a note message whose release velocity is not
        // 13; all start unmarked.
        drumNotes = binding.rhythmPlayerView?.rhythmMidiEvents
            ?.filter { it.noteMessage != null }
            ?.filter { it.noteMessage.releaseVelocity != 13 }
            ?.map { RhythmDrumNote(it.noteMessage.note, false, it.timestamp) }
        isReady = true
    }

    fun addGradientView(height: Int, color: Int, index: Int, visibility: Int) {
        val view = View(this)
        val drawable = GradientDrawable()
        drawable.setGradientType(GradientDrawable.LINEAR_GRADIENT)
        // Colour 0 is fully transparent, so the view fades from transparent at the top to the
        // given colour at the bottom.
        drawable.setColors(intArrayOf(0, color))
        view.background = drawable
        val params = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        params.height = height
        // An index of -1 appends the view after the existing children.
        if (index != -1) {
            binding.containerLl?.addView(view, index, params)
        } else {
            binding.containerLl?.addView(view, params)
        }
        view.visibility = visibility
    }

    companion object {
        @JvmStatic
        fun onUploadResult(activity: SheetRhythmPlayActivity, result: Result<RhythmPlayUploadBean>) {
            activity.run {
                if (result is Result.Success) {
                    val fragment = gameScoreFragment
                    val fragmentManager = supportFragmentManager
                    val bundle = Bundle().apply {
                        putString("title", sheetTitle)
                        putString("logId", result.data.logId)
                        putBoolean("showFee", result.data.showFee)
                        // The next-unit keys are only written when the upload returns a unit; the
                        // score falls back to 0 without a practice result.
                        val unit = result.data.unit
                        if (unit != null) {
                            putInt("nextUnitId", unit.id)
                            putString("nextTitle", unit.title)
                            putInt("nextRhythmId", unit.rhythm_id)
                            putInt("nextUnitIndex", unit.order_index)
                        }
                        putFloat("score", practiceResult?.avgScore ?: 0.0f)
                    }
                    fragment.showDialogSafely(fragmentManager, "changeTone", bundle)
                } else {
                    showToast(R.string.request_failed)
                }
                // The loading overlay is hidden whether the upload succeeded or failed.
                binding.loadingRl?.visibility = View.GONE
                if (type == 2) {
                    // The game tip reappears only for type 2 in landscape, and only if it is
                    // currently gone; any running animation is cleared first.
                    if (binding.rhythmGameTipLl.visibility == View.GONE && DeviceUtils.isLandscape(this)) {
                        binding.rhythmGameTipLl.clearAnimation()
                        binding.rhythmGameTipLl.visibility = View.VISIBLE
                    }
                }
            }
        }
    }
}
