/*
 * Declares the queries run on table_album and table_hidden_file. Inserts replace on conflict.
 * Deletes go by entity or by album id. Reads return counts, existence checks or lists. Two of
 * those lists are returned as Flows.
 */
package app.data.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.melbeto.media.vault.data.entity.AlbumEntity
import com.melbeto.media.vault.data.entity.AlbumWithCount
import com.melbeto.media.vault.data.entity.HiddenFileEntity
import kotlinx.coroutines.flow.Flow

/**
 * Albums and their hidden files. No annotation processor runs: AlbumHiddenFileDao is the
 * implementation and must follow these annotations.
 */
@Dao
interface FileDao {
    /**
     * Returns the row id of the inserted album.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAlbum(album: AlbumEntity): Long

    @Query("SELECT COUNT(*) FROM table_album")
    fun countAlbums(): Int

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertHiddenFile(file: HiddenFileEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertHiddenFiles(list: List<HiddenFileEntity>)

    @Query("SELECT * FROM table_hidden_file WHERE id_album=:id ORDER BY addedTime DESC")
    fun getHiddenFilesByAlbum(id: Long): Flow<List<HiddenFileEntity>>

    /**
     * The LEFT JOIN keeps albums that have no files. COUNT(TH.id_album) counts only matched rows,
     * so such an album gets totalSize 0, not 1.
     */
    @Query("SELECT TA.id_album, TA.name, TA.time_modify, COUNT(TH.id_album) as totalSize FROM table_album AS TA LEFT JOIN table_hidden_file AS TH ON TA.id_album = TH.id_album GROUP BY TA.id_album ORDER BY time_modify DESC")
    fun getAlbumsWithCount(): Flow<List<AlbumWithCount>>

    /**
     * True when at least one album already has exactly this name.
     */
    @Query("SELECT EXISTS(SELECT * FROM table_album WHERE name=(:name))")
    fun isAlbumNameExists(name: String): Boolean

    @Delete
    fun deleteHiddenFile(file: HiddenFileEntity)

    @Delete
    fun deleteHiddenFiles(files: List<HiddenFileEntity>)

    /**
     * Removes the album row only; deleteHiddenFilesByAlbum removes its files' rows.
     */
    @Delete
    fun deleteAlbum(album: AlbumEntity)

    @Query("DELETE FROM table_hidden_file WHERE id_album = :idAlbum")
    fun deleteHiddenFilesByAlbum(idAlbum: Long)

    @Update
    fun updateHiddenFiles(files: List<HiddenFileEntity>)

    /**
     * Matches only the exact stored originalPath string.
     */
    @Query("SELECT EXISTS(SELECT * FROM table_hidden_file WHERE originalPath = :originalPath)")
    fun isFileHidden(originalPath: String): Boolean

    /**
     * Counts one album's files as a Long, where countAlbums gives an Int.
     */
    @Query("SELECT COUNT(*) FROM table_hidden_file WHERE id_album = :idAlbum")
    fun getAlbumFileCount(idAlbum: Long): Long
}
