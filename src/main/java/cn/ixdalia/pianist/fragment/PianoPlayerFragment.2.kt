package cn.ixdalia.pianist.fragment

import android.animation.ValueAnimator
import android.content.res.Resources
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.view.animation.Animation
import android.widget.PopupWindow
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.databinding.FragmentPianoPlayerBinding
import cn.ixdalia.pianist.midi.MidiSequence
import cn.ixdalia.pianist.model.SheetViewModel
import cn.ixdalia.pianist.model.UserViewModel
import cn.ixdalia.pianist.pojo.LayoutStyle
import cn.ixdalia.pianist.pojo.LeftChordAnchor
import cn.ixdalia.pianist.pojo.LyricsBean
import cn.ixdalia.pianist.pojo.MineBean
import cn.ixdalia.pianist.pojo.PlayProgressBean
import cn.ixdalia.pianist.pojo.Result
import cn.ixdalia.pianist.pojo.SheetProgress
import cn.ixdalia.pianist.pojo.StageItem
import cn.ixdalia.pianist.pojo.UploadLogBean
import cn.ixdalia.pianist.widget.PlaySingKeyboardView
import app.dialog.BackgroundAnimator
import render.PlaybackListener
import app.dialog.PopAlertDialog
import app.dialog.PromptPianoDialog
import fragment.TaggedFragment
import app.log.PreferenceStore
import util.animatePropertyWithDefaults
import util.loadUrlWithTransformation
import util.showDialogFragment
import util.showFragmentToast

