/*
 * Runs a login screen that signs a user in by phone number and password, or through QQ, WeChat or
 * Weibo, and may then ask for an invite code. Each click handler checks its input and the
 * agreement checkbox, shows the loading dialog and calls a UserViewModel method. observeData
 * watches loginResult and verifyInviteCodeResult, dismisses the loading dialog, and then stores
 * the login, shows a toast or opens a dialog. The country code sent with the phone login lives in
 * one field, which the picker result or a CHOOSE_COUNTRY event can replace. initViews must run
 * before any handler, because it assigns the lateinit dialogs and wires the listeners.
 */
package cn.ixdalia.pianist.fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat

import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.base.PNApp
import cn.ixdalia.pianist.databinding.ActivityLoginBinding
import cn.ixdalia.pianist.event.UserEvent
import cn.ixdalia.pianist.model.UserViewModel
import cn.ixdalia.pianist.pojo.CountryCodeData
import cn.ixdalia.pianist.pojo.Result

import app.dialog.CheckPlatformDialog
import app.dialog.InviteCodeDialog
import app.dialog.InviteCodeFailDialog
import app.dialog.InviteCodeVerifySuccessDialog
import dialog.LoadingDialog

import app.util.runToastOnActivity
import app.util.showToastFromFragment


import fragment.TaggedFragment
import fragment.FragmentStack

import navigation.DefaultNavigationCallback

import app.share.ShareHelper

import app.log.PreferenceStore

import app.util.StatusBarUtil
import cn.ixdalia.pianist.activity.CountryCodeActivity
import com.alibaba.android.arouter.launcher.ARouter
import org.koin.androidx.viewmodel.ext.android.getViewModel

/**
 * Build it through newInstance so the "tag" argument exists, because initViews calls
 * requireArguments and that throws when no arguments bundle is set.
 */
