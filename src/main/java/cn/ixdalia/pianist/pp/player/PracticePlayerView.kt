package cn.ixdalia.pianist.pp.player

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.util.SparseArray
import app.practice.PlaybackController
import app.practice.PracticeUnit
import app.practice.StaffPracticeUnit
import app.log.PreferenceStore
import cn.ixdalia.pianist.pojo.LeftChordAnchor
import cn.ixdalia.pianist.pp.entity.PracticeResult
import app.util.runIfAlive
import cn.ixdalia.pianist.midi.MidiSequence
import cn.ixdalia.pianist.midi.entity.MidiEvent
import cn.ixdalia.pianist.midi.entity.PlayHand
import cn.ixdalia.pianist.midi.io.device.DeviceManager
import cn.ixdalia.pianist.midi.io.device.PPDeviceHolder
import cn.ixdalia.pianist.pp.entity.PlayHitState
import cn.ixdalia.pianist.pp.entity.PlayNote
import cn.ixdalia.pianist.pp.entity.PracticeConfig
import cn.ixdalia.pianist.pp.entity.PracticeEntry
import cn.ixdalia.pianist.pp.entity.SequenceLayoutStyle
import cn.ixdalia.pianist.pp.entity.Sheet
import cn.ixdalia.pianist.pojo.LayoutStyle

/**
 * 练习钢琴视图
 */
class PracticePlayerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : GLSequencePlayerView(context, attrs, defStyleAttr) {
    /** The sequence being played (the sheet's parsed sequence). */
    val playingSequence: MidiSequence?
        get() = sheetSequence

    /** The last chord (more than one on-event) handed to the fingering. */
    var lastEvents: Array<MidiEvent>? = null

    /** The keyboard transposition when the last note was released. */
    var lastOnNote: Int = 0

    /** On-screen playing of the keys; off while a piano or its sound is connected. */
    private var touchAllowed = true

    /** Applies to the layout styles set after it: a touchable layout gets the touch keyboard only while allowed. */
    fun setTouchable(touchable: Boolean) {
        touchAllowed = touchable
    }

    override fun setSequenceLayoutStyle(seqLS: SequenceLayoutStyle) {
        seqLS.touchable = seqLS.touchable && touchAllowed
        super.setSequenceLayoutStyle(seqLS)
    }

    fun loadSheet(sheet: Sheet, title: String?) = setSheet(sheet)

    fun loadPracticeEntry(entry: PracticeEntry, isListening: Boolean) = applyPracticeEntry(entry, isListening)

    fun stopPlayback() = releasePlayers()

    fun endAudition() = stopAudition()

    /** Shows the current entry again from its start. */
    fun showEntry() {
        practiceEntry?.let { applyPracticeEntry(it, true) }
    }

    fun getTotalTicks(): Int = totalTick

    fun clearPlayCallback() {
        playCallback = null
    }

    fun setKeyboardAnimating(animating: Boolean) = setPromptKeyboard(animating)

    fun setLayoutStyle(style: LayoutStyle) = setSequenceLayoutStyle(SequenceLayoutStyle.create(style))

    /** The parts of the entry finished so far (the stage's stars on the player's rating bar). */
    fun getUnitPosition(): Int = practicePlayer?.countFinishedParts() ?: 0

    /** Runs the pre-play animation, after which the next unit starts (or onComplete comes). */
    fun advanceUnit() = animateBeforePlay()

    /**
     * Left-hand chord simple mode: hitting a left anchor plays the left notes up to the next
     * anchor by itself. It holds for the running unit and the ones started later; [save] keeps
     * the choice for the next sheet.
     */
    fun setLeftChordMode(enabled: Boolean, save: Boolean) {
        leftChordMode = enabled
        practicePlayer?.setLeftChordEnabled(enabled)
        if (save) {
            PreferenceStore.getInstance().put("left_chord_simple_enable", enabled)
        }
    }

    /** The chord simple switch: the left hand is played automatically after each anchor. */
    fun setAutoPlayMode(enabled: Boolean, save: Boolean) = setLeftChordMode(enabled, save)

    fun setLeftChordsAnchors(anchors: List<LeftChordAnchor>) {
        leftChordAnchors = ArrayList(anchors)
        practicePlayer?.setLeftChordAnchors(anchors)
    }

    /** Later units read the setting from the preferences the settings dialog writes. */
    fun setAutoAccompaniment(open: Boolean) {
        practicePlayer?.setAutoAccompaniment(open)
    }

    fun setVocalRangeMode(enabled: Boolean) {
        vocalRangeMode = enabled
        keyboard?.setVocalRangeMode(enabled)
    }

