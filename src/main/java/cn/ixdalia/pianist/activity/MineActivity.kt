/*
 * Shows the user's profile screen: it requests profile and entry data from UserViewModel, switches
 * between a loading or error placeholder and a refreshable list as results arrive, and routes taps
 * to other pages through ARouter or PopRouter. setupListeners builds the entry adapter before
 * bindListeners wires the clicks, because both the adapter's click hook and the mineData observer
 * need that adapter. setupViews is the one reload path, reused by pull-to-refresh, error retry and
 * user events. Logout goes through a confirm dialog, then a loading dialog, then the logoutResult
 * observer, which dismisses the dialog and closes the screen on success.
 */
package cn.ixdalia.pianist.activity

import android.view.View
import android.view.ViewTreeObserver
import dialog.LoadingDialog
import app.dialog.LogoutDialog
import app.log.PreferenceStore
import app.router.PopRouter
import app.util.dpToPx
import app.util.loadUrl
import app.util.showToastFromActivity
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.adapter.MineEntryAdapter
import cn.ixdalia.pianist.base.PNApp
import cn.ixdalia.pianist.databinding.ActivityMineNewBinding
import cn.ixdalia.pianist.event.UserEvent
import cn.ixdalia.pianist.model.UserViewModel
import cn.ixdalia.pianist.pojo.MineEntry
import cn.ixdalia.pianist.pojo.Result
import cn.ixdalia.pianist.pojo.UserBean
import cn.ixdalia.pianist.widget.POPItemDecoration
import cn.ixdalia.pianist.widget.ScrollLinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import navigation.DefaultNavigationCallback
import org.koin.androidx.viewmodel.ext.android.getViewModel

