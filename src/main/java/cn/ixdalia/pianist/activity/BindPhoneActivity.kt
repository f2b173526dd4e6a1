/*
 * Lets the user bind a phone number to their account by collecting a phone number, verification
 * code and password. Tapping send first runs a machine verification dialog, and its result goes to
 * sendVerifyCode with the purpose "bind". A successful send starts the button countdown and stores
 * a token that the later phoneBind call needs, so sending a code has to come before submitting.
 * Submitting checks the fields, shows a progress dialog and calls phoneBind; its observer closes
 * the dialog and finishes on success. The country code starts at a default and is replaced by
 * CountryCodeActivity's result.
 */
package cn.ixdalia.pianist.activity

import android.content.Intent
import android.text.TextUtils
import android.text.method.PasswordTransformationMethod
import android.view.View
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.databinding.ActivityBindPhoneBinding
import cn.ixdalia.pianist.model.UserViewModel
import cn.ixdalia.pianist.pojo.CountryCodeData
import cn.ixdalia.pianist.pojo.Result
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import app.dialog.AgreePrivacyDialog
import dialog.LoadingDialog
import app.dialog.MachineVerificationDialog
import org.koin.androidx.viewmodel.ext.android.getViewModel
import navigation.DefaultNavigationCallback
import app.util.showToast

@Route(path = "/pop/BindPhone")
class BindPhoneActivity : BaseVMActivity2_0<UserViewModel, ActivityBindPhoneBinding>() {

    /**
     * False means the field is expected to be masked; only onPasswordToggleClick flips it,
     * together with the field's transformation and icon.
     */
    private var passwordVisible = false

    /**
     * Set by the ARouter injector from the "title" extra; if that extra is absent it stays "".
     */
    @JvmField
    @Autowired(name = "title")
    var title: String = ""
    /**
     * Token from the last successful send-code response, passed to phoneBind; it stays "" if no
     * code was sent or the response carried no t.
     */
    private var verifyToken: String = ""
    /**
     * Shown in mccTv and sent with both the send-code and bind requests; onActivityResult replaces
     * it after the user picks a code.
     */
    private var countryCode: String = CountryCodeData.getDefaultCountryCode()

    /**
     * Built lazily, so the dialog is only created on the first send tap; its callback is set again
     * on every tap.
     */
    private val loadingDialog: MachineVerificationDialog by lazy {
        MachineVerificationDialog(this)
    }
    private val captchaDialog: AgreePrivacyDialog by lazy {
        AgreePrivacyDialog(this)
    }
    private val progressDialog: LoadingDialog by lazy {
        LoadingDialog(this)
    }

    override fun createBinding(): ActivityBindPhoneBinding {
        return ActivityBindPhoneBinding.inflate(layoutInflater)
    }

    override fun createViewModel(): UserViewModel = getViewModel()

    override fun getLayoutId(): Int = R.layout.activity_bind_phone

    override fun setupViews() {
    }

    override fun setupListeners() {
        // Shows the starting country code before any picker result comes back.
        binding.mccTv.text = countryCode
        binding.backIv.setOnClickListener(::onBackClick)
        binding.sendTv.setOnClickListener(::onSendCodeClick)
        binding.bindTv.setOnClickListener(::onSubmitClick)
        binding.mccTv.setOnClickListener(::onCountryCodeClick)
        binding.ivShowPsw.setOnClickListener(::onPasswordToggleClick)
    }

    override fun setupData() {
        viewModel.sendVerifyCodeResult.observe(this) { result ->
            when (result) {
                is Result.Success -> {
                    binding.sendTv.startCountdown()
                    // A null data or t stores "", and that empty token is what a later bind
                    // request would send.
                    verifyToken = result.data?.t ?: ""
                }

                is Result.Error -> {
                    showToast(result.exception.message)
                }

            }
        }

        viewModel.phoneBindResult.observe(this) { result ->
            progressDialog.dismiss()
            when (result) {
                is Result.Success -> {
                    showToast(getString(R.string.login_bind_success))
                    // Only success closes the screen; on error the inputs stay so the user can
                    // retry.
                    finish()
                }

                is Result.Error -> {
                    showToast(result.exception.message)
                }
            }
        }
    }

    private fun onBackClick(view: View) {
        finish()
    }

    /**
     * Checks the fields in the order phone, code, password and stops at the first empty one, so
     * one toast shows at a time. For example, with a phone but no code, the login_verify_code
     * toast appears and the password is not checked.
     */
    private fun submitBind() {
        val phone = binding.phoneEt.text.toString()
        val code = binding.codeEt.text.toString()
        val password = binding.passwordEt.text.toString()

        if (TextUtils.isEmpty(phone)) {
            showToast(getString(R.string.login_placeholder))
            return
        }
        if (TextUtils.isEmpty(code)) {
            showToast(getString(R.string.login_verify_code))
            return
        }
        if (TextUtils.isEmpty(password)) {
            showToast(getString(R.string.login_password_toast))
            return
        }
        progressDialog.show()
        viewModel.phoneBind(phone, password, verifyToken, code, countryCode)
    }

    private fun onSubmitClick(view: View) {
        submitBind()
    }

    private fun onCountryCodeClick(view: View) {
        // Passes REQUEST_CODE so the picker's result comes back to onActivityResult.
        ARouter.getInstance().build("/pop/CountryCode").navigation(this, CountryCodeActivity.REQUEST_CODE, DefaultNavigationCallback())
    }

    private fun onPasswordToggleClick(view: View) {
        // A null transformation shows plain text, and a new PasswordTransformationMethod masks it
        // again.
        if (!passwordVisible) {
            passwordVisible = true
            binding.passwordEt.transformationMethod = null
            binding.ivShowPsw.setImageResource(R.drawable.icon_password_show)
        } else {
            passwordVisible = false
            binding.passwordEt.transformationMethod = PasswordTransformationMethod()
            binding.ivShowPsw.setImageResource(R.drawable.icon_password_hide)
        }
        //光标
        binding.passwordEt.setSelection(binding.passwordEt.text.length)
    }

    private fun onSendCodeClick(it: View) {
        val phone = binding.phoneEt.text.toString()
        // With an empty phone, no verification dialog opens and only a toast is shown.
        if (!TextUtils.isEmpty(phone)) {

            // The verification callback's result supplies token, sessionId and sig through
            // optString, and they go with purpose "bind" to sendVerifyCode; the dialog then
            // closes.
            loadingDialog.setOnVerificationCallback {
                viewModel.sendVerifyCode(
                    "bind",
                    phone,
                    countryCode,
                    it.optString("token"),
                    it.optString("sessionId"),
                    it.optString("sig")
                )
                loadingDialog.dismiss()
            }
            loadingDialog.show()
            // The dialog is shown before the verification starts inside it.
            loadingDialog.startVerification()
        } else {
            showToast(getString(R.string.login_placeholder))
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The resultCode is not checked; any result carrying data for this request updates the
        // code.
        if (requestCode == CountryCodeActivity.REQUEST_CODE) {
            if (data != null) {
                // A result without a "code" extra sets the country code to "", and that empty
                // value is shown and sent.
                countryCode = data.getStringExtra("code") ?: ""
                binding.mccTv.text = countryCode
            }
        }
    }
}
