package cn.ixdalia.pianist.widget

import androidx.fragment.app.DialogFragment

/**
 * A DialogFragment whose dialog lets go of its listeners when the fragment's view goes away, so
 * a dismissed dialog does not keep the fragment (and its activity) alive through them.
 */
open class LeakDialogFragment : DialogFragment() {

    override fun onDestroyView() {
        dialog?.setOnShowListener(null)
        dialog?.setOnKeyListener(null)
        super.onDestroyView()
    }
}
