package cn.ixdalia.pianist.model

import android.app.Application
import androidx.lifecycle.MutableLiveData
import cn.ixdalia.pianist.db.entity.EventNoteInfoEntity
import cn.ixdalia.pianist.pojo.AlbumListBean
import cn.ixdalia.pianist.pojo.AlbumSheetBean
import cn.ixdalia.pianist.pojo.CollectedBean
import cn.ixdalia.pianist.pojo.EditLogBean
import cn.ixdalia.pianist.pojo.EmptyDataMsgBean
import cn.ixdalia.pianist.pojo.GameModePlayProgress
import cn.ixdalia.pianist.pojo.HonorRuleBean
import cn.ixdalia.pianist.pojo.HonorTitleBean
import cn.ixdalia.pianist.pojo.LearnLogBean
import cn.ixdalia.pianist.pojo.LikedSheetPlayerBean
import cn.ixdalia.pianist.pojo.LyricsBean
import cn.ixdalia.pianist.pojo.PlayProgressBean
import cn.ixdalia.pianist.pojo.PlaySingUserBean
import cn.ixdalia.pianist.pojo.PlayerLogListBean
import cn.ixdalia.pianist.pojo.PracticeCalendarBean
import cn.ixdalia.pianist.pojo.PracticeLogBean
import cn.ixdalia.pianist.pojo.ResponseData
import cn.ixdalia.pianist.pojo.Result
import cn.ixdalia.pianist.pojo.RhythmCreateBean
import cn.ixdalia.pianist.pojo.RhythmPlayProgressBean
import cn.ixdalia.pianist.pojo.RhythmPlayUploadBean
import cn.ixdalia.pianist.pojo.RhythmToneBean
import cn.ixdalia.pianist.pojo.RhythmUploadBean
import cn.ixdalia.pianist.pojo.SearchResultBean
import cn.ixdalia.pianist.pojo.SearchWordBean
import cn.ixdalia.pianist.pojo.SheetApplyBean
import cn.ixdalia.pianist.pojo.SheetDetailsBean
import cn.ixdalia.pianist.pojo.SheetEditDetailsBean
import cn.ixdalia.pianist.pojo.SheetItem
import cn.ixdalia.pianist.pojo.SheetListBean
import cn.ixdalia.pianist.pojo.SheetRhythmBean
import cn.ixdalia.pianist.pojo.SheetRhythmBean2
import cn.ixdalia.pianist.pojo.SheetRhythmListBean
import cn.ixdalia.pianist.pojo.SheetUploadListBean
import cn.ixdalia.pianist.pojo.SingProgressBean
import cn.ixdalia.pianist.pojo.StaveProgressBean
import cn.ixdalia.pianist.pojo.TogetherListBean
import cn.ixdalia.pianist.pojo.TogetherLogBean
import cn.ixdalia.pianist.pojo.UploadLogBean
import cn.ixdalia.pianist.pojo.UploadSheetBean
import cn.ixdalia.pianist.pojo.UserCreateRhythm
import cn.ixdalia.pianist.pojo.UserTimeLineBean
import cn.ixdalia.pianist.pojo.VotingBean
import cn.ixdalia.pianist.pojo.VotingEditBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Holds one LiveData per request kind. Many fields share a type (several Result<Any>,
 * Result<SheetListBean> and Result<AlbumListBean> fields), so the type alone does not tell
 * observers which request a value came from.
 */
class SheetViewModel(application: Application) : BaseViewModel(application) {

