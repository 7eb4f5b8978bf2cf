package app.domain.repository

import com.melbeto.media.vault.domain.entity.PassWord

/**
 * The stored key rows (table_pass_word). Implemented by app.vault.repository.PassWordRepositoryImpl.
 */
interface PassWordRepository {
    fun getPassWords(): List<PassWord>

    suspend fun insertPassWord(passWord: PassWord)
}
