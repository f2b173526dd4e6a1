/*
 * Asks the user about a permission in a blurred dialog with confirm and cancel buttons. Cancel
 * runs its optional callback and then dismisses. Confirm only runs its callback and leaves the
 * dialog open. Both callbacks are read at click time, so they may be set before or after show.
 * setContent needs onCreate to have run first.
 */
package app.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.databinding.PermissionDialogLayoutBinding

class PermissionDialog(context: Context) : BaseBlurDialog(context, R.style.DimEnabledDialog) {

    private var confirmCallback: (() -> Unit)? = null

    private fun onConfirmClick(view: View) {
        confirmCallback?.invoke()
    }

    private var cancelCallback: (() -> Unit)? = null

    private fun onCancelClick(view: View) {
        // The callback runs before dismiss, so it still sees the dialog as showing.
        cancelCallback?.invoke()
        dismiss()
    }

    fun setConfirmCallback(onConfirmCallback: () -> Unit) {
        confirmCallback = onConfirmCallback
    }


    fun setCancelCallback(onCancelCallback: () -> Unit) {
        cancelCallback = onCancelCallback
    }


    private lateinit var binding: PermissionDialogLayoutBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back closes the dialog without calling cancelCallback, because that callback is wired
        // only to the cancel button.
        setCancelable(true)
        setCanceledOnTouchOutside(false)
        binding = PermissionDialogLayoutBinding.inflate(layoutInflater)
        setContentView(binding.root)
        if (window != null) {
            val attrs: WindowManager.LayoutParams? = window?.attributes
            attrs?.width = WindowManager.LayoutParams.WRAP_CONTENT
            attrs?.height = WindowManager.LayoutParams.WRAP_CONTENT
            window?.attributes = attrs
        }

        findViewById<View>(R.id.confirm_tv).setOnClickListener {
            onConfirmClick(it)
        }

        findViewById<View>(R.id.cancel_tv).setOnClickListener {
            onCancelClick(it)
        }
    }

    fun setContent(content: String) {
        binding.contentTv?.text = content
    }
}
