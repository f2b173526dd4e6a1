/*
 * Reads a stored user by id as text, or null when absent.
 */
package app.repository

import cn.ixdalia.pianist.pojo.UserBean
import cn.ixdalia.pianist.pojo.parseUserInfo

fun UserRepository.getLoginUser(id: Int): UserBean? {
    return AppDB.userDao().queryUser(id.toString())?.parseUserInfo()
}
