/*
 * Shows one course unit: it requests the unit detail for courseId and shows the empty view in its
 * loading state, with the player and scroll content hidden. The view model's LiveData result then
 * switches the screen. On success it starts the unit video and fills three optional sections, and
 * each section is hidden when its group is null. On error it shows the empty view's error state
 * and a toast. The error view's reload click repeats the loading state and the request, and the
 * video player is paused, resumed and released with the activity lifecycle.
 */
package cn.ixdalia.pianist.activity

import android.text.TextUtils
import android.view.View
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.adapter.CourseNotationAdapter
import cn.ixdalia.pianist.adapter.CoursePracticeSheetAdapter
import cn.ixdalia.pianist.adapter.HomeSheetNewAdapter
import cn.ixdalia.pianist.databinding.ActivityCourseUnitDetailBinding
import cn.ixdalia.pianist.model.GameViewModel
import cn.ixdalia.pianist.pojo.CourseUnitDetailBean
import cn.ixdalia.pianist.pojo.Result
import cn.ixdalia.pianist.video.VideoPlayerConfig
import cn.ixdalia.pianist.video.VideoView
import cn.ixdalia.pianist.video.controller.CourseVideoController
import cn.ixdalia.pianist.widget.ScrollGridLayoutManager
import cn.ixdalia.pianist.widget.ScrollLinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import org.koin.androidx.viewmodel.ext.android.getViewModel
import app.player.VideoViewHolder
import app.util.showToastFromActivity

/**
 * 课程单元详情页
 */
@Route(path = "/pop/CourseUnitDetail")
class YaYaCourseUnitDetailActivity : BaseVMActivity2_0<GameViewModel, ActivityCourseUnitDetailBinding>() {

    /**
     * Filled from the "id" intent extra by the generated injector. If the extra is absent it stays
     * empty, and that empty id is still passed to the request.
     */
    @Autowired(name = "id")
    @JvmField
    var courseId: String = ""

    private val practiceSheetAdapter = CoursePracticeSheetAdapter()

    private val recommendSheetAdapter = HomeSheetNewAdapter()

    private val notationAdapter = CourseNotationAdapter()

    override fun createBinding(): ActivityCourseUnitDetailBinding {
        return ActivityCourseUnitDetailBinding.inflate(layoutInflater)
    }

    override fun createViewModel() = getViewModel<GameViewModel>()

    override fun getLayoutId(): Int {
        return R.layout.activity_course_unit_detail
    }

    override fun setupData() {
        // Each emission sets the whole screen state. Results other than Success or Error are
        // ignored, which leaves the current view, such as loading, in place.
        viewModel.courseUnitDetailLiveData.observe(this) {
            when (it) {
                is Result.Success -> {
                    // The video starts before the sections are bound. A null or empty URL starts
                    // nothing, but the player is still made visible.
                    playVideo(it.data.video)
                    bindCourseUnitDetail(it.data)
                    binding.emptyView.visibility = View.GONE
                    binding.videoPlayer.visibility = View.VISIBLE
                    binding.scrollView.visibility = View.VISIBLE
                }
                is Result.Error -> {
                    binding.emptyView.visibility = View.VISIBLE
                    binding.videoPlayer.visibility = View.GONE
                    binding.scrollView.visibility = View.GONE
                    binding.emptyView.showError()
                    showToastFromActivity(this, it.exception.message)
                }
                else -> {}
            }
        }
    }

    override fun setupViews() {
        // The reload click also calls this, so each call issues a fresh request whose result
        // arrives through the observer registered in setupData.
        viewModel.getYaYaUnitDetails(courseId)
    }

    override fun setupListeners() {
        binding.practiceSheetRv.adapter = practiceSheetAdapter
        binding.practiceSheetRv.layoutManager = ScrollLinearLayoutManager(this)

        binding.recommendSheetRv.adapter = recommendSheetAdapter
        binding.recommendSheetRv.layoutManager = ScrollLinearLayoutManager(this)

        binding.notationsSheetRv.adapter = notationAdapter
        // Three columns of notation items. Nested scrolling is turned off so this grid does not
        // run its own nested scroll.
        binding.notationsSheetRv.layoutManager = ScrollGridLayoutManager(this, 3)
        binding.notationsSheetRv.isNestedScrollingEnabled = false

        // Initial loading state: only the empty view shows until the first result arrives.
        binding.emptyView.visibility = View.VISIBLE
        binding.videoPlayer.visibility = View.GONE
        binding.scrollView.visibility = View.GONE
        binding.emptyView.showLoading()
        setupVideoPlayer(binding.videoPlayer)
        setListeners()
    }

