package cn.ixdalia.pianist.player

import android.app.Application
import android.content.Intent
import android.os.Looper.getMainLooper
import android.os.SystemClock
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import androidx.test.core.app.ApplicationProvider
import app.tone.SoundFontManager
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.activity.BeyerCourseDetailsActivity
import cn.ixdalia.pianist.activity.SheetPlayerActivity
import cn.ixdalia.pianist.adapter.PlayerPagerStageAdapter
import cn.ixdalia.pianist.fragment.PianoPlayerFragment
import cn.ixdalia.pianist.fragment.StageUnlockedFragment
import cn.ixdalia.pianist.midi.entity.PlayHand
import cn.ixdalia.pianist.midi.io.device.DeviceManager
import cn.ixdalia.pianist.midi.io.device.PPDeviceHolder
import cn.ixdalia.pianist.midi.protocol.POPPianoProtocol
import cn.ixdalia.pianist.pp.entity.PlayNote
import cn.ixdalia.pianist.pp.entity.PracticeMode
import cn.ixdalia.pianist.pp.TsfGlue
import cn.ixdalia.pianist.pp.keyboard.view.PianoKey
import cn.ixdalia.pianist.pp.player.WaveProgressView
import cn.ixdalia.pianist.testing.Backend
import cn.ixdalia.pianist.testing.bound
import cn.ixdalia.pianist.testing.connectPiano
import cn.ixdalia.pianist.testing.player
import cn.ixdalia.pianist.testing.showing
import cn.ixdalia.pianist.testing.signIn
import cn.ixdalia.pianist.testing.tapHolder
import cn.ixdalia.pianist.testing.touchOnScreen
import com.clj.fastble.StandInPiano
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import startup.AppInitializer
import java.time.Duration
import java.util.Locale

/**
 * The first stage of a sheet played on the piano, one wrong key among the right ones: the practice unit's result
 * shows and its log goes up, as a sheet log or, opened from a course lesson, as the course's progress; the passed
 * round counts as the item's part, the verdict keeps its score, the stage header moves on and the item plays again.
 */
@RunWith(RobolectricTestRunner::class)
class StagePlayTest {
    @get:Rule
    val backend = Backend()

    @Before
    fun setUp() {
        AppInitializer.initialize()
    }

    /** Runs the main looper's clock (which the sequencer's thread reads) until [done] holds, [each] step by step (120 s at most). */
    private fun idleUntil(each: () -> Unit = {}, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 120_000
        while (!done() && System.currentTimeMillis() < end) {
            each()
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(5)
        }
    }

    /** Taps item [item] of the shown stage list once the stages have loaded, and waits for its practice round. */
    private fun SheetPlayerActivity.startFirstItem(item: Int = 0): PianoPlayerFragment {
        val pager = findViewById<ViewPager2>(R.id.stage_viewpager)
        idleUntil { (pager.adapter?.itemCount ?: 0) > 0 }
        val pages = pager.getChildAt(0) as RecyclerView
        val page = pager.adapter!!.createViewHolder(pages, 0).also { pager.adapter!!.bindViewHolder(it, pager.currentItem) }
        val stageList = page.itemView.findViewById<RecyclerView>(R.id.stage_rv).adapter!!
        stageList.createViewHolder(pages, stageList.getItemViewType(item)).also { stageList.bindViewHolder(it, item) }.itemView.performClick()
        idleUntil { player()?.let { it.hasBinding() && it.binding.sequencePlayerView.practicePlayer != null } == true }
        return player()!!
    }

    /**
     * Plays each note the practice unit judges on the piano as it falls due, a wrong key before the first (a round
     * the unit starts again after the pre-play animation is played again), until the upload's answer brings new progress.
     */
    private fun PianoPlayerFragment.playRound(shown: MutableSet<String> = mutableSetOf()) {
        val before = playProgress
        val piano = StandInPiano.get()
        val played = mutableSetOf<PlayNote>()
        idleUntil({
            shown += binding.lyricsText.text.toString()
            shown += binding.hitText.text.toString()
            val unit = binding.sequencePlayerView.practicePlayer
            val now = unit.sequencerTime
            for (i in 0 until unit.scoreMap.size()) {
                val index = unit.scoreMap.keyAt(i)
                if ((unit.sequence.getEvent(index).timestamp > now && index !in unit.heldIndexes) || !played.add(unit.scoreMap.valueAt(i))) continue
                // The piano's keys sound shifted by the transposition the unit set for the sheet's range.
                val note = unit.sequence.getEvent(index).noteMessage.note - PPDeviceHolder.getKbTransposition()
                if (unit.playedNotes.isEmpty()) {
                    piano.play(note + 3, 80); piano.release(note + 3)
                }
                piano.play(note, 80)
                piano.release(note)
            }
        }) { playProgress !== before }
        assertNotSame("the uploaded log brought no new progress", before, playProgress)
    }

