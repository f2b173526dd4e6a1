/*
 * Sign-in screen that takes a phone number and password, or a third-party platform login, passes
 * the credentials to UserViewModel and reacts to its LiveData results. setupListeners creates the
 * lateinit dialogs, so any code touching loadingDialog or checkNetworkDialog depends on it having
 * run first. Each login attempt shows the loading dialog, and the loginResult observer dismisses
 * it, stores login flags and then either finishes or opens the invite-code dialog. Results from
 * the country picker, the sign-up screen and the platform SDKs come back through onActivityResult.
 */
package cn.ixdalia.pianist.activity

import android.app.Activity
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.method.PasswordTransformationMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.content.Intent
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import app.dialog.AgreePrivacyDialog
import app.dialog.CheckPlatformDialog
import app.dialog.InviteCodeDialog
import app.dialog.InviteCodeFailDialog
import app.dialog.InviteCodeVerifySuccessDialog
import dialog.LoadingDialog
import app.log.PreferenceStore
import app.share.ShareHelper
import app.util.postToast
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.databinding.ActivityLoginBinding
import cn.ixdalia.pianist.model.UserViewModel
import cn.ixdalia.pianist.pojo.CountryCodeData
import cn.ixdalia.pianist.pojo.Result
import cn.ixdalia.pianist.base.PNApp
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import navigation.DefaultNavigationCallback
import device.DeviceUtils
import org.koin.androidx.viewmodel.ext.android.getViewModel

/**
 * ARouter opens this screen by this path rather than by class name.
 */
@Route(path = "/pop/signIn")
class LoginActivity : BaseVMActivity2_0<UserViewModel, ActivityLoginBinding>() {

    /**
     * Created in setupListeners; the observers, click handlers and onDestroy all dismiss or show
     * it, so they rely on setupListeners having run.
     */
    private lateinit var loadingDialog: LoadingDialog
    /**
     * Created in setupListeners and shown with a message when the chosen platform app is not
     * installed.
     */
    private lateinit var checkNetworkDialog: CheckPlatformDialog

    /**
     * Flipped by the ivShowPsw handler, which swaps the password transformation and the icon at
     * the same time.
     */
    private var passwordVisible = false

    /**
     * Created on first use. Its verify listener sends the code to the view model, and cancelling
     * it closes the screen.
     */
    private val inviteDialog by lazy {
        InviteCodeDialog(this)
    }

    /**
     * Dismissing it finishes the activity, so the flow ends once the reward has been acknowledged.
     */
    private val rewardDialog by lazy {
        InviteCodeVerifySuccessDialog(this)
    }

    /**
     * Dismissing it finishes the activity, just as the reward dialog does.
     */
    private val errorDialog by lazy {
        InviteCodeFailDialog(this)
    }

    /**
     * Shown on countryBt and passed to loginPhone; onActivityResult replaces it with the picker's
     * result.
     */
    private var countryCode = CountryCodeData.getDefaultCountryCode()

    companion object {
        // Request code for the sign-up screen; a RESULT_OK reply to it also finishes this screen.
        const val REQUEST_SIGN_UP = 513
    }

    override fun createBinding() = ActivityLoginBinding.inflate(layoutInflater)

    override fun createViewModel() = getViewModel<UserViewModel>()

    override fun getLayoutId() = R.layout.activity_login

    override fun finish() {
        super.finish()

        // Set straight after super.finish() so that this close uses the slide-down animation pair.
        overridePendingTransition(R.anim.slide_bottom_up, R.anim.slide_up_bottom)
    }

    /**
     * Size in dp handed to the base class: 930 when DeviceUtils reports a pad, 390 otherwise.
     */
    override fun getSizeInDp() = if (DeviceUtils.isPad(this)) 930.0f else 390.0f

    override fun setupViews() {
        setupAgreementText()
    }

