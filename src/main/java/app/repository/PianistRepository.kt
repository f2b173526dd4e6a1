/*
 * Wraps the app's sheet-music server calls and its local event-note database behind one singleton.
 * Most methods forward their arguments to ServiceManager.sheetService and turn the reply into a
 * Result. The older methods at the top pass the service's return value to handleResponse, while
 * the rest hand a lambda to request; both helpers come from BaseRepository. Text fields for
 * multipart uploads become RequestBody values through rb(), toRequestBody or defaultOptions(), and
 * files become parts through getFileType and createFilePart. The four database methods switch to
 * Dispatchers.IO before touching the DAO, and calls share no state, so they can be made in any
 * order.
 */
package app.repository

import app.network.ServiceManager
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
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * As a Kotlin object there is exactly one instance per process, created on first access, so every
 * caller shares the same repository.
 */
object PianistRepository : BaseRepository() {

    /**
     * Returns the object itself, so PianistRepository.instance and PianistRepository refer to the
     * same singleton.
     */
    val instance: PianistRepository get() = this



    /**
     * The service call is evaluated first and its value is then passed to handleResponse; from
     * combinedSearch onward the same job is done by putting the call inside a request block.
     */
    suspend fun honorRules(): Result<HonorRuleBean> {
        return handleResponse(ServiceManager.sheetService.getHonorRules())
    }

    suspend fun searchOfTv(keyword: String): Result<List<SheetItem>> {
        return handleResponse(ServiceManager.sheetService.searchSheets(keyword))
    }

    suspend fun applyingSheets(page: Int, pageSize: Int): Result<VotingBean> {
        return handleResponse(ServiceManager.sheetService.getApplyingSheets(page, pageSize))
    }

    suspend fun hotSheets(page: Int, pageSize: Int): Result<AlbumListBean> {
        return handleResponse(ServiceManager.sheetService.getHotSheets(page, pageSize))
    }

    suspend fun searchWords(): Result<SearchWordBean> {
        return handleResponse(ServiceManager.sheetService.getSearchWords())
    }

    suspend fun autoPlayEvents(sheetId: String): Result<PracticeLogBean> {
        return handleResponse(ServiceManager.sheetService.getAutoPlayEvents(sheetId))
    }

    /**
     * Each of the six strings becomes its own RequestBody with the media type from
     * defaultOptions(). The bodies are passed by position, so their order here must match the
     * parameter order of sheetService.inviteTogetherPlay.
     */
    suspend fun inviteTogetherPlay(
        token: String,
        playMode: String,
        sheetId: String,
        userRole: String,
        gmt: String,
        eventKey: String,
    ): Result<String> {
        return handleResponse(
            ServiceManager.sheetService.inviteTogetherPlay(
                token.toRequestBody(defaultOptions()),
                playMode.toRequestBody(defaultOptions()),
                sheetId.toRequestBody(defaultOptions()),
                userRole.toRequestBody(defaultOptions()),
                gmt.toRequestBody(defaultOptions()),
                eventKey.toRequestBody(defaultOptions()),
            )
        )
    }

    suspend fun sheetDetails(sheetId: String): Result<SheetDetailsBean> {
        return handleResponse(ServiceManager.sheetService.getSheet(sheetId))
    }

    /**
     * The type value reaches the service unchanged; this method gives it no meaning or range.
     */
    suspend fun beginEditStaff(sheetId: String,type:Int): Result<SheetEditDetailsBean> {
        return handleResponse(ServiceManager.sheetService.beginEditStaff(sheetId,type))
    }

    /**
     * Forwards to getFreePlaySheets with the given page and pageSize, using the name
     * key24SheetList as it stands.
     */
    suspend fun  key24SheetList(page: Int, pageSize: Int): Result<SheetListBean> {
        return handleResponse(ServiceManager.sheetService.getFreePlaySheets(page, pageSize))
    }

    // 0: MIDI, 1: MusicXML, 2: anything else (sent as an image)
    fun getFileType(file: File): Int {
        // Uses the last dot, so "take.1.mid" gives ".mid". A name with no dot gives an empty
        // suffix, which falls through to 2.
        val index = file.name.lastIndexOf(".")
        val fileType = if (index >= 0) file.name.substring(index).lowercase() else ""
        // The suffix includes the dot and is lower-cased, so ".MID" or ".Xml" match as ".mid" or
        // ".xml".
        when (fileType) {
            ".midi", ".mid" -> return 0
            ".xml", ".musicxml" -> return 1
            else -> return 2
        }
    }

