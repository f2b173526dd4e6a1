/*
 * Room database holding only the answer table, which is reached through answerDao.
 */
package cn.ixdalia.pianist.db

import androidx.room.Database
import androidx.room.RoomDatabase
import cn.ixdalia.pianist.db.entity.AnswerEntity
import dao.AnswerDao

@Database(entities = [
    AnswerEntity::class
], version = 1)
abstract class AnswerDatabase : RoomDatabase() {
    abstract fun answerDao(): AnswerDao
}
