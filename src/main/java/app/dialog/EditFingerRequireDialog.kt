/*
 * Dialog that shows a message in the countdown text view and closes from its cancel button or the
 * back key, but not from an outside touch. setMessage uses binding, so it must be called after
 * show has run onCreate.
 */
package app.dialog

import android.content.Context
import android.os.Bundle
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.databinding.EditFingerRequireLayoutBinding

class EditFingerRequireDialog(context: Context) :
    BaseBlurDialog(context, R.style.DimEnabledDialog) {

    lateinit var binding: EditFingerRequireLayoutBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setCancelable(true)
        setCanceledOnTouchOutside(false)
        binding = EditFingerRequireLayoutBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.cancelTv.setOnClickListener {
            dismiss()
        }
    }

    fun setMessage(string: String) {
        binding.countdownTv.text = string
    }
}
