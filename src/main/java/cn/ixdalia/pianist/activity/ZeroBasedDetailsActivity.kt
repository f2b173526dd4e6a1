/*
 * Shows the details of one lesson unit (a video, a sheet card and tip text) fetched through
 * CourseViewModel by unitId. Each fetch starts from loadDetails or the retry dialog, and its
 * Result arrives through the zeroBasedDetails observer set in setupData. That observer fills the
 * views, switches between the empty view and the scroll view, and stores the sheet, play and video
 * URIs. The click listeners and the retry dialog read those stored URIs later, while the player is
 * configured once in setupListeners and follows the activity lifecycle.
 */
package cn.ixdalia.pianist.activity

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.ViewGroup
import androidx.lifecycle.Observer
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.databinding.ActivityZeroBasedDetailsBinding
import cn.ixdalia.pianist.event.UserEvent
import cn.ixdalia.pianist.model.CourseViewModel
import cn.ixdalia.pianist.pojo.Result
import cn.ixdalia.pianist.pojo.ZeroBasedDetailsBean
import cn.ixdalia.pianist.video.VideoPlayerConfig
import cn.ixdalia.pianist.video.VideoView
import cn.ixdalia.pianist.video.controller.CourseVideoController
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import device.DeviceUtils
import app.dialog.PopAlertDialog
import org.koin.androidx.viewmodel.ext.android.getViewModel
import app.player.VideoViewHolder
import app.router.PopRouter
import app.util.loadUrlRounded
import app.util.postToast

