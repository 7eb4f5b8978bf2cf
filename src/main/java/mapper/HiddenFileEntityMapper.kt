package mapper

/**
 * The table_hidden_file row to domain HiddenFile direction. HiddenFileRepositoryImpl maps inline
 * (getHiddenFilesByAlbum), so no member is called. variant is not stored and changes nothing.
 */
class HiddenFileEntityMapper(
    // Accepted for every mapper kind; it does not change the instance
    variant: Int
)
