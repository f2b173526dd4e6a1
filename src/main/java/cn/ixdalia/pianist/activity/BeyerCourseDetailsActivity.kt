/*
 * Shows one lesson's progress screen. It has a top phase with a practice-target progress bar, two
 * middle challenges (excellent and amazing) with progress and reward images, and a list of
 * lower-phase items. onResume, swipe-to-refresh and the error reload all call fetchDetail, and the
 * beyerLessonDetails observer then rebinds every section. Tapping a reward image on a succeeded
 * challenge calls claimReward. The reward observer closes the loading dialog, opens the share
 * dialog and fetches the details again. currentUser is filled separately from UserViewModel and
 * only supplies the nickname in the share dialog.
 */
package cn.ixdalia.pianist.activity

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.text.Html
import android.view.View
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import navigation.DefaultNavigationCallback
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
import app.util.divideOneDecimal
import app.util.dpToPx
import app.util.setCornerBackground
import app.util.setCornerStrokeAlphaBackground
import app.util.showToastFromActivity

@Route(path = "/pop/chargePlay")
class BeyerCourseDetailsActivity :
    BaseVMActivity2_0<CourseViewModel, ActivityBeyerCourseDetailsBinding>() {

    /**
     * Both ids come from route extras named "id" and "courseId". They stay empty strings when not
     * supplied and are passed unchanged to getBeyerLessons.
     */
    @Autowired(name = "id")
    @JvmField
    var lessonId: String = ""

    @Autowired(name = "courseId")
    @JvmField
    var courseId: String = ""

    /**
     * Holds the phaseDown items. Each successful load replaces its whole contents.
     */
    val challengeAdapter = BeyerCourseChallengeAdapter()

    /**
     * Lazy, so the dialog is created on first use. The dismiss call in onDestroy creates it even
     * if it was never shown.
     */
    val loadingDialog: LoadingDialog by lazy {
        LoadingDialog(this)
    }

    val shareDialog: RewardDialog by lazy {
        RewardDialog(this)
    }

    /**
     * Set only when the observer delivers a non-null user, so it keeps the last non-null value. It
     * stays null until user info arrives.
     */
    var currentUser: UserBean? = null

    override fun getLayoutId(): Int = R.layout.activity_beyer_course_details

    override fun createBinding() = ActivityBeyerCourseDetailsBinding.inflate(layoutInflater)

    override fun setupViews() {
        val userViewModel = getViewModel<UserViewModel>()
        userViewModel.getUserInfo()
        userViewModel.userInfo.observe(this) { user ->
            if (user != null) {
                currentUser = user
            }
        }
    }

    /**
     * Starts in the loading state: the empty view is shown and the list is hidden until the first
     * successful result swaps them.
     */
    override fun setupListeners() {
        binding.emptyView.visibility = View.VISIBLE
        binding.swipeRefresh.visibility = View.GONE
        binding.emptyView.showLoading()
        binding.emptyView.setOnErrorReloadClick {
            binding.emptyView.visibility = View.VISIBLE
            binding.swipeRefresh.visibility = View.GONE
            binding.emptyView.showLoading()
            fetchDetail()
        }

        binding.backIv.setOnClickListener { finish() }
        binding.swipeRefresh.setOnRefreshListener {
            fetchDetail()
        }

        binding.courseList.layoutManager = LinearLayoutManager(this)
        binding.courseList.adapter = challengeAdapter
        initProgressStyles()
    }

    override fun createViewModel(): CourseViewModel = getViewModel<CourseViewModel>()

    override fun onDestroy() {
        super.onDestroy()
        loadingDialog.dismiss()
        shareDialog.dismiss()
    }

    /**
     * Fetching here rather than once at creation reloads the details every time the screen returns
     * to the foreground, for example after the web page opened by howToAchieveText.
     */
    override fun onResume() {
        super.onResume()
        fetchDetail()
    }

    override fun setupData() {
        // Stops the refresh spinner for both outcomes, so a pull-to-refresh never stays spinning
        // after a result arrives.
        viewModel.beyerLessonDetails.observe(this) { result ->
            binding.swipeRefresh.isRefreshing = false
            if (result is Result.Success) {
                binding.titleText.text = result.data.top_title
                // Re-registered on each success so the tap always opens the rightTipUri from the
                // latest response.
                binding.howToAchieveText.setOnClickListener {
                    val postcard = ARouter.getInstance().build("/pop/Web")
                    val bundle = Bundle()
                    bundle.putString("title", getString(R.string.how_to_achieve))
                    bundle.putString("url", result.data.phaseTop.rightTipUri)
                    postcard.with(bundle).navigation(this, DefaultNavigationCallback())
                }
                bindTopPhase(result.data.phaseTop)
                bindMidPhase(result.data.phaseMid)
                // Clearing before adding keeps repeated loads from duplicating items.
                challengeAdapter.clear()
                challengeAdapter.addAll(result.data.phaseDown.items)
                binding.emptyView.visibility = View.GONE
                binding.swipeRefresh.visibility = View.VISIBLE
            } else if (result is Result.Error) {
                binding.emptyView.visibility = View.VISIBLE
                binding.swipeRefresh.visibility = View.GONE
                binding.emptyView.showError()
                showToastFromActivity(this, result.exception.message)
            }
        }

        // The loading dialog opened by claimReward is dismissed on every outcome. Success
        // re-fetches so the challenge images reflect the claimed reward.
        viewModel.reward.observe(this) { result ->
            loadingDialog.dismiss()
            if (result is Result.Success) {
                showShareDialog(result.data)
                fetchDetail()
            } else if (result is Result.Error) {
                showToastFromActivity(this, result.exception.message)
            }
        }
    }

    fun fetchDetail() {
        viewModel.getBeyerLessons(courseId, lessonId)
    }

    /**
     * Any showing dialog is dismissed first, so a repeated tap restarts the loading dialog instead
     * of stacking calls to show.
     */
    fun claimReward(id: String) {
        if (loadingDialog.isShowing) {
            loadingDialog.dismiss()
        }
        loadingDialog.show()
        viewModel.beyerReward(id)
    }

    @SuppressLint("SetTextI18n")
    fun bindMidPhase(mid: PhaseMid) {
        // Only a list of exactly two items is bound, with the first item going to the excellent
        // views and the second to the amazing views. Any other size leaves the middle views as
        // they were.
        if (mid.items.size == 2) {
            val first = mid.items.first()
            val second = mid.items.last()
            // 第一个挑战
            binding.excellentRequireText.text = Html.fromHtml(first.require, 0)
            binding.amazingRequireText.text = Html.fromHtml(second.require, 0)
            binding.excellentRewardText.text = first.reward
            // A succeeded challenge shows downTitle and leaves its bar untouched. Otherwise the
            // text reads "achieved" plus the counts, e.g. 3/10. The bar gets 100 times
            // divideOneDecimal(3, 10), so a result of 0.3 gives 30.
            if (first.success) {
                binding.excellentProgressText.text = first.downTitle
            } else {
                binding.excellentProgressText.text =
                    getString(R.string.achieved) + first.myStuffNum + "/" + first.stuffNum
                binding.excellentProgressBar.progress =
                    (100 * first.myStuffNum.divideOneDecimal(first.stuffNum).toFloat()).toFloat()
            }
            // A claimed reward hides the reward image and shows the challenge image instead; an
            // unclaimed one does the reverse.
            if (first.gotReward) {
                binding.excellentRewardImage.visibility = View.GONE
                binding.excellentChallengeImage.visibility = View.VISIBLE
            } else {
                binding.excellentRewardImage.visibility = View.VISIBLE
                binding.excellentChallengeImage.visibility = View.GONE
            }
            // The claim listener is attached only once the challenge is succeeded. It sends that
            // item's rewardLogId.
            if (first.success) {
                binding.excellentRewardImage.setOnClickListener {
                    claimReward(first.rewardLogId)
                }
            }
            // A challenge that is both succeeded and claimed becomes a finished state. The
            // listener is removed, the bar turns INVISIBLE so it still holds its space, and
            // literal backslash-n sequences in downTitle become real line breaks. A 10dp negative
            // bottom margin pulls the text down into the bar's place.
            if (first.gotReward && first.success) {
                binding.excellentRewardImage.setOnClickListener(null)
                binding.excellentProgressBar.visibility = View.INVISIBLE
                binding.excellentRewardImage.visibility = View.GONE
                binding.excellentProgressText.text = first.downTitle.replace("\\n", "\n")
                val layoutParams = binding.excellentProgressText.layoutParams as RelativeLayout.LayoutParams
                layoutParams.bottomMargin = -10.dpToPx().toInt()
            }
            // 第二个挑战
            binding.amazingRewardText.text = second.reward
            // Same rules as the excellent challenge, applied to the second item and the amazing
            // views.
            if (second.success) {
                binding.amazingProgressText.text = second.downTitle
            } else {
                binding.amazingProgressText.text =
                    getString(R.string.achieved) + second.myStuffNum + "/" + second.stuffNum
                binding.amazingProgressBar.progress =
                    (100 * second.myStuffNum.divideOneDecimal(second.stuffNum).toFloat()).toFloat()
            }
            if (second.gotReward) {
                binding.amazingRewardImage.visibility = View.GONE
                binding.amazingChallengeImage.visibility = View.VISIBLE
            } else {
                binding.amazingRewardImage.visibility = View.VISIBLE
                binding.amazingChallengeImage.visibility = View.GONE
            }
            if (second.success) {
                binding.amazingRewardImage.setOnClickListener {
                    claimReward(second.rewardLogId)
                }
            }
            if (second.gotReward && second.success) {
                binding.amazingRewardImage.setOnClickListener(null)
                binding.amazingProgressBar.visibility = View.INVISIBLE
                binding.amazingRewardImage.visibility = View.GONE
                binding.amazingProgressText.text = second.downTitle.replace("\\n", "\n")
                val layoutParams = binding.amazingProgressText.layoutParams as RelativeLayout.LayoutParams
                layoutParams.bottomMargin = -10.dpToPx().toInt()
            }
        }
    }

    @SuppressLint("SetTextI18n")
    fun bindTopPhase(top: PhaseTop) {
        binding.timeText.text = top.practiceTime
        binding.conditionText.text = Html.fromHtml(top.target, 0)
        binding.progressText.text = "${top.myStuffNum}/${top.stuffNum}"
        val progress = top.myStuffNum.divideOneDecimal(top.stuffNum).toFloat()
        binding.notationProgressBar.progress = (100 * progress).toInt()
    }

    /**
     * Each frame is given 6dp for its first four radius values and 0 for the last four. Each
     * layout gets 6dp for all eight, a transparent fill and a 1dp stroke in its frame's colour.
     * The fourth and fifth arguments to setCornerStrokeAlphaBackground are the stroke colour and
     * the value 255.
     */
    fun initProgressStyles() {
        // 优秀顶部
        binding.excellentTopFrame.setCornerBackground(
            floatArrayOf(
                6.dpToPx(), 6.dpToPx(), 6.dpToPx(), 6.dpToPx(),
                0.dpToPx(), 0.dpToPx(), 0.dpToPx(), 0.dpToPx()
            ), Color.parseColor("#FF2EB8FD")
        )
        binding.excellentTopLayout.setCornerStrokeAlphaBackground(
            floatArrayOf(
                6.dpToPx(), 6.dpToPx(), 6.dpToPx(), 6.dpToPx(),
                6.dpToPx(), 6.dpToPx(), 6.dpToPx(), 6.dpToPx()
            ), Color.parseColor("#00000000"), 1.dpToPx().toInt(),
            Color.parseColor("#FF2EB8FD"), 255
        )
        // 惊人顶部
        binding.amazingTopFrame.setCornerBackground(
            floatArrayOf(
                6.dpToPx(), 6.dpToPx(), 6.dpToPx(), 6.dpToPx(),
                0.dpToPx(), 0.dpToPx(), 0.dpToPx(), 0.dpToPx()
            ), Color.parseColor("#FF986BFF")
        )
        binding.amazingTopLayout.setCornerStrokeAlphaBackground(
            floatArrayOf(
                6.dpToPx(), 6.dpToPx(), 6.dpToPx(), 6.dpToPx(),
                6.dpToPx(), 6.dpToPx(), 6.dpToPx(), 6.dpToPx()
            ), Color.parseColor("#00000000"), 1.dpToPx().toInt(),
            Color.parseColor("#FF986BFF"), 255
        )
        // 优秀进度
        binding.excellentProgressBar.apply {
            // Each bar uses its challenge's frame colour for the reached part, over a faint white
            // unreached track.
            setBarHeight(5.dpToPx())
            setReachedBarColor(Color.parseColor("#FF2EB8FD"))
            setUnreachedBarColor(Color.parseColor("#33FFFFFF"))
        }
        // 惊人进度
        binding.amazingProgressBar.apply {
            setBarHeight(5.dpToPx())
            setReachedBarColor(Color.parseColor("#FF986BFF"))
            setUnreachedBarColor(Color.parseColor("#33FFFFFF"))
        }
    }

    /**
     * The dialog is shown before its texts are set. The nickname may be null if user info has not
     * arrived yet.
     */
    fun showShareDialog(content: String) {
        shareDialog.show()
        shareDialog.setTexts(content, currentUser?.nickname)
    }

}
