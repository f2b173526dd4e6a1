package cn.ixdalia.pianist.course

import android.app.Application
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.activity.BeyerCourseDetailsActivity
import cn.ixdalia.pianist.activity.BeyerUnitsActivity
import cn.ixdalia.pianist.activity.GameCourseActivity
import cn.ixdalia.pianist.activity.HomePadTabActivity
import cn.ixdalia.pianist.activity.SheetPlayerActivity
import cn.ixdalia.pianist.activity.YaYaCourseUnitDetailActivity
import cn.ixdalia.pianist.activity.YaYaCourseUnitsActivity
import app.dialog.RewardDialog
import app.log.PreferenceStore
import app.router.PopRouter
import cn.ixdalia.pianist.fragment.BeyerUnitsFragment
import cn.ixdalia.pianist.fragment.ZeroBasedDetailsFragment
import cn.ixdalia.pianist.model.CourseViewModel
import cn.ixdalia.pianist.pojo.Result
import cn.ixdalia.pianist.midi.io.device.PPDeviceHolder
import cn.ixdalia.pianist.pp.entity.PlayNote
import cn.ixdalia.pianist.testing.await
import cn.ixdalia.pianist.testing.bound
import cn.ixdalia.pianist.testing.connectPiano
import cn.ixdalia.pianist.testing.player
import cn.ixdalia.pianist.testing.runClockUntil
import cn.ixdalia.pianist.testing.stageList
import cn.ixdalia.pianist.testing.stagePager
import com.clj.fastble.StandInPiano
import cn.ixdalia.pianist.testing.Backend
import cn.ixdalia.pianist.testing.tapHolder
import cn.ixdalia.pianist.testing.showing
import cn.ixdalia.pianist.testing.idleUntil
import cn.ixdalia.pianist.testing.nextStartedActivity
import cn.ixdalia.pianist.testing.signIn
import cn.ixdalia.pianist.testing.touchOnScreen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import startup.AppInitializer

/** The Courses tab shows each card's title and on the pad opens Beyer Basics in its units and a Zero lesson's details in the pane, whose card's play picture opens the lesson's play; the Beyer track's units load; a locked unit only says so, an open one opens its lessons, which its page lists above its two challenges; a YaYa course's unit opens. A game course's node opens its level. */
@RunWith(RobolectricTestRunner::class)
class CourseTracksTest {
    @get:Rule
    val backend = Backend()

