/*
 * Shows one course unit's lesson catalog, its goal and key-point panels and a purchase flow. Every
 * load goes through loadCatalog, which is started by onResume, user events, pull-to-refresh and
 * the error reload button; results come back through the courseCatalog LiveData that setupData
 * observes and uses to redraw the screen. The latest catalog is kept in course, and the click
 * handlers read it to decide whether lesson or PDF navigation may start. Buying runs from the buy
 * button to the pay dialog to startPay, which stores payWay before requestBuy so the payOrder
 * observer can choose the WeChat or Alipay call.
 */
package cn.ixdalia.pianist.activity

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.adapter.CatalogAdapter
import cn.ixdalia.pianist.databinding.ActivityCourseCatalogBinding
import cn.ixdalia.pianist.event.UserEvent
import cn.ixdalia.pianist.model.CourseViewModel
import cn.ixdalia.pianist.pojo.CourseCatalogBean
import cn.ixdalia.pianist.pojo.Result
import cn.ixdalia.pianist.widget.ScrollLinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import app.router.RouterConfig
import com.alibaba.android.arouter.launcher.ARouter
import dialog.LoadingDialog
import app.dialog.PayDialog
import org.koin.androidx.viewmodel.ext.android.getViewModel
import navigation.DefaultNavigationCallback
import app.share.ShareHelper
import app.util.dpToPx
import app.util.showToast

/**
 * Opened through ARouter at this path; the four Autowired fields below receive the route extras of
 * the same names.
 */
@Route(path = "/pop/CourseCatalog", extras = RouterConfig.LIMIT)
class CourseCatalogActivity : BaseVMActivity2_0<CourseViewModel, ActivityCourseCatalogBinding>() {

    /**
     * JvmField exposes a plain field, which ARouter's Autowired injection writes directly; title
     * starts as the route extra and is replaced by the PDF name when the catalog has one.
     */
    @JvmField
    @Autowired(name = "title")
    var title: String = ""

    @JvmField
    @Autowired(name = "courseId")
    var courseId: String = ""

    @JvmField
    @Autowired(name = "unitId")
    var unitId: String = ""

    /**
     * Used only in the buy button label and stays 0.0 when no extra is given.
     */
    @JvmField
    @Autowired(name = "price")
    var price: Double = 0.0

    /**
     * Set by startPay before the order request; the payOrder observer matches it against payWechat
     * and payAlipay, and any other value, null included, leaves the order result unhandled.
     */
    private var payWay: String? = null
    /**
     * Null until the first successful load, so the click handlers treat it as not bought and
     * without a PDF.
     */
    private var course: CourseCatalogBean? = null

    private val adapter = CatalogAdapter()

    /**
     * Read by the fold click listeners: true means the next tap calls the expand function, false
     * means it calls the collapse function.
     */
    private var goalCollapsed = true
    private var pointCollapsed = true

    /**
     * Sets the point panel to 0 dp height, shows its fold background, turns the arrow to 0°,
     * labels it show_all and clears pointCollapsed; if the layout params are not
     * LinearLayout.LayoutParams, nothing changes, the flag included.
     */
    private fun expandUnitPoint() {
        (binding.coursePoint.layoutParams as? LinearLayout.LayoutParams)?.let {
            it.height = 0.dpToPx().toInt()
            // Assigning layoutParams back makes the view lay out again; changing the height on the
            // object alone would not.
            binding.coursePoint.layoutParams = it
            binding.coursePointFoldBg.visibility = View.VISIBLE
            binding.coursePointIv.animate().rotation(0f).setDuration(300).start()
            pointCollapsed = false
            binding.pointMoreTv.text = getString(R.string.show_all)
        }
    }

    /**
     * Lets the point panel wrap its full content, hides the fold background, turns the arrow to
     * 90° and sets pointCollapsed, so the next tap goes back to expandUnitPoint.
     */
    private fun collapseUnitPoint() {
        (binding.coursePoint.layoutParams as? LinearLayout.LayoutParams)?.let {
            it.height = ViewGroup.LayoutParams.WRAP_CONTENT
            binding.coursePoint.layoutParams = it
            binding.coursePointFoldBg.visibility = View.GONE
            binding.coursePointIv.animate().rotation(90f).setDuration(300).start()
            pointCollapsed = true
            binding.pointMoreTv.text = getString(R.string.close)
        }
    }

    /**
     * Same steps as the point pair, applied to courseTarget with goalCollapsed.
     */
    private fun expandUnitGoal() {
        (binding.courseTarget.layoutParams as? LinearLayout.LayoutParams)?.let {
            it.height = 0.dpToPx().toInt()
            binding.courseTarget.layoutParams = it
            binding.courseTargetFoldBg.visibility = View.VISIBLE
            binding.courseTargetIv.animate().rotation(0f).setDuration(300).start()
            goalCollapsed = false
            binding.targetMoreTv.text = getString(R.string.show_all)
        }
    }

