/*
 * Loads one page of user-created rhythms for other_user_id, forwarding page, pageSize and that id
 * to the repository unchanged.
 */
package cn.ixdalia.pianist.model

import app.repository.PianistRepository
import cn.ixdalia.pianist.pojo.Result
import cn.ixdalia.pianist.pojo.UserCreateRhythm

class UserCreateRhythmsResult(val page: Int, val pageSize: Int, val other_user_id: String) {
    suspend operator fun invoke(): Result<List<UserCreateRhythm>> {
        return PianistRepository.userCreateRhythms(page,pageSize,other_user_id)
    }
}
