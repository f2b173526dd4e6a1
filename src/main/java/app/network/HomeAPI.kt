/*
 * Declares the suspend HTTP calls that Retrofit turns into requests for the home, library,
 * practice timeline, upgrade, messaging and log-upload features. Each path is a constant in the
 * companion object, which the method annotations reuse, so each path string is defined once. The
 * query and part names in the annotations are what go on the wire, not the Kotlin parameter names.
 * Every call returns the shared ResponseData envelope around a typed payload, or Any where the
 * body isn't read into a type, and ServiceManager creates the implementation from its single
 * Retrofit instance.
 */
package app.network

import cn.ixdalia.pianist.pojo.AllMomentBean
import cn.ixdalia.pianist.pojo.GameBean
import cn.ixdalia.pianist.pojo.GameModeSheetBean
import cn.ixdalia.pianist.pojo.GlobalMsgBean
import cn.ixdalia.pianist.pojo.HomeSheetListBean
import cn.ixdalia.pianist.pojo.LanguageListBean
import cn.ixdalia.pianist.pojo.NotationPlayLogBean
import cn.ixdalia.pianist.pojo.NumberEntriesBean
import cn.ixdalia.pianist.pojo.PianoGuideBean
import cn.ixdalia.pianist.pojo.PracticeBean
import cn.ixdalia.pianist.pojo.ResponseData
import cn.ixdalia.pianist.pojo.SearchGameModeSheetBean
import cn.ixdalia.pianist.pojo.SheetBean
import cn.ixdalia.pianist.pojo.TimelineBean
import cn.ixdalia.pianist.pojo.UpgradeBean
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query

interface HomeAPI {
    companion object Endpoints {
        const val practiceHomePath = "/practice/home"
        const val stavePlayLogPath = "/practice/stavePlayLog"
        const val libraryHomePath = "/library/home"
        const val combinedIndexPath = "/course/combinedIndex"
        const val sheetsPath = "/extra/sheets"
        const val searchSheetsPath = "/extra/searchSheets"
        const val uploadLogPath = "/extra/uploadLog"
        const val timelinePath = "/practice/timeline"
        const val moreTimelinePath = "/practice/moreTimelineInfo"
        const val numberEntriesPath = "/practice/numberEntries"
        const val guideListPath = "/pianist/guideList"
        const val checkUpgradePath = "/pianist/checkUpgrade"
        const val videoEventPath = "/pianist/videoEvent"
        const val checkMsgPath = "/pianist/checkMsg"
        const val triggerActionPath = "/pianist/triggerAction"
        const val moreMyPlayPath = "/practice/moreMyPlay"
        const val langSettingPath = "/pianist/langSetting"
        const val debugLogUploadPath = "/user/debugLogUpload"
    }

    @GET(practiceHomePath)
    suspend fun fetchPracticeHome(): ResponseData<PracticeBean>

    /**
     * The userId argument is sent under the query name id, so userId "42" requests
     * /practice/stavePlayLog?id=42.
     */
    @GET(stavePlayLogPath)
    suspend fun fetchStavePlayLog(
        @Query("id") userId: String,
    ): ResponseData<List<NotationPlayLogBean>>

    /**
     * deviceName goes out as the query parameter called name.
     */
    @GET(libraryHomePath)
    suspend fun fetchLibraryHome(
        @Query("name") deviceName: String,
    ): ResponseData<SheetBean>


    /**
     * Page-numbered listing in which type and drum_size filter the sheets and page with page_size
     * pick the slice, all sent as integers.
     */
    @GET(sheetsPath)
    suspend fun fetchSheets(
        @Query("type") type: Int,
        @Query("drum_size") drum_size: Int,
        @Query("page") page: Int,
        @Query("page_size") pageSize: Int,
    ): ResponseData<List<GameModeSheetBean>>

    /**
     * Retrofit URL-encodes the search word into the query, so the caller needn't escape spaces or
     * non-ASCII text.
     */
    @GET(searchSheetsPath)
    suspend fun searchSheets(
        @Query("type") type: Int,
        @Query("drum_size") drum_size: Int,
        @Query("word") word: String,
    ): ResponseData<SearchGameModeSheetBean>

    /**
     * Callers that omit only_hand get the Kotlin default 0, so the request still carries
     * only_hand=0 instead of leaving the parameter out.
     */
    @GET(combinedIndexPath)
    suspend fun getGame(@Query("only_hand") only_hand: Int = 0): ResponseData<GameBean>

    /**
     * Sent as multipart form data, with each part a RequestBody the caller must build; the
     * response payload isn't read into a type.
     */
    @Multipart
    @POST(uploadLogPath)
    suspend fun uploadLog(
        @Part("type") type: RequestBody,
        @Part("sheet_id") sheet_id: RequestBody,
        @Part("content") content: RequestBody,
    ): ResponseData<Any>

    /**
     * Cursor paging in which offset_id is a Long id to continue from, not a page number, and
     * page_size limits the count.
     */
    @GET(timelinePath)
    suspend fun fetchTimeline(
        @Query("offset_id") offsetId: Long,
        @Query("page_size") pageSize: Int,
    ): ResponseData<TimelineBean>

    /**
     * Takes the same query shape as fetchTimeline but parses the result into AllMomentBean.
     */
    @GET(moreTimelinePath)
    suspend fun fetchMoreTimeline(
        @Query("offset_id") offsetId: Long,
        @Query("page_size") pageSize: Int,
    ): ResponseData<AllMomentBean>

    @GET(numberEntriesPath)
    suspend fun fetchNumberEntries(
        @Query("pay_check") payCheck: Int,
    ): ResponseData<NumberEntriesBean>

    @GET(guideListPath)
    suspend fun fetchGuideList(): ResponseData<PianoGuideBean>

    @GET(checkUpgradePath)
    suspend fun checkUpgrade(): ResponseData<UpgradeBean>


    /**
     * Reports a playback event as a GET, sending the video id, the event type and the position in
     * at_duration as query parameters.
     */
    @GET(videoEventPath)
    suspend fun reportVideoEvent(
        @Query("video_id") videoId: String,
        @Query("type") type: String,
        @Query("at_duration") duration: Int,
    ): ResponseData<Any>

    @GET(checkMsgPath)
    suspend fun fetchGlobalMsg(): ResponseData<GlobalMsgBean>


    @GET(triggerActionPath)
    suspend fun triggerAction(
        @Query("type") type: String,
    ): ResponseData<Any>

    /**
     * Unlike the timeline calls, this pages by page number and filters by a string type.
     */
    @GET(moreMyPlayPath)
    suspend fun fetchMyPlays(
        @Query("type") type: String,
        @Query("page") page: Int,
        @Query("page_size") pageSize: Int,
    ): ResponseData<HomeSheetListBean>

    @GET(langSettingPath)
    suspend fun fetchLanguageList(): ResponseData<LanguageListBean>

    /**
     * The unnamed file part must be a complete MultipartBody.Part; Retrofit leaves a null part
     * out, so id and nickname can be sent without a file.
     */
    @Multipart
    @POST(debugLogUploadPath)
    suspend fun uploadDebugLog(
        @Part file: MultipartBody.Part?,
        @Part("id") id: RequestBody,
        @Part("nickname") nickname: RequestBody,
    ): ResponseData<Any>

}
