package cn.ixdalia.pianist.model

import androidx.lifecycle.MutableLiveData
import cn.ixdalia.pianist.pojo.AlbumListBean
import cn.ixdalia.pianist.pojo.EmptyDataMsgBean
import cn.ixdalia.pianist.pojo.HonorRuleBean
import cn.ixdalia.pianist.pojo.HonorTitleBean
import cn.ixdalia.pianist.pojo.LearnLogBean
import cn.ixdalia.pianist.pojo.PlayProgressBean
import cn.ixdalia.pianist.pojo.PlayerLogListBean
import cn.ixdalia.pianist.pojo.PracticeLogBean
import cn.ixdalia.pianist.pojo.ResponseData
import cn.ixdalia.pianist.pojo.Result
import cn.ixdalia.pianist.pojo.RhythmPlayProgressBean
import cn.ixdalia.pianist.pojo.RhythmPlayUploadBean
import cn.ixdalia.pianist.pojo.SheetListBean
import cn.ixdalia.pianist.pojo.SheetRhythmBean
import cn.ixdalia.pianist.pojo.SheetUploadListBean
import cn.ixdalia.pianist.pojo.StaveProgressBean
import cn.ixdalia.pianist.pojo.TogetherListBean
import cn.ixdalia.pianist.pojo.UserTimeLineBean
import cn.ixdalia.pianist.pojo.VotingBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Starts the sheet, rhythm and together-play requests and exposes their results as LiveData.
class SheetViewModel : BaseViewModel() {

    /**
     * Each holder keeps only its latest Result, and a newly attached observer receives that stored
     * value at once.
     */
    val playProgress = MutableLiveData<Result<PlayProgressBean>>()
    val staveProgress = MutableLiveData<Result<StaveProgressBean>>()
    val genericResult = MutableLiveData<Result<Any>>()
    val practiceLog = MutableLiveData<Result<PracticeLogBean>>()
    val userTimeLine = MutableLiveData<Result<UserTimeLineBean>>()
    val sheetList = MutableLiveData<Result<SheetListBean>>()

    val collectedSheetList = MutableLiveData<Result<SheetListBean>>()
    val allSheetList = MutableLiveData<Result<SheetListBean>>()

    val operationResult2 = MutableLiveData<Result<Any>>()
    val learnLog = MutableLiveData<Result<LearnLogBean>>()
    val honorTitle = MutableLiveData<Result<HonorTitleBean>>()
    val honorRule = MutableLiveData<Result<HonorRuleBean>>()
    val emptyDataMsg = MutableLiveData<Result<EmptyDataMsgBean>>()
    val voting = MutableLiveData<Result<VotingBean>>()
    val albumList = MutableLiveData<Result<AlbumListBean>>()
    val responseData = MutableLiveData<ResponseData<Any>>()

    val rhythmSheet = MutableLiveData<Result<SheetRhythmBean>>()
    val rhythmActionResult = MutableLiveData<Result<Any>>()
    val rhythmPlayProgress = MutableLiveData<Result<RhythmPlayProgressBean>>()
    val sheetUploadList = MutableLiveData<Result<SheetUploadListBean>>()
    val uploadResult = MutableLiveData<Result<Any>>()
    val rhythmPlayUpload = MutableLiveData<Result<RhythmPlayUploadBean>>()
    val playerLogList = MutableLiveData<Result<PlayerLogListBean>>()
    val inviteResult = MutableLiveData<Result<String>>()
    val togetherList = MutableLiveData<Result<TogetherListBean>>()

    fun allFreeSheets() {
        launchOnUI {
            // Only the request runs on Dispatchers.IO. Once withContext returns, the assignment
            // runs back in the launchOnUI context, because LiveData.value must be set on the main
            // thread.
            val result = withContext(Dispatchers.IO) { freeSheetsCoroutine() }
            ownSheets.value = result
        }

    }

    fun allHotSheets() {
        launchOnUI {
            val result = withContext(Dispatchers.IO) { hotSheetsCoroutine() }
            hotSheetsResult.value = result
        }
    }

    fun allSheets(page: Int, size: Int, keyword: String?) {
        launchOnUI {
            // Calls are neither cancelled nor queued, so when several pages are requested quickly,
            // the response that finishes last overwrites the value, whatever page it belongs to.
            val result = withContext(Dispatchers.IO) { allSheetsCoroutine(page, size, keyword) }
            popularSheets.value = result
        }
    }

    fun applySheet(title: String, sheetId: String?, note: String?, level: Int) {
        launchOnUI {
            // sheetId and note may be null and are forwarded unchanged, while title and level are
            // always required.
            val result = withContext(Dispatchers.IO) { applySheetCoroutine(title, sheetId, note, level) }
            sheetApply.value = result
        }
    }

    fun syncEditState(id: String, state: Int, type: Int) {
        launchOnUI {
            val result = withContext(Dispatchers.IO) { syncEditStateCoroutine(id, state, type) }
            rhythmResult.value = result
        }
    }

    fun toInternalEditFig(id: String) {
        launchOnUI {
            val result = withContext(Dispatchers.IO) { toInternalEditFigCoroutine(id) }
            editDetails.value = result
        }
    }

    fun togetherPlayProgress(partnerId: String?, id: String, flag: Boolean) {
        launchOnUI {
            val result = withContext(Dispatchers.IO) { togetherPlayProgressCoroutine(partnerId, id, flag) }
            togetherProgress.value = result
        }
    }

    fun togetherUploadLog(
        roleType: String,
        isInviter: String,
        partnerId: String,
        mark: String,
        toneId: String,
        content: String
    ) {
        launchOnUI {
            // All six arguments are Strings passed by position, so swapping two of them still
            // compiles and sends the wrong field.
            val result = withContext(Dispatchers.IO) {
                togetherUploadLogFetch(
                    roleType, isInviter, partnerId, mark, toneId, content
                )
            }
            rhythmUploadResult.value = result
        }
    }

    fun uploadLog(
        title: String?, sheetId: String?, level: Int, content: String, note: String?, status: Int
    ) {
        launchOnUI {
            // There is no dispatcher switch here, so uploadLogRequest runs directly in the
            // launchOnUI context.
            val result =
                uploadLogRequest(title, sheetId, level, content, note, status)
            uploadLogResult.value = result
        }
    }
}
