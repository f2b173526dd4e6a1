/*
 * Version-check dialog that cannot be dismissed by back press or outside touch, with download and
 * cancel buttons. The title, content and cancel-button visibility methods use binding, so they
 * must be called after onCreate, that is, after show. Download dismisses the dialog first and then
 * runs the listener.
 */
package app.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.databinding.CheckVersionDialogLayoutBinding

/** 版本驗證 Dialog windows UI*/

class CheckVersionDialog(context: Context) :
    BaseBlurDialog(context, R.style.DimEnabledDialog) {

    /**
     * Reading this before onCreate has run throws UninitializedPropertyAccessException.
     */
    lateinit var binding: CheckVersionDialogLayoutBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setCancelable(false)
        setCanceledOnTouchOutside(false)
        binding = CheckVersionDialogLayoutBinding.inflate(layoutInflater)
        setContentView(binding.root)

        window?.attributes?.let {
            it.width = ViewGroup.LayoutParams.WRAP_CONTENT
            it.height = ViewGroup.LayoutParams.WRAP_CONTENT
            window?.attributes = it
        }

        // The listener field is read at click time, so setOnDownListener may be called before or
        // after show.
        findViewById<View>(R.id.download_tv).setOnClickListener {
            dismiss()
            onDownListener?.invoke()
        }
        findViewById<View>(R.id.cancel_tv).setOnClickListener {
            dismiss()
        }

    }

    private var onDownListener: (() -> Unit)? = null
    fun setOnDownListener(onDownListener: () -> Unit) {
        this.onDownListener = onDownListener
    }

    fun updateVisibility(int: Int) {
        // Any positive value hides the cancel button, so the only way out is download; zero or a
        // negative value shows it, for example 1 hides it and 0 shows it.
        if (int > 0) {
            binding.cancelTv.visibility = View.GONE
        } else {
            binding.cancelTv.visibility = View.VISIBLE
        }
    }

    fun setTitleText(string: String?) {
        binding.titleTv.text = string
    }

    fun setContentText(string: String?) {
        binding.contentTv.text = string
    }
}
