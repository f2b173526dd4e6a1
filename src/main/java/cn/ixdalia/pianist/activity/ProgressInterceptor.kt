package cn.ixdalia.pianist.activity

import app.network.ProgressResponseBody
import okhttp3.Interceptor
import okhttp3.Response

class ProgressInterceptor(private val progressListener: ProgressResponseBody.ProgressListener) :
    Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val originalResponse = chain.proceed(chain.request())

        // Rebuilds the response around a ProgressResponseBody made from the original response and the
        // listener.
        return originalResponse.newBuilder().body(
            ProgressResponseBody(originalResponse.body!!, progressListener)
        ).build()
    }
}
