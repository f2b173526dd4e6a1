package cn.ixdalia.pianist.fragment

import android.annotation.SuppressLint
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.PopupWindow
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import cn.ixdalia.pianist.base.PNApp
import cn.ixdalia.pianist.databinding.FragmentPianoPlayerBinding
import cn.ixdalia.pianist.midi.MidiSequence
import cn.ixdalia.pianist.midi.SheetParser
import cn.ixdalia.pianist.midi.entity.MidiEvent
import cn.ixdalia.pianist.midi.entity.PlayHand
import cn.ixdalia.pianist.midi.io.device.DeviceManager
import cn.ixdalia.pianist.model.SheetViewModel
import cn.ixdalia.pianist.pojo.BackgroundStyle
import cn.ixdalia.pianist.pojo.LayoutStyle
import cn.ixdalia.pianist.pojo.PlayProgressBean
import cn.ixdalia.pianist.pojo.SheetProgress
import cn.ixdalia.pianist.pojo.StageItem
import com.plattysoft.leonids.ParticleSystem
import app.dialog.BackgroundAnimator
import dialog.FlashCardDialog
import app.dialog.PopAlertDialog
import fragment.TaggedFragment
import log.Logger
import util.dpToPx
import util.getSafeContext
import util.loadUrl
import util.runSafely
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

