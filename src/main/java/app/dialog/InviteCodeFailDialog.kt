/*
 * Shows a non-cancelable notice after an invite code fails verification, with two ways out. One
 * closes the dialog and opens the account settings route through ARouter, and the other only
 * closes it. onCreate inflates the layout through view binding and sizes the window to its
 * content.
 */
package app.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import navigation.DefaultNavigationCallback
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.databinding.InviteCodeVerifyFailDialogLayoutBinding
import com.alibaba.android.arouter.launcher.ARouter

class InviteCodeFailDialog(context: Context) : BaseBlurDialog(context, R.style.DimEnabledDialog) {
    lateinit var binding: InviteCodeVerifyFailDialogLayoutBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        binding = InviteCodeVerifyFailDialogLayoutBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Let the dialog wrap its content
        if (window != null) {
            val layoutParams = window?.attributes
            layoutParams?.width = WindowManager.LayoutParams.WRAP_CONTENT
            layoutParams?.height = WindowManager.LayoutParams.WRAP_CONTENT
            window?.attributes = layoutParams
        }
        // The view named verifyTv serves as the account-settings button in this dialog.
        binding.verifyTv.setOnClickListener(::onAccountSettingClick)
        binding.okTv.setOnClickListener (::onCancelClick)
    }

    private fun onAccountSettingClick(view: View) {
        // The dialog is dismissed before navigating, so it is already gone when the route opens.
        // The dialog's context is passed as the navigation origin.
        dismiss()
        // Open the account settings route
        ARouter.getInstance().build("/pop/AccountSetting").navigation(context, DefaultNavigationCallback())
    }

    private fun onCancelClick(view: View) {
        dismiss()
    }
}
