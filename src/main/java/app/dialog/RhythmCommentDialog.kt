/*
 * Rating dialog with good, bad and close buttons that closes on the back key but not on an outside
 * touch. Good runs the confirm callback and bad runs the cancel callback, each before dismissing.
 * The callbacks sit in fields read at click time, and their setters do not touch binding, so they
 * may be set before or after show.
 */
package app.dialog

import android.content.Context
import android.os.Bundle
import android.view.ViewGroup
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.databinding.RhythmCreateCommentDialogLayoutBinding

/** 打拍創建Comment 獲取評價Dialog */

class RhythmCommentDialog(context: Context) :
    BaseBlurDialog(context, R.style.DimEnabledDialog) {

    lateinit var binding: RhythmCreateCommentDialogLayoutBinding

    private var cancelCallback: (() -> Unit)? = null
    private var confirmCallback: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setCancelable(true)
        setCanceledOnTouchOutside(false)
        binding = RhythmCreateCommentDialogLayoutBinding.inflate(layoutInflater)
        setContentView(binding.root)

        window?.attributes?.let {
            it.width = ViewGroup.LayoutParams.WRAP_CONTENT
            it.height = ViewGroup.LayoutParams.WRAP_CONTENT
            window?.attributes = it
        }


        // An unset callback is skipped and the dialog still dismisses.
        binding.ivRhythmCommentGood.setOnClickListener {
            confirmCallback?.invoke()
            dismiss()
        }
        binding.ivRhythmCommentBad.setOnClickListener {
            cancelCallback?.invoke()
            dismiss()
        }
        // Close dismisses without running either callback, so callers cannot tell it apart from a
        // back-key cancel through these callbacks.
        binding.ivClose.setOnClickListener {
            dismiss()
        }
    }

    fun setOnCancelCallback(onCancelCallback: () -> Unit) {
        this.cancelCallback = onCancelCallback
    }

    fun setOnConfirmCallback(onConfirmCallback: () -> Unit) {
        this.confirmCallback = onConfirmCallback
    }
}
