package app.media

import app.video.VideoHandler

/**
 * Groups one handler per media type; equality compares all four.
 */
data class GetMediaFileUseCase(
  val getImages: MediaRequestHandler,
  val getVideos: VideoHandler,
  val getAudios: AdEventAdapter,
  val getDocuments: MediaHandler,
)
