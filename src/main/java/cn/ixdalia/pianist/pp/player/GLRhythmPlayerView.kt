/*
 * Hosts one RhythmSequenceView that draws a rhythm sheet, and runs either a scored practice run
 * (PracticeUnit) or a listen-along playback (PlaybackController) over the same parsed MIDI
 * sequence. A sheet is loaded through setSheetOnly or setSheetWithLyrics: both parse base64 MIDI,
 * copy ticks into timestamps, mark beat or accent groups, merge accompaniment events, sort, and
 * rebuild the child view. startPractice then picks the player by the entry's performCategory. The
 * two inner callback classes receive player events through runIfAlive and turn them into
 * scrolling, progress percentages, lyric indexes, listener calls and sound output via
 * dispatchNoteEvents. rhythmSequence, practiceSequence, midiPlayer and the playing flag are shared
 * by all of these paths, so a sheet must be loaded before startPractice, and releasePlayers runs
 * on detach.
 */
package cn.ixdalia.pianist.pp.player

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Log
import android.util.SparseArray
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.midi.MidiMessageReceiver
import cn.ixdalia.pianist.midi.MidiSequence
import cn.ixdalia.pianist.midi.SheetParser
import cn.ixdalia.pianist.midi.entity.MidiEvent
import cn.ixdalia.pianist.midi.entity.PlayHand
import cn.ixdalia.pianist.midi.io.device.DeviceManager
import cn.ixdalia.pianist.midi.io.device.PPDeviceHolder
import cn.ixdalia.pianist.pojo.ToneMappingNotes
import cn.ixdalia.pianist.pp.entity.LogReplayEntry
import cn.ixdalia.pianist.pp.entity.PlayNote
import cn.ixdalia.pianist.pp.entity.PracticeConfig
import cn.ixdalia.pianist.pp.entity.PracticeEntry
import cn.ixdalia.pianist.pp.entity.PracticeHint
import cn.ixdalia.pianist.pp.entity.PracticeResult
import cn.ixdalia.pianist.pp.entity.Sheet
import cn.ixdalia.pianist.pp.entity.UnitPlayedState
import app.log.AppUtils
import app.log.PreferenceStore
import app.util.runIfAlive
import app.util.runSafely
import java.util.concurrent.CopyOnWriteArrayList
import log.Logger
import app.practice.PlaybackController
import app.practice.PracticeUnit
import render.PlaybackListener
import app.tone.SoundFontManager
import util.ByteUtils

class GLRhythmPlayerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ViewGroup(context, attrs, defStyleAttr) {
    /**
     * Scale for converting sequence milliseconds to pixels in timeToPixels and getHeightDiff; at
     * 400, 500 ms maps to 200 px.
     */
    private val pixelsPerSecond = DEFAULT_PIXELS_PER_SECOND
    /**
     * Extra lead, in milliseconds, that getHeightDiff adds before scaling.
     */
    private val heightOffset = DEFAULT_HEIGHT_OFFSET
    private val rhythmSequenceView: RhythmSequenceView = RhythmSequenceView(context)
    /**
     * Lyric boundary timestamps rebuilt by startPractice. The list starts with 0, then holds each
     * marked lyric event, then the lyric sound end. seekAndNotify treats each neighbouring pair as
     * one lyric range.
     */
    private val notePositions = mutableListOf<Long>()
    /**
     * Set true by onStart and onCountdown, and false by stop, finish, release and replay. It gates
     * tickCallback in the listening player.
     */
    private var playing: Boolean = false

    /**
     * 播放停止回调
     */
    private var stopCallback: (() -> Unit)? = null

    /**
     * When true at unit finish, a keyboard receiver is installed; the first note-off it sees
     * clears this flag and calls onResume2.
     */
    private var start2 = false
    /**
     * Distance from shouldStartTS to the first left-hand note. It is recomputed on every sheet
     * load and is 0 only until that scan runs.
     */
    var duration: Long = 0
        private set
    /**
     * Set by the first-left-hand-note scan in the sheet loaders. toptStart holds that note's
     * timestamp and levelStart its 1-based count among note events.
     */
    private var startNotes = false
    private var toptStart: Long = 0;
    private var levelStart = 0;
    private var lookaheadMs: Int = 75;

    init {
        // 使用硬件渲染层
        setLayerType(LAYER_TYPE_HARDWARE, null)
    }

    /**
     * Sequencer time of the practice unit, or 0 when no practice run exists (listening mode
     * included).
     */
    val lastSequenceTime: Long get() = practiceSequence?.sequencerTime ?: 0L

    fun getPlayerHeight(): Int {
        return rhythmSequenceView.getPlayerHeight()
    }

    /**
     * Converts a timestamp to a pixel offset from a head time at pixelsPerSecond. When
     * useLeftHandHead is on, the head is replaced by the first left-hand event's timestamp, or 0
     * if there is none. A positive sequence start adds its own pixel length. Example: timestamp
     * 1500, head 1000, start 0 gives 400*500/1000 = 200 px; with start 250 it adds 100 for 300 px.
     */
    fun timeToPixels(timestamp: Long, head: Long): Int {
        var headTimestamp = head
        if (useLeftHandHead) {
            headTimestamp =
                rhythmSequence?.getMidiEvents()?.firstOrNull { it.noteMessage?.playHand() == PlayHand.left }?.timestamp
                    ?: 0L
        }
        var px = (pixelsPerSecond * (timestamp - headTimestamp) / 1000f).toInt()
        if ((rhythmSequence?.getStart() ?: 0L) > 0L) {
            px += (((rhythmSequence?.getStart() ?: 0L) * pixelsPerSecond / 1000f)).toInt()
        }
        return px
    }