    /**
     * Builds the multipart part for a sheet file. The media type comes from getFileType, so
     * "Song.MusicXML" gives 1 and "application/xml", and "cover.png" gives 2 and "image/jpeg".
     */
    fun createFilePart(file: File): MultipartBody.Part {
        val fileType = getFileType(file)
        val mediaType = when (fileType) {
            0 -> "audio/midi"
            1 -> "application/xml"
            else -> "image/jpeg"
        }.toMediaTypeOrNull()
        // Every part made here uses the form field "file[]" and the file's own name. asRequestBody
        // reads the file only when OkHttp writes the request, so the file must still exist until
        // the upload is sent.
        return MultipartBody.Part.createFormData("file[]", file.name, file.asRequestBody(mediaType))
    }

    /**
     * Both strings are turned into request bodies with rb() before the search call; request
     * produces the Result.
     */
    suspend fun combinedSearch(word: String, from: String): Result<SearchResultBean> = request {
        ServiceManager.sheetService.combinedSearch(word.rb(), from.rb())
    }

    /**
     * Total and edited counts are sent as strings and are not parsed or checked here.
     */
    suspend fun syncEditState(id: String, total: String, edited: String): Result<Any> = request {
        ServiceManager.sheetService.syncEditState(id.rb(), total.rb(), edited.rb())
    }

    /**
     * Uploads a user-made sheet with optional sheet and cover files. Name, author and label are
     * always sent, as bodies with no media type. The `!!` reads further down cannot fail because
     * these three keys are set just above. For example, with sheetFile null and picFile "c.png",
     * the part list holds only a "cover" part named c.png. With both files null the list is empty
     * and only the three text fields go out.
     */
    suspend fun commitSheetByUser(sheetFile: File?, picFile: File?, title: String, author: String, keywords: String): Result<UploadSheetBean> = request {
            val linkedMap = LinkedHashMap<String, RequestBody>()
            linkedMap["name"] = title.toRequestBody()
            linkedMap["author"] = author.toRequestBody()
            linkedMap["label"] = keywords.toRequestBody()
            // The cover is always labelled image/jpeg, whatever the picture's real format. This
            // differs from the sheet file, whose type comes from createFilePart.
            picFile?.run {
                linkedMap["cover"] = asRequestBody("image/jpeg".toMediaTypeOrNull())
            }
            // The sheet part comes first in the list and the cover second. picFile?.name is
            // non-null here because the cover key is only set when picFile exists.
            ServiceManager.sheetService.genSheetByUser(
                listOfNotNull(sheetFile?.let { createFilePart(sheetFile) }) +
                    listOfNotNull(linkedMap["cover"]?.let { MultipartBody.Part.createFormData("cover", picFile?.name, it) }),
                linkedMap["name"]!!, linkedMap["author"]!!, linkedMap["label"]!!
            )
    }

    suspend fun getEditDetails(id: String): Result<SheetEditDetailsBean> = request {
        ServiceManager.sheetService.getToInternalEditFig(id)
    }

    /**
     * Forwards driverId, id and the touchable flag unchanged. The other progress lookups
     * (getGamePlayProgress, yayaPlayProgress, initializePlayProgress, playProgress) take the same
     * three values and differ only in the service endpoint.
     */
    suspend fun togetherPlayProgress(driverId: String, id: String, touchable: Int): Result<PlayProgressBean> = request {
        ServiceManager.sheetService.getTogetherPlayProgress(driverId, id, touchable)
    }

    suspend fun createRhythmTips(): Result<List<String>> = request {
        ServiceManager.sheetService.getCreateRhythmTips()
    }

    /**
     * The six strings become request bodies in the listed order, which must match the parameter
     * order of uploadTogethorPlayLog.
     */
    suspend fun togetherUploadLog(roleType: String, isInviter: String, partnerId: String, mark: String, toneId: String, content: String): Result<RhythmUploadBean> = request {
        ServiceManager.sheetService.uploadTogethorPlayLog(roleType.rb(), isInviter.rb(), partnerId.rb(), mark.rb(), toneId.rb(), content.rb())
    }

