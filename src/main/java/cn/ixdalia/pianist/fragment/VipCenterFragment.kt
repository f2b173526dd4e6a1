/*
 * Shows the membership purchase screen. At start it shows the empty view and requests VIP
 * products, and the vipProducts observer fills the activity list, product grid, user header,
 * two-year card and link list from one VipProductBean. A purchase goes through chooseProduct,
 * which records selectedItem and opens the pay-way picker, then startPay, which records payWay,
 * shows the spinner and asks the view model for an order. The payOrderResult observer then hands
 * the order url to the WeChat or Alipay helper chosen by payWay. A successful coupon activation or
 * user-info refresh calls initViews, so the whole screen reloads from a new product request.
 */
package cn.ixdalia.pianist.fragment

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.Paint
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import app.dialog.CouponCodeDialog
import dialog.LoadingDialog
import app.dialog.PayDialog
import navigation.DefaultNavigationCallback
import app.router.PopRouter
import app.share.ShareHelper
import app.util.dpToPx
import app.util.formatDate
import app.util.highlightNumbers
import app.util.loadUrl
import app.util.runIfAlive
import app.util.runSafely
import app.util.setCornerBackground
import app.util.showToastFromFragment
import app.util.subscribeSafely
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
import com.alibaba.android.arouter.launcher.ARouter
import fragment.FragmentStack
import fragment.TaggedFragment
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import java.util.concurrent.TimeUnit
import org.koin.androidx.viewmodel.ext.android.getViewModel

