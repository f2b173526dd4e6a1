package cn.ixdalia.pianist.activity

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Vibrator
import android.view.MotionEvent
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.core.graphics.toColorInt

import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.base.PNApp
import cn.ixdalia.pianist.databinding.ActivitySheetRhythmPlayBinding
import cn.ixdalia.pianist.midi.MidiSequence
import cn.ixdalia.pianist.midi.entity.PlayHand
import cn.ixdalia.pianist.midi.io.device.DeviceManager
import cn.ixdalia.pianist.midi.io.device.PPDeviceHolder
import cn.ixdalia.pianist.model.SheetViewModel
import cn.ixdalia.pianist.pojo.RhythmDrumNote
import cn.ixdalia.pianist.pojo.RhythmPlayProgressBean
import cn.ixdalia.pianist.pojo.RhythmToneInfo
import cn.ixdalia.pianist.pp.entity.PlayNote
import cn.ixdalia.pianist.pp.entity.PracticeResult

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter

import app.log.PreferenceStore
import app.util.dpToPx
import util.DeviceUtils

@Route(path = "/pop/SheetRhythmPlayActivity", extras = 16)
class SheetRhythmPlayActivity :
    BaseVMActivity2_0<SheetViewModel, ActivitySheetRhythmPlayBinding>() {

    @Autowired(name = "sheetId")
    @JvmField
    var sheetId = 0

    @Autowired(name = "playId")
    @JvmField
    var playId = 0

    @Autowired(name = "rhythmId")
    @JvmField
    var rhythmId = 0

    @Autowired(name = "type")
    @JvmField
    var type = 0

    @Autowired(name = "sheetTitle")
    @JvmField
    var sheetTitle: String = ""

    @Autowired(name = "createType")
    @JvmField
    var createType = 0

    private var progressBean: RhythmPlayProgressBean? = null
    private var lastProgressBean: RhythmPlayProgressBean? = null
    private var isPlaying = false

    private var midiSequence: MidiSequence? = null
    private var beatsDuration = 0
    private var lastSheetKey: String? = null

    private val colorPoor = Color.parseColor("#FAB005")
    private val colorFair = Color.parseColor("#FD7E13")
    private val colorGood = Color.WHITE
    private val blueColor = Color.parseColor("#0089DD")
    private val collapsedMargin = "#7250FE".toColorInt()

    private val fadeAnimation: Animation =
        AnimationUtils.loadAnimation(PNApp.getApp(), R.anim.anim_rhythm_text_countdown)

    private val beatsColors = intArrayOf(
        "#450000".toColorInt(),
        "#3C2204".toColorInt(),
        "#1B2909".toColorInt(),
        "#0A293B".toColorInt(),
        "#261D43".toColorInt(),
        "#422437".toColorInt()
    )

    private var isReady = false
    private var countdownDisposable: hl.e_2? = null

    private var bottomMargin: Float = dpToPx(25)
    private val bottomMarginPx = 2000

    private val offset: Int = 300
    private val pixelsPerSecond: Int = 400

    private var rhythmType = "1"

    private var toneInfo: RhythmToneInfo? = null

    private var toneType = "1"

    private var isNoteVisible = false

    private var lyricsMode = 0

    private var isPracticing = false
    private var practiceResult: PracticeResult? = null

    private var drumNotes: List<RhythmDrumNote>? = null

    private val handler = Handler(Looper.getMainLooper())

    private var isCountingDown = false

    private var currentProgress = 0

    private var blinkAnimation: Animation? = null
    private var blinkAnimation2: Animation? = null
    private var logId: String = ""
    private var drumRecorderEnabled: Boolean = false

    private var isFinished: Boolean = false

    private var isProgressWating = false

    val hiddenVisibility = 291

    val toneRequestCode = 292

    private val logList = ArrayList<String>()

    private val playCallback = PlayCallback()

    private val scoreFragment by lazy(ScoreFragmentFactory.instance)
    private val gameScoreFragment by lazy(GameScoreFragmentFactory.instance)


    private val deviceListener = DeviceConnectListener()

    private val drawableOn = createBorderDrawable(
        bgColor = "#33FFAC0D".toColorInt(), // 背景色
        solidColor = "#FFFAB005".toColorInt()
    )

    private val drawableOnOrange = createBorderDrawable(
        bgColor = "#33FFAC0D".toColorInt(), // 背景色
        solidColor = "#FFFD7E13".toColorInt()
    )

    private val barBackground = createBorderDrawable(
        bgColor = "#33FFAC0D".toColorInt(), // 背景色
        solidColor = "#FFB60000".toColorInt()
    )

    private val animatorPool = ObjectPool<ObjectAnimator>(
        maxSize = 10,
        factory = FadeAnimatorFactory.instance
    )

    /**
     * Fixed-capacity recycler: acquire() reuses a pooled instance when one is available and
     * otherwise builds a new one with the factory. All access is synchronized on the pool.
     */
    class ObjectPool<T>(
        private val maxSize: Int,
        private val factory: () -> T
    ) {
        private val pool = ArrayDeque<T>(maxSize)

        @Synchronized
        fun acquire(): T = if (pool.isEmpty()) factory() else pool.removeFirst()

        @Synchronized
        fun release(obj: T) {
            // Once maxSize instances are held, further releases are dropped rather than queued.
            // Pool growth stays bounded no matter how many animators finish at once.
            if (pool.size < maxSize) pool.addLast(obj)
        }

        @Synchronized
        fun clear() = pool.clear()
    }

    /**
     * Shared by every pooled fade animator. When one ends, its ImageView is reset and the animator
     * goes back to the pool for the next grade image.
     */
    private val animatorEndListener = object : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            if (animation is ObjectAnimator) {
                (animation.target as? ImageView)?.apply {
                    // Drops the layer and the image before the animator is reused. Otherwise the
                    // next acquire would start from the previous view's leftover state.
                    setLayerType(View.LAYER_TYPE_NONE, null)
                    setImageResource(0)
                }
                // Only ObjectAnimator instances reach the pool. Any other Animator passing through
                // this listener is ignored.
                animatorPool.release(animation)
            }
        }
    }

    private lateinit var vibrator: Vibrator
    private var autoPlayDisposable: hl.e_2? = null

    private var startTime: Long = 0

    private fun onStartClick() {
        // A null progressBean makes this comparison false, so without loaded progress the user is
        // sent to the VIP modal instead of playing.
        if (progressBean?.can_play == 1) {
            if (DeviceUtils.isTablet(this)) {
                // On tablets, a negative bottom margin pushes part of the play area and the bottom
                // bar below the screen edge. This happens before the mode switch lays the views
                // out.
                val params = binding.playAreaLayout.layoutParams as RelativeLayout.LayoutParams
                params.bottomMargin = -dpToPx(460).toInt()
                params.height = dpToPx(900).toInt()
                (binding.bottomLayout.layoutParams as RelativeLayout.LayoutParams).bottomMargin =
                    -dpToPx(280).toInt()
            }
            switchPlayMode(true, false)
            // startPlay runs only as the completion callback of prepareToPlay, never directly.
            prepareToPlay { startPlay() }
        } else {
            ARouter.getInstance().build("/pop/VipProductsModal").navigation(this, i3.a_2())
        }
    }

    private fun refreshProgressLayout() {
        val view = binding.progressView
        // A missing view is laid out with width 0.
        layoutProgress(view?.width ?: 0)
    }

    private fun resetBarView(barView: View, barViewNormalBg: Drawable, barLineView: View, color: Int) {
        barView.background = barViewNormalBg
        barLineView.setBackgroundColor(color)
    }

    /**
     * Returns true for every event, so any view using this never passes touches on.
     */
    private fun consumeTouch(view: View, event: MotionEvent): Boolean = true

    /**
     * The note number picks the target view. Any note other than 52 or 55 shows no grade at all.
     * The missed flag chooses between the miss display and the score display.
     */
    private fun applyNoteGrade(playNote: PlayNote, gradeRes: Int, missed: Boolean) {
        // 52 对应高音，55 对应低音
        when (playNote.note.toInt()) {
            52 -> {
                showGradeImage(binding.highNoteGradeIv, gradeRes)
                if (missed) {
                    showNoteMiss(false, playNote.hand)
                } else {
                    showNoteScore(playNote.score, false, playNote.hand)
                }
            }

            55 -> {
                // The low note has separate left and right grade views, chosen by hand. The high
                // note uses a single view for both hands.
                val view = if (playNote.hand == PlayHand.left) {
                    binding.lowNoteLeftGradeIv
                } else {
                    binding.lowNoteRightGradeIv
                }
                showGradeImage(view, gradeRes)
                if (missed) {
                    showNoteMiss(true, playNote.hand)
                } else {
                    showNoteScore(playNote.score, true, playNote.hand)
                }
            }
        }
    }

    private fun onBackClick() {
        finish()
    }

    private fun onDemoVideoClick() {
        val bean = progressBean
        // With no progress loaded there is no demo video URL, so the click does nothing.
        if (bean != null) {
            val postcard = ARouter.getInstance().build("/pop/VideoPlayer")
            val bundle = Bundle()
            bundle.putString("title", getString(R.string.play_real_drum))
            bundle.putString("video", bean.demo_video)
            postcard.with(bundle).navigation(this, i3.a_2())
        }
    }

    private fun onPianoSettingClick() {
        // The settings screen needs a connection; if neither connection check succeeds, the
        // connect dialog is shown instead.
        if (!DeviceManager.isDeviceConnected() && !DeviceManager.isDeviceConnectedSound()) {
            showConnectDeviceDialog()
        } else {
            ARouter.getInstance().build("/pop/PianoSetting")
                .withTransition(R.anim.slide_bottom_up, R.anim.slide_up_bottom)
                .navigation(this, i3.a_2())
        }
    }

    private fun onRhythmTypeLeftClick() {
        rhythmType = "0"
        // The choice is persisted as "0" (left) or "1" (right) under "rhythm_type" so it survives
        // restarts.
        PreferenceStore.getInstance().put("rhythm_type", rhythmType)
        binding.rhythmTypeLeftTv.setTextColor(resources.getColor(R.color.white))
        binding.rhythmTypeRightTv.setTextColor(resources.getColor(R.color.rhythm_choose_type_background))
        binding.rhythmTypeLeftTv.setBackgroundResource(R.drawable.shape_choose_rhythm_type_left_select_bg)
        binding.rhythmTypeRightTv.setBackgroundResource(R.drawable.shape_choose_rhythm_type_right_unselect_bg)
        // isReady is cleared before rebuilding, so the rhythm is set up again from the last
        // progress for the newly chosen type.
        isReady = false
        setupRhythm(lastProgressBean)
        refreshRhythmUi(lastProgressBean)
    }

    private fun onRhythmTypeRightClick() {
        rhythmType = "1"
        PreferenceStore.getInstance().put("rhythm_type", rhythmType)
        binding.rhythmTypeLeftTv.setTextColor(resources.getColor(R.color.rhythm_choose_type_background))
        binding.rhythmTypeRightTv.setTextColor(resources.getColor(R.color.white))
        binding.rhythmTypeLeftTv.setBackgroundResource(R.drawable.shape_choose_rhythm_type_left_unselect_bg)
        binding.rhythmTypeRightTv.setBackgroundResource(R.drawable.shape_choose_rhythm_type_right_select_bg)
        isReady = false
        setupRhythm(lastProgressBean)
        refreshRhythmUi(lastProgressBean)
    }

    private fun onPianoToneClick() {
        toneType = "0"
        // The tone is sent to the connected device before the choice is stored and the icons are
        // swapped.
        PPDeviceHolder.device().sendPopPianoBgTone(toneType)
        PreferenceStore.getInstance().put("rhythm_bg_tone_type", toneType)
        binding.pianoToneIv.setImageResource(R.drawable.tone_piano_select_icon)
        binding.guitarToneIv.setImageResource(R.drawable.tone_guitar_icon)
        binding.pianoToneIv.setBackgroundResource(R.drawable.shape_choose_rhythm_type_left_bg_tone_select_bg)
        binding.guitarToneLayout.setBackgroundResource(R.drawable.shape_choose_rhythm_type_right_bg_tone_unselect_bg)
    }


}