    /**
     * The DAO work runs on Dispatchers.IO so a caller on the main thread is not blocked. Because
     * the declared type is Unit, whatever deleteByEditId returns is thrown away.
     */
    suspend fun deleteDbEvent(editId: String): Unit = withContext(Dispatchers.IO) {
        AppDB.eventNoteInfoDao().run {
            deleteByEditId(editId)
        }
    }

    /**
     * Here sync is an Int, converted with an rb() overload for Int, while the id and content
     * strings use the String overload.
     */
    suspend fun uploadLog(id: String, driverId: String, sync: Int, content: String): Result<UploadLogBean> = request {
        ServiceManager.sheetService.uploadPracticeLog(id.rb(), driverId.rb(), sync.rb(), content.rb())
    }

    /**
     * Paged like the other list calls: page and pageSize go to the service as they are.
     */
    suspend fun getEditLogs(page: Int , pageSize: Int): Result<EditLogBean> = request {
        ServiceManager.sheetService.getEditLogs(page, pageSize)
    }

    /**
     * The file is optional. When it is null, a null part is passed and only the staff and id
     * fields go out. A file that is given is always sent under the field "file" (not "file[]") as
     * image/jpeg, without the suffix check in createFilePart.
     */
    suspend fun uploadSheetStaff(file: File? = null, staff: Int, id: String): Result<Any> = request {
        ServiceManager.sheetService.uploadSheetStaffByUser(file?.let {
            MultipartBody.Part.createFormData("file", file.name, file.asRequestBody("image/jpeg".toMediaTypeOrNull()))
        }, staff.rb(), id.rb())
    }

    suspend fun exhibitLog(): Result<PlayerLogListBean> = request {
        ServiceManager.sheetService.getExhibitLog()
    }

    suspend fun getGameModePlayProgress(type: Int , id: String): Result<GameModePlayProgress> = request {
        ServiceManager.sheetService.getExtraPlayProgress(type, id)
    }

    /**
     * Score is a Float and duration an Int; each gets its own rb() conversion before upload.
     */
    suspend fun uploadStavePlayLog(id: String, driverId: String, sync: Int, score: Float, duration: Int): Result<Any> = request {
        ServiceManager.sheetService.uploadStavePlayLogNoCnt(id.rb(), driverId.rb(), sync.rb(), score.rb(), duration.rb())
    }

    suspend fun getGamePlayProgress(driverId: String, id: String, touchable: Int): Result<PlayProgressBean> = request {
        ServiceManager.sheetService.getUnitPlayProgress(driverId, id, touchable)
    }

    /**
     * The type value goes to getUserPage unchanged.
     */
    suspend fun userPage(userId: String, type: Int): Result<UserTimeLineBean> = request {
        ServiceManager.sheetService.getUserPage(userId, type)
    }

    suspend fun gameUploadLog(id: String, driverId: String, sync: Int , content: String): Result<UploadLogBean> = request {
        ServiceManager.sheetService.uploadCourseLog(id.rb(), driverId.rb(), sync.rb(), content.rb())
    }

    /**
     * Here act and id are passed as plain values, not converted with rb() the way the form-field
     * uploads are.
     */
    suspend fun userThumbsRhythm(act: Int, id: String): Result<Any> = request {
        ServiceManager.sheetService.userThumbsRhythm(act, id)
    }

    /**
     * Runs on Dispatchers.IO. The DAO returns a list, and firstOrNull keeps only its first row, so
     * the result is null when nothing matches editId, userId and eventIndex.
     */
    suspend fun getDbEditEvent(editId: String, userId: String, eventIndex: Int): EventNoteInfoEntity? = withContext(Dispatchers.IO) {
        AppDB.eventNoteInfoDao().run {
            getExhibitId(editId, userId, eventIndex).firstOrNull()
        }
    }

    suspend fun userUploadRhythmTmp(content: String): Result<RhythmPlayProgressBean> = request {
        ServiceManager.sheetService.uploadTmpUserRhythm(content.rb())
    }

    /**
     * Uses the getExhibitId overload without an event index, returning every stored row for the
     * edit and user. The list is empty when nothing matches.
     */
    suspend fun getDbEditEventList(editId: String, userId: String): List<EventNoteInfoEntity> = withContext(Dispatchers.IO) {
        AppDB.eventNoteInfoDao().run {
            getExhibitId(editId, userId)
        }
    }

