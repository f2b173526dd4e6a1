package app.repository

import cn.ixdalia.pianist.pojo.Result
import app.network.ServiceManager as RetrofitClient

internal class CreateRhythmTipsCoroutine {
    @Throws(Throwable::class)
    suspend operator fun invoke(): Result<List<String>> {
        val worker: BaseRepository = SheetRepository
        return worker.handleResponse<List<String>>(
            RetrofitClient.sheetService.getCreateRhythmTips()
        )
    }
}