    fun setHasLyrics(hasLyrics: Boolean) {
        this.hasLyrics = hasLyrics
        lyricLine = -1
    }

    /** Drops the keyboard callbacks the screen set (overlay and played keys). */
    fun clearRenderCallback() {
        overlayCallback = null
        keyboardPlayedCallback = null
        keyboard?.setOnScreenPlayOverLayCallback(null)
        keyboard?.setOnKeyboardPlayedCallback(null)
    }

    /**
     * Follow mode of the staff notation: the page hands the notes to play next
     * ([sendNeedPlayNotes]); they stay in [needPlayNoteList] until each is played on the piano,
     * then [onNextPlayNotesCallback] asks for the next group. Wrong keys count against the score
     * that [onPlayCompeted] gets with the seconds played.
     */
    private var staffUnit: StaffPracticeUnit? = null

    var onNextPlayNotesCallback: (() -> Unit)? = null

    var onPlayCompeted: ((PracticeResult, Int) -> Unit)? = null

    val needPlayNoteList: List<Int>
        get() = staffUnit?.getPendingNotes() ?: emptyList()

    fun sendNeedPlayNotes(notes: List<Int>) {
        val unit = staffUnit ?: startFollowing() ?: return
        unit.loadNotes(notes)
    }

    private fun startFollowing(): StaffPracticeUnit? {
        val sequence = practicePlayer?.midiSequence ?: sheetSequence ?: return null
        val unit = StaffPracticeUnit(sequence)
        unit.setOnNextPlayNotes { onNextPlayNotesCallback?.invoke() }
        unit.setOnPlayCompleted { result, seconds -> onPlayCompeted?.invoke(result, seconds) }
        unit.setOnLightsUpdate { lights ->
            handler.post {
                keyboard?.setLightKeys(lights)
                onPlayPracticeCallback?.onHandsUpdate(lights, null, true)
            }
        }
        unit.setOnPlayNoteOn { note, hit ->
            handler.post {
                keyboard?.noteOn(note)
                if (hit) onPlayPracticeCallback?.onNotePlayed(note)
            }
        }
        unit.setOnPlayNoteOff { note -> handler.post { keyboard?.noteOff(note) } }
        unit.start()
        staffUnit = unit
        return unit
    }

    /** Also ends following the staff. */
    override fun releasePlayers() {
        super.releasePlayers()
        staffUnit?.stop()
        staffUnit = null
    }

    inner class PlayerListener : PlaybackController.PlaybackListener {
        override fun onAutoEvents(autoEvents: Array<MidiEvent>?) {}

        override fun onStart(time: Long) {
            practiceEntry?.let { data ->
                textureView.setScrollTopToDown(true)
                textureView.setLevelStart(data.from)
                runIfAlive(data) {
                    applyPracticeConfig(data.stack[0])
                    // The index is reset before getNextNote so the search starts from the first
                    // note of the entry.
                    nextNoteIndex = 0
                    getNextNote()
                    showNextLights = true
                    keyboard?.setNoteNameVisible(true)
                }
            }
        }

        @SuppressLint("SetTextI18n")
        override fun onTick2(time: Long) {
            seekTo(time)
            onPlayPracticeCallback?.onTick(time)
        }

        override fun onMidiEvents2(onEvents: Array<MidiEvent>, offEvents: Array<MidiEvent>) {
            runIfAlive(this) {
                keyboard?.refreshRegionMasks()
                dispatchNoteEvents(onEvents, offEvents)
                if (showNextLights && onEvents.isNotEmpty()) {
                    // onFinish fires once per distinct set of on-events while blocked. A repeat of
                    // the same events, compared element by element, is ignored until different
                    // events arrive.
                    if (!lastOnEvents.contentEquals(onEvents)) {
                        lastOnEvents = onEvents
                        onPlayPracticeCallback?.onFinish()
                    }
                }
            }
        }

        override fun onLightsUpdate2(array: SparseArray<PlayHand>?) {
            runIfAlive(this) {
                onPlayPracticeCallback?.onHandsUpdate(array, null, true)
            }
        }

        override fun onStopped2(playing: Boolean) {
            runIfAlive(this) {
                onPlayPracticeCallback?.onReset()
                // Replay only happens when the stop interrupted active playback.
                if (playing) {
                    onPlayPracticeCallback?.onReplay()
                    keyboard?.setNoteNameVisible(true)
                    nextNoteIndex = 0
                }
                // Cleared on every stop, even when not playing, so onFinish stays silent until the
                // next onStart blocks playing again.
                showNextLights = false
            }
        }
    }

