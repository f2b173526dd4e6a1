package cn.ixdalia.pianist.library

import android.content.Context
import app.dialog.ModifyEditCommitDialog
import app.dialog.StartEditSheetDialog
import org.robolectric.shadows.ShadowDialog
import android.os.SystemClock
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.activity.EditSheetFingerActivity
import cn.ixdalia.pianist.activity.SheetEditHistoryActivity
import cn.ixdalia.pianist.activity.VotingListActivity
import cn.ixdalia.pianist.adapter.EditLogListAdapter
import cn.ixdalia.pianist.adapter.VotingListAdapter
import app.log.AesCipher
import cn.ixdalia.pianist.db.entity.EventNoteInfoEntity
import cn.ixdalia.pianist.midi.entity.PlayHand
import cn.ixdalia.pianist.model.SheetViewModel
import cn.ixdalia.pianist.model.UserViewModel
import cn.ixdalia.pianist.pojo.EditSheetEvent
import cn.ixdalia.pianist.pojo.Result
import cn.ixdalia.pianist.pp.player.FingerEditPlayerView
import cn.ixdalia.pianist.testing.Backend
import org.json.JSONArray
import org.json.JSONObject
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
import android.os.Looper
import java.time.Duration
import render.NoteState
import cn.ixdalia.pianist.testing.await
import cn.ixdalia.pianist.testing.idleUntil
import cn.ixdalia.pianist.testing.nextStartedActivity
import cn.ixdalia.pianist.testing.signIn

/** Marking fingers on a sheet's notes, keeping them as a draft and submitting, as EditSheetFingerActivity does. */
@RunWith(RobolectricTestRunner::class)
class FingerEditTest {
    @get:Rule
    val server = Backend()
    private val users = UserViewModel()
    private val sheets = SheetViewModel()
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private lateinit var userId: String

    @Before
    fun setUp() {
        users.logoutDb()
        userId = signIn().id
    }

    /** The editor's player, laid out 880 x 1600 with the sheet's events. */
    private fun player(events: List<EditSheetEvent>, timebase: Int) = FingerEditPlayerView(context).apply {
        isEditorMode = true
        setEvents(events, timebase)
        layout(0, 0, 880, 1600)
    }

