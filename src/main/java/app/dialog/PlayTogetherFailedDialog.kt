/*
 * Shows a dialog sized to wrap its content. Its cancel button runs an optional caller-set callback
 * and then dismisses. The back key cancels it, but a touch outside does not.
 */
package app.dialog

import android.content.Context
import android.os.Bundle
import android.view.ViewGroup
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.databinding.PlayTogetherFailedDialogLayoutBinding

class PlayTogetherFailedDialog(
    context: Context
) : BaseBlurDialog(context, R.style.DimEnabledDialog) {

    private lateinit var binding: PlayTogetherFailedDialogLayoutBinding
    private var cancelCallback: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setCancelable(true)
        setCanceledOnTouchOutside(false)
        binding = PlayTogetherFailedDialogLayoutBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Replaces the width and height the style or base class gave the window, so the dialog
        // shrinks to its layout.
        this.window?.let {
            val lp = it.attributes
            lp.width = ViewGroup.LayoutParams.WRAP_CONTENT
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
            it.attributes = lp
        }
        binding.cancelBtn.setOnClickListener {
            cancelCallback?.invoke()
            dismiss()
        }
    }

    fun setOnCancelCallback(onCancelCallback: () -> Unit) {
        this.cancelCallback = onCancelCallback
    }
}
