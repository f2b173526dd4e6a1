package cn.ixdalia.pianist.model

import app.repository.HomeRepository
import cn.ixdalia.pianist.pojo.GameBean
import cn.ixdalia.pianist.pojo.Result

/**
 * Passes type unchanged to HomeRepository.getHomeGame and returns its game Result as received.
 */
suspend fun HomeGameCoroutine(type: Int): Result<GameBean> {
    return HomeRepository.getHomeGame(type)
}
