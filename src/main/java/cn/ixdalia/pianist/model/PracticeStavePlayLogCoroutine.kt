/*
 * Passes stave unchanged to HomeRepository.getPracticeStavePlayLog and returns its Result holding
 * a list of notation play logs.
 */
package cn.ixdalia.pianist.model

import app.repository.HomeRepository
import cn.ixdalia.pianist.pojo.NotationPlayLogBean
import cn.ixdalia.pianist.pojo.Result

suspend fun PracticeStavePlayLogCoroutine(stave: String): Result<List<NotationPlayLogBean>> {
    return HomeRepository.getPracticeStavePlayLog(stave)
}
