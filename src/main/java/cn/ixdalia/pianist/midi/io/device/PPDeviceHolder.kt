/*
 * Routes MIDI notes between the app, the connected piano device and the phone sound device, and
 * drives the synth's sustain pedal. initDeviceHolder registers a connect listener, so an opened
 * device reports its notes back into the receive methods here. Those notes go to the single
 * receiver, then the receiver list, then the phone device. App-made notes take the play methods
 * out to the device and the phone. Every press and release updates the active-note list and
 * last-activity time, which handlePress and the timer-driven checkSustainTimeout read to toggle
 * sustain.
 */
package cn.ixdalia.pianist.midi.io.device

import android.os.Handler
import android.os.Looper
import android.util.Log

import log.Logger
import app.log.PreferenceStore

import cn.ixdalia.pianist.base.PNApp
import cn.ixdalia.pianist.midi.MidiMessageReceiver
import cn.ixdalia.pianist.midi.entity.PlayHand
import cn.ixdalia.pianist.pp.TsfGlue

import java.util.ArrayList
import java.util.Timer
import java.util.concurrent.CopyOnWriteArrayList

object PPDeviceHolder : MidiMessageReceiver {
    /**
     * Once the list holds this many entries, the next press clears it and turns sustain off and on
     * again.
     */
    const val MAX_ACTIVE_NOTES = 10             // 最大活跃音符数量阈值

    private val deviceVerifyList = ArrayList<String>()
    /**
     * Only stored and returned here; no note path in this object applies it.
     */
    internal var kbTransposition: Int = 0
    /**
     * Gets device notes before the list receivers, and still gets them when play-sing mode stops
     * the list; null means none.
     */
    private var midiMessageReceiver: MidiMessageReceiver? = null
    /**
     * Every press appends and no note-off path removes, so only clearActiveNotes shrinks it; its
     * size counts presses since the last clear.
     */
    private val activeNotes = CopyOnWriteArrayList<Int>()
    private var sustainTimer: Timer? = null
    @Volatile
    private var lastActivityTime: Long = 0L // 上次音符活动时间
    /**
     * Matches the last value sent to the synth, so open and close each send only on a real change.
     */
    private var isSustainOn: Boolean = false
    private var midiMessageReceiverList: CopyOnWriteArrayList<MidiMessageReceiver> =
        CopyOnWriteArrayList<MidiMessageReceiver>()
    private val handler: Handler = Handler(Looper.getMainLooper())

    private val tsfGlue = TsfGlue()

    internal var phoneSound = false

    /**
     * Phone device notes always use this velocity, whatever the caller passes.
     */
    private val DEF_PHONE_VOLUME: Byte = 80
    private val DEF_POP_PIANO_VOLUME: Byte = 80

    fun getDeviceVerifyList(): ArrayList<String> {
        return deviceVerifyList

    }

    @Synchronized
    private fun updateActivityTime() {
        lastActivityTime = System.currentTimeMillis()
    }


    // 超过 3 秒无音符活动时，关闭后重新打开延音
    fun checkSustainTimeout() {
        // Runs on the timer thread. For example, seen=10000 and now=13500 gives 3500 > 3000, so
        // sustain is released and pressed again.
        val now = System.currentTimeMillis()
        val seen = lastActivityTime
        if (now - seen > 3000 && seen > 0) {
            closeSustain()
            // Gives a short gap between the release and the new press.
            Thread.sleep(50L)
            openSustain()
            // Resets only if no note came during the cycle, so a newer timestamp is kept and timed
            // on the next tick.
            synchronized(this) { if (lastActivityTime == seen) lastActivityTime = 0L } // 重置
        }
    }

    fun device(): PPDevice = DeviceManager.getConnectingDevice()

    fun getHandler(): Handler {
        return handler
    }

    private fun deviceOpen() {
        device().setMessageReceiver(this)
    }

    private fun deviceClose() {
        device().setMessageReceiver(null)
    }

    private fun handlePress() {
        // For example, on the eleventh press the list has 10 entries, so it is cleared and sustain
        // closes, then reopens; the note is then added as entry 1.
        if (activityNotesIsFull()) {
            clearActiveNotes()
            closeSustain()
        }
        openSustain()
    }

    // 检查音符活动是否已满
    fun activityNotesIsFull(): Boolean {
        Logger.log("Sustain activityNotesIsFull ${activeNotes.size}")
        return activeNotes.size >= MAX_ACTIVE_NOTES
    }

    fun clearActiveNotes() {
        Logger.log("Sustain clearActiveNotes")
        activeNotes.clear()
    }

    fun getActiveNotes(): List<Int> {
        return activeNotes
    }

    fun addActiveNote(note: Int) {
        Logger.log("Sustain addActiveNote $note")
        activeNotes.add(note)
    }

