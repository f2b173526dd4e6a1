/*
 * Calls the user, sheet and voice repositories against the Backend rule, checking that answers
 * come back as Result.Success with parsed data and that refusals come back as Result.Error
 * carrying the server's code. Each test runs its suspend calls inside runBlocking. The stave test
 * logs in and stores the user first, so the upload and the query after it run as that user.
 */
package cn.ixdalia.pianist.repository

import app.log.AesCipher
import app.repository.PianistRepository
import app.repository.UserRepository
import app.repository.VoiceRepository
import cn.ixdalia.pianist.pojo.Result
import cn.ixdalia.pianist.testing.Backend
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The repositories reach the backend stand-in through Retrofit and parse its answers into the pojos. */
@RunWith(RobolectricTestRunner::class)
class RepositoryBackendTest {
    @get:Rule
    val backend = Backend()

    @Test
    fun phoneLoginGivesTheUserAndItsToken() = runBlocking {
        val result = UserRepository.loginPhone("13800000001", "pianist123", "86")
        // The cast throws if the login returned an error, which fails the test.
        val user = (result as Result.Success).data
        assertEquals("Lin Xiao", user.nickname)
        assertTrue(user.token.isNotEmpty())
    }

    @Test
    fun wrongPasswordIsAnErrorWithTheServersCode() = runBlocking {
        val result = UserRepository.loginPhone("13800000001", "wrong", "86")
        // The server's error code is carried unchanged into Result.Error.code.
        assertEquals(10002, (result as Result.Error).code)
    }

    @Test
    fun sheetDetailsAreParsedAndAnUnknownSheetIsAnError() = runBlocking {
        val sheet = (PianistRepository.sheetDetails("3") as Result.Success).data
        assertEquals("Ode to Joy", sheet.title)
        // An unknown sheet id gives an error rather than an empty Success.
        assertEquals(40004, (PianistRepository.sheetDetails("999") as Result.Error).code)
    }

    @Test
    fun aStaveScoreUploadedIsTheBestTheStavePlayerShows() = runBlocking {
        // Storing the logged-in user before the upload makes the upload and the stave query run as
        // that user.
        UserRepository.setLoginUser((UserRepository.loginPhone("13800000001", "pianist123", "86") as Result.Success).data)
        assertTrue(PianistRepository.uploadStavePlayLog("3", "", 0, 99.5f, 60) is Result.Success)
        val stave = (PianistRepository.stavePlay("", "3", 0, "stave") as Result.Success).data
        // The uploaded score, 99.5, is what stavePlay returns as the best score.
        assertEquals(99.5, stave.score, 0.01)
        // The stave is read as SheetStageFragment reads it: the app's cipher opens a MusicXML score of the sheet's 40 notes.
        val xml = AesCipher.decrypt(stave.stave)
        assertTrue(xml.startsWith("<?xml") && "<score-partwise" in xml)
        // Counts the pitch elements as the number of notes.
        assertEquals(40, Regex("<pitch>").findAll(xml).count())
    }

    @Test
    fun aSpokenSheetTitleIsPlayedAndOpened() = runBlocking {
        val keys = (VoiceRepository.getActionList(1, 0) as Result.Success).data.map { it.key }
        // The action list for these arguments includes play and leaves out lights.
        assertTrue("play" in keys && "lights" !in keys)
        val answer = (VoiceRepository.ask("Play Ode to Joy", "", "1", "0") as Result.Success).data
        assertEquals("Ode to Joy", answer.keyWord)
        assertEquals("pianoabc://Player?id=3", answer.actions.last().content.route)
        // A request that cannot be served still succeeds, with supportable set to 0.
        assertEquals(0, (VoiceRepository.ask("", "scale", "0", "0") as Result.Success).data.supportable)
    }
}
