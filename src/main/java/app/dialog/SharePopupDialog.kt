/*
 * Builds a bottom-anchored menu in code, with no layout file: a vertical list of two centered text
 * rows whose click handlers close the dialog and pass the row's index to the listener.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import app.util.dpToPx
import cn.ixdalia.pianist.R

/**
 * The "more" menu of a user's page: item 0 shares the page, item 1 reports the user. The chosen
 * index goes to the listener and the menu closes.
 */
class SharePopupDialog(context: Context) : Dialog(context) {

    /**
     * Null until a listener is set; a tap then only closes the menu.
     */
    private var onItemSelect: ((Int) -> Unit)? = null

    fun setOnItemSelectListener(listener: (Int) -> Unit) {
        onItemSelect = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val list = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        // The order of this list fixes the indexes (share is 0, report is 1), so reordering it
        // changes what the listener receives.
        listOf(R.string.share_popup_share, R.string.share_popup_report).forEachIndexed { index, text ->
            list.addView(TextView(context).apply {
                setText(text)
                gravity = Gravity.CENTER
                textSize = 16f
                setPadding(0, dpToPx(14), 0, dpToPx(14))
                setOnClickListener {
                    dismiss()
                    onItemSelect?.invoke(index)
                }
            }, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        }
        setContentView(list)
        window?.setGravity(Gravity.BOTTOM)
    }
}
