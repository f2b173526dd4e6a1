/*
 * Returns PianistRepository.viewTogetherLog for the id, sending a null id as an empty string.
 */
package cn.ixdalia.pianist.model

import app.repository.PianistRepository
import cn.ixdalia.pianist.pojo.Result
import cn.ixdalia.pianist.pojo.TogetherLogBean

suspend fun ViewTogetherLogCoroutine(id: String?): Result<TogetherLogBean>{
    return PianistRepository
        .viewTogetherLog(id?:"")
}
