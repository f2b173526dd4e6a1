package cn.ixdalia.pianist.activity

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Vibrator
import android.view.MotionEvent
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.CompoundButton
import android.widget.RelativeLayout
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.databinding.ActivitySheetRhythmPlayBinding
import cn.ixdalia.pianist.event.RhythmGameEvent
import cn.ixdalia.pianist.midi.io.device.PPDeviceHolder
import cn.ixdalia.pianist.model.SheetViewModel
import cn.ixdalia.pianist.pojo.LyricsBean
import cn.ixdalia.pianist.pojo.Result
import cn.ixdalia.pianist.pojo.RhythmPlayProgressBean
import cn.ixdalia.pianist.pojo.RhythmToneInfo
import cn.ixdalia.pianist.pojo.RhythmUploadBean
import cn.ixdalia.pianist.pp.entity.PracticeResult
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import device.DeviceUtils
import navigation.RouteCallback
import org.greenrobot.eventbus.EventBus
import app.log.PreferenceStore
import util.dpToPx
import util.showDialogSafely
import util.showToast

/**
 * The two pickers launched below return their results under these codes, so the two values must
 * stay distinct.
 */
@Route(path = "/pop/SheetRhythmPlayActivity", extras = 16)
class SheetRhythmPlayActivity : BaseVMActivity2_0<SheetViewModel, ActivitySheetRhythmPlayBinding>() {

    private var currentLogId: String? = null
    private var selectedIndex = 0

    private var isPlaying: Boolean = false
    private var isReady: Boolean = false
    private var beatsDuration: Int = 0

    private var practiceResult: PracticeResult? = null

    private var isCountingDown = false
    private var isFinished = false
    private var drumRecorderEnabled = false
    private var startTime: Long = 0L

    private lateinit var vibrator: Vibrator

    private var isNoteVisible: Boolean = false
    private var progressBean: RhythmPlayProgressBean? = null
    private var currentProgress = 0
    private var toneInfo: RhythmToneInfo? = null


    private var blinkAnimation: Animation? = null
    private var blinkAnimation2: Animation? = null

    @JvmField
    @Autowired(name = "sheetId")
    var sheetId: Int = 0

    @JvmField
    @Autowired(name = "playId")
    var playId: Int = 0

    @JvmField
    @Autowired(name = "rhythmId")
    var rhythmId: Int = 0

    @JvmField
    @Autowired(name = "type")
    var type: Int = 0

    @JvmField
    @Autowired(name = "sheetTitle")
    var sheetTitle: String = ""

    private var hasDrumDevice = false

    private val themeRequestCode: Int = 2

    private val toneRequestCode: Int = 1

    private var logId: String = ""

    private lateinit var defaultBackground: Drawable
    private lateinit var barBackground: Drawable
    private var blueColor: Int = 0
    private var collapsedMargin: Int = 0
    private lateinit var fadeAnimation: Animation
    private lateinit var beatsColors: IntArray

    private var bottomMarginPx: Int = 0

    lateinit var rhythmType: String
    private lateinit var toneType: String


    private val logList = ArrayList<String>()
    /**
     * Bound to the main looper, so posted work runs on the UI thread and may touch views.
     */
    private val handler = Handler(Looper.getMainLooper())


