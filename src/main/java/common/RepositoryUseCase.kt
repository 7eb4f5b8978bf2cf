package common

/**
 * A use case whose callers reach the repository directly (getVideosUseCase.repository.loadVideos()).
 */
class RepositoryUseCase<R>(val repository: R)
