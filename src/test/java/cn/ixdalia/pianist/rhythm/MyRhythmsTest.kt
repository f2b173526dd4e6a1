package cn.ixdalia.pianist.rhythm

import android.content.Intent
import android.graphics.Rect
import android.graphics.drawable.AnimationDrawable
import android.util.Base64
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import cn.ixdalia.pianist.R
import android.widget.ImageView
import android.widget.TextView
import cn.ixdalia.pianist.activity.ChoicesRhythmActivity
import cn.ixdalia.pianist.activity.MyRhythmCreateActivity
import cn.ixdalia.pianist.activity.RhythmCreateActivity
import cn.ixdalia.pianist.activity.RhythmCreateReplayActivity
import cn.ixdalia.pianist.activity.RhythmCreateTryActivity
import cn.ixdalia.pianist.adapter.RhythmCreateListAdapter
import cn.ixdalia.pianist.adapter.RhythmCreateUnpublishedListAdapter
import cn.ixdalia.pianist.adapter.SheetRhythmAdapter
import cn.ixdalia.pianist.fragment.RhythmListFragment
import cn.ixdalia.pianist.midi.RhythmMidiPlayer
import cn.ixdalia.pianist.midi.entity.MidiEvent
import cn.ixdalia.pianist.model.SheetViewModel
import cn.ixdalia.pianist.pojo.Result
import cn.ixdalia.pianist.pp.player.GLRhythmPlayerView
import cn.ixdalia.pianist.pp.player.RhythmEditPlayerView
import cn.ixdalia.pianist.testing.Backend
import cn.ixdalia.pianist.testing.idleUntil
import cn.ixdalia.pianist.testing.runClockUntil
import cn.ixdalia.pianist.testing.nextStartedActivity
import cn.ixdalia.pianist.testing.showing
import cn.ixdalia.pianist.testing.touchOnScreen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import cn.ixdalia.pianist.testing.signIn
import cn.ixdalia.pianist.testing.sequencerLoopers
import app.dialog.RhythmCommentDialog
import app.dialog.RhythmPublishDialog
import app.log.PreferenceStore
import app.practice.PracticeRecorder
import cn.ixdalia.pianist.pp.entity.PracticeConfig
import cn.ixdalia.pianist.pp.entity.PracticeEntry
import cn.ixdalia.pianist.pp.entity.Sheet
import android.os.Looper.getMainLooper
import android.os.Vibrator
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** A rhythm made on the create screen: tried as a draft, and published into "my rhythms", where its replay plays and takes likes. */
@RunWith(RobolectricTestRunner::class)
class MyRhythmsTest {
    @get:Rule
    val server = Backend()

    // The JSON RhythmCreateActivity builds for a try or a publish: the sheet id and the drum notes.
    private val json = """{"id":"6","raw":"[{\"velocity\":120,\"duration\":240,\"type\":\"note\",\"note\":52,\"tick\":0},""" +
            """{\"velocity\":120,\"duration\":240,\"type\":\"note\",\"note\":53,\"tick\":480}]","accent_list":"0","meta_rhythm_ids":""}"""

    /** The create screen for Jingle Bells (sheet 6), once its grid and its player's audition are ready. */
    private fun openCreate(): RhythmCreateActivity {
        val intent = Intent(ApplicationProvider.getApplicationContext(), RhythmCreateActivity::class.java).putExtra("sheetId", 6)
        val create = Robolectric.buildActivity(RhythmCreateActivity::class.java, intent).setup().get()
        val grid = create.findViewById<RecyclerView>(R.id.recycler_rhythm_create)
        runClockUntil { (grid.adapter?.itemCount ?: 0) > 0 && create.findViewById<RhythmEditPlayerView>(R.id.player_view_rhythm_create).isAuditionReady() }
        return create
    }

    @Test
    @Config(qualifiers = "w390dp-h844dp-port")
    fun aTakeStartsAtTheRecordButtonItShowsAndFillsAStepFromTheGrid() {
        signIn()
        val create = openCreate()
        val grid = create.findViewById<RecyclerView>(R.id.recycler_rhythm_create)
        // The record button shows its art; the try button waits for a full take.
        val record = create.findViewById<ImageView>(R.id.iv_rhythm_create_delete)
        assertNotNull(record.drawable)
        assertEquals(View.GONE, create.findViewById<View>(R.id.iv_rhythm_create_try).visibility)
        touchOnScreen(record)
        touchOnScreen(grid.findViewHolderForAdapterPosition(0)!!.itemView, y = 10f)
        assertTrue(create.findViewById<TextView>(R.id.tv_rhythm_create_percent).text.toString() !in listOf("", "0%"))
    }

