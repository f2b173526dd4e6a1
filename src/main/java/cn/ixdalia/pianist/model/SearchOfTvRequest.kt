/*
 * Searches sheets by word through PianistRepository.searchOfTv and returns the matching sheet
 * list.
 */
package cn.ixdalia.pianist.model

import app.repository.PianistRepository
import cn.ixdalia.pianist.pojo.Result
import cn.ixdalia.pianist.pojo.SheetItem

suspend fun searchOfTv(word: String): Result<List<SheetItem>> = PianistRepository.searchOfTv(word)
