/*
 * Shows one course's details screen: it loads the course by its injected id through the view model
 * and renders the intro and notice web pages, a preview video, the unit catalog and sample videos.
 * Loading starts from onResume, pull-to-refresh, the error retry and user events, and every result
 * passes through handleCourseResult. That method also picks the purchase mode: group purchase with
 * all units pre-checked when the course is not bought, single-unit mode when it is. Checking units
 * calls updateSelectedUnits, which keeps payMode, purchaseCourseId and the buy button text in
 * step, and the buy button hands those two values to the pay dialog. submitPayment records payWay
 * before requesting the order, so handlePayResult, fed by the payOrder observer, knows whether to
 * start WeChat or Alipay payment.
 */
package cn.ixdalia.pianist.activity

import android.annotation.SuppressLint
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.GridLayoutManager
import dialog.LoadingDialog
import app.dialog.PayDialog
import app.media.CourseVideoHelper
import app.player.VideoViewHolder
import navigation.DefaultNavigationCallback
import app.share.ShareHelper
import app.util.dpToPx
import app.util.formatNumber
import app.util.showToastFromActivity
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
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import org.koin.androidx.viewmodel.ext.android.getViewModel

/**
 * Routed at this path; the caller passes the course id as the "id" extra, which the generated
 * injector copies into courseId.
 */
