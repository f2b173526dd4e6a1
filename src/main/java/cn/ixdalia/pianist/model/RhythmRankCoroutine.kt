/*
 * Returns PianistRepository.rhythmRank for the sheet, sending a null sheetId as an empty string.
 */
package cn.ixdalia.pianist.model

import app.repository.PianistRepository
import cn.ixdalia.pianist.pojo.Result
import cn.ixdalia.pianist.pojo.SheetRhythmBean2

suspend fun RhythmRankCoroutine(sheetId: String?): Result<SheetRhythmBean2> {
    return PianistRepository
        .rhythmRank(sheetId?:"")
}
