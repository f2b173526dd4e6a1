/*
 * Defines the Retrofit service for a piano-learning backend. Each suspend method turns one call
 * into either an HTTP GET with query parameters or a multipart POST whose form fields the caller
 * wraps as RequestBody values. Nearly every endpoint path comes from a constant in the companion
 * object. Responses are decoded, by whichever converter the Retrofit instance carries, into a
 * ResponseData wrapper whose type argument names the payload bean for that endpoint. The interface
 * holds no state and imposes no call order, and as with any suspend Retrofit method returning a
 * body type, a non-2xx status surfaces as an HttpException rather than a returned value.
 */
package app.network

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
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query
import retrofit2.http.Url

interface PianistApi2 {

    companion object {
        /**
         * Used by getLikingSheetPlays, which shares the page and page_size query pair and the
         * LikedSheetPlayerBean payload with getLikedSheetPlays, so one parser serves both lists.
         */
        const val practiceLikingSheetPlays: String = "/practice/likingSheetPlays"
        /**
         * Read by getUserCreateRhythms, which adds a free-form sort string to page and page_size;
         * the payload is a bare list of UserCreateRhythm, not a wrapper bean.
         */
        const val learnerUserCreateRhythms: String = "/learner/userCreateRhythms"
        /**
         * getAllSheets sends page, page_size and star as query parameters; star is a String, so
         * the caller decides its exact formatting.
         */
        const val libraryAllSheets = "/library/allSheets"

        const val learnerLyrics: String = "/learner/lyrics"
        /**
         * getSearchWords takes no arguments, so the server alone decides which words come back in
         * SearchWordBean.
         */
        const val librarySearchWords: String = "/library/searchWords"
        /**
         * getCreateRhythmTips also takes no arguments and yields a plain List<String>, nullable
         * inside ResponseData.
         */
        const val practiceCreateRhythmTips: String = "/practice/createRhythmTips"
        /**
         * combinedSearch posts word and from as multipart parts rather than query parameters, so
         * the caller must wrap both as RequestBody; its SearchResultBean payload is also what
         * matchApplyingSheet returns.
         */
        const val libraryCombinedSearch: String = "/library/combinedSearch"
        /**
         * searchSheets is the plain GET form: the word travels as a query parameter, which
         * Retrofit URL-encodes, and the payload is a bare list of SheetItem.
         */
        const val librarySearch: String = "/library/search"
        /**
         * clearSearchHistory is a parameterless GET whose payload is typed Any?, so callers can
         * only inspect the wrapper.
         */
        const val libraryClearSearchHistory: String = "/library/clearSearchHistory"
        /**
         * vote posts the sheet id in a part named "id" even though the Kotlin parameter is called
         * word; it is the only call decoding EmptyDataMsgBean.
         */
        const val libraryVote: String = "/library/vote"
        /**
         * wordComplete sends the prefix as a multipart part and gets back a nullable list of
         * suggestion strings.
         */
        const val libraryWordComplete: String = "/library/wordComplete"
        /**
         * getVotingSheets pages into VotingEditBean, while getApplyingSheets on the next path
         * pages into VotingBean.
         */
        const val libraryVotingSheets: String = "/library/votingSheets"
        const val libraryApplyingSheets: String = "/library/applyingSheets"
        /**
         * matchApplyingSheet posts a single part keyed "title" from a parameter named word, and
         * decodes SearchResultBean.
         */
        const val libraryApplyingSheetMatched: String = "/library/applyingSheetMatched"
        const val libraryApplySheetOrigin: String = "/library/applySheetOrigin"
        /**
         * getAlbumSheets combines an album id, a star filter string, page and page_size as query
         * parameters on one GET.
         */
        const val libraryAlbumSheets: String = "/library/albumSheets"
        /**
         * getRhythmRank sends the sheet id under "sheet_id" and decodes SheetRhythmBean2, a
         * different bean from the SheetRhythmBean read by getRhythmSheet.
         */
        const val libraryRhythmRank: String = "/library/rhythmRank"
        /**
         * getRecentPlayedSheets is paged and decodes AlbumListBean, the same payload as getAlbums
         * and getHotSheets.
         */
        const val practiceRecentPlayedSheets: String = "/practice/recentPlayedSheets"
        const val libraryHotSheets: String = "/library/hotSheets"
        const val libraryAlbums: String = "/library/albums"
        /**
         * getAllHotSheetsOrigin takes no paging arguments, unlike getHotSheets, and decodes
         * SheetListBean instead.
         */
        const val libraryAllHotSheetsOrigin: String = "/library/allHotSheetsOrigin"
        /**
         * getFreeSheets has no parameters; getFreePlaySheets on the next path is a paged call with
         * the same SheetListBean payload.
         */
        const val libraryFreeSheets: String = "/library/freeSheets"
        const val libraryFreePlaySheets: String = "/library/freePlaySheets"
        /**
         * getPlayTop5 sends the sheet id as "id" together with an Int hand value, both as query
         * parameters.
         */
        const val practicePlayTop5: String = "/practice/playTop5"
        /**
         * getAutoPlayEvents decodes PracticeLogBean, the same payload type as getPracticeLog, from
         * a log id sent as "id".
         */
        const val practiceAutoPlayEvents: String = "/practice/autoPlayEvents"
        /**
         * getSingVote decodes a nullable Int payload for a sheet id rather than a bean.
         */
        const val librarySingVote: String = "/library/singVote"
        /**
         * getRhythmSheet and getSheetRhythms both send the sheet id under "id" but decode
         * different beans, SheetRhythmBean and SheetRhythmListBean.
         */
        const val practiceRhythmSheet: String = "/practice/rhythmSheet"
        const val libraryClientUploadRhythm: String = "/library/clientUploadRhythm"
        const val libraryUserUploadRhythm: String = "/library/userUploadRhythm"
        const val libraryUserUploadRhythmTmp: String = "/library/userUploadRhythmTmp"
        /**
         * getPlayProgress is one of five progress GETs sharing the driver_id, id and touchable
         * query set and the PlayProgressBean payload; the others use practiceTogetherPlayProgress,
         * pianoCoursePlayProgress, yayaPracticeProgress and courseUnitPlayProgress.
         */
        const val practicePlayProgress: String = "/practice/playProgress"
        const val practiceRhythms: String = "/practice/rhythms"
        /**
         * getExtraPlayProgress sends an Int under the key "type", though its parameter is named
         * driverId, plus the id, and decodes GameModePlayProgress instead of PlayProgressBean.
         */
        const val extraPlayProgress = "/extra/playProgress"
        /**
         * getRhythmProgress sends id, type and log_id as strings and decodes
         * RhythmPlayProgressBean, the same bean uploadTmpUserRhythm returns.
         */
        const val practiceRhythmProgress: String = "/practice/rhythmProgress"
        /**
         * getStavePlay and getPlaySing share one parameter set, driver_id, sheet_id, touchable and
         * a type string, and differ in path and payload bean, StaveProgressBean versus
         * SingProgressBean.
         */
        const val practiceStavePlay = "/practice/stavePlay"
        /**
         * auditUserRhythm defaults type to "1"; Kotlin fills the default at the call site before
         * Retrofit's proxy sees the call, so the query always carries a type value.
         */
        const val rhythmAuditUserRhythm: String = "/rhythm/auditUserRhythm"
        const val practicePlaySing: String = "/practice/playSing"
        /**
         * uploadRhythmLog posts type, log_id, tone_id, touchable, sync and content, and decodes
         * RhythmUploadBean.
         */
        const val practiceRhythmUploadLog: String = "/practice/rhythmUploadLog"
        const val yayaPracticeProgress: String = "/yaya/practiceProgress"
        const val practiceRhythmTones: String = "/practice/rhythmTones"
        const val courseUnitPlayProgress: String = "/course/unitPlayProgress"
        const val pianistUploadSheetStaffByUser: String = "/pianist/uploadSheetStaffByUser"
        const val pianoCoursePlayProgress = "/pianoCourse/playProgress"
        /**
         * genSheetByUser sends each MultipartBody.Part in the list as its own part, then title,
         * author and keywords fields, and decodes UploadSheetBean, as uploadSheet does.
         */
        const val pianistGenSheetByUser: String = "/pianist/genSheetByUser"
        /**
         * uploadPracticeLog posts id, driver_id, sync and content and decodes UploadLogBean;
         * uploadCourseLog and uploadYayaLog send the same four parts to their own paths.
         */
        const val practiceUploadLog = "/practice/uploadLog"
        /**
         * getUserUpSheets pages the uploaded sheets into SheetUploadListBean.
         */
        const val pianistUserUpSheets: String = "/pianist/userUpSheets"
        /**
         * uploadStavePlayLogNoCnt swaps the content part for score and duration parts and decodes
         * only Any?, so no typed result comes back.
         */
        const val practiceUploadStavePlayLogNoCnt: String = "/practice/uploadStavePlayLogNoCnt"
        /**
         * getEditLogs pages edit records into EditLogBean.
         */
        const val pianistEditLogs: String = "/pianist/editLogs"
        const val courseUploadLog: String = "/course/uploadLog"
        /**
         * syncEditState posts id with total and edited values as separate parts; each is a
         * RequestBody, so the caller chooses how the numbers are written.
         */
        const val pianistSyncEditState: String = "/pianist/syncEditState"
        const val yayaUploadLog: String = "/yaya/uploadLog"
        /**
         * beginEditStaff sends its lock flag as an Int under the camel-case key "isLock", unlike
         * the snake_case keys elsewhere. It decodes SheetEditDetailsBean, as beginModifyFig and
         * getToInternalEditFig do.
         */
        const val pianistBeginEditStaff: String = "/pianist/beginEditStaff"
        /**
         * uploadPianoCourseLog adds a fifth "type" part to the four-part upload set used by
         * uploadPracticeLog.
         */
        const val pianoCourseUploadLog = "/pianoCourse/uploadLog"
        /**
         * staffEditFig posts only id and content, while modifyFig also sends an "sid" part between
         * them.
         */
        const val pianistStaffEditFig = "/pianist/staffEditFig"
        /**
         * playSingUploadLog uses the same four parts as uploadPracticeLog but decodes only Any?.
         */
        const val practicePlaySingUploadLog: String = "/practice/playSingUploadLog"
        /**
         * withdrawUpload posts a single id part and returns an untyped payload.
         */
        const val pianistWithdrawUpload: String = "/pianist/withdrawUpload"
        /**
         * Shared by getPracticeLog, which decodes PracticeLogBean, and getTogetherPracticeLog,
         * which decodes TogetherLogBean; the method chosen, not the path, decides which bean the
         * response is read into.
         */
        const val practiceViewPracticeLog: String = "/practice/viewPracticeLog"
        const val pianistBeginModifyFig: String = "/pianist/beginModifyFig"
        /**
         * getViewTogethorLog reads the log sent as "id" into TogetherLogBean.
         */
        const val practiceViewTogethorLog: String = "/practice/viewTogethorLog"
        const val pianistModifyFig: String = "/pianist/modifyFig"
        /**
         * getUserPage sends user_id and an Int type and decodes UserTimeLineBean.
         */
        const val practiceUserPage: String = "/practice/userPage"
        const val learnerToInternalEditFig: String = "/learner/toInternalEditFig"
        /**
         * getSheet sends the sheet id as "id" and decodes SheetDetailsBean.
         */
        const val librarySheet = "/library/sheet"
        /**
         * uploadRhythmCourseLog sends the same six parts as uploadRhythmLog but decodes
         * RhythmPlayUploadBean rather than RhythmUploadBean.
         */
        const val courseRhythmCourseUploadLog = "/course/rhythmCourseUploadLog"

        /**
         * collectSheet posts only the sheet id; the request carries no flag for collecting versus
         * removing, so the server's state decides the outcome.
         */
        const val pianistCollectSheet: String = "/pianist/collectSheet"
        const val learnerExhibitLog: String = "/learner/exhibitLog"
        /**
         * getLearningLog sends sheet_id, user_id and log_id together as query parameters.
         */
        const val practiceLearningLog: String = "/practice/learningLog"
        /**
         * updateFallStyle posts the left and right values under the short keys "l" and "r" and
         * decodes a nullable String.
         */
        const val learnerUpdateFallStyle = "/learner/updateFallStyle"
        /**
         * likeSheetPlay posts a single log_id part and returns an untyped payload.
         */
        const val practiceLikeSheetPlay: String = "/practice/likeSheetPlay"
        /**
         * getOpenTogetherHouse sends the sheet id as "sheet_id" and decodes TogetherListBean.
         */
        const val learnerOpenTogetherHouse: String = "/learner/openTogetherHouse"
        const val practiceCalendar = "/practice/calendar"
        const val learnerInviteTogetherPlay: String = "/learner/inviteTogetherPlay"
        const val pianistMyHonorTitle: String = "/pianist/myHonorTitle"
        /**
         * getTogetherPlayProgress uses the same driver_id, id and touchable query set as
         * getPlayProgress.
         */
        const val practiceTogetherPlayProgress: String = "/practice/togetherPlayProgress"
        const val pianistHonorRules: String = "/pianist/honorRules"
        /**
         * uploadTogethorPlayLog posts role_type, is_inviter, partner_id, tg_py_mark, tone_id and
         * content and decodes RhythmUploadBean, the same bean as uploadRhythmLog.
         */
        const val learnerUploadTogethorPlayLog: String = "/learner/uploadTogethorPlayLog"
        /**
         * getCollectedSheets pages collected sheets into CollectedBean.
         */
        const val pianistCollectedSheets = "/pianist/collectedSheets"
        /**
         * getMyCreateRhythms pages into a bare list of RhythmCreateBean and, unlike
         * getUserCreateRhythms, has no sort parameter.
         */
        const val learnerMyCreateRhythms = "/learner/myCreateRhythms"
        const val practiceLikedSheetPlays = "/practice/likedSheetPlays"
        /**
         * userThumbsRhythm is a GET that sends an Int act with the rhythm id, so the action
         * travels in the query string rather than in a form body.
         */
        const val learnerUserThumbsRhythm = "/learner/userThumbsRhythm"
    }

