package cn.ixdalia.pianist.activity

import app.network.DateFormatter
import er.f0_2
import er.w_2

class ProgressInterceptor(private val progressListener: DateFormatter.ProgressListener) :
    w_2 {

    override fun a(chain: w_2.a_2): f0_2 {
        val originalResponse = chain.c(chain.S())

        // Rebuilds the response around a DateFormatter made from the original response and the
        // listener.
        return originalResponse.D0().b(
            DateFormatter(originalResponse.M(), progressListener)
        ).c()
    }
}
