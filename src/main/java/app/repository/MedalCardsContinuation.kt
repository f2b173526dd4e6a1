/*
 * Fetches the medal cards from the user service and turns the raw response into a Result through
 * UserRepository.handleResponse.
 */
package app.repository

import app.network.ServiceManager
import cn.ixdalia.pianist.pojo.MedalBean
import cn.ixdalia.pianist.pojo.Result

class MedalCardsContinuation {
    suspend operator fun invoke(): Result<MedalBean> {
        val response = ServiceManager.userService.fetchMedalCards()
        return UserRepository.handleResponse(response)
    }
}