    /**
     * uploadClientRhythm, userUploadRhythm and uploadTmpUserRhythm each post a single "content"
     * part built by the caller; only the temporary upload decodes a typed RhythmPlayProgressBean,
     * and the other two return ResponseData<Any>.
     */
    @Multipart
    @POST(libraryClientUploadRhythm)
    suspend fun uploadClientRhythm(
        @Part("content") content: RequestBody
    ): ResponseData<Any>?

    @Multipart
    @POST(libraryUserUploadRhythm)
    suspend fun userUploadRhythm(
        @Part("content") content: RequestBody
    ): ResponseData<Any>?

    @Multipart
    @POST(libraryUserUploadRhythmTmp)
    suspend fun uploadTmpUserRhythm(
        @Part("content") content: RequestBody
    ): ResponseData<RhythmPlayProgressBean>?

    @Multipart
    @POST(pianistGenSheetByUser)
    suspend fun genSheetByUser(
        @Part fileList: List<MultipartBody.Part>,
        @Part("title") title: RequestBody,
        @Part("author") author: RequestBody,
        @Part("keywords") keywords: RequestBody
    ): ResponseData<UploadSheetBean>?

    @GET(libraryRhythmRank)
    suspend fun getRhythmRank(
        @Query("sheet_id") id: String
    ): ResponseData<SheetRhythmBean2>?

