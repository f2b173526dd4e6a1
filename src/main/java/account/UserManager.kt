package account

import app.repository.UserDb
import cn.ixdalia.pianist.pojo.UserBean

/**
 * The signed-in user, as stored (Room `user` table): the request signer reads its token, and
 * signing in stores it.
 */
object UserManager {
    @JvmStatic
    fun getUser(): UserBean? = UserDb.loginUser

    @JvmStatic
    fun setUser(user: UserBean) {
        UserDb.insertUser(user)
    }
}
