/*
 * Drives a rhythm practice screen: a progress bean requested through SheetViewModel configures
 * rhythmPlayerView, and the player's note callbacks become grade icons, wave colors, ripples and
 * vibration. setupListeners, setupViews and setupData restore stored choices, request the bean and
 * observe the results. Each bean then passes through bindProgressBean and initRhythmPlayer, which
 * is skipped while isReady is set. A start click or a STAGE_REFRESH event fades the idle controls
 * and runs a countdown with an end action. PlayCallback.onResult animates the score and uploads a
 * log whose result opens a score dialog. The next-unit callback resets isReady, isPracticing,
 * isCountingDown and isFinished together.
 */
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
import app.router.RouterConfig
import com.alibaba.android.arouter.launcher.ARouter
import app.log.PreferenceStore
import app.util.dpToPx
import device.DeviceUtils
import android.widget.CompoundButton
import cn.ixdalia.pianist.event.RhythmGameEvent
import cn.ixdalia.pianist.pojo.LyricsBean
import cn.ixdalia.pianist.pojo.Result
import cn.ixdalia.pianist.pojo.RhythmUploadBean
import navigation.DefaultNavigationCallback
import org.greenrobot.eventbus.EventBus
import app.util.showDialogSafely
import app.util.showToastFromActivity
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.widget.LinearLayout
import audio.AudioRecorder
import cn.ixdalia.pianist.midi.SheetParser
import cn.ixdalia.pianist.midi.entity.MidiEvent
import cn.ixdalia.pianist.pojo.RhythmPlayUploadBean
import cn.ixdalia.pianist.pp.entity.ConditionForward
import cn.ixdalia.pianist.pp.entity.PracticeConfig
import cn.ixdalia.pianist.pp.entity.PracticeEntry
import cn.ixdalia.pianist.pp.entity.PracticePhase
import cn.ixdalia.pianist.pp.entity.Sheet
import cn.ixdalia.pianist.widget.RhythmWaveView
import com.squareup.moshi.Moshi
import app.tone.SoundFontManager
import app.util.runIfAlive
import app.util.runSafely
import app.util.animateAlpha
import io.reactivex.rxjava3.disposables.Disposable
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import cn.ixdalia.pianist.fragment.RhythmGameScoreFragment
import cn.ixdalia.pianist.fragment.RhythmScoreFragment
import cn.ixdalia.pianist.midi.entity.MIDINoteMessage
import log.Logger
import app.log.PermissionHelper
import app.log.AppUtils
import org.koin.androidx.viewmodel.ext.android.getViewModel
import android.annotation.SuppressLint
import android.content.pm.ActivityInfo
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator
import app.util.setCornerBackground
import android.content.Intent
import android.content.res.Configuration
import android.view.animation.LinearInterpolator
import cn.ixdalia.pianist.event.SheetEvent
import app.log.AesCipher
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import app.util.formatNumber
import app.util.loadUrl
import android.util.SparseArray
import cn.ixdalia.pianist.midi.io.device.OnDeviceConnectStateListener
import cn.ixdalia.pianist.midi.io.device.PPDevice
import cn.ixdalia.pianist.pp.entity.PracticeHint
import cn.ixdalia.pianist.pp.entity.UnitPlayedState
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import java.util.concurrent.TimeUnit
import render.PlaybackListener
import app.util.subscribeSafely
import kotlin.math.abs

