/*
 * Room row for the answer table, keyed by an id the caller supplies.
 */
package cn.ixdalia.pianist.db.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "answer")
class AnswerEntity(
    @PrimaryKey var id: Int,
    var ans: String,
    var keys: String,
    var platform: String,
)