class PianoPlayerFragment : BaseVMFragment2_0<SheetViewModel, FragmentPianoPlayerBinding>(),
    TaggedFragment {
    private var pendingRefresh = false
    private var playProgress: PlayProgressBean? = null
    private var dialog: PromptPianoDialog? = null
    private var playListener: PlaybackListener? = null
    private var cursorIndex = 0
    private var autoScroll = false
    private var singKeyboardView: PlaySingKeyboardView? = null
    private var onPlayStarted = false
    private var midiSequence: MidiSequence? = null
    private lateinit var userViewModel: UserViewModel
    private var isLooping = false
    private var findNextStageItem = false
    private var isRecording = false
    private var popupWindow: PopupWindow? = null
    private var fadeInAnimation: Animation? = null
    private var fadeOutAnimation: Animation? = null
    private var lyricsShown = false
    private var playbackRate = 0.0
    private var lastPosition = 0
    private var currentPart = 0
    private var sheetProgress: SheetProgress? = null
    private var sheetRaw: String? = null
    private var layoutStyle: LayoutStyle? = null
    private var hand = 0

    // 2 after a successful upload, -1 after a failed one
    private var uploadState = 0
    private var progressBean: PlayProgressBean? = null
    private var stageItem: StageItem? = null
    private var sheetTitle: String? = null
    private var sheetId: String? = null
    private var isPracticeMode = false
    private var hideSkin = false
    private var chordAnchors: List<LeftChordAnchor> = ArrayList()
    private var authorName: String? = null
    private var indicatorType: String? = null
    private var blurSkinUrl: String? = null
    private var isSingMode = false
    private var vipLevel = 0
    private val animationHelper: BackgroundAnimator by lazy { BackgroundAnimator() }
    private val renderer: PopAlertDialog by lazy { PopAlertDialog(requireContext()) }
    /**
     * Bound to the main looper, so delayed panel actions run on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    private var lyricLines: List<String> = ArrayList()

    companion object {
        const val PLAY_FRAGMENT_TAG = "play_fragment_tag"
    }

    private fun hideNmnPanel() {
        binding.nmnRl.animatePropertyWithDefaults(
            binding.nmnRl, "translationY",
            floatArrayOf(0.0f, binding.nmnRl.height.toFloat() + binding.bottomBar.height), 600L
        )
    }

    /**
     * Offset is panel height plus bottom bar height, so the panel sits fully below the bar, e.g.
     * 300 + 120 = 420 px. Both heights are 0 before layout, which leaves the panel in place.
     */
    private fun placeLyricsPanelBelow() {
        binding.lyricsRl.translationY =
            binding.lyricsRl.height.toFloat() + binding.bottomBar.height
    }

    private fun onLyricsToggleClick() {
        if (findNextStageItem) {
            binding.nmnRl.animatePropertyWithDefaults(
                binding.nmnRl, "translationY",
                floatArrayOf(binding.nmnRl.height.toFloat() + binding.bottomBar.height, 0.0f), 600L
            )
            // Delay equals the 600 ms panel animation, so the lyrics panel starts moving only
            // after the NMN animation finishes.
            handler.postDelayed({ hideLyricsPanel() }, 600L)
        } else {
            binding.lyricsRl.animatePropertyWithDefaults(
                binding.lyricsRl, "translationY",
                floatArrayOf(0.0f, binding.lyricsRl.height.toFloat() + binding.bottomBar.height), 600L
            )
        }
        findNextStageItem = false
        lyricsShown = true
        binding.lyricsRl.visibility = View.VISIBLE

        binding.nmnImage.setImageResource(R.drawable.sheet_lyric_icon)
        binding.nmnImage.background =
            ContextCompat.getDrawable(requireContext(), R.drawable.circle_main_color_bg)
        PreferenceStore.getInstance().put("show_nmn", false)
        PreferenceStore.getInstance().put("show_lyrics", true)
        // Throws if the popup was never created; these handlers assume the popup that triggered
        // them is still held.
        popupWindow!!.dismiss()
    }

    /**
     * The switch from a programmatic uncheck below would fire its listener, so the listener is
     * detached first and rebound by bindCheckedListener() afterwards.
     */
    private fun onSingModeChanged(isChecked: Boolean) {
        PreferenceStore.getInstance().put("play_sing_mode", isChecked)
        PreferenceStore.getInstance().put("play_sing_mp_device", isChecked)
        if (isChecked) {
            if (binding.leftChordSimpleToggle.isChecked) {
                // Remove the listener before setting isChecked so this uncheck does not run the
                // user-toggle callback.
                binding.leftChordSimpleToggle.setOnCheckedChangeListener(null)
                binding.leftChordSimpleToggle.isChecked = false
                binding.sequencePlayerView.setLeftChordMode(false, false)
                bindCheckedListener()
            }
        }
    }

    private fun hideLyricsPanel() {
        binding.lyricsRl.animatePropertyWithDefaults(
            binding.lyricsRl, "translationY",
            floatArrayOf(0.0f, binding.lyricsRl.height.toFloat() + binding.bottomBar.height), 600L
        )
    }

    private fun placeNmnPanelBelow() {
        binding.nmnRl?.translationY =
            binding.nmnRl.height.toFloat() + binding.bottomBar.height
    }

    private fun onPanelCloseClick() {
        if (findNextStageItem) {
            binding.nmnRl.animatePropertyWithDefaults(
                binding.nmnRl, "translationY",
                floatArrayOf(binding.nmnRl.height.toFloat() + binding.bottomBar.height, 0.0f), 600L
            )
        }
        if (lyricsShown) {
            binding.lyricsRl.animatePropertyWithDefaults(
                binding.lyricsRl, "translationY",
                floatArrayOf(binding.lyricsRl.height.toFloat() + binding.bottomBar.height, 0.0f), 600L
            )
        }
        lyricsShown = false
        findNextStageItem = false
        binding.nmnImage.setImageResource(R.drawable.sheet_gone_icon)
        binding.nmnImage.background =
            ContextCompat.getDrawable(requireContext(), R.drawable.circle_apha_bg)
        PreferenceStore.getInstance().put("show_nmn", false)
        PreferenceStore.getInstance().put("show_lyrics", false)
        // Only category 13 also clears the "show_ancient_poetry_lyrics" preference.
        if (sheetProgress?.category_id == 13) {
            PreferenceStore.getInstance().put("show_ancient_poetry_lyrics", false)
        }
        popupWindow!!.dismiss()
    }

    /**
     * Dismissing the dialog also closes this screen.
     */
    private fun onDialogDismissed() {
        finish()
    }

    private fun refreshSheetProgress() {
        updateSheetProgress(sheetProgress, sheetRaw, layoutStyle, stageItem, true)
    }

    /**
     * Assumes the parent is a RelativeLayout and the animator yields Int values; other types throw
     * ClassCastException.
     */
    private fun onBubbleHeightChanged(bubbleView: RelativeLayout, animation: ValueAnimator) {
        val lp: RelativeLayout.LayoutParams =
            bubbleView.layoutParams as RelativeLayout.LayoutParams
        lp.height = animation.animatedValue as Int
        // Reassigning layoutParams requests a new layout so the new height takes effect.
        bubbleView.layoutParams = lp
    }

    private fun onBubbleCornerChanged(
        bubbleView: RelativeLayout,
        width: Float,
        animation: ValueAnimator
    ) {
        // The animated value is in dp and is converted to pixels with system display metrics, e.g.
        // 8 dp at density 2.0 gives 16 px.
        val cornerRadius = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            animation.animatedValue as Float,
            Resources.getSystem().displayMetrics
        )
        bubbleView.background = animationHelper.createBackground(
            width, width, cornerRadius, cornerRadius
        )
    }

    /**
     * lyricLines is replaced before parseRange() and refreshLyricLines() run.
     */
    private fun onLyricsResult(result: Result<LyricsBean>) {
        if (result is Result.Success) {
            lyricLines = result.data.lyrics
            parseRange()
            refreshLyricLines()
        } else if (result is Result.Error) {
            showFragmentToast(result.exception.message)
        }
    }

    /**
     * All progress fields are replaced before refreshStage() runs, so the refresh uses the new
     * progress.
     */
    private fun onUploadLogResult(result: Result<UploadLogBean>) {
        if (result is Result.Success) {
            // A success with no progress keeps the previous progress data.
            if (result.data.progress != null) {
                resolveLeftChordAnchors(result.data.progress)
                playProgress = result.data.progress
                progressBean = result.data.progress
                sheetProgress = playProgress?.sheet
                sheetRaw = playProgress?.raw
                indexStageItems()
            }
            if (pendingRefresh) {
                // The flag is cleared before refreshing, so one pending request leads to one
                // refresh.
                pendingRefresh = false
                refreshStage()
            }
            uploadState = 2
        } else if (result is Result.Error) {
            showFragmentToast(result.exception.message)
            uploadState = -1
            // Only this error code offers a retry dialog; other errors show just the toast.
            if (result.code == 44467) {
                // Confirming runs refreshStage() again; cancelling only closes the dialog.
                renderer.setOnConfirmListener { refreshStage() }
                renderer.setOnCancelListener { renderer.dismiss() }
                renderer.show()
                renderer.setIcon(R.drawable.icon_oops)
                renderer.setMessage(getString(R.string.upload_fail))
                renderer.setConfirmText(getString(R.string.play_again))
            }
        }
    }

    private fun onChooseToneClick() {
        getChooseToneDialog().showDialogFragment(childFragmentManager, "chooseTone")
    }

    private fun onUserInfoResult(result: Result<MineBean>) {
        if (result is Result.Success) {
            // A missing user counts as level -1, which takes the non-VIP branch.
            val level = result.data.user?.vip_level ?: -1
            vipLevel = level
            if (level > 0) {
                binding.vipIv?.visibility = View.GONE
                userViewModel.refreshVipState()
            } else {
                binding.vipIv?.visibility = View.VISIBLE
                // The skin image loads only when skins are not hidden and the style supplies a
                // non-empty image URL.
                if (!hideSkin) {
                    val image = progressBean?.layoutStyle?.drawStyle?.backgroundStyle?.image
                    if (!TextUtils.isEmpty(image)) {
                        binding.skinIv.loadUrlWithTransformation(
                            progressBean?.layoutStyle?.drawStyle?.backgroundStyle?.image
                        )
                        binding.skinIv.visibility = View.VISIBLE
                    }
                } else {
                    binding.skinIv.visibility = View.GONE
                }
            }
        }
    }
}
