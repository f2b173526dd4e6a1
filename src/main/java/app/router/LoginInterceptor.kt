package app.router

import android.content.Context
import app.log.PreferenceKeys
import app.log.PreferenceStore
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.annotation.Interceptor
import com.alibaba.android.arouter.facade.callback.InterceptorCallback
import com.alibaba.android.arouter.facade.template.IInterceptor
import com.alibaba.android.arouter.launcher.ARouter

/**
 * Pages whose route carries [RouterConfig.LIMIT] in its extras need a signed-in user: without one
 * the navigation stops and the sign-in page opens instead.
 */
@Interceptor(priority = 1, name = "login")
class LoginInterceptor : IInterceptor {

    override fun init(context: Context) {}

    override fun process(postcard: Postcard, callback: InterceptorCallback) {
        val needsLogin = postcard.extra and RouterConfig.LIMIT != 0
        if (needsLogin && !(PreferenceStore.getInstance().get(PreferenceKeys.IS_LOGIN, false))) {
            callback.onInterrupt(IllegalStateException("${postcard.path} needs a signed-in user"))
            // Opened from the context the page was asked from, as the page itself would have been.
            ARouter.getInstance().build(PopRouter.PATH_SIGN_IN).navigation(postcard.context)
        } else {
            callback.onContinue(postcard)
        }
    }
}
