package app.repository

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
 * Single shared instance. Network methods wrap one service call in the inherited request { } and
 * return its Result. Database methods run on Dispatchers.IO and return plain values with no Result
 * wrapper.
 */
object PianistRepository : BaseRepository(){
    // 0: MIDI, 1: MusicXML, 2: anything else (sent as an image)
    fun getFileType(file: File): Int {
        // Uses the last dot, so "take.1.mid" gives ".mid". The name must contain a dot: with none,
        // lastIndexOf returns -1 and substring(-1) throws.
        val index = file.name.lastIndexOf(".")
        val fileType = file.name.substring(index)
        // The suffix includes the dot and matching is case-sensitive, so ".MID" or ".Xml" falls
        // through to 2.
        when (fileType) {
            ".midi", ".mid" -> return 0
            ".xml", ".musicxml" -> return 1
            else -> return 2
        }
    }

    private fun createFilePart(file: File): MultipartBody.Part {
        val fileType = getFileType(file)
        // These codes must stay in step with getFileType. Code 2, and any other value, is sent as
        // image/jpeg.
        val mediaType = when (fileType) {
            0 -> "audio/midi"
            1 -> "application/xml"
            else -> "image/jpeg"
        }.toMediaTypeOrNull()
        // The form field is always "file[]". The part's filename is the file's own name, so its
        // extension travels with the upload.
        return MultipartBody.Part.createFormData("file[]", file.name, file.asRequestBody(mediaType))
    }

    suspend fun combinedSearch(word: String, from: String): Result<SearchResultBean> = request {
        HttpClient.PianistService.combinedSearch(word, from)
    }

    suspend fun syncEditState(id: String, total: String, edited: String): Result<Any> = request {
        HttpClient.PianistService.syncEditState(id, total, edited)
    }

    suspend fun commitSheetByUser(sheetFile: File?, picFile: File?, title: String, author: String, keywords: String): Result<UploadSheetBean> = request {
            // LinkedHashMap keeps insertion order, so the parts iterate as name, author, label,
            // then cover if present.
            val linkedMap = LinkedHashMap<String, RequestBody>()
            // Text fields are built with toRequestBody() and no media type.
            linkedMap["name"] = title.toRequestBody()
            linkedMap["author"] = author.toRequestBody()
            linkedMap["label"] = keywords.toRequestBody()
            // The cover part is added only when picFile is non-null. It is always typed
            // image/jpeg, whatever the file's real format.
            picFile?.run {
                linkedMap["cover"] = asRequestBody("image/jpeg".toMediaTypeOrNull())
            }
            // A null sheetFile passes a null part, so the request can carry only the text fields
            // and the optional cover.
            HttpClient.PianistService.commitSheetByUser(
                sheetFile?.let {
                    createFilePart(sheetFile)
                }, linkedMap
            )
    }

    suspend fun getEditDetails(id: String): Result<SheetEditDetailsBean> = request {
        HttpClient.PianistService.getEditDetails(id)
    }

    suspend fun togetherPlayProgress(driverId: String, id: String, touchable: Int): Result<PlayProgressBean> = request {
        HttpClient.PianistService.togetherPlayProgress(driverId, id, touchable)
    }

    suspend fun createRhythmTips(): Result<List<String>> = request {
        HttpClient.PianistService.createRhythmTips()
    }

    suspend fun togetherUploadLog(roleType: String, isInviter: String, partnerId: String, mark: String, toneId: String, content: String): Result<RhythmUploadBean> = request {
        HttpClient.PianistService.togetherUploadLog(roleType, isInviter, partnerId , mark , toneId , content)
    }

    /**
     * Removes every row stored under this editId.
     */
    suspend fun deleteDbEvent(editId: String): Unit = withContext(Dispatchers.IO) {
        // The DAO call runs on Dispatchers.IO so a caller on the main thread is not blocked by the
        // database.
        AppDB.eventNoteInfoDao().run {
            deleteByEditId(editId)
        }
    }

    suspend fun uploadLog(id: String, driverId: String, sync: Int, content: String): Result<UploadLogBean> = request {
        HttpClient.PianistService.uploadLog(id, driverId, sync, content)
    }

    suspend fun getEditLogs(page: Int , pageSize: Int): Result<EditLogBean> = request {
        HttpClient.PianistService.getEditLogs(page , pageSize)
    }

    /**
     * file has a default but staff and id do not. A caller omitting file must therefore pass staff
     * and id by name. A null file sends a null body.
     */
    suspend fun uploadSheetStaff(file: File? = null, staff: Int, id: String): Result<Any> = request {
        // The parameter order here is (file, staff, id), but the service receives (id, staff,
        // file).
        HttpClient.PianistService.uploadSheetStaff(id, staff, file?.let {
            file.asRequestBody("image/jpeg".toMediaTypeOrNull())
        })
    }

