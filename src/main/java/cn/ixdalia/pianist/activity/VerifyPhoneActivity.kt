/*
 * Verifies the current phone number before it can be changed. The user passes a machine check,
 * which requests a verification code, then enters that code to verify the reset. The route extras
 * title, phone and uid are injected before use. sendVerifyCodeResult stores the token that is
 * later sent with the code, and a successful verifyResetPhoneResult leads to the BindNewPhone
 * route.
 */
package cn.ixdalia.pianist.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import dialog.LoadingDialog
import app.dialog.MachineVerificationDialog
import navigation.DefaultNavigationCallback
import app.util.showToastFromActivity
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.databinding.ActivityVerifyPhoneBinding
import cn.ixdalia.pianist.model.UserViewModel
import cn.ixdalia.pianist.pojo.CountryCodeData
import cn.ixdalia.pianist.pojo.Result
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import org.koin.androidx.viewmodel.ext.android.getViewModel

@Route(path = "/pop/VerifyPhone")
class VerifyPhoneActivity : BaseVMActivity2_0<UserViewModel, ActivityVerifyPhoneBinding>() {
    @Autowired(name = "title")
    @JvmField
    var title = ""

    @Autowired(name = "phone")
    @JvmField
    var phone = ""

    @Autowired(name = "uid")
    @JvmField
    var uid = ""

    /**
     * Set from the t field of the send-code result and sent along with the entered code. It stays
     * unchanged until a send succeeds.
     */
    private var verifyToken = ""

    /**
     * Holds the default country code; no shown code on this screen changes it.
     */
    private var countryCode: String = CountryCodeData.getDefaultCountryCode()

    private val verifyDialog by lazy { MachineVerificationDialog(this) }

    private val progressDialog by lazy { LoadingDialog(this) }

    override fun createBinding(): ActivityVerifyPhoneBinding {
        return ActivityVerifyPhoneBinding.inflate(layoutInflater)
    }

    override fun createViewModel(): UserViewModel {
        return getViewModel<UserViewModel>()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_verify_phone
    }

    @SuppressLint("SetTextI18n")
    override fun setupViews() {
        // The regex keeps the first three and last four digits of an 11-digit run and masks the
        // middle four, so 12345678901 becomes 123****8901. A phone with no such run is shown
        // unchanged.
        binding.phoneTv.text =
            "${getString(R.string.account_cancel_verify_desc)} $countryCode ${Regex("(\\d{3})\\d{4}(\\d{4})").replace(phone, "$1****$2")}"
        if (TextUtils.isEmpty(phone)) {
        }
    }

    override fun setupListeners() {

        binding.sendTv.setOnClickListener {
            if (!TextUtils.isEmpty(phone)) {
                // The callback is registered again on each tap, before the check starts, so it
                // sends the current phone. optString gives an empty string for any missing key.
                verifyDialog.setOnVerificationCallback {
                    viewModel.sendVerifyCode("resetPhone",
                        phone,
                        countryCode,
                        it.optString("token"),
                        it.optString("sessionId"),
                        it.optString("sig"))
                    verifyDialog.dismiss()
                }
                verifyDialog.show()
                verifyDialog.startVerification()
            } else {
                showToastFromActivity(this@VerifyPhoneActivity, this@VerifyPhoneActivity.getString(R.string.login_placeholder))
            }
        }

        binding.okTv.setOnClickListener {
            val code = binding.codeEt.text.toString()
            if (TextUtils.isEmpty(code)) {
                showToastFromActivity(this@VerifyPhoneActivity, this@VerifyPhoneActivity.getString(R.string.login_input_code_toast))
            } else {
                // The verifyResetPhoneResult observer closes this loading dialog for every result
                // it receives.
                progressDialog.show()
                viewModel.verifyResetPhoneCode("co", verifyToken, code, countryCode)
            }
        }

        binding.backIv.setOnClickListener { finish() }
    }

    override fun setupData() {
        // These observers are tied to this activity's lifecycle. On success, uid is passed to
        // BindNewPhone and this screen finishes, so pressing back does not return here.
        viewModel.verifyResetPhoneResult.observe(this) {
            if (it is Result.Success) {
                ARouter.getInstance().build("/pop/BindNewPhone")
                    .with(Bundle().apply { putString("uid", uid) })
                    .navigation(this@VerifyPhoneActivity, DefaultNavigationCallback())
                finish()
            } else if (it is Result.Error) {
                showToastFromActivity(this@VerifyPhoneActivity, it.exception.message)
            }
            progressDialog.dismiss()
        }

        viewModel.sendVerifyCodeResult.observe(this) {
            if (it is Result.Success) {
                // The countdown starts only after the server accepts the send, not when the button
                // is tapped.
                binding.sendTv.startCountdown()
                verifyToken = it.data?.t ?: ""
            } else if (it is Result.Error) {
                showToastFromActivity(this@VerifyPhoneActivity, it.exception.message)
            }
        }
    }
}
