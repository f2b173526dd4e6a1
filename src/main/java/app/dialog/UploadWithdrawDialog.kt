/*
 * Confirms withdrawing an upload with cancel and OK buttons, each of which runs its stored
 * callback, if set, before dismissing. Neither the back key nor an outside touch closes the
 * dialog, so one of the two buttons is the only way out. The window wraps its content.
 * setContentText and setTitleText write into the inflated binding, so they work only after
 * onCreate.
 */
package app.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.databinding.UploadWithdrawDialogLayoutBinding

class UploadWithdrawDialog constructor(context: Context) :
    BaseBlurDialog(context, R.style.DimEnabledDialog) {
    private lateinit var binding: UploadWithdrawDialogLayoutBinding
    private var cancelCallback: (() -> Unit)? = null
    private var okCallback: (() -> Unit)? = null

    fun handleCancelClick(view: View) {
        cancelCallback?.invoke()
        dismiss()
    }

    fun handleOkClick(view: View) {
        okCallback?.invoke()
        dismiss()
    }

    fun setCancelCallback(onCancelClickListener: () -> Unit) {
        cancelCallback = onCancelClickListener
    }

    fun setOkCallback(onOkClickListener: () -> Unit) {
        okCallback = onOkClickListener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        binding = UploadWithdrawDialogLayoutBinding.inflate(layoutInflater)
        setContentView(binding.getRoot())
        val window = getWindow()
        if (window != null) {
            val layoutParams = window.getAttributes()
            layoutParams?.width = ViewGroup.LayoutParams.WRAP_CONTENT
            layoutParams?.height = ViewGroup.LayoutParams.WRAP_CONTENT
            window.setAttributes(layoutParams)
        }
        binding.cancelTv?.setOnClickListener(View.OnClickListener { view -> handleCancelClick(view) })
        binding.okTv?.setOnClickListener(View.OnClickListener { view -> handleOkClick(view) })
    }

    /**
     * A null content leaves the text view empty.
     */
    fun setContentText(content: String?) {
        binding.contentTv?.text = content
    }

    /**
     * Sets the OK button's label, not a title view, and the binding must already exist.
     */
    fun setTitleText(text: String) {
        binding.okTv?.setText(text)
    }
}
