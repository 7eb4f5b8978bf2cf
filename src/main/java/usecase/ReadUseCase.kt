package usecase

import app.domain.repository.PassWordRepository

/**
 * Reads the stored key rows: passwordRepository.getPassWords().
 */
class ReadUseCase(val passwordRepository: PassWordRepository)
