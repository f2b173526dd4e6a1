/*
 * Asks the user to confirm submitting an edit. The commit view runs the registered callback and
 * then dismisses, while cancel, the back key and every other close path dismiss without running
 * it. If no callback was set, commit just closes the dialog.
 */
package app.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.databinding.ModifyEditCommitTipsLayoutBinding

class ModifyEditCommitDialog(context: Context) : BaseBlurDialog(context, R.style.DimEnabledDialog) {
    lateinit var binding: ModifyEditCommitTipsLayoutBinding

    /**
     * Holds at most one callback, so a later setCommitCallback call replaces the earlier one.
     */
    private var commitCallback: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCancelable(true)
        setCanceledOnTouchOutside(false)

        binding = ModifyEditCommitTipsLayoutBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.editCommitTv.setOnClickListener { onCommitClick(it) }
        binding.cancelTv.setOnClickListener { onCancelClick(it) }
    }

    private fun onCommitClick(view: View) {
        commitCallback?.invoke()
        dismiss()
    }

    private fun onCancelClick(view: View) {
        dismiss()
    }

    fun setCommitCallback(onEditCommitCallback: () -> Unit) {
        commitCallback = onEditCommitCallback
    }
}
