/*
 * Declares Retrofit endpoints under /pianist, each a suspend call that returns a nullable
 * ResponseData wrapper. The GET methods take plain strings, while the two multipart POSTs need
 * each part wrapped in a RequestBody.
 */
package app.network

import cn.ixdalia.pianist.pojo.AcceptVipBean
import cn.ixdalia.pianist.pojo.ManufacturerBean
import cn.ixdalia.pianist.pojo.PianoVerifyBean
import cn.ixdalia.pianist.pojo.ProtocolBean
import cn.ixdalia.pianist.pojo.ResponseData
import cn.ixdalia.pianist.pojo.ToneBean

import okhttp3.RequestBody

import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query

interface PianistApi {

    companion object PianistApiPaths {
        /**
         * tonesPath and openVoicePlayPath both parse into ToneBean, so getTones and
         * getVoicePlayTone share one model.
         */
        const val tonesPath = "/pianist/tones"
        const val pianoVerifyPath = "/pianist/pianoVerify"
        const val manufacturerListPath = "/pianist/manufacturerList"
        /**
         * acceptVip sends its connectId parameter under the part name id, so the Kotlin name and
         * the wire name differ.
         */
        const val acceptVipPath = "/pianist/acceptVip"
        const val checkDevicePath = "/pianist/checkDevice"
        const val openVoicePlayPath = "/pianist/openVoicePlay"
    }

    @GET(tonesPath)
    suspend fun getTones(): ResponseData<ToneBean>?

    @Multipart
    @POST(pianoVerifyPath)
    suspend fun verifyPiano(
        @Part("seq_no") seqNo: RequestBody,
    ): ResponseData<PianoVerifyBean>?

    @GET(manufacturerListPath)
    suspend fun getManufacturers(): ResponseData<ManufacturerBean>?

    @Multipart
    @POST(acceptVipPath)
    suspend fun acceptVip(
        @Part("id") connectId: RequestBody,
        @Part("scene") scene: RequestBody,
    ): ResponseData<AcceptVipBean>?

    @GET(checkDevicePath)
    suspend fun checkDevice(@Query("name") name: String): ResponseData<ProtocolBean>?

    @GET(openVoicePlayPath)
    suspend fun getVoicePlayTone(): ResponseData<ToneBean>?
}
