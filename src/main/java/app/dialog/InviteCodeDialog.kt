/*
 * Shows a dialog that collects an invite code and passes it to a callback the caller supplies. The
 * caller registers listeners through the setters, then shows the dialog. onCreate inflates the
 * layout and wires the two buttons, and each button both closes the dialog and fires its listener.
 * Back presses and outside touches are disabled, so the buttons are the only way to close it.
 */
package app.dialog

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.databinding.InviteCodeDialogLayoutBinding
import app.util.showToast

class InviteCodeDialog(context: Context): BaseBlurDialog(context, R.style.DimEnabledDialog) {
    /**
     * Assigned in onCreate, so reading it before the dialog is first shown throws.
     */
    lateinit var binding: InviteCodeDialogLayoutBinding
    private var verifyCodeListener: ((String) -> Unit)? = null
    private var cancelListener: (() -> Unit)? = null
    private var inviteRuleUrl: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        binding = InviteCodeDialogLayoutBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Let the dialog wrap its content
        if (window != null) {
            val layoutParams = window?.attributes
            // WRAP_CONTENT sizes the window to the inflated layout instead of the width the dialog
            // style would give it.
            layoutParams?.width = WindowManager.LayoutParams.WRAP_CONTENT
            layoutParams?.height = WindowManager.LayoutParams.WRAP_CONTENT
            window?.attributes = layoutParams
        }
        binding.verifyTv.setOnClickListener(::onConfirmClick)
        // The safe call means the binding's cancel view can be null, and then no cancel handler is
        // attached.
        binding.cancelTv?.setOnClickListener (::onCancelClick)
    }

     private fun onConfirmClick(view: View) {
        // Only empty text is rejected, so a code made of spaces passes the check and reaches the
        // listener unchanged.
        if (!TextUtils.isEmpty(binding.codeEt.text.toString())) {
            // The listener runs before dismiss, while the dialog is still showing.
            verifyCodeListener?.invoke(binding.codeEt.text.toString())
            dismiss()
        } else {
            context.showToast(R.string.login_input_code_toast)
        }
    }

    private fun onCancelClick(view: View) {
        // Unlike confirm, this closes the dialog first and calls the listener afterwards.
        dismiss()
        cancelListener?.invoke()
    }

    fun setOnVerifyCodeListener(onVerifyCodeListener: ((String) -> Unit)) {
        verifyCodeListener = onVerifyCodeListener
    }

    fun setOnCancelListener(onCancelListener: (() -> Unit)) {
        cancelListener = onCancelListener
    }

    fun setInviteRuleUrl(inviteRuleUrl: String) {
        this.inviteRuleUrl = inviteRuleUrl
    }
}
