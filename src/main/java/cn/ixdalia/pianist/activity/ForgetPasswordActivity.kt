/*
 * Drives a password reset by phone number, verification code and new password. Tapping send first
 * runs a machine verification dialog, and its callback asks the view model for a "reset" code. A
 * successful send result starts the send button's countdown and stores the token that the later
 * reset request carries. Submitting checks the three fields, shows a loading dialog and calls
 * resetPassword. The reset result closes that dialog and, on success, ends the activity. A country
 * code picker, opened through ARouter for a result, replaces the code used by both requests.
 */
package cn.ixdalia.pianist.activity

import android.content.Intent
import android.text.TextUtils
import android.text.method.PasswordTransformationMethod
import dialog.LoadingDialog
import app.dialog.MachineVerificationDialog
import navigation.DefaultNavigationCallback
import app.util.showToast
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.databinding.ActivityForgetPasswordBinding
import cn.ixdalia.pianist.model.UserViewModel
import cn.ixdalia.pianist.pojo.CountryCodeData
import cn.ixdalia.pianist.pojo.Result
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import org.json.JSONObject
import org.koin.androidx.viewmodel.ext.android.getViewModel

@Route(path = "/pop/ForgetPassword")
class ForgetPasswordActivity :
    BaseVMActivity2_0<UserViewModel, ActivityForgetPasswordBinding>() {

    // Injected by ARouter, so it has to be a plain field
    @Autowired(name = "title")
    @JvmField
    var title: String = ""

    /**
     * Shown in mccTv and sent with both the code request and the reset request; onActivityResult
     * replaces it with the picker's choice.
     */
    var countryCode: String = CountryCodeData.getDefaultCountryCode()
    /**
     * Empty until a send-code result succeeds; it then holds that result's t value, and
     * submitReset passes it with whatever is in codeEt.
     */
    var verifyToken = ""
    /**
     * Lazy, so the dialog is built on the first send tap, after the activity exists and can serve
     * as its context.
     */
    val verifyCodeDialog by lazy { MachineVerificationDialog(this@ForgetPasswordActivity) }
    val submitDialog by lazy { LoadingDialog(this@ForgetPasswordActivity) }
    var passwordVisible = false
    override fun createViewModel(): UserViewModel {
        return getViewModel()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_forget_password
    }

    override fun setupViews() {
    }

    override fun createBinding(): ActivityForgetPasswordBinding {
        return ActivityForgetPasswordBinding.inflate(layoutInflater)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Closes the loading dialog so it does not outlive the activity; under lazy, this also
        // builds the dialog if no submit ever happened.
        submitDialog.dismiss()
    }

    override fun setupListeners() {
        binding.mccTv.text = countryCode
        // The layout's own title stays unless a non-empty one was routed in.
        if (title.isNotEmpty()) {
            binding.titleTv.text = title
        }
        binding.backIv.setOnClickListener {
            finish()
        }
        binding.sendTv.setOnClickListener {
            val phone = binding.phoneEt.text.toString()
            if (TextUtils.isEmpty(phone)) {
                showToast(getString(R.string.login_placeholder))
            } else {
                // Runs once the machine check passes; the token, sessionId and sig from its JSON
                // go to sendVerifyCode, and optString gives an empty string for any missing key.
                verifyCodeDialog.setOnVerificationCallback(object : (JSONObject) -> Unit {
                    override fun invoke(obj: JSONObject) {
                        viewModel.sendVerifyCode(
                            "reset", phone,
                            countryCode,
                            obj.optString("token"),
                            obj.optString("sessionId"),
                            obj.optString("sig")
                        )
                        verifyCodeDialog.dismiss()
                    }
                })
                verifyCodeDialog.show()
                verifyCodeDialog.startVerification()
            }
        }
        binding.okTv.setOnClickListener {
            submitReset()
        }
        binding.mccTv.setOnClickListener {
            // The picker's reply comes back through onActivityResult under the same REQUEST_CODE.
            ARouter.getInstance().build("/pop/CountryCode")
                .navigation(this@ForgetPasswordActivity, CountryCodeActivity.REQUEST_CODE, DefaultNavigationCallback())
        }
        binding.ivShowPsw.setOnClickListener {
            // Flips between masked and plain text and swaps the eye icon to match the new state.
            if (passwordVisible) {
                passwordVisible = false
                binding.passwordEt.transformationMethod = PasswordTransformationMethod()
                binding.ivShowPsw.setImageResource(R.drawable.icon_password_hide)
            } else {
                passwordVisible = true
                binding.passwordEt.transformationMethod = null
                binding.ivShowPsw.setImageResource(R.drawable.icon_password_show)
            }
            // Puts the cursor back at the end of the text after the transformation change.
            binding.passwordEt.setSelection(binding.passwordEt.text.length)
        }
    }

    fun submitReset() {
        val phone = binding.phoneEt.text.toString()
        val code = binding.codeEt.text.toString()
        val pwd = binding.passwordEt.text.toString()
        // Fields are checked in the order phone, code, password, and only the first empty one is
        // reported; for example, a filled phone with an empty code shows only the code prompt.
        if (TextUtils.isEmpty(phone)) {
            showToast(getString(R.string.login_placeholder))
        } else if (TextUtils.isEmpty(code)) {
            showToast(getString(R.string.login_verify_code))
        } else if (TextUtils.isEmpty(pwd)) {
            showToast(getString(R.string.login_new_password))
        } else {
            // The dialog stays up until resetPasswordResult delivers a value.
            submitDialog.show()
            viewModel.resetPassword(
                phone,
                pwd,
                verifyToken,
                code,
                countryCode,
            )
        }
    }

    override fun setupData() {
        viewModel.sendVerifyCodeResult.observe(this) { result ->
            if (result is Result.Success) {
                // The countdown starts only on a successful send, so a failed request leaves the
                // button ready to tap again.
                binding.sendTv.startCountdown()
                verifyToken = result.data?.t ?: ""
            } else if (result is Result.Error) {
                showToast(result.exception.message)
            }
        }
        viewModel.resetPasswordResult.observe(this) { result ->
            submitDialog.dismiss()
            if (result is Result.Success) {
                showToast(R.string.login_reset_success)
                finish()
            } else if (result is Result.Error) {
                showToast(result.exception.message)
            }
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A null intent changes nothing, but a reply without a "code" extra sets an empty country
        // code.
        if (requestCode == CountryCodeActivity.REQUEST_CODE && data != null) {
            countryCode = data.getStringExtra("code") ?: ""
            binding.mccTv.text = countryCode
        }
    }
}
