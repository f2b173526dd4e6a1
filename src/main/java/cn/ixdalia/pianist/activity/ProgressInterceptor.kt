package cn.ixdalia.pianist.activity

import app.network.DateFormatter
import okhttp3.Interceptor as w_2
import okhttp3.Response as f0_2

class ProgressInterceptor(private val progressListener: DateFormatter.ProgressListener) :
    w_2 {

    override fun intercept(chain: w_2.Chain): f0_2 {
        val originalResponse = chain.proceed(chain.request())

        // Rebuilds the response around a DateFormatter made from the original response and the
        // listener.
        return originalResponse.newBuilder().body(
            DateFormatter(originalResponse.body!!, progressListener)
        ).build()
    }
}
