/*
 * Builds the account settings screen, which shows the profile, invite code, phone and WeChat, QQ
 * and Weibo bindings, and handles avatar, nickname, binding, unbinding and account cancellation.
 * Each onResume asks UserViewModel for account settings. The result arrives through LiveData
 * observers registered in setupData, and showAccount then fills the views and caches the bean in
 * accountSetting. Click handlers read that cached bean to choose among dialogs and ARouter routes,
 * so they act on whatever the last successful load returned. Results from image picking, UCrop and
 * third-party login flow back through onActivityResult.
 */
package cn.ixdalia.pianist.activity

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible

import app.dialog.AccountBindTipDialog
import app.dialog.AccountCancelDialog
import app.dialog.AccountCancelVipTipDialog
import app.dialog.InviteCodeDialog
import app.dialog.InviteCodeVerifySuccessDialog
import dialog.LoadingDialog
import app.dialog.UnbindDialog
import app.share.ShareHelper
import app.util.dpToPx
import app.util.loadUrl
import app.util.runSafely
import app.util.setCornerBackground
import app.util.showToast
import app.util.showToastFromActivity

import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.databinding.ActivityAccountSettingBinding
import cn.ixdalia.pianist.event.UserEvent
import cn.ixdalia.pianist.model.UserViewModel
import cn.ixdalia.pianist.pojo.AccountSettingBean
import cn.ixdalia.pianist.pojo.Result
import cn.ixdalia.pianist.pojo.RewardDay
import cn.ixdalia.pianist.pojo.UserBean

import navigation.DefaultNavigationCallback

import com.yalantis.ucrop.UCrop

import java.io.File
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.facade.annotation.Autowired
import org.koin.androidx.viewmodel.ext.android.getViewModel

/**
 * 账号设置页
 */
