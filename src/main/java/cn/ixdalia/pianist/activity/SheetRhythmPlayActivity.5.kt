package cn.ixdalia.pianist.activity

import android.animation.Animator
import android.animation.ObjectAnimator
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Handler
import android.view.View
import android.view.animation.Animation
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.databinding.ActivitySheetRhythmPlayBinding
import cn.ixdalia.pianist.fragment.RhythmGameScoreFragment
import cn.ixdalia.pianist.fragment.RhythmScoreFragment
import cn.ixdalia.pianist.midi.MidiSequence
import cn.ixdalia.pianist.midi.entity.MIDINoteMessage
import cn.ixdalia.pianist.midi.entity.MidiEvent
import cn.ixdalia.pianist.midi.entity.PlayHand
import cn.ixdalia.pianist.model.SheetViewModel
import cn.ixdalia.pianist.pojo.RhythmDrumNote
import cn.ixdalia.pianist.pp.entity.PlayNote
import cn.ixdalia.pianist.pp.entity.PracticeResult
import cn.ixdalia.pianist.widget.RhythmWaveView
import f4.Autowired
import f4.Route
import k4.ARouter
import log.Logger
import navigation.NavigationCallbackImpl
import app.log.PermissionHelper
import app.util.AppUtils
import xs.getViewModel

@Route(path = "/pop/SheetRhythmPlayActivity", extras = 16)
class SheetRhythmPlayActivity : BaseVMActivity2_0<SheetViewModel, ActivitySheetRhythmPlayBinding>() {

    private val logList: ArrayList<String>
    private val handler: Handler
    private var isPracticing = false
    private var beatsDuration: Int = 0
    private var isCountingDown: Boolean = false
    private var isFinished: Boolean = false

    private val lazyDelegate: Lazy<RhythmScoreFragment>

    private var marginBottomDp: Float
    private val pixelsPerSecond: Int
    private val offset: Int
    private val bottomMarginPx: Int
    private val collapsedMargin: Int
    private val colorPoor: Int
    private val colorFair: Int
    private val colorGood: Int
    private val blueColor: Int

    private val gameScoreFragment: Lazy<RhythmGameScoreFragment>

    @Autowired(name = "type")
    @JvmField
    var type: Int = 0

    private var midiSequence: MidiSequence? = null

    private var practiceResult: PracticeResult? = null

    private var startTime: Long = 0

    private var drumNotes: List<RhythmDrumNote>? = null

    private var flag = false
    private var count = 0
    private var text: String

    private val drawableOn: Drawable
    private val drawableOff: Drawable
    private val barBackground: Drawable
    private val animation: Animation
    private val beatsColors: IntArray
    private val animatorPool: ObjectPool<ObjectAnimator>
    private val animatorEndListener: Animator.AnimatorListener

    /**
     * Runs once per practice session: isPracticing is set at the end, and later calls return
     * early. Rows are appended to beatsColorRectLl top to bottom: header rows, one row per beat,
     * then the black and white bottom rows.
     */
    fun drawRhythmBars() {
        if (isPracticing) return

        // beatsDuration is only refreshed for type 1; for other types the previous value is kept.
        if (type == 1) {
            beatsDuration =
                    (binding.rhythmPlayerView?.beatsDuration ?: 0)
        }

        binding.beatsColorRectLl?.removeAllViews()
        val r = (binding.rhythmPlayerView.rhythmStart - offset).toLong()
        val groupSize = binding.rhythmPlayerView?.rhythmMidiEvents?.filter { it.isBeatsStart }?.size ?: 0
        var waitingBottom = 0


        val sr = binding.rhythmPlayerView?.rhythmMidiEvents
            ?.filter { it.isBeatsStart }

        sr?.forEachIndexed { index, event ->
            val duration = binding.rhythmPlayerView?.duration
            val totalHeight = (binding.rhythmPlayerView?.totalHeight ?: 0)
            // The multiply comes before the divide so that integer division does not drop
            // precision. Example: pixelsPerSecond 200 and an offset of 1500 ms put the top 300 px
            // above totalHeight.
            val currentBeatTop = totalHeight - pixelsPerSecond * (event.timestamp - r + duration!!).toInt() / 1000
            val nextBeatTop = (binding.rhythmPlayerView?.totalHeight ?: 0) -
                    pixelsPerSecond * (event.timestamp + beatsDuration - r + duration).toInt() / 1000
            val blankY = if (index == 0 && event.timestamp > 0L) {
                binding.rhythmPlayerView?.totalHeight
                pixelsPerSecond * (event.timestamp - r).toInt() / 1000
            } else {
                0
            }
            // This is about pixelsPerSecond * beatsDuration / 1000, e.g. 200 * 500 / 1000 = 100 px
            // per beat row.
            val blankHeight = currentBeatTop - nextBeatTop

            // The header rows are drawn once, before the first beat row, and sized for all
            // groupSize beats.
            if (!isCountingDown) {
                val beatsAllY = (binding.rhythmPlayerView?.totalHeight ?: 0) - groupSize * blankHeight

                val totalY = beatsAllY - (binding.rhythmPlayerView?.getHeightDiff(marginBottomDp) ?: 0)
                val cHeightY = totalY + AppUtils.dp2px(5).toInt()
                drawBeatsColorRect(cHeightY, Color.parseColor("#FFCE4200"), mode = 4)
                Logger.log("placeholderHeight : $blankHeight")
                drawBeatsColorRect(binding.rhythmPlayerView?.playerHeight ?: 0, Color.parseColor("#FFCE4200"), mode = 4)
                isCountingDown = true
            }

            // 按节拍组从beatsColors中循环取色
            val currentColor = beatsColors[event.beatsGroup % beatsColors.size]

            drawBeatsColorRect(blankHeight, currentColor)
            // 明确标注一个小节的高度
            Logger.log("beatsColorHeight : $blankHeight")

            // Only the first beat start sets waitingBottom, which sizes the white row added after
            // the loop.
            if (!isFinished) {
                val waitingTopY =
                    (binding.rhythmPlayerView?.totalHeight ?: 0) -
                            pixelsPerSecond * (event.timestamp + bottomMarginPx - r).toInt() / 1000

                waitingBottom = currentBeatTop - waitingTopY
                Logger.log("waitingColorHeight : $waitingBottom")
                isFinished = true
            }

        }

        drawBeatsColorRect(binding.rhythmPlayerView?.getHeightDiff(marginBottomDp) ?: 0, Color.BLACK, mode = 4)
        drawBeatsColorRect(waitingBottom, Color.WHITE, mode = 4)
        isPracticing = true
    }

