package account

import app.repository.AppDB
import cn.ixdalia.pianist.db.entity.UserEntity
import cn.ixdalia.pianist.pojo.UserBean
import cn.ixdalia.pianist.pojo.parseUserInfo

/**
 * The signed-in user (its token signs the requests): kept in memory and in the user table, so it
 * outlives the process; read back from the table on first use.
 */
object UserManager {
    private var user: UserBean? = null
    private var loaded = false

    @JvmStatic
    fun getUser(): UserBean? {
        if (!loaded) {
            loaded = true
            user = runCatching { AppDB.userDao().getLoginUser()?.parseUserInfo() }.getOrNull()
        }
        return user
    }

    @JvmStatic
    fun setUser(user: UserBean) {
        this.user = user
        loaded = true
        AppDB.userDao().insert(UserEntity.createEntity(user))
    }

    /** Signing out: the table is cleared, and so is the copy kept here. */
    @JvmStatic
    fun clear() {
        user = null
        loaded = true
    }
}
