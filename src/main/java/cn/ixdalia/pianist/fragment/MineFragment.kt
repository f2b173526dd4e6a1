/*
 * Shows the signed-in user's profile page: a header with nickname, avatar, like count and VIP
 * badge, and a list of menu entries that route to other screens. initData builds the list and
 * shows a loading placeholder. initViews asks UserViewModel for user info and page data, and the
 * LiveData observers set up in initListeners fill the header and list or switch to an error view.
 * On tablets, some entries open fragments in the right-hand container through FragmentStack under
 * a string key, and other entries go through PopRouter. Logout runs through a confirm dialog that
 * clears local login state, and a successful logoutResult then triggers the view model's logoutDb.
 */
package cn.ixdalia.pianist.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.launcher.ARouter
import navigation.DefaultNavigationCallback
import device.DeviceUtils
import dialog.LoadingDialog
import app.dialog.LogoutDialog
import fragment.FragmentStack
import fragment.TaggedFragment
import app.log.PreferenceStore
import app.router.PopRouter
import app.util.dpToPx
import app.util.loadUrl
import app.util.showToastFromFragment
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.adapter.MineEntryAdapter
import cn.ixdalia.pianist.base.PNApp
import cn.ixdalia.pianist.databinding.ActivityMineNewBinding
import cn.ixdalia.pianist.event.UserEvent
import cn.ixdalia.pianist.model.UserViewModel
import cn.ixdalia.pianist.pojo.MineBean
import cn.ixdalia.pianist.pojo.MineEntry
import cn.ixdalia.pianist.pojo.Result
import cn.ixdalia.pianist.pojo.UserBean
import cn.ixdalia.pianist.widget.POPItemDecoration
import cn.ixdalia.pianist.widget.ScrollLinearLayoutManager
import org.koin.androidx.viewmodel.ext.android.getViewModel

/**
 * Registers itself as the title bar's global layout listener in bindListeners and unregisters in
 * onDestroyView.
 */