    @Test
    fun aPlayedStageShowsItsScoreAndUploadsItsLog() {
        signIn()
        connectPiano()
        val activity = Robolectric.buildActivity(SheetPlayerActivity::class.java, Intent().putExtra("id", "3")).setup().get()
        val player = activity.startFirstItem()
        val unit = player.binding.sequencePlayerView.practicePlayer
        // The stage's config as the server sent it: the right hand, in practice mode.
        assertEquals(PlayHand.right, unit.hand)
        assertEquals(PracticeMode.practice, unit.config.mode)
        player.playRound()

        val config = unit.config
        val praise = listOf(config.langGoodLevel1, config.langGoodLevel2, config.langGoodLevel3, config.langGoodLevel4)
        assertTrue("the practice unit's verdict is not shown", player.binding.hitText.text.toString() in praise)
        assertTrue("the backend holds no score for the stage", player.playProgress!!.stages!![0].items!![0].score > 0)
        // The server's pass condition counts the passed round as the item's one part.
        assertEquals("the passed round counted no part", 1, unit.countFinishedParts())
        // After the pre-play animation (1.6 s) the verdict keeps the round's score, and the round's completion
        // moves the stage header (and the player) on to the next item.
        repeat(150) { shadowOf(getMainLooper()).idleFor(Duration.ofMillis(20)); Thread.sleep(5) }
        assertEquals("the verdict's score changed", player.playbackRate.toInt().toString(), player.binding.scoreText.text.toString())
        val next = player.playProgress!!.stages!![0].items!![1]
        assertEquals("the stage header did not move on", next.title, player.binding.stageProgressText.text.toString())
        // The passed item, opened again, plays again from its start.
        val again = Robolectric.buildActivity(SheetPlayerActivity::class.java, Intent().putExtra("id", "3")).setup().get().startFirstItem()
        assertNotNull("the passed item does not play again", again.binding.sequencePlayerView.practicePlayer)
    }

    /**
     * With no piano, on the upright phone: the player's on-screen keys of every note the stage asks for lie on the screen, and
     * touching each note's key where the screen shows it, as the note falls due, passes the round.
     */
    @Test
    @Config(qualifiers = "w390dp-h844dp-port")
    fun onTheUprightPhoneTheScreensKeysPlayTheStage() {
        signIn()
        val player = Robolectric.buildActivity(SheetPlayerActivity::class.java, Intent().putExtra("id", "2")).setup().get().startFirstItem()
        val before = player.playProgress
        val view = player.binding.sequencePlayerView
        val touched = mutableSetOf<PlayNote>()
        idleUntil(each@{
            // The live practice unit (the player starts a new one when it reloads the item).
            val unit = view.practicePlayer ?: return@each
            val now = unit.sequencerTime
            // Once the screen shows the keys (the player's first layout).
            for (i in 0 until if (view.keyboard.isLaidOut) unit.scoreMap.size() else 0) {
                val index = unit.scoreMap.keyAt(i)
                if ((unit.sequence.getEvent(index).timestamp > now && index !in unit.heldIndexes) || !touched.add(unit.scoreMap.valueAt(i))) continue
                val note = unit.sequence.getEvent(index).noteMessage.note
                val key = (0 until view.keyboard.childCount).map { view.keyboard.getChildAt(it) }.first { it is PianoKey && it.note == note }
                // A quarter of the keyboard's height above its foot: below the black keys, above the listen controls.
                touchOnScreen(key, key.width / 2f, key.height - view.keyboard.keyboardHeight / 4f)
            }
        }) { player.playProgress !== before }
        assertNotSame("the uploaded log brought no new progress", before, player.playProgress)
        val score = player.playProgress!!.stages!![0].items!![0].score
        assertTrue("the round scored $score", score >= 60)
    }

    /** The phone's synth, keeping which notes sound. */
    private class SoundingSynth : TsfGlue() {
        val sounding = mutableSetOf<Int>()
        override fun noteOn(channel: Int, note: Int, velocity: Int) { synchronized(sounding) { sounding += note } }
        override fun noteOff(channel: Int, note: Int) { synchronized(sounding) { sounding -= note } }
    }