    /**
     * Computes (t + heightOffset) * pixelsPerSecond / 1000, so t = 200 gives (200 + 300) * 400 /
     * 1000 = 200 px.
     */
    fun getHeightDiff(t: Float): Int {
        Logger.log("marginBottom getHeightDiff START: ${rhythmSequence?.getStart()}")
        return ((t - (0 - heightOffset)) * pixelsPerSecond / 1000).toInt()
    }

    fun isPlaying() = this.playing

    /**
     * Whether lyric positions are tracked during playback.
     */
    fun setHasLyrics(hasLyrics: Boolean) {
        this.hasLyrics = hasLyrics
    }

    /**
     * Only pushed to the child in rebuildViews, so a change applies at the next sheet load.
     */
    private var tempo = 500000

    fun setTempo(tempo: Int) {
        this.tempo = tempo
    }

    /**
     * Bar length in sequence units. assignBeatGroups uses it as the bar width, syncRhythmView
     * passes it to the child, and markBeatStarts overwrites it.
     */
    var beatsDuration = 0
        set(value) {
            field = value
        }


    fun getTotalHeight(): Int = rhythmSequenceView.getTotalHeight()

    /**
     * Also switches the child into recording mode, and makes timeToPixels measure from the first
     * left-hand event.
     */
    fun setUseLeftHand(on: Boolean) {
        useLeftHandHead = on
        rhythmSequenceView.setRecording(on)
    }

    /**
     * The width argument is ignored: the child always spans the full screen width at the given
     * height.
     */
    private fun layoutRhythm(width: Int, height: Int) {
        rhythmSequenceView.layout(0, 0, AppUtils.getScreenWidth(context), height)
    }

    private fun refreshLayout() {
        relayoutRhythm()
    }

    fun setScrollPosition(x: Int, viewportHeight: Int) {
        rhythmSequenceView.sendCursorMessage(x, viewportHeight)
    }

    /**
     * Receives the raw events after built-in handling. It is still called when customEventSound
     * suppresses the built-in sounds, so an owner can supply its own audio.
     */
    interface CustomEventListener {
        fun onAutoEvents(autoEvents: Array<out MidiEvent>?)
        fun onListeningEvents(onEvents: Array<out MidiEvent>?, offEvents: Array<out MidiEvent>?)
    }

    var shouldRender = true
        set(value) {
            field = value
            Logger.log("shouldRender GLRhythmPlayerView: $value")
            rhythmSequenceView.setShouldRender(field)
        }

    /**
     * Plays sound for player events; with customEventSound on, nothing is played here. On-events
     * whose releaseVelocity is 13 take the right-hand path: to the device via PPDeviceHolder when
     * neither connection check is true, otherwise to SoundFontManager. Every other on-event plays
     * a left-hand mapped tone. Off-events are acted on only for the value 13. Auto events always
     * go to PPDeviceHolder with a delayed note-off.
     */
    private fun dispatchNoteEvents(
        onEvents: Array<out MidiEvent>?,
        offEvents: Array<out MidiEvent>?,
        autoEvents: Array<out MidiEvent>?
    ) {
        if (customEventSound) {
            return
        }
        onEvents?.forEach {
            if (13 == it.noteMessage.releaseVelocity - 0) {
                if (!DeviceManager.isDeviceConnected() && !DeviceManager.isDeviceConnectedSound()) {
                    PPDeviceHolder.playNoteOn(
                        it.noteMessage.note, it.noteMessage.velocity, 0.toByte()
                    )
                } else {
                    SoundFontManager.noteOn(
                        it.noteMessage.note.toInt(), it.noteMessage.velocity.toInt(), PlayHand.right
                    )
                }
                return@forEach
            }

            // Triggers the mapped tone 5 times for a beat start and 3 times otherwise, at 80%
            // velocity, so velocity 100 becomes 80.
            repeat(if (it.isBeatsStart) 5 else 3) { _ ->
                SoundFontManager.noteOn(
                    mapToneNote(it.noteMessage.note.toInt()),
                    (it.noteMessage.velocity * 0.8).toInt(),
                    PlayHand.left
                )
            }
            Log.i("devuser2", it.noteMessage.note.toString())


        }
        offEvents?.forEach {
            if (13 == it.noteMessage.releaseVelocity - 0) {
                if (!DeviceManager.isDeviceConnected() && !DeviceManager.isDeviceConnectedSound()) {
                    PPDeviceHolder.playNoteOff(it.noteMessage.note, 0.toByte())
                } else {
                    SoundFontManager.noteOff(it.noteMessage.note.toInt(), PlayHand.right)
                }
            }
        }
        autoEvents?.forEach {
            // Read once per auto event; on drum devices it decides whether events with hand false
            // are heard.
            var state: Boolean =
                PreferenceStore.getInstance().get("theme_sheet_volume", true)
            if (DeviceManager.isDrumDevice()) {
                if (it.noteMessage.hand) {
                    PPDeviceHolder.playNoteOn(
                        it.noteMessage.note,
                        (it.noteMessage.velocity * 0.8).toInt().toByte(),
                        it.noteMessage.channel
                    )
                    // Schedules the matching note-off on this view's handler after the note's
                    // duration in milliseconds, so each auto note sounds for its own length.
                    postDelayed(
                        {
                            PPDeviceHolder.playNoteOff(
                                it.noteMessage.note,
                                it.noteMessage.channel
                            )
                        }, it.noteMessage.duration
                    )
                } else if (state) {
                    PPDeviceHolder.playNoteOn(
                        it.noteMessage.note,
                        (it.noteMessage.velocity * 0.8).toInt().toByte(),
                        it.noteMessage.channel
                    )
                    postDelayed(
                        {
                            PPDeviceHolder.playNoteOff(
                                it.noteMessage.note,
                                it.noteMessage.channel
                            )
                        }, it.noteMessage.duration
                    )
                }
                return@forEach
            }
            PPDeviceHolder.playNoteOn(
                it.noteMessage.note,
                (it.noteMessage.velocity * 0.8).toInt().toByte(),
                it.noteMessage.channel
            )
            postDelayed(
                {
                    PPDeviceHolder.playNoteOff(it.noteMessage.note, it.noteMessage.channel)
                }, it.noteMessage.duration
            )
        }
    }

