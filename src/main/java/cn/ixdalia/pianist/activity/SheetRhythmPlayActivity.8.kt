package cn.ixdalia.pianist.activity

import android.animation.Animator
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Vibrator
import android.text.TextUtils
import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.widget.RelativeLayout
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator
import audio.AudioRecorder
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.databinding.ActivitySheetRhythmPlayBinding
import cn.ixdalia.pianist.event.SheetEvent
import cn.ixdalia.pianist.midi.entity.PlayHand
import cn.ixdalia.pianist.model.SheetViewModel
import cn.ixdalia.pianist.pojo.RhythmPlayProgressBean
import cn.ixdalia.pianist.pojo.RhythmToneInfo
import cn.ixdalia.pianist.pp.entity.PracticeResult
import cn.ixdalia.pianist.widget.RhythmWaveView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import app.log.AesCipher
import device.DeviceUtils
import hl.e_2
import log.Logger
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import app.tone.SoundFontManager
import util.dpToPx
import util.formatNumber
import util.loadUrlDefault

@Route(path = "/pop/SheetRhythmPlayActivity", extras = 16)
class SheetRhythmPlayActivity : BaseVMActivity2_0<SheetViewModel, ActivitySheetRhythmPlayBinding>() {
    private var countdownDisposabled: e_2? = null
    private val handler: Handler
    private lateinit var vibrator: Vibrator
    private val logList: ArrayList<String>
    private lateinit var toneType: String
    private val colorGood: Int
    private val colorPoor: Int
    private val barBackground: Drawable
    private val bottomMarginPx: Int
    private var blinkAnimation: Animation? = null
    private var practiceResult: PracticeResult? = null
    private var progressBean: RhythmPlayProgressBean? = null
    private var isFinished = false
    private var isNoteVisible = false
    private var isCountingDown = false
    private var hasDrumDevice = false
    private var autoPlayDisposable: e_2? = null
    private val toneRequestCode: Int
    private val hiddenVisibility: Int
    private var logId: String

    private var toneInfo: RhythmToneInfo? = null //选择的音色信息


    @JvmField
    @Autowired(name = "sheetId")
    var sheetId: Int = 0

    @JvmField
    @Autowired(name = "playId")
    var playId: Int = 0

    @JvmField
    @Autowired(name = "type")
    var type: Int = 0

    @JvmField
    @Autowired(name = "createType")
    var createType: Int = 0

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // A non-empty logId in the result replaces the current one and reloads progress. A
            // missing or empty extra leaves progress as it was.
            hiddenVisibility -> {
                val logId = data?.getStringExtra("logId") ?: ""
                if (!TextUtils.isEmpty(logId)) {
                    this.logId = logId
                    viewModel.loadRhythmProgress(playId.toString(), type, this.logId)
                }
            }
            toneRequestCode -> {
                // The tone changes only when the result carries a "tone" parcelable. Otherwise the
                // previous choice stays.
                data?.getParcelableExtra<RhythmToneInfo>("tone")?.let {
                    toneInfo = it
                    binding.rhythmPlayerView?.setToneMappingNotes(it.notes)
                }
            }
            100->{
                scoreFragment.onActivityResult(100,RESULT_OK,intent)
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        Logger.log("shouldRender : $newConfig")
    }


    override fun onDestroy() {
        super.onDestroy()
        Logger.log("onDestroy shouldRender :${binding.rhythmPlayerView?.shouldRender}")
        // Clearing every pending callback stops posted work from touching views after they are
        // released below.
        handler.removeCallbacksAndMessages(null)
        binding.rhythmPlayerView.shouldRender = false
        binding.rhythmPlayerView.releasePlayers()
        binding.rhythmPlayerView.removeAllViews()
        SoundFontManager.loadSoundFont("congas.sf2", PlayHand.left)

        countdownDisposabled?.dispose()
        countdownDisposabled = null
        vibrator.cancel()
        autoPlayDisposable?.dispose()
        AudioRecorder.stop()
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: SheetEvent) {
        when (event.type) {
            SheetEvent.STAGE_REFRESH -> {
                // On tablets the drum panel sits further below the screen edge. A -460dp margin
                // with a 900dp height leaves about 440dp showing.
                if (DeviceUtils.isTablet(this)) {
                    (binding.bottomDrumRl.layoutParams as RelativeLayout.LayoutParams).apply {
                        bottomMargin = -460.dpToPx().toInt()
                        height = 900.dpToPx().toInt()
                    }
                    (binding.rlBottomDrumHide.layoutParams as RelativeLayout.LayoutParams).apply {
                        bottomMargin = -280.dpToPx().toInt()
                    }
                }
                updateBottomLayout(true, false)
                // The player view starts rendering and becomes visible only after the countdown
                // finishes, not when the stage refresh event arrives.
                startCountdown {
                    binding.rhythmPlayerView.visibility = View.VISIBLE
                    binding.rhythmPlayerView.shouldRender = true
                    binding.beatsColorRectSv.visibility = View.VISIBLE
                    setLayoutVisibility()
                    setReady(true)
                }
            }
            else -> {}

        }
    }

