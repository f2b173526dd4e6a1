/*
 * Shows a cancelable tip dialog with two exits: one button runs an optional caller-supplied action
 * and then closes, and the other only closes. The action is registered through
 * setOnAccountCancelCallback. If none is set, both buttons just dismiss.
 */
package app.dialog

import android.content.Context
import android.os.Bundle
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.databinding.AccountCancelVipTipDialogLayoutBinding

class AccountCancelVipTipDialog(
    context: Context
) : BaseBlurDialog(context, R.style.DimEnabledDialog) {

    private lateinit var binding: AccountCancelVipTipDialogLayoutBinding
    private var accountCancelCallback: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setCancelable(true)
        setCanceledOnTouchOutside(false)

        binding = AccountCancelVipTipDialogLayoutBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The callback runs before dismiss, so the dialog is still showing while it executes.
        binding.accountCancelTv.setOnClickListener {
            accountCancelCallback?.invoke()
            dismiss()
        }
        binding.doneTv.setOnClickListener { dismiss() }
    }

    fun setOnAccountCancelCallback(onAccountCancelCallback: () -> Unit) {
        this.accountCancelCallback = onAccountCancelCallback
    }
}
