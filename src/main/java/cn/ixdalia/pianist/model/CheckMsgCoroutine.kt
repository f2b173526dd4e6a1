/*
 * Suspends on HomeRepository.checkMsg() and returns its global message Result unchanged.
 */
package cn.ixdalia.pianist.model

import app.repository.HomeRepository
import cn.ixdalia.pianist.pojo.GlobalMsgBean
import cn.ixdalia.pianist.pojo.Result

suspend fun CheckMsgCoroutine(): Result<GlobalMsgBean> {
    return HomeRepository.checkMsg()
}
