/*
 * Declares a Retrofit endpoint that posts a four-part multipart form to the reply-feedback path
 * and returns the parsed response data, or null.
 */
package app.network

import cn.ixdalia.pianist.pojo.ResponseData
import okhttp3.RequestBody
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

interface FeedbackApi {

    companion object {
        const val BASE_URL = "https://api.example"
        const val REPLY_FEEDBACK_PATH = "/user/replyFeedBack"
    }

    /**
     * Each part is a RequestBody, so callers create and type all four values before calling.
     */
    @Multipart
    @POST(REPLY_FEEDBACK_PATH)
    suspend fun replyFeedback(
        @Part("cvsn_id") cvsnId: RequestBody,
        @Part("text") text: RequestBody,
        @Part("token") token: RequestBody,
        @Part("rq_type") rqType: RequestBody,
    ): ResponseData<Any>?
}
