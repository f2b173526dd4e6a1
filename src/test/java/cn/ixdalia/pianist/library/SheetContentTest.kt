package cn.ixdalia.pianist.library

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import cn.ixdalia.pianist.model.SheetViewModel
import cn.ixdalia.pianist.model.UserViewModel
import cn.ixdalia.pianist.pojo.Result
import cn.ixdalia.pianist.testing.Backend
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import cn.ixdalia.pianist.testing.await
import cn.ixdalia.pianist.testing.signIn

/** Searching, collecting, requesting and uploading sheets, as the library screens call SheetViewModel. */
@RunWith(RobolectricTestRunner::class)
class SheetContentTest {
    @get:Rule
    val backend = Backend()
    private val users = UserViewModel()
    private val sheets = SheetViewModel()

    @Before
    fun setUp() {
        users.logoutDb()
        signIn()
    }

    @Test
    fun searchFindsTheMatchingSheetsAndNoneForAnUnknownWord() {
        val found = await(sheets.searchResult2) { sheets.search("little") } as Result.Success
        assertEquals(listOf("Mary Had a Little Lamb", "Twinkle, Twinkle, Little Star"), found.data.sheets!!.map { it.title }.sorted())

        val none = await(sheets.searchResult2) { sheets.search("zzzz") } as Result.Success
        assertTrue(none.data.sheets.isNullOrEmpty())
    }

    @Test
    fun aCollectedSheetIsListedAmongTheCollectedSheets() {
        assertTrue(await(sheets.collectResult) { sheets.collectSheet("3") } is Result.Success)

        val collected = await(sheets.collected) { sheets.collectedSheets(1, 20) } as Result.Success
        assertEquals(listOf(3), collected.data.items.map { it.id })
    }

    @Test
    fun aRequestedSheetIsOpenForVotes() {
        // ApplySheetActivity sends the name, the composer and the note.
        assertTrue(await(sheets.sheetApply) { sheets.applySheet("Moonlight Sonata", "L. van Beethoven", "", 0) } is Result.Success)

        val voting = await(sheets.votingEdit) { sheets.votingSheets(1, 20) } as Result.Success
        assertTrue(voting.data.list!!.any { it.title == "Moonlight Sonata" })
    }

    @Test
    fun anUploadedMidiFileIsAmongMyUploads() {
        backend.server.grantVip("13800000001", 30)
        val midi = File(ApplicationProvider.getApplicationContext<Context>().cacheDir, "two-notes.mid").apply {
            val track = byteArrayOf(0, 0x90.toByte(), 60, 64, 0x60, 0x80.toByte(), 60, 64,
                0, 0x90.toByte(), 64, 64, 0x60, 0x80.toByte(), 64, 64, 0, 0xFF.toByte(), 0x2F, 0)
            writeBytes("MThd".toByteArray() + byteArrayOf(0, 0, 0, 6, 0, 0, 0, 1, 1, 0xE0.toByte()) +
                "MTrk".toByteArray() + byteArrayOf(0, 0, 0, track.size.toByte()) + track)
        }
        assertTrue(await(sheets.uploadSheet) { sheets.commitSheetByUser(midi, null, "Two Notes", "Test", null) } is Result.Success)

        val mine = await(sheets.sheetUploadList) { sheets.loadUserUploadSheetList(1, 20) } as Result.Success
        assertEquals(listOf("Two Notes"), mine.data.uploadLogs.map { it.title })
    }
}