    suspend fun exhibitLog(): Result<PlayerLogListBean> = request {
        HttpClient.PianistService.exhibitLog()
    }

    suspend fun getGameModePlayProgress(type: Int , id: String): Result<GameModePlayProgress> = request {
        HttpClient.PianistService.getGameModePlayProgress(type , id)
    }

    suspend fun uploadStavePlayLog(id: String, driverId: String, sync: Int, score: Float, duration: Int): Result<Any> = request {
        HttpClient.PianistService.uploadStavePlayLog(id, driverId, sync , score , duration)
    }

    suspend fun getGamePlayProgress(driverId: String, id: String, touchable: Int): Result<PlayProgressBean> = request {
        HttpClient.PianistService.getGamePlayProgress(driverId, id, touchable)
    }

    suspend fun userPage(userId: String, type: Int): Result<UserTimeLineBean> = request {
        HttpClient.PianistService.userPage( userId, type)
    }

    suspend fun gameUploadLog(id: String, driverId: String, sync: Int , content: String): Result<UploadLogBean> = request {
        HttpClient.PianistService.gameUploadLog(id, driverId, sync, content)
    }

    suspend fun userThumbsRhythm(act: Int, id: String): Result<Any> = request {
        HttpClient.PianistService.userThumbsRhythm(act, id)
    }

    /**
     * Returns only the first row matching all three keys. It returns null when none match.
     */
    suspend fun getDbEditEvent(editId: String, userId: String, eventIndex: Int): EventNoteInfoEntity? = withContext(Dispatchers.IO) {
        AppDB.eventNoteInfoDao().run {
            getExhibitId(editId, userId, eventIndex).firstOrNull()
        }
    }

    suspend fun userUploadRhythmTmp(content: String): Result<RhythmPlayProgressBean> = request {
        HttpClient.PianistService.userUploadRhythmTmp(content)
    }

    /**
     * Uses the two-argument getExhibitId without eventIndex and returns its list unchanged.
     */
    suspend fun getDbEditEventList(editId: String, userId: String): List<EventNoteInfoEntity> = withContext(Dispatchers.IO) {
        AppDB.eventNoteInfoDao().run {
            getExhibitId(editId, userId)
        }
    }

    suspend fun userUploadSheetList(page: Int, pageSize: Int): Result<SheetUploadListBean> = request {
        HttpClient.PianistService.userUploadSheetList(page, pageSize)
    }

    suspend fun getLyrics(sheetId: String): Result<LyricsBean> = request {
        HttpClient.PianistService.getLyrics(sheetId)
    }

    suspend fun viewPracticeLog(logId: String): Result<PracticeLogBean> = request {
        HttpClient.PianistService.viewPracticeLog(logId)
    }

    suspend fun viewTimeLineTogetherLog(logId: String): Result<TogetherLogBean> = request {
        HttpClient.PianistService.viewTimeLineTogetherLog(logId)
    }

    suspend fun getTogetherList(id: String): Result<TogetherListBean> = request {
        HttpClient.PianistService.getTogetherList(id)
    }

    suspend fun viewTogetherLog(logId: String): Result<TogetherLogBean> = request {
        HttpClient.PianistService.viewTogetherLog(logId)
    }

    /**
     * pageSize defaults to 20 but sits before sort, so a caller relying on the default must pass
     * sort by name.
     */
    suspend fun userCreateRhythms(page: Int, pageSize: Int = 20, sort: String): Result<List<UserCreateRhythm>> = request {
        HttpClient.PianistService.userCreateRhythms(page, pageSize, sort)
    }

    suspend fun vote(id: String): Result<EmptyDataMsgBean> = request {
        HttpClient.PianistService.vote(id)
    }

    suspend fun votingSheets(page: Int, pageSize: Int): Result<VotingEditBean> = request {
        HttpClient.PianistService.votingSheets(page, pageSize)
    }

    suspend fun waterFall(ident: String, accuracy: String): Result<String> = request {
        HttpClient.PianistService.waterFall(ident, accuracy)
    }

    suspend fun withdrawUpload(id: String): Result<Any> = request {
        HttpClient.PianistService.withdrawUpload(id)
    }

    suspend fun honorRules(): Result<HonorRuleBean> = request {
        HttpClient.PianistService.honorRules()
    }

    suspend fun wordComplete(prefix: String): Result<List<String>> = request {
        HttpClient.PianistService.wordComplete(prefix)
    }

