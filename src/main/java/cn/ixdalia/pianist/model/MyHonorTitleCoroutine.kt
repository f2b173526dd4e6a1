/*
 * Loads HonorTitleBean data through the shared repository's myHonorTitle call, returning its
 * Result unchanged.
 */
package cn.ixdalia.pianist.model

import app.repository.PianistRepository
import cn.ixdalia.pianist.pojo.HonorTitleBean
import cn.ixdalia.pianist.pojo.Result

internal suspend fun myHonorTitleCoroutine(): Result<HonorTitleBean> {
    return PianistRepository.instance.myHonorTitle()
}
