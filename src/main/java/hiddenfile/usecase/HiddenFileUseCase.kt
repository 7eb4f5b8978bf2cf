package hiddenfile.usecase

/**
 * Each field is typed by one of four operation classes, so several fields share a class. A field
 * offers only the methods of its own class. updateAlbum and updateHiddenFile have no caller and no
 * operation of their own.
 */
data class HiddenFileUseCase(
    val deleteAlbum: AlbumBulkOperation,
    val checkAlbumExists: HiddenFileAlbumOps,
    val deleteHiddenFile: SingleOperation,
    val deleteHiddenFiles: AlbumInsertOperation,
    val getAlbums: HiddenFileAlbumOps,
    val getCountAlbum: AlbumBulkOperation,
    val getHiddenFiles: SingleOperation,
    val insertAlbum: AlbumInsertOperation,
    val insertHiddenFile: HiddenFileAlbumOps,
    val insertHiddenFiles: AlbumBulkOperation,
    val updateAlbum: SingleOperation,
    val updateHiddenFile: AlbumInsertOperation
)