    suspend fun hotSheets(page: Int, pageSize: Int): Result<AlbumListBean> = request {
        HttpClient.PianistService.hotSheets(page , pageSize)
    }

    suspend fun yayaPlayProgress(driverId: String, id: String, touchable: Int): Result<PlayProgressBean> = request {
        HttpClient.PianistService.yayaPlayProgress(driverId, id, touchable)
    }

    suspend fun inviteTogetherPlay(id: String, roomId: String, sheetId: String, rhythmId: String, role: String, serverId: String): Result<String> = request {
        HttpClient.PianistService.inviteTogetherPlay(id, roomId , sheetId , rhythmId , role , serverId)
    }

    suspend fun yayaUploadLog(id: String, driverId: String, sync: Int , content: String): Result<UploadLogBean> = request {
        HttpClient.PianistService.yayaUploadLog(id, driverId, sync, content)
    }

    suspend fun key24SheetList(page: Int, pageSize: Int): Result<SheetListBean> = request {
        HttpClient.PianistService.key24SheetList(page , pageSize)
    }

    suspend fun learningLog(sheetId: String, userId: String, logId: String): Result<LearnLogBean> = request {
        HttpClient.PianistService.learningLog(sheetId, userId, logId)
    }

    suspend fun likeSheetPlay(logId: String): Result<Any> = request {
        HttpClient.PianistService.likeSheetPlay(logId)
    }

    suspend fun likedSheetPlays(page: Int, pageSize: Int): Result<LikedSheetPlayerBean> = request {
        HttpClient.PianistService.likedSheetPlays(page, pageSize)
    }

    /**
     * pageSize defaults to 20, matching userCreateRhythms.
     */
    suspend fun likingSheetPlays(page: Int, pageSize: Int = 20): Result<LikedSheetPlayerBean> = request {
        HttpClient.PianistService.likingSheetPlays(page , pageSize)
    }

    suspend fun initializePlayProgress(driverId: String, id: String, touchable: Int): Result<PlayProgressBean> = request {
        HttpClient.PianistService.initializePlayProgress(driverId, id, touchable)
    }

    suspend fun initializeUploadLog(id: String, driverId: String, sync: Int, content: String, type: String): Result<UploadLogBean> = request {
        HttpClient.PianistService.initializeUploadLog(id, driverId , sync , content , type)
    }

    suspend fun modifyFig(id: String, sid: String, content: String): Result<Any> = request {
        HttpClient.PianistService.modifyFig(id, sid, content)
    }

    suspend fun myHonorTitle(): Result<HonorTitleBean> = request {
        HttpClient.PianistService.myHonorTitle()
    }

    suspend fun playProgress(driverId: String, id: String, touchable: Int): Result<PlayProgressBean> = request {
        HttpClient.PianistService.playProgress(driverId , id , touchable)
    }

    suspend fun playSing(driverId: String, id: String, touchable: Int, type: String): Result<SingProgressBean> = request {
        HttpClient.PianistService.playSing(driverId, id , touchable , type)
    }

    suspend fun playSingUploadLog(id: String, driverId: String, sync: Int, content: String): Result<Any> = request {
        HttpClient.PianistService.playSingUploadLog(id, driverId, sync, content)
    }

    /**
     * The insert runs on Dispatchers.IO. Whatever the DAO does on a duplicate key applies
     * unchanged here.
     */
    suspend fun addDbEvent(event: EventNoteInfoEntity): Unit = withContext(Dispatchers.IO) {
        AppDB.eventNoteInfoDao().run {
            add(event)
        }
    }

    suspend fun playTop5(sheetId: String, hand: Int): Result<PlaySingUserBean> = request {
        HttpClient.PianistService.playTop5(sheetId , hand)
    }

    suspend fun albumSheets(id: String, star: String, page: Int, pageSize: Int): Result<AlbumSheetBean> = request {
        HttpClient.PianistService.albumSheets(id, star, page, pageSize)
    }

    suspend fun publishedRhythmSheet(page: Int, pageSize: Int): Result<List<RhythmCreateBean>> = request {
        HttpClient.PianistService.publishedRhythmSheet(page , pageSize)
    }

    suspend fun albums(page: Int, pageSize: Int): Result<AlbumListBean> = request {
        HttpClient.PianistService.albums(page, pageSize)
    }

    suspend fun recentPlayedSheets(page: Int, pageSize: Int): Result<AlbumListBean> = request {
        HttpClient.PianistService.recentPlayedSheets(page , pageSize)
    }

    suspend fun allFreeSheets(): Result<SheetListBean> = request {
        HttpClient.PianistService.allFreeSheets()
    }

