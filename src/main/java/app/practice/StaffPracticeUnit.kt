/*
 * Turns a MIDI sequence into practice steps and scores live key presses against them. At
 * construction, note events are grouped by the time they start and the time they end, and the
 * groups are sorted by time. After the callbacks are set, start registers this object with the
 * device holder. Each loadNotes call then sets the notes the user must press, lights the next
 * group that has note-on events and reports that group. Incoming note-ons are counted as hits or
 * misses and can move practice to the next group. Note-offs report a score built from the hit
 * ratio, and stop unregisters the object and drops every callback.
 */
package app.practice

import android.util.SparseArray
import log.Logger
import app.util.runIfAlive
import cn.ixdalia.pianist.midi.MidiMessageReceiver
import cn.ixdalia.pianist.midi.MidiSequence
import cn.ixdalia.pianist.midi.entity.MidiEvent
import cn.ixdalia.pianist.midi.entity.PlayHand
import cn.ixdalia.pianist.midi.io.device.PPDeviceHolder
import cn.ixdalia.pianist.pp.entity.PlayHitState
import cn.ixdalia.pianist.pp.entity.PlayNote
import cn.ixdalia.pianist.pp.entity.PracticeResult
import java.math.BigDecimal
import java.math.RoundingMode

class StaffPracticeUnit(sequence: MidiSequence) : MidiMessageReceiver {
    companion object {
        internal object TimeComparator : Comparator<NoteGroup> {
            override fun compare(t0: NoteGroup, t1: NoteGroup): Int {
                // Sorts by ascending time: for times 500 and 200 the difference is 300, which is
                // positive, so the 500 group sorts after the 200 group.
                return (t0.time - t1.time).toInt()
            }
        }
    }

    /**
     * Indexes the filtered list of groups that have note-on events, not the full groups list.
     */
    private var groupIndex = 0

    /**
     * 前一次的groupIndex
     */
    private var previousGroupIndex = 0

    /**
     * Fires at most once per loadNotes, at the moment the pending notes run out.
     */
    private var onNextPlayNotes: (() -> Unit)? = null

    /**
     * Receives the result and the whole seconds elapsed since start.
     */
    private var onPlayCompleted: ((PracticeResult, Int) -> Unit)? = null

    private var onLightsUpdate: ((lights: SparseArray<PlayHand>) -> Unit)? = null

    private var onEvents: ((Array<MidiEvent?>) -> Unit)? = null

    private var onPlayNoteOn: ((PlayNote, Boolean) -> Unit)? = null

    private var onPlayNoteOff: ((PlayNote) -> Unit)? = null

    /**
     * Hits and misses are summed across all groups, and only their ratio reaches the result.
     */
    private var hitCount = 0
    private var missCount = 0

    private var startTime: Long = 0

    /**
     * Keeps the next-notes callback and further automatic advancing from repeating once the
     * pending notes are used up; loadNotes clears it.
     */
    private var groupCompleted = false

    private var running = false

    private var stopped = false

    /**
     * 需要弹的音
     */
    private val pendingNotes = ArrayList<Int>()

    /**
     * Holds the notes lit by advanceGroup that have not yet been matched by a hit; when it
     * empties, another group is lit.
     */
    private val playedNotes = ArrayList<Int>()

    /**
     * Kept in ascending time order once buildGroups returns.
     */
    private val groups = ArrayList<NoteGroup>()

    init {
        buildGroups(sequence)
    }