    @Test
    @Config(qualifiers = "w390dp-h844dp-port")
    fun aFullTakesSaveOffersToPublishOnADialogOfItsOwnBackgroundAndWidth() {
        signIn()
        val create = openCreate()
        val grid = create.findViewById<RecyclerView>(R.id.recycler_rhythm_create)
        touchOnScreen(create.findViewById(R.id.iv_rhythm_create_delete))
        val percent = create.findViewById<TextView>(R.id.tv_rhythm_create_percent)
        repeat(20) { if (percent.text.toString() != "100%") touchOnScreen(grid.findViewHolderForAdapterPosition(0)!!.itemView, y = 10f) }
        touchOnScreen(create.findViewById(R.id.tv_save_rhythm_create))
        // The publish dialog draws on the app's dialog background, as wide as the app's other dialogs.
        val publish = ShadowDialog.getLatestDialog() as RhythmPublishDialog
        val root = publish.binding.root
        assertTrue("${root.width} px, ${root.background}", root.background != null && root.width >= 340 * create.resources.displayMetrics.density)
    }

    @Test
    @Config(qualifiers = "w390dp-h844dp-port")
    fun aPublishedTakeKeepsItsStepsUnderThePublishKey() {
        signIn()
        val create = openCreate()
        val grid = create.findViewById<RecyclerView>(R.id.recycler_rhythm_create)
        touchOnScreen(create.findViewById(R.id.iv_rhythm_create_delete))
        val percent = create.findViewById<TextView>(R.id.tv_rhythm_create_percent)
        repeat(20) { if (percent.text.toString() != "100%") touchOnScreen(grid.findViewHolderForAdapterPosition(0)!!.itemView, y = 10f) }
        touchOnScreen(create.findViewById(R.id.tv_save_rhythm_create))
        (ShadowDialog.getLatestDialog() as RhythmPublishDialog).binding.confirmTv.performClick()
        // Once published, the take's steps are kept under the sheet's "publish" key, from which taking it back restores them.
        idleUntil { "6" in PreferenceStore.getInstance().get("rhythm_create_list_published", "").toString().split(",") }
        assertTrue(PreferenceStore.getInstance().get("rhythm_create_record6publish", "").toString().isNotEmpty())
    }

