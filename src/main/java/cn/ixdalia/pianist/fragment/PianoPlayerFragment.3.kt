package cn.ixdalia.pianist.fragment

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.widget.CompoundButton
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.transition.AutoTransition
import callback.PlayStartListener
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.databinding.FragmentPianoPlayerBinding
import cn.ixdalia.pianist.midi.protocol.IDeviceProtocol
import cn.ixdalia.pianist.model.SheetViewModel
import cn.ixdalia.pianist.pojo.BackgroundStyle
import cn.ixdalia.pianist.pojo.LayoutStyle
import cn.ixdalia.pianist.pojo.LeftChordAnchor
import cn.ixdalia.pianist.pojo.PlayProgressBean
import cn.ixdalia.pianist.pojo.Result
import cn.ixdalia.pianist.pojo.SheetProgress
import cn.ixdalia.pianist.pojo.StageItem
import cn.ixdalia.pianist.pp.entity.PracticeResult
import cn.ixdalia.pianist.widget.PlaySingKeyboardView
import com.plattysoft.leonids.ParticleSystem
import com.plattysoft.leonids.modifiers.ScaleModifier
import log.Logger
import app.log.PreferenceStore
import tip.DemoTip
import util.animatePropertyWithDefaults
import util.dpToPx
import util.getSafeContext
import util.loadUrlWithTransformation
import util.runIfAlive
import util.runToastOnActivity
import util.showDialogSafely
import util.showLeakDialogSafely

private const val CHORD_SIMPLE_PREF_KEY = "left_chord_simple_enable"

/**
 * 播放界面
 */