    @GET(practiceRhythmTones)
    suspend fun getRhythmTones(
        @Query("id") logId: String
    ): ResponseData<RhythmToneBean>?

    @GET(practiceRhythms)
    suspend fun getSheetRhythms(
        @Query("id") sheetId: String
    ): ResponseData<SheetRhythmListBean>?

    @GET(practiceRhythmSheet)
    suspend fun getRhythmSheet(
        @Query("id") sheetId: String
    ): ResponseData<SheetRhythmBean>?
    @GET(libraryAllSheets)
    suspend fun getAllSheets(
        @Query("page") page: Int,
        @Query("page_size") pageSize: Int,
        @Query("star") star: String
    ): ResponseData<SheetListBean?>?

    /**
     * 点赞节奏打榜
     *
     * @param id	            节奏id	是
     */
    @GET(learnerUserThumbsRhythm)
    suspend fun userThumbsRhythm(
        @Query("act") act: Int,
        @Query("id") id: String
    ): ResponseData<Any>?

    /**
     * 收藏/取消收藏曲目
     *
     * @param id	            曲目id	是
     */
    @Multipart
    @POST(pianistCollectSheet)
    suspend fun collectSheet(
        @Part("id") id: RequestBody,
    ): ResponseData<Any>?

    /**
     * 收藏的曲目列表
     */
    @GET(pianistCollectedSheets)
    suspend fun getCollectedSheets(
        @Query("page") page: Int,
        @Query("page_size") pageSize: Int,
    ): ResponseData<CollectedBean?>?