@Route(path = "/pop/zbLessonDetail")
class ZeroBasedDetailsActivity :
    BaseVMActivity2_0<CourseViewModel, ActivityZeroBasedDetailsBinding>() {
    /**
     * Injected by ARouter from the route extra named unitId, and passed as is to every details
     * request.
     */
    @Autowired(name = "unitId")
    @JvmField
    var unitId: String = ""

    @Autowired(name = "title")
    @JvmField
    var title: String = ""

    /**
     * Holds the last non-null video URI from a successful result, and the retry dialog checks it
     * to choose between reloading the player and fetching again.
     */
    private var videoUri: String? = ""
    private var detailsBean: ZeroBasedDetailsBean? = null
    /**
     * Both sheetUri and playUri stay null until the first success, so taps on the card or play
     * icon before then pass null to PopRouter.navigate.
     */
    private var sheetUri: String? = null
    private var playUri: String? = null
    private val loadingDialog by lazy {
        PopAlertDialog(this)
    }

    override fun isBackgroundHidden(): Boolean = true


    override fun isBackgroundEnabled(): Boolean = false

    /**
     * Any user event triggers a fresh fetch of the unit details.
     */
    override fun onUserEvent(event: UserEvent) {
        loadDetails()
    }

    private fun loadDetails() {
        viewModel.getZeroBasedDetailsUnits(unitId)
    }

    override fun createBinding(): ActivityZeroBasedDetailsBinding {
        return ActivityZeroBasedDetailsBinding.inflate(layoutInflater)
    }

    override fun createViewModel(): CourseViewModel {
        return getViewModel()
    }

    override fun setupViews() {
    }

    private fun setupPlayer(videoPlayer: VideoView) {
        val onInfoListener =
            VideoPlayerConfig.PlayerConfigBuilder()
                .enableCache()
                .autoRotate()
                .build()
        videoPlayer.setPlayerConfig(onInfoListener)
        val controller = CourseVideoController(this)
        controller.setTitle("")
        controller.setZeroFullScreen(true)
        videoPlayer.setVideoController(controller)
    }

    override fun setupListeners() {
        // Posted so it runs after layout, and pushes the title bar below the status bar by setting
        // its top margin to statusBarHeight.
        binding.titleLayout.post {
            val height = statusBarHeight
            val params = binding.titleLayout.layoutParams as ViewGroup.MarginLayoutParams
            params.topMargin = height
            binding.titleLayout.layoutParams = params
        }
        // Sets a fixed player height in pixels: 1200 when DeviceUtils.isTablet is true, otherwise
        // 1720.
        binding.videoPlayer.layoutParams.height = if (DeviceUtils.isTablet(this)) {
            1200
        } else {
            1720
        }
        // The page starts in the loading state with the content hidden until the observer gets a
        // result.
        binding.emptyView.visibility = ViewGroup.VISIBLE
        binding.scrollView.visibility = ViewGroup.GONE
        binding.titleText.text = title
        binding.emptyView.showLoading()
        // Restores the same loading state before retrying, so the Success branch can swap the
        // views back again.
        binding.emptyView.setOnErrorReloadClick {
            binding.emptyView.visibility = ViewGroup.VISIBLE
            binding.scrollView.visibility = ViewGroup.GONE
            binding.emptyView.showLoading()
            loadDetails()
        }
        binding.backIcon.setOnClickListener {
            finish()
        }
        binding.reloadVideoIcon.setOnClickListener {
            showErrorDialog()
        }
        binding.cardLayout.setOnClickListener {
            binding.videoPlayer.pause()
            PopRouter.navigate(sheetUri)
        }
        binding.sheetPlayIcon.setOnClickListener {
            binding.videoPlayer.pause()
            PopRouter.navigate(playUri)
        }
        // Retry the video when one is set, otherwise load the details again
        loadingDialog.setOnOkClickListener {
            // A null or empty videoUri falls back to the details request, and otherwise the player
            // runs start, pause and reload in that order.
            if (videoUri?.isNotEmpty() == true) {
                binding.videoPlayer.start()
                binding.videoPlayer.pause()
                binding.videoPlayer.reload()
            } else {
                viewModel.getZeroBasedDetailsUnits(unitId)
            }
        }
        setupPlayer(binding.videoPlayer)
    }

    private fun showErrorDialog() {
        loadingDialog.show()
        loadingDialog.setIconResource(R.drawable.icon_oops)
        loadingDialog.setMessage(getString(R.string.reload_tips))
        loadingDialog.setOkText(getString(R.string.reload))
    }

    @SuppressLint("SetTextI18n")
    override fun setupData() {
        viewModel.zeroBasedDetails.observe(
            this, Observer {
                when (it) {
                    is Result.Success -> {
                        detailsBean = it.data
                        sheetUri = it.data.sheet.uri
                        playUri = it.data.sheet.play
                        // A null videoUri leaves both the stored URI and the player source
                        // unchanged.
                        it.data.videoUri?.let { uri ->
                            videoUri = uri
                            setVideoUrl(uri)
                        }
                        binding.videoTitleText.text = it.data.sheet.title
                        binding.mainTitleText.text = it.data.sheet.title
                        binding.authorText.text = it.data.sheet.author
                        // Rejoin the tip lines, without a trailing line break
                        var res = ""
                        val split = it.data.tip.split("\n")
                        // For example, tip "a\nb" splits into [a, b] and is rebuilt as a, a
                        // newline, then b, while an empty tip gives one empty element and an empty
                        // result.
                        split.indices.forEach { i ->
                            res += if (i != split.size - 1) {
                                val s = split[i] + "\n"
                                s
                            } else {
                                val s = split[i]
                                s
                            }
                        }
                        binding.knowledgeText.text = res
                        binding.starText.text = it.data.sheet.star.toString()
                        // Passes 12 to loadUrlRounded together with a default cover drawable.
                        binding.icon.loadUrlRounded(
                            it.data.sheet.cover,
                            R.drawable.icon_cover_default_bg,
                            12
                        )
                        binding.emptyView.visibility = ViewGroup.GONE
                        binding.scrollView.visibility = ViewGroup.VISIBLE
                        binding.videoTitleText.visibility = ViewGroup.VISIBLE
                    }

                    is Result.Error -> {
                        // On failure the empty view shows its error state, whose reload click
                        // retries, and the exception message is posted as a toast.
                        binding.emptyView.visibility = ViewGroup.VISIBLE
                        binding.scrollView.visibility = ViewGroup.GONE
                        binding.videoTitleText.visibility = ViewGroup.GONE
                        binding.emptyView.showError()
                        postToast(this, it.exception.message)
                    }
                }
            })
    }

    private fun setVideoUrl(url: String?) {
        // A null or empty URL is skipped, so any earlier URL stays on the player.
        if (!TextUtils.isEmpty(url)) {
            binding.videoPlayer.setUrl(url)
        }
    }

    override fun onBackPressed() {
        // Back presses are ignored while the shared VideoViewHolder reports playing.
        if (!VideoViewHolder.getInstance().isPlaying) {
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases both the shared holder instance and this activity's own player.
        VideoViewHolder.getInstance().release()
        binding.videoPlayer.release()
    }

    override fun onPause() {
        super.onPause()
        binding.videoPlayer.pause()
    }

    override fun onResume() {
        super.onResume()
        // Every resume fetches the details again, so coming back from the sheet or play screens
        // refreshes the page, then the player paused in onPause is resumed.
        loadDetails()
        binding.videoPlayer.resume()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_zero_based_details
    }

}