    private fun collapseUnitGoal() {
        (binding.courseTarget.layoutParams as? LinearLayout.LayoutParams)?.let {
            it.height = ViewGroup.LayoutParams.WRAP_CONTENT
            binding.courseTarget.layoutParams = it
            binding.courseTargetFoldBg.visibility = View.GONE
            binding.courseTargetIv.animate().rotation(90f).setDuration(300).start()
            goalCollapsed = true
            binding.targetMoreTv.text = getString(R.string.close)
        }
    }

    /**
     * Returns nothing; the outcome arrives later through courseCatalog.
     */
    private fun loadCatalog() {
        viewModel.getCourseLessons(courseId, unitId)
    }

    private val payWechat = "wechat"
    private val payAlipay = "alipay"

    private fun startPay(weChat: String, productId: String, mode: Int) {
        payWay = weChat
        viewModel.requestBuy(weChat, productId, mode)
    }

    /**
     * The buy button passes unitId as the product id with mode 1; each call sets a new selection
     * callback, so the dialog always pays for the id of the latest call.
     */
    private fun showPayDialog(productId: String, mode: Int) {
        if (TextUtils.isEmpty(productId)) {
            showToast("请选择一件商品")
            return
        }
        payDialog.setOnPayWaySelected { way -> startPay(way, productId, mode) }
        payDialog.show()
    }

    /**
     * Both dialogs are lazy, so they are built on first use, after the activity exists.
     */
    private val payDialog: PayDialog by lazy { PayDialog(this) }
    private val loadingDialog: LoadingDialog by lazy {
        LoadingDialog(this)
    }

    /**
     * Any user event, such as a sign-in, reloads the catalog so lock and purchase state match the
     * current user.
     */
    override fun onUserEvent(event: UserEvent) {
        loadCatalog()
    }

    override fun createViewModel(): CourseViewModel {
        return getViewModel<CourseViewModel>()
    }

    override fun createBinding(): ActivityCourseCatalogBinding {
        return ActivityCourseCatalogBinding.inflate(layoutInflater)
    }

    override fun setupViews() {
    }

    private fun bindListeners() {
        binding.moreCourseTargetLl.setOnClickListener {
            if (goalCollapsed) expandUnitGoal() else collapseUnitGoal()
        }
        binding.moreCoursePointLl.setOnClickListener {
            if (pointCollapsed) expandUnitPoint() else collapseUnitPoint()
        }
        binding.swipeRefreshLayout.setOnRefreshListener {
            loadCatalog()
        }
        // Puts the screen back into the loading state used at start before reloading.
        binding.emptyView.setOnErrorReloadClick {
            binding.emptyView.visibility = View.VISIBLE
            binding.swipeRefreshLayout.visibility = View.GONE
            binding.emptyView.showLoading()
            loadCatalog()
        }
        binding.backIv.setOnClickListener {
            finish()
        }
        // Taps on locked lessons do nothing; isBought falls back to false while no catalog has
        // loaded.
        adapter.setOnItemClickListener {
            if (it.unLock) {
                val lessonId = it.id
                ARouter.getInstance().build("/pop/CourseMaterial")
                    .withString("lessonId", lessonId)
                    .withBoolean("isBought", course?.isBought ?: false)
                    .navigation(this, DefaultNavigationCallback())
            }
        }
        binding.buyTv.setOnClickListener {
            showPayDialog(unitId, 1)
        }
        // The PDF opens only when pdfUrl is not empty and the catalog is bought; in every other
        // case the tap is ignored.
        binding.courseMaterialRl.setOnClickListener {
            if (!TextUtils.isEmpty(course?.pdfUrl)) {
                if (course?.isBought == true) {
                    ARouter.getInstance().build("/pop/CoursePDF")
                        .withString("title", course?.pdfName?.replace("\\n", "-"))
                        .withString("downloadUrl", course?.pdfUrl)
                        .navigation(this, DefaultNavigationCallback())
                }
            }
        }
    }

    override fun setupListeners() {
        // The screen starts in the loading state, with the list hidden until the first successful
        // load.
        binding.emptyView.visibility = View.VISIBLE
        binding.swipeRefreshLayout.visibility = View.GONE
        binding.emptyView.showLoading()
        binding.courseCatalogRv.adapter = adapter
        binding.courseCatalogRv.layoutManager = ScrollLinearLayoutManager(this@CourseCatalogActivity)
        // Color 0 is fully transparent, and alpha 0 on the background drawable keeps any leftover
        // background hidden.
        binding.courseTarget.setBackgroundColor(0)
        binding.courseTarget.background?.alpha = 0
        binding.coursePoint.setBackgroundColor(0)
        binding.coursePoint.background?.alpha = 0
        bindListeners()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_course_catalog
    }

