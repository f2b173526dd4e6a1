/*
 * Forwards sheetId and hand to PianistRepository.playTop5 and returns its PlaySingUserBean result
 * unchanged.
 */
package cn.ixdalia.pianist.model

import app.repository.PianistRepository
import cn.ixdalia.pianist.pojo.PlaySingUserBean
import cn.ixdalia.pianist.pojo.Result

suspend fun PlayTop5Continuation(sheetId: String, hand: Int): Result<PlaySingUserBean> = PianistRepository.playTop5(sheetId, hand)