@Route(path = "/pop/AccountSetting")
class AccountSettingActivity :
    BaseVMActivity2_0<UserViewModel, ActivityAccountSettingBinding>() {

    /**
     * Set only from the userInfo observer, and only when the user it receives is non-null.
     */
    private var userBean: UserBean? = null
    /**
     * The last successfully loaded settings. It stays null until the first load succeeds, so
     * before then every check on it treats the platforms as unbound and the VIP level as -1.
     */
    private var accountSetting: AccountSettingBean? = null
    /**
     * Copied from the loaded user. It is sent back with each avatar upload so the profile update
     * keeps the current nickname.
     */
    private var nickname = ""
    /**
     * Together with phone, this decides which account cancellation path runs: both must be
     * non-empty for the phone-based path.
     */
    private var mcc = ""
    private var phone = ""

    private val wechatType = "wechat"
    private val qqType = "qq"
    private val weiboType = "weibo"
    private val cropImageName = "popCropImage.jpg"
    /**
     * Used only in onActivityResult to tell an image-pick result apart from UCrop and third-party
     * login results.
     */
    private val pickImageRequestCode = 0x1001
    /**
     * Holds the one-shot clipboard listener between copyCode and the clip change, so a later copy
     * or onDestroy can unregister it.
     */
    private var clipListener: ClipboardManager.OnPrimaryClipChangedListener? = null

    /**
     * Every dialog is created lazily on first use and bound to this activity, so each click reuses
     * one instance and replaces its earlier callback.
     */
    private val bindDialog by lazy { UnbindDialog(this@AccountSettingActivity) }
    private val cancelDialog by lazy { AccountCancelDialog(this@AccountSettingActivity) }
    private val phoneBindDialog by lazy { AccountBindTipDialog(this@AccountSettingActivity) }
    private val loadingDialog by lazy { LoadingDialog(this@AccountSettingActivity) }
    private val vipDialog by lazy { AccountCancelVipTipDialog(this@AccountSettingActivity) }
    private val codeDialog by lazy { InviteCodeDialog(this@AccountSettingActivity) }
    private val rewardDialog by lazy { InviteCodeVerifySuccessDialog(this@AccountSettingActivity) }

    /**
     * A logout event closes the screen; any other user event runs setupViews again.
     */
    override fun onUserEvent(event: UserEvent) = if (UserEvent.LOGOUT == event.msg) finish() else setupViews()

    /**
     * Handles account settings results. Success fills the views and swaps the empty view for the
     * scroll view; an error shows the empty view in its error state, whose reload click leads to
     * onErrorRetry.
     */
    private val onAccountLoaded: (Result<*>) -> Unit = { result ->
        when (result) {
            is Result.Success -> {
                showAccount(result.data as AccountSettingBean)
                binding.emptyView.isVisible = false
                binding.scrollView.isVisible = true
            }
            is Result.Error -> {
                binding.emptyView.isVisible = true
                binding.scrollView.isVisible = false
                binding.emptyView.showError()
                showToastFromActivity(this@AccountSettingActivity, result.exception.message)
            }
        }
    }

    /**
     * Handles profile update results, such as an avatar upload. It dismisses the loader on either
     * outcome; on success it reloads the settings and pushes the returned user to the view model
     * as the login user.
     */
    private val onUserUpdated: (Result<*>) -> Unit = { result ->
        loadingDialog.dismiss()
        when (result) {
            is Result.Success -> {
                viewModel.accountSettings()
                viewModel.setLoginUser(result.data as UserBean)
            }
            is Result.Error -> showToastFromActivity(this@AccountSettingActivity, result.exception.message)
        }
    }

    /**
     * Handles bind results for WeChat, QQ and Weibo. On success it reloads the settings so the
     * platform rows show the new binding.
     */
    private val onBindSuccess: (Result<*>) -> Unit = { result ->
        loadingDialog.dismiss()
        when (result) {
            is Result.Success -> {
                viewModel.accountSettings()
                showToastFromActivity(this@AccountSettingActivity, getString(R.string.login_bind_success))
                setupViews()
            }
            is Result.Error -> showToastFromActivity(this@AccountSettingActivity, result.exception.message)
        }
    }

    private val onUserChanged: (UserBean?) -> Unit = { bean ->
        if (bean != null) {
            userBean = bean
        }
    }

    /**
     * Handles unbind results. Success only triggers a reload, and the emptied platform row then
     * shows the unbind text through showAccount.
     */
    private val onUnbindResult: (Result<*>) -> Unit = { result ->
        loadingDialog.dismiss()
        when (result) {
            is Result.Success -> viewModel.accountSettings()
            is Result.Error -> showToastFromActivity(this@AccountSettingActivity, result.exception.message)
        }
    }

    /**
     * Handles invite code verification, whose loader is shown in the codeDialog listener. On
     * success the reward days from the response are put on the reward dialog before it is shown.
     */
    private val onRewardDaysLoaded: (Result<*>) -> Unit = { result ->
        loadingDialog.dismiss()
        when (result) {
            is Result.Success -> {
                rewardDialog.setRewardDays((result.data as RewardDay).rewardDays)
                rewardDialog.show()
            }
            is Result.Error -> showToastFromActivity(this@AccountSettingActivity, result.exception.message)
        }
    }

    @Autowired(name = "title")
    @JvmField
    var title: String = ""

    override fun getLayoutId(): Int =
        R.layout.activity_account_setting

    override fun createBinding(): ActivityAccountSettingBinding =
        ActivityAccountSettingBinding.inflate(layoutInflater)

    override fun createViewModel(): UserViewModel = getViewModel<UserViewModel>()

    override fun setupViews() {

    }

    /**
     * Runs the platform's login and hands the listener a Bundle that always carries the token
     * under "code". The WeChat bundle is passed through unchanged, QQ's "access_token" and Weibo's
     * "accessToken" are copied into a new bundle, and a failed login dismisses the loader and
     * shows the SDK message instead.
     */
    private fun authorize(plat: String, listener: ((Bundle?) -> Unit)) {
        when (plat) {
            wechatType -> {
                ShareHelper.loginWx { data, msg ->
                    if (data != null) {
                        listener.invoke(data)
                    } else {
                        loadingDialog.dismiss()
                        showToastFromActivity(this, msg)
                    }
                }
            }
            qqType -> {
                ShareHelper.loginQq(this) { data, msg ->
                    if (data != null) {
                        val result = Bundle()
                        result.putString("code", data.getString("access_token"))
                        listener.invoke(result)
                    } else {
                        loadingDialog.dismiss()
                        showToastFromActivity(this, msg)
                    }
                }
            }
            weiboType -> {
                ShareHelper.loginWeibo(this) { data, msg ->
                    if (data != null) {
                        val result = Bundle()
                        result.putString("code", data.getString("accessToken"))
                        listener.invoke(result)
                    } else {
                        loadingDialog.dismiss()
                        showToastFromActivity(this, msg)
                    }
                }
            }
        }
    }

    /**
     * Starts the screen in the loading state and hides the content until the first settings result
     * arrives. It then styles the rows and wires the clicks.
     */
    override fun setupListeners() {
        binding.emptyView.isVisible = true
        binding.scrollView.isVisible = false
        binding.emptyView.showLoading()
        // The reload button goes through onErrorRetry, which resets the loading state before
        // calling setupViews.
        binding.emptyView.setOnErrorReloadClick {
            onErrorRetry()
        }

        binding.titleTv.text = title

        // 个人资料--背景
        binding.avatarRl.setCornerBackground(
            floatArrayOf(
                16.dpToPx(),
                16.dpToPx(),
                16.dpToPx(),
                16.dpToPx(),
                16.dpToPx(),
                16.dpToPx(),
                16.dpToPx(),
                16.dpToPx()
            ), Color.parseColor("#802C2F38")
        )

        binding.nicknameRl.setCornerBackground(
            floatArrayOf(
                16.dpToPx(),
                16.dpToPx(),
                16.dpToPx(),
                16.dpToPx(),
                16.dpToPx(),
                16.dpToPx(),
                16.dpToPx(),
                16.dpToPx()
            ), Color.parseColor("#802C2F38")
        )

        binding.codeRl.setCornerBackground(
            floatArrayOf(
                16.dpToPx(),
                16.dpToPx(),
                16.dpToPx(),
                16.dpToPx(),
                16.dpToPx(),
                16.dpToPx(),
                16.dpToPx(),
                16.dpToPx()
            ), Color.parseColor("#802C2F38")
        )

        // 个人资料--背景
        binding.phoneRl.setCornerBackground(
            floatArrayOf(
                16.dpToPx(),
                16.dpToPx(),
                16.dpToPx(),
                16.dpToPx(),
                16.dpToPx(),
                16.dpToPx(),
                16.dpToPx(),
                16.dpToPx()
            ), Color.parseColor("#802C2F38")
        )

        // --背景
        binding.platformLl.setCornerBackground(
            floatArrayOf(
                16.dpToPx(),
                16.dpToPx(),
                16.dpToPx(),
                16.dpToPx(),
                16.dpToPx(),
                16.dpToPx(),
                16.dpToPx(),
                16.dpToPx()
            ), Color.parseColor("#802C2F38")
        )

        // --背景
        binding.cancelAccountTv.setCornerBackground(
            floatArrayOf(
                38.dpToPx(),
                38.dpToPx(),
                38.dpToPx(),
                38.dpToPx(),
                38.dpToPx(),
                38.dpToPx(),
                38.dpToPx(),
                38.dpToPx()
            ), Color.WHITE
        )


        setClickListeners()
    }

    /**
     * Runs when an already bound platform row is clicked. With a phone bound, the platform can
     * always be unbound. Without one, the count of bound platforms decides: for example, phone
     * empty with WeChat and QQ bound gives bindCount 2, so the unbind dialog opens; phone empty
     * with only WeChat bound gives 1, so the user is offered phone binding or account cancellation
     * instead.
     */
    private fun bindPlatform(type: String) {
        // Dialogs must not be shown on an activity that is already finishing.
        if (isFinishing) {
            return
        }

        // 判断是否仅绑定一个平台
        if (TextUtils.isEmpty(accountSetting?.phone)) {
            var bindCount = 0
            if (!TextUtils.isEmpty(accountSetting?.wechat)) {
                bindCount += 1
            }
            if (!TextUtils.isEmpty(accountSetting?.qq)) {
                bindCount += 1
            }
            if (!TextUtils.isEmpty(accountSetting?.weibo)) {
                bindCount += 1
            }

            if (bindCount > 1) {
                // Unbinding needs a fresh token, so the user logs into the platform again and the
                // normalized "code" from authorize goes to viewModel.unbind.
                bindDialog.setOnUnbindCallback {
                    authorize(type) {
                        viewModel.unbind(
                            it?.getString("code"), type
                        )
                    }
                }
                bindDialog.show()
            } else {
                phoneBindDialog.setPhoneBindCallback {
                    ARouter.getInstance().build("/pop/BindPhone")
                        .navigation(this, DefaultNavigationCallback())
                }

                // Cancellation from here passes type 1 and the platform as "way". A VIP level
                // above 0 requires confirming vipDialog first, while a missing user counts as -1
                // and goes straight to the cancellation info route.
                phoneBindDialog.setAccountCancelCallback {
                    val extras = Bundle()
                    extras.putInt("type", 1)
                    extras.putString("way", type)
                    // vip的话,提示用户是否注销账号
                    val vipLevel = accountSetting?.user?.vip_level ?: -1
                    if (vipLevel > 0) {
                        vipDialog.setOnAccountCancelCallback {
                            ARouter.getInstance().build("/pop/AccountCancelInfo")
                                .with(extras)
                                .navigation(this, DefaultNavigationCallback())
                        }
                        vipDialog.show()
                    } else {
                        ARouter.getInstance().build("/pop/AccountCancelInfo")
                            .with(extras)
                            .navigation(this, DefaultNavigationCallback())
                    }
                }
                phoneBindDialog.show()
            }
        } else {
            bindDialog.setOnUnbindCallback {
                authorize(type) {
                    viewModel.unbind(
                        it?.getString("code"), type
                    )
                }
            }
            bindDialog.show()
        }
    }

    /**
     * The invite code listener is set once here, so every verify from codeDialog shows the loader
     * before the request starts.
     */
    private fun setClickListeners() {
        binding.backIv.setOnClickListener(this::onBackClick)
        binding.avatarRl.setOnClickListener(this::onAvatarClick)
        binding.nicknameRl.setOnClickListener(this::onNicknameClick)
        binding.wechatRl.setOnClickListener(this::onWechatClick)
        binding.qqRl.setOnClickListener(this::onQqClick)
        binding.weiboRl.setOnClickListener(this::onWeiboClick)
        binding.cancelAccountTv.setOnClickListener(this::onCancelAccountClick)
        binding.copyIdTv.setOnClickListener(this::copyCode)
        binding.inviteVerifyTv.setOnClickListener(this::onInviteClick)

        codeDialog.setOnVerifyCodeListener { code ->
            // 调用接口验证
            loadingDialog.show()
            viewModel.verifyInviteCode(code)
        }
    }

    /**
     * Image picks go to cropping and crop results go to upload. Any other request code is passed
     * to ShareHelper so the QQ and Weibo SDKs can complete their login callbacks.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == pickImageRequestCode) {
            // A pick that returns no URI, such as a cancelled pick, ends here without cropping.
            val uri = data?.data ?: return
            cropImage(uri)
        } else if (requestCode == UCrop.REQUEST_CROP) {
            if (data != null) {
                runSafely {
                    // If UCrop returns no output, the path is null and the File constructor
                    // throws, so this block runs inside runSafely.
                    val resultUri: Uri? = UCrop.getOutput(data)
                    val imageFile = File(resultUri?.path)
                    uploadAvatar(imageFile)

                }
            }

        } else {
            ShareHelper.onActivityResult(this, requestCode, resultCode, data)
        }
    }

    /**
     * Unregisters a clipboard listener that is still pending, so the system clipboard service no
     * longer holds a reference to this activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        loadingDialog.dismiss()
        clipListener?.let {
            (getSystemService(CLIPBOARD_SERVICE) as ClipboardManager).removePrimaryClipChangedListener(it)
        }
        clipListener = null

    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume, so edits made on the nickname, avatar, phone or cancellation
        // screens show up when the user returns.
        viewModel.accountSettings()

    }

    // 展示账号信息
    private fun showAccount(data: AccountSettingBean) {
        // Cached here because the later platform, copy and cancellation handlers read it.
        accountSetting = data
        binding.avatarIv.loadUrl(data.user.avatar, R.drawable.icon_avatar_default)
        binding.nicknameTv.text = data.user.nickname
        nickname = data.user.nickname.orEmpty()
        // mcc and phone come from the user object, while the displayed phone comes from
        // data.phone, so the cancellation path and the phone row can follow different fields.
        mcc = data.user.mcc
        phone = data.user.phone
        binding.codeTv.text = data.code
        // Bound values show in white and an unbound phone shows the unbind text in red; the
        // platform rows below use the opposite pattern, with gray for bound and white for unbound.
        if (!TextUtils.isEmpty(data.phone)) {
            binding.phoneTv.text = data.phone
            binding.phoneTv.setTextColor(ContextCompat.getColor(this, R.color.white))
        } else {
            binding.phoneTv.text = getString(R.string.login_unbind)
            binding.phoneTv.setTextColor(ContextCompat.getColor(this, R.color.redFF))
        }

        // 邀请验证
        binding.inviteVerifyTv.isVisible = data.user.showInvite

        // The listener is set here so that it captures the latest bean. Until the first successful
        // load, the phone row has no click handler.
        binding.phoneRl.setOnClickListener { onPhoneClick(data, it) }

        if (!TextUtils.isEmpty(data.wechat)) {
            binding.wechatTv.text = data.wechat
            binding.wechatTv.setTextColor(ContextCompat.getColor(this, R.color.textFontColorGray))
        } else {
            binding.wechatTv.text = getString(R.string.login_unbind)
            binding.wechatTv.setTextColor(ContextCompat.getColor(this, R.color.white))
        }

        if (!TextUtils.isEmpty(data.qq)) {
            binding.qqTv.text = data.qq
            binding.qqTv.setTextColor(ContextCompat.getColor(this, R.color.textFontColorGray))
        } else {
            binding.qqTv.text = getString(R.string.login_unbind)
            binding.qqTv.setTextColor(ContextCompat.getColor(this, R.color.white))
        }

        if (!TextUtils.isEmpty(data.weibo)) {
            binding.weiboTv.text = data.weibo
            binding.weiboTv.setTextColor(ContextCompat.getColor(this, R.color.textFontColorGray))
        } else {
            binding.weiboTv.text = getString(R.string.login_unbind)
            binding.weiboTv.setTextColor(ContextCompat.getColor(this, R.color.white))
        }


    }

    /**
     * Puts the empty view back into loading and hides the content before handing off to
     * setupViews.
     */
    private fun onErrorRetry() {
        binding.emptyView.isVisible = true
        binding.scrollView.isVisible = false
        binding.emptyView.showLoading()
        setupViews()
    }

    private fun onBackClick(view: View) {
        finish()
    }

    /**
     * Copies "<nickname> <code> " to the clipboard. If no settings are loaded yet, both parts
     * appear as "null". The listener is registered before setPrimaryClip so the change it causes
     * triggers the success toast; it removes itself after one call, and any earlier pending
     * listener is dropped first so repeated taps do not stack toasts.
     */
    private fun copyCode(view: View){
        val clipboard = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
        val dataClip = ClipData.newPlainText("Label", "${accountSetting?.user?.nickname} ${accountSetting?.code} ")
        clipListener?.let { clipboard.removePrimaryClipChangedListener(it) }
        val listener = object : ClipboardManager.OnPrimaryClipChangedListener {
            override fun onPrimaryClipChanged() {
                clipboard.removePrimaryClipChangedListener(this)
                clipListener = null
                showCopySuccess()
            }
        }
        clipListener = listener
        clipboard.addPrimaryClipChangedListener(listener)
        clipboard.setPrimaryClip(dataClip)
    }

    private fun showCopySuccess() {
        showToast(R.string.save_success)
    }

    private fun onInviteClick(view: View) {
        showCodeDialog()
    }

    /**
     * Passes the current nickname, avatar and VIP level (-1 when not loaded) to the avatar screen.
     */
    private fun onAvatarClick(view: View) {
        val card = ARouter.getInstance().build("/pop/AvatarSettingActivity")
        val extras = Bundle()
        extras.putString("nickname", nickname)
        extras.putString("avatar", accountSetting?.user?.avatar)
        extras.putInt("vipLevel", accountSetting?.user?.vip_level ?: -1)
        card.with(extras).navigation(this, DefaultNavigationCallback())
    }

    private fun onNicknameClick(view: View) {
        val card = ARouter.getInstance().build("/pop/NicknameSettingActivity")
        val extras = Bundle()
        extras.putString("nickname", nickname)
        card.with(extras).navigation(this, DefaultNavigationCallback())
    }

    /**
     * If WeChat is bound, the click leads to the unbind or cancellation decision in bindPlatform.
     * Otherwise it logs in and binds with the returned "code", and the result reaches
     * onBindSuccess, which dismisses the loader.
     */
    private fun onWechatClick(view: View) {
        val installed = ShareHelper.isPlatformInstalled("weixin")
        if (!installed) {
            showToastFromActivity(this, "当前设备未安装微信")
            return
        }
        if (!TextUtils.isEmpty(accountSetting?.wechat)) {
            bindPlatform(wechatType)
        } else {
            loadingDialog.show()
            ShareHelper.loginWx { data, msg ->
                if (data != null) {
                    viewModel.bindWechat(data.getString("code"))
                } else {
                    loadingDialog.dismiss()
                    showToastFromActivity(this, msg)
                }
            }
        }
    }

    private fun onQqClick(view: View) {
        val installed = ShareHelper.isPlatformInstalled("qq")
        if (!installed) {
            showToastFromActivity(this, "当前设备未安装QQ")
            return
        }
        if (!TextUtils.isEmpty(accountSetting?.qq)) {
            bindPlatform(qqType)
        } else {
            loadingDialog.show()
            ShareHelper.loginQq(this) { data, msg ->
                if (data != null) {
                    // QQ binding uses the SDK's access token rather than an authorization code.
                    viewModel.bindQQ(data.getString("access_token"))
                } else {
                    loadingDialog.dismiss()
                    showToastFromActivity(this, msg)
                }
            }
        }
    }

    private fun onWeiboClick(view: View) {
        val installed = ShareHelper.isPlatformInstalled("weibo")
        if (!installed) {
            showToastFromActivity(this, "当前设备未安装微博")
            return
        }
        if (!TextUtils.isEmpty(accountSetting?.weibo)) {
            bindPlatform(weiboType)
        } else {
            loadingDialog.show()
            ShareHelper.loginWeibo(this) { data, msg ->
                if (data != null) {
                    // Weibo binding needs both the access token and the Weibo user ID.
                    viewModel.bindWeibo(data.getString("accessToken"), data.getString("userID"))
                } else {
                    loadingDialog.dismiss()
                    showToastFromActivity(this, msg)
                }
            }
        }
    }

    /**
     * Chooses the cancellation path. With both mcc and phone present, the phone number is passed
     * along. Otherwise the route gets type 1, and cancelDialog asks for the platform that is then
     * sent as "way". In both cases a VIP level above 0 puts vipDialog in front.
     */
    private fun onCancelAccountClick(view: View) {
        // 如果是vip,提示用户
        val vipLevel = accountSetting?.user?.vip_level ?: -1
        // 账号注销信息页
        val extras = Bundle()
        // 判断是否绑定了手机号
        if (!TextUtils.isEmpty(mcc) && !TextUtils.isEmpty(phone)) {
            extras.putString("mcc", mcc)
            extras.putString("phone", phone)

            if (vipLevel > 0) {
                vipDialog.setOnAccountCancelCallback {
                    ARouter.getInstance().build("/pop/AccountCancelInfo")
                        .with(extras)
                        .navigation(this, DefaultNavigationCallback())
                }
                vipDialog.show()
            } else {
                ARouter.getInstance().build("/pop/AccountCancelInfo")
                    .with(extras)
                    .navigation(this, DefaultNavigationCallback())
            }
        } else {
            extras.putInt("type", 1)

            if (vipLevel > 0) {
                vipDialog.setOnAccountCancelCallback {
                    cancelDialog.setOnAccountCancelCallback {
                        extras.putString("way", it)
                        ARouter.getInstance().build("/pop/AccountCancelInfo")
                            .with(extras)
                            .navigation(this, DefaultNavigationCallback())
                    }
                    cancelDialog.show()
                    // The dialog receives the settings after show() is called, so a dialog built
                    // lazily on its first show still gets the current bindings.
                    cancelDialog.bindAccountSetting(accountSetting)
                }
                vipDialog.show()
            } else {
                cancelDialog.setOnAccountCancelCallback {
                    extras.putString("way", it)
                    ARouter.getInstance().build("/pop/AccountCancelInfo")
                        .with(extras)
                        .navigation(this, DefaultNavigationCallback())
                }
                cancelDialog.show()
                cancelDialog.bindAccountSetting(accountSetting)
            }
        }
    }

    /**
     * With a phone on the user, the screen opens the password and phone editor with the phone and
     * user id. Without one, it opens phone binding.
     */
    private fun onPhoneClick(data: AccountSettingBean, view: View) {
        if (!TextUtils.isEmpty(data.user.phone)) {
            val card = ARouter.getInstance().build("/pop/ModifyPasswordAndPhone")
            val extras = Bundle()
            extras.putString("phone", data.user.phone)
            extras.putString("uid", data.user.id.toString())
            card.with(extras).navigation(this, DefaultNavigationCallback())
        } else {
            ARouter.getInstance().build("/pop/BindPhone")
                .navigation(this, DefaultNavigationCallback())
        }
    }

    private fun showCodeDialog() {
        codeDialog.show()
    }


    // 初始化事件
    override fun setupData() {
        // All observers are tied to this activity's lifecycle, so results are delivered only while
        // it is active, and onResume's reload lands in onAccountLoaded.
        viewModel.accountSettingsResult.observe(this, onAccountLoaded)
        viewModel.updateProfileResult.observe(this, onUserUpdated)
        viewModel.bindResult.observe(this, onBindSuccess)
        viewModel.userInfo.observe(this, onUserChanged)
        viewModel.unbindResult.observe(this, onUnbindResult)
        viewModel.verifyInviteCodeResult.observe(this, onRewardDaysLoaded)
    }

    /**
     * Crops to a square of at most 200x200 pixels, saved as JPEG at quality 90 in the cache
     * directory. Each crop overwrites the same file. UCrop returns to onActivityResult with
     * UCrop.REQUEST_CROP.
     */
    private fun cropImage(uri: Uri) {
        val options = UCrop.Options().apply {
            setCompressionFormat(Bitmap.CompressFormat.JPEG)
            setCompressionQuality(90)
            setHideBottomControls(true)
            setFreeStyleCropEnabled(false)
        }

        val cropUri = Uri.fromFile(File(cacheDir, cropImageName))

        UCrop.of(uri, cropUri)
            .withAspectRatio(1f, 1f)
            .withMaxResultSize(200, 200)
            .withOptions(options)
            .start(this)
    }

    /**
     * A null file is ignored. Otherwise the loader is shown until onUserUpdated dismisses it.
     */
    private fun uploadAvatar(file: File?) {
        if (file != null) {
            loadingDialog.show()
            viewModel.updateProfile(file, nickname)
        }
    }
}