    /** Taps [event]'s block and returns the note the player hands to the screen. */
    private fun FingerEditPlayerView.tap(event: EditSheetEvent, notes: List<EditSheetEvent>, timebase: Int): NoteState {
        var picked: NoteState? = null
        setOnNoteSelectedListener { picked = it }
        val low = notes.minOf { it.note }
        val laneWidth = 880f / (notes.maxOf { it.note } - low + 1)
        val y = 1600 - event.tick * 1600f / (timebase * 8f) - 2
        val t = SystemClock.uptimeMillis()
        onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, (event.note - low + 0.5f) * laneWidth, y, 0))
        return picked!!
    }

    /** Taps "Ode to Joy" in the voting list (the sheets open for fingering) and returns the editor it opens. */
    private fun openEditorFromVotingList(): EditSheetFingerActivity {
        val screen = Robolectric.buildActivity(VotingListActivity::class.java).setup().get()
        fun list() = screen.findViewById<RecyclerView>(R.id.voting_rv)
        fun position() = (list()?.adapter as? VotingListAdapter)?.items?.indexOfFirst { it.canEdit && it.title == "Ode to Joy" } ?: -1
        idleUntil { position() >= 0 }
        list().scrollToPosition(position())
        idleUntil { list().findViewHolderForAdapterPosition(position()) != null }
        list().findViewHolderForAdapterPosition(position())!!.itemView.performClick()
        val opened = nextStartedActivity()
        assertEquals(EditSheetFingerActivity::class.java.name, opened!!.component!!.className)
        return Robolectric.buildActivity(EditSheetFingerActivity::class.java, opened).setup().get()
    }

    @Test
    fun markedFingersStayAsADraftAndAreSubmitted() {
        // The user reaches the editor from the voting list; "start editing", confirmed in its dialog, takes the edit and gets the sheet's notes.
        val editor = openEditorFromVotingList()
        val staffId = editor.staffId
        editor.binding.startEditTv.performClick()
        val dialog = ShadowDialog.getLatestDialog() as StartEditSheetDialog
        val details = (await(editor.viewModel.sheetEditDetails) { dialog.binding.startEditTv.performClick() } as Result.Success).data
        assertEquals(android.view.View.VISIBLE, editor.binding.editProgressLl.visibility)
        val sheet = details.sheet!!
        val notes = details.events.filter { it.type == "note" }
        val view = player(details.events, sheet.timebase)
        view.setOnNoteMarkedListener { _, note ->
            sheets.saveEventNoteInfo(EventNoteInfoEntity(userId, staffId, sheet.id, note.getPosition(), note.getNote(), note.getFinger(), note.getHand()!!.ordinal))
        }
        // Left thumb on the first note (finger 1), right middle finger on the second (3 + 5).
        listOf(notes[0] to (1 to PlayHand.left), notes[1] to (8 to PlayHand.right)).forEach { (event, mark) ->
            view.tap(event, notes, sheet.timebase).apply { setIndex(mark.first); setHand(mark.second); view.highlightNote(this) }
        }
        assertEquals(2, view.markedNoteList.size)

        // Leave and come back: the draft kept on the device puts the marks back.
        val again = player(details.events, sheet.timebase)
        var draft: List<EventNoteInfoEntity> = emptyList()
        val end = System.currentTimeMillis() + 10_000
        while (draft.size < 2 && System.currentTimeMillis() < end) draft = await(sheets.eventNoteList) { sheets.clearEditState(staffId, userId) }
        again.setEditedNoteList(draft)
        assertEquals(listOf(1 to PlayHand.left, 8 to PlayHand.right), again.markedNoteList.map { it.getFinger() to it.getHand() })

        // Submit as the screen does: the marked notes, encrypted.
        val raw = JSONArray()
        again.markedNoteList.forEach { raw.put(JSONObject().put("type", "note").put("note", it.getNote()).put("ef", it.getFinger())) }
        val content = AesCipher.encrypt(JSONObject().put("sheet_id", sheet.id).put("finger_note_count", 2).put("raw", raw).toString())
        assertTrue(await(sheets.logResult) { sheets.submitEdit(sheet.id, content) } is Result.Success)

        val log = (await(sheets.editLog) { sheets.editLogs(1, 20) } as Result.Success).data.logs.single()
        assertEquals(2, log.marked_note)
        assertEquals(2, log.edit_status) // submitted, waiting for review
    }

    @Test
    fun anEditWithOnlyLeftHandFingersIsBuiltForSubmitting() {
        // The user takes the edit and marks one note with the left thumb only, then submits.
        val editor = openEditorFromVotingList()
        editor.binding.startEditTv.performClick()
        val dialog = ShadowDialog.getLatestDialog() as StartEditSheetDialog
        val details = (await(editor.viewModel.sheetEditDetails) { dialog.binding.startEditTv.performClick() } as Result.Success).data
        val first = details.events.indexOfFirst { it.type == "note" }
        editor.binding.editPlayerView.setEditedNoteList(listOf(
            EventNoteInfoEntity(userId, editor.staffId, details.sheet!!.id, first, details.events[first].note, 1, PlayHand.left.ordinal)))
        assertEquals(1, editor.binding.editPlayerView.markedNoteList.size)
        assertTrue(editor.buildEditDataJson().isNotEmpty())
    }

    @Test
    fun closingTheEditorDuringATestPlayEndsIt() {
        // One C4 marked for the left thumb. Like the editor, the screen restarts a test play when it stops, and releases the player as it closes.
        val view = player(listOf(EditSheetEvent(480, 1, 60, 0, 0, "note", 0, 90)), 480)
        var restarts = 0
        view.setOnPlayStop { restarts++; view.startPractice(PlayHand.left) }
        view.startPractice(PlayHand.left)
        view.release()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(0, restarts)
    }

    @Test
    fun anAcceptedEditIsRevisedFromTheHistory() {
        // The user takes and submits an edit of C Major Scale with every note marked (right thumb), as the editor sends it.
        val notes = (await(sheets.sheetEditDetails) { sheets.beginEditStaff("1", 1) } as Result.Success).data.events
        val raw = JSONArray()
        notes.forEach { raw.put(JSONObject().put("type", "note").put("note", it.note).put("tick", it.tick).put("ef", 6)) }
        val content = AesCipher.encrypt(JSONObject().put("sheet_id", "1").put("finger_note_count", notes.size).put("raw", raw).toString())
        assertTrue(await(sheets.logResult) { sheets.submitEdit("1", content) } is Result.Success)
        // The library's editors accept it, with 5 days of VIP.
        server.server.endEditReview("13800000001", 1, 1, 5)

        // The history's row offers "Revise", which opens the editor with the marks that were sent.
        val history = Robolectric.buildActivity(SheetEditHistoryActivity::class.java).setup().get()
        val list = history.findViewById<RecyclerView>(R.id.edit_rv)
        idleUntil { (list.adapter as EditLogListAdapter).items.isNotEmpty() && list.findViewHolderForAdapterPosition(0) != null }
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals(android.view.View.VISIBLE, row.findViewById<android.view.View>(R.id.revise_ll).visibility)
        assertFalse(row.findViewById<android.view.View>(R.id.progress_ll).isShown)
        row.findViewById<android.view.View>(R.id.revise_tv).performClick()
        val editor = Robolectric.buildActivity(EditSheetFingerActivity::class.java, nextStartedActivity()).setup().get()
        idleUntil { editor.binding.editSaveTv.text.toString() == context.getString(R.string.edit_submit) }
        val marks = editor.binding.editPlayerView.markedNoteList
        assertEquals(List(notes.size) { 6 }, marks.map { it.getFinger() })

        // The first note changes to the right index finger; the revise dialog's "Submit" sends the revision.
        marks[0].setIndex(7)
        editor.binding.editSaveTv.performClick()
        val dialog = ShadowDialog.getLatestDialog() as ModifyEditCommitDialog
        assertTrue(await(editor.viewModel.operationResult2) { dialog.binding.editCommitTv.performClick() } is Result.Success)
        val sent = (await(sheets.sheetEditDetailsJ) { sheets.getModifyEditDetails("1") } as Result.Success).data.events
        assertEquals(listOf(7) + List(notes.size - 1) { 6 }, sent.map { it.ef })
        val log = (await(sheets.editLog) { sheets.editLogs(1, 20) } as Result.Success).data.logs.single()
        assertEquals("Submitted", log.status_title) // in review again
    }
}
