/*
 * Passes page and pageSize unchecked to the repository's key24SheetList and returns its sheet list
 * Result.
 */
package cn.ixdalia.pianist.model

import app.repository.PianistRepository
import cn.ixdalia.pianist.pojo.Result
import cn.ixdalia.pianist.pojo.SheetListBean

suspend fun key24SheetListFetch(page: Int, pageSize: Int): Result<SheetListBean> {
    return PianistRepository.instance.key24SheetList(page, pageSize)
}
