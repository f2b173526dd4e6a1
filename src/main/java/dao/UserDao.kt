package dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import cn.ixdalia.pianist.db.entity.UserEntity

/** The signed-in user's row in AppDatabase's user table. */
@Dao
interface UserDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(user: UserEntity)

    /** The signed-in user's row: logging out clears the table, so there is at most one. */
    @Query("SELECT * FROM user LIMIT 1")
    fun getLoginUser(): UserEntity?

    @Query("SELECT * FROM user WHERE user_id = :id")
    fun queryUser(id: String): UserEntity?

    @Query("DELETE FROM user")
    fun clear()
}
