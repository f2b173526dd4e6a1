package app.sign

import android.net.Uri
import android.text.TextUtils
import app.log.Md5Hasher
import app.log.NetworkState
import app.user.UserManager
import app.util.runSafely
import cn.ixdalia.pianist.event.AnalyticsEventTool
import cn.ixdalia.pianist.pojo.DeviceInfo
import okhttp3.CacheControl
import okhttp3.FormBody
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.Response

/**
 * Adds the device-info params, pending analytics events, the user token and a request
 * signature to GET and POST requests.
 */
class SignInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        return when (request.method) {
            "GET" -> {
                val signedUrl = buildSignedUrl(request.url)
                chain.proceed(request.newBuilder().url(signedUrl).build())
            }

            "POST" -> signPostBody(chain)
            else -> chain.proceed(request)
        }
    }

    /** Appends the standard query params + sign to a GET url, optionally rebinding the host. */
    fun buildSignedUrl(url: HttpUrl): HttpUrl {
        val builder = url.newBuilder()
        val timestamp = System.currentTimeMillis().toString()
        builder.addQueryParameter("sx", DeviceInfo.getSX().toString())
            .addQueryParameter("sy", DeviceInfo.getSY().toString())
            .addQueryParameter("pr", DeviceInfo.getPR().toString())
            .addQueryParameter("appid", DeviceInfo.getAppId())
            .addQueryParameter("build", DeviceInfo.getBuild())
            .addQueryParameter("v", DeviceInfo.getAppVersion())
            .addQueryParameter("uuid", DeviceInfo.getUUID())
            .addQueryParameter("platform", DeviceInfo.getPlatform())
            .addQueryParameter("timestamp", timestamp)
            .addQueryParameter("locale", DeviceInfo.getLocale())
            .addQueryParameter("lang", DeviceInfo.getLang())
            .addQueryParameter("showzh", DeviceInfo.getIsShowZh())
            .addQueryParameter("country", DeviceInfo.getCountry())
            .addQueryParameter("mcc", DeviceInfo.getMCC())
            .addQueryParameter("channel", DeviceInfo.getChannel())
        if (!AnalyticsEventTool.getEvents().isEmpty()) {
            val data = AnalyticsEventTool.getEventsData().toByteArray()
            builder.addQueryParameter("_tk_", android.util.Base64.encodeToString(data, 0))
            AnalyticsEventTool.clearEvents()
        }
        var signString = DeviceInfo.getPlatform() + timestamp
        UserManager.getUser()?.let { dataBean ->
            builder.addQueryParameter("token", dataBean.token)
            signString += dataBean.token
        }
        val salt = Md5Hasher.md5(timestamp).substring(7, 20)
        val sign = Md5Hasher.md5(signString + salt).substring(9, 16)
        builder.addQueryParameter("sign", sign)

        if (!TextUtils.isEmpty(DeviceInfo.getApiHost())) {
            runSafely {
                val updateUrl = Uri.parse(DeviceInfo.getApiHost()).host
                if (updateUrl != null) {
                    builder.host(updateUrl)
                }
            }
        }
        return builder.build()
    }

    /**
     * Re-creates a form or multipart POST body with the device-info params, pending analytics
     * events, token and sign appended (except for feedback replies), and points the request
     * at the API host.
     */
    fun signPostBody(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val body = request.body ?: return chain.proceed(request)
        val logUrl = request.url.toString().contains("/user/replyFeedBack")

        if (body is FormBody) {
            val builder = FormBody.Builder()
            val timestamp = System.currentTimeMillis().toString()
            for (i in 0 until body.size) {
                builder.add(body.name(i), body.value(i))
            }
            if (!logUrl) {
                builder.add("sx", DeviceInfo.getSX().toString())
                    .add("sy", DeviceInfo.getSY().toString())
                    .add("pr", DeviceInfo.getPR().toString())
                    .add("appid", DeviceInfo.getAppId())
                    .add("build", DeviceInfo.getBuild())
                    .add("v", DeviceInfo.getAppVersion())
                    .add("uuid", DeviceInfo.getUUID())
                    .add("platform", DeviceInfo.getPlatform())
                    .add("timestamp", timestamp)
                    .add("locale", DeviceInfo.getLocale())
                    .add("lang", DeviceInfo.getLang())
                    .add("showzh", DeviceInfo.getIsShowZh())
                    .add("country", DeviceInfo.getCountry())
                    .add("mcc", DeviceInfo.getMCC())
                    .add("channel", DeviceInfo.getChannel())
                if (!AnalyticsEventTool.getEvents().isEmpty()) {
                    val data = AnalyticsEventTool.getEventsData().toByteArray()
                    val analytics = android.util.Base64.encodeToString(data, 0)
                    builder.add("_tk_", analytics)
                    AnalyticsEventTool.clearEvents()
                }
                val userInfo = UserManager.getUser()
                var signString = DeviceInfo.getPlatform() + timestamp
                userInfo?.let {
                    builder.add("token", userInfo.token)
                    signString += userInfo.token
                }
                val salt = Md5Hasher.md5(timestamp).substring(7, 20)
                val sign = Md5Hasher.md5(signString + salt).substring(9, 16)
                builder.add("sign", sign)
            }
            val siteUrl = if (logUrl) "https://x.service.example" else {
                if (!TextUtils.isEmpty(DeviceInfo.getApiHost())) DeviceInfo.getApiHost()
                else "https://c.service.example"
            }
            val hostBuilder = request.newBuilder()
            val httpUrlBuilder = request.url.newBuilder()
            httpUrlBuilder.host(Uri.parse(siteUrl).host ?: "")
            return chain.proceed(
                hostBuilder.url(httpUrlBuilder.build())
                    .post(builder.build())
                    .build()
            )
        } else if (body is MultipartBody) {
            val bodyBuilder = MultipartBody.Builder().setType(MultipartBody.MIXED)
            val timestamp = System.currentTimeMillis().toString()
            for (part in body.parts) {
                bodyBuilder.addPart(part)
            }
            if (!logUrl) {
                bodyBuilder.addFormDataPart("sx", DeviceInfo.getSX().toString())
                    .addFormDataPart("sy", DeviceInfo.getSY().toString())
                    .addFormDataPart("pr", DeviceInfo.getPR().toString())
                    .addFormDataPart("appid", DeviceInfo.getAppId())
                    .addFormDataPart("build", DeviceInfo.getBuild())
                    .addFormDataPart("v", DeviceInfo.getAppVersion())
                    .addFormDataPart("uuid", DeviceInfo.getUUID())
                    .addFormDataPart("platform", DeviceInfo.getPlatform())
                    .addFormDataPart("timestamp", timestamp)
                    .addFormDataPart("locale", DeviceInfo.getLocale())
                    .addFormDataPart("lang", DeviceInfo.getLang())
                    .addFormDataPart("showzh", DeviceInfo.getIsShowZh())
                    .addFormDataPart("country", DeviceInfo.getCountry())
                    .addFormDataPart("mcc", DeviceInfo.getMCC())
                    .addFormDataPart("channel", DeviceInfo.getChannel())
                if (!AnalyticsEventTool.getEvents().isEmpty()) {
                    val data = AnalyticsEventTool.getEventsData().toByteArray()
                    val analytics = android.util.Base64.encodeToString(data, 0)
                    bodyBuilder.addFormDataPart("_tk_", analytics)
                    AnalyticsEventTool.clearEvents()
                }
                val userInfo = UserManager.getUser()
                var signString = DeviceInfo.getPlatform() + timestamp
                userInfo?.let {
                    bodyBuilder.addFormDataPart("token", userInfo.token)
                    signString += userInfo.token
                }
                val salt = Md5Hasher.md5(timestamp).substring(7, 20)
                val sign = Md5Hasher.md5(signString + salt).substring(9, 16)
                bodyBuilder.addFormDataPart("sign", sign)
            }
            val siteUrl = if (logUrl) "https://x.service.example" else {
                if (!TextUtils.isEmpty(DeviceInfo.getApiHost())) DeviceInfo.getApiHost()
                else "https://c.service.example"
            }
            val hostBuilder = request.newBuilder().url(request.url).post(bodyBuilder.build())
            val httpUrlBuilder = request.url.newBuilder()
            httpUrlBuilder.host(Uri.parse(siteUrl).host ?: "")
            return chain.proceed(
                hostBuilder.url(httpUrlBuilder.build())
                    .build()
            )
        }
        return chain.proceed(request)
    }

    /**
     * Uses the cache for `/pianist/tones` requests when there is no network.
     */
    fun applyCacheHeaders(request: Request, chain: Interceptor.Chain): Response {
        var requestStr = request
        if (!NetworkState.isConnected() && requestStr.url.toString()
                .contains("/pianist/tones")
        ) {
            requestStr = requestStr.newBuilder()
                .cacheControl(CacheControl.FORCE_CACHE)
                .build()
        }
        val transformer = chain.proceed(requestStr)
        if (requestStr.url.toString().contains("/pianist/tones")) {
            if (!NetworkState.isConnected()) {
                transformer.newBuilder()
                    .removeHeader("Pragma")
                    .header("Cache-Control", "public, max-age=3600")
                    .build()
            } else {
                transformer.newBuilder()
                    .removeHeader("Pragma")
                    .header("Cache-Control", "public, only-if-cached, max-stale=2419200")
                    .build()
            }
        }
        return transformer
    }
}
