package cn.ixdalia.pianist.game

import account.UserManager
import android.os.Looper.getMainLooper
import androidx.lifecycle.LiveData
import app.repository.UserRepository
import cn.ixdalia.pianist.model.GameViewModel
import cn.ixdalia.pianist.pojo.DeviceInfo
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

/** J43: an ear-training unit through GameViewModel against the backend replacement. */
@RunWith(RobolectricTestRunner::class)
class ListenPlayerTest {
    private lateinit var backend: BackendServer

    @Before
    fun start() {
        backend = BackendServer.start()
        DeviceInfo.setApiHost(backend.baseUrl())
        val user = runBlocking { UserRepository.loginPhone("13800000001", "pianist123", "86") }
        UserManager.setUser((user as Result.Success).data)
    }

    @After
    fun stop() = backend.stop()

    private fun <T> LiveData<T>.await(): T {
        repeat(500) {
            shadowOf(getMainLooper()).idle()
            value?.let { return it }
            Thread.sleep(10)
        }
        throw AssertionError("no answer")
    }

    @Test
    fun oneRightAndOneWrongAnswerScoreTheUnit() {
        val vm = GameViewModel()
        vm.startListenUnit("ears-1")
        val r = vm.listenUnitLiveData.await(); if (r is Result.Error) throw AssertionError("" + r.code + " " + r.exception, r.exception)
        val unit = (r as Result.Success).data
        assertEquals(4, unit.questions.size)

        val first = unit.questions[0]
        vm.answerListenQuestion(first.id, 0, first.playNotes.joinToString(",") { it.note.toString() })
        assertEquals(true, ((vm.answerQuestionLiveData.await() as Result.Success).data as Map<*, *>)["correct"])
        vm.answerQuestionLiveData.value = null
        vm.answerListenQuestion(unit.questions[1].id, 0, "61")
        assertEquals(false, ((vm.answerQuestionLiveData.await() as Result.Success).data as Map<*, *>)["correct"])

        vm.finishListenUnit("ears-1", "0")
        assertEquals("Score 25", (vm.finishListenLiveData.await() as Result.Success).data.first().title)
    }
}
