/*
 * Shows the units of one Beyer course as a list, and lets the user buy the course by WeChat or
 * Alipay. The course id comes from the fragment arguments. Each resume or error retry asks the
 * view model for the units, and the beyerCourse observer switches between the loading/error view
 * and the list. Tapping buy opens the pay dialog, and the chosen pay way is stored in payWay
 * before an order is requested. The payOrder observer then reads payWay to pick the payment SDK,
 * and reloads the course when the payment callback reports success.
 */
package cn.ixdalia.pianist.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.adapter.BeyerUnitsAdapter
import cn.ixdalia.pianist.databinding.ActivityBeyerCourseBinding
import cn.ixdalia.pianist.model.CourseViewModel
import cn.ixdalia.pianist.pojo.Result
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import dialog.LoadingDialog
import app.dialog.PayDialog
import app.util.showToastFromFragment
import fragment.FragmentStack
import fragment.TaggedFragment
import org.koin.androidx.viewmodel.ext.android.getViewModel
import navigation.DefaultNavigationCallback
import app.router.PopRouter
import app.share.ShareHelper

class BeyerUnitsFragment : BaseVMFragment2_0<CourseViewModel, ActivityBeyerCourseBinding>(),
    TaggedFragment {

    companion object {
        /**
         * initView calls requireArguments, so this bundle must be set. It reads "tag", and reads
         * "id", which becomes empty if absent.
         */
        fun newInstance(parameters: Bundle): BeyerUnitsFragment {
            return BeyerUnitsFragment().apply {
                arguments = parameters
            }
        }
    }

    @Autowired(name = "title")
    @JvmField
    var title: String = ""

    /**
     * Filled by ARouter injection, then overwritten in initView from the arguments bundle.
     */
    @Autowired(name = "id")
    @JvmField
    var id: String = ""

    private val adapter = BeyerUnitsAdapter()
    private val loadingDialog by lazy { LoadingDialog(requireContext()) }
    /**
     * The payOrder observer compares payWay with these two keys to choose the payment SDK; any
     * other value starts no payment.
     */
    private val wechatKey = "wechat"
    private val alipayKey = "alipay"
    private val payDialog by lazy { PayDialog(requireContext()) }
    /**
     * Set by startPay just before the order request, so the payOrder result can be routed. It is
     * null until a pay way is first chosen.
     */
    private var payWay: String? = null
    /**
     * Passed unchanged to every buy request; nothing in this class changes it.
     */
    private var quantity = 2
    /**
     * Key passed to FragmentStack.removeFragment when the view is destroyed.
     */
    private var tag: String? = ""


    override fun createViewModel(): CourseViewModel {
        return getViewModel()
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): ActivityBeyerCourseBinding {
        return ActivityBeyerCourseBinding.inflate(inflater, container, false)
    }

    override fun initData() {

    }

    override fun onDestroyView() {
        super.onDestroyView()
        FragmentStack.removeFragment(tag)
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume, so the lock and bought state refresh after returning from
        // another screen.
        loadCourse()
    }

    override fun initView() {
        tag = requireArguments().getString("tag")
        id = requireArguments().getString("id").orEmpty()
        // Start in the loading state with the list hidden until the first Success result arrives.
        binding.emptyView.isVisible = true
        binding.courseList.isVisible = false
        binding.emptyView.showLoading()

        binding.emptyView.setOnErrorReloadClick { retryLoad() }

        binding.backIv.setOnClickListener { onBackClick(it) }

        binding.courseList.layoutManager = LinearLayoutManager(requireContext())
        binding.courseList.adapter = adapter
        // Locked units only show a toast; unlocked ones open their uri with this course id
        // attached as courseId.
        adapter.setOnItemClickListener { item, position ->
            if (item.islock) {
                showToastFromFragment(R.string.bayer_clicklock_alert)
            } else {
                PopRouter.navigateWithParams(item.uri, mapOf("courseId" to id))
            }
        }
        // The lock icon opens the recommendation sheet for that unit within this course.
        adapter.setOnLockClickListener { item ->
            ARouter.getInstance()
                .build("/pop/SheetRecommendActivity")
                .with(Bundle().also {
                    it.putString("unitId", item.id)
                    it.putString("courseId", id)
                })
                .navigation(requireContext(), DefaultNavigationCallback())
        }
    }

    private fun loadCourse() {
        // The result arrives through beyerCourse, which observeData handles.
        viewModel.getBeyerCourseUnits(id)
    }

    private fun buyCourse() {
        showPayDialog(id, quantity)
    }

    private fun startPay(payWay: String, productId: String, quantity: Int) {
        this.payWay = payWay
        viewModel.requestBuy(payWay, productId, quantity)
    }

    private fun showPayDialog(productId: String, quantity: Int) {
        // With an empty id there is nothing to buy, so a toast is shown and no dialog opens.
        if (productId.isEmpty()) {
            showToastFromFragment("请选择一件商品")
            return
        }
        // Re-set on every call, so the listener captures the current product id and quantity.
        payDialog.setOnPayWaySelected {
            onPayWaySelected(productId, quantity, it)
        }
        payDialog.show()
    }

    private fun onPayWaySelected(productId: String, quantity: Int, payWay: String) {
        startPay(payWay, productId, quantity)
    }

    @SuppressLint("SetTextI18n")
    override fun observeData() {
        viewModel.beyerCourse.observe(viewLifecycleOwner) {
            when (it) {
                is Result.Success -> {
                    val data = it.data
                    data.charge_play.items.forEach {
                        it.uri = "pianoabc://chargePlay?id=${it.id}"
                        it.tipTitle = data.charge_play.tipTitle
                    }
                    adapter.setCourseData(data)
                    // The buy bar is hidden once the course is bought.
                    binding.buyLayout.isGone = data.isBought
                    binding.buyText.text = "${data.coursePrice} ${resources.getString(
                        R.string.buy_course)}"
                    binding.buyWarnWebView.loadUrl(data.introUrl)

                    // The buy click is attached only after a successful load. The Error branch
                    // clears it, so a failed load cannot start a purchase.
                    binding.buyText.setOnClickListener { onBuyButtonClick(it) }

                    binding.emptyView.isGone = true
                    binding.courseList.isVisible = true
                }

                is Result.Error -> {
                    binding.emptyView.isVisible = true
                    binding.courseList.isVisible = false
                    binding.emptyView.showError()
                    binding.buyText.setOnClickListener(null)
                    showToastFromFragment(it.exception.message)
                }

                else -> Unit
            }
        }
        viewModel.payOrder.observe(viewLifecycleOwner) {
            when (it) {
                is Result.Success -> {
                    when (payWay) {
                        wechatKey -> {
                            val orderInfo = it.data.url
                            // A non-null pass counts as paid, so the course is reloaded to refresh
                            // its lock and bought state. Either way msg is shown and the loading
                            // dialog dismissed.
                            ShareHelper.payWx(orderInfo) { pass, msg ->
                                if (pass != null) {
                                    loadCourse()
                                    showToastFromFragment(msg)
                                } else {
                                    showToastFromFragment(msg)
                                }
                                loadingDialog.dismiss()
                            }
                        }

                        alipayKey -> {
                            val orderInfo = it.data.url
                            ShareHelper.aliPay(requireActivity(), orderInfo) { pass, msg ->

                                if (pass != null) {
                                    loadCourse()
                                    showToastFromFragment(msg)
                                } else {
                                    showToastFromFragment(msg)
                                }
                                loadingDialog.dismiss()
                            }
                        }
                    }
                }

                is Result.Error -> {
                    showToastFromFragment(it.exception.message)
                    when (it.code) {
                        // not signed in: open the sign-in page
                        Result.RESULT_LOGIN_TIMEOUT_CODE -> {
                            ARouter.getInstance().build("/pop/signIn")
                                .withTransition(R.anim.slide_bottom_up, R.anim.slide_up_bottom)
                                .navigation(requireContext(), DefaultNavigationCallback())
                        }
                    }
                }

                else -> Unit
            }
        }
    }

    /**
     * Restores the same loading state as initView before asking again.
     */
    private fun retryLoad() {
        binding.emptyView.isVisible = true
        binding.courseList.isVisible = false
        binding.emptyView.showLoading()
        loadCourse()
    }

    private fun onBackClick(view: View) {
        navigateBack()
    }

    private fun onBuyButtonClick(it: View?) {
        buyCourse()
    }
}
