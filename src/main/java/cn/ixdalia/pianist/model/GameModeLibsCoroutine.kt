/*
 * Forwards type, category and order to HomeRepository.getGameModeSheetLibs; pageSize is not a
 * parameter and resolves in the HomeViewModel receiver scope.
 */
package cn.ixdalia.pianist.model

import app.repository.HomeRepository
import cn.ixdalia.pianist.pojo.GameModeSheetBean
import cn.ixdalia.pianist.pojo.Result

suspend fun HomeViewModel.GameModeLibsCoroutine(
    type: Int,
    category: Int,
    order: Int
): Result<List<GameModeSheetBean>> {
    return HomeRepository.getGameModeSheetLibs(type, pageSize, category, order)
}
