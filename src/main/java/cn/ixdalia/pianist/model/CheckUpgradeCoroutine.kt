/*
 * Suspends on HomeRepository.checkUpgrade() and returns its upgrade Result with no extra handling.
 */
package cn.ixdalia.pianist.model

import app.repository.HomeRepository
import cn.ixdalia.pianist.pojo.Result
import cn.ixdalia.pianist.pojo.UpgradeBean

suspend fun CheckUpgradeCoroutine(): Result<UpgradeBean> {
    return HomeRepository.checkUpgrade()
}