    private fun bindCourseUnitDetail(planDetail: CourseUnitDetailBean) {
        binding.titleTv.text = planDetail.course_order_title ?: ""
        binding.courseTitleTv.text = planDetail.title
        binding.subTitleTv.text = planDetail.sub_title

        // All three sections follow the same rule. A non-null group clears its adapter before
        // adding items, so binding again replaces the list rather than appending to it, while a
        // null group hides that section's views.
        planDetail.practiceSheets?.let {
            binding.practiceSheetRv.visibility = View.VISIBLE
            binding.practiceTitleTv.visibility = View.VISIBLE
            practiceSheetAdapter.clear()
            practiceSheetAdapter.addAll(it.items)
            binding.practiceTitleTv.text = it.title
        } ?: kotlin.run {
            binding.practiceSheetRv.visibility = View.GONE
            binding.practiceTitleTv.visibility = View.GONE
        }

        planDetail.recommendSheets?.let {
            binding.recommendTitleTv.visibility = View.VISIBLE
            binding.recommendSheetRv.visibility = View.VISIBLE
            binding.recommendTitleTv.text = it.title
            recommendSheetAdapter.clear()
            recommendSheetAdapter.addAll(it.items)
        } ?: kotlin.run {
            binding.recommendTitleTv.visibility = View.GONE
            binding.recommendSheetRv.visibility = View.GONE
        }

        planDetail.notations?.let {
            binding.notationRl.visibility = View.VISIBLE
            binding.notationsSheetRv.visibility = View.VISIBLE
            binding.notationsTitleTv.text = it.title
            binding.notationsSubTitleTv.text = it.subTitle
            notationAdapter.clear()
            notationAdapter.addAll(it.items)
        } ?: kotlin.run {
            binding.notationRl.visibility = View.GONE
            binding.notationsSheetRv.visibility = View.GONE
        }
    }

    private fun setListeners() {
        binding.backIv.setOnClickListener { finish() }
        binding.emptyView.setOnErrorReloadClick {
            binding.emptyView.visibility = View.VISIBLE
            binding.videoPlayer.visibility = View.GONE
            binding.scrollView.visibility = View.GONE
            binding.emptyView.showLoading()
            setupViews()
        }
    }

    private fun setupVideoPlayer(videoPlayer: VideoView) {
        val playerConfig: VideoPlayerConfig = VideoPlayerConfig.PlayerConfigBuilder()
            .defaults()
            .build()
        videoPlayer.setPlayerConfig(playerConfig)
        videoPlayer.setScreenScale(3)
        val controller = CourseVideoController(this)
        controller.setTitle("")
        videoPlayer.setVideoController(controller)
    }

    private fun playVideo(video: String?) {
        // TextUtils.isEmpty treats null and "" alike, so neither one sets a URL or starts
        // playback.
        if (!TextUtils.isEmpty(video)) {
            binding.videoPlayer.setUrl(video)
            binding.videoPlayer.start()
        }
    }

    override fun onResume() {
        super.onResume()
        // Pairs with the pause in onPause, so playback continues when the activity returns to the
        // foreground.
        binding.videoPlayer.resume()
    }

    override fun onBackPressed() {
        // While the shared holder reports playback, the back press is consumed and the activity
        // stays open. The back press only reaches the default handling once nothing is playing.
        if (!VideoViewHolder.getInstance().isPlaying) {
            super.onBackPressed()
        }
    }

    override fun onPause() {
        super.onPause()
        binding.videoPlayer.pause()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases both the shared holder's player and this view's own player.
        VideoViewHolder.getInstance().release()
        binding.videoPlayer.release()
    }
}