    /**
     * Builds the consent sentence as begin text, agreement link, connector, privacy link. Each
     * link's range is read from builder.length just before and after its append, so the spans
     * cover exactly that word; e.g. a 10-char begin text and a 4-char agreement word give the
     * agreement span [10,14).
     */
    private fun setupAgreementText() {
        val builder = SpannableStringBuilder()

        val agreeBeginText = getString(R.string.login_agree_policy_begin)
        builder.append(agreeBeginText)
        val serviceStartPosition = builder.length
        val serviceText = getString(R.string.agreement)
        builder.append(serviceText)
        val serviceEndPosition = builder.length
        val serviceColor = Color.parseColor("#FFFFFF")
        builder.setSpan(
            ForegroundColorSpan(serviceColor),
            serviceStartPosition,
            serviceEndPosition,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        val serviceTitle = getString(R.string.agreement)
        // A tap opens the in-app web screen titled with the same agreement text.
        builder.setSpan(
            LinkSpan(serviceTitle, "https://www.musicapp.example/agreements?locale=CN"),
            serviceStartPosition,
            serviceEndPosition,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // The underline comes from this span, because LinkSpan.updateDrawState switches off the
        // ClickableSpan default.
        builder.setSpan(
            UnderlineSpan(),
            serviceStartPosition,
            serviceEndPosition,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        val andText = getString(R.string.and)
        builder.append(andText)

        val privacyStartPosition = builder.length
        val privacyText = getString(R.string.privacy)
        builder.append(privacyText)
        val privacyEndPosition = builder.length
        val privacyColor = Color.parseColor("#FFFFFF")
        builder.setSpan(
            ForegroundColorSpan(privacyColor),
            privacyStartPosition,
            privacyEndPosition,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        val privacyTitle = getString(R.string.privacy)
        builder.setSpan(
            LinkSpan(privacyTitle, "https://www.musicapp.example/privacy?locale=CN"),
            privacyStartPosition,
            privacyEndPosition,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        builder.setSpan(
            UnderlineSpan(),
            privacyStartPosition,
            privacyEndPosition,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        binding.agreementTv.text = builder
        // LinkMovementMethod is what lets the ClickableSpans receive taps; the transparent
        // highlight hides the pressed background.
        binding.agreementTv.movementMethod = LinkMovementMethod.getInstance()
        binding.agreementTv.highlightColor =
            ContextCompat.getColor(this, android.R.color.transparent)
    }

    override fun setupListeners() {
        loadingDialog = LoadingDialog(this)
        checkNetworkDialog = CheckPlatformDialog(this)

        // Shows the default code until the user picks one.
        binding.countryBt.text = countryCode

        updateAgreementVisibility()

        bindClickListeners()
    }

    private fun showInviteDialog() {
        inviteDialog.show()
    }

    private fun showLoadingDialog() {
        // Skips the call when the dialog is already visible or the activity is finishing, so a
        // closing screen never gets a second show or a new window.
        if (!loadingDialog.isShowing && !isFinishing) {
            loadingDialog.show()
        }
    }

    /**
     * Shows the third-party login row only when ShareHelper reports an installed platform.
     */
    private fun updateAgreementVisibility() {
        if (ShareHelper.hasInstalledPlatform()) {
            binding.platformAppLl.visibility = View.VISIBLE
        } else {
            binding.platformAppLl.visibility = View.GONE
        }
    }

    /**
     * Clickable link that routes to the web screen and passes title and url in the bundle under
     * those keys.
     */
    private inner class LinkSpan(val title: String, val url: String) : ClickableSpan() {
        override fun onClick(widget: View) {
            val bundle = Bundle()
            bundle.putString("title", title)
            bundle.putString("url", url)
            ARouter.getInstance()
                .build("/pop/Web")
                .with(bundle)
                .navigation(this@LoginActivity, DefaultNavigationCallback())
        }

        /**
         * Does not call super, so neither the default link colour nor the default underline is
         * applied; the ForegroundColorSpan and UnderlineSpan supply them instead.
         */
        override fun updateDrawState(ds: TextPaint) {
            ds.isUnderlineText = false
        }
    }

    private fun bindClickListeners() {
        // Opened for a result; the reply arrives in onActivityResult under
        // CountryCodeActivity.REQUEST_CODE.
        binding.countryBt.setOnClickListener {
            ARouter
                .getInstance()
                .build("/pop/CountryCode")
                .navigation(this, CountryCodeActivity.REQUEST_CODE, DefaultNavigationCallback())
        }

        binding.loginBt.setOnClickListener {
            attemptLogin()
        }

        binding.closeIv.setOnClickListener {
            finish()
        }

        binding.forgetTv.setOnClickListener {
            ARouter.getInstance()
                .build("/pop/ForgetPassword")
                .navigation(this, DefaultNavigationCallback())
        }

        binding.signUpTipTv.setOnClickListener {
            ARouter.getInstance()
                .build("/pop/signUp")
                .navigation(this, REQUEST_SIGN_UP, DefaultNavigationCallback())
        }

        // Each platform button follows the same order: consent check, installed check, loading
        // dialog, SDK login. On success the callback forwards the credential, and the loginResult
        // observer then closes the loading dialog; on failure the callback dismisses the dialog
        // and shows the SDK's error.
        binding.qqPlatformIv.setOnClickListener {
            val checked = binding.agreementCb.isChecked
            if (!checked) {
                postToast(this, getString(R.string.signup_agree_tip))
                return@setOnClickListener
            }
            if (!ShareHelper.isPlatformInstalled("qq")) {
                checkNetworkDialog.show()
                checkNetworkDialog.setContent("当前设备未安装QQ")
                return@setOnClickListener
            }
            showLoadingDialog()
            ShareHelper.loginQq(this) { bundle, errorMessage ->
                if (bundle != null) {
                    // This SDK's bundle carries an access token under "access_token".
                    viewModel.authQQLogin(bundle.getString("access_token"))
                } else {
                    loadingDialog.dismiss()
                    postToast(this, errorMessage)
                }
            }
        }

        binding.wechatPlatformIv.setOnClickListener {
            val checked = binding.agreementCb.isChecked
            if (!checked) {
                postToast(this, getString(R.string.signup_agree_tip))
                return@setOnClickListener
            }
            if (!ShareHelper.isPlatformInstalled("weixin")) {
                checkNetworkDialog.show()
                checkNetworkDialog.setContent("当前设备未安装微信")
                return@setOnClickListener
            }
            showLoadingDialog()
            ShareHelper.loginWx { bundle, errorMessage ->
                if (bundle != null) {
                    // This SDK returns an authorization code instead of an access token.
                    viewModel.authWechatLogin(bundle.getString("code"))
                } else {
                    loadingDialog.dismiss()
                    postToast(this, errorMessage)
                }
            }
        }
        binding.weiboPlatformIv.setOnClickListener {
            val checked = binding.agreementCb.isChecked
            if (!checked) {
                postToast(this, getString(R.string.signup_agree_tip))
                return@setOnClickListener
            }
            if (!ShareHelper.isPlatformInstalled("weibo")) {
                checkNetworkDialog.show()
                checkNetworkDialog.setContent("当前设备未安装微博")
                return@setOnClickListener
            }

            showLoadingDialog()

            ShareHelper.loginWeibo(this) { bundle, errorMessage ->
                if (bundle != null) {
                    // Sends both the token and the user id, read from the keys this SDK's bundle
                    // uses.
                    viewModel.authWeiboLogin(bundle.getString("accessToken"), bundle.getString("userID"))
                } else {
                    loadingDialog.dismiss()
                    postToast(this, errorMessage)
                }
            }
        }

        // The entered code goes to verifyInviteCode; the verifyInviteCodeResult observer dismisses
        // the loading dialog.
        inviteDialog.setOnVerifyCodeListener {
            loadingDialog.show()
            viewModel.verifyInviteCode(it)
        }

        // The invite dialog is shown only after a successful login, so cancelling it simply closes
        // the screen with the user logged in.
        inviteDialog.setOnCancelListener {
            finish()
        }

        rewardDialog.setOnDismissListener {
            finish()
        }

        errorDialog.setOnDismissListener {
            finish()
        }

        binding.ivShowPsw.setOnClickListener {
            if (!passwordVisible) {
                passwordVisible = true
                binding.passwordEt.transformationMethod = null
                binding.ivShowPsw.setImageResource(R.drawable.icon_password_show)
            } else {
                passwordVisible = false
                binding.passwordEt.transformationMethod = PasswordTransformationMethod()
                binding.ivShowPsw.setImageResource(R.drawable.icon_password_hide)
            }
            // Puts the cursor back at the end after the transformation change.
            binding.passwordEt.setSelection(binding.passwordEt.text.length)
        }

        // Accepting the consent dialog ticks the box before retrying, so the retry gets past the
        // agreement check in attemptLogin.
        agreementDialog.setOnConfirmListener {
            binding.agreementCb.isChecked = true
            attemptLogin()
        }
    }

    /**
     * Checks in order for an empty phone, an empty password, then consent; only when all three
     * pass does it show loading and call loginPhone. TextUtils.isEmpty does not count
     * whitespace-only input as empty, so such input is let through.
     */
    private fun attemptLogin() {
        val phone = binding.phoneEt.text.toString()
        val password = binding.passwordEt.text.toString()

        if (TextUtils.isEmpty(phone)) {
            postToast(this, getString(R.string.login_wrong_phone_toast))
            return
        }
        if (TextUtils.isEmpty(password)) {
            postToast(this, getString(R.string.login_password_placeholder))
            return
        }
        if (!binding.agreementCb.isChecked) {
            agreementDialog.show()
            return
        }

        showLoadingDialog()
        viewModel.loginPhone(phone, password, countryCode)
    }

    /**
     * Lazy, so declaring it after bindClickListeners does no harm; it is built on first access.
     */
    private val agreementDialog by lazy {
        AgreePrivacyDialog(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Sign-up and country-picker codes are handled here; every other request code goes to
        // ShareHelper for the platform SDKs.
        when (requestCode) {
            REQUEST_SIGN_UP -> {
                if (resultCode == Activity.RESULT_OK) {
                    finish()
                }
            }
            CountryCodeActivity.REQUEST_CODE -> {
                // A cancelled picker with null data leaves the code unchanged; a missing "code"
                // extra sets it to an empty string.
                data?.let {
                    countryCode = it.getStringExtra("code") ?: ""
                    binding.countryBt.text = countryCode
                }
            }
            else -> {
                // results of the third-party login SDKs
                ShareHelper.onActivityResult(this, requestCode, resultCode, data)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismissed so it is not left attached to the destroyed activity's window.
        loadingDialog.dismiss()

        // Removes every span from the agreement text; LinkSpan is an inner class and holds a
        // reference to this activity.
        val spannable = binding.agreementTv.text
        if (spannable is Spannable) {
            val spans = spannable.getSpans(0, spannable.length, Any::class.java)
            for (span in spans) {

                spannable.removeSpan(span)
            }
        }
    }

    override fun setupData() {
        // The loading dialog is dismissed for both outcomes. Success stores the login flags,
        // updates the app-wide nickname and the view model's user, then opens the invite dialog or
        // closes; an error keeps the screen open and shows a toast.
        viewModel.loginResult.observe(this, Observer { result ->
            loadingDialog.dismiss()
            if (result is Result.Success) {
                PreferenceStore.getInstance().put("is_login", true)
                PreferenceStore.getInstance().put("show_invite_dialog", true)

                PNApp.updateNickname(result.data.nickname)
                viewModel.setLoginUser(result.data)

                if (result.data.showInvite) {
                    showInviteDialog()
                } else {
                    finish()
                }

            } else if (result is Result.Error) {
                postToast(this, result.exception.message)
            }
        })

        // Success shows the reward days and failure shows the error dialog; dismissing either one
        // finishes the activity.
        viewModel.verifyInviteCodeResult.observe(this, Observer { result ->
            loadingDialog.dismiss()
            if (result is Result.Success) {
                rewardDialog.setRewardDays(result.data.rewardDays)
                rewardDialog.show()
            } else if (result is Result.Error) {
                errorDialog.show()
            }
        })

    }


}
