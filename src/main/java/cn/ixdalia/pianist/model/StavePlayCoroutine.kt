/*
 * Runs a repository stavePlay call on behalf of a SheetViewModel and stores the response in
 * staveProgress instead of returning it.
 */
package cn.ixdalia.pianist.model

import app.repository.PianistRepository

internal suspend fun SheetViewModel.stavePlayCoroutine(bookId: String?, stave: String, reliveOrAdvance: Boolean, togetherId: String?) {
    // A null bookId becomes "0", a null togetherId becomes empty, and reliveOrAdvance true sends 1
    // while false sends 0.
    staveProgress.value = PianistRepository.instance.stavePlay(bookId ?: "0", stave, if (reliveOrAdvance) 1 else 0, togetherId ?: "")
}
