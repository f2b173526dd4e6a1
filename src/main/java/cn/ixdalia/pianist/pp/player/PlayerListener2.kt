/*
 * Relays practice-unit events to PracticePlayerView and to the device held by PPDeviceHolder.
 * Dispatched MIDI events become key lights: notes close to their offset may be switched off early,
 * and with finger display on, starting notes are lit and ending notes are switched off. Light,
 * tick, countdown, note and reset events are forwarded to the view, mostly inside runIfAlive. When
 * a unit finishes, it updates the view's progress counters, reports the result and picks a
 * follow-up action by state. It then clears the MIDI receiver and the lights, and reinstalls the
 * receiver if the view still waits for a note-off.
 */
package cn.ixdalia.pianist.pp.player

import android.annotation.SuppressLint
import android.util.SparseArray
import cn.ixdalia.pianist.midi.entity.MidiEvent
import cn.ixdalia.pianist.midi.entity.PlayHand
import cn.ixdalia.pianist.midi.io.device.PPDeviceHolder
import cn.ixdalia.pianist.pp.entity.PlayNote
import cn.ixdalia.pianist.pp.entity.PracticeConfig
import cn.ixdalia.pianist.pp.entity.PracticeHint
import cn.ixdalia.pianist.pp.entity.PracticeResult
import cn.ixdalia.pianist.pp.entity.UnitPlayedState
import app.practice.PracticeUnit
import app.util.runIfAlive

