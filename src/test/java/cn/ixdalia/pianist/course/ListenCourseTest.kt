package cn.ixdalia.pianist.course

import account.UserManager
import app.repository.UserRepository
import cn.ixdalia.pianist.model.GameViewModel
import cn.ixdalia.pianist.pojo.Result
import cn.ixdalia.pianist.testing.Backend
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import cn.ixdalia.pianist.testing.await

/** J43: an ear-training unit through GameViewModel against the backend replacement. */
@RunWith(RobolectricTestRunner::class)
class ListenCourseTest {
    @get:Rule
    val backend = Backend()

    @Before
    fun start() {
        val user = runBlocking { UserRepository.loginPhone("13800000001", "pianist123", "86") }
        UserManager.setUser((user as Result.Success).data)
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
