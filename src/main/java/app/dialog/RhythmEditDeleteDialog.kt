/*
 * Confirms an edit or delete action in a blurred dialog. The caller supplies the title, tip and
 * confirm label through setTexts. Both confirm and cancel run their optional callbacks first and
 * then dismiss. setTexts writes through the lateinit binding, so it works only after onCreate,
 * which runs on first show.
 */
package app.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.databinding.RhythmEditDeleteDialogLayoutBinding

class RhythmEditDeleteDialog(context: Context) : BaseBlurDialog(context, R.style.DimEnabledDialog) {

    private var confirmCallback: (() -> Unit)? = null

    private fun onConfirmClick(view: View) {
        // Dismiss comes after the callback, so a callback that throws leaves the dialog open.
        confirmCallback?.invoke()
        dismiss()
    }

    private var cancelCallback: (() -> Unit)? = null

    private fun onCancelClick(view: View) {
        cancelCallback?.invoke()
        dismiss()
    }

    fun setConfirmCallback(onConfirmCallback: () -> Unit) {
        confirmCallback = onConfirmCallback
    }


    fun setCancelCallback(onCancelCallback: () -> Unit) {
        cancelCallback = onCancelCallback
    }

     fun setTexts(title: String, desc: String, confirmText: String) {
        binding.contentTv?.text = title
        binding.contentTips?.text = desc
        binding.confirmTv?.text = confirmText
    }


    private lateinit var binding: RhythmEditDeleteDialogLayoutBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back closes the dialog without running either callback, and taps outside are ignored.
        setCancelable(true)
        setCanceledOnTouchOutside(false)
        binding = RhythmEditDeleteDialogLayoutBinding.inflate(layoutInflater)
        setContentView(binding.root)
        if (window != null) {
            val attrs: WindowManager.LayoutParams? = window?.attributes
            attrs?.width = WindowManager.LayoutParams.WRAP_CONTENT
            attrs?.height = WindowManager.LayoutParams.WRAP_CONTENT
            window?.attributes = attrs
        }

        findViewById<View>(R.id.confirm_tv).setOnClickListener {
            onConfirmClick(it)
        }

        findViewById<View>(R.id.cancel_tv).setOnClickListener {
            onCancelClick(it)
        }
    }
}