    class PlayerListener2 {
        class StateHandleAction(val state: PracticeUnit, val player: PracticePlayerView) {
            fun handleState(it: PracticeUnit) {
                // Phase 1 shows the entry and phase 2 ends the audition. Any other value starts
                // timed play from the computed start time.
                when (state.phase?.ordinal) {
                    1 -> {
                        player.showEntry()
                    }
                    2 -> {
                        player.endAudition()
                    }
                    else -> {
                        player.nextNoteReady = true
                        player.animateTimeRange(state.soundEnd, state.computeStartTime())
                        player.nextNoteIndex = 0
                    }
                }
            }
        }

        class RestartAction(val player: PracticePlayerView) {
            fun restart(it: PracticeUnit) {
                player.animateBeforePlay()
                player.nextNoteReady = true
                player.nextNoteIndex = 0
            }
        }

        class ConfigApplyAction(val onEvents: Array<MidiEvent>, val player: PracticePlayerView
                                , val config: PracticeConfig, val offEvents: Array<MidiEvent>) {
            fun applyConfig(it: PracticeConfig) {
                // Only chords replace lastEvents. A single event or an empty array keeps the
                // previous value.
                if (onEvents.size > 1) {
                    player.lastEvents = onEvents
                }
                player.updateFingering(config, onEvents, offEvents)
                player.keyboard?.setFingerTexts(onEvents)
                if (player.showNextLights && onEvents.isNotEmpty()) {
                    // Same rule as the listener: only a new set of on-events, compared by content,
                    // triggers onFinish while playing is blocked.
                    if (!player.lastOnEvents.contentEquals(onEvents)) {
                        player.lastOnEvents = onEvents
                        player.onPlayPracticeCallback?.onFinish()
                    }
                }
            }
        }

        class DeviceRefreshAction(val player: PracticePlayerView, val onArray: SparseArray<PlayHand>
                                  , val offArray: SparseArray<PlayHand>) {
            fun refreshDevice(it: PlayerListener2) {
                // When both conditions hold, the masks are refreshed twice.
                if (DeviceManager.isDeviceConnectedSound()) {
                    player.keyboard?.refreshRegionMasks()
                }
                if (DeviceManager.isDeviceConnected() && DeviceManager.isMpDevice()) {
                    player.keyboard?.refreshRegionMasks()
                }
                player.onPlayPracticeCallback?.onHandsUpdate(onArray, offArray, false)
                // Keys are lit only in notation mode. Otherwise only the callback receives the
                // hands.
                if (player.notationModel) {
                    player.keyboard?.setLightKeys(onArray)
                }
            }
        }

        class LightsSendAction(val player: PracticePlayerView, val array: SparseArray<PlayHand>, val flag: Boolean) {
            fun sendLights(it: PlayerListener2) {
                player.onPlayPracticeCallback?.onNextLights(array, flag)
            }
        }

        class NoteVisualAction(val playNote: PlayNote?, val player: PracticePlayerView) {
            fun showNote(it: PlayerListener2) {
                // A null note still goes to noteOff. The render engine is released only for a real
                // note.
                if (playNote == null || !playNote.suppressKeyboardVisual) {
                    player.keyboard?.noteOff(playNote)
                }
                // Set on every call, whether or not visuals were shown.
                player.lastOnNote = PPDeviceHolder.getKbTransposition()
            }
        }

        class NoteHitAction(val playNote: PlayNote, val player: PracticePlayerView) {
            fun hitNote(it: PlayerListener2) {
                if (!playNote.suppressKeyboardVisual) {
                    player.keyboard?.noteOn(playNote)
                }
                // A hit passes 0.1F. Every other state uses the default of onHitMessage.
                player.textureView.highlightNoteByEvent(playNote.eventIndex)
                player.onPlayPracticeCallback?.onNoteEnd(playNote)
                // Only a hit advances. On any other state the same note stays expected.
                if (playNote.hitState == PlayHitState.hit) {
                    player.getNextNote()
                }
            }
        }

        class StopIfRunningAction(val player: PracticePlayerView) {
            fun stopIfRunning(it: PlayerListener2) {
                // This is one-shot: it advances once, then stays off until resume, restart or a
                // state change sets nextNoteReady again.
                if (player.nextNoteReady) {
                    player.getNextNote()
                    player.nextNoteReady = false
                }
            }
        }

        class ResumeAction(val player: PracticePlayerView) {
            fun resume(it: PlayerListener2) {
                player.nextNoteReady = true
                player.nextNoteIndex = 0
                player.keyboard?.setNoteNameVisible(true)
            }
        }
    }
}
