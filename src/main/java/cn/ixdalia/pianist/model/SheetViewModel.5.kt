package cn.ixdalia.pianist.model

import androidx.lifecycle.MutableLiveData
import cn.ixdalia.pianist.db.entity.EventNoteInfoEntity
import cn.ixdalia.pianist.pojo.AlbumListBean
import cn.ixdalia.pianist.pojo.CollectedBean
import cn.ixdalia.pianist.pojo.EditLogBean
import cn.ixdalia.pianist.pojo.GameModePlayProgress
import cn.ixdalia.pianist.pojo.HonorTitleBean
import cn.ixdalia.pianist.pojo.PlayProgressBean
import cn.ixdalia.pianist.pojo.PracticeLogBean
import cn.ixdalia.pianist.pojo.Result
import cn.ixdalia.pianist.pojo.RhythmUploadBean
import cn.ixdalia.pianist.pojo.SearchResultBean
import cn.ixdalia.pianist.pojo.SheetEditDetailsBean
import cn.ixdalia.pianist.pojo.SheetListBean
import cn.ixdalia.pianist.pojo.SheetUploadListBean
import cn.ixdalia.pianist.pojo.StaveProgressBean
import cn.ixdalia.pianist.pojo.TogetherLogBean
import cn.ixdalia.pianist.pojo.UploadSheetBean
import cn.ixdalia.pianist.pojo.UserTimeLineBean
import database.EventNoteDbHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Each LiveData keeps only the latest Result, and a new observer receives that last value when it
 * subscribes, so screens reading the same field see each other's earlier results.
 */
class SheetViewModel : BaseViewModel() {
    private val playProgress = MutableLiveData<Result<PlayProgressBean>>()

    private val gameModePlayProgress = MutableLiveData<Result<GameModePlayProgress>>()

    private val staveProgress = MutableLiveData<Result<StaveProgressBean>>()

    private val genericResult = MutableLiveData<Result<Any>>()

    private val practiceLog = MutableLiveData<Result<PracticeLogBean>>()

    private val userTimeLine = MutableLiveData<Result<UserTimeLineBean>>()

    private val sheetList = MutableLiveData<Result<SheetListBean>>()

    private val collectedSheetList = MutableLiveData<Result<SheetListBean>>()

    private val allSheets = MutableLiveData<Result<SheetListBean>>()

    private val deleteResult = MutableLiveData<Result<Any>>()

    private val operationResult2 = MutableLiveData<Result<Any>>()

    private val honorTitle = MutableLiveData<Result<HonorTitleBean>>()

    private val collected = MutableLiveData<Result<CollectedBean>>()

    private val objectResultFourth = MutableLiveData<Result<Any>>()

    private val searchResult = MutableLiveData<Result<SearchResultBean>>()

    private val albumList2 = MutableLiveData<Result<AlbumListBean>>()

    private val rhythmResult = MutableLiveData<Result<Any>>()

    private val rhythmUpload = MutableLiveData<Result<RhythmUploadBean>>()

    private val collectResult = MutableLiveData<Result<Any>>()

    private val uploadSheet = MutableLiveData<Result<UploadSheetBean>>()

    private val sheetUploadList = MutableLiveData<Result<SheetUploadListBean>>()

    private val editLog = MutableLiveData<Result<EditLogBean>>()

    private val editResult = MutableLiveData<Result<Any>>()

    private val sheetEditDetails = MutableLiveData<Result<SheetEditDetailsBean>>()

    private val eventNoteList = MutableLiveData<List<EventNoteInfoEntity>>()

    private val editDetails = MutableLiveData<Result<SheetEditDetailsBean>>()

    private val likeResult = MutableLiveData<Result<String>>()

    private val playProgressAlt = MutableLiveData<Result<PlayProgressBean>>()

    private val rhythmUpload2 = MutableLiveData<Result<RhythmUploadBean>>()

    private val togetherLog = MutableLiveData<Result<TogetherLogBean>>()

    /**
     * Sends a rhythm pass for the given id and posts the outcome to the string result LiveData.
     */
    fun rhythmPass(id: String?, pass: Int) {
        launchOnUI {
            // The request runs on the IO dispatcher, and only the finished result comes back to
            // the launching coroutine.
            val result = withContext(Dispatchers.IO) {
                RhythmPassCoroutine(id)
            }
            // The LiveData value setter must run on the main thread, which is why this assignment
            // stays outside the IO block.
            getStringResult().value = result
        }
    }

