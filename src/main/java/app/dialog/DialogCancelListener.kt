package app.dialog

import android.content.DialogInterface
import androidx.fragment.app.DialogFragment
import java.lang.ref.WeakReference

/**
 * Hands a dialog's cancel on to the DialogFragment that owns it, held weakly like
 * [DialogDismissListener].
 */
class DialogCancelListener(fragment: DialogFragment) : DialogInterface.OnCancelListener {
    private val fragment = WeakReference(fragment)

    override fun onCancel(dialog: DialogInterface) {
        fragment.get()?.onCancel(dialog)
    }
}
