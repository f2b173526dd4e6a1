package cn.ixdalia.pianist.model

import cn.ixdalia.pianist.pojo.MedalCardDetail
import cn.ixdalia.pianist.pojo.ResponseData
import okhttp3.Request
import app.network.NetworkClient
import app.network.ServiceManager
import java.lang.reflect.Type

suspend fun medalCardSyncSuspend(path: String, type: Type): ResponseData<MedalCardDetail> {
    // The path is appended directly to the base URL, so it must bring its own leading slash.
    val request = Request.Builder().url("https://api.service.example" + path).build()
    val call = ServiceManager.client.newCall(request)
    val response = call.execute()
    // `!!` throws NullPointerException here if the response has no body, instead of returning a Result.
    val result = response.body!!.string()
    // The `type` argument decides the parse, so it must describe ResponseData<MedalCardDetail>.
    return NetworkClient.gson.fromJson<ResponseData<MedalCardDetail>>(
        result,
        type
    )
}
