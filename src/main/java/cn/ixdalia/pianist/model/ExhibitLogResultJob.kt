/*
 * Suspending pass-through that asks PianistRepository for the exhibit log and returns its Result
 * unchanged.
 */
package cn.ixdalia.pianist.model

import cn.ixdalia.pianist.pojo.PlayerLogListBean
import cn.ixdalia.pianist.pojo.Result
import app.repository.PianistRepository

suspend fun ExhibitLogResultJob(): Result<PlayerLogListBean> {
    return PianistRepository.exhibitLog()
}
