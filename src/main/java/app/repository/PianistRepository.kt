package app.repository

import app.util.toRequestBody
import cn.ixdalia.pianist.pojo.AlbumListBean
import cn.ixdalia.pianist.pojo.HonorRuleBean
import cn.ixdalia.pianist.pojo.PracticeLogBean
import cn.ixdalia.pianist.pojo.Result
import cn.ixdalia.pianist.pojo.SearchWordBean
import cn.ixdalia.pianist.pojo.SheetDetailsBean
import cn.ixdalia.pianist.pojo.SheetEditDetailsBean
import cn.ixdalia.pianist.pojo.SheetItem
import cn.ixdalia.pianist.pojo.SheetListBean
import cn.ixdalia.pianist.pojo.VotingBean
import app.network.ServiceManager

/**
 * Single shared instance; every method passes its arguments unchanged to sheetService and returns
 * whatever handleResponse makes of the reply, so nothing is validated here.
 */
object PianistRepository : BaseRepository() {

    suspend fun honorRules(): Result<HonorRuleBean> {
        return handleResponse(ServiceManager.sheetService.getHonorRules())
    }

    /**
     * An empty or blank keyword is not filtered and reaches the service as is.
     */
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

    suspend fun inviteTogetherPlay(
        token: String,
        playMode: String,
        sheetId: String,
        userRole: String,
        gmt: String,
        eventKey: String,
    ): Result<String> {
        // Arguments are positional, so their order must match sheetService.inviteTogetherPlay's
        // parameters; each string gets its own defaultOptions() call.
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

    suspend fun beginEditStaff(sheetId: String,type:Int): Result<SheetEditDetailsBean> {
        return handleResponse(ServiceManager.sheetService.beginEditStaff(sheetId,type))
    }

    /**
     * Reads getFreePlaySheets; page and pageSize go through as given.
     */
    suspend fun  key24SheetList(page: Int, pageSize: Int): Result<SheetListBean> {
        return handleResponse(ServiceManager.sheetService.getFreePlaySheets(page, pageSize))
    }
}
