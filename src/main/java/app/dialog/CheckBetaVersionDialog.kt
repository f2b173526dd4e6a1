/*
 * Shows a test-build prompt with a download action and a close icon; the back key and outside taps
 * cannot close it. The text setters write into binding views, so they need onCreate to have run
 * first, since binding is lateinit. Their views are null-checked, so a layout lacking one of them
 * turns that call into a no-op.
 */
package app.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.databinding.CheckBetaVersionDialogLayoutBinding

/**
 * 检查内测版本的弹窗
 */
class CheckBetaVersionDialog(context: Context) :
    BaseBlurDialog(context, R.style.DimEnabledDialog) {

    private var onDownListener: (() -> Unit)? = null
    lateinit var binding: CheckBetaVersionDialogLayoutBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        binding = CheckBetaVersionDialogLayoutBinding.inflate(layoutInflater)
        setContentView(binding.root)
        window?.also {
            it.attributes?.also { params ->
                params.width = WindowManager.LayoutParams.WRAP_CONTENT
                params.height = WindowManager.LayoutParams.WRAP_CONTENT
                it.attributes = params
            }
        }
        // These two views are found by id rather than through the binding; if either id is missing
        // from the layout, calling setOnClickListener on the null view throws.
        findViewById<View>(R.id.download_tv).setOnClickListener(this::onDownClick)
        findViewById<View>(R.id.close_iv).setOnClickListener(this::onCloseClick)
    }

    /**
     * The dialog is dismissed first, so the download listener runs while the dialog is already
     * closing.
     */
    private fun onDownClick(view: View) {
        dismiss()
        onDownListener?.invoke()
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    fun setNoteText(text: String?) {
        binding.titleTv?.text = text
    }

    fun setDescriptionText(text: String?) {
        binding.downloadTv?.text = text
    }

    fun setTitleText(text: String?) {
        binding.littleTitleTv?.text = text
    }

    fun setPositiveText(text: String?) {
        binding.cancelTv?.text = text
    }

    fun setNegativeText(text: String?) {
        binding.contentTv?.text = text
    }

    fun setOnDownListener(onDownListener: () -> Unit) {
        this.onDownListener = onDownListener
    }
}
