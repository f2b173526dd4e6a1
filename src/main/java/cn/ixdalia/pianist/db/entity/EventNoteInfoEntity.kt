/*
 * Room row for the event_note_info table, recording the note, finger and hand for one event index
 * of a sheet.
 */
package cn.ixdalia.pianist.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "event_note_info")
class EventNoteInfoEntity(
    @ColumnInfo(name = "user_id") var userId: String,
    @ColumnInfo(name = "edit_id") var editId: String,
    @ColumnInfo(name = "sheet_id") var sheetId: String,
    @ColumnInfo(name = "event_index") var eventIndex: Int,
    var note: Int,
    var finger: Int,
    var hand: Int,
) {
    /**
     * With the value left at 0, Room assigns the next id on insert.
     */
    @PrimaryKey(autoGenerate = true)
    var id:Int = 0
}
