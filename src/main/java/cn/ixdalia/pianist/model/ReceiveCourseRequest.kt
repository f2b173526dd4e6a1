/*
 * Runs a blocking GET of a URL on the short-timeout OkHttp client and parses the JSON body with
 * Gson into ResponseData2, using the supplied Type.
 */
package cn.ixdalia.pianist.model

import cn.ixdalia.pianist.pojo.ResponseData2
import app.network.NetworkClient
import app.network.ServiceManager
import okhttp3.Request
import java.lang.reflect.Type

class ReceiveCourseRequest(private val url: String, private val type: Type) {
    operator fun invoke(): ResponseData2<Any?>? {
        val request: Request = Request.Builder()
            .url(url)
            .build()
        val response = ServiceManager.shortTimeoutClient.newCall(request).execute()
        // A response with no body throws NullPointerException here.
        val body = response.body!!
        val string = body.string()
        return NetworkClient.gson.fromJson<ResponseData2<Any?>>(string, type)
    }
}
