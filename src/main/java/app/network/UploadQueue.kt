/*
 * Holds a single shared list of pending upload entities and an atomic uploading flag, along with
 * the entity type those entries use.
 */
package app.network

import java.util.LinkedList
import java.util.concurrent.atomic.AtomicBoolean

object UploadQueue {

    private val pending = LinkedList<UploadEntity>()
    private val uploading = AtomicBoolean(false)

    data class UploadEntity(
        val sheetId: String,
        val content: String,
        val sync: Int,
        val type: String
    ) {
        fun reset() {}
    }

    fun flush() {}
}
