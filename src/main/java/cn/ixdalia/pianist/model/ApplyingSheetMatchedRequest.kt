/*
 * Asks PianistRepository for search results matching an applying sheet's name and returns that
 * Result unchanged.
 */
package cn.ixdalia.pianist.model

import app.repository.PianistRepository
import cn.ixdalia.pianist.pojo.Result
import cn.ixdalia.pianist.pojo.SearchResultBean

suspend fun applyingSheetMatched(sheetName: String): Result<SearchResultBean> = PianistRepository.applyingSheetMatched(sheetName)
