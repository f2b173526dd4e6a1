package app.repository

import cn.ixdalia.pianist.pojo.Result
import network.RetrofitClient

internal class CreateRhythmTipsCoroutine {
    @Throws(Throwable::class)
    suspend operator fun invoke(): Result<List<String>> {
        val worker: PianistRepository = SheetRepository
        return worker.handleResponse<List<String>>(
            RetrofitClient.getSheetService().getCreateRhythmTips()
        )
    }
}
