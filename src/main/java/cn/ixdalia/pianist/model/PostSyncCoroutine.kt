package cn.ixdalia.pianist.model

import cn.ixdalia.pianist.pojo.ResponseData
import okhttp3.MultipartBody
import okhttp3.Request
import java.lang.reflect.Type
import app.network.NetworkClient
import app.network.ServiceManager

// Posts the map entries as form fields and parses the response body with the given type.
suspend fun PostSyncCoroutine(path : String, map: Map<String, String?>,type : Type): ResponseData<Any>{
    // path is appended as-is, so it needs a leading slash.
    val url = "https://c.service.example" + path
    val formBodyBuilder = MultipartBody.Builder().setType(MultipartBody.FORM)
    map.keys.map {
        // A null value is sent as an empty field, and the key is kept.
        formBodyBuilder.addFormDataPart(it, map[it] ?: "")
    }
    val formBody = formBodyBuilder.build()
    val request = Request.Builder().url(url).post(formBody).build()
    // The client's SignInterceptor signs the form and points it at the API host. Throws
    // NullPointerException if the response has no body.
    val dataStr = ServiceManager.client.newCall(request).execute().body!!
        .string()
    return NetworkClient.gson.fromJson(dataStr, type)
}
