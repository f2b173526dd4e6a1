/*
 * Shows a tip dialog that offers to bind a phone or cancel the account. Each of the two action
 * buttons runs the callback stored by its setter and then dismisses, while the done button only
 * dismisses. The callbacks are read at click time, so they can be set before or after the dialog
 * is shown. The click listeners exist only after onCreate inflates the layout.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.databinding.AccountBindTipDialogLayoutBinding

class AccountBindTipDialog constructor(context: Context) :
    Dialog(context, R.style.DimEnabledDialog) {
    private lateinit var binding: AccountBindTipDialogLayoutBinding
    private var phoneBindCallback: (() -> Unit)? = null
    private var accountCancelCallback: (() -> Unit)? = null

    private fun handlePhoneBindClick(view: View) {
        phoneBindCallback?.invoke()
        dismiss()
    }

    private fun handleAccountCancelClick(view: View) {
        accountCancelCallback?.invoke()
        dismiss()
    }

    private fun handleCloseClick(view: View) {
        dismiss()
    }

    fun setAccountCancelCallback(onAccountCancelCallback: () -> Unit) {
        accountCancelCallback = onAccountCancelCallback
    }

    fun setPhoneBindCallback(onPhoneBindCallback: () -> Unit) {
        phoneBindCallback = onPhoneBindCallback
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCancelable(true)
        // The back key still dismisses, but a touch outside does not, so the user must press back
        // or pick a button.
        setCanceledOnTouchOutside(false)
        binding = AccountBindTipDialogLayoutBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.bindPhoneTv.setOnClickListener { view -> handlePhoneBindClick(view) }
        binding.accountCancelTv.setOnClickListener { view -> handleAccountCancelClick(view) }
        binding.doneTv.setOnClickListener { view -> handleCloseClick(view) }
    }
}
