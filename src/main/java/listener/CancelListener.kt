package listener

import android.content.DialogInterface
import androidx.fragment.app.DialogFragment
import java.lang.ref.WeakReference

/** Hands the dialog's cancel on to its fragment, held weakly so the dialog cannot keep it alive. */
class CancelListener(fragment: DialogFragment) : DialogInterface.OnCancelListener {
    private val fragmentRef = WeakReference(fragment)

    override fun onCancel(dialog: DialogInterface) {
        fragmentRef.get()?.onCancel(dialog)
    }
}
