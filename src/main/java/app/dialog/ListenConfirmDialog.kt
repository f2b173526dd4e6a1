/*
 * Centered confirmation dialog whose "go on" button dismisses it, while "give up" runs a callback
 * the caller provides. The back key cancels it but an outside touch does not. setOnGiveUpCallback
 * touches binding, so it must be called after show.
 */
package app.dialog

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.databinding.DialogListenConfirmLayoutBinding

/** 听歌Dialog提示框 */
class ListenConfirmDialog(context: Context) :
    BaseBlurDialog(context, R.style.DimEnabledDialog) {

    lateinit var binding: DialogListenConfirmLayoutBinding
    private var confirmCallback: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setCancelable(true)
        setCanceledOnTouchOutside(false)
        binding = DialogListenConfirmLayoutBinding.inflate(layoutInflater)
        setContentView(binding.root)

        window?.attributes?.let {
            it.width = ViewGroup.LayoutParams.WRAP_CONTENT
            it.height = ViewGroup.LayoutParams.WRAP_CONTENT
            window?.apply {
                setGravity(Gravity.CENTER)
                attributes = it
            }
        }

        binding.goOn.setOnClickListener {
            dismiss()
        }
    }

    fun setOnGiveUpCallback(onGiveUpCallback: () -> Unit) {
        confirmCallback = onGiveUpCallback
        // "Give up" does not dismiss the dialog, so closing is left to the callback; calling this
        // again replaces the stored callback.
        binding.giveUp.setOnClickListener {
            confirmCallback?.invoke()
        }
    }
}
