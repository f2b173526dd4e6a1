/*
 * Lets the user confirm account cancellation with an SMS code sent to the phone passed in through
 * routing. Tapping send opens a machine verification dialog. Its result is passed to
 * VerifyCallback, which asks the view model to send the code and then closes the dialog. Tapping
 * OK submits the typed code for checking. Both outcomes come back as Result values observed in
 * setupData, which starts the send countdown or, once the code passes, opens the cancellation
 * screen and closes this one.
 */
package cn.ixdalia.pianist.activity

import android.annotation.SuppressLint
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.databinding.ActivityAccountCancelVerifyBinding
import cn.ixdalia.pianist.model.UserViewModel
import cn.ixdalia.pianist.pojo.CountryCodeData
import cn.ixdalia.pianist.pojo.Result
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import app.dialog.MachineVerificationDialog
import navigation.DefaultNavigationCallback
import org.json.JSONObject
import org.koin.androidx.viewmodel.ext.android.getViewModel
import app.util.showToastFromActivity
import app.util.showToast

@Route(path = "/pop/AccountCancelVerify")
class AccountCancelVerifyActivity :
    BaseVMActivity2_0<UserViewModel, ActivityAccountCancelVerifyBinding>() {
    @Autowired(name = "title")
    @JvmField
    var title = ""

    @Autowired(name = "mcc")
    @JvmField
    var mcc = ""

    @Autowired(name = "phone")
    @JvmField
    var phone = ""

    /**
     * Starts as the default country code and is replaced in setupViews when an mcc was passed;
     * this one value is shown in the description and sent with both the SMS request and the code
     * check.
     */
    private var countryCode = CountryCodeData.getDefaultCountryCode()

    /**
     * Built on first use, so no dialog is created unless the user asks for a code.
     */
    private val dialog: MachineVerificationDialog by lazy { MachineVerificationDialog(this) }

    override fun createBinding() = ActivityAccountCancelVerifyBinding.inflate(layoutInflater)

    override fun createViewModel(): UserViewModel = getViewModel()

    override fun getLayoutId() = R.layout.activity_account_cancel_verify

    @SuppressLint("SetTextI18n")
    override fun setupViews() {
        // An empty mcc keeps the default code. The masking below only changes a run of eleven
        // digits, for example 13812345678 becomes 138****5678, and a phone that doesn't match is
        // shown unchanged.
        if (!TextUtils.isEmpty(mcc)) {
            countryCode = mcc
        }
        // Masks the middle four digits of the phone number
        binding.accountCancelVerifyTv.text =
            getString(R.string.account_cancel_verify_desc) + " " + countryCode + " " + Regex("(\\d{3})\\d{4}(\\d{4})").replace(phone, "$1****$2")
        if (TextUtils.isEmpty(phone)) {
        }
    }

    @SuppressLint("SetTextI18n")
    override fun setupListeners() {
        binding.backIv.setOnClickListener {
            finish()
        }
        binding.codeEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(s: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // The OK button is disabled while the field is empty and enabled otherwise,
                // matching the empty check in submitVerifyCode.
                if (TextUtils.isEmpty(s.toString())) {
                    binding.okButton.setBackgroundResource(R.drawable.shape_main_color_btn_disable_bg)
                    binding.okButton.isEnabled = false
                } else {
                    binding.okButton.setBackgroundResource(R.drawable.shape_main_color_btn_bg)
                    binding.okButton.isEnabled = true
                }
            }
        })
        binding.sendTv.setOnClickListener {
            // Without a phone there is nowhere to send a code, so a prompt toast is shown instead
            // of the verification dialog.
            if (!TextUtils.isEmpty(phone)) {
                // The callback is attached before show and startVerification, so it is already in
                // place when the dialog reports a result.
                dialog.setOnVerificationCallback(VerifyCallback(this))
                dialog.show()
                dialog.startVerification()
            } else {
                showToastFromActivity(this, getString(R.string.login_placeholder))
            }
        }
        binding.okButton.setOnClickListener {
            submitVerifyCode()
        }
    }

    // Requests the SMS code once the machine verification has passed
    private class VerifyCallback(private val host: AccountCancelVerifyActivity) :
        (JSONObject) -> Unit {
        /**
         * Lets an instance be handed to the dialog wherever a (JSONObject) -> Unit function is
         * expected.
         */
        override fun invoke(it: JSONObject) = handleVerifyResult(it)

        private fun handleVerifyResult(jsonObject: JSONObject) {
            // Sends the "logoff" purpose with the phone and country code, plus the token,
            // sessionId and sig fields of the verification result. optString gives an empty string
            // for a missing key. The countdown starts only when sendVerifyCodeResult later reports
            // success.
            host.viewModel.sendVerifyCode(
                "logoff",
                host.phone,
                host.countryCode,
                jsonObject.optString("token"),
                jsonObject.optString("sessionId"),
                jsonObject.optString("sig")
            )
            host.dialog.dismiss()
        }
    }

    private fun submitVerifyCode() {
        val code = binding.codeEt.text.toString()
        if (!TextUtils.isEmpty(code)) {
            // The outcome arrives through checkAuthCodeResult, which is observed in setupData.
            viewModel.checkAuthCode(phone, code, countryCode)
        } else {
            showToastFromActivity(this, getString(R.string.login_verify_code))
        }
    }

    override fun setupData() {
        viewModel.sendVerifyCodeResult.observe(this) {
            when (it) {
                is Result.Success -> binding.sendTv.startCountdown()
                is Result.Error -> showToastFromActivity(
                    this,
                    it.exception.message
                )
            }
        }
        viewModel.checkAuthCodeResult.observe(this) {
            when (it) {
                is Result.Success -> {
                    showToast(R.string.account_cancel_verify_success)
                    // After a passed check, the cancellation screen is opened and this activity is
                    // finished, so going back doesn't return to the verification step.
                    ARouter.getInstance()
                        .build("/pop/AccountCancel")
                        .navigation(this, DefaultNavigationCallback())
                    finish()
                }

                is Result.Error -> showToastFromActivity(
                    this,
                    it.exception.message
                )
            }
        }
    }
}
