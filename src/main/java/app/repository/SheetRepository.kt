package app.repository

import app.network.ServiceManager
import app.util.toRequestBody
import cn.ixdalia.pianist.pojo.CollectedBean
import cn.ixdalia.pianist.pojo.HonorTitleBean
import cn.ixdalia.pianist.pojo.PlayProgressBean
import cn.ixdalia.pianist.pojo.Result
import cn.ixdalia.pianist.pojo.SearchResultBean
import cn.ixdalia.pianist.pojo.UploadLogBean
import cn.ixdalia.pianist.pojo.UploadSheetBean
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File

/**
 * Singleton repository: each method wraps exactly one sheetService call in handleResponse and
 * returns that Result, turning plain arguments into text request bodies through textMediaType()
 * first.
 */
object SheetRepository : BaseRepository() {

    /**
     * Returns this same object, so callers going through instance and callers naming
     * SheetRepository directly share one repository.
     */
    val instance: SheetRepository get() = this

    /**
     * 已收藏
     * 参数：p：页号；n：每页数量
     */
    suspend fun collectedSheets(p: Int, n: Int): Result<CollectedBean?> {
        return handleResponse(
            ServiceManager.sheetService.getCollectedSheets(p, n)
        )
    }

    suspend fun modifyFig(
        sid: String, tkey: String, num: String,
    ): Result<*> {
        // All three values, num included, go out as text parts, so no numeric check of num happens
        // here.
        return handleResponse(
            ServiceManager.sheetService.modifyFig(
                sid.toRequestBody(textMediaType()),
                tkey.toRequestBody(textMediaType()),
                num.toRequestBody(textMediaType())
            )
        )
    }


    suspend fun uploadLog(
        sheetId: String, inst: String, eventCount: Int, session: String
    ): Result<UploadLogBean> {
        // eventCount is sent as its decimal string; for example 42 becomes the text part "42".
        return handleResponse(
            ServiceManager.sheetService.uploadPracticeLog(
                sheetId.toRequestBody(textMediaType()),
                inst.toRequestBody(textMediaType()),
                eventCount.toString().toRequestBody(textMediaType()),
                session.toRequestBody(textMediaType())
            )
        )
    }

    suspend fun combinedSearch(keywords: String, sortBy: String): Result<SearchResultBean?> {
        // Both values are wrapped as they are, so an empty keywords or sortBy string is still
        // sent.
        return handleResponse(
            ServiceManager.sheetService.combinedSearch(
                keywords.toRequestBody(textMediaType()),
                sortBy.toRequestBody(textMediaType())
            )
        )
    }

    suspend fun myHonorTitle(): Result<HonorTitleBean?> {
        return handleResponse(
            ServiceManager.sheetService.getMyHonorTitle()
        )
    }

    /**
     * k does two jobs: it picks the media type of the file part, and it is also sent as its own
     * text field.
     */
    suspend fun uploadSheetStaff(
        file: File?, k: Int, mToken: String
    ): Result<*> {
        // If file is null, part stays null and the request is still made, just without a file
        // part.
        val part = file?.let {
            // Only 0 and 1 have their own types; any other k, such as 2 or -1, falls through to
            // image/jpeg.
            val mediaType = when (k) {
                0 -> "audio/mid"
                1 -> "application/xml"
                else -> "image/jpeg"
            }
            val requestBody = it.asRequestBody(mediaType.toMediaTypeOrNull())
            // The part is sent under the form field "file", and the upload keeps the local file's
            // own name.
            MultipartBody.Part.createFormData("file", it.name, requestBody)
        }
        return handleResponse(
            ServiceManager.sheetService.uploadSheetStaffByUser(
                part,
                k.toString().toRequestBody(textMediaType()),
                mToken.toRequestBody(textMediaType()),
            )
        )
    }

    suspend fun commitSheetByUser(
        jsonFile: File?,
        audioFile: File?,
        title: String,
        arranger: String,
        singer: String
    ): Result<UploadSheetBean> {
        // The list holds zero, one or two parts, JSON file first and then audio; if both files are
        // null, an empty list is sent.
        val list = ArrayList<MultipartBody.Part>()
        jsonFile?.let {
            list.add(PianistRepository.createFilePart(it))
        }
        audioFile?.let {
            list.add(PianistRepository.createFilePart(it))
        }
        return handleResponse(
            ServiceManager.sheetService.genSheetByUser(
                list,
                title.toRequestBody(textMediaType()),
                arranger.toRequestBody(textMediaType()),
                singer.toRequestBody(textMediaType())
            )
        )
    }

    suspend fun playProgress(
        sid: String, tkey: String, lid: Int
    ): Result<PlayProgressBean?> {
        // Unlike the other calls here, sid, tkey and lid are passed to the service as plain values
        // rather than as request bodies.
        return handleResponse(
            ServiceManager.sheetService.getPlayProgress(
                sid, tkey, lid
            )
        )
    }

    suspend fun uploadStavePlayLog(
        sheetId: String,
        inst: String,
        eventCount: Int,
        cost: Float,
        lid: Int
    ): Result<*> {
        // Numbers become decimal strings before wrapping; for example a cost of 1.5f is sent as
        // "1.5", and lid 3 as "3".
        return handleResponse(
            ServiceManager.sheetService.uploadStavePlayLogNoCnt(
                sheetId.toRequestBody(textMediaType()),
                inst.toRequestBody(textMediaType()),
                eventCount.toString().toRequestBody(textMediaType()),
                cost.toString().toRequestBody(textMediaType()),
                lid.toString().toRequestBody(textMediaType())
            )
        )
    }
}
