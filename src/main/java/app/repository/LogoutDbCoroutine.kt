package app.repository

import cn.ixdalia.pianist.event.UserEvent
import org.greenrobot.eventbus.EventBus

//退出登录
suspend fun logoutDbCoroutine() {
    // This clears the signed-in user's table, and no network call is made; the screens of the
    // account that was signed in (account settings, cancellation) close on the LOGOUT event.
    UserRepository.logoutDb()
    EventBus.getDefault().post(UserEvent(UserEvent.LOGOUT))
}