    /**
     * 曲谱投票
     */
    @Multipart
    @POST(libraryVote)
    suspend fun vote(
        @Part("id") word: RequestBody
    ): ResponseData<EmptyDataMsgBean>?

    @GET(librarySingVote)
    suspend fun getSingVote(
        @Query("id") sheetId: String
    ): ResponseData<Int?>?

    @GET(libraryFreeSheets)
    suspend fun getFreeSheets(
    ): ResponseData<SheetListBean?>?

    @GET(librarySheet)
    suspend fun getSheet(
        @Query("id") id: String,
    ): ResponseData<SheetDetailsBean?>?

    @GET(pianistMyHonorTitle)
    suspend fun getMyHonorTitle(
    ): ResponseData<HonorTitleBean?>?

    @GET(pianistHonorRules)
    suspend fun getHonorRules(
    ): ResponseData<HonorRuleBean?>?

    /**
     * 我的作曲列表
     */
    @GET(learnerMyCreateRhythms)
    suspend fun getMyCreateRhythms(
        @Query("page") page: Int,
        @Query("page_size") pageSize: Int,
    ): ResponseData<List<RhythmCreateBean>?>?

    /**
     * 用户作曲列表
     */
    @GET(learnerUserCreateRhythms)
    suspend fun getUserCreateRhythms(
        @Query("page") page: Int,
        @Query("page_size") pageSize: Int,
        @Query("sort") sort: String,
    ): ResponseData<List<UserCreateRhythm>?>?

