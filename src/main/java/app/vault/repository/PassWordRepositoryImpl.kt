/*
 * Persists PassWord values through PassWordDao, mapping id and password directly between PassWord
 * and PassWordEntity in each direction.
 */
package app.vault.repository

import app.data.dao.PassWordDao
import app.domain.repository.PassWordRepository
import app.support.PassWordConverter
import app.support.MacExecutor
import com.melbeto.media.vault.data.entity.PassWordEntity
import com.melbeto.media.vault.domain.entity.PassWord

class PassWordRepositoryImpl(
    private val passWordDao: PassWordDao,
    private val passWordConverter: PassWordConverter,
    private val passWordMapper: MacExecutor
) : PassWordRepository {

    override fun getPassWords(): List<PassWord> {
        return passWordDao.getPassWords().map { PassWord(it.id, it.password) }
    }

    /**
     * Insert is a suspend call, while reading through getPassWords is a plain blocking call.
     */
    override suspend fun insertPassWord(passWord: PassWord) {
        passWordDao.insertPassWord(PassWordEntity(passWord.id, passWord.password))
    }
}
