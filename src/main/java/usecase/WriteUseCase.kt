package usecase

import app.domain.repository.PassWordRepository

/**
 * Stores a key row: repository.insertPassWord(passWord).
 */
class WriteUseCase(val repository: PassWordRepository)
