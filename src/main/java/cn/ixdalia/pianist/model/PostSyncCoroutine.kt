package cn.ixdalia.pianist.model

import cn.ixdalia.pianist.pojo.ResponseData
import okhttp3.Request as d0_2
import okhttp3.FormBody as y
import java.lang.reflect.Type
import http.GsonUtils
import http.OkHttpUtils

// Posts the map entries as form fields and parses the response body with the given type.
suspend fun PostSyncCoroutine(path : String, map: Map<String, String?>,type : Type): ResponseData<Any>{
    // path is appended as-is, so it needs a leading slash.
    val url = "https://c.service.example" + path
    val formBodyBuilder = y.a_2().g(y.k)
    map.keys.map {
        // A null value is sent as an empty field, and the key is kept.
        formBodyBuilder.a(it, map[it] ?: "")
    }
    val formBody = formBodyBuilder.f()
    val request = d0_2.a_2().C(url).r(formBody).b()
    // Throws NullPointerException if M() returns null.
    val dataStr = OkHttpUtils.getDefaultClient().a(request).execute().M()!!
        .R()
    return GsonUtils.getGson().m(dataStr, type)
}
