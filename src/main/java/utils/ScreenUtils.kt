package utils

import android.content.Context
import android.content.res.Configuration

/** Screen checks of the current configuration. */
object ScreenUtils {

    /** 600dp of width or more. */
    @JvmStatic
    fun isWideScreen(context: Context): Boolean = context.resources.configuration.screenWidthDp >= 600

    @JvmStatic
    fun isLandscape(context: Context): Boolean =
        context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
}
