/*
 * Inline suspend pass-through that asks HomeRepository for number entries using the login flag and
 * returns its Result directly.
 */
package cn.ixdalia.pianist.model

import app.repository.HomeRepository
import cn.ixdalia.pianist.pojo.NumberEntriesBean
import cn.ixdalia.pianist.pojo.Result

@Suppress("NOTHING_TO_INLINE")
internal suspend inline fun numberEntries(
    isLogin: Boolean,
): Result<NumberEntriesBean> {
    return HomeRepository.numberEntries(isLogin)
}
