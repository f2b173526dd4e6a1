package cn.ixdalia.pianist.practice

import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Rect
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import androidx.test.core.app.ApplicationProvider
import app.repository.PianistRepository
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.activity.LearnLogActivity
import cn.ixdalia.pianist.model.UserViewModel
import cn.ixdalia.pianist.pojo.Result
import cn.ixdalia.pianist.testing.Backend
import cn.ixdalia.pianist.testing.idleUntil
import cn.ixdalia.pianist.testing.nextStartedActivity
import cn.ixdalia.pianist.testing.signIn
import cn.ixdalia.pianist.testing.touchOnScreen
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import startup.AppInitializer
import java.io.File

/** Another player's practice log, opened as its pianoabc://LearningLog link does, replayed and liked. */
@RunWith(RobolectricTestRunner::class)
class PracticeLogTest {
    @get:Rule
    val backend = Backend()

    @Before
    fun setUp() {
        AppInitializer.initialize()
        UserViewModel().logoutDb()
    }

    /** A player's newest log of sheet 2, opened as the link in a plays list names it. */
    private fun openNewestLog(userId: String): LearnLogActivity {
        val logId = (runBlocking { PianistRepository.instance.learningLog("2", userId, "") } as Result.Success).data.logs!!.first().id
        val intent = Intent(ApplicationProvider.getApplicationContext(), LearnLogActivity::class.java)
            .putExtra("logId", logId.toString()).putExtra("sheetId", "2").putExtra("userId", userId)
        return Robolectric.buildActivity(LearnLogActivity::class.java, intent).setup().get()
    }

    @Test
    fun likingAnotherPlayersLogCountsTheLike() {
        signIn()
        // Zhou Yu's (10003) newest log of sheet 2, as the link in a liked-plays list names it.
        val screen = openNewestLog("10003")
        idleUntil { screen.binding.learnContentLl.visibility == View.VISIBLE }
        assertTrue(screen.binding.titleTv.text.startsWith("Zhou Yu "))
        val before = screen.binding.likeNumTv.text.toString().toInt()

        screen.binding.likeLl.performClick()
        idleUntil { screen.binding.likeNumTv.text.toString() != before.toString() }

        assertEquals((before + 1).toString(), screen.binding.likeNumTv.text.toString())
    }

    @Test
    fun aSeededPlaysLogReplaysTheNotesItsScoreGot() {
        signIn()
        // Chen Mo's (10002) right-hand play of Twinkle, Twinkle (sheet 2, 93.5), one of the seed's plays, which no app uploaded.
        val screen = openNewestLog("10002")
        idleUntil { screen.binding.logPlayer.replayEntry != null }

        assertEquals(View.VISIBLE, screen.binding.playerRl.visibility)
        // The tune's right hand keyed from its start, 27 of its 28 notes (93.5%).
        val keyed = screen.binding.logPlayer.replayEntry.events.filter { it.type == "noteOn" }.map { it.note.toInt() }
        assertEquals(listOf(60, 60, 67, 67, 69, 69, 67), keyed.take(7))
        assertEquals(27, keyed.size)
        // The first replayed note hides the play icon.
        idleUntil { screen.binding.playIv.visibility == View.GONE }
        assertEquals(View.GONE, screen.binding.playIv.visibility)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theSharedLogImageShowsItsTextsOnTheLogsDarkGround() {
        signIn()
        val screen = openNewestLog("10002")
        idleUntil { screen.binding.learnContentLl.visibility == View.VISIBLE }

        touchOnScreen(screen.binding.shareTv)
        val shared = nextStartedActivity()!!.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        // The stream names the file in the app's cache (the provider's "cache" root).
        val stream = shared.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!.path!!.removePrefix("/cache/")
        val png = File(screen.cacheDir, stream).readBytes()
        val image = BitmapFactory.decodeByteArray(png, 0, png.size)
        // Beside the log date's text, at its line's end, the image has the log screen's own ground, not a transparent one.
        val line = Rect().also { screen.binding.timeMonthTv.getDrawingRect(it) }
        (screen.binding.learnContentLl as ViewGroup).offsetDescendantRectToMyCoords(screen.binding.timeMonthTv, line)
        assertEquals(screen.getColor(R.color.darkBackground), image.getPixel(line.right - 1, line.centerY()))
    }
}
