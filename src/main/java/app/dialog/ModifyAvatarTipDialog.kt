/*
 * Shows a tip with an icon, title and message that the back key and outside taps cannot close. The
 * cancel view runs the cancel listener, then dismisses. The content setters need onCreate to have
 * run, since binding is lateinit. Each setter targets a nullable binding view, so a layout lacking
 * that view makes the call a no-op.
 */
package app.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.annotation.DrawableRes
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.databinding.ModifyAvatarTipDialogLayoutBinding

class ModifyAvatarTipDialog(context: Context) :
    BaseBlurDialog(context, R.style.DimEnabledDialog) {

    private var onOkClickListener: (() -> Unit)? = null
    private var onCancelClickListener: (() -> Unit)? = null
    lateinit var binding: ModifyAvatarTipDialogLayoutBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        binding = ModifyAvatarTipDialogLayoutBinding.inflate(layoutInflater)
        setContentView(binding.root)
        window?.let { window ->
            window.attributes?.also {
                it.width = WindowManager.LayoutParams.WRAP_CONTENT
                it.height = WindowManager.LayoutParams.WRAP_CONTENT
                window.attributes = it
            }
        }
        // The cancel view is the only click target wired here, and with back and outside taps
        // disabled it is how the user closes the dialog.
        binding.cancelTv?.setOnClickListener(this::onCancelClick)
    }

    private fun onCancelClick(view: View) {
        // The listener runs before dismiss, and a null listener just dismisses.
        onCancelClickListener?.invoke()
        dismiss()
    }

    fun setTitle(title: String?) {
        binding.contentTv?.text = title
    }

    fun setMessage(message: String?) {
        binding.subContentTv?.text = message
    }


    /**
     * resId must be a drawable resource, as the annotation marks.
     */
    fun setIconResource(@DrawableRes resId: Int) {
        binding.iconIv?.setImageResource(resId)
    }

    fun setOnCancelClickListener(onCancelClickListener: () -> Unit) {
        this.onCancelClickListener = onCancelClickListener
    }

    fun setOnOkClickListener(onOkClickListener: () -> Unit) {
        this.onOkClickListener = onOkClickListener
    }
}
