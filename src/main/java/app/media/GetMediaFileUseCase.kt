package app.media

import app.domain.repository.HiddenFileDataSource
import common.RepositoryUseCase
import usecase.FileListUseCase
import usecase.GetAudios
import usecase.GetDocuments

/**
 * Groups one use case per media type over the same HiddenFileDataSource; equality compares all
 * four.
 */
data class GetMediaFileUseCase(
  val getImagesUseCase: FileListUseCase,
  val getVideosUseCase: RepositoryUseCase<HiddenFileDataSource>,
  val audios: GetAudios,
  val documents: GetDocuments,
)
