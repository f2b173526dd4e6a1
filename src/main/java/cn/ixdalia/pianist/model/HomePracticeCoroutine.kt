package cn.ixdalia.pianist.model

import app.repository.HomeRepository
import cn.ixdalia.pianist.pojo.PracticeBean
import cn.ixdalia.pianist.pojo.Result

/**
 * Suspends on HomeRepository.getHomePractice() and returns the practice Result with no extra
 * handling.
 */
suspend fun HomePracticeCoroutine(): Result<PracticeBean> {
    return HomeRepository.getHomePractice()
}
