/*
 * Lists recharge reward offers and runs the purchase of one of them. setupViews requests the
 * offers, and they arrive through rechargeRewardResult. Tapping an item opens the pay dialog.
 * Picking a way stores it in payWay and requests an order, and payOrderResult then passes the
 * order url to the WeChat or Alipay helper that matches the stored way. The loading dialog stays
 * up from the order request until the payment callback or an error. A created order also reloads
 * the list, and onDestroy dismisses both dialogs and disposes the adapter.
 */
package cn.ixdalia.pianist.activity

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import dialog.LoadingDialog
import app.dialog.PayDialog
import app.share.ShareHelper
import app.util.showToastFromActivity
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.databinding.ActivityNewRechargeRewardBinding
import cn.ixdalia.pianist.adapter.RechargeRewardAdapter
import cn.ixdalia.pianist.model.UserViewModel
import cn.ixdalia.pianist.pojo.PayOrderBean
import cn.ixdalia.pianist.pojo.RechargeRewardBean
import cn.ixdalia.pianist.pojo.RechargeRewardItem
import cn.ixdalia.pianist.pojo.Result
import com.alibaba.android.arouter.facade.annotation.Route
import app.router.RouterConfig
import org.koin.androidx.viewmodel.ext.android.getViewModel

@Route(extras = RouterConfig.LIMIT, path = "/pop/NewRechargeRewardActivity")
class NewRechargeRewardActivity :
    BaseVMActivity2_0<UserViewModel, ActivityNewRechargeRewardBinding>() {

    private val wechatWay = "wechat"
    private val alipayWay = "alipay"

    /**
     * Lazy, so each dialog is built with this activity as context on first use rather than at
     * construction.
     */
    private val payDialog by lazy {
        PayDialog(this)
    }
    private val loadingDialog by lazy {
        LoadingDialog(this)
    }

    /**
     * Holds the way chosen for the latest order request so the order result can be routed. While
     * it is null, a successful order starts no payment.
     */
    private var payWay: String? = null
    private val adapter = RechargeRewardAdapter()

    override fun createBinding(): ActivityNewRechargeRewardBinding {
        return ActivityNewRechargeRewardBinding.inflate(layoutInflater)
    }

    override fun getLayoutId(): Int =
        R.layout.activity_new_recharge_reward

    override fun createViewModel(): UserViewModel {
        return getViewModel<UserViewModel>()
    }

    private fun bindListeners() {
        binding.backIv.setOnClickListener { onBackClick(it) }

        binding.emptyView.setOnErrorReloadClick {
            retryLoad()
        }
        adapter.setOpenVipListener {
            onItemSelected(it)
        }
    }

    /**
     * Requests the order first and then closes the dialog; startPay stores the way and shows the
     * loader.
     */
    private fun onPayWaySelected(it: RechargeRewardItem, payWay: String) {
        startPay(payWay, it.productId)
        payDialog.dismiss()
    }

    private fun onItemSelected(it: RechargeRewardItem) {
        showPayDialog(it)
    }

    private fun onBackClick(view: View) {
        finish()
    }

    /**
     * Puts the empty view back into its loading state and reruns setupViews, which only issues the
     * offers request.
     */
    private fun retryLoad() {
        binding.emptyView.visibility = View.VISIBLE
        binding.rewardRv.visibility = View.GONE
        binding.emptyView.showLoading()
        setupViews()
    }

    fun startPay(payWay: String, productId: String) {
        this.payWay = payWay
        loadingDialog.show()
        viewModel.requestPay(payWay, productId)
    }

    override fun setupViews() {
        viewModel.rechargeReward()
    }

    override fun setupData() {
        viewModel.rechargeRewardResult.observe(this) {
            onRewardLoaded(it)
        }
        viewModel.payOrderResult.observe(this) {
            onPayOrderResult(it)
        }
    }

    private fun onRewardLoaded(it: Result<RechargeRewardBean>) {
        if (it is Result.Success) {
            // Clearing first makes a reload after a payment or retry replace the rows instead of
            // appending to them.
            adapter.clear()
            // A row shows the offer ended when the bean's shared expire value and its own both say so
            // (the row whose reward was granted has not expired).
            it.data.items.forEach { item ->
                item.expire = item.expire && it.data.expire
            }
            adapter.addAll(it.data.items)
            binding.emptyView.visibility = View.GONE
            binding.rewardRv.visibility = View.VISIBLE
        } else if (it is Result.Error) {
            binding.emptyView.visibility = View.VISIBLE
            binding.rewardRv.visibility = View.GONE
            binding.emptyView.showError()
        }
    }

    private fun onPayOrderResult(it: Result<PayOrderBean>) {
        if (it is Result.Success) {
            // Copied into a local so the null check smart-casts. A value that matches neither
            // known way starts no payment.
            val payWay = payWay
            if (payWay != null) {
                if (wechatWay == payWay) {
                    // In either helper's callback, a non-null success counts as paid and refreshes
                    // user info. msg is shown in both outcomes, and the loader closes.
                    ShareHelper.payWx(it.data.url) { success, msg ->
                        if (success != null) {
                            viewModel.refreshUserInfo()
                            showToastFromActivity(msg)
                        } else showToastFromActivity(msg)
                        loadingDialog.dismiss()
                    }
                } else if (alipayWay == payWay) {
                    ShareHelper.aliPay(this, it.data.url) { success, msg ->
                        if (success != null) {
                            viewModel.refreshUserInfo()
                            showToastFromActivity(msg)
                        } else showToastFromActivity(msg)
                        loadingDialog.dismiss()
                    }
                }
            }
            // Reloads the offers as soon as the order succeeds, without waiting for the payment
            // callback.
            setupViews()
        } else if (it is Result.Error) {
            showToastFromActivity(it.exception.message)
            loadingDialog.dismiss()
        }
    }

    /**
     * Attaches the list and shows the loading state before any result arrives; the success or
     * error handler later swaps in the list or the error view.
     */
    override fun setupListeners() {
        binding.rewardRv.adapter = adapter
        binding.rewardRv.layoutManager = LinearLayoutManager(this)
        binding.emptyView.visibility = View.VISIBLE
        binding.rewardRv.visibility = View.GONE
        binding.emptyView.showLoading()

        bindListeners()
    }

    private fun showPayDialog(item: RechargeRewardItem) {
        // Does nothing while the activity is finishing. The pay listener is replaced on each call,
        // so it always refers to the item just tapped.
        if (!isFinishing) {
            payDialog.setOnPayListener {
                onPayWaySelected(item, it)
            }
            payDialog.show()
        }
    }

    /**
     * Dismisses both dialogs and disposes the adapter's resources as the activity is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        payDialog.dismiss()
        loadingDialog.dismiss()
        adapter.disposeAll()
    }
}
