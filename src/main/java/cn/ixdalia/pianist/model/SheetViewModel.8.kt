package cn.ixdalia.pianist.model

import androidx.lifecycle.MutableLiveData
import cn.ixdalia.pianist.pojo.CollectedBean
import cn.ixdalia.pianist.pojo.HonorRuleBean
import cn.ixdalia.pianist.pojo.HonorTitleBean
import cn.ixdalia.pianist.pojo.LearnLogBean
import cn.ixdalia.pianist.pojo.LikedSheetPlayerBean
import cn.ixdalia.pianist.pojo.LyricsBean
import cn.ixdalia.pianist.pojo.PlayProgressBean
import cn.ixdalia.pianist.pojo.PlayerLogListBean
import cn.ixdalia.pianist.pojo.PracticeCalendarBean
import cn.ixdalia.pianist.pojo.PracticeLogBean
import cn.ixdalia.pianist.pojo.Result
import cn.ixdalia.pianist.pojo.RhythmPlayProgressBean
import cn.ixdalia.pianist.pojo.RhythmPlayUploadBean
import cn.ixdalia.pianist.pojo.RhythmUploadBean
import cn.ixdalia.pianist.pojo.SheetListBean
import cn.ixdalia.pianist.pojo.SheetRhythmListBean
import cn.ixdalia.pianist.pojo.StaveProgressBean
import cn.ixdalia.pianist.pojo.TogetherListBean
import cn.ixdalia.pianist.pojo.TogetherLogBean
import cn.ixdalia.pianist.pojo.UserCreateRhythm
import cn.ixdalia.pianist.pojo.UserTimeLineBean
import cn.ixdalia.pianist.pojo.VotingEditBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

/**
 * Each request method runs its fetch off the main thread and stores the Result in one LiveData. A
 * new call overwrites the previous value, so when calls for the same field overlap, the one that
 * finishes last wins.
 */
class SheetViewModel : BaseViewModel() {

    val playProgress = MutableLiveData<Result<PlayProgressBean>>()
    val staveProgress = MutableLiveData<Result<StaveProgressBean>>()
    val result = MutableLiveData<Result<Any>>()
    val practiceLog = MutableLiveData<Result<PracticeLogBean>>()
    val userTimeLine = MutableLiveData<Result<UserTimeLineBean>>()
    val sheetList = MutableLiveData<Result<SheetListBean>>()
    val collectedSheetList = MutableLiveData<Result<SheetListBean>>()
    val allSheets = MutableLiveData<Result<SheetListBean>>()
    val operationResult2 = MutableLiveData<Result<Any>>()
    val learnLog = MutableLiveData<Result<LearnLogBean>>()
    val practiceCalendar = MutableLiveData<Result<PracticeCalendarBean>>()
    val honorTitle = MutableLiveData<Result<HonorTitleBean>>()
    val honorRule = MutableLiveData<Result<HonorRuleBean>>()
    val collected = MutableLiveData<Result<CollectedBean>>()
    val likedPlayers = MutableLiveData<Result<LikedSheetPlayerBean>>()
    val likedPlayersExtra = MutableLiveData<Result<LikedSheetPlayerBean>>()
    val stringList = MutableLiveData<Result<List<String>>>()
    val votingEdit = MutableLiveData<Result<VotingEditBean>>()
    val sheetRhythmList = MutableLiveData<Result<SheetRhythmListBean>>()
    val rhythmPlayProgress2 = MutableLiveData<Result<RhythmPlayProgressBean>>()
    val stringResult = MutableLiveData<Result<String>>()
    val editOperationResult = MutableLiveData<Result<Any>>()
    val rhythmPlayUpload = MutableLiveData<Result<RhythmPlayUploadBean>>()
    val playerLogList = MutableLiveData<Result<PlayerLogListBean>>()
    val inviteResult = MutableLiveData<Result<String>>()
    val togetherList = MutableLiveData<Result<TogetherListBean>>()
    val likeResult = MutableLiveData<Result<String>>()
    val playProgressAlt = MutableLiveData<Result<PlayProgressBean>>()
    val rhythmUpload2 = MutableLiveData<Result<RhythmUploadBean>>()
    val togetherLog = MutableLiveData<Result<TogetherLogBean>>()
    val deleteResult2 = MutableLiveData<Result<Any>>()
    val userCreateRhythms = MutableLiveData<Result<List<UserCreateRhythm>>>()
    /**
     * Private, so it can't be reached directly. Reads and writes go through lyricsData.
     */
    private val lyrics = MutableLiveData<Result<LyricsBean>>()
    fun applyingSheetMatched(title: String) {
        launchOnUI {
            // The fetch runs on Dispatchers.IO. After withContext returns, the code resumes in the
            // launching coroutine's context, where .value is assigned; LiveData.setValue must be
            // called on the main thread.
            val result = withContext(Dispatchers.IO) {
                applySheetMatchedFetch(title)
            }
            searchResult.value = result
        }
    }

    /**
     * This is the same object as operationResult2, so observers of either name receive the same
     * updates.
     */
    val likeOperationResult: MutableLiveData<Result<Any>>
        get() = operationResult2
    /**
     * This is the same object as inviteResult, so observers of either name receive the same
     * updates.
     */
    val result2: MutableLiveData<Result<String>>
        get() = inviteResult
    fun applyingSheets(pageNum: Int, pageSize: Int){
        launchOnUI {
            val result = withContext(Dispatchers.IO) {
                applyingSheetsFetch(pageNum, pageSize)
            }
            voting.value = result
        }
    }

    /**
     * A null file or sheetId is passed on unchanged; nothing here checks it.
     */
    fun uploadSheetStaff(file: File?, index: Int, sheetId: String?){
        launchOnUI {
            val result = withContext(Dispatchers.IO) {
                uploadSheetStaffFetch(file, index, sheetId)
            }
            tempoResult.value = result
        }
    }

    fun autoPlayEvents(logId: String){
        launchOnUI {
            val result = withContext(Dispatchers.IO) {
                autoPlayEventsFetch(logId)
            }
            practiceLogList.value = result
        }
    }

    /**
     * errorNum, accuracy and totalNum are sent as given, with no range or consistency check here.
     */
    fun uploadStavePlayLog(
        sheetId: String?,
        staveId: String?,
        errorNum: Int,
        accuracy: Float,
        totalNum: Int
    ) {
        launchOnUI {
            val result = withContext(Dispatchers.IO) {
                uploadStavePlayLogFetch(sheetId, staveId, errorNum, accuracy, totalNum)
            }
            sheetResult.value = result
        }
    }

    fun beginEditStaff(staffId: String, sheetId: Int) {
        launchOnUI {
            val result = withContext(Dispatchers.IO) {
                beginEditStaffFetch(staffId, sheetId)
            }
            sheetEditDetails.value = result
        }
    }

    fun honorRules() {
        launchOnUI {
            val result = withContext(Dispatchers.IO) {
                honorRulesFetch()
            }
            honorRule.value = result
        }
    }

    fun getLyrics(sheetId: String){
        launchOnUI {
            val result = withContext(Dispatchers.IO) {
                lyricsFetch(sheetId)
            }
            lyricsData.value = result
        }
    }

    /**
     * Public read-only view of the private lyrics. getLyrics publishes through this getter, so
     * both names refer to one object.
     */
    val lyricsData: MutableLiveData<Result<LyricsBean>>
        get() = lyrics
    fun hotSheets(nextPage: Int, pageSize: Int) {
        launchOnUI {
            val result = withContext(Dispatchers.IO) {
                hotSheetsFetch(nextPage, pageSize)
            }
            albumList3.value = result
        }
    }
}
