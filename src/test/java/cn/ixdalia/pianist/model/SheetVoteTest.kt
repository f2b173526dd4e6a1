/*
 * Drives sheet requests and votes against the Backend rule. Users sign in, file requests through
 * PianistRepository.applySheet, and then vote through SheetViewModel or read what the screens
 * show. Each test starts from logoutDb, signs in on its own, and uses idleUntil to wait for
 * asynchronous answers.
 */
package cn.ixdalia.pianist.model

import android.view.KeyEvent
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.repository.PianistRepository
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.activity.AppliedSheetsActivity
import cn.ixdalia.pianist.activity.ApplyingSheetMatchedActivity
import cn.ixdalia.pianist.adapter.VotingListAdapter
import cn.ixdalia.pianist.pojo.ResponseData
import cn.ixdalia.pianist.pojo.Result
import cn.ixdalia.pianist.testing.Backend
import cn.ixdalia.pianist.testing.idleUntil
import cn.ixdalia.pianist.testing.signIn
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import startup.AppInitializer

/** Voting for a requested sheet from the applying-sheet search, as ApplyingSheetMatchedActivity does, whose rows show whether the caller voted; the requester's "Requested sheets". */
@RunWith(RobolectricTestRunner::class)
class SheetVoteTest {
    @get:Rule
    val backend = Backend()

    @Before
    fun start() {
        UserViewModel().logoutDb()
    }

    @Test
    fun aSecondUsersVoteCountsOnce() {
        signIn("13800000001", "pianist123")
        // The first user files the request; the second user then signs in, so the vote comes from
        // someone other than the requester.
        runBlocking { PianistRepository.applySheet("Moon River", "Mancini", "", "0") }
        signIn("13800000002", "keys4ever")

        val vm = SheetViewModel()
        vm.applyingSheetMatched("Moon River")
        idleUntil { vm.getSearchResult2().value != null }
        // single() fails unless the search returns exactly one voting sheet; that sheet's action
        // supplies the uri and id that bindSheetUrl is called with.
        val action = (vm.getSearchResult2().value as Result.Success).data.votingSheets!!.single().action!!
        val answers = mutableListOf<ResponseData<Any>>()
        // The observer is registered before voting, so each answer is appended in the order it
        // arrives.
        vm.responseData.observeForever { answers += it }

        vm.bindSheetUrl(action.uri, action.params.id.toString())
        // The first answer is awaited before the second vote is sent, which keeps the two codes in
        // order.
        idleUntil { answers.size == 1 }
        vm.bindSheetUrl(action.uri, action.params.id.toString())
        idleUntil { answers.size == 2 }

        // The first vote is answered with code 0 and the repeat with 40021, so the same user's
        // second vote is refused.
        assertEquals(listOf(0, 40021), answers.map { it.code })
    }

    @Test
    fun theSearchShowsVotedOnTheCallersOwnRequestAndVoteOnAnothers() {
        signIn("13800000002", "keys4ever")
        runBlocking { PianistRepository.applySheet("Moon River", "Mancini", "", "0") }
        signIn("13800000001", "pianist123")
        // User 2 filed "Moon River" and user 1 filed "Moonlight Serenade"; user 1 stays signed in,
        // so only the other user's request should offer "Vote".
        runBlocking { PianistRepository.applySheet("Moonlight Serenade", "Miller", "", "0") }

        val screen = Robolectric.buildActivity(ApplyingSheetMatchedActivity::class.java).setup().get()
        val word = screen.findViewById<EditText>(R.id.search_tv)
        word.setText("moon")
        // Dispatching Enter starts the search for "moon", which matches both requests.
        word.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER))
        val list = screen.findViewById<RecyclerView>(R.id.voting_sheets_rv)
        // Waits until the list shows and its second row is bound, because results arrive
        // asynchronously.
        idleUntil { list.isShown && list.findViewHolderForAdapterPosition(1) != null }
        val rows = (0..1).map { list.findViewHolderForAdapterPosition(it)!!.itemView }
            .associate { it.findViewById<TextView>(R.id.title_tv).text.toString() to it.findViewById<TextView>(R.id.vote_tv).text.toString() }
        assertEquals(mapOf("Moon River" to "Vote", "Moonlight Serenade" to "Voted"), rows)
    }

    @Test
    fun theRequestIsListedUnderRequestedSheets() {
        AppInitializer.initialize()
        signIn("13800000001", "pianist123")
        runBlocking { PianistRepository.applySheet("Moon River", "Mancini", "", "0") }

        val screen = Robolectric.buildActivity(AppliedSheetsActivity::class.java).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.vote_rv)
        // The adapter fills once the request list loads, so the test waits for a non-zero item
        // count.
        idleUntil { (list.adapter?.itemCount ?: 0) > 0 }
        assertEquals(listOf("Moon River"), (list.adapter as VotingListAdapter).items.map { it.title })
    }
}
