/*
 * Shows the VIP centre screen, which loads a products bundle through UserViewModel and lets the
 * user buy a card, redeem a coupon code or open invite, reward and help pages. The view model's
 * LiveData results drive the UI: vipProducts fills the two adapters, the user header, the two-year
 * offer and the link list, while payOrderResult, activateCouponResult and refreshUserInfoResult
 * feed back into a reload. Buying runs through a fixed order: buyProduct stores the product, the
 * pay dialog reports a way, setPayWay requests an order, and the matching pay SDK callback
 * triggers a user refresh. A one-second countdown subscription is kept in a field so each new
 * start and onDestroy can dispose of the previous one.
 */
package cn.ixdalia.pianist.activity

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.Paint
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.adapter.VipCenterActivitiesAdapter
import cn.ixdalia.pianist.adapter.VipCenterProductAdapter
import cn.ixdalia.pianist.base.PNApp
import cn.ixdalia.pianist.databinding.ActivityVipCenterBinding
import cn.ixdalia.pianist.model.UserViewModel
import cn.ixdalia.pianist.pojo.Result
import cn.ixdalia.pianist.pojo.VipProductBean
import cn.ixdalia.pianist.pojo.VipProductItem
import cn.ixdalia.pianist.widget.ScrollGridLayoutManager
import cn.ixdalia.pianist.widget.ScrollLinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import app.router.RouterConfig
import com.alibaba.android.arouter.launcher.ARouter
import app.dialog.CouponCodeDialog
import dialog.LoadingDialog
import app.dialog.PayDialog
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import navigation.DefaultNavigationCallback
import org.koin.androidx.viewmodel.ext.android.getViewModel
import app.router.PopRouter
import app.share.ShareHelper
import app.util.formatDate
import app.util.highlightNumbers
import app.util.loadUrl
import app.util.postToast
import app.util.runIfAlive
import app.util.runSafely
import app.util.setCornerBackground
import app.util.subscribeSafely
import java.util.concurrent.TimeUnit