    /***
     * 按照时间戳进行分组
     * @param [sequence]
     */
    fun buildGroups(sequence: MidiSequence) {
        val midiEvents = sequence.midiEvents
        val tempGroups = HashMap<Long, IndexGroup>()
        for (i in 0 until midiEvents.size) {
            val event = midiEvents[i]
            // Only events of type 1 are grouped. Each such event lands twice: in its start group
            // and in a release group at timestamp plus duration. For example, a note at 1000
            // lasting 250 joins group 1000 and group 1250.
            if (event.eventType == 1) {
                val onTimestamp = event.timestamp
                val onGroup = tempGroups.getOrPut(onTimestamp) { IndexGroup() }
                // Notes that are not playable with all hands go to the other events and are never
                // lit or expected.
                if (event.noteMessage.isPlayable(PlayHand.all)) {
                    onGroup.onIndexes.add(i)
                } else {
                    onGroup.otherIndexes.add(i)
                }

                val offTimestamp = event.timestamp + event.noteMessage.duration
                val offGroup = tempGroups.getOrPut(offTimestamp) { IndexGroup() }
                offGroup.offIndexes.add(i)
            }
        }

        // Clearing first lets a repeated call replace the groups instead of adding to them.
        groups.clear()
        for ((time, indexGroup) in tempGroups) {
            val noteGroup = NoteGroup()
            noteGroup.time = time
            if (indexGroup.onIndexes.isNotEmpty()) {
                noteGroup.onEvents = arrayOfNulls(indexGroup.onIndexes.size)
                for (i in indexGroup.onIndexes.indices) {
                    noteGroup.onEvents[i] = midiEvents[indexGroup.onIndexes[i]]
                }
            }

            if (indexGroup.offIndexes.isNotEmpty()) {
                noteGroup.offEvents = arrayOfNulls(indexGroup.offIndexes.size)
                for (i in indexGroup.offIndexes.indices) {
                    noteGroup.offEvents[i] = midiEvents[indexGroup.offIndexes[i]]
                }
            }

            if (indexGroup.otherIndexes.isNotEmpty()) {
                noteGroup.otherEvents = arrayOfNulls(indexGroup.otherIndexes.size)
                for (i in indexGroup.otherIndexes.indices) {
                    noteGroup.otherEvents[i] = midiEvents[indexGroup.otherIndexes[i]]
                }
            }

            // Builds the light map per group. Two events for the same note in one group collapse
            // to one entry, and the later event's hand replaces the earlier one.
            for (event in noteGroup.onEvents) {
                if (event == null) {
                    continue
                }
                val noteMessage = event.noteMessage
                noteGroup.lights.put(noteMessage.note.toInt(), noteMessage.playHand())
            }
            groups.add(noteGroup)
        }
        // HashMap iteration order is unspecified, so the sort is what puts the groups in playing
        // order.
        groups.sortWith(TimeComparator)
    }

    /***
     * 开始用户练习
     */
    fun start() {
        startTime = System.currentTimeMillis()
        groupIndex = 0
        pendingNotes.clear()
        // From here on, key events reach receiveNoteOn and receiveNoteOff.
        PPDeviceHolder.addMidiMessageReceiver(this)
    }

    /**
     * 停止播放
     */
    fun stop() {
        // Nulling every callback makes any later MIDI input invoke nothing, so callbacks must be
        // set again before reuse.
        groupIndex = 0
        previousGroupIndex = 0
        PPDeviceHolder.removeMidiMessageReceiver(this)
        running = false
        stopped = true
        onNextPlayNotes = null
        onPlayCompleted = null
        onLightsUpdate = null
        onEvents = null
        onPlayNoteOn = null
        onPlayNoteOff = null
        Logger.i("StaffPracticeUnit stopped")
    }

    /**
     * 开启下一个音组
     *
     * @param [notes]
     */
    fun loadNotes(notes: List<Int>) {
        // Replaces the expected notes outright, then immediately lights and reports the next
        // group.
        pendingNotes.clear()
        pendingNotes.addAll(notes)
        groupCompleted = false
        advanceGroup()
    }

    /**
     * Returns the live list, not a copy, so changes made by callers change which presses count as
     * hits.
     */
    fun getPendingNotes(): ArrayList<Int> {
        return pendingNotes;
    }


    /**
     * 按group开启弹奏
     */
    fun advanceGroup() {
        // Rebuilt on each call. Groups holding only release or unplayable events are skipped. Once
        // the index passes the end, nothing is lit and the index stays put.
        val onGroups = groups.filter { it.onEvents.isNotEmpty() }
        if (groupIndex >= onGroups.size) return
        val noteGroup: NoteGroup = onGroups[groupIndex]
        if (noteGroup.onEvents.isNotEmpty()) {
            updateLights(noteGroup.lights)
            notifyEvents(noteGroup.onEvents)
            for (event in noteGroup.onEvents) {
                val noteMessage = event?.noteMessage ?: continue
                // Appends without clearing, so notes from an earlier group that were never hit
                // stay in the list.
                playedNotes.add(noteMessage.note.toInt())
            }
        }
        previousGroupIndex = groupIndex
        groupIndex = previousGroupIndex + 1
    }

    override fun receiveLog(message: String?) {

    }

    override fun receiveNoteOff(noteNumber: Byte, velocity: Byte) {
        runIfAlive {

            // Truncated integer seconds, so 4999 ms gives 4.
            val end = ((System.currentTimeMillis() - startTime) / 1000).toInt()

            val playNote = PlayNote()
            playNote.note = noteNumber
            playNote.hitState = PlayHitState.nonsense
            onPlayNoteOff?.invoke(playNote)

            // Every key release reports a result once at least one hit exists. The rate is rounded
            // to two places: 2 hits and 1 miss give 0.67, which is 67 points and falls in the band
            // from 60 to 69.
            if (hitCount > 0) {
                val rate = BigDecimal(hitCount)
                    .divide(BigDecimal(hitCount + missCount), 2, RoundingMode.HALF_DOWN).toFloat()
                val result = PracticeResult()
                result.avgScore = 100F * rate
                result.reason = if (result.avgScore >= 90f) {
                    "非常好"
                } else if (result.avgScore >= 80f) {
                    "很好"
                } else if (result.avgScore >= 70f) {
                    "好"
                } else if (result.avgScore >= 60f) {
                    "及格"
                } else {
                    "慢点,别误弹"
                }
                onPlayCompleted?.invoke(result, end)
            }
        }
    }