    /** A touch on the upright phone's screen key of the note the round waits for, which the system then cancels, leaves the note silent. */
    @Test
    @Config(qualifiers = "w390dp-h844dp-port")
    fun aScreenKeysCancelledTouchLeavesItsNoteSilent() {
        signIn()
        val view = Robolectric.buildActivity(SheetPlayerActivity::class.java, Intent().putExtra("id", "2")).setup().get()
            .startFirstItem().binding.sequencePlayerView
        val synth = SoundingSynth()
        SoundFontManager.tsfGlue = synth
        var key: PianoKey? = null
        fun touch(action: Int) {
            val at = IntArray(2).also { key!!.getLocationInWindow(it) }
            val y = at[1] + key!!.height - view.keyboard.keyboardHeight / 4f
            val t = SystemClock.uptimeMillis()
            MotionEvent.obtain(t, t, action, at[0] + key!!.width / 2f, y, 0).also { key!!.rootView.dispatchTouchEvent(it); it.recycle() }
        }
        fun sounds() = synchronized(synth.sounding) { SoundFontManager.mapNote(key!!.note.toInt()) in synth.sounding }
        idleUntil(each@{
            val unit = view.practicePlayer ?: return@each
            if (key != null || !view.keyboard.isLaidOut || unit.heldIndexes.isEmpty()) return@each
            val note = unit.sequence.getEvent(unit.heldIndexes.first()).noteMessage.note
            key = (0 until view.keyboard.childCount).map { view.keyboard.getChildAt(it) }.first { it is PianoKey && it.note == note } as PianoKey
            touch(MotionEvent.ACTION_DOWN)
        }) { key != null && sounds() }
        assertTrue("the touched key did not sound", key != null && sounds())
        touch(MotionEvent.ACTION_CANCEL)
        shadowOf(getMainLooper()).idle()
        assertTrue("the key's note still sounds", !sounds())
    }

    /** On a phone whose language writes decimals with a comma, the score bubble still takes the round's score. */
    @Test
    fun theScoreBubbleTakesTheScoreWhereDecimalsUseAComma() {
        val locale = Locale.getDefault()
        Locale.setDefault(Locale.GERMANY)
        try {
            val bubble = WaveProgressView(ApplicationProvider.getApplicationContext())
            bubble.setProgress(87.5f)
            assertEquals(87.5f, bubble.getProgress(), 0f)
        } finally {
            Locale.setDefault(locale)
        }
    }

    /** Passing the last open item of a stage completes it: the upload's answer tells of it, and the player opens the next stage's unlock screen. */
    @Test
    @Config(qualifiers = "w390dp-h844dp-port")
    fun passingAStagesLastItemUnlocksTheNextStage() {
        // A VIP, for whom the whole sheet is open.
        backend.server.grantVip("13800000001", 30)
        signIn()
        connectPiano()
        // Twinkle's first stage: its two 4-bar items and the whole piece, each opened from the stage list and passed. Its
        // lyrics go with it, a line per bar: after "1-4" the player goes on to "5-8" and shows that item's first line.
        lateinit var activity: SheetPlayerActivity
        lateinit var player: PianoPlayerFragment
        for (item in 0..2) {
            activity = Robolectric.buildActivity(SheetPlayerActivity::class.java, Intent().putExtra("id", "2")).setup().get()
            player = activity.startFirstItem(item)
            val shown = mutableSetOf<String>()
            player.playRound(shown)
            if (item == 0) {
                // Stage 1-4 shows its first line, and the line moves on bar by bar; the verdict never turns into a line number.
                assertTrue(shown.toString(), shown.containsAll(listOf("Twinkle, twinkle,", "little star,", "How I wonder", "what you are!")))
                assertTrue(shown.toString(), shown.none { it.toIntOrNull() != null })
                idleUntil { player.binding.lyricsText.text.toString() == "Up above the" }
                assertEquals("Up above the", player.binding.lyricsText.text.toString())
                // The line reads above the keys, not white on the white keys.
                val line = IntArray(2).also { player.binding.lyricsText.getLocationOnScreen(it) }[1] + player.binding.lyricsText.height
                val keyboard = player.binding.sequencePlayerView.keyboard
                val keys = IntArray(2).also { keyboard.getLocationOnScreen(it) }[1] + keyboard.height - keyboard.keyboardHeight
                assertTrue("the lyric line ($line) is over the keys ($keys)", line <= keys)
                // On the phone with the piano the keyboard lays out its own keys over the layout's width: a note's falling lane (placed
                // from the player's layout keys, as the falling notes are) lies over the key drawn for it (C4, A4, C#4).
                val style = player.binding.sequencePlayerView.layoutStyle
                for (note in listOf(60, 69, 61)) {
                    val lane = style.keys.first { it.note == note }
                    val width = if (lane.isBlackKey) style.drawStyle.blackWidth else style.drawStyle.whiteWidth
                    val left = lane.x + (lane.width - width) / 2
                    val key = (0 until keyboard.childCount).map { keyboard.getChildAt(it) }.first { it is PianoKey && it.note.toInt() == note }
                    assertTrue("$note's lane $left..${left + width} is not over its key ${key.left}..${key.right}", left >= key.left && left + width <= key.right)
                }
            }
        }
        val progress = player.playProgress!!
        val notify = progress.stages!![progress.stage].items!![progress.cursor].notify
        assertEquals("the completed stage was not told of", 6, notify?.notifyType)
        assertEquals(1, notify!!.stage)
        // Once the round is over (after the pre-play animation), the unlock screen shows.
        idleUntil { activity.supportFragmentManager.fragments.any { it is StageUnlockedFragment } }
        assertTrue("no unlock screen", activity.supportFragmentManager.fragments.any { it is StageUnlockedFragment })
    }

