/*
 * Shows a wrap-content dialog with two buttons from its layout. The study button runs the optional
 * callback set through setOnGoStudyListener and then closes the dialog; the done button only
 * closes it. The callback is read at click time, so it can be set before or after show.
 */
package app.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import cn.ixdalia.pianist.R

class CourseGiftDialog(context: Context) : BaseBlurDialog(context, R.style.DimEnabledDialog) {

    private var onGoStudyListener: (() -> Unit)? = null

    private fun onGoStudyClick(view: View) {
        // Runs the callback only when one was set; the dialog is dismissed either way.
        onGoStudyListener?.let { it() }
        dismiss()
    }

    private fun onDoneClick(view: View) {
        dismiss()
    }

    //region life cycle
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        setContentView(R.layout.course_gift_dialog_layout)

        window?.let {
            val params = it.attributes
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT
            it.attributes = params
        }
        findViewById<View>(R.id.go_study).setOnClickListener { onGoStudyClick(it) }
        findViewById<View>(R.id.done_tv).setOnClickListener { onDoneClick(it) }
    }
    //endregion

    fun setOnGoStudyListener(onOkClick: () -> Unit) {
        this.onGoStudyListener = onOkClick
    }

}
