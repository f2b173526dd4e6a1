/*
 * Asks the user to confirm committing an edit. The commit view runs the registered callback and
 * then dismisses the dialog, while cancel only dismisses it. The back key can close it, but an
 * outside touch cannot.
 */
package app.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.databinding.EditCommitTipsLayoutBinding

class EditCommitTipsDialog(context: Context): BaseBlurDialog(context, R.style.DimEnabledDialog) {

    private var onEditCommit: (() -> Unit)? = null
    private lateinit var binding: EditCommitTipsLayoutBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCancelable(true)
        setCanceledOnTouchOutside(false)
        binding = EditCommitTipsLayoutBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.editCommitTv.setOnClickListener {
            onCommitClicked(it)
        }
        binding.cancelTv.setOnClickListener {
            onCancelClicked(it)
        }
    }
    /**
     * The callback runs before dismiss, so it still sees the dialog showing. If no callback was
     * registered, only the dismiss happens.
     */
    private fun onCommitClicked(view: View) {
        onEditCommit?.invoke()
        dismiss()
    }

    private fun onCancelClicked(view: View) {
        dismiss()
    }

    fun setOnEditCommit(onEditCommitCallback: () -> Unit) {
        this.onEditCommit = onEditCommitCallback
    }

    /**
     * Writes into countdownTv. binding is lateinit and assigned in onCreate, so call this after
     * the dialog is shown.
     */
    fun setContent(text: String) {
        binding.countdownTv.text = text
    }


}
