/*
 * Shows one course's detail page, driven by CourseViewModel. The course is fetched on every resume
 * and every user event, and each observed result rebuilds the intro and notice web views, trailer
 * player, unit catalog and buy bar. For a course not yet bought, every unit starts checked and the
 * bar offers the whole course; unchecking units switches payMode and selectedUnitId to a single
 * unit. Paying goes from the buy button through PayDialog to requestBuy, and the observed order is
 * sent to WeChat or Alipay according to payWay. A payment callback with a non-null code reloads
 * the details.
 */
package cn.ixdalia.pianist.fragment

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.GridLayoutManager
import dialog.LoadingDialog
import app.dialog.PayDialog
import app.player.VideoViewHolder
import app.router.PopRouter
import app.share.ShareHelper
import app.util.dpToPx
import app.util.formatNumber
import app.util.showToastFromFragment
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.adapter.CourseCatalogAdapter
import cn.ixdalia.pianist.adapter.CourseShowVideoAdapter
import cn.ixdalia.pianist.databinding.ActivityCourseDetailsBinding
import cn.ixdalia.pianist.event.UserEvent
import cn.ixdalia.pianist.model.CourseViewModel
import cn.ixdalia.pianist.pojo.CourseDetailsBean
import cn.ixdalia.pianist.pojo.CourseUnit
import cn.ixdalia.pianist.pojo.PayOrderBean
import cn.ixdalia.pianist.pojo.Result
import cn.ixdalia.pianist.video.VideoPlayerConfig
import cn.ixdalia.pianist.video.VideoView
import cn.ixdalia.pianist.video.controller.CourseVideoController
import cn.ixdalia.pianist.widget.ScrollLinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import fragment.FragmentStack
import fragment.TaggedFragment
import navigation.DefaultNavigationCallback
import org.koin.androidx.viewmodel.ext.android.getViewModel

/**
 * As a TaggedFragment, it uses the "tag" argument read in initView as the key that onDestroyView
 * removes from FragmentStack.
 */
