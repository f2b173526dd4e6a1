package device

import android.content.Context
import android.content.res.Configuration
import android.net.ConnectivityManager
import android.view.View

/** Screen-class checks that pick the phone or the tablet ("pad") layouts. */
object DeviceUtils {

    /** A tablet has a smallest width of 600dp or more. */
    @JvmStatic
    fun isTablet(context: Context): Boolean = context.resources.configuration.smallestScreenWidthDp >= 600

    @JvmStatic
    fun isPad(context: Context): Boolean = isTablet(context)

    @JvmStatic
    fun isLargeScreen(context: Context): Boolean =
        (context.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) >=
            Configuration.SCREENLAYOUT_SIZE_LARGE

    @JvmStatic
    fun isSmallScreen(context: Context): Boolean = context.resources.configuration.screenWidthDp < 360

    @JvmStatic
    fun isLandscape(context: Context): Boolean =
        context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

    @JvmStatic
    fun isRtl(context: Context): Boolean =
        context.resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL

    /** True while the device has a connected network (a together room needs one). */
    @JvmStatic
    fun isAvailable(context: Context): Boolean =
        (context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager)
            ?.activeNetworkInfo?.isConnected == true
}
