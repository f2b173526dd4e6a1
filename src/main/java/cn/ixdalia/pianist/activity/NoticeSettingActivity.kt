/*
 * Shows the user's per-item notice switches in a list, plus a row showing whether system
 * notifications are enabled. A loading state is shown first. Each onResume re-reads the system
 * setting and asks UserViewModel for the notice settings. The result, observed in setupData,
 * either fills the adapter and replaces the empty view with the list, or shows an error with a
 * reload action. Toggling a switch sends the new value back through updateNoticeSetting, and only
 * a failed update is shown to the user, as a toast. The initialLoad flag is shared between the
 * result handler and the switch callback.
 */
package cn.ixdalia.pianist.activity

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.adapter.NoticeSettingAdapter
import cn.ixdalia.pianist.databinding.ActivityNoticeSettingBinding
import cn.ixdalia.pianist.model.UserViewModel
import cn.ixdalia.pianist.pojo.NoticeSettingBean
import cn.ixdalia.pianist.pojo.Result
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import app.log.NotificationSettingsHelper
import org.koin.androidx.viewmodel.ext.android.getViewModel
import app.util.dpToPx
import app.util.setCornerBackground
import app.util.showToastFromActivity

@Route(path = "/pop/NoticeSetting")
class NoticeSettingActivity :
    BaseVMActivity2_0<UserViewModel, ActivityNoticeSettingBinding>() {

    @JvmField
    @Autowired(name = "title")
    var title = ""

    /**
     * True until the first successful list result and never set back afterwards, so switch
     * callbacks after later refreshes are forwarded.
     */
    private var initialLoad = true
    private val adapter = NoticeSettingAdapter()

    override fun createBinding() = ActivityNoticeSettingBinding.inflate(layoutInflater)

    override fun getLayoutId() = R.layout.activity_notice_setting

    override fun createViewModel(): UserViewModel = getViewModel()

    override fun setupViews() {
    }

    override fun setupListeners() {
        // The list starts hidden behind the loading view and appears only when onNoticeListResult
        // receives a Success.
        binding.noticeRv.adapter = adapter
        binding.noticeRv.layoutManager = LinearLayoutManager(this)
        binding.emptyView.visibility = View.VISIBLE
        binding.noticeRv.visibility = View.GONE
        binding.emptyView.showLoading()
        // Both panels get the same rounded background: eight entries of 16dp and an ARGB color
        // whose 0x80 alpha makes it about half opaque.
        binding.systemNotificationRl.setCornerBackground(
            floatArrayOf(
                16.dpToPx(),
                16.dpToPx(),
                16.dpToPx(),
                16.dpToPx(),
                16.dpToPx(),
                16.dpToPx(),
                16.dpToPx(),
                16.dpToPx()
            ),
            android.graphics.Color.parseColor("#802C2F38")
        )
        binding.noticeRv.setCornerBackground(
            floatArrayOf(
                16.dpToPx(),
                16.dpToPx(),
                16.dpToPx(),
                16.dpToPx(),
                16.dpToPx(),
                16.dpToPx(),
                16.dpToPx(),
                16.dpToPx(),
            ),
            android.graphics.Color.parseColor("#802C2F38")
        )
        bindListeners()

    }

    fun bindListeners() {
        binding.emptyView.setOnErrorReloadClick { retryLoad() }
        binding.backIv.setOnClickListener { onBackClick(it) }
        // 列表首次加载完成前忽略开关回调
        adapter.setNoticeCallback { noticeKey, enabled ->
            if (!initialLoad) {
                // The boolean is sent as an int flag: a switch turned on sends 1, turned off sends
                // 0.
                viewModel.updateNoticeSetting(noticeKey, if (enabled) 1 else 0)
            }
        }
        binding.systemNotificationRl.setOnClickListener { onSystemNoticeClick(it) }
    }

    /**
     * Puts the screen back into the same loading state that setupListeners sets up.
     */
    private fun retryLoad() {
        binding.emptyView.visibility = View.VISIBLE
        binding.noticeRv.visibility = View.GONE
        binding.emptyView.showLoading()
        setupViews()
    }

    private fun onBackClick(v: View) {
        finish()
    }

    private fun onSystemNoticeClick(v: View) {
        NotificationSettingsHelper.openNotificationSettings(this@NoticeSettingActivity)
    }

    private fun onNoticeListResult(result: Result<NoticeSettingBean>) {
        when (result) {
            is Result.Error -> {
                binding.emptyView.visibility = View.VISIBLE
                binding.noticeRv.visibility = View.GONE
                binding.emptyView.showError()
            }

            is Result.Success<NoticeSettingBean> -> {
                // Clearing first stops a refresh from appending duplicates of the items already
                // shown.
                adapter.clear()
                adapter.addAll(result.data.items)
                binding.emptyView.visibility = View.GONE
                binding.noticeRv.visibility = View.VISIBLE
                initialLoad = false
            }
        }
    }

    /**
     * Handles the result of a switch update: only an Error is reported, as a toast with its
     * exception message, and a success changes nothing on screen.
     */
    private fun onErrorResult(result: Result<*>) {
        when(result) {
            is Result.Error -> showToastFromActivity(this, result.exception.message)
            else -> {}
        }
    }

    override fun onResume() {
        super.onResume()
        // Re-read on every resume so the label reflects a change made while the activity was in
        // the background, such as in the settings opened from the system notification row.
        binding.notificationStateTv.text =
            getString(
                if (NotificationSettingsHelper.isNotificationEnabled(this)) {
                    R.string.system_notification_open
                } else {
                    R.string.system_notification_close
                }
            )
        // Requesting here rather than once at creation reloads the list each time the screen comes
        // back to the foreground.
        viewModel.noticeSettings()
    }

    override fun setupData() {
        viewModel.noticeSettingsResult.observe(this) { result -> onNoticeListResult(result) }
        viewModel.updateNoticeSettingResult.observe(this) { result -> onErrorResult(result) }
    }
}
