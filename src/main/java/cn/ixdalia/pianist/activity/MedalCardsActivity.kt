/*
 * Shows the user's medal cards as a list and opens a detail dialog, with sharing, when a card is
 * tapped. The load request in setupViews answers through viewModel.medalResult. handleCardsResult
 * turns that answer into either the visible list or an error state in emptyView, and onRetry sends
 * the same request again. A card click asks for detail by uri, and the medalDetail stream opens
 * the dialog only when the response code is 0.
 */
package cn.ixdalia.pianist.activity

import org.koin.androidx.viewmodel.ext.android.getViewModel
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.adapter.MedalCardAdapter
import cn.ixdalia.pianist.databinding.ActivityMedalCardsBinding
import cn.ixdalia.pianist.model.UserViewModel
import cn.ixdalia.pianist.pojo.MedalBean
import cn.ixdalia.pianist.pojo.MedalCardDetail
import cn.ixdalia.pianist.pojo.ResponseData
import cn.ixdalia.pianist.pojo.Result
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import app.dialog.MedalCardDetailDialog
import log.Logger
import app.share.ShareHelper
import app.util.postToast
import app.util.runSafely

@Deprecated("已弃用")
@Route(path = "/pop/Medal")
class MedalCardsActivity :
    BaseVMActivity2_0<UserViewModel, ActivityMedalCardsBinding>() {

    val adapter = MedalCardAdapter()

    /**
     * The dialog is built on first use. Because onDestroy calls dismiss on it, the dialog is
     * created there even if no detail was ever shown.
     */
    private val dialog: MedalCardDetailDialog by lazy { MedalCardDetailDialog(this) }

    /**
     * Marked for ARouter injection under the key "title". It stays empty if nothing is injected,
     * and setupListeners copies it into titleTv.
     */
    @Autowired(name = "title")
    @JvmField
    var title: String = ""

    override fun setupViews() {
        viewModel.medalCards()
    }

    override fun getLayoutId() = R.layout.activity_medal_cards

    override fun createBinding(): ActivityMedalCardsBinding =
        ActivityMedalCardsBinding.inflate(layoutInflater)

    override fun createViewModel(): UserViewModel = getViewModel()

    override fun setupListeners() {
        binding.titleTv.text = title
        binding.medalRv.adapter = adapter
        binding.medalRv.layoutManager = LinearLayoutManager(this)

        // The screen starts in the loading state, with the list hidden, until handleCardsResult
        // swaps the two views.
        binding.emptyView.isVisible = true
        binding.medalRv.isVisible = false
        binding.emptyView.showLoading()
        binding.emptyView.setOnErrorReloadClick { onRetry() }

        binding.backIv.setOnClickListener { onBackClick(it) }
        adapter.setOnMedalCardClickListener {
            // Only the card's uri is sent. The detail comes back through medalDetail and is
            // handled by handleDetailResponse.
            viewModel.getMedalDetail(it.uri)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        dialog.dismiss()
    }

    private fun onRetry() {
        binding.emptyView.isVisible = true
        binding.medalRv.isVisible = false
        binding.emptyView.showLoading()
        // Sends the same request as the first load, after the loading state has been restored
        // above.
        setupViews()
    }

    private fun onBackClick(view: View?) {
        finish()
    }

    override fun setupData() {
        viewModel.medalResult.observe(this, Observer(::handleCardsResult))
        viewModel.medalDetail.observe(this, Observer(::handleDetailResponse))
    }

    private fun handleCardsResult(result: Result<*>) {
        when (result) {
            is Result.Success<*> -> {
                // The payload is cast to MedalBean, and its cards are passed to the adapter before
                // the list is shown.
                adapter.addAll((result.data as MedalBean).cards)
                binding.emptyView.isVisible = false
                binding.medalRv.isVisible = true
            }
            is Result.Error -> {
                binding.emptyView.isVisible = true
                binding.medalRv.isVisible = false
                // The error view is shown and the exception message is toasted, so the reload
                // click in emptyView can call onRetry.
                binding.emptyView.showError()
                postToast(result.exception.message)
            }
        }
    }

    private fun handleDetailResponse(data: ResponseData<*>) {
        // A code of 0 is the only success case. Any other code just toasts desc and leaves the
        // dialog closed.
        if (data.code == 0) {
            Logger.log("medalDetail : $data")
            dialog.show()
            dialog.bindDetail(data.data as MedalCardDetail)
            // The share listener is set again on every successful response, and each share call is
            // wrapped in runSafely.
            dialog.setOnShareListener { url ->
                runSafely { ShareHelper.shareUrl(this, url) }
            }
        } else {
            postToast(data.desc)
        }
    }
}
