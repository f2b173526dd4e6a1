/*
 * Shows a horizontal list of VIP products and handles buying one. When the fragment is set up it
 * asks the view model for products. On success it fills the adapter and builds two clickable
 * texts: a tip that links to the VIP center, and a list of agreement links. Tapping an item that
 * has a price title opens the pay dialog. The chosen pay way starts an order request, and the
 * order result goes to the WeChat or Alipay helper. The selectedItem and payWay fields carry state
 * from the tap to the order result, so they must be set before the request goes out.
 */
package cn.ixdalia.pianist.fragment

import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import dialog.LoadingDialog
import app.dialog.PayDialog
import app.router.PopRouter
import app.share.ShareHelper
import app.util.showToastFromFragment

import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.adapter.VipProductAdapter
import cn.ixdalia.pianist.base.PNApp
import cn.ixdalia.pianist.databinding.FragmentVipProductsBinding
import cn.ixdalia.pianist.event.SheetEvent
import cn.ixdalia.pianist.model.UserViewModel
import cn.ixdalia.pianist.pojo.PayOrderBean
import cn.ixdalia.pianist.pojo.ProductLink
import cn.ixdalia.pianist.pojo.Result
import cn.ixdalia.pianist.pojo.VipProductBean
import cn.ixdalia.pianist.pojo.VipProductItem
import cn.ixdalia.pianist.pojo.VipPrompt

import com.alibaba.android.arouter.launcher.ARouter
import navigation.DefaultNavigationCallback
import org.greenrobot.eventbus.EventBus
import org.koin.androidx.viewmodel.ext.android.getViewModel

/**
 * VIP商品列表展示页面
 */
class VipProductsFragment : BaseVMFragment2_0<UserViewModel, FragmentVipProductsBinding>() {

    companion object {

        /**
         * Stores the possibly null prompt under the "vipPrompt" key, and initData reads it back
         * under the same key.
         */
        fun newInstance(
            vipPrompt: VipPrompt?
        ): VipProductsFragment {
            val fragment = VipProductsFragment()
            val bundle = Bundle()
            bundle.putParcelable("vipPrompt", vipPrompt)
            fragment.arguments = bundle
            return fragment
        }
    }

    private lateinit var mVipProductAdapter: VipProductAdapter
    private var vipPrompt: VipPrompt? = null
    /**
     * Set by selectItem and read by startPayment. It stays null until a priced item is tapped.
     */
    private var selectedItem: VipProductItem? = null
    /**
     * Set in startPayment before the order request. onPayOrderResult later compares it with the
     * two constants below to choose a payment helper, and any other value matches no branch.
     */
    private var payWay: String? = null
    private val wechatPayWay = "wechat"
    private val alipayPayWay = "alipay"
    /**
     * The dialog is built lazily on first access, so the fragment must be attached to an activity
     * at that point.
     */
    private val payDialog by lazy {
        PayDialog(requireActivity())
    }

    private val loadingDialog by lazy {
        LoadingDialog(requireActivity())
    }

    override fun createViewModel(): UserViewModel = getViewModel<UserViewModel>()

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentVipProductsBinding =
        FragmentVipProductsBinding.inflate(inflater, container, false)

    override fun initViews() {
        viewModel.getVipProducts("pausing")
    }

    override fun initData() {
        vipPrompt = arguments?.getParcelable<VipPrompt>("vipPrompt")
        binding.emptyView.visibility = View.VISIBLE
        // The empty view shows a loading state until onVipProductsResult hides it on success.
        binding.emptyView.startLoading()
        mVipProductAdapter = VipProductAdapter()
        binding.productsRv.adapter = mVipProductAdapter
        binding.productsRv.layoutManager =
            LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)

