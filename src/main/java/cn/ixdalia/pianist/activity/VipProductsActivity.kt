/*
 * Shows a horizontal list of priced membership products, one featured item without a price title,
 * a promotion countdown and tappable agreement links. setupViews requests the products and starts
 * the countdown, and setupData observes vipProducts to fill the list and header and payOrderResult
 * to send the order URL to the WeChat or Alipay helper. A product tap stores selectedItem and
 * opens PayDialog. The chosen way is saved in payWay before requestPay, so the later payment
 * result can branch on it. onDestroy dismisses both dialogs, disposes the countdown and removes
 * the spans from the agreement text.
 */
package cn.ixdalia.pianist.activity

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import dialog.LoadingDialog
import app.dialog.PayDialog
import navigation.DefaultNavigationCallback
import app.router.PopRouter
import app.share.ShareHelper
import app.util.dpToPx
import app.util.loadUrlRounded
import app.util.runIfAlive
import app.util.setCornerBackground
import app.util.showToast
import app.util.subscribeSafely
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.adapter.VipProductAdapter
import cn.ixdalia.pianist.base.PNApp
import cn.ixdalia.pianist.databinding.ActivityVipProductsBinding
import cn.ixdalia.pianist.event.SheetEvent
import cn.ixdalia.pianist.model.UserViewModel
import cn.ixdalia.pianist.pojo.ProductLink
import cn.ixdalia.pianist.pojo.Result
import cn.ixdalia.pianist.pojo.VipProductBean
import cn.ixdalia.pianist.pojo.VipProductItem
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import com.alibaba.android.arouter.facade.annotation.Route
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import com.alibaba.android.arouter.launcher.ARouter
import org.greenrobot.eventbus.EventBus
import java.util.concurrent.TimeUnit
import org.koin.androidx.viewmodel.ext.android.getViewModel

/**
 * 会员产品展示页，点击产品后可选择支付方式并发起支付。
 */
