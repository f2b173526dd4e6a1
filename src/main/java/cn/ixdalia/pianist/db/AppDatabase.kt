/*
 * Room database at schema version 2 holding the user and event_note_info tables, each reached
 * through its own DAO.
 */
package cn.ixdalia.pianist.db

import androidx.room.Database
import androidx.room.RoomDatabase
import cn.ixdalia.pianist.db.entity.EventNoteInfoEntity
import cn.ixdalia.pianist.db.entity.UserEntity
import dao.EventNoteInfoDao
import dao.UserDao

@Database(entities = [
    UserEntity::class,
    EventNoteInfoEntity::class
], version = 2)
abstract class AppDatabase : RoomDatabase() {
    abstract fun userDao(): UserDao
    abstract fun eventNoteInfoDao(): EventNoteInfoDao
}