    @Test
    fun beyerUnitsOpenTheFreeUnitAndKeepThePaidOneLocked() {
        AppInitializer.initialize()
        val app = ApplicationProvider.getApplicationContext<Application>()
        val intent = Intent(app, BeyerUnitsActivity::class.java).putExtra("id", "beyer").putExtra("title", "Beyer Basics")
        val screen = Robolectric.buildActivity(BeyerUnitsActivity::class.java, intent).setup().get()
        idleUntil { screen.findViewById<View>(R.id.scroll_view).visibility == View.VISIBLE }
        val list = screen.findViewById<RecyclerView>(R.id.course_rv)
        // The free trial, then unit 1 (free) and unit 2 (paid, not bought).
        assertEquals(3, list.adapter!!.itemCount)
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.buy_ll).visibility)
        list.measure(0, 0); list.layout(0, 0, 1080, 4000)

        list.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        assertEquals(screen.getString(R.string.bayer_clicklock_alert), ShadowToast.getTextOfLatestToast())

        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val started = nextStartedActivity()
        assertEquals(BeyerCourseDetailsActivity::class.java.name, started!!.component!!.className)
        assertEquals("beyer-1", started!!.getStringExtra("id"))
        assertEquals("beyer", started!!.getStringExtra("courseId"))
    }

    /** A Beyer unit's page lists its lessons on screen above its two challenges; once each lesson's first round is played, a met challenge is claimed once. */
    @Test
    fun aBeyerUnitListsItsLessonsAndAMetChallengeIsClaimedOnce() {
        AppInitializer.initialize()
        signIn()
        connectPiano()
        val app = ApplicationProvider.getApplicationContext<Application>()
        val intent = Intent(app, BeyerCourseDetailsActivity::class.java).putExtra("id", "beyer-1").putExtra("courseId", "beyer")
        val screen = Robolectric.buildActivity(BeyerCourseDetailsActivity::class.java, intent).setup().get()
        val root = screen.window.decorView
        idleUntil { root.showing("Mary's lamb") != null }
        assertEquals(listOf("Pass all 2 lessons", "Score 90 in all 2 lessons"), listOf(screen.binding.excellentRequireText, screen.binding.amazingRequireText).map { it.text.toString() })
        assertEquals(listOf("Achieved: 0/2", "Achieved: 0/2"), listOf(screen.binding.excellentProgressText, screen.binding.amazingProgressText).map { it.text.toString() })
        // Each lesson, touched where the page shows it, opens the player.
        for (lesson in listOf("The C major scale", "Mary's lamb")) {
            touchOnScreen(root.showing(lesson)!!)
            playFirstRound(Robolectric.buildActivity(SheetPlayerActivity::class.java, nextStartedActivity()).setup().get())
        }
        screen.fetchDetail()
        idleUntil { root.showing("Claim") != null }
        // The page scrolled to its end, where its challenges show.
        (screen.binding.courseList.parent.parent as NestedScrollView).let { it.scrollTo(0, it.getChildAt(0).height) }
        touchOnScreen(screen.binding.excellentRewardImage)
        idleUntil { root.showing("Received") != null }
        // The reward dialog shows its whole text.
        val reward = (ShadowDialog.getLatestDialog() as RewardDialog).binding.contentTv
        assertEquals("Beyer Basics: Unit 1: Middle C unit badge", reward.text.toString())
        assertTrue((0 until reward.lineCount).all { reward.layout.getLineWidth(it) <= reward.width } && reward.layout.height <= reward.height)
        assertEquals(View.GONE, screen.binding.excellentRewardImage.visibility)
        // In its place the received challenge's icon shows its picture.
        assertNotNull(screen.binding.excellentChallengeImage.drawable)
        // Claimed again (its button is gone), the reward is refused.
        screen.claimReward("beyer-1/0")
        idleUntil { ShadowToast.getTextOfLatestToast() == "You already have this reward" }
        assertEquals("You already have this reward", ShadowToast.getTextOfLatestToast())
    }

    /** Starts the player's first item and plays each of its notes on the piano as it falls due, until the round's upload answers. */
    private fun playFirstRound(activity: SheetPlayerActivity) {
        runClockUntil { (activity.stagePager.adapter?.itemCount ?: 0) > 0 }
        activity.stageList(activity.stagePager.currentItem).bound(0).performClick()
        runClockUntil { activity.player()?.let { it.hasBinding() && it.binding.sequencePlayerView.practicePlayer != null } == true }
        val fragment = activity.player()!!
        val before = fragment.playProgress
        val played = mutableSetOf<PlayNote>()
        runClockUntil {
            val unit = fragment.binding.sequencePlayerView.practicePlayer
            for (i in 0 until unit.scoreMap.size()) {
                val index = unit.scoreMap.keyAt(i)
                if ((unit.sequence.getEvent(index).timestamp > unit.sequencerTime && index !in unit.heldIndexes) || !played.add(unit.scoreMap.valueAt(i))) continue
                val note = unit.sequence.getEvent(index).noteMessage.note - PPDeviceHolder.getKbTransposition()
                StandInPiano.get().play(note, 80); StandInPiano.get().release(note)
            }
            fragment.playProgress !== before
        }
    }

    @Test
    fun aYaYaCourseOnTheCourseTabOpensItsFreeUnit() {
        AppInitializer.initialize()
        val vm = CourseViewModel()
        vm.getCourses()
        val yaya = (vm.courses.await() as Result.Success).data.first { it.rightTipUpon == "Little Fingers" }
        // The course tab opens a course's link.
        PopRouter.navigate(yaya.uri, yaya.bgImage)
        val units = Robolectric.buildActivity(YaYaCourseUnitsActivity::class.java, nextStartedActivity()).setup().get()
        val list = units.findViewById<RecyclerView>(R.id.course_rv)
        idleUntil { list.visibility == View.VISIBLE }
        list.measure(0, 0); list.layout(0, 0, 1080, 4000)
        tapHolder(list.showing("Stars"))
        val started = nextStartedActivity()
        assertEquals(YaYaCourseUnitDetailActivity::class.java.name, started!!.component!!.className)
        assertEquals("2101", started.getStringExtra("id"))
    }

    @Test
    @Config(qualifiers = "w1280dp-h800dp-land")
    fun onThePadTheCoursesTabShowsEachCardsTitleAndOpensBeyerBasicsAndAZeroLessonInThePane() {
        AppInitializer.initialize()
        PreferenceStore.getInstance().put("accept_privacy", true)
        signIn()
        val home = Robolectric.buildActivity(HomePadTabActivity::class.java).setup().get()
        // The side bar draws its five tabs in equal slices; the courses are the third.
        val bar = home.findViewById<View>(R.id.bottomBar)
        idleUntil { bar.height > 0 }
        touchOnScreen(bar, bar.width / 2f, bar.height / 2f)
        val tab = home.findViewById<View>(R.id.left_fl_container)
        idleUntil { tab.showing("Little Fingers") != null }
        for (title in listOf("Zero to First Song", "Music Reading · 3 lessons")) assertTrue(title, tab.showing(title) != null)
        touchOnScreen(tab.showing("Beyer Basics · 4 lessons")!!)
        val pane = home.findViewById<View>(R.id.right_fl_container)
        idleUntil { pane.showing("Unit 1: Middle C") != null }
        assertTrue(home.supportFragmentManager.findFragmentById(R.id.right_fl_container) is BeyerUnitsFragment && pane.showing("Unit 1: Middle C") != null)
        // Zero to First Song opens its page there, and its lesson the lesson's details.
        touchOnScreen(tab.showing("Zero to First Song")!!)
        idleUntil { pane.showing("Twinkle, right hand") != null && pane.showing("Jingle Bells")?.isLaidOut == true }
        // Each lesson's row shows its name, free mark and sheet's title on one short line, and the locked one its lock.
        for ((name, texts) in listOf("Twinkle, right hand" to listOf("Twinkle, right hand", "免费", "Twinkle, Twinkle, Little Star"), "Jingle Bells" to listOf("Jingle Bells", "Jingle Bells"))) {
            val row = generateSequence(pane.showing(name)) { it.parent as? View }.first { it.id == R.id.card_zero_based } as ViewGroup
            val shown = listOf(R.id.title_tv, R.id.course_point, R.id.course_tv).map { row.findViewById<TextView>(it) }.filter { it.isShown }
            assertEquals(texts, shown.map { it.text.toString() })
            val lock = row.findViewById<ImageView>(R.id.lock_iv)
            assertTrue(name, shown.all { it.lineCount == 1 } && (0 until row.childCount).map(row::getChildAt).filter { it.isShown }.all { it.width > 0 && it.right <= row.width })
            assertTrue(name, lock.isShown == (name == "Jingle Bells") && (!lock.isShown || lock.drawable != null))
        }
        touchOnScreen(pane.showing("Twinkle, right hand")!!)
        idleUntil { home.supportFragmentManager.findFragmentById(R.id.right_fl_container) is ZeroBasedDetailsFragment }
        assertTrue(home.supportFragmentManager.findFragmentById(R.id.right_fl_container) is ZeroBasedDetailsFragment)
        // Scrolled to, its card shows the title and author before a play picture, which opens the lesson's play.
        val details = home.supportFragmentManager.findFragmentById(R.id.right_fl_container)!!.requireView()
        val card = details.findViewById<View>(R.id.card_zero_based)
        idleUntil { details.showing("Traditional") != null && card.height > 0 }
        details.findViewById<NestedScrollView>(R.id.nsv).scrollTo(0, card.top)
        val play = card.findViewById<ImageView>(R.id.sheet_play_iv)
        for (id in listOf(R.id.tv_title, R.id.tv_auth)) card.findViewById<View>(id).let { assertTrue(it.width > 0 && it.right <= play.left) }
        assertNotNull(play.drawable)
        touchOnScreen(play)
        val started = nextStartedActivity()!!
        assertEquals(SheetPlayerActivity::class.java.name, started.component!!.className)
        assertEquals(listOf("2", "lize", "zero-1-1"), listOf("id", "type", "lesson").map { started.getStringExtra(it) })
    }

    @Test
    fun aGameCoursesNodeTouchedOnItsMapOpensItsLevel() {
        AppInitializer.initialize()
        signIn()
        val app = ApplicationProvider.getApplicationContext<Application>()
        val intent = Intent(app, GameCourseActivity::class.java).putExtra("id", "hands")
        val screen = Robolectric.buildActivity(GameCourseActivity::class.java, intent).setup().get()
        val map = screen.findViewById<RecyclerView>(R.id.game_course_rv)
        idleUntil { map.showing("1") != null }
        // The first level's node, where the map shows it.
        touchOnScreen(map.showing("1")!!)
        val started = nextStartedActivity()
        assertEquals(SheetPlayerActivity::class.java.name, started!!.component!!.className)
        assertEquals("hands-1", started.getStringExtra("unit"))
    }
}
