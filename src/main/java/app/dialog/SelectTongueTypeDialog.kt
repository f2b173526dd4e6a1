/*
 * Shows a wrap-sized picker with two tongue-type rows and reports the choice as a numeric code to
 * one listener.
 */
package app.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.databinding.SelectTongueTypeDialogLayoutBinding

class SelectTongueTypeDialog(context: Context) : BaseBlurDialog(context, R.style.DimEnabledDialog) {

    private lateinit var binding: SelectTongueTypeDialogLayoutBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = SelectTongueTypeDialogLayoutBinding.inflate(this.layoutInflater)
        setContentView(binding.root)

        window?.attributes = window?.attributes?.apply {
            width = ViewGroup.LayoutParams.WRAP_CONTENT
            height = ViewGroup.LayoutParams.WRAP_CONTENT
        }

        // Looked up after setContentView, since the rows exist only once the layout is installed.
        findViewById<View>(R.id.ll_tongue_type_13)
            .setOnClickListener { onTongue13Click(it) }
        findViewById<View>(R.id.ll_tongue_type_15)
            .setOnClickListener { onTongue15Click(it) }
    }

    private var onSelectListener: ((Int) -> Unit)? = null
    /**
     * Dismisses before notifying, so the listener runs while the dialog is already closing; the 13
     * row reports 1.
     */
    private fun onTongue13Click(view: View) {
        dismiss()
        onSelectListener?.invoke(1)
    }

    /**
     * The 15 row reports 2; with no listener set, the tap just closes the dialog.
     */
    private fun onTongue15Click(view: View) {
        dismiss()
        onSelectListener?.invoke(2)
    }

    fun setOnSelectListener(listener: (Int) -> Unit) {
        onSelectListener = listener
    }
}
