package cn.ixdalia.pianist.repository

import app.repository.PianistRepository
import app.repository.UserRepository
import cn.ixdalia.pianist.pojo.DeviceInfo
import cn.ixdalia.pianist.pojo.Result
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.BackendServer

/** The repositories reach the backend stand-in through Retrofit and parse its answers into the pojos. */
@RunWith(RobolectricTestRunner::class)
class RepositoryBackendTest {
    private lateinit var backend: BackendServer

    @Before
    fun start() {
        backend = BackendServer.start()
        DeviceInfo.setApiHost(backend.baseUrl())
    }

    @After
    fun stop() = backend.stop()

    @Test
    fun phoneLoginGivesTheUserAndItsToken() = runBlocking {
        val result = UserRepository.loginPhone("13800000001", "pianist123", "86")
        val user = (result as Result.Success).data
        assertEquals("Lin Xiao", user.nickname)
        assertTrue(user.token.isNotEmpty())
    }

    @Test
    fun wrongPasswordIsAnErrorWithTheServersCode() = runBlocking {
        val result = UserRepository.loginPhone("13800000001", "wrong", "86")
        assertEquals(10002, (result as Result.Error).code)
    }

    @Test
    fun sheetDetailsAreParsedAndAnUnknownSheetIsAnError() = runBlocking {
        val sheet = (PianistRepository.sheetDetails("3") as Result.Success).data
        assertEquals("Ode to Joy", sheet.title)
        assertEquals(40004, (PianistRepository.sheetDetails("999") as Result.Error).code)
    }
}
