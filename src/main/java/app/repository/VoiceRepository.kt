/*
 * Voice-command calls built on BaseRepository: each wraps its request in safeCall and turns the
 * service response into a Result through handleResponse.
 */
package app.repository

import app.network.ServiceManager
import app.util.toRequestBody
import cn.ixdalia.pianist.pojo.Result
import cn.ixdalia.pianist.pojo.VoiceActionBean
import cn.ixdalia.pianist.pojo.VoiceKeywordBean

/**
 * 语音命令Repository
 */
object VoiceRepository : BaseRepository() {
    /**
     * 问答
     */
    suspend fun ask(qc: String, qk: String, controllable: String, hasLight: String): Result<VoiceActionBean> = safeCall {
        // All four strings become separate request bodies with the same JSON media type and go to
        // voiceService.ask in this order.
        val qcBody = qc.toRequestBody(jsonMediaType())
        val qkBody = qk.toRequestBody(jsonMediaType())
        val controllableBody = controllable.toRequestBody(jsonMediaType())
        val hasLightBody = hasLight.toRequestBody(jsonMediaType())
        val response = ServiceManager.voiceService.ask(qcBody, qkBody, controllableBody, hasLightBody)
        handleResponse(response)
    }
    
    /**
     * 获取语音关键词列表
     */
    suspend fun getActionList(controllable: Int, hasLight: Int): Result<List<VoiceKeywordBean>> = safeCall {
        // Unlike ask, the two flags go to the service as plain Ints rather than request bodies.
        val response = ServiceManager.voiceService.getActionList(controllable, hasLight)
        handleResponse(response)
    }
}