class PianoPlayerFragment : BaseVMFragment2_0<SheetViewModel, FragmentPianoPlayerBinding>(),
    TaggedFragment {

    companion object

    private val pianoView: PopAlertDialog by lazy { PopAlertDialog(requireContext()) }

  var popupWindow: PopupWindow? = null

    private val handler = Handler()

    private var fadeInAnimation: Animation? = null
    private var fadeAnimation: Animation? = null
    private var lyricsShown = false
    private val animDelegate: BackgroundAnimator by lazy { BackgroundAnimator() }
    private val settingDialog: PianoSettingDialogFragment
        get() = buildAccompanyEvents

    private val deviceStateListener = DeviceConnectListener()

    private var playbackRate = 1.0
    private var sheetProgress: SheetProgress? = null
    private var sheetTitle: String? = null
    private var backgroundStyle: BackgroundStyle? = null
    private var blurSkinUrl: String? = null
    private var layoutStyle: LayoutStyle? = null
    private var midiSequence: MidiSequence? = null

    private var stageItem: StageItem? = null

    private var playListener: FlashCardDialog? = null

    private var isPracticeMode = false
    private var isSingMode = false

    private var cursorIndex = 0

    private var particleSystems = ConcurrentHashMap<Int, List<ParticleSystem>>()
    private val buildAccompanyEvents by lazy { PianoSettingDialogFragment() }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentPianoPlayerBinding =
        FragmentPianoPlayerBinding.inflate(inflater, container, false)

     var playProgress: PlayProgressBean? = null

    @SuppressLint("SetTextI18n")
    fun updateTimeText() {
        binding.currentTimeTv.text = cursorTitle
        // A null total shows as "/null", since a Kotlin string template prints null as text.
        binding.totalTimeTv.setText("/$maxRangeText")
    }

    var cursorTitle: String? = null

    var maxRangeText: String? = null

    private  var lyricsText: String? = null
    
    private var headActionUri: String? = null

    var findNextStageItem = false

    private var hand = 0

    fun applyPlayProgress() {
        layoutStyle = playProgress?.layoutStyle
        sheetProgress = playProgress?.sheet
        sheetTitle = playProgress?.raw
        backgroundStyle = playProgress?.layoutStyle?.drawStyle?.backgroundStyle
        // Practice mode takes only the stave skin and skips both the sing setup and the
        // standard-mode flag.
        if (isPracticeMode) {
            blurSkinUrl = playProgress?.staveRaw
            return
        }
        if (isSingMode) {
            lyricsText = playProgress?.sheet?.getPlaySingId()
            // Sing mode replaces the layout style set above with the sing-specific one.
            layoutStyle = playProgress?.singLayoutStyle
            blurSkinUrl = playProgress?.singRaw

            // The on-screen keyboard is added only when neither a device nor its sound output is
            // connected.
            if (!DeviceManager.isDeviceConnected() && !DeviceManager.isDeviceConnectedSound()) {
                addKeyboardView(
                    playProgress?.sheet?.getPlay_sing_tone(),
                    playProgress?.sheet?.getTone_config()
                )
            }
            if (!playProgress?.raw.isNullOrBlank()) {
                // Falls back to 4 bars when getEndBar throws, because runSafely leaves the default
                // in place.
                var endBar = 4
                runSafely {
                    endBar = SheetRangeUtil.getEndBar(playProgress?.raw)
                }
                // A missing timebase is passed as 0.
                midiSequence = SheetParser.parseFromBase64(
                    playProgress?.raw,
                    playProgress?.sheet?.getTimebase() ?: 0,
                    endBar
                )
            }
            return
        }
        // Standard mode is set only when neither practice nor sing mode is on.
        PNApp.setStandardMode(true)
        blurSkinUrl = playProgress?.raw
    }

    fun resetPageStyle() {
        runBubbleAnimation(BubbleAnimationPresets.create())
    }
    
    private val animationHelper: BackgroundAnimator get() = animDelegate
    
    private var endBar = 0

    fun loadLyricsAnimations() {
        val context = getSafeContext(this)
        if (context != null) {
            try {
                // Resource names are crossed: fadeInAnimation loads lyrics_anim_out and
                // fadeAnimation loads lyrics_anim_in.
                fadeInAnimation = AnimationUtils.loadAnimation(context, cn.ixdalia.pianist.R.anim.lyrics_anim_out)
                fadeAnimation = AnimationUtils.loadAnimation(context, cn.ixdalia.pianist.R.anim.lyrics_anim_in)
            } catch (e: Exception) {
                e.printStackTrace()
                Logger.error("withSafeContext error: $e")
            }
        }
        // Overrides whatever duration the resources define; if loading failed, the safe calls
        // leave both animations null.
        fadeInAnimation?.duration = 100L
        fadeAnimation?.duration = 100L

        fadeInAnimation?.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
            }

            override fun onAnimationEnd(animation: Animation) {
                // Ending this animation hides the lyrics view.
                binding.lyricsView.setVisibility(View.GONE)
            }

            override fun onAnimationRepeat(animation: Animation) {
            }
        })

        fadeAnimation?.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
               // The lyrics view is made visible as soon as this animation starts.
               binding.lyricsView.visibility = View.VISIBLE
            }

            override fun onAnimationEnd(animation: Animation) {
            }

            override fun onAnimationRepeat(animation: Animation) {
            }
        })
    }

    fun countPlayableNotes(): Int {
        // Counts note events playable by either hand; gives 0 when there is no sequence.
        return binding.sequencePlayerView?.playingSequence?.midiEvents?.count {
            it.eventType == 1 && it.noteMessage?.isPlayable(PlayHand.all) == true
        } ?: 0
    }

    fun showCourseResult(score: Double, total: Double) {
        // Leaves the player before adding the result screen to the same container.
        navigateBack()
        showFragment(
            cn.ixdalia.pianist.R.id.fragment_cv,
            CourseResultFragment.newInstance(score, total)
        )
    }

    private val renderer: PopAlertDialog get() = pianoView

    // Keeps only the right-hand note events and skips the prelude notes.
    fun prepareRightHandEvents(stageItem: StageItem): List<MidiEvent>? {
        binding.singChooseIv.loadUrl(
            stageItem.autoUserHead,
            cn.ixdalia.pianist.R.drawable.icon_play_sing_choose
        )

        cursorIndex = 0
        var midiEvents = midiSequence?.midiEvents
            ?.filter { it.noteMessage != null && it.eventType == 1 }
            ?.filter { it.noteMessage.playHand() == PlayHand.right }
        // Every kept note gets the same release velocity of 13, and this changes the shared event
        // objects, not copies.
        midiEvents?.forEach { it.noteMessage.releaseVelocity = 13 }
        // midiSequence is replaced only when at least one right-hand note exists; otherwise the
        // previous sequence stays and cursorIndex stays 0.
        if (midiEvents?.size ?: 0 > 0) {
            midiEvents?.let { midiSequence = MidiSequence(CopyOnWriteArrayList(it)) }
            binding.sequencePlayerView.setSoundEnd(midiSequence?.soundEnd ?: 0L)
            cursorIndex = 1
        }
        val prelude = stageItem.prelude
        // Trimming applies only to the returned list; midiSequence keeps every right-hand event.
        // With 10 events and prelude 3, events 3 to 9 come back; a prelude of 0 or at least the
        // event count leaves the list whole.
        if (prelude > 0 && prelude < (midiEvents?.size ?: 0)) {
            midiEvents = midiEvents?.subList(prelude, midiEvents.size)
        }
        return midiEvents
    }

    fun showFlashCard(item: StageItem) {
        if (playListener == null) {
            playListener = FlashCardDialog(requireActivity())
        }
        playListener = FlashCardDialog(requireActivity()).apply {
            // Nothing is shown while the activity is finishing.
            if ( !isShowing && !requireActivity().isFinishing) {
                setFlashCard(item.getFlashCard())
                // On dismiss this plays the fragment's stageItem field, not the item passed in.
                setOnDismissListener { _ ->
                    stageItem?.let { playStageItem(it) }
                }
                show()
            }
        }
    }

    fun toggleParticles(emit: Boolean, key: Int, x: Float, y: Float) {
        // One list of systems per key, so each key's effect moves or stops on its own.
        val list = particleSystems[key]
        if (emit) {
            // An effect that is already running only moves its emit point and is not restarted.
            if (list != null) {
               list.forEach{
                   it.updateEmitPoint(x.toInt(), y.toInt()) }
            } else {
               // The first system emits fewer particles per second than the others
               val particles =  createParticleEffects().mapIndexed { index, particleSystem ->
                    if (index == 0) {
                        // Emits for 800 ms at the given rate per second.
                        particleSystem.emit(x.toInt(), y.toInt(), 30, 800)
                    } else {
                        particleSystem.emit(x.toInt(), y.toInt(), 100, 800)
                    }
                    particleSystem
                }
                particleSystems[key] = particles
            }
        } else {
            list?.forEach { it.M() }
            // Removing the key makes the next emit for it build fresh systems.
            particleSystems.remove(key)
        }
    }

    fun showLyricsButton() {
        binding.sheetModeIv.setImageResource(cn.ixdalia.pianist.R.drawable.sheet_lyric_icon)
        binding.sheetModeIv.background = ContextCompat.getDrawable(
            requireContext(),
            cn.ixdalia.pianist.R.drawable.circle_main_color_bg
            )

        binding.lyricsLayout?.post { binding.lyricsLayout.isSelected = findNextStageItem }
        findNextStageItem = false
        lyricsShown = true
    }

    fun showNmnChecked() {
        binding.sheetModeIv.setImageResource(cn.ixdalia.pianist.R.drawable.icon_player_nmn_checked)
        binding.sheetModeIv.background = ContextCompat.getDrawable(
            requireContext(),
            cn.ixdalia.pianist.R.drawable.circle_main_color_bg
        )
        binding.nmnLayout?.post {
            binding.nmnLayout.isSelected = findNextStageItem
        }
        findNextStageItem = true
        lyricsShown = false
    }

    fun hideLyricsButton() {
        binding.sheetModeIv.setImageResource(cn.ixdalia.pianist.R.drawable.sheet_gone_icon)
        val context = getSafeContext(this)
        if (context != null) {
            try {
                binding.sheetModeIv.background = ContextCompat.getDrawable(
                    context,
                    cn.ixdalia.pianist.R.drawable.circle_apha_bg
                )
            } catch (e: Exception) {
                e.printStackTrace()
                Logger.error("withSafeContext error: $e")
            }
        }
        findNextStageItem = false
        lyricsShown = false
    }

     fun togglePlayPause() {
        // Flips the app-wide play flag, so other screens see the change.
        if (PNApp.isPlayEnabled()) {
            PNApp.setPlayEnabled(false)
            closeSheetStage()
        } else {
            PNApp.setPlayEnabled(true)
            initSingButton()
        }
    }

    fun hideBubble() {
        // Progress is reset even when the fragment is detached.
        binding.listenProgressBar?.progress = 0
        if (isDetached) return
        binding.hitText?.visibility = View.GONE
        val bubbleView = binding.scoreBubbleInfoLayout
        if (bubbleView != null) {
            animateBubble(false)
            // The bubble fades out over 600 ms; only after that is the star-rating reset attached.
            animationHelper.animateVisibility(bubbleView, false, 600L) {
                attachToGroup(
                    bubbleView,
                    StarRatingResetAction(this@PianoPlayerFragment)
                )
            }
            val layoutParams = bubbleView.layoutParams as RelativeLayout.LayoutParams
            // The bubble is shrunk to 40 dp while the fade runs.
            layoutParams.height = dpToPx(40).toInt()
            bubbleView.layoutParams = layoutParams
        }
    }

    fun openScoreFragment(score: Double, indicatorType: String?, passed: Boolean) {
        navigateBack()
        showFragment(
            cn.ixdalia.pianist.R.id.fragment_cv,
            StagePlayScoreFragment.newInstance(sheetProgress?.title, score, getStaveCourse(indicatorType), passed)
        )
    }
}