    /**
     * 搜索结果
     */
    @GET(librarySearch)
    suspend fun searchSheets(
        @Query("word") word: String,
    ): ResponseData<List<SheetItem>?>?

    /**
     * 搜索推荐的热词
     */
    @GET(librarySearchWords)
    suspend fun getSearchWords(
    ): ResponseData<SearchWordBean?>?

    /**
     * 清除搜索历史
     */
    @GET(libraryClearSearchHistory)
    suspend fun clearSearchHistory(
    ): ResponseData<Any?>?

    /**
     * 获取下拉联想词
     * @param prefix	联想关键字前缀	是
     */
    @Multipart
    @POST(libraryWordComplete)
    suspend fun wordComplete(
        @Part("prefix") prefix: RequestBody,
    ): ResponseData<List<String>?>?

    /**
     * 综合搜索
     * @param word	搜索关键字	是
     */
    @Multipart
    @POST(libraryCombinedSearch)
    suspend fun combinedSearch(
        @Part("word") word: RequestBody,
        @Part("from") from: RequestBody,
    ): ResponseData<SearchResultBean?>?


    /**
     * 歌单总榜
     */
    @GET(libraryAllHotSheetsOrigin)
    suspend fun getAllHotSheetsOrigin(
    ): ResponseData<SheetListBean?>?

    /**
     * 申请的歌单总榜
     */
    @GET(libraryApplyingSheets)
    suspend fun getApplyingSheets(
        @Query("page") page: Int,
        @Query("page_size") pageSize: Int,
    ): ResponseData<VotingBean?>?

    /**
     * 申请曲谱
     */
    @Multipart
    @POST(libraryApplySheetOrigin)
    suspend fun applySheetOrigin(
        @Part("title") title: RequestBody,
        @Part("artist_name") author: RequestBody,
        @Part("remark") moreInfo: RequestBody,
        @Part("no_match") no_match: RequestBody,
    ): ResponseData<SheetApplyBean?>?

    /**
     * 查询歌单匹配
     */
    @Multipart
    @POST(libraryApplyingSheetMatched)
    suspend fun matchApplyingSheet(
        @Part("title") word: RequestBody
    ): ResponseData<SearchResultBean?>?

    /**
     * 歌单列表
     */
    @GET(libraryAlbums)
    suspend fun getAlbums(
        @Query("page") page: Int,
        @Query("page_size") pageSize: Int,
    ): ResponseData<AlbumListBean?>?

    /**
     * 歌单内曲目列表
     */
    @GET(libraryAlbumSheets)
    suspend fun getAlbumSheets(
        @Query("id") id: String,
        @Query("star") star: String,
        @Query("page") page: Int,
        @Query("page_size") pageSize: Int,
    ): ResponseData<AlbumSheetBean?>?

    /**
     * 点赞播放记录列表
     */
    @GET(practiceLikedSheetPlays)
    suspend fun getLikedSheetPlays(
        @Query("page") page: Int,
        @Query("page_size") pageSize: Int,
    ): ResponseData<LikedSheetPlayerBean?>?

    /**
     * 我点赞的
     */
    @GET(practiceLikingSheetPlays)
    suspend fun getLikingSheetPlays(
        @Query("page") page: Int,
        @Query("page_size") pageSize: Int,
    ): ResponseData<LikedSheetPlayerBean?>?

    /**
     * 练习日历信息
     */
    @GET(practiceCalendar)
    suspend fun getCalendar(): ResponseData<PracticeCalendarBean?>?