class CourseDetailsFragment : BaseVMFragment2_0<CourseViewModel, ActivityCourseDetailsBinding>(),
    TaggedFragment {

    /**
     * initView overwrites this from the "id" argument, so it is "" when that argument is missing.
     */
    @Autowired(name = "id")
    @JvmField
    var courseId: String = ""

    private val catalogAdapter = CourseCatalogAdapter()

    private val videoAdapter = CourseShowVideoAdapter()

    /**
     * Holds the chosen price truncated to an Int, so 69.9 becomes 69; it is set to 0 when nothing
     * is chosen.
     */
    private var selectedCount:Int = 0

    /**
     * Last URL handed to the player; the share button does nothing while it is null or empty.
     */
    private var videoUrl: String? = null

    private var courseTitle: String? = null

    /**
     * Set in startPay before the order request and read in onPayResult to pick the payment SDK; a
     * value matching neither constant leaves the order unhandled.
     */
    private var payWay: String? = null

    /**
     * Whole-course price from the last successful details result, 0.0 until one arrives.
     */
    private var price:Double = 0.0

    /**
     * Source of the buy-record and free-draw URLs; while it is null, the pop pages receive null
     * URLs.
     */
    private var details: CourseDetailsBean? = null

    /**
     * The two toggle handlers read these flags to choose which branch to run, and each branch
     * writes the opposite value, so taps alternate.
     */
    private var videoExpanded: Boolean = true
    private var introCollapsed: Boolean = true

    private val wechatPayWay: String = "wechat"

    private val alipayPayWay: String = "alipay"

    // 2: the whole course is bought, 1: a single unit is bought
    private var payMode: Int = 2

    /**
     * Holds courseId in whole-course mode and one unit id in single mode; an empty value makes
     * payCourse refuse to open the pay dialog.
     */
    private var selectedUnitId: String = ""

    private var tag: String? = ""

    /**
     * Lazy, so requireContext runs only on first use after attachment and not while the fragment
     * is being constructed.
     */
    private val payDialog: PayDialog by lazy {
        PayDialog(requireContext())
    }

    private val waitDialog: LoadingDialog by lazy {
        LoadingDialog(requireContext())
    }

    companion object {
        /**
         * The bundle should carry "id" and "tag", which initView reads with requireArguments.
         */
        fun newInstance(params: Bundle): CourseDetailsFragment {
            val fragment = CourseDetailsFragment()
            fragment.arguments = params
            return fragment
        }
    }

    override fun createViewModel(): CourseViewModel {
        return getViewModel()
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ActivityCourseDetailsBinding {
        return ActivityCourseDetailsBinding.inflate(inflater, container, false)
    }

    /**
     * Starts in the loading state: the empty view shows a spinner, while the content and buy bar
     * stay hidden until onDetailsResult succeeds.
     */
    override fun initView() {
        tag = requireArguments().getString("tag")
        courseId = requireArguments().getString("id") ?: ""
        binding.emptyView.visibility = View.VISIBLE
        binding.swipeRefreshLayout.visibility = View.GONE
        binding.buyLl.visibility = View.GONE
        binding.emptyView.showLoading()
        binding.emptyView.setOnErrorReloadClick { onErrorReload() }
        binding.backIv.setOnClickListener { onPrimaryClick(it) }
        binding.buyTv.setOnClickListener { onPayClick(it) }
        binding.moreCourseInfoLl.setOnClickListener { onIntroToggleClick(it) }
        binding.courseBuyRecordRl.setOnClickListener { onJoinClick(it) }
        binding.courseFreeTv.setOnClickListener { onReceiveClick(it) }
        // Each check change reprices the selection from all adapter items; posting the refresh
        // lets it run after the current callback instead of while RecyclerView may be laying out.
        catalogAdapter.checkedChangeListener = {
            updateSelectedPrice(catalogAdapter.items)
            binding.courseCatalogRv.post { catalogAdapter.notifyDataSetChanged() }
        }
        binding.courseVideoTv.setOnClickListener { onShareClick(it) }
        // Opens the catalog pop page for the tapped unit, carrying its title, unit id, price and
        // this course's id.
        catalogAdapter.setItemClickListener { _, data ->
            ARouter.getInstance()
                .build("/pop/CourseCatalog")
                .withString("title", data.title)
                .withString("courseId", courseId)
                .withString("unitId", data.unitId)
                .withDouble("price", data.price)
                .navigation(requireContext(), DefaultNavigationCallback())
        }
        binding.swipeRefreshLayout.setOnRefreshListener { onRefresh() }
        binding.videoArrowFl.setOnClickListener { onVideoToggleClick(it) }
        // Both web views get transparent backgrounds so the page background shows through.
        binding.courseInfoWb.setBackgroundColor(Color.TRANSPARENT)
        binding.courseInfoWb.background?.alpha = 0
        binding.courseTipWb.setBackgroundColor(Color.TRANSPARENT)
        binding.courseTipWb.background?.alpha = 0
        binding.courseCatalogRv.adapter = catalogAdapter
        binding.courseCatalogRv.layoutManager = ScrollLinearLayoutManager(requireContext())
        binding.showVideoRv.layoutManager = GridLayoutManager(requireContext(), 3)
        binding.showVideoRv.adapter = videoAdapter
        setupVideoPlayer(binding.videoPlayer)
    }

    override fun onSetup() {

    }

    /**
     * Releases the shared VideoViewHolder as well as this player, then drops this fragment's tag
     * from FragmentStack.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        VideoViewHolder.getInstance().release()
        binding.videoPlayer.release()
        FragmentStack.removeFragment(tag)
    }

    override fun onPause() {
        super.onPause()
        binding.videoPlayer.pause()
    }

    /**
     * Refetches on every resume, so purchase state is read again each time the page comes back to
     * the front.
     */
    override fun onResume() {
        super.onResume()
        loadDetails()
        binding.videoPlayer.resume()
    }

    private fun loadDetails() {
        viewModel.getCourseUnits(courseId)
    }

    /**
     * Only acts when the params are LinearLayout.LayoutParams; otherwise nothing changes,
     * including introCollapsed. It sets the intro height to 0dp, shows the fold background, resets
     * the arrow rotation and clears the flag.
     */
    private fun expandIntro() {
        val params = binding.courseInfoWb.layoutParams
        if (params is LinearLayout.LayoutParams) {
            params.height = dpToPx(0).toInt()
            binding.courseInfoWb.layoutParams = params
            binding.infoFoldBg.visibility = View.VISIBLE
            binding.courseInfoIv.rotation = 0f
            introCollapsed = false
            binding.infoMoreTv.text = getString(R.string.show_all)
        }
    }

    /**
     * Restores wrap-content height, hides the fold background, rotates the arrow 180° and sets the
     * flag, under the same LayoutParams check.
     */
    private fun collapseIntro() {
        val params = binding.courseInfoWb.layoutParams
        if (params is LinearLayout.LayoutParams) {
            params.height = LinearLayout.LayoutParams.WRAP_CONTENT
            binding.courseInfoWb.layoutParams = params
            binding.infoFoldBg.visibility = View.GONE
            binding.courseInfoIv.rotation = 180f
            introCollapsed = true
            binding.infoMoreTv.text = getString(R.string.close)
        }
    }

    /**
     * Example with units at 30, 40 and 50 and a course price of 99. Checking all three totals 120,
     * shows a 21.0 saving and selects the whole course (payMode 2). Checking only 30 and 40 shows
     * "¥ 70" with payMode 1 and keeps only the first checked unit's id.
     */
    @SuppressLint("SetTextI18n")
    private fun updateSelectedPrice(units: List<CourseUnit>) {
        if (units.isNotEmpty()) {
            val selUnits = ArrayList<CourseUnit>()
            units.forEach {
                if (it.checked) {
                    selUnits.add(it)
                }
            }
            if (selUnits.isNotEmpty()) {
                // reduce has no initial value but is safe here, because the list was just checked
                // to be non-empty.
                val totalPrice = selUnits.asSequence().map { it.price }.reduce { acc, v -> acc + v }
                // All units checked means the whole course is bought at its own price instead of
                // the sum.
                if (selUnits.size == catalogAdapter.items.size) {
                    binding.discountTipIv.visibility = View.VISIBLE
                    binding.discountTipIv.text = buildGroupPriceText(totalPrice - price)
                    binding.buyTv.text = "¥ ${price} 购买全部课程"
                    selectedCount = price.toInt()
                    payMode = 2
                    selectedUnitId = courseId
                } else {
                    binding.buyTv.text = "¥ ${totalPrice.formatNumber()} ${getString(R.string.course_selected)}"
                    selectedCount = totalPrice.toInt()
                    binding.discountTipIv.visibility = View.GONE
                    payMode = 1
                    selectedUnitId = selUnits.first().unitId
                }
            } else {
                binding.buyTv.text = "¥ 0 ${getString(R.string.course_selected)}"
                selectedCount = 0
                selectedUnitId = ""
            }
        } else {
            binding.buyTv.text = "¥ 0 ${getString(R.string.course_selected)}"
            selectedCount = 0
        }
    }

    /**
     * payWay must be recorded before the request so that onPayResult can route the returned order.
     */
    private fun startPay(kind: String, unitId: String, mode: Int) {
        payWay = kind
        viewModel.requestBuy(kind, unitId, mode)
    }

    /**
     * Only the saving segment gets the color span; SPAN_EXCLUSIVE_INCLUSIVE would also color text
     * appended after it. The parameter shadows the field and receives a price difference, so 21.0
     * renders as "立省￥21.0".
     */
    private fun buildGroupPriceText(price: Double): SpannableStringBuilder {
        val spanBuilder = SpannableStringBuilder()
        spanBuilder.append("组合购买 ")
        val endIndex = spanBuilder.length
        spanBuilder.append("立省￥$price")
        val endIndex2 = spanBuilder.length
        val colorSpan = ForegroundColorSpan(Color.parseColor("#B60000"))
        spanBuilder.setSpan(colorSpan, endIndex, endIndex2, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
        return spanBuilder
    }

    /**
     * Runs once from initView; the config and controller apply to every URL played later.
     */
    private fun setupVideoPlayer(player: VideoView) {
        val playerConfig = VideoPlayerConfig.PlayerConfigBuilder()
            .defaults()
            .build()
        player.setPlayerConfig(playerConfig)
        player.setScreenScale(3)
        val controller = CourseVideoController(requireContext())
        player.setVideoController(controller)
    }

    /**
     * Returns to the same loading state that initView sets up, then fetches again.
     */
    private fun onErrorReload() {
        binding.emptyView.visibility = View.VISIBLE
        binding.swipeRefreshLayout.visibility = View.GONE
        binding.buyLl.visibility = View.GONE
        binding.emptyView.showLoading()
        loadDetails()
    }

    private fun onPrimaryClick(v: View) {
        closePage()
    }


    /**
     * The listener is set again on each call, so the dialog callback captures the unit and mode
     * current at click time.
     */
    private fun payCourse(unit: String, mode:Int) {
        if (TextUtils.isEmpty(unit)) {
            showToastFromFragment("请选择一件商品")
            return
        }
        payDialog.setOnPayWaySelected { onPayWaySelected(unit, mode, it) }
        payDialog.show()
    }

    private fun collapseVideoList() {
        binding.videoArrowIv.rotation = -90f
        binding.showVideoRv.visibility = View.GONE
        videoExpanded = false
    }

    private fun expandVideoList() {
        binding.videoArrowIv.rotation = 0f
        binding.showVideoRv.visibility = View.VISIBLE
        videoExpanded = true
    }

    /**
     * A null or empty URL leaves the player as it was and keeps the previous videoUrl.
     */
    private fun playVideo(url: String?) {
        if (!TextUtils.isEmpty(url)) {
            this.videoUrl = url
            binding.videoPlayer.setUrl(url)
            binding.videoPlayer.start()
        }
    }

    @SuppressLint("SetTextI18n")
    override fun observeViewModel() {
        // Both observers are bound to viewLifecycleOwner, so they stop when the view is destroyed.
        viewModel.courseDetails.observe(viewLifecycleOwner) { onDetailsResult(it) }
        viewModel.payOrder.observe(viewLifecycleOwner) { onPayResult(it) }
    }

    private fun onPayClick(view: View) {
        payCourse(selectedUnitId, payMode)
    }

    private fun onIntroToggleClick(view: View) {
        if (introCollapsed) {
            expandIntro()
        } else {
            collapseIntro()
        }
    }

    private fun onJoinClick(view: View) {
        ARouter.getInstance()
            .build("/pop/CourseJoin")
            .withString("url", details?.payLogUrl)
            .navigation(requireContext(), DefaultNavigationCallback())
    }

    private fun onReceiveClick(view: View) {
        ARouter.getInstance()
            .build("/pop/ReceiveCourse")
            .withString("url", details?.darwUrl)
            .navigation(requireContext(), DefaultNavigationCallback())
    }

    /**
     * The title may still be null if no result has carried one.
     */
    private fun onShareClick(view: View) {
        if (!TextUtils.isEmpty(videoUrl)) {
            PopRouter.navigate(videoUrl, courseTitle)
        }
    }

    private fun onRefresh() {
        loadDetails()
    }

    private fun onVideoToggleClick(view: View) {
        if (videoExpanded) {
            collapseVideoList()
        } else {
            expandVideoList()
        }
    }

    private fun onPayWaySelected(unit: String, mode:Int, payWay: String) {
        startPay(payWay, unit, mode)
    }

    /**
     * The refresh spinner stops for any result; a result that is neither Success nor Error changes
     * nothing else.
     */
    private fun onDetailsResult(result: Result<CourseDetailsBean>) {
        binding.swipeRefreshLayout.isRefreshing = false
        if (result is Result.Success) {
            details = result.data
            playVideo(result.data.course.videoUrl)
            // A null intro or notice URL is loaded as an empty string.
            binding.courseInfoWb.loadUrl(result.data.course.introUrl ?: "")
            binding.courseTipWb.loadUrl(result.data.course.notice ?: "")
            if (!TextUtils.isEmpty(result.data.course.courseTitle)) {
                binding.titleTv.text = result.data.course.courseTitle
                courseTitle = result.data.course.courseTitle
            }
            price = result.data.course.price
            binding.courseFreeTv.visibility = if (result.data.showFreeDraw) View.VISIBLE else View.GONE
            if (!result.data.isBought) {
                // This local price is the sum of all unit prices and shadows the field; this.price
                // is the whole-course price set just above; with no units the sum is 0. Example:
                // units at 30, 40 and 50 against a course price of 99 give a tip of "立省￥21.0".
                val price = result.data.units.asSequence().map { it.price }.fold(0.0) { acc, v -> acc + v }
                // Units are checked before being added to the adapter, which matches the
                // all-checked case of updateSelectedPrice. The bar state is written directly here
                // rather than through that method.
                result.data.units.forEach { it.checked = true }
                catalogAdapter.isMultiSelect = true
                binding.discountTipIv.visibility = View.VISIBLE
                binding.discountTipIv.text = buildGroupPriceText(price - this.price)
                binding.buyTv.text = "¥ ${this.price} 购买全部课程"
                payMode = 2
                selectedUnitId = courseId
                binding.buyLl.visibility = View.VISIBLE
                binding.courseVideoTv.visibility = View.GONE
                binding.videoPlayer.visibility = View.VISIBLE
            } else {
                // For a bought course, single-selection mode is used, the buy bar and player are
                // hidden, and both player resources are released.
                catalogAdapter.isMultiSelect = false
                binding.discountTipIv.visibility = View.GONE
                payMode = 1
                binding.buyLl.visibility = View.GONE
                binding.courseVideoTv.visibility = View.VISIBLE
                binding.videoPlayer.visibility = View.GONE
                VideoViewHolder.getInstance().release()
                binding.videoPlayer.release()
            }
            // The catalog is replaced in full, so the checked flags set above take effect.
            catalogAdapter.clear()
            catalogAdapter.addAll(result.data.units)

            // When showVideo is null, the video title, arrow and grid keep their earlier state.
            result.data.showVideo?.let {
                binding.videoTitleTv.visibility = View.VISIBLE
                binding.videoArrowIv.visibility = View.VISIBLE
                videoAdapter.clear()
                videoAdapter.addAll(it)
            }

            // Bought courses run expandIntro and fold the video grid; unbought ones run
            // collapseIntro and open the grid.
            if (result.data.isBought) {
                expandIntro()
                collapseVideoList()
            } else {
                collapseIntro()
                expandVideoList()
            }
            binding.emptyView.visibility = View.GONE
            binding.swipeRefreshLayout.visibility = View.VISIBLE
        } else if (result is Result.Error) {
            binding.emptyView.visibility = View.VISIBLE
            binding.swipeRefreshLayout.visibility = View.GONE
            binding.buyLl.visibility = View.GONE
            binding.emptyView.showError()
            showToastFromFragment(result.exception.message)
        }
    }

    /**
     * The two branches differ only in the SDK call. In both, a non-null code reloads the details
     * and the message is shown in either case.
     */
    private fun onPayResult(result: Result<PayOrderBean>) {
        if (result is Result.Success) {
            when {
                payWay != null && wechatPayWay == payWay -> {
                    ShareHelper.payWx(result.data.url) { code, message ->
                        if (code != null) {
                            loadDetails()
                            showToastFromFragment(message)
                        } else {
                            showToastFromFragment(message)
                        }
                        waitDialog.dismiss()
                    }
                }
                payWay != null && alipayPayWay == payWay -> {
                    ShareHelper.aliPay(requireActivity(), result.data.url) { code, message ->
                        if (code != null) {
                            loadDetails()
                            showToastFromFragment(message)
                        } else {
                            showToastFromFragment(message)
                        }
                        waitDialog.dismiss()
                    }
                }
            }
        } else if (result is Result.Error) {
            showToastFromFragment(result.exception.message)
            // this error code opens the sign-in page
            if (result.code == Result.RESULT_LOGIN_TIMEOUT_CODE) {
                ARouter.getInstance()
                    .build("/pop/signIn")
                    .withTransition(R.anim.slide_bottom_up, R.anim.slide_up_bottom)
                    .navigation(requireContext(), DefaultNavigationCallback())
            }
        }
    }

    /**
     * Any user event refetches the course, so purchase state follows the current user.
     */
    override fun onUserEvent(event: UserEvent) {
        loadDetails()
    }
}
