/*
 * Shows the units of one course, fetched by courseId, and sells the course while it is not yet
 * bought. Each onResume calls loadCourse, and the beyerCourse observer in setupData fills the
 * adapter, price text and intro web view, and swaps the loading or empty view for the content.
 * Tapping the buy text opens a pay dialog. The chosen way is stored in payWay before requestBuy,
 * so the payOrder observer can pass the returned url to the WeChat or Alipay helper and reload the
 * course afterwards. Locked units only show a toast when tapped, while their lock button opens a
 * sheet recommendation screen.
 */
package cn.ixdalia.pianist.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.adapter.BeyerUnitsAdapter
import cn.ixdalia.pianist.databinding.ActivityBeyerCourseBinding
import cn.ixdalia.pianist.model.CourseViewModel
import cn.ixdalia.pianist.pojo.BeyerCourseBean
import cn.ixdalia.pianist.pojo.Result
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import app.router.RouterConfig
import com.alibaba.android.arouter.launcher.ARouter
import dialog.LoadingDialog
import app.dialog.PayDialog
import navigation.DefaultNavigationCallback
import org.koin.androidx.viewmodel.ext.android.getViewModel
import app.router.PopRouter
import app.share.ShareHelper
import app.util.showToast

@Route(path = "/pop/PPOwnCourseUnits", extras = RouterConfig.LIMIT)
class BeyerUnitsActivity : BaseVMActivity2_0<CourseViewModel, ActivityBeyerCourseBinding>() {
    @Autowired(name = "title")
    @JvmField
    var title: String = ""

    @Autowired(name = "id")
    @JvmField
    var courseId: String = ""

    private val adapter = BeyerUnitsAdapter()

    /**
     * Set by createPayOrder just before the order request. The payOrder observer reads it to pick
     * the payment helper, and starts no payment while it is null.
     */
    private var payWay: String? = null

    /**
     * Compared against the value from PayDialog's callback. A chosen way matching neither key
     * means a successful order starts no payment at all.
     */
    private val wechatKey = "wechat"
    private val alipayKey = "alipay"

    override fun createBinding() = ActivityBeyerCourseBinding.inflate(layoutInflater)

    override fun getLayoutId() = R.layout.activity_beyer_course

    override fun createViewModel(): CourseViewModel = getViewModel()

    override fun setupViews() {
    }

    override fun setupListeners() {
        // The screen starts in a loading state with the content hidden. It stays hidden until the
        // first beyerCourse Success swaps the two views.
        binding.emptyView.visibility = View.VISIBLE
        binding.scrollView.visibility = View.GONE
        binding.emptyView.showLoading()
        // Retrying restores the same loading state before asking for the course again, so a second
        // failure shows the error view again.
        binding.emptyView.setOnErrorReloadClick {
            binding.emptyView.visibility = View.VISIBLE
            binding.scrollView.visibility = View.GONE
            binding.emptyView.showLoading()
            loadCourse()
        }

        binding.backIv.setOnClickListener {
            finish()
        }
        binding.courseList.layoutManager = LinearLayoutManager(this)
        binding.courseList.adapter = adapter
        // Locked items only show a toast. Unlocked items navigate to their own uri with courseId
        // added as a parameter, and for charge-play items that uri is the one filled in by the
        // beyerCourse observer.
        adapter.setOnItemClickListener { data, _ ->
            if (data.islock) {
                showToast(R.string.bayer_clicklock_alert)
            } else {
                PopRouter.navigateWithParams(
                    data.uri,
                    mapOf("courseId" to courseId)
                )
            }
        }
        // Passes the tapped unit's id and the current courseId as extras to the recommendation
        // screen.
        adapter.setOnLockClickListener {
            val bundles = Bundle()
            bundles.putString("unitId", it.id)
            bundles.putString("courseId", courseId)
            ARouter.getInstance().build("/pop/SheetRecommendActivity")
                .with(bundles)
                .navigation(this, DefaultNavigationCallback())
        }
    }

