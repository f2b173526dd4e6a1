/*
 * Runs the phone-number sign-up screen. The user types a phone number and passes a captcha before
 * an SMS code is requested. The form then goes to UserViewModel with the token from that request
 * and the chosen country code. Results come back through the LiveData observers set in setupData.
 * A successful registration marks the user as signed in and then either opens the invite-code flow
 * or posts a register event and finishes with RESULT_OK. Each way out of the invite-code flow also
 * finishes with RESULT_OK. The country code is picked on a separate screen and arrives in
 * onActivityResult.
 */
package cn.ixdalia.pianist.activity

import android.app.Activity
import android.content.Intent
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
import android.view.View

import androidx.core.content.ContextCompat

import app.dialog.AgreePrivacyDialog
import app.dialog.InviteCodeDialog
import app.dialog.InviteCodeFailDialog
import app.dialog.InviteCodeVerifySuccessDialog
import dialog.LoadingDialog
import app.dialog.MachineVerificationDialog
import app.log.PreferenceStore
import app.util.showToast

import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.databinding.ActivityRegisterBinding
import cn.ixdalia.pianist.event.UserEvent
import cn.ixdalia.pianist.model.UserViewModel
import cn.ixdalia.pianist.pojo.CountryCodeData
import cn.ixdalia.pianist.pojo.Result

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter

import org.greenrobot.eventbus.EventBus

import org.koin.androidx.viewmodel.ext.android.getViewModel

import navigation.DefaultNavigationCallback

/**
 * 账户创建页
 */

@Route(path = "/pop/signUp")
class RegisterActivity : BaseVMActivity2_0<UserViewModel, ActivityRegisterBinding>() {

    /**
     * The ARouter injector assigns this from the "title" extra, or an empty string if the extra is
     * missing.
     */
    @Autowired(name = "title")
    @JvmField
    var pageTitle = ""

    /**
     * Holds the `t` value from the last successful send-code response and is passed to
     * registerPhone; it stays empty until a code has been sent, or if the response carries no `t`.
     */
    private var verifyToken = ""
    /**
     * Toggled by showPswIv; false means the next tap reveals the password.
     */
    private var passwordVisible = false
    /**
     * Shown in mccTv and sent with both the send-code and register requests; onActivityResult
     * replaces it.
     */
    private var countryCode = CountryCodeData.getDefaultCountryCode()

    /**
     * Created on the first sendTv tap with a phone entered; its callback is set again on each tap,
     * so it uses the phone number typed at that moment.
     */
    private val captchaDialog: MachineVerificationDialog by lazy {
        MachineVerificationDialog(this)
    }

    /**
     * setupListeners attaches listeners to this dialog, which creates it when the screen is set
     * up; it is shown only after a registration whose result has showInvite set.
     */
    private val inviteDialog: InviteCodeDialog by lazy {
        InviteCodeDialog(this)
    }

    /**
     * Dismissing this dialog, like the failure dialog below, finishes the activity with RESULT_OK.
     */
    private val rewardDialog: InviteCodeVerifySuccessDialog by lazy {
        InviteCodeVerifySuccessDialog(this)
    }

    private val errorDialog: InviteCodeFailDialog by lazy {
        InviteCodeFailDialog(this)
    }

    /**
     * Shown when the user submits without ticking the agreement box; confirming it ticks the box
     * and submits again.
     */
    private val policyDialog: AgreePrivacyDialog by lazy {
        AgreePrivacyDialog(this)
    }

    /**
     * Shown before the register and invite-code requests, and dismissed by their observers and in
     * onDestroy.
     */
    private val loadingDialog: LoadingDialog by lazy {
        LoadingDialog(this)
    }

    override fun createBinding(): ActivityRegisterBinding = ActivityRegisterBinding.inflate(layoutInflater)

    override fun getLayoutId(): Int =
        R.layout.activity_register
    
    override fun createViewModel(): UserViewModel {
        return getViewModel() // koin 形式
    }

    override fun setupViews() {
        setupAgreementText()
    }