    /**
     * Pushes the beat length and sequence to the child, then sets the progress scale from
     * whichever player exists; the practice unit wins when both do. Example: start 1000 and end
     * 61000 give timeScale 60000, so seek 31000 reports 50%.
     */
    fun updateTimingOffsets() {
        if (practiceSequence == null && midiPlayer == null) {
            return
        }
        syncRhythmView()
        if (practiceSequence != null) {
            timeScale = (practiceSequence!!.soundEnd - practiceSequence!!.computeStartTime()).toFloat()
            startOffset = practiceSequence!!.computeStartTime().toFloat()
        } else if (midiPlayer != null) {
            timeScale = (midiPlayer!!.soundEnd - midiPlayer!!.startTimestamp).toFloat()
            startOffset = midiPlayer!!.startTimestamp.toFloat()
        }
    }


    private var practiceEntry: PracticeEntry? = null
    /**
     * Only pauses the listening controller; a running practice unit is left alone.
     */
    fun stopPlayback() {
        playing = false
        midiPlayer?.pause()
    }

    private var rhythmSequence: MidiSequence? = null;
    private var lyricsSequence: MidiSequence? = null;
    private var sheet: Sheet? = null;
    private var hasLyrics: Boolean = false

    /**
     * Needs a loaded sheet: with rhythmSequence null, no player starts. performCategory 0 starts a
     * scored practice unit, and any other value starts listen-along playback.
     */
    fun startPractice(entry: PracticeEntry) {
        practiceEntry = entry
        if (hasLyrics) {
            notePositions.clear()
            notePositions.add(0)
            lyricsSequence?.getMidiEvents()?.forEach {
                // Keeps events whose releaseVelocity has bit 4 or 5 set. For example 0x20 & 48 =
                // 32, and 32 shr 4 = 2 > 0, so it is a boundary.
                if (it.noteMessage?.let { b ->
                            ByteUtils.and(
                                b.releaseVelocity, 48
                            ).shr(4) > 0
                        } == true) {
                    notePositions.add(it.timestamp)
                }

            }
            // Requires a lyrics sequence from setSheetWithLyrics; if lyricsSequence is null, the
            // !! throws NullPointerException.
            notePositions.add(lyricsSequence?.getSoundEnd()!!)
        }
        if (practiceEntry?.performCategory == 0) {
            rhythmSequence?.let { startPracticePlayer(it) }
        } else {
            rhythmSequence?.let { startListeningPlayer(it) }
        }
    }


    private fun syncRhythmView() {
        // Sets the beat length before the sequence, so the child has the bar length when it takes
        // the new events.
        runSafely {
            rhythmSequenceView.setBeatsDuration(beatsDuration)
            rhythmSequence?.let {
                rhythmSequenceView.setSequence(it)
            }
        }
    }

    /**
     * After laying out the child, dispatches a global layout so the view tree's layout observers
     * run.
     */
    fun relayoutRhythm() {
        updateRhythmSize()
        viewTreeObserver.dispatchOnGlobalLayout()
    }

    private var sequenceChangeCallback: ((Int) -> Unit)? = null
    fun setOnSequenceChange(callback: (Int) -> Unit) {
        sequenceChangeCallback = callback
    }

    fun setKeyboardListener(listener: MidiMessageReceiver) {
        this.keyboardListener = listener
    }

    /**
     * Note and velocity are narrowed to Byte, so values above 127 wrap; for example 200 becomes
     * -56.
     */
    fun sendNoteOff(note: Int, vel: Int) {
        keyboardListener?.receiveNoteOff(note.toByte(), vel.toByte())
    }

    fun sendNoteOn(note: Int, vel: Int, chn: Int) {
        keyboardListener?.receiveNoteOn(note.toByte(), vel.toByte(), chn.toByte())
    }

    /**
     * Skips layout until this view has a non-zero size, such as before its first layout pass.
     */
    private fun updateRhythmSize() {
        val w = width
        val h = height
        if (h <= 0 || w <= 0) {
            return
        }
        layoutRhythm(w, h)
    }

    fun resumePlayback() {
        playing = true
        midiPlayer?.resume()
    }

    /**
     * Only moves the child's scroll position; neither player is seeked.
     */
    fun seekTo(anchor: Long) {
        rhythmSequenceView.updateScroll(anchor)
    }