    @Test
    @Config(qualifiers = "w390dp-h844dp-port")
    fun aTilesChangeIconOpensThePatternListWhoseChoiceReplacesTheTile() {
        signIn()
        val create = openCreate()
        fun tile() = create.findViewById<RecyclerView>(R.id.recycler_rhythm_create).findViewHolderForAdapterPosition(0)!!.itemView
        val tile = tile()
        // The tile shows its listen button, and its change icon opens the list of patterns.
        assertNotNull(tile.findViewById<ImageView>(R.id.iv_rhythm_listen).drawable)
        touchOnScreen(tile.findViewById(R.id.iv_rhythm_change))
        val list = create.supportFragmentManager.findFragmentByTag("rhythmList") as RhythmListFragment
        // The second pattern's choose mark lies below its notes: the list is scrolled to it, as a finger would.
        val rows = list.binds.rhythmRv
        rows.scrollToPosition(1)
        shadowOf(getMainLooper()).idle()
        val row = rows.findViewHolderForAdapterPosition(1)!!.itemView
        val choose = row.findViewById<View>(R.id.iv_rhythm_choose)
        rows.scrollBy(0, IntArray(2).also { choose.getLocationInWindow(it) }[1] - IntArray(2).also { rows.getLocationInWindow(it) }[1])
        shadowOf(getMainLooper()).idle()
        val chosen = row.findViewById<TextView>(R.id.title_tv).text.toString()
        assertTrue(chosen != tile.findViewById<TextView>(R.id.title_tv).text.toString())
        touchOnScreen(choose)
        touchOnScreen(list.binds.confirmBtn)
        assertEquals(chosen, tile().findViewById<TextView>(R.id.title_tv).text.toString())
        // Tile B has that pattern too: opened again, the list shows its row's letters A and B, each whole within the row.
        touchOnScreen(tile().findViewById(R.id.iv_rhythm_change))
        list.binds.rhythmRv.scrollToPosition(1)
        shadowOf(getMainLooper()).idle()
        val letters = list.binds.rhythmRv.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<RecyclerView>(R.id.recycler_letter)
        val shown = (0 until letters.childCount).map { letters.getChildAt(it).findViewById<ViewGroup>(R.id.ll_letter).getChildAt(0) as TextView }
        assertEquals(listOf("A", "B"), shown.map { it.text.toString() })
        for (letter in shown) assertTrue(Rect().let { letter.getGlobalVisibleRect(it) && it.width() == letter.width && letter.width > 0 })
        // The choice changed the tile, not a row: the list still holds every pattern once.
        val again = list.binds.rhythmRv
        val titles = (0 until again.adapter!!.itemCount).map { again.scrollToPosition(it); shadowOf(getMainLooper()).idle(); again.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.title_tv).text.toString() }
        assertEquals(titles.distinct(), titles)
    }

    @Test
    @Config(qualifiers = "w800dp-h1280dp-port")
    fun onThePadTheCreateScreenShowsAllFivePatternsAndATakeFromDAndEFillsUp() {
        signIn()
        // On the pad (upright, as the screen asks) the line lies above the start row, which lies below the player.
        val create = openCreate()
        val grid = create.findViewById<RecyclerView>(R.id.recycler_rhythm_create)
        // Each of the five tiles shows, whole and on screen, its letter, name, listen and change.
        val tiles = (0 until 5).map { grid.findViewHolderForAdapterPosition(it)?.itemView ?: throw AssertionError("tile $it is not laid out") }
        for (tile in tiles) for (id in listOf(R.id.tv_title_letter, R.id.title_tv, R.id.iv_rhythm_listen, R.id.iv_rhythm_change)) {
            val view = tile.findViewById<View>(id)
            val shown = Rect().takeIf { view.isShown && view.getGlobalVisibleRect(it) }
            assertTrue("${create.resources.getResourceEntryName(id)} of ${tile.findViewById<TextView>(R.id.title_tv).text}: $shown of ${view.width}x${view.height}",
                shown?.width() == view.width && shown.height() == view.height && (view !is ImageView || view.drawable != null))
        }
        // A take from D and E fills up, and its try button, where it shows, opens the take on the try screen.
        touchOnScreen(create.findViewById(R.id.iv_rhythm_create_delete))
        val percent = create.findViewById<TextView>(R.id.tv_rhythm_create_percent)
        repeat(20) { if (percent.text.toString() != "100%") touchOnScreen(tiles[3 + it % 2], y = 10f) }
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2))
        touchOnScreen(create.findViewById(R.id.iv_rhythm_create_try))
        assertEquals(RhythmCreateTryActivity::class.java.name, nextStartedActivity()!!.component!!.className)
    }

    @Test
    fun anEntryLoadedForListeningIsReadyOnceItsPlayPauses() {
        // Two drum notes (52, then 53 480 ticks later) at 120 bpm, loaded to be listened to (category 1): a player, no practice.
        val records = byteArrayOf(0, 0, 0, 0, 0, 0x07, 0xA1.toByte(), 0x20,
            52, 0, 0, 0, 120, 0x16, 0x01, 0xE0.toByte(), 53, 0, 0x01, 0xE0.toByte(), 120, 0x16, 0x01, 0xE0.toByte(), 0x7F)
        val view = RhythmEditPlayerView(ApplicationProvider.getApplicationContext())
        view.setSheetInfo(Sheet().apply { raw = Base64.encodeToString(PracticeRecorder.zigzagEncode(records, 3), Base64.DEFAULT); timebase = 480; tempo = 500000 })
        view.loadPracticeEntry(PracticeEntry().apply { performCategory = 1; stack = arrayOf(PracticeConfig()); endTick = 960 }, false)
        assertFalse(view.isAuditionReady())
        view.pausePlayback()
        assertTrue(view.isAuditionReady())
    }

    @Test
    fun aDraftOpensOnTheTryScreen() {
        signIn()
        // As the create screen's try button opens it: the draft's JSON in Base64, type "0".
        val intent = Intent(ApplicationProvider.getApplicationContext(), RhythmCreateTryActivity::class.java)
            .putExtra("playId", "6").putExtra("type", "0").putExtra("json", Base64.encodeToString(json.toByteArray(), Base64.DEFAULT))
        val activity = Robolectric.buildActivity(RhythmCreateTryActivity::class.java, intent).setup().get()
        val title = activity.findViewById<TextView>(R.id.title_tv)
        idleUntil { title.text.isNotEmpty() }
        assertEquals("Jingle Bells", title.text.toString())
    }

    @Test
    @Config(qualifiers = "w390dp-h844dp-port")
    fun aRoundOnTheTryScreensPadsEndsOnTheRatingDialog() {
        signIn()
        // As a published rhythm's replay opens it: its rhythm, type "1".
        val intent = Intent(ApplicationProvider.getApplicationContext(), RhythmCreateTryActivity::class.java)
            .putExtra("playId", "4").putExtra("id", "4").putExtra("type", "1")
        val activity = Robolectric.buildActivity(RhythmCreateTryActivity::class.java, intent).setup().get()
        // The notes' line is on the screen, over the drum board at its bottom.
        val line = IntArray(2).also { activity.findViewById<View>(R.id.play_baseline_low_left_view).getLocationInWindow(it) }[1]
        val pads = IntArray(2).also { activity.findViewById<View>(R.id.bottom_drum_rl).getLocationInWindow(it) }[1]
        assertTrue("line at $line, pads at $pads", line in pads until activity.window.decorView.height)
        // Each drum note's pad (accompaniment notes carry release velocity 13) is touched where it shows as the note reaches the line:
        // the clock plus the line's lead of 25 dp and 300 ms, as flashNextNote counts it. The low pad takes note 55, the high one 52.
        // The round then ends on the rating dialog.
        val player = activity.findViewById<GLRhythmPlayerView>(R.id.rhythm_player_view)
        val lead = (25 * activity.resources.displayMetrics.density).toLong() + 300
        val touched = mutableSetOf<MidiEvent>()
        val end = System.currentTimeMillis() + 60_000
        while (ShadowDialog.getLatestDialog()?.isShowing != true && System.currentTimeMillis() < end) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(20))
            sequencerLoopers().forEach { it.idle() }
            player.getRhythmMidiEvents().orEmpty()
                .filter { it.noteMessage != null && it.noteMessage.releaseVelocity.toInt() != 13 && it.timestamp <= player.lastSequenceTime + lead && touched.add(it) }
                .forEach { touchOnScreen(activity.findViewById(if (it.noteMessage.note.toInt() == 55) R.id.rhythm_low_wb else R.id.rhythm_high_wb), y = 10f) }
            Thread.sleep(5)
        }
        assertTrue(ShadowDialog.getLatestDialog() is RhythmCommentDialog)
        // Hits were scored: a good one vibrates the phone.
        assertTrue(shadowOf(activity.getSystemService(Vibrator::class.java)).milliseconds > 0)
    }

    @Test
    @Config(qualifiers = "w390dp-h844dp-port")
    fun aPublishedRhythmShowsInMyRhythmsAndTheSheetsRhythmList() {
        signIn()
        val sheets = SheetViewModel()
        sheets.clientUploadRhythmCreate(Base64.encodeToString(json.toByteArray(), Base64.DEFAULT))
        idleUntil { sheets.getRhythmResult2().value != null }
        assertTrue(sheets.getRhythmResult2().value is Result.Success)

        val intent = Intent(ApplicationProvider.getApplicationContext(), MyRhythmCreateActivity::class.java)
            .putExtra("type", "1")
        val activity = Robolectric.buildActivity(MyRhythmCreateActivity::class.java, intent).setup().get()
        idleUntil { (activity.findViewById<RecyclerView>(R.id.voting_rv)?.adapter?.itemCount ?: 0) > 0 }

        val adapter = activity.findViewById<RecyclerView>(R.id.voting_rv).adapter as RhythmCreateListAdapter
        assertEquals(1, adapter.itemCount)
        assertEquals(6, adapter.items[0].sheet_id)
        assertEquals(1, adapter.items[0].status)

        // Its row opens the replay: Play shows over the player, and the like counts are numbers that a dislike moves.
        fun openReplay(): RhythmCreateReplayActivity {
            activity.findViewById<RecyclerView>(R.id.voting_rv).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
            return Robolectric.buildActivity(RhythmCreateReplayActivity::class.java, nextStartedActivity()).setup().get()
                .also { r -> idleUntil { r.binding.tvGoodNum.text.isNotEmpty() } }
        }
        val replay = openReplay()
        assertEquals(listOf("0", "0"), listOf(replay.binding.tvBadNum.text.toString(), replay.binding.tvGoodNum.text.toString()))
        touchOnScreen(replay.binding.playIv)
        assertEquals(View.GONE, replay.binding.playIv.visibility)
        touchOnScreen(replay.binding.ivRhythmBad)
        idleUntil { replay.binding.tvBadNum.text.toString() == "1" }
        assertEquals(listOf("1", "0"), listOf(replay.binding.tvBadNum.text.toString(), replay.binding.tvGoodNum.text.toString()))
        // Opened again (now with the likes bar), a like takes the place of the dislike.
        val again = openReplay()
        touchOnScreen(again.binding.ivRhythmGood)
        idleUntil { again.binding.tvBadNum.text.toString() == "0" }
        assertEquals(listOf("0", "1"), listOf(again.binding.tvBadNum.text.toString(), again.binding.tvGoodNum.text.toString()))
        // Its try link, touched where it shows its words, opens the try screen.
        touchOnScreen(again.window.decorView.showing("Try the rhythm")!!)
        assertEquals(RhythmCreateTryActivity::class.java.name, nextStartedActivity()!!.component!!.className)

        // The sheet's rhythm list has it after the sheet's own two.
        val list = Robolectric.buildActivity(ChoicesRhythmActivity::class.java, Intent().putExtra("id", 6)).setup().get()
        idleUntil { list.sheetRhythmAdapter.itemCount > 0 }
        assertEquals(listOf(0, 0, 1), list.sheetRhythmAdapter.items.map { it.creater_type })
    }

    @Test
    @Config(qualifiers = "w390dp-h844dp-port")
    fun aRhythmPublishedInTheOldFormatShowsWithAHyphenInItsTitle() {
        signIn()
        // As an older version kept it: the description's fields joined by "-", the title holding one too.
        PreferenceStore.getInstance().put("rhythm_create_list_published", "6")
        PreferenceStore.getInstance().put("rhythm_sheet_desc_unpublished6publish", "cover.png-3-Jingle-Bells-40")
        val intent = Intent(ApplicationProvider.getApplicationContext(), MyRhythmCreateActivity::class.java).putExtra("type", "1")
        val activity = Robolectric.buildActivity(MyRhythmCreateActivity::class.java, intent).setup().get()
        idleUntil { (activity.findViewById<RecyclerView>(R.id.voting_rv)?.adapter?.itemCount ?: 0) > 0 }
        val row = (activity.findViewById<RecyclerView>(R.id.voting_rv).adapter as RhythmCreateListAdapter).items.single()
        assertEquals(listOf("cover.png", 3, "Jingle-Bells", 40), listOf(row.cover, row.difficulty, row.sheet_title, row.progress))
    }

    @Test
    @Config(qualifiers = "w390dp-h844dp-port")
    fun aDraftKeptInTheOldFormatShowsWithAHyphenInItsTitle() {
        signIn()
        PreferenceStore.getInstance().put("rhythm_create_list_unpublished", "6")
        PreferenceStore.getInstance().put("rhythm_sheet_desc_unpublished6", "cover.png-3-Jingle-Bells-40")
        val activity = Robolectric.buildActivity(MyRhythmCreateActivity::class.java).setup().get()
        idleUntil { (activity.findViewById<RecyclerView>(R.id.voting_rv_unpublished)?.adapter?.itemCount ?: 0) > 0 }
        val row = (activity.findViewById<RecyclerView>(R.id.voting_rv_unpublished).adapter as RhythmCreateUnpublishedListAdapter).items.single()
        assertEquals(listOf("cover.png", 3, "Jingle-Bells", 40), listOf(row.cover, row.difficulty, row.title, row.progress))
    }

    @Test
    @Config(qualifiers = "w390dp-h844dp-port")
    fun aDraftKeptInTheOldFormatOpensAtItsProgressWithAHyphenInItsTitle() {
        signIn()
        PreferenceStore.getInstance().put("rhythm_sheet_desc_unpublished6", "cover.png-3-Jingle-Bells-40")
        assertEquals("40%", openCreate().findViewById<TextView>(R.id.tv_rhythm_create_percent).text.toString())
    }

    @Test
    @Config(qualifiers = "w390dp-h844dp-port")
    fun aPatternRowsListenButtonShowsBeforeAnyPlayAndPlaysThePattern() {
        signIn()
        val create = openCreate()
        touchOnScreen(create.findViewById<RecyclerView>(R.id.recycler_rhythm_create).findViewHolderForAdapterPosition(0)!!.itemView.findViewById(R.id.iv_rhythm_change))
        val list = create.supportFragmentManager.findFragmentByTag("rhythmList") as RhythmListFragment
        // Before any preview the row's listen button shows its picture and says what it does.
        val listen = list.binds.rhythmRv.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<ImageView>(R.id.iv_rhythm_listen)
        assertNotNull(listen.drawable)
        assertEquals("Listen", listen.contentDescription)
        // Touched where it shows, it plays the pattern: the playing picture, the pattern's notes, then the resting picture again.
        touchOnScreen(listen)
        assertTrue(listen.drawable is AnimationDrawable)
        runClockUntil { RhythmMidiPlayer.shared().isPlaying }
        assertTrue(RhythmMidiPlayer.shared().isPlaying)
        runClockUntil { listen.drawable !is AnimationDrawable }
        assertTrue(listen.drawable !is AnimationDrawable)
    }
}
