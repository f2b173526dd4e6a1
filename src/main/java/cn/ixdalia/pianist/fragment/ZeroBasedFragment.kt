/*
 * Shows a course's unit list with a price bar, and runs the purchase of the course through WeChat
 * or Alipay. initView wires the lists and click handlers. onResume asks CourseViewModel for the
 * units, and the zeroBased observer draws each result or switches to the error view. A purchase
 * goes buyCourse, then showPayDialog, then startPayment, which stores selectedPayWay and calls
 * requestBuy; the payOrder observer reads that stored choice to pick the payment call. Login is
 * read again from PreferenceStore's "is_login" flag at each click or reload, and a logged-out user
 * is sent to the sign-in popup.
 */
package cn.ixdalia.pianist.fragment

import com.alibaba.android.arouter.facade.annotation.Autowired

import android.annotation.SuppressLint
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import dialog.LoadingDialog
import app.dialog.PayDialog
import app.log.PreferenceStore
import navigation.DefaultNavigationCallback
import app.router.PopRouter
import app.share.ShareHelper
import app.util.dpToPx
import app.util.loadUrlWithTransformation
import app.util.showToastFromFragment
import com.alibaba.android.arouter.launcher.ARouter
import org.koin.androidx.viewmodel.ext.android.getViewModel
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.adapter.ZeroBasedAdapter
import cn.ixdalia.pianist.adapter.ZeroBasedTipsAdapter
import cn.ixdalia.pianist.databinding.ActivityZeroBasedBinding
import cn.ixdalia.pianist.model.CourseViewModel
import cn.ixdalia.pianist.pojo.DeviceInfo
import cn.ixdalia.pianist.pojo.PayOrderBean
import cn.ixdalia.pianist.pojo.Result
import cn.ixdalia.pianist.pojo.ZeroBasedBean
import cn.ixdalia.pianist.pojo.ZeroBasedItemsBean
import fragment.FragmentStack
import fragment.TaggedFragment
import device.DeviceUtils

/**
 * Also a TaggedFragment, so it can be placed in FragmentStack, and it removes itself by its tag
 * when its view is destroyed.
 */
class ZeroBasedFragment : BaseVMFragment2_0<CourseViewModel, ActivityZeroBasedBinding>(), TaggedFragment {

    @JvmField
    @Autowired(name = "title")
    var title: String = ""

    /**
     * initView overwrites this from the "id" argument, falling back to an empty string; an empty
     * id makes showPayDialog stop with a toast.
     */
    @JvmField
    @Autowired(name = "id")
    var courseId: String = ""

    /**
     * Passed on every units request, from both onResume and loadDataIfLoggedIn.
     */
    @JvmField
    @Autowired(name = "direct_lesson")
    var directLesson: String = ""

    private val adapter = ZeroBasedAdapter()
    private val tipsAdapter = ZeroBasedTipsAdapter()
    /**
     * The payment string from PayDialog must equal one of these two values, or the payOrder
     * observer takes its empty branch and starts no payment.
     */
    private val wechatPayWay = "wechat"
    private val alipayPayWay = "alipay"
    /**
     * Passed unchanged through showPayDialog and startPayment to requestBuy; nothing in this class
     * changes it.
     */
    private var quantity = 2
    /**
     * Taken from the "tag" argument in initView; it is null if the arguments have no "tag".
     */
    private var pageTag: String? = ""
    /**
     * Null until the user first picks a payment method; it keeps the latest choice until the next
     * one.
     */
    private var selectedPayWay: String? = null

    /**
     * Both dialogs are created on first use with requireContext(), so they must first be touched
     * while the fragment is attached.
     */
    private val loadingDialog by lazy {
        LoadingDialog(requireContext())
    }

    private val payDialog by lazy {
        PayDialog(requireContext())
    }

    override fun createViewModel(): CourseViewModel = getViewModel<CourseViewModel>()

    /**
     * Refreshed from preferences before each check, so logging in or out elsewhere is seen at the
     * next click or reload.
     */
    private var loggedIn = false

    override fun onDestroyView() {
        super.onDestroyView()
        FragmentStack.removeFragment(pageTag)
    }

    /**
     * Reloads on every resume, so coming back from sign-in, payment or the details screen
     * refreshes the list and the bought state. Unlike loadDataIfLoggedIn, it does not check login
     * first.
     */
    override fun onResume() {
        super.onResume()
        viewModel.getZeroBasedUnits(courseId, directLesson)
    }