class PianoPlayerFragment : BaseVMFragment2_0<SheetViewModel, FragmentPianoPlayerBinding>(),
    PlayStartListener {
    var rightWaterFall = false

    // 待应用的播放进度，由 applyPendingProgress() 取走
    private var progressBean: PlayProgressBean? = null

    var demoTip: DemoTip? = null

    var onPlayStarted = false

    var playSingKeyboardView: PlaySingKeyboardView? = null

    var hintRate = false

    var autoTransition: AutoTransition? = null

    private var isNmnShown = false

    var needRefresh = false

    // 当前阶段对应的歌词行范围（从 1 开始，含两端）
    private var lyricStart = 0
    private var lyricEnd = 0

    var playbackRate = 0.0

    /** Total notes in the song */
    private var totalNotesInSong = 0

    /** Note-count based progress */
    private var noteBasedProgress = 0

    private var sheetProgress: SheetProgress? = null
    private var raw: String? = null
    private var layoutStyle: LayoutStyle? = null
    private var practiceResult: PracticeResult? = null

    // 当前正在使用的播放进度
    private var currentProgressBean: PlayProgressBean? = null

    private var isPracticeMode = false
    private var isSingMode = false    // 唱歌模式

    private var chordAnchors: MutableList<LeftChordAnchor> = mutableListOf()
    private var itemListener: PlayListener = PlayListener()

    var sheetName: String? = null
    var autoUser: String? = null
    private var authorName: String? = null

    var pageIndex = 0

    private val deviceProtocol: IDeviceProtocol? = null

    val skinDialog by lazy {
        ChooseSkinDialogFragment()
    }

    private val handler = Handler(Looper.getMainLooper())

    // 当前阶段要显示的歌词行
    private val currentLyrics = ArrayList<String>()

    // 整首曲子的歌词行
    private var lyrics: List<String> = ArrayList()

    /** Flag to enable/disable note-based progress bar */
    private var isNoteProgressEnabled = true

    private fun onLeftChordSimpleCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        if (isChecked) {
            // Chord simple mode and sing mode exclude each other. Turning this on switches sing
            // mode off and clears both sing preferences.
            if (binding.singModeToggle.isChecked) {
                binding.singModeToggle.isChecked = false
            }
            PreferenceStore.getInstance().put("play_sing_mp_device", false)
            PreferenceStore.getInstance().put("play_sing_mode", false)
            runToastOnActivity(R.string.left_chord_simple_mode_tip, Toast.LENGTH_LONG)
        }
        // User toggles pass true here, while the programmatic updates in
        // updateLeftChordSimpleLayout pass false.
        binding.sequencePlayerView.setAutoPlayMode(isChecked, true)
    }

    private fun onRankingClick(view: View) {
        rankingDialog.setSheetName(sheetName)
        val bundle = Bundle().apply {
            // The id is sent as a string, and it is null before any sheet progress arrives.
            putString("sheetId", sheetProgress?.id?.toString())
        }
        rankingDialog.showDialogSafely(childFragmentManager, "playSing", bundle)
    }

    private fun onBackgroundStyleResult(result: Result<BackgroundStyle>) {
        if (result is Result.Success) {
            // In sing mode the background stays hidden even when loading succeeds. An empty image
            // URL leaves the view as it was.
            if (!isSingMode) {
                if (!TextUtils.isEmpty(result.data.image)) {
                    binding.skinIv.loadUrlWithTransformation(result.data.image)
                    binding.skinIv.visibility = View.VISIBLE
                }
            } else { //当在唱歌模式时，关闭背景显示
                binding.skinIv.visibility = View.GONE
            }
        }
    }

    private fun onSettingClick(view: View) {
        settingDialog.setSingMode(isSingMode)
        settingDialog.setOnSettingChangedListener(SettingChangedCallback(this))
        settingDialog.showLeakDialogSafely(childFragmentManager, "playSetting")
    }

    override fun onPlayStart() {
        onPlayStarted = true
    }

    /** Sets up the vocal range mode button */
    private fun setupVocalRangeButton() {
        binding.singPText.apply {
            val layoutParams = layoutParams as RelativeLayout.LayoutParams
            // The button is a 54 dp square.
            layoutParams.height = dpToPx(54).toInt()
            layoutParams.width = dpToPx(54).toInt()
            background =
                ContextCompat.getDrawable(requireContext(), R.drawable.sing_p_circle_closed_bg)
            this.layoutParams = layoutParams
            textSize = 19F
            text = "Do"
            setCompoundDrawablesWithIntrinsicBounds(
                0, 0,
                R.drawable.img_loud, 0
            )
        }
        // Resets the player to the closed vocal range state that matches the "Do" label.
        binding.sequencePlayerView.setVocalRangeMode(false)
    }

    /** Slides the notation panel in or out and remembers the choice */
    private fun toggleNmnPanel() {
        // "Shown" means the panel is translated by its own height plus the tool bar height. Hiding
        // animates it back to 0. Both heights read 0 before layout.
        if (isNmnShown) {
            animatePropertyWithDefaults(
                binding.nmnRl, binding.nmnRl, "translationY",
                floatArrayOf(binding.nmnRl.height.toFloat() + binding.playerToolLayout.height, 0F),
                600L
            )
            isNmnShown = false
            binding.nmnIv.setImageResource(R.drawable.icon_player_nmn_normal)
            val context = getSafeContext()
            // Without a live context the icon background is left unchanged.
            if (context != null) {
                try {
                    binding.nmnIv.background =
                        ContextCompat.getDrawable(context, R.drawable.circle_apha_bg)
                } catch (e: Exception) {
                    e.printStackTrace()
                    Logger.e("withSafeContext error: $e")
                }
            }
            // The choice is stored under "show_nmn" so it can be restored later.
            PreferenceStore.getInstance().put("show_nmn", false)
        } else {
            animatePropertyWithDefaults(
                binding.nmnRl, binding.nmnRl, "translationY",
                floatArrayOf(0F, binding.nmnRl.height.toFloat() + binding.playerToolLayout.height),
                600L
            )
            binding.nmnIv.setImageResource(R.drawable.icon_player_nmn_checked)
            val context = getSafeContext()
            if (context != null) {
                try {
                    binding.nmnIv.background =
                        ContextCompat.getDrawable(context, R.drawable.circle_main_color_bg)
                } catch (e: Exception) {
                    e.printStackTrace()
                    Logger.e("withSafeContext error: $e")
                }
            }
            PreferenceStore.getInstance().put("show_nmn", true)
            isNmnShown = true
        }
    }

    /** Sheets of category 13 decide by the third flag instead of the second */
    private fun showPlayResult(isPassed: Boolean, isFinished: Boolean, isSingFinished: Boolean) {
        // For category 13 the second flag is ignored, and only a finished sing round counts as
        // completed.
        if (sheetProgress?.category_id == 13) {
            if (isSingFinished) {
                showCompletedDialog()
            } else if (isPassed) {
                showPassedDialog()
            } else {
                showFailedDialog()
            }
        } else if (isFinished) {
            showCompletedDialog()
        } else if (isPassed) {
            showPassedDialog()
        } else {
            showFailedDialog()
        }
    }

    /** Refills the shown lyrics: all lines in sing mode, otherwise the current range */
    private fun updateLyrics() {
        currentLyrics.clear()
        // Sing mode always shows the whole song and ignores the stage range.
        if (isSingMode) {
            currentLyrics.addAll(lyrics)
        } else {
            val end = lyricEnd
            val start = lyricStart
            if (start in 1 until end && end <= lyrics.size) {
                currentLyrics.addAll(lyrics.subList(lyricStart - 1, lyricEnd))
            } else if (lyricStart > 0 && lyricStart == lyricEnd && lyricStart <= lyrics.size) {
                currentLyrics.addAll(lyrics.subList(lyricStart - 1, lyricStart))
            }
        }
        // With no line in range, the lyric view keeps its earlier text and visibility.
        if (currentLyrics.size > 0) {
            binding.lyricTv.text = currentLyrics[0]
            binding.lyricTv.visibility = View.VISIBLE
        }
    }

    /** Takes over the pending progress and updates the stage views */
    private fun applyPendingProgress() {
        // Nothing pending means nothing to apply. Clearing it below makes a second call a no-op
        // until a new bean is set.
        val bean = progressBean ?: return
        currentProgressBean = bean
        sheetProgress = bean.sheet
        raw = bean.raw
        // A bean without a layout style keeps the style from the previous progress.
        if (bean.layoutStyle != null) {
            layoutStyle = bean.layoutStyle
        }
        progressBean = null
        // Items are numbered before the lookup, so each item's index is its position in its stage.
        indexStageItems()
        // Without a matching item the stage views stay unchanged, and the pending bean is already
        // consumed.
        val item = findStageItem(currentProgressBean) ?: return
        if (currentProgressBean?.hasLyrics == 1) {
            // 阶段标题为 "起-止" 或单个行号
            val title = item.title
            if (title != null && title.contains("-")) {
                // The title "3-5" gives start 3 and end 5. A part that is not a number throws
                // NumberFormatException.
                lyricStart = item.title?.split("-")!![0].toInt()
                lyricEnd = item.title?.split("-")!![1].toInt()
            } else {
                // A null title returns here, so the stage texts and updateSheetProgress are
                // skipped for this item.
                val singleTitle = item.title ?: return
                lyricStart = singleTitle.toInt()
                lyricEnd = lyricStart
            }
            currentLyrics.clear()
            val end = lyricEnd
            val start = lyricStart
            // Same 1-based inclusive conversion as updateLyrics: "2-3" gives subList(1, 3).
            if (start in 1 until end) {
                currentLyrics.addAll(lyrics.subList(start - 1, end))
            } else if (start > 0 && start == end) {
                currentLyrics.addAll(lyrics.subList(start - 1, start))
            }
            if (currentLyrics.size > 0) {
                binding.lyricTv.text = currentLyrics[0]
                binding.lyricTv.visibility = View.VISIBLE
            }
        }
        binding.stageProgressTv.text = item.title
        binding.stageTotalTv.text = "/${currentProgressBean?.total}"
        // The sheet is redrawn only once the title scale animation calls back.
        animateTitleScale(binding.stageProgressTv) {
            updateSheetProgress(sheetProgress, raw, layoutStyle, item)
        }
    }

    /** Shows the left-hand chord simple switch only for two-hand stages outside sing and practice mode */
    private fun updateLeftChordSimpleLayout(item: StageItem) {
        val isBothHands = item.hand == 0
        val hasAnchors = getLeftChordAnchors(currentProgressBean).isNotEmpty()
        val showLayout = isBothHands && !isSingMode && !isPracticeMode
        binding.chordSimpleLayout.visibility = if (showLayout) View.VISIBLE else View.GONE
        // When the switch is hidden, auto-play is turned off so the mode does not stay active
        // unseen.
        if (!showLayout) {
            binding.sequencePlayerView.setAutoPlayMode(false, false)
            return
        }
        binding.leftChordSimpleToggle.isEnabled = hasAnchors
        binding.chordSimpleLayout.alpha = if (hasAnchors) 1.0F else 0.55F
        // The preference defaults to on. Without chord anchors the switch is always off and
        // disabled.
        val isEnabled = hasAnchors &&
                (PreferenceStore.getInstance().get(CHORD_SIMPLE_PREF_KEY, true) as Boolean)
        val isMpDevice = PreferenceStore.getInstance().get("play_sing_mp_device", false) as Boolean
        // The MP-device flag forces the switch off even when the preference is on.
        val checked = isEnabled && !isMpDevice
        // 先移除监听，避免设置选中状态时触发回调
        binding.leftChordSimpleToggle.setOnCheckedChangeListener(null)
        binding.leftChordSimpleToggle.isChecked = checked
        binding.sequencePlayerView.setAutoPlayMode(checked, false)
        // The listener is restored only after the state and auto-play mode are set.
        bindCheckedListener()
    }

    /** Numbers the items of every stage by their position */
    private fun indexStageItems() {
        currentProgressBean?.stages?.forEach { stage ->
            stage.items?.forEachIndexed { index, item ->
                item.index = index
            }
        }
        progressBean?.stages?.forEach { stage ->
            stage.items?.forEachIndexed { index, item ->
                item.index = index
            }
        }
    }

    /** Reads the lyric range from the stage title, defaulting to the first line */
    private fun updateLyricsRange(item: StageItem?) {
        if (item?.title?.contains("-") == true) {
            val parts = item.title?.split("-")!!
            lyricStart = parts[0].toInt()
            lyricEnd = parts[1].toInt()
        } else {
            lyricStart = item?.title?.toInt() ?: 1
            lyricEnd = item?.title?.toInt() ?: 1
        }
        currentLyrics.clear()
        val end = lyricEnd
        val start = lyricStart
        if (start in 1 until end) {
            currentLyrics.addAll(lyrics.subList(start - 1, end))
        } else if (start > 0 && start == end) {
            currentLyrics.addAll(lyrics.subList(start - 1, start))
        }
        if (currentLyrics.size > 0) {
            binding.lyricTv.text = currentLyrics[0]
            binding.lyricTv.visibility = View.VISIBLE
        }
    }

    /** Creates the note and star particle systems */
    private fun createParticleEffects(): List<ParticleSystem> {
        val list = ArrayList<ParticleSystem>()
        // 30 note particles live 1000 ms each. They spread between 220 and 320 degrees, accelerate
        // toward 270, grow to 1.5x over 300 ms and fade in the last 800 ms.
        val noteParticles = ParticleSystem(requireActivity(), 30, R.drawable.icon_music, 1000L)
        noteParticles.setSpeedModuleAndAngleRange(0.0F, 0.12F, 220, 320)
        noteParticles.setAcceleration(0.0003F, 270)
        noteParticles.addModifier(ScaleModifier(1.0F, 1.5F, 0L, 300L))
        noteParticles.setRotationSpeedRange(0.0F, 180.0F)
        noteParticles.setFadeOut(800L, AccelerateInterpolator())
        list.add(noteParticles)
        // 100 star particles use a wider angle range than the notes, 200 to 340 degrees, and scale
        // up to 1.8x.
        val starParticles = ParticleSystem(requireActivity(), 100, R.drawable.icon_position, 1000L)
        starParticles.setSpeedModuleAndAngleRange(0.0F, 0.15F, 200, 340)
        starParticles.setAcceleration(0.0003F, 270)
        starParticles.addModifier(ScaleModifier(1.0F, 1.8F, 0L, 300L))
        starParticles.setFadeOut(800L, AccelerateInterpolator())
        list.add(starParticles)
        return list
    }

    /** Shows the note-based progress as a percentage */
    private fun updateNoteProgress() {
        if (isNoteProgressEnabled) {
            val total = totalNotesInSong
            // A total of zero skips the update, which avoids division by zero.
            if (total > 0) {
                // Multiplying before dividing keeps integer precision: 45 of 120 notes gives 4500
                // / 120 = 37. The clamp caps the value at 100 when played notes exceed the total.
                val percent = (noteBasedProgress * 100 / total).coerceIn(0, 100)
                runIfAlive {
                    binding.skbProgress?.progress = percent
                    Logger.d("Note-based progress updated: $noteBasedProgress/$totalNotesInSong = $percent%")
                }
            }
        }
    }
}