        // TextUtils.isEmpty is also true for a null title. Items without a price title therefore
        // act as links and navigate to their uri instead of opening the pay dialog.
        mVipProductAdapter.setOnVipProductItemClick { item ->
            if (!TextUtils.isEmpty(item.priceTitle)) {
                selectItem(item)
            } else {
                PopRouter.navigate(item.uri)
            }
        }
        binding.closeIv.setOnClickListener {
            requireActivity().supportFragmentManager.popBackStack()
        }
    }

    override fun initListeners() {
        viewModel.vipProducts.observe(this) { result ->
            onVipProductsResult(result)
        }
        viewModel.payOrderResult.observe(this) { result ->
            onPayOrderResult(result)
        }
    }

    private fun startPayment(payWay: String) {
        this.payWay = payWay
        // If no item was selected, nothing is requested and the loading dialog is not shown.
        selectedItem?.let {
            loadingDialog.show()
            viewModel.requestPay(way = payWay, productId = it.productId)
        }
    }

    private fun setupTexts(data: VipProductBean) {
        val joinVipTip = SpannableStringBuilder()
        joinVipTip.append(getString(R.string.join_vip_tip))
        // start and end bracket only the appended vip_center text. For example, with a 6-character
        // tip and a 4-character vip_center string, both spans cover 6..10.
        val start = joinVipTip.length
        joinVipTip.append(getString(R.string.vip_center))
        val end = joinVipTip.length
        joinVipTip.setSpan(
            ForegroundColorSpan(Color.parseColor("#EBAC00")),
            start,
            end,
            Spannable.SPAN_EXCLUSIVE_INCLUSIVE
        )
        joinVipTip.setSpan(
            VipCenterSpan(),
            start,
            end,
            Spannable.SPAN_EXCLUSIVE_INCLUSIVE
        )
        binding.serviceTipTv.text = joinVipTip
        // LinkMovementMethod is what makes the ClickableSpan onClick fire on a tap. The
        // transparent highlight removes the pressed background.
        binding.serviceTipTv.movementMethod = LinkMovementMethod.getInstance()
        binding.serviceTipTv.highlightColor =
            ContextCompat.getColor(requireContext(), android.R.color.transparent)

        val agreementSb = SpannableStringBuilder()
        agreementSb.append(getString(R.string.join_vip_privacy))
        var agreementStart = agreementSb.length
        var agreementEnd: Int
        // Worked example with two links: if the prefix is 10 characters and the first title is 5,
        // the first span covers 10..15. If the and-string is 1 character, the second span starts
        // at 16. With no links, only the prefix is shown.
        data.links.forEachIndexed { index, link ->
            agreementSb.append(link.title)
            // The end is taken before the and-string is appended, so the link spans never include
            // it.
            agreementEnd = agreementSb.length
            if (index == 0) {
                agreementSb.append(getString(R.string.and))
            }
            agreementSb.setSpan(
                ForegroundColorSpan(Color.parseColor("#429EFF")),
                agreementStart,
                agreementEnd,
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE
            )
            agreementSb.setSpan(
                ProductLinkSpan(link),
                agreementStart,
                agreementEnd,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // Each following span starts at the end of the text appended so far. The and-string
            // is appended only after the first title.
            agreementStart = agreementSb.length
        }
        binding.agreementTv.text = agreementSb
        binding.agreementTv.movementMethod = LinkMovementMethod.getInstance()
        binding.agreementTv.highlightColor =
            ContextCompat.getColor(requireContext(), android.R.color.transparent)
    }

    private fun selectItem(item: VipProductItem) {
        selectedItem = item
        // The activity's isFinishing is checked so the dialog is not shown on an activity that is
        // closing. The listener is set again on every selection, which replaces any earlier one.
        if (!requireActivity().isFinishing) {
            payDialog.setOnPayWaySelectedListener(::onPayWaySelected)
            payDialog.show()
        }
    }

    private fun onPayWaySelected(payWay: String) {
        startPayment(payWay)
    }

    private fun onVipProductsResult(result: Result<VipProductBean>) {
        when (result) {
            is Result.Success -> {
                binding.emptyView.visibility = View.GONE
                // Clearing first means a repeated success replaces the list rather than adding to
                // it.
                mVipProductAdapter.clear()
                val items = result.data.items
                items?.let {
                    // 列表开头插入充值奖励项
                    if (PNApp.rechargeRewardState() != -1) {
                        items.add(
                            0, VipProductItem(
                                type = "new_recharge_reward"
                            )
                        )
                    }
                }

                // 展示数据列表
                mVipProductAdapter.addAll(items)
                // 设置服务和协议文案
                setupTexts(result.data)
            }

            is Result.Error -> {
                // On error the empty view is shown again, and the exception message is shown as a
                // toast.
                binding.emptyView.visibility = View.VISIBLE
                showToastFromFragment(this, result.exception.message)
            }
        }
    }

    private fun onPayOrderResult(result: Result<PayOrderBean>) {
        when (result) {
            is Result.Success -> {
                payWay?.let {
                    when (it) {
                        wechatPayWay -> {
                            // A non-null event counts as success and posts a refresh event before
                            // the toast. In both cases the loading dialog from startPayment is
                            // dismissed.
                            ShareHelper.payWx(result.data.url) { event, msg ->
                                if (event != null) {
                                    // 通知刷新
                                    EventBus.getDefault().post(SheetEvent(SheetEvent.STAGE_REFRESH))
                                    showToastFromFragment(this, msg)
                                } else {
                                    showToastFromFragment(this, msg)
                                }
                                loadingDialog.dismiss()
                            }
                        }

                        alipayPayWay -> {
                            val activity = requireActivity()
                            // Alipay needs the activity. A non-null msg counts as success, and
                            // content is the text shown as a toast.
                            ShareHelper.aliPay(
                                activity,
                                result.data.url
                            ) { msg, content ->
                                if (msg != null) {
                                    // 通知刷新
                                    EventBus.getDefault().post(SheetEvent(SheetEvent.STAGE_REFRESH))
                                    showToastFromFragment(this, content)
                                } else {
                                    showToastFromFragment(this, content)
                                }
                                loadingDialog.dismiss()
                            }
                        }
                    }
                }
            }
            is Result.Error -> {
                // The order failed before any payment helper ran, so the loading dialog is closed
                // here.
                showToastFromFragment(this, result.exception.message)
                loadingDialog.dismiss()
            }
        }
    }

    /**
     * Opens the VIP center route. updateDrawState does not call super, so the only change it makes
     * is turning off the underline, and the color comes from the separate ForegroundColorSpan.
     */
    inner class VipCenterSpan : ClickableSpan() {
        override fun onClick(widget: View) {
            ARouter.getInstance().build("/pop/VipCenter")
                .navigation(requireContext(), DefaultNavigationCallback())
        }

        override fun updateDrawState(ds: TextPaint) {
            ds.isUnderlineText = false
        }

    }

    /**
     * Passes the link's title and url in a Bundle to the web route. As an inner class, it holds a
     * reference to the fragment.
     */
    inner class ProductLinkSpan(val link: ProductLink) : ClickableSpan() {
        override fun onClick(widget: View) {
            val bundle = Bundle()
            bundle.putString("title", link.title)
            bundle.putString("url", link.url)
            ARouter.getInstance().build("/pop/Web").with(bundle)
                .navigation(requireContext(), DefaultNavigationCallback())
        }

        override fun updateDrawState(ds: TextPaint) {
            ds.isUnderlineText = false
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Both dialogs are lazy. If one was never used, this access creates it just to dismiss it,
        // which needs the activity.
        payDialog.dismiss()
        loadingDialog.dismiss()
        mVipProductAdapter.disposeAll()
        val spanned = binding.agreementTv.text
        // Removes every span from the agreement text, including the inner ProductLinkSpan
        // instances that hold a reference to this fragment.
        if (spanned is Spannable) {
            spanned.getSpans(0, spanned.length, Any::class.java).forEach { span ->
                spanned.removeSpan(span)
            }
        }
    }
}
