package cn.ixdalia.pianist.model

import app.repository.PianistRepository
import cn.ixdalia.pianist.pojo.Result

internal suspend fun collectSheetCoroutine(musicIdEnc: String): Result<*> {
    // musicIdEnc is forwarded unchanged; the star-projected Result exposes no typed payload.
    return PianistRepository.instance.collectSheet(musicIdEnc)
}
