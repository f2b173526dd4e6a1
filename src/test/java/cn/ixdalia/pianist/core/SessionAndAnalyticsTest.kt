/*
 * Runs the repositories against the Backend rule's server inside runBlocking. One test signs in by
 * phone, stores the user and checks that a refresh answers with the same id; the other queues an
 * analytics event, makes an unrelated request and checks that the queue is empty afterwards.
 */
package cn.ixdalia.pianist.core

import account.UserManager
import app.repository.HomeRepository
import app.repository.UserRepository
import cn.ixdalia.pianist.event.AnalyticsEventTool
import cn.ixdalia.pianist.pojo.Result
import cn.ixdalia.pianist.pojo.UserBean
import cn.ixdalia.pianist.testing.Backend
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Signed requests carry the session, and analytics events ride on the next request. */
@RunWith(RobolectricTestRunner::class)
class SessionAndAnalyticsTest {
    @get:Rule
    val server = Backend()

    @Test
    fun signedInUsersRequestsCarryTheirTokenAndAValidSign() = runBlocking {
        val login = UserRepository.loginPhone("13800000001", "pianist123", "86")
        assertTrue("$login", login is Result.Success)
        val user = (login as Result.Success).data as UserBean
        // setUser runs on the IO dispatcher and completes before the refresh, which depends on the
        // stored session.
        withContext(Dispatchers.IO) { UserManager.setUser(user) }

        // The backend rejects a wrong sign, and answers "sign in first" without a known token.
        val refreshed = UserRepository.refreshUserInfo()
        assertTrue("$refreshed", refreshed is Result.Success)
        // A successful refresh with the same id shows the stored session was accepted.
        assertEquals(user.id, (refreshed as Result.Success).data.id)
    }

    @Test
    fun pendingAnalyticsEventsLeaveWithTheNextRequest() = runBlocking {
        AnalyticsEventTool.valueEvent(AnalyticsEventTool.DEVICE_CONNECT_EVENT, "usb")

        val result = HomeRepository.triggerAction()

        assertTrue("$result", result is Result.Success)
        // An empty queue after a successful call shows the event was sent with that request.
        assertTrue(AnalyticsEventTool.getEvents().isEmpty())
    }
}
