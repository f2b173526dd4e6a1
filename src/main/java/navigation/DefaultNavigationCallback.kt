package navigation

import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.callback.NavCallback
import log.Logger

/** The callback screens pass to ARouter's navigation: logs a path that has no page. */
open class DefaultNavigationCallback : NavCallback() {

    override fun onArrival(postcard: Postcard) {}

    override fun onLost(postcard: Postcard) {
        Logger.warn("no page for route ${postcard.path}")
    }
}
