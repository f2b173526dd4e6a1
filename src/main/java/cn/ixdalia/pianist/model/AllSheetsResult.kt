/*
 * Holds paging arguments and fetches one page of sheets from the repository each time it is
 * invoked.
 */
package cn.ixdalia.pianist.model

import app.repository.PianistRepository
import cn.ixdalia.pianist.pojo.Result
import cn.ixdalia.pianist.pojo.SheetListBean

class AllSheetsResult(val page: Int, val pageSize: Int, val version: String?) {
    suspend operator fun invoke():Result<SheetListBean> {
        // A null version is sent as "0", so the repository always gets a non-null string.
        return PianistRepository.allSheets(page, pageSize,version ?: "0")
    }

}
