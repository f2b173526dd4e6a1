/*
 * Checks that a database written at schema version 1 survives the upgrade to version 2. A plain
 * SQLite file is first made with only the user table and one row, and is then opened through Room
 * with MIGRATION_1_2. The test reads that user back, uses the event table the migration adds, and
 * clears the user table. writeVersion1Database must run before the Room database is first used,
 * because Room reads the file's stored version when it opens it; both steps reach the same file
 * through the name pianist.db.
 */
package cn.ixdalia.pianist.db

import android.database.sqlite.SQLiteDatabase
import androidx.test.core.app.ApplicationProvider
import androidx.room.Room
import cn.ixdalia.pianist.base.PNApp
import cn.ixdalia.pianist.db.entity.EventNoteInfoEntity
import cn.ixdalia.pianist.db.migration.MIGRATION_1_2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppDatabaseTest {

    /** A version-1 database (the user table only) with a signed-in user, as an older app left it. */
    private fun writeVersion1Database() {
        // getDatabasePath resolves the same path that Room opens later by the bare name
        // pianist.db.
        val app = ApplicationProvider.getApplicationContext<PNApp>()
        // openOrCreateDatabase does not create missing parent directories, and a fresh sandbox may
        // have no databases directory yet.
        val file = app.getDatabasePath("pianist.db").apply { parentFile?.mkdirs() }
        // use closes this handle, so Room is left as the only connection to the file.
        SQLiteDatabase.openOrCreateDatabase(file, null).use { db ->
            db.execSQL(USER_TABLE)
            // The INSERT has no column list, so its 38 values fill USER_TABLE's columns in order;
            // 'tok-1' lands in token, the second to last column.
            db.execSQL(
                "INSERT INTO user VALUES ('u1','Ann','ann','138','a@b.c','f','av.png','2000-01-01',3,10,0,0,'addr'," +
                    "'android','qq',0,0,'',0,'0',0,0,0,0,'',  '0',0,'',1,0,'460','CN','s1',0,0,0,'tok-1',0)"
            )
            // This sets the file's user_version. Room reads it to decide which migrations to run,
            // so the file must report 1 for MIGRATION_1_2 to apply; left at 0, the file would be
            // handled as a new database.
            db.version = 1
        }
    }

    @Test
    fun migratesFrom1To2AndKeepsTheSignedInUser() {
        writeVersion1Database()
        // Opened as AppDB opens it.
        val db = Room.databaseBuilder(ApplicationProvider.getApplicationContext(), AppDatabase::class.java, "pianist.db")
            .addMigrations(MIGRATION_1_2())
            .allowMainThreadQueries()
            .build()

        // The user stored by version 1 is still the signed-in user, with its token.
        assertEquals("tok-1", db.userDao().getLoginUser()?.token)

        // Version 2 added the event table: edits are stored and read back by edit, user and index.
        val events = db.eventNoteInfoDao()
        events.add(EventNoteInfoEntity("u1", "e1", "s1", 4, 60, 2, 1))
        events.add(EventNoteInfoEntity("u1", "e1", "s1", 5, 62, 3, 1))
        events.add(EventNoteInfoEntity("u2", "e1", "s1", 4, 64, 1, 2))
        // Only the first row matches edit e1, user u1 and index 4: the second row has index 5 and
        // the third belongs to u2.
        assertEquals(listOf(60), events.getExhibitId("e1", "u1", 4).map { it.note })
        // With no index given, both u1 rows of edit e1 match.
        assertEquals(2, events.getExhibitId("e1", "u1").size)
        events.deleteByEditId("e1")
        // u2's row would have matched here; deleteByEditId removed the rows of every user for that
        // edit.
        assertEquals(0, events.getExhibitId("e1", "u2").size)

        // Logging out clears the user table.
        db.userDao().clear()
        assertNull(db.userDao().getLoginUser())
        // Closing releases Room's connection to pianist.db.
        db.close()
    }

    private companion object {
        /**
         * This must match the user table that the version-2 schema expects. Room checks the schema
         * after migrating and fails the open if a column differs.
         */
        const val USER_TABLE = "CREATE TABLE IF NOT EXISTS `user` (`user_id` TEXT NOT NULL, `nickname` TEXT NOT NULL, " +
            "`pinyin` TEXT NOT NULL, `phone` TEXT NOT NULL, `email` TEXT NOT NULL, `gender` TEXT NOT NULL, `avatar` TEXT NOT NULL, " +
            "`birthday` TEXT NOT NULL, `level` INTEGER NOT NULL, `exp_value` INTEGER NOT NULL, `sns_type` INTEGER NOT NULL, " +
            "`last_read` INTEGER NOT NULL, `address` TEXT NOT NULL, `platform` TEXT NOT NULL, `channel` TEXT NOT NULL, " +
            "`date_created` INTEGER NOT NULL, `vip_type` INTEGER NOT NULL, `vip_expire` TEXT NOT NULL, `first_play` INTEGER NOT NULL, " +
            "`play_time` TEXT NOT NULL, `learned_count` INTEGER NOT NULL, `play_days` INTEGER NOT NULL, `continuous_days` INTEGER NOT NULL, " +
            "`continuous_days_max` INTEGER NOT NULL, `last_play_time` TEXT NOT NULL, `is_internal` TEXT NOT NULL, " +
            "`last_rest_check` INTEGER NOT NULL, `remark` TEXT NOT NULL, `level_new` INTEGER NOT NULL, `new_medal_remind` INTEGER NOT NULL, " +
            "`mcc` TEXT NOT NULL, `country` TEXT NOT NULL, `server_id` TEXT NOT NULL, `is_del` INTEGER NOT NULL, `is_vip` INTEGER NOT NULL, " +
            "`feedbackUnread` INTEGER NOT NULL, `token` TEXT NOT NULL, `login_state` INTEGER NOT NULL, PRIMARY KEY(`user_id`))"
    }
}
