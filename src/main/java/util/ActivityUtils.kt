package util

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper

object ActivityUtils {
    /** The activity behind a view's context, unwrapping context wrappers. */
    @JvmStatic
    fun scanForActivity(context: Context): Activity {
        var c: Context = context
        while (c !is Activity) {
            c = (c as? ContextWrapper)?.baseContext ?: throw IllegalStateException("no activity for $context")
        }
        return c
    }
}
