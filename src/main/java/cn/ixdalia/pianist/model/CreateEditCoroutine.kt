package cn.ixdalia.pianist.model

import app.repository.PianistRepository
import kotlinx.coroutines.CoroutineScope

/** Loads the edit details of editId into the view model's edit-details LiveData. */
fun SheetViewModel.createEditCoroutine(editId: String): suspend CoroutineScope.() -> Unit = {
    getEditDetails().value = PianistRepository.getEditDetails(editId)
}
