package cn.ixdalia.pianist.model

import androidx.lifecycle.MutableLiveData
import cn.ixdalia.pianist.pojo.CollectedBean
import cn.ixdalia.pianist.pojo.EmptyDataMsgBean
import cn.ixdalia.pianist.pojo.HonorTitleBean
import cn.ixdalia.pianist.pojo.LikedSheetPlayerBean
import cn.ixdalia.pianist.pojo.PlayProgressBean
import cn.ixdalia.pianist.pojo.PlaySingUserBean
import cn.ixdalia.pianist.pojo.PracticeLogBean
import cn.ixdalia.pianist.pojo.Result
import cn.ixdalia.pianist.pojo.RhythmUploadBean
import cn.ixdalia.pianist.pojo.SearchResultBean
import cn.ixdalia.pianist.pojo.SheetListBean
import cn.ixdalia.pianist.pojo.SheetUploadListBean
import cn.ixdalia.pianist.pojo.StaveProgressBean
import cn.ixdalia.pianist.pojo.TogetherLogBean
import cn.ixdalia.pianist.pojo.UploadLogBean
import cn.ixdalia.pianist.pojo.UploadSheetBean
import cn.ixdalia.pianist.pojo.UserTimeLineBean
import cn.ixdalia.pianist.pojo.VotingEditBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Each request launches its own coroutine and publishes its Result into one of these LiveData
 * holders. Repeated calls are not cancelled or ordered, so the last call to finish wins.
 */
class SheetViewModel : BaseViewModel() {

    @JvmField
    val playProgress = MutableLiveData<Result<PlayProgressBean>>()

    @JvmField
    val staveProgress = MutableLiveData<Result<StaveProgressBean>>()

    @JvmField
    val uploadLog = MutableLiveData<Result<UploadLogBean>>()

    @JvmField
    val operationResult = MutableLiveData<Result<Any>>()

    @JvmField
    val practiceLog = MutableLiveData<Result<PracticeLogBean>>()

    @JvmField
    val userTimeLine = MutableLiveData<Result<UserTimeLineBean>>()

    @JvmField
    val honorTitle = MutableLiveData<Result<HonorTitleBean>>()

    @JvmField
    val votingEdit = MutableLiveData<Result<VotingEditBean>>()

    @JvmField
    val playSingUser = MutableLiveData<Result<PlaySingUserBean>>()

    @JvmField
    val sheetActionResult = MutableLiveData<Result<Any>>()

    @JvmField
    val sheetPlayProgress = MutableLiveData<Result<PlayProgressBean>>()

    @JvmField
    val rhythmUpload = MutableLiveData<Result<RhythmUploadBean>>()

    //排练区
    @JvmField
    val togetherLog = MutableLiveData<Result<TogetherLogBean>>()

    @JvmField
    val sheetList = MutableLiveData<Result<SheetListBean>>()
    @JvmField
    val collectedSheetList = MutableLiveData<Result<SheetListBean>>()
    @JvmField
    val operationResult2 = MutableLiveData<Result<Any>>()
    @JvmField
    val collectResult = MutableLiveData<Result<Any>>()

    /**
     * A null id is passed straight to the fetch. Nothing here checks it.
     */
    fun viewPracticeLog(id : String?){
        launchOnUI {
            // The fetch runs on Dispatchers.IO. The assignment stays outside withContext because
            // LiveData.setValue must be called on the main thread.
            val practiceLogs: Result<PracticeLogBean> = withContext(Dispatchers.IO) {
                ViewPracticeLogFetch(id)
            }
            getPracticeLog().value = practiceLogs
        }
    }

    //who play the sheet like
    fun likeSheetPlay(id : String?){
        launchOnUI {
            val likedPlayers: Result<Any> = withContext(Dispatchers.IO) {
                LikeSheetPlayFetch(id)
            }
            getLikedPlays().value = likedPlayers
        }
    }

    fun collectSheet(id : String){
        launchOnUI {
            val likedPlayers: Result<Any> = withContext(Dispatchers.IO) {
                CollectSheetCoroutine(id)
            }
            getLikingReturn().value = likedPlayers
        }
    }

    //all sheets
    @JvmField
    val allSheets = MutableLiveData<Result<SheetListBean>>()

    @JvmField
    val sheetUploadList = MutableLiveData<Result<SheetUploadListBean>>()

    //real upload sheet
    @JvmField
    val uploadSheet = MutableLiveData<Result<UploadSheetBean>>()

    /**
     * The arguments reach UploadSheetFetch as (id, url), the reverse of this method's parameter
     * order.
     */
    fun uploadSheet(url: String, id: String){
        launchOnUI {
            val uploadResult: Result<UploadSheetBean> = withContext(Dispatchers.IO) {
                UploadSheetFetch(id, url)
            }
            uploadSheet.value = uploadResult
        }
    }

    /**
     * page and pageSize go to the fetch unchanged. If pages are requested quickly, an earlier page
     * that finishes late replaces a later one.
     */
    fun collectedSheets(page: Int, pageSize: Int){
        launchOnUI {
            val likedPlayers: Result<CollectedBean> = withContext(Dispatchers.IO) {
                CollectedSheetsFetch(page, pageSize)
            }
            getCollected().value = likedPlayers
        }
    }

    fun likedSheetPlays(page: Int, pageSize: Int){
        launchOnUI {
            val likedPlayers: Result<LikedSheetPlayerBean> = withContext(Dispatchers.IO) {
                LikedSheetPlaysFetch(page, pageSize)
            }
            getLikedPlayers().value = likedPlayers
        }
    }

    fun likingSheetPlays(page: Int, pageSize: Int){
        launchOnUI {
            val expectedLikingDetails: Result<LikedSheetPlayerBean> = withContext(Dispatchers.IO) {
                LikingSheetPlaysCoroutine(page, pageSize)
            }
            getExpectedLikingDetails().value = expectedLikingDetails
        }
    }

    //hot combined search
    @JvmField
    val stringList = MutableLiveData<Result<List<String>>>()

    //Combined search
    @JvmField
    val tempCombinedSearchResult = MutableLiveData<Result<SearchResultBean>>()

    fun combinedSearch(word: String, from: String){
        launchOnUI {
            val tempCombinedSearchResult: Result<SearchResultBean> = withContext(Dispatchers.IO) {
                CombinedSearchFetch(word, from)
            }
            gettemp_combined_search_result().value = tempCombinedSearchResult
        }
    }

    fun vote(id : String){
        launchOnUI {
            val voteResult: Result<EmptyDataMsgBean> = withContext(Dispatchers.IO) {
                VoteFetch(id)
            }
            getEmptyDataMsg().value = voteResult
        }
    }

    //change sheet name
    @JvmField
    val changeSheetName = MutableLiveData<Result<String>>()

    //get my together log records
    fun viewTogetherLog(myPlayingRecord: String?){
        // This and viewTimeLineTogetherLog both publish to togetherLog, so observers cannot tell
        // which request produced a value.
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

    /**
     * Whichever of the two together-log requests completes last overwrites the other's result.
     */
    fun viewTimeLineTogetherLog(loggingId: String?){
        launchOnUI {
            val viewTimeLineTogetherLogs: Result<TogetherLogBean> = withContext(Dispatchers.IO) {
                TogetherLogCoroutine(loggingId)
            }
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

}
