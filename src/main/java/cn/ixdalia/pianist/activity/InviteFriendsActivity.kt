/*
 * Shows the invite-friends screen. It requests invite details from UserViewModel and keeps the
 * scroll content hidden behind a loading view until the observed result arrives. A successful
 * result then fills the reward list, the two headline counts and the share and rule links. The two
 * rule URLs kept from a success are read later by the rules page and the reward dialog, so before
 * any success those actions pass null. Scrolling fades the title bar and status bar from
 * transparent to opaque, and the header is offset by the status bar height once the title bar is
 * posted.
 */
package cn.ixdalia.pianist.activity

import app.util.getActivityStatusBarHeight
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import analytics.EventTracker
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.adapter.InviteRewardAdapter
import cn.ixdalia.pianist.databinding.ActivityInviteFriendsBinding
import cn.ixdalia.pianist.model.UserViewModel
import cn.ixdalia.pianist.pojo.InviteRewardBean
import cn.ixdalia.pianist.pojo.InviteRewardItem
import cn.ixdalia.pianist.pojo.Result
import cn.ixdalia.pianist.widget.POPItemDecoration
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import app.router.RouterConfig
import com.alibaba.android.arouter.launcher.ARouter
import org.koin.androidx.viewmodel.ext.android.getViewModel
import navigation.DefaultNavigationCallback
import app.dialog.BaselineShiftSpan
import app.dialog.InviteShareDialog
import app.dialog.WebDialog
import app.util.dpToPx

