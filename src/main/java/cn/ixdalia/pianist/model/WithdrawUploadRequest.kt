/*
 * Requests withdrawal of the upload with this id and returns the repository's untyped Result.
 */
package cn.ixdalia.pianist.model

import app.repository.PianistRepository
import cn.ixdalia.pianist.pojo.Result

class WithdrawUploadRequest(val id:String) {
    suspend operator fun invoke(): Result<Any> {
        return PianistRepository.withdrawUpload(id)

    }
}
