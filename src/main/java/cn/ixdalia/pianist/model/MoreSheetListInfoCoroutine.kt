/*
 * Forwards keyword, page and size unchanged to HomeRepository.moreSheetListInfo and returns its
 * sheet list Result as received.
 */
package cn.ixdalia.pianist.model

import app.repository.HomeRepository
import cn.ixdalia.pianist.pojo.HomeSheetListBean
import cn.ixdalia.pianist.pojo.Result

suspend fun MoreSheetListInfoCoroutine(
    keyword: String,
    page: Int,
    size: Int
): Result<HomeSheetListBean> {
    return HomeRepository.moreSheetListInfo(keyword, page, size)
}
