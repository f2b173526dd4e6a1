package cn.ixdalia.pianist.activity

import android.content.pm.ActivityInfo
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.graphics.drawable.Drawable
import android.os.Vibrator
import android.view.MotionEvent
import android.view.View
import android.view.animation.Animation
import android.widget.RelativeLayout
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator
import audio.AudioRecorder
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.databinding.ActivitySheetRhythmPlayBinding
import cn.ixdalia.pianist.midi.io.device.DeviceManager
import cn.ixdalia.pianist.midi.io.device.PPDeviceHolder
import cn.ixdalia.pianist.model.SheetViewModel
import cn.ixdalia.pianist.pojo.RhythmDrumNote
import cn.ixdalia.pianist.pojo.RhythmToneInfo
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import extensions.dpToPx
import extensions.runIfAlive
import extensions.setCornerBackground
import screen.DeviceUtils
import utils.AppUtils
import app.log.PreferenceStore

@Route(path = "/pop/SheetRhythmPlayActivity", extras = 16)
class SheetRhythmPlayActivity  : BaseVMActivity2_0<SheetViewModel, ActivitySheetRhythmPlayBinding>() {
    var beatsDuration = 0
    var lyricsMode = 0
    var isCountingDown = false
    var isFinished = false
    lateinit var vibrator: Vibrator
    var toneInfo: RhythmToneInfo? = null
    var drumNotes: List<RhythmDrumNote>? = null
    var blinkAnimation2: Animation? = null

    var hasDrumDevice = false
    @Autowired(name = "sheetId") @JvmField
    var sheetId:Int = 0
    @Autowired(name = "playId") @JvmField
    var playId:Int = 0
    @Autowired(name = "rhythmId") @JvmField
    var rhythmId:Int = 0
    @Autowired(name = "type") @JvmField
    var type:Int = 0
    @Autowired(name = "createType") @JvmField
    var createType:Int = 0
    var viewCache99: Map<Int, View> = mapOf()
    val hiddenVisibility: Int = 0
    lateinit var drawableOn: Drawable
    lateinit var drawableOff: Drawable
    lateinit var barBackground: Drawable
    val colorFair = 0
    val colorGood = 0
    val collapsedMargin = 0
    lateinit var fadeAnimation: Animation
    val beatsColors = intArrayOf()
    val bottomMarginPx = 0

    lateinit var lazyDelegate: Lazy<*>
    lateinit var deviceListener: DeviceConnectListener
    lateinit var rhythmType: String
    lateinit var toneType: String
    lateinit var animatorEndListener: PlaybackListener

    override fun setupListeners() {
        // When portrait is not forced, the rhythm player view is not rendered.
        if (shouldForcePortrait()) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        } else {
            binding.rhythmPlayerView.shouldRender = false
        }

        vibrator = getSystemService(VIBRATOR_SERVICE) as Vibrator

        // A missing key reads as "1". Any stored value other than "1" is treated as "0".
        if (PreferenceStore.getInstance().get("rhythm_type", "1") == "1") {
            rhythmType = "1"
            binding.tvRhythmBeginner.setTextColor(resources.getColor(R.color.rhythm_choose_type_background))
            binding.tvRhythmSkilled.setTextColor(resources.getColor(R.color.white))
            binding.tvRhythmBeginner.setBackgroundResource(R.drawable.shape_choose_rhythm_type_left_unselect_bg)
            binding.tvRhythmSkilled.setBackgroundResource(R.drawable.shape_choose_rhythm_type_right_select_bg)
        } else {
            rhythmType = "0"
            binding.tvRhythmBeginner.setTextColor(resources.getColor(R.color.white))
            binding.tvRhythmSkilled.setTextColor(resources.getColor(R.color.rhythm_choose_type_background))
            binding.tvRhythmBeginner.setBackgroundResource(R.drawable.shape_choose_rhythm_type_left_select_bg)
            binding.tvRhythmSkilled.setBackgroundResource(R.drawable.shape_choose_rhythm_type_right_unselect_bg)
        }

