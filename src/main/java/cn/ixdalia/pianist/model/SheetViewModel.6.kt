package cn.ixdalia.pianist.model

import androidx.lifecycle.MutableLiveData
import app.repository.PianistRepository
import cn.ixdalia.pianist.db.entity.EventNoteInfoEntity
import cn.ixdalia.pianist.pojo.EditLogBean
import cn.ixdalia.pianist.pojo.GameModePlayProgress
import cn.ixdalia.pianist.pojo.HonorTitleBean
import cn.ixdalia.pianist.pojo.PlayProgressBean
import cn.ixdalia.pianist.pojo.PlaySingUserBean
import cn.ixdalia.pianist.pojo.PlayerLogListBean
import cn.ixdalia.pianist.pojo.PracticeLogBean
import cn.ixdalia.pianist.pojo.Result
import cn.ixdalia.pianist.pojo.RhythmPlayProgressBean
import cn.ixdalia.pianist.pojo.SearchResultBean
import cn.ixdalia.pianist.pojo.SheetApplyBean
import cn.ixdalia.pianist.pojo.SheetDetailsBean
import cn.ixdalia.pianist.pojo.SheetEditDetailsBean
import cn.ixdalia.pianist.pojo.SheetListBean
import cn.ixdalia.pianist.pojo.StaveProgressBean
import cn.ixdalia.pianist.pojo.UserBean
import cn.ixdalia.pianist.pojo.UserCreateRhythm
import cn.ixdalia.pianist.pojo.UserTimeLineBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Each request posts to its own LiveData, so a repeated call overwrites the earlier value. New
 * observers receive the last value again on subscribe.
 */
class SheetViewModel : BaseViewModel() {
    val playProgress = MutableLiveData<Result<PlayProgressBean>>()
    val gameModePlayProgress = MutableLiveData<Result<GameModePlayProgress>>()
    val staveProgress = MutableLiveData<Result<StaveProgressBean>>()
    val genericResult = MutableLiveData<Result<Any>>()
    val practiceLog = MutableLiveData<Result<PracticeLogBean>>()
    val userTimeLine = MutableLiveData<Result<UserTimeLineBean>>()
    val sheetDetails = MutableLiveData<Result<SheetDetailsBean>>()
    val sheetList = MutableLiveData<Result<SheetListBean>>()
    val collectedSheetList = MutableLiveData<Result<SheetListBean>>()
    val allSheets = MutableLiveData<Result<SheetListBean>>()
    val operationResult2 = MutableLiveData<Result<Any>>()
    val honorTitle = MutableLiveData<Result<HonorTitleBean>>()
    val playSingUser = MutableLiveData<Result<PlaySingUserBean>>()
    val searchResult2 = MutableLiveData<Result<SearchResultBean>>()
    val sheetApply = MutableLiveData<Result<SheetApplyBean>>()
    val rhythmPlayProgress = MutableLiveData<Result<RhythmPlayProgressBean>>()
    val editLog = MutableLiveData<Result<EditLogBean>>()
    val deleteResultAlt = MutableLiveData<Result<Any>>()
    /**
     * These two hold plain entities, not Result wrappers, so a failure cannot be reported through
     * them.
     */
    val eventNoteList = MutableLiveData<List<EventNoteInfoEntity>>()
    val eventNote = MutableLiveData<EventNoteInfoEntity>()
    val editOperationResult = MutableLiveData<Result<Any>>()
    val sheetEditDetailsA = MutableLiveData<Result<SheetEditDetailsBean>>()
    val editDetails = MutableLiveData<Result<SheetEditDetailsBean>>()
    val playerLogList = MutableLiveData<Result<PlayerLogListBean>>()
    val deleteResult2 = MutableLiveData<Result<Any>>()
    val userCreateRhythms = MutableLiveData<Result<List<UserCreateRhythm>>>()

    fun getDbEditEventList(editId: String, userId: String) {
        launchOnUI {
            // No switch to Dispatchers.IO here: the repository call runs in the launchOnUI
            // coroutine. The assignment uses value, which LiveData only accepts on the main
            // thread.
            eventNoteList.value  = PianistRepository.instance.getDbEditEventList(editId, userId)
        }
    }

    fun searchWords() {
        launchOnUI {
            // Work runs on IO, and value is set only after withContext returns to the caller's
            // context. Setting it inside the block would hit LiveData's main-thread check.
            val result = withContext(Dispatchers.IO) {
                SearchWordsCoroutine()
            }
            searchWord.value = result
        }
    }

    fun addDbEvent(event: EventNoteInfoEntity) {
        // Takes a coroutine object instead of a lambda, so nothing here publishes a result.
        launchOnUI(AddDbEventCoroutine(event))
    }

    fun setWaterFall(l: String, r: String) {
        launchOnUI {
            // The withContext result is assigned after it resumes in the launching context, not on
            // the IO thread.
            sheetIdResult.value = withContext(Dispatchers.IO) {
                WaterFallCoroutine(l, r)
            }
        }
    }

    fun albumSheets(sheetId: String?, userId: String?, page: Int, size: Int) {
        launchOnUI {
            val result = withContext(Dispatchers.IO) {
                AlbumSheetsCoroutine(sheetId, userId, page, size)
            }
            albumSheet.value = result
        }
    }

    fun getUserCreateRhythms(page: Int, size: Int, sort: String) {
        launchOnUI {
            val result = withContext(Dispatchers.IO) {
                UserCreateRhythmsCoroutine(page, size, sort)
            }
            userCreateRhythms.value = result
        }
    }

    fun sheetDetails(sheetId: String?) {
        launchOnUI {
            val result = withContext(Dispatchers.IO) {
                SheetDetailsFetch(sheetId)
            }
            sheetDetails.value = result
        }
    }

    fun singVote(sheetId: String?) {
        launchOnUI {
            val result = withContext(Dispatchers.IO) {
                SingVoteFetch(sheetId)
            }
            intResult.value = result
        }
    }

    fun albums(page: Int, size: Int) {
        launchOnUI {
            val result = withContext(Dispatchers.IO) {
                AlbumsCoroutine(page, size)
            }
            albumList2.value = result
        }
    }

    /**
     * The callback receives a nullable user, so callers must handle null.
     */
    fun getUser(callback: (UserBean?) -> Unit) {
        launchOnUI(UserCoroutine(callback))
    }

    fun staffEditCommit(id: String, content: String) {
        launchOnUI {
            val result = withContext(Dispatchers.IO) {
                StaffEditCommitFetch(id, content)
            }
            logResult.value = result
        }
    }

    /**
     * Unlike the fetches above, the result is not posted to any LiveData declared in this class.
     */
    fun stavePlay(userId: String?, sheetId: String, autoHand: Boolean, extra: String?) {
        launchOnUI(StavePlayCoroutine(userId, sheetId, autoHand, extra))
    }

}
