/*
 * Fetches the rhythm tones for the given id when invoked.
 */
package cn.ixdalia.pianist.model

import app.repository.PianistRepository
import cn.ixdalia.pianist.pojo.Result
import cn.ixdalia.pianist.pojo.RhythmToneBean

class RhythmTonesResult(val id: String?) {
    suspend operator fun invoke():Result<RhythmToneBean> {
        // As with the sheet request, a null id becomes an empty string here.
        return PianistRepository.rhythmTones(id ?: "")
    }

}
