/*
 * Shows a title and a message with a done button that closes the dialog. Back also closes it, but
 * outside touches do not. setMessage and setTitle write into the binding created in onCreate, so
 * they must be called after the dialog is shown.
 */
package app.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.databinding.TipMessageDialogLayoutBinding

class TipMessageDialog(context: Context) :
    BaseBlurDialog(context, R.style.DimEnabledDialog) {
    lateinit var binding: TipMessageDialogLayoutBinding
    fun dismissOnClick(view: View) {
        dismiss()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCancelable(true)
        setCanceledOnTouchOutside(false)
        binding = TipMessageDialogLayoutBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.doneTv.setOnClickListener { dismissOnClick(it) }
    }

    fun setMessage(message: String?) {
        // A null message clears the text view.
        binding.messageTv?.text = message
    }

    fun setTitle(title: String) {
        binding.titleTv?.text = title
    }
}
