/*
 * Shows a menu with two rows. One opens the password-reset page titled with the modify-password
 * string; the other opens phone verification and passes on the phone and uid this page received.
 * The generated ARouter injector fills the title, phone and uid fields from the launching intent,
 * and each field stays empty when its extra is absent.
 */
package cn.ixdalia.pianist.activity

import android.os.Bundle
import android.view.View
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.databinding.ActivityModifyPasswordPhoneBinding
import cn.ixdalia.pianist.model.UserViewModel
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import navigation.DefaultNavigationCallback
import org.koin.androidx.viewmodel.ext.android.getViewModel

@Route(path = "/pop/ModifyPasswordAndPhone")
class ModifyPasswordPhoneActivity :
    BaseVMActivity2_0<UserViewModel, ActivityModifyPasswordPhoneBinding>() {
    /**
     * Filled from the matching intent extra by the injector class; the empty default remains when
     * that extra is missing.
     */
    @Autowired(name = "title")
    @JvmField
    var title: String = ""

    @Autowired(name = "phone")
    @JvmField
    var phone: String = ""

    @Autowired(name = "uid")
    @JvmField
    var uid: String = ""

    private fun openForgetPassword(v: View) {
        ARouter.getInstance()
            .build("/pop/ForgetPassword")
            .with(
                Bundle().apply {
                    // This title is the localized modify-password string, not the title this page
                    // received.
                    putString("title", getString(R.string.modify_password))
                }
            )
            .navigation(this@ModifyPasswordPhoneActivity, DefaultNavigationCallback())
    }

    private fun openVerifyPhone(v: View) {
        ARouter.getInstance()
            .build("/pop/VerifyPhone")
            .with(
                Bundle().apply {
                    // Both values are forwarded as received, so an extra that was absent here
                    // arrives as an empty string.
                    putString("phone", phone)
                    putString("uid", uid)
                }
            )
            .navigation(this@ModifyPasswordPhoneActivity, DefaultNavigationCallback())
    }

    private fun closeOnClick(v: View) {
        finish()
    }

    override fun getLayoutId() = R.layout.activity_modify_password_phone

    override fun setupViews() {

    }

    override fun setupListeners() {
        binding.modifyPasswordRl.setOnClickListener {
            openForgetPassword(it)
        }
        binding.modifyPhoneRl.setOnClickListener {
            openVerifyPhone(it)
        }
        binding.backIv.setOnClickListener {
            closeOnClick(it)
        }
    }

    override fun setupData() {

    }

    override fun createBinding(): ActivityModifyPasswordPhoneBinding = ActivityModifyPasswordPhoneBinding.inflate(layoutInflater)
    override fun createViewModel(): UserViewModel = getViewModel()
}
