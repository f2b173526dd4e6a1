package app.repository

import app.db.UserDB
import cn.ixdalia.pianist.pojo.UserBean

/**
 * Reads the local store only; null when no stored user matches the id.
 */
fun UserRepository.getLoginUser(id: Int): UserBean? {
    return UserDB.queryUser(id)
}
