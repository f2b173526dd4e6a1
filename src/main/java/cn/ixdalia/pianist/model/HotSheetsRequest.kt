/*
 * Fetches one page of hot sheets as an album list and passes the paging values straight to
 * PianistRepository.
 */
package cn.ixdalia.pianist.model

import app.repository.PianistRepository
import cn.ixdalia.pianist.pojo.AlbumListBean
import cn.ixdalia.pianist.pojo.Result

suspend fun hotSheets(pageNum: Int, pageSize: Int): Result<AlbumListBean> =
    PianistRepository.hotSheets(pageNum, pageSize)
