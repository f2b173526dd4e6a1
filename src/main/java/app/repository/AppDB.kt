package app.repository

import androidx.room.Room
import cn.ixdalia.pianist.base.PNApp
import cn.ixdalia.pianist.db.AnswerDatabase
import cn.ixdalia.pianist.db.AppDatabase
import cn.ixdalia.pianist.db.migration.MIGRATION_1_2

/** The app's Room databases, opened on first use. */
object AppDB {
    val appDatabase: AppDatabase by lazy {
        Room.databaseBuilder(PNApp.context, AppDatabase::class.java, "pianist.db")
            .addMigrations(MIGRATION_1_2())
            // The signed-in user's row is read where the request signing needs its token.
            .allowMainThreadQueries()
            .build()
    }

    val answerDatabase: AnswerDatabase by lazy {
        // The feedback screen's automatic answers ship with the app (assets/answer.db); nothing writes them.
        Room.databaseBuilder(PNApp.context, AnswerDatabase::class.java, "answer.db").createFromAsset("answer.db").build()
    }

    fun userDao() = appDatabase.userDao()

    fun eventNoteInfoDao() = appDatabase.eventNoteInfoDao()

    fun answerDao() = answerDatabase.answerDao()
}