@Route(path = "/pop/VipCenter", extras = RouterConfig.LIMIT)
class VipCenterActivity : BaseVMActivity2_0<UserViewModel, ActivityVipCenterBinding>(),
    ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * Holds the running countdown so startCountdown and onDestroy can dispose of it; null when no
     * countdown runs.
     */
    private var countdownSubscription: Disposable? = null

    override fun createBinding(): ActivityVipCenterBinding {
        return ActivityVipCenterBinding.inflate(layoutInflater)
    }

    override fun createViewModel(): UserViewModel {
        return getViewModel()
    }

    @Autowired(name = "title")
    @JvmField
    var title: String = ""

    private val productAdapter = VipCenterProductAdapter()
    private val activitiesAdapter = VipCenterActivitiesAdapter()

    /**
     * Set by buyProduct before the pay dialog opens; setPayWay only requests an order while this
     * is non-null.
     */
    private var selectedProduct: VipProductItem? = null
    /**
     * Remembered when the order is requested, because payOrderResult carries only the order URL
     * and this value decides which SDK opens it.
     */
    private var payWay: String? = null
    private val wechatPayWay = "wechat"
    private val alipayPayWay = "alipay"
    private val payDialog by lazy { PayDialog(this) }
    private val loadingDialog by lazy { LoadingDialog(this) }
    private val confirmDialog by lazy { CouponCodeDialog(this) }

    /**
     * Shows the loading dialog before the request; it is dismissed in the payOrderResult observer,
     * either in the SDK callback or on error.
     */
    private fun setPayWay(payWay: String) {
        this.payWay = payWay
        selectedProduct?.let {
            loadingDialog.show()
            viewModel.requestPay(payWay, it.productId)
        }
    }

    override fun setupViews() {
        // Loads the centre: its answer binds the user (VIP state), cards and links.
        viewModel.getVipProducts()
    }

    override fun setupData() {
        // With a non-empty list the activities list is refilled; with an empty one it is hidden,
        // and although the scroll view is hidden too, it is made visible again at the end of the
        // same success branch, so only the activities list stays hidden.
        viewModel.vipProducts.observe(this) { result ->
            when (result) {
                is Result.Success -> {
                    if (result.data.list.isNullOrEmpty()) {
                        binding.activitiesRv.visibility = View.GONE
                        binding.scrollView.visibility = View.GONE
                    } else {
                        binding.activitiesRv.visibility = View.VISIBLE
                        activitiesAdapter.clear()
                        activitiesAdapter.addAll(result.data.list)
                    }
                    productAdapter.clear()
                    productAdapter.addAll(result.data.cards)
                    bindUser(result.data)
                    bindTwoYearOffer(result.data)
                    bindLinks(result.data)
                    binding.scrollView.visibility = View.VISIBLE
                    binding.emptyView.visibility = View.GONE
                }

                is Result.Error -> {
                    // On failure the content is swapped for the empty view in its error state, the
                    // same view setupListeners shows in its loading state before the first result.
                    postToast(result.exception.message)
                    binding.scrollView.visibility = View.GONE
                    binding.emptyView.visibility = View.VISIBLE
                    binding.emptyView.showError()
                }
            }
        }

        viewModel.payOrderResult.observe(this) { result ->
            when (result) {
                is Result.Success -> {
                    // A non-null first argument from either SDK callback counts as success and
                    // starts refreshUserInfo, whose success reloads the whole centre through
                    // setupViews; the message is shown in both cases.
                    payWay?.let {
                        if (wechatPayWay == it) {
                            ShareHelper.payWx(result.data.url) { ok, msg ->
                                if (ok != null) {
                                    viewModel.refreshUserInfo()
                                    postToast(msg)
                                } else {
                                    postToast(msg)
                                }
                                loadingDialog.dismiss()
                            }
                        } else if (alipayPayWay == it) {
                            ShareHelper.aliPay(this, result.data.url) { ok, msg ->
                                if (ok != null) {
                                    viewModel.refreshUserInfo()
                                    postToast(msg)
                                } else {
                                    postToast(msg)
                                }
                                loadingDialog.dismiss()
                            }
                        }
                    }
                }

                is Result.Error -> {
                    postToast(result.exception.message)
                    loadingDialog.dismiss()
                }
            }
        }

        viewModel.activateCouponResult.observe(this) { result ->
            when (result) {
                is Result.Success -> {
                    // After a code is redeemed the centre is reloaded so VIP state and cards
                    // reflect it; on error the dialog stays open and shows the message itself.
                    setupViews()
                    postToast(getString(R.string.code_success))
                    confirmDialog.dismiss()
                }

                is Result.Error -> {
                    confirmDialog.setErrorMessage(result.exception.message)
                }
            }
        }

        viewModel.refreshUserInfoResult.observe(this) { result ->
            when (result) {
                is Result.Success -> {
                    setupViews()
                }

                is Result.Error -> {
                    postToast(result.exception.message)
                }
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_vip_center
    }

    override fun setupListeners() {
        // Starts in the loading state with the content hidden until vipProducts delivers a first
        // result.
        binding.emptyView.visibility = View.VISIBLE
        binding.emptyView.showLoading()
        binding.scrollView.visibility = View.GONE

        binding.productRv.setAdapter(productAdapter)
        // Products are laid out three per row.
        binding.productRv.layoutManager = ScrollGridLayoutManager(this, 3)

        binding.activitiesRv.setAdapter(activitiesAdapter)
        binding.activitiesRv.layoutManager = ScrollLinearLayoutManager(this)

        // Alpha 0 makes the title bar fully transparent over the content.
        binding.titleRl.setBackgroundColor(Color.argb(0, 255, 255, 255))

        // Passes eight radius values of 4 dp each with a pale yellow fill.
        binding.newRechargeRewardRl.setCornerBackground(
            floatArrayOf(
                4.dpToPx(), 4.dpToPx(),
                4.dpToPx(), 4.dpToPx(),
                4.dpToPx(), 4.dpToPx(),
                4.dpToPx(), 4.dpToPx(),
            ),
            Color.parseColor("#FFFFF1C4")
        )
        // A reward state of 0 hides the badge; any other value shows it, and tapping invite resets
        // it to 0.
        binding.badge.visibility = if (PNApp.getRewardState() == 0) View.GONE else View.VISIBLE
        bindListeners()
    }

    // 绑定监听
    private fun bindListeners() {
        binding.backIv.setOnClickListener { finish() }
        binding.titleRl.viewTreeObserver.addOnGlobalLayoutListener(this)
        // The coupon callback is set each time the dialog opens and sends the entered code to
        // activateCoupon.
        binding.codeTv.setOnClickListener {
            confirmDialog.show()
            confirmDialog.setActivateCouponCallback { viewModel.activateCoupon(it) }
        }
        // Both the product grid and the activities list route taps into the same purchase flow.
        productAdapter.setItemClickListener { buyProduct(it) }
        activitiesAdapter.setItemClickListener { buyProduct(it) }
        binding.inviteRl.setOnClickListener {
            ARouter.getInstance()
                .build("/pop/InviteFriendsActivity")
                .navigation(this, DefaultNavigationCallback())
            PNApp.setRewardState(0)
            binding.badge.visibility = View.GONE
        }
        binding.newRechargeRewardRl.setOnClickListener {
            ARouter.getInstance()
                .build("/pop/NewRechargeRewardActivity")
                .navigation(this, DefaultNavigationCallback())
        }
    }

    /**
     * Dismisses the dialogs and stops the countdown so no tick touches the views after the
     * activity is gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        payDialog.dismiss()
        loadingDialog.dismiss()
        confirmDialog.dismiss()
        countdownSubscription?.dispose()
        countdownSubscription = null
    }

    /**
     * Converts dp to pixels by screen density; at density 3.0, 4 dp gives 12f.
     */
    private fun Int.dpToPx(): Float =
        this * resources.displayMetrics.density

    /**
     * Rebuilds the link list from scratch on every load, since the centre is reloaded on resume
     * and after refreshes and would otherwise stack duplicate rows.
     */
    private fun bindLinks(data: VipProductBean) {
        binding.linkLl.removeAllViews()
        val btnWidth = LinearLayout.LayoutParams.MATCH_PARENT
        val btnHeight = LinearLayout.LayoutParams.WRAP_CONTENT
        // One LayoutParams object with 16 dp vertical and 10 dp side margins is shared by the
        // fixed help row and every link row.
        val layoutParams = LinearLayout.LayoutParams(btnWidth, btnHeight)
        layoutParams.topMargin = 16.dpToPx().toInt()
        layoutParams.bottomMargin = 16.dpToPx().toInt()
        layoutParams.leftMargin = 10.dpToPx().toInt()
        layoutParams.rightMargin = 10.dpToPx().toInt()

        // The first row is always present and opens a fixed deep link through PopRouter, whatever
        // the server sends.
        TextView(this).apply {
            text = getString(R.string.vip_warn_title)
            setTextColor(ContextCompat.getColor(context, R.color.white))
            textSize = 12.toFloat()
            ellipsize = TextUtils.TruncateAt.END
            maxLines = 1
            this.layoutParams = layoutParams
            setArrowDrawable(this, R.drawable.icon_arrow_right_white)
            setOnClickListener {
                PopRouter.open(
                    "pianoabc://Web?uri=https%3A%2F%2Fwww.vendor.example%2Findex%2Fqa%3Flang%3Dzh%26_fromappv_%3D6.1.2%23"
                )
            }
        }.run {
            binding.linkLl.addView(this)
        }

        if (!data.links.isNullOrEmpty()) {
            data.links.forEach {
                // Each server link is preceded by a 1 dp translucent white divider inset 10 dp on
                // both sides.
                val line = View(this)
                val lineLayoutParams = LinearLayout.LayoutParams(btnWidth, 1.dpToPx().toInt())
                lineLayoutParams.leftMargin = 10.dpToPx().toInt()
                lineLayoutParams.rightMargin = 10.dpToPx().toInt()
                line.run {
                    this.layoutParams = lineLayoutParams
                    setBackgroundColor(Color.parseColor("#1AFFFFFF"))
                }
                binding.linkLl.addView(line)
                TextView(this).apply {
                    text = it.title
                    setTextColor(ContextCompat.getColor(context, R.color.white))
                    textSize = 12.toFloat()
                    ellipsize = TextUtils.TruncateAt.END
                    maxLines = 1
                    this.layoutParams = layoutParams
                    setArrowDrawable(this, R.drawable.icon_arrow_right_white)
                    // The tapped link's title and url are passed to the web route under the keys
                    // title and url.
                    setOnClickListener { _ ->
                        Bundle().apply {
                            putString("title", it.title)
                            putString("url", it.url)
                        }.run {
                            ARouter.getInstance()
                                .build("/pop/Web")
                                .with(this)
                                .navigation(this@VipCenterActivity, DefaultNavigationCallback())
                        }
                    }
                }.run {
                    binding.linkLl.addView(this)
                }
            }
        }
    }

    private fun bindTwoYearOffer(data: VipProductBean) {
        // A null twoYear hides the whole offer block; otherwise every text is bound and its buy
        // button feeds buyProduct.
        data.twoYear?.let {
            binding.twoYearLayout.root.visibility = View.VISIBLE
            binding.twoYearLayout.productTitleTv.text = it.title
            binding.twoYearLayout.promotionTitleTv.text = it.promotionTitle
            // The price text is passed through highlightNumbers with 30 dp converted to pixels and
            // the dark gray color.
            binding.twoYearLayout.priceTitleTv.text =
                it.priceTitle.highlightNumbers(
                    30.dpToPx().toInt(),
                    ContextCompat.getColor(this, R.color.fontDarkGray)
                )
            binding.twoYearLayout.buyTv.text = it.action
            binding.twoYearLayout.priceSubTitleTv.text = it.priceSubTitle
            binding.twoYearLayout.priceOriginTitleTv.text = it.priceOriginTitle
            // ORs in the strike-through flag so the original price is crossed out while other
            // paint flags are kept.
            binding.twoYearLayout.priceOriginTitleTv.paint.flags =
                binding.twoYearLayout.priceOriginTitleTv.paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
            binding.twoYearLayout.productSubTitleTv.text = it.subTitle

            binding.twoYearLayout.buyTv.setOnClickListener { _ ->
                buyProduct(it)
            }
        } ?: run {
            binding.twoYearLayout.root.visibility = View.GONE
        }
    }

    private fun bindUser(data: VipProductBean) {
        binding.headIv.loadUrl(data.user.avatar, R.drawable.icon_avatar_default)
        binding.nickNameTv.text = data.user.nickname

        var stateText = getString(R.string.not_vip)
        runSafely {
            // vip_expire is compared as epoch seconds with the current time; toLong throws on a
            // non-numeric value, and the block runs inside runSafely.
            if (!TextUtils.isEmpty(data.user.vip_expire) && data.user.vip_expire.toLong() > System.currentTimeMillis() / 1000) {
                // vip_type 3 shows the subscription label; any other active VIP shows the expiry
                // date, so an active level-1 user reads as the VIP title, the date and the expired
                // string.
                stateText = if (data.user.vip_type == 3) {
                    getString(R.string.subscription)
                } else {
                    data.user.vip_expire.toLong().formatDate() + " " + getString(R.string.expired)
                }
                binding.vipTagTv.setBackgroundResource(R.drawable.shape_mine_vip_bg)
            } else {
                binding.vipTagTv.setBackgroundResource(R.drawable.shape_mine_no_vip_bg)
            }

            // Levels outside 0 to 2 give an empty title, and the label then shows only the state
            // text.
            val vipLevelTitle = when (data.user.vip_level) {
                0 -> {
                    getString(R.string.vipcenter_testvip_title)
                }

                1 -> {
                    getString(R.string.vipcenter_vip_title)
                }

                2 -> {
                    getString(R.string.vipcenter_svip_title)
                }

                else -> {
                    ""
                }
            }

            // Stores the server's VIP level and flag in the app object for use elsewhere.
            PNApp.setVipLevel(data.user.vip_level)
            PNApp.setVip(data.user.is_vip)

            binding.vipStateTv.text =
                if (vipLevelTitle.isNotEmpty()) "$vipLevelTitle $stateText" else stateText

            // For levels above 2 the tag image is shown but its picture is not changed here.
            if (data.user.vip_level > 0) {
                binding.vipTagIv.visibility = View.VISIBLE
                if (data.user.vip_level == 1) {
                    binding.vipTagIv.setImageResource(R.drawable.icon_vip)
                } else if (data.user.vip_level == 2) {
                    binding.vipTagIv.setImageResource(R.drawable.icon_svip)
                }
            } else {
                binding.vipTagIv.visibility = View.GONE
            }

            if (data.chargeReward) {
                binding.newRechargeRewardRl.visibility = View.VISIBLE
                //倒计时
                startCountdown(data.user.date_created + 3600 * 24 * 7)
            } else {
                binding.newRechargeRewardRl.visibility = View.GONE
            }
        }
    }

    /**
     * Ticks once a second on the main thread, starting at once, and writes the remaining days and
     * an h:m:s string with no zero padding; 90061 seconds left shows 1 day and 1:1:1.
     */
    @SuppressLint("SetTextI18n")
    private fun startCountdown(endTime: Long) {
        // 取消之前的倒计时订阅
        countdownSubscription?.dispose()

        val subscription = Observable.interval(0.toLong(), 1.toLong(), TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(AndroidSchedulers.mainThread()).subscribeSafely {
                // Each tick touches the views only inside runIfAlive.
                runIfAlive {
                    val currentTime = System.currentTimeMillis() / 1000
                    val remainingTime = endTime - currentTime
                    val days = remainingTime / (24 * 3600)
                    val hours = (remainingTime % (24 * 3600)) / 3600
                    val minutes = (remainingTime % 3600) / 60
                    val seconds = remainingTime % 60

                    binding.timeLimitDayTv.text = "$days"
                    binding.timeLimitTimeTv.text = "$hours:$minutes:$seconds"
                }
            }
        countdownSubscription = subscription
    }

    /**
     * Registered in bindListeners and removed on the first layout pass, so it runs once.
     */
    override fun onGlobalLayout() {
        binding.titleRl.viewTreeObserver.removeOnGlobalLayoutListener(this)
    }

    /**
     * The product is stored even when the activity is finishing, but the dialog is only shown
     * while it is not.
     */
    private fun buyProduct(product: VipProductItem) {
        selectedProduct = product
        if (!isFinishing) {
            payDialog.setOnPayWayListener { setPayWay(it) }
            payDialog.show()
        }
    }

    /**
     * Reloads on every resume, so VIP state is fresh after returning from payment, invite or web
     * pages.
     */
    override fun onResume() {
        super.onResume()
        viewModel.getVipProducts()
    }

    /**
     * Keeps the existing top and bottom padding, adds 8 dp on the sides and puts the icon at the
     * right end.
     */
    private fun setArrowDrawable(view: TextView, drawable: Int) {
        view.setPadding(8.dpToPx().toInt(), view.paddingTop, 8.dpToPx().toInt(), view.paddingBottom)
        view.gravity = Gravity.LEFT or Gravity.CENTER_VERTICAL

        val icon = ContextCompat.getDrawable(this, drawable)
        icon?.let {
            val height = 16.dpToPx()
            // setCompoundDrawables draws nothing without bounds, so the icon is given 12 by 24 dp
            // here.
            icon.setBounds(0, 0, 12.dpToPx().toInt(), 24.dpToPx().toInt())
            view.setCompoundDrawables(null, null, icon, null)
        }
    }
}
