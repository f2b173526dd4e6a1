package cn.ixdalia.pianist.model

import androidx.lifecycle.MutableLiveData
import cn.ixdalia.pianist.pojo.AlbumListBean
import cn.ixdalia.pianist.pojo.AlbumSheetBean
import cn.ixdalia.pianist.pojo.HonorTitleBean
import cn.ixdalia.pianist.pojo.PlayProgressBean
import cn.ixdalia.pianist.pojo.PlaySingUserBean
import cn.ixdalia.pianist.pojo.PracticeLogBean
import cn.ixdalia.pianist.pojo.ResponseData
import cn.ixdalia.pianist.pojo.Result
import cn.ixdalia.pianist.pojo.RhythmPlayProgressBean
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
import cn.ixdalia.pianist.pojo.StaveProgressBean
import cn.ixdalia.pianist.pojo.UploadLogBean
import cn.ixdalia.pianist.pojo.UserTimeLineBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Holds one LiveData per request, so each screen observes only the results it asked for. Several
 * fields share a payload type, such as sheetList, allSheets, collectedSheetList and popularSheets.
 * They stay separate so that a response for one list never reaches observers of another.
 */
class SheetViewModel : BaseViewModel() {

    @JvmField
    val playProgress = MutableLiveData<Result<PlayProgressBean>>()

    @JvmField
    val staveProgress = MutableLiveData<Result<StaveProgressBean>>()

    @JvmField
    val genericResult = MutableLiveData<Result<Any>>()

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
    val allSheets = MutableLiveData<Result<SheetListBean>>()

    @JvmField
    val collectedSheetList = MutableLiveData<Result<SheetListBean>>()

    @JvmField
    val operationResult = MutableLiveData<Result<Any>>()

    @JvmField
    val honorTitle = MutableLiveData<Result<HonorTitleBean>>()

    @JvmField
    val popularSheets = MutableLiveData<Result<SheetListBean>>()

    @JvmField
    val searchWord = MutableLiveData<Result<SearchWordBean>>()

    @JvmField
    val sheetItems = MutableLiveData<Result<List<SheetItem>>>()

    @JvmField
    val albumSheet = MutableLiveData<Result<AlbumSheetBean>>()

    @JvmField
    val albumList2 = MutableLiveData<Result<AlbumListBean>>()

    @JvmField
    val playSingUser = MutableLiveData<Result<PlaySingUserBean>>()

    @JvmField
    val intResult = MutableLiveData<Result<Int>>()

    @JvmField
    val practiceLogAlt = MutableLiveData<Result<PracticeLogBean>>()

    @JvmField
    val searchResult2 = MutableLiveData<Result<SearchResultBean>>()

    @JvmField
    val sheetApply = MutableLiveData<Result<SheetApplyBean>>()

    /**
     * Unlike the other fields, this holds a ResponseData envelope rather than a Result.
     */
    @JvmField
    val responseData = MutableLiveData<ResponseData<Any>>()

    @JvmField
    val sheetRhythmBean = MutableLiveData<Result<SheetRhythmBean>>()

    @JvmField
    val rhythmResult = MutableLiveData<Result<Any>>()

    @JvmField
    val rhythmPlayProgress = MutableLiveData<Result<RhythmPlayProgressBean>>()

    @JvmField
    val sheetRhythmList = MutableLiveData<Result<SheetRhythmListBean>>()

    @JvmField
    val rhythmPlayProgress2 = MutableLiveData<Result<RhythmPlayProgressBean>>()

    @JvmField
    val stringResult = MutableLiveData<Result<String>>()

    @JvmField
    val rhythmTone = MutableLiveData<Result<RhythmToneBean>>()

    @JvmField
    val rhythmUpload = MutableLiveData<Result<RhythmUploadBean>>()

    @JvmField
    val editResult = MutableLiveData<Result<Any>>()

    @JvmField
    val sheetEditDetails = MutableLiveData<Result<SheetEditDetailsBean>>()

    @JvmField
    val deleteResultAlt = MutableLiveData<Result<Any>>()

    @JvmField
    val sheetEditDetailsA = MutableLiveData<Result<SheetEditDetailsBean>>()

    @JvmField
    val editDetails = MutableLiveData<Result<SheetEditDetailsBean>>()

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
            // The request runs on the IO dispatcher. When withContext returns, execution resumes
            // in the launching context, and setValue must run there because LiveData only accepts
            // setValue on the main thread.
            val result = withContext(Dispatchers.IO) { GameModePlayProgressResultJob(treasId,id) }
            getGameModePlayProgress().setValue(result)
        }
    }
    /**
     *  保存乐谱内容
     */
    fun saveSheetContent(treasId:Int,sheetId:String,content:String){
        launchOnUI{
            // The result of this call is discarded and no LiveData is updated, so callers get no
            // completion or failure signal from this method.
            withContext(Dispatchers.IO) { GameModeUploadLogsCoroutine(treasId, sheetId, content) }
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
        // This is a suspend function that returns the result directly instead of posting it to a
        // LiveData, so callers must already be inside a coroutine. The IO switch means those
        // callers may run on the main thread.
        return withContext(Dispatchers.IO) {
            // The argument order here differs from the parameter list: type goes first and id
            // second. Keep this order when editing either signature.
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
            // Each launch posts exactly one value, so if the same request is started twice,
            // whichever response finishes last is the one observers keep.
            getAlbumList().setValue(result)
        }
    }

    /**
     * 演奏最好的5个
     */
    fun playTop5(sheetId: String, count: Int) {
        launchOnUI {
            val result = withContext(Dispatchers.IO) { PlayTop5Continuation(sheetId, count) }
            getPlaySingUser().setValue(result)
        }
    }

    // 刷新课程
    fun refreshRhythmCourse() {
        launchOnUI {
            val result = withContext(Dispatchers.IO) { ResetPianoLightCoroutine() }
            // Assigning value is the same as setValue, so it carries the same main-thread
            // requirement as the other result posts.
            getIntResult().value = result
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
            getRhythmCreates().setValue(result)
        }
    }

    // 获取节奏列表
    fun rhythmList(rhythmSheetId: String?) {
        launchOnUI {
            // A null rhythmSheetId is passed through unchanged and never defaulted here.
            val result = withContext(Dispatchers.IO) { RhythmListCoroutine(rhythmSheetId) }
            getSheetRhythmList().setValue(result)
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
                // content and extra may be null and are forwarded as-is; the remaining arguments
                // are non-null strings.
                RhythmCourseUploadLogResultJob(
                    type,
                    logId,
                    content,
                    touchable,
                    sync,
                    extra
                )
            }
            getRhythmPlayUpload().setValue(result)
        }
    }

    fun exhibitLog() {
        launchOnUI {
            val result = withContext(Dispatchers.IO) { ExhibitLogResultJob() }
            getPlayerLogList().setValue(result)
        }
    }
}
