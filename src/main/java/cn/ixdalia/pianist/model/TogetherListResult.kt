/*
 * Requests the together list for a non-null id from the repository and returns its Result as is.
 */
package cn.ixdalia.pianist.model

import app.repository.PianistRepository
import cn.ixdalia.pianist.pojo.Result
import cn.ixdalia.pianist.pojo.TogetherListBean

class TogetherListResult(val id: String) {
    suspend operator fun invoke(): Result<TogetherListBean> {
        return PianistRepository.getTogetherList(id)
    }
}
