/*
 * Shows and edits the signed-in user's account settings. Each onResume asks the view model for
 * account data, and the accountSettingsResult observer hands it to showAccountInfo. That method
 * renders the rows and caches the data in accountInfo, nickname, mcc and phone, which the click
 * handlers read later. Taps lead to routed screens, to bind or unbind flows for the wechat, qq and
 * weibo keys, to account cancellation, to copying the ID, or to invite-code verification. Bind,
 * unbind and profile results dismiss the loading dialog, and a successful one re-requests the
 * settings so the screen matches the server.
 */
package cn.ixdalia.pianist.fragment

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.databinding.ActivityAccountSettingBinding
import cn.ixdalia.pianist.event.UserEvent
import cn.ixdalia.pianist.model.UserViewModel
import cn.ixdalia.pianist.pojo.AccountSettingBean
import cn.ixdalia.pianist.pojo.Result
import cn.ixdalia.pianist.pojo.UserBean
import app.dialog.AccountBindTipDialog
import app.dialog.AccountCancelDialog
import app.dialog.AccountCancelVipTipDialog
import app.dialog.InviteCodeDialog
import app.dialog.InviteCodeVerifySuccessDialog
import dialog.LoadingDialog
import app.dialog.UnbindDialog
import fragment.FragmentStack
import fragment.TaggedFragment
import io.reactivex.rxjava3.disposables.Disposable
import app.share.ShareHelper
import app.util.dpToPx
import app.util.loadUrl
import app.util.setCornerBackground
import app.util.showToastFromFragment
import app.util.runToastOnActivity
import com.alibaba.android.arouter.launcher.ARouter
import navigation.DefaultNavigationCallback
import org.koin.androidx.viewmodel.ext.android.getViewModel

/**
 * Uses UserViewModel for every network call and ActivityAccountSettingBinding for its views; as a
 * TaggedFragment it is tracked in FragmentStack under the tag it was created with.
 */
