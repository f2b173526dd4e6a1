/*
 * Gives view models a coroutine launcher and blocking HTTP helpers that run on the IO dispatcher
 * and parse the JSON response body with the shared Gson into the caller's Type. launchOnUI starts
 * work in viewModelScope, so it ends when the view model is cleared. The request helpers are
 * suspend functions meant to be called from such a block. The GET and form POST helpers add a
 * fixed host before a relative path and use ServiceManager.client. getCustomUrlSync takes a full
 * URL and uses ServiceManager.shortTimeoutClient.
 */
package cn.ixdalia.pianist.model

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.network.NetworkClient
import app.network.ServiceManager
import okhttp3.MultipartBody
import okhttp3.Request
import java.lang.reflect.Type
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

open class BaseViewModel : ViewModel() {

    /**
     * 在 viewModelScope 中启动协程执行 block
     */
    fun launchOnUI(block: suspend CoroutineScope.() -> Unit) {
        viewModelScope.launch { block() }
    }

    /**
     * 在 IO 线程执行 block
     */
    suspend fun <T> launchOnIO(block: suspend CoroutineScope.() -> T) {
        // The value produced by block is dropped, so callers get Unit rather than T.
        withContext(Dispatchers.IO) { block() }
    }

    /**
     * Get请求返回JavaBean 同步，在 IO 线程执行
     */
    suspend inline fun <reified T> getSync(url: String, clazz: Type): T {
        return withContext(Dispatchers.IO) {
            // The path is joined with no separator, so url is expected to start with a slash, as
            // in "/user".
            val mURL = "https://c.service.example" + url
            val request = Request.Builder().url(mURL).build()
            val response = ServiceManager.client
                .newCall(request)
                .execute()
                .body
            // The result type comes from clazz, not T. A failed call throws from execute(), and a
            // null body throws at the !! check.
            NetworkClient.gson
                .fromJson(response!!.string(), clazz)
        }
    }

    /**
     * Get请求完整URL返回JavaBean
     * 同步，在 IO 线程执行
     */
    suspend inline fun <reified T> getCustomUrlSync(url: String, clazz: Type): T {
        return withContext(Dispatchers.IO) {

            val request = Request.Builder().url(url).build()
            val response = ServiceManager.shortTimeoutClient
                .newCall(request)
                .execute()
                .body

            NetworkClient.gson
                .fromJson(response!!.string(), clazz)
        }
    }

    /**
     * Post表单键值请求返回JavaBean
     * 同步，在 IO 线程执行
     */
    suspend inline fun <reified T> postSync(url: String, param: Map<String, String>, clazz: Type): T {
        return withContext(Dispatchers.IO) {
            var mURL = "https://c.service.example"
            mURL += url
            // The form is sent as multipart/form-data with one part per map entry, not as
            // URL-encoded fields.
            val formBuilder = MultipartBody.Builder().setType(MultipartBody.FORM)
            param.keys.forEach {
                formBuilder.addFormDataPart(it, param[it] ?: "")
            }
            val formBody = formBuilder.build()
            val request = Request.Builder().url(mURL).post(formBody).build()
            val response = ServiceManager.client
                .newCall(request)
                .execute()
                .body
            NetworkClient.gson
                .fromJson(response!!.string(), clazz)
        }
    }
}