    /**
     * Builds "begin + agreement + and + privacy", with the two link parts white, underlined and
     * clickable; each link opens the web screen with its own title and URL.
     */
    private fun setupAgreementText() {
        val spannableString = SpannableStringBuilder()
        spannableString.append(getString(R.string.login_agree_policy_begin))

        // The builder's length is read before and after the append, so the spans cover exactly the
        // appended text; for example, a 10-char opening and a 4-char agreement give the range [10,
        // 14).
        val agreementStart = spannableString.length
        spannableString.append(getString(R.string.agreement))
        val agreementEnd = spannableString.length
        val agreementColor = ForegroundColorSpan(Color.parseColor("#FFFFFF"))
        // EXCLUSIVE_EXCLUSIVE keeps text appended later, such as the "and" string, from picking up
        // this color or click.
        spannableString.setSpan(agreementColor, agreementStart, agreementEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        val agreementSpan = AgreementSpan(getString(R.string.agreement), "https://www.keyboard-app.example/agreements?locale=CN")
        spannableString.setSpan(agreementSpan, agreementStart, agreementEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // 添加下划线
        val agreementUnderlineSpan = UnderlineSpan()
        // AgreementSpan turns off underlining in its own draw state, so the underline is requested
        // through this separate span.
        spannableString.setSpan(agreementUnderlineSpan, agreementStart, agreementEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        spannableString.append(getString(R.string.and))

        val privacyStart = spannableString.length
        spannableString.append(getString(R.string.privacy))
        val privacyEnd = spannableString.length
        val privacyColor = ForegroundColorSpan(Color.parseColor("#FFFFFF"))
        spannableString.setSpan(privacyColor, privacyStart, privacyEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        val privacySpan = AgreementSpan(getString(R.string.privacy), "https://www.keyboard-app.example/privacy?locale=CN")
        spannableString.setSpan(privacySpan, privacyStart, privacyEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // 添加下划线
        val privacyUnderlineSpan = UnderlineSpan()
        spannableString.setSpan(privacyUnderlineSpan, privacyStart, privacyEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        binding.agreementTv.text = spannableString
        // 设置 TextView 可以使用 ClickableSpan 点击
        binding.agreementTv.movementMethod = LinkMovementMethod.getInstance()
        // A transparent highlight stops a tapped link from painting a selection background.
        binding.agreementTv.highlightColor = ContextCompat.getColor(this, android.R.color.transparent)
    }

    override fun setupListeners() {
        // Shows the default code until the user picks another one.
        binding.mccTv.text = countryCode
        binding.backIv.setOnClickListener { finish() }
        binding.signInTipTv.setOnClickListener { finish() }
        // An empty phone number only shows a toast; otherwise the captcha must succeed before any
        // code is requested.
        binding.sendTv.setOnClickListener {
            val phone = binding.phoneEt.text.toString()
            if (!TextUtils.isEmpty(phone)) {
                // 显示验证码组件
                captchaDialog.setOnVerificationCallback { data ->
                    viewModel.sendVerifyCode("register", phone, countryCode,
                        data.optString("token"),
                        data.optString("sessionId"),
                        data.optString("sig"))
                    // The captcha's token, sessionId and sig are forwarded with the "register"
                    // scene; the reply arrives in the sendVerifyCodeResult observer.
                    captchaDialog.dismiss()
                }
                captchaDialog.show()
                // Verification is started after the dialog is shown.
                captchaDialog.startVerification()
            } else {
                showToast(getString(R.string.login_placeholder))
            }
        }
        binding.okTv.setOnClickListener {
            submitForm()
        }
        binding.mccLayout.setOnClickListener {
            // Passes REQUEST_CODE so onActivityResult can recognise the picker's reply.
            ARouter.getInstance().build("/pop/CountryCode").navigation(this, CountryCodeActivity.REQUEST_CODE, DefaultNavigationCallback())
        }

        // The outcome of verifyInviteCode is handled by the verifyInviteCodeResult observer, which
        // also hides this loading dialog.
        inviteDialog.setOnVerifyCodeListener { code ->
            loadingDialog.show()
            // 发起请求验证
            viewModel.verifyInviteCode(code)
        }
        // The account already exists at this point, so skipping the invite code still ends the
        // screen with RESULT_OK.
        inviteDialog.setOnCancelListener {
            setResult(Activity.RESULT_OK)
            finish()
        }
        rewardDialog.setOnDismissListener {
            setResult(Activity.RESULT_OK)
            finish()
        }
        errorDialog.setOnDismissListener {
            setResult(Activity.RESULT_OK)
            finish()
        }
        // After either branch, the cursor is put back at the end of the password text.
        binding.showPswIv.setOnClickListener {
            if (!passwordVisible) { // 显示密码
                passwordVisible = true
                binding.passwordEt.transformationMethod = null // 显示明文
                binding.showPswIv.setImageResource(R.drawable.icon_password_show) // 切换眼睛图标
            } else { // 隐藏密码
                passwordVisible = false
                binding.passwordEt.transformationMethod = PasswordTransformationMethod()  // 隐藏明文
                binding.showPswIv.setImageResource(R.drawable.icon_password_hide) // 切换眼睛图标
            }
            // 光标保持在末尾
            binding.passwordEt.setSelection(binding.passwordEt.text.length)
        }
        // Once the box is ticked, the resubmit passes the agreement check and sends the request.
        policyDialog.setOnConfirmListener {
            binding.agreementCb.isChecked = true
            submitForm()
        }
    }

    /**
     * Checks the phone, the code, the password and then the agreement, in that order; the first
     * empty or unchecked one shows its message and stops, so only one message appears per tap.
     */
    private fun submitForm() {
        val phone = binding.phoneEt.text.toString()
        val verifyCode = binding.codeEt.text.toString()
        val password = binding.passwordEt.text.toString()
        if (TextUtils.isEmpty(phone)) {
            showToast(getString(R.string.login_placeholder))
            return
        }
        if (TextUtils.isEmpty(verifyCode)) {
            showToast(getString(R.string.login_verify_code))
            return
        }
        if (TextUtils.isEmpty(password)) {
            showToast(getString(R.string.login_password_placeholder))
            return
        }
        // The request is not sent; the policy dialog lets the user accept and resubmit in one
        // step.
        if (!binding.agreementCb.isChecked) {
            showToast(R.string.signup_agree_tip)
            policyDialog.show()
            return
        }
        loadingDialog.show()
        // verifyToken is empty if no code was sent through sendTv during this visit.
        viewModel.registerPhone(phone, password, verifyToken, verifyCode, countryCode)
    }

    private fun showInviteDialog() {
        inviteDialog.show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // resultCode is not checked. A null data keeps the previous code, while a reply without a
        // "code" extra sets the code to an empty string.
        if (requestCode == CountryCodeActivity.REQUEST_CODE) {
            if (data != null) {
                countryCode = data.getStringExtra("code") ?: ""
                binding.mccTv.text = countryCode
            }
        }
    }

    /**
     * Removes every span from the agreement text, so that no AgreementSpan, each of which holds a
     * reference to this activity, stays attached to the TextView.
     */
    override fun onDestroy() {
        super.onDestroy()
        loadingDialog.dismiss()
        val spannableString = binding.agreementTv.text
        if (spannableString is Spannable) {
            val spanString = spannableString as Spannable
            // 获取所有的 Spans 并移除
            val spans = spanString.getSpans(0, spanString.length, Any::class.java)
            spans.forEach { span ->
                spanString.removeSpan(span)
            }
        }
    }

    override fun setupData() {
        // Each observer is bound to this activity's lifecycle; result states other than Success
        // and Error fall into the empty else branches.
        viewModel.sendVerifyCodeResult.observe(this) { result ->
            when (result) {
                is Result.Success -> {
                    binding.sendTv.startCountdown()
                    // A null data or a null `t` leaves the token empty.
                    verifyToken = result.data?.t ?: ""
                }

                is Result.Error -> {
                    showToast(result.exception.message)
                }

                else -> { }
            }
        }
        viewModel.registerPhoneResult.observe(this) { result ->
            loadingDialog.dismiss()
            when (result) {
                is Result.Success -> {
                    // 保存参数: the new account is signed in, under the flag sign-in-only pages check.
                    PreferenceStore.getInstance().put("is_login", true)
                    viewModel.setLoginUser(result.data)
                    showToast(R.string.login_sign_up_success)
                    // On the invite path this observer posts no USER_REGISTER event and leaves the
                    // screen open until the invite dialogs close it.
                    if (result.data.showInvite) {
                        showInviteDialog()
                    } else {
                        // 发送事件
                        EventBus.getDefault().post(UserEvent(UserEvent.USER_REGISTER, ""))
                        setResult(Activity.RESULT_OK)
                        finish()
                    }
                }

                is Result.Error -> {
                    showToast(result.exception.message)
                }

                else -> { }
            }
        }
        viewModel.verifyInviteCodeResult.observe(this) { result ->
            loadingDialog.dismiss()
            when (result) {
                is Result.Success -> {
                    // Dismissing this dialog finishes the activity through the listener set in
                    // setupListeners.
                    rewardDialog.setRewardDays(result.data.rewardDays)
                    rewardDialog.show()
                }

                is Result.Error -> {
                    // Any error shows the same failure dialog, without the exception message.
                    errorDialog.show()
                }

                else -> { }
            }
        }
    }

    /**
     * A clicked link opens "/pop/Web" with a bundle holding its title and URL; as an inner class
     * it uses the enclosing activity as the navigation context.
     */
    inner class AgreementSpan(val title: String, val url: String) :
        ClickableSpan() {
        override fun onClick(widget: View) {
            val bundle = Bundle()
            bundle.putString("title", title)
            bundle.putString("url", url)
            ARouter.getInstance().build("/pop/Web").with(bundle)
                .navigation(this@RegisterActivity, DefaultNavigationCallback())
        }

        override fun updateDrawState(ds: TextPaint) {
            // The underline comes only from the separate UnderlineSpan added in
            // setupAgreementText.
            ds.isUnderlineText = false // 不显示下划线
        }
    }
}