@Route(path = "/pop/InviteFriendsActivity", extras = RouterConfig.LIMIT)
class InviteFriendsActivity :
    BaseVMActivity2_0<UserViewModel, ActivityInviteFriendsBinding>() {

    override fun getLayoutId(): Int =
        R.layout.activity_invite_friends

    override fun createBinding(): ActivityInviteFriendsBinding {
        return ActivityInviteFriendsBinding.inflate(layoutInflater)
    }

    override fun createViewModel(): UserViewModel {
        return getViewModel<UserViewModel>()
    }


    override fun isBackgroundHidden(): Boolean = true

    override fun isBackgroundEnabled(): Boolean = false

    /**
     * Short rule URL from the last successful result, handed to the reward web dialog; null until
     * a success arrives.
     */
    private var inviteRuleUrl: String? = null

    /**
     * Long rule URL from the last successful result, passed as the "url" extra of the rules web
     * page; null until a success arrives.
     */
    private var inviteRuleUrlLong: String? = null

    @Autowired(name = "title")
    @JvmField
    var title: String = ""

    private val inviteAdapter = InviteRewardAdapter()

    /**
     * Built lazily on first use, so it is created in setupListeners when its owner activity is
     * assigned.
     */
    private val shareDialog by lazy { InviteShareDialog(this) }

    private val rewardDialog by lazy { WebDialog(this) }

    /**
     * Only fires the request; the response comes back through inviteDetailsResult, observed in
     * setupData. Retry calls this again.
     */
    override fun setupViews() {
        viewModel.inviteDetails()
    }

    override fun setupListeners() {
        shareDialog.ownerActivity = this
        binding.rewardRv.addItemDecoration(POPItemDecoration(top = dpToPx(10).toInt()))
        binding.rewardRv.adapter = inviteAdapter
        binding.rewardRv.layoutManager = LinearLayoutManager(this)
        //loading
        binding.emptyView.visibility = View.VISIBLE
        // The scroll content stays hidden behind the loading state until onResultReceived switches
        // it on.
        binding.sv.visibility = View.GONE
        binding.emptyView.showLoading()

        initViewEvents()
        
        EventTracker.trackEvent(this, "invite")
    }

    private fun initViewEvents() {
        // Deferred with post so the margins are changed from the view's message queue rather than
        // during setup.
        binding.titleRl.post {
            applyStatusBarInset(getActivityStatusBarHeight())
        }
        binding.backIv.setOnClickListener { onBackClicked() }
        binding.emptyView.setOnErrorReloadClick { onRetryClicked() }
        binding.ruleTv.setOnClickListener {
            openRules()
        }
        binding.inviteTv.setOnClickListener {
            showShareDialog()
        }
        binding.inviteRewardIv.setOnClickListener {
            showRewardDialog()
        }
        // Only the vertical offset is used; each scroll event recomputes the bar colour from it.
        binding.sv.setOnScrollChangeListener(View.OnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
            updateToolbarAlpha(scrollY.toFloat())
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        EventTracker.trackEvent(this, "invite.back")
    }

    override fun setupData() {
        // Every emitted result, including those from later retries, goes through onResultReceived.
        viewModel.inviteDetailsResult.observe(this, Observer(::onResultReceived))
    }

    /**
     * Success fills the screen and shows the content, Error shows the retry view, and any other
     * Result state leaves the views as they are.
     */
    private fun onResultReceived(result: Result<InviteRewardBean>) {
        when (result) {
            is Result.Success -> {
                inviteRuleUrl = result.data.inviteRuleUrl
                inviteRuleUrlLong = result.data.inviteRuleUrlLong
                shareDialog.setInviteUrl(result.data.inviteUrl)
                shareDialog.setShareTitle(getString(R.string.invite_friends))
                // Cleared first so a retry that succeeds replaces the earlier list instead of
                // appending to it.
                inviteAdapter.clear()
                // With null or no items, one placeholder row using the go-to-invite text is shown
                // instead of an empty list.
                if (result.data.items.isNullOrEmpty()) {
                    inviteAdapter.addAll(listOf(InviteRewardItem(0, 0, getString(R.string.go_to_invite_friends), "")))
                } else {
                    inviteAdapter.addAll(result.data.items)
                }
                // Both headline counts use the same large-number, small-raised-unit styling.
                binding.inviteCountTv.text = formatCountSpan(result.data.totalMen, getString(R.string.number_unit))
                binding.inviteRewardTv.text = formatCountSpan(result.data.totalDays, getString(R.string.days_unit))
                binding.emptyView.visibility = View.GONE
                binding.sv.visibility = View.VISIBLE
            }

            is Result.Error -> {
                binding.emptyView.visibility = View.VISIBLE
                binding.sv.visibility = View.GONE
                binding.emptyView.showError()
            }
            else -> {}
        }
    }

    /**
     * 将整数数字与后面的单位文字分别设置不同字号，单位文字整体上移
     */
    private fun formatCountSpan(number: Int, unit: String): SpannableStringBuilder {
        val numStr = number.toString()
        val builder = SpannableStringBuilder()
        // 数字部分
        builder.append(numStr)
        // Marks the split: the number spans 0 to numberEnd, the space and unit span numberEnd to
        // end. For 12 and a unit U the text is "12 U" with numberEnd 2 and end 4.
        val numberEnd = builder.length
        // 空格 + 单位文字
        builder.append(" $unit")
        val end = builder.length
        val numberColor = Color.parseColor("#FFFFFF")
        builder.setSpan(ForegroundColorSpan(numberColor), 0, numberEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // 数字字号 30sp，单位文字字号 14sp
        builder.setSpan(AbsoluteSizeSpan(30, true), 0, numberEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        builder.setSpan(ForegroundColorSpan(numberColor), numberEnd, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        builder.setSpan(AbsoluteSizeSpan(14, true), numberEnd, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // 计算需要上移的像素：( numberSp - unitSp ) / 2
        val numberPx = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_SP, 30f, resources.displayMetrics
        )
        val unitPx = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_SP, 14f, resources.displayMetrics
        )
        // At a scaled density of 3, numberPx is 90 and unitPx 42, so the unit is shifted by 24 px;
        // both sizes come from the same display metrics, so the shift follows the font scale.
        val shift = ((numberPx - unitPx) / 2).toInt()
        // 单位文字整体上移
        builder.setSpan(BaselineShiftSpan(shift), numberEnd, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return builder
    }

    private fun applyStatusBarInset(top: Int) {
        // The casts require both views to have margin-capable layout params; reassigning
        // layoutParams makes the view request a new layout with the new margin.
        val titleLp = binding.titleRl.layoutParams as ViewGroup.MarginLayoutParams
        titleLp.topMargin = top
        binding.titleRl.layoutParams = titleLp

        // 顶部内容区在状态栏高度基础上再下移 16dp
        val topContent = binding.layoutTop
        val topContentLp = topContent.layoutParams as ViewGroup.MarginLayoutParams
        // The top content is pushed down by the status bar height plus 16dp so it sits below the
        // status bar with a gap.
        topContentLp.topMargin = top + dpToPx(16).toInt()
        topContent.layoutParams = topContentLp
    }

    private fun onBackClicked() {
        finish()
    }

    /**
     * Restores the loading state before re-requesting, matching the initial state set in
     * setupListeners.
     */
    private fun onRetryClicked() {
        binding.emptyView.visibility = View.VISIBLE
        binding.sv.visibility = View.GONE
        binding.emptyView.showLoading()
        setupViews()
    }

    private fun openRules() {
        val options = Bundle().apply {
            putString("title", getString(R.string.invite_rules))
            // Uses the long rule URL, which is null if no successful result has arrived yet.
            putString("url", inviteRuleUrlLong)
        }
        ARouter.getInstance().build("/pop/Web").with(options).navigation(
            this,
            DefaultNavigationCallback(),
        )
    }


    private fun showShareDialog() {
        shareDialog.show()
    }

    private fun showRewardDialog() {
        // Assigned on every open so the dialog reflects the latest successful result.
        rewardDialog.url = inviteRuleUrl
        rewardDialog.show()
    }


    /**
     * Maps scroll offset to alpha over marginPx: at or above the top the bar is transparent, and
     * past marginPx it is fully opaque. With marginPx of 180, scrollY 90 gives alpha 127 (255 ×
     * 0.5, truncated). The title bar and status bar always get the same colour.
     */
    private fun updateToolbarAlpha(scrollY: Float) {
        val marginPx = dpToPx(60)
        if (scrollY <= 0f) {
            binding.titleRl.setBackgroundColor(Color.argb(ALPHA_INITIAL, 18, 18, 20))
            window.statusBarColor = Color.argb(ALPHA_INITIAL, 18, 18, 20)
        }else if (scrollY > 0 && scrollY <= marginPx) {
            val alpha = ((255f * (scrollY / marginPx))).toInt()
            binding.titleRl.setBackgroundColor(Color.argb(alpha, 18, 18, 20))
            window.statusBarColor = Color.argb(alpha, 18, 18, 20)
        } else {
            binding.titleRl.setBackgroundColor(Color.argb(255, 18, 18, 20))
            window.statusBarColor = Color.argb(255, 18, 18, 20)
        }
    }

    private companion object {
        const val ALPHA_INITIAL = 0
    }
}