    /** The same round opened from a Beyer lesson's link goes up as the course's progress: the lesson counts the play. */
    @Test
    fun aCourseLessonsRoundCountsForTheLesson() {
        signIn()
        connectPiano()
        val app = ApplicationProvider.getApplicationContext<Application>()
        val intent = Intent(app, BeyerCourseDetailsActivity::class.java).putExtra("id", "beyer-1").putExtra("courseId", "beyer")
        val lessons = Robolectric.buildActivity(BeyerCourseDetailsActivity::class.java, intent).setup().get()
        idleUntil { lessons.challengeAdapter.itemCount > 0 }
        assertEquals(0, lessons.challengeAdapter.items[0].playedNum)
        lessons.binding.courseList.bound(0).performClick()
        var link: Intent? = null
        idleUntil { shadowOf(app).nextStartedActivity?.also { link = it } != null }
        assertEquals("beyer", link!!.getStringExtra("type"))

        Robolectric.buildActivity(SheetPlayerActivity::class.java, link).setup().get().startFirstItem().playRound()
        lessons.fetchDetail()
        idleUntil { lessons.challengeAdapter.items[0].playedNum > 0 }
        assertEquals("the lesson did not count the round", 1, lessons.challengeAdapter.items[0].playedNum)
    }

    /** A keyboard with key lights (an MP) is switched to the player's light mode when a stage opens. */
    @Test
    fun openingAStageSwitchesTheKeyboardsLightMode() {
        signIn()
        val piano = StandInPiano.get()
        val name = piano.device.name
        piano.setName("MP Piano")
        piano.setSerial("PP000000000007")
        try {
            connectPiano()
            idleUntil { DeviceManager.getDeviceProtocol() is POPPianoProtocol }
            val before = piano.received.size
            Robolectric.buildActivity(SheetPlayerActivity::class.java, Intent().putExtra("id", "3")).setup().get().startFirstItem()
            // The light mode command (0x26) with the playing mode, 1.
            val sent = piano.received.drop(before).map { it.joinToString(" ") { b -> "%02X".format(b) } }
            assertTrue(sent.toString(), sent.any { "26 01 80" in it })
        } finally {
            piano.setSerial(null)
            piano.setName(name)
        }
    }

    /** The Staff stage: its page shows the sheet's stave as an item, which opens the player on the stave page with the sheet's MusicXML. */
    @Test
    fun theStaffStageOpensTheSheetsStave() {
        signIn()
        connectPiano()
        val activity = Robolectric.buildActivity(SheetPlayerActivity::class.java, Intent().putExtra("id", "2")).setup().get()
        val pager = activity.findViewById<ViewPager2>(R.id.stage_viewpager)
        idleUntil { (pager.adapter?.itemCount ?: 0) > 0 }
        tapHolder(activity.window.decorView.showing("Staff"))
        val stages = (pager.adapter as PlayerPagerStageAdapter).stages
        idleUntil { stages[pager.currentItem].items?.firstOrNull()?.style == "notation" }
        val web = activity.startFirstItem().binding.notationWebView
        assertEquals("file:///android_asset/notation/index.html", shadowOf(web).lastLoadedUrl)
        // The page, once loaded, is handed the sheet's stave.
        shadowOf(web).webChromeClient.onProgressChanged(web, 100)
        val call = shadowOf(web).lastEvaluatedJavascript
        assertTrue(call, call.startsWith("loadMusicXml(") && "<work-title>Twinkle, Twinkle, Little Star<\\/work-title>" in call)
    }
}
