/*
 * Stores a UserBean as the logged-in user, then announces the login and starts follow-up work; if
 * storing throws, the event, LoginInitializer run and push-token upload are all skipped.
 */
package cn.ixdalia.pianist.model

import app.repository.UserRepository
import cn.ixdalia.pianist.base.PNApp
import cn.ixdalia.pianist.event.UserEvent
import cn.ixdalia.pianist.pojo.UserBean
import cn.jpush.android.api.JPushInterface
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import login.LoginInitializer
import org.greenrobot.eventbus.EventBus

class SetLoginUserCall(private val bean: UserBean) {
    suspend operator fun invoke(): Any {
        try {
            UserRepository.setLoginUser(bean)
        } catch (e: Throwable) {
            e.printStackTrace()
            return Unit
        }
        // On success the value returned is the Job from the second launch, while either failure
        // path yields Unit.
        return try {
            // 发布登录事件
            EventBus.getDefault().post(UserEvent(UserEvent.LOGIN_REFRESH, ""))
            GlobalScope.launch {
                LoginInitializer.init(PNApp.appContext())
            }
            val push = JPushInterface.getRegistrationID(PNApp.appContext())
            GlobalScope.launch {
                // A null registration ID is sent as an empty string.
                UserRepository.updatePushToken(push ?: "")
            }
        } catch (e: Throwable) {
            e.printStackTrace()
            Unit
        }
    }
}