    //设置节拍开始位置
    fun markBeatStarts() {
        // first throws NoSuchElementException when no event has eventType 1.
        var startTS =
            rhythmSequence?.getMidiEvents()?.first { it.eventType == 1 }
        startTS?.isBeatsStart = true

        // Appends 10 shifted copies of every note event after the real notes. The first copy in
        // each pass becomes a numbered beat start. The new events are added only after the loop,
        // so each pass reads only the original notes.
        var allDuringTicks = 300;
        var allbeatsStartTS = 0L;
        val list = mutableListOf<MidiEvent>()
        var level = 1
        var startTS2 = 0;
        (0 until 10).forEach { top ->
            if (rhythmSequence == null) {
                return@forEach
            }
            if (allbeatsStartTS == 0L) {
                // Computed once, from the last note. The base is its timestamp, and the gap is its
                // durationTick.
                allbeatsStartTS = rhythmSequence!!.getMidiEvents()
                    ?.last { it -> it.noteMessage != null }?.timestamp ?: 0L
                allDuringTicks = rhythmSequence!!.getMidiEvents()
                    ?.last { it -> it.noteMessage != null }?.durationTick ?: 0
            }
            rhythmSequence!!.getMidiEvents()?.filter { it -> it.noteMessage != null }
                ?.forEachIndexed { index, source ->
                    //beats
                    val target = MidiEvent()
                    // Example: notes at 0, 480 and 960, with the last lasting 480, give a first
                    // pass at 1440, 1920 and 2400. The base then becomes 2400, so the next pass
                    // lands at 2880, 3360 and 3840.
                    target.timestamp = source.timestamp + allbeatsStartTS + allDuringTicks
                    val allEndTS = target.timestamp
                    target.durationTick = source.durationTick
                    target.eventType = source.eventType
                    target.flag = source.flag
                    target.isLevelStartNote = source.isLevelStartNote
                    target.tick = (source.timestamp + allbeatsStartTS).toInt()
                    // The copy holds the same noteMessage object as its source, so a change to one
                    // shows in both.
                    target.noteMessage = source.noteMessage
                    //设置强拍
                    if (index == 0) {
                        target.isBeatsStart = true;
                        target.beatsGroup = level++
                        if (startTS2 == 0) startTS2 = (allEndTS - (startTS?.timestamp ?: 0L)).toInt()
                    }
                    if (index == (rhythmSequence!!.getMidiEvents()
                            ?.filter { it -> it.noteMessage != null }?.size!! - 1)
                    ) {
                        allbeatsStartTS = target.timestamp
                    }
                    list.add(target)
                }
        }
        rhythmSequence?.getMidiEvents()?.addAll(list)

        beatsDuration = startTS2
    }

    /**
     * Marks as beat starts the eventType-1 events whose positions among those events appear in
     * accentList, numbering groups from 0 in order. Example: accentList [0, 4] gives event 0 group
     * 0 and event 4 group 1.
     */
    fun assignAccentBeats() {
        if (accentList == null) return
        if (rhythmSequence == null) return
        rhythmSequence!!.getMidiEvents()?.let { list ->
            var beats = 0
            list.filter { it ->
                it.eventType == 1
            }.forEachIndexed { index, songController ->
                if (accentList!!.contains(index)) {
                    songController.isBeatsStart = true
                    songController.beatsGroup = beats++
                }
            }
        }
    }

    /**
     * Splits eventType-1 events, in list order, into bars of beatsDuration, and marks the first
     * event of each bar with the next group number. Example with bar 1920 and events at 0, 480,
     * 1920, 2400, 4000: 0 gets group 0, 1920 still counts as bar one because of <=, 2400 moves the
     * boundary to 3840 and gets group 1, and 4000 gets group 2. The boundary moves by one bar per
     * new group, even across longer gaps.
     */
    private fun assignBeatGroups() {
        if (rhythmSequence == null) return
        var description: Long = beatsDuration.toLong()
        rhythmSequence!!.getMidiEvents()?.let { list ->
            var beats = 0
            var first: Boolean = false
            list.filter { it ->
                it.eventType == 1
            }.forEachIndexed { index, songController ->
                //第一个音符时间超过一小节
                if (index == 0 && songController.timestamp > description) {
                    description += beatsDuration
                }
                if (songController.timestamp <= description) {
                    //还是第一小关
                    if (!first) {
                        songController.beatsGroup = beats++;
                        songController.isBeatsStart = true
                        first = true
                    }
                } else {
                    description += beatsDuration
                    //到下一小关
                    songController.beatsGroup = beats++
                    songController.isBeatsStart = true
                }
            }
        }
    }

    fun setOnPlayPracticeCallback(listener: PlaybackListener?) {
        practiceListener = listener
    }

    fun setOnCustomEventListener(listener: CustomEventListener) {
        customEventListener = listener
    }

    //是否启用自定义声音
    private var customEventSound: Boolean = false;

    fun setCustomEventSound(use: Boolean) {
        customEventSound = use
    }

    /**
     * Indexes of eventType-1 events to accent. When non-empty, it replaces bar-based grouping on
     * sheet load with open 0 or 2.
     */
    var accentList: List<Int>? = null


    /**
     * Returns the child's sequence, which matches rhythmSequence only after syncRhythmView has
     * run.
     */
    fun getSequence(): MidiSequence {
        return rhythmSequenceView.getSequence()
    }

    /**
     * Sends the practice unit's session stats text with flag 1 when a unit finishes and 0 on
     * release. Nothing is sent when the stats are null or their text is empty.
     */
    private fun sendSheetText(c: Boolean) {
        practiceSequence?.let {
            val sessionStats = it.sessionStats
            val text = sessionStats?.toString()
            if (!TextUtils.isEmpty(text)) {
                runIfAlive(this) {
                    practiceListener?.onProgress(text ?: "", if (c) 1 else 0)
                }
            }
        }
    }

    private var practiceSequence: PracticeUnit? = null;