    fun getRhythmUploadCache(): MutableLiveData<Result<Any>> {
        return objectResultFourth
    }

    fun getEditDetails(): MutableLiveData<Result<SheetEditDetailsBean>> {
        return editDetails
    }

    /**
     * If this is called again before an earlier request returns, both write to the same LiveData,
     * so the request that finishes last wins, not the one issued last.
     */
    fun rhythmProgress(sheetId: String?, type: Int, userId: String?) {
        launchOnUI {
            val rhythmPlayProgressBean = withContext(Dispatchers.IO) {
                RhythmProgressCoroutine(sheetId, type, userId)
            }
            getRhythmPlayProgressV().value = rhythmPlayProgressBean
        }
    }

    fun getObjectResultSecond(): MutableLiveData<Result<Any>> {
        return deleteResult
    }

    fun getStringResult2(): MutableLiveData<Result<String>> {
        return likeResult
    }

    fun rhythmRank(sheetId: String?) {
        launchOnUI {
            val sheetRhythmBean2 = withContext(Dispatchers.IO) {
                RhythmRankCoroutine(sheetId)
            }
            getSheetRhythmDetails().value = sheetRhythmBean2
        }
    }

    fun getCollected(): MutableLiveData<Result<CollectedBean>> {
        return collected
    }

    fun getTogetherList(id: String) {
        launchOnUI {
            val togetherListBean = withContext(Dispatchers.IO) {
                TogetherListCoroutine(id)
            }
            getTogetherListResult().value = togetherListBean
        }
    }

    fun rhythmSheet(id: String?) {
        launchOnUI {
            val sheetRhythmBean = withContext(Dispatchers.IO) {
                RhythmSheetCoroutine(id)
            }
            getSheetRhythm().value = sheetRhythmBean
        }
    }

    fun getSearchResult2(): MutableLiveData<Result<SearchResultBean>> {
        return searchResult
    }

    fun getRhythmPlayProgress(): MutableLiveData<Result<PlayProgressBean>> {
        return playProgressAlt
    }

    fun rhythmTones(id: String?) {
        launchOnUI {
            val rhythmToneBean = withContext(Dispatchers.IO) {
                RhythmTonesCoroutine(id)
            }
            getRhythmTone().value = rhythmToneBean
        }
    }

    fun getUploadSheet(): MutableLiveData<Result<UploadSheetBean>> {
        return uploadSheet
    }

    fun getRhythmUploadResult(): MutableLiveData<Result<RhythmUploadBean>> {
        return rhythmUpload2
    }

    /**
     * Both extra and extra2 may be null and are passed on unchanged to the upload call.
     */
    fun rhythmUploadLog(
        type: String,
        logId: String,
        extra: String?,
        touchable: String,
        sync: String,
        extra2: String?
    ) {
        launchOnUI {
            val rhythmUploadBean = withContext(Dispatchers.IO) {
                RhythmUploadLogCoroutine(type, logId, extra, touchable, sync, extra2)
            }
            getRhythmUpload().value = rhythmUploadBean
        }
    }

    /**
     * Only the exact string "2" loads the rank; any other type, including "02" or " 2", does
     * nothing.
     */
    fun loadRankIfType(id: String, type: String) {
        if (type == "2") {
            rhythmRank(id)
        }
    }

    fun getRhythmResult2(): MutableLiveData<Result<Any>> {
        return rhythmResult
    }

    /**
     * The rows from the query are posted without a Result wrapper, so observers get the list alone
     * and no error state.
     */
    fun getDbEditEvent(editId: String, userId: String, type: Int) {
        launchOnUI {
            getEditEventInfo().value = EventNoteDbHelper.queryEditEvent(editId, userId, type)
        }
    }

    fun getTempoResult(): MutableLiveData<Result<Any>> {
        return collectResult
    }

    /**
     * The results go to the same sheet-items LiveData that other callers may read, so each search
     * replaces whatever was there before.
     */
    fun searchOfTv(word: String) {
        launchOnUI {
            val result = withContext(Dispatchers.IO) {
                SearchTvCoroutine(word)
            }
            getSheetItems().value = result
        }
    }
}
