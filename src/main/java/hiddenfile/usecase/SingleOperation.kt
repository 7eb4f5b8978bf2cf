package hiddenfile.usecase

import repository.HiddenFileRepository

/**
 * Holds only the repository. variant is not stored and changes nothing.
 */
class SingleOperation(
    @JvmField val repository: HiddenFileRepository,
    // Accepted for every use case kind; it does not change the instance
    variant: Int
) {
}
