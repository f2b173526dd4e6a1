package cn.ixdalia.pianist.model

import app.repository.PianistRepository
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
import org.robolectric.RobolectricTestRunner

/** Voting for a requested sheet from the applying-sheet search, as ApplyingSheetMatchedActivity does. */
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
        runBlocking { PianistRepository.applySheet("Moon River", "Mancini", "", "0") }
        signIn("13800000002", "keys4ever")

        val vm = SheetViewModel()
        vm.applyingSheetMatched("Moon River")
        idleUntil { vm.getSearchResult2().value != null }
        val action = (vm.getSearchResult2().value as Result.Success).data.votingSheets!!.single().action!!
        val answers = mutableListOf<ResponseData<Any>>()
        vm.responseData.observeForever { answers += it }

        vm.bindSheetUrl(action.uri, action.params.id.toString())
        idleUntil { answers.size == 1 }
        vm.bindSheetUrl(action.uri, action.params.id.toString())
        idleUntil { answers.size == 2 }

        assertEquals(listOf(0, 40021), answers.map { it.code })
    }
}
