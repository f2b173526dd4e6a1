/*
 * Asks the user to confirm a settings reset. The OK button runs the listener given to
 * setOnOkClickListener, if one is set, and then dismisses. The done button dismisses without
 * calling it. The back key closes the dialog but an outside touch does not.
 */
package app.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.databinding.SettingResetDialogLayoutBinding

class SettingResetDialog constructor(context: Context) :
    BaseBlurDialog(context, R.style.DimEnabledDialog) {
    private lateinit var binding: SettingResetDialogLayoutBinding
    private var okClickListener: (() -> Unit)? = null

    private fun handleOkClick(view: View) {
        okClickListener?.invoke()
        dismiss()
    }

    private fun handleCancelClick(view: View) {
        dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCancelable(true)
        setCanceledOnTouchOutside(false)
        binding = SettingResetDialogLayoutBinding.inflate(layoutInflater)
        setContentView(binding.getRoot())
        binding.okTv.setOnClickListener { view -> handleOkClick(view) }
        binding.doneTv.setOnClickListener { view -> handleCancelClick(view) }
    }

    /**
     * Only one listener is kept, and a later call replaces the earlier one. It is read at click
     * time, so it may be set after show().
     */
    fun setOnOkClickListener(onOkClickListener: () -> Unit) {
        okClickListener = onOkClickListener
    }
}