    /**
     * 设置乐章
     */
    fun setSheetWithLyrics(sheet: Sheet, open: Int = 0, lys: Sheet) {
        if (this.sheet != null && this.sheet!!.raw != null) {
            if (this.sheet!!.raw.equals(sheet.raw, true)) return
        }
        this.sheet = sheet;
        // Midi数据
        rhythmSequence = SheetParser.parseFromBase64(
            sheet.raw, sheet.timebase, 4
        )
        lyricsSequence = SheetParser.parseFromBase64(
            lys.raw, lys.timebase, 4
        )
        // Overwrites note timestamps with their ticks, so every later step here works in tick
        // units. The lyrics sequence is not converted.
        rhythmSequence?.getMidiEvents()?.filter { it -> it.noteMessage != null }
            ?.forEach { source ->
                source.timestamp = source.tick.toLong()
            }

        if (open == 1) markBeatStarts();
        duration = 0
        startNotes = false

        // 第一个左手音符的位置及其序号（从1开始计数）
        var noteCount = 0
        // Throws NullPointerException if parsing gave no sequence. Example: a tempo event, two
        // right-hand notes, then a left-hand note gives noteCount 3. With no left-hand note,
        // toptStart and levelStart keep their earlier values and the child position is not set.
        for (index in rhythmSequence?.getMidiEvents()?.indices!!) {
            val source = rhythmSequence?.getMidiEvents()!![index]
            if (source.noteMessage != null) {
                noteCount++
                if (source.noteMessage.playHand() == PlayHand.left) {
                    toptStart = source.timestamp
                    levelStart = noteCount
                    startNotes = true
                    break
                }
            }
        }
        duration = toptStart - shouldStartTS
        if (startNotes) {
            rhythmSequenceView.setPlaybackPosition(duration, levelStart)
        }

        rhythmSequence?.let {
            // Wraps a CopyOnWriteArrayList copy of the events in a new MidiSequence. The grouping,
            // accompaniment and sort below act on this copy, which the child receives in
            // rebuildViews.
            rhythmSequence = MidiSequence(CopyOnWriteArrayList(it.getMidiEvents()))
            if (open == 0 || open == 2) {
                if (accentList.isNullOrEmpty()) {
                    assignBeatGroups()
                } else {
                    assignAccentBeats()
                }
            }
        }
        if (rhythmSequence != null && !loadedAccompanyMidi) {
            accompanimentMidiList?.let { rhythmSequence?.getMidiEvents()?.addAll(it) }
            loadedAccompanyMidi = true
        }
        rhythmSequence?.apply {
            // Orders events by descending timestamp, since the comparator subtracts lhs from rhs.
            getMidiEvents().sortWith(
                Comparator<MidiEvent> { lhs, rhs -> (rhs.timestamp - lhs.timestamp).toInt() })
            setSoundStart(0L)
        }
        rebuildViews()
    }

    private var useLeftHandHead: Boolean = false;
    private var loadedAccompanyMidi: Boolean = false
    /**
     * 设置乐章
     */
    fun setSheetOnly(sheet: Sheet, open: Int = 0) {
        if (this.sheet != null && this.sheet!!.raw != null) {
            if (this.sheet!!.raw.equals(sheet.raw, true)) return
        }
        this.sheet = sheet;
        // Midi数据
        rhythmSequence = SheetParser.parseFromBase64(
            sheet.raw, sheet.timebase, 4
        )
        rhythmSequence?.getMidiEvents()?.filter { it -> it.noteMessage != null }
            ?.forEach { source ->
                source.timestamp = source.tick.toLong()
            }

        if (open == 1) markBeatStarts();
        duration = 0
        startNotes = false

        // 第一个左手音符的位置及其序号（从1开始计数）
        var noteCount = 0
        for (index in rhythmSequence?.getMidiEvents()?.indices!!) {
            val source = rhythmSequence?.getMidiEvents()!![index]
            if (source.noteMessage != null) {
                noteCount++
                if (source.noteMessage.playHand() == PlayHand.left) {
                    toptStart = source.timestamp
                    levelStart = noteCount
                    startNotes = true
                    break
                }
            }
        }
        duration = toptStart - shouldStartTS
        if (startNotes) {
            rhythmSequenceView.setPlaybackPosition(duration, levelStart)
        }

        rhythmSequence?.let {
            rhythmSequence = MidiSequence(CopyOnWriteArrayList(it.getMidiEvents()))
            if (open == 0 || open == 2) {
                if (accentList.isNullOrEmpty()) {
                    assignBeatGroups()
                } else {
                    assignAccentBeats()
                }
            }
        }
        if (rhythmSequence != null && !loadedAccompanyMidi) {
            accompanimentMidiList?.let { rhythmSequence?.getMidiEvents()?.addAll(it) }
            loadedAccompanyMidi = true
        }
        rhythmSequence?.apply {
            getMidiEvents().sortWith(
                Comparator<MidiEvent> { lhs, rhs -> (rhs.timestamp - lhs.timestamp).toInt() })
            setSoundStart(0L)
        }
        rebuildViews()
    }

