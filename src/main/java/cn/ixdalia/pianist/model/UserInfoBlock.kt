/*
 * Asks the repository for the login user, then hands the result to the callback.
 */
package cn.ixdalia.pianist.model

import app.repository.UserRepository
import cn.ixdalia.pianist.pojo.UserBean

class UserInfoBlock(val callback: (UserBean?) -> Unit) {
    suspend operator fun invoke() {
        val result = UserRepository.loginUser()
        // The callback runs only after loginUser returns and may receive null.
        callback.invoke(result)
    }
}