    suspend fun rhythmCourseUploadLog(type: String, logId: String, toneId: String, touchable: String, sync: String, content: String): Result<RhythmPlayUploadBean> = request {
        HttpClient.PianistService.rhythmCourseUploadLog(type, logId, toneId , touchable , sync , content)
    }

    suspend fun allHotSheets(): Result<SheetListBean> = request {
        HttpClient.PianistService.allHotSheets()
    }

    suspend fun rhythmList(sheetId: String): Result<SheetRhythmListBean> = request {
        HttpClient.PianistService.rhythmList(sheetId)
    }

    /**
     * type defaults to the string "1", not the number.
     */
    suspend fun rhythmPass(id: String, type: String = "1"): Result<String> = request {
        HttpClient.PianistService.rhythmPass(id , type)
    }

    suspend fun allSheets(page: Int, pageSize: Int, star: String): Result<SheetListBean> = request {
        HttpClient.PianistService.allSheets(page , pageSize , star )
    }

    suspend fun applySheet(title: String, artist_name: String, remark: String, no_match: String): Result<SheetApplyBean> = request {
        HttpClient.PianistService.applySheet(title , artist_name , remark , no_match)
    }

    suspend fun applyingSheetMatched(title: String): Result<SearchResultBean> = request {
        HttpClient.PianistService.applyingSheetMatched(title)
    }

    suspend fun rhythmProgress(id: String, type: String, logId: String): Result<RhythmPlayProgressBean> = request {
        HttpClient.PianistService.rhythmProgress(id , type , logId)
    }

    suspend fun applyingSheets(page: Int, pageSize: Int): Result<VotingBean> = request {
        HttpClient.PianistService.applyingSheets(page , pageSize)
    }

    suspend fun rhythmRank(sheet_id: String): Result<SheetRhythmBean2> = request {
        HttpClient.PianistService.rhythmRank(sheet_id)
    }

    suspend fun autoPlayEvents(logId: String): Result<PracticeLogBean> = request {
        HttpClient.PianistService.autoPlayEvents(logId)
    }

    suspend fun rhythmSheet(sheetId: String): Result<SheetRhythmBean> = request {
        HttpClient.PianistService.rhythmSheet(sheetId)
    }

    suspend fun beginEditStaff(staffId: String, isLock: Int): Result<SheetEditDetailsBean> = request {
        HttpClient.PianistService.beginEditStaff(staffId, isLock)
    }

    suspend fun rhythmTones(id: String): Result<RhythmToneBean> = request {
        HttpClient.PianistService.rhythmTones(id)
    }

    suspend fun beginModifyFig(id: String): Result<SheetEditDetailsBean> = request {
        HttpClient.PianistService.beginModifyFig(id)
    }

    suspend fun rhythmUploadLog(type: String, logId: String, toneId: String, touchable: String, sync: String, content: String): Result<RhythmUploadBean> = request {
        HttpClient.PianistService.rhythmUploadLog(type, logId, toneId , touchable , sync , content)
    }

    suspend fun calendar(): Result<PracticeCalendarBean> = request {
        HttpClient.PianistService.calendar()
    }

    suspend fun searchOfTv(word: String): Result<List<SheetItem>> = request {
        HttpClient.PianistService.searchOfTv(word)
    }

    suspend fun clearSearchHistory(): Result<Any> = request {
        HttpClient.PianistService.clearSearchHistory()
    }

    suspend fun searchWords(): Result<SearchWordBean> = request {
        HttpClient.PianistService.searchWords()
    }

    suspend fun clientUploadRhythm(content: String): Result<Any> = request {
        HttpClient.PianistService.clientUploadRhythm(content)
    }

    suspend fun sheetDetails(userId: String): Result<SheetDetailsBean> = request {
        HttpClient.PianistService.sheetDetails(userId)
    }

    suspend fun clientUploadRhythmCreate(content: String): Result<Any> = request {
        HttpClient.PianistService.clientUploadRhythmCreate(content)
    }

    suspend fun singVote(sheetId: String): Result<Int> = request {
        HttpClient.PianistService.singVote(sheetId)
    }

    suspend fun collectSheet(id: String): Result<Any> = request {
        HttpClient.PianistService.collectSheet(id)
    }

    suspend fun staffEditCommit(id: String, content: String): Result<Any> = request {
        HttpClient.PianistService.staffEditCommit(id , content)
    }

    suspend fun collectedSheets(page: Int, pageSize: Int): Result<CollectedBean> = request {
        HttpClient.PianistService.collectedSheets(page , pageSize)
    }

    suspend fun stavePlay(driverId: String, id: String, touchable: Int, type: String): Result<StaveProgressBean> = request {
        HttpClient.PianistService.stavePlay(driverId, id , touchable , type)
    }
}
