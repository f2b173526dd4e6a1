package cn.ixdalia.pianist.model

import app.repository.PianistRepository
import cn.ixdalia.pianist.pojo.EmptyDataMsgBean
import cn.ixdalia.pianist.pojo.Result

/**
 * abcId is forwarded as-is, null included, with no empty-string default.
 */
suspend fun VoteCoroutine(abcId: String?): Result<EmptyDataMsgBean>{
    return PianistRepository
        .vote(abcId)
}
