package cn.ixdalia.pianist.activity

import app.network.DateFormatter
import okhttp3.Interceptor
import okhttp3.Response

class ProgressInterceptor(private val progressListener: DateFormatter.ProgressListener) :
    Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val originalResponse = chain.proceed(chain.request())

        // Rebuilds the response around a DateFormatter made from the original response and the
        // listener.
        return originalResponse.newBuilder().body(
            DateFormatter(originalResponse.body!!, progressListener)
        ).build()
    }
}