    /**
     * requireArguments() throws if the fragment was built without arguments, so createInstance
     * must be given a Bundle. The list stays hidden behind the loading view until the first
     * successful result.
     */
    override fun initView() {
        pageTag = requireArguments().getString("tag")
        courseId = requireArguments().getString("id") ?: ""
        binding.run {
            emptyView.visibility = View.VISIBLE
            courseList.visibility = View.GONE
            emptyView.showLoading()
            // A reload from the error view goes through the login check, so a logged-out user sees
            // the sign-in popup instead of a new request.
            emptyView.setOnErrorReloadClick {
                emptyView.visibility = View.VISIBLE
                courseList.visibility = View.GONE
                emptyView.showLoading()
                loadDataIfLoggedIn()
            }

            backIcon.setOnClickListener {
                navigateBack()
            }

            courseList.apply {
                layoutManager = LinearLayoutManager(requireContext())
                adapter = this@ZeroBasedFragment.adapter
            }

            tipsList.apply {
                layoutManager = LinearLayoutManager(requireContext())
                adapter = tipsAdapter
            }

            // Login is checked when the item is clicked, not when the list is drawn.
            adapter.setOnCourseClickListener { item: ZeroBasedItemsBean ->
                loggedIn = PreferenceStore.getInstance().get("is_login", false) as Boolean
                if (loggedIn) {
                    showItemDetails(item)
                } else {
                    ARouter.getInstance().build("/pop/signIn")
                        .withTransition(R.anim.slide_bottom_up, R.anim.slide_up_bottom)
                        .navigation(requireContext(), DefaultNavigationCallback())
                }
            }
        }
    }

    override fun onDataReady() {

    }

