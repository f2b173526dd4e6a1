package cn.ixdalia.pianist.model

import android.os.Looper.getMainLooper
import app.repository.PianistRepository
import cn.ixdalia.pianist.pojo.DeviceInfo
import cn.ixdalia.pianist.pojo.ResponseData
import cn.ixdalia.pianist.pojo.Result
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.BackendServer

/** Voting for a requested sheet from the applying-sheet search, as ApplyingSheetMatchedActivity does. */
@RunWith(RobolectricTestRunner::class)
class SheetVoteTest {
    private lateinit var backend: BackendServer

    @Before
    fun start() {
        backend = BackendServer.start()
        DeviceInfo.setApiHost(backend.baseUrl())
        UserViewModel().logoutDb()
    }

    @After
    fun stop() = backend.stop()

    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    private fun signIn(phone: String, password: String) = UserViewModel().run {
        loginPhone(phone, password, "86")
        idleUntil { loginResult.value != null }
        setLoginUser((loginResult.value as Result.Success).data)
    }

    @Test
    fun aSecondUsersVoteCountsOnce() {
        signIn("13800000001", "pianist123")
        runBlocking { PianistRepository.applySheet("Moon River", "Mancini", "", "0") }
        signIn("13800000002", "keys4ever")

        val vm = SheetViewModel()
        vm.applyingSheetMatched("Moon River")
        idleUntil { vm.getSearchResult2().value != null }
        val action = (vm.getSearchResult2().value as Result.Success).data.votingSheets!!.single().action!!
        val answers = mutableListOf<ResponseData<Any>>()
        vm.responseData.observeForever { answers += it }

        vm.bindSheetUrl(action.uri, action.params.id.toString())
        idleUntil { answers.size == 1 }
        vm.bindSheetUrl(action.uri, action.params.id.toString())
        idleUntil { answers.size == 2 }

        assertEquals(listOf(0, 40021), answers.map { it.code })
    }
}
