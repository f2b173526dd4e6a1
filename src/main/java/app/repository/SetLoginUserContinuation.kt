package app.repository

import account.UserManager
import cn.ixdalia.pianist.pojo.UserBean

/**
 * 设置用户信息
 * @param user 用户信息
 */
fun UserRepository.setLoginUser(user: UserBean) { UserManager.setUser(user) }