    suspend fun userUploadSheetList(page: Int, pageSize: Int): Result<SheetUploadListBean> = request {
        ServiceManager.sheetService.getUserUpSheets(page, pageSize)
    }

    /**
     * Fetches the lyrics for one sheet ID.
     */
    suspend fun getLyrics(sheetId: String): Result<LyricsBean> = request {
        ServiceManager.sheetService.getLyrics(sheetId)
    }

    suspend fun viewPracticeLog(logId: String): Result<PracticeLogBean> = request {
        ServiceManager.sheetService.getPracticeLog(logId)
    }

    suspend fun viewTimeLineTogetherLog(logId: String): Result<TogetherLogBean> = request {
        ServiceManager.sheetService.getTogetherPracticeLog(logId)
    }

    /**
     * Passes the id to getOpenTogetherHouse and returns its reply as a TogetherListBean.
     */
    suspend fun getTogetherList(id: String): Result<TogetherListBean> = request {
        ServiceManager.sheetService.getOpenTogetherHouse(id)
    }

    suspend fun viewTogetherLog(logId: String): Result<TogetherLogBean> = request {
        ServiceManager.sheetService.getViewTogethorLog(logId)
    }

    /**
     * pageSize defaults to 20 and sort is passed through unchanged, so callers may leave out the
     * page size but must always give a sort.
     */
    suspend fun userCreateRhythms(page: Int, pageSize: Int = 20, sort: String): Result<List<UserCreateRhythm>> = request {
        ServiceManager.sheetService.getUserCreateRhythms(page, pageSize, sort)
    }

    suspend fun vote(id: String): Result<EmptyDataMsgBean> = request {
        ServiceManager.sheetService.vote(id.rb())
    }

    suspend fun votingSheets(page: Int, pageSize: Int): Result<VotingEditBean> = request {
        ServiceManager.sheetService.getVotingSheets(page, pageSize)
    }

    /**
     * Sends ident and accuracy as request bodies to updateFallStyle; the reply comes back as a
     * plain string.
     */
    suspend fun waterFall(ident: String, accuracy: String): Result<String> = request {
        ServiceManager.sheetService.updateFallStyle(ident.rb(), accuracy.rb())
    }

    suspend fun withdrawUpload(id: String): Result<Any> = request {
        ServiceManager.sheetService.withdrawUpload(id.rb())
    }

    suspend fun wordComplete(prefix: String): Result<List<String>> = request {
        ServiceManager.sheetService.wordComplete(prefix.rb())
    }

    suspend fun yayaPlayProgress(driverId: String, id: String, touchable: Int): Result<PlayProgressBean> = request {
        ServiceManager.sheetService.getYayaPracticeProgress(driverId, id, touchable)
    }

    /**
     * Has the same shape as uploadLog and gameUploadLog; only the endpoint differs.
     */
    suspend fun yayaUploadLog(id: String, driverId: String, sync: Int , content: String): Result<UploadLogBean> = request {
        ServiceManager.sheetService.uploadYayaLog(id.rb(), driverId.rb(), sync.rb(), content.rb())
    }

    suspend fun learningLog(sheetId: String, userId: String, logId: String): Result<LearnLogBean> = request {
        ServiceManager.sheetService.getLearningLog(sheetId, userId, logId)
    }

    suspend fun likeSheetPlay(logId: String): Result<Any> = request {
        ServiceManager.sheetService.likeSheetPlay(logId.rb())
    }

    suspend fun likedSheetPlays(page: Int, pageSize: Int): Result<LikedSheetPlayerBean> = request {
        ServiceManager.sheetService.getLikedSheetPlays(page, pageSize)
    }

    /**
     * Unlike likedSheetPlays, this page size defaults to 20.
     */
    suspend fun likingSheetPlays(page: Int, pageSize: Int = 20): Result<LikedSheetPlayerBean> = request {
        ServiceManager.sheetService.getLikingSheetPlays(page, pageSize)
    }

    suspend fun initializePlayProgress(driverId: String, id: String, touchable: Int): Result<PlayProgressBean> = request {
        ServiceManager.sheetService.getPianoCoursePlayProgress(driverId, id, touchable)
    }

