package cn.ixdalia.pianist.rhythm

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.PixelFormat
import android.graphics.drawable.ColorDrawable
import android.os.Looper.getMainLooper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import audio.AudioRecorder
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.activity.ChoicesRhythmActivity
import cn.ixdalia.pianist.activity.ChoicesRhythmToneActivity
import cn.ixdalia.pianist.activity.ChoicesRhythmUserThemeActivity
import cn.ixdalia.pianist.activity.PianoSettingActivity
import cn.ixdalia.pianist.activity.SheetDetailsActivity
import cn.ixdalia.pianist.activity.SheetRhythmPlayActivity
import cn.ixdalia.pianist.adapter.RhythmToneListAdapter
import cn.ixdalia.pianist.model.SheetViewModel
import cn.ixdalia.pianist.pojo.Result
import cn.ixdalia.pianist.pp.player.RhythmSequenceView
import cn.ixdalia.pianist.testing.Backend
import cn.ixdalia.pianist.testing.await
import cn.ixdalia.pianist.testing.connectDrum
import cn.ixdalia.pianist.testing.idleUntil
import cn.ixdalia.pianist.testing.nextStartedActivity
import cn.ixdalia.pianist.testing.runClockUntil
import cn.ixdalia.pianist.testing.sequencerLoopers
import cn.ixdalia.pianist.testing.showing
import cn.ixdalia.pianist.testing.signIn
import cn.ixdalia.pianist.testing.touchOnScreen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowActivity
import org.robolectric.shadows.ShadowAudioRecord
import startup.AppInitializer
import java.time.Duration

