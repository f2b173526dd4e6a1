/*
 * Fetches rhythm sheet data for the given id when invoked.
 */
package cn.ixdalia.pianist.model

import app.repository.PianistRepository
import cn.ixdalia.pianist.pojo.Result
import cn.ixdalia.pianist.pojo.SheetRhythmBean

class RhythmSheetResult(val id: String?) {
    suspend operator fun invoke():Result<SheetRhythmBean> {
        // A null id is passed on as an empty string rather than skipping the call.
        return PianistRepository.rhythmSheet(id ?: "")
    }

}
