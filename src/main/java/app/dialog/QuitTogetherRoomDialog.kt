/*
 * Asks whether to leave a shared room. The quit button runs the registered callback, and cancel
 * dismisses the dialog. The back key can close it, but an outside touch cannot.
 */
package app.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.databinding.QuitTogetherRoomDialogLayoutBinding

class QuitTogetherRoomDialog(context: Context) : BaseBlurDialog(context, R.style.DimEnabledDialog) {

    private lateinit var binding: QuitTogetherRoomDialogLayoutBinding
    /**
     * Null until setOnConfirmClick is called; until then, pressing quit does nothing.
     */
    private var onConfirmClick: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCancelable(true)
        setCanceledOnTouchOutside(false)
        binding = QuitTogetherRoomDialogLayoutBinding.inflate(layoutInflater)
        setContentView(binding.root)
        window?.let {
            val params = it.attributes
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT
            it.attributes = params
        }
        binding.quitBtn.setOnClickListener {
            onConfirmClicked(it)
        }
        binding.cancelBtn.setOnClickListener {
            onCancelClicked(it)
        }
    }

    /**
     * Can be called before or after showing, because the click handler reads the field only when
     * quit is pressed.
     */
    fun setOnConfirmClick(onConfirmCallback: () -> Unit) {
        onConfirmClick = onConfirmCallback
    }

    /**
     * Unlike cancel, this does not dismiss. The dialog stays up unless the callback closes it or
     * leaves the screen.
     */
    private fun onConfirmClicked(view: View) {
        onConfirmClick?.invoke()
    }

    private fun onCancelClicked(view: View) {
        dismiss()
    }
}
