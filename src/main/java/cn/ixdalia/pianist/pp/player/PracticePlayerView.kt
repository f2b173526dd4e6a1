package cn.ixdalia.pianist.pp.player

import android.annotation.SuppressLint
import android.util.SparseArray
import app.practice.PlaybackController
import app.practice.PracticeUnit
import app.util.runIfAlive
import cn.ixdalia.pianist.midi.entity.MidiEvent
import cn.ixdalia.pianist.midi.entity.PlayHand
import cn.ixdalia.pianist.midi.io.device.DeviceManager
import cn.ixdalia.pianist.midi.io.device.PPDeviceHolder
import cn.ixdalia.pianist.pp.entity.PlayHitState
import cn.ixdalia.pianist.pp.entity.PlayNote
import cn.ixdalia.pianist.pp.entity.PracticeConfig

/**
 * 练习钢琴视图
 */
class PracticePlayerView {
    inner class PlayerListener : PlaybackController.PlaybackListener {
        override fun onAutoEvents(autoEvents: Array<MidiEvent>?) {}

        override fun onStart(time: Long) {
            practiceEntry?.let { data ->
                renderEngine.usePrimaryNotesEvent = true
                renderEngine.startIndex = data.from
                runIfAlive(data) {
                    applyPracticeConfig(data.stack[0])
                    // The index is reset before getNextNote so the search starts from the first
                    // note of the entry.
                    noteIndex = 0
                    getNextNote()
                    isPlayingBlocked = true
                    keyboard?.setNoteNameVisible(true)
                }
            }
        }

        @SuppressLint("SetTextI18n")
        override fun onTick(time: Long) {
            onSeekTo(time)
            onPlayPracticeCallback?.onTick(time)
        }

        override fun onMidiEvents(onEvents: Array<MidiEvent>, offEvents: Array<MidiEvent>) {
            runIfAlive(this) {
                keyboard?.refreshRegionMasks()
                handleMidiEvents(onEvents, offEvents)
                if (isPlayingBlocked && onEvents.isNotEmpty()) {
                    // onFinish fires once per distinct set of on-events while blocked. A repeat of
                    // the same events, compared element by element, is ignored until different
                    // events arrive.
                    if (!pendingEvents.contentEquals(onEvents)) {
                        pendingEvents = onEvents
                        onPlayPracticeCallback?.onFinish()
                    }
                }
            }
        }

        override fun onLightsUpdate(array: SparseArray<PlayHand>?) {
            runIfAlive(this) {
                onPlayPracticeCallback?.onHandsUpdate(array, null, true)
            }
        }

        override fun onStopped(playing: Boolean) {
            runIfAlive(this) {
                onPlayPracticeCallback?.onReset()
                // Replay only happens when the stop interrupted active playback.
                if (playing) {
                    onPlayPracticeCallback?.onReplay()
                    keyboard?.setNoteNameVisible(true)
                    noteIndex = 0
                }
                // Cleared on every stop, even when not playing, so onFinish stays silent until the
                // next onStart blocks playing again.
                isPlayingBlocked = false
            }
        }
    }

    class PlayerListener2 {
        class StateHandleAction(val state: PracticeUnit, val player: PracticePlayerView) {
            fun handleState(it: PracticeUnit) {
                // Phase 1 shows the entry and phase 2 ends the audition. Any other value starts
                // timed play from the computed start time.
                when (state.phase) {
                    1 -> {
                        player.showEntry()
                    }
                    2 -> {
                        player.endAudition(true)
                    }
                    else -> {
                        player.canPlayNotes = true
                        player.callStartTimedPlay(state.soundEnd, state.computeStartTime())
                        player.noteIndex = 0
                    }
                }
            }
        }

        class RestartAction(val player: PracticePlayerView) {
            fun restart(it: PracticeUnit) {
                player.callStartScroll()
                player.canPlayNotes = true
                player.noteIndex = 0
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
                player.callUpdateFingerings(config, onEvents, offEvents)
                player.keyboard?.setFingerTexts(onEvents)
                if (player.isPlayingBlocked && onEvents.isNotEmpty()) {
                    // Same rule as the listener: only a new set of on-events, compared by content,
                    // triggers onFinish while playing is blocked.
                    if (!player.pendingEvents.contentEquals(onEvents)) {
                        player.pendingEvents = onEvents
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
                if (player.isNotationModel) {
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
                    if (playNote != null) {
                        player.renderEngine.onReleaseNote(playNote.note)
                    }
                }
                // Set on every call, whether or not visuals were shown.
                player.lastOnNote = PPDeviceHolder.kbTransposition
            }
        }

        class NoteHitAction(val playNote: PlayNote, val player: PracticePlayerView) {
            fun hitNote(it: PlayerListener2) {
                if (!playNote.suppressKeyboardVisual) {
                    player.keyboard?.noteOn(playNote)
                    player.renderEngine.onPressNote(playNote.note)
                }
                // A hit passes 0.1F. Every other state uses the default of onHitMessage.
                if (playNote.hitState == PlayHitState.hit) {
                    player.renderEngine.onHitMessage(playNote.eventIndex, 0.1F)
                } else {
                    player.renderEngine.onHitMessage(playNote.eventIndex)
                }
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
                // state change sets canPlayNotes again.
                if (player.canPlayNotes) {
                    player.getNextNote()
                    player.canPlayNotes = false
                }
            }
        }

        class ResumeAction(val player: PracticePlayerView) {
            fun resume(it: PlayerListener2) {
                player.canPlayNotes = true
                player.noteIndex = 0
                player.keyboard?.setNoteNameVisible(true)
            }
        }
    }
}