    /**
     * The chosen tone goes to the device first and is then stored as "rhythm_bg_tone_type", so the
     * preference matches what was last sent.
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


    fun onPanelToggleClick(v: View) {
        if (isNoteVisible) {
            isNoteVisible = false
            binding.playRealDrumRl.visibility = View.GONE
            binding.tvShowMore.text = resources.getString(R.string.more_pianocontrol)
            binding.ivShowMore.setBackgroundResource(R.drawable.arrow_down_white_icon)
            if (DeviceUtils.isTablet(this)) {
                // On tablets the collapsed panel is 900dp tall and the expanded one 740dp. Both
                // bottom margins stay at -460dp and -280dp in either state.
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

    fun onLyricsCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        if (isChecked) {
            // Turning lyrics back on does not restore "show_ancient_poetry_lyrics", which stays
            // false once cleared.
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

    fun onPlayClick(v: View) {
        // Stopping also collapses the note panel exactly as onPanelToggleClick does, so
        // isNoteVisible and the arrow and label stay in step with the panel.
        if (isPlaying) {
            binding.rhythmPlayerView.stopPlay()
            isPlaying = false
            setPanelVisible(false)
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
            // isPlaying turns true only when the onClear callback runs, not at the tap itself.
            setPanelVisible(true, onClear = {
                isPlaying = true
            })
        }
    }

    fun onChooseToneClick(v: View) {
        val postcard = ARouter.getInstance().build("/pop/ChoicesRhythmToneActivity")
        val bundle = Bundle()
        // Type 2 passes rhythmId and every other type passes playId. Both go under the same
        // "rhythmId" key.
        if (type == 2) {
            bundle.putInt("rhythmId", rhythmId)
        } else {
            bundle.putInt("rhythmId", playId)
        }
        // The current logId is passed so the picker can show the present selection.
        bundle.putString("chooseTone", logId)
        postcard.with(bundle).navigation(this, toneRequestCode, RouteCallback())
    }

    fun onChooseUserThemeClick(v: View) {
        val postcard = ARouter.getInstance().build("/pop/ChoicesRhythmUserThemeActivity")
        val bundle = Bundle()
        bundle.putInt("sheetId", sheetId)
        bundle.putString("chooseLogId", logId)
        postcard.with(bundle).navigation(this, themeRequestCode, RouteCallback())
    }

    fun onDrumRecorderCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // The flag changes only inside the showRhythmTips callback, so the switch can read checked
        // while drumRecorderEnabled is still false.
        showRhythmTips {
            drumRecorderEnabled = isChecked
        }
    }

    // 按下时发送音符并播放击打动画，抬起时停止该音符
    fun onCymbalTouch(v: View?, event: MotionEvent): Boolean {
        // Returning true consumes ACTION_DOWN even without a drum device, which Android requires
        // before it delivers the matching ACTION_UP.
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                if (hasDrumDevice) {
                    binding.rhythmPlayerView.sendNoteOn(55, 120, 0)
                    binding.rhythmCymbalWb.startAnim()
                }
            }

            MotionEvent.ACTION_UP -> {
                if (hasDrumDevice) {
                    // Note-off must use the same 55 as the note-on, or the note keeps sounding.
                    binding.rhythmPlayerView.sendNoteOff(55, 0)
                }
            }
        }
        return true
    }

    /**
     * Works like onCymbalTouch with note 52, and it animates both high-drum views.
     */
    fun onAltPedalTouch(v: View?, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                if (hasDrumDevice) {
                    binding.rhythmPlayerView.sendNoteOn(52, 120, 0)
                    binding.rhythmHighWb.startAnim()
                    binding.rhythmHighSecondWb.startAnim()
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

    private fun onLyricsLoaded(result: Result<*>) {
        if (result is Result.Success<*>) {
            blinkAnimation = AnimationUtils.loadAnimation(this, R.anim.lyrics_anim_out)
            blinkAnimation2 = AnimationUtils.loadAnimation(this, R.anim.lyrics_anim_in)
            // These durations replace whatever the animation resources define.
            blinkAnimation?.duration = 100L
            blinkAnimation2?.duration = 100L
            blinkAnimation?.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {}

                override fun onAnimationEnd(animation: Animation?) {
                    // INVISIBLE rather than GONE keeps the lyric line's space, so the layout does
                    // not jump between lines.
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
            // Lines are appended to logList. The first one is shown at once, and an empty list
            // leaves the view untouched.
            logList.addAll((result.data as LyricsBean).lyrics)
            if (logList.size > 0) {
                binding.tvLyrics.text = logList[0]
                binding.tvLyrics.visibility = View.VISIBLE
            }
        } else if (result is Result.Error) {
            showToast(this, result.exception.message)
        }
    }

    private fun onProgressBeanLoaded(result: Result<*>) {
        if (result is Result.Success<*>) {
            // data may be null. Lyrics then stay hidden, but bindProgressBean and loadSheetData
            // still run with null.
            val data = result.data as RhythmPlayProgressBean?
            progressBean = data
            if (data?.hasLyrics == 1) {
                viewModel.loadLyrics(sheetId.toString())
                binding.rhythmPlayerView?.setHasLyrics(true)
                // The lyrics switch appears only for type 0, even when lyrics exist.
                if (type == 0) {
                    binding.lyricsSwitchRl.visibility = View.VISIBLE
                } else {
                    binding.lyricsSwitchRl.visibility = View.GONE
                }
            } else {
                binding.lyricsSwitchRl.visibility = View.GONE
            }
            bindProgressBean(progressBean)
            loadSheetData(progressBean)
        } else {
            showToast(this, R.string.request_failed)
        }
    }


    private fun onUploadResult(result: Result<*>) {
        if (result is Result.Success<*>) {
            // Only type 0 shows the score dialog, and its score falls back to 0 when there is no
            // practice result.
            if (type == 0) {
                val fragment = getScoreFragment()
                showDialogSafely(
                    fragment, supportFragmentManager, "changeTone",
                    Bundle().apply {
                        putString("title", binding.titleTv.text.toString())
                        putString("logId", (result.data as RhythmUploadBean).logId)
                        putString("selectType", rhythmType)
                        putFloat("score", practiceResult?.avgScore ?: 0f)
                    }
                )
            }
            // The event is posted for any type, but only when the upload reports a betterScore.
            if ((result.data as RhythmUploadBean).betterScore != null) {
                //UI事件传递介质
                EventBus.getDefault()
                    .post(RhythmGameEvent(RhythmGameEvent.GAME_INFO, result.data as RhythmUploadBean))
            }
        } else {
            showToast(this, R.string.request_failed)
        }
        // The bubble is hidden after both success and failure.
        binding.scoreBubbleRl?.visibility = View.GONE
    }
}
