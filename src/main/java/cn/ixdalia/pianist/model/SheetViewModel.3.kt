package cn.ixdalia.pianist.model

import androidx.lifecycle.MutableLiveData
import cn.ixdalia.pianist.pojo.AlbumListBean
import cn.ixdalia.pianist.pojo.AlbumSheetBean
import cn.ixdalia.pianist.pojo.EditLogBean
import cn.ixdalia.pianist.pojo.HonorTitleBean
import cn.ixdalia.pianist.pojo.LyricsBean
import cn.ixdalia.pianist.pojo.PlayProgressBean
import cn.ixdalia.pianist.pojo.PracticeCalendarBean
import cn.ixdalia.pianist.pojo.PracticeLogBean
import cn.ixdalia.pianist.pojo.Result
import cn.ixdalia.pianist.pojo.RhythmCreateBean
import cn.ixdalia.pianist.pojo.SheetListBean
import cn.ixdalia.pianist.pojo.SheetRhythmListBean
import cn.ixdalia.pianist.pojo.StaveProgressBean
import cn.ixdalia.pianist.pojo.UserTimeLineBean
import cn.ixdalia.pianist.pojo.VotingBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

/**
 * Each public method starts one coroutine and writes one LiveData field. Repeated calls share that
 * field with no cancellation, so the call that finishes last sets the value.
 */
class SheetViewModel : BaseViewModel() {
    val playProgressData: MutableLiveData<Result<PlayProgressBean>> = MutableLiveData()

    val staveProgress: MutableLiveData<Result<StaveProgressBean>> = MutableLiveData()

    val resultData: MutableLiveData<Result<Any>> = MutableLiveData()

    val practiceLog: MutableLiveData<Result<PracticeLogBean>> = MutableLiveData()

    val userTimeLine: MutableLiveData<Result<UserTimeLineBean>> = MutableLiveData()

    val sheetList: MutableLiveData<Result<SheetListBean>> = MutableLiveData()

    val sheetListExtra: MutableLiveData<Result<SheetListBean>> = MutableLiveData()

    val sheetListOther: MutableLiveData<Result<SheetListBean>> = MutableLiveData()

    val resultInfo: MutableLiveData<Result<Any>> = MutableLiveData()

    val practiceCalendar: MutableLiveData<Result<PracticeCalendarBean>> = MutableLiveData()

    val honorTitleData: MutableLiveData<Result<HonorTitleBean>> = MutableLiveData()

    val rhythmCreateList: MutableLiveData<Result<List<RhythmCreateBean>>> = MutableLiveData()

    val voting: MutableLiveData<Result<VotingBean>> = MutableLiveData()

    val albumSheet: MutableLiveData<Result<AlbumSheetBean>> = MutableLiveData()

    val albumList: MutableLiveData<Result<AlbumListBean>> = MutableLiveData()

    val albumListOther: MutableLiveData<Result<AlbumListBean>> = MutableLiveData()

    val sheetRhythmList: MutableLiveData<Result<SheetRhythmListBean>> = MutableLiveData()

    val editLogData: MutableLiveData<Result<EditLogBean>> = MutableLiveData()

    val resultState: MutableLiveData<Result<Any>> = MutableLiveData()

    val lyrics: MutableLiveData<Result<LyricsBean>> = MutableLiveData()

    /**
     * createRhythmTips fills this field. wordComplete does not; it writes tagList.
     */
    val wordCompletions: MutableLiveData<Result<List<String>>> = MutableLiveData()

    fun votingSheets(page: Int, rows: Int) {
        launchOnUI {
            // The request runs on Dispatchers.IO. The assignment below runs after withContext
            // returns, on the launching coroutine's dispatcher rather than IO, because
            // LiveData.value must be set from the main thread.
            val result = withContext(Dispatchers.IO) {
                VotingSheetsRequest(page, rows)
            }
            votingEdit.value = result
        }
    }

    /**
     * 上传并提交乐谱
     */
    fun commitSheetByUser(
        musicFile: File?,
        coverFile: File?,
        title: String,
        author: String,
        uploadFrom: String?
    ) {
        // Null files and a null uploadFrom are passed on unchecked. Nothing here rejects a missing
        // music file or a blank title or author.
        launchOnUI {
            val result = withContext(Dispatchers.IO) {
                CommitSheetRequest(
                    musicFile, coverFile, title, author, uploadFrom
                )
            }
            uploadSheet.value = result
        }
    }

    fun modifyFig(id: String, sid: String, content: String) {
        launchOnUI {
            val result = withContext(Dispatchers.IO) {
                ModifyFigRequest(id, sid, content)
            }
            operationResult2.value = result
        }
    }

    fun createRhythmTips() {
        launchOnUI {
            val result = withContext(Dispatchers.IO) {
                CreateRhythmTipsRequest()
            }
            wordCompletions.value = result
        }
    }

    fun myHonorTitle() {
        launchOnUI {
            val result = withContext(Dispatchers.IO) {
                LoadMyHonorTitleRequest()
            }
            honorTitle.value = result
        }
    }

    /**
     * 撤回曲谱上传
     */
    fun withdrawUpload(id: String) {
        launchOnUI {
            val result = withContext(Dispatchers.IO) {
                WithdrawUploadRequest(id)
            }
            operationResult.value = result
        }
    }

    fun loadEdit(editId: String) {
        // The work lives in a separate coroutine object, so unlike the other methods this one sets
        // no result field itself.
        launchOnUI(CreateEditCoroutine(editId))
    }

    fun playProgress(startTime: String?, id: String, isPlay: Boolean, endTime: String?) {
        launchOnUI {
            val result = withContext(Dispatchers.IO) {
                PlayProgressRequest(
                    endTime, startTime, id, isPlay
                )
            }
            playProgress.value = result
        }
    }

    /**
     * 单词补全
     */
    fun wordComplete(prefix: String) {
        launchOnUI {
            val result = withContext(Dispatchers.IO) {
                WordCompleteRequest(prefix)
            }
            tagList.value = result
        }
    }

    fun editLogs(page: Int, rows: Int) {
        launchOnUI {
            val result = withContext(Dispatchers.IO) {
                EditLogRequest(page, rows)
            }
            editLogResult.value = result
        }

    }

    fun loadSheetRhythm(editId: String?, sheetId: String, flag: Boolean, visualOutputId: String?) {
        // The coroutine object receives this view model as well as the ids, and this method sets
        // no field directly.
        launchOnUI(PlaySingCoroutine(editId,sheetId,flag,visualOutputId,this))
    }

    fun playSingUploadLog(recordId: String?, sheetId: String?, singTag: Int, content: String) {
        launchOnUI {
            val result = withContext(Dispatchers.IO) {
                PlaySingUploadLogRequest(recordId,sheetId,singTag,content)
            }
            actionResult.value = result
        }
    }
}
