/*
 * Loads search words from PianistRepository with no arguments and returns its Result as is.
 */
package cn.ixdalia.pianist.model

import app.repository.PianistRepository
import cn.ixdalia.pianist.pojo.Result
import cn.ixdalia.pianist.pojo.SearchWordBean

suspend fun searchWords(): Result<SearchWordBean> = PianistRepository.searchWords()
