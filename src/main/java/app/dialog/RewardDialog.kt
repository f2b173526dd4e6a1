/*
 * Shows a wrap-sized dialog with two lines of reward text and a button that closes it.
 */
package app.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.databinding.BeyerRewardDialogLayoutBinding

class RewardDialog(context: Context) : BaseBlurDialog(context, R.style.DimEnabledDialog) {
    /**
     * Set in onCreate, so setTexts must run after show(); calling it earlier throws because the
     * binding is not yet initialized.
     */
    lateinit var binding: BeyerRewardDialogLayoutBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = BeyerRewardDialogLayoutBinding.inflate(this.layoutInflater)
        setContentView(binding.root)
        if (window != null) {
            val attributes = window!!.attributes
            attributes?.width = WindowManager.LayoutParams.WRAP_CONTENT
            attributes?.height = WindowManager.LayoutParams.WRAP_CONTENT
            window!!.attributes = attributes
            // The close listener is attached only when the dialog has a window, together with the
            // size change.
            binding.cancelTv?.setOnClickListener { onCloseClick(it) }
        }
    }


    fun setTexts(contentText:String?,content2Text:String?){
        binding.contentTv?.text = contentText
        binding.content2Tv?.text = content2Text
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

}
