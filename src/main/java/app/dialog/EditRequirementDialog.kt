/*
 * Shows a wrap-content dialog, built from a view binding, that displays an eligible count and
 * closes from its done button.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.databinding.SheetEditRequirementDialogLayoutBinding

class EditRequirementDialog(context: Context) : Dialog(context, R.style.DimEnabledDialog) {

    /**
     * Assigned in onCreate, so touching it before the dialog is first shown throws.
     */
    private lateinit var binding: SheetEditRequirementDialogLayoutBinding

    //region life cycle
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = SheetEditRequirementDialogLayoutBinding.inflate(layoutInflater)
        setContentView(binding.root)

        window?.let {
            val params = it.attributes
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT
            it.attributes = params
        }

        binding.done_tv.setOnClickListener { onCloseClick(it) }

    }
    //endregion

    private fun onCloseClick(view: View) {
        dismiss()
    }

    /**
     * Fills the eligible text by formatting the editor_eligible string with count, so a count of 3
     * is put into that string's placeholder. It writes to the binding, so it must run after
     * onCreate.
     */
    fun showEligibleCount(count: Int) {
        val text = String.format(context.getString(R.string.editor_eligible),  count)
        binding.eligible_tv.text = text
    }
}
