/*
 * Fetches the play progress for a single unit of a sheet and user by passing the service response
 * through SheetRepository's handleResult.
 */
package app.repository

import app.network.ServiceManager
import cn.ixdalia.pianist.pojo.PlayProgressBean
import cn.ixdalia.pianist.pojo.Result

internal object GamePlayProgressContinuation {
    /**
     * The result type allows a null payload, so callers must handle a unit with no stored
     * progress.
     */
    suspend operator fun invoke(sheetId: String, userId: String, unitIndex: Int): Result<PlayProgressBean?> = SheetRepository.instance.handleResult(ServiceManager.sheetService.getUnitPlayProgress(sheetId, userId, unitIndex))
}
