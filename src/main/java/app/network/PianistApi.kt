package app.network

import cn.ixdalia.pianist.pojo.AcceptVipBean
import cn.ixdalia.pianist.pojo.ManufacturerBean
import cn.ixdalia.pianist.pojo.PianoVerifyBean
import cn.ixdalia.pianist.pojo.ProtocolBean
import cn.ixdalia.pianist.pojo.ResponseData
import cn.ixdalia.pianist.pojo.ToneBean

import okhttp3.RequestBody as e0_2

import retrofit2.http.GET as f_2
import retrofit2.http.Multipart as l_2
import retrofit2.http.POST as o_2
import retrofit2.http.Part as q_2
import retrofit2.http.Query as t_2

/**
 * Every call returns a nullable ResponseData, so callers must handle null.
 */
interface PianistApi {

    /**
     * These are const val because annotation arguments must be compile-time constants.
     */
    companion object PianistApiPaths {
        const val tonesPath = "/pianist/tones"
        const val pianoVerifyPath = "/pianist/pianoVerify"
        const val manufacturerListPath = "/pianist/manufacturerList"
        const val acceptVipPath = "/pianist/acceptVip"
        const val checkDevicePath = "/pianist/checkDevice"
        const val openVoicePlayPath = "/pianist/openVoicePlay"
    }

    /**
     * getTones and getVoicePlayTone read different paths but both parse into ToneBean, so a change
     * to ToneBean affects both calls.
     */
    @f_2(tonesPath)
    suspend fun getTones(): ResponseData<ToneBean>?

    @l_2
    @o_2(pianoVerifyPath)
    suspend fun verifyPiano(
        @q_2("seq_no") seqNo: e0_2,
    ): ResponseData<PianoVerifyBean>?

    @f_2(manufacturerListPath)
    suspend fun getManufacturers(): ResponseData<ManufacturerBean>?

    @l_2
    @o_2(acceptVipPath)
    suspend fun acceptVip(
        @q_2("id") connectId: e0_2,
        @q_2("scene") scene: e0_2,
    ): ResponseData<AcceptVipBean>?

    @f_2(checkDevicePath)
    suspend fun checkDevice(@t_2("name") name: String): ResponseData<ProtocolBean>?

    @f_2(openVoicePlayPath)
    suspend fun getVoicePlayTone(): ResponseData<ToneBean>?
}
