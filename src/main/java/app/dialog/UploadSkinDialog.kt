/*
 * Shows a fixed notice from a layout resource with one done button that closes it. Back also
 * closes it, but outside touches do not.
 */
package app.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import cn.ixdalia.pianist.R

class UploadSkinDialog (context: Context) : BaseBlurDialog(context, R.style.DimEnabledDialog) {
    fun dismissOnClick(view: View) {
        dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCancelable(true)
        setCanceledOnTouchOutside(false)
        setContentView(R.layout.alert_upload_skin_dialog_layout)

        // The lookup must come after setContentView, because before the layout is set findViewById
        // finds no view.
        findViewById<TextView>(R.id.done_tv).setOnClickListener { dismissOnClick(it) }
    }
}