        // A missing key reads as "0". Only "1" selects the guitar tone; anything else falls back
        // to piano.
        if (PreferenceStore.getInstance().get("rhythm_bg_tone_type", "0") == "1") {
            toneType = "1"
            binding.ivPianoBgTone.setImageResource(R.drawable.tone_piano_icon)
            binding.ivGuitarBgTone.setImageResource(R.drawable.tone_guitar_select_icon)
            binding.ivPianoBgTone.setBackgroundResource(R.drawable.shape_choose_rhythm_type_left_bg_tone_unselect_bg)
            binding.rlGuitarBgTone.setBackgroundResource(R.drawable.shape_choose_rhythm_type_right_bg_tone_select_bg)
        } else {
            toneType = "0"
            binding.ivPianoBgTone.setImageResource(R.drawable.tone_piano_select_icon)
            binding.ivGuitarBgTone.setImageResource(R.drawable.tone_guitar_icon)
            binding.ivPianoBgTone.setBackgroundResource(R.drawable.shape_choose_rhythm_type_left_bg_tone_select_bg)
            binding.rlGuitarBgTone.setBackgroundResource(R.drawable.shape_choose_rhythm_type_right_bg_tone_unselect_bg)
        }

        // A drum device gets the current tone right away. Its real-drum switch is unchecked and
        // replaced by the disabled placeholder.
        if (DeviceManager.isDrumDevice()) {
            var sixLineDevice = PPDeviceHolder.device();
            sixLineDevice.sendPopPianoBgTone(toneType)

            binding.llRhythmBgTone.setVisibility(View.VISIBLE)

            PreferenceStore.getInstance().put("already_Connected", true)
            binding.ivConnectDrum.setImageResource(R.drawable.drum_connected_icon)
            binding.playRealTitleTv.setTextColor(resources.getColor(R.color.color_black_zero_based_grey_text))
            binding.realDrumSwitch.setVisibility(View.GONE)
            binding.realDrumDisabled.setVisibility(View.VISIBLE)
            binding.realDrumSwitch.setChecked(false)
            binding.realDrumDisabled.setEnabled(false)

            binding.toneTv.setVisibility(View.GONE)

        } else {
            binding.llRhythmBgTone.setVisibility(View.GONE)
            binding.toneTv.setVisibility(View.VISIBLE)

            // Either connection kind counts as connected. already_Connected is rewritten on every
            // path, so it always reflects this check.
            if (DeviceManager.isDeviceConnected() || DeviceManager.isDeviceConnectedSound()) {
                PreferenceStore.getInstance().put("already_Connected", true)

                binding.ivConnectDrum.setImageResource(R.drawable.icon_piano_state_pop_white)

                binding.playRealTitleTv.setTextColor(resources.getColor(R.color.white))
                binding.realDrumSwitch.setVisibility(View.VISIBLE)
                binding.realDrumDisabled.setVisibility(View.GONE)
                binding.realDrumDisabled.setEnabled(false)
            } else {
                PreferenceStore.getInstance().put("already_Connected", false)
                binding.ivConnectDrum.setImageResource(R.drawable.drum_unconnected_icon)
                binding.playRealTitleTv.setTextColor(resources.getColor(R.color.white))
                binding.realDrumSwitch.setVisibility(View.VISIBLE)
                binding.realDrumDisabled.setVisibility(View.GONE)
                binding.realDrumDisabled.setEnabled(false)
            }
        }

        // 设置按钮背景
        val buttonLyricsMode = binding.themeRhythmInfoRl
        // Eight values give an x and y radius for each of the four corners: 6dp on all of them.
        buttonLyricsMode.setCornerBackground(
            floatArrayOf(
                6.dpToPx(), 6.dpToPx(), 6.dpToPx(), 6.dpToPx(),
                6.dpToPx(), 6.dpToPx(), 6.dpToPx(), 6.dpToPx()
            ), Color.parseColor("#FF495057")
        )
        // 设置按钮背景
        val actionButton = binding.playRealDrumRl
        actionButton.setCornerBackground(
            floatArrayOf(
                6.dpToPx(), 6.dpToPx(), 6.dpToPx(), 6.dpToPx(),
                6.dpToPx(), 6.dpToPx(), 6.dpToPx(), 6.dpToPx()
            ), Color.parseColor("#FF495057")
        )

