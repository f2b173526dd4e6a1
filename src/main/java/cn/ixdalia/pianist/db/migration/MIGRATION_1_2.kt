/*
 * Room migration from schema version 1 to 2 that creates the event_note_info table, keyed by an
 * integer id, with text ids plus integer event index, note, finger and hand columns.
 */
package cn.ixdalia.pianist.db.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class MIGRATION_1_2 : Migration(1, 2) {
  override fun migrate(database: SupportSQLiteDatabase) {
    database.execSQL(
      "CREATE TABLE 'event_note_info' ('id' INTEGER NOT NULL,'user_id' TEXT NOT NULL,'edit_id' TEXT NOT NULL,'sheet_id' TEXT NOT NULL,'event_index' INTEGER NOT NULL,'note' INTEGER NOT NULL,'finger' INTEGER NOT NULL,'hand' INTEGER NOT NULL, PRIMARY KEY ('id')) ",
    )
  }
}