    /**
     * Re-adds the single child, and pushes the tempo, sequence, beat length and draw style to it.
     * The ready and sequence-change callbacks are re-registered on every load. The screen width is
     * posted so it is read after a layout pass has given this view its size.
     */
    private fun rebuildViews() {
        removeAllViews()
        rhythmSequenceView.setTempo(tempo)

        addView(rhythmSequenceView)

        syncRhythmView()

        val style: RhythmSequenceView.DrawStyle2 = RhythmSequenceView.DrawStyle2()
        style.outlineWidth = resources.getDimensionPixelSize(R.dimen.dimen_dp_1)
        style.color = ContextCompat.getColor(context, R.color.levelSeparator)
        style.strokeWidth = resources.getDimensionPixelSize(R.dimen.dimen_dp_1)
        style.cursorWidth = resources.getDimensionPixelSize(R.dimen.dimen_dp_2)
        rhythmSequenceView.setDrawStyle(style)

        relayoutRhythm()
        rhythmSequenceView.setOnRendererReadyListener {
            rendererReadyCallback?.invoke()
        }
        rhythmSequenceView.setOnSequenceChangeListener {
            sequenceChangeCallback?.invoke(it)
        }
        post {
            rhythmSequenceView.setScreenWidth(width)
        }
    }

    fun getRhythmMidiEvents(): MutableList<MidiEvent>? {
        return rhythmSequence?.getMidiEvents()
    }

    fun getRhythmEndTick(): Long {
        return rhythmSequence?.getEndTick() ?: 0L
    }

    fun getRhythmEnd(): Long {
        return rhythmSequence?.getEnd() ?: 0L
    }

    fun getRhythmStart(): Long {
        return rhythmSequence?.getStart() ?: 0L
    }

    /**
     * Pauses a running practice unit and stops any earlier controller before creating a new one.
     * It uses the entry's hand, rate 1.0f and PlayHand.playSing, plus the values stored by
     * setStartPosition. The section length (soundEnd - startTimestamp) is reported before start4
     * runs.
     */
    private fun startListeningPlayer(rhythmSequence: MidiSequence) {
        if (practiceSequence != null && !practiceSequence!!.isPaused()) {
            practiceSequence?.pausePractice()
        }
        relayoutRhythm()
        midiPlayer?.stop()
        midiPlayer = PlaybackController(
            rhythmSequence, practiceEntry?.hand, 1.0f, PlayHand.playSing
        )
        midiPlayer?.setPlayBaseline(startPosition, autoStart, true)
        midiPlayer?.setCustomTone(true)
        midiPlayer?.let { midiPlayer -> practiceListener?.onSectionChanged((midiPlayer.soundEnd - midiPlayer.startTimestamp).toInt()) }
        midiPlayer?.setListener(PlayerCallback(this))
        midiPlayer?.start4()
    }

    private var midiPlayer: PlaybackController? = null;
    private var accompanimentMidiList: List<MidiEvent>? = null
    private var shouldStartTS: Long = 0L;
    private var startPosition: Int = 0
    private var practiceListener: PlaybackListener? = null;
    private var keyboardListener: MidiMessageReceiver? = null;
    private var autoStart: Boolean = true

    /**
     * The stored values are read only when the next player is created.
     */
    fun setStartPosition(value: Int, keep: Boolean) {
        startPosition = value
        autoStart = keep
    }

    /**
     * Forces performCategory 1, so the replay always runs in listening mode; playing stays false
     * until the player's onStart.
     */
    fun replayPractice() {
        practiceEntry?.let {
            it.performCategory = 1
            startPractice(it)
            playing = false
        }
    }

    fun setLoadedAccompanyMidi(loaded: Boolean) {
        this.loadedAccompanyMidi = loaded
    }

    fun setAccompanyMidiEventList(midiEventList: List<MidiEvent>?) {
        this.accompanimentMidiList = midiEventList
    }

    /**
     * 渲染就绪回调
     */
    private var rendererReadyCallback: (() -> Unit)? = null

    fun setOnRendererReady(listener: () -> Unit) {
        rendererReadyCallback = listener
    }

    fun setToneMappingNotes(toneMappingNotes: ToneMappingNotes) {
        this.toneMappingNotes = toneMappingNotes;
    }

    private var toneMappingNotes: ToneMappingNotes? = null;

    /**
     * Maps 52, 53 and 55 to the low, middle and high tones. Any other note maps to the low tone.
     * Without a mapping, 52, 53 and 55 pass through and everything else becomes 52; for example 60
     * gives low, or 52.
     */
    private fun mapToneNote(noteMessage: Int): Int {
        return when (noteMessage) {
            52 -> toneMappingNotes?.low ?: 52
            53 -> toneMappingNotes?.middle ?: 53
            55 -> toneMappingNotes?.high ?: 55
            else -> toneMappingNotes?.low ?: 52
        }
    }

    /**
     * Stops the previous unit, then builds a new one with the sheet id (0 if no sheet) and fault
     * tolerance off. The unit is bound to this view so it can drive scrolling, and its callbacks
     * arrive in PracticeCallback.
     */
    private fun startPracticePlayer(rhythmSequence: MidiSequence) {
        practiceSequence?.stopPractice()
        practiceSequence = PracticeUnit(sheet?.id ?: 0, practiceEntry, 0, rhythmSequence)
        practiceSequence?.setPlayMode(startPosition, autoStart, true)
        practiceSequence?.bindRhythmView(this)
        practiceSequence?.setFaultTolerant(false)
        practiceSequence?.setListener(PracticeCallback(this))
        practiceSequence?.startPractice()
    }

    /**
     * The practice unit is stopped, reported and dropped only when it is not paused. The
     * controller is always stopped. The device lights are reset and its output config is turned
     * off on every call.
     */
    fun releasePlayers() {
        playing = false
        if (practiceSequence != null && !practiceSequence!!.isPaused()) {
            practiceSequence?.stopPractice()
            sendSheetText(false);
            practiceSequence = null
        }
        if (midiPlayer != null) {
            midiPlayer?.stop()
            midiPlayer = null
        }
        PPDeviceHolder.device().resetLightsIfPossible()
        PPDeviceHolder.device().configOutput(false)
    }

