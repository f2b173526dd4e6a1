/*
 * Shows a wrap-sized confirm dialog with a close icon and two buttons that forward taps to
 * callbacks set by the caller. Back cancels it, but a touch outside does not.
 */
package app.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.databinding.ChoosePianoTypeDialogLayoutBinding

class ChoosePianoTypeDialog(context: Context) :
    BaseBlurDialog(context, R.style.DimEnabledDialog) {
    private lateinit var binding: ChoosePianoTypeDialogLayoutBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setCancelable(true)
        setCanceledOnTouchOutside(false)

        binding = ChoosePianoTypeDialogLayoutBinding.inflate(this.layoutInflater)
        setContentView(binding.root)

        if (window != null) {
            val attributes = window!!.attributes
            attributes?.width = WindowManager.LayoutParams.WRAP_CONTENT
            attributes?.height = WindowManager.LayoutParams.WRAP_CONTENT
            window!!.attributes = attributes

        }

        // Only the close icon dismisses here; the confirm and cancel buttons run their callbacks
        // and leave the dialog open, so callers must dismiss it themselves when needed.
        binding.ivChooseClose.setOnClickListener { onCloseClick(it) }

        binding.quitBtn.setOnClickListener { onConfirmClick(it) }
        binding.cancelBtn.setOnClickListener { onTouchableClick(it) }

    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    /**
     * Stays null until setOnConfirmCallback is called; until then a confirm tap does nothing.
     */
    private var onConfirmCallback: (()->Unit)? = null
    private fun onConfirmClick(view: View) {
        onConfirmCallback?.invoke()
    }
    fun setOnConfirmCallback(callback: ()->Unit) {
        this.onConfirmCallback = callback
    }

    /**
     * Invoked by the cancel button; while null, the tap is ignored and the dialog stays up.
     */
    private var onTouchableCallback: (()->Unit)? = null
    private fun onTouchableClick(view: View) {
        onTouchableCallback?.invoke()
    }
    fun setOnTouchableCallback(callback: ()->Unit) {
        this.onTouchableCallback = callback
    }
}
