/*
 * Wraps the repository's free-sheet listing as a suspend use case, returning its Result unchanged.
 */
package cn.ixdalia.pianist.model

import app.repository.PianistRepository
import cn.ixdalia.pianist.pojo.Result
import cn.ixdalia.pianist.pojo.SheetListBean

class AllFreeSheetsResult {
    suspend operator fun invoke(): Result<SheetListBean> {
        return PianistRepository.allFreeSheets()
    }
}
