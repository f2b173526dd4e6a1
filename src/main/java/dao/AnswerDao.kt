package dao

import androidx.room.Dao
import androidx.room.Query
import cn.ixdalia.pianist.db.entity.AnswerEntity

/** The feedback screen's automatic answers, matched on their keywords. */
@Dao
interface AnswerDao {
    @Query("SELECT * FROM answer WHERE keys LIKE '%' || :keyword || '%'")
    fun getAnswers(keyword: String): List<AnswerEntity>

    @Query("SELECT * FROM answer WHERE keys LIKE '%' || :word || '%'")
    fun queryWord(word: String): List<AnswerEntity>
}
