package cn.ixdalia.pianist.practice

import android.content.Intent
import android.view.View
import androidx.test.core.app.ApplicationProvider
import app.repository.PianistRepository
import cn.ixdalia.pianist.activity.LearnLogActivity
import cn.ixdalia.pianist.model.UserViewModel
import cn.ixdalia.pianist.pojo.Result
import cn.ixdalia.pianist.testing.Backend
import cn.ixdalia.pianist.testing.idleUntil
import cn.ixdalia.pianist.testing.signIn
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import startup.AppInitializer

/** J37: another player's practice log, opened as its pianoabc://LearningLog link does, and liked. */
@RunWith(RobolectricTestRunner::class)
class PracticeLogTest {
    @get:Rule
    val backend = Backend()

    @Before
    fun setUp() {
        AppInitializer.initialize()
        UserViewModel().logoutDb()
    }

    @Test
    fun likingAnotherPlayersLogCountsTheLike() {
        signIn()
        // Zhou Yu's (10003) newest log of sheet 2, as the link in a liked-plays list names it.
        val logId = (runBlocking { PianistRepository.instance.learningLog("2", "10003", "") } as Result.Success).data.logs!!.first().id
        val intent = Intent(ApplicationProvider.getApplicationContext(), LearnLogActivity::class.java)
            .putExtra("logId", logId.toString()).putExtra("sheetId", "2").putExtra("userId", "10003")
        val screen = Robolectric.buildActivity(LearnLogActivity::class.java, intent).setup().get()
        idleUntil { screen.binding.learnContentLl.visibility == View.VISIBLE }
        assertTrue(screen.binding.titleTv.text.startsWith("Zhou Yu "))
        val before = screen.binding.likeNumTv.text.toString().toInt()

        screen.binding.likeLl.performClick()
        idleUntil { screen.binding.likeNumTv.text.toString() != before.toString() }

        assertEquals((before + 1).toString(), screen.binding.likeNumTv.text.toString())
    }
}
