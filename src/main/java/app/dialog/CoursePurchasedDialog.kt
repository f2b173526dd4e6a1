/*
 * Shows a notice that cannot be cancelled: back presses and outside touches are ignored, so the
 * done view is the only way to close it, and the window is sized to wrap its content.
 */
package app.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import cn.ixdalia.pianist.R

class CoursePurchasedDialog(context: Context) : BaseBlurDialog(context, R.style.DimEnabledDialog) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        setContentView(R.layout.check_course_purchased_dialog_layout)
        // Assigning the attributes object back to the window is what applies the WRAP_CONTENT
        // size; changing its fields alone does not reach the window.
        if (window != null) {
            val attributes = window?.attributes
            attributes?.width = WindowManager.LayoutParams.WRAP_CONTENT
            attributes?.height = WindowManager.LayoutParams.WRAP_CONTENT
            window?.attributes = attributes
        }
        findViewById<View>(R.id.done_tv).setOnClickListener { onDoneClick(it) }
    }

    private fun onDoneClick(view: View) {
        dismiss()
    }
}
