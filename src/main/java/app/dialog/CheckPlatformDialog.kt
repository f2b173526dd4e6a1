/*
 * Shows a message dialog sized to its content that the back key and outside touches cannot close;
 * the only way out is the view with id cancel_tv, which dismisses it. Callers show the dialog
 * first and then set the text with setContent.
 */
package app.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.databinding.CheckPlatformDialogLayoutBinding

class CheckPlatformDialog(context: Context) : BaseBlurDialog(context, R.style.DimEnabledDialog) {

    private lateinit var binding: CheckPlatformDialogLayoutBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        binding = CheckPlatformDialogLayoutBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The attributes are changed and then assigned back to the window, so the wrap-content
        // size takes effect.
        window?.let {
            val params = it.attributes
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT
            it.attributes = params
        }
        findViewById<View>(R.id.cancel_tv).setOnClickListener {
            onCloseClicked(it)
        }
    }

    /**
     * binding is assigned in onCreate, so this works only after the dialog has been shown.
     * contentTv is nullable, and the safe call skips the update when that view is absent.
     */
    fun setContent(content: String) {
        binding.contentTv?.text = content
    }

    private fun onCloseClicked(view: View) {
        dismiss()
    }
}