    @Synchronized
    fun closeSustain() {
        if (!isSustainOn) return
        tsfGlue.setSustain(0)
        isSustainOn = false
    }

    @Synchronized
    fun openSustain() {
        // Stays off while sustain is disabled app-wide; 127 is full pedal down.
        if (isSustainOn || PNApp.Companion.isSustainDisabled()) return
        tsfGlue.setSustain(127)
        isSustainOn = true
    }

    /**
     * 注册设备连接监听并启动延音超时检查
     */
    fun initDeviceHolder() {
        DeviceManager.addOnDeviceConnectStateListener(DeviceConnectStateListener())
        // Default true when unset; the value read is written back through setPhoneSound.
        phoneSound = PreferenceStore.getInstance().get("phone_sound", true)
        PreferenceStore.getInstance().put("phone_sound_drum", true)
        setPhoneSound(phoneSound)
        // Cancels any earlier timer so repeated init calls don't run two checks.
        sustainTimer?.cancel()
        sustainTimer = null

        sustainTimer = Timer()
        // Checks at once and then every 3000 ms, the same span as the idle timeout.
        sustainTimer?.schedule(SustainCheckTask(), 0, 3000)
    }

    class DeviceConnectStateListener : OnDeviceConnectStateListener {
        override fun onConnecting() {

        }

        override fun onDeviceOpen(device: PPDevice) {
            // Makes this object the receiver of the newly opened device's notes.
            deviceOpen()
        }

        override fun onDeviceClosed(
            device: PPDevice,
            isConnected: Boolean,
            reason: String,
        ) {
            deviceClose()
        }

    }

    fun otherPianoTurnOnLight(midi: Byte, playHand: PlayHand) {
        if (DeviceManager.isDeviceConnected() || DeviceManager.isDeviceConnectedSound())
            device().otherPianoTurnOn(midi, playHand)
    }

    fun otherPianoTurnOffLight(midi: Byte) {
        if (DeviceManager.isDeviceConnected() || DeviceManager.isDeviceConnectedSound())
            device().otherPianoTurnOff(midi)

    }

    fun playNoteOn(midi: Byte, velocity: Byte, channel: Byte) {
        handlePress()
        addActiveNote(midi.toInt())
        updateActivityTime()
        var vol = velocity
        // On an MP device the caller's velocity is replaced by 80.
        if (DeviceManager.isMpDevice()) {
            vol = DEF_POP_PIANO_VOLUME
        }
        // The phone device sounds the note whether or not a device is connected.
        if (DeviceManager.isDeviceConnected()) {
            device().sendNoteOn(midi, vol, channel)
            DeviceManager.getPhoneDevice().sendNoteOn(midi, DEF_PHONE_VOLUME, channel);
        } else {
            DeviceManager.getPhoneDevice().sendNoteOn(midi, DEF_PHONE_VOLUME, channel);
        }
        Log.d("------------devtrace", "按下")
    }

    fun playNoteOff(midi: Byte, velocity: Byte) {
        if (DeviceManager.isDeviceConnected()) {
            device().sendNoteOff(midi, velocity)
            DeviceManager.getPhoneDevice().sendNoteOff(midi, velocity)
        } else {
            DeviceManager.getPhoneDevice().sendNoteOff(midi, velocity)
        }

        Log.d("-----------devtrace", "抬起");
        updateActivityTime()
    }

    /**
     * Same flow as the channel overload, but the phone device gets the hand instead of the
     * channel.
     */
    fun playNoteOn(midi: Byte, velocity: Byte, hand: PlayHand, channel: Byte) {
        handlePress()
        addActiveNote(midi.toInt())
        updateActivityTime()
        var vol = velocity
        if (DeviceManager.isMpDevice()) {
            vol = DEF_POP_PIANO_VOLUME
        }

        if (DeviceManager.isDeviceConnected()) {
            device().sendNoteOn(midi, vol, channel)
            DeviceManager.getPhoneDevice().sendNoteOn(midi, DEF_PHONE_VOLUME, hand);
        } else {
            DeviceManager.getPhoneDevice().sendNoteOn(midi, DEF_PHONE_VOLUME, hand);

        }
    }

    fun playNoteOff(midi: Byte, hand: PlayHand, channel: Byte) {

        if (DeviceManager.isDeviceConnected()) {
            device().sendNoteOff(midi, channel)
            DeviceManager.getPhoneDevice().sendNoteOff(midi, channel);
        } else {
            DeviceManager.getPhoneDevice().sendNoteOff(midi, channel);
        }

        updateActivityTime()
    }


    fun getDEF_PHONE_VOLUME() = DEF_PHONE_VOLUME

    fun getDEF_POP_PIANO_VOLUME() = DEF_POP_PIANO_VOLUME

    fun getKbTransposition(): Int {
        return kbTransposition
    }