    /**
     * 歌单投票列表
     */
    @GET(libraryVotingSheets)
    suspend fun getVotingSheets(
        @Query("page") page: Int,
        @Query("page_size") pageSize: Int,
    ): ResponseData<VotingEditBean?>?

    /**
     * 用户主页
     */
    @GET(practiceUserPage)
    suspend fun getUserPage(
        @Query("user_id") userId: String,
        @Query("type") type: Int,
    ): ResponseData<UserTimeLineBean?>?


    /**
     * 歌单排行榜列表
     */
    @GET(libraryHotSheets)
    suspend fun getHotSheets(
        @Query("page") page: Int,
        @Query("page_size") pageSize: Int,
    ): ResponseData<AlbumListBean?>?

    /**
     * 用户自由演奏曲库
     */
    @GET(libraryFreePlaySheets)
    suspend fun getFreePlaySheets(
        @Query("page") page: Int,
        @Query("page_size") pageSize: Int,
    ): ResponseData<SheetListBean?>?

    /**
     * 作曲创意列表
     */
    @GET(practiceCreateRhythmTips)
    suspend fun getCreateRhythmTips(
    ): ResponseData<List<String>?>?

    /**
     * 最近演奏的曲目列表
     */
    @GET(practiceRecentPlayedSheets)
    suspend fun getRecentPlayedSheets(
        @Query("page") page: Int,
        @Query("page_size") pageSize: Int,
    ): ResponseData<AlbumListBean?>?

    /**
     * 我的分享列表
     */
    @GET(learnerExhibitLog)
    suspend fun getExhibitLog(): ResponseData<PlayerLogListBean?>?

    /**
     * 学习日志
     */
    @GET(practiceLearningLog)
    suspend fun getLearningLog(
        @Query("sheet_id") sheetId: String,
        @Query("user_id") userId: String,
        @Query("log_id") logId: String
    ): ResponseData<LearnLogBean?>?

    /**
     * 更新下落样式
     * @param left	左手
     * @param right	右手
     */
    @Multipart
    @POST(learnerUpdateFallStyle)
    suspend fun updateFallStyle(
        @Part("l") left: RequestBody,
        @Part("r") right: RequestBody,
    ): ResponseData<String?>?

    /**
     * 演奏记录点赞
     * @param logId	演奏记录id
     */
    @Multipart
    @POST(practiceLikeSheetPlay)
    suspend fun likeSheetPlay(
        @Part("log_id") logId: RequestBody
    ): ResponseData<Any?>?

    /**
     * 开启一起演奏房间
     * @param id	曲目id	是
     */
    @GET(learnerOpenTogetherHouse)
    suspend fun getOpenTogetherHouse(
        @Query("sheet_id") id: String
    ): ResponseData<TogetherListBean?>?

    /**
     * 用户上传的曲谱列表
     */
    @GET(pianistUserUpSheets)
    suspend fun getUserUpSheets(
        @Query("page") page: Int,
        @Query("page_size") pageSize: Int,
    ): ResponseData<SheetUploadListBean?>?

    /**
     * 邀请一起演奏
     * @param id	邀请人id
     * @param roomId   房间id
     * @param sheetId  曲目id
     * @param rhythmId 节奏id
     * @param role  邀请人演奏角色
     */
    @POST(learnerInviteTogetherPlay)
    @Multipart
    suspend fun inviteTogetherPlay(
        @Part("id") id: RequestBody,
        @Part("room_id") roomId: RequestBody,
        @Part("sheet_id") sheetId: RequestBody,
        @Part("rhythm_id") rhythmId: RequestBody,
        @Part("role") role: RequestBody,
        @Part("server_id") serverId: RequestBody,
    ): ResponseData<String?>?

    /**
     * @param roleType	合奏角色	是
     * @param isInviter	是否为邀请人方	是
     * @param partnerId	合奏双方，另方的ID	是
     * @param content	合奏数据	是
     */
    @Multipart
    @POST(learnerUploadTogethorPlayLog)
    suspend fun uploadTogethorPlayLog(
        @Part("role_type") roleType: RequestBody,
        @Part("is_inviter") isInviter: RequestBody,
        @Part("partner_id") partnerId: RequestBody,
        @Part("tg_py_mark") mark: RequestBody,
        @Part("tone_id") toneId: RequestBody,
        @Part("content") content: RequestBody,
    ): ResponseData<RhythmUploadBean?>?


