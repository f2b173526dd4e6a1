package cn.ixdalia.pianist.course

import account.UserManager
import android.app.Application
import android.content.Intent
import android.os.Looper.getMainLooper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.activity.ListenCourseActivity
import cn.ixdalia.pianist.activity.ListenPlayerActivity
import cn.ixdalia.pianist.activity.ListenUnitBadgeActivity
import cn.ixdalia.pianist.fragment.ListenPlayerFragment
import cn.ixdalia.pianist.base.PNApp
import cn.ixdalia.pianist.testing.idleUntil
import cn.ixdalia.pianist.testing.nextStartedActivity
import cn.ixdalia.pianist.testing.showing
import cn.ixdalia.pianist.testing.touchOnScreen
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import startup.AppInitializer
import app.util.dpToPx
import java.time.Duration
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
import org.robolectric.annotation.Config
import cn.ixdalia.pianist.testing.await

/** An ear-training unit through GameViewModel against the backend replacement, and its badge. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w390dp-h844dp-port")
class ListenCourseTest {
    @get:Rule
    val backend = Backend()

    @Before
    fun start() {
        val user = runBlocking { UserRepository.loginPhone("13800000001", "pianist123", "86") }
        UserManager.setUser((user as Result.Success).data)
    }

    @Test
    fun aWrongAnswerRetriedRightCostsWhatThePlayerCounts() {
        val vm = GameViewModel()
        vm.startListenUnit("ears-1")
        val r = vm.listenUnitLiveData.await(); if (r is Result.Error) throw AssertionError("" + r.code + " " + r.exception, r.exception)
        val unit = (r as Result.Success).data
        assertEquals(4, unit.questions.size)

        fun answer(question: Int, notes: String): Any? {
            vm.answerQuestionLiveData.value = null
            vm.answerListenQuestion(unit.questions[question].id, 0, notes)
            return ((vm.answerQuestionLiveData.await() as Result.Success).data as Map<*, *>)["correct"]
        }
        fun right(question: Int) = unit.questions[question].playNotes.joinToString(",") { it.note.toString() }
        // The first question is answered wrong, then right on its retry; the rest right at once.
        assertEquals(false, answer(0, "61"))
        assertEquals(true, answer(0, right(0)))
        for (q in 1 until 4) assertEquals(true, answer(q, right(q)))

        // The player's count: 4 questions x 3 chances, 40 / 12 = 3 points off for the one wrong answer.
        vm.finishListenUnit("ears-1", "0")
        assertEquals("Score 97", (vm.finishListenLiveData.await() as Result.Success).data.first().title)
    }

    /** 97 of 100 on the 9 notes of "Steps and leaps" is 8.73 notes: the badge counts the 8 heard right, not 9 of 9. */
    @Test
    fun theBadgeCountsOnlyTheNotesHeardRight() {
        AppInitializer.initialize()
        val vm = GameViewModel()
        vm.finishListenUnit("ears-2", "97")
        vm.finishListenLiveData.await()
        val app = ApplicationProvider.getApplicationContext<Application>()
        val intent = Intent(app, ListenUnitBadgeActivity::class.java).putExtra("id", "ears-2")
        val badge = Robolectric.buildActivity(ListenUnitBadgeActivity::class.java, intent).setup().get()
        val got = badge.findViewById<TextView>(R.id.notesGotTv)
        idleUntil { got.text.isNotEmpty() }
        assertEquals("Notes heard right: 8", got.text.toString())
        assertEquals("Notes in the unit: 9", badge.findViewById<TextView>(R.id.notesNeedTv).text.toString())
    }

    @Test
    fun theCoursesFirstUnitOpensItsQuestionsInTheListenPlayer() {
        AppInitializer.initialize()
        PNApp.setLogin(true)
        val app = ApplicationProvider.getApplicationContext<Application>()
        val intent = Intent(app, ListenCourseActivity::class.java).putExtra("id", "ears")
        val course = Robolectric.buildActivity(ListenCourseActivity::class.java, intent).setup().get()
        val parts = course.findViewById<RecyclerView>(R.id.listen_course_rv)
        idleUntil { parts.showing("1") != null }
        // The unit's node opens its server link, pianoabc://ListenPlayer?id=ears-1.
        (parts.showing("1")!!.parent as View).performClick()

        val started = nextStartedActivity()
        assertEquals(ListenPlayerActivity::class.java.name, started!!.component!!.className)
        val player = Robolectric.buildActivity(ListenPlayerActivity::class.java, started).setup().get()
        val total = player.findViewById<TextView>(R.id.question_total_tv)
        idleUntil { total.text.isNotEmpty() }
        assertEquals("/4", total.text.toString())
        // The listen-again count shows only once a question has played.
        val again = player.findViewById<View>(R.id.listen_tv)
        assertEquals(View.GONE, again.visibility)

        // The questions are C4, E4, G4: the keyboard (C4 to B4) spans the screen, its 7 white keys alike. A wrong key (B4, at the right edge),
        // then the right ones, G4 right of the screen's middle, each touched where the screen shows it.
        val keys = player.findViewById<View>(R.id.listen_kv)
        val number = player.findViewById<TextView>(R.id.question_num_tv)
        val answered = (player.supportFragmentManager.findFragmentById(R.id.fragment_cv) as ListenPlayerFragment).viewModel.answerQuestionLiveData
        fun press(vararg whiteKeys: Int) {
            // The keyboard opens once the reference note and the question's notes have played: the hint asks for the answer.
            val hint = player.findViewById<TextView>(R.id.question_title_tv)
            idleUntil { shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500)); hint.text.toString() == player.getString(R.string.listen_4) }
            assertEquals(View.VISIBLE, again.visibility)
            answered.value = null
            // Below the black keys (120 dp long) and above the keyboard's shown bottom edge.
            for (k in whiteKeys) touchOnScreen(keys, (k + 0.5f) * keys.width / 7, (120f.dpToPx() + keys.height) / 2)
            // The app sends each answer as it is given; here, not seconds apart as a user's, the next waits for the backend to have it.
            idleUntil { answered.value != null }
        }
        press(6)
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertEquals("1", number.text.toString())
        for ((question, key) in listOf(2 to 0, 3 to 2, 4 to 4)) {
            press(key)
            idleUntil { shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500)); number.text.toString() == "$question" }
            assertEquals("$question", number.text.toString())
        }
        // The last question (C4 E4) answered, the result's "Score 97" opens the unit's badge with that score.
        press(0, 2)
        val screen = player.window.decorView
        idleUntil(60_000) { shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500)); screen.showing("Score 97") != null }
        touchOnScreen(screen.showing("Score 97")!!)
        val opened = nextStartedActivity()
        assertEquals(ListenUnitBadgeActivity::class.java.name, opened!!.component!!.className)
        val badge = Robolectric.buildActivity(ListenUnitBadgeActivity::class.java, opened).setup().get()
        val score = badge.findViewById<TextView>(R.id.scoreTv)
        idleUntil { score.text.isNotEmpty() }
        assertEquals("97", score.text.toString())
    }
}