    @SuppressLint("SetTextI18n")
    override fun observeViewModel() {
        viewModel.run {
            // Only Success and Error are handled; any other Result leaves the loading view
            // showing.
            zeroBased.observe(this@ZeroBasedFragment) {
                if (it is Result.Success) {
                    val data = (it as Result.Success<ZeroBasedBean>).data
                    adapter.setItems(data.items)

                    // The size is given in pixels, converted from 23 dp on tablets and 17 dp on
                    // other devices.
                    val amountSpan = if (DeviceUtils.isTablet(requireContext())) {
                        AbsoluteSizeSpan(23.dpToPx().toInt())
                    } else {
                        AbsoluteSizeSpan(17.dpToPx().toInt())
                    }
                    val boldSpan = StyleSpan(Typeface.BOLD)
                    val str = SpannableStringBuilder()

                    // Both branches start the text with a two-character prefix, a currency sign
                    // and a space, so they share the same span offsets.
                    when (DeviceInfo.lang) {
                        "zh-hans", "zh-hant" -> {
                            str.append("￥ ${data.price} ${resources.getString(R.string.buy_course)}")
                            // The span runs from index 2, past the currency sign and its space, to
                            // the end of the price, so it covers only the price whatever the length
                            // of the buy text. For example, "￥ 99 " plus the buy text gives the
                            // span 2..4, which is "99".
                            str.setSpan(amountSpan, 2, 2 + "${data.price}".length, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
                            str.setSpan(boldSpan, 2, 2 + "${data.price}".length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
                        }
                        else -> {
                            str.append("$ ${data.price} ${resources.getString(R.string.buy_course)}")
                            // Here too the span ends where the price ends, so it covers only the
                            // price whatever the length of the buy text.
                            str.setSpan(amountSpan, 2, 2 + "${data.price}".length, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
                            str.setSpan(boldSpan, 2, 2 + "${data.price}".length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
                        }
                    }

                    // A bought course hides the whole buy bar.
                    if (data.isBought) {
                        binding.buyLayout.visibility = View.GONE
                    } else {
                        binding.buyLayout.visibility = View.VISIBLE
                    }
                    binding.buyText.text = str
                    binding.timelineBgIcon.loadUrlWithTransformation(data.bgImage, R.drawable.icon_cover_default_bg)
                    binding.suggestionText.text = data.midTip
                    binding.titleText.text = data.title
                    // A tip text such as "a\nb" becomes two rows. An empty buyTip leaves the rows
                    // from any earlier result in tipsAdapter.
                    if (data.buyTip.isNotEmpty()) {
                        val tips = data.buyTip.split("\n")
                        tipsAdapter.setItems(tips)
                    }
                    binding.downTipsText.text = data.downTip

                    // The handler is set again on each success and cleared on error, so after a
                    // failed load, tapping the buy text does nothing.
                    binding.buyText.setOnClickListener {
                        buyCourse()
                    }
                    binding.emptyView.visibility = View.GONE
                    binding.courseList.visibility = View.VISIBLE
                    binding.needKnowText.visibility = View.VISIBLE
                } else if (it is Result.Error) {
                    binding.emptyView.visibility = View.VISIBLE
                    binding.courseList.visibility = View.GONE
                    binding.needKnowText.visibility = View.GONE
                    binding.emptyView.showError()
                    binding.buyText.setOnClickListener(null)
                    showToastFromFragment(this@ZeroBasedFragment, it.exception.message)
                }
            }

            // Which call runs depends on selectedPayWay as it is when the result arrives, that is,
            // the method chosen for the latest request.
            payOrder.observe(this@ZeroBasedFragment) {
                if (it is Result.Success<PayOrderBean>) {
                    when (selectedPayWay) {
                        wechatPayWay -> {
                            // Any non-null isSuccess reloads the units, so the buy bar can hide
                            // once the course shows as bought. The message is shown in both cases,
                            // and the loading dialog is dismissed after either outcome.
                            ShareHelper.payWx(it.data.url) { isSuccess, msg ->
                                if (isSuccess != null) {
                                    loadDataIfLoggedIn()
                                    showToastFromFragment(this@ZeroBasedFragment, msg)
                                } else {
                                    showToastFromFragment(this@ZeroBasedFragment, msg)
                                }
                                loadingDialog.dismiss()
                            }
                        }
                        alipayPayWay -> {
                            ShareHelper.aliPay(requireActivity(), it.data.url) { isSuccess, msg ->
                                if (isSuccess != null) {
                                    loadDataIfLoggedIn()
                                    showToastFromFragment(this@ZeroBasedFragment, msg)
                                } else {
                                    showToastFromFragment(this@ZeroBasedFragment, msg)
                                }
                                loadingDialog.dismiss()
                            }
                        }
                        else -> {}
                    }
                } else if (it is Result.Error) {
                    showToastFromFragment(this@ZeroBasedFragment, it.exception.message)
                    // Only this error code opens sign-in; other errors show just the toast.
                    if (it.code == Result.RESULT_LOGIN_TIMEOUT_CODE) {
                        ARouter.getInstance().build("/pop/signIn")
                            .withTransition(R.anim.slide_bottom_up,R.anim.slide_up_bottom)
                            .navigation(requireContext(), DefaultNavigationCallback())
                    }
                }
            }
        }
    }

    /**
     * Uses courseId as the product id.
     */
    private fun buyCourse() {
        showPayDialog(courseId, quantity)
    }

    /**
     * Shared by the error-reload click and the payment callbacks.
     */
    private fun loadDataIfLoggedIn() {
        loggedIn = PreferenceStore.getInstance().get("is_login", false) as Boolean
        if (loggedIn) {
            viewModel.getZeroBasedUnits(courseId, directLesson)
        } else {
            ARouter.getInstance().build("/pop/signIn")
                .withTransition(R.anim.slide_bottom_up, R.anim.slide_up_bottom)
                .navigation(requireContext(), DefaultNavigationCallback())
        }
    }

    /**
     * selectedPayWay must be set before requestBuy, because the payOrder observer reads it to
     * choose between WeChat and Alipay.
     */
    private fun startPayment(payment: String, productId: String, quantity: Int) {
        selectedPayWay = payment
        viewModel.requestBuy(payment, productId, quantity)
    }

    /**
     * The listener is replaced on each call, so the dialog always buys the product and quantity
     * from the latest call.
     */
    private fun showPayDialog(productId: String, quantity: Int) {
        if (TextUtils.isEmpty(productId)) {
            showToastFromFragment(this, "请选择一件商品")
            return
        }

        payDialog.setOnPayWaySelected { payment ->
            startPayment(payment, productId, quantity)
        }
        payDialog.show()
    }

    /**
     * An item with an empty id is ignored. Otherwise item.id is parsed by PopRouter into a Bundle,
     * and "tag" is added as "zero_details".
     */
    private fun showItemDetails(item: ZeroBasedItemsBean) {
        if (!TextUtils.isEmpty(item.id)) {
            val data = PopRouter.parseUriToBundle(item.id)
            data.putString("tag", "zero_details")
            val tag = "zero_details"
            // The lambda builds the details fragment and copies the parsed Bundle into its
            // arguments. It then shows that fragment in right_fl_container with its four
            // animations, and returns it as a TaggedFragment.
            FragmentStack.showFragment(tag, data, false, true) {
                ZeroBasedDetailsFragment.newInstance(
                    item.id, item.title, tag
                ).apply {
                    requireArguments().putAll(data)
                    this@ZeroBasedFragment.showFragment(
                        R.id.right_fl_container, this,
                        R.anim.anim_fragment_right_in,
                        R.anim.anim_fragment_left_out,
                        R.anim.anim_fragment_left_in,
                        R.anim.anim_fragment_right_out
                    )
                } as TaggedFragment
            }
        }
    }

    /**
     * The binding is inflated without attaching to the container.
     */
    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?) =
        ActivityZeroBasedBinding.inflate(inflater, container, false)

    companion object {
        // The Bundle should hold the "id" and "tag" keys that initView reads.
        fun createInstance(args: Bundle): ZeroBasedFragment {
            val fragment = ZeroBasedFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