    override fun receiveNoteOffnew(noteNumber: Byte, velocity: Byte) {
        TODO("Not yet implemented")
    }

    override fun receiveNoteOn(note: Byte, velocity: Byte, channel: Byte) {
        runIfAlive {
            val noteNumber = note
            val playNote = PlayNote()
            playNote.note = noteNumber

            // A hit means the pressed note is among the pending notes; each copy of a repeated
            // note needs its own press.
            if (pendingNotes.indexOf(noteNumber.toInt()) != -1) {
                playNote.score = 100
                playNote.star = 3
                playNote.hitState = PlayHitState.hit

                onPlayNoteOn?.invoke(playNote, true)

                ++hitCount
                // 排除
                pendingNotes.removeAt(pendingNotes.indexOf(noteNumber.toInt()))

                // Also marks the lit note as played. For example, if the pending notes are 60 and
                // 64 and the lit notes are just 60, pressing 60 leaves 64 pending, empties the lit
                // notes and lights the next group.
                if (playedNotes.indexOf(noteNumber.toInt()) != -1) {
                    playedNotes.removeAt(playedNotes.indexOf(noteNumber.toInt()));
                }
                if (!groupCompleted) {
                    // When the pending notes empty, the next-notes callback fires. Otherwise, if
                    // every lit note has been played, the next group is lit without changing the
                    // pending notes.
                    if (pendingNotes.size == 0) {
                        onNextPlayNotes?.invoke()
                        groupCompleted = true
                    } else {
                        if (playedNotes.size == 0) {
                            advanceGroup()
                        }
                    }
                }
            } else {
                // A miss only adds to the count and reports the note; the pending notes and the
                // group position stay as they are.
                ++missCount
                playNote.hitState = PlayHitState.nonsense
                // 弹错的音回调
                onPlayNoteOn?.invoke(playNote, false)
            }
        }
    }

    override fun receiveNoteOnnew(note: Byte, velocity: Byte, channel: Byte) {
        TODO("Not yet implemented")
    }

    /**
     * @param [events]
     */
    private fun notifyEvents(events: Array<MidiEvent?>) {
        onEvents?.invoke(events)
    }

    /**
     * @param [lights]
     */
    private fun updateLights(lights: SparseArray<PlayHand>) {
        // The device lights change before the listener is told.
        PPDeviceHolder.device().lightsUpdate(lights)
        onLightsUpdate?.invoke(lights)
    }

    /**
     * 设置set on events
     *
     * @param [onEvents]
     */
    fun setOnEvents(onEvents: (Array<MidiEvent?>) -> Unit) {
        this.onEvents = onEvents
    }

    /**
     * 设置上累灯回调
     *
     * @param [onLightsUpdate]
     */
    fun setOnLightsUpdate(onLightsUpdate: (lights: SparseArray<PlayHand>) -> Unit) {
        this.onLightsUpdate = onLightsUpdate
    }

    /**
     * 设置下组弹奏回调
     *
     * @param [onNextPlayNotesCallback]
     */
    fun setOnNextPlayNotes(onNextPlayNotesCallback: () -> Unit) {
        // Invoked when every note passed to loadNotes has been hit, so the caller can supply the
        // next set.
        onNextPlayNotes = onNextPlayNotesCallback
    }

    /**
     * 设置播放完毕后回调
     *
     * @param [onPlayCompeted]
     */
    fun setOnPlayCompleted(onPlayCompeted: (PracticeResult, Int) -> Unit) {
        onPlayCompleted = onPlayCompeted
    }

    /**
     * 设置播放弹（松手）回调
     *
     * @param [onPlayNoteOff]
     */
    fun setOnPlayNoteOff(onPlayNoteOff: (PlayNote) -> Unit) {
        this.onPlayNoteOff = onPlayNoteOff
    }

    /**
     * 设置播放弹（击键）回调
     *
     * @param [onPlayNoteOn]
     */
    fun setOnPlayNoteOn(onPlayNoteOn: (PlayNote, Boolean) -> Unit) {
        this.onPlayNoteOn = onPlayNoteOn
    }
}