class AccountSettingFragment : BaseVMFragment2_0<UserViewModel, ActivityAccountSettingBinding>(),
    TaggedFragment {

    companion object {
        /**
         * Puts tag and title into the arguments Bundle; initView reads both through
         * requireArguments, which throws if the fragment was built without arguments, so create it
         * through this method.
         */
        fun newInstance(tag: String, title: String?): AccountSettingFragment {
            val fragment = AccountSettingFragment()
            val args = Bundle()
            args.putString("tag", tag)
            args.putString("title", title)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Stays null until the first successful load; handlers then see every platform and the phone
     * as empty and fall back to -1 for vip_level.
     */
    private var accountInfo: AccountSettingBean? = null
    private var disposable: Disposable? = null
    private var user: UserBean? = null

    /**
     * Each dialog is built lazily with requireContext, so it must not be touched before the
     * fragment is attached; one instance lives as long as the fragment, and later setter calls
     * replace the callbacks set earlier.
     */
    private val phoneVerifyDialog by lazy {
        UnbindDialog(requireContext())
    }

    private val wayDialog by lazy {
        AccountCancelDialog(requireContext())
    }

    private val bindDialog by lazy {
        AccountBindTipDialog(requireContext())
    }

    private val loadingDialog by lazy {
        LoadingDialog(requireContext())
    }

    private val cancelVerifyDialog by lazy {
        AccountCancelVipTipDialog(requireContext())
    }

    /**
     * The invite-code dialog opened from inviteVerifyTv; its verify listener is attached once in
     * bindClickListener.
     */
    private val cancelConfirmDialog by lazy {
        InviteCodeDialog(requireContext())
    }

    /**
     * Shown after a successful invite-code check, with the reward days from the result.
     */
    private val rewardDialog by lazy {
        InviteCodeVerifySuccessDialog(requireContext())
    }

    /**
     * Only LOGOUT closes the page (closePage()). Every other user event goes to refresh().
     */
    override fun onUserEvent(event: UserEvent) {
        if (UserEvent.LOGOUT == event.msg) {
            closePage()
        } else {
            refresh()
        }
    }

    private fun showCancelConfirmDialog() {
        cancelConfirmDialog.show()
    }

    /**
     * Copied from data.user in showAccountInfo and empty before that; the cancel button takes the
     * phone-based path only when mcc and phone are both non-empty.
     */
    private var nickname = ""
    private var mcc = ""
    private var phone = ""

    /**
     * These keys are compared in login, sent as the action to viewModel.unbind and put under "way"
     * in cancellation bundles, so they must match in all three places.
     */
    private val wechatKey = "wechat"
    private val qqKey = "qq"
    private val weiboKey = "weibo"

    // 裁剪后的图片路径
    private val cropImageName = "popCropImage.jpg"

    private val requestCode = 0x1001
    private var tag: String? = ""

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ActivityAccountSettingBinding {
        return ActivityAccountSettingBinding.inflate(inflater, container, false)
    }

    override fun createViewModel(): UserViewModel {
        return getViewModel<UserViewModel>()
    }

    /**
     * Runs the platform login for the given key and passes on one Bundle holding the token under
     * "code". For wechat the bundle is passed unchanged; for qq "access_token" and for weibo
     * "accessToken" is copied into a new bundle. A failure dismisses the loading dialog and shows
     * the returned message; a key that matches no branch does nothing and never calls the
     * callback.
     */
    private fun login(action: String, callback: (Bundle?) -> Unit) {
        if (action == wechatKey) {
            ShareHelper.loginWx { result, resultStr ->
                if (result != null) {
                    callback(result)
                } else {
                    loadingDialog.dismiss()
                    showToastFromFragment(this, resultStr)
                }
            }
        } else if (action == qqKey) {
            ShareHelper.loginQq(requireActivity()) { result, resultStr ->
                if (result != null) {
                    val accessToken = result.getString("access_token")
                    val qqBundle = Bundle()
                    qqBundle.putString("code", accessToken)
                    callback(qqBundle)
                } else {
                    loadingDialog.dismiss()
                    showToastFromFragment(this, resultStr)
                }
            }
        } else if (action == weiboKey) {
            ShareHelper.loginWeibo(requireActivity()) { result, resultStr ->
                if (result != null) {
                    val accessToken = result.getString("accessToken")
                    val weiboBundle = Bundle()
                    weiboBundle.putString("code", accessToken)
                    callback(weiboBundle)
                } else {
                    loadingDialog.dismiss()
                    showToastFromFragment(this, resultStr)
                }
            }
        }
    }

    /**
     * Runs only when the tapped platform is already bound and the activity is not finishing. It
     * decides between an unbind and a prompt to bind a phone or cancel the account.
     */
    private fun startVerify(action: String) {
        if (!requireActivity().isFinishing) {
            // Counts bound platforms: with wechat and qq set and weibo empty, sum is 2.
            val sum =
                (if (!TextUtils.isEmpty(accountInfo?.wechat)) 1 else 0) + (if (!TextUtils.isEmpty(
                        accountInfo?.qq
                    )
                ) 1 else 0) + (if (!TextUtils.isEmpty(accountInfo?.weibo)) 1 else 0)

            // 未绑定手机
            if (TextUtils.isEmpty(accountInfo?.phone)) {

                // With no phone, an unbind is offered only if another platform stays bound (sum 2
                // or 3). With sum 1, the tapped platform is the only one bound, so bindDialog
                // offers binding a phone or cancelling instead.
                if (sum > 1) {
                    // The user must log in to the same platform again; the fresh code goes to
                    // viewModel.unbind, and the unbindResult observer reloads the settings on
                    // success.
                    phoneVerifyDialog.setOnUnbindCallback {
                        login(action) {
                            viewModel.unbind(it?.getString("code"), action)
                        }
                    }
                    phoneVerifyDialog.show()
                } else {
                    bindDialog.setPhoneBindCallback {
                        ARouter.getInstance().build("/pop/BindPhone").navigation(requireContext(), DefaultNavigationCallback())
                    }
                    bindDialog.setAccountCancelCallback {
                        // Same bundle shape as the no-phone branch of the cancel button: type 1,
                        // with the tapped platform key as the way.
                        val bundle = Bundle()
                        bundle.putInt("type", 1)
                        bundle.putString("way", action)

                        // vip
                        val vipLevel = accountInfo?.user?.vip_level ?: -1
                        // A vip_level above 0 puts the vip tip dialog before navigation; a missing
                        // user gives -1 and goes straight to the cancellation screen.
                        if (vipLevel > 0) {
                            cancelVerifyDialog.setOnAccountCancelCallback {
                                ARouter.getInstance().build("/pop/AccountCancelInfo").with(bundle)
                                    .navigation(requireContext(), DefaultNavigationCallback())
                            }
                            cancelVerifyDialog.show()
                        } else {
                            ARouter.getInstance().build("/pop/AccountCancelInfo").with(bundle)
                                .navigation(requireContext(), DefaultNavigationCallback())
                        }
                    }
                    bindDialog.show()
                }

            } else {
                // With a phone bound, an unbind is always offered, whatever the count.
                phoneVerifyDialog.setOnUnbindCallback {
                    login(action) {
                        viewModel.unbind(it?.getString("code"), action)
                    }
                }
                phoneVerifyDialog.show()
            }
        }
    }

    private fun bindClickListener() {

        binding.backIv.setOnClickListener {
            closePage()
        }

        // Sends the cached nickname, the avatar and the vip level, or -1 when nothing is loaded,
        // to the avatar screen; onResume reloads the settings when the user comes back.
        binding.avatarRl.setOnClickListener {
            val bundle = Bundle()
            bundle.putString("nickname", nickname)
            bundle.putString("avatar", accountInfo?.user?.avatar)
            bundle.putInt("vipLevel", accountInfo?.user?.vip_level ?: -1)
            ARouter.getInstance().build("/pop/AvatarSettingActivity").with(bundle).navigation(requireContext(), DefaultNavigationCallback())
        }

        binding.nicknameRl.setOnClickListener {
            val bundle = Bundle()
            bundle.putString("nickname", nickname)
            ARouter.getInstance().build("/pop/NicknameSettingActivity").with(bundle).navigation(requireContext(), DefaultNavigationCallback())
        }

        binding.wechatRl.setOnClickListener {
            // Checks that the app is installed before anything else; return@setOnClickListener
            // leaves only this lambda.
            val result = ShareHelper.isPlatformInstalled("weixin")
            if (!result) {
                showToastFromFragment(this, "当前设备未安装微信")
                return@setOnClickListener
            }
            // A bound account goes to startVerify; an unbound one logs in and binds. The loading
            // dialog shown here is dismissed either on login failure below or by the bindResult
            // observer when the server replies.
            if (!TextUtils.isEmpty(accountInfo?.wechat)) {
                startVerify(wechatKey)
            } else {
                loadingDialog.show()
                ShareHelper.loginWx { result, resultStr ->
                    if (result != null) {
                        // The wechat bind sends the login "code" as it is, while the qq and weibo
                        // handlers below send their access tokens, and weibo also sends "userID".
                        viewModel.bindWechat(result.getString("code"))
                    } else {
                        loadingDialog.dismiss()
                        showToastFromFragment(this, resultStr)
                    }
                }
            }
        }

        binding.qqRl.setOnClickListener {
            val result = ShareHelper.isPlatformInstalled("qq")
            if (!result) {
                showToastFromFragment(this, "当前设备未安装QQ")
                return@setOnClickListener
            }
            if (!TextUtils.isEmpty(accountInfo?.qq)) {
                startVerify(qqKey)
            } else {
                loadingDialog.show()
                ShareHelper.loginQq(requireActivity()) { result, resultStr ->
                    if (result != null) {
                        viewModel.bindQQ(result.getString("access_token"))
                    } else {
                        loadingDialog.dismiss()
                        showToastFromFragment(this, resultStr)
                    }
                }
            }
        }

        binding.weiboRl.setOnClickListener {
            val result = ShareHelper.isPlatformInstalled("weibo")
            if (!result) {
                showToastFromFragment(this, "当前设备未安装微博")
                return@setOnClickListener
            }
            if (!TextUtils.isEmpty(accountInfo?.weibo)) {
                startVerify(weiboKey)
            } else {
                loadingDialog.show()
                ShareHelper.loginWeibo(requireActivity()) { result, resultStr ->
                    if (result != null) {
                        viewModel.bindWeibo(result.getString("accessToken"), result.getString("userID"))
                    } else {
                        loadingDialog.dismiss()
                        showToastFromFragment(this, resultStr)
                    }
                }
            }
        }

        // 账号注销
        binding.cancelAccountTv.setOnClickListener {

            // Takes a snapshot so every branch below reads the same account data.
            val accountCancelInfo = accountInfo
            val cancelBundle = Bundle()

            val vipLevel = accountCancelInfo?.user?.vip_level ?: -1
            // With mcc and phone both known, only these go into the bundle and no way is chosen.
            // Otherwise type 1 is set and the user picks a way in wayDialog.
            if (!TextUtils.isEmpty(mcc) && !TextUtils.isEmpty(phone)) {
                cancelBundle.putString("mcc", mcc)
                cancelBundle.putString("phone", phone)
                // A vip_level above 0 shows the vip tip first and navigates only from its
                // callback.
                if (vipLevel > 0) {
                    cancelVerifyDialog.setOnAccountCancelCallback {
                        ARouter.getInstance().build("/pop/AccountCancelInfo").with(
                            cancelBundle
                        ).navigation(requireContext(), DefaultNavigationCallback())
                    }
                    cancelVerifyDialog.show()
                } else {
                    ARouter.getInstance().build("/pop/AccountCancelInfo").with(cancelBundle)
                        .navigation(requireContext(), DefaultNavigationCallback())
                }
            } else {
                cancelBundle.putInt("type", 1)
                if (vipLevel > 0) {
                    cancelVerifyDialog.setOnAccountCancelCallback {
                        // For vip users the order is: vip tip, then way choice, then navigation;
                        // the way the user picks is written into the shared cancelBundle before
                        // routing.
                        wayDialog.setOnAccountCancelCallback { way ->
                            cancelBundle.putString("way", way)
                            ARouter.getInstance().build("/pop/AccountCancelInfo").with(
                                cancelBundle
                            ).navigation(requireContext(), DefaultNavigationCallback())
                        }
                        wayDialog.show()
                        // The account data is passed to wayDialog after show(), here and in the
                        // branch below.
                        wayDialog.bindAccountSetting(accountInfo)
                    }
                    cancelVerifyDialog.show()
                } else {
                    wayDialog.setOnAccountCancelCallback { way ->
                        cancelBundle.putString("way", way)
                        ARouter.getInstance().build("/pop/AccountCancelInfo").with(cancelBundle)
                            .navigation(requireContext(), DefaultNavigationCallback())
                    }
                    wayDialog.show()
                    wayDialog.bindAccountSetting(accountCancelInfo)
                }
            }
        }

        // 复制id号
        binding.copyIdTv.setOnClickListener {
            // The clip is the nickname, a space and the account code, then a trailing space.
            val clipboard =
                requireActivity().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clip =
                ClipData.newPlainText("Label", "${accountInfo?.user?.nickname} ${accountInfo?.code} ")
            // The listener is registered before setPrimaryClip so the change it causes raises the
            // toast. It removes itself first, so each tap gives one toast.
            clipboard.addPrimaryClipChangedListener(object : ClipboardManager.OnPrimaryClipChangedListener {
                override fun onPrimaryClipChanged() {
                    clipboard.removePrimaryClipChangedListener(this)
                    this@AccountSettingFragment.runToastOnActivity(R.string.save_success)
                }
            })
            clipboard.setPrimaryClip(clip)
        }

        // 邀请码
        binding.inviteVerifyTv.setOnClickListener {
            showCancelConfirmDialog()
        }

        // Shows the loading dialog and sends the entered code; the verifyInviteCodeResult observer
        // dismisses it.
        cancelConfirmDialog.setOnVerifyCodeListener {
            loadingDialog.show()
            viewModel.verifyInviteCode(it)
        }
    }

    fun refresh() {}

    /**
     * Dismisses the loading dialog so it does not outlive the view, disposes the subscription if
     * one is set, and removes this fragment's argument tag from FragmentStack.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        loadingDialog.dismiss()
        disposable?.dispose()
        FragmentStack.removeFragment(tag)
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume, so changes made on the avatar, nickname, phone or cancellation
        // screens show up on return.
        viewModel.accountSettings()
    }

    /**
     * Starts with the empty view in its loading state and the content hidden; the
     * accountSettingsResult observer swaps them on success.
     */
    override fun initView() {
        tag = requireArguments().getString("tag")
        binding.titleTv.text = requireArguments().getString("title")
        binding.emptyView.visibility = View.VISIBLE
        binding.scrollView.visibility = View.GONE
        binding.emptyView.showLoading()
        // The error state's reload resets to the loading state before calling refresh().
        binding.emptyView.setOnErrorReloadClick {
            binding.emptyView.visibility = View.VISIBLE
            binding.scrollView.visibility = View.GONE
            binding.emptyView.showLoading()
            refresh()
        }

        binding.avatarRl.setCornerBackground(FloatArray(8) {
            16.dpToPx()
        }, Color.parseColor("#802C2F38"))

        binding.nicknameRl.setCornerBackground(FloatArray(8) {
            16.dpToPx()
        }, Color.parseColor("#802C2F38"))

        binding.codeRl.setCornerBackground(FloatArray(8) {
            16.dpToPx()
        }, Color.parseColor("#802C2F38"))

        binding.phoneRl.setCornerBackground(FloatArray(8) {
            16.dpToPx()
        }, Color.parseColor("#802C2F38"))

        binding.platformLl.setCornerBackground(FloatArray(8) {
            16.dpToPx()
        }, Color.parseColor("#802C2F38"))

        // The cancel button gets 38dp rounding on a white fill, while the rows above get 16dp.
        binding.cancelAccountTv.setCornerBackground(FloatArray(8) {
            38.dpToPx()
        }, Color.WHITE)

        // Attached after the views are styled; the phone row listener is set in showAccountInfo
        // instead because it captures the loaded data.
        bindClickListener()
    }

    override fun observeViewModel() {
        // On success the content replaces the empty view; on error the empty view shows its error
        // state with reload, and the exception message is shown as a toast.
        viewModel.accountSettingsResult
            .observe(this) { result ->
                if (result is Result.Success) {
                    showAccountInfo(result.data)
                    binding.emptyView.visibility = View.GONE
                    binding.scrollView.visibility = View.VISIBLE
                } else if (result is Result.Error) {
                    binding.emptyView.visibility = View.VISIBLE
                    binding.scrollView.visibility = View.GONE
                    binding.emptyView.showError()
                    showToastFromFragment(this, result.exception.message)
                }
            }

        // A successful profile update re-requests the settings and stores the returned user with
        // setLoginUser.
        viewModel.updateProfileResult.observe(this) { result ->
            loadingDialog.dismiss()
            if (result is Result.Success) {
                viewModel.accountSettings()
                viewModel.setLoginUser(result.data)
            } else if (result is Result.Error) {
                showToastFromFragment(this, result.exception.message)
            }
        }

        // A successful bind re-requests the settings so the new account appears, then shows the
        // bind-success message.
        viewModel.bindResult
            .observe(this) { result ->
                loadingDialog.dismiss()
                if (result is Result.Success) {
                    viewModel.accountSettings()
                    showToastFromFragment(this, getString(R.string.login_bind_success))
                    refresh()
                } else if (result is Result.Error) {
                    showToastFromFragment(this, result.exception.message)
                }
            }

        // Null emissions are skipped, so user keeps its last non-null value.
        viewModel.userInfo.observe(this) {
            it?.let {
                user = it
            }
        }

        // Dismisses the loading dialog and, on success, reloads the settings so the unbound
        // platform shows as unbound.
        viewModel.unbindResult.observe(this) { result ->
            loadingDialog.dismiss()
            if (result is Result.Success) {
                viewModel.accountSettings()
            } else if (result is Result.Error) {
                showToastFromFragment(this, result.exception.message)
            }
        }

        // Dismisses the loading dialog and, on success, shows the reward days from the result in
        // the reward dialog.
        viewModel.verifyInviteCodeResult.observe(this) { result ->
            loadingDialog.dismiss()
            if (result is Result.Success) {
                rewardDialog.setRewardDays(result.data.rewardDays)
                rewardDialog.show()
            } else if (result is Result.Error) {
                showToastFromFragment(this, result.exception.message)
            }
        }
    }

    /**
     * Caches data for the click handlers, then fills each row: a bound value is shown in white, an
     * empty one shows the unbound label in a dimmer color.
     */
    private fun showAccountInfo(data: AccountSettingBean) {
        this.accountInfo = data

        binding.avatarIv.loadUrl(data.user.avatar, R.drawable.icon_avatar_default)

        binding.nicknameTv.text = data.user.nickname
        // nickname falls back to an empty string when the user has none.
        nickname = data.user.nickname.orEmpty()
        mcc = data.user.mcc
        phone = data.user.phone
        binding.codeTv.text = data.code
        // The phone row's text comes from data.phone, but mcc, phone and the row's click check use
        // data.user.phone.
        if (!TextUtils.isEmpty(data.phone)) {
            binding.phoneTv.text = data.phone
            binding.phoneTv.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
        } else {
            binding.phoneTv.text = getString(R.string.login_unbind)
            binding.phoneTv.setTextColor(Color.parseColor("#80ffffff"))
        }

        binding.inviteVerifyTv.visibility = if (data.user.showInvite) View.VISIBLE else View.GONE

        // Replaced on every load so it captures the latest data. With a user phone it opens the
        // modify screen with the phone and the uid as a string; without one it opens the
        // bind-phone screen.
        binding.phoneRl.setOnClickListener {
            if (!TextUtils.isEmpty(data.user.phone)) {
                val bundle = Bundle()
                bundle.putString("phone", data.user.phone)
                bundle.putString("uid", data.user.id.toString())
                ARouter.getInstance().build("/pop/ModifyPasswordAndPhone").with(bundle)
                    .navigation(requireContext(), DefaultNavigationCallback())
            } else {
                ARouter.getInstance().build("/pop/BindPhone").navigation(requireContext(), DefaultNavigationCallback())
            }
        }

        // The same bound or unbound rendering is repeated for the wechat, qq and weibo rows.
        if (!TextUtils.isEmpty(data.wechat)) {
            binding.wechatTv.text = data.wechat
            binding.wechatTv.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.white
                )
            )
        } else {
            binding.wechatTv.text = getString(R.string.login_unbind)
            binding.wechatTv.setTextColor(Color.parseColor("#80ffffff"))
        }

        if (!TextUtils.isEmpty(data.qq)) {
            binding.qqTv.text = data.qq
            binding.qqTv.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.white
                )
            )
        } else {
            binding.qqTv.text = getString(R.string.login_unbind)
            binding.qqTv.setTextColor(Color.parseColor("#80ffffff"))
        }

        if (!TextUtils.isEmpty(data.weibo)) {
            binding.weiboTv.text = data.weibo
            binding.weiboTv.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.white
                )
            )
        } else {
            binding.weiboTv.text = getString(R.string.login_unbind)
            binding.weiboTv.setTextColor(Color.parseColor("#80ffffff"))
        }
    }
}
