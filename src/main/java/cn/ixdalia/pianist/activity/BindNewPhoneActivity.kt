/*
 * Rebinds the account to a new phone number in two steps. Sending a code needs a non-empty number
 * and a passed captcha. The captcha's token, sessionId and sig go to sendVerifyCode with the
 * "reBind" scene, and a Success starts the send button's countdown and keeps the returned t as
 * token. submitBind then checks both fields, shows a loading dialog and sends the token, code and
 * country code to verifyResetPhoneCode. Its result closes the dialog and either finishes the
 * screen or shows the error.
 */
package cn.ixdalia.pianist.activity

import android.content.Intent
import android.text.TextUtils
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.databinding.ActivityBindNewPhoneBinding
import cn.ixdalia.pianist.model.UserViewModel
import cn.ixdalia.pianist.pojo.CountryCodeData
import cn.ixdalia.pianist.pojo.Result
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import dialog.LoadingDialog
import app.dialog.MachineVerificationDialog
import navigation.DefaultNavigationCallback
import org.koin.androidx.viewmodel.ext.android.getViewModel
import app.util.showToastFromActivity

@Route(path = "/pop/BindNewPhone")
class BindNewPhoneActivity : BaseVMActivity2_0<UserViewModel, ActivityBindNewPhoneBinding>() {
    @Autowired(name = "title")
    @JvmField
    var title: String = ""

    @Autowired(name = "uid")
    @JvmField
    var userId: String = ""

    override fun createBinding() = ActivityBindNewPhoneBinding.inflate(layoutInflater)

    override fun createViewModel(): UserViewModel = getViewModel<UserViewModel>()

    override fun getLayoutId() = R.layout.activity_bind_new_phone

    override fun setupViews() {
    }

    /**
     * Stays empty until a code is sent successfully. submitBind sends it as it stands, so binding
     * before sending passes an empty token.
     */
    private var token: String = ""
    /**
     * Starts at the default code, is shown in mccTv and is sent with both requests. It is replaced
     * by the country picker's result.
     */
    private var countryCode = CountryCodeData.getDefaultCountryCode()

    override fun setupListeners() {
        binding.mccTv.text = countryCode
        binding.backIv.setOnClickListener {
            finish()
        }

        binding.sendTv.setOnClickListener {
            val phoneNumber = binding.phoneEt.text.toString()
            if (TextUtils.isEmpty(phoneNumber)) {
                showToastFromActivity(this, getString(R.string.login_placeholder))
                return@setOnClickListener
            }
            // The callback is replaced on each tap, so it captures the number typed at that
            // moment. It closes the captcha once the values are passed on.
            captchaDialog.setOnVerificationCallback {
                viewModel.sendVerifyCode("reBind", phoneNumber, countryCode, it.optString("token"), it.optString("sessionId"),it.optString("sig") )
                captchaDialog.dismiss()
            }
            captchaDialog.show()
            captchaDialog.startVerification()
        }

        binding.bindTv.setOnClickListener {
            submitBind()
        }

        binding.mccTv.setOnClickListener {
            ARouter.getInstance().build("/pop/CountryCode")
                .navigation(this, CountryCodeActivity.REQUEST_CODE, DefaultNavigationCallback())
        }
    }

    //点击发送验证码时弹出人机验证框
    private val captchaDialog by lazy { MachineVerificationDialog(this) }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a matching request that carries data is handled. A result without a "code" extra
        // sets the country code to an empty string.
        if (requestCode == CountryCodeActivity.REQUEST_CODE && data != null) {
            countryCode = data.getStringExtra("code") ?: ""
            binding.mccTv.text = countryCode
        }
    }

    private fun submitBind() {
        val account = binding.phoneEt.text.toString()
        val verifyCode = binding.codeEt.text.toString()
        if (TextUtils.isEmpty(account)) {
            showToastFromActivity(this, getString(R.string.login_placeholder))
            return
        }
        if (TextUtils.isEmpty(verifyCode)) {
            showToastFromActivity(this, getString(R.string.login_verify_code))
            return
        }
        loadingDialog.show()
        // The typed number is only checked for emptiness here. The request identifies the send
        // step by its token instead of the number.
        viewModel.verifyResetPhoneCode("cn", token, verifyCode, countryCode)
    }

    override fun setupData() {
        viewModel.sendVerifyCodeResult.observe(this, {
            when (it) {
                is Result.Success -> {
                    binding.sendTv.startCountdown()
                    // Null data or a null t leaves the token empty.
                    token = it.data?.t ?: ""
                }
                is Result.Error -> showToastFromActivity(this, it.exception.message)
            }
        })

        viewModel.verifyResetPhoneResult.observe(this, {
            // The dialog is dismissed before branching, so both success and error close it.
            loadingDialog.dismiss()
            when (it) {
                is Result.Success -> {
                    showToastFromActivity(this, getString(R.string.login_bind_success))
                    finish()
                }
                is Result.Error -> {
                    showToastFromActivity(this, it.exception.message)
                }
            }
        })
    }

    private val loadingDialog by lazy { LoadingDialog(this) }
}
