/*
 * A configurable alert with an icon, a message and ok and cancel buttons. Each button runs its
 * optional callback and then dismisses the dialog. Most setters write straight into the binding,
 * so the dialog must already be shown. setHideCancelButton is the exception: it is read only in
 * onCreate, so it must be called before the first show. Neither the back key nor an outside touch
 * closes the dialog.
 */
package app.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.databinding.PopAlertDialogLayoutBinding

class PopAlertDialog(context: Context) : BaseBlurDialog(context, R.style.DimEnabledDialog) {

    private lateinit var binding: PopAlertDialogLayoutBinding
    private var onOkClick: (() -> Unit)? = null
    private var onCancelClick: (() -> Unit)? = null
    /**
     * Read once in onCreate. Changing it after the dialog is created does not change the visible
     * cancel button.
     */
    private var hideCancelButton = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        binding = PopAlertDialogLayoutBinding.inflate(layoutInflater)
        setContentView(binding.root)
        window?.let {
            val params = it.attributes
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT
            it.attributes = params
        }
        // These binding views are nullable. Each safe call does nothing when its view is absent
        // from the inflated layout.
        binding.cancelTv?.setOnClickListener {
            onCancelClicked(it)
        }
        binding.okTv?.setOnClickListener {
            onOkClicked(it)
        }
        if (hideCancelButton) {
            binding.cancelTv?.visibility = View.GONE
        }
    }

    private fun onCancelClicked(view: View) {
        onCancelClick?.invoke()
        dismiss()
    }

    private fun onOkClicked(view: View) {
        onOkClick?.invoke()
        dismiss()
    }

    fun setOnOkClickListener(block: () -> Unit) {
        onOkClick = block
    }

    fun setOnCancelClickListener(block: () -> Unit) {
        onCancelClick = block
    }

    fun setIconResource(res: Int) {
        // -1 hides the icon view, and any other value is loaded as the image. A call with a real
        // id after -1 sets the image but leaves the view hidden.
        if (res == -1) {
            binding.iconIv?.visibility = View.GONE
        } else {
            binding.iconIv?.setImageResource(res)
        }
    }

    fun setMessage(message: String?) {
        binding.contentTv?.text = message
    }

    fun setHideCancelButton(hide: Boolean) {
        hideCancelButton = hide
    }

    fun setOkText(text: String) {
        binding.okTv?.text = text
    }

    fun setCancelText(text: String) {
        binding.cancelTv?.text = text
    }
}