/** A sheet's rhythm on the rhythm screen: played on the drum recorder and scored, and played over a chosen player's recording. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w390dp-h844dp-port")
class RhythmPlayTest {
    @get:Rule
    val backend = Backend()

    @Before
    fun setUp() {
        AppInitializer.initialize()
    }

    /** Plays a round: it runs through the whole sheet (the sheet's notes come as its accompaniment), so the frame clock and each live sequencer thread go 50 ms a turn, [strike] called at each, until the round's upload answers (120 s at most). */
    private fun playRound(activity: SheetRhythmPlayActivity, strike: () -> Unit) {
        val end = System.currentTimeMillis() + 120_000
        val before = activity.viewModel.rhythmUpload.value
        while (activity.viewModel.rhythmUpload.value === before && System.currentTimeMillis() < end) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50))
            sequencerLoopers().forEach { it.idleFor(Duration.ofMillis(50)) }
            strike()
            Thread.sleep(5)
        }
    }

    /** Opens Twinkle's rhythm "Lullaby" as a user does, signed in (the sheet details' rhythm button, then its row in the rhythm chooser), and waits for it to load. */
    private fun open(): SheetRhythmPlayActivity {
        signIn()
        val details = Robolectric.buildActivity(SheetDetailsActivity::class.java, Intent().putExtra("id", "2")).setup().get()
        idleUntil { details.binding.rhythmFl.isShown }
        details.binding.rhythmFl.performClick()
        val chooser = Robolectric.buildActivity(ChoicesRhythmActivity::class.java, nextStartedActivity()).setup().get()
        idleUntil { chooser.binding.rhythmList.findViewHolderForAdapterPosition(0) != null }
        assertEquals("Lullaby", chooser.sheetRhythmAdapter.items.single().title)
        chooser.binding.rhythmList.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val activity = Robolectric.buildActivity(SheetRhythmPlayActivity::class.java, nextStartedActivity()).setup().get()
        runClockUntil { activity.binding.titleTv.text.isNotEmpty() }
        assertEquals("Twinkle, Twinkle, Little Star", activity.binding.titleTv.text.toString())
        return activity
    }

    @Test
    fun aRoundDrummedOnlyAtItsStartIsScoredAndUploaded() {
        shadowOf(ApplicationProvider.getApplicationContext<Application>()).grantPermissions(Manifest.permission.RECORD_AUDIO)
        // The microphone hears drumming (16-bit samples of 8192, about 33 dB) for the round's first three seconds by its sequencer's clock
        // (not by loop turns: every sequencer thread still alive, earlier tests' too, moves the shared clock each turn), then silence.
        var loud = true
        ShadowAudioRecord.setSource(object : ShadowAudioRecord.AudioRecordSource {
            override fun readInByteArray(data: ByteArray, offset: Int, size: Int, blocking: Boolean): Int {
                for (i in offset until offset + size) data[i] = if (loud && i % 2 == 1) 0x20 else 0
                return size
            }
        })
        val activity = open()
        val binding = activity.binding
        binding.realDrumSwitch.isChecked = true
        // The start control, touched where the screen shows its word.
        touchOnScreen(activity.window.decorView.showing("Start")!!)
        // The round starts with the notes' line in its colour, its three lane targets drawn over the drum board (laid out
        // after it), each grade icon just above its lane, and the beat column drawn.
        runClockUntil { activity.isGameReady }
        val screen = binding.bottomDrumRl.parent as ViewGroup
        assertEquals(activity.getColor(R.color.rhythm_start_play_baseline_color), (binding.playBaselineLowLeftView.background as ColorDrawable).color)
        for ((lane, grade) in listOf(binding.lowLeftBarViewRl to binding.lowNoteLeftGradeIv, binding.highBarViewRl to binding.highNoteGradeIv, binding.lowRightBarViewRl to binding.lowNoteRightGradeIv)) {
            assertTrue(screen.indexOfChild(lane) > screen.indexOfChild(binding.bottomDrumRl))
            assertEquals(lane.top, grade.bottom)
        }
        assertTrue(binding.beatsColorRectLl.childCount > 0)
        // The beat column scrolls with the notes as the round plays.
        val scrolls = mutableSetOf<Int>()
        playRound(activity) {
            if (activity.isGameReady && binding.rhythmPlayerView.lastSequenceTime >= 3_000) loud = false
            scrolls += binding.beatsColorRectSv.scrollY
        }
        assertTrue("the beat column took ${scrolls.size} scroll positions", scrolls.size > 10)
        binding.realDrumSwitch.isChecked = false
        AudioRecorder.stop()
        val shown = binding.scoreBubbleTv.text.toString().toInt()
        assertTrue("score $shown", shown in 1..99)
        val upload = activity.viewModel.rhythmUpload.value as Result.Success
        assertEquals(shown, upload.data.betterScore!!.score.toInt())
        // The score sheet that follows shows the round's score, and its player once the round's log (asked for as "r" and the log id) loaded.
        val sheet = activity.supportFragmentManager.findFragmentByTag("changeTone")!!.requireView()
        runClockUntil { sheet.showing("Lin Xiao") != null }
        assertTrue(sheet.showing("Lin Xiao") != null)
        assertEquals(shown, sheet.findViewById<TextView>(R.id.score_tv).text.toString().toFloat().toInt())
        // "Play again" counts down and plays a new round, which is uploaded and ends on its own score sheet.
        val first = activity.viewModel.rhythmUpload.value
        touchOnScreen(sheet.showing("Play again")!!)
        playRound(activity) {}
        assertTrue(activity.viewModel.rhythmUpload.value !== first)
        val again = activity.supportFragmentManager.findFragmentByTag("changeTone")!!
        runClockUntil { again.view?.isShown == true }
        // Closed, the sheet lets its replay go (it would play on into the next test).
        touchOnScreen(again.requireView().findViewById(R.id.close_iv))
        runClockUntil { activity.supportFragmentManager.findFragmentByTag("changeTone") == null }
    }

    /** Notes played before the phone hid the screen (its surface gone, the notes laid out anew when it shows again) are drawn again. */
    @Test
    fun notesPlayedBeforeTheScreenWasHiddenAreDrawnAgain() {
        val view = open().binding.rhythmPlayerView.getChildAt(0) as RhythmSequenceView
        view.surfaceChanged(view.holder, PixelFormat.TRANSLUCENT, view.width, view.height)
        runClockUntil { view.ready && !view.notes.isNullOrEmpty() }
        view.notes.forEach { it.finished = true; it.pressedLevel = 95 }
        view.surfaceDestroyed(view.holder)
        view.surfaceChanged(view.holder, PixelFormat.TRANSLUCENT, view.width, view.height)
        runClockUntil { view.ready && view.notes.isNotEmpty() }
        assertTrue(view.notes.none { it.finished || it.pressedLevel != -1 })
    }

    /** The notes' drawing thread ends when the player lets its notes view go, and the view added again draws on a new one. */
    @Test
    fun theNotesDrawingThreadEndsWithItsView() {
        val player = open().binding.rhythmPlayerView
        val view = player.getChildAt(0) as RhythmSequenceView
        val thread = view.renderThread
        player.removeAllViews()
        thread.join(5_000)
        assertFalse(thread.isAlive)
        player.addView(view)
        assertTrue(view.renderThread.isAlive)
    }

    /** On the pad with a drum connected, the Start row lies at the drum icon's height: a touch on the icon opens the drum's settings. */
    @Test
    @Config(qualifiers = "w1280dp-h800dp-land")
    fun onThePadTheDrumIconOpensTheDrumsSettings() {
        connectDrum()
        val activity = open()
        // Its upper part, where the Start row reaches down over it.
        touchOnScreen(activity.binding.ivConnectDrum, y = activity.binding.ivConnectDrum.height / 4f)
        assertEquals(PianoSettingActivity::class.java.name, nextStartedActivity()?.component?.className)
    }

    @Test
    fun aPlayerChosenOnTheThemeScreenBacksTheRhythm() {
        val activity = open()
        activity.binding.themeRhythmInfoRl.performClick()
        // The screens started on the way here (the chooser, this one) come first in the list of started screens.
        var started: ShadowActivity.IntentForResult? = null
        runClockUntil {
            started = shadowOf(activity).nextStartedActivityForResult?.takeIf { it.intent.component?.className == ChoicesRhythmUserThemeActivity::class.java.name }
            started != null
        }
        // The theme screen lists the sheet's best players; picking one returns its log id.
        val pick = (SheetViewModel().apply { playTop5("2", 0) }.getPlaySingUser().await() as Result.Success).data.ranks[0]
        shadowOf(activity).receiveResult(started!!.intent, Activity.RESULT_OK, Intent().putExtra("logId", pick.log_id))
        runClockUntil { activity.binding.nickNameTv.text.isNotEmpty() }
        assertEquals(pick.nickname, activity.binding.nickNameTv.text.toString())
    }

    /** A tone the app has no demo of for its own (the backend's "bongos") previews the first one's beat, and its row stops showing playing at its end. */
    @Test
    fun aTonesPreviewPlaysAndEnds() {
        val activity = open()
        activity.binding.toneTv.performClick()
        var started: ShadowActivity.IntentForResult? = null
        runClockUntil {
            started = shadowOf(activity).nextStartedActivityForResult?.takeIf { it.intent.component?.className == ChoicesRhythmToneActivity::class.java.name }
            started != null
        }
        val chooser = Robolectric.buildActivity(ChoicesRhythmToneActivity::class.java, started!!.intent).setup().get()
        idleUntil { chooser.binding.toneList.findViewHolderForAdapterPosition(1) != null }
        val bongos = (chooser.binding.toneList.adapter as RhythmToneListAdapter).items[1]
        assertEquals("bongos", bongos.filename)
        assertEquals(480, bongos.timebase)
        chooser.binding.toneList.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.listen_iv).performClick()
        assertTrue(bongos.playing)
        runClockUntil { !bongos.playing }
        assertFalse(bongos.playing)
    }
}
