package app.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.melbeto.media.vault.data.entity.PassWordEntity

/**
 * The stored key rows. No annotation processor runs: PassWordDao_Impl is the implementation and
 * must follow these annotations.
 */
@Dao
interface PassWordDao {
    @Query("SELECT * FROM table_pass_word")
    fun getPassWords(): List<PassWordEntity>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertPassWord(passWord: PassWordEntity)
}