    /**
     * Behaves the same as replayPractice: the next run is in listening mode.
     */
    fun restartPractice() {
        practiceEntry?.let {
            it.performCategory = 1
            startPractice(it)
            playing = false
        }
    }

    /**
     * Clears the device receiver before releasing players, so no keyboard callback reaches this
     * view during teardown. Then the child's rendering resources are released.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        PPDeviceHolder.setMidiMessageReceiver(null)
        releasePlayers()
        rhythmSequenceView.releaseResources()
    }

    /**
     * Of this receiver's callbacks, only note-off acts, and only once: the first note-off while
     * start2 is set resumes the listener and clears the flag.
     */
    private fun installKeyboardListener() {
        PPDeviceHolder.setMidiMessageReceiver(object : MidiMessageReceiver {
            override fun receiveLog(log: String) {

            }

            override fun receiveNoteOn(note: Byte, vel: Byte, chn: Byte) {
            }

            override fun receiveNoteOnnew(note: Byte, vel: Byte, chn: Byte) {
                TODO("Not yet implemented")
            }

            override fun receiveNoteOff(note: Byte, vel: Byte) {
                if (!start2) return
                practiceListener?.onResume2()
                start2 = false
            }

            override fun receiveNoteOffnew(note: Byte, vel: Byte) {
                TODO("Not yet implemented")
            }
        })
    }

    /**
     * Ignores the given bounds apart from the height; the child spans the screen width.
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        layoutRhythm(right - left, bottom - top)
    }

    /**
     * Each call also posts an exact measure and layout at the current size, so the child is laid
     * out again even if no parent pass follows.
     */
    override fun requestLayout() {
        super.requestLayout()
        post {
            val width = MeasureSpec.makeMeasureSpec(
                this.width, MeasureSpec.EXACTLY
            )
            val height = MeasureSpec.makeMeasureSpec(
                this.height, MeasureSpec.EXACTLY
            )
            measure(width, height)
            layout(this.left, this.top, this.right, this.bottom)
        }
    }

    fun setOnListenerStop(listener: () -> Unit) {
        stopCallback = listener
    }

    /**
     * Called only from listening-player ticks, and only while playing is true.
     */
    private var tickCallback: ((Long) -> Unit)? = null
    fun setOnListenerTick(listener: (Long) -> Unit) {
        this.tickCallback = listener
    }

    private var customEventListener: CustomEventListener? = null
    /**
     * Scrolls the child, reports the lyric range index, then reports progress as a percentage. The
     * lyric check uses seek + 100. Example with notePositions [0, 2000, 5000]: seek 1950 tests
     * 2050, which lies in 2001..4999, so it gives onCountdown(1). seek 1900 tests 2000, which is
     * in neither range.
     */
    private fun seekAndNotify(seek: Long) {
        rhythmSequenceView.updateScroll(seek)
        if (hasLyrics) {
            for (i in notePositions.indices) {
                if (i + 1 >= notePositions.size) break
                val start = notePositions[i]
                val end = notePositions[i + 1]
                if (isInRange(seek + 100, start, end)) {
                    practiceListener?.onCountdown(i)
                }
            }
        }
        // Skipped until updateTimingOffsets has set a positive scale, which also avoids dividing
        // by zero.
        if (timeScale > 0) {
            val seekPx = (seek - startOffset).toFloat()
            val progress = (seekPx / timeScale * 100).toLong()
            practiceListener?.onTimeUpdate(progress)
        }
    }

    private var timeScale: Float = 0f
    private var startOffset: Float = 0f
    private var logReplayEntry: LogReplayEntry? = null;

    /**
     * True only when start < noteNum < end; both bounds are excluded.
     */
    private fun isInRange(noteNum: Long, start: Long, end: Long): Boolean {
        return (start + 1).until(end).contains(noteNum)
    }

    fun setLogReplayEntry(logReplayEntry: LogReplayEntry) {
        this.logReplayEntry = logReplayEntry
    }

    companion object {
        const val DEFAULT_PIXELS_PER_SECOND = 400;
        const val DEFAULT_HEIGHT_OFFSET = 300;
        const val DEFAULT_SCALE = 25;

    }