class LoginFragment : BaseVMFragment2<UserViewModel, ActivityLoginBinding>(),
    TaggedFragment {

    /**
     * This must stay distinct from CountryCodeActivity.REQUEST_CODE and from request codes the
     * social SDKs use.
     * onActivityResult routes purely on the request code.
     */
    private val loginRequestCode = 0x201
    /**
     * The dialogs are lazy, so requireContext is called on first use and not at construction, when
     * no context is attached yet. setListeners touches all three dialogs, so in practice they are
     * built during initViews.
     */
    private val inviteDialog: InviteCodeDialog by lazy {
        InviteCodeDialog(requireContext())
    }
    private val rewardDialog: InviteCodeVerifySuccessDialog by lazy {
        InviteCodeVerifySuccessDialog(requireContext())
    }
    private val errorDialog: InviteCodeFailDialog by lazy {
        InviteCodeFailDialog(requireContext())
    }
    /**
     * Starts at the CountryCodeData default and is passed unchanged to loginPhone, with no format
     * check here.
     */
    private var countryCode: String = CountryCodeData.getDefaultCountryCode()
    /**
     * Assigned in initViews; any observer or handler that uses these before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var loadingDialog: LoadingDialog
    private lateinit var checkNetworkDialog: CheckPlatformDialog

    /**
     * Filled from the "tag" argument and used as the key for removing this fragment from
     * FragmentStack; it is null when the bundle has no "tag" entry.
     */
    private var tag: String? = ""

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        ActivityLoginBinding.inflate(inflater, container, false)

    override fun createViewModel(): UserViewModel {
        return getViewModel<UserViewModel>()
    }

    fun onAfterLayout() {
    }

    override fun initViews() {
        // Read first so the tag is set before any later step can fail.
        tag = requireArguments().getString("tag")
        StatusBarUtil.init(requireActivity())
        loadingDialog = LoadingDialog(requireContext())
        checkNetworkDialog = CheckPlatformDialog(requireContext())
        binding.countryBt.text = countryCode
        updatePlatformVisibility()
        // setListeners runs after the dialogs are assigned because the listeners it installs use
        // loadingDialog and checkNetworkDialog.
        setListeners()
        setupAgreementText()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A result without a "code" extra sets countryCode to an empty string, and login() then
        // sends that empty code.
        if (requestCode == CountryCodeActivity.REQUEST_CODE) {
            // resultCode is not checked here, so any returned Intent replaces the current code.
            data?.let {
                countryCode = if (it.getStringExtra("code") != null) it.getStringExtra("code")!! else ""
                binding.countryBt.text = countryCode
            }
        } else if (requestCode == loginRequestCode) { // sign up
            // Only RESULT_OK closes the page; a cancelled sign-up leaves the login screen open.
            if (resultCode == Activity.RESULT_OK) {
                closePage()
            }
        } else {
            // Any request code other than CountryCodeActivity.REQUEST_CODE and loginRequestCode goes
            // to ShareHelper.
            // This is how results from the QQ and Weibo login screens reach their callbacks.
            ShareHelper.onActivityResult(requireActivity(), requestCode, resultCode, data)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops this fragment's entry from FragmentStack once its view is gone.
        FragmentStack.removeFragment(tag)
    }

    @SuppressLint("SetTextI18n")
    override fun observeData() {
        // Every result, success or error, first dismisses the loading dialog that login() or a
        // social callback opened.
        viewModel.loginResult.observe(this) { result ->
            loadingDialog.dismiss()
            when (result) {
                is Result.Success -> {
                    // Nothing in this branch closes the page. When showInvite is false, the screen
                    // stays until the close button, a sign-up result or a USER_REGISTER or
                    // LOGIN_REFRESH event closes it.
                    PreferenceStore.getInstance().put("is_login", true)
                    PNApp.setNickname(result.data.nickname)
                    viewModel.setLoginUser(result.data)
                    if (result.data.showInvite) {
                        inviteDialog.show()
                    }
                }
                is Result.Error -> {
                    showToastFromFragment(
                        this@LoginFragment,
                        result.exception.message
                    )
                }
            }
        }

        // Both outcomes open a dialog, and setListeners makes the dismissal of either one close
        // the page.
        viewModel.verifyInviteCodeResult.observe(this) { result ->
            loadingDialog.dismiss()
            when (result) {
                is Result.Success -> {
                    rewardDialog.setRewardDays(result.data.rewardDays)
                    rewardDialog.show()
                }
                is Result.Error -> {
                    errorDialog.show()
                }
            }
        }
    }

    override fun onUserEvent(userEvent: UserEvent) {
        if (userEvent.msg == UserEvent.CHOOSE_COUNTRY) {
            // Reads the saved code, defaulting to "+86", then writes "+86" back. For example, a
            // saved "+1" shows "+1" now, but a later event with no new save gives "+86".
            countryCode = PreferenceStore.getInstance().get("countryCode", "+86").toString()
            binding.countryBt.text = countryCode
            PreferenceStore.getInstance().put("countryCode", "+86")
        } else if (userEvent.msg == UserEvent.USER_REGISTER || userEvent.msg == UserEvent.LOGIN_REFRESH) {
            closePage()
        }
    }

    fun onCountryClick(view: View) {
        // The picker is started with CountryCodeActivity.REQUEST_CODE, which is the first branch
        // onActivityResult matches.
        ARouter.getInstance()
            .build("/pop/CountryCode")
            .navigation(
                requireActivity(),
                CountryCodeActivity.REQUEST_CODE,
                DefaultNavigationCallback()
            )
    }

    fun onLoginClick(view: View) {
        login()
    }

    fun onCloseClick(view: View) {
        // onDestroyView also removes the fragment by the same tag once the view is torn down.
        closePage()
        FragmentStack.removeFragment(tag)
    }

    fun onForgetClick(view: View) {
        // No request code is passed, so no result from this screen is handled here.
        ARouter.getInstance()
            .build("/pop/ForgetPassword")
            .navigation(requireActivity(), DefaultNavigationCallback())
    }

    fun onSignUpClick(view: View) {
        // Started with loginRequestCode so that a RESULT_OK sign-up closes this page in
        // onActivityResult.
        ARouter.getInstance()
            .build("/pop/signUp")
            .navigation(
                requireActivity(),
                loginRequestCode,
                DefaultNavigationCallback()
            )
    }

    fun onQqLoginClick(view: View) {
        // The three social handlers use the same order of checks: the agreement checkbox, then
        // whether the app is installed, which shows checkNetworkDialog with a message if not, then
        // the SDK login. In the callback a null bundle means failure, and the message is shown as
        // a toast.
        val isAgree = binding.agreementCb.isChecked
        if (!isAgree) {
            runToastOnActivity(R.string.signup_agree_tip)
            return
        }
        val platformSdk = ShareHelper
        if (!platformSdk.isPlatformInstalled("qq")) {
            checkNetworkDialog.show()
            checkNetworkDialog.setContent("当前设备未安装QQ")
            return
        }
        val activity = requireActivity()
        // The loading dialog appears only after the SDK returns a bundle. The access_token goes to
        // authQQLogin, and the loginResult observer dismisses the dialog.
        platformSdk.loginQq(activity) { bundle, message ->
            if (bundle != null) {
                showLoadingDialog()
                viewModel.authQQLogin(
                    bundle.getString("access_token")
                )
            } else {
                loadingDialog.dismiss()
                showToastFromFragment(
                    this@LoginFragment,
                    message
                )
            }
        }
    }

    fun onWechatLoginClick(view: View) {
        val isAgree = binding.agreementCb.isChecked
        if (!isAgree) {
            runToastOnActivity(R.string.signup_agree_tip)
            return
        }
        val platformSdk = ShareHelper
        if (!platformSdk.isPlatformInstalled("weixin")) {
            checkNetworkDialog.show()
            checkNetworkDialog.setContent("当前设备未安装微信")
            return
        }
        // WeChat passes its "code" entry to the view model instead of an access token, and no
        // activity is handed to the SDK.
        platformSdk.loginWx { bundle, message ->
            if (bundle != null) {
                showLoadingDialog()
                viewModel.authWechatLogin(
                    bundle.getString("code")
                )
            } else {
                loadingDialog.dismiss()
                showToastFromFragment(
                    this@LoginFragment,
                    message
                )
            }
        }
    }

    fun onWeiboLoginClick(view: View) {
        val isAgree = binding.agreementCb.isChecked
        if (!isAgree) {
            runToastOnActivity(R.string.signup_agree_tip)
            return
        }
        val platformSdk = ShareHelper
        if (!platformSdk.isPlatformInstalled("weibo")) {
            checkNetworkDialog.show()
            checkNetworkDialog.setContent("当前设备未安装微博")
            return
        }
        val activity = requireActivity()
        // Weibo needs two values from the bundle, "accessToken" and "userID", both passed to
        // authWeiboLogin.
        platformSdk.loginWeibo(activity) { bundle, message ->
            if (bundle != null) {
                showLoadingDialog()
                viewModel.authWeiboLogin(
                    bundle.getString("accessToken"),
                    bundle.getString("userID")
                )
            } else {
                loadingDialog.dismiss()
                showToastFromFragment(
                    this@LoginFragment,
                    message
                )
            }
        }
    }

    /**
     * Takes a DialogInterface so it can be passed as a method reference to setOnDismissListener,
     * so closing the reward dialog in any way closes the page.
     */
    fun onRewardDismiss(dialog: DialogInterface) {
        closePage()
    }

    fun onErrorDismiss(dialog: DialogInterface) {
        closePage()
    }

    private fun updatePlatformVisibility() {
        // The row is shown if at least one supported app is installed; each button still checks
        // its own app when clicked.
        if (ShareHelper.hasInstalledPlatform()) {
            binding.platformAppLl.visibility = View.VISIBLE
        } else {
            binding.platformAppLl.visibility = View.GONE
        }
    }

    private fun login() {
        val phone = binding.phoneEt.text.toString()
        val password = binding.passwordEt.text.toString()
        // TextUtils.isEmpty only rejects zero-length text, so a phone or password of "   " passes
        // and is sent.
        if (TextUtils.isEmpty(phone)) {
            runToastOnActivity(R.string.login_wrong_phone_toast)
            return
        }
        if (TextUtils.isEmpty(password)) {
            // An empty password shows the placeholder string as its toast.
            runToastOnActivity(R.string.login_password_placeholder)
            return
        }
        val isAgree = binding.agreementCb.isChecked
        if (!isAgree) {
            runToastOnActivity(R.string.signup_agree_tip)
            return
        }
        showLoadingDialog()
        viewModel.loginPhone(phone, password, countryCode)
    }

    /**
     * A click opens "/pop/Web" with the span's title and url in the bundle. updateDrawState does
     * not call super, so the default link colour is not applied; the colour comes from the
     * separate ForegroundColorSpan.
     */
    inner class LinkSpan(
        val title: String, val url: String
    ) : ClickableSpan() {
        override fun onClick(widget: View) {
            val bundle = Bundle()
            bundle.putString("title", title)
            bundle.putString("url", url)
            ARouter.getInstance().build("/pop/Web")
                .with(bundle)
                .navigation(
                    requireActivity(),
                    DefaultNavigationCallback()
                )
        }

        override fun updateDrawState(ds: TextPaint) {
            ds.isUnderlineText = false
        }
    }

    private fun setupAgreementText() {
        val spBuilder = SpannableStringBuilder()
        spBuilder.append(getString(R.string.login_agree_policy_begin))
        // start and end are taken before appending, so the spans cover exactly the appended text.
        // For example, an opening text of 7 chars and an agreement of 4 chars gives the range [7,
        // 11). With SPAN_EXCLUSIVE_EXCLUSIVE, the "and" text appended later does not inherit these
        // spans.
        var start = spBuilder.length
        var end = spBuilder.length + getString(R.string.agreement).length
        spBuilder.append(getString(R.string.agreement))
        spBuilder.setSpan(
            ForegroundColorSpan(Color.parseColor("#5930E5")),
            start,
            end,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
        )
        spBuilder.setSpan(
            LinkSpan(
                getString(R.string.agreement), "https://www.vendor.example/agreements?locale=CN"
            ),
            start,
            end,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
        )
        spBuilder.setSpan(UnderlineSpan(), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spBuilder.append(getString(R.string.and))
        // The same range calculation is repeated for the privacy segment, starting after the "and"
        // text.
        start = spBuilder.length
        end = spBuilder.length + getString(R.string.privacy).length
        spBuilder.append(getString(R.string.privacy))
        spBuilder.setSpan(
            ForegroundColorSpan(Color.parseColor("#5930E5")),
            start,
            end,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spBuilder.setSpan(
            LinkSpan(
                getString(R.string.privacy), "https://www.vendor.example/privacy?locale=CN"
            ),
            start,
            end,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
        )
        spBuilder.setSpan(UnderlineSpan(), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.agreementTv.text = spBuilder
        // Without LinkMovementMethod the TextView does not pass taps to ClickableSpan, so
        // LinkSpan.onClick would never run. The transparent highlight hides the pressed
        // background.
        binding.agreementTv.movementMethod = LinkMovementMethod.getInstance()
        binding.agreementTv?.highlightColor =
            ContextCompat.getColor(requireActivity(), android.R.color.transparent)
    }

    private fun setListeners() {
        // The click handlers are wired through method references, which is why they take an unused
        // View parameter.
        binding.countryBt.setOnClickListener(this::onCountryClick)
        binding.loginBt.setOnClickListener(this::onLoginClick)
        binding.closeIv.setOnClickListener(this::onCloseClick)
        binding.forgetTv.setOnClickListener(this::onForgetClick)
        binding.signUpTipTv.setOnClickListener(this::onSignUpClick)
        binding.qqPlatformIv.setOnClickListener(this::onQqLoginClick)
        binding.wechatPlatformIv.setOnClickListener(this::onWechatLoginClick)
        binding.weiboPlatformIv.setOnClickListener(this::onWeiboLoginClick)
        // Submitting a code calls show() directly instead of showLoadingDialog; the answer comes
        // back through verifyInviteCodeResult.
        inviteDialog.setOnVerifyCodeListener { code ->
            loadingDialog.show()
            viewModel.verifyInviteCode(code)
        }
        // Cancelling the invite step closes the page just as finishing it does.
        inviteDialog.setOnCancelListener { closePage() }
        rewardDialog.setOnDismissListener(this::onRewardDismiss)
        errorDialog.setOnDismissListener(this::onErrorDismiss)
    }

    private fun showLoadingDialog() {
        // The check avoids calling show() again while the dialog is already up, since the login
        // and social paths all go through here.
        if (!loadingDialog.isShowing) {
            loadingDialog.show()
        }
    }

    companion object {
        /**
         * Stores the tag under "tag", the key initViews reads through requireArguments.
         */
        fun newInstance(tag: String): LoginFragment {
            val fragment = LoginFragment()
            val bundle = Bundle()
            bundle.putString("tag", tag)
            fragment.arguments = bundle
            return fragment
        }
    }
}