    @SuppressLint("SetTextI18n")
    override fun setupData() {
        viewModel.beyerCourse.observe(this, {
            when (it) {
                is Result.Success -> {
                    val data: BeyerCourseBean = it.data
                    data.charge_play.items.forEach { item ->
                        item.uri = "pianoabc://chargePlay?id=${item.id}"
                        item.tipTitle = data.charge_play.tipTitle
                    }
                    adapter.setCourseData(data)
                    // With a coursePrice of 99, the text reads "￥99 " followed by the buy_course
                    // string.
                    binding.buyText.text = "￥${data.coursePrice} " + resources.getString(R.string.buy_course)
                    binding.buyWarnWebView.loadUrl(data.introUrl)
                    binding.buyLayout.visibility =
                        if (data.isBought) View.GONE else View.VISIBLE
                    // The purchase listener is set again on every successful load. The error
                    // branch clears it, so a failed load leaves the buy text inert.
                    binding.buyText.setOnClickListener {
                        startPurchase()
                    }
                    binding.emptyView.visibility = View.GONE
                    binding.scrollView.visibility = View.VISIBLE
                }
                is Result.Error -> {
                    binding.emptyView.visibility = View.VISIBLE
                    binding.scrollView.visibility = View.GONE
                    binding.emptyView.showError()
                    binding.buyText.setOnClickListener(null)
                    showToast(it.exception.message)
                }
            }
        })

        viewModel.payOrder.observe(this, {
            when (it) {
                is Result.Success -> {
                    // Does nothing unless createPayOrder has stored a pay way.
                    payWay?.let { way ->
                        if (wechatKey == way) {
                            ShareHelper.payWx(it.data.url) { success, msg ->
                                if (success != null) {
                                    loadCourse()
                                    showToast(msg)
                                } else {
                                    showToast(msg)
                                }
                                loadingDialog.dismiss()
                            }
                        } else if (alipayKey == way) {
                            ShareHelper.aliPay(this, it.data.url) { success, msg ->
                                if (success != null) {
                                    loadCourse()
                                    showToast(msg)
                                } else {
                                    showToast(msg)
                                }
                                loadingDialog.dismiss()
                            }
                        }
                    }
                }
                is Result.Error -> {
                    showToast(it.exception.message)
                    // A login-timeout error code also opens the sign-in screen, sliding up from
                    // the bottom.
                    if (Result.RESULT_LOGIN_TIMEOUT_CODE == it.code) {
                        ARouter.getInstance().build("/pop/signIn")
                            .withTransition(R.anim.slide_bottom_up, R.anim.slide_up_bottom)
                            .navigation(this, DefaultNavigationCallback())
                    }
                }
            }
        })
    }

    private val loadingDialog by lazy { LoadingDialog(this) }

    /**
     * Reloading on every resume refreshes the units after returning from a payment app or a unit
     * screen.
     */
    override fun onResume() {
        super.onResume()
        loadCourse()
    }

    private fun loadCourse() {
        viewModel.getBeyerCourseUnits(courseId)
    }

    /**
     * The course id serves as the secretId of the order, and the quantity comes from the field
     * below.
     */
    private fun startPurchase() {
        showPayChooser(courseId, quantity)
    }

    /**
     * Sent with every order; nothing in this class changes it from 2.
     */
    private var quantity: Int = 2

    /**
     * Storing the way before the request lets the payOrder observer know which payment helper to
     * call.
     */
    private fun createPayOrder(payWay: String, secretId: String, quantity: Int) {
        this.payWay = payWay
        viewModel.requestBuy(payWay, secretId, quantity)
    }

    //支付方式选择框
    private val payDialog by lazy {
        PayDialog(this)
    }

    /**
     * An empty secretId shows a toast instead of opening the dialog.
     */
    private fun showPayChooser(secretId: String, quantity: Int) {
        if (TextUtils.isEmpty(secretId)) {
            showToast("请选择一件商品")
            return
        }
        // The callback is replaced on each call, so the dialog always orders with the latest
        // secretId and quantity.
        payDialog.setOnPayWayChosen { payWay ->
            createPayOrder(payWay, secretId, quantity)
        }
        payDialog.show()
    }
}
