package cn.ixdalia.pianist.activity

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.text.Html
import android.view.View
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import navigation.DefaultNavigationCallback as RouteCallback
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.adapter.BeyerCourseChallengeAdapter
import cn.ixdalia.pianist.databinding.ActivityBeyerCourseDetailsBinding
import cn.ixdalia.pianist.model.CourseViewModel
import cn.ixdalia.pianist.model.UserViewModel
import cn.ixdalia.pianist.pojo.PhaseMid
import cn.ixdalia.pianist.pojo.PhaseTop
import cn.ixdalia.pianist.pojo.Result
import cn.ixdalia.pianist.pojo.UserBean
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import dialog.LoadingDialog
import app.dialog.RewardDialog
import org.koin.androidx.viewmodel.ext.android.getViewModel
import util.divideOneDecimal
import util.dpToPx
import util.setCornerBackground
import util.setCornerStrokeAlphaBackground
import util.showToastFromActivity

/**
 * Lesson ids arrive as "id" and "courseId" extras and stay empty strings if never injected.
 */
@Route(path = "/pop/chargePlay")
class BeyerCourseDetailsActivity :
    BaseVMActivity2_0<CourseViewModel, ActivityBeyerCourseDetailsBinding>() {

    @Autowired(name = "id")
    @JvmField
    var lessonId: String = ""

    @Autowired(name = "courseId")
    @JvmField
    var courseId: String = ""

    val challengeAdapter = BeyerCourseChallengeAdapter()

    val loadingDialog: LoadingDialog by lazy {
        LoadingDialog(this)
    }

    val shareDialog: RewardDialog by lazy {
        RewardDialog(this)
    }

    /**
     * Holds the last non-null profile and supplies the nickname in the share dialog.
     */
    var currentUser: UserBean? = null

    override fun getLayoutId(): Int = R.layout.activity_beyer_course_details

    override fun createBinding() = ActivityBeyerCourseDetailsBinding.inflate(layoutInflater)

    override fun setupViews() {
        val userViewModel = getViewModel<UserViewModel>()
        userViewModel.fetchUserProfile()
        // A null profile is ignored, so an earlier user is kept.
        userViewModel.userProfile.observe(this) { user ->
            if (user != null) {
                currentUser = user
            }
        }
    }

    override fun setupListeners() {
        // The loading state is shown and content hidden until the first successful detail result.
        binding.statusView.visibility = View.VISIBLE
        binding.refreshLayout.visibility = View.GONE
        binding.statusView.showLoadState()
        binding.statusView.setOnErrorReloadClick {
            binding.statusView.visibility = View.VISIBLE
            binding.refreshLayout.visibility = View.GONE
            binding.statusView.showLoadState()
            setupViews()
        }

        binding.back.setOnClickListener { finish() }
        binding.refreshLayout.setOnRefreshListener {
            fetchDetail()
        }

        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = challengeAdapter
        initProgressStyles()
    }

    override fun createViewModel(): CourseViewModel = getViewModel<CourseViewModel>()

    /**
     * Touching the lazy dialog here creates it even if no reward was ever claimed.
     */
    override fun onDestroy() {
        super.onDestroy()
        loadingDialog.dismiss()
    }

    /**
     * Details are reloaded every time the screen returns, which also performs the first load.
     */
    override fun onResume() {
        super.onResume()
        fetchDetail()
    }

    override fun setupData() {
        // Refreshing stops on every result, success or error.
        viewModel.beyerLessonDetails.observe(this) { result ->
            binding.refreshLayout.isRefreshing = false
            if (result is Result.Success) {
                binding.lessonTitle.text = result.data.top_title
                // The listener is rebound on each result so it opens the latest tip URL.
                binding.how.setOnClickListener {
                    val postcard = ARouter.getInstance().build("/pop/Web")
                    val bundle = Bundle()
                    bundle.putString("title", getString(R.string.how_to_achieve))
                    bundle.putString("url", result.data.phaseTop.rightTipUri)
                    postcard.with(bundle).navigation(this, RouteCallback())
                }
                bindTopPhase(result.data.phaseTop)
                bindMidPhase(result.data.phaseMid)
                // Clearing first keeps repeated loads from duplicating challenge rows.
                challengeAdapter.clear()
                challengeAdapter.addAll(result.data.phaseDown.items)
                binding.statusView.visibility = View.GONE
                binding.refreshLayout.visibility = View.VISIBLE
            } else if (result is Result.Error) {
                // An error hides content even when an earlier load succeeded.
                binding.statusView.visibility = View.VISIBLE
                binding.refreshLayout.visibility = View.GONE
                binding.statusView.errorState()
                showToastFromActivity(this, result.exception.message)
            }
        }

        viewModel.reward.observe(this) { result ->
            loadingDialog.dismiss()
            if (result is Result.Success) {
                showShareDialog(result.data)
                // Reloads so the claimed reward shows as already collected.
                fetchDetail()
            } else if (result is Result.Error) {
                showToastFromActivity(this, result.exception.message)
            }
        }
    }

    fun fetchDetail() {
        viewModel.getBeyerLessons(courseId, lessonId)
    }

    fun claimReward(id: String) {
        // A dialog still showing from an earlier claim is closed before showing again.
        if (loadingDialog.isShowing) {
            loadingDialog.dismiss()
        }
        loadingDialog.show()
        viewModel.beyerReward(id)
    }

    @SuppressLint("SetTextI18n")
    fun bindMidPhase(mid: PhaseMid) {
        // Only exactly two items are rendered: the first fills the excellent views, the second the
        // amazing ones. Any other count leaves those views unchanged.
        if (mid.items.size == 2) {
            val first = mid.items.first()
            val second = mid.items.last()
            // 第一个挑战
            binding.excellentTarget.text = Html.fromHtml(first.require, 0)
            binding.amazingTarget.text = Html.fromHtml(second.require, 0)
            binding.excellentReward.text = first.reward
            // A finished challenge shows its title; otherwise counts and progress, e.g. 3 of 7
            // reads as achieved + "3/7".
            if (first.success) {
                binding.excellentState.text = first.downTitle
            } else {
                binding.excellentState.text =
                    getString(R.string.achieved) + first.myStuffNum + "/" + first.stuffNum
                // If divideOneDecimal returns 0.4, the bar is set to 40.
                binding.excellentProgress.progress =
                    (100 * divideOneDecimal(first.myStuffNum, first.stuffNum).toFloat()).toFloat()
            }
            if (first.gotReward) {
                binding.excellentRewardButton.visibility = View.GONE
                binding.excellentRewardAlreadyButton.visibility = View.VISIBLE
            } else {
                binding.excellentRewardButton.visibility = View.VISIBLE
                binding.excellentRewardAlreadyButton.visibility = View.GONE
            }
            // Tapping claims the reward only once the challenge is met.
            if (first.success) {
                binding.excellentRewardButton.setOnClickListener {
                    claimReward(first.rewardLogId)
                }
            }
            // Claimed and met: the button is disabled and hidden, and the bar is made invisible so
            // it keeps its space.
            if (first.gotReward && first.success) {
                binding.excellentRewardButton.setOnClickListener(null)
                binding.excellentProgress.visibility = View.INVISIBLE
                binding.excellentRewardButton.visibility = View.GONE
                // Literal backslash-n sequences from the title become real line breaks.
                binding.excellentState.text = first.downTitle.replace("\\n", "\n")
                val layoutParams = binding.excellentState.layoutParams as RelativeLayout.LayoutParams
                // A negative 10dp bottom margin moves the state text down into the freed bar area.
                layoutParams.bottomMargin = -10.dpToPx().toInt()
            }
            // 第二个挑战
            binding.amazingReward.text = second.reward
            if (second.success) {
                binding.amazingState.text = second.downTitle
            } else {
                binding.amazingState.text =
                    getString(R.string.achieved) + second.myStuffNum + "/" + second.stuffNum
                binding.amazingProgress.progress =
                    (100 * divideOneDecimal(second.myStuffNum, second.stuffNum).toFloat()).toFloat()
            }
            if (second.gotReward) {
                binding.amazingRewardButton.visibility = View.GONE
                binding.amazingRewardAlreadyButton.visibility = View.VISIBLE
            } else {
                binding.amazingRewardButton.visibility = View.VISIBLE
                binding.amazingRewardAlreadyButton.visibility = View.GONE
            }
            if (second.success) {
                binding.amazingRewardButton.setOnClickListener {
                    claimReward(second.rewardLogId)
                }
            }
            if (second.gotReward && second.success) {
                binding.amazingRewardButton.setOnClickListener(null)
                binding.amazingProgress.visibility = View.INVISIBLE
                binding.amazingRewardButton.visibility = View.GONE
                binding.amazingState.text = second.downTitle.replace("\\n", "\n")
                val layoutParams = binding.amazingState.layoutParams as RelativeLayout.LayoutParams
                layoutParams.bottomMargin = -10.dpToPx().toInt()
            }
        }
    }

    @SuppressLint("SetTextI18n")
    fun bindTopPhase(top: PhaseTop) {
        binding.practiceTime.text = top.practiceTime
        binding.practiceTarget.text = Html.fromHtml(top.target, 0)
        // Raw counts, e.g. "3/7".
        binding.currentProgress.text = "${top.myStuffNum}/${top.stuffNum}"
        val progress = divideOneDecimal(top.myStuffNum, top.stuffNum).toFloat()
        // A result of 0.4 gives a progress of 40.
        binding.practiceProgress.progress = (100 * progress).toInt()
    }

    /**
     * Excellent widgets use #FF2EB8FD and amazing ones #FF986BFF for header and reached bar.
     * Unreached bars are white at alpha 0x33.
     */
    fun initProgressStyles() {
        // 优秀顶部
        binding.excellentTopFl.setCornerBackground(
            floatArrayOf(
                6.dpToPx(), 6.dpToPx(), 6.dpToPx(), 6.dpToPx(),
                0.dpToPx(), 0.dpToPx(), 0.dpToPx(), 0.dpToPx()
            ), Color.parseColor("#FF2EB8FD")
        )
        // A transparent fill with a 1dp stroke in the header colour.
        binding.excellentTopLl.setCornerStrokeAlphaBackground(
            floatArrayOf(
                6.dpToPx(), 6.dpToPx(), 6.dpToPx(), 6.dpToPx(),
                6.dpToPx(), 6.dpToPx(), 6.dpToPx(), 6.dpToPx()
            ), Color.parseColor("#00000000"), 1.dpToPx().toInt(),
            Color.parseColor("#FF2EB8FD"), 255
        )
        // 惊人顶部
        binding.amazingTopFl.setCornerBackground(
            floatArrayOf(
                6.dpToPx(), 6.dpToPx(), 6.dpToPx(), 6.dpToPx(),
                0.dpToPx(), 0.dpToPx(), 0.dpToPx(), 0.dpToPx()
            ), Color.parseColor("#FF986BFF")
        )
        binding.amazingTopLl.setCornerStrokeAlphaBackground(
            floatArrayOf(
                6.dpToPx(), 6.dpToPx(), 6.dpToPx(), 6.dpToPx(),
                6.dpToPx(), 6.dpToPx(), 6.dpToPx(), 6.dpToPx()
            ), Color.parseColor("#00000000"), 1.dpToPx().toInt(),
            Color.parseColor("#FF986BFF"), 255
        )
        // 优秀进度
        binding.excellentProgress.apply {
            setBarHeight(5.dpToPx())
            setReachedBarColor(Color.parseColor("#FF2EB8FD"))
            setUnreachedBarColor(Color.parseColor("#33FFFFFF"))
        }
        // 惊人进度
        binding.amazingProgress.apply {
            setBarHeight(5.dpToPx())
            setReachedBarColor(Color.parseColor("#FF986BFF"))
            setUnreachedBarColor(Color.parseColor("#33FFFFFF"))
        }
    }

    fun showShareDialog(content: String) {
        shareDialog.show()
        // The nickname is null when no profile has loaded yet.
        shareDialog.setTexts(content, currentUser?.nickname)
    }

}
