package cn.ixdalia.pianist.fragment

import android.annotation.SuppressLint
import android.util.SparseArray
import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.transition.AutoTransition
import cn.ixdalia.pianist.base.PNApp
import cn.ixdalia.pianist.midi.entity.PlayHand
import cn.ixdalia.pianist.midi.io.device.OnDeviceConnectStateListener
import cn.ixdalia.pianist.midi.io.device.PPDevice
import cn.ixdalia.pianist.midi.protocol.IDeviceProtocol
import cn.ixdalia.pianist.model.SheetViewModel
import cn.ixdalia.pianist.pojo.LayoutStyle
import cn.ixdalia.pianist.pojo.LeftChordAnchor
import cn.ixdalia.pianist.pojo.SheetProgress
import cn.ixdalia.pianist.pojo.StageItem
import cn.ixdalia.pianist.pp.entity.PlayNote
import cn.ixdalia.pianist.pp.entity.PracticeHint
import cn.ixdalia.pianist.pp.entity.PracticeResult
import cn.ixdalia.pianist.pp.entity.UnitPlayedState
import cn.ixdalia.pianist.databinding.FragmentPianoPlayerBinding
import app.util.runIfAlive
import logging.Logger
import render.PlaybackListener
import fragment.TaggedFragment

class PianoPlayerFragment :
    BaseVMFragment2<SheetViewModel, FragmentPianoPlayerBinding>(), TaggedFragment {

    companion object {
        const val TAG = "play_fragment_tag"
    }

    private var paused = false
    private var autoTransition: AutoTransition? = null
    private var isMidiListening = false
    private var playbackRate = 1.0

    private var sheetProgress: SheetProgress? = null
    private var sheetTitle: String? = null
    private var blurSkinUrl: String? = null
    private var layoutStyle: LayoutStyle? = null
    private var startBar = 0
    private var endBar = 0
    private var stageItem: StageItem? = null
    private var headActionUri: String? = null
    private var isPracticeMode = false
    private var isSingMode = false

    private var leftChordAnchors: List<LeftChordAnchor> = emptyList()

    private var autoUser: String? = null
    private var coverUrl: String? = null
    private var hasResumed = false

    inner class PlayerListener : PlaybackListener {
        override fun onTimeUpdate(noteIdx: Long) {
            Logger.info("updateProgress: $noteIdx")
            runIfAlive { updatePlayProgress(noteIdx) }
        }

        override fun onFinish() {}

        override fun onStop() {
            // Stopping during an audition starts the audition again.
            if (isAudition) {
                binding.sequencePlayerView?.startAudition()
            }
        }

        override fun onNoteStart(note: PlayNote?) {}

        override fun onNotePlayed(note: PlayNote?) {
            Logger.info("Note played: $playedNoteCount/$totalNoteCount")
            if (note != null) {
                binding.nmnPlayerView?.highlightNote(note.eventIndex)
                // Notes are counted only while listening with counting on; the progress view is
                // refreshed only once a total is known.
                if (isListening && isCountingNotes) {
                    playedNoteCount += 1
                    if (totalNoteCount > 0) {
                        updateNoteProgress()
                    }
                }
            }
        }

        override fun onPause2() {
            // Pausing calls updateMidiKeys with 0.
            runIfAlive { updateMidiKeys(0) }
        }

        override fun onStart() {
            runIfAlive { }
        }

        override fun onReset() {
            // A reset restarts the count at zero and clears the notation view, so progress never
            // carries over.
            if (isListening) {
                playedNoteCount = 0
                runIfAlive { updateNoteProgress() }
                binding.notationWebView?.callHandler("reset", arrayOf("reset"))
                Logger.info("Listen stopped, note progress reset")
            }
            binding.nmnPlayerView?.stopRendering()
        }

        override fun onHint(hint: PracticeHint) {
            runIfAlive { showPracticeHint(hint) }
        }

        override fun onScoreUpdate(curIdx: Int) {
            runIfAlive { refreshScore() }
        }

        override fun onProgress(content: String, percent: Int) {
            // Practice mode saves the sheet content; other modes save a play record and set
            // currentPart back to 1.
            if (isPracticeMode) {
                viewModel.saveSheetContent(sheetId, percent = percent, content = content)
            } else {
                currentPart = 1
                viewModel.saveSheetRecord(sheetId, percent = percent, content = content, source = playSource)
            }
        }

        override fun onPrepared() {}

        override fun onSectionChanged(noteIdx: Int) {
            // Each new section restarts the count the same way as a reset.
            if (isListening) {
                playedNoteCount = 0
                runIfAlive { updateNoteProgress() }
                binding.notationWebView?.callHandler("reset", arrayOf("reset"))
                Logger.info("Listen started, note progress reset")
            }
            // Any section change turns sing mode on.
            isSingMode = true
        }

        override fun onHandsUpdate(
            lights: SparseArray<PlayHand>?,
            nextLights: SparseArray<PlayHand>?,
            force: Boolean,
        ) {
            if (lights != null && lights.size() != 0) {
                for (i in 0 until lights.size()) {
                    val key = lights.keyAt(i)
                    // Only right-hand keys in sing mode set the label, and with several keys the
                    // last one in the array wins.
                    if (lights.valueAt(i) == PlayHand.right && PNApp.isSingMode()) {
                        Logger.info("play_fragment_tag onLightsUpdate $key")
                        // Show the pitch name of the right-hand key within the octave
                        val note = noteNames[key % 12]
                        // For example, key 61 gives noteNames[1]; clearing the drawables leaves
                        // the pitch name as the only content.
                        binding.singPText.text = note
                        binding.singPText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                    }
                }
            }
            // The keyboard is updated even when lights is null or empty.
            singKeyboardView?.showHand(lights, nextLights, force)
        }

        override fun onReplay() {
            runIfAlive { replayPlayback() }
        }

        override fun onNextLights(lights: SparseArray<PlayHand>?, force: Boolean) {
            singKeyboardView?.updateHandKeys(lights, force)
        }

        override fun onTick(noteStart: Long) {
            // Seeking happens only outside listening and practice, and only for a stage whose hand
            // is 2.
            if (!isListening && !isPracticeMode) {
                if (stageItem?.hand == 2) {
                    binding.nmnPlayerView?.seekPosition(noteStart)
                }
            }
        }

        override fun onResult(
            result: PracticeResult?, percent: Int, state: UnitPlayedState,
        ) {
            runIfAlive {
                binding.resultView.isVisible = true
                binding.resultView.setResult(result, percent, state)
            }
        }

        override fun onCountdown(rest: Int) {
            runIfAlive {
                // The hint hides once the countdown reaches zero.
                binding.stageHintText.isVisible = rest != 0
                binding.stageHintText.text = "$rest"
            }
        }

        @SuppressLint("SetTextI18n")
        override fun onComplete() {
            binding.nmnPlayerView?.stopRendering()
            // Stage advance needs the result, the progress and the current stage; without any of
            // them completion does nothing beyond stopping rendering.
            if (practiceResult != null && playProgress != null && stageItem != null) {
                val finishedParts = practiceResult?.finishedParts ?: 0
                // Only move on once every part of the current stage is finished
                if (finishedParts < (practiceResult?.totalParts ?: 0)) {
                    return
                }
                // These stay false if the runIfAlive block does not run, so no stage info is
                // updated.
                var hasNextStage = false
                var nextStage: StageItem? = null
                runIfAlive {
                    nextStage = nextStageItem()
                    hasNextStage = nextStage != null
                    if (hasNextStage) {
                        nextStage?.let { updateStageInfo(it) }
                    }
                }
            }
        }

        fun showStageLyrics(item: StageItem) {
            val title = item.title
            // A title is either a single bar number or a "start-end" range
            if (title != null && title.contains("-")) {
                val parts = item.title?.split("-")
                // Both ends must be integers, or toInt() throws.
                startBar = parts!![0].toInt()
                endBar = parts[1].toInt()
            } else {
                // With no title, bar 1 is used for both ends.
                startBar = item.title?.toInt() ?: 1
                endBar = item.title?.toInt() ?: 1
            }
            lyricLines.clear()
            // Bars are 1-based and the range is inclusive, so "3-5" gives subList(2, 5), the lyric
            // lines of bars 3, 4 and 5.
            if (startBar in 1 until endBar) {
                lyricLines.addAll(lyrics.subList(startBar - 1, endBar))
            } else if (startBar > 0 && startBar == endBar) {
                // A single bar, e.g. "4", takes just subList(3, 4); a bar of 0 or less, or an end
                // before the start, leaves no lines.
                lyricLines.addAll(lyrics.subList(startBar - 1, startBar))
            }
            if (lyricLines.size > 0) {
                binding.lyricText.text = lyricLines[0]
                binding.lyricText.visibility = View.VISIBLE
            }
        }

        fun updateStageInfo(item: StageItem) {
            binding.stageTitleText.text = item.title
            val view: TextView = binding.stageTotalText
            view.text = "/${playProgress?.total}"
            if (playProgress?.hasLyrics == 1) {
                showStageLyrics(item)
            }
        }
    }

    inner class DeviceConnectListener : OnDeviceConnectStateListener {
        override fun onConnecting() {}

        override fun onDeviceClosed(device: PPDevice?, isRetry: Boolean, reason: String) {
            runIfAlive { onDeviceDisconnected() }
        }

        override fun onDeviceOpen(device: PPDevice?) {
            runIfAlive { onDeviceConnected() }
        }
    }

    inner class DeviceProtocolListener : IDeviceProtocol.OnDeviceProtocolListener {
        override fun onDeviceComponentCountChanged(count: Int) {
            runIfAlive {
                // A change in the device's component count restarts playback.
                replayPlayback()
            }
        }
    }
}