    fun configureWaveView(rhythmWaveView: RhythmWaveView, beatSpacing: Float) {
        rhythmWaveView.duration = 300L
        rhythmWaveView.initialRadius = beatSpacing
        // The wave grows by a fifth of the beat spacing, so a spacing of 50 expands from 50 to 60
        // over 300 ms.
        rhythmWaveView.maxRadius = (beatSpacing * 1.2).toFloat()
        rhythmWaveView.style = Paint.Style.STROKE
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

        // A formatted score of "0" shows as a blank instead of a zero.
        if (auto == "0") {
            binding.scoreTv.text = ""
        } else {
            binding.scoreTv.text = auto
        }
        binding.avatarIv.loadUrlDefault(
            bean?.auto?.auto_user_avatar,
            R.drawable.icon_avatar_default
        )
        binding.scoreTipTv.text = bean?.score_tip
        //Game
        binding.gameSheetRhythmTv.text = "${getString(R.string.djembe_beat_title)} $i"
        binding.gameSheetNameTv.text = bean?.sheet_title
        // The server's sheet id overwrites the routed sheetId, and falls back to 0 when any part
        // is missing.
        sheetId = bean?.rhythm?.sheet_id ?: 0

    }

    fun showPracticeResult(result: PracticeResult) {
        // Once the activity is finishing, the result is dropped. No views change and no upload
        // starts.
        if (isFinishing) {
            return
        }
        practiceResult = result
        binding.scoreBubbleRl.visibility = View.VISIBLE
        val score = result.avgScore

        // Bands are checked from the top down: 95 and above, 90 to below 95, 60 to below 90, and
        // everything else, including negatives.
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
        // The bubble fills from 0 to avgScore over 900 ms. The log upload runs from
        // onAnimationEnd, so it follows the fill rather than the result arriving.
        val animator =
            ObjectAnimator.ofFloat(binding.scoreBubble, "progress", 0f, result.avgScore).apply {
                duration = 900
                interpolator = LinearInterpolator()
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) = Unit
                    override fun onAnimationEnd(animation: Animator) {
                        // The listener has no type member of its own, so this type and the
                        // qualified one below both read the activity's autowired field.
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

                        // Type 2 adds tone_id and unit_id to the last sheet key JSON before
                        // encrypting it, and sends nothing when there is no last sheet key. Other
                        // types encrypt the key as it is.
                        if (this@SheetRhythmPlayActivity.type == 2){
                            val lastSheetKey = getLastSheetKey()
                            if(lastSheetKey != null){
                                    val jsonObject = JSONObject(lastSheetKey)
                                    val toneInfo = getToneInfo()
                                    // putOpt skips null values, so tone_id is left out when no
                                    // tone has been chosen.
                                    jsonObject.putOpt("tone_id",toneInfo?.id)
                                    jsonObject.putOpt("unit_id",playId)
                                    viewModel.rhythmCourseUploadLog(type.toString(),getSheetCode(),getToneInfo()?.id?.toString(),null,getTotalScore().toString(), AesCipher.encrypt(jsonObject.toString()))
                            }
                        }else{
                            viewModel.uploadRhythmLog(
                                    type.toString(),
                                    getSheetCode(),
                                    getToneInfo()?.id?.toString(),
                                    null,
                                    getTotalScore().toString(),
                                    AesCipher.encrypt(getLastSheetKey()),
                            )
                        }

                    }

                    override fun onAnimationCancel(animation: Animator) = Unit
                    override fun onAnimationRepeat(animation: Animator) = Unit
                })
            }.also { it.start() }
        // The label truncates the score, so 89.7 shows "89". The colour band uses the unrounded
        // value, so it still lands in the 60–90 band.
        binding.scoreBubbleTv?.text = result.avgScore.toInt().toString()
    }

}
