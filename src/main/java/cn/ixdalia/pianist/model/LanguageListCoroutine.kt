/*
 * Suspends on HomeRepository.getLanguageList() and returns the language list Result exactly as
 * received.
 */
package cn.ixdalia.pianist.model

import app.repository.HomeRepository
import cn.ixdalia.pianist.pojo.LanguageListBean
import cn.ixdalia.pianist.pojo.Result

suspend fun LanguageListCoroutine(): Result<LanguageListBean> {
    return HomeRepository.getLanguageList()
}