class VipCenterFragment : BaseVMFragment2_0<UserViewModel, ActivityVipCenterBinding>(),
    ViewTreeObserver.OnGlobalLayoutListener,TaggedFragment {

    /**
     * Product the user last tapped; startPay reads it once the picker reports a payment way, and
     * does nothing while it is null.
     */
    private var selectedItem: VipProductItem? = null
    /**
     * Last chosen payment way, kept because the order result arrives later and must go to the
     * matching payment helper; the payOrderResult observer ignores values other than wechatTag and
     * alipayTag.
     */
    private var payWay: String? = null
    /**
     * Filled from the arguments in initData and used in onDestroyView to remove this fragment from
     * FragmentStack.
     */
    private var tag: String? = ""

    companion object {
        /**
         * initData reads the tag back with requireArguments, which throws when no arguments were
         * set, so the fragment has to be created through this factory.
         */
        fun newInstance(tag: String, title: String) = VipCenterFragment().apply {
            arguments = Bundle().apply {
                putString("tag", tag)
                putString("title", title)
            }
        }
    }

    /**
     * Compared with the way the picker reports, to decide which payment helper handles the order
     * url.
     */
    private val wechatTag = "wechat"
    private val alipayTag = "alipay"

    private val productAdapter = VipCenterProductAdapter()
    private val activitiesAdapter = VipCenterActivitiesAdapter()

    /**
     * Holds the PayDialog pay-way picker that chooseProduct opens; being lazy, it is built with
     * the fragment context on first use.
     */
    private val loadingDialog by lazy {
        PayDialog(requireContext())
    }

    /**
     * Holds the LoadingDialog spinner that startPay shows while an order is placed and paid.
     */
    private val payDialog by lazy {
        LoadingDialog(requireContext())
    }

    /**
     * Coupon code entry; the activateCouponResult observer either closes it on success or shows
     * the error inside it.
     */
    private val verifyCodeDialog by lazy {
        CouponCodeDialog(requireContext())
    }

    override fun createBinding(
        inflater: LayoutInflater, container: ViewGroup?
    ): ActivityVipCenterBinding = ActivityVipCenterBinding.inflate(inflater, container, false)

    override fun createViewModel(): UserViewModel {
        return getViewModel()
    }

    private fun startPay(payWay: String) {
        this.payWay = payWay
        // Without a selected product nothing happens: no spinner is shown and no request is made.
        selectedItem?.let {
            // This stays up until the SDK callback or a failed order in the payOrderLiveData
            // observer dismisses it.
            payDialog.show()
            viewModel.requestPay(payWay, it.productId)
        }
    }

    /**
     * Rebuilds the link list on every product response: a fixed help row first, then for each link
     * a 1 dp divider and a row that opens the link's url, with its title, through the web route.
     * Clearing the container first keeps rows from piling up when products reload after a resume
     * or a coupon activation.
     */
    private fun bindLinks(productBean: VipProductBean) {
        binding.linkLl.removeAllViews()
        // One params object serves the help row and every link row, giving each 16 dp top and
        // bottom and 10 dp side margins.
        val params = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            topMargin = 16.dpToPx().toInt()
            bottomMargin = 16.dpToPx().toInt()
            leftMargin = 10.dpToPx().toInt()
            rightMargin = 10.dpToPx().toInt()
        }

        val titleTextView = TextView(requireContext()).apply {
            text = "${getString(R.string.vip_warn_title)}"
            setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
            textSize = 12f
            ellipsize = TextUtils.TruncateAt.END
            maxLines = 1
            layoutParams = params
        }
        titleTextView.setArrowIcon(R.drawable.icon_arrow_right_white)
        titleTextView.setOnClickListener { view ->
            PopRouter.navigate("pianoabc://Web?uri=https%3A%2F%2Fwww.vendor.example%2Findex%2Fqa%3Flang%3Dzh%26_fromappv_%3D6.1.2%23")
        }
        binding.linkLl.addView(titleTextView)


        if (!productBean.links.isNullOrEmpty()) {
            productBean.links?.forEach { link ->
                val view = View(requireContext())
                val lP = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, 1.dpToPx().toInt()
                ).apply {
                    leftMargin = 10.dpToPx().toInt()
                    rightMargin = 10.dpToPx().toInt()
                }
                view.layoutParams = lP
                // The divider colour is white at alpha 0x1A, which is 26 of 255, about 10%
                // opacity.
                view.setBackgroundColor(Color.parseColor("#1AFFFFFF"))
                binding.linkLl.addView(view)

                val linkTextView = TextView(requireContext()).apply {
                    text = link.title
                    setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
                    textSize = 12f
                    ellipsize = TextUtils.TruncateAt.END
                    maxLines = 1
                    layoutParams = params
                }
                linkTextView.setArrowIcon(R.drawable.icon_arrow_right_white)
                linkTextView.setOnClickListener { view ->
                    val bundle = Bundle().apply {
                        putString("title", link.title)
                        putString("url", link.url)
                    }
                    ARouter.getInstance().build("/pop/Web").with(bundle)
                        .navigation(requireContext(), DefaultNavigationCallback())
                }
                binding.linkLl.addView(linkTextView)
            }
        }

    }

    /**
     * Called once from initData. Both adapters send item taps to chooseProduct, the same purchase
     * path as the two-year card's buy button.
     */
    fun bindListeners() = with(binding) {
        backIv.setOnClickListener {
            navigateBack()
        }
        emptyView.setOnErrorReloadClick { viewModel.getVipProducts() }
        // The listener is this fragment, and its onGlobalLayout removes it again, so it fires for
        // one layout pass only.
        titleRl.viewTreeObserver.addOnGlobalLayoutListener(this@VipCenterFragment)
        codeTv.setOnClickListener {
            verifyCodeDialog.show()
            // The callback sends the entered code to activateCoupon, and the activateCouponResult
            // observer handles the answer.
            verifyCodeDialog.setActivateCouponCallback {
                viewModel.activateCoupon(it)
            }
        }

        productAdapter.setItemClickListener {
            chooseProduct(it)
        }

        activitiesAdapter.setItemClickListener {
            chooseProduct(it)
        }

        inviteRl.setOnClickListener {
            ARouter.getInstance().build("/pop/InviteFriendsActivity").navigation(
                requireContext(), DefaultNavigationCallback()
            )
            // Opening the invite page clears the stored badge count and hides the badge at once,
            // matching the count check initData makes when the view is set up.
            PNApp.setBadgeCount(0)
            binding.badge.visibility = View.GONE

        }

        newRechargeRewardRl.setOnClickListener {
            ARouter.getInstance().build("/pop/NewRechargeRewardActivity").navigation(
                requireContext(), DefaultNavigationCallback()
            )
        }
    }

    /**
     * Shows the two-year card only when the bean has twoYear and hides it otherwise, so a reload
     * without that offer removes a card shown earlier.
     */
    private fun bindTwoYear(productBean: VipProductBean) {
        productBean.twoYear?.let {
            binding.twoYearLayout.root.visibility = View.VISIBLE
            binding.twoYearLayout.productTitleTv.text = it.title
            binding.twoYearLayout.promotionTitleTv.text = it.promotionTitle
            binding.twoYearLayout.buyTv.text = it.action
            binding.twoYearLayout.priceTitleTv.text =
                it.priceTitle.highlightNumbers(
                    30.dpToPx().toInt(), ContextCompat.getColor(requireContext(), R.color.fontDarkGray)
                )
            binding.twoYearLayout.priceSubTitleTv.text = it.priceSubTitle
            binding.twoYearLayout.priceOriginTitleTv.text = it.priceOriginTitle
            // OR-ing in the strike-through flag keeps the paint's existing flags, so the original
            // price is crossed out while its other text settings stay.
            binding.twoYearLayout.priceOriginTitleTv.paint.flags =
                binding.twoYearLayout.priceOriginTitleTv.paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
            binding.twoYearLayout.productSubTitleTv.text = it.subTitle
            // Buying the two-year product goes through chooseProduct, like taps in the adapters.
            binding.twoYearLayout.buyTv.setOnClickListener { view ->
                chooseProduct(productBean.twoYear!!)
            }
        } ?: run {
            binding.twoYearLayout.root.visibility = View.GONE
        }
    }

    /**
     * Pads the row 8 dp left and right while keeping its vertical padding, and places the icon
     * after the text. setCompoundDrawables does not size the drawable itself, so it needs the 12
     * by 24 dp bounds set here.
     */
    private fun TextView.setArrowIcon(@DrawableRes iconRes: Int) {
        setPadding(
            8.dpToPx().toInt(),
            paddingTop,
            8.dpToPx().toInt(),
            paddingBottom
        )
        gravity = android.view.Gravity.LEFT or android.view.Gravity.CENTER_VERTICAL
        ContextCompat.getDrawable(requireContext(), iconRes)?.apply {
            val h = 16.dpToPx().toInt()
            setBounds(0, 0, 12.dpToPx().toInt(), 24.dpToPx().toInt())
        }?.also { drawable ->
            setCompoundDrawables(null, null, drawable, null)
        }
    }

    /**
     * Records the product and opens the pay-way picker; the listener is set before show, so the
     * chosen way reaches startPay while this product is selectedItem.
     */
    private fun chooseProduct(productItem: VipProductItem) {
        selectedItem = productItem
        loadingDialog.apply {
            //支付方式回调
            setOnPayWaySelectedListener { payWay ->
                startPay(payWay)
            }
        }
        loadingDialog.show()
    }

    private var countdownDisposable: Disposable? = null

    @SuppressLint("SetTextI18n")
    private fun startCountdown(endTimeSeconds: Long) { //结束时间 秒级
        // Disposing any earlier timer first keeps only one running when bindUser runs again after
        // a reload.
        countdownDisposable?.dispose()
        // interval(0, 1, SECONDS) emits at once and then once each second, and observeOn the main
        // thread lets each tick update the views directly.
        countdownDisposable =
            Observable.interval(0, 1, TimeUnit.SECONDS).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread()).subscribeSafely(onNext = {
                    runIfAlive {
                        // Splits the remaining seconds into parts. Example: 93784 seconds left
                        // gives days 1 with 7384 remaining, hours 2 with 184 remaining, minutes 3
                        // and seconds 4, shown as "1" and "2:3:4" without zero padding.
                        val currentTimeSeconds = System.currentTimeMillis() / 1000
                        var timeLeftSeconds = endTimeSeconds - currentTimeSeconds
                        val days = timeLeftSeconds / (60 * 60 * 24)
                        timeLeftSeconds %= (60 * 60 * 24)
                        val hours = timeLeftSeconds / (60 * 60)
                        timeLeftSeconds %= (60 * 60)
                        val minutes = timeLeftSeconds / 60
                        val seconds = timeLeftSeconds % 60
                        binding.timeLimitDayTv.text = days.toString()
                        binding.timeLimitTimeTv.text = "$hours:$minutes:$seconds"
                    }
                })
    }

    /**
     * Called at start and again after a coupon activation or user refresh succeeds. Each call
     * covers the screen with the empty state until a successful vipProducts result hides it.
     */
    override fun initViews() {
        binding.emptyView.visibility = View.VISIBLE
        binding.emptyView.showEmptyState()
        viewModel.getVipProducts()
    }

    /**
     * Dismisses all three dialogs so none outlives the view. It also stops and clears the
     * countdown, so ticks no longer reach the binding.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        loadingDialog.dismiss()
        payDialog.dismiss()
        verifyCodeDialog.dismiss()
        countdownDisposable?.dispose()
        countdownDisposable = null
        FragmentStack.removeFragment(tag)
    }

    /**
     * Only detaches itself, so the global layout callback runs once, after the title bar's first
     * layout.
     */
    override fun onGlobalLayout() {
        binding.titleRl.viewTreeObserver.removeOnGlobalLayoutListener(this)
    }

    /**
     * User info is refreshed on every resume, such as after returning from payment or web pages. A
     * successful refresh calls initViews, which shows the empty view and asks for the products
     * again; their response hides it.
     */
    override fun onResume() {
        super.onResume()
        viewModel.refreshUserInfo()
    }

    /**
     * Gives products a three-column grid and activities a vertical list, makes the title bar fully
     * transparent with alpha 0 and white text, and binds the listeners.
     */
    override fun initData() {
        tag = requireArguments().getString("tag")
        binding.productRv.adapter = productAdapter
        binding.productRv.layoutManager = ScrollGridLayoutManager(requireContext(), 3)

        binding.activitiesRv.adapter = activitiesAdapter
        binding.activitiesRv.layoutManager = ScrollLinearLayoutManager(requireContext())
        binding.titleRl.setBackgroundColor(Color.argb(0, 255, 255, 255))
        binding.titleTv.setTextColor(requireContext().getColor(R.color.white))
        binding.newRechargeRewardRl.setCornerBackground(
            floatArrayOf(
                4.dpToPx(),
                4.dpToPx(),
                4.dpToPx(),
                4.dpToPx(),
                4.dpToPx(),
                4.dpToPx(),
                4.dpToPx(),
                4.dpToPx()
            ), Color.parseColor("#FFFFF1C4")
        )

        // The badge is visible for any non-zero stored count.
        binding.badge.visibility = if (PNApp.getBadgeCount() == 0) View.GONE else View.VISIBLE

        bindListeners()
    }

    private fun bindUser(productBean: VipProductBean) {
        binding.headIv.loadUrl(
            productBean.user.avatar, R.drawable.icon_avatar_default
        )
        binding.nickNameTv.text = productBean.user.nickname
        var expireStr = getString(R.string.not_vip)
        runSafely {
            productBean.user.vip_expire.apply {
                // vip_expire is read as epoch seconds and counts as active only when it is
                // non-empty and later than the current time divided by 1000. Example: an expiry
                // 86400 seconds ahead is active and shows its formatted date plus the expired
                // text, unless vip_type is 3, which shows the subscription text instead.
                if (!TextUtils.isEmpty(this) && toLong() > System.currentTimeMillis() / 1000) {
                    expireStr = if (productBean.user.vip_type == 3) {
                        getString(R.string.subscription)
                    } else {
                        toLong().formatDate() + " " + getString(R.string.expired)
                    }

                    binding.vipTagTv.setBackgroundResource(R.drawable.shape_mine_vip_bg)
                } else {
                    binding.vipTagTv.setBackgroundResource(R.drawable.shape_mine_no_vip_bg)
                }
            }

            val vipLevel = productBean.user.vip_level  //VIP等级 会员：1 SVIP：2  体验版：0
            var vipStr = when (vipLevel) {
                0 -> getString(R.string.vipcenter_testvip_title)
                1 -> getString(R.string.vipcenter_vip_title)
                2 -> getString(R.string.vipcenter_svip_title)
                else -> ""
            }
            // The level and the is_vip flag are written to PNApp each time a product response is
            // bound.
            PNApp.setVipLevel(vipLevel)
            PNApp.setVip(productBean.user.is_vip)
            // A level outside 0 to 2 gives an empty label, so only the expiry text is shown.
            binding.vipStateTv.text = if (vipStr.isNotEmpty()) {
                "$vipStr $expireStr"
            } else {
                expireStr
            }
            // Level 0 or below hides the tag image; levels 1 and 2 pick the VIP or SVIP icon, and
            // higher levels show the image with whatever it held before.
            if (vipLevel > 0) {
                binding.vipTagIv.visibility = View.VISIBLE
                if (vipLevel == 1) {
                    binding.vipTagIv.setImageResource(R.drawable.icon_vip)
                } else if (vipLevel == 2) {
                    binding.vipTagIv.setImageResource(R.drawable.icon_svip)
                }
            } else {
                binding.vipTagIv.visibility = View.GONE
            }
            //是否是充值用户
            if (productBean.chargeReward) {
                binding.newRechargeRewardRl.visibility = View.VISIBLE
                // 注册时间起七天（秒）
                startCountdown(productBean.user.date_created + 604800)
            } else {
                binding.newRechargeRewardRl.visibility = View.GONE
            }
        }
    }

    override fun initListeners() {
        viewModel.vipProducts.observe(this) {
            when (it) {
                is Result.Success -> {
                    val productBean = it.data
                    // An empty or missing activity list only hides its RecyclerView; the adapter
                    // keeps its old items.
                    if (productBean.list.isNullOrEmpty()) {
                        binding.activitiesRv.visibility = View.GONE
                    } else {
                        binding.activitiesRv.visibility = View.VISIBLE
                        activitiesAdapter.clear()
                        activitiesAdapter.addAll(productBean.list)
                    }
                    // The product grid is always replaced, and the user, two-year and link
                    // sections are rebuilt from the same bean.
                    binding.emptyView.visibility = View.GONE
                    productAdapter.clear()
                    productAdapter.addAll(productBean.cards)
                    bindUser(productBean)
                    bindTwoYear(productBean)
                    bindLinks(productBean)
                }

                is Result.Error -> {
                    // On error the empty view stays up, and its reload action from bindListeners
                    // calls getVipProducts again.
                    binding.emptyView.visibility = View.VISIBLE
                    showToastFromFragment(it.exception.message)
                }

                else -> {
                }
            }

        }

        viewModel.payOrderResult.observe(this) {
            when (it) {
                is Result.Success -> {
                    // The order goes to the helper chosen by the payWay that startPay saved. Its
                    // callback refreshes user info only when the result is non-null, shows the
                    // message in both cases and then closes the spinner.
                    payWay?.let { payWay ->
                        if (wechatTag == payWay) {
                            ShareHelper.payWx(it.data.url) { result, str ->
                                if (result != null) {
                                    viewModel.refreshUserInfo()
                                    showToastFromFragment(str)
                                } else {
                                    showToastFromFragment(str)
                                }
                                payDialog.dismiss()
                            }
                        } else if (alipayTag == payWay) {
                            ShareHelper.aliPay(requireActivity(), it.data.url) { result, str ->
                                if (result != null) {
                                    viewModel.refreshUserInfo()
                                    showToastFromFragment(str)
                                } else {
                                    showToastFromFragment(str)
                                }
                                payDialog.dismiss()
                            }
                        }
                    }
                }

                is Result.Error -> {
                    // A failed order closes the spinner at once, since no payment helper is
                    // started.
                    payDialog.dismiss()
                    showToastFromFragment(it.exception.message)
                }

                else -> {
                }
            }
        }

        viewModel.activateCouponResult.observe(this) {
            when (it) {
                is Result.Success -> {
                    // A valid code reloads the whole screen through initViews before the success
                    // toast and closing the dialog.
                    initViews()
                    showToastFromFragment(getString(R.string.code_success))
                    verifyCodeDialog.dismiss()
                }

                is Result.Error -> {
                    // The error stays inside the open dialog, so the user can correct the code
                    // there.
                    verifyCodeDialog.setErrorMessage(it.exception.message)
                }

                else -> {
                }
            }
        }

        viewModel.refreshUserInfoResult.observe(this) {
            when (it) {
                is Result.Success -> {
                    // A refresh after a finished payment also ends here, so the product list and
                    // VIP state reload after paying.
                    initViews()
                }

                is Result.Error -> {
                    // A failed refresh leaves the current screen as it is and only shows the
                    // message.
                    showToastFromFragment(it.exception.message)
                }

                else -> {
                }
            }
        }
    }
}