class PlayerListener2(
    private val playerView: PracticePlayerView,
) : PracticeUnit.PracticeListener {

    override fun onEventsDispatched(
        config: PracticeConfig?,
        onEvents: Array<MidiEvent>,
        offEvents: Array<MidiEvent>
    ) {
        // Returns when neither finger lights nor note distance is enabled, so the device is not
        // touched at all.
        if (config == null || (!config.showFinger && config.showNoteDistance == PlayHand.unknown)) {
            return
        }
        runIfAlive(config) {
            val device = PPDeviceHolder.device()
            val lightsMap = playerView.lightsMap

            val lightLists = arrayListOf<NoteFinger>()
            val stopLists = arrayListOf<NoteFinger>()

            // 检测音符接近，即将结束的情况时提前灭灯
            if (config.showNoteDistance != PlayHand.unknown) {
                val dtm = config.driver.driveTimeMillis
                val fixedOffset = 25L

                // 实际的接近窗口（毫秒）
                val actualWindow = (dtm + fixedOffset).coerceAtLeast(10L)

                val closeThreshold = 700.0 / actualWindow.toDouble()
                // Notes in noMatchRules are skipped. An event counts as close when its offset lies
                // past MidiEvent.OFFSET by more than zero and no more than the threshold; it is
                // then queued for switching off with an unknown hand.
                onEvents.filter { !noMatchRules.contains(it.noteNumber) }.forEach { event ->
                    val distance = event.offset - MidiEvent.OFFSET
                    if (distance > 0) {
                        if (distance <= closeThreshold) {
                            stopLists.add(NoteFinger(event.noteNumber, PlayHand.unknown))
                        }
                    }
                }
            }

            if (config.showFinger) {
                onEvents.forEach { event ->
                    lightLists.add(NoteFinger(event.noteNumber, event.fingerHand))
                }
                offEvents.forEach { event ->
                    stopLists.add(NoteFinger(event.noteNumber, event.fingerHand))
                }
            }
            // With nothing to light, each queued note is switched off one by one. Otherwise
            // lighting and stopping are handed together to the device's delayed display.
            if (lightLists.isEmpty()) {
                stopLists.forEach { device.turnOffNote(it, lightsMap) }
            } else {
                device.showNoteWithDelay(lightLists, stopLists, lightsMap, null)
            }
        }
    }

    override fun onNextLights(onNextLights: SparseArray<PlayHand>, forceShow: Boolean) {
        runIfAlive(this) {
            // Next-note lights only show while the listen switch is selected, unless forceShow
            // overrides it.
            if (!playerView.isListenSoundSwitchButtonSelect && !forceShow) {
                return@runIfAlive
            }
            val lightsMap = playerView.lightsMap
            PPDeviceHolder.device().showLights(onNextLights, lightsMap)
        }
    }

    override fun onLightsUpdate(lights: SparseArray<PlayHand>?, playHint: SparseArray<PlayHand>?) {
        runIfAlive(this) {
            val device = PPDeviceHolder.device()
            val lightsMap = playerView.lightsMap
            // A null lights array resets the device lights; play hints are passed to the view
            // either way.
            if (lights == null) {
                device.resetLightsIfPossible(lightsMap)
            } else {
                device.showLights(lights, lightsMap)
            }
            playerView.showPlayHintLights(playHint)
        }
    }

    override fun onAutoEvents(autoEvents: Array<out MidiEvent>?) {
    }

    @SuppressLint("SetTextI18n")
    override fun onTick(curTick: Long) {
        // Seeking and the callback tick run unconditionally; only stopping the wait hint is
        // guarded by runIfAlive.
        playerView.callSeekTo(curTick)
        playerView.onPlayPracticeCallback?.onTick(curTick)

        runIfAlive(this) {
            playerView.stopWaitHintIfRunning()
        }
    }

    override fun onCountdown(progress: Long, hint: PracticeHint?) {
        // The hint is forwarded only when non-null, while the hint state is reset on every
        // countdown before the wait hint resumes.
        hint?.let { playerView.onPlayPracticeCallback?.onHint(it) }
        playerView.resetHintState()
        runIfAlive(this) {
            playerView.resumeWaitHint()
        }
    }

    override fun onReset() {
        playerView.onPlayPracticeCallback?.onStart()
        // Playing is marked blocked right after the callback is told a run starts.
        playerView.isPlayingBlocked = true
    }

    override fun onNoteAdded(playNote: PlayNote) {
        runIfAlive(this) {
            playerView.onNoteAdded(playNote)
        }
    }

    override fun onNoteHit(hit: PlayNote?) {
        runIfAlive(this) {
            playerView.showVisualHintIfHit(hit)
        }
    }

    override fun onNoteMissed(missed: PlayNote?) {
    }

    override fun onResume() {
    }

    override fun onUnitFinished(
        state: UnitPlayedState,
        result: PracticeResult,
        hint: PracticeHint?
    ) {
        var needsNoteOffReceiver = false
        playerView.apply {
            practiceUnit?.also { unit ->
                speedOffset = unit.configCursor
                trackOffset = unit.successCount

                // 计算当前次数是否成功
                if (times > 0) {
                    if (result.avgScore >= 60.0f && result.avgScore < 90.0f) {
                        currentTimes += 1
                    } else if (result.avgScore >= 90.0f && result.avgScore < 95.0f) {
                        currentTimes += 2
                    } else if (result.avgScore >= 95f) {
                        currentTimes = times
                    }
                }
                // 回调给练习界面
                onPlayPracticeCallback?.onResult(result, currentTimes, state)
                hint?.let { onPlayPracticeCallback?.onHint(it) }

                // In intelligence mode the title is notified only once the required count is
                // reached; otherwise it is notified after every unit.
                if (isIntelligencePlayable) {
                    if (currentTimes >= times) {
                        callNotifyPlayTitle(true)
                    }
                } else {
                    callNotifyPlayTitle(true)
                }

                // A failed unit runs StateHandleAction and success or finished runs RestartAction,
                // both through runIfAlive on the unit. Any other state does nothing further.
                when (state) {
                    UnitPlayedState.fail -> {
                        runIfAlive(unit, StateHandleAction(unit, this))
                    }

                    UnitPlayedState.success, UnitPlayedState.finished -> {
                        runIfAlive(unit, RestartAction(this))
                    }

                    else -> {}
                }

                // Read here so the receiver can be restored after the reset below; it stays false
                // when there is no practice unit.
                needsNoteOffReceiver = isWaitingNoteOff
            }
        }
        // The receiver is cleared and the lights are reset even when practiceUnit is null.
        PPDeviceHolder.setMidiMessageReceiver(null)
        PPDeviceHolder.device().resetLightsIfPossible()
        if (needsNoteOffReceiver) {
            playerView.callSetupMidiReceiver()
        }
    }
}
