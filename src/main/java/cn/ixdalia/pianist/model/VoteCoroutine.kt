package cn.ixdalia.pianist.model

import app.repository.PianistRepository
import cn.ixdalia.pianist.pojo.EmptyDataMsgBean
import cn.ixdalia.pianist.pojo.Result

/**
 * A null abcId is sent as an empty string.
 */
suspend fun VoteCoroutine(abcId: String?): Result<EmptyDataMsgBean>{
    return PianistRepository
        .vote(abcId ?: "")
}
