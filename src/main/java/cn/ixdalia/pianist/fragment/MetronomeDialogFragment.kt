package cn.ixdalia.pianist.fragment

import android.media.AudioManager
import android.media.ToneGenerator
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.SeekBar
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.databinding.FragmentDialogMetronomeLayoutBinding

/**
 * The phone's own metronome (the free player's metronome button): while switched on it ticks at
 * the chosen speed, clicks, and tells its tick listener each tick's length, which side the
 * pendulum swings to and that it is on. Switching it off sends one tick with enable false.
 */
class MetronomeDialogFragment : BaseDialogFragment<FragmentDialogMetronomeLayoutBinding>() {

    enum class PanPosition { LEFT, RIGHT, CENTER }

    private var onTick: ((Long, PanPosition, Boolean) -> Unit)? = null
    private val handler = Handler(Looper.getMainLooper())
    private var toneGenerator: ToneGenerator? = null
    private var bpm = 90
    private var ticking = false
    private var nextPosition = PanPosition.LEFT

    private val tick = object : Runnable {
        override fun run() {
            val duration = 60_000L / bpm
            toneGenerator?.startTone(ToneGenerator.TONE_PROP_BEEP, 30)
            onTick?.invoke(duration, nextPosition, true)
            nextPosition = if (nextPosition == PanPosition.LEFT) PanPosition.RIGHT else PanPosition.LEFT
            handler.postDelayed(this, duration)
        }
    }

    override val layoutResId: Int
        get() = R.layout.fragment_dialog_metronome_layout

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentDialogMetronomeLayoutBinding {
        return FragmentDialogMetronomeLayoutBinding.inflate(inflater, container, false)
    }

    fun setOnTickListener(listener: (duration: Long, metroPosition: PanPosition, enable: Boolean) -> Unit) {
        onTick = listener
    }

    override fun initViews() {
        val binding = binding ?: return
        binding.speedSb.max = MAX_BPM - MIN_BPM
        binding.speedSb.progress = bpm - MIN_BPM
        binding.metroSw.isChecked = ticking
        showSpeed()
    }

    override fun initData() {
        val binding = binding ?: return
        binding.closeIv.setOnClickListener { dismiss() }
        binding.metroSw.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) startTicking() else stopTicking()
        }
        binding.speedSb.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                bpm = MIN_BPM + progress
                showSpeed()
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}
            override fun onStopTrackingTouch(seekBar: SeekBar?) {}
        })
        binding.speedReduceTv.setOnClickListener { setBpm(bpm - 1) }
        binding.speedPlusTv.setOnClickListener { setBpm(bpm + 1) }
        binding.speedSlowLl.setOnClickListener { setBpm(60) }
        binding.speedMiddleTv.setOnClickListener { setBpm(90) }
        binding.speedFastLl.setOnClickListener { setBpm(120) }
    }

    private fun setBpm(value: Int) {
        // The seek bar's listener takes the new speed over.
        binding?.speedSb?.progress = value.coerceIn(MIN_BPM, MAX_BPM) - MIN_BPM
    }

    private fun showSpeed() {
        binding?.speedProgressTv?.text = bpm.toString()
    }

    private fun startTicking() {
        if (ticking) return
        ticking = true
        if (toneGenerator == null) {
            toneGenerator = runCatching { ToneGenerator(AudioManager.STREAM_MUSIC, 80) }.getOrNull()
        }
        nextPosition = PanPosition.LEFT
        handler.post(tick)
    }

    /** Stops the ticks; the listener hears one last call with enable false. */
    fun stopTicking() {
        handler.removeCallbacks(tick)
        if (!ticking) return
        ticking = false
        onTick?.invoke(0L, nextPosition, false)
    }

    /** Drops the tick listener and the click sound; the screen that set them is going away. */
    fun unbindMetronome() {
        handler.removeCallbacks(tick)
        ticking = false
        onTick = null
        toneGenerator?.release()
        toneGenerator = null
    }

    private companion object {
        const val MIN_BPM = 40
        const val MAX_BPM = 208
    }
}