    fun showRhythmTips(dataCallback: (Boolean) -> Unit) {
        PermissionHelper.requestRecordAudio(
            this,
            resources.getString(R.string.rhythm_play_tips),
            object : PermissionHelper.PermissionListener {
                override fun onGranted(permissions: List<String>, allGranted: Boolean) {
                    dataCallback(true)
                }

                override fun onDenied(permissions: List<String>) {
                    dataCallback(false)
                }
            },
        )
    }


    /**
     * 设置不同手上的演奏效果
     *
     * @param isLowLine 是否低线
     * @param hand      左右手
     */
    fun setWaveColor(value: Int, isLowLine: Boolean, hand: PlayHand) {
        // The high line uses a single wave view. Low-line waves are split by hand.
        val rhythmWaveView: RhythmWaveView = when {
            !isLowLine -> binding.highWave
            hand == PlayHand.left -> binding.lowLeftWave
            else -> binding.lowRightWave
        }
        // Score bands: below 60 is poor, 60–89 fair, 90–94 good, 95–97 blue. Both -1 and 98 or
        // above use collapsedMargin.
        rhythmWaveView.normalColor = when {
            value == -1 -> collapsedMargin
            value < 60 -> colorPoor
            value < 90 -> colorFair
            value < 95 -> colorGood
            value < 98 -> blueColor
            else -> collapsedMargin
        }

        rhythmWaveView.start()
    }

    fun flashBar(
        isLowLine: Boolean,
        hand: PlayHand,
        delayMillis: Long
    ) {
        val targetColor = ContextCompat.getColor(
            this,
            R.color.rhythm_play_wrong_color
        )

        val barView: View
        val lineView: View
        val successBg: Drawable
        val defaultBg: Drawable
        val lineDefaultColor: Int

        // The high bar goes back to drawableOff and the low bars go back to drawableOn.
        if (!isLowLine) {
            barView = binding.highBarView
            lineView = binding.highBarLineView
            successBg = barBackground
            defaultBg = drawableOff
            lineDefaultColor = ContextCompat.getColor(
                this,
                R.color.rhythm_high_note_line_color
            )
        } else {
            if (hand == PlayHand.left) {
                barView = binding.lowLeftBarView
                lineView = binding.lowLeftLineView
            } else {
                barView = binding.lowRightBarView
                lineView = binding.lowRightLineView
            }
            successBg = barBackground
            defaultBg = drawableOn
            lineDefaultColor = ContextCompat.getColor(
                this,
                R.color.rhythm_start_play_baseline_color
            )
        }

        // 直接应用目标颜色，无需动画系统
        barView.background = successBg
        lineView.setBackgroundColor(targetColor)

        // The wrong-colour line stays visible for delayMillis before the default style is applied
        // again.
        barView.postDelayed({
            applyBarStyle(
                barView,
                defaultBg,
                lineView,
                lineDefaultColor
            )
        }, delayMillis)
    }