@Route(path = "/pop/Mine")
class MineActivity : BaseVMActivity2_0<UserViewModel, ActivityMineNewBinding>(),
    ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * Created in setupListeners; because it is lateinit, reading it before then throws.
     */
    lateinit var mMineEntryAdapter: MineEntryAdapter
    private var userBean: UserBean? = null
    /**
     * Shown when logout is confirmed and dismissed by the logoutResult observer.
     */
    private val loadingDialog by lazy { LoadingDialog(this) }
    private val logoutDialog: LogoutDialog by lazy { LogoutDialog(this) }
    /**
     * Recomputed from each successful mineData result; it sets the adapter's select mode and is
     * also passed as text to routed entries.
     */
    private var superVip: Boolean = false
    private var downloadUrl: String? = null

    fun logout() {
        logoutDialog.show()
        // The callback is registered after show(), before the user can confirm. On confirm, the
        // local user, the login flag and both stored flags are cleared at once, without waiting
        // for logoutResult; the server reply only decides whether the screen closes.
        logoutDialog.setConfirmCallback {
            loadingDialog.show()
            viewModel.logout()
            PNApp.setUser(null)
            PNApp.setLogin(false)
            PreferenceStore.getInstance().put("is_login", false)
            PreferenceStore.getInstance().put("show_invite_dialog", false)
        }
    }

    /**
     * Uses mMineEntryAdapter, so it has to run after the adapter is created, which is why it comes
     * last in setupListeners.
     */
    fun bindListeners() {
        binding.layoutCollect.setOnClickListener {
            openSheetsCollected(it)
        }
        binding.layoutLike.setOnClickListener {
            openLikedSheetPlays(it)
        }
        binding.llVipCenter.setOnClickListener {
            openVipCenter(it)
        }
        binding.backIv.setOnClickListener {
            closeOnClick(it)
        }
        binding.logoutTv.setOnClickListener {
            onLogoutClick(it)
        }
        binding.refreshLayout.setOnRefreshListener {
            onRefresh()
        }
        binding.unSignIv.setOnClickListener {
            openSignIn(it)
        }
        binding.emptyView.setOnErrorReloadClick {
            onErrorRetry()
        }
        // Registers this activity's onGlobalLayout, which unregisters itself on its first call.
        binding.titleRl.viewTreeObserver.addOnGlobalLayoutListener(this)
        // Each entry tap routes through PopRouter with the entry data plus two string params; for
        // example, superVip false is sent as "false".
        mMineEntryAdapter.setItemClickListener2 { data, title ->
            PopRouter.navigateWithParams(
                data,
                mapOf(
                    Pair("title", title),
                    Pair("superVip", superVip.toString())
                )
            )
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_mine_new
    }

    /**
     * Starts both requests. Their results come back only through the userInfo and mineData
     * observers set up in setupData.
     */
    override fun setupViews() {
        viewModel.getMineData()
        viewModel.getUserInfo()
    }

    override fun setupListeners() {
        binding.viewModel = viewModel
        mMineEntryAdapter = MineEntryAdapter()
        binding.mineRv.adapter = mMineEntryAdapter
        binding.mineRv.layoutManager = ScrollLinearLayoutManager(this)
        binding.mineRv.addItemDecoration(
            POPItemDecoration(dividerMargin = (10.dpToPx()).toInt())
        )
        binding.mineRv.setHasFixedSize(true)
        // Starts in the loading state: the placeholder stays visible and the list stays hidden
        // until the first successful mineData result.
        binding.emptyView.visibility = View.VISIBLE
        binding.refreshLayout.visibility = View.GONE
        binding.emptyView.showLoading()
        bindListeners()
    }

    override fun setupData() {
        // A non-null user shows the signed-in header, actions and logout button; a null user shows
        // the sign-in prompt instead.
        viewModel.userInfo.observe(this) { userBean ->
            if (userBean != null) {
                this.userBean = userBean
                binding.layoutCenterAction.visibility = View.VISIBLE
                binding.logoutTv.visibility = View.VISIBLE
                binding.signLl.visibility = View.VISIBLE
                binding.unSignLl.visibility = View.GONE
                binding.nickNameTv.text = userBean.nickname
            } else {
                binding.layoutCenterAction.visibility = View.GONE
                binding.logoutTv.visibility = View.GONE
                binding.signLl.visibility = View.GONE
                binding.unSignLl.visibility = View.VISIBLE
            }
        }
        viewModel.mineData.observe(this) {
            // Stops the pull-to-refresh spinner for every result, including results that are
            // neither Success nor Error.
            binding.refreshLayout.isRefreshing = false
            when (it) {
                is Result.Success -> {
                    binding.tvZan.text = it.data.thumbsUpNum.toString()
                    // True only when vip_level is 0 or missing. A null user gives 0, so the value
                    // is true; vip_level 2 gives false.
                    superVip = (it.data.user?.vip_level ?: 0) == 0
                    // A missing user defaults to -1 here, so the tag is hidden. Level 1 or 2 picks
                    // a badge image; a higher level shows the tag with whatever image it already
                    // had.
                    val vipLevel = it.data.user?.vip_level ?: -1
                    binding.headIv.loadUrl(
                        it.data.user?.avatar,
                        R.drawable.icon_avatar_default
                    )
                    if (vipLevel > 0) {
                        binding.vipTagIv.visibility = View.VISIBLE
                        when (vipLevel) {
                            1 -> binding.vipTagIv.setImageResource(R.drawable.icon_vip)
                            2 -> binding.vipTagIv.setImageResource(R.drawable.icon_svip)
                        }
                    } else {
                        binding.vipTagIv.visibility = View.GONE
                    }
                    // Clearing first keeps a refresh from appending duplicate entries. Select mode
                    // is set before the new items are added.
                    mMineEntryAdapter.clear()
                    mMineEntryAdapter.setSelectMode(superVip)
                    mMineEntryAdapter.addAll(it.data.entries)
                    // The debug entry is added after the server entries, and only when this stored
                    // flag is true. The stored value must be a Boolean.
                    val bleDebugModel =
                        PreferenceStore.getInstance().get("ble_debug_model", false)
                    if (bleDebugModel) {
                        mMineEntryAdapter.addData(
                            MineEntry(
                                0,
                                "",
                                "",
                                "",
                                "蓝牙数据调试",
                                "pianoabc://BleDebugActivity"
                            )
                        )
                    }
                    downloadUrl = it.data.normalDownUrl
                    // Only a successful load swaps the placeholder for the list.
                    binding.emptyView.visibility = View.GONE
                    binding.refreshLayout.visibility = View.VISIBLE
                }

                is Result.Error -> {
                    // On failure the list is hidden even if an earlier load worked, and the
                    // placeholder shows its error state, whose reload click calls onErrorRetry.
                    binding.emptyView.visibility = View.VISIBLE
                    binding.refreshLayout.visibility = View.GONE
                    binding.emptyView.showError()
                    showToastFromActivity(it.exception.message)
                }

                else -> {

                }
            }
        }
        viewModel.logoutResult.observe(this) {
            // Dismissed for every result, so after an Error the screen stays open with only a
            // toast.
            loadingDialog.dismiss()
            when (it) {
                is Result.Success -> {
                    // The local database cleanup runs only after the server reports a successful
                    // logout; the screen closes right after it.
                    viewModel.logoutDb()
                    finish()
                }

                is Result.Error -> {
                    showToastFromActivity(it.exception.message)
                }

                else -> {}
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Reading the lazy property here creates the dialog, even if it was never shown, before
        // dismissing it.
        loadingDialog.dismiss()
    }

    /**
     * Goes back to the loading placeholder before reloading. onRefresh instead keeps the list
     * visible under the refresh spinner.
     */
    private fun onErrorRetry() {
        binding.emptyView.visibility = View.VISIBLE
        binding.refreshLayout.visibility = View.GONE
        binding.emptyView.showLoading()
        setupViews()
    }

    private fun onRefresh() {
        setupViews()
    }

    private fun closeOnClick(v: View) {
        finish()
    }

    private fun onLogoutClick(v: View) {
        logout()
    }

    private fun openSheetsCollected(v: View) {
        ARouter.getInstance()
            .build("/pop/SheetsCollected")
            .navigation(this@MineActivity, DefaultNavigationCallback())
    }

    private fun openLikedSheetPlays(v: View) {
        ARouter.getInstance()
            .build("/pop/LikedSheetPlays")
            .navigation(this@MineActivity, DefaultNavigationCallback())
    }

    private fun openVipCenter(v: View) {
        ARouter.getInstance()
            .build("/pop/VipCenter")
            .navigation(this@MineActivity, DefaultNavigationCallback())
    }

    private fun openSignIn(v: View) {
        ARouter.getInstance()
            .build("/pop/signIn")
            .withTransition(R.anim.slide_bottom_up, R.anim.slide_up_bottom)
            .navigation(this@MineActivity, DefaultNavigationCallback())
    }

    /**
     * A REPLACE_HOST event closes the screen; any other user event reloads both the profile and
     * the entries.
     */
    override fun onUserEvent(event: UserEvent) {
        if (UserEvent.REPLACE_HOST == event.msg) {
            finish()
        } else {
            setupViews()
        }
    }

    override fun onGlobalLayout() {
        // Unregistering on the first call means this listener runs once for each registration.
        binding.titleRl.viewTreeObserver.removeOnGlobalLayoutListener(this)
    }

    override fun createBinding(): ActivityMineNewBinding = ActivityMineNewBinding.inflate(layoutInflater)
    override fun createViewModel(): UserViewModel = getViewModel()
}
