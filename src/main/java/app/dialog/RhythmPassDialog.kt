/*
 * A confirm dialog sized to its content. Confirm runs a registered callback and dismisses, while
 * cancel only dismisses.
 */
package app.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.databinding.RhythmPassDialogLayoutBinding

class RhythmPassDialog(context: Context) :
    BaseBlurDialog(context, R.style.DimEnabledDialog) {

    private var onOkClickListener: (() -> Unit)? = null
    lateinit var binding: RhythmPassDialogLayoutBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The back key closes the dialog without invoking the ok callback, while outside taps are
        // ignored.
        setCancelable(true)
        setCanceledOnTouchOutside(false)
        binding = RhythmPassDialogLayoutBinding.inflate(layoutInflater)
        setContentView(binding.root)
        window?.let { window ->
            window.attributes?.also {
                it.width = WindowManager.LayoutParams.WRAP_CONTENT
                it.height = WindowManager.LayoutParams.WRAP_CONTENT
                window.attributes = it
            }
        }
        binding.tvConfirm.setOnClickListener(this::onOkClick)
        binding.tvCancel.setOnClickListener(this::onCancelClick)
    }

    private fun onOkClick(view: View) {
        // The callback runs before dismiss; with no listener set, confirm behaves like cancel.
        onOkClickListener?.invoke()
        dismiss()
    }

    private fun onCancelClick(view: View) {
        dismiss()
    }

    fun setOnOkClickListener(onOkClickListener: () -> Unit) {
        this.onOkClickListener = onOkClickListener
    }
}
