/*
 * Loads play-sing data, defaulting null arguments to "0" or empty strings, and stores the result
 * as the value of the view model's sing progress holder.
 */
package cn.ixdalia.pianist.model

import app.repository.PianistRepository

suspend fun playSingLoader(sid: String?, uid: String?, isVip: Boolean, from: String?, sheetViewModel: SheetViewModel) {
    val result = PianistRepository.playSing(sid ?: "0", uid ?: "", if (isVip) 1 else 0, from?:"")
    sheetViewModel.getSingProgress().value = result
}
