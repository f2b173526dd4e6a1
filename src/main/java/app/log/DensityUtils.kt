package app.log

import android.content.Context

/** Converts density-independent pixels to pixels with the context's display density. */
object DensityUtils {

    @JvmStatic
    fun dpToPxFloat(context: Context, dp: Number): Float = dp.toFloat() * context.resources.displayMetrics.density

    /** Rounded to the nearest whole pixel. */
    @JvmStatic
    fun dpToPx(context: Context, dp: Number): Int = (dpToPxFloat(context, dp) + 0.5f).toInt()

    @JvmStatic
    fun dp2px(context: Context, dp: Number): Int = dpToPx(context, dp)
}
