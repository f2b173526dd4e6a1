/*
 * Exposes the repository's hot-sheet listing through a suspend invoke() that passes its Result
 * straight through.
 */
package cn.ixdalia.pianist.model

import app.repository.PianistRepository
import cn.ixdalia.pianist.pojo.Result
import cn.ixdalia.pianist.pojo.SheetListBean

class AllHotSheetsResult {
    suspend operator fun invoke():Result<SheetListBean> {
        return PianistRepository.allHotSheets()
    }
}
