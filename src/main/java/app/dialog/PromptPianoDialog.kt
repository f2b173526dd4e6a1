/*
 * Shows a piano prompt with a button that opens the mall entry and a done button. onCreate reads
 * hideDone only once, so setHideDone must be called before the dialog is first shown. setMessage
 * needs the binding that onCreate creates, so it works only after the dialog is shown. Back closes
 * the dialog, but outside touches do not.
 */
package app.dialog

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import androidx.annotation.StringRes
import app.router.PopRouter
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.base.PNApp
import cn.ixdalia.pianist.databinding.PromptPianoDialogLayoutBinding

class PromptPianoDialog(context: Context) : BaseBlurDialog(context, R.style.CommonDialog) {
    private var hideDone = false
    lateinit var binding : PromptPianoDialogLayoutBinding

    /**
     * Dismisses first, then navigates only if PNApp.numberEntries() returns a value whose
     * mallEntry is non-empty. Otherwise the click just closes the dialog.
     */
    private fun onMallClick(view: View) {
        dismiss()
        PNApp.numberEntries()?.let {
            if (!TextUtils.isEmpty(it.mallEntry)) {
                // The mall entry string is passed to PopRouter as the route, together with two
                // slide animation resources.
                PopRouter.navigateWithTransition(
                    it.mallEntry,
                    context,
                    R.anim.slide_bottom_up,
                    R.anim.slide_up_bottom
                )
            }
        }
    }

    fun dismissOnClick(view: View) {
        dismiss()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setCancelable(true)
        setCanceledOnTouchOutside(false)
        binding = PromptPianoDialogLayoutBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Let the dialog wrap its content
        if (window != null) {
            val layoutParams = window?.attributes
            layoutParams?.width = WindowManager.LayoutParams.WRAP_CONTENT
            layoutParams?.height = WindowManager.LayoutParams.WRAP_CONTENT
            window?.attributes = layoutParams
        }

        findViewById<View>(R.id.supported_devices_tv).setOnClickListener { onMallClick(it) }
        findViewById<View>(R.id.done_tv).setOnClickListener { dismissOnClick(it) }

        // GONE hides the done button and also removes the space it took in the layout.
        if (hideDone) {
            findViewById<View>(R.id.done_tv).visibility = View.GONE
        }
    }

    fun setMessage(@StringRes strId: Int) {
        // Throws if called before onCreate has set binding. The safe call skips setting the text
        // when the binding has no content view.
        binding.contentTv?.setText(strId)
    }

    fun setHideDone(hideDone: Boolean) {
        this.hideDone = hideDone
    }
}