    fun addMidiMessageReceiver(receiver: MidiMessageReceiver) {
        midiMessageReceiverList.add(receiver)
    }

    fun removeMidiMessageReceiver(receiver: MidiMessageReceiver) {
        if (midiMessageReceiverList.contains(receiver)) midiMessageReceiverList.remove(
            receiver
        )
    }

    fun getPhoneSound(): Boolean {
        // Reads the preference again on each call (default false) and overwrites the cached field.
        phoneSound = PreferenceStore.getInstance().get("phone_sound", false)
        return phoneSound
    }

    override fun receiveLog(log: String?) {
        Logger.log("PPDeviceHolder receiveLog --> $log")
        for (rec in midiMessageReceiverList) {
            rec.receiveLog(log)
        }

    }

    override fun receiveNoteOn(channel: Byte, pitch: Byte, velocity: Byte) {
        // Arguments are used as passed: channel goes into activeNotes, pitch is the second value
        // passed on, and an MP device replaces it with 80.
        Log.d("------------receiveNoteOn devtrace", "按下 $channel $pitch $velocity");
        // A zero second byte is routed to receiveNoteOff, which skips the press, sustain and
        // active-note steps.
        if (pitch == 0.toByte()) {
            receiveNoteOff(channel, velocity)
            return
        }
        handlePress()
        addActiveNote(channel.toInt())
        updateActivityTime()
        var vel = pitch
        if (DeviceManager.isMpDevice()) {
            vel = DEF_POP_PIANO_VOLUME
        }
        midiMessageReceiver?.receiveNoteOn(channel, vel, velocity)
        val isPlaySingModeOpen =
            PreferenceStore.getInstance().get("play_sing_mode", false)
        // Play-sing mode stops here, after the single receiver, so the list receivers and the
        // phone device get nothing.
        if (isPlaySingModeOpen)
            return
        for (rec in midiMessageReceiverList) {
            rec.receiveNoteOn(channel, vel, velocity)
        }
        // Drum devices don't echo the note to the phone device.
        if (!DeviceManager.isDrumDevice()) DeviceManager.getPhoneDevice().sendNoteOn(channel, vel, velocity)
    }

    /**
     * Same steps as receiveNoteOn; receivers are called through receiveNoteOn.
     */
    override fun receiveNoteOnnew(channel: Byte, pitch: Byte, velocity: Byte) {
        Log.d("------------receiveNoteOnnew devtrace", "按下");
        if (pitch == 0.toByte()) {
            receiveNoteOff(channel, velocity)
            return
        }
        handlePress()
        addActiveNote(channel.toInt())
        updateActivityTime()
        var vel = pitch
        if (DeviceManager.isMpDevice()) {
            vel = DEF_POP_PIANO_VOLUME
        }
        midiMessageReceiver?.receiveNoteOn(channel, vel, velocity)
        val isPlaySingModeOpen =
            PreferenceStore.getInstance().get("play_sing_mode", false)
        if (isPlaySingModeOpen)
            return
        for (rec in midiMessageReceiverList) {
            rec.receiveNoteOn(channel, vel, velocity)
        }
        if (!DeviceManager.isDrumDevice()) DeviceManager.getPhoneDevice().sendNoteOn(channel, vel, velocity)
    }

    override fun receiveNoteOff(channel: Byte, pitch: Byte) {
        // Unlike note-on, no play-sing or drum check here: all receivers and the phone device
        // always get the release.
        Log.d("------------receiveNoteOff devtrace", "")
        midiMessageReceiver?.receiveNoteOff(channel, pitch)
        for (rec in midiMessageReceiverList) {
            rec.receiveNoteOff(channel, pitch)
        }
        DeviceManager.getPhoneDevice().sendNoteOff(channel, pitch);
        updateActivityTime()
    }

    /**
     * Same steps as receiveNoteOff, calling receivers through receiveNoteOff.
     */
    override fun receiveNoteOffnew(channel: Byte, pitch: Byte) {
        Log.d("------------receiveNoteOffnew devtrace", "");
        midiMessageReceiver?.receiveNoteOff(channel, pitch)
        for (rec in midiMessageReceiverList) {
            rec.receiveNoteOff(channel, pitch)
        }
        DeviceManager.getPhoneDevice().sendNoteOff(channel, pitch);
        updateActivityTime()
    }

    fun setKbTransposition(kbTransposition: Int) {
        this.kbTransposition = kbTransposition
    }

    fun setMidiMessageReceiver(midiMessageReceiver: MidiMessageReceiver?) {
        this.midiMessageReceiver = midiMessageReceiver
    }

    fun setPhoneSound(phoneSound: Boolean) {
        // Saves the preference first, then updates the cached field.
        PreferenceStore.getInstance().put("phone_sound", phoneSound)
        this.phoneSound = phoneSound
    }
}
