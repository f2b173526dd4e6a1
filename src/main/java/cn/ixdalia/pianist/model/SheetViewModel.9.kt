package cn.ixdalia.pianist.model

import androidx.lifecycle.MutableLiveData
import cn.ixdalia.pianist.pojo.HonorTitleBean
import cn.ixdalia.pianist.pojo.LikedSheetPlayerBean
import cn.ixdalia.pianist.pojo.LyricsBean
import cn.ixdalia.pianist.pojo.PlayProgressBean
import cn.ixdalia.pianist.pojo.PracticeLogBean
import cn.ixdalia.pianist.pojo.Result
import cn.ixdalia.pianist.pojo.RhythmToneBean
import cn.ixdalia.pianist.pojo.RhythmUploadBean
import cn.ixdalia.pianist.pojo.SheetListBean
import cn.ixdalia.pianist.pojo.StaveProgressBean
import cn.ixdalia.pianist.pojo.UserTimeLineBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Each public method fetches on Dispatchers.IO and publishes the Result to one LiveData; observers
 * see only the latest value, so two overlapping calls for the same field end with whichever
 * request finishes last.
 */
class SheetViewModel : BaseViewModel() {
    val playProgress: MutableLiveData<Result<PlayProgressBean>> = MutableLiveData()
    val staveProgress: MutableLiveData<Result<StaveProgressBean>> = MutableLiveData()
    val genericResult: MutableLiveData<Result<Any>> = MutableLiveData()
    val practiceLog: MutableLiveData<Result<PracticeLogBean>> = MutableLiveData()
    val userTimeLine: MutableLiveData<Result<UserTimeLineBean>> = MutableLiveData()
    val sheetList: MutableLiveData<Result<SheetListBean>> = MutableLiveData()
    val collectedSheetList: MutableLiveData<Result<SheetListBean>> = MutableLiveData()
    val allSheets: MutableLiveData<Result<SheetListBean>> = MutableLiveData()
    val operationResult2: MutableLiveData<Result<Any>> = MutableLiveData()
    val honorTitle: MutableLiveData<Result<HonorTitleBean>> = MutableLiveData()
    val likedPlayersExtra: MutableLiveData<Result<LikedSheetPlayerBean>> = MutableLiveData()
    val popularSheets: MutableLiveData<Result<SheetListBean>> = MutableLiveData()
    val objectResultFourth: MutableLiveData<Result<Any>> = MutableLiveData()
    val rhythmTone: MutableLiveData<Result<RhythmToneBean>> = MutableLiveData()
    val rhythmUpload: MutableLiveData<Result<RhythmUploadBean>> = MutableLiveData()
    val operationResult: MutableLiveData<Result<Any>> = MutableLiveData()
    val inviteResult: MutableLiveData<Result<String>> = MutableLiveData()
    val lyrics: MutableLiveData<Result<LyricsBean>> = MutableLiveData()
    val lyricsList: MutableLiveData<Result<List<String>>> = MutableLiveData()

    fun loadUserPage(userId: String, page: Int) {
        launchOnUI {
            // Only the fetch runs on IO. The assignment comes after withContext returns, back in
            // the launching coroutine, because LiveData.value must be set on the main thread.
            userTimeLine.value = withContext(Dispatchers.IO) { userPageContinuation(userId, page) }
        }
    }

    fun beginModifyFig(id: String) {
        launchOnUI {
            sheetEditDetailsJ.value = withContext(Dispatchers.IO) { beginModifyFigFetch(id) }
        }
    }

    fun userThumbsRhythm(thumb: Int, id: String) {
        launchOnUI {
            thumbsRhythmResult.value = withContext(Dispatchers.IO) {
                userThumbsRhythmResultJob(
                    thumb, id
                )
            }
        }
    }

    fun loadCalendar() {
        launchOnUI {
            practiceCalendar.value = withContext(Dispatchers.IO) { calendarFetch() }
        }
    }

    fun inviteTogetherPlay(
        id: String, roomId: String, sheetId: String, rhythmId: String, role: String, serverId: String
    ) {
        launchOnUI {
            stringResult2.value = withContext(Dispatchers.IO) {
                inviteTogetherPlayRequest(
                    id, roomId, sheetId, rhythmId, role, serverId
                )
            }
        }
    }

    /**
     * A null id is passed to the request unchanged, so callers may upload without an id.
     */
    fun userUploadRhythmTmp(id:String?) {
        launchOnUI {
            rhythmPlayProgress.value = withContext(Dispatchers.IO) { userUploadRhythmTmpResultJob(id) }
        }
    }


    fun clearSearchHistory() {
        launchOnUI {
            rhythmUploadCache.value = withContext(Dispatchers.IO) { clearSearchHistoryRequest() }
        }
    }

    /**
     * page and pageSize are forwarded as given. Each call replaces hotSheets rather than
     * appending, so callers that page must merge the results themselves.
     */
    fun loadKey24SheetList(page: Int, pageSize: Int) {
        launchOnUI {
            hotSheets.value = withContext(Dispatchers.IO) { key24SheetListFetch(page, pageSize) }
        }
    }

    fun loadUserUploadSheetList(page: Int, pageSize: Int) {
        launchOnUI {
            sheetUploadList.value =
                withContext(Dispatchers.IO) { userUploadSheetListResultJob(page, pageSize) }
        }
    }
    /**
     * A null rhythm is forwarded as is. The outcome lands in rhythmResult2, not rhythmUpload.
     */
    fun uploadClientRhythm(rhythm:String?) {
        launchOnUI {
            rhythmResult2.value = withContext(Dispatchers.IO) { clientUploadRhythmRequest(rhythm) }
        }

    }

}
