/*
 * Runs a combined search by passing the query and mine value unchanged to the repository.
 */
package cn.ixdalia.pianist.model

import app.repository.PianistRepository
import cn.ixdalia.pianist.pojo.Result
import cn.ixdalia.pianist.pojo.SearchResultBean

suspend fun combinedSearchFetch(query: String, mine: String): Result<SearchResultBean> {
    return PianistRepository.combinedSearch(query, mine)
}
