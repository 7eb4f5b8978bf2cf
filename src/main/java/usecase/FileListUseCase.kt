package usecase

import app.domain.repository.HiddenFileDataSource

/**
 * The device's photos, read page by page through repository.loadImages(page).
 */
class FileListUseCase(val repository: HiddenFileDataSource)
