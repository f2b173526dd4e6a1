package dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import cn.ixdalia.pianist.db.entity.EventNoteInfoEntity

/** Finger and hand edits of a sheet's notes, kept per edit, user and event index. */
@Dao
interface EventNoteInfoDao {
    @Insert
    fun add(event: EventNoteInfoEntity)

    @Query("SELECT * FROM event_note_info WHERE edit_id = :editId AND user_id = :userId AND event_index = :eventIndex")
    fun getExhibitId(editId: String, userId: String, eventIndex: Int): List<EventNoteInfoEntity>

    @Query("SELECT * FROM event_note_info WHERE edit_id = :editId AND user_id = :userId")
    fun getExhibitId(editId: String, userId: String): List<EventNoteInfoEntity>

    @Query("DELETE FROM event_note_info WHERE edit_id = :editId")
    fun deleteByEditId(editId: String)
}
