package app.repository

import cn.ixdalia.pianist.pojo.Result
import network.RetrofitClient

/**
 * thumb and rhythmId are forwarded unchecked, in this order, to userThumbsRhythm.
 */
internal class UserThumbsRhythmCoroutine(private val thumb: Int, private val rhythmId: String) {
    @Throws(Throwable::class)
    suspend operator fun invoke(): Result<Any> {
        val worker: PianistRepository = SheetRepository
        return worker.handleResponse<Any>(
            RetrofitClient.getSheetService().userThumbsRhythm(
                thumb,
                rhythmId
            )
        )
    }
}