@Route(path = "/pop/PianoCourseUnits")
class CourseDetailsActivity :
    BaseVMActivity2_0<CourseViewModel, ActivityCourseDetailsBinding>() {

    /**
     * Latest successful course result; the purchase-record and free-claim clicks read their URLs
     * from it, and before the first load those URLs are null.
     */
    private var courseDetails: CourseDetailsBean? = null

    // 视频地址
    var previewVideoUrl: String? = null

    // 课程标题
    var courseTitle: String? = null

    /**
     * Filled from the "id" intent extra, empty when it is absent; every loadCourse call and every
     * group purchase use it.
     */
    @Autowired(name = "id")
    @JvmField
    var courseId: String = ""

    private val catalogAdapter = CourseCatalogAdapter()
    private val showVideoAdapter = CourseShowVideoAdapter()

    private var catalogVisible = true
    private var introExpanded = true

    /**
     * The way the pay dialog reports is compared against these keys; payWay holds the last chosen
     * one so handlePayResult can branch on it when the order arrives later.
     */
    private val wechatPayWay = "wechat"
    private val alipayPayWay = "alipay"
    private var payWay: String? = null
    /**
     * Whole-course price from the last load; group purchase charges it, and the discount tip is
     * the sum of unit prices minus it.
     */
    private var coursePrice = 0.0

    // 组合购买 or 单节购买
    private var payMode = 2

    /**
     * Product id given to the pay dialog: courseId in group mode, the last checked unit's unitId
     * in single mode, and empty when nothing is selected, which makes a buy tap only show a toast.
     */
    private var purchaseCourseId = ""
    /**
     * Selected total truncated to a whole number, e.g. 99.9 becomes 99.
     */
    private var totalPrice = 0

    // Dialogs
    private val payDialog by lazy {
        // Built on first use, so neither dialog exists until it is needed.
        PayDialog(this)
    }
    private val loadingDialog by lazy {
        LoadingDialog(this)
    }

    override fun createBinding(): ActivityCourseDetailsBinding =
        ActivityCourseDetailsBinding.inflate(layoutInflater)

    override fun createViewModel(): CourseViewModel = getViewModel()

    override fun getLayoutId(): Int = R.layout.activity_course_details

    override fun setupViews() {}

    @SuppressLint("SetTextI18n")
    override fun setupData() {
        // Both observers are bound once here; results of every later loadCourse or requestBuy call
        // arrive through them.
        viewModel.courseDetails.observe(this) { result ->
            handleCourseResult(result)
        }
        viewModel.payOrder.observe(this) { result ->
            handlePayResult(result)
        }
    }

    /**
     * Any user event refetches the course so purchase state and prices match the current user.
     */
    override fun onUserEvent(event: UserEvent) {
        loadCourse()
    }

    override fun setupListeners() {
        // Start in the loading state: content and buy bar stay hidden until handleCourseResult
        // succeeds.
        binding.emptyView.visibility = View.VISIBLE
        binding.swipeRefreshLayout.visibility = View.GONE
        binding.buyLl.visibility = View.GONE
        binding.emptyView.showLoading()

        binding.emptyView.setOnErrorReloadClick { onErrorRetry() }
        binding.backIv.setOnClickListener { onBackClick(it) }
        binding.buyTv.setOnClickListener { onPurchaseClick(it) }
        binding.courseBuyRecordRl.setOnClickListener { onPayLogClick(it) }
        binding.courseFreeTv.setOnClickListener { onReceiveClick(it) }
        // Runs when a unit's check changes; it recomputes price and mode from all items, then
        // posts the full refresh to the view's message queue so it runs after the current event
        // handling instead of inside it.
        catalogAdapter.checkedChangeListener = {
            updateSelectedUnits(catalogAdapter.items)
            binding.courseCatalogRv.post {
                catalogAdapter.notifyDataSetChanged()
            }
        }
        // Tapping a unit opens its catalog page with the unit's title, id and price plus the
        // course id.
        catalogAdapter.setItemClickListener { _, data ->
            ARouter.getInstance().build("/pop/CourseCatalog")
                .withString("title", data.title)
                .withString("courseId", courseId)
                .withString("unitId", data.unitId)
                .withDouble("price", data.price)
                .navigation(this, DefaultNavigationCallback())
        }
        binding.swipeRefreshLayout.setOnRefreshListener { onRefresh() }
        binding.courseVideoTv.setOnClickListener { onShareClick(it) }
        binding.videoArrowFl.setOnClickListener { onCatalogToggleClick(it) }

        // 去除webview的背景
        binding.courseInfoWb.setBackgroundColor(Color.TRANSPARENT)
        // Both the background color and the drawable alpha are cleared so the page behind shows
        // through the web views.
        binding.courseInfoWb.getBackground()?.alpha = 0

        binding.courseTipWb.setBackgroundColor(Color.TRANSPARENT)
        binding.courseTipWb.getBackground()?.alpha = 0

        // The catalog uses the custom linear manager; sample videos are laid out three per row.
        binding.courseCatalogRv.adapter = catalogAdapter
        binding.courseCatalogRv.layoutManager = ScrollLinearLayoutManager(this)
        binding.showVideoRv.layoutManager = GridLayoutManager(this, 3)
        binding.showVideoRv.adapter = showVideoAdapter
        setupVideoPlayer(binding.videoPlayer)
    }

    // 显示或隐藏视频列表
    private fun hideCatalog() {
        // An arrow rotated by -90 degrees marks the folded state; catalogVisible records it for
        // the toggle.
        binding.videoArrowIv.rotation = -90f
        binding.showVideoRv.visibility = View.GONE
        catalogVisible = false
    }

    private fun showCatalog() {
        binding.videoArrowIv.rotation = 0f
        binding.showVideoRv.visibility = View.VISIBLE
        catalogVisible = true
    }

    /**
     * The player gets caching and player-manager registration from the config, then the course
     * controller; setupListeners calls this once.
     */
    private fun setupVideoPlayer(player: VideoView) {
        val config = VideoPlayerConfig.PlayerConfigBuilder()
            .enableCache()
            .addToPlayerManager()
            .build()
        player.setPlayerConfig(config)
        player.setScreenScale(3)
        player.setVideoController(CourseVideoController(this))
    }

    // 课程数据结果处理
    private fun handleCourseResult(result: Result<CourseDetailsBean>) {
        // The spinner is stopped first so it ends on both success and error.
        binding.swipeRefreshLayout.isRefreshing = false

        when (result) {
            is Result.Success -> {
                courseDetails = result.data
                // Playback starts only when the course has a video URL, because playVideo ignores
                // empty ones.
                playVideo(result.data.course.videoUrl)
                // A null intro or notice loads an empty URL.
                binding.courseInfoWb.loadUrl(result.data.course.introUrl ?: "")
                binding.courseTipWb.loadUrl(result.data.course.notice ?: "")
                // A blank title keeps the previous header text and courseTitle.
                if (!TextUtils.isEmpty(result.data.course.courseTitle)) {
                    binding.titleTv.text = result.data.course.courseTitle
                    courseTitle = result.data.course.courseTitle
                }
                coursePrice = result.data.course.price

                binding.courseFreeTv.visibility =
                    if (result.data.showFreeDraw) View.VISIBLE else View.GONE
                // The purchase-record row shows only when a log URL exists.
                binding.courseBuyRecordRl.visibility = if (result.data.payLogUrl.isNullOrEmpty()) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
                // 未购买课程
                if (!result.data.isBought) {
                    // This local shadows the field and only feeds the tip: units priced 30, 40 and
                    // 50 sum to 120.0, and with coursePrice 100.0 the tip reads 立省￥20.0.
                    val totalPrice: Double =
                        result.data.units.asSequence().map { it.price }.fold(0.0) { it1, it2 ->
                            it1 + it2
                        }

                    // Not bought: every unit starts checked, so the screen opens in group mode,
                    // matching the "buy all" button text.
                    for (unit in result.data.units) {
                        unit.checked = true
                    }
                    catalogAdapter.isMultiSelect = true

                    binding.discountTipIv.visibility = View.VISIBLE
                    binding.discountTipIv.text = buildGroupPriceText(totalPrice - coursePrice)

                    binding.buyTv.text = "¥ $coursePrice 购买全部课程"
                    payMode = BUY_MODE_GROUP
                    // A group purchase buys the whole course by its own id.
                    purchaseCourseId = courseId
                    binding.buyLl.visibility = View.VISIBLE

                    // The open-preview entry is hidden and the inline player shown while the
                    // course is not bought.
                    binding.courseVideoTv.visibility = View.GONE
                    binding.videoPlayer.visibility = View.VISIBLE
                } else {
                    // 已购买课程
                    catalogAdapter.isMultiSelect = false
                    binding.discountTipIv.visibility = View.GONE
                    // Bought: single mode, no buy bar, and the inline player is hidden and
                    // released through both the shared holder and the view, which stops the
                    // playback playVideo started above.
                    payMode = BUY_MODE_SINGLE
                    binding.buyLl.visibility = View.GONE

                    binding.courseVideoTv.visibility = View.VISIBLE
                    binding.videoPlayer.visibility = View.GONE
                    VideoViewHolder.getInstance().release()
                    binding.videoPlayer.release()
                }
                // Units are replaced rather than appended, so refreshes do not duplicate rows.
                catalogAdapter.clear()
                catalogAdapter.addAll(result.data.units)

                // 未购买则展开全部
                if (result.data.isBought) {
                    // Bought courses open with the intro collapsed and the sample list folded;
                    // unbought ones show both in full.
                    collapseIntro()
                } else {
                    expandIntro()
                }

                // 未购买则展开全部
                if (result.data.isBought) {
                    // 折叠视频列表
                    hideCatalog()
                } else {
                    // 展示视频列表
                    showCatalog()
                }
                // The sample header and arrow only become visible here; a null list leaves them as
                // they were.
                if (result.data.showVideo != null) {
                    binding.videoTitleTv.visibility = View.VISIBLE
                    binding.videoArrowIv.visibility = View.VISIBLE
                    showVideoAdapter.clear()
                    result.data.showVideo?.let { showVideoAdapter.addAll(it) }
                }

                // Content replaces the empty view only after all of the above has been applied.
                binding.emptyView.visibility = View.GONE
                binding.swipeRefreshLayout.visibility = View.VISIBLE
            }

            is Result.Error -> {
                // An error shows the reloadable error view, hides the buy bar and toasts the
                // exception message.
                binding.emptyView.visibility = View.VISIBLE
                binding.swipeRefreshLayout.visibility = View.GONE
                binding.buyLl.visibility = View.GONE
                binding.emptyView.showError()
                showToastFromActivity(this, result.exception.message)
            }
        }
    }

    /**
     * 支付订单处理
     */
    private fun handlePayResult(result: Result<PayOrderBean>) {
        when (result) {
            is Result.Success -> {
                // Branches on the way stored by submitPayment; any other value does nothing.
                when (payWay) {
                    wechatPayWay -> {
                        // 触发微信支付
                        ShareHelper.payWx(result.data.url) { respCode, respMsg ->
                            when (respCode) {
                                // A null response code counts as not completed and only shows the
                                // message; otherwise the course reloads so the bought state
                                // updates.
                                null -> {
                                    showToastFromActivity(this, respMsg)
                                }

                                else -> {
                                    loadCourse() // 刷新课程列表
                                    showToastFromActivity(this, respMsg)
                                }
                            }
                            // Dismissed inside the SDK callback for both outcomes.
                            loadingDialog.dismiss()
                        }
                    }

                    alipayPayWay -> {
                        ShareHelper.aliPay(this, result.data.url) { aliPayResultBean, errMsg ->
                            when (aliPayResultBean) {
                                // Same rule as for WeChat: a null result bean means no reload.
                                null -> {
                                    showToastFromActivity(this, errMsg)
                                }

                                else -> {
                                    loadCourse() // 刷新课程列表
                                    showToastFromActivity(this, errMsg)
                                }
                            }
                            loadingDialog.dismiss()
                        }
                    }
                }
            }

            is Result.Error -> {
                showToastFromActivity(this, result.exception.message)
                // The not-logged-in code opens sign-in sliding up from the bottom; other errors
                // only show the toast.
                if (result.code == CODE_NO_LOGIN) {
                    val postcard = ARouter.getInstance().build("/pop/signIn")
                        .withTransition(R.anim.slide_bottom_up, R.anim.slide_up_bottom)
                    postcard.navigation(this, DefaultNavigationCallback())
                }
            }
        }
    }

    // 购买按钮点击
    private fun onPurchaseClick(view: View) {
        // pay
        showPayDialog(purchaseCourseId, payMode)
    }

    // 错误视图重新刷新数据的点击
    private fun onErrorRetry() {
        // Same loading state as at start, set before refetching.
        binding.emptyView.visibility = View.VISIBLE
        binding.swipeRefreshLayout.visibility = View.GONE
        binding.buyLl.visibility = View.GONE
        binding.emptyView.showLoading()
        loadCourse()
    }

    // 返回按钮
    private fun onBackClick(view: View) {
        finish()
    }

    // 购买记录
    private fun onPayLogClick(view: View) {
        // Navigates only when a record URL exists.
        if (!TextUtils.isEmpty(courseDetails?.payLogUrl)) {
            ARouter.getInstance().build("/pop/CourseJoin")
                .withString("url", courseDetails?.payLogUrl)
                .navigation(this, DefaultNavigationCallback())
        }
    }

    // 领取课程
    private fun onReceiveClick(view: View) {
        // The claim page gets darwUrl as it stands, which is null before the first successful
        // load.
        ARouter.getInstance().build("/pop/ReceiveCourse")
            .withString("url", courseDetails?.darwUrl)
            .navigation(
                this,
                DefaultNavigationCallback()
            )
    }

    // 下拉刷新数据
    private fun onRefresh() {
        loadCourse()
    }

    private fun onShareClick(view: View) {
        // Opens the preview only after playVideo has stored a URL.
        if (!TextUtils.isEmpty(previewVideoUrl)) {
            CourseVideoHelper.open(previewVideoUrl, courseTitle)
        }
    }

    // 点击视频列表箭头
    private fun onCatalogToggleClick(view: View) {
        // Toggles between the two states using the flag set by hideCatalog and showCatalog.
        if (catalogVisible) {
            hideCatalog()
        } else {
            showCatalog()
        }
    }

    private fun collapseIntro() {
        // Only LinearLayout params are adjusted; under any other parent the intro, label and flag
        // stay unchanged.
        val params1 = binding.courseInfoWb.layoutParams
        if (params1 != null && params1 is LinearLayout.LayoutParams) {
            // Zero height hides the web view entirely, while the fold background and the show-all
            // label invite expanding.
            params1.height = 0.dpToPx().toInt()
            binding.courseInfoWb.layoutParams = params1

            binding.infoFoldBg.visibility = View.VISIBLE
            binding.courseInfoIv.rotation = 0f
            introExpanded = false
            binding.infoMoreTv.text = getString(R.string.show_all)
        }
    }

    private fun expandIntro() {
        val param1 = binding.courseInfoWb.layoutParams
        if (param1 != null && param1 is LinearLayout.LayoutParams) {
            // Wrap content lets the web view grow to its page height.
            param1.height = ViewGroup.LayoutParams.WRAP_CONTENT
            binding.courseInfoWb.layoutParams = param1
            binding.infoFoldBg.visibility = View.GONE
            binding.courseInfoIv.rotation = 180f
            introExpanded = true
            binding.infoMoreTv.text = getString(R.string.close)
        }
    }

    private fun loadCourse() {
        // The result comes back through the courseDetails observer.
        viewModel.getCourseUnits(courseId)
    }

    @SuppressLint("SetTextI18n")
    private fun updateSelectedUnits(units: List<CourseUnit>) {
        // Both empty cases show ¥ 0 and reset the total.
        if (units.isEmpty()) {
            binding.buyTv.text = "¥ 0 " + getString(R.string.course_selected)
            totalPrice = 0
        } else {
            val selectedUnits: MutableList<CourseUnit> = mutableListOf()
            for (unit in units) {
                if (unit.checked) {
                    selectedUnits.add(unit)
                }
            }
            if (selectedUnits.isEmpty()) {
                binding.buyTv.text = "¥ 0 " + getString(R.string.course_selected)
                totalPrice = 0
                purchaseCourseId = ""
            } else {
                // reduce needs a non-empty list, which the check above guarantees.
                val totalPrice: Double =
                    selectedUnits.asSequence().map { it.price }.reduce { it1, it2 -> it1 + it2 }
                // All checked means group purchase at coursePrice. Otherwise, e.g. checking the
                // units priced 30 and 40 out of three shows a total of 70 in single mode and buys
                // the later of the two in list order.
                if (selectedUnits.size == catalogAdapter.items.size) {
                    binding.discountTipIv.visibility = View.VISIBLE
                    binding.discountTipIv.text = buildGroupPriceText(totalPrice - coursePrice)

                    binding.buyTv.text = "¥ $coursePrice 购买全部课程"
                    // The group total is the course price truncated, not the sum of unit prices.
                    this.totalPrice = coursePrice.toInt()
                    payMode = BUY_MODE_GROUP
                    purchaseCourseId = courseId
                } else {
                    binding.buyTv.text =
                        "¥ ${totalPrice.formatNumber()} " + getString(R.string.course_selected)
                    this.totalPrice = totalPrice.toInt()

                    binding.discountTipIv.visibility = View.GONE
                    payMode = BUY_MODE_SINGLE
                    // Only one product id can be sent, so the last checked unit in list order is
                    // the one bought.
                    purchaseCourseId = selectedUnits.last().unitId
                }
            }
        }
    }

    private fun playVideo(videoUrl: String?) {
        // A null or empty URL leaves the previous preview URL and the player untouched.
        if (!TextUtils.isEmpty(videoUrl)) {
            previewVideoUrl = videoUrl
            binding.videoPlayer.setUrl(videoUrl)
            binding.videoPlayer.start()
        }
    }

    override fun onBackPressed() {
        // While the shared player reports playing, back presses are ignored and the activity stays
        // open.
        if (!VideoViewHolder.getInstance().isPlaying) {
            super.onBackPressed()
        }
    }

    /**
     * Both the shared holder and the view's player are released after the base teardown.
     */
    override fun onDestroy() {
        super.onDestroy()
        VideoViewHolder.getInstance().release()
        binding.videoPlayer.release()
    }

    override fun onPause() {
        super.onPause()
        binding.videoPlayer.pause()
    }

    /**
     * Reloads on every resume, including returns from payment or sign-in pages, and resumes the
     * playback paused in onPause.
     */
    override fun onResume() {
        super.onResume()
        loadCourse()
        binding.videoPlayer.resume()
    }

    private fun showPayDialog(productId: String, type: Int) {
        // An empty id, e.g. with all units unchecked, stops with a toast.
        if (TextUtils.isEmpty(productId)) {
            showToastFromActivity(this, "请选择一件商品")
            return
        }
        // The listener is replaced on each show so it captures the current product id and mode.
        payDialog.setOnPayWayClickListener { payWay ->
            submitPayment(payWay, productId, type)
        }
        payDialog.show()
    }

    // 购买
    private fun submitPayment(payWay: String, productId: String, type: Int) {
        // Stored before the request so handlePayResult can choose the payment SDK when payOrder
        // emits.
        this.payWay = payWay
        viewModel.requestBuy(payWay, productId, type)
    }

    /**
     * 构建组合购买提示文本
     *
     * @param discount 优惠金额
     *
     * @return 组合购买提示文本
     */
    private fun buildGroupPriceText(discount: Double): SpannableStringBuilder {
        val spannableStringBuilder = SpannableStringBuilder()
        spannableStringBuilder.append("组合购买 ")
        // The span starts after the "组合购买 " prefix and runs to the current end, so a discount of
        // 20.0 gives "组合购买 立省￥20.0" with only "立省￥20.0" in red; EXCLUSIVE_INCLUSIVE would also
        // color text appended at the end.
        val leftIndex = spannableStringBuilder.length
        spannableStringBuilder.append("立省￥${discount}")
        val rightIndex = spannableStringBuilder.length
        spannableStringBuilder.setSpan(
            ForegroundColorSpan(Color.parseColor("#B60000")),
            leftIndex,
            rightIndex,
            Spanned.SPAN_EXCLUSIVE_INCLUSIVE
        )
        return spannableStringBuilder
    }

    /**
     * The mode constants are sent as the type to requestBuy, and payMode starts in group mode; the
     * login code is compared with the error result's code.
     */
    companion object {

        // 直接购买整个课程
        private const val BUY_MODE_GROUP = 2

        // 购买单节课
        private const val BUY_MODE_SINGLE = 1

        // 去登录
        private const val CODE_NO_LOGIN = -89898
    }
}
