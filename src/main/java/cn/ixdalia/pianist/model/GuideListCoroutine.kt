package cn.ixdalia.pianist.model

import app.repository.HomeRepository
import cn.ixdalia.pianist.pojo.PianoGuideBean
import cn.ixdalia.pianist.pojo.Result

/**
 * Suspends on HomeRepository.guideList() and returns the piano guide Result exactly as received.
 */
suspend fun GuideListCoroutine(): Result<PianoGuideBean> {
    return HomeRepository.guideList()
}