@Route(path = "/pop/SheetRhythmPlayActivity", extras = RouterConfig.LIMIT)
class SheetRhythmPlayActivity :
    BaseVMActivity2_0<SheetViewModel, ActivitySheetRhythmPlayBinding>() {


    /**
     * Replaced by bindProgressBean with rhythm.sheet_id, which becomes 0 when the bean has none.
     * It is read for the lyrics request and passed to the theme picker.
     */
    @Autowired(name = "sheetId")
    @JvmField
    var sheetId = 0
    /**
     * Sent to loadRhythmProgress and used as the Sheet id and tone-picker id when type is not 2.
     * The next-unit callback replaces it.
     */
    @Autowired(name = "playId")
    @JvmField
    var playId = 0
    /**
     * Used in place of playId as the Sheet id and the tone-picker id when type is 2. The next-unit
     * callback replaces it.
     */
    @Autowired(name = "rhythmId")
    @JvmField
    var rhythmId = 0
    /**
     * 0 shows the theme, title and lyrics controls and opens scoreFragment after an upload. 1
     * hides those controls and the tone button. 2 shows the game tip and uploads through
     * rhythmCourseUploadLog.
     */
    @Autowired(name = "type")
    @JvmField
    var type = 0
    @Autowired(name = "sheetTitle")
    @JvmField
    var sheetTitle: String = ""
    /**
     * With 3, progress is requested with the fixed type 3 and the lyrics-sheet path of
     * initRhythmPlayer is used. With 0, the request uses type. Other values skip every reload.
     */
    @Autowired(name = "createType")
    @JvmField
    var createType = 0
    /**
     * Written by onProgressBeanLoaded and initRhythmPlayer. Read for can_play, hasLyrics,
     * category_id, grade, the demo video and the auto log id.
     */
    private var progressBean: RhythmPlayProgressBean? = null
    /**
     * onPlayClick reads this to choose between stopping the listen playback and fading into it.
     * onPlayClick and onReplay clear it.
     */
    var isPlaying = false
    /**
     * Parsed from the auto-play sheet in initRhythmPlayer. getNoteOnEvents reads its events and
     * modifies them in place.
     */
    private var midiSequence: MidiSequence? = null
    /**
     * drawRhythmBars uses this as the length of one beat group. For type 1 it is refreshed from
     * the player first; for other types it keeps whatever value was set earlier.
     */
    var beatsDuration = 0
    /**
     * Holds the string the player hands to onProgress. For type 2, showPracticeResult parses it as
     * JSON, adds tone_id and unit_id, and encrypts it; other types encrypt it as is.
     */
    private var lastSheetKey: String? = null
    /**
     * The five score colors below are shared by updateWaveColor and setWaveColor: poor, fair,
     * good, blue and excellent in rising order.
     */
    private val colorPoor = Color.parseColor("#FAB005")
    private val colorFair = Color.parseColor("#FD7E13")
    private val colorGood = Color.WHITE
    private val blueColor = Color.parseColor("#0089DD")
    private val colorExcellent = "#7250FE".toColorInt()
    /**
     * Loaded from the application context while the activity is being constructed, so it exists
     * before any view is bound.
     */
    val fadeAnimation: Animation =
        AnimationUtils.loadAnimation(PNApp.application, R.anim.anim_rhythm_text_countdown)
    /**
     * drawRhythmBars takes the color at beatsGroup modulo 6. For example, group 7 uses index 1 and
     * group 12 uses index 0.
     */
    private val beatsColors = intArrayOf(
        "#450000".toColorInt(),
        "#3C2204".toColorInt(),
        "#1B2909".toColorInt(),
        "#0A293B".toColorInt(),
        "#261D43".toColorInt(),
        "#422437".toColorInt()
    )
    /**
     * Once set, initRhythmPlayer returns after wiring the listen button. The type buttons, the
     * theme result and the next-unit callback clear it to force a full rebuild.
     */
    private var isReady = false
    /**
     * Disposed before each new countdown starts and again in onDestroy, so at most one countdown
     * ticks at a time.
     */
    private var countdownDisposable: Disposable? = null
    private var bottomMargin: Float = dpToPx(25).toFloat()
    /**
     * Milliseconds of lead-in shown as the white strip. At 400 px per second and a player duration
     * of 500, drawRhythmBars gets 400*(2000-500)/1000 = 600 px.
     */
    private val waitTimeMs = 2000
    /**
     * Added to marginBottomDp for the player's start position and for the hit window in
     * markNearestNote. drawRhythmBars subtracts it from the rhythm start.
     */
    private val offset: Int = 300
    /**
     * Converts milliseconds to pixels in drawRhythmBars; for example, 250 ms becomes 400*250/1000
     * = 100 px.
     */
    private val pixelsPerSecond: Int = 400
    /**
     * "0" is set by the left (beginner) button and "1" by the right one. The value is stored under
     * rhythm_type, becomes the second argument of setStartPosition when type is not 2, and is sent
     * to the score dialog.
     */
    private var rhythmType = "1"
    /**
     * Comes from the rhythm_tone preference in setupViews, from bean.tone when still null in
     * initRhythmPlayer, or from the tone picker result. Its notes feed setToneMappingNotes.
     */
    var toneInfo: RhythmToneInfo? = null
    /**
     * "0" goes with the piano button and "1" with the guitar button. It is sent to the device and
     * stored under rhythm_bg_tone_type.
     */
    private var toneType = "1"
    /**
     * True while the real-drum panel is expanded. onPanelToggleClick flips it; onPlayClick and the
     * idle branch of fadeRhythmPlayUi force it false.
     */
    private var isNoteVisible = false
    private var lyricsMode = 0
    /**
     * Set at the end of drawRhythmBars so the bar column is built once. It is cleared only by the
     * next-unit callback.
     */
    private var isPracticing = false
    /**
     * Kept from the last showPracticeResult so both upload handlers can pass avgScore to the score
     * dialogs, with 0 when absent.
     */
    private var practiceResult: PracticeResult? = null
    /**
     * Built in initRhythmPlayer from the player's rhythm events. markNearestNote flags each entry
     * when it is struck, and startFreePlay clears the flags before recording.
     */
    private var drumNotes: List<RhythmDrumNote>? = null
    /**
     * Main-looper handler used by scheduleNoteFeedback. onDestroy removes everything still queued
     * on it.
     */
    val handler = Handler(Looper.getMainLooper())
    /**
     * drawRhythmBars sets this after adding the two leading orange views, so they appear once per
     * build.
     */
    private var isCountingDown = false
    var currentProgress = 0
    var blinkAnimation: Animation? = null
    var blinkAnimation2: Animation? = null
    /**
     * Taken from progressBean.auto.log_id on each rebuild, or from the theme picker result. It is
     * passed to every progress reload, to both pickers and to the uploads.
     */
    private var logId: String = ""
    /**
     * Read from rhythm_drum_recorder in bindListeners. startFreePlay starts the recorder only
     * while this is true and performCategory is 0.
     */
    var drumRecorderEnabled: Boolean = false
    /**
     * Lets drawRhythmBars measure the white lead-in strip from the first beat group only.
     */
    private var isFinished: Boolean = false
    private var isProgressWating = false
    val hiddenVisibility = 291
    /**
     * Request code for the tone picker; onActivityResult matches it to apply the returned tone.
     */
    val toneRequestCode = 292
    /**
     * Lyric lines from the last successful lyrics load. The first line is shown right away.
     */
    val logList = ArrayList<String>()
    private val playCallback = PlayCallback()
    /**
     * Both dialogs are created on first access by their factory and then reused for every later
     * result.
     */
    private val scoreFragment by lazy(ScoreFragmentFactory)
    private val gameScoreFragment by lazy(GameScoreFragmentFactory)
    private val deviceListener = DeviceConnectListener()
    /**
     * These three oval drawables are single shared instances: flashBar and layoutWaveViews swap
     * the bar backgrounds between them instead of building new ones.
     */
    private val drawableOn = createBorderDrawable(
        fillColor = "#33FFAC0D".toColorInt(), // 背景色
        borderColor = "#FFFAB005".toColorInt()
    )
    private val drawableOnOrange = createBorderDrawable(
        fillColor = "#33FFAC0D".toColorInt(), // 背景色
        borderColor = "#FFFD7E13".toColorInt()
    )
    private val barBackground = createBorderDrawable(
        fillColor = "#33FFAC0D".toColorInt(), // 背景色
        borderColor = "#FFB60000".toColorInt()
    )
    /**
     * Holds up to 10 idle fade animators. animateImage takes one and animatorEndListener hands it
     * back.
     */
    private val animatorPool = ObjectPool<ObjectAnimator>(
        maxSize = 10,
        factory = FadeAnimatorFactory
    )
    /**
     * acquire takes the oldest idle object, or calls factory when none is idle. release keeps an
     * object only while fewer than maxSize are idle; for example, with maxSize 10 and 10 idle, the
     * eleventh returned object is dropped. All three methods lock the pool instance.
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
            if (pool.size < maxSize) pool.addLast(obj)
        }

        @Synchronized
        fun clear() = pool.clear()
    }
    /**
     * When a pooled fade ends, the image view's hardware layer and grade image set by animateImage
     * are cleared, then the animator goes back to the pool. Without the release, every
     * animateImage call would build a new animator through the factory.
     */
    private val animatorEndListener = object : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            if (animation is ObjectAnimator) {
                (animation.target as? ImageView)?.apply {
                    setLayerType(View.LAYER_TYPE_NONE, null)
                    setImageResource(0)
                }
                animatorPool.release(animation)
            }
        }
    }
    /**
     * Obtained in setupListeners. onNoteEnd dereferences it with !!, and onDestroy cancels it.
     */
    private var vibrator: Vibrator? = null
    private var autoPlayDisposable: Disposable? = null
    /**
     * Time of the last accepted hit in markNearestNote, which ignores calls less than 50 ms later.
     */
    private var startTime: Long = 0
    /**
     * Only a bean with can_play equal to 1 starts play; anything else, including a bean not yet
     * loaded, opens the VIP products page. On tablets the drum area is reset to its collapsed
     * sizes before the game fade and the countdown, and StartPlaybackAction is the countdown's end
     * action.
     */
    fun onStartClick() {
        if (progressBean?.can_play == 1) {
            if (DeviceUtils.isTablet(this)) {
                val params = binding.bottomDrumRl.layoutParams as RelativeLayout.LayoutParams
                params.bottomMargin = -dpToPx(460).toInt()
                params.height = dpToPx(900).toInt()
                (binding.rlBottomDrumHide.layoutParams as RelativeLayout.LayoutParams).bottomMargin =
                    -dpToPx(280).toInt()
            }
            fadeRhythmPlayUi(true, false)
            startCountdown(StartPlaybackAction(this))
        } else {
            ARouter.getInstance().build("/pop/VipProductsModal").navigation(this, DefaultNavigationCallback())
        }
    }
    private fun refreshProgressLayout() {
        val view = binding.rhythmPb
        view.layoutBars(view?.width ?: 0, view.height)
    }
    /**
     * flashBar calls this after its delay to put back the bar's normal background and the line's
     * normal color.
     */
    private fun resetBarView(barView: View, barViewNormalBg: Drawable, barLineView: View, color: Int) {
        barView.background = barViewNormalBg
        barLineView.setBackgroundColor(color)
    }
    private fun consumeTouch(view: View, event: MotionEvent): Boolean = true
    /**
     * Shows the grade image for a note and either flashes the bar on a miss or starts the wave in
     * the note's score color. The high note uses the single high image; the low note picks the
     * left or right image by hand. Any other note number does nothing.
     */
    private fun applyNoteGrade(playNote: PlayNote, gradeRes: Int, missed: Boolean) {
        // 52 对应高音，55 对应低音
        when (playNote.note.toInt()) {
            52 -> {
                animateImage(binding.highNoteGradeIv, gradeRes)
                if (missed) {
                    flashBar(false, playNote.hand)
                } else {
                    setWaveColor(playNote.score, false, playNote.hand)
                }
            }

            55 -> {
                val view = if (playNote.hand == PlayHand.left) {
                    binding.lowNoteLeftGradeIv
                } else {
                    binding.lowNoteRightGradeIv
                }
                animateImage(view, gradeRes)
                if (missed) {
                    flashBar(true, playNote.hand)
                } else {
                    setWaveColor(playNote.score, true, playNote.hand)
                }
            }
        }
    }
    private fun onBackClick() {
        finish()
    }
    /**
     * Does nothing until the progress bean has loaded. After that it opens the video player with
     * the bean's demo_video.
     */
    private fun onDemoVideoClick() {
        val bean = progressBean
        if (bean != null) {
            val postcard = ARouter.getInstance().build("/pop/VideoPlayer")
            val bundle = Bundle()
            bundle.putString("title", getString(R.string.play_real_drum))
            bundle.putString("video", bean.demo_video)
            postcard.with(bundle).navigation(this, DefaultNavigationCallback())
        }
    }
    /**
     * With neither a device connection nor a sound connection, Bluetooth permission is requested
     * first; requestBlePermissions then opens the connect page. Otherwise the piano settings page
     * opens with a slide transition.
     */
    private fun onPianoSettingClick() {
        if (!DeviceManager.isDeviceConnected() && !DeviceManager.isDeviceConnectedSound()) {
            requestBlePermissions()
        } else {
            ARouter.getInstance().build("/pop/PianoSetting")
                .withTransition(R.anim.slide_bottom_up, R.anim.slide_up_bottom)
                .navigation(this, DefaultNavigationCallback())
        }
    }
    /**
     * Stores "0", restyles both buttons, and clears isReady so initRhythmPlayer rebuilds the
     * sheet. The rebuild passes false as the start-position flag when type is not 2.
     */
    private fun onRhythmTypeLeftClick() {
        rhythmType = "0"
        PreferenceStore.getInstance().put("rhythm_type", rhythmType)
        binding.tvRhythmBeginner.setTextColor(resources.getColor(R.color.white))
        binding.tvRhythmSkilled.setTextColor(resources.getColor(R.color.rhythm_choose_type_background))
        binding.tvRhythmBeginner.setBackgroundResource(R.drawable.shape_choose_rhythm_type_left_select_bg)
        binding.tvRhythmSkilled.setBackgroundResource(R.drawable.shape_choose_rhythm_type_right_unselect_bg)
        isReady = false
        initRhythmPlayer(progressBean)
        bindProgressBean(progressBean)
    }
    /**
     * Mirror of the beginner button: it stores "1" and rebuilds, so the start-position flag
     * becomes true.
     */
    private fun onRhythmTypeRightClick() {
        rhythmType = "1"
        PreferenceStore.getInstance().put("rhythm_type", rhythmType)
        binding.tvRhythmBeginner.setTextColor(resources.getColor(R.color.rhythm_choose_type_background))
        binding.tvRhythmSkilled.setTextColor(resources.getColor(R.color.white))
        binding.tvRhythmBeginner.setBackgroundResource(R.drawable.shape_choose_rhythm_type_left_unselect_bg)
        binding.tvRhythmSkilled.setBackgroundResource(R.drawable.shape_choose_rhythm_type_right_select_bg)
        isReady = false
        initRhythmPlayer(progressBean)
        bindProgressBean(progressBean)
    }
    /**
     * Sends "0" to the device from PPDeviceHolder and stores it. The device is called whether or
     * not one is connected.
     */
    private fun onPianoToneClick() {
        toneType = "0"
        PPDeviceHolder.device().sendPopPianoBgTone(toneType)
        PreferenceStore.getInstance().put("rhythm_bg_tone_type", toneType)
        binding.ivPianoBgTone.setImageResource(R.drawable.tone_piano_select_icon)
        binding.ivGuitarBgTone.setImageResource(R.drawable.tone_guitar_icon)
        binding.ivPianoBgTone.setBackgroundResource(R.drawable.shape_choose_rhythm_type_left_bg_tone_select_bg)
        binding.rlGuitarBgTone.setBackgroundResource(R.drawable.shape_choose_rhythm_type_right_bg_tone_unselect_bg)
    }


    private var selectedIndex = 0
    /**
     * A getter, so each touch re-reads the current device type rather than a value cached at
     * startup.
     */
    private val hasDrumDevice get() = DeviceManager.isDrumDevice()
    private val themeRequestCode: Int = 2
    private lateinit var defaultBackground: Drawable
    /**
     * Same as the parameterless overload but for "1". The View argument selects this overload,
     * which bindListeners attaches to rlGuitarBgTone.
     */
    fun onPianoToneClick(v: View) {
        toneType = "1"
        PPDeviceHolder.device().sendPopPianoBgTone(toneType)
        PreferenceStore.getInstance().put("rhythm_bg_tone_type", toneType)
        binding.ivPianoBgTone.setImageResource(R.drawable.tone_piano_icon)
        binding.ivGuitarBgTone.setImageResource(R.drawable.tone_guitar_select_icon)
        binding.ivPianoBgTone.setBackgroundResource(R.drawable.shape_choose_rhythm_type_left_bg_tone_unselect_bg)
        binding.rlGuitarBgTone.setBackgroundResource(R.drawable.shape_choose_rhythm_type_right_bg_tone_select_bg)


    }
    /**
     * Toggles the real-drum panel, its label and its arrow. On tablets both states keep the -460dp
     * and -280dp margins; the drum area height is 900dp when collapsed and 740dp when expanded.
     */
    fun onPanelToggleClick(v: View) {
        if (isNoteVisible) {
            isNoteVisible = false
            binding.playRealDrumRl.visibility = View.GONE
            binding.tvShowMore.text = resources.getString(R.string.more_pianocontrol)
            binding.ivShowMore.setBackgroundResource(R.drawable.arrow_down_white_icon)
            if (DeviceUtils.isTablet(this)) {
                binding.bottomDrumRl.layoutParams.let {
                    (it as RelativeLayout.LayoutParams).bottomMargin =
                        -460.dpToPx().toInt()
                    it.height = 900.dpToPx().toInt()
                }
                binding.rlBottomDrumHide.layoutParams.let {
                    (it as RelativeLayout.LayoutParams).bottomMargin =
                        -280.dpToPx().toInt()
                }
            }
        } else {
            isNoteVisible = true
            binding.playRealDrumRl.visibility = View.VISIBLE
            binding.tvShowMore.text = resources.getString(R.string.collapse_title)
            binding.ivShowMore.setBackgroundResource(R.drawable.arrow_up_white_icon)
            if (DeviceUtils.isTablet(this)) {
                binding.bottomDrumRl.layoutParams.let {
                    (it as RelativeLayout.LayoutParams).bottomMargin =
                        -460.dpToPx().toInt()
                    it.height = 740.dpToPx().toInt()
                }
                binding.rlBottomDrumHide.layoutParams.let {
                    (it as RelativeLayout.LayoutParams).bottomMargin =
                        -280.dpToPx().toInt()
                }
            }
        }
    }
    /**
     * Turning lyrics on writes only show_lyrics. A poem sheet whose show_ancient_poetry_lyrics was
     * cleared stays hidden, because fadeRhythmPlayUi reads that key for category 13.
     */
    fun onLyricsCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        if (isChecked) {
            PreferenceStore.getInstance().put("show_lyrics", true)

        } else {
            //关闭歌词时，古诗词类型的歌词展示也一并关闭。
            //13代表古诗词类型
            val isPoem = progressBean?.category_id == 13
            if (isPoem) {
                PreferenceStore.getInstance().put("show_ancient_poetry_lyrics", false)
            }
            PreferenceStore.getInstance()
                .put("show_lyrics", false)
        }
    }
    /**
     * While playing, this stops playback and restores the idle controls directly, then re-applies
     * the collapsed tablet sizes. Otherwise it runs the game fade with StopPlaybackAction as the
     * callback, which fires when startTv's 500 ms fade ends.
     */
    fun onPlayClick(v: View) {
        if (isPlaying) {
            binding.rhythmPlayerView.stopPlayback()
            isPlaying = false
            fadeRhythmPlayUi(false)
            isNoteVisible = false
            binding.playRealDrumRl.visibility = View.GONE
            binding.tvShowMore.text = resources.getString(R.string.more_pianocontrol)
            binding.ivShowMore.setBackgroundResource(R.drawable.arrow_down_white_icon)
            if (DeviceUtils.isTablet(this)) {
                binding.bottomDrumRl.layoutParams.let {
                    (it as RelativeLayout.LayoutParams).bottomMargin =
                        -460.dpToPx().toInt()
                    it.height = 900.dpToPx().toInt()
                }
                binding.rlBottomDrumHide.layoutParams.let {
                    (it as RelativeLayout.LayoutParams).bottomMargin =
                        -280.dpToPx().toInt()
                }
            }
        } else {
            fadeRhythmPlayUi(true, onAnimationEnd = StopPlaybackAction(this))
        }
    }
    /**
     * The tone picker gets rhythmId for type 2 and playId otherwise, plus the current logId. Its
     * result comes back through onActivityResult under toneRequestCode.
     */
    fun onChooseToneClick(v: View) {
        val postcard = ARouter.getInstance().build("/pop/ChoicesRhythmToneActivity")
        val bundle = Bundle()
        if (type == 2) {
            bundle.putInt("rhythmId", rhythmId)
        } else {
            bundle.putInt("rhythmId", playId)
        }
        bundle.putString("chooseTone", logId)
        postcard.with(bundle).navigation(this, toneRequestCode, DefaultNavigationCallback())
    }
    /**
     * The picker's result is handled under themeRequestCode in onActivityResult, where a non-empty
     * logId triggers a full reload.
     */
    fun onChooseUserThemeClick(v: View) {
        val postcard = ARouter.getInstance().build("/pop/ChoicesRhythmUserThemeActivity")
        val bundle = Bundle()
        bundle.putInt("sheetId", sheetId)
        bundle.putString("chooseLogId", logId)
        postcard.with(bundle).navigation(this, themeRequestCode, DefaultNavigationCallback())
    }
    /**
     * Every change, on or off, first goes through the record-audio permission request.
     * DrumRecorderToggle then receives the checked state.
     */
    fun onDrumRecorderCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        showRhythmTips(DrumRecorderToggle(isChecked, this))
    }
    // 按下时发送音符并播放击打动画，抬起时停止该音符
    fun onCymbalTouch(v: View?, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                if (hasDrumDevice) {
                    binding.rhythmPlayerView.sendNoteOn(55, 120, 0)
                    binding.rhythmLowWb.startRippling()
                }
            }

            MotionEvent.ACTION_UP -> {
                if (hasDrumDevice) {
                    binding.rhythmPlayerView.sendNoteOff(55, 0)
                }
            }
        }
        return true
    }
    /**
     * Same pattern as onCymbalTouch for note 52, with both high rings rippling on press.
     */
    fun onAltPedalTouch(v: View?, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                if (hasDrumDevice) {
                    binding.rhythmPlayerView.sendNoteOn(52, 120, 0)
                    binding.rhythmHighWb.startRippling()
                    binding.rhythmHighSecondWb.startRippling()
                }
            }

            MotionEvent.ACTION_UP -> {
                if (hasDrumDevice) {
                    binding.rhythmPlayerView.sendNoteOff(52, 0)
                }

            }
        }
        return true
    }
    /**
     * On success, two 100 ms animations are built whose end listeners hide or show tvLyrics. Those
     * animations only change visibility once they finish. An error result shows its exception
     * message as a toast.
     */
    private fun onLyricsLoaded(result: Result<*>) {
        if (result is Result.Success<*>) {
            blinkAnimation = AnimationUtils.loadAnimation(this, R.anim.lyrics_anim_out)
            blinkAnimation2 = AnimationUtils.loadAnimation(this, R.anim.lyrics_anim_in)
            blinkAnimation?.duration = 100L
            blinkAnimation2?.duration = 100L
            blinkAnimation?.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {}

                override fun onAnimationEnd(animation: Animation?) {
                    binding.tvLyrics.visibility = View.INVISIBLE
                }

                override fun onAnimationRepeat(animation: Animation?) {}
            })
            blinkAnimation2?.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {}

                override fun onAnimationEnd(animation: Animation?) {
                    binding.tvLyrics.visibility = View.VISIBLE
                }

                override fun onAnimationRepeat(animation: Animation?) {}
            })
            // Lines replace the contents of logList. The first one is shown at once, and an empty
            // list leaves the view untouched.
            logList.clear()
            logList.addAll((result.data as LyricsBean).lyrics)
            if (logList.size > 0) {
                binding.tvLyrics.text = logList[0]
                binding.tvLyrics.visibility = View.VISIBLE
            }
        } else if (result is Result.Error) {
            showToastFromActivity(this, result.exception.message)
        }
    }
    /**
     * The lyrics switch is shown only for type 0 sheets that have lyrics. Any result other than
     * Success shows the generic failure toast and leaves the current bean in place.
     */
    private fun onProgressBeanLoaded(result: Result<*>) {
        if (result is Result.Success<*>) {
            val data = result.data as RhythmPlayProgressBean?
            progressBean = data
            if (data?.hasLyrics == 1) {
                viewModel.getLyrics(sheetId.toString())
                binding.rhythmPlayerView?.setHasLyrics(true)
                if (type == 0) {
                    binding.rlSwitch.visibility = View.VISIBLE
                } else {
                    binding.rlSwitch.visibility = View.GONE
                }
            } else {
                binding.rlSwitch.visibility = View.GONE
            }
            bindProgressBean(progressBean)
            initRhythmPlayer(progressBean)
        } else {
            showToastFromActivity(this, R.string.request_failed)
        }
    }
    /**
     * Handles rhythmUpload. For type 0 it opens scoreFragment with the server logId, the current
     * rhythmType and the last average score. A non-null betterScore is posted on EventBus. The
     * score bubble is always hidden, whether the request succeeded or failed.
     */
    private fun onUploadResult(result: Result<*>) {
        if (result is Result.Success<*>) {
            if (type == 0) {
                val fragment = scoreFragment
                fragment.showDialogSafely(
                    supportFragmentManager, "changeTone",
                    Bundle().apply {
                        putString("title", binding.titleTv.text.toString())
                        putString("logId", (result.data as RhythmUploadBean).logId)
                        putString("selectType", rhythmType)
                        putFloat("score", practiceResult?.avgScore ?: 0f)
                    }
                )
            }
            if ((result.data as RhythmUploadBean).betterScore != null) {
                //UI事件传递介质
                EventBus.getDefault()
                    .post(RhythmGameEvent(RhythmGameEvent.GAME_INFO, result.data as RhythmUploadBean))
            }
        } else {
            showToastFromActivity(this, R.string.request_failed)
        }
        binding.scoreBubbleRl?.visibility = View.GONE
    }
    /**
     * Added to offset for the player's start position and the markNearestNote window, and passed
     * to getHeightDiff for the baseline margins.
     */
    private var marginBottomDp = 0f
    val borderDrawable: Drawable = GradientDrawable()
    val lazyDelegate: Lazy<List<MidiEvent>> = lazy { getNoteOnEvents().orEmpty() }
    
    /**
     * Builds a single free-play stage covering the player's rhythm range for both hands.
     * performCategory is passed through to the entry and also decides whether recording starts.
     */
    fun startFreePlay(performCategory: Int) {
        val entry = PracticeEntry()
        entry.phase = PracticePhase.freePlay
        entry.hand = PlayHand.all
        entry.finishedParts = 0
        entry.startTick = binding.rhythmPlayerView.getRhythmStart().toInt()
        entry.endTick = binding.rhythmPlayerView.getRhythmEnd().toInt()
        // grade for the current play type: type 0 uses grade type 1, the others grade type 2
        val grade = progressBean?.grade?.firstOrNull {
            if (type == 0) it.type == 1 else it.type == 2
        }
        // time_diff is divided by 1000, so a value of 150 becomes 0.15. The star thresholds are
        // 60, 75 and 90; the lowest passing score and the forward average are both 60.
        entry.stack = arrayOf(PracticeConfig().apply {
            hand = PlayHand.all
            diffGrade = grade?.time_diff?.map { it / 1000 }?.toFloatArray()
            scoreGrade = grade?.score_diff
            starGrade = floatArrayOf(60.0f, 75.0f, 90.0f)
            lowestScore = 60
            forward = ConditionForward().apply {
                costTimeRate = 5.0f
                missedOrNonsense = 26
                totalSuccess = 1
                avgScore = 60.0f
            }
        })
        entry.performCategory = performCategory
        // Colors the progress bar's whole range from rhythm start to end before practice starts.
        binding.rhythmPb?.onRangeUpdate(
            0, 1, binding.rhythmPlayerView.getRhythmStart(),
            binding.rhythmPlayerView.getRhythmEnd(), Color.parseColor("#FD7E13")
        )
        binding.rhythmPlayerView.startPractice(entry)
        // Clearing the marks lets markNearestNote accept every drum note again on this run.
        if (drumRecorderEnabled && performCategory == 0) {
            drumNotes?.forEach { it.marked = false }
            AudioRecorder.start2()
        }
    }
    fun updateWaveColor(score: Int, view: RhythmWaveView) {
        when {
            // Thresholds are checked in order, so 92 gives colorGood and 97 gives blueColor; -1
            // shares colorExcellent with 98 and above.
            score == -1 -> view.normalColor = colorExcellent
            score < 60 -> view.normalColor = colorPoor
            score < 90 -> view.normalColor = colorFair
            score < 95 -> view.normalColor = colorGood
            score < 98 -> view.normalColor = blueColor
            else -> view.normalColor = colorExcellent
        }
        view.invalidate()
    }
    /**
     * The listen button is rewired on every call, even when isReady makes the rest return early.
     */
    fun initRhythmPlayer(bean: RhythmPlayProgressBean?) {
        progressBean = bean
        binding.listenTv.setOnClickListener { view -> onPlayClick(view) }
        if (isReady) {
            return
        }
        // The Sheet takes its id from rhythmId for type 2 and playId otherwise, and its timebase
        // falls back to 0.
        val sheet = Sheet()
        sheet.id = if (type == 2) rhythmId else playId
        sheet.raw = bean?.raw
        sheet.timebase = bean?.rhythm?.timebase ?: 0
        logId = progressBean?.auto?.log_id ?: ""
        if (bean != null) {
            val rhythm = bean.rhythm
            if (rhythm != null) {
                // A comma list such as "1,3" becomes [1, 3] for the player's accents.
                if (!TextUtils.isEmpty(rhythm.accent)) {
                    binding.rhythmPlayerView?.accentList =
                        rhythm.accent?.split(",")?.toList()?.map { it.toInt() }
                }
                runSafely {
                    SheetRhythmBeatsDurationUpdater(rhythm, this).invoke()
                }
            }
        }
        val autoSheet = progressBean?.auto?.auto_events?.sheet
        if (autoSheet != null) {
            // The numerator of a signature such as "3/4" gives beat 3. A missing signature, or one
            // that fails to parse inside runSafely, leaves 4.
            var beat = 4
            runSafely {
                beat = bean?.rhythm?.time_signature?.split("/")?.get(0)?.toInt() ?: 4
            }
            // The accompaniment list passed here is the one getNoteOnEvents tags with
            // releaseVelocity 13. That tag lets the drumNotes filter below leave these notes out.
            midiSequence = SheetParser.parseFromBase64(autoSheet.raw, autoSheet.timebase, beat)
            binding.rhythmPlayerView?.setAccompanyMidiEventList(getNoteOnEvents())
        }
        // Hides the loading overlay once the renderer reports ready, as long as the activity is
        // still alive.
        binding.rhythmPlayerView?.setOnRendererReady {
            runIfAlive {
                findViewById<View>(R.id.loading_rl)?.visibility = View.GONE
            }
        }
        // The player hands its scroll offset: the beat column scrolls with the notes.
        binding.rhythmPlayerView?.setOnSequenceChange { offsetY ->
            runIfAlive(SheetRhythmScrollAction(this, offsetY))
        }
        // The start position is marginBottomDp + 300. Type 2 always passes true; other types pass
        // true only for the skilled rhythm type.
        if (type == 2) {
            binding.rhythmPlayerView?.setStartPosition((marginBottomDp + offset).toInt(), true)
        } else {
            binding.rhythmPlayerView?.setStartPosition((marginBottomDp + offset).toInt(), rhythmType != "0")
        }
        // Sheets with no lyrics outside createType 3 get only the rhythm sheet. Otherwise
        // lyricsSheet takes its raw data from auto_events.sheet, because this branch is reached
        // only when createType is 3 or the bean has lyrics.
        if (createType != 3 && bean?.hasLyrics != 1) {
            binding.rhythmPlayerView?.setSheetOnly(sheet, type)
        } else {
            // second sheet carrying the lyrics, taken from the auto-play events
            val lyricsSheet = Sheet()
            lyricsSheet.id = if (type == 2) rhythmId else playId
            lyricsSheet.raw = if (createType != 3 && bean?.hasLyrics != 1) {
                bean?.raw
            } else {
                bean?.auto?.auto_events?.sheet?.raw
            }
            lyricsSheet.timebase = bean?.rhythm?.timebase ?: 0
            binding.rhythmPlayerView?.setSheetWithLyrics(sheet, type, lyricsSheet)
        }
        // Posted so the player has been measured and its width is non-zero when the wave views are
        // laid out.
        binding.rhythmPlayerView?.post { layoutWaveViews(binding.rhythmPlayerView.width) }
        // Only when no tone was restored or picked: the bean's tone is stored as JSON under
        // rhythm_tone so setupViews can restore it next time, and its sound font is loaded. A bean
        // without a tone stores null.
        if (toneInfo == null) {
            PreferenceStore.getInstance().put(
                "rhythm_tone",
                bean?.tone?.let { Moshi.Builder().build().adapter(RhythmToneInfo::class.java).toJson(it) }
            )
            val tone = bean?.tone
            toneInfo = tone
            if (tone != null) {
                SoundFontManager.loadSoundFont(tone.filename + ".sf2", PlayHand.left)
            }
        }
        val info = toneInfo
        if (info != null) {
            binding.rhythmPlayerView?.setToneMappingNotes(info.notes)
        }
        // Notes whose releaseVelocity is 13 come from getNoteOnEvents' accompaniment tagging, so
        // only the rhythm's own notes become drum notes.
        drumNotes = binding.rhythmPlayerView?.getRhythmMidiEvents()
            ?.filter { it.noteMessage != null }
            ?.filter { it.noteMessage.releaseVelocity.toInt() != 13 }
            ?.map { RhythmDrumNote(it.noteMessage.note.toInt(), false, it.timestamp) }
        isReady = true
    }
    /**
     * Adds a full-width strip to beatsColorRectLl whose gradient runs from transparent (0) to
     * color, using GradientDrawable's default top-to-bottom direction. An index of -1 appends; any
     * other index inserts at that position.
     */
    fun addGradientView(height: Int, color: Int, index: Int = -1, visibility: Int = View.VISIBLE) {
        val view = View(this)
        val drawable = GradientDrawable()
        drawable.setGradientType(GradientDrawable.LINEAR_GRADIENT)
        drawable.setColors(intArrayOf(0, color))
        view.background = drawable
        val params = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        params.height = height
        if (index != -1) {
            binding.beatsColorRectLl?.addView(view, index, params)
        } else {
            binding.beatsColorRectLl?.addView(view, params)
        }
        view.visibility = visibility
    }
    companion object {
        @JvmStatic
        fun onUploadResult(activity: SheetRhythmPlayActivity, result: Result<RhythmPlayUploadBean>) {
            activity.run {
                if (result is Result.Success) {
                    val fragment = gameScoreFragment
                    val fragmentManager = supportFragmentManager
                    val bundle = Bundle().apply {
                        putString("title", sheetTitle)
                        putString("logId", result.data.logId)
                        putBoolean("showFee", result.data.showFee)
                        val unit = result.data.unit
                        if (unit != null) {
                            putInt("nextUnitId", unit.id)
                            putString("nextTitle", unit.title)
                            putInt("nextRhythmId", unit.rhythm_id)
                            putInt("nextUnitIndex", unit.order_index)
                        }
                        putFloat("score", practiceResult?.avgScore ?: 0.0f)
                    }
                    fragment.showDialogSafely(fragmentManager, "changeTone", bundle)
                } else {
                    showToastFromActivity(R.string.request_failed)
                }
                findViewById<View>(R.id.loading_rl)?.visibility = View.GONE
                if (type == 2) {
                    if (binding.rhythmGameTipLl.visibility == View.GONE && DeviceUtils.isLandscape(this)) {
                        binding.rhythmGameTipLl.clearAnimation()
                        binding.rhythmGameTipLl.visibility = View.VISIBLE
                    }
                }
            }
        }
    }
    private var delayDispose: Disposable? = null
    lateinit var glogid: String
    private var extraText: String? = null
    /**
     * 弹出隐藏头部，中间有过渡动效
     *
     * @param isInGameMode 是否是游戏模式 (默认值 false)
     * @param isInCreaterMode 是否是创作模式 (默认值 false)
     * @param onAnimationEnd 动画结束回调 (默认值 null)
     */
    private fun fadeRhythmPlayUi(
        isInGameMode: Boolean = false,
        isInCreaterMode: Boolean = false,
        onAnimationEnd: (() -> Unit)? = null
    ) {
        // The game branch fades idle controls out and the baselines and bars in, all over 500 ms.
        // Lyrics fade in only when the bean has lyrics and the matching preference,
        // show_ancient_poetry_lyrics for category 13 and show_lyrics otherwise, is on or unset.
        if (isInGameMode) {
            if (progressBean?.hasLyrics == 1) {
                if (progressBean?.category_id == 13) {
                    if (PreferenceStore.getInstance().get("show_ancient_poetry_lyrics", true) == true) {
                        binding.lyricsRl.animateAlpha(
                            fromAlpha = 0f,
                            toAlpha = 1f,
                            duration = 500L,
                            onEnd = { binding.lyricsRl.visibility = View.VISIBLE }
                        )
                    }
                } else {
                    if (PreferenceStore.getInstance().get("show_lyrics", true) == true) {
                        binding.lyricsRl.animateAlpha(
                            fromAlpha = 0f,
                            toAlpha = 1f,
                            duration = 500L,
                            onEnd = { binding.lyricsRl.visibility = View.VISIBLE }
                        )
                    }
                }
            }

            if (binding.rlListen.visibility == View.VISIBLE) {
                binding.rlListen.animateAlpha(
                    fromAlpha = 1f,
                    toAlpha = 0f,
                    duration = 500L,
                    onEnd = { binding.rlListen.visibility = View.GONE }
                )
            }
            if (binding.toneTv.visibility == View.VISIBLE) {
                binding.toneTv.animateAlpha(
                    fromAlpha = 1f,
                    toAlpha = 0f,
                    duration = 500L,
                    onEnd = { binding.toneTv.visibility = View.GONE }
                )
            }

            if (binding.llLyrics.visibility == View.VISIBLE) {
                binding.llLyrics.animateAlpha(
                    fromAlpha = 1f,
                    toAlpha = 0f,
                    duration = 500L,
                    onEnd = { binding.llLyrics.visibility = View.GONE }
                )
            }
            if (binding.rhythmGameTipLl.visibility == View.VISIBLE) {
                binding.rhythmGameTipLl.animateAlpha(
                    fromAlpha = 1f,
                    toAlpha = 0f,
                    duration = 500L,
                    onEnd = { binding.rhythmGameTipLl.visibility = View.GONE },
                )
            }

            // onAnimationEnd is invoked only from this fade's end, once, about 500 ms after the
            // call. The idle branch below never calls it.
            binding.startTv.animateAlpha(
                fromAlpha = 1f,
                toAlpha = 0f,
                duration = 500L,
                onEnd = {
                    binding.startTv.visibility = View.GONE
                    onAnimationEnd?.invoke()
                },
            )

            binding.rhythmTitleTv.animateAlpha(
                fromAlpha = 1f,
                toAlpha = 0f,
                duration = 500L,
                onEnd = { binding.rhythmTitleTv.visibility = View.GONE }
            )
            binding.themeRhythmInfoRl.animateAlpha(
                fromAlpha = 1f,
                toAlpha = 0f,
                duration = 500L,
                onEnd = { binding.themeRhythmInfoRl.visibility = View.GONE }
            )
            binding.playSingThemeTv.animateAlpha(
                fromAlpha = 1f,
                toAlpha = 0f,
                duration = 500L,
                onEnd = { binding.playSingThemeTv.visibility = View.GONE }
            )

            if (binding.playRealDrumRl.visibility != View.GONE) {
                binding.playRealDrumRl.animateAlpha(
                    fromAlpha = 1f,
                    toAlpha = 0f,
                    duration = 500L,
                    onEnd = { binding.playRealDrumRl.visibility = View.GONE }
                )
            }

            binding.playBaselineLowLeftView.animateAlpha(
                fromAlpha = 0f,
                toAlpha = 1f,
                duration = 500L,
                onEnd = { binding.playBaselineLowLeftView.visibility = View.VISIBLE }
            )
            binding.lowLeftBarViewRl.animateAlpha(
                fromAlpha = 0f,
                toAlpha = 1f,
                duration = 500L,
                onEnd = { binding.lowLeftBarViewRl.visibility = View.VISIBLE }
            )
            binding.playBaselineHighLeftView.animateAlpha(
                fromAlpha = 0f,
                toAlpha = 1f,
                duration = 500L,
                onEnd = { binding.playBaselineHighLeftView.visibility = View.VISIBLE }
            )
            binding.highBarViewRl.animateAlpha(
                fromAlpha = 0f,
                toAlpha = 1f,
                duration = 500L,
                onEnd = { binding.highBarViewRl.visibility = View.VISIBLE }
            )
            binding.playBaselineHighRightView.animateAlpha(
                fromAlpha = 0f,
                toAlpha = 1f,
                duration = 500L,
                onEnd = { binding.playBaselineHighRightView.visibility = View.VISIBLE }
            )

            binding.lowRightBarViewRl.animateAlpha(
                fromAlpha = 0f,
                toAlpha = 1f,
                duration = 500L,
                onEnd = { binding.lowRightBarViewRl.visibility = View.VISIBLE }
            )

            binding.playBaselineLowRightView.animateAlpha(
                fromAlpha = 0f,
                toAlpha = 1f,
                duration = 500L,
                onEnd = { binding.playBaselineLowRightView.visibility = View.VISIBLE }
            )

            // Only creator mode shows the player and the beat column here. Otherwise the
            // countdown's end action must show them, as the STAGE_REFRESH action does.
            if (isInCreaterMode) {
                binding.rhythmPlayerView.run {
                    visibility = View.VISIBLE
                    shouldRender = true
                }
            }

            // 通道色图
            if (isInCreaterMode) {
                binding.beatsColorRectSv?.visibility = View.VISIBLE
            }

            // 隐藏左侧列表
            binding.llChooseRhythmType.animateAlpha(
                fromAlpha = 1f,
                toAlpha = 0f,
                duration = 500L,
                onEnd = { binding.llChooseRhythmType.visibility = View.GONE }
            )

            // 隐藏更多按钮
            binding.llShowMore.animateAlpha(
                fromAlpha = 1f,
                toAlpha = 0f,
                duration = 500L,
                onEnd = { binding.llShowMore.visibility = View.GONE }
            )
        } else {
            // The idle branch shows controls at once, without fades, and hides the player and beat
            // column, switching rendering off.
            binding.startTv.visibility = View.VISIBLE

            isNoteVisible = false
            binding.playRealDrumRl.visibility = View.GONE
            binding.tvShowMore.text = resources.getString(R.string.more_pianocontrol)
            binding.ivShowMore.setBackgroundResource(R.drawable.arrow_down_white_icon)

            // Uses isPad where other layout code uses isTablet, and restores the collapsed drum
            // sizes.
            if (DeviceUtils.isPad(this)) {
                val actualParams = binding.bottomDrumRl.layoutParams as RelativeLayout.LayoutParams
                actualParams.bottomMargin = -dpToPx(460).toInt()
                actualParams.height = dpToPx(900).toInt()

                val paramsHide =
                    binding.rlBottomDrumHide.layoutParams as RelativeLayout.LayoutParams
                paramsHide.bottomMargin = -dpToPx(280).toInt()
            }

            // A drum device always hides the tone button. Otherwise it reappears only for types 0
            // and 2.
            if (DeviceManager.isDrumDevice()) {
                binding.toneTv.visibility = View.GONE
            } else if (binding.toneTv.visibility == View.GONE) {
                if (type == 0 || type == 2) {
                    binding.toneTv.clearAnimation()
                    binding.toneTv.visibility = View.VISIBLE
                }
            }
            if (binding.llLyrics.visibility == View.GONE && type == 0) {
                if (progressBean?.hasLyrics == 1) {
                    binding.llLyrics.clearAnimation()
                    binding.llLyrics.visibility = View.VISIBLE
                }
            }
            if (binding.rlListen.visibility == View.GONE) {
                binding.rlListen.clearAnimation()
                binding.rlListen.visibility = View.VISIBLE
            }

            if (progressBean?.hasLyrics == 1) {
                binding.lyricsRl.visibility = View.GONE
            }

            if (type == 2 &&
                binding.rhythmGameTipLl.visibility == View.GONE &&
                !DeviceUtils.isPad(this)
            ) {
                binding.rhythmGameTipLl.clearAnimation()
                binding.rhythmGameTipLl.visibility = View.VISIBLE
            }

            if (isInCreaterMode) {
                if (type == 0) {
                    binding.rhythmTitleTv.visibility = View.VISIBLE
                    binding.themeRhythmInfoRl.visibility = View.VISIBLE
                    binding.playSingThemeTv.visibility = View.VISIBLE
                    binding.playRealDrumRl.visibility = View.GONE
                    // 显示左侧列表
                    binding.llChooseRhythmType?.visibility = View.VISIBLE

                    // 隐藏更多按钮
                    binding.llShowMore?.visibility = View.GONE
                } else {
                    binding.playRealDrumRl.visibility = View.GONE
                }
            }

            // 隐藏图形动效
            binding.playBaselineLowLeftView.visibility = View.GONE
            binding.lowLeftBarViewRl.visibility = View.GONE
            binding.playBaselineHighLeftView.visibility = View.GONE
            binding.highBarViewRl.visibility = View.GONE
            binding.playBaselineHighRightView.visibility = View.GONE
            binding.lowRightBarViewRl.visibility = View.GONE
            binding.playBaselineLowRightView.visibility = View.GONE
            binding.rhythmPlayerView.run {
                visibility = View.GONE
                shouldRender = false
            }
            binding.beatsColorRectSv?.visibility = View.GONE
        }
    }
    private var flag = false
    private var count = 0
    private var text: String = ""
    /**
     * Builds the colored beat column once per practice, since isPracticing returns early
     * afterwards. The column is a stack of gradient strips whose heights convert beat times to
     * pixels at 400 px per second.
     */
    fun drawRhythmBars() {
        if (isPracticing) return

        if (type == 1) {
            beatsDuration =
                    (binding.rhythmPlayerView?.beatsDuration ?: 0)
        }

        binding.beatsColorRectLl?.removeAllViews()
        // Reference time: the rhythm start moved back by 300. Every height below is measured
        // against this value and the player's total height.
        val r = (binding.rhythmPlayerView.getRhythmStart() - offset).toLong()
        val groupSize = binding.rhythmPlayerView?.getRhythmMidiEvents()?.filter { it.isBeatsStart }?.size ?: 0
        var waitingBottom = 0


        val sr = binding.rhythmPlayerView?.getRhythmMidiEvents()
            ?.filter { it.isBeatsStart }

        sr?.forEachIndexed { index, event ->
            val duration = binding.rhythmPlayerView?.duration
            val totalHeight = (binding.rhythmPlayerView?.getTotalHeight() ?: 0)
            // Integer math: with t - r + duration = 2500, the beat top sits 400*2500/1000 = 1000
            // px below the total height.
            val currentBeatTop = totalHeight - pixelsPerSecond * (event.timestamp - r + duration!!).toInt() / 1000
            val nextBeatTop = (binding.rhythmPlayerView?.getTotalHeight() ?: 0) -
                    pixelsPerSecond * (event.timestamp + beatsDuration - r + duration).toInt() / 1000
            val blankY = if (index == 0 && event.timestamp > 0L) {
                binding.rhythmPlayerView?.getTotalHeight()
                pixelsPerSecond * (event.timestamp - r).toInt() / 1000
            } else {
                0
            }
            // This is one beat group's height: 400*beatsDuration/1000 with integer rounding, so a
            // 2000 ms group gives 800 px.
            val blankHeight = currentBeatTop - nextBeatTop

            // On the first group only, two orange strips are added. The first is the total height
            // minus all groups and the baseline gap, plus 5dp. For example, a height of 10000 with
            // 4 groups of 800 and a gap of 300 gives 6500 px plus 5dp. The second is as tall as
            // the player.
            if (!isCountingDown) {
                val beatsAllY = (binding.rhythmPlayerView?.getTotalHeight() ?: 0) - groupSize * blankHeight

                val totalY = beatsAllY - (binding.rhythmPlayerView?.getHeightDiff(marginBottomDp) ?: 0)
                val cHeightY = totalY + dpToPx(5)
                addGradientView(cHeightY, Color.parseColor("#FFCE4200"))
                Logger.log("placeholderHeight : $blankHeight")
                addGradientView(binding.rhythmPlayerView?.getPlayerHeight() ?: 0, Color.parseColor("#FFCE4200"))
                isCountingDown = true
            }

            // 按节拍组从beatsColors中循环取色
            val currentColor = beatsColors[event.beatsGroup % beatsColors.size]

            addGradientView(blankHeight, currentColor)
            // 明确标注一个小节的高度
            Logger.log("beatsColorHeight : $blankHeight")

            // Measured from the first group only: the gap between that beat's top and a point 2000
            // ms later.
            if (!isFinished) {
                val waitingTopY =
                    (binding.rhythmPlayerView?.getTotalHeight() ?: 0) -
                            pixelsPerSecond * (event.timestamp + waitTimeMs - r).toInt() / 1000

                waitingBottom = currentBeatTop - waitingTopY
                Logger.log("waitingColorHeight : $waitingBottom")
                isFinished = true
            }

        }

        // Closes the column with a black strip the height of the baseline gap and then the white
        // lead-in strip.
        addGradientView(binding.rhythmPlayerView?.getHeightDiff(marginBottomDp) ?: 0, Color.BLACK)
        addGradientView(waitingBottom, Color.WHITE)
        isPracticing = true
    }
    /**
     * The callback reaches the caller only through RecordPermissionCallback after the record-audio
     * request, with the tips text shown as the rationale.
     */
    fun showRhythmTips(dataCallback: (Boolean) -> Unit) {
        PermissionHelper.requestRecordAudio(
            this,
            resources.getString(R.string.rhythm_play_tips),
            RecordPermissionCallback(dataCallback, this),
        )
    }
    /**
     * 设置不同手上的演奏效果
     *
     * @param isLowLine 是否低线
     * @param hand      左右手
     */
    fun setWaveColor(value: Int, isLowLine: Boolean, hand: PlayHand) {
        val rhythmWaveView: RhythmWaveView = when {
            !isLowLine -> binding.highWave
            hand == PlayHand.left -> binding.lowLeftWave
            else -> binding.lowRightWave
        }
        // Score bands: below 60 is poor, 60–89 fair, 90–94 good, 95–97 blue. Both -1 and 98 or
        // above use colorExcellent.
        rhythmWaveView.normalColor = when {
            value == -1 -> colorExcellent
            value < 60 -> colorPoor
            value < 90 -> colorFair
            value < 95 -> colorGood
            value < 98 -> blueColor
            else -> colorExcellent
        }

        rhythmWaveView.start()
    }
    /**
     * The bar switches to the red-bordered background and the line to the wrong color at once. A
     * post on the bar view restores both after delayMillis, 200 ms by default. Each flash posts
     * its own restore.
     */
    fun flashBar(
        isLowLine: Boolean,
        hand: PlayHand,
        delayMillis: Long = 200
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

        // The high bar goes back to drawableOnOrange and the low bars go back to drawableOn.
        if (!isLowLine) {
            barView = binding.highBarView
            lineView = binding.highBarLineView
            successBg = barBackground
            defaultBg = drawableOnOrange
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

        barView.postDelayed({
            resetBarView(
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
        // Detached views are skipped, so no pooled animator is taken for them.
        if (!imageView.isAttachedToWindow) {
            return
        }
        imageView.setImageResource(id)
        // The hardware layer lasts for the fade and is dropped by animatorEndListener when the
        // animator is released.
        imageView.setLayerType(View.LAYER_TYPE_HARDWARE, null)
        val animator = animatorPool.acquire()
        animator.setTarget(imageView)
        // A pooled animator may still carry listeners from earlier use. They are removed so only
        // the pool's end listener runs and the animator is released exactly once per start.
        animator.removeAllListeners()
        animator.addListener(animatorEndListener)
        animator.start()
    }
    /**
     * 设备连接校验
     */
    fun requestBlePermissions() {
        // On grant the instant-connect page opens with a slide transition. No denial handler is
        // given here.
        PermissionHelper.requestBluetooth(
            this,
            resources.getString(R.string.ble_conect_tips),
            object : PermissionHelper.PermissionListener {
                override fun onGranted(permissions: List<String>, allGranted: Boolean) {
                    ARouter.getInstance().build("/pop/ConnectInstant")
                        .withTransition(
                            R.anim.slide_bottom_up,
                            R.anim.slide_up_bottom
                        ).navigation(this@SheetRhythmPlayActivity, DefaultNavigationCallback())
                }
            },
        )
    }
    /**
     * Builds an oval filled with fillColor and outlined with a 2dp stroke in borderColor.
     */
    fun createBorderDrawable(borderColor: Int, fillColor: Int): Drawable {
        val shape = GradientDrawable()
        shape.shape = GradientDrawable.OVAL

        val strokeWidth = dpToPx(2)

        // 边框
        shape.setStroke(strokeWidth, borderColor)

        // 整体圆背景
        shape.setColor(fillColor)

        return shape
    }
    /**
     * Runs applyNoteGrade on the main looper 16 ms later. Anything still pending when the activity
     * is destroyed is dropped by onDestroy.
     */
    fun scheduleNoteFeedback(
        note: PlayNote,
        @DrawableRes drawableRes: Int,
        missed: Boolean
    ) {
        handler.postDelayed(
            {
                applyNoteGrade(note, drawableRes, missed)
            },
            16L,
        )
    }
    /**
     * Returns null when no auto sequence was parsed, otherwise the note events whose eventType is
     * 1. Each event's note message is changed in place: hand becomes true for left-hand notes and
     * releaseVelocity becomes 13, the tag initRhythmPlayer filters on.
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
            for (e in list) {
                val noteMessage: MIDINoteMessage = e.noteMessage
                noteMessage.hand = noteMessage.playHand() == PlayHand.left
                e.noteMessage.releaseVelocity = 13
            }
        }

        return list
    }
    /**
     * Plays the unmarked drum note nearest the current play position, at most once every 50 ms.
     */
    fun markNearestNote() {
        if (System.currentTimeMillis() - startTime < 50L) {
            return
        }

        // This local offset is marginBottomDp plus the 300 field. With a margin of 0 and position
        // 1000 the target is 1300, and the filter accepts notes timed strictly between 800 and
        // 1500.
        val offset = marginBottomDp + this.offset
        val position = binding.rhythmPlayerView?.lastSequenceTime ?: 0L

        val inRange =
                drumNotes?.filter { !it.marked }?.filter {
                    offset + position < it.time + 500 && offset + position > it.time - 200
                }

        if (inRange != null && !inRange.isEmpty()) {
            startTime = System.currentTimeMillis()

            // The smallest distance between (position + offset) and time belongs to the nearest
            // note on either side.
            val closestNote =
                    inRange.minByOrNull { abs((position + offset) - it.time) }

            // The chosen note is marked so later calls cannot strike it again on this run.
            binding.rhythmPlayerView.sendNoteOn(closestNote?.note ?: 0, 120, 0)
            closestNote?.marked = true
            Logger.log("note : " + closestNote?.note)
        }
    }
    override fun createViewModel(): SheetViewModel {
        return getViewModel()
    }
    override fun createBinding(): ActivitySheetRhythmPlayBinding {
        return ActivitySheetRhythmPlayBinding.inflate(layoutInflater)
    }
    /**
     * Wires every click, touch and switch listener. setupListeners calls it after the per-type
     * layout is set.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun bindListeners() {
        binding.backIv.setOnClickListener { onBackClick() }

        binding.rlListen.setOnClickListener { onStartClick() }

        // 选择音色
        binding.toneTv.setOnClickListener { onChooseToneClick(it) }

        binding.themeRhythmInfoRl.setOnClickListener { onChooseUserThemeClick(it) }

        // The listener is attached before the stored value is applied. A stored true therefore
        // changes the switch and fires onDrumRecorderCheckedChanged, which asks for record
        // permission on startup.
        drumRecorderEnabled = PreferenceStore.getInstance().get("rhythm_drum_recorder", false)
        binding.realDrumSwitch.setOnCheckedChangeListener { b, isChecked -> onDrumRecorderCheckedChanged(b, isChecked) }
        binding.realDrumSwitch.isChecked = drumRecorderEnabled

        binding.rhythmLowWb.setOnTouchListener { v, event -> onCymbalTouch(v, event) }
        binding.rhythmHighWb.setOnTouchListener { v, event -> onAltPedalTouch(v, event) }

        binding.guideVideoIv.setOnClickListener { onDemoVideoClick() }
        binding.rhythmPlayerView.setOnPlayPracticeCallback(playCallback)

        // 下一首
        gameScoreFragment.setOnNextUnitCallback { playId, title, rhythmId, activityTheme ->
            binding.rhythmPlayerView.setLoadedAccompanyMidi(false)
            isReady = false
            isPracticing = false
            isCountingDown = false
            isFinished = false
            sheetTitle = title
            this.rhythmId = rhythmId
            this.playId = playId
            if (createType == 3) {
                viewModel.loadRhythmProgress(
                        playId.toString(),
                        3,
                        logId
                )
            } else if (createType == 0) {
                viewModel.loadRhythmProgress(
                        playId.toString(),
                        type,
                        logId
                )
            }
        }

        // 连接鼓
        binding.ivConnectDrum.setOnClickListener { onPianoSettingClick() }

        // 初级
        binding.tvRhythmBeginner.setOnClickListener { onRhythmTypeLeftClick() }

        // 进阶
        binding.tvRhythmSkilled.setOnClickListener { onRhythmTypeRightClick() }

        // 钢琴音色
        binding.ivPianoBgTone.setOnClickListener { onPianoToneClick() }

        // 吉他音色
        binding.rlGuitarBgTone.setOnClickListener { onPianoToneClick(it) }

        binding.llShowMore.setOnClickListener { onPanelToggleClick(it) }

        // 歌词开关
        binding.lyricsSwitch.setOnCheckedChangeListener { b, isChecked -> onLyricsCheckedChanged(b, isChecked) }
    }
    /**
     * Restores the stored tone JSON; a blank value, or one that fails to parse inside runSafely,
     * leaves toneInfo null. It then loads that tone's sound font for the left hand and requests
     * progress according to createType.
     */
    override fun setupViews() {
        runSafely {
            val rhythmTone = PreferenceStore.getInstance().get("rhythm_tone", "").toString()
            if (!rhythmTone.isBlank()) {
                toneInfo = Moshi.Builder().build()
                    .adapter(RhythmToneInfo::class.java)
                    .fromJson(rhythmTone)
            }
        }
        toneInfo?.let { toneInfo ->
            SoundFontManager.loadSoundFont("${toneInfo.filename}.sf2", PlayHand.left)
        }
        if (createType == 3) {
            viewModel.loadRhythmProgress(playId.toString(), 3, logId)
        } else if (createType == 0) {
            viewModel.loadRhythmProgress(playId.toString(), type, logId)
        }
    }
    override fun getLayoutId(): Int = R.layout.activity_sheet_rhythm_play
    /**
     * Sizes the high wave and bar at 60dp and the low ones at 48dp; both branches of each isTablet
     * test give the same value.
     */
    private fun layoutWaveViews(maxWidth: Int) {
        val waveWidth = if (DeviceUtils.isTablet(this)) dpToPx(60) else dpToPx(60)
        val waveHeight = if (DeviceUtils.isTablet(this)) dpToPx(60) else dpToPx(60)
        val barWidth = if (DeviceUtils.isTablet(this)) dpToPx(60) else dpToPx(60)
        val barHeight = if (DeviceUtils.isTablet(this)) dpToPx(60) else dpToPx(60)
        binding.highWave.layoutParams.width = waveWidth.toInt()
        binding.highWave.layoutParams.height = waveHeight.toInt()
        binding.highBarView.layoutParams.width = barWidth.toInt()
        binding.highBarView.layoutParams.height = barHeight.toInt()

        val subWaveWidth = if (DeviceUtils.isTablet(this)) dpToPx(48) else dpToPx(48)
        val subWaveHeight = if (DeviceUtils.isTablet(this)) dpToPx(48) else dpToPx(48)
        val subBarWidth = if (DeviceUtils.isTablet(this)) dpToPx(48) else dpToPx(48)
        val subBarHeight = if (DeviceUtils.isTablet(this)) dpToPx(48) else dpToPx(48)
        binding.lowLeftWave.layoutParams.width = subWaveWidth.toInt()
        binding.lowLeftWave.layoutParams.height = subWaveHeight.toInt()
        binding.lowLeftBarView.layoutParams.width = subBarWidth.toInt()
        binding.lowLeftBarView.layoutParams.height = subBarHeight.toInt()

        binding.lowRightWave.layoutParams.width = subWaveWidth.toInt()
        binding.lowRightWave.layoutParams.height = subWaveHeight.toInt()
        binding.lowRightBarView.layoutParams.width = subBarWidth.toInt()
        binding.lowRightBarView.layoutParams.height = subBarHeight.toInt()

        // 最大宽度
        val viewWidth = if (maxWidth <= 0) {
            if (DeviceUtils.isTablet(this)) {
                (AppUtils.getScreenWidth(this) / 2 - dpToPx(100) * 2).toInt()
            } else {
                (AppUtils.getScreenWidth(this) - dpToPx(50) * 2).toInt()
            }
        } else maxWidth

        // A quarter of the width minus half the low bar's size. With a width of 1080 px and a 48dp
        // bar at 3x density (144 px), this gives 270 - 72 = 198 px for the outer baselines.
        val availableBarWidth = if (DeviceUtils.isTablet(this)) {
            (viewWidth / 4) - binding.lowLeftBarView.layoutParams.height / 2
        } else {
            viewWidth / 4 - binding.lowLeftBarView.layoutParams.height / 2
        }

        // Baselines sit at the player's height gap above the bottom. Each bar's margin is that gap
        // minus half its height, so the bar is centered on its baseline.
        if (DeviceUtils.isTablet(this)) {
            (binding.playBaselineLowLeftView.layoutParams as RelativeLayout.LayoutParams).bottomMargin =
                binding.rhythmPlayerView.getHeightDiff(marginBottomDp)
            binding.playBaselineLowLeftView.layoutParams.width = availableBarWidth
            (binding.lowLeftBarViewRl.layoutParams as RelativeLayout.LayoutParams).bottomMargin =
                binding.rhythmPlayerView.getHeightDiff(marginBottomDp) - binding.lowLeftBarView.layoutParams.height / 2

            // Initial backgrounds: both low bars use drawableOn, the high bar uses drawableOnOrange.
            binding.lowLeftBarView.setBackground(drawableOn)

            (binding.playBaselineHighLeftView.layoutParams as RelativeLayout.LayoutParams).bottomMargin =
                binding.rhythmPlayerView.getHeightDiff(marginBottomDp)
            (binding.highBarViewRl.layoutParams as RelativeLayout.LayoutParams).bottomMargin =
                binding.rhythmPlayerView.getHeightDiff(marginBottomDp) - binding.highBarView.layoutParams.height / 2

            binding.highBarView.setBackground(drawableOnOrange)

            (binding.playBaselineHighRightView.layoutParams as RelativeLayout.LayoutParams).bottomMargin =
                binding.rhythmPlayerView.getHeightDiff(marginBottomDp)
            (binding.lowRightBarViewRl.layoutParams as RelativeLayout.LayoutParams).bottomMargin =
                binding.rhythmPlayerView.getHeightDiff(marginBottomDp) - binding.lowRightBarView.layoutParams.height / 2

            binding.lowRightBarView.setBackground(drawableOn)

            (binding.playBaselineLowRightView.layoutParams as RelativeLayout.LayoutParams).bottomMargin =
                binding.rhythmPlayerView.getHeightDiff(marginBottomDp)
            binding.playBaselineLowRightView.layoutParams.width = availableBarWidth

        } else {
            Logger.log("marginBottom : $marginBottomDp | ${binding.rhythmPlayerView.getHeightDiff(marginBottomDp)}")
            (binding.playBaselineLowLeftView.layoutParams as RelativeLayout.LayoutParams).bottomMargin =
                binding.rhythmPlayerView.getHeightDiff(marginBottomDp)
            binding.playBaselineLowLeftView.layoutParams.width = availableBarWidth
            (binding.lowLeftBarViewRl.layoutParams as RelativeLayout.LayoutParams).bottomMargin =
                binding.rhythmPlayerView.getHeightDiff(marginBottomDp) - binding.lowLeftBarView.layoutParams.height / 2

            binding.lowLeftBarView.setBackground(drawableOn)

            (binding.playBaselineHighLeftView.layoutParams as RelativeLayout.LayoutParams).bottomMargin =
                binding.rhythmPlayerView.getHeightDiff(marginBottomDp)
            (binding.highBarViewRl.layoutParams as RelativeLayout.LayoutParams).bottomMargin =
                binding.rhythmPlayerView.getHeightDiff(marginBottomDp) - binding.highBarView.layoutParams.height / 2

            binding.highBarView.setBackground(drawableOnOrange)

            (binding.playBaselineHighRightView.layoutParams as RelativeLayout.LayoutParams).bottomMargin =
                binding.rhythmPlayerView.getHeightDiff(marginBottomDp)
            (binding.lowRightBarViewRl.layoutParams as RelativeLayout.LayoutParams).bottomMargin =
                binding.rhythmPlayerView.getHeightDiff(marginBottomDp) - binding.lowRightBarView.layoutParams.height / 2

            binding.lowRightBarView.setBackground(drawableOn)

            (binding.playBaselineLowRightView.layoutParams as RelativeLayout.LayoutParams).bottomMargin =
                binding.rhythmPlayerView.getHeightDiff(marginBottomDp)
            binding.playBaselineLowRightView.layoutParams.width = availableBarWidth
        }

        // 设置宽度及 config
        configureWaveView(binding.lowLeftWave, dpToPx(48) / 2f)
        configureWaveView(binding.highWave, dpToPx(60) / 2f)
        configureWaveView(binding.lowRightWave, dpToPx(48) / 2f)
    }
    var viewCache99: Map<Int, View> = mapOf()
    /**
     * Locks the screen to portrait when isNotSamsungTablet returns true; otherwise player
     * rendering is switched off.
     */
    override fun setupListeners() {
        if (isNotSamsungTablet()) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        } else {
            binding.rhythmPlayerView.shouldRender = false
        }

        vibrator = getSystemService(VIBRATOR_SERVICE) as Vibrator

        // Anything other than "1" stored under rhythm_type restores the beginner choice. The
        // default "1" restores skilled.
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

        // Only a stored "1" restores the guitar tone. The default "0" and any other value restore
        // piano.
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

        // Same device states as DeviceConnectListener.onDeviceOpen, minus the sustain message. A
        // drum device gets the stored background tone, hides the real-drum switch and the tone
        // button, and unchecks the switch.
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
        // Eight values give an x and y radius for each of the four corners: 6dp on all of them.
        binding.themeRhythmInfoRl.setCornerBackground(
            floatArrayOf(
                6.dpToPx(), 6.dpToPx(), 6.dpToPx(), 6.dpToPx(),
                6.dpToPx(), 6.dpToPx(), 6.dpToPx(), 6.dpToPx()
            ), Color.parseColor("#FF495057")
        )
        // 设置按钮背景
        binding.playRealDrumRl.setCornerBackground(
            floatArrayOf(
                6.dpToPx(), 6.dpToPx(), 6.dpToPx(), 6.dpToPx(),
                6.dpToPx(), 6.dpToPx(), 6.dpToPx(), 6.dpToPx()
            ), Color.parseColor("#FF495057")
        )

        if (DeviceUtils.isTablet(this)) {
            val bottomDrumLp = binding.bottomDrumRl.layoutParams as RelativeLayout.LayoutParams
            bottomDrumLp.bottomMargin = -1 * 460.dpToPx().toInt()
            bottomDrumLp.height = 900.dpToPx().toInt()

            val bottomDrumHideLp =
                binding.rlBottomDrumHide.layoutParams as RelativeLayout.LayoutParams
            bottomDrumHideLp.bottomMargin = -1 * 280.dpToPx().toInt()
        }

        // The low ring grows from half the screen width to 1.02 times that in 300 ms. For example,
        // 1080 px grows from 540 to 550.8 px.
        binding.rhythmLowWb.duration = 300
        binding.rhythmLowWb.setMaxRadius(AppUtils.getScreenWidth(this) / 2f * 1.02f)
        binding.rhythmLowWb.setInitialRadius(AppUtils.getScreenWidth(this) / 2f)
        binding.rhythmLowWb.setStyle(Paint.Style.FILL)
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

        // The high rings use a 220dp board on phones and a 400dp board on tablets for the outer
        // ring, and 180dp or 360dp for the inner ring. On a phone the outer ring grows from 110 to
        // 123.2dp and the inner one from 90 to 95.4dp.
        val rhythmBoardSize: Float = (if (DeviceUtils.isTablet(this)) 400 else 220).dpToPx()
        val rhythmBoardSize7: Float = (if (DeviceUtils.isTablet(this)) 360 else 180).dpToPx()

        binding.rhythmHighSecondWb.duration = 300
        binding.rhythmHighSecondWb.setMaxRadius(rhythmBoardSize / 2f * 1.12f)
        binding.rhythmHighSecondWb.setInitialRadius(rhythmBoardSize / 2f)
        binding.rhythmHighSecondWb.setStyle(Paint.Style.FILL)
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

        // Initial layout per type. Type 2 also moves the real-drum panel 20dp below the game tip.
        when (type) {
            0 -> {
                binding.rhythmTitleTv.visibility = View.VISIBLE
                binding.playSingThemeTv.visibility = View.VISIBLE
                binding.themeRhythmInfoRl.visibility = View.VISIBLE
                binding.llShowMore.visibility = View.GONE
                binding.llChooseRhythmType.visibility = View.VISIBLE
                binding.playRealDrumRl.visibility = View.GONE
                binding.ivShowMore.setBackgroundResource(R.drawable.arrow_down_white_icon)
                // The switch mirrors show_lyrics, since turning lyrics off clears show_lyrics for
                // every sheet kind.
                binding.lyricsSwitch.setChecked(PreferenceStore.getInstance().get("show_lyrics", true) == true)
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
                binding.playRealDrumRl.visibility = View.GONE
                (binding.playRealDrumRl.layoutParams as RelativeLayout.LayoutParams)
                    .addRule(RelativeLayout.BELOW, R.id.rhythm_game_tip_ll)
                (binding.playRealDrumRl.layoutParams as RelativeLayout.LayoutParams).topMargin = 20.dpToPx().toInt()
                binding.toneTv.visibility = View.VISIBLE
                binding.llChooseRhythmType.visibility = View.GONE
            }
        }

        // Registered here and removed in onDestroy, so device state changes update the connect
        // icon and switches while the screen exists.
        DeviceManager.addOnDeviceConnectStateListener(deviceListener)

        bindListeners()

        // Each recorder volume reading is handed to VolumeHandler, but only while the activity is
        // alive.
        AudioRecorder.setRecordVolumeListener { volume ->
            runIfAlive { VolumeHandler(volume, this@SheetRhythmPlayActivity).invoke(it) }
        }

        // Returning true for ACTION_MOVE consumes drags, so the user cannot scroll the beat column
        // by finger. Other actions pass through.
        binding.beatsColorRectSv?.setOnTouchListener { _, ev ->
            return@setOnTouchListener ev.action == MotionEvent.ACTION_MOVE
        }
    }

    /**
     * A theme result with a non-empty logId reloads progress using type, not createType. A tone
     * result updates the note mapping in place. Request 100 is forwarded to scoreFragment.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            themeRequestCode -> {
                val logId = data?.getStringExtra("logId") ?: ""
                if (!TextUtils.isEmpty(logId)) {
                    this.logId = logId
                    isReady = false
                    viewModel.loadRhythmProgress(playId.toString(), type, this.logId)
                }
            }
            toneRequestCode -> {
                data?.getParcelableExtra<RhythmToneInfo>("tone")?.let {
                    toneInfo = it
                    binding.rhythmPlayerView?.setToneMappingNotes(it.notes)
                }
            }
            100->{
                scoreFragment.onActivityResult(100,resultCode,data)
            }
        }
    }
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        Logger.log("shouldRender : $newConfig")
    }
    /**
     * Pending note feedback is removed before the player is released. congas.sf2 is loaded back
     * for the left hand, then the countdown, vibration, recorder and device listener are shut
     * down.
     */
    override fun onDestroy() {
        super.onDestroy()
        Logger.log("onDestroy shouldRender :${binding.rhythmPlayerView?.shouldRender}")
        handler.removeCallbacksAndMessages(null)
        binding.rhythmPlayerView.shouldRender = false
        binding.rhythmPlayerView.releasePlayers()
        binding.rhythmPlayerView.removeAllViews()
        SoundFontManager.loadSoundFont("congas.sf2", PlayHand.left)

        countdownDisposable?.dispose()
        countdownDisposable = null
        vibrator?.cancel()
        autoPlayDisposable?.dispose()
        AudioRecorder.stop()
        DeviceManager.removeOnDeviceConnectStateListener(deviceListener)
    }
    /**
     * STAGE_REFRESH starts a game run without the can_play check in onStartClick. Its countdown
     * end action shows the player and beat column, builds the bars and starts free play with
     * category 0.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: SheetEvent) {
        when (event.type) {
            SheetEvent.STAGE_REFRESH -> {
                if (DeviceUtils.isTablet(this)) {
                    (binding.bottomDrumRl.layoutParams as RelativeLayout.LayoutParams).apply {
                        bottomMargin = -460.dpToPx().toInt()
                        height = 900.dpToPx().toInt()
                    }
                    (binding.rlBottomDrumHide.layoutParams as RelativeLayout.LayoutParams).apply {
                        bottomMargin = -280.dpToPx().toInt()
                    }
                }
                fadeRhythmPlayUi(true, false)
                startCountdown {
                    binding.rhythmPlayerView.visibility = View.VISIBLE
                    binding.rhythmPlayerView.shouldRender = true
                    binding.beatsColorRectSv.visibility = View.VISIBLE
                    drawRhythmBars()
                    startFreePlay(0)
                    isGameReady = true
                }
            }
            else -> {}

        }
    }
    /**
     * The ring grows from beatSpacing to 1.2 times it in 300 ms; for example, a 30dp start grows
     * to 36dp. It is drawn as a white outline until setWaveColor changes the color.
     */
    fun configureWaveView(rhythmWaveView: RhythmWaveView, beatSpacing: Float) {
        rhythmWaveView.duration = 300L
        rhythmWaveView.initialRadius = beatSpacing
        rhythmWaveView.maxRadius = (beatSpacing * 1.2).toFloat()
        rhythmWaveView.paint.style = Paint.Style.STROKE
        rhythmWaveView.normalColor = Color.WHITE
        rhythmWaveView.speed = 100
        rhythmWaveView.interpolator = LinearOutSlowInInterpolator()
    }
    @SuppressLint("SetTextI18n")
    fun bindProgressBean(bean: RhythmPlayProgressBean?) {
        val i = bean?.rhythm?.time_signature?.split(" ")?.get(0)
        binding.rhythmTitleTv.text = "${getString(R.string.djembe_beat_title)} $i"
        binding.titleTv.text = bean?.sheet_title
        binding.nickNameTv.text = bean?.auto?.auto_user_name
        val auto = bean?.auto?.auto_user_score?.formatNumber()

        if (auto == "0") {
            binding.scoreTv.text = ""
        } else {
            binding.scoreTv.text = auto
        }
        binding.avatarIv.loadUrl(
            bean?.auto?.auto_user_avatar,
            R.drawable.icon_avatar_default
        )
        binding.scoreTipTv.text = bean?.score_tip
        //Game
        binding.gameSheetRhythmTv.text = "${getString(R.string.djembe_beat_title)} $i"
        binding.gameSheetNameTv.text = bean?.sheet_title
        sheetId = bean?.rhythm?.sheet_id ?: 0

    }
    /**
     * Nothing happens once the activity is finishing.
     */
    fun showPracticeResult(result: PracticeResult) {
        if (isFinishing) {
            return
        }
        practiceResult = result
        binding.scoreBubbleRl.visibility = View.VISIBLE
        val score = result.avgScore

        // These bubble bands differ from the wave colors: 95 and above is purple, 90 up to 95
        // blue, 60 up to 90 yellow, and anything lower red.
        when {
            score >= 95 -> {
                //7250FE
                binding.scoreBubble?.progressColor = Color.parseColor("#7250FE")
            }
            score >= 90 && score < 95 -> {
                //0089DD
                binding.scoreBubble?.progressColor = Color.parseColor("#0089DD")
            }
            score >= 60 && score < 90 -> {
                binding.scoreBubble?.progressColor = Color.parseColor("#F3B537")
            }
            else -> {
                binding.scoreBubble?.progressColor = Color.parseColor("#B60000")
            }
        }
        // The bubble fills from 0 to avgScore over 900 ms. Restoring the idle controls and
        // uploading both wait for the fill to end.
        val animator =
            ObjectAnimator.ofFloat(binding.scoreBubble, "progress", 0f, result.avgScore).apply {
                duration = 900
                interpolator = LinearInterpolator()
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) = Unit
                    override fun onAnimationEnd(animation: Animator) {
                        if (type == 0){
                            binding.rhythmTitleTv.visibility = View.VISIBLE
                            binding.playSingThemeTv.visibility = View.VISIBLE
                            binding.themeRhythmInfoRl.visibility = View.VISIBLE
                            binding.playRealDrumRl.visibility = View.GONE
                            binding.llChooseRhythmType?.visibility = View.VISIBLE
                            binding.llShowMore?.visibility = View.GONE
                        }else{
                            binding.playRealDrumRl.visibility = View.GONE
                        }

                        // For type 2 the upload happens only when the player has reported a
                        // progress key. The key is parsed as JSON and gets tone_id and unit_id
                        // before encryption. Other types upload lastSheetKey encrypted as is.
                        if (this@SheetRhythmPlayActivity.type == 2){
                            val lastSheetKey = this@SheetRhythmPlayActivity.lastSheetKey
                            if(lastSheetKey != null){
                                    val jsonObject = JSONObject(lastSheetKey)
                                    val toneInfo = this@SheetRhythmPlayActivity.toneInfo
                                    jsonObject.putOpt("tone_id",toneInfo?.id)
                                    jsonObject.putOpt("unit_id",playId)
                                    viewModel.rhythmCourseUploadLog(type.toString(),logId,toneInfo?.id?.toString(),"",result.totalScore.toString(), AesCipher.encrypt(jsonObject.toString()))
                            }
                        }else{
                            viewModel.rhythmUploadLog(
                                    type.toString(),
                                    logId,
                                    toneInfo?.id?.toString(),
                                    "",
                                    result.totalScore.toString(),
                                    AesCipher.encrypt(lastSheetKey),
                            )
                        }

                    }

                    override fun onAnimationCancel(animation: Animator) = Unit
                    override fun onAnimationRepeat(animation: Animator) = Unit
                })
            }.also { it.start() }
        // Set before the animation runs, truncated to an integer, so 87.6 shows as 87.
        binding.scoreBubbleTv?.text = result.avgScore.toInt().toString()
    }
    /**
     * 节奏游戏是否已经准备好
     */
    var isGameReady = false
    var isSwapping = false
    /** 错误计数 */
    private var errorCount = 0
    /**
     * Emits 4, 3, 2, 1, 0 one second apart starting at once, and completes after the fifth value,
     * about four seconds in. Each value goes to CountdownTextUpdater, and completion goes to
     * HideCountdownAction with onFinished, each only while the activity is alive.
     */
    private fun startCountdown(onFinished: () -> Unit) {
        countdownDisposable?.dispose()
        countdownDisposable = Observable.interval(0, 1, TimeUnit.SECONDS)
            .take(5) // 发射 5 次数字 (0, 1, 2, 3, 4)
            .map { 4 - it } // 将数字倒转为 4, 3, 2, 1, 0
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeSafely(onComplete = {
                runIfAlive(HideCountdownAction(onFinished, this))
            }, onNext = {
                runIfAlive(CountdownTextUpdater(this, it))
            })
    }
    /** 节奏灯间隔*/
    private val lightSpace = 2
    /**
     * rhythmUpload goes to the instance onUploadResult and rhythmPlayUpload to the companion's
     * static one.
     */
    override fun setupData() {
        viewModel.lyricsData.observe(this) { onLyricsLoaded(it) }
        viewModel.rhythmPlayProgressV.observe(this) { onProgressBeanLoaded(it) }
        viewModel.rhythmUpload.observe(this) { onUploadResult(it) }
        viewModel.rhythmPlayUpload.observe(this) { onUploadResult(this, it) }
    }
    /**
     * Receives practice events from rhythmPlayerView, registered in bindListeners; the empty
     * overrides ignore their events.
     */
    inner class PlayCallback : PlaybackListener {
        override fun onTimeUpdate(time: Long) {
            // Moves the progress bar to the player's current time.
            binding.rhythmPb?.onPosition(time)
        }
        override fun onStart() {
        }

        override fun onStop() {
        }

        override fun onCountdown(count: Int) {
            // Each beat count is handed to BeatHighlighter while the activity is alive.
            runIfAlive(BeatHighlighter(this@SheetRhythmPlayActivity, count))
        }

        override fun onScoreUpdate(score: Int) {
        }

        override fun onPause2() {
        }

        override fun onResume2() {
        }

        /**
         * Every started note first schedules a miss icon and a bar flash. A hit then schedules its
         * grade icon from onNoteEnd.
         */
        override fun onNoteStart(playNote: PlayNote) {
            scheduleNoteFeedback(playNote, R.drawable.icon_rhythm_grade_miss, true)
        }

        /**
         * A score under 60 flashes the bar only when the note has a real start time. The chain
         * sends 60–89 to hit, 90–94 to great, 95–97 to amazing and 98 or more to excellent. A note
         * with start -1 and a score under 60 ripples its drum and paints the wave with the -1
         * color. Vibration needs more than 60, so exactly 60 shows hit without vibrating.
         */
        override fun onNoteEnd(playNote: PlayNote) {
            val score = playNote.score
            if (score < 60 && playNote.start > -1){
                flashBar(playNote.note.toInt() == 55, playNote.hand)
            }

            // 显示 对应 图标
            if (score in 60..89) {
                scheduleNoteFeedback(playNote, R.drawable.icon_rhythm_grade_hit, false)
            } else if (score in 90..94) {
                scheduleNoteFeedback(playNote, R.drawable.icon_rhythm_grade_great, false)
            }else if (score in 95..97) {
                scheduleNoteFeedback(playNote, R.drawable.icon_rhythm_grade_amazing, false)
            }else if (score > 97) {
                scheduleNoteFeedback(playNote, R.drawable.icon_rhythm_grade_excellent, false)
            } else if (playNote.start == -1L){
                if (playNote.note.toInt() == 52) {
                    binding.rhythmHighWb.addRipple()
                    binding.rhythmHighSecondWb.addRipple()
                } else {
                    binding.rhythmLowWb.addRipple()
                }
                setWaveColor(-1, playNote.note.toInt() == 55, playNote.hand)
            }
            if (playNote.score > 60){
                val vibrator = this@SheetRhythmPlayActivity.vibrator!!
                vibrator.vibrate(100)
            }
        }

        override fun onHint(hint: PracticeHint?) {
        }

        /**
         * The player's key string is kept for the encrypted upload in showPracticeResult, together
         * with its column.
         */
        override fun onProgress(logId: String?, column: Int) {
            lastSheetKey = logId
            selectedIndex = column
        }
        override fun onFinish() {
        }

        override fun onSectionChanged(section: Int) {
        }

        override fun onHandsUpdate(
            emitsPointer: SparseArray<PlayHand>?,
            actionsPointer: SparseArray<PlayHand>?,
            isAuto: Boolean
        ) {

        }

        /**
         * Resets the synths, restores the idle controls and pins the progress bar to its end. If a
         * game run was marked ready, the flag is cleared and the recorder is paused.
         */
        override fun onLoading() {
            SoundFontManager.resetSynths()
            fadeRhythmPlayUi(false, false)
            binding.rhythmPb?.let {
                it.onPosition(it.endTime)
            }
            if (isGameReady) {
                isGameReady = false
                AudioRecorder.pause()
            }
        }

        /**
         * Like onLoading but without pausing the recorder. It also clears isPlaying so the next
         * listen click starts play again.
         */
        override fun onReplay() {
            SoundFontManager.resetSynths()
            fadeRhythmPlayUi(false)
            binding.rhythmPb?.let {
                it.onPosition(it.endTime)
            }
            if (isGameReady) {
                isGameReady = false
            }
            if (isPlaying){
                isPlaying = false
            }
        }

        override fun onNextLights(newData: SparseArray<PlayHand?>?, isFake: Boolean) {
        }

        override fun onReset() {
        }

        /**
         * A null result is ignored. Otherwise progress is reloaded by createType, and then the
         * result animates and uploads.
         */
        override fun onResult(result: PracticeResult?, playCount: Int, selectedMode: UnitPlayedState?) {
            if (result != null) {
                if (createType == 3){
                    viewModel.loadRhythmProgress(playId.toString(), 3, logId)
                }else if (createType == 0){
                    viewModel.loadRhythmProgress(playId.toString(), type, logId)
                }
                showPracticeResult(result)
            }
        }
    }
    /**
     * Applies the same device states as setupListeners whenever a device opens or closes.
     */
    inner class DeviceConnectListener : OnDeviceConnectStateListener {
        override fun onDeviceOpen(device: PPDevice?) {
            // The drum path sends the background tone to the device (the sustain has no message to send). It unchecks the
            // real-drum switch while hiding it, so the hidden switch does not stay on.
            if (DeviceManager.isDrumDevice()) {
                // A drum device gets the stored background tone and a sustain value of 6.
                PPDeviceHolder.device().sendPopPianoBgTone(toneType)
                PPDeviceHolder.device().sendPopPianoSustain(6.toByte())
                binding.llRhythmBgTone.visibility = View.VISIBLE
                PreferenceStore.getInstance().put("already_Connected", true)
                binding.ivConnectDrum.setImageResource(R.drawable.drum_connected_icon)
                binding.playRealTitleTv.setTextColor(resources.getColor(R.color.color_black_zero_based_grey_text))
                binding.realDrumSwitch.visibility = View.GONE
                binding.realDrumDisabled.visibility = View.VISIBLE
                binding.realDrumSwitch.isChecked = false
                binding.realDrumDisabled.isEnabled = false
                binding.toneTv.visibility = View.GONE
            } else {
                binding.llRhythmBgTone.visibility = View.GONE
                binding.toneTv.visibility = View.VISIBLE
                if (DeviceManager.isDeviceConnected() || DeviceManager.isDeviceConnectedSound()){
                    PreferenceStore.getInstance().put("already_Connected", true)
                    binding.ivConnectDrum.setImageResource(R.drawable.icon_piano_state_pop_white)
                    binding.playRealTitleTv.setTextColor(resources.getColor(R.color.white))
                    binding.realDrumSwitch.visibility = View.VISIBLE
                    binding.realDrumDisabled.visibility = View.GONE
                    binding.realDrumDisabled.isEnabled = false
                }else{
                    PreferenceStore.getInstance().put("already_Connected", false)
                    binding.ivConnectDrum.setImageResource(R.drawable.drum_unconnected_icon)
                    binding.playRealTitleTv.setTextColor(resources.getColor(R.color.white))
                    binding.realDrumSwitch.visibility = View.VISIBLE
                    binding.realDrumDisabled.visibility = View.GONE
                    binding.realDrumDisabled.isEnabled = false
                }
            }
        }

        /**
         * On close, the screen shows the unconnected state and RhythmToneLoader runs inside
         * runSafely. If toneInfo is set afterwards, its sound font is loaded for the left hand.
         */
        override fun onDeviceClosed(device: PPDevice?, isForceQuit: Boolean, reason: String) {
            binding.llRhythmBgTone.visibility = View.GONE
            PreferenceStore.getInstance().put("already_Connected", false)
            binding.ivConnectDrum.setImageResource(R.drawable.drum_unconnected_icon)
            binding.playRealTitleTv.setTextColor(resources.getColor(R.color.white))
            binding.realDrumSwitch.visibility = View.VISIBLE
            binding.realDrumDisabled.visibility = View.GONE
            binding.toneTv.visibility = View.VISIBLE
            runSafely(RhythmToneLoader(this@SheetRhythmPlayActivity))
            toneInfo?.let {
                SoundFontManager.loadSoundFont(it.filename + ".sf2",
                    PlayHand.left)
            }

        }

        override fun onConnecting() {
            // Only shows a connecting toast; the UI state changes when onDeviceOpen or
            // onDeviceClosed follows.
            showToastFromActivity(this@SheetRhythmPlayActivity, R.string.connecting)
        }
    }
}
