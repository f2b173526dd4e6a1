/*
 * Shows the result screen after a course: a badge and a score text that depend on whether the new
 * score beats the old one. It also plays an embedded MIDI clip and closes when a key is released
 * on the connected piano. The scores arrive through the arguments set by newInstance. The key
 * receiver is registered globally in PPDeviceHolder and is cleared on teardown. shouldRefresh
 * decides whether teardown posts a refresh-and-reenter SheetEvent, and only the close icon turns
 * it off.
 */
package cn.ixdalia.pianist.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.databinding.FragmentCourseResultBinding
import cn.ixdalia.pianist.event.SheetEvent
import cn.ixdalia.pianist.midi.MidiMessageReceiver
import cn.ixdalia.pianist.midi.MidiPlayer
import cn.ixdalia.pianist.midi.io.device.PPDeviceHolder
import cn.ixdalia.pianist.model.SheetViewModel
import app.util.formatNumber
import app.util.runIfAlive
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.greenrobot.eventbus.EventBus

class CourseResultFragment : BaseVMFragment2_0<SheetViewModel, FragmentCourseResultBinding>() {
    /**
     * Both scores are read from the arguments in initData and stay 0.0 if no arguments were set.
     */
    private var oldScore = 0.0

    private var newScore = 0.0

    /**
     * Starts true; tapping the close icon sets it to false, so teardown then skips the refresh
     * event.
     */
    private var shouldRefresh = true

    /**
     * Encoded clip passed as a string to MidiPlayer each time the view initializes.
     */
    private val midiData = "AKIAADAFNQBIBTUDJAEqBUMBMAckAyoHQwMtCyYHKgtOAwAPTAMAEjIDLxIBACoWQxI5Fk8SAB4BAERIvX7eCWQqubuc6C2DLNq79XC15DHxaPQDFnZF2o1MQrhwO9IAAw4AAAAAoAAAoAAAAACgAACgAAAAwAAAAOCgAACg4AAA4KAAAIAAAADAgAAAgMAAAMCAAABAAAAAgEAAAEDAAADAAAAAAMAAAMDAAADAwAAAwMAAAMDAAAAAgAAAgMAAAMCAAACAwAAAwEAAAAABAAAAQ5u4nEmSV++xSGaNnmrIIJsQZY\\/BgAg9MiYnXrhDv\\/j7R5zTtpxnyvYGcfXBlVkdGSpDNMinVKxvk\\/C6JuiNZKIzgCsDKJpoaDwAAAEAACQqBQAqQAAFQzUFADVMAAUBAAAFKjAFAUAwAQUwTAUBAQAAByowBwNALQMHLUwHAwEAAAsqMgsHQjcDCzcBDwBALgMPLgESACYqAxIqQhIDTi8DFgAfFhIrKhIWOUcWEko5EhY5ARoAAQAAIQB82qthSw+o2t+wepyCRMq5c+Ro99\\/tYRuqlfywI4zU2iuYS1qYcKf53rPQWBU9wTcKvOpNHwRAOwb2cjRSH8b6mi0ToJYFHGLtyNoAAAEAAACgAAAAoACgAOAAoADgAIAAwACAAMAAQACAAEAAAQAAAAAAwADAAIAAwACAAMAAgAAAAMD034c66MeeIN1WHdXW1UC10hwBBo58svqGlr9pP8QHJ3SE44Vo1AQ="

    companion object {
        fun newInstance(oldScore: Double, newScore: Double): CourseResultFragment {
            return CourseResultFragment().apply {
                arguments = Bundle().apply {
                    putDouble("oldScore", oldScore)
                    putDouble("newScore", newScore)
                }
            }
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentCourseResultBinding {
        val binding = FragmentCourseResultBinding.inflate(inflater, container, false)

        return binding
    }

    override fun createViewModel(): SheetViewModel {
        return getViewModel<SheetViewModel>()
    }

    override fun initViews() {
        if (shouldRefresh) {
            registerMidiReceiver()
        }
        playMidi(midiData)
    }

    @SuppressLint("SetTextI18n")
    override fun initData() {
        // getDouble returns 0.0 for a missing key, and the elvis operator covers null arguments.
        oldScore = arguments?.getDouble("oldScore") ?: 0.0
        newScore = arguments?.getDouble("newScore") ?: 0.0
        // Equal scores go to the pass branch; for example, old 85 and new 85 show the pass badge
        // with "score 85, congratulations on passing" instead of the new-high-score text.
        if (newScore > oldScore) {
            binding.scoreTagIv.setImageResource(R.drawable.icon_new_score)
            binding.scoreTv.text = "得分${newScore.formatNumber()} 恭喜获得新高分！"
        } else {
            binding.scoreTagIv.setImageResource(R.drawable.icon_pass_score)
            binding.scoreTv.text = "得分${newScore.formatNumber()} 恭喜达标！"
        }

        setupListeners()
    }

    override fun initListeners() {
    }

    private fun playMidi(midi: String) {
        MidiPlayer.shared().play(midi, 960)
    }

    private fun setupListeners() {
        binding.closeIv.setOnClickListener {
            // Cleared before navigating so that onDestroyView does not post the refresh event.
            shouldRefresh = false
            navigateBack()
        }
    }

    private fun registerMidiReceiver() {
        // The receiver holds this fragment; it is replaced by null on teardown or on the first key
        // release.
        PPDeviceHolder.setMidiMessageReceiver(ScoreMidiReceiver(this))
    }

    // Any key release on the connected piano closes the result page
    private class ScoreMidiReceiver(
        private val fragment: CourseResultFragment
    ) : MidiMessageReceiver {
        override fun receiveNoteOn(data1: Byte, data2: Byte, timestamp: Byte) {
            // Do nothing
        }

        override fun receiveNoteOff(data1: Byte, data2: Byte) {
            // Unregisters itself after navigating so that later key releases do not call
            // navigateBack again; shouldRefresh stays true on this path, so teardown still posts
            // the refresh event.
            runIfAlive {
                fragment.navigateBack()
                PPDeviceHolder.setMidiMessageReceiver(null)
            }
        }

        override fun receiveLog(log: String) {
            // Do nothing
        }

        override fun receiveNoteOnnew(data1: Byte, data2: Byte, timestamp: Byte) {
            TODO("Not yet implemented")
        }

        override fun receiveNoteOffnew(data1: Byte, data2: Byte) {
            TODO("Not yet implemented")
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Unregistering here also covers leaving by the close icon or by system back, where no key
        // release cleared the receiver.
        PPDeviceHolder.setMidiMessageReceiver(null)
        if (shouldRefresh) {
            // Posted whenever the screen was not closed through the close icon, including the
            // key-release path.
            EventBus.getDefault().post(SheetEvent(SheetEvent.STAGE_REFRESH_AND_REENTER))
        }
    }
}
