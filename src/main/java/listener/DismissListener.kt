package listener

import android.content.DialogInterface
import androidx.fragment.app.DialogFragment
import java.lang.ref.WeakReference

/** Hands the dialog's dismiss on to its fragment, held weakly so the dialog cannot keep it alive. */
class DismissListener(fragment: DialogFragment) : DialogInterface.OnDismissListener {
    private val fragmentRef = WeakReference(fragment)

    override fun onDismiss(dialog: DialogInterface) {
        fragmentRef.get()?.onDismiss(dialog)
    }
}