    @Multipart
    @POST(pianistSyncEditState)
    suspend fun syncEditState(
        @Part("id") id: RequestBody,
        @Part("total") total: RequestBody,
        @Part("edited") edited: RequestBody,
    ): ResponseData<Any?>?
    /**
     *
     * @param id	修改记录id	是
     */
    @GET(pianistBeginModifyFig)
    suspend fun beginModifyFig(
        @Query("id") id: String
    ): ResponseData<SheetEditDetailsBean?>?

    @GET(pianistBeginEditStaff)
    suspend fun beginEditStaff(
        @Query("id") staffId: String,
        @Query("isLock") isLock: Int,
    ): ResponseData<SheetEditDetailsBean?>?

    /**
     *
     * @param id	修改记录id
     */
    @GET(learnerToInternalEditFig)
    suspend fun getToInternalEditFig(
        @Query("id") id: String
    ): ResponseData<SheetEditDetailsBean?>?

    /**
     *
     * @param id	修改记录id
     * @param content	修改谱子数据
     */
    @Multipart
    @POST(pianistModifyFig)
    suspend fun modifyFig(
        @Part("id") id: RequestBody,
        @Part("sid") sid: RequestBody,
        @Part("content") content: RequestBody,
    ): ResponseData<Any?>?


    /**
     *
     * @param id	修改记录id
     * @param content	修改谱子数据
     */
    @Multipart
    @POST(pianistStaffEditFig)
    suspend fun staffEditFig(
        @Part("id") id: RequestBody,
        @Part("content") content: RequestBody,
    ): ResponseData<Any?>?
    @GET(pianistEditLogs)
    suspend fun getEditLogs(
        @Query("page") page: Int,
        @Query("page_size") pageSize: Int
    ): ResponseData<EditLogBean?>?

    @Multipart
    @POST(pianistWithdrawUpload)
    suspend fun withdrawUpload(
        @Part("id") id: RequestBody
    ): ResponseData<Any?>?

    @GET(practiceRhythmProgress)
    suspend fun getRhythmProgress(
        @Query("id") sheetId: String,
        @Query("type") type: String,
        @Query("log_id") logId: String,
    ): ResponseData<RhythmPlayProgressBean?>?

    @GET(practicePlayTop5)
    suspend fun getPlayTop5(
        @Query("id") sheetId: String, @Query("hand") hand: Int
    ): ResponseData<PlaySingUserBean?>?

    @GET(practicePlayProgress)
    suspend fun getPlayProgress(
        @Query("driver_id") driverId: String,
        @Query("id") id: String,
        @Query("touchable") touchable: Int
    ): ResponseData<PlayProgressBean?>?

    @GET(practiceTogetherPlayProgress)
    suspend fun getTogetherPlayProgress(
        @Query("driver_id") driverId: String,
        @Query("id") id: String,
        @Query("touchable") touchable: Int
    ): ResponseData<PlayProgressBean?>?

    @GET(extraPlayProgress)
    suspend fun getExtraPlayProgress(
        @Query("type") driverId: Int,
        @Query("id") id: String
    ): ResponseData<GameModePlayProgress?>?

    @GET(pianoCoursePlayProgress)
    suspend fun getPianoCoursePlayProgress(
        @Query("driver_id") driverId: String,
        @Query("id") id: String,
        @Query("touchable") touchable: Int
    ): ResponseData<PlayProgressBean?>?

    @GET(yayaPracticeProgress)
    suspend fun getYayaPracticeProgress(
        @Query("driver_id") driverId: String,
        @Query("id") id: String,
        @Query("touchable") touchable: Int
    ): ResponseData<PlayProgressBean?>?

    @GET(practicePlaySing)
    suspend fun getPlaySing(
        @Query("driver_id") driverId: String,
        @Query("sheet_id") id: String,
        @Query("touchable") touchable: Int,
        @Query("type") type: String,
    ): ResponseData<SingProgressBean?>?

    @GET(practiceStavePlay)
    suspend fun getStavePlay(
        @Query("driver_id") driverId: String,
        @Query("sheet_id") id: String,
        @Query("touchable") touchable: Int,
        @Query("type") type: String,
    ): ResponseData<StaveProgressBean?>?

    @GET(courseUnitPlayProgress)
    suspend fun getUnitPlayProgress(
        @Query("driver_id") driverId: String,
        @Query("id") id: String,
        @Query("touchable") touchable: Int
    ): ResponseData<PlayProgressBean?>?

