package app.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.melbeto.media.vault.data.entity.AppModelEntity

/**
 * The locked apps. No annotation processor runs: AppModelDao_Impl is the implementation and must
 * follow these annotations.
 */
@Dao
interface AppModelDao {
    @Query("SELECT * FROM table_app_lock")
    fun getAppModels(): List<AppModelEntity>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAppModel(appModel: AppModelEntity)

    @Query("DELETE FROM table_app_lock WHERE packageName = :packageName")
    fun deleteByPackageName(packageName: String)
}
