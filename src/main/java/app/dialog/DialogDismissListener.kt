package app.dialog

import android.content.DialogInterface
import androidx.fragment.app.DialogFragment
import java.lang.ref.WeakReference

/**
 * Hands a dialog's dismiss on to the DialogFragment that owns it. The fragment is held weakly, so
 * a dialog that outlives its fragment does not keep it (and its activity) alive.
 */
class DialogDismissListener(fragment: DialogFragment) : DialogInterface.OnDismissListener {
    private val fragment = WeakReference(fragment)

    override fun onDismiss(dialog: DialogInterface) {
        fragment.get()?.onDismiss(dialog)
    }
}
