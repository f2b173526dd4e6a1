/*
 * Signs outgoing OkHttp requests. intercept sends each GET through buildSignedUrl, which adds
 * device-info query parameters, pending analytics events, the user token and a sign. It sends each
 * POST through signPostBody, which rebuilds form or multipart bodies with the same fields. Both
 * paths read the shared DeviceInfo, UserManager and AnalyticsEventTool state, drain the pending
 * analytics events once they are attached, and swap the URL's scheme, host and port for the API
 * host through rebase. applyCacheHeaders separately forces the cache for tones requests when
 * offline and rewrites their caching headers.
 */
package app.sign

import android.net.Uri
import android.text.TextUtils
import app.log.Md5Hasher
import app.log.NetworkState
import account.UserManager
import app.util.runSafely
import cn.ixdalia.pianist.event.AnalyticsEventTool
import cn.ixdalia.pianist.pojo.DeviceInfo
import okhttp3.CacheControl
import okhttp3.FormBody
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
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
        // Only GET and POST are altered; any other method passes through with its URL and body
        // untouched.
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
        // One timestamp string is both sent as a parameter and fed into both hashes below, so the
        // clock is read only once.
        val timestamp = System.currentTimeMillis().toString()
        // addQueryParameter appends rather than replaces, so a URL that already carries one of
        // these names ends up with it twice.
        builder.addQueryParameter("sx", DeviceInfo.SX.toString())
            .addQueryParameter("sy", DeviceInfo.SY.toString())
            .addQueryParameter("pr", DeviceInfo.PR.toString())
            .addQueryParameter("appid", DeviceInfo.appId)
            .addQueryParameter("build", DeviceInfo.build)
            .addQueryParameter("v", DeviceInfo.appVersion)
            .addQueryParameter("uuid", DeviceInfo.UUID)
            .addQueryParameter("platform", DeviceInfo.platform)
            .addQueryParameter("timestamp", timestamp)
            .addQueryParameter("locale", DeviceInfo.locale)
            .addQueryParameter("lang", DeviceInfo.lang)
            .addQueryParameter("showzh", DeviceInfo.IsShowZh)
            .addQueryParameter("country", DeviceInfo.country)
            .addQueryParameter("mcc", DeviceInfo.MCC)
            .addQueryParameter("channel", DeviceInfo.channel)
        // Pending events are Base64-encoded with flags 0 (Base64.DEFAULT, which wraps lines and
        // adds a trailing newline) and then cleared, so the next request does not send the same
        // batch again.
        if (!AnalyticsEventTool.getEvents().isEmpty()) {
            val data = AnalyticsEventTool.getEventsData().toByteArray()
            builder.addQueryParameter("_tk_", android.util.Base64.encodeToString(data, 0))
            AnalyticsEventTool.clearEvents()
        }
        // Token is appended only when a user is signed in: platform "p", timestamp "123" and token
        // "t" give "p123t", and with no user the string is "p123".
        var signString = DeviceInfo.platform + timestamp
        UserManager.getUser()?.let { dataBean ->
            builder.addQueryParameter("token", dataBean.token)
            signString += dataBean.token
        }
        // md5 must return at least 20 characters or substring throws; the salt is the 13
        // characters at indexes 7 to 19, and the sign is the 7 characters at indexes 9 to 15 of
        // the hash of signString plus salt.
        val salt = Md5Hasher.md5(timestamp).substring(7, 20)
        val sign = Md5Hasher.md5(signString + salt).substring(9, 16)
        builder.addQueryParameter("sign", sign)

        // With no API host the URL keeps its own scheme, host and port; otherwise the rebase runs
        // inside runSafely, which the POST paths do not use.
        if (!TextUtils.isEmpty(DeviceInfo.getApiHost())) {
            runSafely {
                rebase(builder, DeviceInfo.getApiHost())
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
        // A POST without a body is forwarded unchanged.
        val body = request.body ?: return chain.proceed(request)
        // Feedback replies get no extra fields and no sign, but are still rebased below.
        val logUrl = request.url.toString().contains("/user/replyFeedBack")

        if (body is FormBody) {
            // A new builder first copies every existing name/value pair in order, and the signed
            // fields are added after them.
            val builder = FormBody.Builder()
            val timestamp = System.currentTimeMillis().toString()
            for (i in 0 until body.size) {
                builder.add(body.name(i), body.value(i))
            }
            if (!logUrl) {
                builder.add("sx", DeviceInfo.SX.toString())
                    .add("sy", DeviceInfo.SY.toString())
                    .add("pr", DeviceInfo.PR.toString())
                    .add("appid", DeviceInfo.appId)
                    .add("build", DeviceInfo.build)
                    .add("v", DeviceInfo.appVersion)
                    .add("uuid", DeviceInfo.UUID)
                    .add("platform", DeviceInfo.platform)
                    .add("timestamp", timestamp)
                    .add("locale", DeviceInfo.locale)
                    .add("lang", DeviceInfo.lang)
                    .add("showzh", DeviceInfo.IsShowZh)
                    .add("country", DeviceInfo.country)
                    .add("mcc", DeviceInfo.MCC)
                    .add("channel", DeviceInfo.channel)
                if (!AnalyticsEventTool.getEvents().isEmpty()) {
                    val data = AnalyticsEventTool.getEventsData().toByteArray()
                    val analytics = android.util.Base64.encodeToString(data, 0)
                    builder.add("_tk_", analytics)
                    AnalyticsEventTool.clearEvents()
                }
                val userInfo = UserManager.getUser()
                var signString = DeviceInfo.platform + timestamp
                userInfo?.let {
                    builder.add("token", userInfo.token)
                    signString += userInfo.token
                }
                // Same salt and sign derivation as in buildSignedUrl.
                val salt = Md5Hasher.md5(timestamp).substring(7, 20)
                val sign = Md5Hasher.md5(signString + salt).substring(9, 16)
                builder.add("sign", sign)
            }
            // Feedback replies follow the API host setting like every other request.
            val siteUrl = run {
                // Unlike the GET path, a missing API host does not skip the rebase; the request
                // goes to the fixed fallback site instead.
                if (!TextUtils.isEmpty(DeviceInfo.getApiHost())) DeviceInfo.getApiHost()
                else "https://c.service.example"
            }
            val hostBuilder = request.newBuilder()
            val httpUrlBuilder = request.url.newBuilder()
            // rebase changes only scheme, host and port, so the original path and query are kept.
            rebase(httpUrlBuilder, siteUrl)
            return chain.proceed(
                hostBuilder.url(httpUrlBuilder.build())
                    .post(builder.build())
                    .build()
            )
        } else if (body is MultipartBody) {
            // The copy is always typed multipart/form-data whatever type the original had; each
            // original part is reused with its own headers, and the new fields follow them.
            val bodyBuilder = MultipartBody.Builder().setType(MultipartBody.FORM)
            val timestamp = System.currentTimeMillis().toString()
            for (part in body.parts) {
                bodyBuilder.addPart(part)
            }
            if (!logUrl) {
                bodyBuilder.addFormDataPart("sx", DeviceInfo.SX.toString())
                    .addFormDataPart("sy", DeviceInfo.SY.toString())
                    .addFormDataPart("pr", DeviceInfo.PR.toString())
                    .addFormDataPart("appid", DeviceInfo.appId)
                    .addFormDataPart("build", DeviceInfo.build)
                    .addFormDataPart("v", DeviceInfo.appVersion)
                    .addFormDataPart("uuid", DeviceInfo.UUID)
                    .addFormDataPart("platform", DeviceInfo.platform)
                    .addFormDataPart("timestamp", timestamp)
                    .addFormDataPart("locale", DeviceInfo.locale)
                    .addFormDataPart("lang", DeviceInfo.lang)
                    .addFormDataPart("showzh", DeviceInfo.IsShowZh)
                    .addFormDataPart("country", DeviceInfo.country)
                    .addFormDataPart("mcc", DeviceInfo.MCC)
                    .addFormDataPart("channel", DeviceInfo.channel)
                if (!AnalyticsEventTool.getEvents().isEmpty()) {
                    val data = AnalyticsEventTool.getEventsData().toByteArray()
                    val analytics = android.util.Base64.encodeToString(data, 0)
                    bodyBuilder.addFormDataPart("_tk_", analytics)
                    AnalyticsEventTool.clearEvents()
                }
                val userInfo = UserManager.getUser()
                var signString = DeviceInfo.platform + timestamp
                userInfo?.let {
                    bodyBuilder.addFormDataPart("token", userInfo.token)
                    signString += userInfo.token
                }
                val salt = Md5Hasher.md5(timestamp).substring(7, 20)
                val sign = Md5Hasher.md5(signString + salt).substring(9, 16)
                bodyBuilder.addFormDataPart("sign", sign)
            }
            // Feedback replies follow the API host setting like every other request.
            val siteUrl = run {
                if (!TextUtils.isEmpty(DeviceInfo.getApiHost())) DeviceInfo.getApiHost()
                else "https://c.service.example"
            }
            // This url(request.url) is replaced by the rebased URL when the request is built
            // below.
            val hostBuilder = request.newBuilder().url(request.url).post(bodyBuilder.build())
            val httpUrlBuilder = request.url.newBuilder()
            rebase(httpUrlBuilder, siteUrl)
            return chain.proceed(
                hostBuilder.url(httpUrlBuilder.build())
                    .build()
            )
        }
        // POST bodies of any other type go out unsigned and on their original host.
        return chain.proceed(request)
    }

    /** Points the request at the site's scheme, host and port (the host alone when it has no scheme). */
    private fun rebase(builder: HttpUrl.Builder, site: String) {
        val siteUrl = site.toHttpUrlOrNull()
        if (siteUrl != null) {
            builder.scheme(siteUrl.scheme).host(siteUrl.host).port(siteUrl.port)
        } else {
            // Otherwise the host found by Uri.parse is used, and the builder stays unchanged when
            // there is none.
            Uri.parse(site).host?.let { builder.host(it) }
        }
    }

    /**
     * Uses the cache for `/pianist/tones` requests when there is no network.
     */
    fun applyCacheHeaders(request: Request, chain: Interceptor.Chain): Response {
        var requestStr = request
        // Offline tones requests carry FORCE_CACHE, so OkHttp answers from its cache, or with a
        // 504 when nothing is cached, without using the network.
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
                return transformer.newBuilder()
                    .removeHeader("Pragma")
                    .header("Cache-Control", "public, max-age=3600")
                    .build()
            } else {
                // Online responses get only-if-cached with a long max-stale, rather than the
                // offline max-age of 3600 seconds.
                return transformer.newBuilder()
                    .removeHeader("Pragma")
                    .header("Cache-Control", "public, only-if-cached, max-stale=2419200")
                    .build()
            }
        }
        return transformer
    }
}
