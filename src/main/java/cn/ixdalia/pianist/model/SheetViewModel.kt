/*
 * Fills one MutableLiveData per request for the sheet, rhythm, search, upload, fingering-edit and
 * together-play screens. Nearly every request method takes the same path: launchOnUI starts a
 * block, withContext(Dispatchers.IO) runs a top-level function of this package or a
 * PianistRepository call, and the returned Result is assigned to a LiveData that screens observe.
 * Many LiveData objects are reachable under several names through getter functions and computed
 * properties. As a result, different requests often post into one shared object, and its observer
 * sees whichever answer was set last. Request methods can be called in any order and hold no state
 * besides these LiveData objects.
 */
package cn.ixdalia.pianist.model

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.repository.PianistRepository
import cn.ixdalia.pianist.db.entity.EventNoteInfoEntity
import cn.ixdalia.pianist.pojo.EditSheet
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
import cn.ixdalia.pianist.pojo.UserBean
import cn.ixdalia.pianist.pojo.UserCreateRhythm
import cn.ixdalia.pianist.pojo.UserTimeLineBean
import cn.ixdalia.pianist.pojo.VotingBean
import cn.ixdalia.pianist.pojo.VotingEditBean
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext


class SheetViewModel : BaseViewModel() {
    @JvmField
    val playProgress = MutableLiveData<Result<PlayProgressBean>>()
    val gameModePlayProgress = MutableLiveData<Result<GameModePlayProgress>>()
    @JvmField
    val staveProgress = MutableLiveData<Result<StaveProgressBean>>()
    /**
     * Private, so observers can reach it only through getSingProgress.
     */
    private val singProgress = MutableLiveData<Result<SingProgressBean>>()
    @JvmField
    val uploadLog = MutableLiveData<Result<UploadLogBean>>()
    @JvmField
    val genericResult = MutableLiveData<Result<Any>>()
    /**
     * Private, with no getter in this class; playSingUploadLog writes it.
     */
    private val actionResult = MutableLiveData<Result<Any>>()
    @JvmField
    val practiceLog = MutableLiveData<Result<PracticeLogBean>>()
    @JvmField
    val userTimeLine = MutableLiveData<Result<UserTimeLineBean>>()
    @JvmField
    val sheetDetails = MutableLiveData<Result<SheetDetailsBean>>()
    @JvmField
    val sheetRhythmDetails = MutableLiveData<Result<SheetRhythmBean2>>()
    @JvmField
    val sheetList = MutableLiveData<Result<SheetListBean>>()
    @JvmField
    val collectedSheetList = MutableLiveData<Result<SheetListBean>>()
    //all sheets
    @JvmField
    val allSheets = MutableLiveData<Result<SheetListBean>>()
    private val deleteResult = MutableLiveData<Result<Any>>()
    @JvmField
    val operationResult2 = MutableLiveData<Result<Any>>()
    val learnLog = MutableLiveData<Result<LearnLogBean>>()
    val practiceCalendar: MutableLiveData<Result<PracticeCalendarBean>> = MutableLiveData()
    @JvmField
    val honorTitle = MutableLiveData<Result<HonorTitleBean>>()
    val honorRule = MutableLiveData<Result<HonorRuleBean>>()
    @JvmField
    val collected = MutableLiveData<Result<CollectedBean>>()
    @JvmField
    val likedPlayers = MutableLiveData<Result<LikedSheetPlayerBean>>()
    @JvmField
    val likedPlayersExtra = MutableLiveData<Result<LikedSheetPlayerBean>>()
    /**
     * likedSheetPlays fills likedPlayers and likingSheetPlays fills likedPlayersExtra; these two
     * functions only hand the fields back.
     */
    fun getLikedPlayers() = likedPlayers
    fun getLikedPlayersExtra() = likedPlayersExtra
    @JvmField
    val popularSheets = MutableLiveData<Result<SheetListBean>>()
    @JvmField
    val searchWord = MutableLiveData<Result<SearchWordBean>>()
    /**
     * The same object is also exposed as rhythmUploadCache, which clearSearchHistory writes
     * through.
     */
    val objectResultFourth: MutableLiveData<Result<Any>> = MutableLiveData()
    @JvmField
    val sheetItems = MutableLiveData<Result<List<SheetItem>>>()
    /**
     * Private, yet getSearchResult2() returns this field and not searchResult2;
     * applyingSheetMatched is the method that writes it.
     */
    private val searchResult = MutableLiveData<Result<SearchResultBean>>()
    //hot combined search
    @JvmField
    val stringList = MutableLiveData<Result<List<String>>>()
    /**
     * vote(id) posts its answer here.
     */
    val emptyDataMsg = MutableLiveData<Result<EmptyDataMsgBean>>()
    @JvmField
    val votingEdit = MutableLiveData<Result<VotingEditBean>>()
    /**
     * publishedRhythmSheet writes it; rhythmCreates is a getter for the same object.
     */
    val rhythmCreateList: MutableLiveData<Result<List<RhythmCreateBean>>> = MutableLiveData()
    val voting: MutableLiveData<Result<VotingBean>> = MutableLiveData()
    @JvmField
    val albumSheet: MutableLiveData<Result<AlbumSheetBean>> = MutableLiveData()
    /**
     * recentPlayedSheets posts here.
     */
    val albumList: MutableLiveData<Result<AlbumListBean>> = MutableLiveData()
    private val albumListAlt = MutableLiveData<Result<AlbumListBean>>()
    @JvmField
    val albumList2 = MutableLiveData<Result<AlbumListBean>>()
    @JvmField
    val playSingUser = MutableLiveData<Result<PlaySingUserBean>>()
    /**
     * singVote posts here, and getIntResult returns it.
     */
    @JvmField
    val intResult = MutableLiveData<Result<Int>>()
    @JvmField
    val practiceLogAlt = MutableLiveData<Result<PracticeLogBean>>()
    @JvmField
    val searchResult2 = MutableLiveData<Result<SearchResultBean>>()
    @JvmField
    val sheetApply = MutableLiveData<Result<SheetApplyBean>>()
    /**
     * Wrapped in ResponseData rather than Result, unlike the fields around it, so its observers
     * handle a different shape.
     */
    @JvmField
    val responseData = MutableLiveData<ResponseData<Any>>()
    private val sheetRhythm = MutableLiveData<Result<SheetRhythmBean>>()
    /**
     * Shared answer slot: clientUploadRhythmCreate, uploadClientRhythm and syncEditState all write
     * here, and it is read as getRhythmResult2() or rhythmResult2. An observer cannot tell which
     * request produced a value unless it tracks what it last asked for.
     */
    @JvmField
    val rhythmResult = MutableLiveData<Result<Any>>()
    /**
     * rhythmProgress fills it; rhythmPlayProgressV returns the same object.
     */
    @JvmField
    val rhythmPlayProgress = MutableLiveData<Result<RhythmPlayProgressBean>>()
    val sheetRhythmList: MutableLiveData<Result<SheetRhythmListBean>> = MutableLiveData()
    /**
     * userUploadRhythmTmp writes it through rhythmRefreshed, and getRhythmPlayProgressA returns
     * it.
     */
    @JvmField
    val rhythmPlayProgress2 = MutableLiveData<Result<RhythmPlayProgressBean>>()
    /**
     * Both rhythmPass and setWaterFall post here through getStringResult().
     */
    @JvmField
    val stringResult = MutableLiveData<Result<String>>()
    @JvmField
    val rhythmTone = MutableLiveData<Result<RhythmToneBean>>()
    @JvmField
    val rhythmUpload = MutableLiveData<Result<RhythmUploadBean>>()
    /**
     * One object under four names: collectResult, getCollectResult(), objectResultSecond and
     * getTempoResult(). collectSheet and uploadSheetStaff both write it.
     */
    @JvmField
    val collectResult = MutableLiveData<Result<Any>>()
    //real upload sheet
    @JvmField
    val uploadSheet = MutableLiveData<Result<UploadSheetBean>>()
    /**
     * loadUserUploadSheetList fills it.
     */
    @JvmField
    val sheetUploadList = MutableLiveData<Result<SheetUploadListBean>>()
    /**
     * editLogs fills it.
     */
    val editLog = MutableLiveData<Result<EditLogBean>>()
    @JvmField
    val editResult = MutableLiveData<Result<Any>>()
    /**
     * beginEditStaff fills it, and so does loadEditState, which calls beginEditStaff with sheetId
     * 0. sheet2 checks this field first.
     */
    @JvmField
    val sheetEditDetails = MutableLiveData<Result<SheetEditDetailsBean>>()
    @JvmField
    val deleteResultAlt = MutableLiveData<Result<Any>>()
    /**
     * Holds the list itself rather than a Result, so no error state reaches observers through it;
     * getDbEditEventList fills it.
     */
    val eventNoteList = MutableLiveData<List<EventNoteInfoEntity>>()
    /**
     * Holds a bare entity, not a Result; getDbEditEvent fills it.
     */
    val eventNote = MutableLiveData<EventNoteInfoEntity>()
    val editOperationResult = MutableLiveData<Result<Any>>()
    /**
     * beginModifyFig fills it; sheetEditDetailsJ and getSheetEditDetailsA() return the same
     * object, and sheet2 falls back to it.
     */
    @JvmField
    val sheetEditDetailsA = MutableLiveData<Result<SheetEditDetailsBean>>()
    /**
     * toInternalEditFig fills it, which includes calls made through getInternalEditDetails.
     */
    @JvmField
    val editDetails = MutableLiveData<Result<SheetEditDetailsBean>>()
    /**
     * withdrawUpload posts here; getOperationResult() returns it.
     */
    @JvmField
    val operationResult = MutableLiveData<Result<Any>>()
    /**
     * rhythmCourseUploadLog posts here.
     */
    val rhythmPlayUpload = MutableLiveData<Result<RhythmPlayUploadBean>>()
    /**
     * exhibitLog posts here.
     */
    val playerLogList = MutableLiveData<Result<PlayerLogListBean>>()
    /**
     * One object under five names: inviteResult, likeResult, result2, inviteResultData and
     * getStringResult2(). Among the methods here, only inviteTogetherPlay writes it.
     */
    val inviteResult = MutableLiveData<Result<String>>()
    /**
     * getTogetherList(id) fills it; togetherListData is a getter for the same object.
     */
    val togetherList = MutableLiveData<Result<TogetherListBean>>()
    // inviteTogetherPlay writes its answer here (stringResult2); the room screen reads it as inviteResult.
    val likeResult: MutableLiveData<Result<String>> get() = inviteResult
    /**
     * Returned by getRhythmPlayProgress(), which therefore does not return rhythmPlayProgress.
     */
    val playProgressAlt = MutableLiveData<Result<PlayProgressBean>>()
    /**
     * togetherUploadLog writes it through getRhythmUploadResult().
     */
    val rhythmUpload2 = MutableLiveData<Result<RhythmUploadBean>>()
    //排练区
    @JvmField
    val togetherLog = MutableLiveData<Result<TogetherLogBean>>()
    val deleteResult2 = MutableLiveData<Result<Any>>()
    /**
     * getUserCreateRhythms fills it, including calls made through loadTimelineRhythmCreates;
     * timelineRhythmCreates returns it.
     */
    val userCreateRhythms = MutableLiveData<Result<List<UserCreateRhythm>>>()
    /**
     * getLyrics writes it through the lyricsData getter.
     */
    val lyrics: MutableLiveData<Result<LyricsBean>> = MutableLiveData()
    val lyricsList: MutableLiveData<Result<List<String>>> = MutableLiveData()
    fun getSingProgress():MutableLiveData<Result<SingProgressBean>>{
        return singProgress
    }
    // Loads on the IO dispatcher, then posts the result on the main thread.
    fun clientUploadRhythmCreate(taskBody: String?) {
        launchOnUI {
            val result = withContext(Dispatchers.IO) {
                clientUploadRhythmCreateCoroutine(taskBody)
            }
            getRhythmResult2().value = result
        }

    }
    fun learningLog(username:String?,startDate:String?,endDate:String?){
        launchOnUI {
            val result = withContext(Dispatchers.IO) {
                // Each call launches its own coroutine, so overlapping calls both write to
                // learnLog, and whichever finishes last sets the final value, even if it was
                // started first.
                learningLogFetch(username,startDate,endDate)
            }
            learnLog.value = result
        }
    }
    /**
     * uploadStavePlayLog posts here.
     */
    @JvmField
    val sheetActionResult = MutableLiveData<Result<Any>>()
    @JvmField
    val sheetPlayProgress = MutableLiveData<Result<PlayProgressBean>>()
    /**
     * Fills practiceLog; this is a different object from practiceLogAlt, which autoPlayEvents
     * fills.
     */
    fun viewPracticeLog(id : String?){
        launchOnUI {
            val practiceLogs: Result<PracticeLogBean> = withContext(Dispatchers.IO) {
                ViewPracticeLogResultJob(id)
            }
            practiceLog.value = practiceLogs
        }
    }
    //who play the sheet like
    fun likeSheetPlay(id : String?){
        launchOnUI {
            val likedPlayers: Result<Any> = withContext(Dispatchers.IO) {
                likeSheetPlayFetch(id)
            }
            // likeOperationResult is a getter for operationResult2, which modifyFig also writes,
            // so likes and fingering modifications share one observer.
            likeOperationResult.value = likedPlayers
        }
    }
    fun collectSheet(id : String){
        launchOnUI {
            val likedPlayers: Result<Any> = withContext(Dispatchers.IO) {
                collectSheetCoroutine(id)
            }
            // The local likedPlayers shadows the property of the same name but holds the collect
            // answer, which goes to collectResult.
            getCollectResult().value = likedPlayers
        }
    }
    /** Votes for a requested sheet: posts its id to the action's url; the answer goes to responseData. */
    fun bindSheetUrl(url: String, id: String) {
        // VoteActionBlock is built with the id, this view model and the url, then invoked with ()
        // inside the launched block; this method assigns no LiveData itself.
        launchOnUI { VoteActionBlock(id, this@SheetViewModel, url)() }
    }
    /**
     * The arguments reach the repository as (id, url), the reverse of this method's parameter
     * order.
     */
    fun uploadSheet(url: String, id: String){
        launchOnUI {
            val uploadResult: Result<UploadSheetBean> = withContext(Dispatchers.IO) {
                PianistRepository.uploadSheet(id, url)
            }
            uploadSheet.value = uploadResult
        }
    }
    fun collectedSheets(page: Int, pageSize: Int){
        launchOnUI {
            val likedPlayers: Result<CollectedBean> = withContext(Dispatchers.IO) {
                collectedSheetsFetch(page, pageSize)
            }
            // The value goes to collected through getCollected().
            getCollected().value = likedPlayers
        }
    }
    fun likedSheetPlays(page: Int, pageSize: Int){
        launchOnUI {
            val likedPlayers: Result<LikedSheetPlayerBean> = withContext(Dispatchers.IO) {
                likedSheetPlaysFetch(page, pageSize)
            }
            // this@SheetViewModel is needed because the local val likedPlayers shadows the
            // property; unqualified, the name would refer to the local Result instead of the
            // LiveData.
            this@SheetViewModel.likedPlayers.value = likedPlayers
        }
    }
    fun likingSheetPlays(page: Int, pageSize: Int){
        launchOnUI {
            val expectedLikingDetails: Result<LikedSheetPlayerBean> = withContext(Dispatchers.IO) {
                likingSheetPlaysCoroutine(page, pageSize)
            }
            // likingSheetPlays fills likedPlayersExtra, while likedSheetPlays fills likedPlayers;
            // the two are kept apart.
            likedPlayersExtra.value = expectedLikingDetails
        }
    }
    // The names the screens call these results and requests by.
    fun getHonorTitle() = honorTitle
    /**
     * Delegates to myHonorTitle, which fills honorTitle, the object getHonorTitle returns.
     */
    fun loadMyHonorTitle() = myHonorTitle()
    fun getUserTimeLine() = userTimeLine
    val togetherListData: MutableLiveData<Result<TogetherListBean>>
        get() = togetherList
    /** inviteTogetherPlay's answer. */
    val inviteResultData: MutableLiveData<Result<String>>
        get() = likeResult
    /**
     * Forwards all six arguments in the same order; the answer arrives in inviteResultData.
     */
    fun inviteTogether(id: String, roomId: String, sheetId: String, rhythmId: String, role: String, serverId: String) =
        inviteTogetherPlay(id, roomId, sheetId, rhythmId, role, serverId)
    /** loadKey24SheetList's answer. */
    val hotSheets: MutableLiveData<Result<SheetListBean>>
        get() = sheetListExtra
    /** publishedRhythmSheet's answer. */
    val rhythmCreates: MutableLiveData<Result<List<RhythmCreateBean>>>
        get() = rhythmCreateList
    /**
     * getUserCreateRhythms reads like a getter but starts a request; its answer lands in
     * userCreateRhythms.
     */
    fun loadTimelineRhythmCreates(page: Int, size: Int, sort: String) = getUserCreateRhythms(page, size, sort)
    val timelineRhythmCreates: MutableLiveData<Result<List<UserCreateRhythm>>>
        get() = userCreateRhythms
    /**
     * Forwards unchanged to rhythmProgress; the answer is read through rhythmPlayProgressV.
     */
    fun loadRhythmProgress(sheetId: String?, type: Int, userId: String?) = rhythmProgress(sheetId, type, userId)
    val rhythmPlayProgressV: MutableLiveData<Result<RhythmPlayProgressBean>>
        get() = rhythmPlayProgress
    /** userThumbsRhythm's answer. */
    val thumbResult: MutableLiveData<Result<Any>>
        get() = rhythmActionResult
    /** userThumbsRhythm's answer, as the rhythm try screen's rating dialog reads it. */
    val commentResult: MutableLiveData<Result<Any>>
        get() = rhythmActionResult
    /** userUploadRhythmTmp's answer: the rhythm made from the uploaded draft (also read as getRhythmPlayProgressA). */
    val rhythmRefreshed: MutableLiveData<Result<RhythmPlayProgressBean>> get() = rhythmPlayProgress2
    // The finger editor's calls.
    /** An internal editor opens the sheet's edit: editDetails. */
    fun getInternalEditDetails(staffId: String) = toInternalEditFig(staffId)
    /** A submitted edit opened again for changes: sheetEditDetailsJ. */
    fun getModifyEditDetails(staffId: String) = beginModifyFig(staffId)
    /** The sheet's notes and the user's edit, if any, without taking the edit: sheetEditDetails. */
    fun loadEditState(staffId: String) = beginEditStaff(staffId, 0)
    /** The marks kept on this device for the edit (Room's event_note_info): eventNoteList. */
    fun clearEditState(staffId: String, userId: String) = getDbEditEventList(staffId, userId)
    /**
     * addDbEvent posts nothing back, so callers get no completion signal from this.
     */
    fun saveEventNoteInfo(entity: EventNoteInfoEntity) = addDbEvent(entity)
    /** Sends the marked fingering: logResult. */
    fun submitEdit(sheetId: String, content: String) = staffEditCommit(sheetId, content)
    /**
     * Sends the same request as submitEdit; a null content goes out as an empty string, and the
     * answer lands in resultState, read as logResult.
     */
    fun saveSheet(sheetId: String, content: String?) = staffEditCommit(sheetId, content ?: "")
    /** The sheet of the loaded edit details (an edit's, or a submitted edit's opened again for changes). */
    val sheet2: EditSheet?
        get() = ((sheetEditDetails.value ?: sheetEditDetailsA.value) as? Result.Success)?.data?.sheet
    /** The search page's combined search: matching sheets and requested sheets go to searchResult2. */
    fun search(word: String) {
        launchOnUI {
            // Passes an empty from, whereas combinedSearch forwards the caller's from; both post
            // to searchResult2.
            searchResult2.value = withContext(Dispatchers.IO) { combinedSearchFetch(word, "") }
        }
    }
    //Combined search
    // combinedSearch writes its answer here; SearchAssociationResultActivity reads it as searchResult2.
    val tempCombinedSearchResult: MutableLiveData<Result<SearchResultBean>> get() = searchResult2
    fun combinedSearch(word: String, from: String){
        launchOnUI {
            val tempCombinedSearchResult: Result<SearchResultBean> = withContext(Dispatchers.IO) {
                combinedSearchFetch(word, from)
            }
            // The qualifier is needed because the local val shadows the property; the property is
            // only a getter for searchResult2, so the value lands there.
            this@SheetViewModel.tempCombinedSearchResult.value = tempCombinedSearchResult
        }
    }
    fun vote(id : String){
        launchOnUI {
            val voteResult: Result<EmptyDataMsgBean> = withContext(Dispatchers.IO) {
                VoteCoroutine(id)
            }
            // Posts to emptyDataMsg, which is separate from responseData.
            emptyDataMsg.value = voteResult
        }
    }
    //change sheet name
    @JvmField
    val changeSheetName = MutableLiveData<Result<String>>()
    //get my together log records
    fun viewTogetherLog(myPlayingRecord: String?){
        launchOnUI {
            val viewTogetherLogs: Result<TogetherLogBean> = withContext(Dispatchers.IO) {
                ViewTogetherLogCoroutine(myPlayingRecord)
            }
            getTogetherLog().value = viewTogetherLogs
        }
    }
    fun getTogetherLog(): MutableLiveData<Result<TogetherLogBean>> {
        return togetherLog
    }
    fun viewTimeLineTogetherLog(loggingId: String?){
        launchOnUI {
            val viewTimeLineTogetherLogs: Result<TogetherLogBean> = withContext(Dispatchers.IO) {
                togetherLogCoroutine(loggingId)
            }
            // Shares togetherLog with viewTogetherLog, so one observer receives both kinds of log.
            getTogetherLog().value = viewTimeLineTogetherLogs
        }
    }
    fun getCollectResult(): MutableLiveData<Result<Any>> {
        return collectResult
    }
    fun getPlaySingUser(): MutableLiveData<Result<PlaySingUserBean>> {
        return playSingUser
    }
    fun getUploadLog(): MutableLiveData<Result<UploadLogBean>> {
        return uploadLog
    }
    fun getOperationResult(): MutableLiveData<Result<Any>> {
        return operationResult
    }
    /**
     * togetherPlayProgress posts here.
     */
    val playProgressData: MutableLiveData<Result<PlayProgressBean>> = MutableLiveData()
    val resultData: MutableLiveData<Result<Any>> = MutableLiveData()
    /**
     * loadKey24SheetList posts here; hotSheets is a getter for it.
     */
    val sheetListExtra: MutableLiveData<Result<SheetListBean>> = MutableLiveData()
    /**
     * allHotSheets posts here; hotSheetsResult returns it.
     */
    val sheetListOther: MutableLiveData<Result<SheetListBean>> = MutableLiveData()
    /**
     * uploadLog posts here.
     */
    val resultInfo: MutableLiveData<Result<Any>> = MutableLiveData()
    val honorTitleData: MutableLiveData<Result<HonorTitleBean>> = MutableLiveData()
    /**
     * The method hotSheets(nextPage, pageSize) posts here, not to the property hotSheets, which
     * returns sheetListExtra.
     */
    val albumListOther: MutableLiveData<Result<AlbumListBean>> = MutableLiveData()
    val editLogData: MutableLiveData<Result<EditLogBean>> = MutableLiveData()
    /**
     * staffEditCommit posts here, which covers calls from submitEdit and saveSheet.
     */
    val resultState: MutableLiveData<Result<Any>> = MutableLiveData()
    /** staffEditCommit's answer, as the finger editor reads it. */
    val logResult: MutableLiveData<Result<Any>>
        get() = resultState
    /** beginModifyFig's answer, as the finger editor reads it. */
    val sheetEditDetailsJ: MutableLiveData<Result<SheetEditDetailsBean>>
        get() = sheetEditDetailsA
    /**
     * createRhythmTips fills this field; wordComplete does not, since it writes stringList, which
     * is read as tagList.
     */
    val wordCompletions: MutableLiveData<Result<List<String>>> = MutableLiveData()
    /** wordComplete's answer, as the search screens read it. */
    val tagList: MutableLiveData<Result<List<String>>>
        get() = stringList
    fun votingSheets(page: Int, rows: Int) {
        launchOnUI {
            val result = withContext(Dispatchers.IO) {
                // VotingSheetsRequest is constructed and then invoked with (), and the value of
                // that call becomes the result.
                VotingSheetsRequest(page, rows)()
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
        launchOnUI {
            val result = withContext(Dispatchers.IO) {
                // Both files may be null and are passed through as given; the answer shares
                // uploadSheet with uploadSheet(url, id).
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
                modifyFigCoroutine(id, sid, content)
            }
            // operationResult2 is also read as likeOperationResult, which likeSheetPlay writes as
            // well.
            operationResult2.value = result
        }
    }
    fun createRhythmTips() {
        launchOnUI {
            val result = withContext(Dispatchers.IO) {
                CreateRhythmTipsRequest()
            }
            // The tips go to wordCompletions, not to stringList.
            wordCompletions.value = result
        }
    }
    fun myHonorTitle() {
        launchOnUI {
            val result = withContext(Dispatchers.IO) {
                myHonorTitleCoroutine()
            }
            // getHonorTitle() and loadMyHonorTitle are the other names for this field and this
            // request.
            honorTitle.value = result
        }
    }
    /**
     * 撤回曲谱上传
     */
    fun withdrawUpload(id: String) {
        launchOnUI {
            val result = withContext(Dispatchers.IO) {
                WithdrawUploadRequest(id)()
            }
            // Read through getOperationResult().
            operationResult.value = result
        }
    }
    fun loadEdit(editId: String) {
        // Unlike its neighbours, hands launchOnUI a block built by createEditCoroutine rather than
        // a lambda, and sets no LiveData here.
        launchOnUI(createEditCoroutine(editId))
    }
    fun playProgress(startTime: String?, id: String, isPlay: Boolean, endTime: String?) {
        launchOnUI {
            val result = withContext(Dispatchers.IO) {
                // Argument order differs from this method's parameters: endTime comes first.
                // Example: playProgress("s", "7", true, "e") calls playProgressFetch("e", "s",
                // "7", true).
                playProgressFetch(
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
                // The package prefix is required: inside the class a member function with the same
                // signature wins over the top-level one. A bare wordComplete(prefix) would
                // therefore call this method again and launch another coroutine each time without
                // end. The same applies to every other cn.ixdalia.pianist.model-qualified call
                // below.
                cn.ixdalia.pianist.model.wordComplete(prefix)
            }
            stringList.value = result
        }
    }
    fun editLogs(page: Int, rows: Int) {
        launchOnUI {
            val result = withContext(Dispatchers.IO) {
                // Posts to editLog.
                EditLogsResultJob(page, rows)
            }
            editLog.value = result
        }

    }
    fun loadSheetRhythm(editId: String?, sheetId: String, flag: Boolean, visualOutputId: String?) {
        // playSingLoader receives this view model; this method assigns no LiveData itself.
        launchOnUI { playSingLoader(editId,sheetId,flag,visualOutputId,this@SheetViewModel) }
    }
    fun playSingUploadLog(recordId: String?, sheetId: String?, singTag: Int, content: String) {
        launchOnUI {
            val result = withContext(Dispatchers.IO) {
                playSingUploadLogFetch(recordId,sheetId,singTag,content)
            }
            actionResult.value = result
        }
    }
    @JvmField
    val sheetRhythmBean = MutableLiveData<Result<SheetRhythmBean>>()
    @JvmField
    val operationResultAlt = MutableLiveData<Result<Any>>()
    /**
     * 获取乐谱详情
     */
    fun getSheetDetails(): MutableLiveData<Result<SheetDetailsBean>> {
        return sheetDetails
    }
    fun getSheetRhythmDetails(): MutableLiveData<Result<SheetRhythmBean2>> {
        return sheetRhythmDetails
    }
    /**
     * 游戏模式获得播放进度信息
     */
    fun gameModePlayProgress(treasId:Int,id:String){
        launchOnUI {
            val result = withContext(Dispatchers.IO) { GameModePlayProgressResultJob(treasId,id) }
            // setValue here has the same main-thread requirement as .value.
            gameModePlayProgress.setValue(result)
        }
    }
    /**
     *  保存乐谱内容
     */
    fun saveSheetContent(treasId:Int,sheetId:String,content:String){
        launchOnUI{
            // The upload's result is neither kept nor posted, so callers cannot learn whether it
            // succeeded.
            withContext(Dispatchers.IO) { gameModeUploadLogsCoroutine(treasId, sheetId, content) }
        }
    }
    fun getStaveProgress(): MutableLiveData<Result<StaveProgressBean>> {
        return staveProgress
    }
    // 获取我的曲谱
    fun getOwnSheets(): MutableLiveData<Result<SheetListBean>> {
        return sheetList
    }
    //  获取我的收藏乐谱
    fun getCollectedSheetList(): MutableLiveData<Result<SheetListBean>> {
        return collectedSheetList
    }
    /**
     * 热门乐谱搜索
     */
     fun getPopularSheets(): MutableLiveData<Result<SheetListBean>> {
        return popularSheets
    }
    /**
     * 热门搜索词
     */
     fun getSearchWord(): MutableLiveData<Result<SearchWordBean>> {
        return searchWord
    }
    /**
     * searchOfTv fills this field.
     */
    fun getSheetItems(): MutableLiveData<Result<List<SheetItem>>> {
        return sheetItems
    }
    /**
     *获取专辑下的乐谱
     */
    fun getAlbumSheet(): MutableLiveData<Result<AlbumSheetBean>> {
        return albumSheet
    }
     /**
     * 获取专辑
     */
    fun getAlbumList2(): MutableLiveData<Result<AlbumListBean>> {
        return albumList2
    }
    /**
     * 获取int返回值
     */
    fun getIntResult(): MutableLiveData<Result<Int>> {
        return intResult
    }
    /**
     * autoPlayEvents fills it.
     */
    fun getPracticeLogListA(): MutableLiveData<Result<PracticeLogBean>> {
        return practiceLogAlt
    }
    /**
     * 乐谱搜索结果
     */
     fun getSearchResultA(): MutableLiveData<Result<SearchResultBean>> {
        return searchResult2
    }
    /**
     *  获取乐谱申请值
     */
     fun getSheetApply(): MutableLiveData<Result<SheetApplyBean>> {
        return sheetApply
    }
    /**
     *  获取节奏的乐谱数据
     */
    fun getSheetRhythm(): MutableLiveData<Result<SheetRhythmBean>> {
        return sheetRhythmBean
    }
    fun getRhythmPlayProgressA(): MutableLiveData<Result<RhythmPlayProgressBean>> {
        return rhythmPlayProgress2
    }
    fun getStringResult(): MutableLiveData<Result<String>> {
        return stringResult
    }
    /**
     * 获取节奏课音
     */
    fun getRhythmTone(): MutableLiveData<Result<RhythmToneBean>> {
        return rhythmTone
    }
    /**
     * rhythmUploadLog fills rhythmUpload; the similarly named getRhythmUploadResult returns
     * rhythmUpload2, a separate object.
     */
    fun getRhythmUpload(): MutableLiveData<Result<RhythmUploadBean>> {
        return rhythmUpload
    }
    fun getEditResult(): MutableLiveData<Result<Any>> {
        return editResult
    }
    /**
     *  获取乐谱数据
     */
    fun getSheetEditDetails(): MutableLiveData<Result<SheetEditDetailsBean>> {
        return sheetEditDetails
    }
    /**
     *  删除乐谱
     */
    fun getDeleteResultA(): MutableLiveData<Result<Any>> {
        return deleteResultAlt
    }
    fun getSheetEditDetailsA(): MutableLiveData<Result<SheetEditDetailsBean>> {
        return sheetEditDetailsA
    }
    // 上传播放log
    suspend fun uploadPlayLog(
        id: String,
        driverId: String,
        sync: Int,
        content: String,
        type: String,
        mode: Int
    ): Result<UploadLogBean> {
        return withContext(Dispatchers.IO) {
            PlayUploadLogContinuation(type, id, driverId, sync, content, mode)
        }
    }
    /**
     * 最近的演奏乐谱
     */
    fun recentPlayedSheets(sheetType: Int, count: Int) {
        launchOnUI {
            val result = withContext(Dispatchers.IO) {
                RecentPlayedSheetsResultJob(
                    sheetType,
                    count
                )
            }
            // Posts to albumList, not albumList2.
            albumList.setValue(result)
        }
    }
    /**
     * 演奏最好的5个
     */
    fun playTop5(sheetId: String, count: Int) {
        launchOnUI {
            val result = withContext(Dispatchers.IO) { PlayTop5Continuation(sheetId, count) }
            // playSingUser is reached through getPlaySingUser().
            getPlaySingUser().setValue(result)
        }
    }
    // 刷新课程
    fun refreshRhythmCourse() {
        launchOnUI {
            // The reset returns nothing, so there is no result to post.
            withContext(Dispatchers.IO) { ResetPianoLightCoroutine() }
        }
    }
    // 发布节奏乐谱
    fun publishedRhythmSheet(sheetId: Int, refId: Int) {
        launchOnUI {
            val result = withContext(Dispatchers.IO) {
                PublishedRhythmSheetContinuation(
                    sheetId,
                    refId
                )
            }
            // rhythmCreates returns the same object.
            rhythmCreateList.setValue(result)
        }
    }
    // 获取节奏列表
    fun rhythmList(rhythmSheetId: String?) {
        launchOnUI {
            val result = withContext(Dispatchers.IO) { rhythmListCoroutine(rhythmSheetId) }
            // Posts to sheetRhythmList.
            sheetRhythmList.setValue(result)
        }
    }
    /**
     * 节奏课程数据上传
     */
    fun rhythmCourseUploadLog(
        type: String,
        logId: String,
        content: String?,
        touchable: String,
        sync: String,
        extra: String?
    ) {
        launchOnUI {
            val result = withContext(Dispatchers.IO) {
                RhythmCourseUploadLogResultJob(
                    type,
                    logId,
                    content,
                    touchable,
                    sync,
                    extra
                )
            }
            // Posts to rhythmPlayUpload.
            rhythmPlayUpload.setValue(result)
        }
    }
    fun exhibitLog() {
        launchOnUI {
            val result = withContext(Dispatchers.IO) { ExhibitLogResultJob() }
            playerLogList.setValue(result)
        }
    }
    fun rhythmPass(id: String?, pass: Int) {
        launchOnUI {
            val result = withContext(Dispatchers.IO) {
                RhythmPassCoroutine(id)
            }
            // stringResult is shared with setWaterFall.
            getStringResult().value = result
        }
    }
    /** The search history screens' clear-history result. */
    val rhythmUploadCache: MutableLiveData<Result<Any>>
        get() = objectResultFourth
    fun getEditDetails(): MutableLiveData<Result<SheetEditDetailsBean>> {
        return editDetails
    }
    fun rhythmProgress(sheetId: String?, type: Int, userId: String?) {
        launchOnUI {
            val rhythmPlayProgressBean = withContext(Dispatchers.IO) {
                RhythmProgressCoroutine(sheetId, type, userId)
            }
            // Read as rhythmPlayProgressV as well.
            rhythmPlayProgress.value = rhythmPlayProgressBean
        }
    }
    /** The sheet details screen reads the collect result under this name. */
    val objectResultSecond: MutableLiveData<Result<Any>>
        get() = collectResult
    /**
     * Returns likeResult, which is inviteResult.
     */
    fun getStringResult2(): MutableLiveData<Result<String>> {
        return likeResult
    }
    fun rhythmRank(sheetId: String?) {
        launchOnUI {
            val sheetRhythmBean2 = withContext(Dispatchers.IO) {
                RhythmRankCoroutine(sheetId)
            }
            // Posts to sheetRhythmDetails; loadRankIfType calls this only for type "2".
            getSheetRhythmDetails().value = sheetRhythmBean2
        }
    }
    fun getCollected(): MutableLiveData<Result<CollectedBean>> {
        return collected
    }
    /**
     * Starts a request despite the getter-style name; the answer goes to togetherList.
     */
    fun getTogetherList(id: String) {
        launchOnUI {
            val togetherListBean = withContext(Dispatchers.IO) {
                TogetherListResult(id)()
            }
            togetherList.value = togetherListBean
        }
    }
    fun rhythmSheet(id: String?) {
        launchOnUI {
            val sheetRhythmBean = withContext(Dispatchers.IO) {
                RhythmSheetResult(id)()
            }
            // Posts to sheetRhythmBean through getSheetRhythm(), not to the property rhythmSheet.
            getSheetRhythm().value = sheetRhythmBean
        }
    }
    fun getSearchResult2(): MutableLiveData<Result<SearchResultBean>> {
        return searchResult
    }
    /**
     * Returns playProgressAlt, not rhythmPlayProgress.
     */
    fun getRhythmPlayProgress(): MutableLiveData<Result<PlayProgressBean>> {
        return playProgressAlt
    }
    fun rhythmTones(id: String?) {
        launchOnUI {
            val rhythmToneBean = withContext(Dispatchers.IO) {
                RhythmTonesResult(id)()
            }
            getRhythmTone().value = rhythmToneBean
        }
    }
    fun getUploadSheet(): MutableLiveData<Result<UploadSheetBean>> {
        return uploadSheet
    }
    /**
     * togetherUploadLog fills rhythmUpload2.
     */
    fun getRhythmUploadResult(): MutableLiveData<Result<RhythmUploadBean>> {
        return rhythmUpload2
    }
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
            // Posts to rhythmUpload, which is a different object from rhythmUpload2.
            getRhythmUpload().value = rhythmUploadBean
        }
    }
    /**
     * Compares strings exactly: "2" triggers rhythmRank(id), while "02", " 2" or any other value
     * does nothing.
     */
    fun loadRankIfType(id: String, type: String) {
        if (type == "2") {
            rhythmRank(id)
        }
    }
    fun getRhythmResult2(): MutableLiveData<Result<Any>> {
        return rhythmResult
    }
    /** The same answer under the name the rhythm screens read. */
    val rhythmResult2: MutableLiveData<Result<Any>>
        @JvmName("rhythmResult2LiveData") get() = rhythmResult
    fun getDbEditEvent(editId: String, userId: String, type: Int) {
        launchOnUI {
            // No withContext(Dispatchers.IO) switch here, unlike most loaders, so the repository
            // call runs in launchOnUI's context.
            eventNote.value = PianistRepository.getDbEditEvent(editId, userId, type)
        }
    }
    /**
     * Returns collectResult itself, the same object as getCollectResult() and objectResultSecond.
     */
    fun getTempoResult(): MutableLiveData<Result<Any>> {
        return collectResult
    }
    fun searchOfTv(word: String) {
        launchOnUI {
            val result = withContext(Dispatchers.IO) {
                cn.ixdalia.pianist.model.searchOfTv(word)
            }
            // Posts to sheetItems.
            getSheetItems().value = result
        }
    }
    fun getDbEditEventList(editId: String, userId: String) {
        launchOnUI {
            // Also called without an IO switch; it reaches the repository through
            // PianistRepository.instance and stores the bare list.
            eventNoteList.value  = PianistRepository.instance.getDbEditEventList(editId, userId)
        }
    }
    fun searchWords() {
        launchOnUI {
            val result = withContext(Dispatchers.IO) {
                cn.ixdalia.pianist.model.searchWords()
            }
            // Posts to searchWord, which getSearchWord() returns.
            searchWord.value = result
        }
    }
    fun addDbEvent(event: EventNoteInfoEntity) {
        // No LiveData receives anything, so callers cannot see the insert's outcome.
        launchOnUI { AddDbEventCoroutine(event) }
    }
    fun setWaterFall(l: String, r: String) {
        launchOnUI {
            getStringResult().value = withContext(Dispatchers.IO) {
                // The answer goes to stringResult, the field rhythmPass also writes.
                cn.ixdalia.pianist.model.setWaterFall(l, r)
            }
        }
    }
    /** An album's sheets sorted by star, 20 a page. */
    fun getAlbumSheetsByStar(sheetId: String?, star: String?, page: Int) = albumSheets(sheetId, star, page, 20)
    /**
     * The second argument is passed on as userId, so getAlbumSheetsByStar's star travels in this
     * slot.
     */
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
                UserCreateRhythmsResult(page, size, sort)()
            }
            // Read as timelineRhythmCreates too.
            userCreateRhythms.value = result
        }
    }
    fun sheetDetails(sheetId: String?) {
        launchOnUI {
            val result = withContext(Dispatchers.IO) {
                sheetDetailsFetch(sheetId)
            }
            // The field and this method share a name; getSheetDetails() returns the field.
            sheetDetails.value = result
        }
    }
    fun singVote(sheetId: String?) {
        launchOnUI {
            val result = withContext(Dispatchers.IO) {
                singVoteFetch(sheetId)
            }
            // Posts to intResult.
            intResult.value = result
        }
    }
    fun albums(page: Int, size: Int) {
        launchOnUI {
            val result = withContext(Dispatchers.IO) {
                AlbumsCoroutine(page, size)
            }
            // Posts to albumList2, not albumList.
            albumList2.value = result
        }
    }
    fun getUser(callback: (UserBean?) -> Unit) {
        // The caller hears back through callback, which is handed to UserInfoBlock; this method
        // sets no LiveData.
        launchOnUI { UserInfoBlock(callback)() }
    }
    fun staffEditCommit(id: String, content: String) {
        launchOnUI {
            val result = withContext(Dispatchers.IO) {
                staffEditCommitFetch(id, content)
            }
            // resultState is read by the finger editor as logResult.
            resultState.value = result
        }
    }
    fun stavePlay(userId: String?, sheetId: String, autoHand: Boolean, extra: String?) {
        // The launched block's return value is discarded here; this method sets no LiveData.
        launchOnUI { stavePlayCoroutine(userId, sheetId, autoHand, extra) }
    }
    val allSheetList = MutableLiveData<Result<SheetListBean>>()
    /** allHotSheets' answer, as the hot sheets screens read it. */
    val hotSheetsResult: MutableLiveData<Result<SheetListBean>>
        get() = sheetListOther
    /**
     * Not written by rhythmSheet(id), which posts to sheetRhythmBean instead.
     */
    val rhythmSheet = MutableLiveData<Result<SheetRhythmBean>>()
    /**
     * userThumbsRhythm writes it, and it is read as thumbResult or commentResult.
     */
    val rhythmActionResult = MutableLiveData<Result<Any>>()
    val uploadResult = MutableLiveData<Result<Any>>()
    fun allFreeSheets() {
        launchOnUI {
            val result = withContext(Dispatchers.IO) { AllFreeSheetsResult()() }
            // Posts to sheetList through getOwnSheets().
            getOwnSheets().value = result
        }

    }
    fun allHotSheets() {
        launchOnUI {
            val result = withContext(Dispatchers.IO) { AllHotSheetsResult()() }
            // Read as hotSheetsResult.
            sheetListOther.value = result
        }
    }
    fun allSheets(page: Int, size: Int, keyword: String?) {
        launchOnUI {
            val result = withContext(Dispatchers.IO) { AllSheetsResult(page, size, keyword)() }
            // Posts to popularSheets, not to the allSheets field.
            popularSheets.value = result
        }
    }
    fun applySheet(title: String, sheetId: String?, note: String?, level: Int) {
        launchOnUI {
            // Qualified so it reaches the top-level applySheet and not this method; the answer
            // goes to sheetApply.
            val result = withContext(Dispatchers.IO) { cn.ixdalia.pianist.model.applySheet(title, sheetId, note, level) }
            sheetApply.value = result
        }
    }
    fun syncEditState(id: String, state: Int, type: Int) {
        launchOnUI {
            val result = withContext(Dispatchers.IO) { syncEditStateCoroutine(id, state, type) }
            // rhythmResult is also written by clientUploadRhythmCreate and uploadClientRhythm.
            rhythmResult.value = result
        }
    }
    fun toInternalEditFig(id: String) {
        launchOnUI {
            val result = withContext(Dispatchers.IO) { toInternalEditFigCoroutine(id) }
            // getInternalEditDetails forwards here.
            editDetails.value = result
        }
    }
    fun togetherPlayProgress(partnerId: String?, id: String, flag: Boolean) {
        launchOnUI {
            val result = withContext(Dispatchers.IO) { togetherPlayProgressCoroutine(partnerId, id, flag) }
            // Posts to playProgressData, not to playProgress.
            playProgressData.value = result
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
            val result = withContext(Dispatchers.IO) {
                togetherUploadLogFetch(
                    roleType, isInviter, partnerId, mark, toneId, content
                )
            }
            // Goes to rhythmUpload2 via getRhythmUploadResult().
            getRhythmUploadResult().value = result
        }
    }
    fun uploadLog(
        title: String?, sheetId: String?, level: Int, content: String, note: String?, status: Int
    ) {
        launchOnUI {
            // Nulls become empty strings because uploadPlayLog takes non-null Strings. Arguments
            // map by position: title→id, sheetId→driverId, level→sync, note→type, status→mode.
            // Example: uploadLog(null, "9", 3, c, null, 1) calls uploadPlayLog("", "9", 3, c, "",
            // 1).
            val result =
                uploadPlayLog(title ?: "", sheetId ?: "", level, content, note ?: "", status)
            resultInfo.value = result
        }
    }
    /**
     * Most request blocks declare a local val result, which shadows this property inside those
     * blocks.
     */
    val result = MutableLiveData<Result<Any>>()
    fun applyingSheetMatched(title: String) {
        launchOnUI {
            val result = withContext(Dispatchers.IO) {
                cn.ixdalia.pianist.model.applyingSheetMatched(title)
            }
            // Posts to the private searchResult, which getSearchResult2() returns.
            searchResult.value = result
        }
    }
    /**
     * A getter for operationResult2, which likeSheetPlay and modifyFig both write.
     */
    val likeOperationResult: MutableLiveData<Result<Any>>
        get() = operationResult2
    /**
     * Another name for inviteResult.
     */
    val result2: MutableLiveData<Result<String>>
        get() = inviteResult
    fun applyingSheets(pageNum: Int, pageSize: Int){
        launchOnUI {
            val result = withContext(Dispatchers.IO) {
                cn.ixdalia.pianist.model.applyingSheets(pageNum, pageSize)
            }
            // Posts to voting.
            voting.value = result
        }
    }
    fun uploadSheetStaff(file: File?, index: Int, sheetId: String?){
        launchOnUI {
            val result = withContext(Dispatchers.IO) {
                uploadSheetStaffFetch(file, index, sheetId)
            }
            // getTempoResult() is collectResult, so this shares an observer with collectSheet.
            getTempoResult().value = result
        }
    }
    fun autoPlayEvents(logId: String){
        launchOnUI {
            val result = withContext(Dispatchers.IO) {
                autoPlayEventsResult(logId)
            }
            // Posts to practiceLogAlt through getPracticeLogListA().
            getPracticeLogListA().value = result
        }
    }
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
            // Posts to sheetActionResult.
            sheetActionResult.value = result
        }
    }
    fun beginEditStaff(staffId: String, sheetId: Int) {
        launchOnUI {
            val result = withContext(Dispatchers.IO) {
                beginEditStaffFetch(staffId, sheetId)
            }
            // loadEditState calls this with sheetId 0.
            sheetEditDetails.value = result
        }
    }
    fun honorRules() {
        launchOnUI {
            val result = withContext(Dispatchers.IO) {
                cn.ixdalia.pianist.model.honorRules()
            }
            // Qualified for the same member-resolution reason as wordComplete.
            honorRule.value = result
        }
    }
    fun getLyrics(sheetId: String){
        launchOnUI {
            val result = withContext(Dispatchers.IO) {
                GetLyricsCoroutine(sheetId)
            }
            // lyricsData is declared below this method, which is fine for a member, and it returns
            // lyrics.
            lyricsData.value = result
        }
    }
    val lyricsData: MutableLiveData<Result<LyricsBean>>
        get() = lyrics
    fun hotSheets(nextPage: Int, pageSize: Int) {
        launchOnUI {
            val result = withContext(Dispatchers.IO) {
                // Qualified call; without the prefix the member hotSheets(Int, Int) would call
                // itself.
                cn.ixdalia.pianist.model.hotSheets(nextPage, pageSize)
            }
            albumListOther.value = result
        }
    }
    fun loadUserPage(userId: String, page: Int) {
        launchOnUI {
            // Fills userTimeLine, which getUserTimeLine() returns.
            userTimeLine.value = withContext(Dispatchers.IO) { userPageContinuation(userId, page) }
        }
    }
    fun beginModifyFig(id: String) {
        launchOnUI {
            // sheetEditDetailsA is also read as sheetEditDetailsJ, and sheet2 falls back to it.
            getSheetEditDetailsA().value = withContext(Dispatchers.IO) { beginModifyFigFetch(id) }
        }
    }
    fun userThumbsRhythm(thumb: Int, id: String) {
        launchOnUI {
            // rhythmActionResult is read as both thumbResult and commentResult.
            rhythmActionResult.value = withContext(Dispatchers.IO) {
                UserThumbsRhythmResultJob(
                    thumb, id
                )
            }
        }
    }
    fun loadCalendar() {
        launchOnUI {
            // Posts to practiceCalendar.
            practiceCalendar.value = withContext(Dispatchers.IO) { calendarFetch() }
        }
    }
    fun inviteTogetherPlay(
        id: String, roomId: String, sheetId: String, rhythmId: String, role: String, serverId: String
    ) {
        launchOnUI {
            // getStringResult2() is inviteResult, so every alias of it sees this answer.
            getStringResult2().value = withContext(Dispatchers.IO) {
                cn.ixdalia.pianist.model.inviteTogetherPlay(
                    id, roomId, sheetId, rhythmId, role, serverId
                )
            }
        }
    }
    fun userUploadRhythmTmp(id:String?) {
        launchOnUI {
            // rhythmRefreshed is rhythmPlayProgress2.
            rhythmRefreshed.value = withContext(Dispatchers.IO) { UserUploadRhythmTmpResultJob(id) }
        }
    }
    fun clearSearchHistory() {
        launchOnUI {
            // rhythmUploadCache is objectResultFourth.
            rhythmUploadCache.value = withContext(Dispatchers.IO) { clearSearchHistoryCoroutine() }
        }
    }
    fun loadKey24SheetList(page: Int, pageSize: Int) {
        launchOnUI {
            // Read as hotSheets too.
            sheetListExtra.value = withContext(Dispatchers.IO) { key24SheetListFetch(page, pageSize) }
        }
    }
    fun loadUserUploadSheetList(page: Int, pageSize: Int) {
        launchOnUI {
            // Posts to sheetUploadList.
            sheetUploadList.value =
                withContext(Dispatchers.IO) { UserUploadSheetListResultJob(page, pageSize) }
        }
    }
    fun uploadClientRhythm(rhythm:String?) {
        launchOnUI {
            // Writes rhythmResult, which clientUploadRhythmCreate and syncEditState share.
            getRhythmResult2().value = withContext(Dispatchers.IO) { clientUploadRhythmCoroutine(rhythm) }
        }

    }
}