        if (DeviceUtils.isTablet(this)) {
            val bottomDrumLp = binding.bottomDrumRl.layoutParams as RelativeLayout.LayoutParams
            // On tablets the container is pushed partly below the screen. It is 900dp tall with a
            // -460dp bottom margin, so 440dp stays visible.
            bottomDrumLp.bottomMargin = -1 * 460.dpToPx().toInt()
            bottomDrumLp.height = 900.dpToPx().toInt()

            val bottomDrumHideLp =
                binding.rlBottomDrumHide.layoutParams as RelativeLayout.LayoutParams
            bottomDrumHideLp.bottomMargin = -1 * 280.dpToPx().toInt()
        }

        binding.rhythmLowWb.duration = 300
        // The wave grows from half the screen width to 2% more. For a 1080px screen that is 540px
        // to 550.8px.
        binding.rhythmLowWb.setMaxRadius(AppUtils.getScreenWidth(this) / 2f * 1.02f)
        binding.rhythmLowWb.setInitialRadius(AppUtils.getScreenWidth(this) / 2f)
        binding.rhythmLowWb.setStyle(Paint.Style.FILL)
        // The gradient start uses integer division before conversion. For 1080px it runs from 360
        // to 1080 on both axes.
        val shader = LinearGradient(
            (AppUtils.getScreenWidth(this) / 3).toFloat(),
            (AppUtils.getScreenWidth(this) / 3).toFloat(),
            AppUtils.getScreenWidth(this).toFloat(),
            AppUtils.getScreenWidth(this).toFloat(),
            Color.parseColor("#FCDB84"),
            Color.parseColor("#F8B122"),
            Shader.TileMode.CLAMP
        )
        binding.rhythmLowWb.setColorShader(shader)
        binding.rhythmLowWb.setHighlight(false)
        binding.rhythmLowWb.setInterpolator(LinearOutSlowInInterpolator())

        // Board diameters in px. On phones the two waves grow from 110dp to 123.2dp (x1.12) and
        // from 90dp to 95.4dp (x1.06).
        val rhythmBoardSize: Float = (if (DeviceUtils.isTablet(this)) 400 else 220).dpToPx()
        val rhythmBoardSize7: Float = (if (DeviceUtils.isTablet(this)) 360 else 180).dpToPx()

        binding.rhythmHighSecondWb.duration = 300
        binding.rhythmHighSecondWb.setMaxRadius(rhythmBoardSize / 2f * 1.12f)
        binding.rhythmHighSecondWb.setInitialRadius(rhythmBoardSize / 2f)
        binding.rhythmHighSecondWb.setStyle(Paint.Style.FILL)
        // Both stops share one color, so this wave draws a solid fill.
        val shader2 = LinearGradient(
            rhythmBoardSize / 3f,
            rhythmBoardSize / 3f,
            rhythmBoardSize.toFloat(),
            rhythmBoardSize.toFloat(),
            Color.parseColor("#FDE29B"),
            Color.parseColor("#FDE29B"),
            Shader.TileMode.CLAMP
        )
        binding.rhythmHighSecondWb.setColorShader(shader2)
        binding.rhythmHighSecondWb.setHighlight(false)
        binding.rhythmHighSecondWb.setInterpolator(LinearOutSlowInInterpolator())

        binding.rhythmHighWb.duration = 300
        binding.rhythmHighWb.setMaxRadius(rhythmBoardSize7 / 2f * 1.06f)
        binding.rhythmHighWb.setInitialRadius(rhythmBoardSize7 / 2f)
        binding.rhythmHighWb.setStyle(Paint.Style.FILL)
        val shader3 = LinearGradient(
            rhythmBoardSize7 / 3f,
            rhythmBoardSize7 / 3f,
            rhythmBoardSize7.toFloat(),
            rhythmBoardSize7.toFloat(),
            Color.parseColor("#FFBD55"),
            Color.parseColor("#FF8110"),
            Shader.TileMode.CLAMP
        )
        binding.rhythmHighWb.setColorShader(shader3)
        binding.rhythmHighWb.setHighlight(false)
        binding.rhythmHighWb.setInterpolator(LinearOutSlowInInterpolator())

