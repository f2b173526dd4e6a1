/*
 * Removes the event for one sheet id by delegating to PianistRepository.deleteDbEvent, and returns
 * nothing.
 */
package app.repository


internal class DeleteDbEventCoroutine(private val sheetId: String) {
    @Throws(Throwable::class)
    suspend operator fun invoke() {
        PianistRepository.deleteDbEvent(sheetId)
    }
}
