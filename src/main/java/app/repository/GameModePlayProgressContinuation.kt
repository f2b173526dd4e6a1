/*
 * Fetches a sheet's extra play progress for one game mode by wrapping the sheet service call in
 * SheetRepository's result handling.
 */
package app.repository

import app.network.ServiceManager
import cn.ixdalia.pianist.pojo.GameModePlayProgress
import cn.ixdalia.pianist.pojo.Result

internal object GameModePlayProgressContinuation {
    /**
     * Both ids go to the service unchecked, and handleResult shapes the response.
     */
    suspend operator fun invoke(modeId: Int, sheetId: String): Result<GameModePlayProgress> = SheetRepository.instance.handleResult(ServiceManager.sheetService.getExtraPlayProgress(modeId, sheetId))
}