    /**
     * Adds a type string as a fifth field, which the other log uploads with id, driverId, sync and
     * content do not send.
     */
    suspend fun initializeUploadLog(id: String, driverId: String, sync: Int, content: String, type: String): Result<UploadLogBean> = request {
        ServiceManager.sheetService.uploadPianoCourseLog(id.rb(), driverId.rb(), sync.rb(), content.rb(), type.rb())
    }

    suspend fun modifyFig(id: String, sid: String, content: String): Result<Any> = request {
        ServiceManager.sheetService.modifyFig(id.rb(), sid.rb(), content.rb())
    }

    suspend fun myHonorTitle(): Result<HonorTitleBean> = request {
        ServiceManager.sheetService.getMyHonorTitle()
    }

    suspend fun playProgress(driverId: String, id: String, touchable: Int): Result<PlayProgressBean> = request {
        ServiceManager.sheetService.getPlayProgress(driverId, id, touchable)
    }

    /**
     * Like the progress lookups, but with an extra type string forwarded as it is.
     */
    suspend fun playSing(driverId: String, id: String, touchable: Int, type: String): Result<SingProgressBean> = request {
        ServiceManager.sheetService.getPlaySing(driverId, id, touchable, type)
    }

    suspend fun playSingUploadLog(id: String, driverId: String, sync: Int, content: String): Result<Any> = request {
        ServiceManager.sheetService.playSingUploadLog(id.rb(), driverId.rb(), sync.rb(), content.rb())
    }

    /**
     * Inserts the event through the DAO on Dispatchers.IO and discards the DAO's return value, as
     * deleteDbEvent does.
     */
    suspend fun addDbEvent(event: EventNoteInfoEntity): Unit = withContext(Dispatchers.IO) {
        AppDB.eventNoteInfoDao().run {
            add(event)
        }
    }

    /**
     * The hand value is forwarded as an Int without any check.
     */
    suspend fun playTop5(sheetId: String, hand: Int): Result<PlaySingUserBean> = request {
        ServiceManager.sheetService.getPlayTop5(sheetId, hand)
    }

    /**
     * Star is passed as a string together with the album id and paging values.
     */
    suspend fun albumSheets(id: String, star: String, page: Int, pageSize: Int): Result<AlbumSheetBean> = request {
        ServiceManager.sheetService.getAlbumSheets(id, star, page, pageSize)
    }

    suspend fun publishedRhythmSheet(page: Int, pageSize: Int): Result<List<RhythmCreateBean>> = request {
        ServiceManager.sheetService.getMyCreateRhythms(page, pageSize)
    }

    suspend fun albums(page: Int, pageSize: Int): Result<AlbumListBean> = request {
        ServiceManager.sheetService.getAlbums(page, pageSize)
    }

    suspend fun recentPlayedSheets(page: Int, pageSize: Int): Result<AlbumListBean> = request {
        ServiceManager.sheetService.getRecentPlayedSheets(page, pageSize)
    }

    suspend fun allFreeSheets(): Result<SheetListBean> = request {
        ServiceManager.sheetService.getFreeSheets()
    }

    /**
     * All six values are strings here, including touchable and sync, which are Ints in other
     * methods.
     */
    suspend fun rhythmCourseUploadLog(type: String, logId: String, toneId: String, touchable: String, sync: String, content: String): Result<RhythmPlayUploadBean> = request {
        ServiceManager.sheetService.uploadRhythmCourseLog(type.rb(), logId.rb(), toneId.rb(), touchable.rb(), sync.rb(), content.rb())
    }

    suspend fun allHotSheets(): Result<SheetListBean> = request {
        ServiceManager.sheetService.getAllHotSheetsOrigin()
    }

    suspend fun rhythmList(sheetId: String): Result<SheetRhythmListBean> = request {
        ServiceManager.sheetService.getSheetRhythms(sheetId)
    }

    /**
     * The type defaults to "1", so rhythmPass(id) sends "1"; both values are passed as plain
     * strings rather than request bodies.
     */
    suspend fun rhythmPass(id: String, type: String = "1"): Result<String> = request {
        ServiceManager.sheetService.auditUserRhythm(id, type)
    }

