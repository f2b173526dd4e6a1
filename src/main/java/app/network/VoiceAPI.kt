/*
 * Retrofit service with two suspend calls: a multipart POST sending four text parts that returns
 * one action, and a GET with two integer query flags that returns a keyword list; both results are
 * nullable.
 */
package app.network

import cn.ixdalia.pianist.pojo.ResponseData
import cn.ixdalia.pianist.pojo.VoiceActionBean
import cn.ixdalia.pianist.pojo.VoiceKeywordBean
import okhttp3.RequestBody
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query

/** The voice-command endpoints: ask a question, list the keywords the app acts on. */
interface VoiceAPI {

    /**
     * A named companion keeps the paths compile-time constants, which the annotations below need.
     */
    companion object VoiceApiPaths {
        const val askPath = "/pianist/voiceAsk"
        const val actionListPath = "/pianist/voiceActionList"
    }

    @Multipart
    @POST(askPath)
    suspend fun ask(
        @Part("qc") qc: RequestBody,
        @Part("qk") qk: RequestBody,
        @Part("controllable") controllable: RequestBody,
        @Part("has_light") hasLight: RequestBody,
    ): ResponseData<VoiceActionBean>?

    @GET(actionListPath)
    suspend fun getActionList(
        @Query("controllable") controllable: Int,
        @Query("has_light") hasLight: Int,
    ): ResponseData<List<VoiceKeywordBean>>?
}
