/*
 * Offers to start editing: the start view runs the registered callback and then dismisses, while
 * cancel only dismisses. Unlike its sibling dialogs, it leaves the window size to the style and
 * layout.
 */
package app.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.databinding.StartEditSheetDialogLayoutBinding

class StartEditSheetDialog(context: Context) :
    BaseBlurDialog(context, R.style.DimEnabledDialog) {

    private var onStartEditListener: (() -> Unit)? = null
    lateinit var binding: StartEditSheetDialogLayoutBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The back key dismisses without the callback; outside taps do not close it.
        setCancelable(true)
        setCanceledOnTouchOutside(false)
        binding = StartEditSheetDialogLayoutBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.startEditTv.setOnClickListener(this::onStartEditClick)
        binding.cancelTv.setOnClickListener(this::onCancelClick)
    }

    private fun onStartEditClick(view: View) {
        onStartEditListener?.invoke()
        dismiss()
    }

    private fun onCancelClick(view: View) {
        dismiss()
    }

    fun setOnStartEditListener(onStartEditCallback: () -> Unit) {
        onStartEditListener = onStartEditCallback
    }
}