    suspend fun allSheets(page: Int, pageSize: Int, star: String): Result<SheetListBean> = request {
        ServiceManager.sheetService.getAllSheets(page, pageSize, star)
    }

    /**
     * The four fields go out as bodies in the listed order; no_match is forwarded as given.
     */
    suspend fun applySheet(title: String, artist_name: String, remark: String, no_match: String): Result<SheetApplyBean> = request {
        ServiceManager.sheetService.applySheetOrigin(title.rb(), artist_name.rb(), remark.rb(), no_match.rb())
    }

    /**
     * The service takes url first, as a raw string, and id second, as a body; this is the reverse
     * of this method's own parameter order.
     */
    suspend fun uploadSheet(id: String, url: String): Result<UploadSheetBean> = request {
        ServiceManager.sheetService.uploadSheet(url, id.rb())
    }

    suspend fun applyingSheetMatched(title: String): Result<SearchResultBean> = request {
        ServiceManager.sheetService.matchApplyingSheet(title.rb())
    }

    /**
     * The id, type and logId strings are passed through unconverted.
     */
    suspend fun rhythmProgress(id: String, type: String, logId: String): Result<RhythmPlayProgressBean> = request {
        ServiceManager.sheetService.getRhythmProgress(id, type, logId)
    }

    suspend fun rhythmRank(sheet_id: String): Result<SheetRhythmBean2> = request {
        ServiceManager.sheetService.getRhythmRank(sheet_id)
    }

    suspend fun rhythmSheet(sheetId: String): Result<SheetRhythmBean> = request {
        ServiceManager.sheetService.getRhythmSheet(sheetId)
    }

    suspend fun rhythmTones(id: String): Result<RhythmToneBean> = request {
        ServiceManager.sheetService.getRhythmTones(id)
    }

    suspend fun beginModifyFig(id: String): Result<SheetEditDetailsBean> = request {
        ServiceManager.sheetService.beginModifyFig(id)
    }

    /**
     * Sends the same six fields as rhythmCourseUploadLog, but to uploadRhythmLog, and returns a
     * RhythmUploadBean.
     */
    suspend fun rhythmUploadLog(type: String, logId: String, toneId: String, touchable: String, sync: String, content: String): Result<RhythmUploadBean> = request {
        ServiceManager.sheetService.uploadRhythmLog(type.rb(), logId.rb(), toneId.rb(), touchable.rb(), sync.rb(), content.rb())
    }

    suspend fun calendar(): Result<PracticeCalendarBean> = request {
        ServiceManager.sheetService.getCalendar()
    }

    suspend fun clearSearchHistory(): Result<Any> = request {
        ServiceManager.sheetService.clearSearchHistory()
    }

    /**
     * Sends content to uploadClientRhythm; clientUploadRhythmCreate below sends it to
     * userUploadRhythm instead.
     */
    suspend fun clientUploadRhythm(content: String): Result<Any> = request {
        ServiceManager.sheetService.uploadClientRhythm(content.rb())
    }

    suspend fun clientUploadRhythmCreate(content: String): Result<Any> = request {
        ServiceManager.sheetService.userUploadRhythm(content.rb())
    }

    /**
     * The result holds a bare Int rather than a bean.
     */
    suspend fun singVote(sheetId: String): Result<Int> = request {
        ServiceManager.sheetService.getSingVote(sheetId)
    }

    suspend fun collectSheet(id: String): Result<Any> = request {
        ServiceManager.sheetService.collectSheet(id.rb())
    }

    /**
     * Sends the id and edited content as two bodies to staffEditFig.
     */
    suspend fun staffEditCommit(id: String, content: String): Result<Any> = request {
        ServiceManager.sheetService.staffEditFig(id.rb(), content.rb())
    }

    suspend fun collectedSheets(page: Int, pageSize: Int): Result<CollectedBean> = request {
        ServiceManager.sheetService.getCollectedSheets(page, pageSize)
    }

    /**
     * Takes the same driverId, id, touchable and type as playSing, but calls getStavePlay and
     * returns a StaveProgressBean.
     */
    suspend fun stavePlay(driverId: String, id: String, touchable: Int, type: String): Result<StaveProgressBean> = request {
        ServiceManager.sheetService.getStavePlay(driverId, id, touchable, type)
    }
}
