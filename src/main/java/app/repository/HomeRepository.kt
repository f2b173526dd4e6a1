/*
 * Every call here follows one path: take the HomeAPI held by ServiceManager.popService, call one
 * endpoint, and pass its response to handleResponse inside a request block, which the function
 * returns. Arguments reach the endpoint as given or with a small conversion. The object keeps no
 * state between calls, so they can run in any order. The exception is uploadLogs, which needs a
 * current user from UserManager.
 */
package app.repository

import account.UserManager
import app.network.HomeAPI
import app.network.ServiceManager
import app.util.toRequestBody
import cn.ixdalia.pianist.base.PNApp
import cn.ixdalia.pianist.pojo.AllMomentBean
import cn.ixdalia.pianist.pojo.DeviceInfo
import cn.ixdalia.pianist.pojo.GameBean
import cn.ixdalia.pianist.pojo.GameModeSheetBean
import cn.ixdalia.pianist.pojo.GlobalMsgBean
import cn.ixdalia.pianist.pojo.HomeSheetListBean
import cn.ixdalia.pianist.pojo.LanguageListBean
import cn.ixdalia.pianist.pojo.NotationPlayLogBean
import cn.ixdalia.pianist.pojo.NumberEntriesBean
import cn.ixdalia.pianist.pojo.PianoGuideBean
import cn.ixdalia.pianist.pojo.PracticeBean
import cn.ixdalia.pianist.pojo.Result
import cn.ixdalia.pianist.pojo.SearchGameModeSheetBean
import cn.ixdalia.pianist.pojo.SheetBean
import cn.ixdalia.pianist.pojo.TimelineBean
import cn.ixdalia.pianist.pojo.UpgradeBean
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import java.io.File

object HomeRepository : BaseRepository() {
    suspend fun getHomeGame(only_hand: Int) = request {
        val apiService: HomeAPI = ServiceManager.popService
        handleResponse(apiService.getGame(only_hand))
    }

    /**
     * Paging here uses an offset id rather than a page number. Twenty items are asked for unless
     * the caller gives a different pageSize.
     */
    suspend fun getHomeTimeline(offsetId: Long, pageSize: Int = 20) = request {
        val apiService: HomeAPI = ServiceManager.popService
        handleResponse(apiService.fetchTimeline(offsetId, pageSize))
    }

    suspend fun triggerAction() = request {
        val apiService: HomeAPI = ServiceManager.popService
        // The action name is fixed, so callers cannot choose which action is triggered.
        handleResponse(apiService.triggerAction("view_doremi"))
    }
    suspend fun getHomeSheet(deviceName: String = "") = request {
        val apiService: HomeAPI = ServiceManager.popService
        handleResponse(apiService.fetchLibraryHome(deviceName))
    }

    suspend fun getHomePractice() = request {
        val apiService: HomeAPI = ServiceManager.popService
        handleResponse(apiService.fetchPracticeHome())
    }

    suspend fun guideList() = request {
        val apiService: HomeAPI = ServiceManager.popService
        handleResponse(apiService.fetchGuideList())
    }

    suspend fun videoEvent(videoId:String,type:String,duration:Int)= request {
        val apiService: HomeAPI = ServiceManager.popService
        handleResponse(apiService.reportVideoEvent(videoId,type,duration))
    }

    /**
     * The stated return type fixes the element type that handleResponse must produce for this
     * endpoint.
     */
    suspend fun getPracticeStavePlayLog(userId: String):Result<List<NotationPlayLogBean>> = request {
        val apiService: HomeAPI = ServiceManager.popService
        handleResponse(apiService.fetchStavePlayLog(userId))
    }

    /**
     * Paging here uses a page number, unlike the offset-id timeline calls. The pageSize also
     * defaults to twenty.
     */
    suspend fun moreSheetListInfo(type: String, page: Int, pageSize: Int = 20): Result<HomeSheetListBean> = request {
        val apiService: HomeAPI = ServiceManager.popService
        handleResponse(apiService.fetchMyPlays(type, page, pageSize))
    }

    /**
     * This takes the same offset-id paging as getHomeTimeline but calls a different endpoint and
     * is typed to return an AllMomentBean.
     */
    suspend fun moreTimelineInfo(offsetId: Long, pageSize: Int = 20): Result<AllMomentBean> = request {
        val apiService: HomeAPI = ServiceManager.popService
        handleResponse(apiService.fetchMoreTimeline(offsetId, pageSize))
    }


    suspend fun checkUpgrade(): Result<UpgradeBean> = request {
        val apiService: HomeAPI = ServiceManager.popService
        handleResponse(apiService.checkUpgrade())
    }

    suspend fun checkMsg(): Result<GlobalMsgBean> = request {
        val apiService: HomeAPI = ServiceManager.popService
        handleResponse(apiService.fetchGlobalMsg())
    }

    /**
     * A null logFile still sends the request. The file part is then null, and only the user id and
     * device UUID go up.
     */
    suspend fun uploadLogs(logFile: File?): Result<Any> {
        return request {
            var file: MultipartBody.Part? = null
            val body: RequestBody? = if (logFile != null) {
                // The file first goes into its own multipart form body, and that body is then
                // wrapped again as a "file" part.
                MultipartBody.Builder()
                    .setType(MultipartBody.FORM)
                    .addFormDataPart(
                        "file",
                        logFile.name,
                        RequestBody.create("multipart/form-data".toMediaType(), logFile)
                    )
                    .build()
            } else {
                null
            }
            if (body != null) {
                // body is non-null only when logFile is non-null, so this !! cannot throw.
                file = MultipartBody.Part.createFormData("file", logFile!!.name, body)
            }
            val apiService: HomeAPI = ServiceManager.popService
            handleResponse(
                apiService.uploadDebugLog(
                    file,
                    UserManager.getUser()!!.id.toRequestBody(mediaType()),
                    DeviceInfo.UUID.toRequestBody(mediaType())
                )
            )
        }
    }

    suspend fun gameModeUploadLogs(type:Int, sheetId:String, content:String): Result<Any> {
      return  request {
          val apiService: HomeAPI = ServiceManager.popService
          handleResponse(
              apiService.uploadLog(
                  type.toString().toRequestBody(),
                  sheetId.toRequestBody(),
                  content.toRequestBody()
              )
          )
      }
    }

    suspend fun getGameModeSheetLibs(type: Int,drum_size: Int,page: Int,pageSize: Int):Result<List<GameModeSheetBean>>{
        return request {
            val apiService: HomeAPI = ServiceManager.popService
            // Arguments are passed through in the same order the endpoint takes them.
            handleResponse(apiService.fetchSheets(type,drum_size,page,pageSize))
        }
    }

    suspend fun searchGameModeResult(type: Int,drum_size: Int,word:String):Result<SearchGameModeSheetBean>{
        return request {
            val apiService: HomeAPI = ServiceManager.popService
            handleResponse(apiService.searchSheets(type,drum_size,word))
        }
    }

    suspend fun numberEntries(newRechargeVip: Boolean):Result<NumberEntriesBean>{
        return request {
            val apiService: HomeAPI = ServiceManager.popService
            // The flag is inverted into an int: true sends 0, false sends 1.
            handleResponse(apiService.fetchNumberEntries(if (newRechargeVip)0 else 1))
        }
    }

    suspend fun getLanguageList():Result<LanguageListBean>{
        return request {
            val apiService: HomeAPI = ServiceManager.popService
            handleResponse(apiService.fetchLanguageList())
        }
    }
}