    /**
     * Reloads on every resume, so coming back from a lesson or a payment shows fresh lock state.
     */
    override fun onResume() {
        super.onResume()
        loadCatalog()
    }

    @SuppressLint("SetTextI18n")
    override fun setupData() {
        viewModel.courseCatalog.observe(this) {
            when (it) {
                is Result.Success -> {
                    // With price 99.0 the label reads "￥99.0 " followed by the course_current
                    // string, because the Double is printed as is.
                    binding.buyTv.text = "￥$price ${getString(R.string.course_current)}"
                    val data = it.data
                    course = data
                    // The lock icon is hidden only when a PDF exists and the unit is bought; a
                    // missing PDF or an unbought unit shows it.
                    if (!TextUtils.isEmpty(course?.pdfUrl)) {
                        if (course?.isBought == true) {
                            binding.lockIv.visibility = View.GONE
                        } else {
                            binding.lockIv.visibility = View.VISIBLE
                        }
                    } else {
                        binding.lockIv.visibility = View.VISIBLE
                    }
                    // Clearing first keeps a refresh from appending a second copy of the lessons.
                    adapter.clear()
                    adapter.addItems(data.items)
                    // The lock tip goes on an unlocked lesson that is followed by a locked one
                    data.items.forEachIndexed { index, item ->
                        item.showLockTip = item.unLock && index + 1 < data.items.size && !data.items[index + 1].unLock
                    }
                    binding.bottomTipTv.text = data.downTip
                    if (!TextUtils.isEmpty(data.pdfName)) {
                        // The literal backslash-n pair in the name becomes a dash, so "Unit
                        // 1\nScales" becomes "Unit 1-Scales", and the title view, the header and
                        // the material row all show it.
                        title = data.pdfName!!.replace("\\n", "-")
                        binding.courseNameTv.text = title
                        binding.titleTv.text = title
                        binding.courseMaterialTv.text = title
                    }
                    binding.courseTarget.loadUrl(data.unitGoalUrl)
                    binding.coursePoint.loadUrl(data.unitPoint)
                    // Bought units run the expand functions and hide the buy bar; unbought units
                    // run the collapse functions, letting the panels wrap their content, and show
                    // the buy bar.
                    if (data.isBought) {
                        expandUnitGoal()
                        expandUnitPoint()
                        binding.buyLl.visibility = View.GONE
                    } else {
                        collapseUnitGoal()
                        collapseUnitPoint()
                        binding.buyLl.visibility = View.VISIBLE
                    }
                    binding.emptyView.visibility = View.GONE
                    binding.swipeRefreshLayout.visibility = View.VISIBLE
                    binding.swipeRefreshLayout.isRefreshing = false
                }
                is Result.Error -> {
                    // On failure the buy bar is hidden along with the list, so no purchase can
                    // start without loaded data.
                    binding.emptyView.visibility = View.VISIBLE
                    binding.buyLl.visibility = View.GONE
                    binding.swipeRefreshLayout.visibility = View.GONE
                    binding.emptyView.showError()
                    showToast(it.exception.message)
                }
            }
        }
        viewModel.payOrder.observe(this) {
            when (it) {
                is Result.Success -> {
                    when (payWay) {
                        // A non-null result is taken as a successful payment and triggers a reload
                        // to show the unlocked lessons; the message is shown in both cases.
                        payWechat -> ShareHelper.payWx(it.data.url) { result, msg ->
                            if (result != null) {
                                loadCatalog()
                                showToast(msg)
                            } else {
                                showToast(msg)
                            }
                            loadingDialog.dismiss()
                        }
                        // Same handling as the WeChat branch, but the Alipay call also takes the
                        // activity.
                        payAlipay -> ShareHelper.aliPay(this, it.data.url) { result, msg ->
                            if (result != null) {
                                loadCatalog()
                                showToast(msg)
                            } else {
                                showToast(msg)
                            }
                            loadingDialog.dismiss()
                        }
                    }
                }
                is Result.Error -> {
                    showToast(it.exception.message)
                    // A login timeout code sends the user to the sign-in page with a slide-up
                    // transition after the error toast.
                    if (it.code == Result.RESULT_LOGIN_TIMEOUT_CODE) {
                        ARouter.getInstance().build("/pop/signIn")
                            .withTransition(R.anim.slide_bottom_up, R.anim.slide_up_bottom)
                            .navigation(this, DefaultNavigationCallback())
                    }
                }
            }
        }
    }
}
