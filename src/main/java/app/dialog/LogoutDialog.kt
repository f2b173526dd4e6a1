/*
 * Shows a blurred confirmation dialog with confirm, cancel and close controls. Cancel and close
 * both dismiss it. Confirm only runs the caller's callback and leaves dismissal to that callback.
 * setContent writes through the lateinit binding, so it must be called after the dialog is shown
 * and onCreate has run, or it throws.
 */
package app.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.databinding.LogoutDialogLayoutBinding

class LogoutDialog(context: Context) : BaseBlurDialog(context, R.style.DimEnabledDialog) {

    private var confirmCallback: (() -> Unit)? = null

    /**
     * If no callback was set, nothing happens and the dialog stays open.
     */
    private fun onConfirmClick(view: View) {
        confirmCallback?.invoke()
    }

    private fun onCancelClick(view: View) {
        dismiss()
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }


    fun setConfirmCallback(onConfirmCallback: () -> Unit) {
        confirmCallback = onConfirmCallback
    }

    fun setContent(content: String) {
        binding.tvTitle.text = content
    }


    private lateinit var binding: LogoutDialogLayoutBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCancelable(true)
        setCanceledOnTouchOutside(false)
        binding = LogoutDialogLayoutBinding.inflate(layoutInflater)
        setContentView(binding.root)
        if (window != null) {
            val attrs: WindowManager.LayoutParams? = window?.attributes
            attrs?.width = WindowManager.LayoutParams.WRAP_CONTENT
            attrs?.height = WindowManager.LayoutParams.WRAP_CONTENT
            window?.attributes = attrs
        }

        // Views are looked up by id rather than through the binding, so these ids must exist in
        // the inflated layout, or the listener call fails.
        findViewById<View>(R.id.confirm_tv).setOnClickListener {
            onConfirmClick(it)
        }

        findViewById<View>(R.id.cancel_tv).setOnClickListener {
            onCancelClick(it)
        }

        findViewById<View>(R.id.close_iv).setOnClickListener {
            onCloseClick(it)
        }
    }
}