@Route(path = "/pop/VipProductsModal")
class VipProductsActivity :
    BaseVMActivity2_0<UserViewModel, ActivityVipProductsBinding>() {

    /**
     * Only receives items whose priceTitle is non-empty; the unpriced item goes to the header
     * instead.
     */
    private val adapter = VipProductAdapter()
    /**
     * Set by showPayment and read by createOrder, so an order is always placed for the most
     * recently tapped product.
     */
    private var selectedItem: VipProductItem? = null
    /**
     * Written in createOrder before the request is sent; payOrderResult is ignored while this is
     * still null.
     */
    private var payWay: String? = null
    private var countdownDisposable: Disposable? = null
    /**
     * Together with alipayWay, compared against payWay to choose the payment helper; any other
     * value takes neither branch.
     */
    private val wechatWay = "wechat"
    private val alipayWay = "alipay"
    /**
     * Both dialogs are built lazily on first use and bound to this activity; onDestroy dismisses
     * them.
     */
    private val paymentDialog by lazy { PayDialog(this) }
    private val loadingDialog by lazy { LoadingDialog(this) }

    override fun createBinding() = ActivityVipProductsBinding.inflate(layoutInflater)

    override fun createViewModel(): UserViewModel = getViewModel<UserViewModel>()

    override fun getLayoutId(): Int = R.layout.activity_vip_products

    override fun setupViews() {
        viewModel.getVipProducts("pausing")
        startCountdown(PNApp.getPromotionEndTime())
    }

    override fun setupListeners() {
        binding.closeIv.setOnClickListener { finish() }
        // The empty view shows a loading state until the first vipProducts result arrives; a
        // Success result hides it and an Error result keeps it visible.
        binding.emptyView.visibility = View.VISIBLE
        binding.emptyView.showLoading()
        binding.productsRv.adapter = adapter
        binding.productsRv.layoutManager = LinearLayoutManager(
            this,
            LinearLayoutManager.HORIZONTAL,
            false
        )
        // Items with a price title open the payment dialog, and items without one are routed to
        // their uri instead.
        adapter.setOnVipProductItemClick { product ->
            if (!TextUtils.isEmpty(product.priceTitle)) {
                showPayment(product)
            } else {
                PopRouter.openUri(product.uri)
            }
        }
        // Eight equal radii of 4 dp each, giving every corner the same rounding on the reward
        // banner.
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
            ),
            Color.parseColor("#FFFFF1C4")
        )
        // A status of -1 hides the reward entry; any other value shows it.
        binding.newRechargeRewardRl.visibility =
            if (PNApp.getNewRechargeRewardStatus() == -1) View.GONE else View.VISIBLE
        binding.newRechargeRewardRl.setOnClickListener {
            ARouter.getInstance().build("/pop/NewRechargeRewardActivity")
                .navigation(
                    this,
                    DefaultNavigationCallback()
                )
        }

    }

    @SuppressLint("SetTextI18n")
    override fun setupData() {
        // Clearing before addAll keeps repeated Success emissions from piling up duplicate items
        // in the adapter.
        viewModel.vipProducts.observe(this) { result ->
            when (result) {
                is Result.Success -> {
                    binding.emptyView.visibility = View.GONE
                    adapter.clear()
                    adapter.addAll(result.data.items?.filter { !TextUtils.isEmpty(it.priceTitle) })
                    // 单独展示第一个没有价格标题的产品
                    result.data.items?.first { TextUtils.isEmpty(it.priceTitle) }?.let {
                        // The header is filled from the first item whose priceTitle is empty, and
                        // only then made visible.
                        binding.coverIv.loadUrlRounded(
                            it.cover,
                            R.drawable.icon_cover_default_bg,
                            4
                        )
                        binding.startTv.text = it.star.toString()
                        binding.titleTv.text = it.title
                        binding.authorTv.text = it.author
                        binding.subTitleTv.text = it.subTitle
                        binding.sheetRl.setOnClickListener { view ->
                            openProductUri(it, view)
                        }
                        binding.sheetRl.visibility = View.VISIBLE
                    }
                    // The agreement text is rebuilt on every Success, which replaces the spans
                    // that were set before.
                    bindAgreementText(result.data)
                }

                is Result.Error -> {
                    // On error the empty view stays visible and the message is shown as a toast.
                    binding.emptyView.visibility = View.VISIBLE
                    showToast(result.exception.message)
                }
            }
        }
        viewModel.payOrderResult.observe(this) { result ->
            when (result) {
                is Result.Success -> {
                    // This local copy shadows the field; the observer returns early when no
                    // payment way has been chosen yet.
                    val payWay = payWay ?: return@observe
                    if (wechatWay == payWay) {
                        // A non-null success posts a refresh event before the message is shown;
                        // the loading dialog is dismissed in both cases.
                        ShareHelper.payWx(result.data.url) { success, message ->
                            if (success != null) {
                                EventBus.getDefault().post(SheetEvent(SheetEvent.STAGE_REFRESH))
                                showToast(message)
                            } else {
                                showToast(message)
                            }
                            loadingDialog.dismiss()
                        }
                    } else if (alipayWay == payWay) {
                        ShareHelper.aliPay(this, result.data.url) { success, message ->
                            if (success != null) {
                                EventBus.getDefault().post(SheetEvent(SheetEvent.STAGE_REFRESH))
                                showToast(message)

                            } else {
                                showToast(message)
                            }
                            loadingDialog.dismiss()
                        }
                    }

                }

                is Result.Error -> {
                    // A failed order request also closes the loading dialog that createOrder
                    // opened.
                    showToast(result.exception.message)
                    loadingDialog.dismiss()
                }
            }
        }
    }

    /**
     * Opens the item's uri through PopRouter; the view argument is not read.
     */
    private fun openProductUri(
        data: VipProductItem,
        v: View
    ) {
        PopRouter.openUri(data.uri)
    }

    /**
     * selectedItem is stored before the isFinishing check, so it is updated even when no dialog is
     * shown.
     */
    private fun showPayment(item: VipProductItem) {
        selectedItem = item
        if (isFinishing) {
            return
        }
        // The listener is set again on every call, but it reads selectedItem only through
        // createOrder, so the latest selection is always used.
        paymentDialog.setOnPayListener { payWay ->
            createOrder(payWay)
        }
        paymentDialog.show()
    }

    /**
     * If selectedItem is null, payWay is still stored, but no loading dialog is shown and no
     * request is made.
     */
    private fun createOrder(payWay: String) {
        this.payWay = payWay
        selectedItem?.let {
            loadingDialog.show()
            viewModel.requestPay(
                payWay,
                it.productId,
                "rhythm"
            )
        }
    }

    /**
     * Builds two texts. serviceTipTv gets the tip text followed by a clickable, colored vip-center
     * label. agreementTv gets the privacy prefix followed by one clickable span per link in
     * vipProductsBs.links.
     */
    private fun bindAgreementText(vipProductsBs: VipProductBean) {
        // 会员中心入口与协议链接富文本
        val join = SpannableStringBuilder()
        join.append(getString(R.string.join_vip_tip))
        val join_vip_tip_start = join.length
        join.append(getString(R.string.vip_center))
        val join_vip_tip_end = join.length
        // The color and click spans cover exactly the vip_center text. For example, a 10-char tip
        // followed by a 4-char label gives spans over 10 to 14.
        join.setSpan(
            ForegroundColorSpan(Color.parseColor("#EBAC00")),
            join_vip_tip_start,
            join_vip_tip_end,
            Spannable.SPAN_EXCLUSIVE_INCLUSIVE
        )
        join.setSpan(
            VipCenterSpan(),
            join_vip_tip_start,
            join_vip_tip_end,
            Spannable.SPAN_EXCLUSIVE_INCLUSIVE
        )
        binding.serviceTipTv.text = join
        // LinkMovementMethod is needed for ClickableSpan taps to register, and the transparent
        // highlight hides the press background.
        binding.serviceTipTv.movementMethod = LinkMovementMethod.getInstance()
        binding.serviceTipTv.highlightColor =
            ContextCompat.getColor(this, android.R.color.transparent)
        val agreement = SpannableStringBuilder().append(getString(R.string.join_vip_privacy))
        var start = agreement.length
        // The first link's span stops before the conjunction, because end is captured before the
        // conjunction is appended. Each later link starts at the end of the text appended so far.
        vipProductsBs.links.forEachIndexed { index, item ->
            agreement.append(item.title)
            val end = agreement.length
            if (index == 0) {
                agreement.append(getString(R.string.and))
            }
            // For example, with a prefix length P, links "A" (3 chars) and "B" (4 chars) and a
            // 2-char conjunction, the spans are P..P+3 and P+5..P+9. Links after the second are
            // appended with no separator.
            agreement.setSpan(
                ForegroundColorSpan(Color.parseColor("#429EFF")),
                start,
                end,
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE
            )
            // The click span is exclusive at both ends, unlike the color span, so text typed next
            // to it would not become clickable.
            agreement.setSpan(ProductLinkSpan(item), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            start = agreement.length
        }
        binding.agreementTv.text = agreement
        binding.agreementTv.movementMethod = LinkMovementMethod.getInstance()
        binding.agreementTv.highlightColor =
            ContextCompat.getColor(this, android.R.color.transparent)
    }

    /**
     * Opens the vip center route. Underlining is turned off, so the label's look comes only from
     * the ForegroundColorSpan.
     */
    inner class VipCenterSpan : ClickableSpan() {
        override fun onClick(widget: View) {
            ARouter.getInstance().build("/pop/VipCenter")
                .navigation(this@VipProductsActivity, DefaultNavigationCallback())
        }

        override fun updateDrawState(ds: TextPaint) {
            ds.isUnderlineText = false
        }
    }

    /**
     * Passes the link's title and url in a Bundle to the web route.
     */
    inner class ProductLinkSpan(val link: ProductLink) : ClickableSpan() {
        override fun onClick(widget: View) {
            val bundle = Bundle().apply {
                putString("title", link.title)
                putString("url", link.url)
            }
            ARouter.getInstance().build("/pop/Web")
                .with(bundle)
                .navigation(this@VipProductsActivity, DefaultNavigationCallback())
        }

        override fun updateDrawState(ds: TextPaint) {
            ds.isUnderlineText = false
        }
    }

    @SuppressLint("SetTextI18n")
    private fun startCountdown(endTime: Long) {
        // Any earlier timer is disposed first, so repeated calls never leave two timers updating
        // the same views.
        countdownDisposable?.dispose()
        // The first tick fires at once (initial delay 0), then every second, on the main thread.
        countdownDisposable = Observable.interval(0L, 1L, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(AndroidSchedulers.mainThread())
            .subscribeSafely(
                onNext = {
                    runIfAlive {
                        // endTime is compared with seconds since the epoch, so it must be given in
                        // seconds, not milliseconds.
                        val now = System.currentTimeMillis() / 1000
                        var remaining = endTime - now

                        // For example, remaining = 90061 gives day 1 with 3661 left, then hour 1
                        // with 61 left, then min 1 and sec 1, shown as "1:1:1" because the fields
                        // are not zero-padded.
                        val day = remaining / 86400
                        remaining %= 86400

                        val hour = remaining / 3600
                        remaining %= 3600

                        val min = remaining / 60
                        val sec = remaining % 60

                        binding.timeLimitDayTv.text = day.toString()
                        binding.timeLimitTimeTv.text = "$hour:$min:$sec"
                    }
                }
            )
    }

    override fun onDestroy() {
        super.onDestroy()
        paymentDialog.dismiss()
        loadingDialog.dismiss()
        // Disposing stops the ticks once the activity is destroyed, and nulling the field drops
        // the subscription reference.
        countdownDisposable?.dispose()
        countdownDisposable = null
        (binding.agreementTv.text as? Spannable)?.let { spannable ->
            spannable.getSpans(0, spannable.length, Any::class.java).forEach {
                spannable.removeSpan(it)
            }
        }
    }

}
