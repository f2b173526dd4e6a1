/*
 * Shows a sustain alert that closes from its done view or the back key but not from an outside
 * touch. It keeps the theme's window size and offers no callbacks.
 */
package app.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.databinding.AlertSustainDialogLayoutBinding

class SustainAlertDialog(context: Context) : BaseBlurDialog(context, R.style.DimEnabledDialog) {
    lateinit var binding: AlertSustainDialogLayoutBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCancelable(true)
        setCanceledOnTouchOutside(false)
        binding = AlertSustainDialogLayoutBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.doneTv.setOnClickListener { dismissOnClick(it) }
    }

    private fun dismissOnClick(view: View) {
        dismiss()
    }
}