    /**
     * Listening-mode callbacks; each body runs through runIfAlive.
     */
    inner class PlayerCallback : PlaybackController.PlaybackListener {
        private val view: GLRhythmPlayerView

        constructor(view: GLRhythmPlayerView) {
            this.view = view
        }

        override fun onStart(time: Long) {
            runIfAlive(this) {
                view.refreshLayout()
                view.rhythmSequenceView.restartRender()
                view.playing = true
            }
        }

        /**
         * The listener gets onTimeUpdate twice per tick: first the percentage from seekAndNotify
         * (once timeScale is set), then the raw time.
         */
        override fun onTick2(time: Long) {
            runIfAlive(this) {
                view.seekAndNotify(time)
                view.practiceListener?.onTimeUpdate(time)
                if (view.playing) view.tickCallback?.invoke(time)
            }
        }

        /**
         * Calls run in this order: reset, then replay handling, then stopCallback, and only then
         * does playing turn false, so stopCallback still sees playing as true.
         */
        override fun onStopped2(replay: Boolean) {
            runIfAlive(this) {
                view.practiceListener?.onReset()
                if (replay) {
                    view.practiceListener?.onReplay()
                    view.rhythmSequenceView.restartRender()
                }
                view.stopCallback?.invoke()
                view.playing = false
            }
        }

        /**
         * After sound output, each note becomes a PlayNote with -1 positions, and the cursor moves
         * to its seqIndex with score -1. This is skipped when customEventSound is on. The custom
         * listener receives the events in either case.
         */
        override fun onMidiEvents2(
                onEvents: Array<out MidiEvent>,
                offEvents: Array<out MidiEvent>
        ) {
            runIfAlive(this) {
                Logger.log("onListeningEvents GLRhythmPlayerView 1 onEvents " + onEvents.size)
                dispatchNoteEvents(onEvents, offEvents, null)
                if (!customEventSound) {
                    onEvents.filter { pair -> pair.noteMessage != null }.forEach { event ->
                        event.noteMessage.let { noteMessage ->
                            practiceListener?.onNoteEnd(PlayNote(-1, -1, noteMessage.note, 0, noteMessage.playHand()))
                            rhythmSequenceView.sendCursorMessage(event.seqIndex, -1)
                        }
                    }
                }
                customEventListener?.onListeningEvents(onEvents, offEvents)
            }
        }

        override fun onLightsUpdate2(leds: SparseArray<PlayHand>?) {
            runIfAlive(this) {
                practiceListener?.onHandsUpdate(leds, null, false)
            }
        }

        override fun onAutoEvents(autoEvents: Array<out MidiEvent>) {
            Logger.log("onListeningEvents onAutoEvents GLRhythmPlayerView 2 autoEvents " + autoEvents.size)
            runIfAlive(this) {
                dispatchNoteEvents(null, null, autoEvents)
                customEventListener?.onAutoEvents(autoEvents)
            }
        }
    }

    /**
     * Practice-mode callbacks; here onCountdown, not a start event, marks playing as true.
     */
    inner class PracticeCallback : PracticeUnit.PracticeListener {
        private val view: GLRhythmPlayerView

        constructor(view: GLRhythmPlayerView) {
            this.view = view
        }

        override fun onEventsDispatched(
                config: PracticeConfig?,
                onEvents: Array<out MidiEvent>?,
                offEvents: Array<out MidiEvent>?
        ) {
        }

        override fun onCountdown(time: Long, hint: PracticeHint?) {
            runIfAlive(this) {
                view.refreshLayout()
                view.rhythmSequenceView.restartRender()
                view.playing = true
            }
        }

        /**
         * A unit reset is reported to the listener as onStart.
         */
        override fun onReset() {
            runIfAlive(this) {
                view.practiceListener?.onStart()
            }
        }

        /**
         * Moves the cursor to the note with its score, then plays the mapped tone at velocity 120
         * (5 times for a beat start, 3 otherwise) when phone_sound_drum is on, and reports the
         * note as ended.
         */
        override fun onNoteAdded(playNote: PlayNote) {
            runIfAlive(this) {
                rhythmSequenceView.sendCursorMessage(playNote.eventIndex, playNote.score)
                repeat(if (playNote.isBeatsStart) 5 else 3) {
                    if (PreferenceStore.getInstance().get("phone_sound_drum", true) == true) {
                        SoundFontManager.noteOn(mapToneNote(playNote.note.toInt()), 120, PlayHand.left)
                    }
                }
                view.practiceListener?.onNoteEnd(playNote)
            }
        }

        override fun onNoteHit(playNote: PlayNote) {
            runIfAlive(this) {
                repeat(if (playNote.isBeatsStart) 5 else 3) {
                }
            }
        }

        /**
         * A missed note is forwarded to the listener's onNoteStart.
         */
        override fun onNoteMissed(playNote: PlayNote) {
            runIfAlive(this) {
                view.practiceListener?.onNoteStart(playNote)
            }
        }

        /**
         * Detaches the device receiver, resets the lights, and reports the result, the hint and
         * the stats text with flag 1. It then signals loading and clears playing. restartRender
         * runs outside runIfAlive, so it runs even when that block is skipped.
         */
        override fun onUnitFinished(
                state: UnitPlayedState,
                result: PracticeResult,
                hint: PracticeHint?
        ) {
            runIfAlive(this) {
                PPDeviceHolder.setMidiMessageReceiver(null)
                PPDeviceHolder.device().resetLightsIfPossible()

                view.practiceListener?.onResult(result, 1, state)
                if (hint != null) {
                    view.practiceListener?.onHint(hint)
                }
                sendSheetText(true)

                when (state) {
                    UnitPlayedState.fail, UnitPlayedState.success, UnitPlayedState.finished -> {
                    }

                    else -> {
                    }
                }
                view.practiceListener?.onLoading()
                view.playing = false
                if (view.start2) view.installKeyboardListener();
            }
            rhythmSequenceView.restartRender()
        }

        override fun onLightsUpdate(original: SparseArray<PlayHand>?, adjusted: SparseArray<PlayHand>?) {
        }

        /**
         * Unlike the listening player, this only plays sound; the custom listener is not called.
         */
        override fun onAutoEvents(autoEvents: Array<out MidiEvent>?) {
            runIfAlive(this) {
                dispatchNoteEvents(null, null, autoEvents)
            }
        }

        /**
         * Like onTick2, this reports both a percentage and the raw tick, but it never calls
         * tickCallback.
         */
        override fun onTick(tick: Long) {
            runIfAlive(this) {
                seekAndNotify(tick)
                practiceListener?.onTimeUpdate(tick)
            }
        }

        override fun onNextLights(
                leds: SparseArray<PlayHand>?,
                hadPreviousLights: Boolean
        ) {
        }

        override fun onResume() {
        }
    }
}