class MineFragment : BaseVMFragment2_0<UserViewModel, ActivityMineNewBinding>(),
    ViewTreeObserver.OnGlobalLayoutListener, TaggedFragment {

    /**
     * Read from the "tag" argument in initData and used as the key for
     * FragmentStack.removeFragment when the view is destroyed.
     */
    private var fragmentTag: String? = ""
    private lateinit var entryAdapter: MineEntryAdapter
    /**
     * Set only when userInfo emits a user; a later null emission leaves the previous value in
     * place.
     */
    private var user: UserBean? = null
    /**
     * True when the page data has no user or has vip_level 0. It feeds the adapter's select mode
     * and is sent as the "superVip" route string, so vip_level 2 gives "false".
     */
    private var nonVip = false
    private var normalDownUrl: String? = null
    /**
     * Both dialogs are lazy, so requireContext is only called once the fragment is attached and a
     * dialog is actually needed.
     */
    private val loadingDialog by lazy { LoadingDialog(requireContext()) }
    private val logoutDialog by lazy { LogoutDialog(requireContext()) }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ) = ActivityMineNewBinding.inflate(inflater, container, false)

    override fun createViewModel(): UserViewModel =
        getViewModel<UserViewModel>()

    /**
     * requireArguments throws if the fragment was made without arguments; newInstance always
     * supplies them. The screen starts in the loading state, with the refresh layout hidden until
     * the first successful mineData result.
     */
    override fun initData() {
        fragmentTag = requireArguments().getString("tag")
        binding.viewModel = viewModel
        entryAdapter = MineEntryAdapter()
        binding.mineRv.adapter = entryAdapter
        binding.mineRv.layoutManager = ScrollLinearLayoutManager(requireContext())
        // Spacing of 10 dp is converted to pixels, for example 30 px on a 3x density screen.
        binding.mineRv.addItemDecoration(POPItemDecoration(spacing = 10.dpToPx().toInt()))
        binding.mineRv.setHasFixedSize(true)
        binding.emptyView.isVisible = true
        binding.refreshLayout.isVisible = false
        binding.emptyView.showLoading()
        // Must run after entryAdapter is created, because it registers the adapter's item click
        // listener.
        bindListeners()
    }

    private fun bindListeners() {
        binding.layoutCollect.setOnClickListener {
            ARouter.getInstance().build("/pop/SheetsCollected")
                .navigation(requireContext(), DefaultNavigationCallback())
        }
        binding.layoutLike.setOnClickListener {
            ARouter.getInstance().build("/pop/LikedSheetPlays")
                .navigation(requireContext(), DefaultNavigationCallback())
        }
        binding.llVipCenter.setOnClickListener {
            showVipCenter("VipCenter", "会员中心")
        }
        binding.backIv.setOnClickListener {
            navigateBack()
        }
        binding.logoutTv.setOnClickListener {
            showLogoutDialog()
        }
        // Pull-to-refresh requests both user info and page data again; the mineData observer stops
        // the spinner.
        binding.refreshLayout.setOnRefreshListener {
            initViews()
        }
        binding.unSignIv.setOnClickListener {
            ARouter.getInstance().build("/pop/signIn")
                .withTransition(R.anim.slide_bottom_up, R.anim.slide_up_bottom)
                .navigation(requireContext(), DefaultNavigationCallback())
        }
        // Puts the screen back into the loading state before retrying, mirroring initData.
        binding.emptyView.setOnErrorReloadClick {
            binding.emptyView.isVisible = true
            binding.refreshLayout.isVisible = false
            binding.emptyView.showLoading()
            initViews()
        }
        binding.titleRl.viewTreeObserver.addOnGlobalLayoutListener(this)
        // Entry taps are handled only on tablets. The url is matched by substring in this order,
        // so a url containing both "LangSetting" and "VipCenter" opens the language setting.
        entryAdapter.setItemClickListener2 { url, title ->
            if (DeviceUtils.isTablet(requireContext())) {
                if (url.contains("LangSetting")) {
                    showRightFragment(url)
                } else if (url.contains("VipCenter")) {
                    showVipCenter(url, title)
                } else if(url.contains("AccountSetting")) {

                    showAccountSetting(url, title)
                } else if (url.contains("MyRhythmCreate")) {
                    showMyRhythmList(url)
                }
                else if(url.contains("Character")) {
                    // Both route parameters are strings; a non-VIP user sends "superVip" as
                    // "true".
                    PopRouter.navigateWithParams(url, mapOf("title" to title, "superVip" to nonVip.toString()))
                } else {
                    PopRouter.navigateWithParams(url, mapOf("title" to title, "superVip" to nonVip.toString()))
                }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    override fun initListeners() {
        // A null user shows the signed-out layout with the sign-in button; a non-null user shows
        // the nickname, the logout button and the center actions.
        viewModel.userInfo.observe(this) {
            if (null != it) {
                user = it
                binding.layoutCenterAction.isVisible = true
                binding.logoutTv.isVisible = true
                binding.signLl.isVisible = true
                binding.unSignLl.isVisible = false
                binding.nickNameTv.text = it.nickname
            } else {
                binding.layoutCenterAction.isVisible = false
                binding.logoutTv.isVisible = false
                binding.signLl.isVisible = false
                binding.unSignLl.isVisible = true
            }
        }
        viewModel.mineData.observe(this) {
            // Runs before the when, so any emitted value, including types other than Success or
            // Error, ends the refresh spinner.
            binding.refreshLayout.isRefreshing = false
            when (it) {
                is Result.Success<*> -> {
                    // Assumes Success data is a MineBean; any other type makes the cast throw.
                    val mineBean = it.data as MineBean
                    binding.tvZan.text = mineBean.thumbsUpNum.toString()
                    nonVip = (mineBean.user?.vip_level ?: 0) == 0
                    val userBean = mineBean.user
                    // Defaults to -1 when there is no user, which hides the badge. Level 1 shows
                    // icon_vip and level 2 shows icon_svip; other positive levels leave the badge
                    // visible with its previous image.
                    val vipLevel = userBean?.vip_level ?: -1
                    binding.headIv.loadUrl(
                        userBean?.avatar,
                        R.drawable.icon_avatar_default
                    )
                    if (vipLevel > 0) {
                        binding.vipTagIv.isVisible = true
                        when (vipLevel) {
                            1 -> {
                                binding.vipTagIv.setImageResource(R.drawable.icon_vip)
                            }

                            2 -> {
                                binding.vipTagIv.setImageResource(R.drawable.icon_svip)
                            }
                        }
                    } else {
                        binding.vipTagIv.isVisible = false
                    }
                    // Clearing first keeps repeated loads from stacking duplicate entries, and the
                    // select mode is set before the entries are added.
                    entryAdapter.clear()
                    entryAdapter.setSelectMode(nonVip)
                    entryAdapter.addAll(mineBean.entries)
                    // When the "ble_debug_model" preference is true, one extra debug entry
                    // pointing to BleDebugActivity is appended after the server entries.
                    val debug = PreferenceStore.getInstance().get("ble_debug_model", false)
                    if (debug) {
                        entryAdapter.addData(
                            MineEntry(
                                0, "", "", "",
                                "蓝牙数据调试",
                                "pianoabc://BleDebugActivity"
                            )
                        )
                    }
                    normalDownUrl = mineBean.normalDownUrl
                    // The placeholder is swapped for the content only after the list has been
                    // filled.
                    binding.emptyView.isVisible = false
                    binding.refreshLayout.isVisible = true

                }

                is Result.Error -> {
                    binding.emptyView.isVisible = true
                    binding.refreshLayout.isVisible = false
                    binding.emptyView.showError()
                    showToastFromFragment(it.exception.message)
                }

                else -> {}
            }
        }
        // Any result dismisses the loading dialog; success clears the local database through
        // logoutDb and an error is shown as a toast.
        viewModel.logoutResult.observe(this) {
            loadingDialog.dismiss()
            when (it) {
                is Result.Success<*> -> {
                    viewModel.logoutDb()
                }

                is Result.Error -> {
                    showToastFromFragment(it.exception.message)
                }

                else -> {}
            }
        }
    }

    /**
     * The confirm callback is set again on every call. On confirm, the logout request is sent and
     * the local login state is cleared at once, without waiting for logoutResult: the PNApp user
     * and login flag, plus the "is_login" and "show_invite_dialog" preferences.
     */
    private fun showLogoutDialog() {
        logoutDialog.show()
        logoutDialog.setConfirmCallback {
            logoutDialog.dismiss()
            loadingDialog.show()
            viewModel.logout()
            PNApp.setUser(null)
            PNApp.setLogin(false)
            val pref = PreferenceStore.getInstance()
            pref.put("is_login", false)
            PreferenceStore.getInstance().put("show_invite_dialog", false)
        }
    }

    override fun onReceiveArgs(args: Bundle?) {
        super.onReceiveArgs(args)
    }

    override fun onResize(width: Int, height: Int) {
        super.onResize(width, height)

    }

    /**
     * The url itself is the FragmentStack key. The lambda shows the new fragment in the right
     * container and returns it cast to TaggedFragment, and that cast throws if the fragment does
     * not implement it.
     */
    private fun showRightFragment(url: String) {
        if (!TextUtils.isEmpty(url)) {
            FragmentStack.showFragment(url, null, false, true) {
                val rhythmFragment = createFragment(url)
                showFragment(R.id.right_fl_container, rhythmFragment,
                    R.anim.anim_fragment_right_in,
                    R.anim.anim_fragment_left_out,
                    R.anim.anim_fragment_left_in,
                    R.anim.anim_fragment_right_out)
                rhythmFragment as TaggedFragment
            }
        }
    }


    /**
     * Each branch parses the url into a Bundle, adds the url as "tag" and builds a
     * LanguageSettingFragment from it.
     */
    private fun createFragment(url: String): Fragment {

        return if (url.contains("LangSetting")) {
            val bundle = PopRouter.parseUriToBundle(url)
            bundle.putString("tag", url)
            LanguageSettingFragment.newInstance(bundle)
        } else{
            val bundle = PopRouter.parseUriToBundle(url)
            bundle.putString("tag", url)
            LanguageSettingFragment.newInstance(bundle)
        }
    }

    /**
     * The url is only checked for emptiness; the stack key and fragment tag are the fixed
     * "vipCenter", and a null title becomes an empty string.
     */
    private fun showVipCenter(url: String, title: String?) {
        if (!TextUtils.isEmpty(url)) {
            FragmentStack.showFragment("vipCenter", null, true, true) {
                val vipCenterFragment = VipCenterFragment.newInstance("vipCenter", title.orEmpty())
                showFragment(
                    R.id.right_fl_container,
                    vipCenterFragment,
                    R.anim.anim_fragment_right_in,
                    R.anim.anim_fragment_left_out,
                    R.anim.anim_fragment_left_in,
                    R.anim.anim_fragment_right_out
                )
                vipCenterFragment
            }
        }
    }

    /**
     * The url is only checked for emptiness. The fragment gets a bundle parsed from an empty
     * string plus the tag "myRhythmList" and the type "0".
     */
    private fun showMyRhythmList(url: String) {
        if (!TextUtils.isEmpty(url)) {
            FragmentStack.showFragment("myRhythmList", null, true, true) {
                val bundle = PopRouter.parseUriToBundle("")
                bundle.putString("tag", "myRhythmList")
                bundle.putString("type", "0")
                val myRhythmFragment = MyRhythmCreateFragment.newInstance(bundle)
                showFragment(
                    R.id.right_fl_container,
                    myRhythmFragment,
                    R.anim.anim_fragment_right_in,
                    R.anim.anim_fragment_left_out,
                    R.anim.anim_fragment_left_in,
                    R.anim.anim_fragment_right_out
                )
                myRhythmFragment
            }
        }
    }

    /**
     * Keyed by the fixed "AccountSetting" string. As with the VIP center, a null title becomes an
     * empty string.
     */
    private fun showAccountSetting(url: String, title: String?) {
        if (!TextUtils.isEmpty(url)) {
            FragmentStack.showFragment("AccountSetting", null, true, true) {

                val fragment = AccountSettingFragment.newInstance("AccountSetting",title.orEmpty())
                showFragment(
                    R.id.right_fl_container, fragment,
                    R.anim.anim_fragment_right_in,
                    R.anim.anim_fragment_left_out,
                    R.anim.anim_fragment_left_in,
                    R.anim.anim_fragment_right_out
                )
                fragment
            }
        }
    }

    override fun onGlobalLayout() {
    }

    /**
     * Sends two independent requests; their results come back only through the userInfo and
     * mineData observers.
     */
    override fun initViews() {
        viewModel.getUserInfo()
        viewModel.getMineData()
    }

    /**
     * Every user event except REPLACE_HOST reloads both the header and the list.
     */
    override fun onUserEvent(event: UserEvent) {
        if (UserEvent.REPLACE_HOST == event.msg) {
            return
        }
        initViews()
    }

    private fun checkNotEmpty(key: String?, value: String?) {
        TextUtils.isEmpty(key)
    }

    /**
     * The listener is removed before super.onDestroyView, while the binding is still usable. The
     * fragment is then dropped from FragmentStack under the tag read in initData.
     */
    override fun onDestroyView() {
        binding.titleRl.viewTreeObserver.removeOnGlobalLayoutListener(this)
        super.onDestroyView()
        loadingDialog.dismiss()
        FragmentStack.removeFragment(fragmentTag)
    }

    companion object {
        /**
         * The tag goes into the arguments so it survives recreation and initData can read it back.
         */
        fun newInstance(tag: String) : MineFragment {
            val fragment = MineFragment()
            val bundle = Bundle()
            bundle.putString("tag", tag)
            fragment.arguments = bundle
            return fragment
        }
    }
}