    @Multipart
    @POST(practiceUploadLog)
    suspend fun uploadPracticeLog(
        @Part("id") id: RequestBody,
        @Part("driver_id") driverId: RequestBody,
        @Part("sync") sync: RequestBody,
        @Part("content") content: RequestBody
    ): ResponseData<UploadLogBean?>?

    @Multipart
    @POST(practicePlaySingUploadLog)
    suspend fun playSingUploadLog(
        @Part("id") id: RequestBody,
        @Part("driver_id") driverId: RequestBody,
        @Part("sync") sync: RequestBody,
        @Part("content") content: RequestBody
    ): ResponseData<Any?>?



    @GET(rhythmAuditUserRhythm)
    suspend fun auditUserRhythm(
        @Query("id") id: String,
        @Query("type") type: String = "1",
    ): ResponseData<String?>?

    @GET(learnerLyrics)
    suspend fun getLyrics(
        @Query("id") sheetId: String
    ): ResponseData<LyricsBean?>?

    @GET(practiceViewPracticeLog)
    suspend fun getPracticeLog(
        @Query("id") logId: String
    ): ResponseData<PracticeLogBean?>?

    @GET(practiceViewTogethorLog)
    suspend fun getViewTogethorLog(
        @Query("id") logId: String
    ): ResponseData<TogetherLogBean?>?

    @GET(practiceViewPracticeLog)
    suspend fun getTogetherPracticeLog(
        @Query("id") logId: String
    ): ResponseData<TogetherLogBean?>?

    @GET(practiceAutoPlayEvents)
    suspend fun getAutoPlayEvents(
        @Query("id") logId: String
    ): ResponseData<PracticeLogBean?>?


    @Multipart
    @POST(courseUploadLog)
    suspend fun uploadCourseLog(
        @Part("id") id: RequestBody,
        @Part("driver_id") driverId: RequestBody,
        @Part("sync") sync: RequestBody,
        @Part("content") content: RequestBody,
    ): ResponseData<UploadLogBean?>?

    @Multipart
    @POST(yayaUploadLog)
    suspend fun uploadYayaLog(
        @Part("id") id: RequestBody,
        @Part("driver_id") driverId: RequestBody,
        @Part("sync") sync: RequestBody,
        @Part("content") content: RequestBody,
    ): ResponseData<UploadLogBean?>?
    @Multipart
    @POST(pianoCourseUploadLog)
    suspend fun uploadPianoCourseLog(
        @Part("id") id: RequestBody,
        @Part("driver_id") driverId: RequestBody,
        @Part("sync") sync: RequestBody,
        @Part("content") content: RequestBody,
        @Part("type") type: RequestBody
    ): ResponseData<UploadLogBean?>?


    @Multipart
    @POST(practiceUploadStavePlayLogNoCnt)
    suspend fun uploadStavePlayLogNoCnt(
        @Part("id") id: RequestBody,
        @Part("driver_id") driverId: RequestBody,
        @Part("sync") sync: RequestBody,
        @Part("score") score: RequestBody,
        @Part("duration") duration: RequestBody
    ): ResponseData<Any?>?


    @Multipart
    @POST(practiceRhythmUploadLog)
    suspend fun uploadRhythmLog(
        @Part("type") type: RequestBody,
        @Part("log_id") logId: RequestBody,
        @Part("tone_id") toneId: RequestBody,
        @Part("touchable") touchable: RequestBody,
        @Part("sync") sync: RequestBody,
        @Part("content") content: RequestBody,
    ): ResponseData<RhythmUploadBean?>?

    @Multipart
    @POST(courseRhythmCourseUploadLog)
    suspend fun uploadRhythmCourseLog(
        @Part("type") type: RequestBody,
        @Part("log_id") logId: RequestBody,
        @Part("tone_id") toneId: RequestBody,
        @Part("touchable") touchable: RequestBody,
        @Part("sync") sync: RequestBody,
        @Part("content") content: RequestBody,
    ): ResponseData<RhythmPlayUploadBean?>?


    /**
     * 上传曲谱：地址由调用方给出
     */
    @Multipart
    @POST
    suspend fun uploadSheet(@Url url: String, @Part("id") id: RequestBody): ResponseData<UploadSheetBean>?

    @Multipart
    @POST(pianistUploadSheetStaffByUser)
    suspend fun uploadSheetStaffByUser(
        @Part file: MultipartBody.Part? = null,
        @Part("staff") staff: RequestBody,
        @Part("id") id: RequestBody
    ): ResponseData<Any?>?
}