    /**
     * 设置执行动画
     */
    fun animateImage(imageView: ImageView, @DrawableRes id: Int) {
        if (!imageView.isAttachedToWindow) {
            return
        }
        imageView.setImageResource(id)
        // The hardware layer keeps the image's redraws cheap while the animator runs.
        imageView.setLayerType(View.LAYER_TYPE_HARDWARE, null)
        val animator = animatorPool.acquire()
        animator.setTarget(imageView)
        // Pooled animators are reused, so old listeners are removed first. Otherwise each reuse
        // would add another end listener.
        animator.removeAllListeners()
        animator.addListener(animatorEndListener)
        animator.start()
    }

    /**
     * 设备连接校验
     */
    fun requestBlePermissions() {
        PermissionHelper.requestBluetooth(
            this,
            resources.getString(R.string.ble_conect_tips),
            object : PermissionHelper.PermissionListener {
                override fun onGranted(permissions: List<String>, allGranted: Boolean) {
                    ARouter.getInstance().build("/pop/ConnectInstant")
                        .withTransition(
                            R.anim.slide_bottom_up,
                            R.anim.slide_up_bottom
                        ).navigation(this@SheetRhythmPlayActivity, NavigationCallbackImpl())
                }
            },
        )
    }

    fun createBorderDrawable(borderColor: Int, fillColor: Int): Drawable {
        val shape = GradientDrawable()
        // An oval with a 2 dp border of borderColor around a fillColor interior.
        shape.shape = GradientDrawable.OVAL

        val strokeWidth = AppUtils.dp2px(2).toInt()

        // 边框
        shape.setStroke(strokeWidth, borderColor)

        // 整体圆背景
        shape.setColor(fillColor)

        return shape
    }

    fun scheduleNoteFeedback(
        note: PlayNote,
        @DrawableRes drawableRes: Int,
        isCorrect: Boolean
    ) {
        val self = this
        // Delays the grade by 16 ms, about one frame at 60 Hz.
        handler.postDelayed(
            {
                showNoteGrade(note, self, drawableRes, isCorrect)
            },
            16L,
        )
    }

    fun getScoreFragment(): RhythmScoreFragment {
        return lazyDelegate.value
    }

    fun getGameScoreFragment(): RhythmGameScoreFragment {
        return gameScoreFragment.value
    }

    /**
     * Returns null when there is no sequence, and an empty list when no event matches. Only type-1
     * events that carry a note message are kept.
     */
    fun getNoteOnEvents(): List<MidiEvent>? {
        var list: MutableList<MidiEvent>? = null
        val events = midiSequence?.midiEvents
        if (events != null) {
            list = ArrayList<MidiEvent>()

            for (e in events) {
                if ((e.noteMessage != null) && (e.eventType == 1)) {
                    list.add(e)
                }
            }
        }

        if (list != null) {
            // This changes the note messages that are shared with midiSequence, not copies of
            // them.
            for (e in list) {
                val noteMessage: MIDINoteMessage = e.noteMessage
                // hand is true only for left-hand notes.
                noteMessage.hand = noteMessage.playHand() == PlayHand.left
                e.noteMessage.releaseVelocity = 13
            }
        }

        return list
    }

    fun markNearestNote() {
        // Calls within 50 ms of the last mark are ignored, so one hit cannot mark two notes.
        if (System.currentTimeMillis() - startTime < 50L) {
            return
        }

        val offset = marginBottomDp + this.offset
        val position = binding.rhythmPlayerView?.lastSequenceTime ?: 0L

        val rhythmDrumNotes: List<RhythmDrumNote>? = drumNotes

        // A note qualifies if it is not yet marked and its time lies strictly between 500 ms
        // before and 200 ms after position + offset.
        val inRange =
                rhythmDrumNotes?.filter { !it.marked }?.filter {
                    offset + position < it.time + 500 && offset + position > it.time - 200
                }

        if (inRange != null && !inRange.isEmpty()) {
            startTime = System.currentTimeMillis()

            // The smallest (position + offset) - time belongs to the note with the latest time in
            // the window.
            val closestNote =
                    inRange.minByOrNull { (position + offset) - it.time }

            // inRange is non-empty here, so closestNote is not null. The note is sent at velocity
            // 120 and then marked so it is never sent again.
            binding.rhythmPlayerView.sendNoteOn(closestNote?.note ?: 0, 120, 0)
            closestNote?.marked = true
            Logger.log("note : " + closestNote?.note)
        }
    }

    override fun createViewModel(): SheetViewModel {
        return getViewModel(SheetViewModel::class, null, null)
    }

    override fun createBinding(): ActivitySheetRhythmPlayBinding {
        return ActivitySheetRhythmPlayBinding.inflate(layoutInflater)
    }
}
