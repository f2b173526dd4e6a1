/*
 * Shows a message with an icon, sized to its content. Neither the back key nor an outside touch
 * closes it; only its cancel view does. Callers show the dialog first and then set the message and
 * icon, because binding is created in onCreate.
 */
package app.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.databinding.PopDialogLayoutBinding

class PopDialog(context: Context) : BaseBlurDialog(context, R.style.DimEnabledDialog) {

    private lateinit var binding: PopDialogLayoutBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        binding = PopDialogLayoutBinding.inflate(layoutInflater)
        setContentView(binding.root)
        window?.let {
            val params = it.attributes
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT
            it.attributes = params
        }
        // cancelTv is nullable. If the view is absent, no listener is attached and nothing in the
        // dialog dismisses it.
        binding.cancelTv?.setOnClickListener {
            onCloseClicked(it)
        }
    }

    private fun onCloseClicked(view: View) {
        dismiss()
    }

    fun setMessage(message: String?) {
        binding.contentTv?.text = message
    }

    fun setIconResource(@DrawableRes res: Int) {
        binding.iconIv?.setImageResource(res)
    }
}