        // A type outside 0, 1 and 2 leaves every view as the layout defines it.
        when (type) {
            0 -> {
                binding.rhythmTitleTv.visibility = View.VISIBLE
                binding.playSingThemeTv.visibility = View.VISIBLE
                binding.themeRhythmInfoRl.visibility = View.VISIBLE
                binding.llShowMore.visibility = View.GONE
                binding.llChooseRhythmType.visibility = View.VISIBLE
                binding.playRealDrumRl.visibility = View.GONE
                binding.ivShowMore.setBackgroundResource(R.drawable.arrow_down_white_icon)
                // When show_ancient_poetry_lyrics is true the switch is always checked.
                // show_lyrics is read only when it is false.
                if (PreferenceStore.getInstance().get("show_ancient_poetry_lyrics", true) == true) {
                    binding.lyricsSwitch.setChecked(true)
                } else {
                    binding.lyricsSwitch.setChecked(PreferenceStore.getInstance().get("show_lyrics", true) == true)
                }
            }

            1 -> {
                binding.rhythmTitleTv.visibility = View.GONE
                binding.playSingThemeTv.visibility = View.GONE
                binding.themeRhythmInfoRl.visibility = View.GONE

                val actionButton2Lp = binding.playRealDrumRl.layoutParams as RelativeLayout.LayoutParams
                actionButton2Lp.topMargin = 66.dpToPx().toInt()

                binding.toneTv.visibility = View.GONE
            }

            2 -> {
                binding.rhythmTitleTv.visibility = View.GONE
                binding.playSingThemeTv.visibility = View.GONE
                binding.themeRhythmInfoRl.visibility = View.GONE
                binding.rhythmGameTipLl.visibility = View.VISIBLE
                // The below-rule and 20dp margin are set while the view is hidden. They take
                // effect once it is made visible.
                binding.playRealDrumRl.visibility = View.GONE
                (binding.playRealDrumRl.layoutParams as RelativeLayout.LayoutParams)
                    .addRule(RelativeLayout.BELOW, R.id.rhythm_game_tip_ll)
                (binding.playRealDrumRl.layoutParams as RelativeLayout.LayoutParams).topMargin = 20.dpToPx().toInt()
                binding.toneTv.visibility = View.VISIBLE
                binding.llChooseRhythmType.visibility = View.GONE
            }
        }

        // deviceListener is lateinit and must be assigned before this point. Otherwise this line
        // throws UninitializedPropertyAccessException.
        DeviceManager.addOnDeviceConnectStateListener(deviceListener)

        bindListeners()

        // The handler is built inside runIfAlive on every volume callback; the callback itself
        // holds only the activity reference.
        AudioRecorder.setRecordVolumeListener { volume ->
            runIfAlive { VolumeHandler(volume, this@SheetRhythmPlayActivity).invoke() }
        }

        // Returning true only for ACTION_MOVE consumes drags, so the scroll view never scrolls by
        // finger. Down, up and other events still reach it.
        binding.beatsColorRectSv?.setOnTouchListener { _, ev ->
            return@setOnTouchListener ev.action == MotionEvent.ACTION_MOVE
        }
    }

    /**
     * Bounded reuse pool. acquire always succeeds: it builds a new object when the pool is empty.
     * maxSize limits only how many idle objects are kept, never how many exist. A negative maxSize
     * fails in the ArrayDeque constructor.
     */
    class ObjectPool<T>(
        val maxSize: Int,
        val factory: () -> T
    ) {
        val pool: ArrayDeque<T> = ArrayDeque(maxSize)

        /**
         * All three methods lock the pool instance. factory runs while the lock is held, so a slow
         * factory blocks concurrent release and clear.
         */
        @Synchronized
        fun acquire(): T {
            return if (pool.isEmpty()) factory.invoke() else pool.removeFirst()
        }

        @Synchronized
        fun release(obj: T) {
            // When the pool is full, the released object is dropped. With maxSize 0, nothing is
            // ever kept. Duplicates are not checked, so releasing one object twice lets two
            // callers acquire it.
            if (pool.size < maxSize) {
                pool.addLast(obj)
            }
        }

        @Synchronized
        fun clear() {
            pool.clear()
        }
    }

}