    /**
     * All fields are private and created once with the view model. A screen that observes the same
     * field from two places sees every update made through it.
     */
    private val playProgress = MutableLiveData<Result<PlayProgressBean>>()
    private val gameModePlayProgress = MutableLiveData<Result<GameModePlayProgress>>()
    private val staveProgress = MutableLiveData<Result<StaveProgressBean>>()
    private val singProgress = MutableLiveData<Result<SingProgressBean>>()
    private val uploadLog = MutableLiveData<Result<UploadLogBean>>()
    private val genericResult = MutableLiveData<Result<Any>>()
    private val actionResult = MutableLiveData<Result<Any>>()
    private val practiceLog = MutableLiveData<Result<PracticeLogBean>>()
    private val userTimeLine = MutableLiveData<Result<UserTimeLineBean>>()
    private val sheetDetails = MutableLiveData<Result<SheetDetailsBean>>()
    private val sheetRhythmDetails = MutableLiveData<Result<SheetRhythmBean2>>()
    private val sheetList = MutableLiveData<Result<SheetListBean>>()
    private val collectedSheetList = MutableLiveData<Result<SheetListBean>>()
    private val allSheets = MutableLiveData<Result<SheetListBean>>()
    private val deleteResult = MutableLiveData<Result<Any>>()
    private val operationResult2 = MutableLiveData<Result<Any>>()
    private val learnLog = MutableLiveData<Result<LearnLogBean>>()
    private val practiceCalendar = MutableLiveData<Result<PracticeCalendarBean>>()
    private val honorTitle = MutableLiveData<Result<HonorTitleBean>>()
    private val honorRule = MutableLiveData<Result<HonorRuleBean>>()
    private val collected = MutableLiveData<Result<CollectedBean>>()
    private val likedPlayers = MutableLiveData<Result<LikedSheetPlayerBean>>()
    private val likedPlayersExtra = MutableLiveData<Result<LikedSheetPlayerBean>>()
    private val popularSheets = MutableLiveData<Result<SheetListBean>>()
    private val searchWord = MutableLiveData<Result<SearchWordBean>>()
    private val objectResultFourth = MutableLiveData<Result<Any>>()
    private val sheetItems = MutableLiveData<Result<List<SheetItem>>>()
    private val searchResult = MutableLiveData<Result<SearchResultBean>>()
    private val stringList = MutableLiveData<Result<List<String>>>()
    private val emptyDataMsg = MutableLiveData<Result<EmptyDataMsgBean>>()
    private val votingEdit = MutableLiveData<Result<VotingEditBean>>()
    private val rhythmCreateList = MutableLiveData<Result<List<RhythmCreateBean>>>()
    private val voting = MutableLiveData<Result<VotingBean>>()
    private val albumSheet = MutableLiveData<Result<AlbumSheetBean>>()
    private val albumList = MutableLiveData<Result<AlbumListBean>>()
    private val albumListAlt = MutableLiveData<Result<AlbumListBean>>()
    private val albumList2 = MutableLiveData<Result<AlbumListBean>>()
    private val playSingUser = MutableLiveData<Result<PlaySingUserBean>>()
    private val intResult = MutableLiveData<Result<Int>>()
    private val practiceLogAlt = MutableLiveData<Result<PracticeLogBean>>()
    private val searchResult2 = MutableLiveData<Result<SearchResultBean>>()
    private val sheetApply = MutableLiveData<Result<SheetApplyBean>>()
    /**
     * Unlike its neighbours, this holds ResponseData rather than Result, so observers unwrap it
     * differently.
     */
    private val responseData = MutableLiveData<ResponseData<Any>>()
    private val sheetRhythm = MutableLiveData<Result<SheetRhythmBean>>()
    private val rhythmResult = MutableLiveData<Result<Any>>()
    private val rhythmPlayProgress = MutableLiveData<Result<RhythmPlayProgressBean>>()
    private val sheetRhythmList = MutableLiveData<Result<SheetRhythmListBean>>()
    private val rhythmPlayProgress2 = MutableLiveData<Result<RhythmPlayProgressBean>>()
    private val stringResult = MutableLiveData<Result<String>>()
    private val rhythmTone = MutableLiveData<Result<RhythmToneBean>>()
    private val rhythmUpload = MutableLiveData<Result<RhythmUploadBean>>()
    private val collectResult = MutableLiveData<Result<Any>>()
    private val uploadSheet = MutableLiveData<Result<UploadSheetBean>>()
    private val sheetUploadList = MutableLiveData<Result<SheetUploadListBean>>()
    private val editLog = MutableLiveData<Result<EditLogBean>>()
    private val editResult = MutableLiveData<Result<Any>>()
    private val sheetEditDetails = MutableLiveData<Result<SheetEditDetailsBean>>()
    private val deleteResultAlt = MutableLiveData<Result<Any>>()
    /**
     * These two hold bare entities without a Result wrapper, so they have no separate failure
     * state to report.
     */
    private val eventNoteList = MutableLiveData<List<EventNoteInfoEntity>>()
    private val eventNote = MutableLiveData<EventNoteInfoEntity>()
    private val editOperationResult = MutableLiveData<Result<Any>>()
    private val sheetEditDetailsA = MutableLiveData<Result<SheetEditDetailsBean>>()
    private val editDetails = MutableLiveData<Result<SheetEditDetailsBean>>()
    private val operationResult = MutableLiveData<Result<Any>>()
    private val rhythmPlayUpload = MutableLiveData<Result<RhythmPlayUploadBean>>()
    private val playerLogList = MutableLiveData<Result<PlayerLogListBean>>()
    private val inviteResult = MutableLiveData<Result<String>>()
    private val togetherList = MutableLiveData<Result<TogetherListBean>>()
    private val likeResult = MutableLiveData<Result<String>>()
    private val playProgressAlt = MutableLiveData<Result<PlayProgressBean>>()
    private val rhythmUpload2 = MutableLiveData<Result<RhythmUploadBean>>()
    private val togetherLog = MutableLiveData<Result<TogetherLogBean>>()
    private val deleteResult2 = MutableLiveData<Result<Any>>()
    private val userCreateRhythms = MutableLiveData<Result<List<UserCreateRhythm>>>()
    private val lyrics = MutableLiveData<Result<LyricsBean>>()
    /**
     * This has the same type as stringList, so the two are told apart only by which field is
     * observed.
     */
    private val lyricsList = MutableLiveData<Result<List<String>>>()

    /**
     * Returns the MutableLiveData itself rather than a read-only LiveData, so callers can also set
     * values on it. The same instance comes back on every call.
     */
    fun getSingProgress():MutableLiveData<Result<SingProgressBean>>{
        return singProgress
    }

    // Loads on the IO dispatcher, then posts the result on the main thread.
    fun clientUploadRhythmCreate(taskBody: String?) {
        launchOnUI {
            val result = withContext(Dispatchers.IO) {
                // taskBody is passed through unchanged, including null; nothing here checks it.
                clientUploadRhythmCreateCoroutine(taskBody)
            }
            // The assignment sits after withContext, not inside it, so it runs back on the
            // launching coroutine's context rather than on an IO thread; setting a LiveData value
            // off the main thread throws.
            getRhythmResult2().value = result
        }

    }
    /**
     * All three arguments may be null and are forwarded as they are; nothing here checks the date
     * format or that startDate comes before endDate.
     */
    fun learningLog(username:String?,startDate:String?,endDate:String?){
        launchOnUI {
            val result = withContext(Dispatchers.IO) {
                // Each call launches its own coroutine, so overlapping calls both write to
                // getLearnLog(), and whichever finishes last sets the final value, even if it was
                // started first.
                learningLogFetch(username,startDate,endDate)
            }
            getLearnLog().value = result
        }
    }
}
